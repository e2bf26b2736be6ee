/*
 * Serves as the application entry point and a shared registry of helper objects. Some helpers are
 * static finals built when the class loads; others are static fields that stay null until a
 * Companion setter or a direct write assigns them. The Companion and instance methods only read or
 * write these same static fields under several alias names, so every alias reaches the same
 * object. onCreate records the instance, starts crash reporting and Realm, makes sure a user id is
 * stored, and installs a crash handler that flags the crash before passing it on.
 */
package com.synotor.pacybitsfut20;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.synotor.pacybitsfut20.chemistry.AdRewardHandler;
import com.synotor.pacybitsfut20.chemistry.CardStatistics;
import com.synotor.pacybitsfut20.chemistry.CardSwapper;
import com.synotor.pacybitsfut20.chemistry.CardTheme;
import com.synotor.pacybitsfut20.chemistry.ChemistryCalculator;
import com.synotor.pacybitsfut20.chemistry.ChemistryLinks;
import com.synotor.pacybitsfut20.chemistry.ClubsHelper;
import com.synotor.pacybitsfut20.chemistry.DuplicatesHelper;
import com.synotor.pacybitsfut20.chemistry.HackerChecker;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.chemistry.PlayerFilter;
import com.synotor.pacybitsfut20.chemistry.PlayerPicker;
import com.synotor.pacybitsfut20.chemistry.PlayerPositionLoader;
import com.synotor.pacybitsfut20.chemistry.PlayerUpdater;
import com.synotor.pacybitsfut20.chemistry.PositionChemistry;
import com.synotor.pacybitsfut20.chemistry.RestartHandler;
import com.synotor.pacybitsfut20.chemistry.ScreenshotSharer;
import com.synotor.pacybitsfut20.chemistry.SocialLinks;
import com.synotor.pacybitsfut20.chemistry.TeamRating;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager;
import com.synotor.pacybitsfut20.managers.billing.BillingManager;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.packs.LightningPacks;
import com.synotor.pacybitsfut20.reward.RewardGenerator;
import com.synotor.pacybitsfut20.save.SaveManager;
import com.synotor.pacybitsfut20.sbc.SbcHelper;
import com.synotor.pacybitsfut20.squadhistory.SquadHistoryStore;
import com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.savegame.SavesRestoringPortable;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

public final class MyApplication extends Application {
    /**
     * Accessor object for the static helpers; its private constructor leaves the Companion field
     * below as its one instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final RestartHandler getOnlineHelper() {
            return MyApplication.onlineHelper;
        }

        public final AdRewardHandler getServerHelper() {
            return MyApplication.serverHelper;
        }

        /**
         * Returns instance, which is null until onCreate has run.
         */
        public final MyApplication getInstance() {
            return instance;
        }

        /**
         * Each setter from here through setBillingManager overwrites one static field with no null
         * check, so passing null clears that helper for every reader.
         */
        public final void setEventHelper(PlayerCache playerCache) {
            eventHelper = playerCache;
        }

        public final void setDbcHelper(DbcLeaderboardManager dbcLeaderboardManager) {
            dbcHelper = dbcLeaderboardManager;
        }

        public final void setPacksHelper(LightningPacks lightningPacks) {
            packsHelper = lightningPacks;
        }

        public final void setCollectionsHelper(CardStatistics cardStatistics) {
            collectionsHelper = cardStatistics;
        }

        public final void setDrawLinksHelper(ChemistryLinks chemistryLinks) {
            drawLinksHelper = chemistryLinks;
        }

        public final void setSbcHelper(SbcHelper sbcHelper) {
            MyApplication.sbcHelper = sbcHelper;
        }

        public final void setDuplicatesHelper(DuplicatesHelper duplicatesHelper) {
            MyApplication.duplicatesHelper = duplicatesHelper;
        }

        public final void setHacksHelper(HackerChecker hackerChecker) {
            hacksHelper = hackerChecker;
        }

        public final void setPlayerLogicHelper(PlayerPicker playerPicker) {
            playerLogicHelper = playerPicker;
        }

