/*
 * Lists the weekly objectives held by AppComponents.woHelper, using one layout for
 * draft-of-the-week, one for pack-of-the-week and a shorter one for all other objectives.
 * ObjectiveViewHolder.setObjective fills text, progress, colours and the main reward. It then
 * shows exactly one of three buttons according to the claimed and complete state, and fills either
 * the draft condition slots or the pack requirement rows according to the objective id. The
 * take-me-there and claim-rewards buttons share one touch handler: it dims and shrinks a button
 * while it is pressed and fires a click only on a release inside it, and never while the list is
 * scrolling. The click acts on the objective from the holder's latest bind.
 */
package com.synotor.pacybitsfut20.adapters.recyclerAdapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CustomPackCover
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.fragments.WeeklyObjectivesFragment
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.formatCompact
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setProgressColor
import com.synotor.pacybitsfut20.util.setSize
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.hitTest
import java.util.Locale

/**
 * Every cell is this width, and each cell's height is derived from it. It defaults to the screen
 * width.
 */
class WeeklyObjectivesRecyclerAdapter(private val width: Int = ScreenUtils.screenWidth) :
    RecyclerView.Adapter<WeeklyObjectivesRecyclerAdapter.ObjectiveViewHolder>() {
    override fun getItemCount(): Int {
        return AppComponents.woHelper.objectives.size
    }

    /**
     * The numbers returned here must match the cases in onCreateViewHolder: 0 selects the draft
     * layout, 1 the pack layout and 2 the generic layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when ((AppComponents.woHelper.objectives[position] as WeeklyObjective).id) {
            WeeklyObjective.ObjectiveType.draftOfTheWeek -> 0
            WeeklyObjective.ObjectiveType.packOfTheWeek -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: ObjectiveViewHolder, position: Int) {
        holder.setObjective(AppComponents.woHelper.objectives[position] as WeeklyObjective)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectiveViewHolder {
        return when (viewType) {
            0 -> {
                // Draft and pack cells share the height ratio 0.663373: at a width of 1080 this
                // gives 716.44, so the cell is 716 px tall.
                ObjectiveViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.cell_weekly_objectives_draft,
                        parent,
                        false
                    ).setSize(
                        width,
                        (width * 0.663373).toInt()
                    )
                )
            }
            1 -> {
                ObjectiveViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.cell_weekly_objectives_pack,
                        parent,
                        false
                    ).setSize(width, (width * 0.663373).toInt())
                )
            }
            else -> {
                // Generic cells are shorter at 0.483651 of the width: at 1080 this gives 522.34,
                // so the cell is 522 px tall.
                ObjectiveViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.cell_weekly_objectives,
                        parent,
                        false
                    ).setSize(width, (width * 0.483651).toInt())
                )
            }
        }
    }

    class ObjectiveViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val border: RoundedView = rootView.findViewById(R.id.border)
        private val topGradient: GradientView = rootView.findViewById(R.id.topGradient)
        /**
         * Nullable because findViewById returns null when the inflated layout has no view with
         * this id; the safe call in setObjective then skips the gradient.
         */
        private val bottomGradient: GradientView? = rootView.findViewById(R.id.bottomGradient)
        private val nameText: TextView = rootView.findViewById(R.id.name)
        private val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
        private val progressText: TextView = rootView.findViewById(R.id.progressTextView)
        private val descriptionText: TextView = rootView.findViewById(R.id.description)
        private val takeMeThereButton: RoundedView = rootView.findViewById(R.id.takeMeThereButton)
        private val completedButton: View = rootView.findViewById(R.id.completedButton)
        private val claimRewardsButton: View = rootView.findViewById(R.id.claimRewardsButton)
        private val coinsText: TextView = rootView.findViewById(R.id.coins)
        private val tokensText: TextView = rootView.findViewById(R.id.tokens)
        private val checkmark: View = rootView.findViewById(R.id.checkmark)

        private val mainRewardOutline: ImageView = rootView.findViewById(R.id.mainRewardOutline)
        private val mainRewardCard: CardSmall = rootView.findViewById(R.id.mainRewardCard)
        private val mainRewardPackCover: CustomPackCover = rootView.findViewById(R.id.mainRewardPackCover)
        private val mainRewardText: TextView = rootView.findViewById(R.id.mainRewardTextView)
        private val mainRewardAmountBubble: View = rootView.findViewById(R.id.mainRewardAmountBubble)
        private val mainRewardAmountLabel: TextView = rootView.findViewById(R.id.mainRewardAmountLabel)

        // For draft-of-the-week objective: 6 condition slots
        private val conditionBubbles: List<ImageView?> = (1..6).map { rootView.findViewById<ImageView>("conditionBubble$it".getIdResourceId()) }
        /**
         * Ids are resolved from the names conditionIcon1 to conditionIcon6 through
         * getIdResourceId. An entry is null when the inflated layout lacks that view, which is why
         * every use goes through a safe call.
         */
        private val conditionIcons: List<ImageView?> = (1..6).map { rootView.findViewById<ImageView>("conditionIcon$it".getIdResourceId()) }
        private val conditionDescriptions: List<TextView?> = (1..6).map { rootView.findViewById<TextView>("conditionDescription$it".getIdResourceId()) }

        // For pack-of-the-week objective: 3 requirement rows
        private val rewardRows: List<View?> = (1..3).map { rootView.findViewById<View>("condition$it".getIdResourceId()) }
        /**
         * These resolve the same conditionDescription1 to conditionDescription3 ids as the first
         * three entries of conditionDescriptions, so in a layout that has both they are the same
         * views.
         */
        private val rewardDescriptions: List<TextView?> = (1..3).map { rootView.findViewById<TextView>("conditionDescription$it".getIdResourceId()) }

        /**
         * Holds an empty WeeklyObjective until the first setObjective call. handleButtonClick
         * reads this field, so a click acts on the objective from the latest bind.
         */
        private var objective = WeeklyObjective()

        init {
            setupTouchListeners()
        }

        private fun bindMainReward() {
            val reward = objective.mainReward
            // The amount bubble appears only when the reward amount is 2 or more, as with the
            // duplicate badges.
            mainRewardAmountBubble.setInvisible(reward.getAmount() <= 1)
            mainRewardAmountLabel.text = reward.getAmount().toString()
            mainRewardText.text = reward.getTitle(false).uppercase(Locale.getDefault())
            // Long titles drop the words " PACK", " PICK" and " CARD": for example "GOLD PLAYER
            // PICK" has 16 characters and becomes "GOLD PLAYER". A title without these words stays
            // as long as it was.
            if (mainRewardText.text.length > 15) {
                mainRewardText.text =
                    mainRewardText.text.toString().replace(" PACK", "").replace(" PICK", "")
                        .replace(" CARD", "")
            }
            // The pack cover is the default. Only a player reward whose player is found switches
            // the cell to the card, and this reset runs first so a recycled cell does not keep
            // showing a card.
            mainRewardCard.setInvisible(true)
            mainRewardPackCover.setInvisible(false)
            if (reward.type == RewardItem.RewardType.playerId) {
                val player = Player.findByIdOrNew(reward.playerId)
                // When no stored player is found, the cover is cleared and shows a small
                // background drawable whose name is built from the reward's playerColor plus
                // "_small".
                if (player.isEmpty) {
                    mainRewardPackCover.resetViews()
                    mainRewardPackCover.backgroundImage.setImageOrLoad("${reward.playerColor}_small".getDrawableResId())
                } else {
                    mainRewardCard.setInvisible(false)
                    mainRewardPackCover.setInvisible(true)
                    mainRewardCard.set(player)
                }
            } else {
                reward.showOn(mainRewardPackCover)
            }
        }

        /**
         * Bind draft-of-the-week objective: display up to 6 condition slots,
         * skipping "players" conditions.
         */
        private fun bindDraftConditions() {
            // "players" conditions are removed before indexing, so slot i shows the i-th remaining
            // condition; any conditions beyond the sixth are not shown.
            val conditions = objective.draftConditions.filter { it.type != "players" }

            // All six slots are visited on every bind so that slots left over from a longer
            // condition list in a recycled cell are hidden.
            for (i in 0 until 6) {
                if (i >= conditions.size) {
                    listOf(
                        conditionBubbles[i],
                        conditionIcons[i],
                        conditionDescriptions[i]
                    ).forEach { it?.setInvisible(true) }
                    continue
                }
                listOf(
                    conditionBubbles[i],
                    conditionIcons[i],
                    conditionDescriptions[i]
                ).forEach { it?.setInvisible(false) }
                val condition = conditions[i]
                // League, nation, club and card-colour conditions draw their icon as the
                // full-opacity bubble and clear the inner icon. Any other type shows a faint plain
                // circle with its icon drawn inside.
                if (condition.type in setOf("certain_league", "certain_nation", "certain_club", "card_color")) {
                    conditionBubbles[i]?.alpha = 1f
                    conditionBubbles[i]?.setImageOrLoad(condition.iconRes)
                    conditionIcons[i]?.setImageOrLoad(0)
                } else {
                    conditionBubbles[i]?.alpha = 0.15f
                    conditionBubbles[i]?.setImageResourceSafe(R.drawable.circle)
                    conditionIcons[i]?.setImageOrLoad(condition.iconRes)
                }
                conditionDescriptions[i]?.text = condition.subtitle
            }
        }

        /**
         * Bind pack-of-the-week objective: display up to 3 requirement rows
         */
        private fun bindPackRewards() {
            // Every row and description starts hidden and is shown again only for an existing
            // requirement, so a recycled cell drops extra rows from its previous bind.
            rewardRows.forEach { it?.setInvisible(true) }
            rewardDescriptions.forEach { it?.setInvisible(true) }

            objective.packConditions.forEachIndexed { index, req ->
                rewardDescriptions[index]?.setInvisible(false)
                rewardDescriptions[index]?.text = req.getDescription()
                // The pack layout must provide these rows; the !! throws if the row view is
                // missing.
                val row = rewardRows[index]!!
                row.setInvisible(false)
                (row.childAt(7) as TextView).text = req.minCount.toString()
                (row.childAt(5) as ImageView).setImageOrLoad(req.getPrimaryIconResId())
                (row.childAt(3) as ImageView).setImageOrLoad(req.getSecondaryIconResId())
                // Child 1 of the row is the view whose constraints change with the requirement's
                // subtype.
                val textLayoutParams = row.childAt(1).layoutParams as ConstraintLayout.LayoutParams

                // An empty subtype hides children 0, 2 and 3. Both constraints are written in both branches
                // because recycled rows keep the previous bind's values.
                if (req.type2 == "") {
                    listOf(row.childAt(0), row.childAt(2), row.childAt(3)).forEach {
                        it.setInvisible(true)
                    }
                    // 0 is ConstraintLayout's PARENT_ID, so tying both edges to the parent centres
                    // the text when the subtype views are hidden.
                    textLayoutParams.leftToLeft = 0
                    textLayoutParams.rightToRight = 0
                } else {
                    listOf(row.childAt(0), row.childAt(2), row.childAt(3)).forEach {
                        it.setInvisible(false)
                    }
                    textLayoutParams.leftToLeft = 0
                    // -1 is ConstraintLayout's UNSET, which drops the right constraint so the text
                    // stays tied only to the parent's left edge.
                    textLayoutParams.rightToRight = -1
                }
                // Changed LayoutParams only take effect after a layout pass, so one is requested
                // here.
                row.childAt(1).requestLayout()
            }
        }

        /**
         * Runs once from init. The same handler object serves both buttons and tells them apart in
         * handleButtonClick.
         */
        private fun setupTouchListeners() {
            listOf<View>(takeMeThereButton, claimRewardsButton).forEach { button ->
                button.setTapHandler(object : TouchFeedbackListener {
                    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                        if (view == null || event == null) return false
                        val isInside = view.hitTest(event)
                        // An is_animating tag that is missing or not a Boolean counts as false;
                        // while it is true, the press and restore animations are skipped.
                        val isAnimating = view.getTag(R.id.is_animating) as? Boolean ?: false

                        // Pressed: shrink and dim the button
                        if (event.isActionDown() || (event.isActionMove() && isInside)) {
                            if (!isAnimating) {
                                view.fadeTo(0.7f, 70L)
                                view.scalePop(0.95f, 70)
                            }
                            // Returning true consumes the down and move events, so the view keeps
                            // getting the events that follow, including the release.
                            return true
                        }

                        // Released: restore the button and handle the click if still inside
                        if (event.isActionUp() || event.isActionCancel()) {
                            view.fadeIn(70)
                            view.scalePop(1.0f, 70)
                            // A click fires only on release inside the button and only while
                            // WeeklyObjectivesFragment.isScrolling() is false. A cancel
                            // restores the look without clicking.
                            if (isInside && !event.isActionCancel() && !WeeklyObjectivesFragment.isScrolling()) {
                                ClickSoundPlayer.playClickSound()
                                HapticHelper.vibrate()
                                handleButtonClick(view)
                            }
                            return true
                        }

                        // Moved away or list scrolling: restore the button
                        if (event.isActionMove() && (WeeklyObjectivesFragment.isScrolling() || !isInside)) {
                            if (!isAnimating) {
                                view.fadeIn(70)
                                view.scalePop(1.0f, 70)
                            }
                            return true
                        }
                        // Events that no branch handles are not consumed.
                        return false
                    }
                })
            }
        }

        private fun handleButtonClick(view: View) {
            // Only takeMeThereButton and claimRewardsButton carry this handler, so any other view
            // reaching this method is the claim button.
            if (view == takeMeThereButton)
                objective.openRelatedScreen()
            else {
                // The buttons are swapped before claimReward runs, so the cell shows the completed
                // state straight away.
                completedButton.setInvisible(false)
                claimRewardsButton.setInvisible(true)
                objective.claimReward()
            }
        }

        fun setObjective(objective: WeeklyObjective) {
            this.objective = objective
            nameText.text = objective.name
            descriptionText.text = objective.getColoredDescription()
            coinsText.text = objective.coins.formatCompact()
            tokensText.text = "X${objective.tokens}"

            if (objective.isComplete()) {
                // A complete objective shows the full bar value of 1000 whatever its progress and
                // needed counts are.
                progressBar.progress = 1000
                progressText.text = "COMPLETED"
                progressBar.setProgressColor("#63B701".parseColor())
                progressText.applyTextColor("#63B701".parseColor())
            } else {
                // Multiplying before dividing keeps precision in integer maths: progress 3 of
                // needed 8 gives 3000 / 8 = 375.
                progressBar.progress = objective.progress * 1000 / objective.needed
                progressText.text = "${objective.progress}/${objective.needed} COMPLETED"
                progressBar.setProgressColor("#07F2F2".parseColor())
                progressText.applyTextColor("#07F2F2".parseColor())
            }

            // Set colors
            border.setBorderColor(objective.borderColor.parseColor())
            (checkmark.childAt(1) as RoundedView).setBorderColor(objective.borderColor.parseColor())
            mainRewardOutline.tintImage(objective.borderColor.parseColor())
            takeMeThereButton.setColor(objective.borderColor.parseColor())

            topGradient.setGradientColors(
                objective.topGradientColor1.parseColor(),
                objective.topGradientColor2.parseColor()
            )
            bottomGradient?.setGradientColors(
                objective.bottomGradientColor.parseColor(),
                "#12141D".parseColor()
            )

            // Bind main reward
            bindMainReward()

            // Set visibility
            checkmark.setInvisible(!objective.isComplete())
            // All three buttons are hidden first, then exactly one is shown. A claimed objective
            // shows the completed button even though it is also complete.
            listOf<View>(takeMeThereButton, completedButton, claimRewardsButton).forEach {
                it.setInvisible(true)
            }
            if (objective.claimed) {
                completedButton.setInvisible(false)
            } else if (objective.isComplete()) {
                claimRewardsButton.setInvisible(false)
            } else {
                takeMeThereButton.setInvisible(false)
            }

            // Bind conditions/rewards based on type
            if (objective.id == WeeklyObjective.ObjectiveType.draftOfTheWeek) {
                bindDraftConditions()
            } else if (objective.id == WeeklyObjective.ObjectiveType.packOfTheWeek) {
                bindPackRewards()
            }
        }
    }
}
