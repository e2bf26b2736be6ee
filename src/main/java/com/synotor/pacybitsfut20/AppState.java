/*
 * Holds process-wide app state in static fields: Firebase handles, UI and session flags, a queue
 * count, a selected mode number and a shared player filter. The getters and setters read and write
 * these fields directly. Profile strings are not cached here; each call reads PrefsStore again and
 * falls back to a fixed default. The Firebase getters throw until their public fields have been
 * assigned, so whatever sets those fields must run before the first call.
 */
package com.synotor.pacybitsfut20;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.utility.PlayerFilter;
import com.synotor.pacybitsfut20.utility.TrueTimeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AppState {

    /**
     * These three handles are public, have no setters and are assigned directly; their getters
     * below throw while they are still null.
     */
    public static FirebaseDatabase dbMultiplayer;
    public static FirebaseDatabase dbUsers;
    public static FirebaseAuth auth;
    private static boolean introShown;
    public static boolean settingsOpen;
    public static boolean adsEnabled;
    public static boolean soundEnabled;
    private static boolean pickingPlayer;
    private static boolean offlineMode;
    /**
     * The only flag that starts true; every other flag starts false until a setter or a direct
     * write changes it.
     */
    private static boolean tutorialEnabled = true;
    private static boolean notificationsEnabled;
    public static boolean multiplayerReady;
    private static boolean soundMuted;
    public static boolean inForeground;
    private static boolean adsReady;
    private static boolean dragging;
    /**
     * Zero means no mode has been chosen: getSelectedMode then substitutes the current timestamp,
     * while getSelectedModeRaw returns the bare zero.
     */
    public static int selectedModeRaw;
    public static int queueCount;
    /**
     * Picked once when the class loads and fixed for the rest of the process, so getRandomDelay
     * returns this same value on every call.
     */
    private static final int randomDelay = IntUtilsKt.randomInt(2000, 8000);
    /**
     * Built once and never replaced: getUserStats hands out this same instance, so changes made
     * through it are seen by every caller.
     */
    private static PlayerFilter userStats = new PlayerFilter(0, 0, 0, 0, 0, null, null, 127, null);

    /**
     * Example: with selectedModeRaw 0 it returns TrueTimeHelper's current timestamp, so two calls
     * can differ; with selectedModeRaw 5 it returns 5 every time.
     */
    public static int getSelectedMode() {
        if (selectedModeRaw == 0) {
            return TrueTimeHelper.INSTANCE.getCurrentTimestamp();
        }
        return selectedModeRaw;
    }

    /**
     * Setting 0 puts getSelectedMode back on its timestamp fallback.
     */
    public static void setSelectedModeRaw(int i) {
        selectedModeRaw = i;
    }

    public static boolean isIntroShown() {
        return introShown;
    }

    public static void setIntroShown(boolean z) {
        introShown = z;
    }

    /**
     * Ignores selectedModeRaw and always returns the current timestamp, the same value
     * getSelectedMode uses when no mode is set.
     */
    public static int getDefaultMode() {
        return TrueTimeHelper.INSTANCE.getCurrentTimestamp();
    }

    public static int getQueueCount() {
        return queueCount;
    }

    public static void setQueueCount(int i) {
        queueCount = i;
    }

    public static boolean isSettingsOpen() {
        return settingsOpen;
    }

    public static void setSettingsOpen(boolean z) {
        settingsOpen = z;
    }

    /**
     * Reads the preference on each call; only null falls back to the default, so a stored empty
     * string is returned as it is.
     */
    public static String getClubName() {
        String clubName = PrefsStore.instance.getJsonString(PrefKey.clubName);
        return clubName == null ? "EXAMPLE FC" : clubName;
    }

    /**
     * Uses the same null-only fallback as getClubName.
     */
    public static String getEstablishedDate() {
        String est = PrefsStore.instance.getJsonString(PrefKey.est);
        return est == null ? "SEP 2018" : est;
    }

    public static String getTradingMessage() {
        String tradingMessage = PrefsStore.instance.getJsonString(PrefKey.tradingMessage);
        return tradingMessage == null ? "HIGH RATED PLAYERS PLZ" : tradingMessage;
    }

    public static String getBadgeName() {
        String badgeName = PrefsStore.instance.getJsonString(PrefKey.badgeName);
        return badgeName == null ? "synotor_fc_logo_large" : badgeName;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void setAdsEnabled(boolean z) {
        adsEnabled = z;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void setSoundEnabled(boolean z) {
        soundEnabled = z;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static void setOfflineMode(boolean z) {
        offlineMode = z;
    }

    public static boolean isTutorialEnabled() {
        return tutorialEnabled;
    }

    public static void setTutorialEnabled(boolean z) {
        tutorialEnabled = z;
    }

    public static boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public static void setNotificationsEnabled(boolean z) {
        notificationsEnabled = z;
    }

    public static boolean isMultiplayerReady() {
        return multiplayerReady;
    }

    public static void setMultiplayerReady(boolean z) {
        multiplayerReady = z;
    }

    public static int getRandomDelay() {
        return randomDelay;
    }

    public static boolean isSoundMuted() {
        return soundMuted;
    }

    public static void setSoundMuted(boolean z) {
        soundMuted = z;
    }

    /**
     * Set once the ads SDK has been initialised; rewarded videos are loaded only after that.
     */
    public static boolean isAdsReady() {
        return adsReady;
    }

    public static void setAdsReady(boolean z) {
        adsReady = z;
    }

    /**
     * Set while the choose-player dialog is open (PlayerPositionLoader), cleared when it closes:
     * the auto picker, the pick timer and the card taps read it.
     */
    public static boolean isPickingPlayer() {
        return pickingPlayer;
    }

    public static void setPickingPlayer(boolean z) {
        pickingPlayer = z;
    }

    /** The mode the screens compare with OnlineMode (trading and the other online modes): FilterSettings' filter. */
    public static OnlineMode getGameMode() {
        return FilterSettings.getFilter();
    }

    /**
     * True while a card is being dragged on a squad builder screen.
     */
    public static boolean isDragging() {
        return dragging;
    }

    public static void setDragging(boolean z) {
        dragging = z;
    }

    // MainActivity's onResume and onPause set it; the trade dialogs and the bingo AI read it.
    public static boolean isInForeground() {
        return inForeground;
    }

    public static void setInForeground(boolean z) {
        inForeground = z;
    }

    public static int getSelectedModeRaw() {
        return selectedModeRaw;
    }

    public static PlayerFilter getUserStats() {
        return userStats;
    }

    /**
     * Copies the field to a local so the null check and the return see the same reference; while
     * the field is null it throws Kotlin's UninitializedPropertyAccessException.
     */
    public static FirebaseDatabase getDbMultiplayer() {
        FirebaseDatabase databaseReference = dbMultiplayer;
        if (databaseReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbMultiplayer");
        }
        return databaseReference;
    }

    /**
     * Uses the same check as getDbMultiplayer, naming dbUsers in the exception.
     */
    public static FirebaseDatabase getDbUsers() {
        FirebaseDatabase databaseReference = dbUsers;
        if (databaseReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbUsers");
        }
        return databaseReference;
    }

    /**
     * Uses the same check as getDbMultiplayer, naming auth in the exception.
     */
    public static FirebaseAuth getAuth() {
        FirebaseAuth firebaseAuth = auth;
        if (firebaseAuth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth");
        }
        return firebaseAuth;
    }
}
