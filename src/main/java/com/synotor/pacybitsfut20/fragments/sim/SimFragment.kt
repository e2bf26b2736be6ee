/*
 * Runs the bracket screen of a single-player draft tournament, drawing from round state shared
 * through simHelper. onCreateView inflates and caches the layout once, then either resets the
 * bracket when currentRound is 0 or redraws the stage for the current round. showStage picks a
 * stage method by round; each one reveals dark placeholder logos, hides eliminated clubs and
 * animates the advancing clubs between dot views. The play button is disabled when pressed and
 * turned back on by an end listener on an animator, or by resetClubs. It either opens the match
 * screen or advances currentRound and animates the next stage.
 */
package com.synotor.pacybitsfut20.fragments.sim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication.simHelper
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setTouchListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.woHelper

class SimFragment : Fragment() {

    /**
     * Filled with dot1..dot23 as indexes 0..22: 0-7 are first-level targets, 8-15 second-level,
     * 16-19 third-level, and 20-22 are used by the final animation.
     */
    private val dots = mutableListOf<View>()
    /**
     * The 16 movable logos. Values from the stage index lists are used directly as positions here,
     * so they must lie in 0..15.
     */
    private val clubViews = mutableListOf<ImageView>()
    /**
     * 28 fixed logos: 0-15 for the first stage, 16-23 for the second and 24-27 for the third. They
     * are hidden when logos load and revealed stage by stage.
     */
    private val darkClubViews = mutableListOf<ImageView>()
    private lateinit var playButton: RoundedView
    private lateinit var exitButton: RoundedView
    private lateinit var scoreLeft: AutoResizeTextView
    private lateinit var scoreRight: AutoResizeTextView

    /**
     * Reused by every animate method. Each call overwrites them, and animSet only refers to the
     * latest set, while earlier started sets keep running.
     */
    private lateinit var animX1: ObjectAnimator
    private lateinit var animX2: ObjectAnimator
    private lateinit var animY1: ObjectAnimator
    private lateinit var animY2: ObjectAnimator
    private lateinit var animX3: ObjectAnimator
    private lateinit var animX4: ObjectAnimator
    private lateinit var scaleUp1: ObjectAnimator
    private lateinit var scaleUp2: ObjectAnimator
    private lateinit var animSet: AnimatorSet

