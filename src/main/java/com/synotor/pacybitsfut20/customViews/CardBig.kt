/*
 * Shows one player as a large card by inflating card_big into itself and, on each bind, filling
 * the background, face picture, text colors, six stats with their labels, rating, position, name,
 * and nation and club badges. Views are looked up lazily after inflation and reused across binds,
 * so each step resets what it changes. bind runs the steps in a fixed order: backgrounds come
 * before faces because the generic-face mode can replace the bottom background. Colors and
 * drawables come from MyApplication.miscHelper, keyed by the player's color.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.PlayerAttribute
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.clearImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The only constructor takes an AttributeSet, so the card is created by inflating it from an XML
 * layout.
 */
class CardBig(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        // Inflates with this layout as the root, so card_big's views become its children; every
        // lazy lookup below depends on this having run.
        LayoutInflater.from(context).inflate(R.layout.card_big, this)
    }

    /**
     * Each view is found on first access and then cached, so the lookup happens once, after
     * inflation.
     */
    val bottomCard: ImageView by lazy { findViewById(R.id.bottomCard) }
    val topCard: ImageView by lazy { findViewById(R.id.topCard) }
    val faceNormal: ImageView by lazy { findViewById(R.id.faceNormal) }
    val faceSpecial: ImageView by lazy { findViewById(R.id.faceSpecial) }
    val nation: ImageView by lazy { findViewById(R.id.nation) }
    val club: ImageView by lazy { findViewById(R.id.club) }
    val rating: TextView by lazy { findViewById(R.id.rating) }
    val position: TextView by lazy { findViewById(R.id.position) }
    val name: TextView by lazy { findViewById(R.id.name) }

    /**
     * The order PAC, SHO, PAS, DRI, DEF, PHY matters, because fillStats writes values and labels
     * into these lists by index.
     */
    val nums: List<TextView> by lazy {
        listOf(R.id.pacNum, R.id.shoNum, R.id.pasNum, R.id.driNum, R.id.defNum, R.id.phyNum)
            .map { findViewById<TextView>(it) }
    }

    val words: List<TextView> by lazy {
        listOf(R.id.pacWord, R.id.shoWord, R.id.pasWord, R.id.driWord, R.id.defWord, R.id.phyWord)
            .map { findViewById<TextView>(it) }
    }

    /**
     * Builds a new list of twelve views on every read: the six numbers followed by the six labels.
     */
    val attributes: List<View>
        get() = nums + words

    /**
     * IDs are resolved at runtime by resource name, spdHighlight1 through spdHighlight6, in that
     * order.
     */
    val spdHighlights: List<View> by lazy {
        (1..6).map { findViewById<View>(getIdResourceId("spdHighlight$it")) }
    }

    val pacWord: TextView by lazy { findViewById<TextView>(R.id.pacWord) }
    val shoWord: TextView by lazy { findViewById<TextView>(R.id.shoWord) }
    val pasWord: TextView by lazy { findViewById<TextView>(R.id.pasWord) }
    val driWord: TextView by lazy { findViewById<TextView>(R.id.driWord) }
    val defWord: TextView by lazy { findViewById<TextView>(R.id.defWord) }
    val phyWord: TextView by lazy { findViewById<TextView>(R.id.phyWord) }

    val pacNum: TextView by lazy { findViewById<TextView>(R.id.pacNum) }
    val shoNum: TextView by lazy { findViewById<TextView>(R.id.shoNum) }
    val pasNum: TextView by lazy { findViewById<TextView>(R.id.pasNum) }
    val driNum: TextView by lazy { findViewById<TextView>(R.id.driNum) }
    val defNum: TextView by lazy { findViewById<TextView>(R.id.defNum) }
    val phyNum: TextView by lazy { findViewById<TextView>(R.id.phyNum) }

    /**
     * Holds a blank Player until bind replaces it; binding an empty player leaves the previous one
     * in place.
     */
    var player: Player = Player()

    var useSmallImages = false

    private fun updateCardBackgrounds() {
        // For an LTM card with baseId 12 the key is "ltm_12"; for any other card it is the color
        // string itself.
        val key = if (player.isLTM) "ltm_${player.baseId}" else player.color
        bottomCard.setImageResourceSafe(MyApplication.miscHelper.getBackgroundDrawable(key))
        val topColor = MyApplication.miscHelper.getTopBackgroundColor(key)
        // A zero result means this key has no top layer, so topCard is cleared instead of keeping
        // the previous card's image.
        if (topColor == 0) topCard.clearImage() else topCard.setImageResourceSafe(topColor)
    }

    private fun updateTextColors() {
        // A few specific cards use fixed text colors instead of the ones for their color
        if (player.id == "id-a6") {
            rating.applyTextColor("#013F7A".parseColor())
            position.applyTextColor("#013F7A".parseColor())
            name.applyTextColor("#013F7A".parseColor())
        } else if (player.id == "id-a4") {
            rating.applyTextColor("#DEB975".parseColor())
            position.applyTextColor("#DEB975".parseColor())
            name.applyTextColor("#DEB975".parseColor())
        } else {
            rating.applyTextColor(MyApplication.miscHelper.getRatingColor(player.color))
            position.applyTextColor(MyApplication.miscHelper.getRatingColor(player.color))
            name.applyTextColor(MyApplication.miscHelper.getTintColor(player.color))
        }

        // The same two ids override the colors here; every other card takes separate number and
        // label colors from miscHelper.
        val numColor =
            if (player.id == "id-a6") "#013F7A".parseColor()
            else if (player.id == "id-a4") "#DEB975".parseColor()
            else MyApplication.miscHelper.getNumsColor(player.color)
        val wordColor =
            if (player.id == "id-a6") "#013F7A".parseColor()
            else if (player.id == "id-a4") "#DEB975".parseColor()
            else MyApplication.miscHelper.getWordsColor(player.color)

        nums.forEach { it.applyTextColor(numColor) }
        words.forEach { it.applyTextColor(wordColor) }
    }

    private fun loadFaceImages() {
        // Both face views are reset first because the card is rebound, and a previous player's
        // tint or visible face would otherwise remain.
        faceNormal.clearColorFilter()
        faceSpecial.clearColorFilter()
        faceNormal.setInvisible(true)
        faceSpecial.setInvisible(true)

        // Mode 0 shows a generic face instead of the player's picture
        if (ScreenUtils.faceDisplayMode == 0) {
            // This replaces the background set by updateCardBackgrounds, which only works because
            // bind calls that method first.
            if (player.isLTM) {
                bottomCard.setImageResourceSafe(MyApplication.miscHelper.getBackgroundDrawable("sbc_premium"))
            }
            faceNormal.loadImage(R.drawable.generic_face)
            faceNormal.setColorFilter(MyApplication.miscHelper.getTintColor(player.color))
            faceNormal.setInvisible(false)
        } else if (player.isSynoTor) {
            // SynoTor players must carry a special image name; a null here throws.
            val imageId =
                player.playerSpecialImgUrl!!.resolveDrawableId()
            faceSpecial.loadImage(imageId)
            // Only Bundesliga special faces are tinted with the card color.
            if (player.isBundesliga) {
                faceSpecial.setColorFilter(MyApplication.miscHelper.getTintColor(player.color))
            }
            faceSpecial.setInvisible(false)
        } else {
            // When the tutorial check is false, a placeholder face is shown and nothing is fetched
            // over the network.
            if (!AppState.isTutorialEnabled()) {
                faceNormal.loadImage(R.drawable.no_internet_face)
                faceNormal.setColorFilter(MyApplication.miscHelper.getTintColor(player.color))
                faceNormal.setInvisible(false)
            } else {
                // The special picture is used only for players with a non-empty special URL who
                // are neither legends nor Bundesliga players.
                if (!player.playerSpecialImgUrl.isNullOrEmpty() && player.color != "legend" && !player.isBundesliga) {
                    Picasso.get()
                        .load(player.playerSpecialImgUrl)
                        .into(faceSpecial, object : Callback {
                            override fun onSuccess() {}
                            // Fall back to the regular picture if the special one fails to load
                            override fun onError(e: Exception) {
                                Picasso.get().load(player.playerImgUrl).into(faceNormal)
                                faceNormal.setInvisible(false)
                                faceSpecial.setInvisible(true)
                            }
                        })
                    // The special face is shown at once while Picasso loads asynchronously;
                    // onError may later hide it and show the regular face instead.
                    faceSpecial.setInvisible(false)
                } else {
                    // A legend with a special URL uses it in the normal face view; every other
                    // case uses the regular picture URL.
                    val imageUrl =
                        if (player.color == "legend" && player.playerSpecialImgUrl != null) player.playerSpecialImgUrl
                        else player.playerImgUrl
                    Picasso.get().load(imageUrl).into(faceNormal)
                    if (player.isBundesliga) {
                        faceNormal.setColorFilter(MyApplication.miscHelper.getTintColor(player.color))
                    }
                    faceNormal.setInvisible(false)
                }
            }
        }
    }

    private fun fillStats() {
        // Each stat is written as text into nums at the same index, from PAC at 0 to PHY at 5.
        listOf(player.PAC, player.SHO, player.PAS, player.DRI, player.DEF, player.PHY)
            .forEachIndexed { i, stat -> nums[i].text = stat.toString() }

        // Labels are rewritten only when the first one shows the wrong set. For example, binding a
        // GK after an outfield player finds "PAC", so all six become DIV to POS; binding a second
        // GK skips the rewrite.
        if (player.position == "GK" && words[0].text != "DIV") {
            listOf("DIV", "HAN", "KIC", "REF", "SPE", "POS")
                .forEachIndexed { i, text -> words[i].text = text }
        } else if (player.position != "GK" && words[0].text != "PAC") {
            listOf("PAC", "SHO", "PAS", "DRI", "DEF", "PHY")
                .forEachIndexed { i, text -> words[i].text = text }
        }
    }

    /**
     * The when has no else branch, so it must cover every PlayerAttribute constant, and adding a
     * constant needs a branch here.
     */
    fun getStat(cardStat: PlayerAttribute): Int = when (cardStat) {
        PlayerAttribute.pac -> player.PAC
        PlayerAttribute.sho -> player.SHO
        PlayerAttribute.pas -> player.PAS
        PlayerAttribute.dri -> player.DRI
        PlayerAttribute.def -> player.DEF
        PlayerAttribute.phy -> player.PHY
    }

    fun bind(player: Player, smallImages: Boolean = false) {
        // An empty player returns early and leaves the card showing whatever was bound before.
        if (player.isEmpty) return
        // Prefer the cached version of this player when one exists
        this.player =
            PlayerCache.defaultPlayersById[player.id] ?: player
        this.useSmallImages = smallImages

        // Backgrounds must come before faces, since loadFaceImages can override the bottom
        // background in the generic-face mode.
        updateCardBackgrounds()
        loadFaceImages()
        updateTextColors()
        fillStats()

        rating.text = this.player.rating.toString()
        position.text = this.player.position
        name.text =
            if (this.player.isBundesliga) this.player.bundesligaName else this.player.name!!.toUpperCase()

        // Drawable names are built from size and id: nationId 14 with small images gives
        // "nation_small_14", and without small images gives "nation_large_14".
        nation.loadImage("nation_${if (smallImages) "small" else "large"}_${this.player.nationId}".resolveDrawableId())
        club.loadImage("club_${if (!smallImages) "large" else "small"}_${this.player.clubId}".resolveDrawableId())

        // This runs last so that it overrides the name set above for one specific LTM card.
        if (this.player.name == "Arp" && this.player.color == "ltm") name.text = "ESPOSITO"
    }

}
