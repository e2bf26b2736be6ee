package com.synotor.pacybitsfut20.chemistry

import android.view.ViewGroup
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.util.getDrawableResId

/**
 * Lays a formation out on the pitch: each card gets its formation position and is placed in its
 * line (keeper at the bottom, forwards at the top), the cards of a line spread evenly from left to
 * right in the order the formation lists them, joined by the formation's links.
 */
class ClubsHelper {

    /** Formation name to its icon, e.g. "4-3-3 (2)" to formation_4_3_3_2. */
    val formationIcons: Map<String, Int> by lazy {
        MyApplication.coinsHelper.positionNames.keys.associateWith {
            getDrawableResId("formation_" + it.replace(Regex("[^0-9]+"), "_").trim('_'))
        }
    }

    /** The formation names the choosers and the squad generators pick from. */
    val formations: List<String> get() = MyApplication.coinsHelper.positionNames.keys.toList()

    fun placeCards(formation: String, field: ViewGroup, linksArea: ViewGroup, cards: List<CardWithPosition>) {
        MyApplication.statsHelper.setFormationPositions(formation, cards)
        // The links are drawn between the placed cards; the callers' chemistry refreshes colour them.
        MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cards)
        field.post {
            val slots = cards.take(11)
            val lines = slots.groupBy { line(it.card.positionId) }.toSortedMap()
            val lineCount = lines.size
            lines.values.forEachIndexed { lineIndex, lineCards ->
                // Lines run from the bottom (keeper) to the top (forwards).
                val centerY = field.height * (1f - (lineIndex + 0.5f) / lineCount)
                lineCards.forEachIndexed { i, slot ->
                    val centerX = field.width * (i + 1f) / (lineCards.size + 1f)
                    slot.x = centerX - slot.width / 2f
                    slot.y = centerY - slot.height / 2f
                }
            }
            // The versus screen keeps the chemistry it sets once its cards are placed (VersusFragment.updateChemistry).
            if (MainActivity.currentScreen != "vs") MyApplication.coinsHelper.refreshChemistryWithFormation(cards, linksArea, formation)
        }
    }

    private fun line(position: String) = when (position) {
        "GK" -> 0
        "LB", "CB", "RB", "LWB", "RWB" -> 1
        "CDM" -> 2
        "LM", "CM", "RM" -> 3
        "CAM" -> 4
        else -> 5
    }
}
