package com.synotor.pacybitsfut20.fragments.bingodaily

import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import kotlin.d.b.n

class BingoDailyFragment : Fragment() {

    /**
     * Each string is its own key, so duplicates share a group; e.g. eachCount() on ["a","b","a"]
     * gives {a=2, b=1}.
     */
    class StringIterableMapper(private val iterable: Iterable<String>) : Grouping<String, String> {

        override fun sourceIterator(): Iterator<String> {
            return iterable.iterator()
        }

        override fun keyOf(element: String): String {
            return element
        }
    }

    private class RefreshIfCurrent(
        private val pendingGameId: String,
        private val fragment: BingoDailyFragment,
        private val cards: List<Any>,
        private val side: Side,
        private val ref: n.a_2
    ) : () -> Unit {
        override operator fun invoke() {
            refreshIfCurrent()
        }

        private fun refreshIfCurrent() {
            // Ignores callbacks created for an earlier game, so only the game still shown is
            // refreshed.
            if (pendingGameId != fragment.gameId) {
                return
            }
            fragment.refresh()
        }
    }

    private object MatchMenuFactory : () -> DropDownMenu {
        override fun invoke(): DropDownMenu {
            return createMenu()
        }

        private fun createMenu(): DropDownMenu {
            // Labels and icons are matched by index, so both lists must keep the same length and
            // order.
            return DropDownMenu(
                listOf("QUIT MATCH", "SOUND OFF", "SCREENSHOT"),
                listOf(R.drawable.ic_cancel, R.drawable.ic_mute, R.drawable.ic_camera),
                260
            )
        }
    }

}