        public final void setSwitchCardsHelper(CardSwapper cardSwapper) {
            switchCardsHelper = cardSwapper;
        }

        public final void setUpdatesHelper(PlayerUpdater playerUpdater) {
            updatesHelper = playerUpdater;
        }

        public final void setGamesHelper(MultiplayerManager multiplayerManager) {
            MyApplication.gamesHelper = multiplayerManager;
            // One chained assignment fills four more MultiplayerManager aliases, plus
            // AppComponents.multiplayerHelper2, so readers of any of these names get this manager.
            // A direct write to gamesHelper alone would leave them holding the old object.
            MyApplication.multiplayerHelper = MyApplication.multiplayerManager = MyApplication.multiplayer = MyApplication.messenger = multiplayerManager;
            AppComponents.multiplayerHelper2 = multiplayerManager;
        }

        public final void setSaveHelper(SquadHistoryStore squadHistoryStore) {
            MyApplication.saveHelper = squadHistoryStore;
        }

        public final void setRestoreHelper(SaveManager saveManager) {
            MyApplication.restoreHelper = saveManager;
        }

        public final void setSimHelper(TournamentSimulator tournamentSimulator) {
            MyApplication.simHelper = tournamentSimulator;
        }

        public final void setBillingManager(BillingManager billingManager) {
            MyApplication.billingManager = billingManager;
        }

        public final ChemistryLinks getDrawLinksHelper() {
            return MyApplication.drawLinksHelper;
        }

        public final PlayerPicker getPlayerLogicHelper() {
            return MyApplication.playerLogicHelper;
        }

        public final CardSwapper getSwitchCardsHelper() {
            return MyApplication.switchCardsHelper;
        }

        public final CardStatistics getCollectionsHelper() {
            return MyApplication.collectionsHelper;
        }

        public final DuplicatesHelper getDuplicatesHelper() {
            return MyApplication.duplicatesHelper;
        }

        public final SbcHelper getSbcHelper() {
            return MyApplication.sbcHelper;
        }

        public final PlayerUpdater getUpdatesHelper() {
            return MyApplication.updatesHelper;
        }

        public final SquadHistoryStore getSaveHelper() {
            return MyApplication.saveHelper;
        }

        public final TournamentSimulator getSimHelper() {
            return MyApplication.simHelper;
        }

        public final MultiplayerManager getGamesHelper() {
            return MyApplication.gamesHelper;
        }

        public final LightningPacks getPacksHelper() {
            return MyApplication.packsHelper;
        }

        public final DbcLeaderboardManager getDbcHelper() {
            return MyApplication.dbcHelper;
        }

        public final SaveManager getRestoreHelper() {
            return MyApplication.restoreHelper;
        }

        public final HackerChecker getHacksHelper() {
            return MyApplication.hacksHelper;
        }

        /**
         * Getters from here to getTradeHelper read static finals built at class load, so unlike
         * the setter-backed getters above they never return null.
         */
        public final CardTheme getMiscHelper() {
            return MyApplication.miscHelper;
        }

        public final PositionChemistry getStatsHelper() {
            return MyApplication.statsHelper;
        }

        public final PlayerPositionLoader getCardsHelper() {
            return MyApplication.cardsHelper;
        }

        public final ClubsHelper getClubsHelper() {
            return MyApplication.clubsHelper;
        }

        public final ChemistryCalculator getCoinsHelper() {
            return MyApplication.coinsHelper;
        }

        public final TeamRating getRewardsHelper() {
            return MyApplication.rewardsHelper;
        }

        public final OwnedPlayers getLeaguesHelper() {
            return MyApplication.leaguesHelper;
        }

        public final PlayerFilter getStoreHelper() {
            return MyApplication.storeHelper;
        }

        public final RewardGenerator getTournamentHelper() {
            return MyApplication.tournamentHelper;
        }

        public final ScreenshotSharer getSettingsHelper() {
            return MyApplication.settingsHelper;
        }

