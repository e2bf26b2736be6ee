/*
 * Shows a modal prompt for a squad name, then either renames the current versus squad in the
 * database or saves a new draft or squad under the typed name. The choice depends on the screen
 * the app is on. initialize inflates the layout and wires the buttons. show fills the field,
 * re-enables both buttons, animates the dialog in, and then opens the keyboard. Both buttons
 * dismiss the keyboard and close through onStart. The hasText flag, set in show, decides which
 * save path the save button takes.
 */
package com.synotor.pacybitsfut20.customViews.clubname

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.vsHelper
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.menuFragment
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hideKeyboard
import com.synotor.pacybitsfut20.util.setOnDoneAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.shake
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.showKeyboard
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener

class SquadNamePrompt(context: Context = MyApplication.instance) : InitializableLayout(context) {
    private val background by lazy { findViewById<View>(R.id.background) }
    private val dialog by lazy { findViewById<ConstraintLayout>(R.id.dialog) }
    private val editTextArea by lazy { findViewById<RoundedView>(R.id.editTextArea) }
    private val editText by lazy { findViewById<EditText>(R.id.editText) }
    private val closeButton by lazy { findViewById<RoundedView>(R.id.closeButton) }
    private val saveButton by lazy { findViewById<RoundedView>(R.id.saveButton) }
    // true when an existing squad is being renamed
    private var hasText = false

    /**
     * The inflate call has to come first, because the lazy views above run findViewById on first
     * access and would find nothing before the layout is attached. Tapping the dimmed background
     * only dismisses the keyboard; it does not close the prompt.
     */
    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.prompt_squad_name, this)
        background.setOnClickListener { editText.hideKeyboard() }
        setupButtons()
        editText.setOnDoneAction { editText.hideKeyboard() }
        setInitialized(true)
    }

    fun show(renamingName: String) {
        onResume()
        // An empty name means a new save; any other name, such as "REDS", means a rename of the
        // current squad.
        hasText = renamingName.isNotEmpty()
        editText.setText(renamingName, TextView.BufferType.EDITABLE)
        // Each button disables itself when tapped, which blocks repeat taps during the hide
        // animation, so both must be re-enabled every time the prompt opens.
        closeButton.setTouchEnabled(true)
        saveButton.setTouchEnabled(true)
        showDialog(dialog, background, AnimationType.zoom)
        // Posting to the current thread's looper delays the keyboard request until after the
        // current message, once the dialog is being shown. The selection puts the cursor at the
        // end, for example at offset 4 for "REDS".
        Handler().post {
            editText.showKeyboard()
            editText.setSelection(editText.text.length)
        }
    }

    override fun onStart() {
        super.onStart()
        hideDialog(dialog, background, AnimationType.zoom)
    }

    private fun setupButtons() {
        closeButton.setTapHandler(ColorResourceTouchListener(R.color.prompt_highlighted, R.color.prompt_close) {
            closeButton.setTouchEnabled(false)
            editText.hideKeyboard()
            onStart()
        })
        saveButton.setTapHandler(ColorResourceTouchListener(R.color.prompt_highlighted, R.color.prompt_ok) {
            // Only a zero-length name is rejected, with a shake that leaves the dialog open. A
            // name of spaces passes.
            if (editText.text.toString().isEmpty()) editTextArea.shake()
            else {
                saveButton.setTouchEnabled(false)
                // A rename stores the text exactly as typed, while new saves are uppercased in
                // saveToStorage.
                if (hasText) saveSquadName()
                else saveToStorage()
                editText.hideKeyboard()
                onStart()
            }
        })
    }

    private fun saveSquadName() {
        // Realm writes must run inside a transaction, so both field changes are committed
        // together. The timestamp is whole seconds held as a Double: 1234567 ms becomes 1234.0,
        // because integer division drops the remainder first.
        FutData.realm.beginTransaction()
        vsHelper.squad.name = editText.text.toString()
        vsHelper.squad.dateModified = (System.currentTimeMillis() / 1000).toDouble()
        FutData.realm.commitTransaction()
    }

    private fun saveToStorage() {
        val name = editText.text.toString().toUpperCase()
        // If the screen name matches none of the three cases, nothing is saved, but the caller
        // still closes the dialog.
        when (MainActivity.currentScreen) {
            "draft" -> {
                MyApplication.saveHelper.saveDraft(name)
                Analytics.logEventDetailed("Single Player Draft", "Saved Draft")
            }
            "squadBuilder" -> {
                MyApplication.saveHelper.saveSquad(name)
                Analytics.logEventDetailed("Squad Builder", "Saved Squad")
            }
            "vsSquadBuilder" -> {
                MyApplication.saveHelper.saveVersusSquad(name)
                menuFragment.exitSquadBuilder()
            }
        }
    }
}

// The two-colour form the buttons use: no click sound, no vibration (the listener's defaults).
private fun ColorResourceTouchListener(releasedColor: Int, pressedColor: Int, closure: () -> Unit) =
    com.synotor.pacybitsfut20.utility.ColorResourceTouchListener(releasedColor, pressedColor, false, false, closure)
