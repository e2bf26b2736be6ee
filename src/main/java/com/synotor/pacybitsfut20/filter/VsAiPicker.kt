/*
 * Chooses the AI's card and stance on the versus screen each time updateSquadState runs. It reads
 * the score and both sides' card rows through the private extension properties at the bottom. It
 * sorts the AI's uncovered cards into strong, highest and mixed buckets per stance, and weighs
 * those against how many of the user's cards play defender, midfielder or attacker positions.
 * Depending on FilterSettings.filterThree it then either leads with chooseAttackingCard or answers
 * the user's clicked stance with chooseCounterCard, and either path may first roll a
 * difficulty-based chance for a pick that beats a known stat. Those methods write the shared card
 * and type fields, which are then read back to turn the card's cover and to report the pick to
 * vsPick.
 */
package com.synotor.pacybitsfut20.filter

import android.util.Log
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode.vsAI
import com.synotor.pacybitsfut20.GameMode.vsSeasons
import com.synotor.pacybitsfut20.GameMode.vsTournaments
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.vsFragment
import com.synotor.pacybitsfut20.customViews.VSPick
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment
import com.synotor.pacybitsfut20.Stance as VSType
import com.synotor.pacybitsfut20.Stance.attack
import com.synotor.pacybitsfut20.Stance.control
import com.synotor.pacybitsfut20.Stance.defense
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.filter.VsAiSeasons.Tier.amateur
import com.synotor.pacybitsfut20.filter.VsAiSeasons.Tier.legendary
import com.synotor.pacybitsfut20.filter.VsAiSeasons.Tier.professional
import com.synotor.pacybitsfut20.filter.VsAiSeasons.Tier.semiPro
import com.synotor.pacybitsfut20.filter.VsAiSeasons.Tier.worldClass
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.hasTouchAction
import com.synotor.pacybitsfut20.util.isHidden
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.sum
import kotlin.math.abs

class VsAiPicker {
    /**
     * Bucket totals per stance in the order defense, control, attack; chooseCounterCard reads it
     * by type.raw, so this order has to match the stances' raw values.
     */
    private var typeCounts: List<Int> = listOf()
    /**
     * Bucket totals minus the user's cards in the matching position group, in the same order;
     * chooseAttackingCard leans toward the largest entry.
     */
    private var typeDiffs: List<Int> = listOf()

    /**
     * The three entries of typeDiffs, e.g. 4 defense-bucket cards against 3 user defenders give
     * defenseDiff 1.
     */
    private var defenseDiff = 0
    private var controlSurplus = 0
    private var attackSurplus = 0

    /**
     * scoreRight minus scoreLeft; the AI plays the right side, so a negative value means the AI is
     * behind.
     */
    private var scoreDifference = 0
    /**
     * These counts and the buckets are only refreshed while the AI still has an uncovered card;
     * otherwise they keep their last values.
     */
    private var pickableCount = 0
    /**
     * User cards per position group. The sets overlap: CM, CDM, fullbacks and wingbacks count as
     * both defender and midfielder, while CF, LF, RF, wingers, wide and attacking midfielders
     * count as both midfielder and attacker. One card can therefore raise two counts.
     */
    private var defenderCount = 0
    private var midfielderCount = 0
    private var attackerCount = 0

    /**
     * Written only by the choose methods and read right after each pick. A branch that set only
     * one of the two would leave the other stale, or would throw before the first pick.
     */
    lateinit var type: VSType
    lateinit var card: CardSmall
    /**
     * Membership is an exact string match on CardSmall.positionId.
     */
    private val defenderPositions = setOf("GK", "CB", "CDM", "CM", "LB", "RB", "LWB", "RWB")
    private val midfielderPositions = setOf("CM", "CAM", "CDM", "LM", "RM", "LW", "RW", "LF", "RF", "CF", "LB", "RB", "LWB", "RWB")
    private val attackerPositions = setOf("ST", "CF", "LF", "RF", "LW", "RW", "LM", "RM", "CAM")

