package com.synotor.pacybitsfut20.customViews.prompt

import android.view.View
import com.synotor.pacybitsfut20.customViews.clubname.showPrompt as showClubPrompt

/** Shows the activity's prompt from any view on screen, as clubname's showPrompt. */
fun View.showPrompt(title: String, message: String, buttonText: String, buttonsCount: Int, dismissible: Boolean = true, action: () -> Unit = {}) =
    showClubPrompt(title, message, buttonText, buttonsCount, dismissible, action)
