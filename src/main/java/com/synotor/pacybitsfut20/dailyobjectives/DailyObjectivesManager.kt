/*
 * Runs a seven-day chain of daily objective sets, where each day asks the player to finish three
 * objectives. The chain (sevenDays), the 1-based current day (currentDayNumber) and today's
 * objectives (threeObjectives) are restored from SP in init. init then decides whether to start a
 * fresh chain, flag a skipped day as missed or move to the next day, and rebuilds the objectives
 * when needed. createThreeObjectives picks categories and types and hands each pair to
 * createObjective, which draws targets that are fixed or random, some scaled by the player's
 * collection or saved packs. Callers report progress through addProgress with a set of objective
 * types, and changes are written back with saveSevenDays, saveThreeObjectives and SP.putValue so
 * that the next init sees them.
 */
package com.synotor.pacybitsfut20.dailyobjectives

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.selectedMode
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.SP
import com.synotor.pacybitsfut20.util.SPKey
import com.synotor.pacybitsfut20.util.clamp
import com.synotor.pacybitsfut20.util.randomInt
import kotlin.math.min

/**
 * Constructing an instance runs the whole startup check in init, which reads and writes SP, so
 * every construction can change the stored day state.
 */
class DailyObjectivesManager {
    /**
     * One entry per day of the chain; code indexes it with currentDayNumber - 1 and with a day's
     * day value, and init creates seven entries whenever it loads an empty list.
     */
    var sevenDays = mutableListOf<DailyObjectiveDay>()
        private set
    /**
     * 1-based position in sevenDays. After the clamp in init, only createSevenDays, the
     * startNextDay branch of init and shouldCreateNewChallenges change it, and each of them
     * persists it under dailyObjectivesCurrentDayNumber.
     */
    var currentDayNumber = 1
        private set
    /**
     * The current day's objectives; the completion checks in init, addProgress and
     * shouldCreateNewChallenges count the complete entries and compare that count with 3.
     */
    var threeObjectives = mutableListOf<DailyObjective>()
        private set

    /**
     * Pool for random objective sets. The myProfile group is absent, so badge and name objectives
     * appear only in the starter set built while no day has been completed. Order does not matter
     * because createThreeObjectives shuffles this list before use.
     */
    private val categories = listOf(
        DailyObjective.Group.spd,
        DailyObjective.Group.spdLeague,
        DailyObjective.Group.openPacks,
        DailyObjective.Group.openPacksNew,
        DailyObjective.Group.openPacksDuplicates,
        DailyObjective.Group.sbc,
        DailyObjective.Group.store,
        DailyObjective.Group.duplicates,
        DailyObjective.Group.saveSquad,
        DailyObjective.Group.onlineDraft,
        DailyObjective.Group.versus,
        DailyObjective.Group.trading,
        DailyObjective.Group.ltm
    )

    /**
     * Every group in categories has a key here, which the !! lookups in createThreeObjectives rely
     * on; a group added to categories without a key here would throw there.
     */
    private val objectiveTypesByCategory = mapOf(
        DailyObjective.Group.spd to listOf(
            DailyObjective.Type.spdBuildDrafts,
            DailyObjective.Type.spdWinClassicTournamentMatch,
            DailyObjective.Type.spdCompleteDBC
        ),
        DailyObjective.Group.spdLeague to listOf(
            DailyObjective.Type.spdWinLeagueMatch,
            DailyObjective.Type.spdPlayLeagueMatch
        ),
        DailyObjective.Group.openPacks to listOf(
            DailyObjective.Type.openPacks,
            DailyObjective.Type.openPacksGetCertainCards
        ),
        DailyObjective.Group.openPacksNew to listOf(
            DailyObjective.Type.openPacksGetNewCards
        ),
        DailyObjective.Group.openPacksDuplicates to listOf(
            DailyObjective.Type.openPacksGetDuplicates
        ),
        DailyObjective.Group.sbc to listOf(
            DailyObjective.Type.sbcCompleteSBC,
            DailyObjective.Type.sbcCompleteLiveSBC
        ),
        DailyObjective.Group.store to listOf(
            DailyObjective.Type.storeBuyPacks,
            DailyObjective.Type.storeOpenMyPacks,
            DailyObjective.Type.storeOpenPP,
            DailyObjective.Type.storeOpenLR
        ),
        DailyObjective.Group.duplicates to listOf(
            DailyObjective.Type.duplicatesQuickSell
        ),
        DailyObjective.Group.saveSquad to listOf(
            DailyObjective.Type.saveSquad
        ),
        DailyObjective.Group.onlineDraft to listOf(
            DailyObjective.Type.onlineDraftPlayMatch,
            DailyObjective.Type.onlineDraftWinMatch
        ),
        DailyObjective.Group.versus to listOf(
            DailyObjective.Type.versusPlayMatch,
            DailyObjective.Type.versusWinMatch,
            DailyObjective.Type.versusSaveSquad
        ),
        DailyObjective.Group.trading to listOf(
            DailyObjective.Type.tradingBuyPlayers,
            DailyObjective.Type.tradingSellPlayers,
            DailyObjective.Type.tradingEarnCoins
        ),
        DailyObjective.Group.ltm to listOf(
            DailyObjective.Type.ltmCompleteBingo
        )
    )