        public final SocialLinks getTradeHelper() {
            return MyApplication.tradeHelper;
        }

        /**
         * The helpers above under the names other classes call them by.
         */
        public final MyApplication getContext() {
            return instance;
        }

        /**
         * These four names read gamesHelper itself, not the alias fields; both give the same
         * object once setGamesHelper has run.
         */
        public final MultiplayerManager getMultiplayer() {
            return MyApplication.gamesHelper;
        }

        public final MultiplayerManager getGoogleServices() {
            return MyApplication.gamesHelper;
        }

        public final MultiplayerManager getMultiplayerManager() {
            return MyApplication.gamesHelper;
        }

        public final MultiplayerManager getUser() {
            return MyApplication.gamesHelper;
        }

        /**
         * Same object as getInstance and getContext, so it is also null before onCreate.
         */
        public final MyApplication getAppContext() {
            return instance;
        }

        public final CardStatistics getCollections() {
            return MyApplication.collectionsHelper;
        }

        public final CardStatistics getBadgeData() {
            return MyApplication.collectionsHelper;
        }

        public final PlayerPicker getPlayerGenerator() {
            return MyApplication.playerLogicHelper;
        }

        public final SaveManager getSaveManager() {
            return MyApplication.restoreHelper;
        }

        public final ClubsHelper getChooseFormationHelper() {
            return MyApplication.clubsHelper;
        }

        public final PlayerFilter getPlayerFilter() {
            return MyApplication.storeHelper;
        }

        /** The screenshot sharer and the reward collector under the names the screens call them by. */
        public final ScreenshotSharer getScreenshotTaker() {
            return MyApplication.settingsHelper;
        }

