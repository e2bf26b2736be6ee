package com.synotor.pacybitsfut20;

import android.widget.TextView;

import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainMenuWithNoCoinsAndTheSixDefaultCards() throws Exception {
        MainActivity main = (MainActivity) App.start();

        assertTrue(App.shown(main) instanceof MainMenuFragment);
        assertEquals("ENTER DRAFT", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.enterDraftButton)).getChildAt(1)).getText().toString());
        // A fresh install: no coins yet, and the six default cards always count as owned.
        assertEquals("0", ((TextView) main.findViewById(R.id.coins).findViewById(R.id.value)).getText().toString());
        assertEquals("6 CARDS", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.cards)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aSecondStartInANewProcessFindsThePlayersTheFirstCopied() throws Exception {
        App.start();
        int players = PlayerCache.getPlayers().size();
        // A new process: no Realm store is open and the player cache is unfilled; files and preferences stay.
        Field stores = Realm.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        for (Field field : PlayerCache.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Boolean) field.set(null, false);
            else if (value instanceof Collection || value instanceof Map) field.set(null, value.getClass().getDeclaredConstructor().newInstance());
        }

        MainActivity main = (MainActivity) App.start();

        assertTrue(App.shown(main) instanceof MainMenuFragment);
        assertEquals(players, PlayerCache.getPlayers().size());
    }
}