    /**
     * Order matters here: the day number and both stored lists are loaded first, the three
     * conditions are evaluated against that loaded state, and only then are days or objectives
     * rebuilt.
     */
    init {
        // Passes the all-time completed-objectives count to SP.putIfAbsent as the value for
        // dailyObjectivesInARow; a later step in init may set that key to 0.
        SP.putIfAbsent(
            SP.getInt(SPKey.dailyObjectivesAllTimeObjectivesCompleted),
            SPKey.dailyObjectivesInARow
        )
        // Keeps currentDayNumber - 1 within 0..6, the index range of a seven-entry sevenDays; a
        // stored 9 becomes 7, and a missing value gives 1.
        currentDayNumber =
            clamp(
                SP.getInt(
                    SPKey.dailyObjectivesCurrentDayNumber,
                    1
                ), 1, 7
            )
        // Gson yields null when nothing is stored, and the elvis operator falls back to an empty
        // list, which the next check treats as a brand-new chain.
        sevenDays = Gson().fromJson(
            SP.getDecodedString(SPKey.dailyObjectivesSevenDays),
            object : TypeToken<List<DailyObjectiveDay>>() {}.type
        ) ?: mutableListOf()
        threeObjectives = Gson().fromJson(
            SP.getDecodedString(SPKey.dailyObjectivesThreeObjectives),
            object : TypeToken<List<DailyObjective>>() {}.type
        ) ?: mutableListOf()
        // True when there is no chain yet, or when day 7 is completed, today is later than
        // lastStartedDay's id and no day is waiting to be claimed. The || short-circuits, so
        // sevenDays[6] is read only when the list is not empty.
        val newSevenDaysChallenges =
            (sevenDays.isEmpty() || (sevenDays[6].isCompleted && todayId > this.lastStartedDay.id && isNoDayInProgress()))
        // True when nothing is waiting to be claimed and either lastStartedDay (the last entry
        // with isCompleted) has an id more than one day old, such as id 100 with today 102, or it
        // has no id and today is past the id of lastCompletedDay.
        val haveNotOpenedApp24hours =
            ((this.lastStartedDay.hasId() && todayId - this.lastStartedDay.id > 1) || (!this.lastStartedDay.hasId() && todayId > this.lastCompletedDay.id))
                    && isNoDayInProgress()
        // True when some day is completed but unclaimed, the last completed day is not day 7, more
        // than one day has passed since its id, and no day is already missed.
        val startNextDay =
            (!isNoDayInProgress() && this.lastStartedDay.day < 7 && todayId - this.lastStartedDay.id > 1 && !hasMissedDay())
        // haveNotOpenedApp24hours and startNextDay need opposite results from isNoDayInProgress,
        // so at most one of them holds, and a fresh chain takes priority over advancing.
        if (newSevenDaysChallenges || haveNotOpenedApp24hours) {
            createSevenDays()
            // Clearing the list forces createThreeObjectives below. When no day has ever been
            // completed, the existing starter objectives are kept, so their progress survives the
            // chain reset.
            if (SP.getInt(SPKey.dailyObjectivesAllTimeDaysCompleted) > 0) threeObjectives = mutableListOf()
        } else if (startNextDay) {
            // lastStartedDay.day is used directly as an index, and the day < 7 check keeps that
            // index at 6 or below. Example: a last completed day 3 with id 100 flags sevenDays[3]
            // as missed, gives it id 101 and sets currentDayNumber to 4.
            sevenDays[this.lastStartedDay.day].isMissed = true
            sevenDays[this.lastStartedDay.day].id = this.lastStartedDay.id + 1
            currentDayNumber = this.lastStartedDay.day + 1
            SP.putValue(currentDayNumber, SPKey.dailyObjectivesCurrentDayNumber)
            saveSevenDays()
        }
        // Resets the streak whenever a gap was detected, whether the chain was rebuilt or a day
        // was flagged missed.
        if (haveNotOpenedApp24hours || startNextDay) SP.putValue(0, SPKey.dailyObjectivesInARow)
        // The || short-circuits, so shouldCreateNewChallenges, which may advance currentDayNumber
        // and stamp the new day's id, runs only when objectives already exist.
        if (threeObjectives.isEmpty() || shouldCreateNewChallenges()) createThreeObjectives()
        // Marks the day complete when the loaded set is already fully done; unlike addProgress, it
        // changes neither the all-time counter nor the day id. sevenDays is non-empty here because
        // an empty list always leads to createSevenDays above.
        if (threeObjectives.filter { it.isComplete }.size == 3 && !sevenDays[currentDayNumber - 1].isCompleted) {
            sevenDays[currentDayNumber - 1].isCompleted = true
            saveSevenDays()
        }

        Log.i("dailyObjectives", "Current day: $currentDayNumber")
        for (i in sevenDays) i.logDetails()
        for (i in threeObjectives) i.logState()
    }

