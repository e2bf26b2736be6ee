package com.synotor.pacybitsfut20;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesRewardsView;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogWeeklyObjectivesRewards;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The objectives' rewards: a completed weekly objective's CLAIM REWARDS, and the day's reward once its three objectives are done (by store packs). */
@RunWith(RobolectricTestRunner.class)
public class ObjectivesClaimTest {

    @Test
    public void claimRewardsPaysTheWeeklyObjectiveAndShowsItsRewardCard() throws Exception {
        MainActivity main = (MainActivity) App.start();
        // The week's DRAFT OF THE WEEK was built in an earlier session: its progress is complete.
        WeeklyObjective objective = AppComponents.getWoHelper().getObjectives().get(0);
        assertEquals(WeeklyObjective.ObjectiveType.draftOfTheWeek, objective.getType());
        objective.setProgress(objective.getNeeded());
        ((ViewPager) main.findViewById(R.id.objectivesViewPager)).setCurrentItem(0, false);
        App.tap(main.findViewById(R.id.weeklyButton));
        int coins = MainActivity.topBar.getCoins().getCurrent(), tokens = MainActivity.topBar.getTokens().getCurrent();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        App.tap(list.getChildAt(0).findViewById(R.id.claimRewardsButton));
        App.step(2000);
        assertEquals(coins + objective.getCoins(), MainActivity.topBar.getCoins().getCurrent());
        assertEquals(tokens + objective.getTokens(), MainActivity.topBar.getTokens().getCurrent());
        assertTrue(objective.isClaimed());
        CardSmall card = DialogWeeklyObjectivesRewards.Companion.getInstance().getMainRewardCard();
        assertTrue(card.isShown());
        assertEquals(objective.getMainReward().getPlayer().getId(), card.getPlayer().getId());
        // Its tap opens the pack opener with the card.
        App.tap(DialogWeeklyObjectivesRewards.Companion.getInstance().getDialog());
        App.step(1000);
        assertTrue(App.shown(main) instanceof PackOpenerFragment);
    }

