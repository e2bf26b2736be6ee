/*
 * Maps a card theme name to colour and drawable resource ids and to display labels. Each resource
 * lookup builds a name from the theme plus a suffix and treats a 0 id from the lookup helper as
 * "not found". Colours and the big, small and vs drawables then retry under objectives, while the
 * top drawables hand the 0 back to the caller. Labels come from two fixed maps, with a generated
 * upper-case name for themes in neither. The one-line functions at the end expose the same lookups
 * under the names the card views and match dialogs call.
 */
package com.synotor.pacybitsfut20.chemistry

import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.getColorResourceId
import com.synotor.pacybitsfut20.util.getDrawableResId
import java.util.Locale

/**
 * Resources and labels for a card color theme, keyed by the theme name
 * (e.g. "gold"). Colors and the big, small and vs drawables fall back to the
 * "objectives" theme when the theme has no resource of its own.
 */
class CardTheme {

    // ── Colors ────────────────────────────────────────────────────────────────

    fun getTopTextColor(color: String): Int {
        // For "gold" this asks for gold_top_text_color. A 0 id means the theme defines no such
        // colour; takeIf turns it into null, so the elvis operator retries under objectives.
        val id = getColorResourceId("${color}_top_text_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_top_text_color")
        // Returns the colour value that getColor resolves from the id, not the resource id itself.
        return getColor(id)
    }

    /**
     * Uses the same two-step lookup as the top text colour with the middle_text_color suffix. Each
     * colour getter below differs from it only in its suffix.
     */
    fun getMiddleTextColor(color: String): Int {
        val id = getColorResourceId("${color}_middle_text_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_middle_text_color")
        return getColor(id)
    }

    fun getBottomTextColor(color: String): Int {
        val id = getColorResourceId("${color}_bottom_text_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_bottom_text_color")
        return getColor(id)
    }

    /**
     * The suffix is bottom_2_text_color, with an underscore before the 2, so a theme's colour
     * resource must use that exact spelling to be found.
     */
    fun getBottom2TextColor(color: String): Int {
        val id = getColorResourceId("${color}_bottom_2_text_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_bottom_2_text_color")
        return getColor(id)
    }

    /**
     * Confetti colours come as a left and right pair, and flares as 1 and 2. Each one falls back
     * on its own, so a theme may define one side and inherit the other from objectives.
     */
    fun getConfettiLeftColor(color: String): Int {
        val id = getColorResourceId("${color}_confetti_left_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_confetti_left_color")
        return getColor(id)
    }

    fun getConfettiRightColor(color: String): Int {
        val id = getColorResourceId("${color}_confetti_right_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_confetti_right_color")
        return getColor(id)
    }

    fun getFlare1Color(color: String): Int {
        val id = getColorResourceId("${color}_flare_1_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_flare_1_color")
        return getColor(id)
    }

    fun getFlare2Color(color: String): Int {
        val id = getColorResourceId("${color}_flare_2_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_flare_2_color")
        return getColor(id)
    }

    /**
     * A theme name with no walkout_tint_color resource, such as a new "xyz", gets the objectives
     * walkout tint.
     */
    fun getWalkoutTintColor(color: String): Int {
        val id = getColorResourceId("${color}_walkout_tint_color")
            .takeIf { it != 0 } ?: getColorResourceId("objectives_walkout_tint_color")
        return getColor(id)
    }

    // ── Labels ────────────────────────────────────────────────────────────────