    /**
     * Thin wrapper over randomInt with the same bound handling; createObjective uses it in the
     * certain-cards, collection-progress and saved-packs tables.
     */
    fun randomBetween(min: Int, max: Int): Int {
        return randomInt(min, max)
    }

    // Number of whole days since the epoch
    val todayId: Int
        get() = selectedMode / 86400
    /**
     * Returns the last entry for which hasId() holds, whether or not it is completed, or a fresh
     * DailyObjectiveDay() when no entry has an id.
     */
    val lastCompletedDay: DailyObjectiveDay
        get() = sevenDays.lastOrNull { it.hasId() } ?: DailyObjectiveDay()

    /**
     * Returns the last entry whose isCompleted is set, or a fresh DailyObjectiveDay() when none
     * is; init uses its day and id to measure gaps and to choose the day to flag as missed.
     */
    val lastStartedDay: DailyObjectiveDay
        get() = sevenDays.lastOrNull { it.isCompleted } ?: DailyObjectiveDay()

    /**
     * Once any day is flagged missed, addProgress ignores progress and shouldCreateNewChallenges
     * stops advancing, until createSevenDays replaces the list.
     */
    fun hasMissedDay(): Boolean {
        return sevenDays.any { it.isMissed }
    }

    /**
     * Uses none, so it returns true for an empty list, while the internal checks instead require
     * exactly three complete entries.
     */
    fun areAllObjectivesComplete(): Boolean {
        return threeObjectives.none { !it.isComplete }
    }

    /**
     * A day counts as in progress when it has an id, is completed and is not yet claimed; the
     * method returns true when no such day exists, including for an empty list.
     */
    fun isNoDayInProgress(): Boolean {
        return !sevenDays.filter { it.hasId() }.any { it.isCompleted && !it.isClaimed }
    }

    /**
     * Replaces the chain with seven fresh days, resets currentDayNumber to 1 and persists both;
     * threeObjectives is left unchanged here.
     */
    fun createSevenDays() {
        Log.i("dailyObjectives", "Creating Seven Days...")
        sevenDays = mutableListOf()
        for (i in 1..7) sevenDays.add(DailyObjectiveDay(i))
        // Only day 1 is stamped now; later days get their ids when they are reached, in
        // shouldCreateNewChallenges, in the startNextDay branch or in addProgress.
        sevenDays[0].id = todayId
        currentDayNumber = 1
        SP.putValue(currentDayNumber, SPKey.dailyObjectivesCurrentDayNumber)
        saveSevenDays()
    }

