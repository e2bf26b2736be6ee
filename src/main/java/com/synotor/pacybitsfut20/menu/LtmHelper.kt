package com.synotor.pacybitsfut20.menu

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.LeaderboardMode
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.chemistry.UpgradeCalculator
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.getDrawableResId
import java.util.concurrent.TimeUnit

/**
 * The limited-time modes (GameMode.isLTM: bingo daily, versus club, pack battles, weekly bingo and
 * the PacyBird mini-game). One mode runs at a time and the rotation moves on every week (weeks
 * counted from the epoch, so every device agrees). Versus Club's season state and the LTM card
 * upgrades are kept by VsClubSeasons and UpgradeCalculator; this class is where the modes reach
 * them.
 */
class LtmHelper {

    // LTM cards' position choices by player name: the positions of that player's LTM cards, and per
    // position the six upgrade-arrow levels the choose-position dialog shows (every upgrade point
    // adds one to each face stat, so each stat can rise by UpgradeCalculator.MAX_UPGRADES)
    private val ltmCards get() = PlayerCache.getPlayers().filter { it.isLTM }
    val playerPositions: HashMap<String, List<String>> by lazy {
        ltmCards.groupBy { it.name }.mapValuesTo(HashMap()) { (_, cards) -> cards.map { it.position }.distinct() }
    }
    val upgradeLevels: HashMap<String, HashMap<String, List<Int>>> by lazy {
        playerPositions.mapValuesTo(HashMap()) { (_, positions) ->
            positions.associateWithTo(HashMap()) { List(6) { UpgradeCalculator.MAX_UPGRADES } }
        }
    }

    /** The chosen position, kept under the name the choose-position dialog checks before asking again. */
    fun savePosition(player: Player, position: String) {
        player.position = position
        PrefsStore.instance.putValueByName(position, "ltm_position_${player.name}")
    }

    val rotation = listOf(
        BingoDailyMenus.getBingoDailyMenu(),
        MenuEntry(GameMode.vsClub, LeaderboardMode.divisions, "vsClub"),
        MenuEntry(GameMode.packBattlesSeasons, LeaderboardMode.divisions, "packBattlesMenu"),
        MenuEntry(GameMode.bingo, LeaderboardMode.leaderboard, "bingoRanking"),
        MenuEntry(GameMode.pacybird, LeaderboardMode.leaderboard, "pacybird")
    )

    val current: MenuEntry
        get() = rotation[(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) / 7 % rotation.size).toInt()]

    // Versus Club season
    private val season get() = AppComponents.getVsClubHelper()

    val division get() = season.division
    val points get() = season.points
    val divisionName get() = "$division"
    val divisionBadge get() = getDrawableResId("vs_club_division_$division")
    /** Season points that promote (in division 1, win the title): the club's table, 32 in division 10 up to 160 in division 1. */
    val pointsForPromotion get() = season.entryCost
    val targetPoints get() = pointsForPromotion
    val pointsGoal get() = pointsForPromotion
    var maxRating: Int
        get() = season.maxRating
        set(value) { season.maxRating = value }
    var players: ArrayList<Player>
        get() = season.players
        set(value) { season.players = value }
    var introText: String
        get() = season.introText
        set(value) { season.introText = value }
    /** The season ended and its rewards dialog is still to be closed (VsClubSeasons.finished). */
    var hasNewRewards: Boolean
        get() = season.finished
        set(value) { season.finished = value }
    /** The versus seasons' conditions, which the club season plays under too. */
    val conditions get() = AppComponents.getVsHelper().conditions
    /** The club squad's formation, which the versus screen reads as introText. */
    var formation: String
        get() = introText
        set(value) { introText = value }
    var isMatchJustPlayed = false

    /**
     * A club match's season points. Reaching the promotion points pays the division's rewards and
     * starts the next season a division up (division 1 stays); both are kept in the preferences.
     */
    fun addPoints(points: Int) {
        season.points += points
        if (season.points >= pointsForPromotion) {
            season.points = 0
            RewardCollector.applyRewards(MyApplication.tournamentHelper.getVsSuperRewards(division))
            season.setDivision(season.promotionDivision)
        }
        PrefsStore.instance.putValue(season.points, PrefKey.vsClubSeasonsPoints2)
        PrefsStore.instance.putValue(division, PrefKey.vsClubSeasonsDivision2)
    }

    fun setSquadRating(rating: Int) {
        maxRating = rating
    }

    fun startMatch() {
        isMatchJustPlayed = true
    }

    // LTM card upgrades
    private val upgrades get() = AppComponents.getUpgradeCalculator()

    val maxRatings get() = upgrades.maxRatings
    val minRatings get() = upgrades.minRatings
    val baseRatings get() = upgrades.baseRatings
    val statsByRating get() = upgrades.statsByRating
    val ratingStats get() = upgrades.ratingStats
    val pointsNeeded get() = upgrades.pointsNeeded
    fun pointsSoFar(player: Player) = upgrades.pointsSoFar(player)
    fun getPointsSoFar(player: Player) = pointsSoFar(player)
    fun upgradeTable() = upgrades.upgradeTable()
    fun upgradesDone(player: Player) = upgrades.upgradesDone(player)
    fun addUpgrade(player: Player, count: Int) = upgrades.addUpgrade(player, count)
}