    private val fullLabels: Map<String, String> = mapOf(
        "silver" to "NON-RARE SILVER",
        "rare_silver" to "RARE SILVER",
        "totw_silver" to "TOTW SILVER",
        "gold" to "NON-RARE GOLD",
        "rare_gold" to "RARE GOLD",
        "totw_gold" to "TOTW GOLD",
        "legend" to "ICON",
        "synotor_sbc" to "NOVACARD SBC",
        "synotor_legend" to "NOVACARD ICON",
        "all_star_nominee" to "ALL⋆STAR NOMINEE",
        "all_star" to "ALL⋆STAR",
        "otw" to "ONES TO WATCH",
        "record_breaker" to "RECORD BREAKER",
        "fut_champs_silver" to "FUT CHAMPS SILVER",
        "fut_champs_gold" to "FUT CHAMPS",
        "epl_potm" to "EPL POTM",
        "award_winner" to "AWARD WINNER",
        "bundesliga_potm" to "GERMAN LEAGUE POTM",
        "hero" to "HERO",
        "sbc" to "SBC",
        "sbc_premium" to "SBC PREMIUM",
        "flashback" to "FLASHBACK",
        "pro_player" to "PRO PLAYER",
        "objectives" to "OBJECTIVES",
        "ucl" to "UCL NON-RARE",
        "ucl_rare" to "UCL RARE",
        "ucl_sbc" to "UCL SPECIAL",
        "ucl_totgs" to "UCL TOTGS",
        "ucl_motm" to "UCL MOTM",
        "rare_bronze" to "RARE BRONZE",
        "halloween" to "ULTIMATE SCREAM",
        "ligue1_potm" to "LIGUE 1 POTM",
        "ucl_rttf" to "UCL RTTF",
        "europa_sbc" to "EUROPA LEAGUE RTTF",
        "europa_totgs" to "EUROPA LEAGUE TOTGS",
        "europa_motm" to "EUROPA LEAGUE MOTM",
        "laliga_potm" to "LA LIGA POTM",
        "player_moments" to "PLAYER MOMENTS",
        "futmas" to "FUTMAS",
        "toty" to "TOTY",
        "toty_nominee" to "TOTY NOMINEE",
        "headliners" to "FUT HEADLINERS",
        "future_stars" to "FUTURE STARS",
        "motm" to "MOTM",
        "icon_moments" to "PRIME ICON MOMENTS",
        "winter_otw" to "WINTER REFRESH",
        "shapeshifters" to "SHAPESHIFTERS",
        "tots" to "TOTS",
        "futties" to "FUTTIES",
        "ucl_tott" to "UCL TOTT",
        "europa" to "EUROPA LEAGUE",
        "europa_tott" to "EUROPA LEAGUE TOTT",
        "europa_ptg" to "EUROPA LEAGUE PTG",
        "future_stars_sbc" to "FUTURE STARS SBC",
        "carniball" to "CARNIBALL",
        "st_patricks" to "ST. PATRICK'S",
        "birthday" to "FUT BIRTHDAY",
        "ltm" to "LTM",
        "mls_potm" to "MLS POTM",
        "tots_gold" to "TOTS GOLD",
        "tots_silver" to "TOTS SILVER",
        "tots_nominee" to "TOTS NOMINEE",
        "tots_moments" to "TOTS MOMENTS",
        "swap_1" to "SWAP DEALS I",
        "swap_2" to "SWAP DEALS II",
        "swap_3" to "SWAP DEALS III",
        "swap_4" to "SWAP DEALS IV",
        "swap_5" to "SWAP DEALS V",
        "swap_6" to "SWAP DEALS VI",
        "swap_7" to "SWAP DEALS VII",
        "swap_8" to "SWAP DEALS VIII",
        "swap_9" to "SWAP DEALS IX",
        "swap_10" to "SWAP DEALS X",
        "swap_11" to "SWAP DEALS XI",
        "swap_rewards" to "SWAP REWARDS",
        "futties_winner" to "FUTTIES WINNER",
        "journey" to "THE JOURNEY",
        "movember" to "MOVEMBER",
        "gotm" to "GOAL OF THE MONTH",
        "championship" to "FUT CHAMPIONSHIP",
        "tott" to "TOTT",
        "emotm" to "EUROPEAN MOTM",
        "united" to "FUT UNITED",
        "ptg" to "PATH TO GLORY",
        "festival_of_futball" to "FESTIVAL OF FUTBALL",
    )

