/*
 * Shows a six-cell trading-code dialog where the user either generates a random six-digit code,
 * which is saved in preferences, or types one into an edit text, and then submits it to start a
 * match. The edit text holds the raw input, and CodeTextWatcher copies each change into the
 * numbers TextViews. codeInCells reads those displayed digits, so the copy, search and submit
 * checks all depend on the cells rather than on the edit text. Text set from code must go through
 * setTextWithoutWatcher, or the watcher would treat it as typing. Editing mode starts in
 * onCellClicked or onEnterCodeClicked and ends in cancelEditing, with keyboardShown and
 * selectedCellIndex tracking it in between.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.clubname.PromptView
import com.synotor.pacybitsfut20.customViews.clubname.showPrompt
import com.synotor.pacybitsfut20.customViews.widgets.MyEditText
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.display.screenHeight
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateTextColor
import com.synotor.pacybitsfut20.util.bounceScale
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hideKeyboard
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.parseIntValue
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.replaceTextAnimatedPivot
import com.synotor.pacybitsfut20.util.rotate
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setOnDoneAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.showKeyboard
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.translateX
import com.synotor.pacybitsfut20.util.translateY
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

/**
 * The context defaults to the current activity, which the companion's instance getter compares
 * against to decide whether to build a new dialog.
 */
class DialogTradingCode(context: Context = MainActivity.accessor.activity) : ConstraintLayout(context) {

    /**
     * The same watcher object is kept so setTextWithoutWatcher can remove it and add it back;
     * removing a newly created watcher would leave this one attached.
     */
    private val textWatcher = CodeTextWatcher()

    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val message by lazy { findViewById<TextView>(R.id.message) }
    val movingCell by lazy { findViewById<RoundedView>(R.id.movingCell) }
    val generateCodeButton by lazy { findViewById<RoundedView>(R.id.generateCodeButton) }
    val enterCodeButton by lazy { findViewById<RoundedView>(R.id.enterCodeButton) }
    val deleteButton by lazy { findViewById<RoundedView>(R.id.deleteButton) }
    val copyButton by lazy { findViewById<RoundedView>(R.id.copyButton) }
    val searchButton by lazy { findViewById<View>(R.id.searchButton) }
    val editText by lazy { findViewById<MyEditText>(R.id.editText) }
    /**
     * Cells are looked up by the generated id names cell1 to cell6, so list index 0 is cell1;
     * numbers follows the same mapping.
     */
    val cells by lazy { (1..6).map { findViewById<RoundedView>(getIdResourceId("cell$it")) } }
    val numbers by lazy { (1..6).map { findViewById<TextView>(getIdResourceId("number$it")) } }
    /**
     * This list stays empty until the first layout pass, so code that indexes it, such as
     * onCellClicked and onEnterCodeClicked, relies on layout having finished.
     */
    var cellsOriginsX = listOf<Float>()

    /**
     * -1 means no cell is selected; it is set when a cell of a full code is tapped or when a
     * selected digit is deleted, and cancelEditing resets it.
     */
    var selectedCellIndex = -1

    val digits = listOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9').toCharArray()
    /**
     * Set true when a code is generated and cleared by any change the watcher sees.
     */
    var usingGeneratedCode = true
    var keyboardShown = false

    companion object {
        /**
         * One shared dialog, created on first use with the activity as its context and created
         * again when the current activity is a different one.
         */
        private var instanceLazy = lazy { DialogTradingCode() }
        val instance: DialogTradingCode
            get() {
                if (instanceLazy.isInitialized() && instanceLazy.value.context !== MainActivity.accessor.activity) {
                    instanceLazy = lazy { DialogTradingCode() }
                }
                return instanceLazy.value
            }
        /**
         * Going through instance means callers always get a dialog tied to the current activity.
         */
        fun show() = instance.show()
    }

    init {
        // The layout is inflated into this view, so the lazy findViewById fields only resolve once
        // this line has run.
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_code, this)

        // During editing, a background tap only leaves editing; a second tap then closes the
        // dialog.
        background.setOnClickAction {
            toggleDialog()
        }

        setupTouchListeners()

