/*
 * Applies a collection of reward items to the player's state in a single pass. Coins and tokens
 * are summed during the loop and credited to the top bar once afterwards. Pack and player-pick
 * rewards add their amount to stored counts keyed by id, and custom packs are also registered and
 * their map saved. Player rewards are handed to the tournament helper's selectPlayers with a
 * filter. Pack counts are saved once at the end, while custom packs and pick counts are saved
 * inside their own cases.
 */
package com.synotor.pacybitsfut20.reward;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RewardCollector {

    public static final void applyRewards(Collection<RewardItem> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "receiver$0");
        Iterator<RewardItem> it = rewards.iterator();
        // Shared zero used as the starting count when an id has no entry yet.
        Integer zero = 0;
        int coinsTotal = 0;
        int tokensTotal = 0;
        // An empty collection still credits 0 coins and 0 tokens and saves the pack counts
        // unchanged.
        while (it.hasNext()) {
            RewardItem item = it.next();
            switch (item.getType()) {
                case coins:
                    coinsTotal += item.getAmount();
                    break;
                case tokens:
                    tokensTotal += item.getAmount();
                    break;
                // Adds the amount to the existing count for the reward id, or to 0 if the id is
                // absent. For example, a count of 2 plus an amount of 3 stores 5.
                case standardPack:
                    Map packCounts = MyApplication.Companion.getPacksHelper().getPackCounts();
                    Object rewardId = item.getRewardId();
                    Integer packCount = MyApplication.Companion.getPacksHelper().getPackCounts().get(item.getRewardId());
                    if (packCount == null) {
                        packCount = zero;
                    }
                    packCounts.put(rewardId, Integer.valueOf(packCount.intValue() + item.getAmount()));
                    break;
                // Custom packs are counted under the pack's own id rather than the reward id. An
                // item whose custom pack is null throws a NullPointerException.
                case customPack:
                    Map packCounts2 = MyApplication.Companion.getPacksHelper().getPackCounts();
                    Pack customPack = item.getCustomPack();
                    if (customPack == null) {
                        Intrinsics.throwNpe();
                    }
                    Object id = customPack.getId();
                    HashMap<String, Integer> packCounts3 = MyApplication.Companion.getPacksHelper().getPackCounts();
                    Pack customPack2 = item.getCustomPack();
                    if (customPack2 == null) {
                        Intrinsics.throwNpe();
                    }
                    Integer customPackCount = packCounts3.get(customPack2.getId());
                    if (customPackCount == null) {
                        customPackCount = zero;
                    }
                    packCounts2.put(id, Integer.valueOf(customPackCount.intValue() + item.getAmount()));
                    // The pack object is stored under its id, replacing any earlier pack with the
                    // same id. The whole custom pack map is then persisted.
                    Map customPacks = MyApplication.Companion.getPacksHelper().getCustomPacks();
                    Pack customPack3 = item.getCustomPack();
                    if (customPack3 == null) {
                        Intrinsics.throwNpe();
                    }
                    Object id2 = customPack3.getId();
                    Pack customPack4 = item.getCustomPack();
                    if (customPack4 == null) {
                        Intrinsics.throwNpe();
                    }
                    customPacks.put(id2, customPack4);
                    PrefsStore.instance.save(MyApplication.Companion.getPacksHelper().getCustomPacks(), PrefKey.myCustomPacks);
                    break;
                // A single player id is wrapped in a one-element filter. The mask 2 in
                // selectPlayers$default marks the second argument as defaulted, so the null passed
                // there is not used.
                case playerId:
                    RewardGenerator tournamentHelper = MyApplication.Companion.getTournamentHelper();
                    SbcFilter sbcFilter = new SbcFilter(CollectionsKt.listOf(item.getPlayerId()));
                    RewardGenerator.selectPlayers$default(tournamentHelper, sbcFilter, null, 2, null);
                    break;
                case playerQuery:
                    RewardGenerator tournamentHelper2 = MyApplication.Companion.getTournamentHelper();
                    // Unlike playerId, this case uses the item's own filter, which must be
                    // non-null.
                    SbcFilter playerQuery = item.getPlayerQuery();
                    if (playerQuery == null) {
                        Intrinsics.throwNpe();
                    }
                    RewardGenerator.selectPlayers$default(tournamentHelper2, playerQuery, null, 2, null);
                    break;
                // Pick counts follow the same add-to-existing rule as standard packs but are saved
                // right away under their own key.
                case standardPP:
                    Map playerPicks = AppComponents.getPpHelper().getPickCounts();
                    Object rewardId2 = item.getRewardId();
                    Integer pickCount = AppComponents.getPpHelper().getPickCounts().get(item.getRewardId());
                    if (pickCount == null) {
                        pickCount = zero;
                    }
                    playerPicks.put(rewardId2, Integer.valueOf(pickCount.intValue() + item.getAmount()));
                    PrefsStore.instance.save(AppComponents.getPpHelper().getPickCounts(), PrefKey.myPlayerPickIds);
                    break;
                // Any other type is ignored.
                default:
            }
        }
        // Totals are applied once after the loop. The mask 2 leaves addCoins' second argument at
        // its default.
        TopBar.addCoins$default(MainActivity.accessor.getTopBar(), coinsTotal, false, 2, null);
        MainActivity.accessor.getTopBar().addTokens(tokensTotal);
        // Saved here rather than per item, so the pack counts from the whole collection are
        // written together.
        PrefsStore.instance.save(MyApplication.Companion.getPacksHelper().getPackCounts(), PrefKey.myPackIds);
    }

    /** The ad rewards claim a dialog's rewards under this name. */
    public static final void collect(Collection<RewardItem> rewards) {
        applyRewards(rewards);
    }
}