    /**
     * Compact names, consulted first by getShortLabel. From "ucl_tott" to the end each entry
     * repeats the full label unchanged, so editing one map there does not change the other.
     */
    private val shortLabels: Map<String, String> = mapOf(
        "silver" to "Silver",
        "rare_silver" to "Rare Silver",
        "totw_silver" to "TOTW Silver",
        "gold" to "Gold",
        "rare_gold" to "Rare Gold",
        "totw_gold" to "TOTW Gold",
        "legend" to "Icon",
        "synotor_sbc" to "NovaCard SBC",
        "synotor_legend" to "NovaCard Icon",
        "all_star_nominee" to "Nominee",
        "all_star" to "All⋆Star",
        "otw" to "OTW",
        "record_breaker" to "Record Breaker",
        "fut_champs_silver" to "FUT C. Silver",
        "fut_champs_gold" to "FUT Champs",
        "epl_potm" to "EPL POTM",
        "award_winner" to "Award Winner",
        "bundesliga_potm" to "Bundes. POTM",
        "hero" to "Hero",
        "sbc" to "SBC",
        "sbc_premium" to "SBC Premium",
        "flashback" to "Flashback",
        "pro_player" to "Pro Player",
        "objectives" to "Objectives",
        "ucl" to "UCL Non-Rare",
        "ucl_rare" to "UCL Rare",
        "ucl_sbc" to "UCL Special",
        "ucl_rttf" to "UCL RTTF",
        "ucl_totgs" to "UCL TOTGS",
        "ucl_motm" to "UCL MOTM",
        "rare_bronze" to "Bronze",
        "halloween" to "Scream",
        "ligue1_potm" to "Ligue 1 POTM",
        "europa_sbc" to "UEL RTTF",
        "europa_totgs" to "UEL TOTGS",
        "europa_motm" to "UEL MOTM",
        "laliga_potm" to "La Liga POTM",
        "player_moments" to "Moments",
        "futmas" to "FUTMAS",
        "toty" to "TOTY",
        "toty_nominee" to "TOTY Nominee",
        "headliners" to "Headliners",
        "future_stars" to "Future Stars",
        "motm" to "MOTM",
        "icon_moments" to "Icon Moments",
        "winter_otw" to "Winter Refresh",
        "shapeshifters" to "Shapeshifters",
        "tots" to "TOTS",
        "futties" to "FUTTIES",
        "ucl_tott" to "UCL TOTT",
        "europa" to "EUROPA LEAGUE",
        "europa_tott" to "EUROPA LEAGUE TOTT",
        "europa_ptg" to "EUROPA LEAGUE PTG",
        "future_stars_sbc" to "FUTURE STARS SBC",
        "carniball" to "CARNIBALL",
        "st_patricks" to "ST. PATRICK'S",
        "birthday" to "FUT BIRTHDAY",
        "ltm" to "LTM",
        "mls_potm" to "MLS POTM",
        "tots_gold" to "TOTS GOLD",
        "tots_silver" to "TOTS SILVER",
        "tots_nominee" to "TOTS NOMINEE",
        "tots_moments" to "TOTS MOMENTS",
        "swap_1" to "SWAP DEALS I",
        "swap_2" to "SWAP DEALS II",
        "swap_3" to "SWAP DEALS III",
        "swap_4" to "SWAP DEALS IV",
        "swap_5" to "SWAP DEALS V",
        "swap_6" to "SWAP DEALS VI",
        "swap_7" to "SWAP DEALS VII",
        "swap_8" to "SWAP DEALS VIII",
        "swap_9" to "SWAP DEALS IX",
        "swap_10" to "SWAP DEALS X",
        "swap_11" to "SWAP DEALS XI",
        "swap_rewards" to "SWAP REWARDS",
        "futties_winner" to "FUTTIES WINNER",
        "journey" to "THE JOURNEY",
        "movember" to "MOVEMBER",
        "gotm" to "GOAL OF THE MONTH",
        "championship" to "FUT CHAMPIONSHIP",
        "tott" to "TOTT",
        "emotm" to "EUROPEAN MOTM",
        "united" to "FUT UNITED",
        "ptg" to "PATH TO GLORY",
        "festival_of_futball" to "FESTIVAL OF FUTBALL",
    )

    /**
     * For "legend" this returns "ICON". For a name in neither map, such as "winter_promo",
     * underscores become spaces and the result is upper-cased with the device's default locale,
     * giving "WINTER PROMO".
     */
    fun getLabel(color: String): String = fullLabels[color] ?: color.replace("_", " ").uppercase(Locale.getDefault())

