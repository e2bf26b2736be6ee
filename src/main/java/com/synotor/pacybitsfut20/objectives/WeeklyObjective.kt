/*
 * A weekly objective counts progress toward a target, carries its display colors and rewards, and
 * is built from a parsed map. After a game event, checkCompletion reads results left by other
 * screens (drafted players, the market's last scorer, the profile pick, the post-match dialog),
 * adds to progress when the objective's rule matches, and saves through woHelper2. When progress
 * reaches needed, the draft and pack objectives set a completion preference, the notification is
 * bound to the objective, and an analytics event is logged. claimReward pays the reward, may swap
 * in a stored next set of objectives, and then saves.
 */
package com.synotor.pacybitsfut20.objectives

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSPDLeaguePostMatch
import com.synotor.pacybitsfut20.customViews.dialogs.DialogWeeklyObjectivesRewards
import com.synotor.pacybitsfut20.customViews.notifications.WeeklyObjectivesNotification
import com.synotor.pacybitsfut20.marketFragment
import com.synotor.pacybitsfut20.menu.BingoDailyMenus
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.sbc.SbcCondition
import com.synotor.pacybitsfut20.sbc.allSatisfied
import com.synotor.pacybitsfut20.sbc.applyPlayers
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.booleanToInt
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.parseIntValue
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.woHelper2

/**
 * progress counts up toward needed and is not capped. difficulty holds the objective's parameter:
 * either "<category>_<value>" for goal and duel objectives, or a goal margin for
 * winSPDLeagueMatchByXGoals.
 */
