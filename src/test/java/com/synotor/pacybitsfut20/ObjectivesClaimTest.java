package com.synotor.pacybitsfut20;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesRewardsView;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogWeeklyObjectivesRewards;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The objectives' rewards: a completed weekly objective's CLAIM REWARDS, and the day's reward once its three objectives are done. */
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
        step(2000);
        assertEquals(coins + objective.getCoins(), MainActivity.topBar.getCoins().getCurrent());
        assertEquals(tokens + objective.getTokens(), MainActivity.topBar.getTokens().getCurrent());
        assertTrue(objective.isClaimed());
        CardSmall card = DialogWeeklyObjectivesRewards.Companion.getInstance().getMainRewardCard();
        assertTrue(card.isShown());
        assertEquals(objective.getMainReward().getPlayer().getId(), card.getPlayer().getId());
        // Its tap opens the pack opener with the card.
        App.tap(DialogWeeklyObjectivesRewards.Companion.getInstance().getDialog());
        step(1000);
        assertTrue(App.shown(main) instanceof PackOpenerFragment);
    }

    @Test
    public void theDaysRewardIsClaimedOnceItsThreeObjectivesAreDone() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DailyObjectivesManager daily = AppComponents.dataHelper;
        // The first day: a 185-rated draft built earlier; then the badge and the club name changed, which completes the day.
        DailyObjective draft = daily.getThreeObjectives().get(2);
        assertEquals(DailyObjective.Type.spdBuildDrafts, draft.getId());
        draft.setSoFar(draft.getNeeded());
        daily.addProgress(new DailyObjective.Type[]{DailyObjective.Type.myProfileChangeBadge, DailyObjective.Type.myProfileChangeName}, 1);
        ((ViewPager) main.findViewById(R.id.objectivesViewPager)).setCurrentItem(1, false);
        App.tap(main.findViewById(R.id.dailyButton));
        ShadowChoreographer.setPaused(true);
        step(1000);
        int coins = PrefsStore.getInt(PrefKey.coins), tokens = MainActivity.topBar.getTokens().getCurrent();
        // The day's cell claims: day 1 offers 70,000 coins, 2 gold elite packs or 6 tokens; the third is chosen and paid, alone.
        App.tap(AppComponents.dialogDailyObjectives.getCells().get(0));
        step(2000);
        step(2000);
        App.tap(DailyObjectivesRewardsView.Companion.getInstance().getButtons().get(2));
        step(2000);
        assertEquals(tokens + 6, MainActivity.topBar.getTokens().getCurrent());
        assertEquals(coins, PrefsStore.getInt(PrefKey.coins));
        assertTrue(daily.getSevenDays().get(0).isClaimed());
        assertEquals(2, daily.getSevenDays().get(0).getSelectedRewardIndex());
    }

    /** Clock time in frame-sized steps, so that animations run as on a phone. */
    private static void step(long millis) {
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
