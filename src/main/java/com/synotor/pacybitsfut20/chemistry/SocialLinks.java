/*
 * Opens the app's social pages, store listings and help pages by starting ACTION_VIEW intents on
 * MainActivity's context. openLink maps each SocialLink value to a target. Instagram, Twitter and
 * Facebook go through helpers that prefer the installed app and otherwise use a web URL, and every
 * other value goes to openUrl. openUrl, openInstagram and openTwitter catch a missing handler and
 * log it or show a toast.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLinks {

    /**
     * Names a destination for openLink; each constant has its own case there.
     */
    public enum SocialLink {

        instagram,
        twitter,
        facebook,
        rateUs,
        contactUs,
        ourTeam,
        privacyPolicy,
        termsOfService,
        updatePlayServices,
        updatePlayGames,
        playGamesSettings,
        playGamesPrivacySettings,
        playGamesCache,
        cantReceiveNotifications,
        vpn;

    }

    private final void openFacebook(String url) {
        Uri uri = Uri.parse(url);
        try {
            if (MainActivity.Companion.getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Tries the Instagram app first by pinning the intent to its package.
     * ActivityNotFoundException means no matching activity, so a web URL is opened without a
     * package. A second failure is only logged.
     */
    private final void openInstagram() {
        try {
            MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/U/samplestudio")).setPackage("com.instagram.android"));
        } catch (ActivityNotFoundException e) {
            try {
                MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/samplestudio")));
            } catch (ActivityNotFoundException e2) {
                Log.i(FutData.INSTANCE.getTag(), "error: " + e2.getMessage());
            }
        }
    }

    private final void openTwitter() {
        try {
            MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=samplestudio")));
        } catch (Exception e) {
            try {
                MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/samplestudio")));
            } catch (Exception e2) {
                MainActivity.Companion.showToast("There was an error opening Twitter. Please use your web browser.", Toast.LENGTH_LONG);
            }
        }
    }

    public final void openLink(SocialLink type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        switch (type) {
            case instagram:
                openInstagram();
                return;
            case twitter:
                openTwitter();
                return;
            case facebook:
                openFacebook("https://www.facebook.com/samplestudio");
                return;
            case rateUs:
                // Builds the store link from this app's own package name, so it points at
                // whichever package is running.
                openUrl("market://details?id=" + MainActivity.Companion.getContext().getPackageName());
                return;
            case contactUs:
                openUrl("http://studio.example/faq");
                return;
            case ourTeam:
                openUrl("http://studio.example/our-team");
                return;
            case privacyPolicy:
                openUrl("http://studio.example/privacy-policy");
                return;
            case termsOfService:
                openUrl("http://studio.example/terms-of-service");
                return;
            case updatePlayServices:
                openUrl("market://details?id=com.google.android.gms");
                return;
            case updatePlayGames:
                openUrl("market://details?id=com.google.android.play.games");
                return;
            case playGamesSettings:
                openUrl("https://studio.example/google-play-games");
                return;
            case playGamesPrivacySettings:
                // The device's default language code is passed as the hl parameter; for example, a
                // device set to German yields hl=de.
                Locale locale = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                openUrl("https://support.google.com/googleplay/answer/3129346?hl=" + locale.getLanguage());
                return;
            case playGamesCache:
                openUrl("https://www.studio.example/play-games-troubleshooting");
                return;
            case cantReceiveNotifications:
                openUrl("https://studio.example/multiplayer-notifications");
                return;
            case vpn:
                // Opens a store search for VPN apps rather than a specific listing.
                openUrl("market://search?q=vpn&c=apps");
                return;
            default:
                return;
        }
    }

    public final void openUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        try {
            MainActivity.Companion.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.i(FutData.INSTANCE.getTag(), "error: " + e.getMessage());
        }
    }
}
