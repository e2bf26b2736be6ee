/*
 * Each test starts the app, turns the main menu's view pager to the page holding one entry, taps
 * that entry and checks the screen that opens against data read from the app's helpers. The checks
 * cover SBC group challenge counts, formation positions, the versus AI division and first
 * condition, and the first weekly and daily objectives. Every test goes through the tap helper,
 * and all but the daily test end with App.backToMenu, while the daily test closes its dialog by
 * tapping the background.
 */
package com.synotor.pacybitsfut20;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesView;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVSAIRequirements;
import com.synotor.pacybitsfut20.fragments.WeeklyObjectivesFragment;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcCategoriesFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsAIFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main menu's SBC, squad builder, versus AI and objectives entries open their screens; back returns to the menu. */
@RunWith(RobolectricTestRunner.class)
public class ObjectivesAndSbcScreensTest {

    /** Starts the app, shows the pager page holding the entry and taps the entry. */
    private static MainActivity tap(int pager, int page, int button) throws Exception {
        MainActivity main = (MainActivity) App.start();
        // A pager id of 0 skips the page change, which the versus AI test uses because its button
        // needs no page. Passing false jumps without a smooth scroll, so the page is in place
        // before the tap.
        if (pager != 0) ((ViewPager) main.findViewById(pager)).setCurrentItem(page, false);
        App.tap(main.findViewById(button));
        return main;
    }

    @Test
    public void sbcOpensTheCategoriesEachWithItsOwnChallengeCount() throws Exception {
        MainActivity main = tap(R.id.sbcViewPager, 0, R.id.sbcButton);
        assertTrue(App.shown(main) instanceof SbcCategoriesFragment);
        // Tile i is checked against group i of sbcHelper, so this order must follow the helper's
        // group order; for example, leagues is compared with group 2.
        int[] tiles = {R.id.synotor, R.id.special, R.id.leagues, R.id.hybrids};
        for (int i = 0; i < tiles.length; i++) {
            // A fresh start has no completed challenges, so each tile reads "0/" followed by its
            // group's total.
            assertEquals("0/" + MyApplication.sbcHelper.getGroups().get(i).getTotalChallengeCount() + " COMPLETED",
                    ((TextView) main.findViewById(tiles[i]).findViewById(R.id.completed)).getText().toString());
        }
        App.backToMenu(main);
    }

    @Test
    public void squadBuilderOpensTheFormationsField() throws Exception {
        MainActivity main = tap(R.id.sbcViewPager, 1, R.id.squadBuilderButton);
        SquadBuilderFragment screen = (SquadBuilderFragment) App.shown(main);
        List<String> positions = new ArrayList<>();
        // Position labels are collected in slot order, so the comparison below also checks their
        // order, not only the set of labels.
        for (CardWithPosition slot : screen.getCardsWithPoss()) positions.add(slot.getPos().getPosition().getText().toString());
        // The expected list is the formations entry keyed by the screen's current formation.
        assertEquals(MyApplication.Companion.getCoinsHelper().getFormations().get(screen.getFormation()), positions);
        App.backToMenu(main);
    }

    @Test
    public void versusAiOpensTheSeasonAndAFreshInstallIsAskedForMoreCards() throws Exception {
        MainActivity main = tap(0, 0, R.id.versusAIButton);
        assertTrue(App.shown(main) instanceof VsAIFragment);
        // The division label is built as "DIVISION " plus the helper's division number.
        assertEquals("DIVISION " + AppComponents.getVsAiHelper().getDivision(),
                ((TextView) main.findViewById(R.id.division)).getText().toString());
        App.tap(main.findViewById(R.id.playButton));
        DialogVSAIRequirements requirements = DialogVSAIRequirements.Companion.getInstance();
        // Index 4 of the condition layout is expected to hold the first condition's title in upper
        // case; a reordered layout would break this cast or check.
        assertEquals(AppComponents.getVsAiHelper().getConditions().get(0).getTitle().toUpperCase(),
                ((TextView) requirements.getCondition().getChildAt(4)).getText().toString());
        // A fresh install owns its six default cards, fewer than the 100 an automatic squad needs.
        App.tap(requirements.getAutoBuildButton());
        assertEquals("NOT ENOUGH CARDS", MainActivity.promptView.getTitle().getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void weeklyOpensTheObjectivesList() throws Exception {
        MainActivity main = tap(R.id.objectivesViewPager, 0, R.id.weeklyButton);
        assertTrue(App.shown(main) instanceof WeeklyObjectivesFragment);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Child 0 is the first row laid out, matched to objective 0.
        assertEquals(AppComponents.woHelper.getObjectives().get(0).getName(),
                ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void dailyShowsTheDailyObjectivesDialogAndItsBackgroundClosesIt() throws Exception {
        MainActivity main = tap(R.id.objectivesViewPager, 1, R.id.dailyButton);
        DailyObjectivesView dialog = AppComponents.dialogDailyObjectives;
        assertTrue(dialog.isShown());
        // Tab 0 shows the first daily objective's description in upper case.
        assertEquals(AppComponents.dataHelper.getThreeObjectives().get(0).getDescriptionText().toUpperCase(),
                dialog.getTabDescriptions().get(0).getText().toString());
        App.tap(dialog.getBackground());
        // A background tap detaches the dialog's view from its parent instead of only hiding it.
        assertNull(dialog.getParent());
        assertTrue(App.shown(main) instanceof MainMenuFragment);
    }
}
