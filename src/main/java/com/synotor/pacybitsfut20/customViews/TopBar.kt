/*
 * Shows coin, token, level and card-count displays from an inflated layout and keeps them in step
 * with balances stored in PrefsStore. show() and hide() attach the bar to, or detach it from, the
 * main activity's root layout, and reset() reloads every display from storage. The add methods
 * write storage first and then animate the display, and XP for completing an SBC or opening a pack
 * also triggers an autosave.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.setInvisible

class TopBar(context: Context) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.top_bar, this)
    }

    /**
     * Looked up on first access, by which time init has inflated the layout.
     */
    val coins by lazy { findViewById(R.id.coins) as Coins }
    val cards by lazy { findViewById(R.id.cards) as CardsCount }
    val level by lazy { findViewById(R.id.level) as Level }
    val tokens by lazy { findViewById(R.id.tokens) as Tokens }
    val shadow by lazy { findViewById<View>(R.id.shadow) }
    var shouldShowHackerMessage = false

    fun show() {

        // A view that already has a parent can't be added again, so the bar is only added when it
        // is detached.
        if (parent == null) {
            MainActivity.mainActivity.rootLayout.addView(this)
        }
        setInvisible(shadow, MainActivity.currentScreen == "sbcs")
    }

    fun hide() {
        if (parent != null) {
            (parent as(ViewGroup)).removeView(this)
        }
    }

    fun reset() {

        // The displays show negative stored balances as 0, and the stored values are corrected
        // below: stored coins of -20 display as 0 and are then saved as 0.
        coins.set(PrefsStore.getInt(PrefKey.coins).coerceAtLeast(0))
        tokens.set(PrefsStore.getInt(PrefKey.tokens).coerceAtLeast(0))
        level.set(PrefsStore.getInt(PrefKey.xp))
        cards.updateCount()

        if (PrefsStore.getInt(PrefKey.coins) < 0) {
            PrefsStore.putValue(0, PrefKey.coins)
        }
        if (PrefsStore.getInt(PrefKey.tokens) < 0) {
            PrefsStore.putValue(0, PrefKey.tokens)
        }
    }

    /** Shows the bar with the stored balances, as each screen does when it opens; update() is the same. */
    fun refresh() {
        show()
        reset()
    }

    fun update() = refresh()

    fun refreshCards() {
        cards.updateCount()
    }


    fun addCoins(amount: Int) = addCoins(amount, true)

    fun addCoins(amount: Int, animate: Boolean): Int {
        // The check uses the displayed balance. With 100 coins and an amount of -150 the sum is
        // -50, so storage and display are set to 0 and 0 is returned; otherwise the amount itself
        // is returned.
        return if (coins.current + amount >= 0) {
            PrefsStore.incrementInt(amount, PrefKey.coins)
            if (animate) {
                coins.addCoins(amount, 1000)
            }
            amount
        } else {
            PrefsStore.putValue(0, PrefKey.coins)
            coins.set(0)
            0
        }
    }

    fun addTokens(amount: Int) {
        // Unlike coins, a change that would go below zero is dropped, leaving storage and display
        // as they were.
        if (tokens.current + amount >= 0) {
            PrefsStore.incrementInt(amount, PrefKey.tokens)
            tokens.addAmount(amount, 700)
        }
    }

    fun addXp(type: String) = addXp(type, -1)

    // An amount of -1 stores the XP configured for the given type
    fun addXp(type: String, amount: Int) {
        val xpAmount = if (amount == -1){
            // Throws if type has no entry in level.xpAmount.
            level.xpAmount[type]!!
        } else amount
        PrefsStore.incrementInt(xpAmount, PrefKey.xp)
        level.addXp(type, amount)

        if (type == "complete_sbc" || type == "open_pack") MyApplication.restoreHelper.autoSaveIfNeeded()
    }

    companion object {
        // The defaults entry points for Java callers. With bit 2 of mask set, animate is true.
        @JvmStatic
        @JvmName("addCoins\$default")
        fun addCoinsWithDefaults(topBar: TopBar, amount: Int, animate: Boolean, mask: Int, marker: Any?) =
            topBar.addCoins(amount, (mask and 2) != 0 || animate)

        // With bit 2 of mask set, amount is -1.
        @JvmStatic
        @JvmName("addXp\$default")
        fun addXpWithDefaults(topBar: TopBar, type: String, amount: Int, mask: Int, marker: Any?) =
            topBar.addXp(type, if ((mask and 2) != 0) -1 else amount)
    }
}
