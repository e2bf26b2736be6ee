/*
 * Renders one selectable player row in the choose-player dialog and turns touches on it into draft
 * picks. set() fills the card, logos, labels and the row's text-colour animators, and showCard()
 * fades the row in. RowTouchListener starts a highlight on press and schedules a long-press
 * runnable after 300 ms. A long press previews the player and hides the dialog, and releasing then
 * reverts the preview through cancelSelection(). A short tap calls commitPick(), which routes on
 * MainActivity.accessor.rootLayout to the single-player draft, local draft or online draft path,
 * each of which writes into shared state on MainActivity and MyApplication.
 */
package com.synotor.pacybitsfut20.customViews

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.draftTurn
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.sbc.TeamNames
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager
import com.synotor.pacybitsfut20.chemistry.CardSwapper
import com.synotor.pacybitsfut20.chemistry.ChemistryCalculator
import com.synotor.pacybitsfut20.chemistry.PlayerPicker
import com.synotor.pacybitsfut20.chemistry.TeamRating
import com.synotor.pacybitsfut20.fragments.DraftFragment
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment
import java.lang.reflect.Type
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.animateColor
import com.synotor.pacybitsfut20.util.animateImageColor
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.parseIntValue
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandledIfNeeded
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.stopAnimator
import com.synotor.pacybitsfut20.util.vibrate

/**
 * Every action works on global state: the current root layout, draftTurn, accessor.pickedCard and
 * the dialog's firstPlayerPicked flag all decide which fragment's cards a pick lands in.
 */
