/*
 * Shows a modal prompt for editing the club name, checking input as it is typed and again when
 * Save is tapped. initialize inflates the layout and installs the input filters and button
 * handlers, and it must run before show, because every view field is looked up lazily among the
 * inflated children. show takes the TextView that displays the name, fills the field from AppState
 * and opens the dialog. Close and a successful save both hide the dialog through onStart. A
 * successful save writes the uppercased name to PrefsStore, updates that TextView, may swap the
 * name for a mapped alias, and records progress for the change-name daily objective.
 */
package com.synotor.pacybitsfut20.customViews.clubname

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.collapseWhitespace
import com.synotor.pacybitsfut20.util.colorizeWords
import com.synotor.pacybitsfut20.util.containsAnyOfFirstList
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hideKeyboard
import com.synotor.pacybitsfut20.util.setOnDoneAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.showKeyboard
import com.synotor.pacybitsfut20.util.shake
import java.util.Locale

/**
 * Uses the application context when no context is passed.
 */
class ClubNamePrompt(context: Context = MyApplication.instance) : InitializableLayout(context) {

    /**
     * Each view is resolved on first access, so none of these may be read before initialize has
     * inflated prompt_club_name into this layout.
     */
    private val background: View by lazy { findViewById<View>(R.id.background) }
    private val dialog: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.dialog) }
    private val message: TextView by lazy { findViewById<TextView>(R.id.message) }
    private val editTextArea: RoundedView by lazy { findViewById<RoundedView>(R.id.editTextArea) }
    private val editText: EditText by lazy { findViewById<EditText>(R.id.editText) }
    private val saveButton: RoundedView by lazy { findViewById<RoundedView>(R.id.saveButton) }
    private val closeButton: RoundedView by lazy { findViewById<RoundedView>(R.id.closeButton) }
    /**
     * Assigned by show; saveClubName and applyNameAlias read it, so a save before the first show
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var textView: TextView

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.prompt_club_name, this)
        // Tapping outside the dialog only hides the keyboard; it does not close the prompt.
        background.setOnClickListener { editText.hideKeyboard() }
        setupClickListeners()
        editText.setOnDoneAction { editText.hideKeyboard() }
        // Filters run in array order: the letters check sees each insertion first, then
        // LengthFilter trims the result to at most 15 characters in total.
        editText.filters = arrayOf(EnglishLettersFilter(), InputFilter.LengthFilter(15))
        isInitialized = true
    }

    fun show(textView: TextView) {
        super.onResume()
        this.textView = textView
        showLetterHint()
        editText.setText(AppState.getClubName(), TextView.BufferType.EDITABLE)
        closeButton.setTouchEnabled(true)
        saveButton.setTouchEnabled(true)
        showDialog(dialog, background, AnimationType.zoom)
        // Posting defers keyboard display and cursor placement until after show has returned. The
        // selection is then put at the end of the prefilled name.
        Handler().post {
            editText.showKeyboard()
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * Both the close handler and a successful save hide the dialog by calling this.
     */
    override fun onStart() {
        super.onStart()
        hideDialog(dialog, background, AnimationType.zoom)
    }

    private fun setupClickListeners() {
        closeButton.setTapHandler(ColorResourceTouchListener(
            R.color.prompt_highlighted, R.color.prompt_close) {
            // Disabling the button makes further taps ignored while the dialog zooms out.
            closeButton.setTouchEnabled(false)
            editText.hideKeyboard()
            onStart()
        })

        saveButton.setTapHandler(ColorResourceTouchListener(
            R.color.prompt_highlighted, R.color.prompt_ok) {
            val newName = editText.text.toString()
            // Checks run in order: an empty field only shakes and leaves the hint unchanged, then
            // the minimum length is checked, then availability.
            if (newName.isEmpty() || newName.length > 15) {
                editTextArea.shake()
            } else {
                // The five-character minimum is measured on the text after collapseWhitespace, not
                // on the raw field.
                val newNameLength = newName.collapseWhitespace().length
                if (newNameLength < 5) {
                    // Rewrites the hint with only the length line coloured link_red.
                    message.colorizeWords("• English Letters Only\n• 5-15 Characters", listOf("• 5-15 Characters"), listOf(getColor(R.color.link_red)))
                    editTextArea.shake()
                } else if (newName.lowercase(Locale.getDefault()).containsAnyOfFirstList()) {
                    message.colorizeWords("• English Letters Only\n• 5-15 Characters\n• This Name is not Available", listOf("• This Name is not Available"), listOf(getColor(R.color.link_red)))
                    editTextArea.shake()
                } else {
                    // Save is disabled before writing, so a second tap during the hide animation
                    // cannot save again.
                    saveButton.setTouchEnabled(false)
                    saveClubName()
                    editText.hideKeyboard()
                    onStart()
                    // The safe call skips objective progress entirely when dataHelper is null.
                    AppComponents.dataHelper?.addProgress(arrayOf(DailyObjective.Type.myProfileChangeName))
                }
            }
        })
    }

    private fun saveClubName() {
        // The name is stored in upper case, so "my club" is saved and displayed as "MY CLUB".
        val newNameUppercase = editText.text.toString().uppercase(Locale.getDefault())
        PrefsStore.save(newNameUppercase, PrefKey.clubName)
        textView.text = newNameUppercase
        // Must follow the text assignment, because applyNameAlias matches on the TextView's
        // current text and may overwrite both it and the stored pref.
        applyNameAlias()
    }

    private fun showLetterHint() {
        message.text = "• English Letters Only\n• 5-15 Characters"
        message.setTextColorFromResource(R.color.prompt_close)
    }

    private inner class EnglishLettersFilter : InputFilter {
        /**
         * Returning source accepts the inserted text and returning "" rejects it. A deletion
         * arrives as an empty source, which restores the neutral hint.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            return when {
                source == "" -> {
                    showLetterHint()
                    ""
                }
                // The pattern must match the whole inserted chunk. "Club Fc" is accepted, but a
                // pasted "ab1" is rejected as a whole, including its letters.
                source.toString().matches(Regex("[a-zA-Z ]+")) -> {
                    showLetterHint()
                    source
                }
                else -> {
                    message.colorizeWords("• English Letters Only\n• 5-15 Characters", listOf("• English Letters Only"), listOf(getColor(R.color.link_red)))
                    editTextArea.shake()
                    ""
                }
            }
        }
    }

    // Swaps certain reserved codes for the club names mapped to them.
    private fun applyNameAlias() {
        // The match is exact and case-sensitive, but saveClubName has already uppercased the text,
        // so input typed in any case reaches these branches.
        when (textView.text.toString()) {
            "BETALKQAPB" -> {
                textView.text = "EXAMPLEDEV"
                PrefsStore.save("EXAMPLEDEV", PrefKey.clubName)
            }
            "BETADSOPAN" -> {
                textView.text = "IG DEMOSTUDIO"
                PrefsStore.save("IG DEMOSTUDIO", PrefKey.clubName)
            }
            "BETAWJFPBL" -> {
                textView.text = "DEMOSPEED"
                PrefsStore.save("DEMOSPEED", PrefKey.clubName)
            }
            "BETASDSPAN" -> {
                textView.text = "DEMOPLAYER"
                PrefsStore.save("DEMOPLAYER", PrefKey.clubName)
            }
            "BETAFEVPTF" -> {
                textView.text = "DEMOTESTER"
                PrefsStore.save("DEMOTESTER", PrefKey.clubName)
            }
        }
    }
}

// The two-colour form the buttons use: no click sound, no vibration (the listener's defaults).
private fun ColorResourceTouchListener(releasedColor: Int, pressedColor: Int, closure: () -> Unit) =
    com.synotor.pacybitsfut20.utility.ColorResourceTouchListener(releasedColor, pressedColor, false, false, closure)
// PrefsStore's putValue under the name these calls use.
private fun com.synotor.pacybitsfut20.util.PrefsStore.PrefsAccessor.save(value: Any?, key: PrefKey) = putValue(value, key)