    /**
     * Kept across onCreateView calls so club positions survive when the fragment's view is
     * recreated; onDestroyView only detaches it.
     */
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.setCurrentFragment("sim")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sim, container, false)
            findViews()
        }

        MainActivity.mainActivity.supportActionBar!!.hide()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.hide()
        MainActivity.topBar.update()

        // Round 0 starts a fresh bracket. Any other round redraws that round's stage, which
        // replays its animation.
        if (simHelper.currentRound == 0) resetScene()
        else {
            showStage()

            // Taken when the user's win count is behind the round number, or when the round is 4.
            // For example, round 3 with 2 wins marks the draft to restart. Exactly 4 wins also
            // records the tournament win in stats and analytics.
            if (simHelper.myWinCount < simHelper.currentRound || simHelper.currentRound == 4) {
                if (simHelper.myWinCount == 4) {
                    AppComponents.getStats().singlePlayerDraft.addRound()
                    Analytics.logEventDetailed("Single Player Draft", "Won Tournament")
                }

                MainActivity.draftFragment.restart = true
            }

        }

        MainActivity.loading.fadeOut()

        // Dialogs already on screen get onStart called again after the fragment view is shown.
        if (isOnScreen(MainActivity.dialogDraftSummary)) MainActivity.dialogDraftSummary.onStart()
        if (isOnScreen(AppComponents.dialogSpdChooseMode)) AppComponents.dialogSpdChooseMode.onStart()

        return rootView
    }

    /**
     * Called only when rootView is first inflated, so the three lists are filled once and keep
     * their index order.
     */
    fun findViews() {
        playButton = rootView!!.findViewById(R.id.playButton)
        exitButton = rootView!!.findViewById(R.id.exitButton)
        scoreLeft = rootView!!.findViewById(R.id.scoreLeft)
        scoreRight = rootView!!.findViewById(R.id.scoreRight)

        // Ids are looked up by name at runtime, so the layout must define dot1..dot23,
        // darkClub1..darkClub28 and club1..club16.
        for (i in 1..23) dots.add(
            rootView!!.findViewById(
                MainActivity.mainActivity.resources.getIdentifier(
                    "dot$i",
                    "id",
                    MainActivity.mainActivity.packageName
                )
            )
        )
        for (i in 1..28) darkClubViews.add(
            rootView!!.findViewById<View>(
                MainActivity.mainActivity.resources.getIdentifier(
                    "darkClub$i",
                    "id",
                    MainActivity.mainActivity.packageName
                )
            ) as ImageView
        )
        for (i in 1..16) clubViews.add(
            rootView!!.findViewById<View>(
                MainActivity.mainActivity.resources.getIdentifier(
                    "club$i",
                    "id",
                    MainActivity.mainActivity.packageName
                )
            ) as ImageView
        )

        // In round 4 the exit opens draft directly. In other rounds it shows a two-button prompt
        // whose callback opens draft.
        setTouchListener(exitButton, ScaleImageTouchListener(playSound = true) {
            if (simHelper.currentRound == 4) openFragment("draft")
            else MainActivity.promptView.show(
                title = "EXIT",
                message = "Your current progress will be lost. Are you sure you want to continue?",
                buttonText = "EXIT",
                buttonsCount = 2
            ) {
                openFragment("draft")
            }
        })
        setTouchListener(playButton, ScaleImageTouchListener(playSound = true) {
            // Disabled at once so repeated taps can't start overlapping actions. It stays off
            // until an animation end listener or resetClubs enables it.
            setTouchEnabled(playButton, false)
            // When more opponents are recorded than rounds shown, the next match is opened.
            // Otherwise the round counter goes up and the next bracket stage is animated here.
            if (simHelper.teamsPlayedAgainst.size > simHelper.currentRound) openFragment("simGame")
            else {
                simHelper.currentRound = simHelper.currentRound + 1
                showStage()
            }
        })
    }

    /**
     * A team with rating -1 gets synotor_fc_logo_small; any other rating gets the drawable named
     * from it, e.g. rating 85 gives "club_large_85". Movable logos and the first 16 dark slots
     * follow stageOneIndexes, slots 16-23 follow stageTwoIndexes, and slots 24-27 follow
     * stageThreeIndexes.
     */
    private fun loadClubLogos() {
        var rating: Int
        for (i in 0..15) {
            rating =
                simHelper.teams[simHelper.stageOneIndexes[i]].rating
            if (rating == -1) {
                clubViews[i].setImageResource(R.drawable.synotor_fc_logo_small)
                darkClubViews[i].setImageResource(R.drawable.synotor_fc_logo_small)
            } else {
                clubViews[i].setImageResource(AppUtils.getDrawableId("club_large_$rating"))
                darkClubViews[i].setImageResource(AppUtils.getDrawableId("club_large_$rating"))
            }
        }
        for (i in 0..7) {
            rating =
                simHelper.teams[simHelper.stageTwoIndexes[i]].rating
            if (rating == -1) darkClubViews[16 + i].setImageResource(R.drawable.synotor_fc_logo_small)
            else darkClubViews[16 + i].setImageResource(AppUtils.getDrawableId("club_large_$rating"))
        }
        for (i in 0..3) {
            rating =
                simHelper.teams[simHelper.stageThreeIndexes[i]].rating
            if (rating == -1) darkClubViews[24 + i].setImageResource(R.drawable.synotor_fc_logo_small)
            else darkClubViews[24 + i].setImageResource(AppUtils.getDrawableId("club_large_$rating"))
        }
        // All dark logos end hidden; the stage methods reveal them later.
        for (clubView in darkClubViews) clubView.visibility = View.INVISIBLE
    }

    private fun showStage() {
        // Rounds outside 1..4 draw nothing.
        when (simHelper.currentRound) {
            1 -> showStageOne()
            2 -> showStageTwo()
            3 -> showStageThree()
            4 -> showMatchResult()
        }
    }

    /**
     * Clubs in stage one but not stage two are hidden. Each advancing club gets its own animation
     * set, so all of them run at once.
     */
    private fun showStageOne() {
        for (i in 0..15) darkClubViews[i].visibility = View.VISIBLE
        for (index in simHelper.stageOneIndexes)
            if (!simHelper.stageTwoIndexes.contains(index))
                clubViews[index].visibility = View.INVISIBLE
        for (index in simHelper.stageTwoIndexes) animateStageOneClub(index)
    }

    /**
     * Stage-two winners use animateStageThreeClub, which moves them straight to the third-level
     * dots 16..19.
     */
    private fun showStageTwo() {
        for (i in 0..7) darkClubViews[16 + i].visibility = View.VISIBLE
        for (index in simHelper.stageTwoIndexes)
            if (!simHelper.stageThreeIndexes.contains(index))
                clubViews[index].visibility = View.INVISIBLE
        for (index in simHelper.stageThreeIndexes) animateStageThreeClub(index)
    }

    /**
     * Clubs absent from stageFourIndexes are hidden, and the two finalists are then animated
     * together by animateToFinal.
     */
    private fun showStageThree() {
        for (i in 0..3) darkClubViews[24 + i].visibility = View.VISIBLE
        for (index in simHelper.stageThreeIndexes)
            if (!simHelper.stageFourIndexes.contains(index))
                clubViews[index].visibility = View.INVISIBLE
        animateToFinal()
    }

    private fun showMatchResult() {
        val a: Int
        val b: Int

        // Goals are read for the current round only when a match for it is recorded, e.g. round 4
        // with 4 opponents reads goals[3]; otherwise the score shows 0-0.
        if (simHelper.currentRound <= simHelper.teamsPlayedAgainst.size) {
            val result = simHelper.goals[simHelper.currentRound - 1]
            a = result.first
            b = result.second
        } else {
            a = 0
            b = 0
        }

        // With the first finalist rated -1 and 4 wins, goals (3,1) show left "3", right "1"; with
        // fewer wins they show left "1", right "3".
        if (simHelper.teams[simHelper.stageFourIndexes[0]].rating == -1) {
            scoreLeft.text =
                (if (simHelper.myWinCount == 4) a else b).toString()
            scoreRight.text =
                (if (simHelper.myWinCount == 4) b else a).toString()
        } else if (simHelper.teams[simHelper.stageFourIndexes[1]].rating == -1) {
            scoreRight.text =
                (if (simHelper.myWinCount == 4) a else b).toString()
            scoreLeft.text =
                (if (simHelper.myWinCount == 4) b else a).toString()
        } else {
            val team1 =
                simHelper.teams[simHelper.stageFourIndexes[0]]
            val team2 =
                simHelper.teams[simHelper.stageFourIndexes[1]]
            val team1isUser =
                simHelper.stageFourIndexes[0] == simHelper.finalIndex

            // Neither finalist has rating -1, so the final's score is rolled and flipped to keep
            // the pre-rolled winner's (finalIndex) goals on its side.
            val result = simHelper.rollMatchGoals(team1, team2, team1isUser)
            scoreLeft.text =
                (if (team1isUser) result.first else result.second).toString()
            scoreRight.text =
                (if (team1isUser) result.second else result.first).toString()
        }

        // Fades whichever finalist is not the winner (finalIndex) to half opacity.
        if (simHelper.stageFourIndexes[0] == simHelper.finalIndex)
            clubViews[simHelper.stageFourIndexes[1]].animate().alpha(0.5F).setStartDelay(
                0
            ).setDuration(500).start()
        else clubViews[simHelper.stageFourIndexes[0]].animate().alpha(0.5F).setStartDelay(
            0
        ).setDuration(500).start()
    }

    /**
     * All eight animators play in one sequence, so the first finalist finishes moving before the
     * second starts. Only the last step, scaleUp2, turns the play button back on.
     */
    private fun animateToFinal() {
        // Both finalists move to dots[20], then on to dots[21] and dots[22]
        val c1 =
            clubViews[simHelper.stageFourIndexes[0]]
        val c2 =
            clubViews[simHelper.stageFourIndexes[1]]

        animX1 = ObjectAnimator.ofFloat(c1, "x", getDotCenterX(dots[20]))
        animY1 = ObjectAnimator.ofFloat(c1, "y", getDotCenterY(dots[20]))
        animX2 = ObjectAnimator.ofFloat(c1, "x", getDotCenterX(dots[21]))

        animX3 = ObjectAnimator.ofFloat(c2, "x", getDotCenterX(dots[20]))
        animY2 = ObjectAnimator.ofFloat(c2, "y", getDotCenterY(dots[20]))
        animX4 = ObjectAnimator.ofFloat(c2, "x", getDotCenterX(dots[22]))

        // Scales each finalist to 1.4 times its size after both have reached their final dots.
        scaleUp1 = ObjectAnimator.ofPropertyValuesHolder(
            c1,
            PropertyValuesHolder.ofFloat("scaleX", 1.4F),
            PropertyValuesHolder.ofFloat("scaleY", 1.4F)
        )
        scaleUp2 = ObjectAnimator.ofPropertyValuesHolder(
            c2,
            PropertyValuesHolder.ofFloat("scaleX", 1.4F),
            PropertyValuesHolder.ofFloat("scaleY", 1.4F)
        )
        scaleUp2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setTouchEnabled(playButton, true)
            }
        })

        animSet = AnimatorSet()
        animSet.playSequentially(animX1, animY1, animX2, animX3, animY2, animX4, scaleUp1, scaleUp2)
        animSet.start()
    }

    /**
     * Subtracts half a club's width so the club's centre lands on the dot's x. For example, dot.x
     * 300 and width 120 give 240. Every club is positioned with clubViews[0]'s size, and the
     * halving is integer division.
     */
    private fun getDotCenterX(dot: View): Float {
        return dot.x - clubViews[0].width / 2
    }

    /**
     * Same as the x version, using clubViews[0]'s height to centre the club on the dot's y.
     */
    private fun getDotCenterY(dot: View): Float {
        return dot.y - clubViews[0].height / 2
    }

    /**
     * Neighbouring pairs share dots: index 5 goes to dots[2], then dots[10]. The club moves along
     * y, then x, then y again, and the last move turns the play button back on.
     */
    private fun animateStageOneClub(stageOneIndex: Int) {
        val dotLevelOne = dots[stageOneIndex / 2]
        val dotLevelTwo = dots[stageOneIndex / 2 + 8]
        val clubView = clubViews[stageOneIndex]

        animY1 = ObjectAnimator.ofFloat(clubView, "y", getDotCenterY(dotLevelOne))
        animX1 = ObjectAnimator.ofFloat(clubView, "x", getDotCenterX(dotLevelOne))
        animY2 = ObjectAnimator.ofFloat(clubView, "y", getDotCenterY(dotLevelTwo))
        animY2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setTouchEnabled(playButton, true)
            }
        })

        animSet = AnimatorSet()
        animSet.playSequentially(animY1, animX1, animY2)
        animSet.start()
    }

    private fun animateStageThreeClub(index: Int) {
        // Groups of four share a third-level dot: index 13 goes to dots[16 + 3], which is
        // dots[19].
        val dotLevelThree = dots[16 + (index / 4)]
        val clubView = clubViews[index]

        animX1 = ObjectAnimator.ofFloat(clubView, "x", getDotCenterX(dotLevelThree))
        animY1 = ObjectAnimator.ofFloat(clubView, "y", getDotCenterY(dotLevelThree))
        animY1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setTouchEnabled(playButton, true)
            }
        })

        animSet = AnimatorSet()
        animSet.playSequentially(animX1, animY1)
        animSet.start()
    }

    /**
     * Clubs are put back first. loadClubLogos then sets the images and hides every dark slot.
     */
    private fun resetScene() {
        resetClubs()
        loadClubLogos()
    }

    private fun resetClubs() {
        scoreLeft.text = ""
        scoreRight.text = ""
        setTouchEnabled(playButton, true)

        // Each movable club copies the position and scale of dark slot i, which undoes earlier
        // animations on the cached view. Alpha goes back to 1 to undo the finalist fade.
        for (i in 0..15) {
            clubViews[i].x = darkClubViews[i].x
            clubViews[i].y = darkClubViews[i].y
            clubViews[i].scaleX = darkClubViews[i].scaleX
            clubViews[i].scaleY = darkClubViews[i].scaleY
            clubViews[i].visibility = View.VISIBLE
            clubViews[i].alpha = 1F
        }
    }

    /**
     * rootView is kept but removed from its parent, because Android rejects adding a view that
     * still has a parent when onCreateView returns it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
    }

}
