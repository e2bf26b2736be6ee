/*
 * Shows a row of five rounded cells for recent game results, each labelled with a string and
 * tinted by outcome. The constructor inflates the row and applies a styled corner radius, then
 * setResults writes labels and colours cell by cell.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.AppResources
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.util.parseColor

open class LastFiveGames(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the lookups run only after init has inflated the layout; resolving them earlier
     * would find no children.
     */
    protected val cells by lazy { listOf(
        R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5
    ).map { findViewById<RoundedView>(it) } }

    init {
        LayoutInflater.from(context).inflate(R.layout.last_five_games, this)
        // Index 0 below is the first attribute of this styleable array; a missing value gives
        // radius 0.
        val attributes = context.theme.obtainStyledAttributes(attrs, AppResources.Styleable.LastFiveGames, 0, 0)
        try {
            val cornerRadius = attributes.getDimension(0, 0f)
            // Each cell background must be a GradientDrawable or this cast throws.
            cells.forEach { (it.background as GradientDrawable).cornerRadius = cornerRadius }
        } finally {
            // Runs even if the cast throws.
            attributes.recycle()
        }
    }

    // Java callers use setResults$default below, so the JVM name of this one differs.
    @JvmName("applyResults")
    fun setResults(lastFiveGames: List<String>, forDelegatesScreen: Boolean = true,
                   backgroundColor: Int = parseColor("#A5A7AA")) {
        // More than five entries throws on cells[i]; fewer leave the trailing cells untouched.
        lastFiveGames.forEachIndexed { i, game ->
            (cells[i].getChildAt(0) as TextView).text = game
            if (forDelegatesScreen) {
                // A string other than W, L, D or - keeps the cell's previous colour.
                when (game) {
                    "W" -> cells[i].setColorResource(R.color.last_five_games_green)
                    "L" -> cells[i].setColorResource(R.color.last_five_games_red)
                    "D" -> cells[i].setColorResource(R.color.last_five_games_orange)
                    "-" -> cells[i].setColor(backgroundColor)
                }
            } else {
                // Colours go straight to the background drawable as white at varying opacity; L
                // and - share one tint.
                when (game) {
                    "W" -> (cells[i].background as GradientDrawable).setColor(0xFFFFFFFF.toInt())
                    "L" -> (cells[i].background as GradientDrawable).setColor(parseColor("#26FFFFFF"))
                    "D" -> (cells[i].background as GradientDrawable).setColor(parseColor("#66FFFFFF"))
                    "-" -> (cells[i].background as GradientDrawable).setColor(parseColor("#26FFFFFF"))
                }
            }
        }
    }

    /**
     * For example, mask 6 gives forDelegatesScreen true and the grey default whatever was passed,
     * while mask 0 passes both arguments through.
     */
    companion object {
        /**
         * The defaults entry point for Java callers: with bit 2 of mask set forDelegatesScreen is
         * true, with bit 4 the background colour is the default grey.
         */
        @JvmStatic
        @JvmName("setResults\$default")
        fun setResultsWithDefaults(view: LastFiveGames, lastFiveGames: List<String>, forDelegatesScreen: Boolean,
                                   backgroundColor: Int, mask: Int, marker: Any?) =
            view.setResults(lastFiveGames, (mask and 2) != 0 || forDelegatesScreen,
                if ((mask and 4) != 0) parseColor("#A5A7AA") else backgroundColor)
    }
}
