/*
 * Extension helpers for EditText that focus the field and show the soft keyboard, or clear focus
 * and hide it, through the application's InputMethodManager. They also run a callback on the IME
 * Done action and switch whether the field accepts input.
 */
@file:JvmName("EditTextExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.synotor.pacybitsfut20.MyApplication

fun EditText.showKeyboard() {
    requestFocus()
    val imm = MyApplication.instance.getSystemService(Activity.INPUT_METHOD_SERVICE)
            as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.setOnDoneAction(closure: () -> Unit) {
    // Only the Done action is reported as consumed by returning true; any other action returns
    // false, so the default editor handling still runs for it.
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            closure()
            return@setOnEditorActionListener true
        } else return@setOnEditorActionListener false
    }
}

fun EditText.hideKeyboard() {
    clearFocus()
    val imm = MyApplication.instance
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.disableInput() {
    isFocusable = false
    isEnabled = false
}

fun EditText.enableInput() {
    isFocusable = true
    isEnabled = true
}
