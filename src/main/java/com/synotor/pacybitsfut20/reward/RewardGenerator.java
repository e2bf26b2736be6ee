/*
 * Builds the reward bundles a player gets after matches, drafts, leagues, rankings and daily or
 * milestone progress. Each bundle is a list of RewardItem id and amount pairs, taken from fixed
 * tables by the caller's score, rank, tier or outcome and, in many methods, by a fresh random
 * roll. Most table methods end in scaleRewards, while getDraftWinRewards, getDraftResultRewards
 * and getMilestoneRewards return the amounts as written. Several methods also award XP through the
 * main activity's top bar before choosing items. Separately, selectPlayers picks a player for a
 * query and passes it through the leagues and duplicates helpers, and giveRewards credits tokens,
 * coins and pack counts from PackIcons.
 */
package com.synotor.pacybitsfut20.reward;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.LeaguePosition;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSPDLeaguePostMatch;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.CollectionUtilsKt;
import com.synotor.pacybitsfut20.util.HashMapUtilsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * Instances keep state between calls. Each table method writes randomRoll and one of the list
 * fields, and selectPlayers writes selectedPlayer and isNewPlayer. Values read from these fields
 * therefore belong to the last call made on this instance.
 */
public final class RewardGenerator {
    /**
     * Written only by selectPlayers. It is true when the chosen player's id had no entry in
     * PlayerCache's id counts at the moment of choice, and false until the first selection.
     */
    private boolean isNewPlayer;
    /**
     * The last roll drawn with IntUtilsKt.randomInt. Each rolling method overwrites it at its
     * start and reads it only within the same call, so no value carries meaning from one call to
     * the next. getCompleteDbcRewards reuses it for its own small 0-to-4 draw.
     */
    private int randomRoll;
    /**
     * Extra items that the local, online and vs methods append after mainRewards. Each of those
     * methods reassigns this list before merging, so the empty starting list is never merged.
     */
    private List<RewardItem> bonusRewards = CollectionsKt.emptyList();
    /**
     * The per-outcome bundle of the match methods. Merging passes these same item objects to
     * scaleRewards, so after a call its items hold the scaled amounts. getDraftWinRewards instead
     * hands it unscaled to RewardCollector.applyRewards.
     */
    private List<RewardItem> mainRewards = CollectionsKt.emptyList();
    /**
     * The table bundle of the tier, league, rank, scored and similar methods. It is scaled in
     * place, and the list returned to the caller is this same list object.
     */
    private List<RewardItem> packRewards = CollectionsKt.emptyList();
    /**
     * Starts as a blank Player so that getSelectedPlayer has an object to return before any
     * selectPlayers call; selectPlayers replaces it on every call.
     */
    private Player selectedPlayer = new Player();

    // Prefers players the user does not own yet, then any allowed player, then any player at all.
    private final Player pickPlayer(List<? extends Player> players, boolean packableOnly) {
        // The first pass keeps players that have no entry in PlayerCache's id counts and that also
        // pass the packable filter. With packableOnly false, every player passes the packable
        // part, so only the id-count test narrows the list.
        List<Player> unownedPlayers = new ArrayList<>();
        for (Player player : players) {
            if (PlayerCache.Companion.getIdCounts().get(player.getId()) == null && (!packableOnly || player.getPackable())) {
                unownedPlayers.add(player);
            }
        }
        // A null here, as when no player survived the first pass, moves control to a second pass.
        // That pass drops the id-count test and keeps only the packable filter, so already counted
        // players become eligible again.
        Player player = (Player) CollectionUtilsKt.randomElement(unownedPlayers);
        if (player == null) {
            List<Player> allowedPlayers = new ArrayList<>();
            for (Player candidate : players) {
                if (!packableOnly || candidate.getPackable()) {
                    allowedPlayers.add(candidate);
                }
            }
            // This can still be null, when packableOnly is true and no player in the list is
            // packable.
            player = (Player) CollectionUtilsKt.randomElement(allowedPlayers);
        }
        // The last resort ignores the packable filter. CollectionsKt.random throws
        // NoSuchElementException when players itself is empty, so callers must pass a non-empty
        // list. Example: three players, all counted and none packable, with packableOnly true:
        // both passes come up empty and one of the three is returned anyway.
        return player == null ? (Player) CollectionsKt.random(players, Random.Default) :
                player;
    }

    // Coins are always scaled by at least 1.5.
    private final List<RewardItem> scaleRewards(List<RewardItem> rewards, double multiplier) {
        // Amounts are set on the given items rather than on copies. Any list sharing these
        // RewardItem objects, such as mainRewards after a merge, therefore sees the new values,
        // and the same list is returned.
        for (RewardItem rewardItem : rewards) {
            if (Intrinsics.areEqual(rewardItem.getRewardId(), "coins")) {
                // Example with multiplier 1.3: coins 3000 become 3000 * 1.5 = 4500. With
                // multiplier 3, as for an online tournament round, coins 27000 become 81000,
                // because 3 exceeds 1.5.
                rewardItem.setAmount((int) ((double) rewardItem.getAmount() * (multiplier > 1.5D ? multiplier : 1.5D)));
            } else {
                // The int cast truncates toward zero, so small counts often do not grow. For
                // example, 1 * 1.3 = 1.3 stays 1, 3 * 1.3 = 3.9 stays 3, 5 * 1.3 = 6.5 becomes 6,
                // and 62 * 1.3 = 80.6 becomes 80.
                rewardItem.setAmount((int) ((double) rewardItem.getAmount() * multiplier));
            }
        }

        return rewards;
    }

    // Default-argument bridge: an unset duplicatesToDelete becomes an empty list.
    public static void selectPlayers$default(RewardGenerator rewardGenerator, SbcFilter query, List duplicatesToDelete, int mask, Object unused) {
        // Bit value 2 of mask marks duplicatesToDelete as omitted: mask 2 passes an empty list and
        // mask 0 passes the given one. query is always passed through, and the trailing Object
        // argument is not read.
        rewardGenerator.selectPlayers(query, (mask & 2) != 0 ? CollectionsKt.emptyList() : duplicatesToDelete);
    }

    /** A reward of a player id or a player query gives the player that selectPlayers picks. */
    public final void addFilter(SbcFilter query) {
        // With an empty duplicates list, the remove and restore steps in selectPlayers act on
        // nothing, while the count, save and add steps still run for the chosen player.
        selectPlayers(query, CollectionsKt.emptyList());
    }

    /**
     * Returns the player from the latest selectPlayers call, or the blank starting Player if none
     * has run. selectPlayers stores its pick instead of returning it, so callers read it here
     * after that call.
     */
    public final Player getSelectedPlayer() {
        return this.selectedPlayer;
    }

