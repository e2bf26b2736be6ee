/*
 * Draws and recolors the link views between formation cards and scores how well each linked pair
 * of players matches. buildFormationLinks fills linksArea with red links from the formation's
 * adjacency map. updateLinksForCard and refreshLinksForCards then replace each link touching a
 * card with a new Link of the right color at the same child index. Only updateLinksForCard writes
 * a score back, as the card's average link value. Every child of linksArea is cast to Link, so the
 * area must hold nothing else.
 */
package com.synotor.pacybitsfut20.chemistry

import android.view.ViewGroup
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.Link
import com.synotor.pacybitsfut20.util.getColor

class ChemistryLinks {
    /**
     * Colors are resolved once per instance and reused for every Link it creates.
     */
    private var linkRedColor = getColor(R.color.link_red)
    private var linkOrangeColor = getColor(R.color.link_orange)
    private var linkGreenColor = getColor(R.color.link_green)
    private var linkLightGreenColor = getColor(R.color.link_light_green)

    companion object {
        private val PLACEHOLDER = "blah"
    }

    /**
     * Scores each link with this card as an endpoint: 3 for same club and nation, 2 for a stronger
     * partial match, 1 for a weaker one, 0 otherwise. It then stores the average of these in
     * linksChem.
     */
    fun updateLinksForCard(card: CardWithPosition, linksArea: ViewGroup) {
        val numChildren = linksArea.childCount

        var totalLinksChem = 0.0
        var numberOfLinks = 0.0

        // Each replacement removes one child and inserts one at the same index, so numChildren and
        // the positions of later links stay valid for the loop.
        for (i in 0 until numChildren) {
            val link = linksArea.getChildAt(i) as Link

            if (link.isEndpoint(card)) {
                numberOfLinks++

                with(link) {
                    val clubIdStart = cardStart.card.player.clubId
                    val clubIdEnd = cardEnd.card.player.clubId

                    // An endpoint with clubId -1 gets a red link that adds nothing to the total
                    // but still counts in numberOfLinks, lowering the average.
                    if (clubIdStart == -1 || clubIdEnd == -1) {
                        linksArea.removeView(link)
                        linksArea.addView(Link(MainActivity.mainActivity, cardStart, cardEnd, linkRedColor), i)
                        return@with
                    }

                    val leagueIdStart = cardStart.card.player.leagueId
                    val leagueIdEnd = cardEnd.card.player.leagueId

                    val nationIdStart = cardStart.card.player.nationId
                    val nationIdEnd = cardEnd.card.player.nationId

                    // Club 112658 is treated as linking to every club
                    val newLink = when {
                        // Branches are tried in order, so a pair that is light green never falls
                        // through to the green or orange tests.
                        clubIdStart == clubIdEnd && nationIdStart == nationIdEnd -> {
                            totalLinksChem += 3.0
                            Link(
                                MainActivity.mainActivity,
                                cardStart,
                                cardEnd,
                                linkLightGreenColor
                            )
                        }
                        (clubIdStart == clubIdEnd) || (leagueIdStart == leagueIdEnd && nationIdStart == nationIdEnd) || (nationIdStart == nationIdEnd && (clubIdStart == 112658 || clubIdEnd == 112658)) -> {
                            // Green needs the same club, the same league and nation, or the same
                            // nation with either side at club 112658.
                            totalLinksChem += 2.0
                            Link(
                                MainActivity.mainActivity,
                                cardStart,
                                cardEnd,
                                linkGreenColor
                            )
                        }
                        // Orange needs the same league, the same nation, or either side at club
                        // 112658.
                        leagueIdStart == leagueIdEnd || nationIdStart == nationIdEnd || clubIdStart == 112658 || clubIdEnd == 112658 -> {
                            totalLinksChem += 1.0
                            Link(
                                MainActivity.mainActivity,
                                cardStart,
                                cardEnd,
                                linkOrangeColor
                            )
                        }
                        else -> {
                            // A red link adds nothing to totalLinksChem.
                            Link(
                                MainActivity.mainActivity,
                                cardStart,
                                cardEnd,
                                linkRedColor
                            )
                        }
                    }
                    linksArea.removeView(link)
                    linksArea.addView(newLink, i)
                }
            }
        }

        // Average over counted links. For example, links scoring 3, 2 and 0 give 5.0 / 3 ≈ 1.67.
        card.card.linksChem = (totalLinksChem * 1.0) / numberOfLinks
    }

