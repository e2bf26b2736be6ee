/*
 * Fills a bar with the club name, a title for the current mode, an optional pack name and, on
 * draft and squad screens, counts of distinct leagues and nations. refresh reads the current mode
 * from MainActivity.accessor. It takes the title either from the labels table or from live SBC and
 * pack data. For modes in draftsSquads it then counts the cards of the matching fragment.
 * Pack-opener and pack-battles titles are IDs built from the last digits of player ratings plus
 * random digits, so two refresh calls give different IDs.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuSection
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment
import com.synotor.pacybitsfut20.util.randomInt
import java.util.Locale
import kotlin.math.abs

class ScreenshotBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflation must come before the findViewById property initializers below, because Kotlin runs
     * init blocks and initializers in declaration order; moved after them, the lookups would find
     * no child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.screenshot_bar, this)
    }

    internal var clubName: AutoResizeTextView = findViewById(R.id.clubName)
    internal var type: AutoResizeTextView = findViewById(R.id.type)
    internal var packName: AutoResizeTextView = findViewById(R.id.packName)
    internal var leagues: AutoResizeTextView = findViewById(R.id.leagues)
    internal var nations: AutoResizeTextView = findViewById(R.id.nations)
    internal var leaguesNationsArea: PercentRelativeLayout = findViewById(R.id.leaguesNationsArea)
    /**
     * Modes whose screens can show the league and nation counts; each one has its own branch in
     * the second when of refresh.
     */
    internal var draftsSquads = listOf("draft", "local", "onlineDraft", "sbc", "squadBuilder", "savedDraft", "savedSquad",
            "packBattlesSquadBuilder")

    // Screen titles keyed by the current mode
    private val labels = object : HashMap<String, String>() {
        init {
            put("draft", "DRAFT")
            put("latestPlayers", "LATEST PLAYERS")
            put("packOpener", "PACK")
            put("squadBuilder", "SQUAD")
            put("sbcCategories", "SBC")
            put("sbcGroups", "SBC")
            put("sbcs", "SBC")
            put("sbcsLive", "SBC")
            put("sbc", "SBC")
            put("myCards", "MY CARDS")
            put("duplicates", "DUPLICATES")
            put("collectionsClubs", "COLLECTION")
            put("collectionsClubsPlayers", "COLLECTION")
            put("collectionsNations", "COLLECTION")
            put("collectionsNationsPlayers", "COLLECTION")
            put("collectionsCards", "COLLECTION")
            put("collectionsCardsPlayers", "COLLECTION")
            put("savedDraft", "DRAFT")
            put("savedSquad", "SQUAD")
            put("myProfile", "MY PROFILE")
            put("local", "LOCAL MULTIPLAYER")
            put("trading", "TRADING")
            put("onlineDraftMenu", "ONLINE DRAFT")
            put("onlineDraft", "ONLINE DRAFT")
            put("onlineDraftSeasons", "ONLINE DRAFT SEASONS")
            put("onlineDraftTournament", "ONLINE DRAFT TOURNAMENT")
            put("dbcMenu", "DBC")
            put("dbcLeaderboard", "DBC")
            put("vs", "VERSUS")
            put("vsSeasons", "VERSUS SEASONS")
            put("vsClub", "VERSUS CLUB")
            put("bingoRanking", "BINGO")
            put("bingoLeaderboard", "BINGO")
            put("packBattles", "PACK BATTLES")
            put("packBattlesSquadBuilder", "PACK BATTLES")
            put("packBattlesFilters", "PACK BATTLES")
            put("packBattlesMenu", "PACK BATTLES")
            put("packBattlesTournament", "PACK BATTLES")
            put("bingoDaily", "BINGO DAILY")
        }
    }

    fun refresh() {
        clubName.text = AppState.getClubName()
        // Cleared on every refresh, so a pack name stays only for the pack opener's default tab
        // and for pack battles.
        packName.text = ""
        val currentMode = MainActivity.accessor.currentMode()
        when (currentMode) {
            "packOpener" -> when (FilterSettings.tab) {
                MenuSection.sbc -> type.text = MyApplication.sbcHelper.currentSbc.name.uppercase(Locale.getDefault()) + " SBC"
                MenuSection.weeklyObjectives -> type.text = "WEEKLY OBJECTIVE"
                else -> {
                    type.text = buildPackIdFromRatings()
                    packName.text = PackOpenerFragment.instance().currentPackName()
                }
            }
            "sbc" -> type.text = MainActivity.accessor.sbcFragment.sbcSet.name.uppercase(Locale.getDefault()) + " SBC"
            "packBattles" -> {
                type.text = buildPackBattlesId()
                packName.text = "PACK BATTLES"
            }
            else -> type.text = labels[currentMode] ?: ""
        }
        if (currentMode in draftsSquads) {
            val leaguesNations = when (currentMode) {
                "draft" -> countDraftLeaguesNations(MainActivity.accessor.draftFragment.cards)
                "squadBuilder" -> countSquadLeaguesNations(MainActivity.accessor.squadBuilderFragment.cardsWithPoss)
                "sbc" -> countSquadLeaguesNations(MainActivity.accessor.sbcFragment.cardsWithPoss)
                "local" -> countDraftLeaguesNations(MainActivity.accessor.localFragment.cardsLeft)
                "onlineDraft" -> countDraftLeaguesNations(MainActivity.accessor.onlineDraftFragment.cardsLeft)
                "savedDraft" -> countDraftLeaguesNations(MainActivity.accessor.mainActivity.savedDraftFragment.cards)
                "savedSquad" -> countSquadLeaguesNations(MainActivity.accessor.mainActivity.savedSquadFragment.cardsWithPoss)
                "packBattlesSquadBuilder" -> countSquadLeaguesNations(AppComponents.searchFragment.cardsWithPoss)
                else -> null
            }
            // INVISIBLE rather than GONE keeps the area's space, so the rest of the bar does not
            // shift when counts appear or vanish.
            if (leaguesNations == null) leaguesNationsArea.visibility = View.INVISIBLE
            else {
                leaguesNationsArea.visibility = View.VISIBLE
                leagues.text = leaguesNations.first.toString()
                nations.text = leaguesNations.second.toString()
            }
        } else leaguesNationsArea.visibility = View.INVISIBLE
    }

    /**
     * Needs at least 23 cards and reads indexes 0 to 22. Only the first 11 add leagues and
     * nations, but all 23 must have a baseId other than -1, or the result is null. For example, 11
     * starters from 3 leagues and 5 nations plus 12 filled extras give (3, 5); one empty slot
     * anywhere gives null.
     */
    private fun countDraftLeaguesNations(cards: List<CardSmall>): Pair<Int, Int>? {
        var counter = 0
        val leagues = HashSet<Int>()
        val nations = HashSet<Int>()
        for (i in 0..22) {
            if (i < 11 && cards[i].player.baseId != -1) {
                leagues.add(cards[i].player.leagueId)
                nations.add(cards[i].player.nationId)
            }
            if (cards[i].player.baseId != -1) counter += 1
        }
        return if (counter != 23) null else Pair(leagues.size, nations.size)
    }

    /**
     * Unlike the draft version, this accepts a list of any length and skips empty slots (baseId
     * -1). A result comes only when exactly 11 slots are filled, so both 10 and 12 filled cards
     * give null.
     */
    private fun countSquadLeaguesNations(cards: List<CardWithPosition>): Pair<Int, Int>? {
        var counter = 0
        val leagues = HashSet<Int>()
        val nations = HashSet<Int>()
        for (card in cards) {
            if (card.card.player.baseId != -1) {
                leagues.add(card.card.player.leagueId)
                nations.add(card.card.player.nationId)
                counter += 1
            }
        }
        return if (counter != 11) null
        else Pair(leagues.size, nations.size)
    }

    // Builds an ID from the last digits of the pack's player ratings, padded with random digits
    private fun buildPackIdFromRatings(): String {
        // Returns an empty ID unless exactly nine players were opened, since indexes 0 to 8 are
        // read below.
        if (PackOpenerFragment.instance().openedPlayers.isEmpty() || PackOpenerFragment.instance().openedPlayers.size != 9) return ""
        val ratings = PackOpenerFragment.instance().openedPlayers.map { it.rating.rem(10) }
        val gr = randomInt(1, 9)
        // Numbers are joined as text: the value from randomInt(1, 9), then twice the absolute
        // value of each mirrored pair sum minus 1 to 4, then the middle digit. With 4 as the
        // random value and last digits 5,3,7,2,9,4,1,6,8, the parts are 4, 24, 14, 10, 4 and 9,
        // which join to 424141049.
        var packId = gr.toString() + 2.times(abs(ratings[0] + ratings[8] - 1)) + 2.times(abs(ratings[1] + ratings[7] - 2)) + 2.times(
                abs(ratings[2] + ratings[6] - 3)) + 2.times(abs(ratings[3] + ratings[5] - 4)) + ratings[4]
        // The range is fixed when the loop starts, so a 9-character ID gets two random digits and
        // ends with 11. An ID already longer than 10 characters gets none.
        for (length in packId.length..10) packId += randomInt(0, 9)
        return "ID " + packId
    }

    private fun buildPackBattlesId(): String {
        // Reads the last digits of the first six cardsTop entries, so cardsTop needs at least six
        // cards. It uses three mirrored pairs and no middle digit, with the same joining and
        // padding as buildPackIdFromRatings.
        val ratings = AppComponents.clubFragment.cardsTop.map { it.player.rating.rem(10) }
        val gr = randomInt(1, 9)
        var packId = gr.toString() + 2.times(abs(ratings[0] + ratings[5] - 1)) + 2.times(abs(ratings[1] + ratings[4] - 2)) + 2.times(
                abs(ratings[2] + ratings[3] - 3))
        for (length in packId.length..10) packId += randomInt(0, 9)
        return "ID " + packId
    }
}
