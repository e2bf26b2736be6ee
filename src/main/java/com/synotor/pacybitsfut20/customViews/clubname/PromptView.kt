package com.synotor.pacybitsfut20.customViews.clubname

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.MainActivity
import java.util.Locale

/**
 * A message prompt over the whole screen: a title, a message and a button, with a cancel button
 * as well when it has two buttons. It attaches itself to the activity's root layout when shown and detaches
 * when hidden.
 */
open class PromptView(context: Context) : FrameLayout(context) {

    val title = text(20f, Typeface.BOLD)
    val message = text(15f, Typeface.NORMAL)
    /** The action button: the only button, or the confirm one beside cancel. */
    val neutralButton = text(16f, Typeface.BOLD)
    val cancelButton = text(16f, Typeface.BOLD)
    private val background = View(context)
    private val dialog = LinearLayout(context)
    private var cancelable = true

    init {
        background.setBackgroundColor(Color.parseColor("#B3000000"))
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        dialog.orientation = LinearLayout.VERTICAL
        dialog.setBackgroundColor(Color.parseColor("#1F202E"))
        val padding = (resources.displayMetrics.density * 16).toInt()
        dialog.setPadding(padding, padding, padding, padding)
        dialog.addView(title)
        dialog.addView(message)
        val buttons = LinearLayout(context)
        buttons.addView(cancelButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(neutralButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        dialog.addView(buttons)
        // The dialog is 85% of the screen wide, centred.
        addView(dialog, LayoutParams((resources.displayMetrics.widthPixels * 0.85).toInt(), LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        cancelButton.text = "CANCEL"
        cancelButton.setOnClickListener { hide() }
        background.setOnClickListener { if (cancelable) hide() }
        // Taps on the dialog itself never reach the background.
        dialog.isClickable = true
    }

    private fun text(size: Float, style: Int) = TextView(context).apply {
        textSize = size
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setTypeface(typeface, style)
        val padding = (resources.displayMetrics.density * 8).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * buttonsCount 1 shows one button, 2 adds a cancel button. The button runs dismissAction and
     * hides the prompt, unless keepOpen. A cancelable prompt also hides, without the action, on a
     * tap outside the dialog. gravity places the message text (Gravity.CENTER or Gravity.LEFT).
     * Java callers use show$default below, so the JVM name of this one differs.
     */
    @JvmName("showPrompt")
    fun show(
        title: String,
        message: String,
        buttonText: String,
        buttonsCount: Int,
        cancelable: Boolean = true,
        gravity: Int = Gravity.CENTER,
        keepOpen: Boolean = false,
        dismissAction: () -> Unit = {}
    ) {
        this.title.text = title
        this.message.text = message
        this.message.gravity = gravity
        this.message.visibility = if (message.isEmpty()) GONE else VISIBLE
        neutralButton.text = buttonText.uppercase(Locale.getDefault())
        cancelButton.visibility = if (buttonsCount == 2) VISIBLE else GONE
        this.cancelable = cancelable
        neutralButton.setOnClickListener {
            if (!keepOpen) hide()
            dismissAction()
        }
        neutralButton.isEnabled = true
        if (parent == null) MainActivity.mainActivity.rootLayout.addView(this)
        bringToFront()
        alpha = 0f
        animate().alpha(1f).setDuration(200).setListener(null).start()
    }

    /** Fades out over 200 ms, then detaches. Does nothing when not shown. */
    fun hide() {
        if (parent == null) return
        animate().alpha(0f).setDuration(200).withEndAction { (parent as? android.view.ViewGroup)?.removeView(this) }.start()
    }

    /** The name the back button and the popups' callers use for hide(). */
    fun close() = hide()

    companion object {
        /**
         * The defaults entry point for Java callers: arguments whose bit is set in mask take their
         * default (0x10 cancelable true, 0x20 centred message, 0x40 keepOpen false, 0x80 no action).
         */
        @JvmStatic
        @JvmName("show\$default")
        fun showWithDefaults(
            view: PromptView, title: String, message: String, buttonText: String, buttonsCount: Int,
            cancelable: Boolean, gravity: Int, keepOpen: Boolean, dismissAction: (() -> Unit)?, mask: Int, marker: Any?
        ) = view.show(
            title, message, buttonText, buttonsCount,
            (mask and 0x10) != 0 || cancelable,
            if ((mask and 0x20) != 0) Gravity.CENTER else gravity,
            (mask and 0x40) == 0 && keepOpen,
            if ((mask and 0x80) != 0 || dismissAction == null) ({}) else dismissAction
        )
    }
}

/** Shows the given prompt; dismissible is the prompt's cancelable. */
fun showPrompt(
    promptView: PromptView,
    title: String,
    message: String,
    buttonText: String,
    buttonsCount: Int,
    dismissible: Boolean = true,
    action: () -> Unit = {}
) = promptView.show(title, message, buttonText, buttonsCount, dismissible, dismissAction = action)

/** Shows the activity's prompt from any view on screen. */
fun View.showPrompt(title: String, message: String, buttonText: String, buttonsCount: Int, dismissible: Boolean = true, action: () -> Unit = {}) =
    showPrompt(MainActivity.promptView, title, message, buttonText, buttonsCount, dismissible, action)

/** Shows the activity's prompt. */
fun Activity.showPrompt(title: String, message: String, buttonText: String, buttonsCount: Int, dismissible: Boolean = true, action: () -> Unit = {}) =
    showPrompt(MainActivity.promptView, title, message, buttonText, buttonsCount, dismissible, action)
