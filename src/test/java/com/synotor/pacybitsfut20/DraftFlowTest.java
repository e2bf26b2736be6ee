package com.synotor.pacybitsfut20;

import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.sim.SimFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DraftFlowTest {

    @Test
    public void aFullDraftShowsItsRatingAndChemistryInTheSummary() throws Exception {
        MainActivity main = (MainActivity) App.start();
        DraftFragment draft = draftFullSquad(main);
        App.tap(draft.getFinishButton());
        View summary = MainActivity.getDialogDraftSummary();
        assertEquals(String.valueOf(draft.getScoreA()), ((TextView) summary.findViewById(R.id.rating)).getText().toString());
        assertEquals(String.valueOf(draft.getScoreB()), ((TextView) summary.findViewById(R.id.chemistry)).getText().toString());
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
    public void theSummaryOpensTheDraftLeagueTable() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(draftFullSquad(main).getFinishButton());
        // The mode chooser's buttons shimmer endlessly: frames must take clock time, as on a phone.
        ShadowChoreographer.setPaused(true);
        App.tap(MainActivity.getDialogDraftSummary().findViewById(R.id.simButton));
        App.tap(AppComponents.getDialogSpdChooseMode().getLeagueButton());
        SpdLeagueFragment league = (SpdLeagueFragment) App.shown(main);
        assertEquals(AppComponents.getSpdLeague().getTeams().size(), league.getTableListView().getAdapter().getCount());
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
}
