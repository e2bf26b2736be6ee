package com.synotor.pacybitsfut20;

import android.widget.TextView;

import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A second start of the app in a new process (its own JVM: the first start must be a fresh install's). */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {

    @Test
    public void aSecondStartInANewProcessFindsThePlayersTheFirstCopiedAndCountsEachOwnedCardOnce() throws Exception {
        App.start();
        int players = PlayerCache.getPlayers().size();
        // The UCL cards owned too: each of their ids names one card of the two player files.
        List<Player> ucl = new ArrayList<>();
        for (Player player : PlayerCache.getPlayers()) if (player.isUclStandard()) ucl.add(player);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(ucl, OwnedPlayers.AddSource.pack);
        int owned = PlayerCache.getOwnedPlayers().size();
        assertEquals(6 + ucl.size(), owned);
        App.newProcess();

        MainActivity main = (MainActivity) App.start();

        assertTrue(App.shown(main) instanceof MainMenuFragment);
        assertEquals(players, PlayerCache.getPlayers().size());
        assertEquals(owned + " CARDS", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.cards)).getChildAt(0)).getText().toString());
        // A crash flag (as the crash handler writes it) ends the vs match in play at the next start, which clears
        // it: a match in play at a later start is kept.
        PrefsStore.putValue(true, PrefKey.appCrashed);
        PrefsStore.putValue(false, PrefKey.vsMatchFinished);
        App.newProcess();
        App.start();
        assertTrue(PrefsStore.getBoolean(PrefKey.vsMatchFinished));
        PrefsStore.putValue(false, PrefKey.vsMatchFinished);
        App.newProcess();
        App.start();
        assertFalse(PrefsStore.getBoolean(PrefKey.vsMatchFinished));
    }
}
