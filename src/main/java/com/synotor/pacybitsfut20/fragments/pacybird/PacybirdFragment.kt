package com.synotor.pacybitsfut20.fragments.pacybird

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.achievements.AchievementManager
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore

/**
 * "pacybird": hosts PacyBirdGameScene. The fragment owns the run's score and what it collected;
 * the scene reads and raises them, and calls back on game over. Coins and tokens are paid out when
 * the bird dies; upgrades are LTM card upgrades (UpgradeCalculator) for the PacyBird card that
 * flies. Back is off on this screen (MainActivity): PAUSE stops the run and shows EXIT, which is
 * also shown on the game-over screen.
 */
class PacybirdFragment : Fragment() {
    var rootView: View? = null
    val game: PacyBirdGameScene by lazy { rootView!!.findViewById<PacyBirdGameScene>(R.id.game) }
    val pauseButton3: View by lazy { rootView!!.findViewById<View>(R.id.pauseButton3) }
    private val exitButton: View by lazy { rootView!!.findViewById<View>(R.id.exitButton) }
    private val flash: View by lazy { rootView!!.findViewById<View>(R.id.flash) }
    private val gameOver: View by lazy { rootView!!.findViewById<View>(R.id.gameOver) }
    private val gameOverText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.gameOverText) }
    private val playAgainButton: View by lazy { rootView!!.findViewById<View>(R.id.playAgainButton) }
    private val circles: List<View> by lazy { (1..5).map { rootView!!.findViewById<View>(resources.getIdentifier("circle$it", "id", requireContext().packageName)) } }

    var score = 0
    var coins = 0
    var tokens = 0
    var upgrades = 0
    var paused = false
        private set
    // A PacyBird card (the LTM cards, Player.isPacyBird) flies: the best one its upgrades can still
    // raise, else the best one; without any, a blank card. It is the stored card, which its LTM page
    // shows and its upgrades raise.
    var card: Player = Player()
    // The run's upgrades took its card to its max rating, the goal of an LTM card's upgrades (its
    // page's progress toward max rating); set at game over, when they are added.
    var cardMaxed = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("pacybird")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pacybird, container, false)
            playAgainButton.setOnClickListener {
                gameOver.visibility = View.GONE
                exitButton.visibility = View.GONE
                game.resetGame()
            }
            circles.forEach { circle -> circle.setOnClickListener { ViewOwnerAction(circle, this).invoke() } }
            pauseButton3.setOnClickListener { pause(!paused) }
            exitButton.setOnClickListener { exit() }
        }
        val pacyBirdCards = PlayerCache.getPlayers().filter { it.isPacyBird }.map { Player.findByIdOrNew(it.id) }.sortedByDescending { it.rating }
        card = pacyBirdCards.firstOrNull { !it.isMaxRating } ?: pacyBirdCards.firstOrNull() ?: Player()
        gameOver.visibility = View.GONE
        exitButton.visibility = View.GONE
        return rootView
    }

    /** A circle picks the bird: its position in the row is the avatar. */
    fun onCircleClicked(view: View) {
        game.loadBird(circles.indexOf(view))
    }

    fun resetStats() {
        score = 0
        coins = 0
        tokens = 0
        upgrades = 0
    }

    private fun pause(pause: Boolean) {
        paused = pause
        game.setPaused(pause)
        exitButton.visibility = if (pause) View.VISIBLE else View.GONE
    }

    /** Leaves for the main menu; a run still going is given up, and the next visit starts afresh. */
    private fun exit() {
        pause(false)
        gameOver.visibility = View.GONE
        resetStats()
        game.resetGame()
        AppHelpers.openFragment("mainMenu")
    }

    fun onGameOver() {
        MainActivity.topBar.addCoins(coins)
        MainActivity.topBar.addTokens(tokens)
        cardMaxed = card.isLTM && !card.isMaxRating
        if (card.isLTM) AppComponents.getLtmHelper().addUpgrade(card, upgrades)
        cardMaxed = cardMaxed && card.isMaxRating
        recordTrophy()
    }

    /**
     * A run that scored wins the trophy of the scene's payout tier it reached (collectFlower: a coin
     * pays 500 below score 30, 1000 from 30, 1500 from 40, 2000 from 50): bronze, silver, gold,
     * platinum. A trophy of every kind earns the PacyBird special badge.
     */
    private fun recordTrophy() {
        val trophy = when {
            score >= 50 -> PrefKey.pacybirdTrophiesPlatinum
            score >= 40 -> PrefKey.pacybirdTrophiesGold
            score >= 30 -> PrefKey.pacybirdTrophiesSilver
            score >= 1 -> PrefKey.pacybirdTrophiesBronze
            else -> return
        }
        PrefsStore.instance.incrementStoredInt(1, trophy)
        AppComponents.specialBadgesHelper.earnIfComplete(AchievementManager.BadgeId.pacybirdTrophies)
    }

    fun flashGameOverScreen() {
        flash.alpha = 1f
        flash.animate().alpha(0f).setDuration(300L).start()
    }

    fun animateGameOver() {
        gameOverText.text = "SCORE $score"
        gameOver.alpha = 0f
        gameOver.visibility = View.VISIBLE
        exitButton.visibility = View.VISIBLE
        gameOver.animate().alpha(1f).setDuration(300L).start()
    }

    /** Shown instead of the plain game-over screen when the run took its card to its max rating. */
    fun showCongratsMenu() {
        animateGameOver()
        gameOverText.text = "OBJECTIVE COMPLETED! SCORE $score"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView!!.parent as ViewGroup?)?.removeView(rootView)
    }
}
