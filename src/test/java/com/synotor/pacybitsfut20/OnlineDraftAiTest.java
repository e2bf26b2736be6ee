package com.synotor.pacybitsfut20;

import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.autofill.TournamentMatch;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.OnlineDraftTournamentResultCell;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMultiplayerSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftTournamentFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The online draft against the AI, as the app plays it while its online modes are switched off. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDraftAiTest {

    @Test
    public void aTournamentMatchAgainstTheAiIsDraftedToItsRewardsAndTheTable() throws Exception {
        MainActivity main = App.startOnPage(0);
        // The day drew the online draft's objectives: play 2 matches, win 1.
        DailyObjective play = new DailyObjective(DailyObjective.Group.onlineDraft, DailyObjective.Type.onlineDraftPlayMatch, "online_draft", 2, 0, "Play XX Online Draft matchES", null, null);
        DailyObjective win = new DailyObjective(DailyObjective.Group.onlineDraft, DailyObjective.Type.onlineDraftWinMatch, "online_draft", 1, 0, "Win Online Draft match", null, null);
        AppComponents.dataHelper.getThreeObjectives().set(0, play);
        AppComponents.dataHelper.getThreeObjectives().set(1, win);
        WeeklyObjective weekly = AppComponents.getWoHelper().getObjectives().get(2);
        assertEquals("ONLINE DRAFT: 10 WINS 0", weekly.getName() + " " + weekly.getProgress());
        PlayerCache.getDatabaseRef().child("_androidDisableOnlineModes").setValue(true);
        App.idle();
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.tournamentButton));
        App.tap(main.findViewById(R.id.playButton));
        Thread.sleep(5500); // the pre-match countdown runs on its own timer thread, five seconds
        App.idle();
        // The user opens a slot and picks from the rows the AI has left; the AI fills the right side.
        OnlineDraftFragment match = (OnlineDraftFragment) App.shown(main);
        List<CardSmall> left = match.getCardsLeft();
        List<RowChoosePlayer> rows = MainActivity.dialogChoosePlayer.getRows();
        for (int i = 0; i < 200 && match.getTurnCount() < 23; i++) {
            if (FilterSettings.getFilterOne() == Side.left) {
                if (MainActivity.dialogChoosePlayer.getParent() == null) App.tap(left.get(App.firstEmpty(left)));
                else for (RowChoosePlayer row : rows) if (row.getAlpha() == 1f) { App.tap(row); break; }
            }
            App.idle();
        }
        assertEquals(-1, App.firstEmpty(left));
        assertEquals(-1, App.firstEmpty(match.getCardsRight()));
        App.tap(match.getFinishButtonLeft());
        DialogMultiplayerSummary summary = MainActivity.dialogMultiplayerSummary;
        int theirs = match.getChemistryRight() + match.getRatingRight() + match.getOpponentLeagueIds().size();
        assertTrue(match.getChemistryRight() > 0 && match.getRatingRight() > 0);
        assertEquals(theirs, summary.getTotalScoreRight());
        // The tournament records the match's totals and pays its round's rewards.
        List<TournamentMatch> results = AppComponents.getOnlineDraftHelper().getResults();
        assertEquals(1, results.size());
        assertEquals(summary.getTotalScoreLeft(), results.get(0).getScoreLeft());
        assertEquals(theirs, results.get(0).getScoreRight());
        int ours = summary.getTotalScoreLeft();
        // The match counts toward the day's PLAY; a win also toward its WIN and the week's ONLINE DRAFT: 10 WINS.
        int wins = ours > theirs ? 1 : 0;
        assertEquals("1 " + wins + " " + wins, play.getSoFar() + " " + win.getSoFar() + " " + weekly.getProgress());
        App.tap(summary.findViewById(R.id.continueButton));
        RewardsDialog rewards = RewardsDialog.Companion.getInstance();
        assertEquals("ONLINE TOURNAMENT", rewards.getSubtitle().getText().toString());
        assertEquals("ROUND OF 16 " + summary.getResult().getDescription(), rewards.getTopRewardTitle().getText().toString());
        // A tap beside the rewards closes them: the tournament's table shows its four rounds, the first with the match's
        // score, the match counted once (no DNF); a loss offers TRY AGAIN, a win or draw the next round's NEXT GAME.
        App.tap(rewards.getBackground());
        View table = App.shown(main).getView();
        assertTrue(App.shown(main) instanceof OnlineDraftTournamentFragment);
        assertEquals(1, AppComponents.getOnlineDraftHelper().getResults().size());
        assertEquals(1, AppComponents.getStats().getOnlineDraft().getTotalGames());
        String[] rounds = {"ROUND OF 16", "QUARTERFINAL", "SEMIFINAL", "FINAL"};
        for (int i = 0; i < 4; i++) {
            OnlineDraftTournamentResultCell cell = table.findViewById(new int[]{R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4}[i]);
            assertEquals(rounds[i], cell.getStageName().getText().toString());
            assertEquals(i == 0 ? ours + "-" + theirs : "-", cell.getScoreLeft().getText() + "-" + cell.getScoreRight().getText());
        }
        boolean lost = ours < theirs;
        assertEquals(lost ? "TRY AGAIN" : "NEXT GAME", ((TextView) table.findViewById(R.id.playButtonLabel)).getText().toString());
        // It starts the next match against the AI: the draft opens at its first turn.
        App.tap(table.findViewById(R.id.playButton));
        assertTrue(App.shown(main) instanceof OnlineDraftFragment);
        assertEquals(0, match.getTurnCount());
        assertEquals(lost ? 0 : 1, AppComponents.getOnlineDraftHelper().getResults().size());
    }
}