    /**
     * Rebuilds threeObjectives from scratch and saves it, so callers need not clear the list
     * first.
     */
    fun createThreeObjectives() {
        Log.i("dailyObjectives", "Creating Three Objectives...")
        threeObjectives = mutableListOf()
        // A fixed starter set is used until the first day is ever completed; addProgress
        // increments this counter when all three objectives are done.
        if (SP.getInt(SPKey.dailyObjectivesAllTimeDaysCompleted) == 0) {
            threeObjectives.add(
                createObjective(
                    DailyObjective.Group.myProfile,
                    DailyObjective.Type.myProfileChangeBadge
                )
            )
            threeObjectives.add(
                createObjective(
                    DailyObjective.Group.myProfile,
                    DailyObjective.Type.myProfileChangeName
                )
            )
            // Built directly rather than through createObjective, so it passes a fixed 1 and "185"
            // where the spdBuildDrafts branch would draw both at random.
            threeObjectives.add(
                DailyObjective(
                    DailyObjective.Group.spd,
                    DailyObjective.Type.spdBuildDrafts,
                    "spd",
                    1,
                    0,
                    "Build XX YY-rated draftSS",
                    "185",
                    null
                )
            )
            saveThreeObjectives()
        } else {
            // Shuffling first means that taking the first three gives three distinct random
            // categories. A category is kept only if at least one of its types passes
            // isPassingExtraCheck, so fewer than three objectives are created when fewer than
            // three categories qualify.
            val categoriesPassingExtraCheck = categories.shuffled().filter { category ->
                objectiveTypesByCategory[category]!!.any { it.isPassingExtraCheck }
            }
            for (i in categoriesPassingExtraCheck.take(3)) {
                // Shuffling before first picks a random passing type, and first finds one because
                // the filter above kept this category only when some type passes.
                val objective = objectiveTypesByCategory[i]!!.shuffled().first { it.isPassingExtraCheck }
                threeObjectives.add(createObjective(i, objective))
            }
            saveThreeObjectives()
        }
    }