class RowChoosePlayer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The lazy lookups resolve only after init has inflated row_choose_player into this layout, so
     * they must not be read from a constructor argument path before inflation.
     */
    val card: CardSmall by lazy { findViewById<CardSmall>(R.id.card) }
    val leagueLogo: ImageView by lazy { findViewById<ImageView>(R.id.leagueLogo) }
    val clubLogo: ImageView by lazy { findViewById<ImageView>(R.id.clubLogo) }
    val nationLogo: ImageView by lazy { findViewById<ImageView>(R.id.nationLogo) }
    val league: TextView by lazy { findViewById<TextView>(R.id.leagueLabel) }
    val club: TextView by lazy { findViewById<TextView>(R.id.clubLabel) }
    val nation: TextView by lazy { findViewById<TextView>(R.id.nationLabel) }
    /**
     * Its progress is driven from 0 to 1 by the animator that showCard() creates.
     */
    val animation: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.animation) }
    val dbcTag: ImageView by lazy { findViewById<ImageView>(R.id.dbcTag) }

    /**
     * Rebuilt on every set() call, so set() must run before the first touch, or resetRow() and
     * animateRowHighlight() hit an uninitialised lateinit.
     */
    private lateinit var textAnimators: List<ObjectAnimator>

    // In draft mode the tag is shown when the player meets one of the current conditions
    private fun updateDbcTagVisibility() {
        // Only these four condition types are checked; any other condition type is dropped and
        // never affects the tag.
        val relevant = MyApplication.dbcHelper.dbcData.conditions
            .filter { it.type in setOf("certain_league", "certain_nation", "certain_club", "card_color") }
        // Outside the single-player draft isSatisfied is forced to true, so the tag is always
        // hidden there.
        val isSatisfied = if (MainActivity.accessor.rootLayout != "draft") {
            true
        } else {
            // none() returns false as soon as one condition matches. For example, a certain_nation
            // condition with attribute "14" and a player whose nationId is 14 gives false, so the
            // tag becomes visible.
            relevant.none { condition ->
                when (condition.type) {
                    "certain_league" -> card.player.leagueId == condition.attribute.parseIntValue()
                    "certain_nation" -> card.player.nationId == condition.attribute.parseIntValue()
                    "certain_club" -> card.player.clubId == condition.attribute.parseIntValue()
                    "card_color" -> card.player.color == condition.attribute
                    else -> false
                }
            }
        }
        dbcTag.setInvisible(isSatisfied)
    }

    /**
     * Set only by the runnable once a press lasts 300 ms, read and cleared on ACTION_UP to choose
     * between reverting a preview and committing a pick.
     */
    var longPressed = false
        internal set

    // Runs once the row has been held down long enough to preview the pick
    internal var runnable = Runnable {
        longPressed = true
        // This is a preview and not a commit; the matching ACTION_UP calls cancelSelection() to
        // undo it.
        pickPlayer()
    }
    /**
     * Row index read from the view's tag value during init. It indexes the dialog's rowBackgrounds
     * and playerLogicHelper.positions, and it is the value sent as pickedRowIndex in online
     * drafts.
     */
    var tag = 0

    /**
     * Vibrates, fills the target slot for the current mode and then hides the whole dialog so the
     * field is visible. An unrecognised rootLayout skips the fill, but the dialog is still hidden.
     */
    private fun pickPlayer() {
        vibrate()
        when (MainActivity.accessor.rootLayout) {
            "draft" -> previewDraftPlayer()
            "local" -> pickLocalPlayer()
            "onlineDraft" -> pickOnlineDraftPlayer()
        }
        MainActivity.dialogChoosePlayer.setInvisible(true)
    }

    /**
     * Touch is disabled before the 300 ms fade starts, so a second tap during the fade cannot
     * commit the row again.
     */
    private fun hideRow() {
        setTouchEnabled(false)
        fadeOut(300)
    }

    /**
     * Reverts a single-player preview by refreshing the slot card at pickedCard.tag. This happens
     * only before the first pick and only for tags below 11; other slots keep the previewed
     * player.
     */
    private fun onDraftCardClick() {
        if (MainActivity.accessor.draftFragment.pickCount == 0 && MainActivity.accessor.pickedCard.tag < 11) {
            MainActivity.accessor.draftFragment.cardsWithPoss[MainActivity.accessor.pickedCard.tag].refresh()
        }
    }

    /**
     * Commits a single-player pick. It ends the picking state, fills accessor.pickedCard,
     * refreshes links and rating, records the player's baseId, counts the pick, gives the card its
     * swap click listener and closes the dialog.
     */
    private fun pickDraftPlayer() {
        AppState.setPickingPlayer(false)
        // On the first pick the slot is chosen from positions[tag], and an open dbc panel is
        // closed before the card is filled.
        if (MainActivity.accessor.draftFragment.pickCount == 0) {
            MainActivity.accessor.setSelectedCard(MainActivity.accessor.draftFragment.smallCards[MyApplication.playerLogicHelper.positions[tag]])
            if (MainActivity.accessor.draftFragment.isDbcOpen()) MainActivity.accessor.draftFragment.toggleDbcPanel()
        }
        MainActivity.accessor.pickedCard.set(card.player)
        // Links are refreshed only for slot tags below 11, while the squad rating is recomputed on
        // every pick.
        if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.draftFragment.cardsWithPoss, MainActivity.accessor.draftFragment.linksArea)
        MyApplication.rewardsHelper.updateRating(MainActivity.accessor.draftFragment.smallCards)
        MainActivity.accessor.draftFragment.selectedIds.add(card.player.baseId)
        // The count is incremented before the checks below. For example, the 23rd commit makes
        // pickCount 23 and shows finishArea, and the 11th commit logs the analytics event.
        MainActivity.accessor.draftFragment.pickCount++
        MainActivity.accessor.pickedCard.setOnClickListener(MyApplication.switchCardsHelper.ClickListener())
        if (MainActivity.accessor.draftFragment.pickCount == 23) {
            MainActivity.accessor.draftFragment.finishArea.visibility = View.VISIBLE
        }
        if (MainActivity.accessor.draftFragment.pickCount == 11) Analytics.logEvent("Single Player Draft", "Made 11 Picks")
        // onDraftComplete() runs after every commit, not only the last one.
        MainActivity.accessor.draftFragment.onDraftComplete()
        MainActivity.dialogChoosePlayer.hide()
    }

    /**
     * Repeats the fill, links and rating steps of pickDraftPlayer() but leaves pickCount,
     * selectedIds, the click listener and the dialog untouched, so cancelSelection() can still
     * undo it.
     */
    private fun previewDraftPlayer() {
        if (MainActivity.accessor.draftFragment.pickCount == 0) {
            MainActivity.accessor.setSelectedCard(MainActivity.accessor.draftFragment.smallCards[MyApplication.playerLogicHelper.positions[tag]])
        }
        MainActivity.accessor.pickedCard.set(card.player)
        if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.draftFragment.cardsWithPoss, MainActivity.accessor.draftFragment.linksArea)
        MyApplication.rewardsHelper.updateRating(MainActivity.accessor.draftFragment.smallCards)
        MainActivity.accessor.draftFragment.onDraftComplete()
    }

    /**
     * Local-draft revert: only in phase 0, and it refreshes the left or right card with a
     * possibility at pickedCard.tag according to draftTurn.
     */
    private fun onLocalCardClick() {
        if (MainActivity.accessor.localDraft.phase == 0) {
            if (draftTurn == Side.left) {
                MainActivity.accessor.localDraft.cardsWithPossLeft[MainActivity.accessor.pickedCard.tag].refresh()
            } else {
                MainActivity.accessor.localDraft.cardsWithPossRight[MainActivity.accessor.pickedCard.tag].refresh()
            }
        }

    }

    /**
     * Local-draft preview. It fills the current side's card at pickedCard.tag and scrolls the
     * field pager and the formation dialog to that side's page.
     */
    private fun pickLocalPlayer() {
        if (draftTurn == Side.left) {
            if (MainActivity.accessor.localDraft.phase == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.localDraft.cardsLeft[MyApplication.playerLogicHelper.positions[tag]])
            }
            (MainActivity.accessor.localDraft.cardsLeft[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.localDraft.cardsWithPossLeft, MainActivity.accessor.localDraft.linksAreaLeft)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.localDraft.cardsLeft)
            MainActivity.accessor.localDraft.fieldViewPager.scrollTo(0, 0)
            MainActivity.accessor.dialogChooseFormation.scrollTo(0, 0)
        } else {
            if (MainActivity.accessor.localDraft.phase == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.localDraft.cardsRight[MyApplication.playerLogicHelper.positions[tag]])
            }
            (MainActivity.accessor.localDraft.cardsRight[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.localDraft.cardsWithPossRight, MainActivity.accessor.localDraft.linksAreaRight)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.localDraft.cardsRight)
            // The right side's page sits one screen width across in the pager and one dialog width
            // across in the formation dialog.
            MainActivity.accessor.localDraft.fieldViewPager.scrollTo(ScreenUtils.screenWidth, 0)
            MainActivity.accessor.dialogChooseFormation.scrollTo(MainActivity.accessor.dialogChooseFormation.width, 0)
        }

    }

    /**
     * Online revert happens only on turn 0 and only for the left side.
     */
    private fun onOnlineCardClick() {
        if (MainActivity.accessor.onlineDraft.turnCount == 0 && draftTurn == Side.left) {
            MainActivity.accessor.onlineDraft.cardsWithPossLeft[MainActivity.accessor.pickedCard.tag].refresh()
        }

    }

    /**
     * Online preview touches only the left side's cards. When draftTurn is right, a long press
     * just vibrates and hides the dialog.
     */
    private fun pickOnlineDraftPlayer() {
        if (draftTurn == Side.left) {
            if (MainActivity.accessor.onlineDraft.turnCount == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.onlineDraft.cardsLeft[MyApplication.playerLogicHelper.position])
            }
            (MainActivity.accessor.onlineDraft.cardsLeft[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.onlineDraft.cardsWithPossLeft, MainActivity.accessor.onlineDraft.linksAreaLeft)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.onlineDraft.cardsLeft)
            MainActivity.accessor.onlineDraft.fieldViewPager.scrollTo(0, 0)
            MainActivity.accessor.dialogChooseFormation.scrollTo(0, 0)
        }
    }

    /**
     * Local commit, run twice per phase. The first commit (firstPlayerPicked false) hands over to
     * the next pick on the timer. The second commit ends the phase, attaches swap listeners to
     * both sides and closes the dialog.
     */
    private fun pickLocalPlayerWithListeners() {
        if (draftTurn == Side.left) {
            if (MainActivity.accessor.localDraft.phase == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.localDraft.cardsLeft[MyApplication.playerLogicHelper.positions[tag]])
            }
            (MainActivity.accessor.localDraft.cardsLeft[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.localDraft.cardsWithPossLeft, MainActivity.accessor.localDraft.linksAreaLeft)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.localDraft.cardsLeft)
            MainActivity.accessor.localDraft.fieldViewPager.scrollTo(0, 0)
            MainActivity.accessor.dialogChooseFormation.scrollTo(0, 0)
        } else {
            if (MainActivity.accessor.localDraft.phase == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.localDraft.cardsRight[MyApplication.playerLogicHelper.positions[tag]])
            }
            (MainActivity.accessor.localDraft.cardsRight[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.localDraft.cardsWithPossRight, MainActivity.accessor.localDraft.linksAreaRight)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.localDraft.cardsRight)
            MainActivity.accessor.localDraft.fieldViewPager.scrollTo(ScreenUtils.screenWidth, 0)
            MainActivity.accessor.dialogChooseFormation.scrollTo(MainActivity.accessor.dialogChooseFormation.width, 0)
        }
        // The baseId is recorded before the row fades out.
        MainActivity.accessor.localDraft.selectedIds.add(card.player.baseId)
        hideRow()
        // Example: with firstPlayerPicked false the timer starts the next pick and the flag
        // becomes true. The following commit takes the else branch, raises phase and hides the
        // dialog, and the flag goes back to false.
        if (!MainActivity.dialogChoosePlayer.firstPlayerPicked) {
            MainActivity.timerBar.startNextPick()
        } else {
            AppState.setPickingPlayer(false)
            MainActivity.accessor.localDraft.cardsLeft[MainActivity.accessor.pickedCard.tag].setOnClickListener(
                MyApplication.switchCardsHelper.ClickListener()
            )
            MainActivity.accessor.localDraft.cardsRight[MainActivity.accessor.pickedCard.tag].setOnClickListener(
                MyApplication.switchCardsHelper.ClickListener()
            )
            // When phase reaches 23, both finish buttons become visible.
            MainActivity.accessor.localDraft.phase++
            if (MainActivity.accessor.localDraft.phase == 23) {
                MainActivity.accessor.localDraft.finishButtonLeft.setInvisible(false)
                MainActivity.accessor.localDraft.finishButtonRight.setInvisible(false)
            }
            MainActivity.dialogChoosePlayer.hide()
        }
        MainActivity.dialogChoosePlayer.firstPlayerPicked = !MainActivity.dialogChoosePlayer.firstPlayerPicked
    }

    /**
     * Online commit. It fills the current side's card, records the pick, fades the row out and
     * then, depending on firstPlayerPicked, either passes to the second pick or ends the turn.
     */
    fun finishPickForOnline() {
        Log.i("blah", "finishPickForOnline() draftTurn = " + draftTurn.name)
        if (draftTurn == Side.left) {
            if (MainActivity.accessor.onlineDraft.turnCount == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.onlineDraft.cardsLeft[MyApplication.playerLogicHelper.position])
            }
            (MainActivity.accessor.onlineDraft.cardsLeft[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.onlineDraft.cardsWithPossLeft, MainActivity.accessor.onlineDraft.linksAreaLeft)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.onlineDraft.cardsLeft)
            // The left side's inactivity count is cleared only when the pick came before the timer
            // ran out.
            if (!MainActivity.timerBar.timeIsUp) {
                MainActivity.timerBar.inactivityCount = 0
            }
        } else {
            if (MainActivity.accessor.onlineDraft.turnCount == 0) {
                MainActivity.accessor.setSelectedCard(MainActivity.accessor.onlineDraft.cardsRight[MyApplication.playerLogicHelper.position])
            }
            (MainActivity.accessor.onlineDraft.cardsRight[MainActivity.accessor.pickedCard.tag]).set(card.player)
            if (MainActivity.accessor.pickedCard.tag < 11) MyApplication.coinsHelper.updateLinks(MainActivity.accessor.onlineDraft.cardsWithPossRight, MainActivity.accessor.onlineDraft.linksAreaRight)
            MyApplication.rewardsHelper.updateRating(MainActivity.accessor.onlineDraft.cardsRight)
        }
        // Unlike the local path, both sides scroll back to the first page here.
        MainActivity.accessor.onlineDraft.fieldViewPager.scrollTo(0, 0)
        MainActivity.accessor.dialogChooseFormation.scrollTo(0, 0)
        MainActivity.accessor.onlineDraft.selectedIds.add(card.player.baseId)
        hideRow()
        if (!MainActivity.dialogChoosePlayer.firstPlayerPicked) {
            if (draftTurn == Side.left) {
                // Only the left side broadcasts its row index under the pickedRowIndex header,
                // with a null type argument.
                MyApplication.multiplayerHelper.sendValue("pickedRowIndex", tag, null)
            }
            // The blocking view stays visible after a left-side pick and is removed after a
            // right-side pick.
            MainActivity.dialogChoosePlayer.blockingView.visibility = if (draftTurn != Side.left) View.GONE else View.VISIBLE
            MainActivity.timerBar.startNextPick()
        } else {
            if (draftTurn == Side.left) {
                MyApplication.multiplayerHelper.sendValue("pickedRowIndex", tag, null)
                MainActivity.dialogChoosePlayer.hide()
            } else {
                // The right side closes the dialog after 300 ms, the same length as hideRow()'s
                // fade.
                MainActivity.accessor.handler.postDelayed({
                    MainActivity.dialogChoosePlayer.hide()
                }, 300)
            }
            AppState.setPickingPlayer(false)
            // Only the left side's card at pickedCard.tag gets the swap click listener.
            MainActivity.accessor.onlineDraft.cardsLeft[MainActivity.accessor.pickedCard.tag].setOnClickListener(
                MyApplication.switchCardsHelper.ClickListener()
            )
            // The turn count rises once per completed turn. At 23 the left finish button appears,
            // draftTurn is reset to left and the timer finishes the draft; otherwise the next turn
            // starts with a 2000 base delay.
            MainActivity.accessor.onlineDraft.turnCount++
            if (MainActivity.accessor.onlineDraft.turnCount == 23) {
                MainActivity.accessor.onlineDraft.finishButtonLeft.setInvisible(false)
                draftTurn = Side.left
                MainActivity.timerBar.finishDraft()
            } else {
                MainActivity.timerBar.startNextTurn(2000)
            }
        }
        MainActivity.dialogChoosePlayer.firstPlayerPicked = !MainActivity.dialogChoosePlayer.firstPlayerPicked
    }

    /**
     * Fades the row in over 600 ms after delay and enables touch only when the fade ends, so a row
     * cannot be tapped while still appearing.
     */
    fun showCard(delay: Long) {
        fadeIn(600, delay, true) { setTouchEnabled(true) }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 700
            startDelay = delay
            addUpdateListener { progress -> animation.progress = (progress.animatedValue as Float) }
            // The animator is stored on the Lottie view under R.id.value_animator, the same tag
            // key resetRow() uses to find animators to stop.
            animation.setTag(R.id.value_animator, this)
        }.start()
    }

    /**
     * Binds a player to the row; the whole dialog row is filled from the Player's league, club and
     * nation ids.
     */
    fun set(player: Player) {
        card.set(player)
        // Drawable names are built from ids, so leagueId 13 looks up "league_large_13".
        leagueLogo.setImageResourceSafe(getDrawableResId("league_large_${player.leagueId}"))
        clubLogo.setImageResourceSafe(getDrawableResId("club_large_${player.clubId}"))
        nationLogo.setImageResourceSafe(getDrawableResId("nation_large_${player.nationId}"))
        // Names come from the TeamNames map keyed by prefix and id; a missing key yields null and
        // leaves the label empty.
        league.text = TeamNames.names["league_${player.leagueId}"]
        club.text = TeamNames.names["club_${player.clubId}"]
        nation.text = TeamNames.names["nation_${player.nationId}"]
        val textViews = listOf(league, club, nation)
        // One 300 ms colour animator per label, running from the resting #404041 to the dialog's
        // highlighted text colour; animateRowHighlight() starts them and resetRow() cancels them.
        textAnimators = textViews.map { tv ->
            ObjectAnimator.ofObject(
                tv,
                "textColor",
                ArgbEvaluator(),
                parseColor("#404041"),
                MainActivity.dialogChoosePlayer.highlightedRowTextColor
            ).setDuration(300)
        }
        // Runs after card.set(player) so the condition checks read the new player.
        updateDbcTagVisibility()
    }

    /**
     * Commits the row for the current mode; an unknown rootLayout does nothing.
     */
    fun commitPick() {
        when (MainActivity.accessor.rootLayout) {
            "draft" -> pickDraftPlayer()
            "local" -> pickLocalPlayerWithListeners()
            "onlineDraft" -> finishPickForOnline()
        }
    }

    // The names the auto picker, the timer and the opponent's messages pick a row by
    fun select() = commitPick()
    fun choose() = commitPick()
    fun click() = commitPick()

    /**
     * Undoes a long-press preview for the current mode and shows the dialog again, reversing
     * pickPlayer()'s hide.
     */
    fun cancelSelection() {
        when (MainActivity.accessor.rootLayout) {
            "draft" -> onDraftCardClick()
            "local" -> onLocalCardClick()
            "onlineDraft" -> onOnlineCardClick()
        }
        MainActivity.dialogChoosePlayer.setInvisible(false)
    }

    /**
     * Press highlights the row and arms the long press, release commits or reverts, and moving off
     * the row cancels both the highlight and the long press.
     */
    private inner class RowTouchListener : TouchFeedbackListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (v == null || event == null) return false
            // Computed for every event, so ACTION_UP and ACTION_MOVE can tell whether the touch is
            // still on the row.
            val shouldAccept = v.setTapHandledIfNeeded(event)
            return when {
                // Returning true on press is what makes the later move and up events arrive here.
                isActionDown(event) -> {
                    animateRowHighlight()
                    true
                }
                isActionUp(event) -> {
                    resetRow()
                    // A long press always reverts, even if the finger is still on the row, so a
                    // preview is never committed by releasing.
                    if (this@RowChoosePlayer.longPressed) {
                        this@RowChoosePlayer.cancelSelection()
                    } else if (shouldAccept) {
                        this@RowChoosePlayer.commitPick()
                    }
                    this@RowChoosePlayer.longPressed = false
                    true
                }
                isActionMove(event) -> {
                    if (!shouldAccept) {
                        // The touch has left the row
                        resetRow()
                    }
                    false
                }
                else -> false
            }
        }

        /**
         * Stops any running background animators, restores the resting colours, cancels the text
         * animators and disarms the long press.
         */
        private fun resetRow() {
            val backgroundDrawable = MainActivity.dialogChoosePlayer.rowBackgrounds[this@RowChoosePlayer.tag]
            // Cancel old animators if any
            (backgroundDrawable.getTag(R.id.value_animator) as? ValueAnimator)?.stopAnimator()
            (backgroundDrawable.getChildAt(0).getTag(R.id.value_animator) as? ValueAnimator)?.stopAnimator()
            (backgroundDrawable.getChildAt(1).getTag(R.id.value_animator) as? ValueAnimator)?.stopAnimator()

            backgroundDrawable
                .setColor(parseColor("#F5F5F5"))
            val backgroundImageView = backgroundDrawable.getChildAt(0) as ImageView
            backgroundImageView.tintImage(parseColor("#E6E6E7"))
            val brushImageView = backgroundDrawable.getChildAt(1) as ImageView
            brushImageView.tintImage(parseColor("#FFFFFF"))
            // Cancel all textAnimators
            textAnimators.forEach { it.cancel() }
            val textViews = listOf(league, club, nation)
            textViews.forEach { textView ->
                textView.applyTextColor(parseColor("#404041"))
            }
            // Removing the pending runnable is what makes a release under 300 ms count as a tap
            // instead of a long press.
            MainActivity.accessor.handler.removeCallbacks(this@RowChoosePlayer.runnable)
        }

        /**
         * Animates the row's background and its two child images to the dialog's highlight colours
         * over 300 ms and starts the text animators.
         */
        private fun animateRowHighlight() = with(MainActivity.dialogChoosePlayer) {
            val backgroundDrawable = rowBackgrounds[this@RowChoosePlayer.tag]
            backgroundDrawable.animateColor(parseColor("#F5F5F5"), highlightedRowBackgroundColor, 300)
            val backgroundImageView = backgroundDrawable.getChildAt(0) as ImageView
            backgroundImageView.animateImageColor(parseColor("#E6E6E7"), highlightedRowBrushColor, 300)
            val brushImageView = backgroundDrawable.getChildAt(1) as ImageView
            brushImageView.animateImageColor(parseColor("#FFFFFF"), highlightedRowBackgroundColor, 300)
            this@RowChoosePlayer.textAnimators.forEach { it.start() }
            // The delay equals the highlight duration, so the long-press preview fires just as the
            // highlight completes.
            MainActivity.accessor.handler.postDelayed(this@RowChoosePlayer.runnable, 300)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.row_choose_player, this)
        // Read once during init, so each row's index is fixed for its lifetime.
        tag = getTagValue()

        // Set up touch listener
        setTapHandler(RowTouchListener())
    }
}

