package com.synotor.pacybitsfut20;

import android.os.Looper;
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
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftFragment;
import com.synotor.pacybitsfut20.fragments.sim.SimFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueMatchFragment;
import com.synotor.pacybitsfut20.league.ClubRecord;
import com.synotor.pacybitsfut20.league.SpdLeague;
import com.synotor.pacybitsfut20.realm.Player;

import java.time.Duration;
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
        for (Player p : rated) average += p.getRating() / 18.0;
        for (int i = 0; i < 18; i++) excess += Math.max(0, rated.get(i).getRating() - average) * (i < 11 ? 1 : 0.5);
        int rating = (int) Math.floor(average + excess / 18);
        int chemistry = MyApplication.Companion.getCoinsHelper().calculateSquadChemistry(new ArrayList<>(draft.getDraftedPlayers()), draft.getFormation());
        assertTrue(rating > 0 && chemistry > 0);
        assertBar(rating, chemistry);

        App.tap(draft.getFinishButton());
        View summary = MainActivity.getDialogDraftSummary();
        assertEquals(String.valueOf(rating), text(summary, R.id.rating));
        assertEquals(String.valueOf(chemistry), text(summary, R.id.chemistry));

        // SAVE in the draft's menu: an empty name is refused, a named draft is listed with its total.
        App.tap(summary.findViewById(R.id.backButton));
        shadowOf(main).clickMenuItem(R.id.options);
        step(500);
        App.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2));
        View prompt = AppComponents.getPromptSquadName();
        App.tap(prompt.findViewById(R.id.saveButton));
        assertTrue(MyApplication.Companion.getSaveHelper().getSavedDrafts().isEmpty());
        ((EditText) prompt.findViewById(R.id.editText)).setText("My draft");
        App.tap(prompt.findViewById(R.id.saveButton));
        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.savedDraftsButton));
        ListView list = main.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        assertEquals("MY DRAFT", text(row, R.id.name));
        assertEquals(String.valueOf(rating + chemistry), text(row, R.id.rating));

        // The saved draft opens with the numbers the bar showed.
        tapIn(list, row);
        assertTrue(App.shown(main) instanceof SavedDraftFragment);
        assertBar(rating, chemistry);
    }

    @Test
    public void theSummaryOpensTheKnockoutTournamentOfSixteenClubs() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(draftFullSquad(main).getFinishButton());
        // The mode chooser's buttons shimmer endlessly: frames must take clock time, as on a phone.
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getTournamentButton());
        assertTrue(App.shown(main) instanceof SimFragment);
        assertEquals(16, MyApplication.simHelper.getTeams().size());
    }

    @Test
    public void theDraftLeaguePlaysAMatchDayWithTheDraftedSquad() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DraftFragment draft = draftFullSquad(main);
        App.tap(draft.getFinishButton());
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getLeagueButton());
        step(1000);
        SpdLeague league = AppComponents.getSpdLeague();
        ClubRecord mine = league.getMyTeam();
        SpdLeagueFragment table = (SpdLeagueFragment) App.shown(main);
        assertEquals(draft.getDraftedPlayers(), mine.getStarting11());
        assertEquals(league.getTeams().size(), table.getTableListView().getAdapter().getCount());
        assertEquals("MATCH DAY 1", table.getMatchesHeader().getText().toString());

        step(500);
        App.tap(table.getPlayButton());
        step(3000);
        SpdLeagueMatchFragment match = (SpdLeagueMatchFragment) App.shown(main);
        App.tap(LeaguePreMatchView.Companion.getInstance().getDialog());
        // The match runs on its clock to full time; each decision it offers takes its first choice.
        TextView minute = main.findViewById(R.id.minuteTextView);
        long end = System.currentTimeMillis() + 240_000;
        while (!"FT".contentEquals(minute.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            step(300);
            for (int i = 0; i < main.getRootLayout().getChildCount(); i++) {
                View dialog = main.getRootLayout().getChildAt(i);
                for (int id : new int[]{R.id.noSubCard, R.id.blueButton, R.id.blueTarget1}) {
                    if (dialog.isShown() && dialog.findViewById(id) != null && dialog.getClass().getSimpleName().startsWith("Match")) App.tap(dialog.findViewById(id));
                }
            }
        }
        assertEquals("FT", minute.getText().toString());
        boolean home = league.getMatchHelper().getHomeTeam() == mine;
        int scored = home ? match.getHomeScore() : match.getAwayScore(), conceded = home ? match.getAwayScore() : match.getHomeScore();

        step(15000);
        App.tap(DialogSPDLeaguePostMatch.Companion.getInstance().getDialog());
        step(2000);
        App.tap(main.findViewById(R.id.exitButton));
        step(3000);
        table = (SpdLeagueFragment) App.shown(main);
        assertEquals("MATCH DAY 2", table.getMatchesHeader().getText().toString());
        // Every club played the day's match; the user's club has the score's points and goals.
        for (ClubRecord club : league.getTeams()) assertEquals(1, club.getGamesPlayed());
        assertEquals(scored > conceded ? 3 : scored == conceded ? 1 : 0, mine.getPoints());
        assertEquals(scored, mine.getGoalsFor());
        assertEquals(conceded, mine.getGoalsAgainst());
    }

    /** From the main menu's ENTER DRAFT, the captain and then one player per empty slot, each the pick dialog's first row. */
    private static DraftFragment draftFullSquad(MainActivity main) {
        App.tap(main.findViewById(R.id.enterDraftButton));
        DraftFragment draft = (DraftFragment) App.shown(main);
        while (draft.getPickCount() < 23) {
            int picks = draft.getPickCount();
            for (CardSmall card : draft.getCards()) {
                if (card.getPlayer().isEmpty()) {
                    App.tap(card);
                    break;
                }
            }
            assertEquals(picks == 0 ? "CHOOSE CAPTAIN" : "CHOOSE PLAYER", MainActivity.getDialogChoosePlayer().getTitle().getText().toString());
            App.tap(MainActivity.getDialogChoosePlayer().getRows().get(0));
            assertEquals(picks + 1, draft.getPickCount());
        }
        return draft;
    }

    private static void assertBar(int rating, int chemistry) {
        ViewGroup bar = MainActivity.getRatingChemistryBar();
        assertEquals("RATING " + rating, ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("CHEMISTRY " + chemistry, ((TextView) bar.getChildAt(1)).getText().toString());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clock time in frame-sized steps, so that animations and the layouts they wait for run as on a phone. */
    private static void step(long millis) {
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A finger's press and lift on a list's row. */
    private static void tapIn(ListView list, View row) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        App.idle();
    }
}
