/*
 * Robolectric tests of the single player draft: filling a 23 pick squad, checking its rating and
 * chemistry, saving it, and then playing it through the knockout tournament and a full league
 * season. `draftFullSquad` is the entry point for every test: it picks the captain and then the
 * first row of each pick dialog. Animated screens run on the scheduler clock through `App.step`,
 * and match screens are also given real time in short sleeps. State shared across screens is read
 * from `MyApplication.simHelper`, `AppComponents.getSpdLeague` and the coins stored in
 * `PrefsStore`, checked before and after each payout.
 */
package com.synotor.pacybitsfut20;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSPDLeaguePostMatch;
import com.synotor.pacybitsfut20.customViews.dialogs.LeaguePreMatchView;
import com.synotor.pacybitsfut20.customViews.dialogs.LeagueUnlockedView;
import com.synotor.pacybitsfut20.customViews.dialogs.SpdLeagueCompletedView;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftFragment;
import com.synotor.pacybitsfut20.fragments.sim.SimFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueMatchFragment;
import com.synotor.pacybitsfut20.league.ClubRecord;
import com.synotor.pacybitsfut20.league.SpdLeague;
import com.synotor.pacybitsfut20.league.match.Match;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftFlowTest {

    @Test
    public void aFullDraftShowsTheBarsRatingAndChemistryInItsSummaryAndSavedEntry() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DraftFragment draft = draftFullSquad(main);
        // The rating is TeamRating's: the average of the eleven and the filled bench (cards 12-18)
        // plus the excess over it, the bench's at half; the chemistry, the 4-3-3 tables' over the eleven.
        List<Player> rated = draft.getSquadPlayers().subList(0, 18);
        double average = 0, excess = 0;
        // Dividing each rating by 18.0 keeps the average fractional instead of truncating it.
        for (Player p : rated) average += p.getRating() / 18.0;
        // With an average of 80, a starter rated 86 adds 6 and a bench card rated 86 adds 3; cards
        // below the average add nothing.
        for (int i = 0; i < 18; i++) excess += Math.max(0, rated.get(i).getRating() - average) * (i < 11 ? 1 : 0.5);
        // For example, an average of 80.4 and an excess of 27 give floor(80.4 + 1.5) = 81.
        int rating = (int) Math.floor(average + excess / 18);
        // Chemistry is computed from the drafted players and the draft's formation.
        int chemistry = MyApplication.Companion.getCoinsHelper().calculateSquadChemistry(new ArrayList<>(draft.getDraftedPlayers()), draft.getFormation());
        // Non-zero values rule out a pass where both the labels and the computed values are simply
        // empty or zero.
        assertTrue(rating > 0 && chemistry > 0);
        assertBar(rating, chemistry);

        App.tap(draft.getFinishButton());
        View summary = MainActivity.getDialogDraftSummary();
        assertEquals(String.valueOf(rating), text(summary, R.id.rating));
        assertEquals(String.valueOf(chemistry), text(summary, R.id.chemistry));

        // SAVE in the draft's menu: an empty name is refused, a named draft is listed with its total.
        App.tap(summary.findViewById(R.id.backButton));
        // Opens the options menu; the step lets its popup appear, and the popup's third child is
        // taken to be SAVE.
        shadowOf(main).clickMenuItem(R.id.options);
        App.step(500);
        App.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2));
        View prompt = AppComponents.getPromptSquadName();
        App.tap(prompt.findViewById(R.id.saveButton));
        // Saving with an empty name must leave the list of saved drafts empty.
        assertTrue(MyApplication.Companion.getSaveHelper().getSavedDrafts().isEmpty());
        ((EditText) prompt.findViewById(R.id.editText)).setText("My draft");
        App.tap(prompt.findViewById(R.id.saveButton));
        // Back to the main menu, whose page 2 holds the saved drafts button.
        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.savedDraftsButton));
        ListView list = main.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        // The list shows the saved name in upper case.
        assertEquals("MY DRAFT", text(row, R.id.name));
        // The row's figure is rating plus chemistry, so 81 and 95 show as 176.
        assertEquals(String.valueOf(rating + chemistry), text(row, R.id.rating));

        // The saved draft opens with the numbers the bar showed.
        tapIn(list, row);
        // Tapping the row opens the saved draft's own screen, whose bar must show the same
        // numbers.
        assertTrue(App.shown(main) instanceof SavedDraftFragment);
        assertBar(rating, chemistry);
    }

    @Test
    public void theKnockoutTournamentPaysEachMatchAndEndsAtTheFirstLossOrTheFinalThenANewDraftReachesTheLeague() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(draftFullSquad(main).getFinishButton());
        // The mode chooser's buttons shimmer endlessly: frames must take clock time, as on a phone.
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getTournamentButton());
        TournamentSimulator sim = MyApplication.simHelper;
        assertTrue(App.shown(main) instanceof SimFragment);
        // The bracket holds 16 teams, so winning takes four matches.
        assertEquals(16, sim.getTeams().size());
        // PLAY opens the user's next match, START runs it to full time, FINISH pays 900 a goal and 5,500 a win (2,500 a loss).
        int played = 0, wonTournaments = AppComponents.getStats().getSinglePlayerDraft().getRounds();
        // The user still has a match while they have more opponents than rounds played; the
        // assertion after the loop expects this to stop after the first loss or after the final.
        while (sim.getTeamsPlayedAgainst().size() > sim.getCurrentRound()) {
            // Lets screen transitions finish on the clock before PLAY is looked up.
            App.step(3000);
            App.tap(main.findViewById(R.id.playButton));
            View game = App.shown(main).getView();
            App.step(3000);
            // The button's width is used only in the failure message.
            int width = game.findViewById(R.id.finishButton).getWidth();
            App.tap(game.findViewById(R.id.finishButton));
            // Polls for up to 60 s of real time, sleeping 20 ms and advancing the clock 20 ms each
            // pass, until the button's label turns from START to FINISH.
            for (long end = System.currentTimeMillis() + 60_000; !"FINISH".contentEquals(((TextView) game.findViewById(R.id.finishButtonText)).getText()) && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                App.step(20);
            }
            assertEquals("START taken at width " + width, "FINISH", text(game, R.id.finishButtonText));
            App.step(1000);
            int scored = Integer.parseInt(text(game, R.id.scoreLeft)), conceded = Integer.parseInt(text(game, R.id.scoreRight));
            // `myWins` is indexed by the matches played so far, and the score shown must agree
            // with it.
            boolean won = sim.myWins.get(played);
            assertEquals(won, scored > conceded);
            int coins = PrefsStore.getInt(PrefKey.coins);
            App.tap(game.findViewById(R.id.finishButton));
            // A 3-1 win pays 900 × 3 + 5500 = 8200, and a 1-2 loss pays 900 + 2500 = 3400.
            assertEquals(coins + 900 * scored + (won ? 5500 : 2500), PrefsStore.getInt(PrefKey.coins));
            App.step(3000);
            // Dismisses the match coins dialog so that the sim screen is shown again.
            App.tap(MainActivity.getDialogMatchCoins().findViewById(R.id.dialog));
            App.step(1000);
            // Each played match moves the current round on by exactly one.
            assertEquals(++played, sim.getCurrentRound());
            assertTrue(App.shown(main) instanceof SimFragment);
        }
        // A first loss at index 1 gives 2 played matches; with no loss, all 4 are played.
        assertEquals(sim.myWins.contains(false) ? sim.myWins.indexOf(false) + 1 : 4, played);
        // A won final counts a won tournament; after the last match PLAY opens none, it moves the bracket on.
        assertEquals(wonTournaments + (played == 4 && sim.myWins.get(3) ? 1 : 0), AppComponents.getStats().getSinglePlayerDraft().getRounds());
        // Once the user is out or has played the final, each PLAY only moves the bracket on until
        // round 4, and the sim screen stays shown.
        while (sim.getCurrentRound() < 4) {
            App.step(3000);
            App.tap(main.findViewById(R.id.playButton));
            assertTrue(App.shown(main) instanceof SimFragment);
        }
        // At the end EXIT asks nothing: the draft offers RESTART, which starts a new one.
        App.step(3000);
        App.tap(main.findViewById(R.id.exitButton));
        DraftFragment draft = (DraftFragment) App.shown(main);
        assertEquals("RESTART", draft.getFinishButtonText().getText().toString());
        App.tap(draft.getFinishButton());
        // RESTART clears every pick.
        assertEquals(0, draft.getPickCount());

        // A second draft of the session: its summary offers SIM again, which leads to the league with the new squad.
        ShadowChoreographer.setPaused(false);
        App.back(main);
        draft = draftFullSquad(main);
        App.tap(draft.getFinishButton());
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getLeagueButton());
        App.step(1000);
        assertTrue(App.shown(main) instanceof SpdLeagueFragment);
        // The league's starting eleven must be the new draft's players, not the first draft's.
        assertEquals(draft.getDraftedPlayers(), AppComponents.getSpdLeague().getMyTeam().getStarting11());
    }

    @Test
    public void theDraftLeaguePlaysItsSeasonWithTheDraftedSquadToItsRewards() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DraftFragment draft = draftFullSquad(main);
        App.tap(draft.getFinishButton());
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getLeagueButton());
        App.step(1000);
        SpdLeague league = AppComponents.getSpdLeague();
        ClubRecord mine = league.getMyTeam();
        SpdLeagueFragment table = (SpdLeagueFragment) App.shown(main);
        assertEquals(draft.getDraftedPlayers(), mine.getStarting11());
        // The table lists one row for each club in the league.
        assertEquals(league.getTeams().size(), table.getTableListView().getAdapter().getCount());
        assertEquals("MATCH DAY 1", table.getMatchesHeader().getText().toString());

        int[] score = playMatchDay(main, table);
        table = (SpdLeagueFragment) App.shown(main);
        assertEquals("MATCH DAY 2", table.getMatchesHeader().getText().toString());
        // Every club played the day's match; the user's club has the score's points and goals.
        for (ClubRecord club : league.getTeams()) assertEquals(1, club.getGamesPlayed());
        // A win gives 3 points, a draw 1 and a loss 0.
        assertEquals(score[0] > score[1] ? 3 : score[0] == score[1] ? 1 : 0, mine.getPoints());
        assertEquals(score[0], mine.getGoalsFor());
        assertEquals(score[1], mine.getGoalsAgainst());

        // The days up to the last are settled by the league's own sim; the last, played, ends the season.
        int last = league.getTotalMatchDays();
        // Days 2 up to last − 1 are settled by the league's simulator and the match day is
        // advanced after each, so that only the last day is played on screen.
        for (int day = 2; day < last; day++) {
            for (Match fixture : league.getSchedule().get(day)) league.getSimHelper().simulateMatch(fixture);
            league.setMatchDay(day + 1);
        }
        // Refreshes the table so that its header shows the last match day.
        table.refreshContent();
        assertEquals("MATCH DAY " + last, table.getMatchesHeader().getText().toString());
        // Coins and level are read before the final day so that every payout can be added on top
        // of them.
        int coins = PrefsStore.getInt(PrefKey.coins), level = MainActivity.accessor.getTopBar().getLevel().getCurrentLevel();
        playMatchDay(main, table);
        table = (SpdLeagueFragment) App.shown(main);
        for (ClubRecord club : league.getTeams()) assertEquals(last, club.getGamesPlayed());
        // After the season the team list must be ordered by points, highest first.
        for (int i = 1; i < league.getTeams().size(); i++) assertTrue(league.getTeams().get(i - 1).getPoints() >= league.getTeams().get(i).getPoints());
        // The season pays the league's bundle for the final place on top of the match's pay (and any level-up's).
        int rank = mine.getRank();
        DialogSPDLeaguePostMatch post = DialogSPDLeaguePostMatch.Companion.getInstance();
        // Expected coins are the starting coins, plus the league's coin rewards for the final
        // rank, plus the post-match dialog's coin total and the coin items in its rewards.
        int paid = coins + coinsIn(MyApplication.Companion.getTournamentHelper().getRewards(league.getCurrentLeagueType().getId(), rank)) + post.getTotalCoinsValue() + coinsIn(post.getRewards());
        // Each level gained during the final day adds 500 coins.
        for (int l = level + 1; l <= MainActivity.accessor.getTopBar().getLevel().getCurrentLevel(); l++) paid += 500;
        assertEquals(paid, PrefsStore.getInt(PrefKey.coins));
        SpdLeagueCompletedView completed = SpdLeagueCompletedView.Companion.getInstance();
        assertTrue(completed.isShown() && table.getStartNewSeasonButton().isShown());
        // Ranks 1 to 3 show empty place text, while rank 5 shows "5TH PLACE".
        assertEquals(rank <= 3 ? "" : rank + "TH PLACE", completed.getPlaceTextView().getText().toString());
        assertEquals(String.valueOf(mine.getPoints()), completed.getTotalPoints().getText().toString());
        // The National League (10 clubs) promotes its top 7: closing the view shows the Continental League unlocked.
        assertEquals("National League", league.getCurrentLeagueType().getName());
        // The second league counts as completed only for a rank of 7 or better.
        assertEquals(rank <= 7, league.getSynotorLeagues().get(1).isCompleted());
        App.step(3000);
        // The completed view is tapped twice, with pauses between, before the unlocked view can
        // show.
        App.tap(completed.getDialog());
        App.step(2000);
        App.tap(completed.getDialog());
        App.step(2000);
        assertEquals(rank <= 7, LeagueUnlockedView.Companion.getInstance().isShown());
    }

    /** PLAY, the match on its clock to full time (each decision it offers takes its first choice), then back to the league: the user's goals for and against. */
    private static int[] playMatchDay(MainActivity main, SpdLeagueFragment table) throws Exception {
        // Lets the table settle before PLAY is tapped.
        App.step(500);
        App.tap(table.getPlayButton());
        App.step(3000);
        SpdLeagueMatchFragment match = (SpdLeagueMatchFragment) App.shown(main);
        App.tap(LeaguePreMatchView.Companion.getInstance().getDialog());
        TextView minute = main.findViewById(R.id.minuteTextView);
        // Caps the match loop at 240 s of real time; each pass advances the clock by 300 ms.
        long end = System.currentTimeMillis() + 240_000;
        while (!"FT".contentEquals(minute.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            App.step(300);
            // Scans every child of the root layout and, on any shown view whose class name starts
            // with "Match", taps whichever first-choice control it holds.
            for (int i = 0; i < main.getRootLayout().getChildCount(); i++) {
                View dialog = main.getRootLayout().getChildAt(i);
                for (int id : new int[]{R.id.noSubCard, R.id.blueButton, R.id.blueTarget1}) {
                    if (dialog.isShown() && dialog.findViewById(id) != null && dialog.getClass().getSimpleName().startsWith("Match")) App.tap(dialog.findViewById(id));
                }
            }
        }
        assertEquals("FT", minute.getText().toString());
        boolean home = AppComponents.getSpdLeague().getMatchHelper().getHomeTeam().isUser();
        // Reorders the score as goals for, then goals against, from the user's side whether they
        // are home or away.
        int[] score = home ? new int[]{match.getHomeScore(), match.getAwayScore()} : new int[]{match.getAwayScore(), match.getHomeScore()};
        // Gives the post-match dialog time to appear before it is tapped away.
        App.step(15000);
        App.tap(DialogSPDLeaguePostMatch.Companion.getInstance().getDialog());
        App.step(2000);
        // EXIT leaves the match screen for the league table.
        App.tap(main.findViewById(R.id.exitButton));
        App.step(3000);
        return score;
    }

    private static int coinsIn(List<RewardItem> rewards) {
        int coins = 0;
        // Adds up the amounts of coin-type items only; an empty list gives 0.
        for (RewardItem item : rewards) if (item.getType() == RewardItem.RewardType.coins) coins += item.getAmount();
        return coins;
    }

    /** From the main menu's ENTER DRAFT, the captain and then one player per empty slot, each the pick dialog's first row. */
    private static DraftFragment draftFullSquad(MainActivity main) {
        App.tap(main.findViewById(R.id.enterDraftButton));
        DraftFragment draft = (DraftFragment) App.shown(main);
        // A full squad takes 23 picks, and each pass taps the first card that holds no player.
        while (draft.getPickCount() < 23) {
            int picks = draft.getPickCount();
            for (CardSmall card : draft.getCards()) {
                if (card.getPlayer().isEmpty()) {
                    App.tap(card);
                    break;
                }
            }
            // Only the first pick (0 picks made so far) is titled as the captain's.
            assertEquals(picks == 0 ? "CHOOSE CAPTAIN" : "CHOOSE PLAYER", MainActivity.getDialogChoosePlayer().getTitle().getText().toString());
            App.tap(MainActivity.getDialogChoosePlayer().getRows().get(0));
            // Each tap on the dialog's first row must add exactly one pick.
            assertEquals(picks + 1, draft.getPickCount());
        }
        return draft;
    }

    private static void assertBar(int rating, int chemistry) {
        // The bar's first two children are taken to be the rating and chemistry labels.
        ViewGroup bar = MainActivity.getRatingChemistryBar();
        assertEquals("RATING " + rating, ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("CHEMISTRY " + chemistry, ((TextView) bar.getChildAt(1)).getText().toString());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }


    /** A finger's press and lift on a list's row. */
    private static void tapIn(ListView list, View row) {
        // Both events share one timestamp and the row's centre; the row's left and top are in the
        // list's coordinates, which is where the list expects the touch.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
            // The events are sent to the list itself so that its own handling turns the press and
            // lift into a row click.
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the looper so that the click's results are in place before the caller checks them.
        App.idle();
    }
}
