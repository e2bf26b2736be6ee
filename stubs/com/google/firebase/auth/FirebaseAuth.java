// Stands in for Firebase Authentication: email and password accounts kept in memory for the run,
// with the error codes Firebase reports.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseAuthException error = check(email, password);
        if (error == null && users.containsKey(email)) {
            error = new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        } else if (error == null && password.length() < 6) {
            error = new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email);
        users.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseAuthException error = check(email, password);
        if (error == null && !users.containsKey(email)) {
            error = new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        } else if (error == null && !password.equals(passwords.get(email))) {
            error = new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        currentUser = users.get(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** No mail leaves this process: the reset succeeds for a known account. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        FirebaseAuthException error = check(email, "-");
        if (error == null && !users.containsKey(email)) {
            error = new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        return error != null ? Tasks.forException(error) : Tasks.forResult(null);
    }

    private static FirebaseAuthException check(String email, String password) {
        // A null or empty email or password comes back here as a failed task with an error code,
        // while the Firebase SDK throws IllegalArgumentException at the call itself.
        if (email == null || email.isEmpty()) {
            return new FirebaseAuthException("ERROR_MISSING_EMAIL", "An email address must be provided.");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        } else if (password == null || password.isEmpty()) {
            return new FirebaseAuthException("ERROR_MISSING_PASSWORD", "A password must be provided.");
        }
        return null;
    }
}
