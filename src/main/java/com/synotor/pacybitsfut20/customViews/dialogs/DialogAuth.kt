/*
 * A full-screen authentication overlay that switches between sign-up, login and password-reset
 * forms, checks input locally and then calls Firebase Auth and the Realtime Database. The current
 * mode lives only in the title and button label text. The show*Mode methods set those texts,
 * submit and onSwitchModeClicked read them back to decide what to run, and the animate* methods
 * swap modes behind a fade. While the user types a username, a delayed lookup under
 * usernames/<name> keeps usernameAlreadyExists current, and sign-up claims the name with a
 * transaction once an account exists. Network calls put the button into a busy state with
 * hideProgress and leave it through showProgress or show().
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.disableInput
import com.synotor.pacybitsfut20.util.enableInput
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hideKeyboard
import com.synotor.pacybitsfut20.util.isValidEmail
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setOnDoneAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.tintImage

/**
 * The default context is the main activity, which the companion's lazy instance relies on because
 * it passes no argument. Views come from inflating dialog_auth into this layout in init.
 */
class DialogAuth(
    context: Context = MainActivity.accessor.mainActivity
) : ConstraintLayout(context) {
    /**
     * Each view property is resolved lazily by id on first access, so none may be read before init
     * has inflated the layout. A missing id or a wrong type throws on that first access.
     */
    val background: View by lazy { findViewById(R.id.background) as View }
    val dialog: View by lazy { findViewById(R.id.dialog) as View }
    val closeButton: View by lazy { findViewById(R.id.closeButton) as View }
    val title: TextView by lazy { findViewById(R.id.title) as TextView }
    val message: TextView by lazy { findViewById(R.id.message) as TextView }
    val usernameArea: RoundedView by lazy { findViewById(R.id.usernameArea) as RoundedView }
    val usernameIcon: ImageView by lazy { findViewById(R.id.usernameIcon) as ImageView }
    val usernameEditText: EditText by lazy { findViewById(R.id.usernameEditText) as EditText }
    val emailEditText: EditText by lazy { findViewById(R.id.emailEditText) as EditText }
    val emailArea: RoundedView by lazy { findViewById(R.id.emailArea) as RoundedView }
    val emailIcon: ImageView by lazy { findViewById(R.id.emailIcon) as ImageView }
    val passwordEditText: EditText by lazy { findViewById(R.id.passwordEditText) as EditText }
    val passwordArea: RoundedView by lazy { findViewById(R.id.passwordArea) as RoundedView }
    val passwordIcon: ImageView by lazy { findViewById(R.id.passwordIcon) as ImageView }
    val showPasswordIcon: ImageView by lazy { findViewById(R.id.showPasswordIcon) as ImageView }
    val confirmPasswordEditText: EditText by lazy { findViewById(R.id.confirmPasswordEditText) as EditText }
    val confirmPasswordArea: RoundedView by lazy { findViewById(R.id.confirmPasswordArea) as RoundedView }
    val confirmPasswordIcon: ImageView by lazy { findViewById(R.id.confirmPasswordIcon) as ImageView }
    val showConfirmPasswordIcon: ImageView by lazy { findViewById(R.id.showConfirmPasswordIcon) as ImageView }
    val button: View by lazy { findViewById(R.id.button) as View }
    val buttonLabel: TextView by lazy { findViewById(R.id.buttonLabel) as TextView }
    val buttonProgressBar: ProgressBar by lazy { findViewById(R.id.buttonProgressBar) as ProgressBar }
    val forgotPassword: TextView by lazy { findViewById(R.id.forgotPassword) as TextView }
    val errorMessage: TextView by lazy { findViewById(R.id.errorMessage) as TextView }
    val errorIcon: ImageView by lazy { findViewById(R.id.errorIcon) as ImageView }
    val alreadyUser: TextView by lazy { findViewById(R.id.alreadyUser) as TextView }
    val loginLabel: TextView by lazy { findViewById(R.id.loginLabel) as TextView }
    val blockingView: View by lazy { findViewById(R.id.blockingView) as View }
    /**
     * areas, icons and editTexts are parallel lists in the same field order. The focus listener
     * maps an EditText to its area by index, so reordering one list without the others marks the
     * wrong area.
     */
    val areas: List<RoundedView> by lazy {
        listOf(usernameArea, emailArea, passwordArea, confirmPasswordArea)
    }
    val icons: List<ImageView> by lazy {
        listOf(usernameIcon, emailIcon, passwordIcon, confirmPasswordIcon)
    }
    val editTexts: List<EditText> by lazy {
        listOf(usernameEditText, emailEditText, passwordEditText, confirmPasswordEditText)
    }

    /**
     * Lowercased on every read, so "Player1" and "player1" are the same name, both for the lookup
     * path and for the display name set after sign-up.
     */
    val username: String get() = usernameEditText.text.toString().lowercase()

    /**
     * Builds a fresh reference from the current text on each access, so a reference taken before
     * an edit still points at the old name.
     */
    val usernameRef: DatabaseReference
        get() = AppState.dbUsers.getReference("usernames/$username")

    /**
     * The area currently outlined as erroneous, or null when the last error belonged to no field.
     * clearAreaError acts only when it is asked about this exact area.
     */
    var areaWithError: RoundedView? = null
    /**
     * Milliseconds of the last non-empty username edit, which checkUsernameWhileTyping compares
     * against the clock to skip stale checks.
     */
    var lastUsernameEditTime: Long = 0L
    /**
     * Starts true and is reset to true on every username keystroke. Sign-up therefore stays
     * blocked until a completed lookup for the current text finds the name free.
     */
    var usernameAlreadyExists = true

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_auth, this)

        // The close button calls show(), which slides the dialog away.
        button.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, false, { submit() }))
        closeButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, false, { show() }))
        background.setOnClickAction { dismissKeyboard() }
        forgotPassword.setTapHandler(AlphaClickListener(0.5f, true, false, { onForgotPasswordClicked() }))
        loginLabel.setTapHandler(AlphaClickListener(0.5f, true, false, { onSwitchModeClicked() }))
        showPasswordIcon.setOnClickAction { togglePasswordVisibility(passwordEditText, showPasswordIcon) }
        showConfirmPasswordIcon.setOnClickAction { togglePasswordVisibility(confirmPasswordEditText, showConfirmPasswordIcon) }
        // The keyboard's done action only hides the keyboard; it never submits the form.
        for (editText in editTexts)
            editText.setOnDoneAction { editText.hideKeyboard() }

        // The watcher cancels and reschedules the availability lookup on each edit, giving a
        // one-second debounce.
        usernameEditText.addTextChangedListener(UsernameTextWatcher())
        // Focusing a field hides the current error only if that field's area is the marked one.
        // For example, focusing password after an email error leaves the email error showing.
        for (editText in editTexts)
            editText.setOnFocusChangeListener(object : OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) clearAreaError(areas[editTexts.indexOf(editText)])
                }
            })
    }

    /**
     * This is created after the init block runs; the watcher reads it only when the text changes,
     * which happens after construction. Passing the same instance to post and to remove lets each
     * edit cancel the previous pending check.
     */
    val runnableCheckIfUsernameExists = Runnable { checkUsernameWhileTyping() }

    /**
     * Puts the button into its busy state and asks Firebase to email a reset link. On the main
     * activity it then restores the button and either fades back to the login form or shows the
     * mapped error.
     */
    private fun sendPasswordResetEmail() {
        hideProgress()
        AppState.auth.sendPasswordResetEmail(emailEditText.text.toString())
                .addOnCompleteListener(MainActivity.accessor.mainActivity, object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            Log.d("blah", "sendPasswordResetEmail success")
                            showProgress()
                            animateToLogin()
                        }
                        else if (task.exception is FirebaseAuthException) {
                            showProgress()
                            handleAuthError(task.exception as FirebaseAuthException)
                        }
                        else {
                            showProgress()
                            showError("An unknown error occurred", null)
                        }
                    }
                })
    }

    /**
     * Claims usernames/<username> atomically. The transaction writes the session user's uid only
     * when the node is empty and aborts otherwise, so two accounts racing for one name cannot both
     * commit. It is called after signUp stores the new user, or when the session already reports a
     * login.
     */
    private fun registerUsername() {
        usernameRef.runTransaction(object : Transaction.Handler {
            override fun doTransaction(mutableData: MutableData): Transaction.Result  {
                Log.i("blah", "usernameRef doTransaction value:${mutableData.value}")
                if (mutableData.value == null) {
                    mutableData.value = AppComponents.getUserSession().user?.uid
                    return Transaction.success(mutableData)
                } else
                    return Transaction.abort()
            }

            // Any result that did not commit is reported as a taken username, whether it was an
            // abort or a database error. On commit the name becomes the profile display name, the
            // dialog is dismissed through show() and hasSignedUp is saved.
            override fun onComplete(databaseError: DatabaseError?, committed: Boolean,
                                   dataSnapshot: DataSnapshot?) {
                Log.d("blah", "usernameRef onComplete dataSnapshot.value: ${dataSnapshot?.value}, " +
                        "committed: $committed, databaseError: ${databaseError?.message}")
                if (committed) {
                    AppComponents.getUserSession().user?.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(username).build())
                    show()
                    PrefsStore.instance.putValue(true, PrefKey.hasSignedUp)
                } else {
                    usernameAlreadyExists = true
                    showProgress()
                    showError("Username already exists", usernameArea)
                    // Locking these fields leaves only the username editable. The mode methods
                    // re-enable every input on the next mode switch.
                    for (editText in listOf(emailEditText, passwordEditText, confirmPasswordEditText))
                        editText.disableInput()
                }
            }
        })
    }

    /**
     * Every change marks the name unverified and cancels the pending lookup, and afterTextChanged
     * schedules a new lookup 1000 ms later.
     */
    private inner class UsernameTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Clearing the field schedules nothing, so usernameAlreadyExists stays true and
            // sign-up remains blocked.
            if (s.isNullOrEmpty()) return
            lastUsernameEditTime = System.currentTimeMillis()
            postToMainHandlerDelayed(runnableCheckIfUsernameExists, 1000)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            usernameAlreadyExists = true
            removeFromMainHandler(runnableCheckIfUsernameExists)
        }
    }

    /**
     * Flips a field between inputType 129 and 145. Any value other than 129 is treated as the
     * visible state and switches back to 129 with a password transformation. The typeface is
     * reapplied after each inputType change so the field keeps the app font.
     */
    private fun togglePasswordVisibility(editText: EditText, imageView: ImageView) {
        if (editText.inputType == 129) {
            editText.inputType = 145
            editText.typeface = MainActivity.accessor.typeface
            imageView.setImageResourceSafe(R.drawable.dialog_auth_ic_hide_password)
        } else {
            editText.inputType = 129
            editText.typeface = MainActivity.accessor.typeface
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            imageView.setImageResourceSafe(R.drawable.dialog_auth_ic_show_password)
        }
        // Moves the cursor after the last character once the input type has changed.
        editText.setSelection(editText.text.length)
    }

    /**
     * Maps Firebase Auth error codes to messages and outlines the email or password area when the
     * code points at one field. Unknown codes show the raw code in the message.
     */
    private fun handleAuthError(exception: FirebaseAuthException) {
        Log.w("blah", "Firebase error code: ${exception.errorCode}", exception)
        when (exception.errorCode) {
            "ERROR_MISSING_PASSWORD" -> showError("Please enter your password", passwordArea)
            "ERROR_USER_NOT_FOUND" -> showError("Account not found", emailArea)
            "ERROR_USER_DISABLED" -> showError("The user account has been disabled by an administrator", null)
            "ERROR_WRONG_PASSWORD" -> showError("Wrong email or password", passwordArea)
            "ERROR_REQUIRES_RECENT_LOGIN" -> showError("This operation is sensitive and requires recent authentication." +
                    " Log in again before retrying this request", null)
            "ERROR_MISSING_EMAIL" -> showError("Please enter your email address", emailArea)
            "ERROR_EMAIL_ALREADY_IN_USE" -> showError("Email address is already in use by another account", emailArea)
            "ERROR_INVALID_EMAIL" -> showError("Email address is badly formatted", emailArea)
            "ERROR_WEAK_PASSWORD" -> showError("Password is too short (6 characters minimum)", passwordArea)
            else -> showError("An unknown error occurred (${exception.errorCode})", null)
        }
    }

    /**
     * Clears only when the given area is the marked one. Passing null clears an error that
     * belonged to no field while areaWithError is null. The border of the matching area is set to
     * colour 0.
     */
    private fun clearAreaError(area: RoundedView?) {
        if (areaWithError == area) {
            errorIcon.setInvisible(true)
            errorMessage.setInvisible(true)
            area?.setBorderColor(0)
        }
    }

    /**
     * Records the area so that a later focus or a successful lookup can clear it. A null area
     * shows the message without outlining any field.
     */
    private fun showError(error: String, area: RoundedView?) {
        areaWithError = area
        area?.setBorderColor(parseColor("#FA475B"))
        errorMessage.text = error
        errorMessage.applyTextColor(parseColor("#FA475B"))
        errorIcon.tintImage(parseColor("#FA475B"))
        errorMessage.setInvisible(false)
        errorIcon.setInvisible(false)
    }

    /**
     * Clears and re-enables all fields and shows all four areas. The button label set here is what
     * submit dispatches on, so it must stay "SIGN UP".
     */
    private fun showSignUpMode() {
        for (editText in editTexts) {
            editText.text.clear()
            editText.enableInput()
        }
        title.text = "SIGN UP"
        message.text = "You need a username to play online modes.\n" +
                "We are also working on iOS/Android cross-platform."
        for (area in areas) area.visibility = VISIBLE
        buttonLabel.text = "SIGN UP"
        forgotPassword.visibility = GONE
        errorIcon.setInvisible(true)
        errorMessage.setInvisible(true)
        alreadyUser.text = "Already a User?  "
        loginLabel.text = "Log in"
        emailEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        setupPasswordFields()
    }

    /**
     * Makes the same reset as sign-up but hides the username and confirm areas. No mode method
     * changes the email area's visibility. Password gets the done action because it is the last
     * visible field.
     */
    private fun showLoginMode() {
        for (editText in editTexts) {
            editText.text.clear()
            editText.enableInput()
        }
        title.text = "LOGIN"
        message.text = "If you have an existing account, enter your email or username " +
                "and your password to enter online modes."
        usernameArea.visibility = GONE
        passwordArea.visibility = VISIBLE
        confirmPasswordArea.visibility = GONE
        buttonLabel.text = "LOGIN"
        forgotPassword.visibility = VISIBLE
        errorIcon.setInvisible(true)
        errorMessage.setInvisible(true)
        alreadyUser.text = "Don't have an account?  "
        loginLabel.text = "Sign up"
        emailEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        passwordEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        setupPasswordFields()
    }

    /**
     * Leaves only the email field visible and does not call setupPasswordFields. The password
     * fields keep their state until the next switch to login or sign-up.
     */
    private fun showForgotPasswordMode() {
        for (editText in editTexts) {
            editText.text.clear()
            editText.enableInput()
        }
        title.text = "FORGOT PASSWORD?"
        message.text = "We will send you an email to reset your current password."
        usernameArea.visibility = GONE
        passwordArea.visibility = GONE
        confirmPasswordArea.visibility = GONE
        buttonLabel.text = "SEND EMAIL"
        forgotPassword.visibility = GONE
        errorIcon.setInvisible(true)
        errorMessage.setInvisible(true)
        alreadyUser.text = "Already a User?  "
        loginLabel.text = "Log in"
        emailEditText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * Dispatches on the button label, so the label strings set by the mode methods act as the
     * mode. A label that matches none of the three does nothing.
     */
    private fun submit() {
        dismissKeyboard()
        when (buttonLabel.text.toString()) {
            "SIGN UP" -> validateSignUp()
            "LOGIN" -> validateLogin()
            "SEND EMAIL" -> validateForgotPassword()
        }
    }

    /**
     * Each validator returns true once it has shown an error, so the chain stops at the first
     * failure. When the session is already logged in, only the username is claimed; otherwise an
     * account is created first and the claim follows.
     */
    private fun validateSignUp() {
        if (validateEmail()) return
        if (validateUsername()) return
        if (validatePassword()) return
        if (validatePasswordStrength()) return
        if (validatePasswordsMatch()) return
        if (AppComponents.getUserSession().isLoggedIn())
            registerUsername()
        else
            signUp()
    }

    /**
     * Login checks only the password's presence and length, not its strength, so accounts with
     * passwords that fail the sign-up rule can still sign in.
     */
    private fun validateLogin() {
        if (validateEmail()) return
        if (validatePassword()) return
        signIn()
    }

    private fun validateForgotPassword() {
        if (validateEmail()) return
        sendPasswordResetEmail()
    }

    private fun onForgotPasswordClicked() {
        animateToForgotPassword()
    }

    /**
     * Chosen by the title: from sign-up or forgot-password it goes to login, and from login it
     * goes to sign-up.
     */
    private fun onSwitchModeClicked() {
        when (title.text) {
            "SIGN UP", "FORGOT PASSWORD?" -> animateToLogin()
            else -> animateToSignUp()
        }
    }

    /**
     * The mode switch runs inside the fade-out completion. Fields are cleared and relabelled while
     * the dialog is hidden, and then it fades back in over 300 ms.
     */
    private fun animateToLogin() {
        dialog.fadeOut(duration = 300, completion = {
            showLoginMode()
            dialog.fadeIn(duration = 300)
        })
    }

    private fun animateToSignUp() {
        dialog.fadeOut(duration = 300, completion = {
            showSignUpMode()
            dialog.fadeIn(duration = 300)
        })
    }

    private fun animateToForgotPassword() {
        dialog.fadeOut(duration = 300, completion = {
            showForgotPasswordMode()
            dialog.fadeIn(duration = 300)
        })
    }

    /**
     * Returns true after showing an error. Because of the order, an empty field reports missing, a
     * malformed one reports invalid, and only a well-formed address longer than 64 characters
     * reports too long.
     */
    private fun validateEmail(): Boolean {
        if (emailEditText.text.isNullOrEmpty())
            showError("Please enter your email address", emailArea)
        else if (!isValidEmail(emailEditText.text.toString()))
            showError("Please enter a valid email address", emailArea)
        else if (emailEditText.text.length > 64)
            showError("Email address is too long", emailArea)
        else return false
        return true
    }

    /**
     * Checks the raw text's length but lowercases before the pattern. So "Player1" passes, "pl_1"
     * fails the pattern and "abc" is too short. A well-formed name that no lookup has confirmed
     * free is rejected as already existing.
     */
    private fun validateUsername(): Boolean {
        if (usernameEditText.text.isNullOrEmpty())
            showError("Please enter your username", usernameArea)
        else if (usernameEditText.text.length < 4 || usernameEditText.text.length > 20 ||
                !usernameEditText.text.toString().lowercase().matches("[a-z0-9]+".toRegex()))
            showError("Username must be 4-20 characters long (English letters and digits only)", usernameArea)
        else if (usernameAlreadyExists)
            showError("Username already exists", usernameArea)
        else return false
        return true
    }

    /**
     * Checks only presence and a 30-character cap; validatePasswordStrength adds the strength rule
     * for sign-up.
     */
    private fun validatePassword() : Boolean {
        if (passwordEditText.text.isNullOrEmpty())
            showError("Please enter your password", passwordArea)
        else if (passwordEditText.text.toString().length > 30)
            showError("Password is too long", passwordArea)
        else return false
        return true
    }

    /**
     * Requires at least 8 characters and at least one digit anywhere. "abcdefg1" passes, while
     * "abcdefgh" and "abc1" fail.
     */
    private fun validatePasswordStrength(): Boolean {
        if (passwordEditText.text.toString().length < 8
                || !passwordEditText.text.toString().matches(".*\\d.*".toRegex()))
            showError("Password is too weak (minimum 8 characters and 1 digit required)", passwordArea)
        else return false
        return true
    }

    /**
     * Compares the exact text, including case and spaces.
     */
    private fun validatePasswordsMatch(): Boolean {
        if (passwordEditText.text.toString() != confirmPasswordEditText.text.toString())
            showError("Passwords don't match", confirmPasswordArea)
        else return false
        return true
    }

    /**
     * Names shorter than 4 characters are not looked up. The runnable fires 1000 ms after an edit:
     * an edit at t=10000 runs near 11000, which passes the 10500 threshold. A run whose last
     * recorded edit is under 500 ms old is skipped.
     */
    private fun checkUsernameWhileTyping() {
        if (usernameEditText.text.isNullOrEmpty() || usernameEditText.text.length < 4) return
        if (System.currentTimeMillis() > lastUsernameEditTime + 1000 - 500) {
            // The name is captured here so that a reply for text the user has since changed is
            // ignored at the comparison below.
            val checkedUsername = username
            usernameRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    Log.i("blah", "onDataChange ${dataSnapshot.key} ${dataSnapshot.value}")
                    if (checkedUsername != username) return
                    if (dataSnapshot.exists()) {
                        usernameAlreadyExists = true
                        showError("Username already exists", usernameArea)
                    } else {
                        usernameAlreadyExists = false
                        clearAreaError(usernameArea)
                    }
                }

                // A cancelled lookup is only logged. usernameAlreadyExists stays true, so sign-up
                // stays blocked until a later lookup succeeds.
                override fun onCancelled(databaseError: DatabaseError) {
                    Log.d("blah", "checkIfUsernameExistsWhileTyping error: ${databaseError.message}")
                }
            })
        }
    }

    /**
     * Returns both password fields to inputType 129 with a password transformation and resets
     * their icons. A mode switch therefore never leaves a password shown.
     */
    private fun setupPasswordFields() {
        passwordEditText.inputType = 129
        passwordEditText.typeface = MainActivity.accessor.typeface
        passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        showPasswordIcon.setImageResourceSafe(R.drawable.dialog_auth_ic_show_password)
        confirmPasswordEditText.inputType = 129
        confirmPasswordEditText.typeface = MainActivity.accessor.typeface
        confirmPasswordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        showConfirmPasswordIcon.setImageResourceSafe(R.drawable.dialog_auth_ic_show_password)
    }

    /**
     * Enters the busy state: it hides the button label, shows the spinner, and shows blockingView
     * to cover the form while a request runs.
     */
    private fun hideProgress() {
        buttonLabel.setInvisible(true)
        buttonProgressBar.setInvisible(false)
        blockingView.setInvisible(false)
    }

    /**
     * Leaves the busy state: the label returns and the spinner and blockingView are hidden. Each
     * network path ends either here or in show(), whose completion calls this.
     */
    private fun showProgress() {
        buttonLabel.setInvisible(false)
        buttonProgressBar.setInvisible(true)
        blockingView.setInvisible(true)
    }

    /**
     * Only the focused field's keyboard is hidden; with no field focused, this does nothing.
     */
    private fun dismissKeyboard() {
        val currentInputField = editTexts.firstOrNull { it.hasFocus() }
        currentInputField?.let { it.hideKeyboard() }
    }

    /**
     * Creates the Firebase account. On success it stores the user in the session and claims the
     * username, and the busy state stays on until registerUsername completes.
     */
    private fun signUp() {
        hideProgress()
        AppState.auth.createUserWithEmailAndPassword(emailEditText.text.toString(), passwordEditText.text.toString())
                .addOnCompleteListener(MainActivity.accessor.mainActivity, object : OnCompleteListener<AuthResult> {
                    override fun onComplete(task: Task<AuthResult>) {
                        if (task.isSuccessful) {
                            Log.d("blah", "signUp success ${AppState.auth.currentUser?.email}, ${AppState.auth.currentUser?.uid}")
                            AppComponents.getUserSession().user = AppState.auth.currentUser
                            registerUsername()
                        }
                        else if (task.exception is FirebaseAuthException) {
                            showProgress()
                            handleAuthError(task.exception as FirebaseAuthException)
                        }
                        else {
                            showProgress()
                            showError("An unknown error occurred", null)
                        }
                    }
                })
    }

    /**
     * On success it stores the user in the session, dismisses the dialog through show() and saves
     * hasSignedUp. On failure it restores the button and shows the mapped error.
     */
    private fun signIn() {
        hideProgress()
        AppState.auth.signInWithEmailAndPassword(emailEditText.text.toString(), passwordEditText.text.toString())
                .addOnCompleteListener(MainActivity.accessor.mainActivity, object : OnCompleteListener<AuthResult> {
                    override fun onComplete(task: Task<AuthResult>) {
                        if (task.isSuccessful) {
                            Log.d("blah", "signIn success ${AppState.auth.currentUser?.displayName}, ${AppState.auth.currentUser?.email}, ${AppState.auth.currentUser?.uid}")
                            AppComponents.getUserSession().user = AppState.auth.currentUser
                            show()
                            PrefsStore.instance.putValue(true, PrefKey.hasSignedUp)
                        }
                        else if (task.exception is FirebaseAuthException) {
                            showProgress()
                            handleAuthError(task.exception as FirebaseAuthException)
                        }
                        else {
                            showProgress()
                            showError("An unknown error occurred", null)
                        }
                    }
                })
    }

    /**
     * Slides the dialog and background away. Only after the animation does it set the window's
     * soft input mode to adjust nothing and restore the button from the busy state.
     */
    fun show() {
        dismissKeyboard()
        hideDialog(dialog, background, animationType = AnimationType.slide, completion = {
            MainActivity.accessor.mainActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            showProgress()
        })
    }

    companion object {
        /**
         * One shared dialog is built on first access with the main activity as context, so its
         * field contents and error state carry over between uses until a mode switch clears them.
         */
        val instance: DialogAuth by lazy { DialogAuth() }
    }
}
