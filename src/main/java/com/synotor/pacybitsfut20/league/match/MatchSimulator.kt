/*
 * Builds a scripted football match timeline for the user's fixture, then fills in the players for
 * its events one at a time. initMatch takes the final score from the league's simHelper and copies
 * both lineups. It then fills events from a shuffled pool of minutes: goals first, then up to
 * three decisions from resolveAttacks, then chances, cards, substitutions and injuries, and
 * finally sorts the list by minute. applyMatchEvent is called per event with the running score; it
 * picks players from weighted position groups in MatchTables and changes the shared lineup, bench,
 * card and injury state, so its results depend on calls in timeline order after initMatch.
 * MatchTexts holds the strings that describe events.
 */
package com.synotor.pacybitsfut20.league.match

import android.util.Log
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.PlayerAttribute
import com.synotor.pacybitsfut20.league.ClubRecord
import com.synotor.pacybitsfut20.league.match.MatchEvent.Positivity
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent.ChanceType
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent.Side
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.filterDefenders as defenders
import com.synotor.pacybitsfut20.realm.filterAttackers as forwards
import com.synotor.pacybitsfut20.realm.filterMidfielders as midfielders
import com.synotor.pacybitsfut20.util.randomElement
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFirstMatching
import com.synotor.pacybitsfut20.util.removeLast
import com.synotor.pacybitsfut20.util.sortedByRating
import com.synotor.pacybitsfut20.utility.AppUtils
import java.util.UUID

class MatchSimulator {

    /**
     * Only applyMatchEvent reads the chosen tactic, and only for events on homeSide, where it
     * selects the row of substitutionWeights and substitutedOffWeights; events of the other side
     * always use the balanced rows.
     */
    enum class Tactic { attack, defense, balanced }

    /**
     * Filled by initMatch from the first and second clubs of the league's currentMatch pair; which
     * of the two is the user's club is decided by homeTeam.isHome(), not by the field name.
     */
    var homeTeam: ClubRecord = ClubRecord()
        private set
    var awayTeam: ClubRecord = ClubRecord()
        private set

    /**
     * Set by initMatch to randomInt(91, 95); it is also the last minute in the pool that event
     * minutes are drawn from.
     */
    var duration: Int = 90
        private set
    /**
     * Replaced by initMatch and sorted by minute, then by type; applyMatchEvent later writes
     * players into these same objects and may change a yellowCard into secondYellow.
     */
    var events: ArrayList<MatchTimelineEvent> = ArrayList()
        private set
    /**
     * homeSide is the Side that carries myTeam's events. initMatch puts homeTeam's goals on
     * Side.home and awayTeam's on Side.away, so when homeTeam.isHome() is false, myTeam is
     * awayTeam and homeSide is Side.away. userSide returns the same value.
     */
    val homeSide: Side get() = if (homeTeam.isHome()) Side.home else Side.away
    val awaySide: Side get() = if (homeTeam.isHome()) Side.away else Side.home
    val userSide: Side get() = homeSide
    /**
     * Use the same isHome() test as homeSide, so myTeam's generated events sit on homeSide and
     * oppTeam's on awaySide.
     */
    val myTeam: ClubRecord get() = if (homeTeam.isHome()) homeTeam else awayTeam
    val oppTeam: ClubRecord get() = if (homeTeam.isHome()) awayTeam else homeTeam
    // The names the timeline events read the match by: the featured player is the user's one kept
    // out of the injury and substitution picks, on the user's side.
    val featuredPlayerId: String? get() = excludedPlayerId
    val featuredPlayerSide: Side get() = homeSide
    val opponentSide: Side get() = awaySide
    val homeClub: ClubRecord get() = homeTeam
    val awayClub: ClubRecord get() = awayTeam
    /**
     * These return the live per-club set; initMatch swaps in new sets, so a reference kept from an
     * earlier match still holds that match's ids.
     */
    val myInjuredIds: Set<String> get() = if (homeTeam.isHome()) homeInjuredIds else awayInjuredIds
    val myYellowCardIds: Set<String> get() = if (homeTeam.isHome()) homeYellowCardIds else awayYellowCardIds

    /**
     * Final goals of homeTeam and awayTeam from the scorecard. addGoalEvents creates this many
     * plain goal events per side, and rollAttackOutcome reads the score from them; resolveAttacks
     * declares locals with the same names that count goal events instead.
     */
    private var homeGoals = 0
    private var awayGoals = 0
    /**
     * Copies of the lineups and benches made by initMatch. applyMatchEvent changes them in place
     * on substitutions, red cards and second yellows, so they show who is on the pitch after the
     * last applied event.
     */
    var homePlayers: MutableList<Player> = mutableListOf()
        private set
    var awayPlayers: MutableList<Player> = mutableListOf()
        private set
    var homeSubs: MutableList<Player> = mutableListOf()
        private set
    var awaySubs: MutableList<Player> = mutableListOf()
        private set
    /**
     * Keyed by Side.home for homeTeam and Side.away for awayTeam; applyMatchEvent adds to them,
     * turns a repeat booking into secondYellow, and sends injured players off at that club's next
     * substitution.
     */
    private var homeYellowCardIds = hashSetOf<String>()
    private var awayYellowCardIds = hashSetOf<String>()
    private var homeInjuredIds = hashSetOf<String>()
    private var awayInjuredIds = hashSetOf<String>()
    /**
     * Shuffled unused minutes from 2 to duration. Each event that takes a minute removes it, so
     * those events get distinct minutes; removeLast yields a random remaining minute and
     * removeFirstMatching the first random one that meets a bound.
     */
    private var minutes = arrayListOf<Int>()
    /**
     * Read by the injury pick and the weighted substituted-off pick to keep this player out;
     * initMatch resets it to null, so it only applies when it is set after initMatch.
     */
    var excludedPlayerId: String? = null
    /**
     * Minutes that hold at least one event, taken once the timeline is complete.
     */
    var eventMinutes = hashSetOf<Int>()
        private set

    /**
     * Reset to balanced by initMatch; changing it between applyMatchEvent calls changes the
     * weights of later substitutions on homeSide.
     */
    var tactic = Tactic.balanced

