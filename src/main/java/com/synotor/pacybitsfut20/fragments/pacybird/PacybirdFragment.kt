package com.synotor.pacybitsfut20.fragments.pacybird

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player

/**
 * "pacybird": hosts PacyBirdGameScene. The fragment owns the run's score and what it collected;
 * the scene reads and raises them, and calls back on game over. Coins and tokens are paid out when
 * the bird dies; upgrades raise the rating of the card that flies.
 */
class PacybirdFragment : Fragment() {
    var rootView: View? = null
    val game: PacyBirdGameScene by lazy { rootView!!.findViewById<PacyBirdGameScene>(R.id.game) }
    val pauseButton3: View by lazy { rootView!!.findViewById<View>(R.id.pauseButton3) }
    private val flash: View by lazy { rootView!!.findViewById<View>(R.id.flash) }
    private val gameOver: View by lazy { rootView!!.findViewById<View>(R.id.gameOver) }
    private val gameOverText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.gameOverText) }
    private val playAgainButton: View by lazy { rootView!!.findViewById<View>(R.id.playAgainButton) }
    private val circles: List<View> by lazy { (1..5).map { rootView!!.findViewById<View>(resources.getIdentifier("circle$it", "id", requireContext().packageName)) } }

    var score = 0
    var coins = 0
    var tokens = 0
    var upgrades = 0
    // The best owned card flies; an empty collection flies a blank card.
    var card: Player = Player()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("pacybird")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pacybird, container, false)
            playAgainButton.setOnClickListener {
                gameOver.visibility = View.GONE
                game.resetGame()
            }
            circles.forEach { circle -> circle.setOnClickListener { ViewOwnerAction(circle, this).invoke() } }
        }
        card = PlayerCache.getOwnedPlayers().maxByOrNull { it.rating } ?: Player()
        gameOver.visibility = View.GONE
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

    fun onGameOver() {
        MainActivity.topBar.addCoins(coins)
        MainActivity.topBar.addTokens(tokens)
        card.rating = card.rating + upgrades
    }

    fun flashGameOverScreen() {
        flash.alpha = 1f
        flash.animate().alpha(0f).setDuration(300L).start()
    }

    fun animateGameOver() {
        gameOverText.text = "SCORE $score"
        gameOver.alpha = 0f
        gameOver.visibility = View.VISIBLE
        gameOver.animate().alpha(1f).setDuration(300L).start()
    }

    /** Shown instead of the plain game-over screen when the run completed an objective. */
    fun showCongratsMenu() {
        animateGameOver()
        gameOverText.text = "OBJECTIVE COMPLETED! SCORE $score"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView!!.parent as ViewGroup?)?.removeView(rootView)
    }
}
