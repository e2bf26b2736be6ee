package com.synotor.pacybitsfut20;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

import com.synotor.pacybitsfut20.fragments.AboutFragment;
import com.synotor.pacybitsfut20.fragments.RestoreFragment;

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
}