    /**
     * User cards that still respond to touch, and AI cards whose cover area is showing; both lists
     * are rebuilt on every updateSquadState.
     */
    private var playerCards = listOf<CardSmall>()
    private var pickableCards = listOf<CardSmall>()

    /**
     * Per stance, three buckets over pickableCards, each sorted by that stance's stat, highest
     * first. Strong means the stat is at least 10 above both others; highest means it equals
     * vsHighest but is within 9 of at least one other; mixed means it is not the highest but is
     * within 5 of it. A card can sit in two stances' buckets: defense 78, control 75, attack 60 is
     * defense-highest and control-mixed.
     */
    private var defenseStrongCards = listOf<CardSmall>()
    private var defenseHighestCards = listOf<CardSmall>()
    private var defenseMixedCards = listOf<CardSmall>()
    private var controlStrongCards = listOf<CardSmall>()
    private var controlHighestCards = listOf<CardSmall>()
    private var controlMixedCards = listOf<CardSmall>()
    private var attackStrongCards = listOf<CardSmall>()
    private var attackHighestCards = listOf<CardSmall>()
    private var attackMixedCards = listOf<CardSmall>()

    /**
     * defenseSurplus holds the defense bucket total, like controlCount and attackCount; the
     * position-adjusted values are in defenseDiff, controlSurplus and attackSurplus.
     */
    private var defenseSurplus = 0
    private var controlCount = 0
    private var attackCount = 0

    /**
     * Recomputes the squad state and, if the AI has an uncovered card left, picks one. With none
     * left, nothing is picked and nothing is sent to vsPick.
     */
    fun updateSquadState() {
        val sb = vsFragment.scoreBoard
        scoreDifference = sb.scoreRight - sb.scoreLeft

        playerCards = vsFragment.playerCardPositions.filter { it.card.hasTouchAction() }.map { it.card }
        // vsCoverArea!! throws if a right-side card has no cover area.
        pickableCards = vsFragment.pickableCardPositions.filter { !it.card.vsCoverArea!!.isHidden() }.map { it.card }

        if (pickableCards.isNotEmpty()) {
            pickableCount = pickableCards.size
            defenderCount = playerCards.filter { it.positionId in defenderPositions }.size
            midfielderCount = playerCards.filter { it.positionId in midfielderPositions }.size
            attackerCount = playerCards.filter { it.positionId in attackerPositions }.size

            // Example: defense 80, control 70, attack 65 is defense-strong (80-65=15, 80-70=10).
            // Its control of 70 is 10 below vsHighest, so it is not control-mixed.
            defenseStrongCards = pickableCards.filter { it.vsDefense - it.vsAttack >= 10 && it.vsDefense - it.vsControl >= 10 }.sortedWith(DefenseDescendingComparator())
            defenseHighestCards = pickableCards.filter { it.vsDefense == it.vsHighest && (it.vsDefense - it.vsAttack <= 9 || it.vsDefense - it.vsControl <= 9) }.sortedWith(DefenseDescendingSecondComparator())
            defenseMixedCards = pickableCards.filter { it.vsDefense != it.vsHighest && it.vsHighest - it.vsDefense <= 5 }.sortedWith(DefenseDescendingThirdComparator())

            controlStrongCards = pickableCards.filter { it.vsControl - it.vsAttack >= 10 && it.vsControl - it.vsDefense >= 10 }.sortedWith(ControlDescendingComparator())
            controlHighestCards = pickableCards.filter { it.vsControl == it.vsHighest && (it.vsControl - it.vsAttack <= 9 || it.vsControl - it.vsDefense <= 9) }.sortedWith(ControlDescendingSecondComparator())
            controlMixedCards = pickableCards.filter { it.vsControl != it.vsHighest && it.vsHighest - it.vsControl <= 5 }.sortedWith(ControlDescendingThirdComparator())

            attackStrongCards = pickableCards.filter { it.vsAttack - it.vsControl >= 10 && it.vsAttack - it.vsDefense >= 10 }.sortedWith(AttackDescendingComparator())
            attackHighestCards = pickableCards.filter { it.vsAttack == it.vsHighest && (it.vsAttack - it.vsControl <= 9 || it.vsAttack - it.vsDefense <= 9) }.sortedWith(AttackDescendingSecondComparator())
            attackMixedCards = pickableCards.filter { it.vsAttack != it.vsHighest && it.vsHighest - it.vsAttack <= 5 }.sortedWith(AttackDescendingThirdComparator())

            defenseSurplus = defenseStrongCards.size + defenseHighestCards.size + defenseMixedCards.size
            controlCount = controlStrongCards.size + controlHighestCards.size + controlMixedCards.size
            attackCount = attackStrongCards.size + attackHighestCards.size + attackMixedCards.size

            typeCounts = listOf(defenseSurplus, controlCount, attackCount)

            defenseDiff = defenseSurplus - defenderCount
            controlSurplus = controlCount - midfielderCount
            attackSurplus = attackCount - attackerCount

            typeDiffs = listOf(defenseDiff, controlSurplus, attackSurplus)

            // filterThree on the right side means the AI leads the round; otherwise the user has
            // already clicked a stance and the AI answers it.
            if (FilterSettings.filterThree == Side.right) {
                chooseAttackingCard()
            } else {
                chooseCounterCard()
            }

            // The cover is looked up by the chosen card's tag index, so card must come from the
            // right-side row. The image is vs_card_cover_ plus the stance name, and the shade is
            // given resource 0.
            vsFragment.pickableCardPositions[card.cardIndex].card.run {
                loadImage(vsCover!!, getDrawableResId("vs_card_cover_" + type.name))
                loadImage(vsCoverShade!!, 0)
            }

            // Reports the pick to vsPick by card index and the stance's raw value.
            vsFragment.vsPick.setOpponentCard(card.cardIndex, type.raw)
        }
    }