        public final RewardGenerator getRewardsManager() {
            return MyApplication.tournamentHelper;
        }
    }

    /**
     * Default handler that was in place before onCreate replaced it; crashHandler forwards every
     * crash to it.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Installed as the default handler in onCreate. It stores appCrashed = true in the preferences
     * store first, so the flag is written before the previous handler runs.
     */
    private final Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
        @Override // java.lang.Thread.UncaughtExceptionHandler
        public final void uncaughtException(Thread thread, Throwable th) {
            // Remember the crash, then hand over to the previous default handler
            PrefsStore.instance.putValue(Boolean.TRUE, PrefKey.appCrashed);
            defaultExceptionHandler.uncaughtException(thread, th);
        }
    };

    /**
     * Setter-backed helpers from here on stay null until a Companion setter or a direct write
     * assigns them.
     */
    public static PlayerCache eventHelper;

    public static DbcLeaderboardManager dbcHelper;

    public static LightningPacks packsHelper;

    public static CardStatistics collectionsHelper;

    public static ChemistryLinks drawLinksHelper;

    /**
     * Set in onCreate together with app and context.
     */
    public static MyApplication instance;

    public static MultiplayerManager gamesHelper;

    public static SbcHelper sbcHelper;

    public static SaveManager restoreHelper;

    public static DuplicatesHelper duplicatesHelper;

    public static PlayerPicker playerLogicHelper;

    public static CardSwapper switchCardsHelper;

    public static TournamentSimulator simHelper;

    public static SquadHistoryStore saveHelper;

    public static HackerChecker hacksHelper;

    public static BillingManager billingManager;

    public static PlayerUpdater updatesHelper;





    /**
     * Built during static initialisation in this order, before any application instance exists;
     * each constructor runs once, when the class is initialised.
     */
    public static final Companion Companion = new Companion();
    public static final CardTheme miscHelper = new CardTheme();
    public static final PositionChemistry statsHelper = new PositionChemistry();
    public static final PlayerPositionLoader cardsHelper = new PlayerPositionLoader();
    public static final ClubsHelper clubsHelper = new ClubsHelper();
    public static final ChemistryCalculator coinsHelper = new ChemistryCalculator();
    public static final TeamRating rewardsHelper = new TeamRating();
    public static final OwnedPlayers leaguesHelper = new OwnedPlayers();
    public static final PlayerFilter storeHelper = new PlayerFilter();
    public static final RewardGenerator tournamentHelper = new RewardGenerator();
    public static final ScreenshotSharer settingsHelper = new ScreenshotSharer();
    public static final SocialLinks tradeHelper = new SocialLinks();
    public static final RestartHandler onlineHelper = new RestartHandler();
    public static final AdRewardHandler serverHelper = new AdRewardHandler();
    /**
     * The same helpers under the names Kotlin callers read them by; the multiplayer ones are set
     * with gamesHelper in setGamesHelper.
     */
    public static final Companion accessor = Companion;
    /**
     * These aliases copy leaguesHelper, clubsHelper and storeHelper, which are initialised above
     * them in the text. Moving the aliases higher would copy null.
     */
    public static final OwnedPlayers ownedPlayers = leaguesHelper;
    public static final ClubsHelper chooseFormationHelper = clubsHelper;
    public static final PlayerFilter listManager = storeHelper;
    /**
     * The application instance under the names Kotlin callers read it by; set with instance.
     */
    public static MyApplication app, context;

    /**
     * Same write as Companion.setSwitchCardsHelper, callable without going through the Companion.
     */
    public static void setSwitchCardsHelper(CardSwapper cardSwapper) {
        switchCardsHelper = cardSwapper;
    }
    /**
     * Aliases of gamesHelper, filled together by Companion.setGamesHelper.
     */
    public static MultiplayerManager multiplayerHelper;
    public static MultiplayerManager multiplayerManager;
    public static MultiplayerManager multiplayer;
    public static MultiplayerManager messenger;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MultiplayerManager getGamesHelper() {
        return gamesHelper;
    }

    public static DbcLeaderboardManager getDbcHelper() {
        return dbcHelper;
    }

    /**
     * The helpers above as the application instance's properties, as Kotlin callers read them
     * through MyApplication.instance.
     */
    public SbcHelper getSbcHelper() {
        return sbcHelper;
    }

    public LightningPacks getPacksHelper() {
        return packsHelper;
    }

    public PlayerUpdater getUpdatesHelper() {
        return updatesHelper;
    }

    /**
     * serverHelper is a static final, so every instance returns the same object.
     */
    public AdRewardHandler getServerHelper() {
        return serverHelper;
    }

    public SocialLinks getSocialLinks() {
        return tradeHelper;
    }


    @Override // android.app.Application
    protected void attachBaseContext(Context base) {
        // super.attachBaseContext must come first because it supplies the base context.
        // MultiDex.install then runs before onCreate, so classes in secondary dex files can load
        // by the time onCreate needs them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {

        // Runs before super.onCreate and before instance is set, so anything it reaches cannot
        // read MyApplication.instance yet.
        SavesRestoringPortable.DoSmth(this);

        Log.d("blah", "App Launched");

        super.onCreate();
        // Each screen sets the shared title when its view is made and clears it when its view
        // goes, which needs the older fragment order: the screen leaving is torn down first.
        androidx.fragment.app.FragmentManager.enableNewStateManager(false);
        // From here on, instance, app and context all point at this object.
        instance = this;
        app = context = this;
        // Started before the default handler is read below, so any handler it installs is the one
        // crashHandler later forwards to.
        Fabric.with(this, new Crashlytics());
        // Realm must be initialised before any Realm use; this is its one start per launch.
        Realm.init(this);
        // Stores a random id from randomInt(100000000, 999999999) only if no userId exists yet, so
        // a stored id is kept and a new one is generated only when none is present.
        PrefsStore.instance.putIfAbsent(Integer.valueOf(IntUtilsKt.randomInt(100000000, 999999999)), PrefKey.userId);
        // Reads the user id with the getter's default second argument
        Crashlytics.setUserIdentifier(String.valueOf(PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.userId, 0, 2, null)));
        // The current default is read before it is replaced; doing these in the other order would
        // make crashHandler forward to itself.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.defaultExceptionHandler = uncaughtExceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(this.crashHandler);
    }


}