    /** The full label under the name the SBC filter and trading callers use. */
    fun getColorName(color: String) = getLabel(color)
    /**
     * Another alias for getLabel, so getLabel, getColorName and attributeDisplayName return
     * identical strings for any input.
     */
    fun attributeDisplayName(color: String) = getLabel(color)

    /**
     * Tries the short map, then the full map, then the generated name. So "all_star_nominee" gives
     * "Nominee" here but "ALL⋆STAR NOMINEE" from getLabel.
     */
    fun getShortLabel(color: String): String = shortLabels[color] ?: fullLabels[color] ?: color.replace("_", " ").uppercase(Locale.getDefault())

    // ── Drawables per theme ──────────────────────────────────────────────────

    fun getBigDrawable(color: String): Int {
        // getDrawableResId gives 0 for a missing name. For "gold" this looks for gold_big and uses
        // the objectives big card when it is absent.
        val id = getDrawableResId("${color}_big")
        return if (id != 0) id else R.drawable.objectives_big
    }

    fun getSmallDrawable(color: String): Int {
        // Same fallback with the _small suffix. The wishlist selection background loads the same
        // "_small" name directly, without this fallback.
        val id = getDrawableResId("${color}_small")
        return if (id != 0) id else R.drawable.objectives_small
    }

    fun getVsDrawable(color: String): Int {
        // Same fallback with the _vs suffix, used by vsBottomCardRes below.
        val id = getDrawableResId("${color}_vs")
        return if (id != 0) id else R.drawable.objectives_vs
    }

    // Top drawables, without a fallback when the theme has none
    fun getTopBigDrawable(color: String) = getDrawableResId("${color}_top_big")
    /**
     * Both topCardRes and vsTopCardRes route here, so the small card and the vs card share one top
     * layer per theme.
     */
    fun getTopSmallDrawable(color: String) = getDrawableResId("${color}_top_small")
    /**
     * Ignores its argument and returns 0 for every theme, the same value the top lookups return
     * when nothing is found.
     */
    fun getEmptyDrawable(color: String) = 0
    // The match dialogs show the theme's big card at 1.03x behind the card as its outline.
    fun cardOutline(color: String) = getBigDrawable(color)

    // The names the card views and match dialogs read the theme by: the small and vs cards, the
    // big card's background and top layer, the rating (top), name and face tint (middle), stat
    // number (bottom) and stat word (bottom 2) colours, and the locked card's short label.
    fun bottomCardRes(color: String) = getSmallDrawable(color)
    /**
     * The vs card takes its base from the theme's _vs drawable, but through vsTopCardRes it uses
     * the same _top_small layer as the small card.
     */
    fun vsBottomCardRes(color: String) = getVsDrawable(color)
    fun topCardRes(color: String) = getTopSmallDrawable(color)
    fun vsTopCardRes(color: String) = getTopSmallDrawable(color)
    fun getBackgroundDrawable(color: String) = getBigDrawable(color)
    /**
     * Returns the drawable id from getTopBigDrawable, or 0 when absent, not a colour value.
     */
    fun getTopBackgroundColor(color: String) = getTopBigDrawable(color)
    /**
     * ratingColor and getRatingColor are interchangeable. Each pair of names below likewise calls
     * one getter, so the two names never disagree.
     */
    fun ratingColor(color: String) = getTopTextColor(color)
    fun getRatingColor(color: String) = getTopTextColor(color)
    /**
     * Both names resolve to the middle text colour, so a theme's name colour and face tint are
     * always the same value.
     */
    fun colorFilter(color: String) = getMiddleTextColor(color)
    fun getTintColor(color: String) = getMiddleTextColor(color)
    fun numColor(color: String) = getBottomTextColor(color)
    fun getNumsColor(color: String) = getBottomTextColor(color)
    fun wordColor(color: String) = getBottom2TextColor(color)
    fun getWordsColor(color: String) = getBottom2TextColor(color)
    /**
     * Locked cards show the short label, so a theme missing from both maps shows its generated
     * upper-case name.
     */
    fun lockedCardName(color: String) = getShortLabel(color)
}