class WeeklyObjective(
    var id: ObjectiveType = ObjectiveType.winGamesVersus,
    var progress: Int = 0,
    var needed: Int = 1,

    var name: String = "",
    var description: String = "",
    var borderColor: String = "",
    var topGradientColor1: String = "",
    var topGradientColor2: String = "",
    var bottomGradientColor: String = "",
    var difficulty: String = "",

    var coins: Int = 0,
    var tokens: Int = 0,
    var mainReward: RewardItem = RewardItem(),

    var draftConditions: List<SbcCondition> = emptyList(),
    var packConditions: List<SbcRequirement> = emptyList(),

    var claimed: Boolean = false
) {
    /**
     * The constant chosen here selects the branch taken in both checkCompletion and
     * openRelatedScreen.
     */
    enum class ObjectiveType {
        draftOfTheWeek,
        packOfTheWeek,
        winGamesVersus,
        winGamesOnlineDraft,
        winGamesSPDLeague,
        winGamesLTM,
        winVersusDuels,
        scoreSPDLeagueGoals,
        winSPDLeagueMatchByXGoals,
        cleanSheetSPDLeague,
        completeDBC,
        perfectBingo
    }

    /**
     * Builds an objective from a parsed map. "id" must match a constant name exactly, or
     * enumValueOf throws IllegalArgumentException. Condition lists fall back to empty when the key
     * is missing or is not a list. progress and claimed keep their defaults of 0 and false.
     */
    constructor(json: HashMap<String, Any>) : this() {
        this.id = enumValueOf(json["id"].toString())
        this.needed = (json["needed"]).toInt()
        this.name = json["name"].toString()
        this.description = json["description"].toString()
        this.borderColor = json["borderColor"].toString()
        this.topGradientColor1 = json["topGradientColor1"].toString()
        this.topGradientColor2 = json["topGradientColor2"].toString()
        this.bottomGradientColor = json["bottomGradientColor"].toString()
        this.difficulty = json["difficulty"].toString()
        this.coins = (json["coins"]).toInt()
        this.tokens = (json["tokens"]).toInt()
        this.mainReward = RewardItem(json["mainReward"] as HashMap<String, Any?>)
        this.draftConditions = (json["draftConditions"] as? List<List<Any>>)?.map { con ->
            SbcCondition(
                con[0] as String,
                con[1] as String,
                con[2] as String,
                con[3].toInt()
            )
        } ?: emptyList()
        // Element 2 is passed as the second SbcRequirement argument and element 1 as the third.
        // Each entry needs at least five elements.
        this.packConditions = (json["packConditions"] as? List<List<Any>>)?.map { con ->
            SbcRequirement(
                con[0] as String,
                con[2] as String,
                con[1] as String,
                con[3] as String,
                con[4].toInt()
            )
        } ?: emptyList()
    }

    /** The id and the claimed flag under the names the Java callers use. */
    fun getType(): ObjectiveType = id
    fun isClaimed(): Boolean = claimed

    /**
     * Stays true once progress passes needed. A needed of 0 counts as complete from the start.
     */
    fun isComplete(): Boolean {
        return progress>=needed
    }

    // Text between pairs of '^' markers is drawn in the border color; the markers themselves are removed.
    fun getColoredDescription(): SpannableString {
        // The colored text starts with the markers stripped, so the span offsets below must refer
        // to the stripped string.
        val spannable = SpannableString(description.replace("^", ""))
        var index = 0
        val coloredIndexes = mutableListOf<Int>()
        description.forEach {
            index++
            if (it == '^') {
                // Subtracting the number of markers already seen turns the marker's position in
                // the raw text into its position in the stripped text. For "Win ^3^ games", the
                // markers land at raw indexes 4 and 6, which are recorded as 4 and 5.
                coloredIndexes.add(index - 1 - coloredIndexes.size)
            }
        }
        // With an unmatched '^', the text is returned without markers and without color.
        if (coloredIndexes.size % 2!=0) {
            return spannable
        }
        val substrings = mutableListOf<Pair<Int,Int>>()
        for (i in 0 until (coloredIndexes.size / 2)) {
            // Consecutive markers pair up as (start, length). In the example, (4, 1) colors the
            // "3" in "Win 3 games".
            substrings.add(Pair(coloredIndexes[i * 2], coloredIndexes[(i * 2) + 1] - coloredIndexes[i * 2]))
        }
        substrings.forEach {
            spannable.setSpan(
                ForegroundColorSpan(parseColor(borderColor)),
                it.first,
                it.first+it.second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Call this once per relevant game event. Each branch reads state that another screen must
     * already have set.
     */
    fun checkCompletion() {
        when (id) {
            ObjectiveType.draftOfTheWeek -> {
                // The drafted players have to be applied before allSatisfied can judge the
                // conditions against them.
                draftConditions.applyPlayers(MainActivity.draftFragment.getDraftedPlayers())
                if (draftConditions.allSatisfied()) {
                    progress++
                    woHelper2.saveObjectives()
                }
            }
            ObjectiveType.packOfTheWeek -> {
                // resetAll runs on the conditions before allCompleted checks them.
                resetAll(packConditions)
                if (allCompleted(packConditions)) {
                    progress++
                    woHelper2.saveObjectives()
                }
            }
            ObjectiveType.winGamesOnlineDraft,
            ObjectiveType.winGamesSPDLeague,
            ObjectiveType.winGamesVersus,
            ObjectiveType.winGamesLTM,
            ObjectiveType.perfectBingo -> {
                // These types add one per call with no further test, so the caller is expected to
                // call only after a win or a perfect bingo.
                progress++
                woHelper2.saveObjectives()
            }
            ObjectiveType.scoreSPDLeagueGoals -> {
                val previousProgress = progress
                val playerLastGoal = marketFragment.lastScorer
                // difficulty has the form "<category>_<value>"
                val difficultyIndex = difficulty.lastIndexOf("_")
                when (difficulty.take(difficultyIndex)) {
                    "league" -> {
                        // League, nation and club compare numeric ids, so their value part must
                        // parse as an Int. Color and position compare the text as it stands.
                        progress += (playerLastGoal.leagueId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "nation" -> {
                        progress += (playerLastGoal.nationId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "club" -> {
                        progress += (playerLastGoal.clubId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "color" -> {
                        progress += (playerLastGoal.color==difficulty.takeLast(difficulty.length - difficultyIndex - 1)).booleanToInt()
                    }
                    "position" -> {
                        progress += (playerLastGoal.position==difficulty.takeLast(difficulty.length - difficultyIndex - 1)).booleanToInt()
                    }
                    else -> {
                    }
                }
                // Saves only when the last scorer matched the category and progress actually
                // moved.
                if (previousProgress != progress) {
                    woHelper2.saveObjectives()
                }
            }
            ObjectiveType.winVersusDuels -> {
                // Judges the opponent card from the profile pick. A match is credited to
                // profileFragment.duelObjectiveProgress rather than to progress, and this branch
                // saves nothing itself.
                val playerOpponent = profileFragment.pick.card.player
                // difficulty has the form "<category>_<value>"
                val difficultyIndex = difficulty.lastIndexOf("_")
                when (difficulty.take(difficultyIndex)) {
                    "league" -> {
                        profileFragment.duelObjectiveProgress += (playerOpponent.leagueId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "nation" -> {
                        profileFragment.duelObjectiveProgress += (playerOpponent.nationId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "club" -> {
                        profileFragment.duelObjectiveProgress += (playerOpponent.clubId==difficulty.takeLast(difficulty.length - difficultyIndex - 1).toInt()).booleanToInt()
                    }
                    "color" -> {
                        profileFragment.duelObjectiveProgress += (playerOpponent.color==difficulty.takeLast(difficulty.length - difficultyIndex - 1)).booleanToInt()
                    }
                    "position" -> {
                        profileFragment.duelObjectiveProgress += (playerOpponent.position==difficulty.takeLast(difficulty.length - difficultyIndex - 1)).booleanToInt()
                    }
                    else -> {
                    }
                }
            }
            ObjectiveType.winSPDLeagueMatchByXGoals -> {
                // Example: with a margin of 3, a 4–1 win gives 3 >= 3 and counts, while a 3–1 win
                // does not.
                val minGoalDifference = difficulty.parseIntValue()
                if (DialogSPDLeaguePostMatch.instance.myGoals - DialogSPDLeaguePostMatch.instance.opponentGoals >= minGoalDifference) {
                    progress++
                    woHelper2.saveObjectives()
                }
            }
            ObjectiveType.cleanSheetSPDLeague -> {
                // Only the opponent's score is checked, so a 0–0 result also counts.
                if (DialogSPDLeaguePostMatch.instance.opponentGoals == 0) {
                    progress++
                    woHelper2.saveObjectives()
                }
            }
            ObjectiveType.completeDBC -> {
                progress++
                woHelper2.saveObjectives()
            }
            else -> {}
        }
        // This check runs after every call, so an objective that is already complete repeats these
        // steps each time checkCompletion is called.
        if (isComplete()) {
            when (id) {
                // Only the draft and pack objectives record completion in preferences. The value
                // is 1 under a separate key for each.
                ObjectiveType.draftOfTheWeek -> PrefsStore.instance.putValue(
                    1,
                    PrefKey.weeklyObjectivesDraftCompleted
                )
                ObjectiveType.packOfTheWeek -> PrefsStore.instance.putValue(
                    1,
                    PrefKey.weeklyObjectivesPackCompleted
                )
                else -> {}
            }
            weeklyObjectivesNotification.bindObjective(this)
            Analytics.logEventDetailed("WEEKLY OBJECTIVES", "Completed $name")
        }
    }

    /**
     * Routes the player to the screen where the objective can be progressed.
     * winSPDLeagueMatchByXGoals, cleanSheetSPDLeague and completeDBC open nothing.
     */
    fun openRelatedScreen() {
        when (id) {
            ObjectiveType.draftOfTheWeek,
            ObjectiveType.winGamesSPDLeague,
            ObjectiveType.scoreSPDLeagueGoals -> {
                // The SPD league objectives share the draft entry point with the draft objective,
                // which is reached through the overlay.
                AppUtils
                    .showOverlay(fragmentName = "draft") { openFragment("draft") }
            }
            ObjectiveType.packOfTheWeek -> {
                MyApplication.packsHelper.showPackOfTheWeek()
            }
            ObjectiveType.winGamesOnlineDraft -> {
                openFragment("onlineDraftMenu")
            }
            ObjectiveType.winGamesVersus,
            ObjectiveType.winVersusDuels -> {
                openFragment("vsMenu")
            }
            ObjectiveType.winGamesLTM,
            ObjectiveType.perfectBingo -> {
                openFragment(BingoDailyMenus.getBingoDailyMenu().fragment)
            }
            else -> {
            }
        }
    }

    /**
     * Pays coins, tokens and the main reward, and marks the objective claimed before the check
     * below, so that this objective no longer counts as unclaimed.
     */
    fun claimReward() {
        MainActivity.topBar.addCoins(coins)
        MainActivity.topBar.addTokens(tokens)
        mainReward.award()
        claimed = true
        // Once every completed objective is claimed, switch to the stored next set of objectives.
        if (!woHelper2.objectives.any { it.isComplete() && !it.claimed }) {
            // Gson returns null when the stored string is null or empty, which skips the swap.
            Gson().fromJson<MutableList<WeeklyObjective>>(
                PrefsStore.instance.getDecodedString(PrefKey.weeklyObjectivesToBeUsedNext),
                object : TypeToken<List<WeeklyObjective>>() {}.type
            )?.let {
                woHelper2.objectives = it
                // The stored next set is removed after use, so a later claim cannot load it a
                // second time.
                PrefsStore.instance.remove2(PrefKey.weeklyObjectivesToBeUsedNext)
                MainActivity.mainActivity.weeklyObjectivesFragment.adapter.notifyDataSetChanged()
            }
        }
        // Saves whichever list is current at this point, either the original with this objective
        // claimed or the newly loaded set.
        woHelper2.saveObjectives()
        DialogWeeklyObjectivesRewards.show(this)
    }
}

// The notification's Java Companion field, which Kotlin reaches only in value position.
private val weeklyObjectivesNotification: WeeklyObjectivesNotification.Companion get() = WeeklyObjectivesNotification.Companion