    /**
     * Adds one plain goal per scored goal at a random pool minute; these carry no decision and no
     * note, and later steps use that to tell them apart.
     */
    private fun addGoalEvents(goals: Int, side: Side) {
        for (g in 0 until goals) {
            val minute = minutes.removeLast()
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.goal, minute, side))
        }
    }

    /**
     * Adds one side's cards, substitutions and injuries. Counts come from weighted picks, and each
     * event takes a pool minute above a floor: red cards from 65, substitutions from 45 and
     * injuries from 5, while yellows may take any minute. Which player is involved is left to
     * applyMatchEvent.
     */
    private fun addCardAndInjuryEvents(side: Side) {
        // Weights 20, 45, 30 and 5 over 0 to 3 yellows, so one yellow is the most likely count and
        // three the rarest.
        val yellow = AppUtils.pickWeighted(listOf(0, 1, 2, 3), MatchTables.yellowCardWeights)
        repeat(yellow) {
            val minute = minutes.removeLast()
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.yellowCard, minute, side))
        }

        // Weights 95 to 5 between no red card and one.
        val red = AppUtils.pickWeighted(listOf(0, 1), MatchTables.redCardWeights)
        repeat(red) {
            val minute = minutes.removeFirstMatching { it >= 65 }
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.redCard, minute, side))
        }

        // Number of substitutions
        val subPool = if (side == Side.home) homeSubs else awaySubs
        // homeSide gets one or two substitutions whatever its bench holds, while the other side is
        // capped by its bench size; with two substitutes left and a roll of 3 it gets 2. subPool
        // is chosen by the Side literal, so it is the bench of the club these events belong to.
        val subsCount = if (side == homeSide) {
            randomInt(1, 2)
        } else {
            minOf(subPool.size, randomInt(1, 3))
        }
        repeat(subsCount) {
            val minute = minutes.removeFirstMatching { it >= 45 }
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.sub, minute, side))
        }
        // Weights 69, 30 and 1 over 0, 1 and 2 injuries.
        val injuryCount = AppUtils.pickWeighted(listOf(0, 1, 2), MatchTables.injuryCounts)
        repeat(injuryCount) {
            val minute = minutes.removeFirstMatching { it >= 5 }
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.injury, minute, side))
        }
    }

    /**
     * Must run after resolveAttacks. The filter below pairs a scoringChance only with goals that
     * still have no decision, so goals created by resolveAttacks and goals that received a
     * decision get none. The paired chance shares the goal's minute and takes nothing from the
     * pool.
     */
    private fun addChanceEvents() {

        val plain = events.filter { it.type == MatchTimelineEvent.EventType.goal && it.decision == null }
        for (ev in plain) {
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.scoringChance, ev.minute, ev.side))
        }

        // Each side also gets one to three misses. A miss is a scoringChance plus a chanceMissed
        // at one shared pool minute, on the literal Side.home or Side.away.
        val homeChances = randomInt(1, 3)
        repeat(homeChances) {
            val minute = minutes.removeLast()
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.scoringChance, minute, Side.home))
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.chanceMissed, minute, Side.home))
        }
        val awayChances = randomInt(1, 3)
        repeat(awayChances) {
            val minute = minutes.removeLast()
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.scoringChance, minute, Side.away))
            events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.chanceMissed, minute, Side.away))
        }
    }

    /**
     * Creates up to three decisions, one per shuffled decision type. Each is either a new goal for
     * one side or a decision attached to an existing undecided goal. It then gives every decided
     * event a note and adds a preDecision and an unknown event carrying that note, which
     * applyMatchEvent later pairs up.
     */
    private fun resolveAttacks() {
        for (eventType in listOf(
            MatchEvent.EventType.stats, MatchEvent.EventType.shoot, MatchEvent.EventType.substitution
        ).shuffled()) {
            // MatchTables.duration holds 90, so a roll above 90 skips this type, and each roll
            // that passes yields one decision.
            if (randomInt(1, 100) > MatchTables.duration) continue

            val positivity = rollAttackOutcome()

            // At this point events holds only goal events. These count undecided goals per side,
            // and the local homeGoals and awayGoals count all goal events, including ones added
            // earlier in this loop.
            val homeAttacks = events.count { it.side == homeSide && it.decision == null }
            val awayAttacks = events.count { it.side == awaySide && it.decision == null }
            val homeGoals = events.count { it.side == homeSide && it.type == MatchTimelineEvent.EventType.goal }
            val awayGoals = events.count { it.side == awaySide && it.type == MatchTimelineEvent.EventType.goal }

            // A positive roll favours homeSide. Once homeSide has 5 or more goal events and
            // awaySide has an undecided goal, a positive roll becomes defensive, so it decides an
            // existing opponent goal instead of adding another home goal; the negative case
            // mirrors this. When both sides have undecided goals, or the roll can decide one of
            // the other side's goals, a coin flip picks the action; otherwise the only available
            // move is used.
            val action: MatchEvent.ActionType = when {
                positivity == Positivity.positive && homeGoals >= 5 && awayAttacks >= 1 -> {
                    Log.i("spd", "Changed event to .defensive"); MatchEvent.ActionType.defensive
                }
                positivity == Positivity.negative && awayGoals >= 5 && homeAttacks >= 1 -> {
                    Log.i("spd", "Changed event to .offensive"); MatchEvent.ActionType.offensive
                }
                (homeAttacks >= 1 && awayAttacks >= 1)
                    || (positivity == Positivity.positive && awayAttacks >= 1)
                    || (positivity == Positivity.negative && homeAttacks >= 1) -> {
                    if (randomInt(0, 1) == 0) MatchEvent.ActionType.offensive else MatchEvent.ActionType.defensive
                }
                positivity == Positivity.positive && awayAttacks == 0 -> MatchEvent.ActionType.offensive
                positivity == Positivity.negative && homeAttacks == 0 -> MatchEvent.ActionType.defensive
                else -> MatchEvent.ActionType.offensive
            }

            val matchEvent = MatchEvent(eventType, positivity, action, true, null)

            // Positive with offensive adds a new goal for homeSide, and negative with defensive a
            // new goal for awaySide, both carrying the decision. Positive with defensive attaches
            // it to the first undecided awaySide goal, and negative with offensive to the first
            // undecided homeSide goal. For example, a negative roll with one undecided home goal
            // and a coin flip of offensive decides that home goal.
            if (positivity == Positivity.positive && action == MatchEvent.ActionType.offensive) {
                val minute = minutes.removeLast()
                events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.goal, minute, homeSide, matchEvent, null))
            } else if (positivity == Positivity.negative && action == MatchEvent.ActionType.defensive) {
                val minute = minutes.removeLast()
                events.add(MatchTimelineEvent(MatchTimelineEvent.EventType.goal, minute, awaySide, matchEvent, null))
            } else if (positivity == Positivity.positive && action == MatchEvent.ActionType.defensive) {
                val opponentSlot = events.firstOrNull { it.side == awaySide && it.decision == null }
                opponentSlot?.decision = matchEvent
            } else if (positivity == Positivity.negative && action == MatchEvent.ActionType.offensive) {
                val myAttackSlot = events.firstOrNull { it.side == homeSide && it.decision == null }
                myAttackSlot?.decision = matchEvent
            }
        }

        // Each decided event gets a preDecision and an unknown event sharing its note
        events.filter { it.decision != null }.reversed().forEachIndexed { index, ev ->
            val note = UUID.randomUUID().toString()
            // The filter makes a separate list, so inserting into events inside the loop leaves
            // the iteration untouched; the insert index only affects order until initMatch sorts.
            // The note is a fresh random UUID that links the decided event to its preDecision and
            // unknown events.
            ev.note = note
            // Substitution decisions need a later minute
            if (ev.decision!!.type == MatchEvent.EventType.substitution && ev.minute < 65) {
                // A substitution decision that sits before minute 65 is moved to a pool minute of
                // 65 or later; its old minute is not put back in the pool.
                val m65 = minutes.removeFirstMatching { it >= 65 }
                ev.minute = m65
            }
            // A substitution's preDecision takes a distinct earlier pool minute, so it comes
            // before the event once sorted; other decisions share the event's minute.
            val pdMinute = if (ev.decision!!.type == MatchEvent.EventType.substitution) {
                minutes.removeFirstMatching { it < ev.minute }
            } else {
                ev.minute
            }
            // Substitution preDecisions are placed on homeSide, the user's side, while others stay
            // on the decided event's side. The unknown event is always on homeSide.
            val pdSide = if (ev.decision!!.type == MatchEvent.EventType.substitution) homeSide else ev.side
            val preDecision = MatchTimelineEvent(MatchTimelineEvent.EventType.preDecision, pdMinute, pdSide, ev.decision, note)
            val unknown = MatchTimelineEvent(MatchTimelineEvent.EventType.unknown, pdMinute, homeSide, ev.decision, note)
            events.addAll(index, listOf(preDecision, unknown))
        }
    }

    /**
     * Rolls whether the next decision favours myTeam. The odds start at 60 percent. A gap of four
     * or more goals fixes them at 100 when myTeam trails and 0 when it leads, and a rating gap of
     * six or more in favour of the side that is not ahead reads the odds from MatchTables. The
     * score used is the final scorecard score, not the goals generated so far.
     */
    private fun rollAttackOutcome(): Positivity {
        val myGoals = if (homeTeam.isHome()) homeGoals else awayGoals
        val oppGoals = if (homeTeam.isHome()) awayGoals else homeGoals
        val outcome = Outcome.fromScore(myGoals, oppGoals)
        val scoreDiff = myGoals - oppGoals
        val ratingDiff = myTeam.averageRating - oppTeam.averageRating

        // For instance, losing 1:3 gives scoreDiff -2, and with ratingDiff 8 the -2 list's first
        // pair (3, 85) matches, so the odds are 85. Drawing with ratingDiff -7 reads the draw
        // list, skips (-10, 45) and takes (-6, 50).
        val positiveOdds = when {
            outcome == Outcome.loss && scoreDiff <= -4 -> 100
            outcome == Outcome.win && scoreDiff >= 4 -> 0
            (outcome == Outcome.loss || outcome == Outcome.draw) && ratingDiff >= 6 -> {
                // Takes the first pair whose threshold is at or below ratingDiff. Since ratingDiff
                // is at least 6 here, only the -1 and draw lists can go past their first pair. The
                // keys cover scoreDiff -3 to -1 for a loss and 0 for a draw, which is every value
                // this branch can reach.
                val table = MatchTables.positiveOddsIncrease[outcome]!![scoreDiff]!!
                val raw = table.first { ratingDiff >= it.first }.second
                Log.i("spd", "positiveOdds increased"); raw
            }
            (outcome == Outcome.win || outcome == Outcome.draw) && ratingDiff <= -6 -> {
                // Takes the first pair whose threshold is at or above ratingDiff. With ratingDiff
                // at most -6, the win lists for 3 and 2 always stop at their first pair, giving 25
                // and 40.
                val table = MatchTables.positiveOddsDecrease[outcome]!![scoreDiff]!!
                val raw = table.first { ratingDiff <= it.first }.second
                Log.i("spd", "positiveOdds decreased"); raw
            }
            else -> 60
        }
        Log.i("spd", "positiveOdds = $positiveOdds")
        // A roll at or below positiveOdds gives positive, so with odds 85 a roll of 85 is positive
        // and 86 is negative.
        return if (randomInt(1, 100) <= positiveOdds) Positivity.positive else Positivity.negative
    }

    /**
     * Fills in the players for one timeline event, using the score at that moment. Events whose
     * primaryPlayer is already set are skipped, such as unknown events filled when their
     * preDecision was applied. The picks read and change the shared lineup, bench, card and injury
     * state and look at later events in the list, so the results assume calls in timeline order
     * after initMatch.
     */
    fun applyMatchEvent(event: MatchTimelineEvent, homeScore: Int, awayScore: Int) {

        // Players were already assigned to this event
        if (!event.primaryPlayer.isEmpty) return

        // Determine my and opponent scores, outcome
        event.resultAtm = Outcome.fromScore(
            if (event.side == Side.home) homeScore else awayScore,
            if (event.side == Side.home) awayScore else homeScore
        )
        // resultAtm is the outcome from the event side's view, taking homeScore as Side.home's
        // score. Only homeSide events use the chosen tactic; an opponent substitution always reads
        // the balanced rows.
        val tempTactic = if (event.side == homeSide) tactic else Tactic.balanced

        // Team-specific state
        val yellowSet = if (event.side == Side.home) homeYellowCardIds else awayYellowCardIds
        val injuredSet = if (event.side == Side.home) homeInjuredIds else awayInjuredIds
        // Ids of the bench as listed on the ClubRecord, not the shrinking homeSubs or awaySubs, so
        // a player who came on stays in this set and is kept out of the substituted-off and
        // preDecision picks.
        val substituteIds = (if (event.side == Side.home) {
            homeTeam.substitutes
        } else {
            awayTeam.substitutes
        }).map { it.id }.toSet()

        // Players who already have future events
        val futureEvents = events.filter { it.minute > event.minute }
        val futurePlayerIds = futureEvents.map { it.primaryPlayer.id }
        val futureAssisterIds = futureEvents.mapNotNull { it.secondaryPlayer?.id }
        val futureThirdIds = futureEvents.mapNotNull { it.tertiaryPlayer?.id }
        // Ids of every player already named on a later-minute event, including assisters and third
        // players; card picks avoid them, so a booked or sent-off player is not someone who still
        // appears later.
        val futureExclude = (futurePlayerIds + futureAssisterIds + futureThirdIds).toSet()

        // Team players & subs (mutable lists)
        val teamPlayers = if (event.side == Side.home) homePlayers else awayPlayers
        // teamPlayers and teamSubs are the field lists themselves, so the removals and additions
        // below change homePlayers or awayPlayers directly.
        val teamSubs = if (event.side == Side.home) homeSubs else awaySubs
        // otherPlayers and otherSubs are homeSide's lists, that is myTeam's current lineup and
        // bench, whichever side the event is on.
        val otherPlayers = if (homeSide == Side.home) homePlayers else awayPlayers
        val otherSubs = if (homeSide == Side.home) homeSubs else awaySubs

        // Players of the event's side grouped by position
        var teamForwards = teamPlayers.forwards()
        val teamMidfielders = teamPlayers.midfielders()
        val teamDefenders = teamPlayers.defenders()
        var subForwards = teamSubs.forwards()
        val subMidfielders = teamSubs.midfielders()
        val subDefenders = teamSubs.defenders()

        // Handle by type
        var primary = Player(); var secondary: Player? = null

        when (event.type) {

            // Goals and chances get a scorer and, usually, an assister from the event's side.
            MatchTimelineEvent.EventType.goal, MatchTimelineEvent.EventType.scoringChance -> {
                // If side decision is a sub with secondaryPlayer
                if (event.decision?.type == MatchEvent.EventType.substitution && event.secondaryPlayer != null) {
                    // When a substitution decision already names a secondaryPlayer, the scorer is
                    // drawn from a weighted position group but must be someone else, and that
                    // player is kept as secondary.
                    primary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders), MatchTables.scorerWeights)
                        .shuffled()
                        .firstOrNull { it.id != event.secondaryPlayer?.id }
                        ?: teamPlayers.shuffled().first { it.id != event.secondaryPlayer?.id && !it.isGoalkeeper }
                    secondary = event.secondaryPlayer
                } else {
                    // Scorer weights 60, 30, 10 choose forwards, midfielders or defenders; if the
                    // chosen group is empty, any outfield player in the lineup scores.
                    primary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders), MatchTables.scorerWeights)
                        .randomElement() ?: teamPlayers.shuffled().first { !it.isGoalkeeper }
                    // Assister weights 30, 48, 2, 20 include a null group, so one pick in five has
                    // no assist; the assist also lapses when the chosen group holds only the
                    // scorer.
                    secondary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders, null), MatchTables.assisterWeights)
                        ?.shuffled()
                        ?.firstOrNull { it.id != primary.id }
                }
            }

            // Bookings weigh forwards, midfielders and defenders by 10, 30, 60 and skip players
            // named on later events; when the group has no such player, any outfield player not on
            // a later event is taken.
            MatchTimelineEvent.EventType.yellowCard -> {
                primary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders), MatchTables.yellowCardCounts)
                    .shuffled()
                    .firstOrNull { !futureExclude.contains(it.id) }
                    ?: teamPlayers.shuffled().first { !futureExclude.contains(it.id) && !it.isGoalkeeper }
                // A second booking for the same player turns the event into secondYellow and
                // removes him from the lineup; adding the id again leaves the set unchanged.
                if (yellowSet.contains(primary.id)) {
                    event.type = MatchTimelineEvent.EventType.secondYellow
                    teamPlayers.removeFirstMatching { it.id == primary.id }
                }
                if (event.side == Side.home) {
                    homeYellowCardIds.add(primary.id)
                } else {
                    awayYellowCardIds.add(primary.id)
                }
                // secondary stays null
            }

            // Red cards weigh defenders most with 5, 25, 70, skip players on later events and take
            // the player out of the lineup.
            MatchTimelineEvent.EventType.redCard -> {
                primary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders), MatchTables.redCardPlayerWeights)
                    .shuffled()
                    .firstOrNull { !futureExclude.contains(it.id) }
                    ?: teamPlayers.shuffled().first { !futureExclude.contains(it.id) && !it.isGoalkeeper }
                teamPlayers.removeFirstMatching { it.id == primary.id }
            }

            // The incoming substitute is weighted by tactic and current outcome; for example,
            // attack while losing weighs bench forwards, midfielders and defenders by 75, 20, 5.
            MatchTimelineEvent.EventType.sub -> {
                primary = AppUtils.pickWeighted(
                    listOf(subForwards, subMidfielders, subDefenders),
                    MatchTables.substitutionWeights[tempTactic]!![event.resultAtm]!!
                ).randomElement() ?: teamSubs.first { !it.isGoalkeeper } ?: teamSubs.randomElement()!!

                // The player going off is first any lineup player in the injured set; otherwise a
                // weighted pick that skips original bench players and excludedPlayerId. With
                // attack while losing the off weights are 5, 20, 75, so forwards mostly replace
                // defenders.
                secondary = teamPlayers.firstOrNull { injuredSet.contains(it.id) }
                    ?: AppUtils.pickWeighted(
                        listOf(teamForwards, teamMidfielders, teamDefenders),
                        MatchTables.substitutedOffWeights[tempTactic]!![event.resultAtm]!!
                    ).shuffled().firstOrNull { !substituteIds.contains(it.id) && it.id != excludedPlayerId }
                    ?: teamPlayers.first { !it.isGoalkeeper }
                    ?: teamPlayers.randomElement()

                // The incoming player joins the lineup, the outgoing one leaves it, and the
                // incoming one leaves the bench. An injured id stays in the set, but that player
                // is no longer in the lineup to be found again.
                teamPlayers.add(primary)
                teamPlayers.removeFirstMatching { it.id == secondary?.id }
                teamSubs.removeFirstMatching { it.id == primary.id }
            }

            // Any lineup player who is not already injured, not a goalkeeper and not
            // excludedPlayerId; he stays on until a later substitution on his side takes him off.
            MatchTimelineEvent.EventType.injury -> {
                primary = teamPlayers.shuffled().first {
                    !injuredSet.contains(it.id) && !it.isGoalkeeper && it.id != excludedPlayerId
                }
                if (event.side == Side.home) {
                    homeInjuredIds.add(primary.id)
                } else {
                    awayInjuredIds.add(primary.id)
                }
            }

            // Resolves a decision. This event gets one player, the matching unknown event found by
            // note gets up to three, and for a defended goal the goal event is filled as well.
            MatchTimelineEvent.EventType.preDecision -> {
                val myForwards = otherPlayers.forwards()
                val myMidfielders = otherPlayers.midfielders()
                val myDefenders = otherPlayers.defenders()
                // find matching unknown and decide players
                val matchingEvent = events.first { it.type == MatchTimelineEvent.EventType.unknown && it.note == event.note }
                if (event.decision?.type == MatchEvent.EventType.substitution) {
                    // For a decision that is not offensive, defenders take the place of forwards
                    // both on the pitch and on the bench.
                    if (event.decision!!.actionType != MatchEvent.ActionType.offensive) {
                        teamForwards = teamDefenders
                    }
                    if (event.decision!!.actionType != MatchEvent.ActionType.offensive) {
                        subForwards = subDefenders
                    }
                    // A substitution preDecision is on homeSide, so teamForwards and otherPlayers
                    // here both come from myTeam. The choice is an injured group player, else a
                    // group player who did not start on the bench, then any such outfield player,
                    // then any outfield player.
                    primary = teamForwards.firstOrNull { myInjuredIds.contains(it.id) }
                        ?: teamForwards.shuffled().firstOrNull { !substituteIds.contains(it.id) }
                        ?: otherPlayers.shuffled().firstOrNull { !substituteIds.contains(it.id) && !it.isGoalkeeper }
                        ?: otherPlayers.shuffled().first { !it.isGoalkeeper }
                    matchingEvent.primaryPlayer = primary
                    // secondary and tertiary are the first entries after sortedByRating among
                    // bench forwards (or defenders) and bench midfielders, falling back to other
                    // bench outfield players and then any bench player; tertiary must differ from
                    // secondary.
                    matchingEvent.secondaryPlayer = subForwards.sortedByRating().firstOrNull()
                        ?: otherSubs.sortedByRating().firstOrNull { !it.isGoalkeeper }
                        ?: otherSubs.randomElement()
                    matchingEvent.tertiaryPlayer = subMidfielders.sortedByRating()
                        .firstOrNull { it.id != matchingEvent.secondaryPlayer?.id }
                        ?: otherSubs.sortedByRating()
                            .firstOrNull { !it.isGoalkeeper && it.id != matchingEvent.secondaryPlayer?.id }
                        ?: otherSubs.randomElement()
                    // Randomly swap the two substitutes
                    if (randomInt(0, 1) == 0) {
                        // The right side is read before also runs, so secondaryPlayer ends up with
                        // the old tertiary and tertiaryPlayer with the old secondary.
                        matchingEvent.secondaryPlayer = matchingEvent.tertiaryPlayer.also {
                            matchingEvent.tertiaryPlayer = matchingEvent.secondaryPlayer
                        }
                    }
                } else {
                    // Other decisions draw a scorer from the event's side with the scorer weights.
                    primary = AppUtils.pickWeighted(listOf(teamForwards, teamMidfielders, teamDefenders), MatchTables.scorerWeights)
                        .randomElement() ?: teamPlayers.shuffled().first { !it.isGoalkeeper }
                    // Offensive decisions only sit on homeSide goals, so this scorer is from
                    // myTeam; the unknown event gets that scorer, an assister from myTeam weighted
                    // like goal assists, and the opposing lineup's first goalkeeper.
                    if (event.decision?.actionType == MatchEvent.ActionType.offensive) {
                        matchingEvent.primaryPlayer = primary
                        matchingEvent.secondaryPlayer = AppUtils.pickWeighted(listOf(myForwards, myMidfielders, myDefenders, null), MatchTables.assisterWeights)
                            ?.shuffled()
                            ?.firstOrNull { it.id != primary.id }
                        matchingEvent.tertiaryPlayer = (if (homeSide == Side.home) awayPlayers else homePlayers)
                            .firstOrNull { it.isGoalkeeper }
                    } else {
                        // Defensive decisions only sit on awaySide goals, so primary is the
                        // opposing scorer. For a decision other than stats, the unknown event
                        // names myTeam's goalkeeper, falling back to a random defender or anyone,
                        // with the scorer as third player.
                        if (event.decision?.type != MatchEvent.EventType.stats) {
                            matchingEvent.primaryPlayer = otherPlayers.firstOrNull { it.isGoalkeeper }
                                ?: myDefenders.randomElement()
                                ?: otherPlayers.random()
                            matchingEvent.tertiaryPlayer = primary
                        } else {
                            // For a stats decision, the unknown event names a myTeam player,
                            // weighted 2, 28, 70 towards defenders.
                            matchingEvent.primaryPlayer = AppUtils.pickWeighted(listOf(myForwards, myMidfielders, myDefenders), MatchTables.statsPlayerWeights)
                                .randomElement() ?: otherPlayers.shuffled().first { !it.isGoalkeeper }
                        }
                        // The defended goal gets the same scorer now, so applyMatchEvent skips it
                        // later and the goal agrees with its unknown event.
                        events.first { it.type == MatchTimelineEvent.EventType.goal && it.note == event.note }
                            .primaryPlayer = primary
                    }
                }
            }

            else -> {
                // Any other type, including chanceMissed and unknown events not yet filled, takes
                // random lineup players; the two picks are independent of each other.
                primary = teamPlayers.random()
                secondary = teamPlayers.randomElement()
            }
        }

        // Save players back
        if (event.side == Side.home) {
            // The lists are the same objects as the fields, so this reassignment keeps the
            // references as they were.
            homePlayers = teamPlayers
            homeSubs = teamSubs
        } else {
            awayPlayers = teamPlayers
            awaySubs = teamSubs
        }

        // preDecision events end with secondaryPlayer null, since that branch never sets
        // secondary.
        event.primaryPlayer = primary
        event.secondaryPlayer = secondary
    }

    /**
     * Builds a fresh match. Every field is reset, so one simulator can be reused. The final score
     * comes from the league's simHelper, and the timeline is built around it.
     */
    fun initMatch() {

        // currentMatch's first club becomes homeTeam and its second awayTeam; the scorecard is
        // then mapped onto them by clubId.
        homeTeam = AppComponents.spdLeague.currentMatch.first
        awayTeam = AppComponents.spdLeague.currentMatch.second

        val currentLeague = AppComponents.spdLeague.simHelper
        // the user's game of the day
        val batch = AppComponents.spdLeague.schedule[AppComponents.spdLeague.matchDay]!!
        // The user's club has id -1 on one side, as setNextMatch finds it.
        val game = batch.first { it.homeId == -1 || it.awayId == -1 }
        // Scores the user's fixture of the current matchDay; this result fixes the goal events,
        // and the rest of the timeline is generated around it.
        val scorecard = currentLeague.computeMatchOutcome(game)
        // The scorecard is positional: index 0 is the winner (the home club on a draw), and 2 and
        // 3 are the winner's and loser's goals. Goals are then mapped to homeTeam and awayTeam by
        // club id.
        val home = scorecard[0] as ClubRecord
        val homeScore = scorecard[2] as Int
        val awayScore = scorecard[3] as Int
        // Example: homeTeam loses 1:2, so scorecard[0] is the other club; homeGoals takes the
        // loser's 1 and awayGoals the winner's 2.
        homeGoals = if (homeTeam.clubId == home.clubId) homeScore else awayScore
        awayGoals = if (awayTeam.clubId == home.clubId) homeScore else awayScore

        // Mutable copies, so substitutions and dismissals during applyMatchEvent leave the
        // ClubRecord lists as they were.
        homePlayers = homeTeam.starting11.toMutableList()
        awayPlayers = awayTeam.starting11.toMutableList()
        homeSubs = homeTeam.substitutes.toMutableList()
        awaySubs = awayTeam.substitutes.toMutableList()

        homeYellowCardIds = hashSetOf<String>()
        awayYellowCardIds = hashSetOf<String>()

        homeInjuredIds = hashSetOf<String>()
        awayInjuredIds = hashSetOf<String>()

        excludedPlayerId = null

        tactic = Tactic.balanced

        events = ArrayList<MatchTimelineEvent>()

        // duration and minutes are set before any event is added, since every event-building step
        // draws from this pool.
        duration = randomInt(91, 95)
        minutes = ArrayList((2..duration).shuffled())

        // Order matters: goal events must exist before resolveAttacks counts and decides them,
        // addChanceEvents must follow it to tell plain goals from decided ones, and cards and
        // injuries come last.
        addGoalEvents(goals = homeGoals, side = Side.home)
        addGoalEvents(goals = awayGoals, side = Side.away)
        resolveAttacks()
        addChanceEvents()
        addCardAndInjuryEvents(side = Side.home)
        addCardAndInjuryEvents(side = Side.away)
        // Taken before the sort; as a set, a minute shared by several events appears once.
        eventMinutes = events.map { it.minute }.toHashSet()

        Log.i("spd", "${homeTeam.clubName}-${awayTeam.clubName}, ${homeGoals}:${awayGoals}")
        // Events at the same minute follow the natural order of their type enum.
        events.sortWith(compareBy<MatchTimelineEvent> { it.minute }.thenBy { it.type })
        for (e in events) e.logEvent()
    }

    // Weights and odds used by the simulation
    object MatchTables {
        /**
         * Each weight list lines up with the list given to AppUtils.pickWeighted where it is used;
         * this one is forwards, midfielders, defenders for scorers of goals and decisions.
         */
        val scorerWeights: List<Int> = listOf(60, 30, 10)
        /**
         * Forwards, midfielders, defenders and no assister.
         */
        val assisterWeights: List<Int> = listOf(30, 48, 2, 20)
        /**
         * Counts of 0 to 3 yellow cards per side.
         */
        val yellowCardWeights: List<Int> = listOf(20, 45, 30, 5)
        /**
         * Used as the position weights of the booked player: forwards, midfielders, defenders.
         */
        val yellowCardCounts: List<Int> = listOf(10, 30, 60)
        /**
         * No red card or one per side.
         */
        val redCardWeights: List<Int> = listOf(95, 5)
        /**
         * Position weights of the sent-off player.
         */
        val redCardPlayerWeights: List<Int> = listOf(5, 25, 70)
        /**
         * Position weights of the myTeam player named on a defended stats decision.
         */
        val statsPlayerWeights: List<Int> = listOf(2, 28, 70)
        /**
         * Counts of 0, 1 and 2 injuries per side.
         */
        val injuryCounts: List<Int> = listOf(69, 30, 1)

        // Percent chance that a decision is created
        var duration: Int = 90
            private set

        // Rating difference thresholds paired with positive odds
        val positiveOddsIncrease: Map<Outcome, Map<Int, List<Pair<Int, Int>>>> = mapOf(
            Outcome.loss to mapOf(
                -3 to listOf(Pair(0, 95), Pair(-3, 80), Pair(-200, 70)),
                -2 to listOf(Pair(3, 85), Pair(0, 75), Pair(-200, 65)),
                -1 to listOf(Pair(7, 75), Pair(2, 65), Pair(-200, 60))
            ),
            Outcome.draw to mapOf(
                0 to listOf(Pair(10, 80), Pair(6, 70), Pair(-200, 60))
            )
        )
        /**
         * positiveOddsIncrease is scanned for the first threshold at or below ratingDiff, and this
         * table for the first at or above it; the 200 and -200 ends act as catch-alls. Keys are
         * the outcome, then myTeam's goal difference.
         */
        val positiveOddsDecrease: Map<Outcome, Map<Int, List<Pair<Int, Int>>>> = mapOf(
            Outcome.win to mapOf(
                3 to listOf(Pair(-1, 25), Pair(2, 40), Pair(200, 55)),
                2 to listOf(Pair(-3, 40), Pair(0, 50), Pair(200, 60)),
                1 to listOf(Pair(-10, 35), Pair(-5, 45), Pair(200, 60))
            ),
            Outcome.draw to mapOf(
                0 to listOf(Pair(-10, 45), Pair(-6, 50), Pair(200, 60))
            )
        )

        // Forward / midfielder / defender weights of the player coming on
        val substitutionWeights: Map<Tactic, Map<Outcome, List<Int>>> = mapOf(
            Tactic.attack to mapOf(
                Outcome.win to listOf(40, 40, 20),
                Outcome.draw to listOf(50, 35, 15),
                Outcome.loss to listOf(75, 20, 5)
            ),
            Tactic.balanced to mapOf(
                Outcome.win to listOf(20, 40, 40),
                Outcome.draw to listOf(33, 34, 33),
                Outcome.loss to listOf(55, 40, 5)
            ),
            Tactic.defense to mapOf(
                Outcome.win to listOf(10, 30, 60),
                Outcome.draw to listOf(15, 35, 50),
                Outcome.loss to listOf(25, 50, 25)
            )
        )

        // Forward / midfielder / defender weights of the player going off
        val substitutedOffWeights: Map<Tactic, Map<Outcome, List<Int>>> = mapOf(
            Tactic.attack to mapOf(
                Outcome.win to listOf(20, 55, 25),
                Outcome.draw to listOf(10, 30, 60),
                Outcome.loss to listOf(5, 20, 75)
            ),
            Tactic.balanced to mapOf(
                Outcome.win to listOf(40, 45, 15),
                Outcome.draw to listOf(33, 34, 33),
                Outcome.loss to listOf(5, 40, 55)
            ),
            Tactic.defense to mapOf(
                Outcome.win to listOf(65, 30, 5),
                Outcome.draw to listOf(50, 35, 15),
                Outcome.loss to listOf(30, 40, 30)
            )
        )
    }

    // Texts shown for match events
    object MatchTexts {
        /**
         * Six chance names; this object only stores text and makes no picks.
         */
        val chanceNames: List<String> = listOf("Penalty", "1-on-1", "Close range", "Free kick",
            "Long shot", "Corner")
        /**
         * Reasons shown for yellow cards.
         */
        val yellowCardReasons: List<String> = listOf("Poor tackle", "Dissent", "Simulation", "Tactical foul",
            "Interference", "Dangerous play", "Agressive conduct", "Holding opponent", "Pushing opponent",
            "Handball", "Repeated fouls", "Unsporting behavior", "Taunting")
        val redCardReasons: List<String> = listOf("Handball", "Deliberate foul", "Dangerous foul",
            "Violent conduct", "Offensive behavior", "Insulting referee", "Denying 1-on-1", "Offensive gesture",
            "Offensive language", "Abusive language")
        val injuryNames: List<String> = listOf("Hamstring", "Knee injury", "Foot injury", "Upper body",
            "Head injury", "Leg knock", "Leg injury", "Ankle injury", "Muscle injury", "Twisted ankle", "Knock")
        /**
         * Reasons shown for missed chances.
         */
        val missedChanceReasons: List<String> = listOf("Penalty missed", "1-on-1 missed", "Tap-in missed",
            "Header missed", "Pass intercepted", "Lost ball", "Shot blocked", "Off-side", "Poor control",
            "Shot saved", "Penalty saved", "Off the post", "Off the bar", "Over the bar", "Shot wide")
        val defensiveErrors: List<String> = listOf("Pass intercepted", "Poor positioning", "Missed tackle",
            "Robbed off ball", "Too slow")
        val goalConcededTypes: List<String> = listOf("Penalty conceded", "Free kick conceded",
            "Long shot conceded")
        val defensiveActions: List<String> = listOf("Interception", "Great tackle", "Great block",
            "Cleared off the line", "Great positioning")
        val goalkeeperActions: List<String> = listOf("Amazing save", "Penalty save")
        /**
         * Keyed by PlayerAttribute; sho has no entry, so reading it gives null.
         */
        val defenseSuccessByAttribute: Map<PlayerAttribute, List<String>> = mapOf(
            PlayerAttribute.pac to listOf("Interception", "Great tackle", "Great block", "Cleared off the line",
                "Great positioning", "Great clearance"),
            PlayerAttribute.pas to listOf("Avoided pressure"),
            PlayerAttribute.dri to listOf("Avoided pressure"),
            PlayerAttribute.def to listOf("Interception", "Great tackle", "Great block", "Cleared off the line",
                "Great positioning"),
            PlayerAttribute.phy to listOf("Great tackle", "Duel won", "Great clearance")
        )
        val defenseFailureByAttribute: Map<PlayerAttribute, List<String>> = mapOf(
            PlayerAttribute.pac to listOf("Passed by attacker", "Late to loose ball", "Penalty conceded"),
            PlayerAttribute.pas to listOf("Pass intercepted"),
            PlayerAttribute.dri to listOf("Robbed off ball"),
            PlayerAttribute.def to listOf("Penalty conceded", "Poor positioning", "Missed tackle"),
            PlayerAttribute.phy to listOf("Duel lost", "Robbed off ball", "Failed clearance")
        )
        /**
         * def has no entry in this map.
         */
        val attackFailureByAttribute: Map<PlayerAttribute, List<String>> = mapOf(
            PlayerAttribute.pac to listOf("Lost ball", "Caught off-side", "Pass missed", "Lost balance"),
            PlayerAttribute.sho to listOf("1-on-1 missed", "Tap-in missed", "Header missed", "Shot blocked"),
            PlayerAttribute.pas to listOf("Pass intercepted", "Off-side", "Bad cross"),
            PlayerAttribute.dri to listOf("Lost ball"),
            PlayerAttribute.phy to listOf("Header missed", "Lost ball", "Pushed off ball", "Duel lost")
        )
        /**
         * Keyed by ChanceType; uppercase words such as ASSISTANT, GOALSCORER, OPPPLAYER, OPPONENT
         * and LONG are placeholders that are not filled in here.
         */
        val assistedChanceTexts: Map<ChanceType, List<String>> = mapOf(
            ChanceType.corner to listOf("It's a corner. ASSISTANT prepares to take it. GOALSCORER gets open\u2026",
                "ASSISTANT sends a corner kick into the crowded area in front of the goal\u2026",
                "Corner kick. ASSISTANT passes the ball to GOALSCORER at the edge of the box.",
                "ASSISTANT takes the corner towards the far post. It's a great looking cross\u2026",
                "ASSISTANT does well to earn a corner kick and quickly takes it himself.",
                "GOALSCORER meets ASSISTANT's deep corner with a volley from the edge of the area\u2026",
                "GOALSCORER escapes his marker and rises to meet ASSISTANT's cross\u2026",
                "ASSISTANT's cross is blocked, but he earns a corner. He will try again from the set-piece.",
                "ASSISTANT finds GOALSCORER with a wonderful corner-kick. Can he beat the keeper?"),
            ChanceType.headers to listOf("ASSISTANT sends a cross looking for GOALSCORER near the far post\u2026",
                "ASSISTANT has a chance to shoot but instead heads the ball to GOALSCORER who is open\u2026",
                "What a play by ASSISTANT! He sprints by the defender and crosses from the flank\u2026",
                "ASSISTANT sends a long ball into the box. It's GOALSCORER against 3 defenders\u2026",
                "GOALSCORER makes a great run into the box looking for a cross from ASSISTANT\u2026",
                "ASSISTANT creates some space for himself and crosses into the box\u2026",
                "Chance in the box! GOALSCORER and OPPPLAYER both jump for an aerial ball\u2026",
                "OPPONENT are unable to clear, and GOALSCORER gets his head to a cross\u2026",
                "GOALSCORER is picked out by a nice ball over the top from ASSISTANT\u2026",
                "ASSISTANT lifts the ball across goal. GOALSCORER makes a great run towards it\u2026",
                "GOALSCORER climbs highest to nod ASSISTANT's cross down. He must finish from this distance!"),
            ChanceType.longShot to listOf("ASSISTANT sees GOALSCORER with a lot of space on the edge of penalty area\u2026",
                "ASSISTANT smartly leaves the ball to GOALSCORER on the edge of the box\u2026",
                "Nice thought! ASSISTANT tries to pick out GOALSCORER with a through ball\u2026",
                "ASSISTANT dribbles by the defender and passes to GOALSCORER\u2026",
                "GOALSCORER is open and asking for the ball.",
                "Chance to counter! The ball is played to ASSISTANT, who then sees GOALSCORER down the center\u2026",
                "GOALSCORER takes a shot from LONG straight down the middle\u2026",
                "GOALSCORER works the ball on to his strong foot and gets power behind his shot\u2026",
                "GOALSCORER cuts inside from the right and unleashes a powerful shot down the middle\u2026",
                "ASSISTANT tees up GOALSCORER for a fierce drive from LONG\u2026",
                "It's a 2-on-2 counter! GOALSCORER has teammate to his left, but decides to go at it alone\u2026",
                "It's a 2-on-2 counter! ASSISTANT has GOALSCORER to his left, and only 2 defenders to beat\u2026",
                "ASSISTANT plays the ball between the lines to pick out GOALSCORER who still has a lot to do\u2026"),
            ChanceType.tapIn to listOf("ASSISTANT picks out GOALSCORER with a beautiful lofted pass into the box\u2026",
                "Poor from OPPONENT, who give ASSISTANT too much time to pick out GOALSCORER at the near post\u2026",
                "ASSISTANT plays the ball across goal towards the back post, where GOALSCORER is waiting\u2026",
                "ASSISTANT is wreaking havoc! He picks up the ball on the right and drives it into the box\u2026",
                "ASSISTANT wants to cut inside but instead plays it to GOALSCORER who has a little bit of space\u2026",
                "ASSISTANT works his dribbling magic to carry the ball forward, before playing in GOALSCORER\u2026",
                "ASSISTANT looks to pick out GOALSCORER with a disguised through-ball inside the penalty area... ",
                "GOALSCORER receives the ball with his back to goal, turns and blasts a shot\u2026",
                "ASSISTANT sends in a cross that drops right on the penalty spot. Can anyone convert?\u2026",
                "GOALSCORER and ASSISTANT link up brilliantly on the edge of the box\u2026",
                "ASSISTANT goes for a low cross from the left side looking for GOALSCORER at the far post\u2026",
                "ASSISTANT attempts a low cross from the right side looking for GOALSCORER at the near post\u2026"),
            ChanceType.freeKick to listOf("Free-kick! Instead of shooting, ASSISTANT fools everyone and picks out GOALSCORER in a great area\u2026",
                "ASSISTANT sends in a free-kick from the left side towards a sea of players\u2026",
                "Free-kick in a good crossing position. ASSISTANT prepares to take it\u2026",
                "It's a lovely delivery from ASSISTANT towards the far post. GOALSCORER must win the aerial battle\u2026",
                "It\u2019s a free-kick. ASSISTANT curls it over the top to the far post. GOALSCORER breaks open\u2026"),
            ChanceType.oneOnOne to listOf("ASSISTANT does extremely well to roll it across to GOALSCORER to his left\u2026",
                "Brilliant counter-attack! ASSISTANT opens OPPONENT up with a great through-ball to GOALSCORER\u2026",
                "GOALSCORER wins the foot race against OPPPLAYER and finds himself 1-on-1 with the keeper!",
                "ASSISTANT squares it to GOALSCORER who sends a first-time shot with his left foot\u2026",
                "GOALSCORER attempts to stay onside and burst in behind, looking for a pass from ASSISTANT\u2026",
                "ASSISTANT plays a fine through-ball to GOALSCORER, who tries to chip the rushing goalkeeper\u2026",
                "ASSISTANT's perfectly weighted pass reaches GOALSCORER right in front of the keeper\u2026",
                "Brilliant piece of skill from ASSISTANT to avoid pressure and pick out open GOALSCORER\u2026",
                "Audacious back-heel from ASSISTANT sets GOALSCORER 1 on 1 with the keeper!",
                "GOALSCORER takes ASSISTANT's pass in his stride and carries the ball into the box\u2026",
                "ASSISTANT chests down a lofted ball and plays in GOALSCORER in the box\u2026")
        )
        /**
         * Has no oneOnOne entry, so reading that key gives null.
         */
        val assistedChanceMisses: Map<ChanceType, List<String>> = mapOf(
            ChanceType.corner to listOf("Header wide", "Header saved", "Off the post!", "Foul in attack", "Shot blocked",
                "Header blocked"),
            ChanceType.headers to listOf("Header wide", "Header saved"),
            ChanceType.longShot to listOf("Shot wide", "Over the bar", "Off the post!", "Inches wide!"),
            ChanceType.tapIn to listOf("How did he miss?", "Straight at the keeper", "Saved by defender"),
            ChanceType.freeKick to listOf("Header wide", "Header saved", "Off the post!", "Foul in attack", "Shot blocked",
                "Header blocked")
        )
        /**
         * Also lacks oneOnOne.
         */
        val assistFailures: Map<ChanceType, List<String>> = mapOf(
            ChanceType.corner to listOf("Picked up by keeper", "Corner kick too high", "Missed open striker"),
            ChanceType.headers to listOf("Missed open teammate"),
            ChanceType.longShot to listOf("Pass intercepted"),
            ChanceType.tapIn to listOf("Pass behind attacker"),
            ChanceType.freeKick to listOf("Straight at the keeper", "Cleared by defender")
        )
        /**
         * Covers penalty, freeKick, closeRange, longShot and oneOnOne; MYTEAM and SHORT are
         * further placeholders.
         */
        val soloChanceTexts: Map<ChanceType, List<String>> = mapOf(
            ChanceType.penalty to listOf("Defender misses the ball. Ref points to the spot! GOALSCORER will take the penalty.",
                "It's a penalty! What was the defender thinking? GOALSCORER will take it.",
                "Goalkeeper catches GOALSCORER. Clear penalty. He will take it himself.",
                "It's a controversial penalty! Players are furious, but the ref did not hesitate.",
                "Magical skill from GOALSCORER, who is brought down in the box. It's a penalty.",
                "Some quick passing by MYTEAM forces a foul in the box. It's a penalty!",
                "After some hesitation, referee gives a penalty. What a chance for GOALSCORER\u2026",
                "Defender's challenge is late. It's a penalty. GOALSCORER is ready to take it.",
                "GOALSCORER's shot hits defender's arm! Players scream hand-ball and ref agrees. Penalty!",
                "Penalty! Very silly from OPPPLAYER, who loses the foot race and grabs winger's shirt."),
            ChanceType.freeKick to listOf("Free-kick in a great position. Surely, GOALSCORER must score from this distance\u2026",
                "Referee signals a foul. GOALSCORER is ready to attempt a direct free-kick\u2026",
                "It's a free-kick! Two players are near the ball. Who will take it?",
                "It's a long free-kick. Will GOALSCORER go for the goal or cross into the box?",
                "It's a foul LONG from goal. GOALSCORER walks up to take the free-kick.",
                "Free-kick in a promising position. Can GOALSCORER make something out of it?",
                "Free-kick from LONG. Can GOALSCORER lift it over the wall and into the net?",
                "GOALSCORER was clipped by a defender. He will take the LONG free-kick himself.",
                "GOALSCORER goes to the ground following a rough challenge. It's a free-kick.",
                "Free-kick. GOALSCORER takes a few steps back, he will surely go for power\u2026"),
            ChanceType.closeRange to listOf("Incredible dribbling by GOALSCORER who gets past two defenders inside the box\u2026",
                "GOALSCORER picks the ball in midfield and takes it all the way. Time to shoot!",
                "Goalkeeper saves the first shot but can't hold onto it. It falls to GOALSCORER\u2026",
                "Careless from the defender! GOALSCORER intercepts a pass in the penalty area\u2026",
                "Outstanding sprint by GOALSCORER, who leaves everyone behind and only has keeper to beat\u2026",
                "GOALSCORER gets on the end of a loose ball just SHORT from goal\u2026",
                "GOALSCORER chases down a loose ball and gets to it first. Can he get a shot on target?..",
                "It's a 2-on-2 counter. GOALSCORER decides to go at it alone\u2026"),
            ChanceType.longShot to listOf("GOALSCORER dribbles past 2 defenders and releases a thunderous shot from distance\u2026",
                "GOALSCORER finds a bit of space and takes a curling shot at goal from LONG\u2026",
                "Outrageous shot by GOALSCORER from LONG with outside of his foot!\u2026",
                "GOALSCORER tries to catch the goalkeeper off-guard a takes a shot from LONG\u2026",
                "The ball is not cleared properly, and falls to GOALSCORER just outside the box\u2026",
                "GOALSCORER cuts inside on his right foot and curls the ball from LONG\u2026",
                "GOALSCORER tries to curl it past the goalkeeper from LONG\u2026",
                "GOALSCORER has a go from distance, hoping for a mistake from the keeper\u2026",
                "GOALSCORER has an opportunity to shoot on the edge of the box and is urged to do so\u2026",
                "Sloppy pass from OPPPLAYER. GOALSCORER intercepts, but has no one to pass to\u2026"),
            ChanceType.oneOnOne to listOf("OPPONENT turn possession over, and GOALSCORER powers forward past several defenders\u2026",
                "Chance! Goalkeeper makes a good save, but GOALSCORER is the first one on the rebound\u2026",
                "GOALSCORER under a lot of pressure in the penalty area. He must get a shot out!\u2026",
                "It may be a costly error from the keeper, who lets a routine shot slip from his grasp\u2026",
                "Unbelievable! GOALSCORER steals the ball from a defender. Only keeper to beat\u2026",
                "Outstanding sprint by GOALSCORER, who leaves everyone behind! Just keeper to beat\u2026",
                "GOALSCORER wins the foot race against OPPPLAYER and finds himself 1-on-1 with the keeper!")
        )
        /**
         * Four chance types; oneOnOne has no list of misses here.
         */
        val soloChanceMisses: Map<ChanceType, List<String>> = mapOf(
            ChanceType.penalty to listOf("Penalty saved", "Penalty wide", "Penalty over the bar"),
            ChanceType.freeKick to listOf("Straight at the wall", "Freekick wide", "Free-kick over the bar"),
            ChanceType.closeRange to listOf("Shocking miss", "Shot blocked", "Shot saved"),
            ChanceType.longShot to listOf("Shot blocked", "Shot saved", "Shot wide", "Off the bar")
        )
        /**
         * closeRange and longShot have one text each, so a random pick from either returns that
         * text.
         */
        val soloGoalTypes: Map<ChanceType, List<String>> = mapOf(
            ChanceType.penalty to listOf("Penalty (low corner)", "Penalty (upper corner)", "Penalty (Panenka)",
                "Penalty (low center)"),
            ChanceType.freeKick to listOf("Curving free kick", "Freekick under the wall", "Freekick (deflection)",
                "Freekick (power)"),
            ChanceType.closeRange to listOf("Close range shot"),
            ChanceType.longShot to listOf("Long shot")
        )
    }
}
