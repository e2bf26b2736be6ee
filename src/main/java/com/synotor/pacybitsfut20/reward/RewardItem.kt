/*
 * RewardItem models one reward a player can receive: coins, tokens, a standard or custom pack, a
 * standard or custom player pick, one specific player card, or a card chosen by a filter query.
 * The amount lives in a PackedCoefficients holder, and setAmount and getAmount are the only way to
 * write or read it. Each secondary constructor starts from the empty primary one, then sets the
 * type, the amount and either an id or an embedded payload. award() pushes the reward into shared
 * helpers and saves their maps through PrefsStore, while getTitle, formatAmount, getIconRes and
 * showOn switch on type to pick text and graphics.
 */
package com.synotor.pacybitsfut20.reward

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CustomPackCover
import com.synotor.pacybitsfut20.order.Order
import com.synotor.pacybitsfut20.packs.Pack
import com.synotor.pacybitsfut20.sbc.SbcFilter
import com.synotor.pacybitsfut20.ppHelper
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatCompact
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.PackedCoefficients

class RewardItem(
    // the amount is kept in the holder, not as a plain field
    private val _holder: PackedCoefficients = PackedCoefficients(),
    type: RewardType = RewardType.tokens,
    id: String = "",
    customPack: Pack? = null,
    playerId: String = "",
    playerColor: String = "",
    playerQuery: SbcFilter? = null,
    customPP: Order? = null
) {

    var type: RewardType = type
        private set
    var id: String = id
        private set
    var customPack: Pack? = customPack
        private set
    var playerId: String = playerId
        private set
    var playerColor: String = playerColor
        private set
    var playerQuery: SbcFilter? = playerQuery
        private set
    var customPP: Order? = customPP
        private set

    /**
     * Builds from a type string. "coins" and "tokens" map directly, any string starting with "pp"
     * becomes standardPP, and anything else becomes standardPack. For example, "pp_good" gives
     * type standardPP with id "pp_good_2", while the map constructor turns the same string into
     * "pp_good_1".
     */
    constructor(type: String, value: Int) : this() {
        setAmount(value)
        this.type = when(type){
            "coins"-> RewardType.coins
            "tokens"-> RewardType.tokens
            else->{
                // take(2) returns the whole string when it is shorter than two characters, so "p"
                // or "" falls through to standardPack.
                if (type.take(2) == "pp") RewardType.standardPP
                else RewardType.standardPack
            }
        }
        id = when(this.type){
            RewardType.coins-> "coins"
            RewardType.tokens-> "tokens"
            else-> {
                when(type){
                    "pp_bad"-> "pp_bad_2"
                    "pp_best"-> "pp_best_2"
                    "pp_good"-> "pp_good_2"
                    else->type
                }

            }
        }
    }

    /**
     * A single named card, so the amount is fixed at 1 whatever the caller might intend.
     */
    constructor(playerId: String,playerColor: String):this(){
        type = RewardType.playerId
        setAmount(1)
        this.playerId=playerId
        this.playerColor=playerColor
    }

    /**
     * Builds from a decoded map. The payload entries are cast to HashMap, so a missing or
     * differently typed entry throws here rather than leaving the payload null.
     */
    constructor(json: HashMap<String,Any?>) : this() {
        val rewardType = json["type"].toString()
        // The amount is read for every type, but the playerId and playerQuery branches ignore it
        // and store 1.
        val value = json["amount"].toInt()
        when(rewardType) {
            "customPack" -> {
                type = RewardType.customPack
                setAmount(value)
                val customPackInfo = json["customPackInfo"] as HashMap<String, Any>
                customPack = Pack(customPackInfo)
            }
            "playerId" -> {
                type = RewardType.playerId
                setAmount(1)
                playerId = json["playerId"].toString()
                playerColor = json["playerColor"].toString()
            }
            "playerQuery" -> {
                type= RewardType.playerQuery
                setAmount(1)
                val playerQuery = json["playerQuery"] as HashMap<String, Any>
                this.playerQuery = SbcFilter(playerQuery)
            }
            "customPP" ->{
                type = RewardType.customPP
                setAmount(value)
                val customPPInfo = json["customPPInfo"] as HashMap<String, Any>
                customPP = Order(customPPInfo)
            }
            else -> {
                // This uses the same type mapping as the string constructor. Only the three short
                // pp names are renamed, to their "_1" ids, and every other string is kept as the
                // id.
                type = when {
                    rewardType=="coins" -> RewardType.coins
                    rewardType=="tokens" -> RewardType.tokens
                    rewardType.take(2) == "pp"-> RewardType.standardPP
                    else -> RewardType.standardPack
                }
                setAmount(value)
                id = when(rewardType){
                    "pp_bad"-> "pp_bad_1"
                    "pp_best"-> "pp_best_1"
                    "pp_good"-> "pp_good_1"
                    else->rewardType
                }
            }
        }
    }

    /**
     * Every constructor writes the amount through here, so getAmount always reads back what the
     * holder generated.
     */
    fun setAmount(value: Int) {
        _holder.generate(value)
    }

    fun getAmount(): Int = _holder.evaluate()

    /** The id under the name the Java reward callers read it by. */
    fun getRewardId(): String = id

    /**
     * For coins, prefix and suffix are ignored and formatted chooses the compact form over comma
     * grouping. For tokens with amount 5, isDoubled true and prefix "x", the result is "x10".
     */
    fun formatAmount(
        formatted: Boolean = false,
        prefix: String = "",
        suffix: String = "",
        isDoubled: Boolean = false
    ): String {
        val value = if (isDoubled) 2*getAmount() else getAmount()
        return if (type==RewardType.coins) {
            if (formatted) formatCompact(value) else formatWithCommas(value)
        } else {
            prefix+value+suffix
        }
    }

    /**
     * If the custom payload or the player lookup is missing, fixed fallback names are used.
     * playerQuery is dereferenced with !!, so a query reward without a filter throws.
     */
    fun getTitle(withAmount:Boolean, withVal:Boolean=false): String {
        val name = when(type){
            RewardType.coins -> "Coin"
            RewardType.tokens -> "Token"
            RewardType.standardPack -> getPack().name
            RewardType.customPack -> customPack?.name?:"Pack"
            RewardType.playerId -> Player.findById(playerId)?.name?:"Card"
            RewardType.playerQuery -> "${playerQuery!!.label} Card"
            RewardType.standardPP -> getPlayerPick().name
            RewardType.customPP -> customPP?.name?:"Player Pick"
            else -> ""
        }
        // With coins, amount 1500 and both flags true, this gives "1,500 " followed by "Coin"
        // pluralized for 1500. When withAmount is false, pluralize gets 0.
        val amount = if (withVal) "${formatWithCommas(getAmount())} " else ""
        return amount + (name.pluralize(if (withAmount) getAmount() else 0))
    }

    /**
     * Only pack and pick types draw on the cover. Coins, tokens and player ids leave it untouched,
     * and the custom types throw if their payload is null.
     */
    fun showOn(packCover: CustomPackCover) {
        when(type){
            RewardType.standardPack -> packCover.setPack(getPack())
            RewardType.customPack -> packCover.setPack(customPack!!)
            RewardType.playerQuery -> packCover.set(playerQuery!!)
            RewardType.standardPP -> packCover.set(getPlayerPick())
            RewardType.customPP -> packCover.set(customPP!!)
            else -> {}
        }
    }

    /**
     * big only affects coins and tokens, and small only affects standardPack. Any type without a
     * branch returns 0.
     */
    fun getIconRes(big:Boolean=false, small:Boolean=false):Int{
        return when(type){
            RewardType.coins -> {
                if (big) R.drawable.reward_coins
                else R.drawable.ic_gold_coins
            }
            RewardType.tokens -> {
                if (big) R.drawable.reward_tokens
                else R.drawable.ic_pb_token
            }
            RewardType.playerQuery ->  {
                // If playerQuery is null, Kotlin's nullable string concatenation yields
                // "null_small". That name then takes the gold_special_small fallback unless a
                // drawable with that name exists.
                val drawableName=playerQuery?.color + "_small"
                if (drawableName.resolveDrawableId()==0) R.drawable.gold_special_small
                else drawableName.resolveDrawableId()
            }
            RewardType.standardPP -> getPlayerPick().cover.resolveDrawableId()
            RewardType.standardPack->{
                if (small) (getPack().cover+"_small").resolveDrawableId()
                else (getPack().cover).resolveDrawableId() }
            else->0}
    }
    /**
     * An unknown id falls back to the "special" pack. The !! throws if that entry is also absent.
     */
    fun getPack(): Pack{
        return MyApplication.packsHelper.allPacks[id] ?: MyApplication.packsHelper.allPacks["special"]!!
    }

    /**
     * An unknown id falls back to the "pp_bad_1" pick, and the !! throws if that pick is missing.
     */
    fun getPlayerPick(): Order{
        return ppHelper.allPicks[id] ?: ppHelper.allPicks["pp_bad_1"]!!
    }

    fun getPlayer(): Player?{
        return Player.findById(playerId)
    }
    /**
     * Each counter map is updated in memory first and then saved whole, so the stored copy
     * includes the new count.
     */
    fun award() {
        when(type){
            RewardType.coins -> MainActivity.topBar.addCoins(getAmount())
            RewardType.tokens -> MainActivity.topBar.addTokens(getAmount())
            RewardType.standardPack ->{
                MyApplication.packsHelper.myPackIds[id] = (MyApplication.packsHelper.myPackIds[id] ?: 0)+getAmount()
                PrefsStore.instance.putValue(MyApplication.packsHelper.myPackIds, PrefKey.myPackIds)
            }
            RewardType.customPack ->{
                customPack!!.let {
                    // Custom packs are counted under the pack's own id, not this reward's id. The
                    // pack object is also stored in myCustomPacks so that id can be resolved
                    // later.
                    MyApplication.packsHelper.myPackIds[it.id] = (MyApplication.packsHelper.myPackIds[it.id] ?: 0) + getAmount()
                    PrefsStore.instance.putValue(MyApplication.packsHelper.myPackIds, PrefKey.myPackIds)
                    MyApplication.packsHelper.myCustomPacks[it.id] = it
                    PrefsStore.instance.putValue(MyApplication.packsHelper.myCustomPacks, PrefKey.myCustomPacks)
                }
            }
            // A single player id is wrapped in a one-element SbcFilter, so it is handed over the
            // same way as playerQuery rewards.
            RewardType.playerId -> MyApplication.tournamentHelper.addFilter(SbcFilter(listOf(playerId)))
            RewardType.playerQuery ->  MyApplication.tournamentHelper.addFilter(playerQuery!!)
            RewardType.standardPP -> {
                ppHelper.pickCounts[id] = (ppHelper.pickCounts[id] ?: 0) + getAmount()
                PrefsStore.instance.putValue(ppHelper.pickCounts, PrefKey.myPlayerPickIds)
            }
            else -> {}
        }
    }

    /**
     * The constant names are the strings the constructors compare against for coins, tokens and
     * the map types, except standardPack and standardPP, which are inferred.
     */
    enum class RewardType { coins, tokens, standardPack, customPack, playerId, playerQuery, standardPP, customPP }

}