    /**
     * Builds one objective for a group and type. Each branch passes a fixed or randomly drawn
     * count as the fourth constructor argument and 0 as the fifth, together with a short tag and a
     * text template.
     */
    private fun createObjective(
        category: DailyObjective.Group,
        type: DailyObjective.Type
    ): DailyObjective {
        return when (type) {
            DailyObjective.Type.spdBuildDrafts -> {
                // Each pair is (value passed as a string in the seventh argument, upper bound for
                // the count); for example, (185 to 2) gives a count from randomInt(1, 2) and the
                // string "185".
                val objective = listOf(
                    (184 to 3),
                    (185 to 2),
                    (186 to 1),
                    (187 to 1)
                ).random()
                DailyObjective(
                    category,
                    type,
                    "spd",
                    randomInt(1, objective.second),
                    0,
                    "Build XX YY-rated draftSS",
                    objective.first.toString(),
                    null
                )
            }
            DailyObjective.Type.spdWinLeagueMatch -> {
                DailyObjective(category, type, "spd", 1, 0, "Win a Draft League match", null, null)
            }
            DailyObjective.Type.spdPlayLeagueMatch -> {
                val win = randomInt(1, 2)
                DailyObjective(category, type, "spd", win, 0, "Play XX Draft League matchES", null, null)
            }
            DailyObjective.Type.spdWinClassicTournamentMatch -> {
                val match = randomInt(2, 4)
                DailyObjective(
                    category,
                    type,
                    "spd",
                    match,
                    0,
                    "Win XX Classic Draft Tournament matchES",
                    null,
                    null
                )
            }
            DailyObjective.Type.spdCompleteDBC -> {
                DailyObjective(
                    category,
                    type,
                    "dbc",
                    1,
                    0,
                    "Complete a DBC",
                    null,
                    null
                )
            }

            DailyObjective.Type.openPacks -> {
                val amount = randomInt(15, 30)
                DailyObjective(category, type, "pack", amount, 0, "Open XX packs", null, null)
            }
            DailyObjective.Type.openPacksGetCertainCards -> {
                // Picks one of six attribute kinds; its name goes in the seventh argument, and the
                // chosen entry's key goes in the eighth.
                val objective = listOf("nation", "league", "club", "rating", "color", "position").random()
                // Every randomBetween in the chosen kind's list runs when that list is built, and
                // .random() then keeps one pair, so the other counts are drawn but unused. The
                // else branch cannot be reached because objective always comes from the six
                // strings above.
                val cardsToFind =
                    when (objective) {
                        "league" -> listOf(
                            (53 to randomBetween(22, 38)),
                            (13 to randomBetween(21, 37)),
                            (19 to randomBetween(19, 34)),
                            (31 to randomBetween(17, 33)),
                            (16 to randomBetween(15, 27)),
                            (308 to randomBetween(8, 14)),
                            (68 to randomBetween(7, 12)),
                            (341 to randomBetween(5, 9)),
                            (353 to randomBetween(5, 9)),
                            (10 to randomBetween(4, 7)),
                            (39 to randomBetween(4, 7))
                        ).random()
                        "nation" -> listOf(
                            (45 to randomBetween(18, 30)),
                            (18 to randomBetween(13, 23)),
                            (54 to randomBetween(11, 20)),
                            (52 to randomBetween(11, 20)),
                            (21 to randomBetween(10, 18)),
                            (14 to randomBetween(9, 18)),
                            (27 to randomBetween(8, 14)),
                            (38 to randomBetween(6, 10)),
                            (34 to randomBetween(6, 10)),
                            (48 to randomBetween(3, 6)),
                            (56 to randomBetween(3, 6)),
                            (7 to randomBetween(3, 6)),
                            (83 to randomBetween(3, 6))
                        ).random()
                        "rating" -> listOf(
                            (80 to randomBetween(8, 18)),
                            (81 to randomBetween(4, 9)),
                            (82 to randomBetween(2, 4)),
                            (83 to randomBetween(1, 2)),
                            (84 to randomBetween(1, 2))
                        ).random()
                        "club" -> listOf(
                            (1824 to randomBetween(1, 3)),
                            (175 to randomBetween(1, 1)),
                            (22 to randomBetween(1, 1)),
                            (13 to randomBetween(1, 1)),
                            (463 to randomBetween(1, 1)),
                            (1943 to randomBetween(1, 1)),
                            (467 to randomBetween(1, 1)),
                            (17 to randomBetween(1, 1)),
                            (1795 to randomBetween(1, 1)),
                            (1896 to randomBetween(1, 1)),
                            (326 to randomBetween(1, 1)),
                            (234 to randomBetween(1, 1)),
                            (7 to randomBetween(1, 1)),
                            (452 to randomBetween(1, 1)),
                            (448 to randomBetween(1, 1)),
                            (10029 to randomBetween(1, 1)),
                            (237 to randomBetween(1, 1)),
                            (1860 to randomBetween(1, 1)),
                            (95 to randomBetween(1, 1)),
                            (450 to randomBetween(1, 1)),
                            (481 to randomBetween(1, 1)),
                            (327 to randomBetween(1, 1)),
                            (1808 to randomBetween(1, 1)),
                            (19 to randomBetween(1, 1)),
                            (38 to randomBetween(1, 1))
                        ).random()
                        "color" -> listOf(
                            ("rare_gold" to randomBetween(34, 60)),
                            ("silver" to randomBetween(8, 14)),
                            ("bronze" to randomBetween(9, 16))
                        ).random()
                        "position" -> listOf(
                            ("CAM" to randomBetween(24, 43)),
                            ("CF" to randomBetween(2, 3)),
                            ("LM" to randomBetween(21, 37)),
                            ("LW" to randomBetween(9, 16)),
                            ("RM" to randomBetween(23, 41)),
                            ("RB" to randomBetween(22, 38)),
                            ("LB" to randomBetween(23, 41)),
                            ("RW" to randomBetween(6, 11))
                        ).random()
                        else -> (0 to 0)
                    }
                // Keys are Strings for color and position and Ints for the other kinds; the safe
                // cast handles the strings, the Int cast covers the rest, and both end up as a
                // string.
                val idStr = cardsToFind.first as? String ?: (cardsToFind.first as Int).toString()
                DailyObjective(
                    category,
                    type,
                    "gray_card",
                    cardsToFind.second,
                    0,
                    "Pack certain cards",
                    objective,
                    idStr
                )
            }
            DailyObjective.Type.openPacksGetNewCards, DailyObjective.Type.openPacksGetDuplicates -> {
                // Sums the owned cards (myCardsCount) over the five listed color groups from
                // colorStats; a missing group or key throws through !!, and a non-Int value fails
                // the cast.
                val rarity =
                    listOf("rare_gold", "gold", "rare_silver", "silver", "rare_bronze").map {
                        val switchCards = MyApplication.collectionsHelper.colorStats[it]!! as HashMap<*, *>
                        switchCards["myCardsCount"]!! as Int
                    }.sum()
                // Same five groups, summing cardsCount as the total that the owned count is
                // measured against.
                val cardsSize =
                    listOf("rare_gold", "gold", "rare_silver", "silver", "rare_bronze").map {
                        val switchCards = MyApplication.collectionsHelper.colorStats[it]!! as HashMap<*, *>
                        switchCards["cardsCount"]!! as Int
                    }.sum()
                // Collection completion in percent
                val progress = rarity * 100 / cardsSize
                // Takes the first tier whose threshold is at or above progress, so owning 350 of
                // 500 cards (70) lands on the 80 tier. A progress above 100 matches no tier and
                // first throws, and a zero total makes the division above throw.
                if (type == DailyObjective.Type.openPacksGetNewCards) {
                    // New-card targets shrink as the collection fills, from randomBetween(80, 160)
                    // at 20 or less down to 1 at 100.
                    val cardsToFind = listOf(
                        (20 to randomBetween(80, 160)),
                        (40 to randomBetween(60, 100)),
                        (60 to randomBetween(40, 70)),
                        (80 to randomBetween(25, 50)),
                        (90 to randomBetween(7, 15)),
                        (95 to randomBetween(1, 3)),
                        (100 to randomBetween(1, 1))
                    ).first { progress <= it.first }
                    DailyObjective(category, type, "new_card", cardsToFind.second, 0, "Pack XX new cardSS", null, null)
                } else {
                    // Duplicate targets grow as the collection fills, from randomBetween(40, 70)
                    // at 20 or less up to randomBetween(110, 230) at 100.
                    val cardsToFind = listOf(
                        (20 to randomBetween(40, 70)),
                        (40 to randomBetween(60, 100)),
                        (60 to randomBetween(70, 125)),
                        (80 to randomBetween(80, 135)),
                        (90 to randomBetween(90, 175)),
                        (95 to randomBetween(100, 200)),
                        (100 to randomBetween(110, 230))
                    ).first { progress <= it.first }
                    DailyObjective(
                        category,
                        type,
                        "duplicate_card",
                        cardsToFind.second,
                        0,
                        "Pack XX duplicateSS",
                        null,
                        null
                    )
                }
            }

            DailyObjective.Type.sbcCompleteSBC -> {
                DailyObjective(category, type, "sbc", 1, 0, "Complete an SBC", null, null)
            }
            DailyObjective.Type.sbcCompleteLiveSBC -> {
                DailyObjective(
                    category,
                    type,
                    "live_sbc",
                    1,
                    0,
                    "Complete a Live SBC",
                    null,
                    null
                )
            }

            DailyObjective.Type.storeBuyPacks -> {
                val amount = randomInt(8, 16)
                DailyObjective(category, type, "buy_pack", amount, 0, "Buy XX packSS", null, null)
            }
            DailyObjective.Type.storeOpenMyPacks -> {
                // This counts the saved packs in the gold category.
                val packsOwn = MyApplication.packsHelper.myPacks.filter { it.isGoldCategory() }.size
                // Both bounds are capped at packsOwn: 5 packs give randomBetween(5, 5), 12 give
                // randomBetween(8, 12) and 20 give randomBetween(8, 16), while fewer than 3,
                // including none, give a fixed 1.
                val amount = if (packsOwn >= 3) randomBetween(min(packsOwn, 8), min(packsOwn, 16)) else 1
                DailyObjective(
                    category,
                    type,
                    "pack",
                    amount,
                    0,
                    "Open XX of your saved packs",
                    null,
                    null
                )
            }
            DailyObjective.Type.storeOpenPP -> {
                val amount = randomInt(1, 2)
                DailyObjective(category, type, "player_pick", amount, 0, "Open XX Player PickSS", null, null)
            }
            DailyObjective.Type.storeOpenLR -> {
                DailyObjective(
                    category,
                    type,
                    "lightning_pack",
                    randomInt(1, 1),
                    0,
                    "Open XX Lightning Round packSS",
                    null,
                    null
                )
            }

            DailyObjective.Type.duplicatesQuickSell -> {
                val amount = randomInt(5, 10)
                DailyObjective(category, type, "quick_sell", amount, 0, "Quick sell XX duplicateSS", null, null)
            }

            DailyObjective.Type.myProfileChangeBadge -> {
                DailyObjective(category, type, "change_badge", 1, 0, "Change your badge", null, null)
            }
            DailyObjective.Type.myProfileChangeName -> {
                DailyObjective(category, type, "change_name", 1, 0, "Change your club name", null, null)
            }
            DailyObjective.Type.saveSquad -> {
                DailyObjective(category, type, "save", 1, 0, "Save a new squad", null, null)
            }

            DailyObjective.Type.onlineDraftPlayMatch -> {
                val win = randomInt(1, 2)
                DailyObjective(category, type, "online_draft", win, 0, "Play XX Online Draft matchES", null, null)
            }
            DailyObjective.Type.onlineDraftWinMatch -> {
                DailyObjective(
                    category,
                    type,
                    "online_draft",
                    1,
                    0,
                    "Win Online Draft match",
                    null,
                    null
                )
            }

            DailyObjective.Type.versusPlayMatch -> {
                val win = randomInt(1, 2)
                DailyObjective(category, type, "versus", win, 0, "Play XX Versus matchES", null, null)
            }
            DailyObjective.Type.versusWinMatch -> {
                DailyObjective(
                    category,
                    type,
                    "versus",
                    1,
                    0,
                    "Win Versus match",
                    null,
                    null
                )
            }
            DailyObjective.Type.versusSaveSquad -> {
                DailyObjective(
                    category,
                    type,
                    "versus",
                    1,
                    0,
                    "Save a new Versus squad",
                    null,
                    null
                )
            }

            DailyObjective.Type.tradingBuyPlayers -> {
                val amount = randomInt(3, 9)
                DailyObjective(
                    category,
                    type,
                    "trading",
                    amount,
                    0,
                    "Buy XX players in Trading",
                    null,
                    null
                )
            }
            DailyObjective.Type.tradingSellPlayers -> {
                val amount = randomInt(3, 9)
                DailyObjective(
                    category,
                    type,
                    "trading",
                    amount,
                    0,
                    "Sell XX players in Trading",
                    null,
                    null
                )
            }
            DailyObjective.Type.tradingEarnCoins -> {
                // Targets are whole thousands, with randomInt(1, 10) scaled by 1000; for example,
                // 7 becomes 7000.
                val amount = randomInt(1, 10) * 1000
                DailyObjective(
                    category,
                    type,
                    "trading",
                    amount,
                    0,
                    "Earn XX coins in Trading",
                    null,
                    null
                )
            }

            DailyObjective.Type.ltmCompleteBingo -> {
                DailyObjective(
                    category,
                    type,
                    "bingo",
                    1,
                    0,
                    "Complete a bingo",
                    null,
                    null
                )
            }
        }
    }