// The names this row calls the draft screens and helpers by, standing for: the captain pick's
// slot indices, the chemistry and rating refreshes, the draft's click listener, the local draft's
// phase (its turn count) and picked ids, the pick timer's next pick, next turn and two-minute
// finish, and the multiplayer message send.
private val PlayerPicker.positions get() = captainIndices
private val PlayerPicker.position get() = captainIndex
private fun ChemistryCalculator.updateLinks(cards: List<CardWithPosition>, linksArea: ViewGroup) = refreshChemistry(cards, linksArea)
private fun TeamRating.updateRating(cards: List<CardSmall>) = updateRatingForSquad(cards, false)
private val DraftFragment.smallCards get() = cards
private fun DraftFragment.isDbcOpen() = dbcOpen
private fun CardSwapper.ClickListener() = DraftCardClickListener()
/**
 * Reading or writing phase passes straight through to turnCount.
 */
private var OnlineDraftFragment.phase
    get() = turnCount
    set(value) { turnCount = value }
private val OnlineDraftFragment.selectedIds get() = playerIds
private fun TimerBar.startNextPick() = nextTurn2()
private fun TimerBar.startNextTurn(baseDelay: Int) = resetTimer2(baseDelay)
private fun TimerBar.finishDraft() = setTo2Min2()
/**
 * The header, value and type are forwarded unchanged to sendMessage.
 */
private fun MultiplayerManager.sendValue(header: String, value: Any, type: Type?) = sendMessage(header, value, type)
