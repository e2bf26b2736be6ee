package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView

/**
 * The top bar's level: the level number over a bar of the progress to the next level. Levels
 * come from the stored XP: level n starts at 50 × n × (n - 1) XP, so level 2 at 100, level 3 at
 * 300 and level 4 at 600.
 */
class Level(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** XP given by each kind of event, for addXp calls that pass no amount. */
    val xpAmount: Map<String, Int> = mapOf(
        "open_pack" to 10,
        "complete_sbc" to 50,
        "complete_trade" to 50,
        "complete_bingo" to 100,
        "complete_dbc_group" to 100,
        "local_unbelievable" to 100,
        "local_amazing" to 75,
        "local_great" to 50,
        "local_not_bad" to 25,
        "local_bad" to 10,
        "online_win" to 50,
        "online_win_good" to 75,
        "online_win_great" to 100,
        "online_win_tournament" to 250,
        "online_lose" to 10,
        "online_lose_good" to 20,
        "online_lose_great" to 30,
        "vs_win" to 50,
        "vs_lose" to 10,
        "draft_win_0" to 10,
        "draft_win_1_2_3" to 50,
        "draft_win_4" to 100
    )

    var xp = 0
        private set

    val currentLevel: Int
        get() {
            var level = 1
            while (xpForLevel(level + 1) <= xp) level++
            return level
        }

    private val levelText = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        maxLines = 1
    }
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = VERTICAL
        addView(levelText, LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f))
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        set(0)
    }

    private fun xpForLevel(level: Int) = 50 * level * (level - 1)

    fun set(xp: Int) {
        this.xp = if (xp < 0) 0 else xp
        val level = currentLevel
        levelText.text = "LEVEL $level"
        val start = xpForLevel(level)
        progress.progress = (this.xp - start) * 100 / (xpForLevel(level + 1) - start)
    }

    /**
     * Adds the type's XP, or amount when it is not -1. Reaching a new level pays 500 coins and one
     * token per level reached, shown in the level-up banner.
     */
    fun addXp(type: String, amount: Int = -1) {
        val before = currentLevel
        set(xp + if (amount == -1) xpAmount[type] ?: 0 else amount)
        val after = currentLevel
        if (after > before) {
            val coins = 500 * (after - before)
            val tokens = after - before
            val topBar = generateSequence(parent) { it.parent }.filterIsInstance<TopBar>().firstOrNull()
            topBar?.addCoins(coins)
            topBar?.addTokens(tokens)
            AppComponents.notificationLevelUp?.showLevelUp(after, coins, 0, tokens)
        }
    }
}