    /**
     * Persists the whole list under dailyObjectivesSevenDays, the key that init reads back through
     * getDecodedString and Gson.
     */
    fun saveSevenDays() {
        SP.putValue(sevenDays, SPKey.dailyObjectivesSevenDays)
    }

    /**
     * Persists the whole list under dailyObjectivesThreeObjectives, which init reads back through
     * getDecodedString and Gson.
     */
    fun saveThreeObjectives() {
        SP.putValue(threeObjectives, SPKey.dailyObjectivesThreeObjectives)
    }

    @JvmOverloads
    fun addProgress(ids: Array<DailyObjective.Type>, amount: Int = 1) {
        val progressed = threeObjectives.filter { ids.contains(it.id) && (!it.isComplete) }
        // Nothing changes or is saved when no incomplete objective matches or when any day has
        // been missed.
        if (progressed.isNotEmpty() && !hasMissedDay()) {
            for (i in progressed) i.addProgress(amount)
            for (i in progressed) i.logState()
            saveThreeObjectives()
            // Completed objectives are filtered out above, so once all three are done, later calls
            // never reach this block, and the counter below rises only in the call that completes
            // the set.
            val completedAll = threeObjectives.filter { it.isComplete }.size == 3
            if (completedAll) {
                // This counter moves createThreeObjectives from the starter set to random picks
                // and is required before shouldCreateNewChallenges will advance.
                SP.incrementInt(1, SPKey.dailyObjectivesAllTimeDaysCompleted)
                sevenDays[currentDayNumber - 1].isCompleted = true
                // Overwrites the id given when the day began with the completion day;
                // shouldCreateNewChallenges later compares that id with todayId.
                sevenDays[currentDayNumber - 1].id = todayId
                saveSevenDays()
                Analytics.logEventDetailed("DAILY OBJECTIVES", "3 Objectives Completed")
            }
        }
    }

