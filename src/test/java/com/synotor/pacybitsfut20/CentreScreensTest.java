/*
 * Robolectric tests that tap main menu buttons leading to centre screens (draft, pack opener,
 * store, latest players) and check each opened fragment against the app's helpers. Each test
 * starts the app, taps one button, casts the shown fragment, asserts, and returns to the menu with
 * `backToMenu`.
 */
package com.synotor.pacybitsfut20;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.LatestPlayersFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CentreScreensTest {

    @Test
    public void enterDraftOpensTheDraftWithTheDbcPoints() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.enterDraftButton));
        DraftFragment draft = (DraftFragment) App.shown(main);
        // The header of the draft's DBC conditions reads the helper's point total followed by "
        // POINTS".
        assertEquals(MyApplication.dbcHelper.getDbcData().getPoints() + " POINTS", draft.getDbcConditions().getHeader().getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void openPacksOpensTheFreePackAndBackReturnsOnceItIsOpened() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.openPacksButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        // The opener starts on the pack stored under the key "free" in the packs helper.
        assertEquals(MyApplication.packsHelper.getAllPacks().get("free").getName(), opener.currentPackName());
        App.tap(main.findViewById(R.id.openButton));
        assertTrue(opener.getOpenedPlayers().size() > 0);
        // The cards container holds one child view for each player the pack dealt.
        assertEquals(opener.getOpenedPlayers().size(), ((ViewGroup) main.findViewById(R.id.cards)).getChildCount());
        App.backToMenu(main);
    }

    @Test
    public void storeOpensTheStoreListingThePacksOnSale() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        // The adapter's item count is the number of packs on sale plus the free tokens flag, which
        // adds its own cell.
        assertEquals(MyApplication.packsHelper.getBuyPacks().size() + store.getFreeTokensFlag(), store.getRecyclerViews().get(0).getAdapter().getItemCount());
        App.backToMenu(main);
    }

    @Test
    public void latestPlayersOpensTheGridOfIconMoments() throws Exception {
        MainActivity main = (MainActivity) App.start();
        // The screen's dot strips scroll endlessly: frames must take clock time, as on a phone.
        ShadowChoreographer.setPaused(true);
        App.tap(main.findViewById(R.id.latestPlayersButton));
        // Lets the latest players grid lay out its children before `getChildAt(0)` reads them.
        App.idle();
        RecyclerView grid = ((LatestPlayersFragment) App.shown(main)).getRecyclerView();
        // A collection this small gets the icon moments in place of the latest update.
        assertEquals(MyApplication.collectionsHelper.getPlayersByColor().get("icon_moments").get(0).getId(),
                ((CardSmall) grid.getChildAt(0).findViewById(R.id.card)).getPlayer().getId());
        App.backToMenu(main);
    }
}
