/*
 * Stores a player card in Realm and derives display strings and category flags from its fields.
 * Some of these also read app-wide state: position groups, the trading fragment's card ids, max
 * ratings and preferences. The companion looks cards up by id in the shared realm.
 */
package com.synotor.pacybitsfut20.realm

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.PositionGroups
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.abbreviateName
import io.realm.RealmObject

open class Player(var name: String = "", var id: String = "", var baseId: Int = -1, var rating: Int = 0,
                  var position: String = "", var color: String = "", var clubId: Int = -1, var leagueId: Int = -1,
                  var nationId: Int = -1, var playerSpecialImgUrl: String? = null, var totwNumber: Int = -1,
                  var legendClubId: Int = -1, var packable: Boolean = true, var PAC: Int = -1,
                  var SHO: Int = -1, var PAS: Int = -1, var DRI: Int = -1, var DEF: Int = -1,
                  var PHY: Int = -1, var vsAttack: Int = 0, var vsControl: Int = 0,
                  var vsDefense: Int = 0, var assetId: Int = 0) : RealmObject() {

    val shortName get() = abbreviateName(name)
    /**
     * Keeps the first and last characters, trims whitespace from the inner part and uppercases the
     * result. If that changes nothing but case, the middle character is swapped for a different
     * entry from getVowels or getConsonants. Example: "Kane" gives "KANE", so index 2 ('N') is
     * replaced. "A" gives "AA", and an empty name throws.
     */
    val bundesligaName get() = with(name) {
            val bundesligaName = (first() + drop(1).dropLast(1).trim() + last()).uppercase()
            if (bundesligaName == name.uppercase()) {
                val middleCharAsString = bundesligaName[bundesligaName.length / 2].toString()
                val middleCharStringReplacement = if (getVowels().contains(middleCharAsString)) getVowels().first { it != middleCharAsString }
                else getConsonants().first { it != middleCharAsString }
                bundesligaName.take(bundesligaName.length/2) + middleCharStringReplacement + bundesligaName.drop((bundesligaName.length / 2) + 1)
            } else bundesligaName
        }
    val isEmpty get() = id == ""
    /**
     * Reads fixed character positions, so an id shorter than three characters throws; the two
     * checks below also need a fourth character when the third is '-'.
     */
    val isSynoTor get() = id[2] == '-'
    val isPacyBird get() = id[2] == '-' && id[3] == 'a'
    val isPackBattles get() = id[2] == '-' && id[3] == 'b'
    val isAttacker get() = PositionGroups.instance.forwards.contains(position)
    val isMidfielder get() = PositionGroups.instance.centralMidfield.contains(position)
    val isDefender get() = PositionGroups.instance.defenders.contains(position)
    val isGoalkeeper get() = PositionGroups.instance.goalkeepers.contains(position)
    val isLegend get() = leagueId == 2118
    val isSpecial get() = color != "gold" && color != "rare_gold" && color != "rare_silver" && color != "silver" && !isUclStandard && rating >= 65
    val isBundesliga get() = leagueId == 19 || leagueId == 20
    val isSilver get() = rating in 65..74
    val isBronze get() = rating <= 64
    /**
     * Legend cards take the image name from the id minus its first two characters, so "ab123"
     * gives "123.png"; all other cards use baseId.
     */
    val playerImgUrl get() =
        "https://www.easports.com/fifa/ultimate-team/web-app/content/20C1B296-B15C-4F72-AF0F-882F187EC2C9/2020/fut/items/images/mobile/portraits/" +
            if (color == "legend") "${id.takeLast(id.length - 2)}.png" else "$baseId.png"
    val canBeAddedToTrade get() = !AppComponents.getTradingFragment().tradeCardIds.contains(id) && isTradable && !isLTM
    val isTradable get() = packable || color == "fut_champs_gold"
    val isUclStandard get() = color == "ucl" || color == "ucl_rare"
    val isLTM get() = color == "ltm"
    /**
     * Example: vsDefense 2, vsControl 3, vsAttack 4 and rating 1 give 24 - 1 = 23, so assetId must
     * be 23.
     */
    val isPassingAssetIdCheck get() = vsDefense * vsControl * vsAttack - rating * rating == assetId
    /**
     * Throws if maxRatings has no entry for this name; a stored preference flag also counts as max
     * rating.
     */
    val isMaxRating get() = rating == AppComponents.ltmHelper.maxRatings[name]!!.toInt() || PrefsStore.instance.getBooleanByName("ltm_is_max_rating_$name")

    companion object {
        fun findById(id: String): Player? = FutData.realm.where(Player::class.java).equalTo("id", id).findFirst()
        // Falls back to a default Player whose empty id makes isEmpty true.
        fun findByIdOrNew(id: String) = findById(id) ?: Player()
    }
}
