package com.synotor.pacybitsfut20;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import com.synotor.pacybitsfut20.fragments.AboutFragment;
import com.synotor.pacybitsfut20.fragments.RestoreFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Restore, under about on the main menu's right page (a class of its own: Play services' sign-in store lives as long as the process). */
@RunWith(RobolectricTestRunner.class)
public class RestoreScreenTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void restoreOpensFromAboutOnceSignedInToPlayGames() throws Exception {
        // The phone's Google account has signed in to the app before; Play Games is not connected.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.aboutButton));
        View restore = main.findViewById(R.id.restore);
        App.tap(restore); // the first time, the restore tutorial: skipped
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(restore); // not signed in: the alert offers to sign in
        assertEquals("NOT SIGNED IN", MainActivity.alertView.getTitle().getText().toString());
        App.tap(MainActivity.alertView.getNeutralButton());
        // Google's sign-in screen, started by the app, hands the account back.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        App.idle();

        App.tap(restore);

        assertTrue(App.shown(main) instanceof RestoreFragment);
        // No cloud save yet: the screen shows the current club.
        assertEquals(AppState.getClubName(), text(main, R.id.name));
        App.back(main);
        assertTrue(App.shown(main) instanceof AboutFragment);
        App.backToMenu(main);
    }

    @Test
    public void theRestoreButtonBlocksASaveWithNoMoreCardsThanTheAccountThoughItHasMoreXp() throws Exception {
        // Another phone saved to Play Games a club with as many cards as a fresh install (its six default ones)
        // and 5,000 xp: the slot keeps the cards in level and the xp in tokens.
        SnapshotsClient cloud = Games.getSnapshotsClient(RuntimeEnvironment.getApplication(),
                GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google")));
        Snapshot save = cloud.open("synotor19save", true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).getResult().getData();
        save.getSnapshotContents().writeBytes(
                "{\"badgeName\":\"synotor_fc_logo_large\",\"clubName\":\"SAVED FC\",\"level\":6,\"tokens\":5000}".getBytes(StandardCharsets.UTF_8));
        cloud.commitAndClose(save, new SnapshotMetadataChange.Builder().build());
        MainActivity main = App.startSignedIn(2);
        assertEquals(6, PlayerCache.getOwnedPlayers().size());
        assertTrue(MainActivity.topBar.getLevel().getXp() < 5000);
        // Restore goes ahead only for a save with more cards and more xp than the account.
        App.tap(main.findViewById(R.id.aboutButton));
        App.tap(main.findViewById(R.id.restore));
        assertEquals("SAVED FC", text(main, R.id.name));

        App.tap(main.findViewById(R.id.restoreButton));

        assertEquals("RESTORE BLOCKED", MainActivity.promptView.getTitle().getText().toString());
    }
}