    /**
     * Leads with a card when the AI chooses the stance. The score gap selects one of three paths:
     * a pressing branch, a calmer branch that weighs buckets against user positions, or a plain
     * strongest-card pick when the gap exceeds the cards left.
     */
    private fun chooseAttackingCard() {
        // With pickableCount 5, gaps from -5 to 5 enter the when; a gap of 6 goes to the final
        // else.
        if (scoreDifference in -pickableCount..pickableCount) {
            when {
                // Pressing case: the AI is behind by 2 or more, or the gap is large for the cards
                // left. With pickableCount 5, pickableCount - 4 is 1, so any nonzero gap
                // qualifies; with 3 or fewer cards the right side is negative and every gap
                // qualifies.
                scoreDifference <= -2 || abs(scoreDifference) > pickableCount - 4 -> {
                    when {
                        // && short-circuits, so trySuperOffense runs only after a successful roll.
                        // If the roll or the search fails, the position checks follow.
                        randomInt(1, 100) <= getSuperOffenseChance() && trySuperOffense() -> Log.i("blah", "Super Offense")
                        // A position group the user lacks is targeted with the matching stat: no
                        // defenders means attack, no midfielders control, no attackers defense.
                        // The card is the best in that stat among all pickable cards, not only
                        // among the bucket cards.
                        defenderCount == 0 && attackCount > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsAttack }!!
                            type = attack
                        }
                        midfielderCount == 0 && controlCount > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsControl }!!
                            type = control
                        }
                        attackerCount == 0 && defenseSurplus > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsDefense }!!
                            type = defense
                        }
                        else -> {
                            // Fallback: the card with the greatest vsHighest, played in its own
                            // highest stance.
                            card = pickableCards.maxByOrNull { it.vsHighest }!!
                            type = card.vsHighestType
                        }
                    }
                }
                else -> {
                    when {
                        defenderCount == 0 && attackCount > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsAttack }!!
                            type = attack
                        }
                        midfielderCount == 0 && controlCount > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsControl }!!
                            type = control
                        }
                        attackerCount == 0 && defenseSurplus > 0 -> {
                            card = pickableCards.maxByOrNull { it.vsDefense }!!
                            type = defense
                        }
                        else -> {
                            // Prefer the type whose available cards exceed the opponent's matching positions the most
                            val maxDiff = typeDiffs.maxOrNull()!!
                            // More than one entry here means a tie on the largest difference.
                            val types = typeDiffs.filter { it == maxDiff }

                            type = if (types.size == 1) {
                                when {
                                    // Only one stance matches a unique maxDiff. Its bucket total
                                    // must be above zero; otherwise the stance of the card with
                                    // the greatest vsHighest is used.
                                    maxDiff == attackSurplus && attackCount > 0 -> attack
                                    maxDiff == controlSurplus && controlCount > 0 -> control
                                    maxDiff == defenseDiff && defenseSurplus > 0 -> defense
                                    else -> pickableCards.maxByOrNull { it.vsHighest }!!.vsHighestType
                                }
                            } else {
                                // Each row holds the stance, then the strong, highest and mixed
                                // bucket sizes, then the difference and the total. Only tied rows
                                // with a nonzero total are kept, which is what indices 4 and 5
                                // test.
                                val superiorityValues = listOf(
                                    listOf(defense, defenseStrongCards.size, defenseHighestCards.size, defenseMixedCards.size, defenseDiff, defenseSurplus),
                                    listOf(control, controlStrongCards.size, controlHighestCards.size, controlMixedCards.size, controlSurplus, controlCount),
                                    listOf(attack, attackStrongCards.size, attackHighestCards.size, attackMixedCards.size, attackSurplus, attackCount)
                                ).filter { it[4] == maxDiff && (it[5] as Int) > 0 }

                                if (superiorityValues.isNotEmpty()) {
                                    // Sorts by strong size, then highest size, then mixed size,
                                    // all descending, through the chained comparators. Example:
                                    // defense [2,1,0] beats attack [1,3,0] because strong size is
                                    // compared first.
                                    val maximum = superiorityValues.sortedWith(
                                        ListFourthElementComparator(
                                            ListThirdElementComparator(
                                                ListSecondElementComparator()
                                            )
                                        )
                                    )

                                    maximum[0][0] as VSType
                                } else {
                                    // No tied stance has cards, so the stance of the
                                    // greatest-vsHighest card is taken. card is reassigned just
                                    // below from that stance's buckets.
                                    card = pickableCards.maxByOrNull { it.vsHighest }!!
                                    card.vsHighestType
                                }
                            }

                            // Takes the first card of the strong, then highest, then mixed bucket.
                            // Each bucket is sorted by the stance stat descending, so this is the
                            // top strong card if one exists. The combined list must not be empty,
                            // or [0] throws.
                            card = when (type) {
                                defense -> (defenseStrongCards + defenseHighestCards + defenseMixedCards)[0]
                                control -> (controlStrongCards + controlHighestCards + controlMixedCards)[0]
                                else -> (attackStrongCards + attackHighestCards + attackMixedCards)[0]
                            }
                        }
                    }
                }
            }
        } else {
            // When the gap exceeds the cards left, only the super roll or the strongest card is
            // tried.
            if (randomInt(1, 100) <= getSuperOffenseChance() && trySuperOffense()) Log.i("blah", "Super Offense")
            else {
                card = pickableCards.maxByOrNull { it.vsHighest }!!
                type = card.vsHighestType
            }
        }
    }

    // Picks a card that beats the opponent's best value in at least one stat; returns false if there is none
    private fun trySuperOffense(): Boolean {
        // These are the user's best defense, control and attack. playerCards must be non-empty, or
        // the !! throws. The pairings below are: AI defense against their best attack, control
        // against control, and attack against their best defense.
        val defAtt = playerCards.maxByOrNull { it.vsDefense }!!.vsDefense
        val cntrAtt = playerCards.maxByOrNull { it.vsControl }!!.vsControl
        val attAtt = playerCards.maxByOrNull { it.vsAttack }!!.vsAttack

        val superDef = pickableCards.filter { it.vsDefense > attAtt }
        val superCn = pickableCards.filter { it.vsControl > cntrAtt }
        // Any card that meets at least one pairing, sorted ascending by vsHighest, so index 0 is
        // the weakest qualifier.
        val superAtt = pickableCards.filter { it.vsDefense > attAtt || it.vsControl > cntrAtt || it.vsAttack > defAtt }
            .sortedBy { it.vsHighest }

        return if (superAtt.isNotEmpty()) {
            val superDefs = superDef.map { it.player.id }.toSet()
            val superCns = superCn.map { it.player.id }.toSet()

            val superStrongs = (defenseStrongCards + controlStrongCards + attackStrongCards).map { it.player.id }.toSet()
            val superHighests = (defenseHighestCards + controlHighestCards + attackHighestCards).map { it.player.id }.toSet()
            val superMixeds = (defenseMixedCards + controlMixedCards + attackMixedCards).map { it.player.id }.toSet()

            // Preference order: the weakest qualifier in any strong bucket; then the
            // highest-bucket qualifier with the largest vsHighest + vsSecondHighest; then the
            // weakest mixed qualifier; then the weakest qualifier overall. Buckets are matched by
            // player.id.
            val superStrong = superAtt.firstOrNull { it.player.id in superStrongs }
            val superHighest = superAtt.filter { it.player.id in superHighests }.sortedWith(HighestSumComparator()).lastOrNull()
            val superMixed = superAtt.firstOrNull { it.player.id in superMixeds }

            card = superStrong ?: (superHighest ?: (superMixed ?: superAtt[0]))

            // The stance follows the first pairing the card meets, checked in the order defense,
            // control, attack. A card in neither set can only have qualified through its attack.
            type = when (card.player.id) {
                in superDefs -> defense
                in superCns -> control
                else -> attack
            }
            true
        } else {
            Log.i("blah", "Super Offense failed")
            false
        }
    }

    /**
     * Answers the user's clicked stance with its opposite stance. A successful roll routes to
     * chooseSuperCounterCard; otherwise the bucket total for that stance decides between giving up
     * the weakest card and playing a strong one.
     */
    private fun chooseCounterCard() {
        type = vsFragment.vsPick.clickedType.opposite

        if (randomInt(1, 100) <= getSuperOffenseChance()) {
            Log.i("blah", "Super Counter")
            chooseSuperCounterCard()
        } else {
            // A bucket total of zero means no card suits the stance, so the card with the lowest
            // vsHighest is given up.
            when (typeCounts[type.raw]) {
                0 -> card = pickableCards.minByOrNull { it.vsHighest }!!
                else -> {
                    when (scoreDifference) {
                        in -pickableCount..pickableCount -> {
                            // The margin is 4 in the calm case of chooseAttackingCard's test and 2
                            // when pressing. Example: the best control is 82 and not strong, while
                            // a strong control card has 79. With margin 4, 79 >= 78, so the strong
                            // card is played; with margin 2, 79 < 80, so the 82 card stays.
                            val margin = if (scoreDifference > -2 && abs(scoreDifference) <= pickableCount - 4) 4 else 2
                            card = pickableCards.maxByOrNull { it.valueFor(type) }!!

                            // The strong bucket for the stance, indexed by type.raw in defense,
                            // control, attack order.
                            val maximum = listOf(defenseStrongCards, controlStrongCards, attackStrongCards)[type.raw]

                            val maximumMargin = maximum.filter { it.valueFor(type) >= card.valueFor(type) - margin }
                            val maximumContains = maximum.filter { it.player.id == card.player.id }

                            if (maximumContains.isEmpty() && maximumMargin.isNotEmpty()) {
                                // maximumMargin keeps the strong bucket's descending order, so
                                // this is the highest strong card within the margin.
                                card = maximumMargin[0]
                            }
                        }
                        else -> card = pickableCards.maxByOrNull { it.valueFor(type) }!!
                    }
                }
            }
        }
    }

    // Picks a card whose counter stat beats the value of the opponent's clicked stat
    private fun chooseSuperCounterCard() {
        val cardLeft = vsFragment.vsPick.cardLeft
        val cardLeftValue = cardLeft.valueFor(vsFragment.vsPick.clickedType)
        // The stat pairing matches trySuperOffense: a clicked defense is beaten by AI attack,
        // control by control, and attack by defense. Each is compared with cardLeft's value in the
        // clicked stance.
        val superCounters = when (vsFragment.vsPick.clickedType) {
            defense -> pickableCards.filter { it.vsAttack > cardLeftValue }.sortedWith(HighestAscendingSecondComparator())
            control -> pickableCards.filter { it.vsControl > cardLeftValue }.sortedWith(HighestAscendingThirdComparator())
            attack -> pickableCards.filter { it.vsDefense > cardLeftValue }.sortedWith(HighestAscendingFourthComparator())
            else -> listOf()
        }

        if (superCounters.isNotEmpty()) {
            // The buckets follow type, which chooseCounterCard set to the opposite of the clicked
            // stance. The candidates above are filtered by the stat paired with the clicked
            // stance.
            val strong = when (type) {
                defense -> defenseStrongCards
                control -> controlStrongCards
                else -> attackStrongCards
            }

            val highest = when (type) {
                defense -> defenseHighestCards
                control -> controlHighestCards
                else -> attackHighestCards
            }

            val mixed = when (type) {
                defense -> defenseMixedCards
                control -> controlMixedCards
                else -> attackMixedCards
            }

            val superStrongs = strong.map { it.player.id }.toSet()
            val superHighests = highest.map { it.player.id }.toSet()
            val superMixeds = mixed.map { it.player.id }.toSet()

            // Preference order: the strong candidate with the highest stat for type; then the
            // highest-bucket candidate with the largest vsHighest + vsSecondHighest; then the
            // mixed candidate with the lowest vsHighest; then the weakest candidate.
            val superStrong = superCounters.filter { it.player.id in superStrongs }.sortedBy { it.valueFor(type) }.lastOrNull()
            val superHighest = superCounters.filter { it.player.id in superHighests }.sortedWith(HighestSumSecondComparator()).lastOrNull()
            val superMixed = superCounters.firstOrNull { it.player.id in superMixeds }

            card = superStrong ?: (superHighest ?: (superMixed ?: superCounters[0]))
        } else {
            Log.i("blah", "Super Counter failed")
            // No candidate beats the clicked value, so the weakest card is given up, as in the
            // zero-count case.
            card = pickableCards.minByOrNull { it.vsHighest }!!
        }
    }

    /**
     * A percent chance checked against randomInt(1, 100) by both the offense and counter paths.
     * vsAI scales with tier and vsSeasons with division: divisions 10 and 9 give 0, while any
     * division not listed, such as 2 or 1, gives 65.
     */
    fun getSuperOffenseChance() = when (FilterSettings.difficulty) {
        vsAI -> when (AppComponents.vsAiHelper.tier) {
            amateur -> 0
            semiPro -> 20
            professional -> 30
            worldClass -> 45
            legendary -> 65
        }
        vsSeasons -> when (AppComponents.vsHelper.division) {
            10, 9 -> 0
            8, 7 -> 20
            6, 5 -> 30
            4, 3 -> 45
            else -> 65
        }
        vsTournaments -> 65
        else -> 0
    }

    /**
     * Ascending by vsHighest; the T to CardSmall cast throws on other element types. The Third and
     * Fourth variants below compare the same way.
     */
    class HighestAscendingSecondComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as CardSmall).vsHighest, (b as CardSmall).vsHighest)
    }

    class HighestAscendingThirdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as CardSmall).vsHighest, (b as CardSmall).vsHighest)
    }

    class HighestAscendingFourthComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as CardSmall).vsHighest, (b as CardSmall).vsHighest)
    }

    /**
     * Ascending by vsHighest plus vsSecondHighest, so callers take lastOrNull to get the largest
     * sum.
     */
    class HighestSumComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as CardSmall).run { vsHighest + vsSecondHighest }, (b as CardSmall).run { vsHighest + vsSecondHighest })
    }

    class HighestSumSecondComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((a as CardSmall).run { vsHighest + vsSecondHighest }, (b as CardSmall).run { vsHighest + vsSecondHighest })
    }

    /**
     * Descending by the stance stat because b is compared before a. All nine stance comparators
     * follow this pattern.
     */
    class DefenseDescendingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsDefense, (a as CardSmall).vsDefense)
    }

    class DefenseDescendingSecondComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsDefense, (a as CardSmall).vsDefense)
    }

    class DefenseDescendingThirdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsDefense, (a as CardSmall).vsDefense)
    }

    class ControlDescendingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsControl, (a as CardSmall).vsControl)
    }

    class ControlDescendingSecondComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsControl, (a as CardSmall).vsControl)
    }

    class ControlDescendingThirdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsControl, (a as CardSmall).vsControl)
    }

    class AttackDescendingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsAttack, (a as CardSmall).vsAttack)
    }

    class AttackDescendingSecondComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsAttack, (a as CardSmall).vsAttack)
    }

    class AttackDescendingThirdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as CardSmall).vsAttack, (a as CardSmall).vsAttack)
    }

    /**
     * Descending by element 1. The rows hold a stance at index 0, but only integer indices are
     * read here.
     */
    class ListSecondElementComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as List<Int>)[1], (a as List<Int>)[1])
    }

    /**
     * Defers to cmp first and falls back to element 2 descending only when cmp ties. Inside run,
     * compare resolves to cmp's method, so nesting these classes builds a tie-break chain.
     */
    class ListThirdElementComparator<T>(private val cmp: Comparator<T>) : Comparator<T> {
        override fun compare(a: T, b: T): Int = cmp.run {
            compare(a, b).takeIf { it != 0 } ?: compareValues(
                (b as List<Int>)[2],
                (a as List<Int>)[2]
            )
        }
    }

    /**
     * Same as the class above, with element 3, which is the last tie-break in chooseAttackingCard.
     */
    class ListFourthElementComparator<T>(private val cmp: Comparator<T>) : Comparator<T> {
        override fun compare(a: T, b: T): Int = cmp.run {
            compare(a, b).takeIf { it != 0 } ?: compareValues(
                (b as List<Int>)[3],
                (a as List<Int>)[3]
            )
        }
    }
}

// The names the picker reads the versus screen by: the AI plays the right side, the user the
// left one, and each card's tag is its index on the field.
private val VersusFragment.scoreBoard get() = topBar
private val VersusFragment.playerCardPositions get() = cardsWithPossLeft
private val VersusFragment.pickableCardPositions get() = cardsWithPossRight
private val VersusFragment.vsPick get() = pick
/**
 * Used both as an index into cardsWithPossRight and as the index passed to setOpponentCard.
 */
private val CardSmall.cardIndex get() = tag
private val VSPick.cardLeft get() = card

// A card's stat for the given stance.
private fun CardSmall.valueFor(type: VSType) = when (type) {
    // The when has no else, which compiles only if defense, control and attack cover every Stance
    // value.
    defense -> vsDefense
    control -> vsControl
    attack -> vsAttack
}
