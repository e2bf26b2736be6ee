package com.synotor.pacybitsfut20.session;

/**
 * The player's session for the life of the process, held by AppComponents.getUserSession().
 */
public final class UserSession {
    /** The signed-in Firebase account, set by DialogAuth after sign-in or sign-up. */
    private com.google.firebase.auth.FirebaseUser user;

    public com.google.firebase.auth.FirebaseUser getUser() {
        return user;
    }

    public void setUser(com.google.firebase.auth.FirebaseUser user) {
        this.user = user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }
}
