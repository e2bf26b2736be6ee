/*
 * Hosts the whole game in one activity. It builds or fetches every screen fragment, dialog and
 * overlay, and publishes them through static fields and the Companion so that fragments and
 * helpers can reach them without an activity reference. It also routes lifecycle, back, touch,
 * permission and activity-result events to those shared objects. onCreate sets things up in a
 * fixed order: the static activity references and managers, then ads, toolbar views and dialogs,
 * then the multiplayer and leaderboard helpers, and last the main menu. The name of the screen on
 * show lives in currentScreen, which setCurrentScreen keeps in step with its mirrors; the back
 * handling, ad callbacks and banner timing all branch on it.
 */
package com.synotor.pacybitsfut20;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardZoomed;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.customViews.RatingChemistryBar;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.ScreenshotBar;
import com.synotor.pacybitsfut20.customViews.TimerBar;
import com.synotor.pacybitsfut20.customViews.TitleView;
import com.synotor.pacybitsfut20.customViews.EffectsView;
import com.synotor.pacybitsfut20.objectives.WeeklyObjectives;
import com.synotor.pacybitsfut20.stats.DailyBingoCounter;
import com.synotor.pacybitsfut20.stats.RatingStats;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.WaitingView;
import com.synotor.pacybitsfut20.customViews.alerts.AlertDialogView;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.alerts.AlertInput;
import com.synotor.pacybitsfut20.customViews.alerts.AlertList;
import com.synotor.pacybitsfut20.customViews.alerts.AlertRating;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoRewardsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogCardAnimation;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChoice;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChooseFormation;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingCoinsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogConfirm;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDBCLoading;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesRewardsView;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftRewardsPacks;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftRewardsPacks;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogEdit;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogInvite;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogLTMLoading;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogLocalVS;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMatchCoins;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMultiplayerSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogNewPlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPackAnimation;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPackPreview;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPlayerInfo;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPreMatch;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogQuickSell;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRestore;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSBCRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCompleteTrade;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeOffer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeRequest;
import com.synotor.pacybitsfut20.customViews.dialogs.PostTradeView;
import com.synotor.pacybitsfut20.customViews.dialogs.ChooseBadgeDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.BadgeUnlockedView;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesSummaryView;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesRewardView;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesLtmCardsView;
import com.synotor.pacybitsfut20.customViews.dialogs.ChatDialogView;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingNeedsView;
import com.synotor.pacybitsfut20.customViews.dialogs.TradeLeaveView;
import com.synotor.pacybitsfut20.customViews.dialogs.SpdChooseModeView;
import com.synotor.pacybitsfut20.customViews.dialogs.BuyPackDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesView;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoDailyDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.LtmCardUpgradedDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogAuth;
import com.synotor.pacybitsfut20.customViews.clubname.ClubNamePrompt;
import com.synotor.pacybitsfut20.customViews.clubname.SquadNamePrompt;
import com.synotor.pacybitsfut20.customViews.clubname.PromptBetaView;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.customViews.notifications.LevelUpView;
import com.synotor.pacybitsfut20.multiplayer.MatchRoom;
import com.synotor.pacybitsfut20.modes.matchmaking.FirebaseMatchmaker;
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager;
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogUpdate;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist;
import com.synotor.pacybitsfut20.customViews.popups.PopupHint;
import com.synotor.pacybitsfut20.customViews.popups.PopupMenuView;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.AboutFragment;
import com.synotor.pacybitsfut20.fragments.ChooseBadgeFragment;
import com.synotor.pacybitsfut20.fragments.FirebaseMatchmakingFragment;
import com.synotor.pacybitsfut20.fragments.LatestPlayersFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsLeaguesFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsNationsFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsPlayersFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsClubsPlayersFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsNationsPlayersFragment;
import com.synotor.pacybitsfut20.fragments.filters.FormationsFragment;
import com.synotor.pacybitsfut20.fragments.filters.PositionsFragment;
import com.synotor.pacybitsfut20.fragments.filters.SbTypesFragment;
import com.synotor.pacybitsfut20.fragments.filters.NationsFragment;
import com.synotor.pacybitsfut20.fragments.filters.LeaguesFragment;
import com.synotor.pacybitsfut20.fragments.filters.ClubsFragment;
import com.synotor.pacybitsfut20.fragments.filters.RatingFragment;
import com.synotor.pacybitsfut20.fragments.bingoranking.BingoRankingFragment;
import com.synotor.pacybitsfut20.fragments.DbcFragment;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.HelpFragment;
import com.synotor.pacybitsfut20.fragments.MyProfileFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.PlayerFiltersFragment;
import com.synotor.pacybitsfut20.fragments.filters.PlayerNameFragment;
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftsFragment;
import com.synotor.pacybitsfut20.fragments.sim.SimFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment;
import com.synotor.pacybitsfut20.fragments.WeeklyObjectivesFragment;
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyFragment;
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyMenuFragment;
import com.synotor.pacybitsfut20.fragments.dbc.DbcLeaderboardFragment;
import com.synotor.pacybitsfut20.fragments.dbc.DbcMenuFragment;
import com.synotor.pacybitsfut20.fragments.bingoranking.BingoLeaderboardFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftMenuFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsMenuFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsTournamentsMenuFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftTournamentFragment;
import com.synotor.pacybitsfut20.fragments.pacybird.PacybirdFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesMenuFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesTournamentFragment;
import com.synotor.pacybitsfut20.fragments.RestoreFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcCategoriesFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcGroupsFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcsFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcsLiveFragment;
import com.synotor.pacybitsfut20.fragments.sim.SimGameFragment;
import com.synotor.pacybitsfut20.fragments.simulation.SimSummaryFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueMatchFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueTableFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsCardsFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsClubsFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsFragment;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadsFragment;
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SquadPitchFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingHistoryFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsAIFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSquadsFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VSTournamentFragment;
import com.synotor.pacybitsfut20.logic.dragging.PackBattlesSquadBuilderDrag;
import com.synotor.pacybitsfut20.logic.dragging.SquadBuilderDrag;
import com.synotor.pacybitsfut20.logic.dragging.VsSquadBuilderDrag;
import com.synotor.pacybitsfut20.managers.billing.BillingManager;
import com.synotor.pacybitsfut20.managers.database.DatabaseManager;
import com.synotor.pacybitsfut20.managers.trade.TradeManager;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Instance fields hold screens made with each activity object. Static fields hold views, dialogs
 * and fragments that are shared with code holding no activity reference. initAds, initToolbar and
 * initDialogs reassign most of the static views each time a new activity runs onCreate, so they
 * always belong to the newest activity.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Screen fragments created along with each activity object and returned by the public getters
     * at the end of the class. Because they are instance fields, a recreated activity gets new
     * fragments, while the static fragments below are shared across instances.
     */
    private final VsMenuFragment vsMenuFragment = new VsMenuFragment();
    private final VsTournamentsMenuFragment vsTournamentsMenuFragment = new VsTournamentsMenuFragment();
    /**
     * Static but assigned in the instance initializer. It stays null until the first activity
     * object is constructed, and each new activity replaces it, so getMainMenuFragment always
     * returns the newest activity's menu.
     */
    public static MainMenuFragment mainMenuFragment;
    private final OnlineDraftMenuFragment onlineDraftMenuFragment = new OnlineDraftMenuFragment();
    private final StoreFragment storeFragment = new StoreFragment();
    private final PackOpenerFragment packOpenerFragment = new PackOpenerFragment();
    /**
     * Also assigned per activity object in the instance initializer. This is the class imported
     * from the filters package, which is a different class from the squadbuilder-package fragment
     * held in vsSquadBuilderFragment.
     */
    public static SquadBuilderFragment squadBuilderFragment;
    private final SavedSquadsFragment savedSquadsFragment = new SavedSquadsFragment();
    private final SavedSquadFragment savedSquadFragment = new SavedSquadFragment();
    public static MyCardsFragment myCardsFragment;
    public static DuplicatesFragment duplicatesFragment;
    private final CollectionsFragment collectionsFragment = new CollectionsFragment();
    private final CollectionsClubsFragment collectionsClubsFragment = new CollectionsClubsFragment();
    private final CollectionsCardsFragment collectionsCardsFragment = new CollectionsCardsFragment();
    private final SbcCategoriesFragment sbcCategoriesFragment = new SbcCategoriesFragment();
    private final SbcGroupsFragment sbcGroupsFragment = new SbcGroupsFragment();
    /**
     * The same object as sbcGroupsFragment under a second name. It is declared after that field,
     * so the reference it copies is already set when this initializer runs.
     */
    public final SbcGroupsFragment SBCsTab = sbcGroupsFragment;
    private final SbcsFragment sbcsFragment = new SbcsFragment();
    public static DraftFragment draftFragment;
    /**
     * The versus squad builder and its filter page, taken from AppComponents rather than created
     * here. They are separate classes from the static squadBuilderFragment and sbFiltersFragment
     * used by the plain squad builder and SBC screens.
     */
    private final com.synotor.pacybitsfut20.fragments.squadbuilder.SquadBuilderFragment vsSquadBuilderFragment = AppComponents.getSquadBuilderFragment();
    private final com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment vsFiltersFragment = AppComponents.getSbFiltersFragment();
    private final VsSquadsFragment vsSquadsFragment = new VsSquadsFragment();
    private final VsSeasonsFragment vsSeasonsFragment = AppComponents.getVsSeasonsFragment();
    private final VSTournamentFragment vsTournamentFragment = new VSTournamentFragment();
    private final VsClubFragment vsClubFragment = new VsClubFragment();
    private final VsAIFragment vsAIFragment = new VsAIFragment();
    /**
     * The versus match screen from AppComponents. The static vsFragment and onlineMatchFragment
     * read the same getter at class load.
     */
    private final VersusFragment vsMatchFragment = AppComponents.getVersusFragment();
    private final PackBattlesMenuFragment packBattlesMenuFragment = new PackBattlesMenuFragment();
    private final PackBattlesSeasonsFragment packBattlesSeasonsFragment = new PackBattlesSeasonsFragment();
    private final PackBattlesTournamentFragment packBattlesTournamentFragment = new PackBattlesTournamentFragment();
    private final PackBattlesFragment packBattlesFragment = AppComponents.getPackBattlesFragment();
    private final SbcsLiveFragment sbcsLiveFragment = new SbcsLiveFragment();
    private final DbcMenuFragment dbcMenuFragment = new DbcMenuFragment();
    private final DbcLeaderboardFragment dbcLeaderboardFragment = new DbcLeaderboardFragment();
    private final OnlineDraftTournamentFragment onlineDraftTournamentFragment = new OnlineDraftTournamentFragment();
    private final AboutFragment aboutFragment = new AboutFragment();
    private final HelpFragment helpFragment = new HelpFragment();
    private final MyProfileFragment myProfileFragment = new MyProfileFragment();
    private final RestoreFragment restoreFragment = new RestoreFragment();
    private final WeeklyObjectivesFragment weeklyObjectivesFragment = new WeeklyObjectivesFragment();
    private final TradingMenuFragment tradingMenuFragment = new TradingMenuFragment();
    private final TradingFragment tradingFragment = AppComponents.getTradingFragment();
    private final OnlineDraftSeasonsFragment onlineDraftSeasonsFragment = new OnlineDraftSeasonsFragment();
    /**
     * A second OnlineDraftFragment, separate from the static onlineDraftFragment, assigned per
     * activity object in the instance initializer. getLocalFragment, getLocalDraft and
     * getLocalVsFragment all return it.
     */
    public static OnlineDraftFragment localFragment;
    private final SimFragment simFragment = new SimFragment();
    private final SimGameFragment simGameFragment = new SimGameFragment();
    private final SimSummaryFragment simSummaryFragment = new SimSummaryFragment();
    private final TradingWishlistFragment tradingWishlistFragment = new TradingWishlistFragment();
    private final PacybirdFragment pacybirdFragment = new PacybirdFragment();
    private final SpdLeagueFragment spdLeagueFragment = AppComponents.getSpdLeagueFragment();
    private final SpdLeagueMatchFragment spdLeagueMatchFragment = AppComponents.getSpdLeagueMatchFragment();
    private final SpdLeagueTableFragment spdLeagueTableFragment = new SpdLeagueTableFragment();
    private final PlayerPickFragment playerPickFragment = new PlayerPickFragment();
    private final SavedDraftsFragment savedDraftsFragment = new SavedDraftsFragment();
    private final TradingWishlistFiltersFragment tradingWishlistFiltersFragment = AppComponents.getTradingWishlistFiltersFragment();
    private final TradingHistoryFragment tradingHistoryFragment = new TradingHistoryFragment();
    private final SavedDraftFragment savedDraftFragment = new SavedDraftFragment();
    private final BingoLeaderboardFragment bingoLeaderboardFragment = new BingoLeaderboardFragment();
    private final BingoDailyMenuFragment bingoDailyMenuFragment = new BingoDailyMenuFragment();
    private final BingoDailyFragment bingoDailyFragment = new BingoDailyFragment();
    private final BingoRankingFragment bingoRankingFragment = new BingoRankingFragment();
    /**
     * The screens openFragment reaches by name that have no getter above: badges, matchmaking,
     * latest players, the collection lists and the squad builder's filter pages.
     */
    public final ChooseBadgeFragment chooseBadgeFragment = new ChooseBadgeFragment();
    public final FirebaseMatchmakingFragment firebaseMatchmakingFragment = new FirebaseMatchmakingFragment();
    public final LatestPlayersFragment latestPlayersFragment = new LatestPlayersFragment();
    public final CollectionsLeaguesFragment collectionsLeaguesFragment = new CollectionsLeaguesFragment();
    public final CollectionsNationsFragment collectionsNationsFragment = new CollectionsNationsFragment();
    public final CollectionsPlayersFragment collectionsCardsPlayersFragment = new CollectionsPlayersFragment();
    public final CollectionsClubsPlayersFragment collectionsClubsPlayersFragment = new CollectionsClubsPlayersFragment();
    public final CollectionsNationsPlayersFragment collectionsNationsPlayersFragment = new CollectionsNationsPlayersFragment();
    public final FormationsFragment sbFormationsFragment = new FormationsFragment();
    public final PositionsFragment sbPositionsFragment = new PositionsFragment();
    public final SbTypesFragment sbTypesFragment = new SbTypesFragment();
    public final NationsFragment sbNationsFragment = new NationsFragment();
    public final LeaguesFragment sbLeaguesFragment = new LeaguesFragment();
    public final ClubsFragment sbClubsFragment = new ClubsFragment();
    public final RatingFragment sbRatingsFragment = new RatingFragment();
    /**
     * Copies the static playerNameFragment. Statics are initialized when the class loads, before
     * any instance exists, so this field always receives the fragment made there.
     */
    public final PlayerNameFragment sbPlayerNameFragment = playerNameFragment;
    /**
     * Assigned in initToolbar from the layout and installed as the support action bar.
     */
    public Toolbar toolbar;
    /**
     * Built once in initAds and kept so that the banner's failure retry can reuse the same request
     * through getAdRequest.
     */
    public AdRequest adRequest;
    /**
     * The platform content frame (android.R.id.content) found in onCreate. The instance
     * getRootLayout returns this view, unlike the static rootLayout, which is a screen name.
     */
    public FrameLayout rootFrame;
    /**
     * Set true by onRewarded and read and cleared by onRewardedVideoAdClosed. Only a video watched
     * through to its reward is reported to the server helper, and each video starts with the flag
     * false.
     */
    private boolean rewardEarned;

    {
        // Also one per activity instance; the statics name the current activity's.
        mainMenuFragment = new MainMenuFragment();
        squadBuilderFragment = new SquadBuilderFragment();
        myCardsFragment = new MyCardsFragment();
        duplicatesFragment = new DuplicatesFragment();
        draftFragment = new DraftFragment();
        localFragment = new OnlineDraftFragment();
    }

    public final void setRewardEarned(boolean rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    /**
     * Needs setContentView to have run, because it looks up the screenshot bar and both banner
     * views by id. It marks ads ready before the first loadRewardedAd, so that call loads at once
     * instead of scheduling a five-second retry.
     */
    public final void initAds() {
        Context appContext = this;
        // Initializes the ads SDK with the app id from string resources before any ad object is
        // created or loaded below.
        MobileAds.initialize(appContext, getResources().getString(R.string.admob_app_id));
        AppState.setAdsReady(true);
        // The screenshot bar is looked up here rather than in initToolbar, so getScreenshotBar
        // returns null until initAds has run.
        View findViewById = findViewById(R.id.screenshotBar);
        screenshotBar = (ScreenshotBar) findViewById;
        View findViewById2 = findViewById(R.id.bannerPlaceholder);
        bannerPlaceholder = (AdView) findViewById2;
        View findViewById3 = findViewById(R.id.bannerAdView);
        bannerAd = (AdView) findViewById3;
        AdRequest build = new AdRequest.Builder().build();
        // Stored in the field so that the banner's retry path reuses it through getAdRequest.
        adRequest = build;
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Logs the mediation adapter that filled the banner, read through the static
                // getter, which is this activity's banner just assigned above.
                Log.i("blah", "banner ad loaded " + Companion.getBannerAd().getMediationAdapterClassName());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Every failure schedules one reload ten seconds later, and a reload that fails
                // lands here again. Retries therefore continue until a load succeeds. The retry
                // reads the banner through the static getter, so it reloads whichever activity's
                // banner is current at that time.
                new Handler().postDelayed(() -> Companion.getBannerAd().loadAd(MainActivity.this.getAdRequest()), 10000L);
            }
        });
        // Static, so InterstitialAdListener and ShowInterstitialTask reach it through
        // Companion.getInterstitial. A newer activity's initAds replaces it.
        interstitial = new InterstitialAd(appContext);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(new AdRequest.Builder().build());
        // The listener reloads after a close, and schedules ShowInterstitialTask five seconds
        // after a failed load, so one interstitial is kept loading.
        interstitial.setAdListener(new InterstitialAdListener());
        rewarded = MobileAds.getRewardedVideoAdInstance(appContext);
        // Set before the rewarded listener is attached. Readers use isAdsInitialized on the
        // activity or the Companion.
        adsInitialized = true;
        loadRewardedAd();
        rewarded.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {
                Log.i(tag, "onRewardedVideoStarted: ");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(tag, "onRewardedVideoAdLoaded: ");
                // A loaded video refreshes the matching offer only when its screen is on show: the
                // store's free-tokens item, or the main menu's free special pack banner.
                if ("store".equals(Companion.getCurrentScreen())) {
                    MainActivity.this.getStoreFragment().updateFreeTokensItem();
                }
                if ("mainMenu".equals(Companion.getCurrentScreen())) {
                    MainActivity.this.getMainMenuFragment().updateFreeSpecialPackBanner();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i(tag, "onRewardedVideoAdFailedToLoad: ");
                // Waits five seconds and calls loadRewardedAd again, which itself keeps waiting
                // while ads are not marked ready.
                AppHelpers.runDelayed(5000L, () -> {
                    MainActivity.this.loadRewardedAd();
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(tag, "onRewardedVideoAdOpened: ");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(tag, "onRewardedVideoAdClosed: ");
                // A video closed before onRewarded fired reports nothing to the server helper.
                if (MainActivity.this.isRewardEarned()) {
                    MyApplication.Companion.getServerHelper().onAdClosed();
                }
                // Resets the state for the next video before loading it. The flag is cleared and
                // the ad type goes back to none, so a later close cannot report or grant a reward
                // for this video.
                MainActivity.this.setRewardEarned(false);
                MyApplication.Companion.getServerHelper().setAdType(ActionType.none);
                MainActivity.this.loadRewardedAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i(tag, "onRewardedVideoAdLeftApplication: ");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Set first, so that the close callback knows the reward was reached even if the
                // grant code below throws.
                MainActivity.this.setRewardEarned(true);
                // The reward depends on the ad type that the server helper holds when the video
                // finishes. freeTokens adds 4 tokens and hides the store item. freeSpecialPack
                // re-enables the opener's button, hides the free pack view, opens the pack and
                // clears the waiting flag. Any other type grants nothing here but still records
                // the watch below.
                if (MyApplication.Companion.getServerHelper().getAdType() == ActionType.freeTokens) {
                    Companion.getTopBar().addTokens(4);
                    MainActivity.this.getStoreFragment().hideFreeTokensItem();
                    PrefsStore.instance.putValue(Integer.valueOf(AppState.getDefaultMode()), PrefKey.lastTimeReceivedFreeTokens);
                } else if (MyApplication.Companion.getServerHelper().getAdType() == ActionType.freeSpecialPack) {
                    MainActivity.this.getPackOpenerFragment().getOpenButton().setEnabled(true);
                    ViewExtensionsKt.setInvisible((View) MainActivity.this.getPackOpenerFragment().getFreePackView(), true);
                    MainActivity.this.getPackOpenerFragment().openFreePack();
                    PackOpenerFragment.Companion.setWaitingForReward(false);
                    PrefsStore.instance.putValue(Integer.valueOf(AppState.getDefaultMode()), PrefKey.lastTimeReceivedFreeSpecialPack);
                }
                // Recorded for every reward, whatever the ad type, after any type-specific key
                // above.
                PrefsStore.instance.putValue(Integer.valueOf(AppState.getDefaultMode()), PrefKey.lastTimeWatchedAnyRewarded);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(tag, "onRewardedVideoCompleted: ");
            }
        });
        // On the pacybird screen a touch-down on the banner area is also passed to the
        // game, so taps there are not lost. The view still handles the event normally, and a null
        // view reports the event as consumed.
        bannerPlaceholder.setOnTouchListener((v, event) -> {
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && "pacybird".equals(Companion.getCurrentScreen())) {
                MainActivity.this.getPacybirdFragment().getGame().handleTouch(event);
            }
            return v != null ? v.onTouchEvent(event) : true;
        });
    }

    /**
     * Loads the rewarded video with the unit id from resources once AppState reports ads ready.
     * Otherwise it calls itself again after five seconds. Each call makes one load request or
     * schedules one later call.
     */
    public final void loadRewardedAd() {
        if (AppState.isAdsReady()) {
            rewarded.loadAd(getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build());
            return;
        }
        AppHelpers.runDelayed(5000L, () -> {
            MainActivity.this.loadRewardedAd();
            return Unit.INSTANCE;
        });
    }

    /**
     * bannerShown is left unchanged, so the next showBanners makes the real banner visible at once
     * instead of waiting for ShowBannerTask.
     */
    public final void hideBanners() {
        // Both banner views are removed from layout, not just hidden.
        bannerPlaceholder.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);
    }

    /**
     * Delegates to AppComponents, which holds the weekly objectives helper.
     */
    public final WeeklyObjectives getWoHelper() {
        return AppComponents.getWoHelper();
    }

    /**
     * Same as hideBanners under a second name.
     */
    public final void hideBanner() {
        hideBanners();
    }

    /**
     * Same as showBanners, including the delayed first show.
     */
    public final void showBanner() {
        showBanners();
    }

    /**
     * Also just showBanners; the weekly objectives screen uses it to bring both banners back.
     */
    public final void bannerWeeklyObjectivesVisible() {
        showBanners();
    }

    /**
     * Static entry that forwards to Companion.showToast, which needs a created activity as its
     * context.
     */
    public static final void showToast(String message, int toastLength) {
        Companion.showToast(message, toastLength);
    }

    public final void showBanners() {
        // The placeholder always shows at once; the real banner shows at once only if it was
        // shown before in this activity.
        bannerPlaceholder.setVisibility(View.VISIBLE);
        if (bannerShown) {
            bannerAd.setVisibility(View.VISIBLE);
        } else {
            // shorter delay on screens where the banner should appear almost immediately
            AppHelpers.runDelayed("packOpener".equals(currentScreen) || "pacybird".equals(currentScreen) || "bingoDailyMenu".equals(currentScreen) || "bingoDaily".equals(currentScreen) ? 10L : 1200L, ShowBannerTask.INSTANCE);
        }
        // Set before the delayed task runs. A second call within the delay therefore shows the
        // real banner at once. For example, on the store the first call shows the placeholder and
        // schedules the banner for 1200 ms later, and a second call shows both immediately.
        // ShowBannerTask skips the banner if the main menu is on show when it fires.
        bannerShown = true;
    }

    /**
     * Needs the content view. It installs the layout toolbar as the action bar, turns off its
     * title, hides it and sets the back icon. It also fills the rating bar, pager and title fields
     * together with their static mirror names.
     */
    public final void initToolbar() {
        View findViewById = findViewById(R.id.myToolbar);
        toolbar = (Toolbar) findViewById;
        // Must precede the getSupportActionBar calls below, which configure the bar installed
        // here.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.hide();
        ActionBar actionBar3 = getSupportActionBar();
        actionBar3.setHomeAsUpIndicator(R.drawable.ic_back);
        View findViewById2 = findViewById(R.id.rating_chemistry_bar);
        ratingChemistryBar = (RatingChemistryBar) findViewById2;
        // chemistryView, ratingChemistryPager and titleLabel are mirror names assigned here
        // together with their originals. They point to the same views until initToolbar runs
        // again.
        chemistryView = ratingChemistryBar;
        View findViewById3 = findViewById(R.id.rating_chemistry_bar_view_pager);
        ratingChemistryBarViewPager = (ViewPager) findViewById3;
        ratingChemistryPager = ratingChemistryBarViewPager;
        View findViewById4 = findViewById(R.id.title);
        title = (AutoResizeTextView) findViewById4;
        titleLabel = title;
        View findViewById5 = findViewById(R.id.titleView);
        // The title view goes into AppComponents instead of this class.
        AppComponents.setTitleView((TitleView) findViewById5);
    }

    /**
     * Builds every shared dialog, bar and overlay with this activity as context. The results are
     * stored in static fields, Globals and AppComponents. Each onCreate replaces them, so they
     * always belong to the newest activity. It must run before topBar.refresh and before
     * openFragment in onCreate, since those use the top bar.
     */
    private final void initDialogs() {
        loading = new LoadingView(this);
        // loadingView, loadingOverlay and loadingScreen are the same LoadingView as loading, under
        // the names other code reads.
        loadingView = loadingOverlay = loadingScreen = loading;
        dialogChooseFormation = new DialogChooseFormation(this);
        dialogChoosePlayer = new DialogChoosePlayer(this);
        // Every view is given the activity as its context.
        topBar = new TopBar(this);
        // The bottom bar, top menu, profile and navigation names all hold the single TopBar
        // created above; there is only one bar object.
        bottomBar = topMenu = profile = topBar;
        navigationBar = currencyBar = toolbarMenu = backButton = topBar;
        dialogQuickSell = new DialogQuickSell(this);
        dialogSBCRewards = new DialogSBCRewards(this);
        timerBar = new TimerBar(this);
        matchTimer = timerBar;
        dialogMultiplayerSummary = new DialogMultiplayerSummary(this);
        dialogLocalVS = new DialogLocalVS(this);
        dialogPreMatch = new DialogPreMatch(this);
        // localMatch and onlineMatch mirror dialogLocalVS and dialogPreMatch. onBackPressed's
        // local branch checks dialogLocalVS's parent to decide whether back may leave.
        localMatch = dialogLocalVS;
        onlineMatch = dialogPreMatch;
        waiting = new WaitingView(this);
        cardZoomed = new CardZoomed(this);
        dialogMatchCoins = new DialogMatchCoins(this);
        dialogDraftRewardsPacks = new DialogDraftRewardsPacks(this);
        dialogDraftSummary = new DialogDraftSummary(this);
        // The online and local drafts' two-sided summary, which the rewards dialog reads.
        draftSummary = dialogMultiplayerSummary;
        dialogRestore = new DialogRestore(this);
        // The tournament and DBC rewards are two separate DialogRewardsThree objects. Only the DBC
        // one is checked by onBackPressed to block back while it is on screen.
        dialogTournamentRewards = new DialogRewardsThree(this);
        dialogDBCRewards = new DialogRewardsThree(this);
        dialogDBCLoading = new DialogDBCLoading(this);
        promptView = new PromptView(this);
        promptDialog = promptView;
        Globals.setDialogConfirm(new DialogConfirm(this));
        // Read back from Globals, so confirmDialog and Globals' dialog are the same object.
        confirmDialog = Globals.getDialogConfirm();
        Globals.setAlertInput(new AlertInput(this));
        Globals.setAlertRating(new AlertRating(this));
        Globals.setAlertList(new AlertList(this));
        Globals.setDialogChoice(new DialogChoice(this));
        Globals.setPopupMenuView(new PopupMenuView(this));
        Globals.setPopupHint(new PopupHint(this));
        Globals.setDialogUpdate(new DialogUpdate(this));
        dialogLTMLoading = new DialogLTMLoading(this);
        Globals.setDialogFilters(new TradingFiltersDialog(this));
        Globals.setDialogEdit(new DialogEdit(this));
        Globals.setDialogPlayerInfo(new DialogPlayerInfo(this));
        Globals.setDialogPackPreview(new DialogPackPreview(this));
        Globals.setDialogInvite(new DialogInvite(this));
        Globals.setDialogNewPlayer(new DialogNewPlayer(this));
        Globals.setDialogCoins(new TradingCoinsDialog(this));
        Globals.setDialogTrade(new DialogTradingCompleteTrade(this));
        Globals.setDialogTradeOffer(new DialogTradeOffer(this));
        Globals.setDialogTradeRequest(new DialogTradeRequest(this));
        Globals.setDialogWishlist(new DialogTradingWishlist(this));
        Globals.setDialogTradeSummary(new PostTradeView(this));
        Globals.setDialogSeasonRewards(new DialogRewardsFour(this));
        Globals.setDialogDailyReward(new DailyObjectivesRewardsView(this));
        // A separate object from the static dialogDraftRewardsPacks made above; Globals and this
        // class each hold their own.
        Globals.setDialogDraftRewards(new DialogDraftRewardsPacks(this));
        Globals.setDialogBingo(new BingoRewardsDialog(this));
        // The dialogs, prompts and notifications AppComponents holds for the screens.
        AppComponents.dialogChooseBadge = new ChooseBadgeDialog(this);
        AppComponents.promptClubName = new ClubNamePrompt(this);
        AppComponents.promptSquadName = new SquadNamePrompt(this);
        AppComponents.promptDialog = new PromptBetaView(this);
        AppComponents.dialogBadgeUnlocked = new BadgeUnlockedView(this);
        AppComponents.dialogTutorial = new TutorialDialog(this);
        // Three separate BingoRewardsDialog objects exist: Globals' dialogBingo and AppComponents'
        // rewards and group rewards. Each caller gets its own view.
        AppComponents.dialogBingoRewards = new BingoRewardsDialog(this);
        AppComponents.dialogBingoGroupRewards = new BingoRewardsDialog(this);
        AppComponents.dialogPackBattlesSummary = new PackBattlesSummaryView(this);
        AppComponents.dialogPackBattlesRewards = new PackBattlesRewardView(this);
        AppComponents.dialogPackBattlesMyLtmCards = new PackBattlesLtmCardsView(this);
        AppComponents.dialogChat = new ChatDialogView(this);
        AppComponents.dialogTradingNeeds = new TradingNeedsView(this);
        AppComponents.dialogTradingCoins = new TradingCoinsDialog(this);
        AppComponents.dialogTradingCompleteTrade = new DialogTradingCompleteTrade(this);
        AppComponents.dialogTradingPostTrade = new PostTradeView(this);
        AppComponents.dialogTradingLeaveTrade = new TradeLeaveView(this);
        AppComponents.dialogSpdChooseMode = new SpdChooseModeView(this);
        AppComponents.dialogBuyPack = new BuyPackDialog(this);
        AppComponents.dialogDailyObjectives = new DailyObjectivesView(this);
        AppComponents.setDialogBingoDailyRewards(new BingoDailyDialog(this));
        AppComponents.dialogLtmCardUpgraded = new LtmCardUpgradedDialog(this);
        AppComponents.dialogAuth = new DialogAuth(this);
        AppComponents.notificationBar = new NotificationBar(this);
        AppComponents.notificationLevelUp = new LevelUpView(this);
        // Created last. It is the layer that getEffectsView hands to the screens for their win
        // effect.
        effectsView = new EffectsView(this);
    }

    /**
     * Counts app launches in preferences. launchTimes goes up by one. The rate counter is seeded
     * with 10 when absent and then goes up by one unless it holds -1, which freezes it. For
     * example, the first launch stores 10 and then 11, the next launch stores 12, and once some
     * code writes -1 the value stays -1.
     */
    private final void initLaunchTimes() {
        PrefsStore.instance.incrementInt(1, PrefKey.launchTimes);
        PrefsStore.instance.putIfAbsent(Integer.valueOf(10), PrefKey.launchTimesRateUs);
        // Reads the rate counter with its default of 0. The seed above makes sure the key exists,
        // so the default is not used here.
        if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.launchTimesRateUs, 0, 2, null) != -1) {
            PrefsStore.instance.incrementInt(1, PrefKey.launchTimesRateUs);
        }
    }

    /**
     * Log tag shared by the callbacks in this class and returned by getTag.
     */
    private static final String tag = "blah";
    /**
     * The single Companion object. accessor is the same object under a second name.
     */
    public static final Companion Companion = new Companion(null);
    public static final Companion accessor = Companion;
    /**
     * Ad and view references are held statically with the lint warning suppressed. Each points to
     * the views of the activity that last ran initAds, initToolbar or initDialogs.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdView bannerAd;
    @SuppressLint("StaticFieldLeak")
    public static AdView bannerPlaceholder;
    @SuppressLint("StaticFieldLeak")
    public static InterstitialAd interstitial;
    @SuppressLint("StaticFieldLeak")
    public static RewardedVideoAd rewarded;
    @SuppressLint("StaticFieldLeak")
    public static RatingChemistryBar ratingChemistryBar;
    @SuppressLint("StaticFieldLeak")
    public static AutoResizeTextView title;
    @SuppressLint("StaticFieldLeak")
    public static ViewPager ratingChemistryBarViewPager;
    @SuppressLint("StaticFieldLeak")
    public static DialogChooseFormation dialogChooseFormation;
    @SuppressLint("StaticFieldLeak")
    public static DialogChoosePlayer dialogChoosePlayer;
    @SuppressLint("StaticFieldLeak")
    public static TopBar topBar;
    @SuppressLint("StaticFieldLeak")
    public static DialogQuickSell dialogQuickSell;
    @SuppressLint("StaticFieldLeak")
    public static DialogSBCRewards dialogSBCRewards;
    @SuppressLint("StaticFieldLeak")
    public static TimerBar timerBar;
    @SuppressLint("StaticFieldLeak")
    public static DialogMultiplayerSummary dialogMultiplayerSummary;
    @SuppressLint("StaticFieldLeak")
    public static DialogLocalVS dialogLocalVS;
    @SuppressLint("StaticFieldLeak")
    public static DialogPreMatch dialogPreMatch;
    @SuppressLint("StaticFieldLeak")
    public static WaitingView waiting;
    @SuppressLint("StaticFieldLeak")
    public static CardZoomed cardZoomed;
    @SuppressLint("StaticFieldLeak")
    public static LoadingView loading;
    @SuppressLint("StaticFieldLeak")
    public static ScreenshotBar screenshotBar;
    @SuppressLint("StaticFieldLeak")
    public static DialogMatchCoins dialogMatchCoins;
    @SuppressLint("StaticFieldLeak")
    public static DialogDraftRewardsPacks dialogDraftRewardsPacks;
    @SuppressLint("StaticFieldLeak")
    public static DialogDraftSummary dialogDraftSummary;
    @SuppressLint("StaticFieldLeak")
    public static DialogRestore dialogRestore;
    @SuppressLint("StaticFieldLeak")
    public static DialogRewardsThree dialogTournamentRewards;
    @SuppressLint("StaticFieldLeak")
    public static DialogRewardsThree dialogDBCRewards;
    @SuppressLint("StaticFieldLeak")
    public static DialogDBCLoading dialogDBCLoading;
    @SuppressLint("StaticFieldLeak")
    public static DialogLTMLoading dialogLTMLoading;
    /**
     * The message prompt shown for errors and notices (sign-in, connection, trades).
     */
    @SuppressLint("StaticFieldLeak")
    public static PromptView promptView;
    /**
     * Set in onCreate, onStart and onResume together with mainActivity and activity, so the three
     * always name the activity that last reached one of those callbacks. It is null until the
     * first onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    /**
     * The same activity as instance, under the name Kotlin callers read as MainActivity.mainActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity mainActivity;
    /**
     * The activity, views and screen name above under the names Kotlin callers read them by; each
     * is assigned together with the field it mirrors.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity activity;
    @SuppressLint("StaticFieldLeak")
    public static AutoResizeTextView titleLabel;
    @SuppressLint("StaticFieldLeak")
    public static ViewPager ratingChemistryPager;
    @SuppressLint("StaticFieldLeak")
    public static LoadingView loadingView;
    @SuppressLint("StaticFieldLeak")
    public static PromptView promptDialog;
    @SuppressLint("StaticFieldLeak")
    public static DialogConfirm confirmDialog;
    /**
     * Mirror of currentScreen, kept equal by setCurrentScreen.
     */
    public static String currentFragmentName = "mainMenu";
    /**
     * Font faces set through the static setters, and null until set. Only the regular face has a
     * mirror, typeface, which setRegularTypeface keeps in step.
     */
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    private static Typeface lightTypeface;
    private static Typeface mediumTypeface;
    private static Typeface condensedTypeface;
    private static Typeface italicTypeface;
    private static Typeface heavyTypeface;
    /**
     * Set by initAds and never reset in this class, so it stays true once any activity has
     * initialized ads.
     */
    private static boolean adsInitialized;
    @SuppressLint("StaticFieldLeak")
    public static View overlayView;
    /**
     * Created at class initialization. The no-argument Handler binds to the Looper of the thread
     * that first uses the class, so that thread needs a Looper.
     */
    public static Handler handler = new Handler();
    /**
     * The screen on show, starting at the main menu. onBackPressed, the ad callbacks, showBanners
     * and ShowBannerTask branch on it. Change it only through setCurrentScreen so that the mirror
     * names stay equal.
     */
    public static String currentScreen = "mainMenu";
    /**
     * The screen name, views and fragments above under the names Kotlin callers read them by;
     * each is assigned together with the field it mirrors.
     */
    public static String rootLayout = "mainMenu", gameMode = "mainMenu";
    @SuppressLint("StaticFieldLeak")
    public static TopBar bottomBar, topMenu, profile;
    @SuppressLint("StaticFieldLeak")
    public static TopBar navigationBar, currencyBar, toolbarMenu, backButton;
    /** The celebration layer the tournament screens play their win effect on. */
    @SuppressLint("StaticFieldLeak")
    public static EffectsView effectsView;
    @SuppressLint("StaticFieldLeak")
    public static LoadingView loadingOverlay, loadingScreen;
    @SuppressLint("StaticFieldLeak")
    public static RatingChemistryBar chemistryView;
    @SuppressLint("StaticFieldLeak")
    public static TimerBar matchTimer;
    @SuppressLint("StaticFieldLeak")
    public static DialogMultiplayerSummary draftSummary;
    @SuppressLint("StaticFieldLeak")
    public static DialogPreMatch onlineMatch;
    @SuppressLint("StaticFieldLeak")
    public static DialogLocalVS localMatch;
    public static Typeface typeface;

    /**
     * Both return instance, which is null before the first onCreate and otherwise the activity
     * that last ran onCreate, onStart or onResume.
     */
    public static MainActivity ctx() {
        return instance;
    }

    public static MainActivity current() {
        return instance;
    }

    /**
     * Marks the screen on show, as setCurrentScreen does, under the names the fragments call.
     */
    public static void logScreen(String screen) {
        setCurrentScreen(screen);
    }

    /**
     * showScreen, openScreen and curFragment all just call setCurrentScreen, the same as
     * logScreen.
     */
    public static void showScreen(String screen) {
        setCurrentScreen(screen);
    }

    public static void openScreen(String screen) {
        setCurrentScreen(screen);
    }

    public static void curFragment(String screen) {
        setCurrentScreen(screen);
    }
    @SuppressLint("StaticFieldLeak")
    private static CardSmall cardSmall = new CardSmall(MyApplication.Companion.getInstance(), null);
    @SuppressLint("StaticFieldLeak")
    public static CardSmall pickedCard = cardSmall;
    /**
     * Taken from AppComponents when the class loads. onlineMatchFragment copies the reference then
     * and is not updated later.
     */
    private static VersusFragment vsFragment = AppComponents.getVersusFragment();
    public static VersusFragment onlineMatchFragment = vsFragment;
    private static PlayerFiltersFragment playerFiltersFragment = new PlayerFiltersFragment();
    private static PlayerNameFragment playerNameFragment = new PlayerNameFragment();
    private static SquadPitchFragment squadPitchFragment = new SquadPitchFragment();
    public static SbcFragment sbcFragment = new SbcFragment();
    private static DbcFragment dbcFragment = new DbcFragment();
    public static OnlineDraftFragment onlineDraftFragment = new OnlineDraftFragment();
    /**
     * onlineDraft and onlineDraftMatch copy the reference at class load. Reassigning the public
     * onlineDraftFragment does not change them.
     */
    public static OnlineDraftFragment onlineDraft = onlineDraftFragment, onlineDraftMatch = onlineDraftFragment;
    /**
     * squadBuilderFiltersFragment is the same object as sbFiltersFragment at class load.
     * getSquadBuilderFiltersFragment returns the mirror.
     */
    public static SbFiltersFragment sbFiltersFragment = new SbFiltersFragment(), squadBuilderFiltersFragment = sbFiltersFragment;
    @SuppressLint("StaticFieldLeak")
    private static AlertDialogView dialogAlert = new AlertDialogView(null, 1, null);
    @SuppressLint("StaticFieldLeak")
    public static AlertDialogView alertView = dialogAlert, alertDialog = dialogAlert, messageDialog = dialogAlert, popup = dialogAlert;
    /**
     * Set in onCreate and not cleared anywhere in this class, so isCreated stays true for the rest
     * of the process once any activity has been created.
     */
    private static boolean created;
    /**
     * Per activity: false until the first showBanners, which then waits before showing the real
     * banner; later calls show it at once.
     */
    private boolean bannerShown;
    private boolean destroyed;

    /**
     * The only typeface setter with a mirror: typeface, which Companion.getTypeface does not read.
     * That getter returns regularTypeface directly.
     */
    public static final void setRegularTypeface(Typeface regularTypeface) {
        MainActivity.regularTypeface = regularTypeface;
        typeface = regularTypeface;
    }

    /**
     * Keeps pickedCard equal to cardSmall. The Companion's setCardSmall, setSelectedCard and
     * selectCard all come through here.
     */
    public static final void setCardSmall(CardSmall cardSmall) {
        MainActivity.cardSmall = cardSmall;
        pickedCard = cardSmall;
    }

    /**
     * The single writer for the screen name. It makes currentScreen, currentFragmentName,
     * rootLayout and gameMode equal. Every alias in this class (logScreen, showScreen, openScreen,
     * curFragment, setCurrentFragment and the Companion's versions) calls it.
     */
    public static final void setCurrentScreen(String currentScreen) {
        MainActivity.currentScreen = currentScreen;
        currentFragmentName = currentScreen;
        rootLayout = gameMode = currentScreen;
    }

    public static final void setCurrentFragment(String currentScreen) {
        setCurrentScreen(currentScreen);
    }

    public static final String getTag() {
        return tag;
    }

    public static final MainActivity getInstance() {
        return instance;
    }

    public static final boolean isCreated() {
        return created;
    }

    public static final Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static final Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static final Typeface getLightTypeface() {
        return lightTypeface;
    }

    public static final Typeface getMediumTypeface() {
        return mediumTypeface;
    }

    public static final Typeface getCondensedTypeface() {
        return condensedTypeface;
    }

    public static final Typeface getItalicTypeface() {
        return italicTypeface;
    }

    public static final Typeface getHeavyTypeface() {
        return heavyTypeface;
    }

    public static final AdView getBannerAd() {
        return bannerAd;
    }

    public static final AdView getBannerPlaceholder() {
        return bannerPlaceholder;
    }

    public static final InterstitialAd getInterstitial() {
        return interstitial;
    }

    public static final RewardedVideoAd getRewarded() {
        return rewarded;
    }

    public static final boolean isAdsInitialized() {
        return adsInitialized;
    }

    public static final Handler getHandler() {
        return handler;
    }

    public static final String getCurrentScreen() {
        return currentScreen;
    }

    public static final CardSmall getCardSmall() {
        return cardSmall;
    }

    public static final RatingChemistryBar getRatingChemistryBar() {
        return ratingChemistryBar;
    }

    public static final AutoResizeTextView getTitleText() {
        return title;
    }

    public static final ViewPager getRatingChemistryBarViewPager() {
        return ratingChemistryBarViewPager;
    }

    public static final void setBoldTypeface(Typeface boldTypeface) {
        MainActivity.boldTypeface = boldTypeface;
    }

    public static final DialogDBCLoading getDialogDBCLoading() {
        return dialogDBCLoading;
    }

    public static final DialogLTMLoading getDialogLTMLoading() {
        return dialogLTMLoading;
    }

    public static final PromptView getPromptView() {
        return promptView;
    }

    public static final View getOverlayView() {
        return overlayView;
    }

    public static final AlertDialogView getDialogAlert() {
        return dialogAlert;
    }

    public static final VersusFragment getVsFragment() {
        return vsFragment;
    }

    public static final PlayerFiltersFragment getPlayerFiltersFragment() {
        return playerFiltersFragment;
    }

    public static final PlayerNameFragment getPlayerNameFragment() {
        return playerNameFragment;
    }

    public static final SquadPitchFragment getSquadPitchFragment() {
        return squadPitchFragment;
    }

    public static final SbcFragment getSbcFragment() {
        return sbcFragment;
    }

    public static final DbcFragment getDbcFragment() {
        return dbcFragment;
    }

    public static final OnlineDraftFragment getOnlineDraftFragment() {
        return onlineDraftFragment;
    }

    public static final SbFiltersFragment getSquadBuilderFiltersFragment() {
        return squadBuilderFiltersFragment;
    }

    public static final DialogChooseFormation getDialogChooseFormation() {
        return dialogChooseFormation;
    }

    public static final DialogChoosePlayer getDialogChoosePlayer() {
        return dialogChoosePlayer;
    }

    public static final TopBar getTopBar() {
        return topBar;
    }

    public static final DialogQuickSell getDialogQuickSell() {
        return dialogQuickSell;
    }

    public static final DialogSBCRewards getDialogSBCRewards() {
        return dialogSBCRewards;
    }

    public static final TimerBar getTimerBar() {
        return timerBar;
    }

    public static final DialogMultiplayerSummary getDialogMultiplayerSummary() {
        return dialogMultiplayerSummary;
    }

    public static final DialogLocalVS getDialogLocalVS() {
        return dialogLocalVS;
    }

    public static final DialogPreMatch getDialogPreMatch() {
        return dialogPreMatch;
    }

    public static final WaitingView getWaiting() {
        return waiting;
    }

    public static final CardZoomed getCardZoomed() {
        return cardZoomed;
    }

    public static final LoadingView getLoading() {
        return loading;
    }

    public static final ScreenshotBar getScreenshotBar() {
        return screenshotBar;
    }

    public static final DialogMatchCoins getDialogMatchCoins() {
        return dialogMatchCoins;
    }

    public static final DialogDraftRewardsPacks getDialogDraftRewardsPacks() {
        return dialogDraftRewardsPacks;
    }

    public static final DialogDraftSummary getDialogDraftSummary() {
        return dialogDraftSummary;
    }

    public static final DialogRestore getDialogRestore() {
        return dialogRestore;
    }

    public static final DialogRewardsThree getDialogDBCRewards() {
        return dialogDBCRewards;
    }

    public static final void setLightTypeface(Typeface lightTypeface) {
        MainActivity.lightTypeface = lightTypeface;
    }

    public static final void setMediumTypeface(Typeface mediumTypeface) {
        MainActivity.mediumTypeface = mediumTypeface;
    }

    public static final void setCondensedTypeface(Typeface condensedTypeface) {
        MainActivity.condensedTypeface = condensedTypeface;
    }

    public static final void setItalicTypeface(Typeface italicTypeface) {
        MainActivity.italicTypeface = italicTypeface;
    }

    public static final void setHeavyTypeface(Typeface heavyTypeface) {
        MainActivity.heavyTypeface = heavyTypeface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A flag value of 0 clears any system UI flags the window had, so the app starts with the
        // platform's default bars.
        getWindow().getDecorView().setSystemUiVisibility(0);
        // Applied after super.onCreate but before setContentView, so the layout inflated next uses
        // AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        // The static references point to this activity before any manager, ad or dialog is built.
        // They are set again in onStart and onResume, because a newer activity may have taken them
        // over.
        instance = this;
        mainActivity = this;
        activity = this;
        created = true;
        View findViewById = findViewById(android.R.id.content);
        // The platform content frame is kept in rootFrame for getRootLayout.
        rootFrame = (FrameLayout) findViewById;
        // The Play Games, billing, database and trade managers are replaced on every onCreate.
        // onStart, onResume, onDestroy and onActivityResult all read the Play Games one through
        // MyApplication.
        MyApplication.Companion.setGamesHelper(new MultiplayerManager());
        MyApplication.Companion.setBillingManager(new BillingManager());
        Globals.setDatabaseManager(new DatabaseManager());
        Globals.setTradeManager(new TradeManager());
        // The order matters: initAds and initToolbar look views up in the content view set above,
        // and initDialogs creates the topBar that refresh and openFragment below rely on.
        initAds();
        initToolbar();
        initDialogs();
        // The online match room, the matchmaker and the two leaderboards need the activity and
        // the Play Games helper set above.
        AppComponents.setMultiplayerHelper(new MatchRoom());
        AppComponents.firebaseMatchmakingHelper = new FirebaseMatchmaker();
        MyApplication.Companion.setDbcHelper(new DbcLeaderboardManager());
        AppComponents.setBingoHelper(new BingoLeaderboardManager());
        // topBar exists only once initDialogs has run, so this must stay after it.
        topBar.refresh();
        // Opens the main menu as the first screen, which also brings currentScreen to "mainMenu"
        // if openFragment records it.
        AppHelpers.openFragment("mainMenu", false);
        // Runs once per created activity, so a recreated activity counts as another launch.
        initLaunchTimes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("blah", "onDestroy: ");
        destroyed = true;
        // Stops this destroyed activity's Play Games invitation listener. If the helper or its
        // inbox client is missing, there is nothing to unregister.
        if (MyApplication.Companion.getGamesHelper() != null && MyApplication.Companion.getGamesHelper().getInboxClient() != null) {
            com.google.android.gms.games.InvitationsClient client = MyApplication.Companion.getGamesHelper().getInboxClient();
            if (client != null) {
                client.unregisterInvitationCallback(MyApplication.Companion.getGamesHelper().getInviteListener());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause: ");
        // The foreground flag is cleared here and set again in onResume.
        AppState.setInForeground(false);
        // Pauses only a trade in progress, meaning one that has started and has not completed.
        // onResume resumes when the tradeUnfinished preference is present.
        if (AppComponents.getTradingFragment().isTradeStarted() && !AppComponents.getTradingFragment().isTradeCompleted()) {
            Globals.getTradeManager().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
        // Claimed again on every resume, so the static references name the activity in front even
        // after another instance has run.
        instance = this;
        mainActivity = this;
        activity = this;
        AppState.setInForeground(true);
        // A room whose waiting room has opened is prepared or in play (the waiting room itself
        // pauses the activity): only a room that never got that far is left here.
        if (!MyApplication.Companion.getGamesHelper().isWaitingRoomOpen()) {
            MyApplication.Companion.getGamesHelper().leaveRoom2(false);
        }
        // Resumes based on the stored preference key, not on the fragment state that onPause
        // checked.
        if (PrefsStore.instance.contains(PrefKey.tradeUnfinished)) {
            Globals.getTradeManager().resume();
        }
        // The pending flag is cleared before the coins are added, so one pending purchase is
        // credited only once, through the top bar with its second argument false.
        if (StoreFragment.Companion.isCoinsPending()) {
            StoreFragment.Companion.setCoinsPending(false);
            topBar.addCoins(1000000, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(tag, "onStart: ");
        // Takes over the static references here as well, before the sign-in and dialog checks
        // below use the shared objects.
        instance = this;
        mainActivity = this;
        activity = this;

        // check if user is logged in or not
        if (!MyApplication.Companion.getGamesHelper().isSignedIn()) {
            // try to log in
            MyApplication.Companion.getGamesHelper().signInSilently();
        }

        // update dialogs
        if (AppState.isPickingPlayer()) {
            ((RowChoosePlayer) dialogChoosePlayer.getRows().get(0)).commitPick();
        }
        // When offline mode is set, the formation chooser is made visible again on every start.
        if (AppState.isOfflineMode()) {
            dialogChooseFormation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("blah", "onStop: ");
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only a finger lifting while a card drag is active ends the drag, and only on the screen
        // that owns it. SBC and squad builder share one drag controller; the versus and pack
        // battles squad builders each have their own. On any other screen the drag state is left
        // alone, and the event always goes on to the default handler.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP && AppState.isDragging()) {
            if ("sbc".equals(currentScreen) || "squadBuilder".equals(currentScreen)) {
                SquadBuilderDrag.INSTANCE.endDrag();
            } else if ("vsSquadBuilder".equals(currentScreen)) {
                VsSquadBuilderDrag.INSTANCE.endDrag();
            } else if ("packBattlesSquadBuilder".equals(currentScreen)) {
                PackBattlesSquadBuilderDrag.INSTANCE.endDrag();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost transient view first, in this order: popup menu, alert list,
        // hint, zoomed card. Each press handles only one of them. Only when none is on screen do
        // the blocking checks and the per-screen routes below apply.
        if (ViewExtensionsKt.isOnScreen((View) Globals.getPopupMenuView())) {
            Globals.getPopupMenuView().close();
        } else if (ViewExtensionsKt.isOnScreen((View) Globals.getAlertList())) {
            Globals.getAlertList().close();
        } else if (ViewExtensionsKt.isOnScreen((View) Globals.getPopupHint())) {
            Globals.getPopupHint().close();
        } else if (ViewExtensionsKt.isOnScreen((View) cardZoomed)) {
            cardZoomed.onStart();
        } else if (AppState.isPickingPlayer() || AppState.isOfflineMode() || ViewExtensionsKt.isOnScreen((View) dialogSBCRewards) || ViewExtensionsKt.isOnScreen((View) dialogDBCRewards) || AppState.isDragging() || ViewExtensionsKt.isOnScreen((View) dialogAlert) || dialogMultiplayerSummary.isShowing() || (overlayView != null && ViewExtensionsKt.isOnScreen(overlayView)) || DialogPackAnimation.Companion.isShowing() || DialogCardAnimation.Companion.isShowing() || ViewExtensionsKt.isOnScreen((View) AppComponents.getDialogTutorial())) {
            // dont do anything
        } else if ("squadBuilder".equals(currentScreen) ||
                "myCards".equals(currentScreen) ||
                "store".equals(currentScreen) ||
                "sbcCategories".equals(currentScreen) ||
                "collections".equals(currentScreen) ||
                "savedDrafts".equals(currentScreen) ||
                "savedSquads".equals(currentScreen) ||
                "onlineDraftMenu".equals(currentScreen) ||
                "myProfile".equals(currentScreen) ||
                "about".equals(currentScreen) ||
                "dbcMenu".equals(currentScreen) ||
                "dbcLeaderboard".equals(currentScreen) ||
                "vsMenu".equals(currentScreen) ||
                "onlineDraftMenu".equals(currentScreen) ||
                "bingoRanking".equals(currentScreen) ||
                "bingoLeaderboard".equals(currentScreen) ||
                "vsClub".equals(currentScreen) ||
                "packBattlesMenu".equals(currentScreen) ||
                "weeklyObjectives".equals(currentScreen) ||
                "vsAI".equals(currentScreen) ||
                "tradingMenu".equals(currentScreen) ||
                "bingoDailyMenu".equals(currentScreen)) {
            // Top-level screens all go back to the main menu without any confirmation.
            AppHelpers.openFragment("mainMenu", false);
        } else if ("draft".equals(currentScreen)) {
            // While the draft summary is attached to a parent, back does nothing; once it is
            // detached, back returns to the main menu.
            if (dialogDraftSummary.getParent() == null) {
                AppHelpers.openFragment("mainMenu", false);
            }
        } else if ("local".equals(currentScreen)) {
            // The same rule as the draft: back leaves for the online draft menu only when the
            // local versus dialog has no parent.
            if (dialogLocalVS.getParent() == null) {
                AppHelpers.openFragment("onlineDraftMenu", false);
            }
        } else if ("sbFilters".equals(currentScreen)) {
            // Returns to the squad that opened the filters without adding a player, clearing its
            // pending slot as addPlayerToSquad does on every exit.
            if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.sbc) {
                // A base id of -1 clears the pending slot before the SBC screen is reopened. The
                // squad builder path below does the same with setPendingBaseId.
                sbcFragment.setBaseId(-1);
                AppHelpers.openFragment("sbc", false);
            } else {
                Companion.getSquadBuilderFragment().setPendingBaseId(-1);
                AppHelpers.openFragment("squadBuilder", false);
            }
        } else if ("sbPlayerName".equals(currentScreen)) {
            // Returns to the list that opened the name search, chosen by the current card filter.
            // A filter not listed here leaves back doing nothing.
            if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.myCards) {
                AppHelpers.openFragment("myCards", false);
            } else if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.duplicates) {
                AppHelpers.openFragment("duplicates", false);
            } else if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.packBattles) {
                AppHelpers.openFragment("packBattlesFilters", false);
            } else if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.squadBuilder || FutData.INSTANCE.getCurrentFilter() == FutData.CardView.sbc) {
                AppHelpers.openFragment("sbFilters", false);
            } else if (FutData.INSTANCE.getCurrentFilter() == FutData.CardView.wishlist) {
                AppHelpers.openFragment("tradingWishlistFilters", false);
            }
        } else if ("sbc".equals(currentScreen)) {
            // submitSbc saves the placed players and returns to the challenge list.
            sbcFragment.submitSbc();
        } else if ("sbcs".equals(currentScreen)) {
            AppHelpers.openFragment("sbcGroups", false);
        } else if ("sbcGroups".equals(currentScreen) || "sbcsLive".equals(currentScreen)) {
            AppHelpers.openFragment("sbcCategories", false);
        } else if ("collectionsClubs".equals(currentScreen) || "collectionsCards".equals(currentScreen)) {
            AppHelpers.openFragment("collections", false);
        } else if ("onlineDraft".equals(currentScreen)) {
            // The online draft handles its own back step, and only when it allows one.
            // It allows one once the match is over, as the drop-down's quit does without asking.
            if (onlineDraftFragment.isMatchFinished()) {
                onlineDraftFragment.quitMatch();
            }
        } else if ("duplicates".equals(currentScreen)) {
            // During trading, the duplicates picker goes back to the trade screen and tells the
            // other device to stop animating the selected card's outline. It sends the card's tag
            // value, or 0 when no card is selected. Outside trading it returns to the main menu.
            if (FilterSettings.getFilter() == OnlineMode.trading) {
                AppHelpers.openFragment("trading", false);
                MultiplayerManager playGames = MyApplication.Companion.getGamesHelper();
                TradingCard card = AppComponents.getTradingFragment().getSelectedCard();
                MultiplayerManager.sendMessage$default(playGames, "tradingStopAnimatingOutline",
                        card != null ? Integer.valueOf(ViewExtensionsKt.getTagValue((View) card)) : Integer.valueOf(0),
                        null, false, 12, null);
            } else {
                AppHelpers.openFragment("mainMenu", false);
            }
        } else if ("trading".equals(currentScreen)) {
            // Shows the leave-trade confirmation only before a trade has started and while the
            // dialog is not already on screen. Once a trade has started or completed, back does
            // nothing on this screen.
            if (!AppComponents.getTradingFragment().isTradeStarted() && !AppComponents.getTradingFragment().isTradeCompleted()) {
                if (!ViewExtensionsKt.isOnScreen((View) AppComponents.getDialogTradingLeaveTrade())) {
                    AppComponents.getDialogTradingLeaveTrade().show();
                }
            }
        } else if ("vsSquadBuilder".equals(currentScreen)) {
            // The versus squad builder handles its own exit.
            vsSquadBuilderFragment.handleExit();
        } else if ("vsFilters".equals(currentScreen)) {
            AppHelpers.openFragment("vsSquadBuilder", false);
        } else if ("vsSquads".equals(currentScreen)) {
            // Returns to the menu the squad list was opened from, chosen by the stored game mode:
            // seasons, tournaments, or the versus menu for any other mode.
            GameMode squadsMode = FilterSettings.getDifficulty();
            switch (squadsMode) {
                case vsSeasons:
                    AppHelpers.openFragment("vsSeasons", false);
                    break;
                case vsTournaments:
                    AppHelpers.openFragment("vsTournament", false);
                    break;
                default:
                    AppHelpers.openFragment("vsMenu", false);
                    break;
            }
        } else if ("vsSeasons".equals(currentScreen)) {
            AppHelpers.openFragment("vsMenu", false);
        } else if ("vsSeasons".equals(currentScreen)) {
            AppHelpers.openFragment("vsMenu", false);
        } else if ("vsTournamentsMenu".equals(currentScreen)) {
            // The tournaments menu goes back to the main menu when it was entered in versus mode
            // from the main menu's left page, and to the versus menu otherwise.
            if (com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuLeftFragment.Companion.getVersusMode()) {
                AppHelpers.openFragment("mainMenu", false);
            } else {
                AppHelpers.openFragment("vsMenu", false);
            }
        } else if ("vsTournament".equals(currentScreen)) {
            AppHelpers.openFragment("vsTournamentsMenu", false);
        } else if ("onlineDraftTournament".equals(currentScreen) || "onlineDraftSeasons".equals(currentScreen)) {
            AppHelpers.openFragment("onlineDraftMenu", false);
        } else if ("packBattlesSeasons".equals(currentScreen)) {
            AppHelpers.openFragment("packBattlesMenu", false);
        } else if ("packBattlesTournament".equals(currentScreen)) {
            AppHelpers.openFragment("packBattlesMenu", false);
        } else if ("packBattlesFilters".equals(currentScreen)) {
            AppHelpers.openFragment("packBattlesSquadBuilder", false);
        } else if ("packBattlesSquadBuilder".equals(currentScreen)) {
            // Offers the quit confirmation only when the squad builder is not loading and the pack
            // battles summary is not on screen. Confirming ends the match through the pack battles
            // fragment.
            if (!AppComponents.getPackBattlesSquadBuilderFragment().getLoading()) {
                if (!ViewExtensionsKt.isOnScreen((View) AppComponents.getDialogPackBattlesSummary())) {
                    // The squad builder's drop-down quit: confirm, then end the match.
                    AlertDialogView.show$default(dialogAlert, "QUIT MATCH", "Are you sure you want to quit the match?", "QUIT", 2,
                            false, 0, false, () -> {
                                AppComponents.getPackBattlesFragment().endMatch();
                                return Unit.INSTANCE;
                            }, 112, null);
                }
            }
        } else if ("savedDraft".equals(currentScreen)) {
            AppHelpers.openFragment("savedDrafts", false);
        } else if ("savedSquad".equals(currentScreen)) {
            AppHelpers.openFragment("savedSquads", false);
        } else if ("packOpener".equals(currentScreen)) {
            // Back leaves the pack opener only after the opening has finished. It then goes to the
            // main menu for the free tab or to bingo ranking for the bingo tab; any other tab
            // stays put.
            if (PackOpenerFragment.Companion.isFinished()) {
                PackOpenerFragment.Companion.setFinished(true);
                if (FilterSettings.getTab() == MenuSection.free) {
                    AppHelpers.openFragment("mainMenu", false);
                } else if (FilterSettings.getTab() == MenuSection.bingo) {
                    AppHelpers.openFragment("bingoRanking", false);
                }
            }
        } else if ("help".equals(currentScreen)) {
            AppHelpers.openFragment("about", false);
        } else if ("tradingWishlistFilters".equals(currentScreen)) {
            AppHelpers.openFragment("tradingMenu", false);
        } else if ("restore".equals(currentScreen)) {
            // Back is ignored while a restore is running, as recorded in the isRestoring
            // preference.
            if (!PrefsStore.instance.getBoolean(PrefKey.isRestoring)) {
                AppHelpers.openFragment("about", false);
            }
        } else if ("spdLeague".equals(currentScreen)) {
            // The SPD league goes back to the draft screen only once the league is finished.
            if (AppComponents.getSpdLeague().isFinished()) {
                AppHelpers.openFragment("draft", false);
            }
        } else if ("bingoDaily".equals(currentScreen)) {
            // Unless the board is blocked, back asks for confirmation before returning to the
            // bingo daily menu.
            if (!bingoDailyFragment.getBlocked()) {
                AlertDialogView.show$default(dialogAlert, "QUIT MATCH", "Are you sure you want to quit the match?", "QUIT", 2,
                        false, 0, false, () -> {
                            MainActivity.this.getBingoDailyFragment().returnToMenu();
                            return Unit.INSTANCE;
                        }, 112, null);
            }
        } else if ("mainMenu".equals(currentScreen) ||
                "sim".equals(currentScreen) ||
                "simGame".equals(currentScreen) ||
                "vs".equals(currentScreen) ||
                "pacybird".equals(currentScreen) ||
                "packBattles".equals(currentScreen) ||
                "playerPick".equals(currentScreen) ||
                "spdLeagueMatch".equals(currentScreen)) {
            // back is disabled on these screens
        } else {
            // Any screen name not handled above falls to the platform default, which finishes the
            // activity when nothing else handles back.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button is handled exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // storage permission request for screenshots
        if (requestCode == 313) {
            // An empty result array, which occurs when the request is interrupted, is treated the
            // same as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyApplication.Companion.getSettingsHelper().takeScreenshot();
            } else {
                Companion.showToast("In order to take screenshot, you need to give permission to Storage", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param intent      An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Logs every result before routing it. Only the sign-in code and the three Play Games room
        // codes below are acted on; any other code is ignored.
        Log.d(tag, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        // 9001 is the Google sign-in request
        if (requestCode != 9001) {
            // 10000 is the player picker, 10001 the invitation inbox and 10002 the waiting room.
            // All three results go to the Play Games helper.
            switch (requestCode) {
                case 10000:
                    MyApplication.Companion.getGamesHelper().onSelectPlayersResult(resultCode, intent);
                    break;
                case 10001:
                    MyApplication.Companion.getGamesHelper().onInboxResult(resultCode, intent);
                    break;
                case 10002:
                    // we got the result from the "waiting room" UI.
                    if (resultCode == RESULT_OK) {
                        Log.d(tag, "Starting game (waiting room returned OK).");
                        MyApplication.Companion.getGamesHelper().prepareForGame2();
                        break;
                    }
                    // A cancel leaves the room silently. Any other non-OK code also shows a toast
                    // and logs an analytics event before leaving the room.
                    if (resultCode != RESULT_CANCELED) {
                        Companion.showToast("Waiting Room Failed: Code " + resultCode, Toast.LENGTH_LONG);
                        Analytics.Companion.logEventDetailed("PLAY GAMES",
                                "Waiting Room Failure: Code " + resultCode, MapsKt.emptyMap(), false);
                    }
                    // Leaves the room with the helper's default argument, the same as every other
                    // failed or cancelled waiting-room path.
                    MultiplayerManager.leaveRoom2$default(MyApplication.Companion.getGamesHelper(), false, 1, null);
                    break;
                default:
                    break;
            }
        } else {
            // The result is read from the returned intent. The signing-in flag is cleared whether
            // or not sign-in succeeded, so a new attempt can start.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            MyApplication.Companion.getGamesHelper().setSigningIn(false);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                MultiplayerManager playGames = MyApplication.Companion.getGamesHelper();
                playGames.onConnected2(account);
                Companion.showToast("Signed in to Google Play Games", Toast.LENGTH_SHORT);
                Log.i("blah", "Signed in to Google Play Games");
            } else {
                // On failure, the error dialog text ends with the activity result code in
                // brackets. Analytics logs the failure without details.
                String signInError = getString(R.string.signin_other_error) + " (Error Code: " + resultCode + ")";
                MyApplication.Companion.getGamesHelper().showErrorDialog(signInError);
                Analytics.Companion.logEventDetailed("PLAY GAMES", "Manual Sign-In Failed", MapsKt.emptyMap(), true);
                Log.i("blah", signInError);
            }
        }
    }

    /**
     * A stateless singleton whose methods read and write MainActivity's static fields, so callers
     * can write MainActivity.Companion.x. Many methods return the same object under different
     * names, so a change to a field affects every alias that returns it.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static Companion field with a null marker. It simply calls the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DbcFragment getDbcFragment() {
            return MainActivity.getDbcFragment();
        }

        public final OnlineDraftFragment getOnlineDraftFragment() {
            return MainActivity.getOnlineDraftFragment();
        }

        public final SbFiltersFragment getSquadBuilderFiltersFragment() {
            return MainActivity.getSquadBuilderFiltersFragment();
        }

        public final DialogChooseFormation getDialogChooseFormation() {
            return MainActivity.getDialogChooseFormation();
        }

        public final DialogChoosePlayer getDialogChoosePlayer() {
            return MainActivity.getDialogChoosePlayer();
        }

        public final TopBar getTopBar() {
            return MainActivity.getTopBar();
        }

        public final DialogQuickSell getDialogQuickSell() {
            return MainActivity.getDialogQuickSell();
        }

        public final DialogSBCRewards getDialogSBCRewards() {
            return MainActivity.getDialogSBCRewards();
        }

        public final TimerBar getTimerBar() {
            return MainActivity.getTimerBar();
        }

        public final DialogMultiplayerSummary getDialogMultiplayerSummary() {
            return MainActivity.getDialogMultiplayerSummary();
        }

        public final DialogLocalVS getDialogLocalVS() {
            return MainActivity.getDialogLocalVS();
        }

        public final DialogPreMatch getDialogPreMatch() {
            return MainActivity.getDialogPreMatch();
        }

        public final WaitingView getWaiting() {
            return MainActivity.getWaiting();
        }

        public final CardZoomed getCardZoomed() {
            return MainActivity.getCardZoomed();
        }

        public final LoadingView getLoading() {
            return MainActivity.getLoading();
        }

        public final ScreenshotBar getScreenshotBar() {
            return MainActivity.getScreenshotBar();
        }

        public final DialogMatchCoins getDialogMatchCoins() {
            return MainActivity.getDialogMatchCoins();
        }

        public final DialogDraftRewardsPacks getDialogDraftRewardsPacks() {
            return MainActivity.getDialogDraftRewardsPacks();
        }

        public final DialogDraftSummary getDialogDraftSummary() {
            return MainActivity.getDialogDraftSummary();
        }

        public final DialogRestore getDialogRestore() {
            return MainActivity.getDialogRestore();
        }

        public final DialogRewardsThree getDialogDBCRewards() {
            return MainActivity.getDialogDBCRewards();
        }

        public final DialogDBCLoading getDialogDBCLoading() {
            return MainActivity.getDialogDBCLoading();
        }

        public final DialogLTMLoading getDialogLTMLoading() {
            return MainActivity.getDialogLTMLoading();
        }

        public final PromptView getPromptView() {
            return MainActivity.getPromptView();
        }

        public final View getOverlayView() {
            return MainActivity.getOverlayView();
        }

        public final AlertDialogView getDialogAlert() {
            return MainActivity.getDialogAlert();
        }

        public final String getTag() {
            return MainActivity.getTag();
        }

        public final void setRegularTypeface(Typeface typeface) {
            MainActivity.setRegularTypeface(typeface);
        }

        /**
         * The overlay stored here blocks back in onBackPressed while it is non-null and on screen.
         */
        public final void setOverlayView(View overlayView) {
            MainActivity.overlayView = overlayView;
        }

        public final void setCardSmall(CardSmall cardSmall) {
            MainActivity.setCardSmall(cardSmall);
        }

        public final void setCurrentScreen(String str) {
            MainActivity.setCurrentScreen(str);
        }

        /**
         * Pads the message with three spaces on each side and uses the current activity as
         * context. It needs an activity to have been created, because getMainActivity returns null
         * before then.
         */
        public final void showToast(String message, int toastLength) {
            Toast toast = Toast.makeText((Context) getMainActivity(), "   " + message + "   ", toastLength);
            // From target SDK 30 a text toast has no view of its own (getView() is null): the
            // system draws it, so there is no message view to centre.
            final TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
            if (v != null) v.setGravity(Gravity.CENTER);
            toast.show();
        }

        public final MainActivity getMainActivity() {
            return MainActivity.getInstance();
        }

        public final void setBoldTypeface(Typeface typeface) {
            MainActivity.setBoldTypeface(typeface);
        }

        public final void setLightTypeface(Typeface typeface) {
            MainActivity.setLightTypeface(typeface);
        }

        public final boolean isCreated() {
            return MainActivity.isCreated();
        }

        public final Typeface getRegularTypeface() {
            return MainActivity.getRegularTypeface();
        }

        public final void setMediumTypeface(Typeface typeface) {
            MainActivity.setMediumTypeface(typeface);
        }

        public final Typeface getBoldTypeface() {
            return MainActivity.getBoldTypeface();
        }

        public final void setCondensedTypeface(Typeface typeface) {
            MainActivity.setCondensedTypeface(typeface);
        }

        public final Typeface getLightTypeface() {
            return MainActivity.getLightTypeface();
        }

        public final void setItalicTypeface(Typeface typeface) {
            MainActivity.setItalicTypeface(typeface);
        }

        public final Typeface getMediumTypeface() {
            return MainActivity.getMediumTypeface();
        }

        public final void setHeavyTypeface(Typeface typeface) {
            MainActivity.setHeavyTypeface(typeface);
        }

        public final Typeface getCondensedTypeface() {
            return MainActivity.getCondensedTypeface();
        }

        public final Typeface getItalicTypeface() {
            return MainActivity.getItalicTypeface();
        }

        public final Typeface getHeavyTypeface() {
            return MainActivity.getHeavyTypeface();
        }

        public final AdView getBannerAd() {
            return MainActivity.getBannerAd();
        }

        public final AdView getBannerPlaceholder() {
            return MainActivity.getBannerPlaceholder();
        }

        public final InterstitialAd getInterstitial() {
            return MainActivity.getInterstitial();
        }

        public final RewardedVideoAd getRewarded() {
            return MainActivity.getRewarded();
        }

        public final boolean isAdsInitialized() {
            return MainActivity.isAdsInitialized();
        }

        public final Handler getHandler() {
            return MainActivity.getHandler();
        }

        public final String getCurrentScreen() {
            return MainActivity.getCurrentScreen();
        }

        public final CardSmall getCardSmall() {
            return MainActivity.getCardSmall();
        }

        public final RatingChemistryBar getRatingChemistryBar() {
            return MainActivity.getRatingChemistryBar();
        }

        public final AutoResizeTextView getTitleText() {
            return MainActivity.getTitleText();
        }

        public final ViewPager getRatingChemistryBarViewPager() {
            return MainActivity.getRatingChemistryBarViewPager();
        }

        public final VersusFragment getVsFragment() {
            return MainActivity.getVsFragment();
        }

        public final PlayerFiltersFragment getPlayerFiltersFragment() {
            return MainActivity.getPlayerFiltersFragment();
        }

        public final PlayerNameFragment getPlayerNameFragment() {
            return MainActivity.getPlayerNameFragment();
        }

        public final SquadPitchFragment getSquadPitchFragment() {
            return MainActivity.getSquadPitchFragment();
        }

        public final SbcFragment getSbcFragment() {
            return MainActivity.getSbcFragment();
        }

        /**
         * The activity, its screens and its handler under the names other classes call them by.
         */
        public final MainActivity getInstance() {
            return instance;
        }

        /**
         * getActivity, getContext, get, getHost and getToolbar all return instance, the activity
         * that last ran onCreate, onStart or onResume.
         */
        public final MainActivity getActivity() {
            return instance;
        }

        public final MainActivity getContext() {
            return instance;
        }

        /**
         * getSquadBuilderFragment, getSquadBuilder, squadBuilder and getSbcSquad all return the
         * newest activity's static squad builder fragment.
         */
        public final SquadBuilderFragment getSquadBuilderFragment() {
            return squadBuilderFragment;
        }

        public final SbFiltersFragment getSbFiltersFragment() {
            return sbFiltersFragment;
        }

        public final DraftFragment getDraftFragment() {
            return draftFragment;
        }

        /**
         * getLocalFragment and getLocalDraft return the per-activity local draft, which is a
         * separate object from getOnlineDraft's static one.
         */
        public final OnlineDraftFragment getLocalFragment() {
            return localFragment;
        }

        public final MyCardsFragment getMyCardsFragment() {
            return myCardsFragment;
        }

        public final DuplicatesFragment getDuplicatesFragment() {
            return duplicatesFragment;
        }

        public final OnlineDraftFragment getLocalDraft() {
            return localFragment;
        }

        public final OnlineDraftFragment getOnlineDraft() {
            return onlineDraftFragment;
        }

        /**
         * The card last tapped on a pitch (cardSmall), which the choose-player rows fill.
         */
        public final CardSmall getPickedCard() {
            return cardSmall;
        }

        public final CardSmall getSelectedCard() {
            return cardSmall;
        }

        public final void setSelectedCard(CardSmall card) {
            MainActivity.setCardSmall(card);
        }

        /** The tapped card becomes the selected one (CardSwapper's name for setSelectedCard). */
        public final void selectCard(CardSmall card) {
            MainActivity.setCardSmall(card);
        }

        /**
         * getCurrentFragment, getCurrentFragmentName, currentScreen and currentMode all read
         * currentScreen, the field setCurrentScreen writes.
         */
        public final String getCurrentFragment() {
            return currentScreen;
        }

        public final String getCurrentFragmentName() {
            return currentScreen;
        }

        public final LoadingView getLoadingView() {
            return loading;
        }

        /**
         * The title view lives in AppComponents, where initToolbar stored it, not in this class.
         */
        public final TitleView getTitleView() {
            return AppComponents.getTitleView();
        }

        public final RatingStats getStats() {
            return AppComponents.getStats();
        }

        public final DailyBingoCounter getStatsBingoDaily() {
            return AppComponents.getStatsBingoDaily();
        }

        public final DialogLTMLoading getLtmLoadingScreen() {
            return dialogLTMLoading;
        }

        public final DialogDBCLoading getLoadingPopup() {
            return dialogDBCLoading;
        }

        /**
         * The name of the screen on show (getCurrentScreen), as callers compare it with "draft",
         * "local" and the other screen names.
         */
        public final String getRootLayout() {
            return currentScreen;
        }

        public final String currentScreen() {
            return currentScreen;
        }

        public final String currentMode() {
            return currentScreen;
        }

        /**
         * Returns regularTypeface directly, which setRegularTypeface keeps equal to the static
         * typeface mirror.
         */
        public final Typeface getTypeface() {
            return regularTypeface;
        }

        public final void setCurrentFragment(String screen) {
            MainActivity.setCurrentScreen(screen);
        }

        public final Handler getMainHandler() {
            return handler;
        }

        /**
         * The views, fragments and calls above under the names other classes call them by.
         */
        public final AutoResizeTextView getTitle() {
            return title;
        }

        /**
         * Every TopBar getter below returns the one topBar that initDialogs created for the newest
         * activity.
         */
        public final TopBar getBottomBar() {
            return topBar;
        }

        public final TopBar getHeader() {
            return topBar;
        }

        public final TopBar getProfile() {
            return topBar;
        }

        /** The top bar (hide/show/reset/refresh) under the navigation and title-bar names the screens use. */
        public final TopBar getNavigation() {
            return topBar;
        }

        public final TopBar getNavigator() {
            return topBar;
        }

        public final TopBar getTitleBar() {
            return topBar;
        }

        public final TopBar getTitleLaunch() {
            return topBar;
        }

        public final TopBar getNavigationPanel() {
            return topBar;
        }

        public final TopBar getMenuButton() {
            return topBar;
        }

        public final TopBar getNavigationBar() {
            return topBar;
        }

        public final TopBar getTopBarView() {
            return topBar;
        }

        public final TopBar getBottomBarView() {
            return topBar;
        }

        public final TopBar getTabBar() {
            return topBar;
        }

        public final TopBar getHeaderHelper() {
            return topBar;
        }

        public final TopBar getNavigationHelper() {
            return topBar;
        }

        public final TopBar getMenuHelper() {
            return topBar;
        }

        public final EffectsView getEffectsView() {
            return effectsView;
        }

        /**
         * getLoadingOverlay and getLoadingCover return the same LoadingView as getLoading and
         * getLoadingView.
         */
        public final LoadingView getLoadingOverlay() {
            return loading;
        }

        public final Typeface getTooltipFont() {
            return regularTypeface;
        }

        /** The online draft's score board: the two-sided summary dialog. */
        public final DialogMultiplayerSummary getScoreboard() {
            return dialogMultiplayerSummary;
        }

        public final MainActivity get() {
            return instance;
        }

        public final TimerBar getMatchTimer() {
            return timerBar;
        }

        public final DialogTradingCompleteTrade getDialogTradingCompleteTrade() {
            return AppComponents.getDialogTradingCompleteTrade();
        }

        public final PostTradeView getDialogTradingPostTrade() {
            return AppComponents.getDialogTradingPostTrade();
        }

        public final ChatDialogView getDialogChat() {
            return AppComponents.getDialogChat();
        }

        public final PackBattlesRewardView getDialogPackBattlesRewards() {
            return AppComponents.getDialogPackBattlesRewards();
        }

        public final SquadBuilderFragment getSquadBuilder() {
            return squadBuilderFragment;
        }

        public final SquadBuilderFragment squadBuilder() {
            return squadBuilderFragment;
        }

        public final SquadBuilderFragment getSbcSquad() {
            return squadBuilderFragment;
        }

        public final CardSmall getPlayerSlot() {
            return cardSmall;
        }

        public final CardSmall isRewardGranted() {
            return cardSmall;
        }

        public final Companion getDraftScreen() {
            return this;
        }

        public final MainActivity getHost() {
            return instance;
        }

        public final MainActivity getToolbar() {
            return instance;
        }

        public final RatingChemistryBar getChemistry() {
            return ratingChemistryBar;
        }

        public final LoadingView getLoadingCover() {
            return loading;
        }

        public final AutoResizeTextView getTitleLabel() {
            return title;
        }

        /**
         * trackScreen, setScreen and showScreen are more names that all call setCurrentScreen.
         */
        public final void logScreen(String screen) {
            MainActivity.setCurrentScreen(screen);
        }

        public final void trackScreen(String screen) {
            MainActivity.setCurrentScreen(screen);
        }

        public final void setScreen(String screen) {
            MainActivity.setCurrentScreen(screen);
        }

        public final void showScreen(String screen) {
            MainActivity.setCurrentScreen(screen);
        }
    }

    /**
     * The instance getters below return this activity's own fragments. The few that return static
     * fields (MyCards, Duplicates, Draft, the local draft, main menu and squad builder) give the
     * newest activity's object instead.
     */
    public final SavedSquadFragment getSavedSquadFragment() {
        return savedSquadFragment;
    }

    public final MyCardsFragment getMyCardsFragment() {
        return myCardsFragment;
    }

    public final DuplicatesFragment getDuplicatesFragment() {
        return duplicatesFragment;
    }

    public final CollectionsFragment getCollectionsFragment() {
        return collectionsFragment;
    }

    public final CollectionsClubsFragment getCollectionsClubsFragment() {
        return collectionsClubsFragment;
    }

    public final CollectionsCardsFragment getCollectionsCardsFragment() {
        return collectionsCardsFragment;
    }

    public final SbcCategoriesFragment getSbcCategoriesFragment() {
        return sbcCategoriesFragment;
    }

    public final SbcGroupsFragment getSbcGroupsFragment() {
        return sbcGroupsFragment;
    }

    public final SbcsFragment getSbcsFragment() {
        return sbcsFragment;
    }

    public final DraftFragment getDraftFragment() {
        return draftFragment;
    }

    public final com.synotor.pacybitsfut20.fragments.squadbuilder.SquadBuilderFragment getVsSquadBuilderFragment() {
        return vsSquadBuilderFragment;
    }

    public final com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment getVsFiltersFragment() {
        return vsFiltersFragment;
    }

    public final VsSquadsFragment getVsSquadsFragment() {
        return vsSquadsFragment;
    }

    public final VsSeasonsFragment getVsSeasonsFragment() {
        return vsSeasonsFragment;
    }

    public final VSTournamentFragment getVsTournamentFragment() {
        return vsTournamentFragment;
    }

    public final VsClubFragment getVsClubFragment() {
        return vsClubFragment;
    }

    public final VsAIFragment getVsAIFragment() {
        return vsAIFragment;
    }

    public final VersusFragment getVsMatchFragment() {
        return vsMatchFragment;
    }

    public final PackBattlesMenuFragment getPackBattlesMenuFragment() {
        return packBattlesMenuFragment;
    }

    public final PackBattlesSeasonsFragment getPackBattlesSeasonsFragment() {
        return packBattlesSeasonsFragment;
    }

    public final PackBattlesTournamentFragment getPackBattlesTournamentFragment() {
        return packBattlesTournamentFragment;
    }

    public final PackBattlesFragment getPackBattlesFragment() {
        return packBattlesFragment;
    }

    public final SbcsLiveFragment getSbcsLiveFragment() {
        return sbcsLiveFragment;
    }

    public final DbcMenuFragment getDbcMenuFragment() {
        return dbcMenuFragment;
    }

    public final DbcLeaderboardFragment getDbcLeaderboardFragment() {
        return dbcLeaderboardFragment;
    }

    public final OnlineDraftTournamentFragment getOnlineDraftTournamentFragment() {
        return onlineDraftTournamentFragment;
    }

    public final AboutFragment getAboutFragment() {
        return aboutFragment;
    }

    public final HelpFragment getHelpFragment() {
        return helpFragment;
    }

    public final MyProfileFragment getMyProfileFragment() {
        return myProfileFragment;
    }

    public final RestoreFragment getRestoreFragment() {
        return restoreFragment;
    }

    public final WeeklyObjectivesFragment getWeeklyObjectivesFragment() {
        return weeklyObjectivesFragment;
    }

    public final TradingMenuFragment getTradingMenuFragment() {
        return tradingMenuFragment;
    }

    public final TradingFragment getTradingFragment() {
        return tradingFragment;
    }

    public final OnlineDraftSeasonsFragment getOnlineDraftSeasonsFragment() {
        return onlineDraftSeasonsFragment;
    }

    /**
     * Returns the static localFragment, which the newest activity's instance initializer assigned,
     * not necessarily this activity's.
     */
    public final OnlineDraftFragment getLocalVsFragment() {
        return localFragment;
    }

    public final SimFragment getSimFragment() {
        return simFragment;
    }

    public final SimGameFragment getSimGameFragment() {
        return simGameFragment;
    }

    public final SimSummaryFragment getSimSummaryFragment() {
        return simSummaryFragment;
    }

    public final TradingWishlistFragment getTradingWishlistFragment() {
        return tradingWishlistFragment;
    }

    public final PacybirdFragment getPacybirdFragment() {
        return pacybirdFragment;
    }

    public final SpdLeagueFragment getSpdLeagueFragment() {
        return spdLeagueFragment;
    }

    public final SpdLeagueMatchFragment getSpdLeagueMatchFragment() {
        return spdLeagueMatchFragment;
    }

    public final SpdLeagueTableFragment getSpdLeagueTableFragment() {
        return spdLeagueTableFragment;
    }

    public final PlayerPickFragment getPlayerPickFragment() {
        return playerPickFragment;
    }

    public final SavedDraftsFragment getSavedDraftsFragment() {
        return savedDraftsFragment;
    }

    public final TradingWishlistFiltersFragment getTradingWishlistFiltersFragment() {
        return tradingWishlistFiltersFragment;
    }

    public final TradingHistoryFragment getTradingHistoryFragment() {
        return tradingHistoryFragment;
    }

    public final SavedDraftFragment getSavedDraftFragment() {
        return savedDraftFragment;
    }

    public final BingoLeaderboardFragment getBingoLeaderboardFragment() {
        return bingoLeaderboardFragment;
    }

    public final BingoDailyMenuFragment getBingoDailyMenuFragment() {
        return bingoDailyMenuFragment;
    }

    /** The main menu's left page (DBC and versus entries); DbcLeaderboardManager refreshes its DBC state. */
    private final com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuLeftFragment mainMenuLeftFragment = new com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuLeftFragment();

    public final com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuLeftFragment getMainMenuLeftFragment() {
        return mainMenuLeftFragment;
    }

    /** The main menu's right page (cards, profile, saved drafts and squads, about). */
    private final com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuRightFragment mainMenuRightFragment = new com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuRightFragment();

    public final com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuRightFragment getMainMenuRightFragment() {
        return mainMenuRightFragment;
    }

    public final BingoDailyFragment getBingoDailyFragment() {
        return bingoDailyFragment;
    }

    public final BingoRankingFragment getBingoRankingFragment() {
        return bingoRankingFragment;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    public final AdRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Returns the platform content frame. Companion.getRootLayout, with the same name, returns the
     * current screen name instead.
     */
    public final FrameLayout getRootLayout() {
        return rootFrame;
    }

    /**
     * True only between a video's onRewarded and its close callback.
     */
    public final boolean isRewardEarned() {
        return rewardEarned;
    }

    public final VsMenuFragment getVsMenuFragment() {
        return vsMenuFragment;
    }

    public final VsTournamentsMenuFragment getVsTournamentsMenuFragment() {
        return vsTournamentsMenuFragment;
    }

    /**
     * Static field, so this returns the menu created with the newest activity object.
     */
    public final MainMenuFragment getMainMenuFragment() {
        return mainMenuFragment;
    }

    public final OnlineDraftMenuFragment getOnlineDraftMenuFragment() {
        return onlineDraftMenuFragment;
    }

    public final StoreFragment getStoreFragment() {
        return storeFragment;
    }

    public final PackOpenerFragment getPackOpenerFragment() {
        return packOpenerFragment;
    }

    public final SquadBuilderFragment getSquadBuilderFragment() {
        return squadBuilderFragment;
    }

    public final SavedSquadsFragment getSavedSquadsFragment() {
        return savedSquadsFragment;
    }
}