        searchButton.setTapHandler(
            ScaleImageTouchListener(0.97f, 0.5f, null, true, true, {
                submitCode()
            })
        )

        cells.forEach { cell -> cell.setTapHandler(AlphaClickListener(0.5f, true, true, { onCellClicked(cell) })) }

        editText.setOnDoneAction {
            cancelEditing()
        }
        // Losing focus ends editing the same way the Done action does, and gaining focus marks the
        // keyboard as shown.
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    cancelEditing()
                } else keyboardShown = true
            }
        editText.addTextChangedListener(textWatcher)

        // Views have no final x until layout, so the cell origins are captured afterwards for
        // placing the moving marker.
        runAfterLayout {
            cellsOriginsX = cells.map { it.x }
        }
    }

    /**
     * updateCodeDisplay makes the cells transparent first, and the staggered animation fades them
     * back in once the dialog has appeared.
     */
    fun show() {
        updateCodeDisplay()
        showDialog(dialog, background, AnimationType.slide) {
            animateCellsInStaggered()
        }
    }

    fun hide() {
        hideDialog(dialog, background, AnimationType.slide)
    }

    private fun toggleDialog() {
        if (keyboardShown) {
            cancelEditing()
        } else hide()
    }

    /**
     * An empty code starts fresh entry, a partial code resumes at the first empty cell, and a full
     * code selects the tapped digit so the next keystroke replaces it.
     */
    private fun onCellClicked(cell: RoundedView) {
        var index = cells.indexOf(cell)
        if (codeInCells == "") onEnterCodeClicked()
        else {
            if (codeInCells.length != 6) {
                // An incomplete code always continues at the first empty cell
                index = numbers.indexOfFirst { it.text == "" }.let {
                    if (it == -1) -1 else it
                }
                editText.setSelection(index)
            } else {
                editText.setSelection(index, index + 1)
                selectedCellIndex = index
            }

            // The dialog moves up to 30% of screen height to make room for the keyboard;
            // cancelEditing moves it back to 50%.
            dialog.translateY(dialog.y, screenHeight() * 0.3 - dialog.height / 2, 300)

            editText.showKeyboard()
            movingCell.x = cellsOriginsX[index]
            movingCell.fadeIn(300)
            // The delete and copy buttons are swapped in only if the generate button is still
            // fully visible, which avoids replaying the swap.
            if (generateCodeButton.alpha == 1f) showButtons(false)
        }
    }

    /**
     * Each edit is classed as a typed digit or a deletion by comparing the text length before and
     * after, and the result is mirrored into the cell at the change's start index.
     */
    private inner class CodeTextWatcher : TextWatcher {
        private var previousLength = 0
        private var wasCellSelected = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            Log.i("blah", "beforeTextChanged: s=$s, start=$start, count=$count, after=$after")
            previousLength = s.toString().length
            Log.i("blah", "selectionStart=${editText.selectionStart}, selectionEnd=${editText.selectionEnd}")
            // A range selection means a whole cell was selected, so the coming change replaces or
            // deletes that one digit.
            wasCellSelected = editText.selectionEnd > editText.selectionStart
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s.toString()
            // Example: typing 3 after "12" gives "123" with start 2, so this is not a backspace,
            // nextPosition is 3 and char is "3"; deleting the last digit of "123" gives start 2, a
            // backspace, nextPosition 2 and char "".
            val isBackspace = text.length < previousLength
            val nextPosition = if(isBackspace) start else start+1
            val char = if(isBackspace) "" else text[start].toString()
            Log.i("blah", "onTextChanged: s=$s, start=$start, before=$before, count=$count, isBackspace=$isBackspace, nextPosition=$nextPosition, char=$char, isCellSelected=$wasCellSelected")
            // Edit text position i maps straight to cell i, so a deletion blanks that cell and a
            // typed digit fills it.
            numbers[start].text = char

            if (isBackspace) cells[start].animateBorderColor(CellColors.defaultColor, 200)
            else cells[start].animateBorderColor(CellColors.highlightColor, 200)

            if (nextPosition <= 5) {
                // After deleting a selected cell, the selection is later placed on the cell to the
                // left, so the marker moves there instead of to nextPosition.
                if(wasCellSelected && isBackspace && start > 0) {
                    movingCell.translateX(
                        movingCell.x,
                        cells[start - 1].x,
                        200,
                    )
                } else {
                    movingCell.translateX(
                        movingCell.x,
                        cells[nextPosition].x,
                        200,
                    )
                }
            }
            else if (nextPosition >= 6) {
                movingCell.translateX(
                    movingCell.x,
                    cells[5].x + cells[5].width,
                    200
                )
                movingCell.fadeOut(200)
                cells[5].animateBorderColor(CellColors.highlightColor, 200)
                runDelayed(200) {
                    cancelEditing()
                }
                message.text = "Join other players trading with this code right now"
            }
            refreshCopyButton()
            checkIfCanSearch()
            usingGeneratedCode = false

            // Example: in "123456" with cell 2 selected, typing 9 gives "129456" with start 2, and
            // since the length 6 is past the cursor at 3, cell 3 is selected next. Deleting the
            // selected cell instead leaves five characters and takes the backspace branch.
            if(text.length > editText.selectionStart || text.length == 5 && isBackspace && wasCellSelected) {
                if(isBackspace) {
                    selectedCellIndex = start
                    // Put a placeholder digit back where one was deleted so the code keeps its cell positions
                    val editTextContent = editText.text.toString()
                    // The cell itself stays blank while the edit text holds the placeholder, so
                    // codeInCells has five characters and search stays disabled until a digit is
                    // typed there.
                    setTextWithoutWatcher(editTextContent.replaceRange(start, start, "0").toString())
                    if(start > 0) editText.setSelection(start - 1, start)
                    else editText.setSelection(start, start+1)
                } else editText.setSelection(nextPosition, nextPosition+1)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            Log.i("blah", "afterTextChanged: s=$s\n\n")
        }

    }

    /**
     * true brings in the generate and enter buttons and removes delete and copy; false does the
     * reverse.
     */
    private fun showButtons(enterCode: Boolean, initialDelay: Long = 0) {
        refreshCopyButton()
        checkIfCanSearch(initialDelay)
        val visibleButtons = if(enterCode) listOf(generateCodeButton, enterCodeButton) else listOf(deleteButton, copyButton)
        (if(!enterCode) listOf(generateCodeButton, enterCodeButton) else listOf(deleteButton, copyButton)).forEach {
            it.bounceScale(0.5f, 300, initialDelay, 0f) { it.setInvisible(true) }
        }
        // refreshCopyButton has just set copy to half alpha for an incomplete code, so it is faded
        // in to 0.5 and looks disabled, while delete pops in fully.
        if(!enterCode && copyButton.alpha == 0.5f) {
            deleteButton.alpha = 0f
            copyButton.alpha = 0f
            deleteButton.setInvisible(false)
            copyButton.setInvisible(false)
            deleteButton.scalePop(0.5f, 300, initialDelay + 100, 0f)
            copyButton.fadeTo(0.5f, 300, initialDelay + 100)
            copyButton.setUniformScale(0.5f)
            copyButton.scaleTo(1f, 300, initialDelay + 100)
        } else visibleButtons.forEach { button ->
            button.setInvisible(false)
            button.alpha = 0f
            button.scalePop(0.5f, 300, initialDelay, 0f)
        }
        // 320 + 100 ms covers the 300 ms animations that start up to 100 ms late.
        // enableVisibleButtons only enables buttons at alpha 1, so a half-visible copy button
        // stays untouchable.
        runDelayed(initialDelay + 320 + 100) { enableVisibleButtons() }
    }

    /**
     * The edit text is cleared at once, but each number keeps its text until its 200 ms
     * shrink-and-fade ends, then gets its alpha and scale reset for reuse.
     */
    private fun clearCells() {
        setTextWithoutWatcher("")
        cells.forEachIndexed { index, cell ->
            cell.animateBorderColor(CellColors.defaultColor, 200)
            numbers[index].bounceScale(
                0.5f,
                200,
                alpha = 0f,
                endAction = {
                    numbers[index].text = ""
                    numbers[index].alpha = 1f
                    numbers[index].setUniformScale(1f)
                }
            )
        }
    }

    private fun disableButtonClicks() {
        listOf(generateCodeButton, enterCodeButton, deleteButton, copyButton).forEach {
            it.setTouchEnabled(false)
        }
    }

    /**
     * Only fully opaque buttons are enabled, so buttons that are hidden, mid-fade or dimmed stay
     * unresponsive.
     */
    private fun enableVisibleButtons() {
        listOf(generateCodeButton, enterCodeButton, deleteButton, copyButton).forEach {
            if(it.alpha == 1f) it.setTouchEnabled(true)
        }
    }

    /**
     * Reverses the editing setup: hides the keyboard, recentres the dialog, hides the marker and
     * highlights every filled cell, since typing may have reset some borders.
     */
    private fun cancelEditing() {
        editText.hideKeyboard()
        keyboardShown = false
        selectedCellIndex = -1
        dialog.translateY(dialog.y, screenHeight() * 0.5 - dialog.height / 2, 300)
        movingCell.fadeOut(300)
        cells.forEachIndexed { index, cell ->
            if (numbers[index].text != "") cell.animateBorderColor(
                CellColors.highlightColor,
                200
            )
        }
        if(codeInCells.length == 6) message.text = "Join other players trading with this code right now"
        else message.text = "Generate a new code code or enter an existing code"
    }

    /**
     * Buttons are disabled first so no tap lands during the transition; showButtons(false)
     * re-enables them after its animations.
     */
    private fun onEnterCodeClicked() {
        disableButtonClicks()
        dialog.translateY(dialog.y, screenHeight() * 0.3 - dialog.height / 2, 300)
        clearCells()
        editText.showKeyboard()
        keyboardShown = true
        movingCell.x = cellsOriginsX[0]
        movingCell.fadeIn(300)
        showButtons(false)
    }

    /**
     * A press or a move inside the view shows the pressed colours, and a release, cancel or move
     * outside restores them. Each button needs an ImageView as child 0 and a TextView as child 1.
     */
    private fun setupTouchListeners() {
        listOf(generateCodeButton, enterCodeButton, deleteButton, copyButton).forEach {
            it.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    return if (view != null && event != null) {
                        val hit = view.hitTest(event)

                        if(event.isActionDown() || (event.isActionMove() && hit)) {
                            (view as RoundedView).setColor(parseColor("#0DF2F2"))
                            (view.getChildAt(0) as ImageView).tintImage(parseColor("#161C20"))
                            (view.getChildAt(1) as TextView).animateTextColor(parseColor("#161C20"), 70)
                            true
                        } else if(event.isActionUp() || event.isActionCancel() || (event.isActionMove() && !hit)) {
                            (view as RoundedView).setColor(parseColor("#161C20"))
                            (view.getChildAt(0) as ImageView).tintImage(parseColor("#025869"))
                            (view.getChildAt(1) as TextView).animateTextColor(parseColor("#0DF2F2"), 70)
                            // The action fires only when the finger lifts inside the button; a
                            // cancel or a release outside does nothing.
                            if(hit && !event.isActionCancel()) {
                                ClickSoundPlayer.playClickSound()
                                HapticHelper.vibrate()
                                handleButtonClick(view)
                            }
                            true
                        } else false
                    } else false
                }
            })
        }
    }

    /**
     * While editing, any button except delete just ends editing, so generate, enter or copy need a
     * second tap.
     */
    private fun handleButtonClick(view: View) {
        if (keyboardShown && view != deleteButton) cancelEditing()
        else when (view) {
            generateCodeButton -> onGenerateCodeClicked()
            enterCodeButton -> onEnterCodeClicked()
            deleteButton -> onDeleteClicked()
            copyButton -> onCopyClicked()
        }
    }

    /**
     * The code is saved and written to the edit text silently, then shown digit by digit with a 50
     * ms stagger per cell.
     */
    private fun onGenerateCodeClicked() {
        disableButtonClicks()
        usingGeneratedCode = true
        val code = randomInt(100_000, 999_999)
        // Saved so the next show restores it and submitCode can tell a generated code from an
        // entered one.
        PrefsStore.instance.putValue(code, PrefKey.tradingCode)
        setTextWithoutWatcher(code.toString())
        val digits = code.toString().toList()
        // If any cell already shows a digit, the old digits are swapped out in place instead of
        // popping in.
        var isReplacing = numbers.any { it.text != "" }
        Log.i("blah", "generateCodeClicked isReplacing=$isReplacing")
        for(i in 0..5) {
            if(isReplacing) numbers[i].replaceTextAnimatedPivot(
                digits[i].toString(),
                200,
                i * 50
            )
            else {
                numbers[i].text = digits[i].toString()
                numbers[i].alpha = 0f
                numbers[i].scalePop(0.5f, 200, i * 50, 0f)
            }
            cells[i].animateBorderColor(CellColors.highlightColor, 200, i * 50)
        }
        generateCodeButton.getChildAt(0).rotate(0f, 180f, 300)
        // The swap animation runs longer, so the buttons and message wait 650 ms instead of 450
        // ms.
        val delay = if(isReplacing) 650L else 450L
        showButtons(false, delay)
        runDelayed(delay) {
            message.text = "Share this code with anyone you want to trade with"
        }
    }

    /**
     * For a six-character code, take(3) + takeLast(3) rebuilds the whole code, for example "123" +
     * "456" gives "123456"; copy is only enabled at six or more characters.
     */
    private fun onCopyClicked() {
        val code = codeInCells
        val clipboard =
            MainActivity.accessor.activity.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager?
        clipboard?.setPrimaryClip(
            ClipData.newPlainText(
                "trading code",
                code.take(3) + code.takeLast(3)
            )
        )
        MainActivity.accessor.showToast("Code copied to clipboard", Toast.LENGTH_SHORT)
    }

    /**
     * While editing with no digits left, editing ends and the generate and enter buttons return;
     * otherwise the marker slides back to the first cell. When not editing, the generate and enter
     * pair returns.
     */
    private fun onDeleteClicked() {
        disableButtonClicks()
        clearCells()
        if(keyboardShown) {
            if(codeInCells == "") {
                cancelEditing()
                message.text = "Generate a new code code or enter an existing code"
                showButtons(true)
            } else {
                movingCell.translateX(
                    movingCell.x,
                    cells[0].x,
                    200,
                    completion = {
                        enableVisibleButtons()
                    }
                )
            }
        } else {
            showButtons(true)
            message.text = "Generate a new code code or enter an existing code"
        }
    }

    /**
     * A code counts only with six digit characters forming a value from 100000 to 999999, so a
     * leading zero fails: "012345" becomes 12345. The edit text must also be non-empty.
     */
    private fun checkIfCanSearch(delay: Long = 0) {
        val code = codeInCells.filter { it in digits }
        val isValid = code.isNotEmpty() && code.length == 6 && code.toInt() in 100_000..999_999 && !editText.text.isNullOrEmpty()
        Log.i("blah", "checkIfCanSearch digits=$digits, code=$code, isValid=$isValid")
        if(isValid) searchButton.fadeIn(300, initialDelay = delay)
        else searchButton.fadeTo(0.4f, 300)
        searchButton.setTouchEnabled(isValid)
    }

    /**
     * The copy button is always made visible here, and is half-dimmed and untouchable until six
     * characters are shown.
     */
    private fun refreshCopyButton() {
        copyButton.setInvisible(false)
        val code = codeInCells
        Log.i("blah", "checkIfCanCopy code=$code, length=${code.length}")
        copyButton.alpha =
            if (code.length >= 6) 1f else 0.5f
        copyButton.setTouchEnabled(code.length >= 6)
    }

    /**
     * The first six digits are checked against the six-digit range. tradingDidEnterCode is stored
     * as true when the submitted code differs from the saved generated one. Then the dialog hides
     * and findRandomMatch2 is called.
     */
    private fun submitCode() {
        if(keyboardShown) cancelEditing()
        val digits = listOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9').toCharArray()
        val codeInt = codeInCells.filter { it in digits }.take(6).toInt()
        if (codeInt in 100_000..999_999) {
            AppComponents.getTradingHelper().setTradingCode(codeInt)
            PrefsStore.instance.putValue(codeInt != PrefsStore.instance.getInt(PrefKey.tradingCode), PrefKey.tradingDidEnterCode)
            hide()
            MyApplication.gamesHelper.findRandomMatch2()
        } else {
            MainActivity.promptView.show(
                "INCORRECT CODE",
                "Code must be a 6-digit number",
                "OK",
                1
            )
        }
    }

    /**
     * The cells are rebuilt only when they are empty. A stored code is shown with delete and copy,
     * and a stored 0 means no code, so the empty generate-and-enter state is shown. Otherwise the
     * digits already on screen are kept.
     */
    private fun updateCodeDisplay() {
        cells.forEach { it.alpha = 0f }
        movingCell.alpha = 0f
        val code = PrefsStore.instance.getInt(PrefKey.tradingCode)
        if(code != 0 && codeInCells.isEmpty()) {
            setTextWithoutWatcher(code.toString())
            (code.toString()).toList().take(6).withIndex().forEach { (index, char) ->
                cells[index].borderColor = CellColors.highlightColor
                numbers[index].text = char.toString()
            }
            message.text = "Share this code with anyone you want to trade with"
            generateCodeButton.setInvisible(true)
            enterCodeButton.setInvisible(true)
            deleteButton.setInvisible(false)
            copyButton.setInvisible(false)
            generateCodeButton.alpha = 0f
            enterCodeButton.alpha = 0f
            deleteButton.alpha = 1f
            copyButton.alpha = 1f
            deleteButton.setUniformScale(1f)
            copyButton.setUniformScale(1f)
        } else if(code == 0 && codeInCells.isEmpty()) {
            setTextWithoutWatcher("")
            numbers.forEach { it.text = "" }
            message.text = "Generate a new code code or enter an existing code"
            checkIfCanSearch()
            generateCodeButton.setInvisible(false)
            enterCodeButton.setInvisible(false)
            deleteButton.setInvisible(true)
            copyButton.setInvisible(true)
            generateCodeButton.alpha = 1f
            enterCodeButton.alpha = 1f
            deleteButton.alpha = 0f
            copyButton.alpha = 0f
            generateCodeButton.setUniformScale(1f)
            enterCodeButton.setUniformScale(1f)
        }
        enableVisibleButtons()
        checkIfCanSearch()
    }

    /**
     * Cell i starts 50 × i ms after cell 0, so cell 5 waits 250 ms. Each cell slides down half its
     * height while fading in.
     */
    private fun animateCellsInStaggered() {
        for (i in 0..5) {
            val cell = cells[i]
            val delay = i * 50
            cell.fadeIn(300, initialDelay = delay)
            cell.translateY(cells[i].y - cells[i].height / 2, cells[i].y, 300, delay)
        }
    }

    /**
     * Removing the watcher keeps setText from being read as typing, which would otherwise move the
     * marker, change the cells and clear usingGeneratedCode.
     */
    private fun setTextWithoutWatcher(text: String) {
        editText.removeTextChangedListener(textWatcher)
        editText.setText(text)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Empty cells add nothing, so the length counts filled cells rather than positions; a cell
     * blanked in the middle shortens the code.
     */
    val codeInCells: String
        get() = numbers.fold("") { rawCode, number -> rawCode + number.text.toString() }

    /**
     * Keeps at most six digit characters before parsing them with util's parseIntValue.
     */
    val codeInCellsInt: Int
        get() = parseIntValue(codeInCells.filter { it in digits }.take(6))

    /**
     * Border colours for a cell: defaultColor when empty or cleared, highlightColor when it holds
     * a digit.
     */
    object CellColors {
        val defaultColor = parseColor("#303D47")
        val highlightColor =
            parseColor("#07F1F1")
    }
}

// PromptView.show(view, ...) is clubname's View.showPrompt
private fun PromptView.Companion.show(view: View, title: String, message: String, buttonText: String, buttonsCount: Int) = view.showPrompt(title, message, buttonText, buttonsCount)
// initialDelay is util's delay.
private fun View.fadeIn(duration: Number, initialDelay: Number) = fadeIn(duration, delay = initialDelay)
// alpha and endAction are util's overshoot and completion.
private fun View.bounceScale(finalScale: Float, duration: Number, alpha: Float, endAction: () -> Unit) =
    bounceScale(finalScale, duration, overshoot = alpha, completion = endAction)
