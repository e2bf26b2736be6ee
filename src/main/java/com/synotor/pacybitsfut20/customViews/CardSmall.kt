/*
 * A small player-card view that inflates either a plain or a versus layout, depending on the
 * screen current when it is built, and then fills its image and text views from a Player. set() is
 * the main entry point: it swaps in the cached default copy of the player except on the vs screen.
 * It then runs the card-image, typeface, face, text-colour and, for the vs layout, stat updates in
 * that order. setLocked() and clear() instead draw a locked card or an empty slot. The vs-only
 * methods handle the cover, the goal overlay and chemistry-adjusted stats, which all read the
 * shared chemistry field.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.isTutorialEnabled
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.util.parseColor as parseHexColor
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class CardSmall(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Views are looked up lazily on first access, so they resolve only after init has inflated the
     * layout into this LinearLayout.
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
    val lockedCardColor: TextView by lazy { findViewById(R.id.lockedCardColor) }

    // Only present in the vs layout
    val vsAttackTextView: TextView? by lazy { findViewById(R.id.vsAttack) }
    val vsControlTextView: TextView? by lazy { findViewById(R.id.vsControl) }
    val vsDefenseTextView: TextView? by lazy { findViewById(R.id.vsDefense) }
    val vsAttackArrow: ImageView? by lazy { findViewById(R.id.vsAttackArrow) }
    val vsControlArrow: ImageView? by lazy { findViewById(R.id.vsControlArrow) }
    val vsDefenseArrow: ImageView? by lazy { findViewById(R.id.vsDefenseArrow) }

    /**
     * Groups the cover, hint and shade images that setVSLocked and applyVsCoverState reveal over
     * the card.
     */
    val vsCoverArea: View? by lazy { findViewById(R.id.vsCoverArea) }
    val vsCover: ImageView? by lazy { findViewById(R.id.vsCover) }
    val vsCoverHint: ImageView? by lazy { findViewById(R.id.vsCoverHint) }
    val vsCoverShade: ImageView? by lazy { findViewById(R.id.vsCoverShade) }

    /**
     * Holds the mask and goal images that showVsGoal fades in.
     */
    val vsGoalArea: View? by lazy { findViewById(R.id.vsGoalArea) }
    val vsGoalMask: ImageView? by lazy { findViewById(R.id.vsGoalMask) }
    val vsGoal: ImageView? by lazy { findViewById(R.id.vsGoal) }

    /**
     * Uses !! on every view, so it may only run when hasVsLayout is true; clear guards its call
     * with that check.
     */
    private fun setVsViewsVisible(visible: Boolean) {
        listOf(
            vsAttackTextView, vsControlTextView, vsDefenseTextView,
            vsAttackArrow, vsControlArrow, vsDefenseArrow
        ).forEach { view -> setInvisible(view!!, !visible) }
    }

    /**
     * The vs layout is detected by its vsAttack view; in the plain layout findViewById finds
     * nothing for that id, so this is false.
     */
    private val hasVsLayout get(): Boolean = vsAttackTextView != null

    /**
     * True when the colour string begins with "ucl"; strings shorter than three characters are
     * rejected before substring, so they cannot throw.
     */
    private val isUclCard: Boolean get(): Boolean = player.color.length >= 3 && player.color.substring(0, 3) == "ucl"

    /**
     * Shows the stored player stats without chemistry; refreshChemistry later replaces these texts
     * with chemistry-adjusted values.
     */
    private fun updateVsViews() {
        vsAttackTextView!!.text = player.vsAttack.toString()
        vsControlTextView!!.text = player.vsControl.toString()
        vsDefenseTextView!!.text = player.vsDefense.toString()

        // Both overlays are hidden on every refresh; showVsGoal, setVSLocked and applyVsCoverState
        // reveal them later.
        vsCoverArea!!.visibility = View.GONE
        vsGoalArea!!.visibility = View.GONE

        // A stat within 5 of the highest counts as strong, giving white text and the active arrow;
        // otherwise it gets its stance colour and the inactive arrow. For attack/control/defense
        // of 80/76/70, the highest is 80: attack and control (gaps 0 and 4) are white and active,
        // while defense (gap 10) is coloured and inactive.
        val vsHighest = listOf(player.vsAttack, player.vsControl, player.vsDefense).maxOrNull()!!

        TextAnimations.setTextColorFromResource(
            vsAttackTextView!!,
            if (vsHighest - player.vsAttack <= 5) R.color.white else R.color.vs_card_attack
        )

        TextAnimations.setTextColorFromResource(
            vsControlTextView!!,
            if (vsHighest - player.vsControl <= 5) R.color.white else R.color.vs_card_control
        )

        // Written with the opposite comparison from the two above, but it gives the same split: a
        // gap over 5 selects the stance colour.
        TextAnimations.setTextColorFromResource(
            vsDefenseTextView!!,
            if (vsHighest - player.vsDefense > 5) R.color.vs_card_defense else R.color.white
        )

        setImageResourceSafe(
            vsAttackArrow!!,
            if (vsHighest - player.vsAttack <= 5) R.drawable.vs_card_attack_active else R.drawable.vs_card_attack_inactive
        )

        setImageResourceSafe(
            vsControlArrow!!,
            if (vsHighest - player.vsControl <= 5) R.drawable.vs_card_control_active else R.drawable.vs_card_control_inactive
        )

        setImageResourceSafe(
            vsDefenseArrow!!,
            if (vsHighest - player.vsDefense <= 5) R.drawable.vs_card_defense_active else R.drawable.vs_card_defense_inactive
        )

        setVsViewsVisible(true)
    }

    /**
     * Comparing against the current typeface skips reassigning all three text views when they
     * already use the right font.
     */
    private fun updateTypefaces() {
        if (isUclCard && rating.typeface != MainActivity.accessor.lightTypeface) {
            listOf(rating, position, name).forEach { view -> view.typeface = MainActivity.accessor.lightTypeface }
        } else if (!isUclCard && rating.typeface != MainActivity.accessor.condensedTypeface) {
            listOf(rating, position, name).forEach { view -> view.typeface = MainActivity.accessor.condensedTypeface }
        }
    }

    private fun updateCardImages() {
        // LTM cards use a per-player colour key built from baseId, so each can have its own art;
        // the vs layout has separate drawables for both layers.
        val color = if (player.isLTM) {
            "ltm_" + player.baseId
        } else {
            player.color
        }

        setImageResourceSafe(
            bottomCard,
            if (hasVsLayout) MyApplication.miscHelper.vsBottomCardRes(color)
            else MyApplication.miscHelper.bottomCardRes(color)
        )

        setImageResourceSafe(
            topCard,
            if (hasVsLayout) MyApplication.miscHelper.vsTopCardRes(color)
            else MyApplication.miscHelper.topCardRes(color)
        )
    }

    /**
     * Two specific player ids get fixed text colours; every other card takes its rating and
     * position colour from ratingColor and its name colour from colorFilter.
     */
    private fun updateTextColors() {
        if (player.id == "id-a6") {
            TextAnimations.applyTextColor(rating, parseHexColor("#013F7A"))
            TextAnimations.applyTextColor(position, parseHexColor("#013F7A"))
            TextAnimations.applyTextColor(name, parseHexColor("#013F7A"))
        } else if (player.id == "id-a4") {
            TextAnimations.applyTextColor(rating, parseHexColor("#DEB975"))
            TextAnimations.applyTextColor(position, parseHexColor("#DEB975"))
            TextAnimations.applyTextColor(name, parseHexColor("#DEB975"))
        } else {
            TextAnimations.applyTextColor(rating, MyApplication.miscHelper.ratingColor(player.color))
            TextAnimations.applyTextColor(position, MyApplication.miscHelper.ratingColor(player.color))
            TextAnimations.applyTextColor(name, MyApplication.miscHelper.colorFilter(player.color))
        }
    }

    /**
     * Both faces lose their tint and are hidden first, so each branch below only has to reveal the
     * one view it fills.
     */
    private fun updateFaceImages() {
        faceNormal.clearColorFilter()
        faceSpecial.clearColorFilter()
        setInvisible(faceNormal, true)
        setInvisible(faceSpecial, true)

        // Mode 0 shows a generic tinted face for every player. LTM cards in this mode also replace
        // the bottom layer with the sbc_premium art, overwriting what updateCardImages drew, which
        // is why set calls this method after it.
        if (ScreenUtils.faceDisplayMode == 0) {
            if (player.isLTM) {
                setImageResourceSafe(
                    bottomCard,
                    if (hasVsLayout) MyApplication.miscHelper.vsBottomCardRes("sbc_premium")
                    else MyApplication.miscHelper.bottomCardRes("sbc_premium")
                )
            }

            loadImage(faceNormal, R.drawable.generic_face)
            faceNormal.setColorFilter(MyApplication.miscHelper.colorFilter(player.color))
            setInvisible(faceNormal, false)
        } else {
            // For these players playerSpecialImgUrl is resolved as a drawable name and must be
            // non-null; the main menu sets it directly, and other screens go through loadImage.
            if (player.isSynoTor) {
                if (MainActivity.accessor.currentScreen() == "mainMenu") {
                    setImageResourceSafe(faceSpecial, getDrawableResId(player.playerSpecialImgUrl!!))
                } else {
                    loadImage(faceSpecial, getDrawableResId(player.playerSpecialImgUrl!!))
                }

                if (player.isBundesliga) {
                    faceSpecial.setColorFilter(MyApplication.miscHelper.colorFilter(player.color))
                }

                setInvisible(faceSpecial, false)
            } else {
                // When isTutorialEnabled() returns false, no network load starts and a placeholder
                // face tinted with the card colour is shown.
                if (!isTutorialEnabled()) {
                    // Placeholder face tinted with the card colour
                    loadImage(faceNormal, R.drawable.no_internet_face)
                    faceNormal.setColorFilter(MyApplication.miscHelper.colorFilter(player.color))

                    setInvisible(faceNormal, false)
                } else {
                    if (
                        !player.playerSpecialImgUrl.isNullOrEmpty() &&
                        player.color != "legend" &&
                        !player.isBundesliga
                    ) {
                        // The special face is made visible before loading finishes; if Picasso
                        // fails, the callback loads playerImgUrl into faceNormal and swaps which
                        // face is visible.
                        Picasso.get().load(player.playerSpecialImgUrl).into(faceSpecial, object : Callback {
                            override fun onSuccess() {}

                            override fun onError(e: Exception) {
                                Picasso.get().load(player.playerImgUrl).into(faceNormal)
                                setInvisible(faceNormal, false)
                                setInvisible(faceSpecial, true)
                            }
                        })
                        setInvisible(faceSpecial, false)
                    } else {
                        // Legend cards put their special image into the normal face view,
                        // untinted; other cards here load playerImgUrl, tinted only for Bundesliga
                        // players.
                        Picasso.get()
                            .load(
                                if (player.color == "legend" && player.playerSpecialImgUrl != null) {
                                    player.playerSpecialImgUrl
                                } else {
                                    player.playerImgUrl
                                }
                            )
                            .into(faceNormal)

                        if (player.isBundesliga) {
                            faceNormal.setColorFilter(MyApplication.miscHelper.colorFilter(player.color))
                        }

                        setInvisible(faceNormal, false)
                    }
                }
            }
        }
    }

    /**
     * The layout is picked once from the current screen at construction, so hasVsLayout stays
     * fixed for this view's lifetime; the layout editor always gets the plain layout.
     */
    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.card_small, this)
        } else {
            LayoutInflater.from(context).inflate(
                if (
                    listOf("vsSquadBuilder", "vsFilters", "vs", "vsMenu")
                        .contains(MainActivity.accessor.currentScreen())
                ) {
                    R.layout.card_small_vs
                } else {
                    R.layout.card_small
                },
                this
            )
        }
    }

    /**
     * Added into each vs getter below; clear() does not reset it, so a cleared and refilled slot
     * keeps its previous chemistry until this is set again.
     */
    var chemistry = 0
    var positionChem = 0
    var linksChem = 0.0
    var tag = 0
    /**
     * Only decides which empty-slot drawable clear() shows.
     */
    var side = Side.none
    /**
     * Starts as a fresh Player(); set, setLocked and clear each replace it.
     */
    var player = Player()
    var positionId = ""

    /**
     * Player value plus chemistry minus 9, so chemistry 9 leaves the stat unchanged. A stored
     * vsAttack of 70 gives 71 with chemistry 10 and 61 with chemistry 0.
     */
    val vsAttack: Int
        get() = player.vsAttack + chemistry - 9
    val vsControl: Int
        get() = player.vsControl + chemistry - 9
    val vsDefense: Int
        get() = player.vsDefense + chemistry - 9

    val vsHighest: Int
        get() = listOf(vsAttack, vsControl, vsDefense).maxOrNull()!!

    /**
     * Maps the index of the highest value in the defense, control, attack list onto
     * Stance.values(), so that list must follow the enum's declaration order. indexOf returns the
     * first match, so ties favour defense, then control: defense 85, control 85, attack 80 gives
     * index 0.
     */
    val vsHighestType: Stance
        get() = Stance.values()[listOf(vsDefense, vsControl, vsAttack).indexOf(vsHighest)]

    /**
     * The larger of the two stances that are not the highest; on a tie it equals vsHighest.
     */
    val vsSecondHighest: Int
        get() = when (vsHighestType) {
            Stance.defense -> maxOf(vsControl, vsAttack)
            Stance.control -> maxOf(vsDefense, vsAttack)
            Stance.attack -> maxOf(vsDefense, vsControl)
        }

    fun set(player: Player?) {
        // A null or empty player leaves the card showing whatever it showed before.
        if (player == null || player.isEmpty) return

        // Outside the vs screen, a cached default for the same id replaces the passed player when
        // one exists, and everything below reads from this.player.
        val defaultPlayer = PlayerCache.defaultPlayersById[player.id]

        this.player = if (
            defaultPlayer == null || MainActivity.accessor.currentScreen() == "vs"
        ) {
            player
        } else {
            defaultPlayer
        }

        // Card images must be drawn before updateFaceImages, which may overwrite the bottom layer
        // for LTM cards.
        updateCardImages()

        rating.text = this.player.rating.toString()
        position.text = this.player.position
        name.text = if (this.player.isBundesliga) this.player.bundesligaName else this.player.name.uppercase()

        // On the pack battles screen the flag and badge go through loadImage; other screens set
        // the resource directly.
        if (MainActivity.accessor.currentScreen() == "packBattles") {
            loadImage(nation, getDrawableResId("nation_small_" + this.player.nationId))
            loadImage(club, getDrawableResId("club_small_" + this.player.clubId))
        } else {
            setImageResourceSafe(nation, getDrawableResId("nation_small_" + this.player.nationId))
            setImageResourceSafe(club, getDrawableResId("club_small_" + this.player.clubId))
        }

        // Checks the argument rather than this.player, and overrides the name set above.
        if (player.name == "Arp" && player.color == "ltm") name.text = "ESPOSITO"

        setInvisible(lockedCardColor, true)
        updateTypefaces()
        updateFaceImages()
        updateTextColors()

        if (hasVsLayout) updateVsViews()
    }

    /**
     * Draws a locked card with a colour label from lockedCardName; the wishlist filters screen
     * uses its own background and a lighter grey for all text.
     */
    fun setLocked(player: Player) {
        // Unlike set, this does not swap in the cached default player.
        this.player = player

        setInvisible(lockedCardColor, false)

        setImageResourceSafe(
            bottomCard,
            if (MainActivity.accessor.currentScreen() != "tradingWishlistFilters") {
                R.drawable.card_locked
            } else {
                R.drawable.card_locked_wishlist
            }
        )

        loadImage(topCard, 0)

        lockedCardColor.text = MyApplication.miscHelper.lockedCardName(player.color)

        TextAnimations.applyTextColor(
            lockedCardColor,
            if (MainActivity.accessor.currentScreen() == "tradingWishlistFilters") {
                parseHexColor("#A5A5A7")
            } else {
                parseHexColor("#5E6066")
            }
        )

        rating.text = player.rating.toString()

        position.text = player.position
        name.text = if (player.isBundesliga) player.bundesligaName else player.name.uppercase()

        TextAnimations.applyTextColor(
            name,
            if (MainActivity.accessor.currentScreen() == "tradingWishlistFilters") {
                parseHexColor("#A5A5A7")
            } else {
                parseHexColor("#E5E6E7")
            }
        )

        TextAnimations.applyTextColor(
            rating,
            if (MainActivity.accessor.currentScreen() == "tradingWishlistFilters") {
                parseHexColor("#A5A5A7")
            } else {
                parseHexColor("#E5E6E7")
            }
        )

        TextAnimations.applyTextColor(
            position,
            if (MainActivity.accessor.currentScreen() == "tradingWishlistFilters") {
                parseHexColor("#A5A5A7")
            } else {
                parseHexColor("#E5E6E7")
            }
        )

        // Unlike set, this resolves no faces, flags or badges for a locked card, and both face
        // views end hidden.
        loadImage(nation, 0)
        loadImage(club, 0)
        loadImage(faceNormal, 0)
        loadImage(faceSpecial, 0)

        setInvisible(faceNormal, true)
        setInvisible(faceSpecial, true)
    }

    /** Shows the vs stats with the chemistry just set (the getters below add it). */
    fun refreshChemistry() {
        vsAttackTextView!!.text = vsAttack.toString()
        vsControlTextView!!.text = vsControl.toString()
        vsDefenseTextView!!.text = vsDefense.toString()
    }

    fun isPlayerEmpty(): Boolean = player.isEmpty

    fun isEmpty(): Boolean = isPlayerEmpty()

    /**
     * Resets the slot to an empty card whose background depends on the screen and on side.
     */
    fun clear() {
        player = Player()

        setImageResourceSafe(
            bottomCard,
            if (!listOf("packBattlesSquadBuilder", "packBattlesFilters").contains(
                    MainActivity.accessor.currentScreen()
                )
            ) {
                // Outside the pack battles builder and filters screens, side none gives the plain
                // empty card, left gives the owner variant and any other side gives the guest
                // variant.
                when (side) {
                    Side.none -> R.drawable.card_empty
                    Side.left -> R.drawable.card_empty_owner
                    else -> R.drawable.card_empty_guest
                }
            } else {
                R.drawable.card_empty_pack_battles
            }
        )

        loadImage(topCard, 0)
        rating.text = ""
        position.text = ""
        name.text = ""
        loadImage(nation, 0)
        loadImage(club, 0)
        loadImage(faceNormal, 0)
        loadImage(faceSpecial, 0)
        setInvisible(faceNormal, true)
        setInvisible(faceSpecial, true)
        setInvisible(lockedCardColor, true)

        linksChem = 0.0
        positionChem = 0

        if (hasVsLayout) {
            setVsViewsVisible(false)
        }
    }

    /**
     * Fades the cover area out, then after duration restores full alpha on both card layers,
     * undoing the 0.01 alpha that applyVsCoverState sets in vsSeasons mode.
     */
    fun animateVsCover(duration: Long) {
        vsCoverArea!!.fadeOut(400, duration)
        runDelayed(duration) {
            bottomCard.alpha = 1f
            topCard.alpha = 1f
        }
    }

    fun showVsGoal(goalAnimation: Boolean, duration: Long) {
        // Both views start fully transparent so the fades below begin from nothing; the mask stops
        // at 0.85 alpha while the goal image fades fully in.
        vsGoalMask!!.alpha = 0f
        vsGoal!!.alpha = 0f

        var color = player.color
        // Only the exact colour "ltm" gets the baseId suffix here, and the mask drawable name is
        // that key plus "_vs".
        if (color == "ltm") color = "ltm_" + player.baseId

        setImageResourceSafe(vsGoalMask!!, getDrawableResId(color + "_vs"))
        // Without goalAnimation the goal view gets resource id 0 instead of the goal drawable, so
        // only the mask fades in.
        setImageResourceSafe(vsGoal!!, if (goalAnimation) R.drawable.vs_card_goal else 0)

        setInvisible(vsGoalArea!!, false)

        vsGoalMask!!.fadeTo(0.85f, duration)
        vsGoal!!.fadeIn(duration)
    }

    /**
     * hintType "n" shows the nation, "c" the club (legendClubId for legends) and any other value
     * the league, on a cover that replaces both card layers.
     */
    fun setVSLocked(hintType: String) {
        setImageResourceSafe(vsCover!!, R.drawable.vs_card_cover)
        setImageResourceSafe(
            vsCoverHint!!,
            getDrawableResId(
                when (hintType) {
                    "n" -> "nation_large_" + player.nationId
                    "c" -> "club_large_" + (if (player.isLegend) player.legendClubId else player.clubId)
                    else -> "league_large_" + player.leagueId
                }
            )
        )

        setImageResourceSafe(vsCoverShade!!, R.drawable.vs_card_cover_shade)

        setInvisible(bottomCard, true)
        setInvisible(topCard, true)
        setInvisible(vsCoverArea!!, false)
    }

    /**
     * In vsSeasons mode the club cover is shown at full alpha and the card layers drop to 0.01
     * alpha rather than being hidden; any other mode restores the card and hides the cover.
     */
    fun applyVsCoverState() {
        if (FilterSettings.difficulty == GameMode.vsSeasons) {
            setImageResourceSafe(vsCover!!, R.drawable.vs_club_card_cover)
            vsCoverArea!!.alpha = 1f
            setInvisible(vsCoverArea!!, false)
            bottomCard.alpha = .01f
            topCard.alpha = .01f
        } else {
            bottomCard.alpha = 1f
            topCard.alpha = 1f
            setInvisible(vsCoverArea!!, true)
        }
    }

    /**
     * Returns the chemistry-adjusted value for the given stance, consistent with vsHighest and
     * vsSecondHighest.
     */
    fun getStat(type: Stance): Int {
        return when (type) {
            Stance.attack -> vsAttack
            Stance.control -> vsControl
            Stance.defense -> vsDefense
        }
    }
}