    /**
     * Not a pure query: when its first branch returns true, it has already advanced
     * currentDayNumber, persisted it and stamped the new day's id, so init follows it with
     * createThreeObjectives. Both branches require currentDayNumber < 7, so it returns false on
     * day 7.
     */
    fun shouldCreateNewChallenges(): Boolean {
        Log.i(
            "dailyObjectives",
            "shouldCreateNewObjectives() sevenDays[0].id=${sevenDays[0].id}, todaysDayId=${todayId}, sevenDays[currentDayNumber - 1].id=${sevenDays[currentDayNumber - 1].id}, hasMissedDay=${hasMissedDay()}, currentDayNumber=${currentDayNumber}, SP.getInt(dailyObjectivesAllTimeDaysCompleted)=${
                SP.getInt(
                    SPKey.dailyObjectivesAllTimeDaysCompleted
                )
            }"
        )
        // Advances whenever today is later than the current day's id, whether or not that day was
        // completed, provided no day is missed and at least one day has ever been completed.
        // Example: day 2 with id 100 and today 101 moves to day 3 and sets sevenDays[2].id to 101.
        if (todayId > sevenDays[currentDayNumber - 1].id && !hasMissedDay() && currentDayNumber < 7
            && SP.getInt(SPKey.dailyObjectivesAllTimeDaysCompleted) > 0
        ) {
            Log.i("dailyObjectives", "shouldCreateNewChallenges()=true")
            currentDayNumber++
            SP.putValue(currentDayNumber, SPKey.dailyObjectivesCurrentDayNumber)
            sevenDays[currentDayNumber - 1].id = todayId
            saveSevenDays()
            return true
        } else if (todayId == sevenDays[currentDayNumber - 1].id) {
            // Same-day case: when all three objectives are done but the day is not yet flagged
            // completed, the method returns true without changing any state, so init rebuilds the
            // set under the same day number.
            val completedAll = threeObjectives.filter { it.isComplete }.size == 3
            if (completedAll && !sevenDays[currentDayNumber - 1].isCompleted && !hasMissedDay() && currentDayNumber < 7
                && SP.getInt(SPKey.dailyObjectivesAllTimeDaysCompleted) > 0
            ) {
                Log.i(
                    "dailyObjectives",
                    "shouldCreateNewChallenges()=true (when todaysDayId == sevenDays[currentDayNumber - 1].id)"
                )
                return true
            }
        }
        Log.i("dailyObjectives", "shouldCreateNewChallenges()=false")
        return false
    }

}