    @Test
    public void storePacksCompleteThePackObjectivesAndTheirClaimsPay() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DailyObjectivesManager daily = AppComponents.dataHelper;
        // The day drew the pack objectives: open 2 packs, pack 10 new cards, pack a duplicate.
        List<DailyObjective> day = daily.getThreeObjectives();
        day.set(0, new DailyObjective(DailyObjective.Group.openPacks, DailyObjective.Type.openPacks, "pack", 2, 0, "Open XX packs", null, null));
        day.set(1, new DailyObjective(DailyObjective.Group.openPacksNew, DailyObjective.Type.openPacksGetNewCards, "new_card", 10, 0, "Pack XX new cardSS", null, null));
        day.set(2, new DailyObjective(DailyObjective.Group.openPacksDuplicates, DailyObjective.Type.openPacksGetDuplicates, "duplicate_card", 1, 0, "Pack XX duplicateSS", null, null));
        WeeklyObjective week = AppComponents.getWoHelper().getObjectives().get(1);
        assertEquals(WeeklyObjective.ObjectiveType.packOfTheWeek, week.getType());
        App.tap(main.findViewById(R.id.storeButton));
        // SILVER PACKs until the day is done: each is a pack, its cards not owned before are new, the others duplicates.
        // Silver cards are rated under 78, so none holds PACK OF THE WEEK's two 78+ CBs.
        int packs = 0, fresh = 0, spares = 0;
        while (!daily.areAllObjectivesComplete()) {
            assertTrue(packs < 10);
            HashMap<String, Integer> counts = new HashMap<>(PlayerCache.getIdCounts());
            for (Player player : openStorePack(main, "silver")) if (counts.containsKey(player.getId())) spares++; else fresh++;
            packs++;
            assertEquals(Math.min(packs, 2), day.get(0).getSoFar());
            assertEquals(Math.min(fresh, 10), day.get(1).getSoFar());
            assertEquals(Math.min(spares, 1), day.get(2).getSoFar());
            assertEquals(0, week.getProgress());
        }
        // An 81+ pack holding two Spanish LaLiga CBs rated 78+ and an English League GK (its standard gold cards drawn
        // from these three alone) completes PACK OF THE WEEK.
        ArrayList<Player> gold = PlayerCache.getGoldPlayers(), all = new ArrayList<>(gold);
        gold.clear();
        all.stream().filter(p -> p.getNationId() == 45 && p.getLeagueId() == 53 && p.getPosition().equals("CB") && p.getRating() >= 78).limit(2).forEach(gold::add);
        all.stream().filter(p -> p.getLeagueId() == 13 && p.getPosition().equals("GK")).limit(1).forEach(gold::add);
        List<Player> pack = openStorePack(main, "81+");
        for (Player player : gold) assertTrue(pack.stream().anyMatch(p -> p.getId().equals(player.getId())));
        gold.clear();
        gold.addAll(all);
        assertTrue(week.isComplete());
        App.back(main);
        // Its CLAIM REWARDS pays 200,000 coins, 12 tokens and its player pick (the best one).
        int coins = MainActivity.topBar.getCoins().getCurrent(), tokens = MainActivity.topBar.getTokens().getCurrent();
        String pick = week.getMainReward().getId();
        int picks = AppComponents.getPpHelper().getPickCounts().getOrDefault(pick, 0);
        ((ViewPager) main.findViewById(R.id.objectivesViewPager)).setCurrentItem(0, false);
        App.tap(main.findViewById(R.id.weeklyButton));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(1);
        App.idle();
        App.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.claimRewardsButton));
        App.step(2000);
        assertEquals(coins + 200000, MainActivity.topBar.getCoins().getCurrent());
        assertEquals(tokens + 12, MainActivity.topBar.getTokens().getCurrent());
        assertEquals(picks + 1, (int) AppComponents.getPpHelper().getPickCounts().get(pick));
        App.back(main);
        ((ViewPager) main.findViewById(R.id.objectivesViewPager)).setCurrentItem(1, false);
        App.tap(main.findViewById(R.id.dailyButton));
        ShadowChoreographer.setPaused(true);
        App.step(1000);
        coins = PrefsStore.getInt(PrefKey.coins);
        tokens = MainActivity.topBar.getTokens().getCurrent();
        // The day's cell claims: day 1 offers 70,000 coins, 2 gold elite packs or 6 tokens; the third is chosen and paid, alone.
        App.tap(AppComponents.dialogDailyObjectives.getCells().get(0));
        App.step(2000);
        App.step(2000);
        App.tap(DailyObjectivesRewardsView.Companion.getInstance().getButtons().get(2));
        App.step(2000);
        assertEquals(tokens + 6, MainActivity.topBar.getTokens().getCurrent());
        assertEquals(coins, PrefsStore.getInt(PrefKey.coins));
        assertTrue(daily.getSevenDays().get(0).isClaimed());
        assertEquals(2, daily.getSevenDays().get(0).getSelectedRewardIndex());
    }

    /** The store pack of this id, its price given, bought and opened by taps; DONE leads back to the store. Returns its cards. */
    private static List<Player> openStorePack(MainActivity main, String id) {
        int position = 0;
        while (!id.equals(MyApplication.packsHelper.getBuyPacks().get(position).getId())) position++;
        MainActivity.topBar.addCoins(MyApplication.packsHelper.getBuyPacks().get(position).getPrice());
        App.idle();
        StoreFragment store = (StoreFragment) App.shown(main);
        App.tapItem(store.getRecyclerViews().get(0), store.getFreeTokensFlag() + position);
        App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        App.tap(opener.getOpenButton());
        List<Player> pack = new ArrayList<>(opener.getOpenedPlayers());
        App.tap(opener.getOpenButton()); // DONE
        assertTrue(App.shown(main) instanceof StoreFragment);
        return pack;
    }

}
