/*
 * Shows a slide-in dialog for editing and saving a short trading message, with one shared lazily
 * built instance. show() loads the stored message, animates the dialog in, and on completion
 * enables saving and raises the keyboard. Text is checked while typing by the filter chain and
 * checked again on save against length and two word lists. A valid save stores the message,
 * refreshes the trading menu's message section and hides the dialog. keyboardShown lets a
 * background tap close the keyboard before it closes the dialog.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.containsAnyOfFirstList
import com.synotor.pacybitsfut20.util.containsAnyOfSecondList
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hideKeyboard
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setOnDoneAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.shake
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.showKeyboard
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class TradingMessageView @JvmOverloads constructor(context: Context = MainActivity.accessor.mainActivity) :
    ConstraintLayout(context) {

    val backgroundView: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val saveButton: View by lazy { findViewById<View>(R.id.saveButton) }
    val editTextBorder: View by lazy { findViewById<View>(R.id.editTextBorder) }
    val editText: EditText by lazy { findViewById<EditText>(R.id.editText) }

    /**
     * Set to true when the field gains focus or show() completes, and set to false by the private
     * hideKeyboard(); onDismissRequested reads it.
     */
    var keyboardShown: Boolean = false

    // Accepts only letters, digits, '+' and spaces; anything else is rejected with a shake.
    private inner class MessageInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence = when {
            // Deletions arrive as an empty source, and returning an empty string accepts them.
            source == "" -> ""
            // The whole inserted chunk must match, so pasting "AB!" rejects all three characters,
            // not only the "!". Accepted input also resets the text to the dark colour, clearing
            // the red left by a rejected save.
            source.toString().matches("[a-zA-Z0-9+ ]+".toRegex()) -> {
                editText.setTextColor(parseColor("#182024"))
                source
            }
            else -> {
                shake(editTextBorder)
                shake(editText)
                ""
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_message, this)

        setOnClickAction(backgroundView) { onDismissRequested() }

        setTapHandler(saveButton, ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) {
            saveMessage()
        })

        editText.setOnDoneAction { hideKeyboard() }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) hideKeyboard() else keyboardShown = true
        }

        // The filters run in order: the character check sees the raw text, LengthFilter caps the
        // field at 25, and AllCaps then uppercases it. Lowercase typing therefore passes the check
        // and ends up in capitals.
        editText.filters = arrayOf(MessageInputFilter(), InputFilter.LengthFilter(25), InputFilter.AllCaps())
    }

    /**
     * With the keyboard up, the first background tap only closes the keyboard, and a second tap
     * closes the dialog.
     */
    private fun onDismissRequested() =
        if (keyboardShown) {
            hideKeyboard()
        } else {
            hide()
        }

    private fun saveMessage() {
        val message = editText.text.toString()
        when {
            message.isEmpty() || message.length > 25 -> {
                shake(editTextBorder)
                shake(editText)
            }
            // The message is lowercased before both list checks, so the uppercase text in the
            // field is compared in lowercase.
            message.lowercase().containsAnyOfFirstList() || message.lowercase().containsAnyOfSecondList() -> {
                setTextColorFromResource(editText, R.color.link_red)
                shake(editTextBorder)
                shake(editText)
            }
            else -> {
                // Disabled so that taps during the hide animation cannot save again; the
                // completion block in show() enables it again.
                saveButton.setTouchEnabled(false)
                PrefsStore.instance.putValue(true, PrefKey.tradingDidSetMessage)
                PrefsStore.instance.putValue(message, PrefKey.tradingMessage)
                MainActivity.accessor.mainActivity.tradingMenuFragment.updateMessageSection()
                editText.hideKeyboard()
                hide()
            }
        }
    }

    fun show() {
        // If no message has been stored, the lookup gives null and the field starts empty.
        editText.setText(PrefsStore.instance.getJsonString(PrefKey.tradingMessage) ?: "", TextView.BufferType.EDITABLE)

        this.showDialog(
            dialog = dialog,
            background = backgroundView,
            animationType = AnimationType.slide,
            completion = {
                saveButton.setTouchEnabled(true)
                editText.showKeyboard()
                keyboardShown = true
            }
        )
    }

    fun hide() {
        this.hideDialog(
            dialog = dialog,
            background = backgroundView,
            animationType = AnimationType.slide
        )
    }

    private fun hideKeyboard() {
        editText.hideKeyboard()
        keyboardShown = false
    }

    companion object {

        /**
         * Built on first access with the MainActivity context taken from the constructor's default
         * argument, and reused for every later show.
         */
        val instance: TradingMessageView by lazy {
            TradingMessageView()
        }

        fun showInstance() = instance.show()

    }

}