    /**
     * Rebuilds every link for a formation as red. Each map key and each value in its list is an
     * index into cards, so the list must cover every index the map uses.
     */
    fun buildFormationLinks(formation: String, linksArea: ViewGroup, cards: List<CardWithPosition>) {
        with(linksArea) {
            this.removeAllViews()

            val indexPairs = hashSetOf<String>()

            // The !! throws NullPointerException if the formation has no entry, and the cast
            // assumes Int keys mapping to Int lists.
            val masterFormationMap =
                MyApplication.coinsHelper.links[formation]!! as Map<Int, List<Int>>

            // Sorting the keys fixes the order in which links are added, so child indices are the
            // same on every rebuild.
            masterFormationMap.keys.sorted().forEach { index ->
                masterFormationMap[index]!!.forEach { index2 ->
                    // Skip pairs already added in the reverse direction
                    if (!indexPairs.contains("$index2$index")) {
                        // The key is the two indices written one after the other. A later reverse
                        // pair such as (index2, index) finds it and is skipped, so each edge is
                        // drawn once.
                        indexPairs.add("$index$index2")
                        this.addView(
                            Link(
                                MainActivity.mainActivity,
                                cards[index],
                                cards[index2],
                                linkRedColor
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Recolors every link touching any card in the list with the same color tiers as
     * updateLinksForCard, but computes no score. A link shared by two listed cards is rebuilt once
     * for each.
     */
    fun refreshLinksForCards(cards: List<CardWithPosition>, linksArea: ViewGroup) {
        cards.forEach { card ->
            val numChildren = linksArea.childCount

            for (i in 0 until numChildren) {
                val view = linksArea.getChildAt(i) as Link
                if (view.isEndpoint(card)) {
                    // Removing at i and adding back at i keeps the child count and order unchanged
                    // while the loop runs.
                    linksArea.removeViewAt(i)

                    val playerStart = view.cardStart.card.player
                    val playerEnd = view.cardEnd.card.player

                    // Here empty players are detected with isEmpty, not clubId -1, and links with
                    // an empty endpoint are drawn red.
                    if (playerStart.isEmpty || playerEnd.isEmpty) {
                        linksArea.addView(
                            Link(
                                MainActivity.mainActivity,
                                view.cardStart,
                                view.cardEnd,
                                linkRedColor
                            ), i
                        )
                    } else {
                        when {
                            (playerStart.clubId == playerEnd.clubId && playerStart.nationId == playerEnd.nationId) -> {
                                linksArea.addView(
                                    Link(
                                        MainActivity.mainActivity,
                                        view.cardStart,
                                        view.cardEnd,
                                        linkLightGreenColor
                                    ), i
                                )
                            }
                            (playerStart.clubId == playerEnd.clubId) || (playerStart.leagueId == playerEnd.leagueId && playerStart.nationId == playerEnd.nationId) || (playerStart.nationId == playerEnd.nationId && (playerStart.clubId == 112658 || playerEnd.clubId == 112658)) -> {
                                linksArea.addView(
                                    Link(
                                        MainActivity.mainActivity,
                                        view.cardStart,
                                        view.cardEnd,
                                        linkGreenColor
                                    ), i
                                )
                            }
                            (playerStart.leagueId == playerEnd.leagueId || playerStart.nationId == playerEnd.nationId || (playerStart.clubId == 112658 && playerEnd.clubId != -1) || (playerEnd.clubId == 112658 && playerStart.clubId != -1)) -> {
                                // Unlike in updateLinksForCard, club 112658 only makes a link
                                // orange when the other player's clubId is not -1.
                                linksArea.addView(
                                    Link(
                                        MainActivity.mainActivity,
                                        view.cardStart,
                                        view.cardEnd,
                                        linkOrangeColor
                                    ), i
                                )
                            }
                            else -> {
                                linksArea.addView(
                                    Link(
                                        MainActivity.mainActivity,
                                        view.cardStart,
                                        view.cardEnd,
                                        linkRedColor
                                    ), i
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
