package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setGoneOrVisible

/**
 * The last-results strip with as many cells as results: set() shows one cell per result, up to
 * five, and leaves the rest out.
 */
class LastGames(context: Context, attrs: AttributeSet) : LastFiveGames(context, attrs) {

    // Colour of the "-" cells; the colour theme changes it.
    private var dashColor = parseColor("#A5A7AA")

    fun set(games: List<String>) {
        setResults(games.take(cells.size), true, dashColor)
        cells.forEachIndexed { i, cell -> cell.setGoneOrVisible(i >= games.size) }
    }

    /**
     * Theme 3 is the versus screens and 5 the online draft ones, each with the dark colour of
     * its badge areas for the "-" cells. It applies from the next set().
     */
    fun setColorThemeNumber(number: Int) {
        dashColor = when (number) {
            3 -> parseColor("#1F202E")
            5 -> parseColor("#122029")
            else -> parseColor("#A5A7AA")
        }
    }
}