    /**
     * Gives local-match rewards by score. The score picks one of seven bands, each awarding its
     * own XP key, and the top four bands split further by a roll. The band's three items and three
     * fixed bonus items are then merged and scaled. Example: score 381 with roll 650 gives coins
     * 20000, 81+ 1 and tokens 2 plus the bonus. After scaling these are coins 30000, 1 and 2,
     * followed by bonus coins 4500, 1 and 1.
     */
    public final List<RewardItem> getLocalRewards(int score) {
        // Drawn once per call and read by each band that splits. The bands from 362 down ignore
        // it.
        this.randomRoll = IntUtilsKt.randomInt(0, 1000);
        // The bonus list is fixed for local matches and is appended after the band's items. Every
        // band list starts with coins, so the result has six items, with coins at positions 0 and
        // 3.
        this.bonusRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 3000), new RewardItem("gold", 1), new RewardItem("premium_gold", 1)});
        // Bands are tested from the highest down, so a score of 380 fails this test and is caught
        // by the next one. Each band covers from its own bound up to one below the previous bound:
        // 384 up, 380-383, 374-379, 369-373, 362-368, 345-361, then everything else.
        if (384 <= score && 1000 >= score) {
            // Each band awards XP before choosing items, and the XP key depends only on the band,
            // not the roll. Mask 2 leaves addXp's second parameter at its default, so the 0 passed
            // in its place is not used.
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_unbelievable", 0, 2, (Object) null);
            // Roll 0-400 gives the gold_elite item, 401-800 the totw item, and anything higher the
            // 3 tokens. Coins 35000 and 81+ 2 are common to all three.
            if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 35000), new RewardItem("81+", 2), new RewardItem("gold_elite", 1)});
            } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 35000), new RewardItem("81+", 2), new RewardItem("totw", 1)});
            } else {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 35000), new RewardItem("81+", 2), new RewardItem("tokens", 3)});
            }
        } else if (380 <= score && 1000 >= score) {
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_amazing", 0, 2, (Object) null);
            // Three roll splits here: 0-300, 301-700 and above 700. All three keep coins 20000 but
            // differ in the other two items.
            if (this.randomRoll >= 0 && 300 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 20000), new RewardItem("rare", 1), new RewardItem("81+", 3)});
            } else if (this.randomRoll >= 0 && 700 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 20000), new RewardItem("81+", 1), new RewardItem("tokens", 2)});
            } else {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 20000), new RewardItem("rare", 1), new RewardItem("totw", 1)});
            }
        } else if (374 <= score && 1000 >= score) {
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_amazing", 0, 2, (Object) null);
            // Half the roll range, 0-500, takes the first list; 501-800 takes the second and the
            // rest the third. Each keeps coins 15000.
            if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 15000), new RewardItem("rare", 2), new RewardItem("81+", 2)});
            } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 15000), new RewardItem("81+", 1), new RewardItem("tokens", 1)});
            } else {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 15000), new RewardItem("rare", 1), new RewardItem("tokens", 2)});
            }
        } else if (369 <= score && 1000 >= score) {
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_great", 0, 2, (Object) null);
            // Here the coins differ by split: 13000 for 0-500, 12000 for 501-900 and 14000 above
            // 900.
            if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 13000), new RewardItem("rare", 1), new RewardItem("81+", 2)});
            } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 12000), new RewardItem("rare", 1), new RewardItem("81+", 1)});
            } else {
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", 14000), new RewardItem("81+", 2), new RewardItem("tokens", 1)});
            }
        } else if (362 <= score && 1000 >= score) {
            // From this band down no roll is used, and each band has a single fixed list. Bands
            // 362-368 and 369-373 share the local_great XP key but not their items.
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_great", 0, 2, (Object) null);
            this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 2)});
        } else if (345 <= score && 1000 >= score) {
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_not_bad", 0, 2, (Object) null);
            this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 5000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
        } else {
            // Any score below 345 lands here. It still receives the bonus items, so even the
            // weakest result is worth coins 1000 and 3000 before scaling.
            TopBar.addXp$default(MainActivity.accessor.getTopBar(), "local_bad", 0, 2, (Object) null);
            this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 1000), (RewardItem) new RewardItem("silver", 1), (RewardItem) new RewardItem("gold", 1)});
        }

        // plus builds a new six-item list, but its items are the same objects held in mainRewards
        // and bonusRewards. Scaling therefore also changes the items those two fields point to.
        return this.scaleRewards(CollectionsKt.plus((Collection) this.mainRewards, (Iterable) this.bonusRewards), 1.3D);
    }

    /**
     * Builds a tier bundle of coins, one roll-chosen pack item and tokens, scaled before return.
     * Coins and tokens fall as the tier number rises, from 1100000 and 50 at tier 0 to 20000 and 1
     * at tier 11. Any other tier, negatives included, takes tier 11's bundle.
     */
    public final List<RewardItem> getTierRewards(int tier, int roll) {
        // Only the remainder of roll matters. Example: roll 13 gives index 3 and roll 5 gives
        // index 0, and index 3 is a pp_ item in every tier. A negative roll yields a negative
        // remainder, which get rejects with an exception, so roll must be non-negative. Example:
        // tier 3 with roll 13 gives coins 540000, pp_special_89 2 and tokens 20, which scale to
        // 810000, 2 and 26.
        int index = roll % 5;
        switch(tier) {
            case 0:
                // Tier 0 is the richest: coins 1100000 scale to 1650000 and tokens 50 to 65. Pack
                // counts are scaled too, so rainbow_lite 7 becomes 9 and pp_best 5 becomes 6.
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 1100000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 10), (RewardItem) new RewardItem("rainbow_lite", 7), (RewardItem) new RewardItem("holiday+", 10), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("double_special", 7)).get(index), (RewardItem) new RewardItem("tokens", 50));
                break;
            case 1:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 860000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 8), (RewardItem) new RewardItem("rainbow_lite", 5), (RewardItem) new RewardItem("holiday+", 8), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("double_special", 5)).get(index), (RewardItem) new RewardItem("tokens", 36));
                break;
            case 2:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 700000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 6), (RewardItem) new RewardItem("rainbow_lite", 4), (RewardItem) new RewardItem("holiday+", 6), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("double_special", 4)).get(index), (RewardItem) new RewardItem("tokens", 28));
                break;
            case 3:
                // Four of the five slots here hold the same special 4 item, so roll changes the
                // bundle only when its remainder is 3.
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 540000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_special_89", 2), (RewardItem) new RewardItem("special", 4)).get(index), (RewardItem) new RewardItem("tokens", 20));
                break;
            case 4:
                // Slots 0, 1 and 4 share special+ 3, so remainders 0, 1 and 4 give the same
                // bundle; 2 gives holiday+ and 3 gives pp_best.
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 480000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 3), (RewardItem) new RewardItem("special+", 3), (RewardItem) new RewardItem("holiday+", 3), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("special+", 3)).get(index), (RewardItem) new RewardItem("tokens", 18));
                break;
            case 5:
                // As in tier 3, only remainder 3 differs, giving pp_special_85 1 instead of
                // special 3. After scaling that is still 1 against 3.
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 420000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_special_85", 1), (RewardItem) new RewardItem("special", 3)).get(index), (RewardItem) new RewardItem("tokens", 16));
                break;
            case 6:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 340000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 2), (RewardItem) new RewardItem("special+", 2), (RewardItem) new RewardItem("holiday+", 2), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("special+", 2)).get(index), (RewardItem) new RewardItem("tokens", 12));
                break;
            case 7:
                // Only remainder 3 differs here, giving pp_good 3 instead of special 2. The scaled
                // counts are 3 and 2.
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 280000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("special", 2)).get(index), (RewardItem) new RewardItem("tokens", 10));
                break;
            case 8:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 220000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special+", 1), (RewardItem) new RewardItem("special+", 1), (RewardItem) new RewardItem("holiday+", 1), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("special+", 1)).get(index), (RewardItem) new RewardItem("tokens", 8));
                break;
            case 9:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 140000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("holiday_gold", 3), (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("ucl_gold", 2)).get(index), (RewardItem) new RewardItem("tokens", 4));
                break;
            case 10:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 80000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("holiday_gold", 1), (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("pp_bad", 2), (RewardItem) new RewardItem("ucl_gold", 1)).get(index), (RewardItem) new RewardItem("tokens", 2));
                break;
            case 11:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 20000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("81+", 2), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("pp_bad", 1), (RewardItem) new RewardItem("gold_elite", 1)).get(index), (RewardItem) new RewardItem("tokens", 1));
                break;
            // Any tier outside 0 to 11, including negatives, reuses tier 11's bundle.
            default:
                this.packRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 20000),
                        (RewardItem) CollectionsKt.listOf(
                                (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("81+", 2), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("pp_bad", 1), (RewardItem) new RewardItem("gold_elite", 1)).get(index), (RewardItem) new RewardItem("tokens", 1));
        }

        // The returned list is packRewards itself, with its amounts already set.
        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Gives rewards after a draft run by win count, passed to RewardCollector.applyRewards and
     * returned without scaling. Wins 0 to 4 each award XP and split by roll, while any other count
     * gives three gold items with no XP. Example: 3 wins with points 170, bonus 10 and roll 700
     * give 81+ 1, gold_elite 1 and tokens 4.
     */
    public final List<RewardItem> getDraftWinRewards(int wins, int points, int bonus) {
        this.randomRoll = IntUtilsKt.randomInt(0, 1000);
        // Example: points 180 and bonus 12 sum to 192, so this fixed bundle is taken whatever the
        // wins, and no XP is given. Points 180 and bonus 9 sum to 189 and fall through to the win
        // count.
        if (points + bonus >= 190) {
            this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("tokens", 2)});
            // This early exit also calls applyRewards, so each of the two exits passes its final
            // list exactly once.
            RewardCollector.applyRewards(this.mainRewards);
            return this.mainRewards;
        }

        // Wins 1, 2 and 3 share the XP key draft_win_1_2_3 but use separate item tables. Wins 0
        // and 4 have keys of their own.
        switch(wins) {
            case 0:
                TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_0", 0, 2, (Object) null);
                // Roll 0-700 gives the silver-and-two-gold list; the rest gives two gold and a
                // premium_gold.
                if (this.randomRoll >= 0 && 700 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("silver", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1)});
                } else {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                }
                break;
            case 1:
                TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                } else {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                }
                break;
            case 2:
                TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                } else {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                }
                break;
            case 3:
                TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                // Four splits here: 0-400, 401-600, 601-800 and above 800. The last two each
                // include tokens 4.
                if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                } else if (this.randomRoll >= 0 && 600 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                } else {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                }
                break;
            case 4:
                TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_4", 0, 2, (Object) null);
                // Five splits for 4 wins: 0-300, 301-600, 601-800, 801-900 and above 900. Only the
                // top split includes pp_good.
                if (this.randomRoll >= 0 && 300 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                } else if (this.randomRoll >= 0 && 600 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("special", 1)});
                } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("tokens", 2)});
                } else {
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("pp_good", 1)});
                }
                break;
            default:
                // Win counts above 4 or below 0 award no XP and take three gold items.
                this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1)});
        }

        // Applied before returning, so callers receive a list that has already been passed on,
        // with the table amounts unscaled.
        RewardCollector.applyRewards(this.mainRewards);
        return this.mainRewards;
    }

    /**
     * Gives a league season bundle by division 1 to 10 and standing, scaled before return. Only
     * relegation, hold and promotion have cases, so title and any other standing take each
     * division's default branch, which has the most coins of the four. Example: division 2 with
     * promotion gives vs_super 12, pp_best 4, coins 1100000 and tokens 62, scaled to 15, 5,
     * 1650000 and 80.
     */
    public final List<RewardItem> getLeagueRewards(int league, LeaguePosition standing) {
        switch(league) {
            case 1:
                switch(standing) {
                    // Switching on an enum compares by constant, so a null standing throws a
                    // NullPointerException before any case runs.
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 3), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 450000), (RewardItem) new RewardItem("tokens", 25)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 62)});
                        break;
                    case promotion:
                        // In division 1, promotion gives exactly the same bundle as hold.
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 62)});
                        break;
                    default:
                        // getRewards reaches this branch for first place, since it passes title
                        // then.
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 17), (RewardItem) new RewardItem("pp_best", 7), (RewardItem) new RewardItem("coins", 1600000), (RewardItem) new RewardItem("tokens", 80)});
                }
                break;
            case 2:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 3), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 400000), (RewardItem) new RewardItem("tokens", 20)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 50)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 62)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 15), (RewardItem) new RewardItem("pp_best", 6), (RewardItem) new RewardItem("coins", 1450000), (RewardItem) new RewardItem("tokens", 78)});
                }
                break;
            case 3:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 2), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 350000), (RewardItem) new RewardItem("tokens", 17)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 8), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 900000), (RewardItem) new RewardItem("tokens", 45)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 10), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 54)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 14), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 65)});
                }
                break;
            case 4:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 2), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("tokens", 15)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 7), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 40)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 8), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 820000), (RewardItem) new RewardItem("tokens", 47)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 11), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 57)});
                }
                break;
            case 5:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 2), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("coins", 250000), (RewardItem) new RewardItem("tokens", 13)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 6), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 35)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 7), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 680000), (RewardItem) new RewardItem("tokens", 40)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 820000), (RewardItem) new RewardItem("tokens", 48)});
                }
                break;
            case 6:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 1), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("coins", 200000), (RewardItem) new RewardItem("tokens", 12)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 5), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 480000), (RewardItem) new RewardItem("tokens", 29)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 6), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 540000), (RewardItem) new RewardItem("tokens", 32)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 8), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 660000), (RewardItem) new RewardItem("tokens", 40)});
                }
                break;
            case 7:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 1), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("coins", 170000), (RewardItem) new RewardItem("tokens", 11)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 400000), (RewardItem) new RewardItem("tokens", 27)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 5), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 430000), (RewardItem) new RewardItem("tokens", 30)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 7), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("tokens", 33)});
                }
                break;
            case 8:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 1), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("coins", 125000), (RewardItem) new RewardItem("tokens", 8)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 3), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 290000), (RewardItem) new RewardItem("tokens", 21)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 4), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 320000), (RewardItem) new RewardItem("tokens", 24)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 6), (RewardItem) new RewardItem("pp_good", 5), (RewardItem) new RewardItem("coins", 390000), (RewardItem) new RewardItem("tokens", 27)});
                }
                break;
            case 9:
                switch(standing) {
                    case relegation:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("pp_bad", 1), (RewardItem) new RewardItem("coins", 100000), (RewardItem) new RewardItem("tokens", 6)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 3), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 250000), (RewardItem) new RewardItem("tokens", 16)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 280000), (RewardItem) new RewardItem("tokens", 18)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 5), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 340000), (RewardItem) new RewardItem("tokens", 22)});
                }
                break;
            case 10:
                switch(standing) {
                    case relegation:
                        // Division 10 relegation and hold are identical, with coins 20000 against
                        // 220000 for its promotion bundle.
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("coins", 20000), (RewardItem) new RewardItem("tokens", 1)});
                        break;
                    case hold:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("coins", 20000), (RewardItem) new RewardItem("tokens", 1)});
                        break;
                    case promotion:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 2), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 220000), (RewardItem) new RewardItem("tokens", 15)});
                        break;
                    default:
                        this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 3), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 280000), (RewardItem) new RewardItem("tokens", 18)});
                }
                break;
            default:
                // Any division outside 1 to 10 takes this bundle whatever the standing. getRewards
                // reaches it when its derived division falls outside that range.
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 3), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("tokens", 50)});
        }

        // packRewards is returned with its amounts already multiplied; the same list object is
        // both stored and returned.
        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Season rewards of a Single Player Draft league, found by its badge number, for a final place:
     * the league bundle of the matching division (the top SynoTor and official leagues give
     * division 1's), with the title for first place and promotion within the league's promotion spots.
     */
    public final List<RewardItem> getRewards(int leagueId, int place) {
        // Scans both league lists from AppComponents.getSpdLeague() without stopping at a match.
        // If two leagues share an id, the later one in the combined list wins; no match leaves
        // league null.
        com.synotor.pacybitsfut20.league.ClubAchievement league = null;
        for (com.synotor.pacybitsfut20.league.ClubAchievement type : CollectionsKt.plus(AppComponents.getSpdLeague().getSynotorLeagues(), AppComponents.getSpdLeague().getOfficialLeagues())) {
            if (type.getId() == leagueId) league = type;
        }
        // Worked numbers: a repeatable league with tier 5 gives 9 - 5 = 4, a non-repeatable one
        // with tier 5 gives 6 - 5 = 1, and an unknown id gives 10.
        int division = league == null ? 10 : league.isRepeatable() ? 9 - league.getTier() : 6 - league.getTier();
        // Place 1 is always title, even for an unknown league. Other places are promotion only
        // when a league was found and place is at most its stage; otherwise they are hold, and
        // relegation is never produced here. Example: with stage 3, place 3 gives promotion and
        // place 4 gives hold.
        LeaguePosition standing = place == 1 ? LeaguePosition.title : league != null && place <= league.getStage() ? LeaguePosition.promotion : LeaguePosition.hold;
        // title reaches the default branch of the division's switch, the bundle with the most
        // coins in that division.
        return getLeagueRewards(division, standing);
    }

    /**
     * Gives online match rewards from the outcome and the left total on the main scoreboard. Loss
     * uses its own score bands; any other outcome, draws included, uses the win bands, and higher
     * bands split by a roll. In an online draft tournament, round 2 onward multiplies the band
     * items by the round before the final merge and scaling. Example: a win with 191 left and roll
     * 300 gives coins 22000, 81+ 1 and tokens 2, plus bonus coins 6000, premium_gold 1 and rare 1.
     */
    public final List<RewardItem> getOnlineRewards(Outcome result) {
        this.randomRoll = IntUtilsKt.randomInt(0, 1000);
        // Read once from the scoreboard; every band test below compares this value.
        int scoreLeft = MainActivity.accessor.getScoreboard().getTotalScoreLeft();
        // The bonus is the same for wins and losses. It is never multiplied by the tournament
        // round, only by the final scaling.
        this.bonusRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 6000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1)});
        switch(result) {
            case loss:
                // Loss bands from the highest: 191 up, 188-190, 184-187, 180-183, 175-179, then
                // below 175. Only the top two bands use the roll.
                if (191 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose_great", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 300 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 2)});
                    } else if (this.randomRoll >= 0 && 700 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    }
                } else if (188 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose_good", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 13000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 13000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 1)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 13000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("tokens", 2)});
                    }
                } else if (184 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose_good", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("81+", 1)});
                } else if (180 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 5000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1)});
                } else if (175 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 3000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                } else {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_lose", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 1000), (RewardItem) new RewardItem("silver", 1), (RewardItem) new RewardItem("gold", 1)});
                }
                break;
            default:
                // Win bands from the highest: 193 up, 190-192, 187-189, 183-186, 175-182, then
                // below 175. The top four bands use the roll.
                if (193 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win_great", 0, 2, (Object) null);
                    // Both splits give coins 27000, 81+ 1 and online_draft_match 1.
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 27000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 27000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    }
                } else if (190 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win_great", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                        // Roll 0-800 gives coins 22000, 81+ 1 and tokens 2 through either of the
                        // first two splits. 801-900 gives coins 21000, and above 900 gives coins
                        // 22000, each with rare and online_draft_match.
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 22000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 22000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 21000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 22000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    }
                } else if (187 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win_good", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 15000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 15000), (RewardItem) new RewardItem("rare", 2), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 15000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 15000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("online_draft_match", 1)});
                    }
                } else if (183 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win_good", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else {
                        this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("tokens", 1)});
                    }
                } else if (175 <= scoreLeft && 1000 >= scoreLeft) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 4000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1)});
                } else {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "online_win", 0, 2, (Object) null);
                    this.mainRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 2000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                }
        }

        // The round is the result count minus one, so one or two recorded results skip this step.
        // Example: with four results the round is 3, so coins 27000 become 81000 and a count of 1
        // becomes 3. The final scaling then turns these into 121500 and 3.
        if (FilterSettings.getDifficulty() == GameMode.onlineDraftTournament) {
            int round = AppComponents.getOnlineDraftHelper().getResults().size() - 1;
            if (round >= 2) {
                // scaleRewards receives the round as its multiplier. Coins use the round whenever
                // it is above 1.5, which holds for every round that reaches here.
                this.mainRewards = this.scaleRewards(this.mainRewards, round);
            }
        }

        // The merged list puts the possibly round-scaled main items first and the bonus last. The
        // 1.3 pass is applied on top of any round scaling.
        return this.scaleRewards(CollectionsKt.plus((Collection) this.mainRewards, (Iterable) this.bonusRewards), 1.3D);
    }

    /**
     * Picks one player for a query and records it. Explicit ids take priority over everything;
     * otherwise a default query draws from a color key's player list, and other queries filter a
     * source list by rating, club, league and nation. After the pick, the id-count state is read
     * into isNewPlayer, and the player passes through the leagues and duplicates helpers in a
     * fixed order.
     */
    public final void selectPlayers(SbcFilter query, List<? extends Player> duplicatesToDelete) {
        // Ids that Player.Companion.findById resolves form the pool; ids that find nothing are
        // dropped without notice.
        if (!query.getIds().isEmpty()) {
            List<Player> possiblePlayers = new ArrayList<>();
            for (String playerId : query.getIds()) {
                Player player = Player.Companion.findById(playerId);
                if (player != null) {
                    possiblePlayers.add(player);
                }
            }
            // When none of the ids resolves, a random special player is given instead, and the
            // first requested id gets a count entry of 0. That id now has an entry in
            // PlayerCache's id counts even though a different player was given.
            if (possiblePlayers.isEmpty()) {
                this.selectedPlayer = (Player) CollectionsKt.random(PlayerCache.Companion.getSpecialPlayers(), Random.Default);
                PlayerCache.Companion.getIdCounts().put(query.getIds().get(0), 0);
            } else {
                // packableOnly is false here, so explicit ids may yield a non-packable player.
                // pickPlayer still prefers ids without a count entry.
                this.selectedPlayer = this.pickPlayer(possiblePlayers, false);
            }
        } else if (query.isDefault()) {
            // gold_special skips the packable filter and draws from PlayerCache's special players.
            if (Intrinsics.areEqual(query.getColor(), "gold_special")) {
                this.selectedPlayer = this.pickPlayer(PlayerCache.Companion.getSpecialPlayers(), false);
            } else {
                // An unknown color key falls back to the special players but keeps the query's
                // packable filter.
                ArrayList<Player> owned = MyApplication.Companion.getCollectionsHelper().getColorsPlayers().get(query.getColor());
                this.selectedPlayer = this.pickPlayer(owned != null ? owned : PlayerCache.Companion.getSpecialPlayers(), query.getPackableOnly());
            }
        } else {
            List<? extends Player> players;
            // Choosing the source list: gold_special uses the special players, any_packable
            // collects every packable player from the cache, and any other key must exist in the
            // colors map.
            if (Intrinsics.areEqual(query.getColor(), "gold_special")) {
                players = PlayerCache.Companion.getSpecialPlayers();
            } else if (Intrinsics.areEqual(query.getColor(), "any_packable")) {
                List<Player> packablePlayers = new ArrayList<>();
                for (Player player : PlayerCache.Companion.getPlayers()) {
                    if (player.getPackable()) {
                        packablePlayers.add(player);
                    }
                }
                players = packablePlayers;
            } else {
                players = MyApplication.Companion.getCollectionsHelper().getColorsPlayers().get(query.getColor());
                if (players == null) {
                    // On a non-default query, an unknown color key stops here with a
                    // NullPointerException, unlike the default branch's fallback to special
                    // players.
                    throw new NullPointerException();
                }
            }

            List<Player> possiblePlayers = new ArrayList<>();
            for (Player player : players) {
                // A filter value of -1 means no limit; rating is a minimum and the others are
                // exact matches. Example: rating 85, club -1, league 13 and nation -1 keep players
                // rated 85 or more in league 13, from any club or nation.
                if ((query.getRating() == -1 || player.getRating() >= query.getRating())
                        && (query.getClubId() == -1 || player.getClubId() == query.getClubId())
                        && (query.getLeagueId() == -1 || player.getLeagueId() == query.getLeagueId())
                        && (query.getNationId() == -1 || player.getNationId() == query.getNationId())) {
                    possiblePlayers.add(player);
                }
            }
            // If no player matches, a random player from the whole source list is taken without
            // the packable filter. Otherwise pickPlayer applies packableOnly to the matches.
            this.selectedPlayer = possiblePlayers.isEmpty() ? (Player) ListUtilsKt.randomItem(players) : this.pickPlayer(possiblePlayers, query.getPackableOnly());
        }

        // Read before any helper call below, so it reports whether the id had an entry at the
        // moment of picking. In the unresolved-ids case it tests the special player that was
        // given, not the requested id.
        this.isNewPlayer = PlayerCache.Companion.getIdCounts().get(this.selectedPlayer.getId()) == null;
        // The player's count is raised here, and it is added at the end with the sbc source.
        MyApplication.Companion.getLeaguesHelper().incrementCounts(CollectionsKt.listOf(this.selectedPlayer));
        // The duplicates are taken out only around saveIds and put back right after. saveIds
        // therefore runs while they are removed, and addPlayers runs after they are restored;
        // swapping these calls changes what each of them sees.
        MyApplication.Companion.getDuplicatesHelper().removeDuplicates(duplicatesToDelete);
        MyApplication.Companion.getLeaguesHelper().saveIds();
        MyApplication.Companion.getDuplicatesHelper().restoreDuplicates(duplicatesToDelete);
        // This add passes OwnedPlayers.AddSource.sbc, after the ids have been saved.
        MyApplication.Companion.getLeaguesHelper().addPlayers(CollectionsKt.listOf(this.selectedPlayer), OwnedPlayers.AddSource.sbc);
    }

    /** The name the bingo rewards dialog grants its rewards by. */
    public final void addRewards(List<PackIcons> rewards) {
        // Pure delegation: the same token, coin and pack-count updates happen as with giveRewards.
        giveRewards(rewards);
    }

    /**
     * Credits a list of PackIcons. Coins are summed across all icons, pack entries named tokens
     * are summed separately, and every other pack id raises its count in the packs helper's map by
     * the pair's amount. Example: icons with coins 1000 and 2500 and packs (tokens, 3), (gold, 2)
     * and (gold, 1) add 3 tokens, 3500 coins and 3 to gold.
     */
    public final void giveRewards(List<PackIcons> rewards) {
        // The totals start at zero, so an empty list still calls addTokens and addCoins with 0 and
        // saves the map unchanged.
        int tokens = 0;
        int coins = 0;

        for (PackIcons packIcons : rewards) {
            coins += packIcons.getCoins();
            for (Pair<String, Integer> pack : packIcons.getPacks()) {
                String packId = pack.getFirst();
                int amount = pack.getSecond().intValue();
                // A pack named tokens never reaches the pack map; it only adds to the token total.
                if (Intrinsics.areEqual(packId, "tokens")) {
                    tokens += amount;
                } else {
                    // Pack counts change in memory as the loop runs, and nothing is saved until
                    // after the loop.
                    HashMapUtilsKt.incrementBy(MyApplication.Companion.getPacksHelper().getMyPackIds(), packId, amount);
                }
            }
        }

        MainActivity.accessor.getTopBar().addTokens(tokens);
        // Mask 2 leaves addCoins' second parameter at its default, so the false passed in its
        // place is not used.
        TopBar.addCoins$default(MainActivity.accessor.getTopBar(), coins, false, 2, (Object) null);
        // Saving once, after all increments, writes every pack change from this call together.
        PrefsStore.INSTANCE.save(MyApplication.Companion.getPacksHelper().getMyPackIds(), PrefKey.myPackIds);
    }

    /**
     * Gives the final-rank bundle for an online draft, scaled before return. Ranks 1 to 10 fall
     * from 1600000 coins to 250000, and every other rank, including 0 and negatives, gets the last
     * bundle. Example: rank 4 gives online_draft_super 10, pp_best 3, coins 900000 and tokens 52,
     * which scale to 13, 3, 1350000 and 67.
     */
    public final List<RewardItem> getOnlineDraftRewards(int rank) {
        switch(rank) {
            case 1:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 16), (RewardItem) new RewardItem("pp_best", 6), (RewardItem) new RewardItem("coins", 1600000), (RewardItem) new RewardItem("tokens", 80)});
                break;
            case 2:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 14), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 70)});
                break;
            case 3:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 60)});
                break;
            case 4:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 10), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 900000), (RewardItem) new RewardItem("tokens", 52)});
                break;
            case 5:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 8), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 44)});
                break;
            case 6:
                // Ranks 6 and 7 share the same packs and differ only in coins, 600000 against
                // 450000, and tokens, 36 against 30. Ranks 8 and 9 pair up the same way.
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 6), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 36)});
                break;
            case 7:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 6), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 450000), (RewardItem) new RewardItem("tokens", 30)});
                break;
            case 8:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 350000), (RewardItem) new RewardItem("tokens", 24)});
                break;
            case 9:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("tokens", 20)});
                break;
            case 10:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 2), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 250000), (RewardItem) new RewardItem("tokens", 16)});
                break;
            default:
                // Every rank outside 1 to 10 lands here. It has more pp_good packs, 11, than any
                // ranked bundle, but the fewest coins.
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 1), (RewardItem) new RewardItem("pp_good", 11), (RewardItem) new RewardItem("coins", 100000), (RewardItem) new RewardItem("tokens", 10)});
        }

        // packRewards is scaled in place and returned as the same list.
        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Gives a scored bundle by tier and roll, scaled before return. Roll 0 or 1 gets the top
     * bundle and 2 and 3 get one each; one or two wider ranges follow up to a tier-specific bound,
     * and anything above it or negative gets the last. Tiers 1 to 8 and 13, 16, 19, 31 and 53 have
     * tables of their own. Example: tier 5 with roll 4 gives special 5, pp_best 2, coins 950000
     * and tokens 32, scaled to 6, 2, 1425000 and 41.
     */
    public final List<RewardItem> getScoredRewards(int tier, int roll) {
        switch(tier) {
            // Tier 1 bands: 0-1, 2, 3, 4-7, then 8 up.
            case 1:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 5), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 30)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("tokens", 24)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 450000), (RewardItem) new RewardItem("tokens", 21)});
                } else if (roll >= 0 && 7 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_good", 1), (RewardItem) new RewardItem("coins", 400000), (RewardItem) new RewardItem("tokens", 18)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("coins", 250000), (RewardItem) new RewardItem("tokens", 10)});
                }
                break;
            case 2:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 6), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 35)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 650000), (RewardItem) new RewardItem("tokens", 29)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 25)});
                } else if (roll >= 0 && 6 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("tokens", 20)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("gold_elite", 3), (RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("tokens", 10)});
                }
                break;
            // Tier 3 has six bands: 0-1, 2, 3, 4-6, 7-11, then 12 up.
            case 3:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 8), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 900000), (RewardItem) new RewardItem("tokens", 40)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 32)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 700000), (RewardItem) new RewardItem("tokens", 28)});
                } else if (roll >= 0 && 6 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 650000), (RewardItem) new RewardItem("tokens", 25)});
                } else if (roll >= 0 && 11 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 550000), (RewardItem) new RewardItem("tokens", 20)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("gold_elite", 4), (RewardItem) new RewardItem("coins", 350000), (RewardItem) new RewardItem("tokens", 12)});
                }
                break;
            // Tier 4 bands: 0-1, 2, 3, 4-5, 6-12, then 13 up.
            case 4:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 45)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 7), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 950000), (RewardItem) new RewardItem("tokens", 38)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 900000), (RewardItem) new RewardItem("tokens", 34)});
                } else if (roll >= 0 && 5 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 850000), (RewardItem) new RewardItem("tokens", 30)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 700000), (RewardItem) new RewardItem("tokens", 25)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("tokens", 15)});
                }
                break;
            // Tier 5 bands: 0-1, 2, 3, 4 alone, 5-12, then 13 up.
            case 5:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 11), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 50)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 8), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 40)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 7), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1050000), (RewardItem) new RewardItem("tokens", 36)});
                } else if (roll >= 0 && 4 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 950000), (RewardItem) new RewardItem("tokens", 32)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 800000), (RewardItem) new RewardItem("tokens", 26)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 550000), (RewardItem) new RewardItem("tokens", 16)});
                }
                break;
            // Tier 6 has five bands: 0-1, 2, 3, 4-12, then 13 up.
            case 6:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1400000), (RewardItem) new RewardItem("tokens", 60)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1150000), (RewardItem) new RewardItem("tokens", 48)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 8), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 44)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 950000), (RewardItem) new RewardItem("tokens", 35)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 20)});
                }
                break;
            case 7:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 13), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1600000), (RewardItem) new RewardItem("tokens", 70)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 10), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 56)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 52)});
                } else if (roll >= 0 && 13 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 45)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 700000), (RewardItem) new RewardItem("tokens", 26)});
                }
                break;
            // Tier 8's fourth band runs 4-15, the widest of any tier, so rolls up to 15 keep its
            // special 7 bundle.
            case 8:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 15), (RewardItem) new RewardItem("pp_best", 6), (RewardItem) new RewardItem("coins", 1800000), (RewardItem) new RewardItem("tokens", 80)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 11), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1500000), (RewardItem) new RewardItem("tokens", 62)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 10), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1350000), (RewardItem) new RewardItem("tokens", 58)});
                } else if (roll >= 0 && 15 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 7), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 50)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 800000), (RewardItem) new RewardItem("tokens", 35)});
                }
                break;
            // The tiers from 13 up share the bounds 0-1, 2, 3, 4-12 and 13 up, and differ only in
            // amounts.
            case 13:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 13), (RewardItem) new RewardItem("pp_best", 6), (RewardItem) new RewardItem("coins", 1650000), (RewardItem) new RewardItem("tokens", 70)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 10), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1400000), (RewardItem) new RewardItem("tokens", 58)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 9), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1350000), (RewardItem) new RewardItem("tokens", 54)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 45)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 850000), (RewardItem) new RewardItem("tokens", 30)});
                }
                break;
            case 16:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1400000), (RewardItem) new RewardItem("tokens", 60)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1150000), (RewardItem) new RewardItem("tokens", 48)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 44)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_best", 1), (RewardItem) new RewardItem("coins", 950000), (RewardItem) new RewardItem("tokens", 35)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 20)});
                }
                break;
            case 19:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 10), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1450000), (RewardItem) new RewardItem("tokens", 62)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 7), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 50)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1150000), (RewardItem) new RewardItem("tokens", 46)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 37)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 650000), (RewardItem) new RewardItem("tokens", 22)});
                }
                break;
            case 31:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 11), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1500000), (RewardItem) new RewardItem("tokens", 64)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 8), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1250000), (RewardItem) new RewardItem("tokens", 52)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 7), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 48)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1050000), (RewardItem) new RewardItem("tokens", 39)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 700000), (RewardItem) new RewardItem("tokens", 24)});
                }
                break;
            case 53:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 12), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1550000), (RewardItem) new RewardItem("tokens", 66)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 9), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 54)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 8), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1250000), (RewardItem) new RewardItem("tokens", 50)});
                } else if (roll >= 0 && 12 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 5), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 41)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 26)});
                }
                break;
            // Unlisted tiers, such as 0 or 9, take bundles identical to tier 7's, including its
            // 4-13 fourth band.
            default:
                if (roll >= 0 && 1 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special+", 13), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1600000), (RewardItem) new RewardItem("tokens", 70)});
                } else if (roll >= 0 && 2 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 10), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 56)});
                } else if (roll >= 0 && 3 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 9), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("tokens", 52)});
                } else if (roll >= 0 && 13 >= roll) {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 6), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 1000000), (RewardItem) new RewardItem("tokens", 45)});
                } else {
                    this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 700000), (RewardItem) new RewardItem("tokens", 26)});
                }
        }

        // Scaling here turns special+ 13 into 16 and coins 1600000 into 2400000 for a top roll in
        // tier 7 or any unlisted tier.
        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Gives rewards after a versus match. Against the AI, a fixed pair of lists is used with no XP
     * and no roll. Otherwise XP is awarded, and the items depend on the outcome, the score
     * difference on the profile fragment's top bar and a roll; both paths merge with a bonus and
     * scale. Example: a win by 5 with roll 850 gives coins 16000, rare 1 and vs_match 1, plus
     * bonus coins 7000, premium_gold 1 and rare 1. The coins scale to 24000 and 10500.
     */
    public final List<RewardItem> getVsRewards(Outcome result) {
        // Drawn even in the AI branch, which never reads it.
        this.randomRoll = IntUtilsKt.randomInt(0, 1000);
        // Left minus right: a 3-1 score gives 2, and a 1-4 score gives -3.
        int diff = AppComponents.getProfileFragment().getTopBar().getScoreLeft() - AppComponents.getProfileFragment().getTopBar().getScoreRight();
        this.bonusRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 7000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1)});
        // The AI branch replaces the bonus with a smaller one, so the 7000-coin bonus never
        // reaches a vs-AI result.
        if (FilterSettings.getDifficulty() == GameMode.vsAI) {
            this.bonusRewards = CollectionsKt.listOf(
                    (RewardItem) new RewardItem("coins", 2000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1));
            // Against the AI, only loss versus anything else matters. On a loss the main list
            // equals the bonus list, so the result holds coins 2000 twice, each scaled to 3000.
            if (result == Outcome.loss) {
                this.mainRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 2000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1));
            } else {
                this.mainRewards = CollectionsKt.listOf(
                        (RewardItem) new RewardItem("coins", 4000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1));
            }

            return this.scaleRewards(CollectionsKt.plus((Collection) this.mainRewards, (Iterable) this.bonusRewards), 1.3D);
        } else {
            switch(result) {
                case win:
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "vs_win", 0, 2, (Object) null);
                    // Winning by 4 or more unlocks the 16000- and 18000-coin lists, and smaller
                    // wins use 12000-coin lists. Both use the same roll splits: 0-400, 401-800,
                    // 801-900 and above 900.
                    if (diff >= 4) {
                        if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                            this.mainRewards = CollectionsKt.listOf(
                                    (RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2));
                        } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                            this.mainRewards = CollectionsKt.listOf(
                                    (RewardItem) new RewardItem("coins", 18000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 1));
                        } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                            this.mainRewards = CollectionsKt.listOf(
                                    (RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("vs_match", 1));
                        } else {
                            this.mainRewards =
                                    CollectionsKt.listOf((RewardItem) new RewardItem("coins", 16000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("vs_match", 1));
                        }
                    } else if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 12000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 1));
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 12000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1));
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 12000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2));
                    } else {
                        this.mainRewards =
                                CollectionsKt.listOf((RewardItem) new RewardItem("coins", 12000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("vs_match", 1));
                    }
                    break;
                case loss:
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "vs_lose", 0, 2, (Object) null);
                    // Losses by 3 or more get fixed lists: by 5 or more, coins 5000; by 3 or 4,
                    // coins 7000.
                    if (-2 > diff || 1000 < diff) {
                        if (-4 > diff || 1000 < diff) {
                            this.mainRewards = CollectionsKt.listOf(
                                    (RewardItem) new RewardItem("coins", 5000), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1));
                        } else {
                            this.mainRewards = CollectionsKt.listOf(
                                    (RewardItem) new RewardItem("coins", 7000), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1));
                        }
                    } else if (this.randomRoll < 500) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 9000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1));
                    } else {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 9000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("tokens", 1));
                    }
                    break;
                default:
                    // Any outcome other than win or loss, such as draw, awards the vs_win XP key
                    // and rolls among three 10000-coin lists.
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "vs_win", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 10000), (RewardItem) new RewardItem("rare", 2), (RewardItem) new RewardItem("81+", 1));
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 10000), (RewardItem) new RewardItem("rare", 2), (RewardItem) new RewardItem("tokens", 1));
                    } else {
                        this.mainRewards = CollectionsKt.listOf(
                                (RewardItem) new RewardItem("coins", 10000), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("tokens", 2));
                    }
            }

            // The band list comes first and the bonus last. The coins in both are scaled by 1.5
            // and counts by 1.3 with truncation.
            return this.scaleRewards(CollectionsKt.plus((Collection) this.mainRewards, (Iterable) this.bonusRewards), 1.3D);
        }
    }

    /**
     * Reports the flag set by the latest selectPlayers; it is false before any selection.
     */
    public final boolean isNewPlayer() {
        return this.isNewPlayer;
    }

    /**
     * Gives the final-rank bundle built around vs_super packs, scaled before return. Its table
     * matches getOnlineDraftRewards rank for rank, with vs_super in place of online_draft_super.
     * Example: rank 1 gives vs_super 16, pp_best 6, coins 1600000 and tokens 80, scaled to 20, 7,
     * 2400000 and 104.
     */
    public final List<RewardItem> getVsSuperRewards(int rank) {
        switch(rank) {
            case 1:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 16), (RewardItem) new RewardItem("pp_best", 6), (RewardItem) new RewardItem("coins", 1600000), (RewardItem) new RewardItem("tokens", 80)});
                break;
            case 2:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 14), (RewardItem) new RewardItem("pp_best", 5), (RewardItem) new RewardItem("coins", 1300000), (RewardItem) new RewardItem("tokens", 70)});
                break;
            case 3:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 12), (RewardItem) new RewardItem("pp_best", 4), (RewardItem) new RewardItem("coins", 1100000), (RewardItem) new RewardItem("tokens", 60)});
                break;
            case 4:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 10), (RewardItem) new RewardItem("pp_best", 3), (RewardItem) new RewardItem("coins", 900000), (RewardItem) new RewardItem("tokens", 52)});
                break;
            case 5:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 8), (RewardItem) new RewardItem("pp_best", 2), (RewardItem) new RewardItem("coins", 750000), (RewardItem) new RewardItem("tokens", 44)});
                break;
            case 6:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 6), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 600000), (RewardItem) new RewardItem("tokens", 36)});
                break;
            case 7:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 6), (RewardItem) new RewardItem("pp_good", 4), (RewardItem) new RewardItem("coins", 450000), (RewardItem) new RewardItem("tokens", 30)});
                break;
            case 8:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 350000), (RewardItem) new RewardItem("tokens", 24)});
                break;
            case 9:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 4), (RewardItem) new RewardItem("pp_good", 3), (RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("tokens", 20)});
                break;
            case 10:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 2), (RewardItem) new RewardItem("pp_good", 2), (RewardItem) new RewardItem("coins", 250000), (RewardItem) new RewardItem("tokens", 16)});
                break;
            // Ranks outside 1 to 10, including 0 and negatives, take this bundle.
            default:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("vs_super", 1), (RewardItem) new RewardItem("pp_good", 11), (RewardItem) new RewardItem("coins", 100000), (RewardItem) new RewardItem("tokens", 10)});
        }

        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * A fixed daily bundle. After scaling it is online_draft_super 3, tokens 15 and coins 450000,
     * since 3 * 1.3 = 3.9 truncates to 3 and 12 * 1.3 = 15.6 to 15.
     */
    public final List<RewardItem> getDailyRewards() {
        return this.scaleRewards(CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("online_draft_super", 3), (RewardItem) new RewardItem("tokens", 12), (RewardItem) new RewardItem("coins", 300000)}), 1.3D);
    }

    /**
     * Gives rewards for completing a dbc group. It awards XP first, then picks one of four bundles
     * by a roll stored in randomRoll, and scales it. Example: roll 1 gives coins 35000, gold_elite
     * 2 and tokens 3, scaled to 52500, 2 and 3.
     */
    public final List<RewardItem> getCompleteDbcRewards() {
        TopBar.addXp$default(MainActivity.accessor.getTopBar(), "complete_dbc_group", 0, 2, (Object) null);
        // Overwrites the shared roll with a much smaller range. Any value outside 0 to 3 takes the
        // default bundle.
        this.randomRoll = IntUtilsKt.randomInt(0, 4);
        switch(this.randomRoll) {
            case 0:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 40000), (RewardItem) new RewardItem("81+", 2), (RewardItem) new RewardItem("tokens", 5)});
                break;
            case 1:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 35000), (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("tokens", 3)});
                break;
            case 2:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 45000), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                break;
            case 3:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 30000), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("pp_bad", 1)});
                break;
            default:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 25000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("pp_good", 1)});
        }

        // Scaled in place: roll 0's coins 40000 become 60000, its 81+ 2 stays 2 and tokens 5
        // become 6.
        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Gives a rank bundle, scaled before return; rank 0 is the richest, and coins fall through
     * rank 14. Any other rank, including negatives, gets coins 100000, special+ 1 and tokens 10.
     * Example: rank 3 gives coins 2500000, special+ 9 and tokens 80, scaled to 3750000, 11 and
     * 104.
     */
    public final List<RewardItem> getRankRewards(int rank) {
        switch(rank) {
            case 0:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 8000000), (RewardItem) new RewardItem("special+", 28), (RewardItem) new RewardItem("tokens", 280)});
                break;
            case 1:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 7000000), (RewardItem) new RewardItem("special+", 24), (RewardItem) new RewardItem("tokens", 250)});
                break;
            case 2:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 6000000), (RewardItem) new RewardItem("special+", 20), (RewardItem) new RewardItem("tokens", 220)});
                break;
            case 3:
                // The step from rank 2 to rank 3 is the steepest: coins fall from 6000000 to
                // 2500000 and tokens from 220 to 80.
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 2500000), (RewardItem) new RewardItem("special+", 9), (RewardItem) new RewardItem("tokens", 80)});
                break;
            case 4:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 1800000), (RewardItem) new RewardItem("special+", 7), (RewardItem) new RewardItem("tokens", 60)});
                break;
            case 5:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 1200000), (RewardItem) new RewardItem("special+", 5), (RewardItem) new RewardItem("tokens", 40)});
                break;
            case 6:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 800000), (RewardItem) new RewardItem("special", 4), (RewardItem) new RewardItem("tokens", 30)});
                break;
            case 7:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 500000), (RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("tokens", 20)});
                break;
            case 8:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("tokens", 10)});
                break;
            case 9:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 200000), (RewardItem) new RewardItem("gold_elite", 4), (RewardItem) new RewardItem("tokens", 8)});
                break;
            case 10:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 100000), (RewardItem) new RewardItem("gold_elite", 3), (RewardItem) new RewardItem("tokens", 7)});
                break;
            case 11:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 70000), (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("tokens", 6)});
                break;
            case 12:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 50000), (RewardItem) new RewardItem("81+", 3), (RewardItem) new RewardItem("tokens", 5)});
                break;
            case 13:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 30000), (RewardItem) new RewardItem("81+", 2), (RewardItem) new RewardItem("tokens", 4)});
                break;
            case 14:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 20000), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 3)});
                break;
            // The fallback has the same coins as rank 10, but it carries a special+ item, which
            // ranks 9 to 14 lack.
            default:
                this.packRewards = CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 100000), (RewardItem) new RewardItem("special+", 1), (RewardItem) new RewardItem("tokens", 10)});
        }

        return this.scaleRewards(this.packRewards, 1.3D);
    }

    /**
     * Gives draft match rewards, returned as written, with no scaling and no applyRewards call.
     * The combined rating of the draft fragment's two scores, the result held by the post-match
     * dialog and a roll choose the list, and each band awards XP first. Only randomRoll is
     * written; mainRewards and packRewards stay as they were.
     */
    public final List<RewardItem> getDraftResultRewards() {
        this.randomRoll = IntUtilsKt.randomInt(0, 1000);
        // Example: scores 92 and 95 give rating 187.
        int rating = MainActivity.draftFragment.getScoreA() + MainActivity.draftFragment.getScoreB();
        // At 190 or more the outcome is not read at all and no XP is given.
        if (rating >= 190) {
            return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2), (RewardItem) new RewardItem("special", 1)});
        }

        // The outcome comes from the post-match dialog's shared instance, so that dialog must hold
        // the finished match's result when this runs.
        Outcome result = DialogSPDLeaguePostMatch.Companion.getInstance().getResult();
        switch(result) {
            case loss:
                // Loss bands: 0-176, 177-184, then 185 up. The XP key is draft_win_0 only in the
                // lowest band.
                if (rating >= 0 && 176 >= rating) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_0", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 700 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("silver", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                    }
                } else if (rating >= 0 && 184 >= rating) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                    }
                } else {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                    }
                }
            // Every branch of the loss case returns, so control never falls through into draw. The
            // same holds for draw into win.
            case draw:
                // Draw bands: 0-178, 179-184, then 185 up, all with draft_win_1_2_3 XP.
                if (rating >= 0 && 178 >= rating) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("premium_gold", 1)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                    }
                } else if (rating >= 0 && 184 >= rating) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 500 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("premium_gold", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                    }
                } else {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                    } else if (this.randomRoll >= 0 && 600 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                    }
                }
            case win:
                // Win bands: 0-179, then 180 up. Example: rating 182 with roll 750 takes the third
                // of the top band's five splits and gives 81+ 1, gold_elite 1 and special 1, with
                // draft_win_4 XP.
                if (rating >= 0 && 179 >= rating) {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_1_2_3", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 400 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 600 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("rare", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("tokens", 2)});
                    }
                } else {
                    TopBar.addXp$default(MainActivity.accessor.getTopBar(), "draft_win_4", 0, 2, (Object) null);
                    if (this.randomRoll >= 0 && 300 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1)});
                    } else if (this.randomRoll >= 0 && 600 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("tokens", 4)});
                    } else if (this.randomRoll >= 0 && 800 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("special", 1)});
                    } else if (this.randomRoll >= 0 && 900 >= this.randomRoll) {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("tokens", 2)});
                    } else {
                        return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("81+", 1), (RewardItem) new RewardItem("gold_elite", 1), (RewardItem) new RewardItem("pp_good", 1)});
                    }
                }
            // Any other outcome returns three gold items with no XP.
            default:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1), (RewardItem) new RewardItem("gold", 1)});
        }
    }

    /**
     * Gives a progress reward: coins tied to the milestone plus two random picks, one from three
     * small items and one from six packs, scaled together. Coins are 16000 - (25 - milestone) *
     * 200, so milestone 10 gives 13000 and milestone 25 gives 16000, scaled to 19500 and 24000.
     * Each step below 25 removes 200 and each step above adds 200.
     */
    public final List<RewardItem> getProgressRewards(int milestone) {
        // Both picks use ListUtilsKt.randomItem independently, so one call can yield two silver
        // items, one of count 1 and one of count 2. Counts of 1 and 2 stay unchanged after
        // scaling.
        return this.scaleRewards(CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 16000 - (25 - milestone) * 200), (RewardItem) ListUtilsKt.randomItem(CollectionsKt.listOf(
                (RewardItem)new RewardItem("tokens", 1), (RewardItem)new RewardItem("silver", 1), (RewardItem)new RewardItem("premium_gold", 1))), (RewardItem) ListUtilsKt.randomItem(CollectionsKt.listOf((RewardItem)new RewardItem("81+", 1), (RewardItem)new RewardItem("silver", 2), (RewardItem)new RewardItem("rare", 1), (RewardItem)new RewardItem("ltm_standard", 1), (RewardItem)new RewardItem("silver_elite", 1), (RewardItem)new RewardItem("ucl", 1)))}), 1.3D);
    }

    /**
     * Gives a milestone bundle by day, returned unscaled. Days 1 to 6 rise from coins 70000 to
     * 450000. The lists are built fresh on each call and not stored in any field.
     */
    public final List<RewardItem> getMilestoneRewards(int day) {
        switch(day) {
            case 1:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 70000), (RewardItem) new RewardItem("gold_elite", 2), (RewardItem) new RewardItem("tokens", 6)});
            case 2:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 120000), (RewardItem) new RewardItem("special", 1), (RewardItem) new RewardItem("tokens", 7)});
            case 3:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 240000), (RewardItem) new RewardItem("special", 2), (RewardItem) new RewardItem("tokens", 15)});
            case 4:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 300000), (RewardItem) new RewardItem("special+", 2), (RewardItem) new RewardItem("tokens", 20)});
            case 5:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 400000), (RewardItem) new RewardItem("special", 3), (RewardItem) new RewardItem("tokens", 22)});
            case 6:
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 450000), (RewardItem) new RewardItem("special+", 3), (RewardItem) new RewardItem("tokens", 30)});
            default:
                // Every day outside 1 to 6 lands here, including 0, negatives and days after 6,
                // and gets coins 550000, special+ 4 and tokens 40.
                return CollectionsKt.listOf(new RewardItem[]{(RewardItem) new RewardItem("coins", 550000), (RewardItem) new RewardItem("special+", 4), (RewardItem) new RewardItem("tokens", 40)});
        }
    }
}
