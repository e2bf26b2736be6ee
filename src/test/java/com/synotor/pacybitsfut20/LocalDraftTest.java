/*
 * Plays a complete local two-player draft on one device and follows it through to its rewards. The
 * path runs through the versus dialog, 23 pick phases, both finish buttons, the summary and the
 * rewards dialog. In each phase the side on turn is read from FilterSettings.getFilterOne(), and
 * the first empty slots come from the match's left and right card lists. Once both squads are
 * full, the test rebuilds each side's total to check the summary and the recorded outcome. It then
 * checks that the coin balance grew by the rewards' coins plus the level-up coins.
 */
package com.synotor.pacybitsfut20;

import android.widget.TextView;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogLocalVS;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMultiplayerSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The online draft menu's local two-player draft, both players on one phone. */
@RunWith(RobolectricTestRunner.class)
public class LocalDraftTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aLocalTwoPlayerDraftIsPlayedToItsResultAndRewards() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.localButton));
        OnlineDraftFragment match = (OnlineDraftFragment) App.shown(main);
        DialogLocalVS versus = MainActivity.dialogLocalVS;
        // The right side belongs to the guest, and its default name is checked before PLAY.
        assertEquals("GUEST FC", text(versus.getNameRight()));
        App.tap(versus.getPlayButton());
        // Each phase: the side on turn opens a slot of its own, picks one of five, the other side one
        // of the four left; the second picker opens the next phase.
        List<RowChoosePlayer> rows = MainActivity.dialogChoosePlayer.getRows();
        // Each phase fills one slot on each side, so 23 phases leave no empty slot, as the checks
        // after the loop assert.
        for (int phase = 0; phase < 23; phase++) {
            Side turn = FilterSettings.getFilterOne();
            List<CardSmall> own = turn == Side.left ? match.getCardsLeft() : match.getCardsRight();
            List<CardSmall> other = turn == Side.left ? match.getCardsRight() : match.getCardsLeft();
            // Once, in phase 1, the test taps the other side's first empty slot to check that the
            // refusal toast appears.
            if (phase == 1) {
                App.tap(other.get(App.firstEmpty(other)));
                assertEquals("You can't click on opponent's cards", ShadowToast.getTextOfLatestToast().trim());
            }
            // From phase 1 on, the side on turn opens its own first empty slot; phase 0 picks
            // without this tap, straight after PLAY.
            if (phase > 0) App.tap(own.get(App.firstEmpty(own)));
            // rows is read once before the loop, so the same row views are tapped in every phase.
            App.tap(rows.get(0));
            // Picking row 0 must hand the turn to the other side before that side picks row 1.
            assertTrue(FilterSettings.getFilterOne() != turn);
            App.tap(rows.get(1));
        }
        // firstEmpty gives -1 here when a list has no empty slot, so these two checks confirm both
        // squads are full.
        assertEquals(-1, App.firstEmpty(match.getCardsLeft()));
        assertEquals(-1, App.firstEmpty(match.getCardsRight()));
        App.tap(match.getFinishButtonLeft());
        App.tap(match.getFinishButtonRight());
        DialogMultiplayerSummary summary = MainActivity.dialogMultiplayerSummary;
        // A total is chemistry plus rating plus the number of league ids; for example, chemistry
        // 90, rating 85 and 7 leagues give 182.
        int ours = match.getChemistryLeft() + match.getRatingLeft() + match.getLeagueIds().size();
        int guests = match.getChemistryRight() + match.getRatingRight() + match.getOpponentLeagueIds().size();
        assertEquals(ours, summary.getTotalScoreLeft());
        assertEquals(guests, summary.getTotalScoreRight());
        List<String> lastGames = AppComponents.getStats().getOnlineDraft().getLocalLastFiveGames();
        // The last entry of the local last-five list must be the raw value of Outcome.fromScore,
        // computed from both totals with ours first.
        assertEquals(Outcome.fromScore(ours, guests).getRaw(), lastGames.get(lastGames.size() - 1));
        // The rewards follow the summary: the local table by both totals, paid at once.
        int coins = MainActivity.topBar.getCoins().getCurrent(), level = MainActivity.topBar.getLevel().getCurrentLevel();
        App.tap(summary.findViewById(R.id.continueButton));
        RewardsDialog rewards = RewardsDialog.Companion.getInstance();
        assertEquals("LOCAL DRAFT", text(rewards.getTitle()));
        int paid = 0;
        for (RewardItem item : rewards.getRewards()) if (item.getType() == RewardItem.RewardType.coins) paid += item.getAmount();
        // Each level gained adds 500 coins; going from level 3 to level 5 adds 1000 to paid.
        for (int l = level + 1; l <= MainActivity.topBar.getLevel().getCurrentLevel(); l++) paid += 500;
        assertTrue(paid > 0);
        // The balance must rise by exactly the coin rewards plus the level-up coins; any other
        // coin source in this flow would break the equality.
        assertEquals(coins + paid, MainActivity.topBar.getCoins().getCurrent());
    }
}
