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
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.WaitingView;
import com.synotor.pacybitsfut20.customViews.alerts.AlertDialogView;
import com.synotor.pacybitsfut20.customViews.alerts.AlertInput;
import com.synotor.pacybitsfut20.customViews.alerts.AlertList;
import com.synotor.pacybitsfut20.customViews.alerts.AlertRating;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogBingo;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogCardAnimation;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChoice;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChooseFormation;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogCoins;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogConfirm;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDBCLoading;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDBCRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDailyReward;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftRewardsPacks;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogEdit;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogFilters;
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
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSeasonRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTournamentRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTrade;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeOffer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeRequest;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogUpdate;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogWishlist;
import com.synotor.pacybitsfut20.customViews.popups.PopupHint;
import com.synotor.pacybitsfut20.customViews.popups.PopupMenuView;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.AboutFragment;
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
import com.synotor.pacybitsfut20.fragments.VsFragment;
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
import com.synotor.pacybitsfut20.fragments.onlinedraft.LocalVsFragment;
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
import com.synotor.pacybitsfut20.fragments.squadbuilder.CollectionsCardsFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsClubsFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsFragment;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadsFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SquadBuilderFiltersFragment;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SquadPitchFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingHistoryFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsAIFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsFiltersFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsMatchFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsSquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSquadsFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsTournamentFragment;
import com.synotor.pacybitsfut20.logic.dragging.PackBattlesSquadBuilderDrag;
import com.synotor.pacybitsfut20.logic.dragging.SquadBuilderDrag;
import com.synotor.pacybitsfut20.logic.dragging.VsSquadBuilderDrag;
import com.synotor.pacybitsfut20.managers.billing.BillingManager;
import com.synotor.pacybitsfut20.managers.database.DatabaseManager;
import com.synotor.pacybitsfut20.managers.playgames.PlayGamesManager;
import com.synotor.pacybitsfut20.managers.trade.TradeManager;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.utils.Helpers;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.utils.Prefs;
import com.synotor.pacybitsfut20.utils.ViewHelpers;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Single activity that hosts every screen as a fragment. The visible screen is tracked by name in
 * currentScreen, and many views and dialogs sit in static fields so other classes can reach them
 * through Companion.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Each of these fragments is created once per activity instance and reused; the getters below
     * always return the same object for the life of the activity.
     */
    private final VsMenuFragment vsMenuFragment = new VsMenuFragment();
    private final VsTournamentsMenuFragment vsTournamentsMenuFragment = new VsTournamentsMenuFragment();
    private final MainMenuFragment mainMenuFragment = new MainMenuFragment();
    private final OnlineDraftMenuFragment onlineDraftMenuFragment = new OnlineDraftMenuFragment();
    private final StoreFragment storeFragment = new StoreFragment();
    private final PackOpenerFragment packOpenerFragment = new PackOpenerFragment();
    private final SquadBuilderFragment squadBuilderFragment = new SquadBuilderFragment();
    private final SavedSquadsFragment savedSquadsFragment = new SavedSquadsFragment();
    private final SavedSquadFragment savedSquadFragment = new SavedSquadFragment();
    private final MyCardsFragment myCardsFragment = new MyCardsFragment();
    private final DuplicatesFragment duplicatesFragment = new DuplicatesFragment();
    private final CollectionsFragment collectionsFragment = new CollectionsFragment();
    private final CollectionsClubsFragment collectionsClubsFragment = new CollectionsClubsFragment();
    private final CollectionsCardsFragment collectionsCardsFragment = new CollectionsCardsFragment();
    private final SbcCategoriesFragment sbcCategoriesFragment = new SbcCategoriesFragment();
    private final SbcGroupsFragment sbcGroupsFragment = new SbcGroupsFragment();
    private final SbcsFragment sbcsFragment = new SbcsFragment();
    private final DraftFragment draftFragment = new DraftFragment();
    private final VsSquadBuilderFragment vsSquadBuilderFragment = new VsSquadBuilderFragment();
    private final VsFiltersFragment vsFiltersFragment = new VsFiltersFragment();
    private final VsSquadsFragment vsSquadsFragment = new VsSquadsFragment();
    private final VsSeasonsFragment vsSeasonsFragment = new VsSeasonsFragment();
    private final VsTournamentFragment vsTournamentFragment = new VsTournamentFragment();
    private final VsClubFragment vsClubFragment = new VsClubFragment();
    private final VsAIFragment vsAIFragment = new VsAIFragment();
    private final VsMatchFragment vsMatchFragment = new VsMatchFragment();
    private final PackBattlesMenuFragment packBattlesMenuFragment = new PackBattlesMenuFragment();
    private final PackBattlesSeasonsFragment packBattlesSeasonsFragment = new PackBattlesSeasonsFragment();
    private final PackBattlesTournamentFragment packBattlesTournamentFragment = new PackBattlesTournamentFragment();
    private final PackBattlesFragment packBattlesFragment = new PackBattlesFragment();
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
    private final TradingFragment tradingFragment = new TradingFragment();
    private final OnlineDraftSeasonsFragment onlineDraftSeasonsFragment = new OnlineDraftSeasonsFragment();
    private final LocalVsFragment localVsFragment = new LocalVsFragment();
    private final SimFragment simFragment = new SimFragment();
    private final SimGameFragment simGameFragment = new SimGameFragment();
    private final SimSummaryFragment simSummaryFragment = new SimSummaryFragment();
    private final TradingWishlistFragment tradingWishlistFragment = new TradingWishlistFragment();
    private final PacybirdFragment pacybirdFragment = new PacybirdFragment();
    private final SpdLeagueFragment spdLeagueFragment = new SpdLeagueFragment();
    private final SpdLeagueMatchFragment spdLeagueMatchFragment = new SpdLeagueMatchFragment();
    private final SpdLeagueTableFragment spdLeagueTableFragment = new SpdLeagueTableFragment();
    private final PlayerPickFragment playerPickFragment = new PlayerPickFragment();
    private final SavedDraftsFragment savedDraftsFragment = new SavedDraftsFragment();
    private final TradingWishlistFiltersFragment tradingWishlistFiltersFragment = new TradingWishlistFiltersFragment();
    private final TradingHistoryFragment tradingHistoryFragment = new TradingHistoryFragment();
    private final SavedDraftFragment savedDraftFragment = new SavedDraftFragment();
    private final BingoLeaderboardFragment bingoLeaderboardFragment = new BingoLeaderboardFragment();
    private final BingoDailyMenuFragment bingoDailyMenuFragment = new BingoDailyMenuFragment();
    private final BingoDailyFragment bingoDailyFragment = new BingoDailyFragment();
    private final BingoRankingFragment bingoRankingFragment = new BingoRankingFragment();
    public Toolbar toolbar;
    public AdRequest adRequest;
    public FrameLayout rootLayout;
    /**
     * Set true in onRewarded and read then cleared in onRewardedVideoAdClosed, so the reward
     * manager's onAdFinished runs only for a video that actually paid out.
     */
    private boolean rewardEarned;

    public final void setRewardEarned(boolean rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    /**
     * Must run after setContentView, because it looks up screenshotBar, bannerPlaceholder and
     * bannerAdView in the inflated layout and stores them in static fields.
     */
    public final void initAds() {
        Context appContext = this;
        MobileAds.initialize(appContext, getResources().getString(R.string.admob_app_id));
        View findViewById = findViewById(R.id.screenshotBar);
        screenshotBar = (ScreenshotBar) findViewById;
        View findViewById2 = findViewById(R.id.bannerPlaceholder);
        bannerPlaceholder = (AdView) findViewById2;
        View findViewById3 = findViewById(R.id.bannerAdView);
        bannerAd = (AdView) findViewById3;
        // Kept in a field so the banner retry below reuses this same request.
        AdRequest build = new AdRequest.Builder().build();
        adRequest = build;
        bannerAd.loadAd(adRequest);
        // A banner that fails to load is retried every 10 seconds with no retry limit; a
        // successful load only logs the mediation adapter in use.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("blah", "banner ad loaded " + Companion.getBannerAd().getMediationAdapterClassName());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                new Handler().postDelayed(() -> Companion.getBannerAd().loadAd(MainActivity.this.getAdRequest()), 10000L);
            }
        });
        // The interstitial starts loading at once. Its listener reloads it 5 seconds after a
        // failure and again after each finished ad.
        interstitial = new InterstitialAd(appContext);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new InterstitialAdListener());
        rewarded = MobileAds.getRewardedVideoAdInstance(appContext);
        // This flag is set before the first rewarded load. loadRewardedAd itself waits on
        // AppState.isAdsReady(), not on this flag.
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
                // Only the store and main menu are told that a rewarded video is ready. On any
                // other screen the load is not announced, though the ad stays loaded.
                if ("store".equals(Companion.getCurrentScreen())) {
                    MainActivity.this.getStoreFragment().onRewardedAdLoaded();
                }
                if ("mainMenu".equals(Companion.getCurrentScreen())) {
                    MainActivity.this.getMainMenuFragment().onRewardedAdLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i(tag, "onRewardedVideoAdFailedToLoad: ");
                // Retries 5 seconds after a failure. loadRewardedAd keeps polling on its own until
                // ads are ready, so failures and "not ready" both end up in a retry.
                Helpers.runDelayed(5000L, () -> {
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
                // Pays out only if onRewarded fired. The flag and the pending reward are then
                // reset so the next video starts clean, and the next video is preloaded right
                // away.
                Log.i(tag, "onRewardedVideoAdClosed: ");
                if (MainActivity.this.isRewardEarned()) {
                    MyApplication.Companion.getRewardManager().onAdFinished();
                }
                MainActivity.this.setRewardEarned(false);
                MyApplication.Companion.getRewardManager().setPendingReward(RewardType.none);
                MainActivity.this.loadRewardedAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i(tag, "onRewardedVideoAdLeftApplication: ");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                MainActivity.this.setRewardEarned(true);
                // The pending reward set before the video decides the payout. freeTokens adds 4
                // tokens and stamps its own time.
                if (MyApplication.Companion.getRewardManager().getPendingReward() == RewardType.freeTokens) {
                    Companion.getTopBar().addTokens(4);
                    MainActivity.this.getStoreFragment().onFreeTokensReceived();
                    Prefs.Companion.set(Integer.valueOf(AppState.now()), PrefKey.lastTimeReceivedFreeTokens);
                } else if (MyApplication.Companion.getRewardManager().getPendingReward() == RewardType.freeSpecialPack) {
                    // freeSpecialPack re-enables the open button, hides the free-pack offer, opens
                    // the pack and clears the waiting flag before stamping its time.
                    ViewHelpers.setEnabled(MainActivity.this.getPackOpenerFragment().getOpenButton(), true);
                    ViewHelpers.setVisible((View) MainActivity.this.getPackOpenerFragment().getFreePackView(), false);
                    MainActivity.this.getPackOpenerFragment().openFreePack();
                    PackOpenerFragment.Companion.setWaitingForReward(false);
                    Prefs.Companion.set(Integer.valueOf(AppState.now()), PrefKey.lastTimeReceivedFreeSpecialPack);
                }
                // Stamped for every reward, including one whose pending type is none.
                Prefs.Companion.set(Integer.valueOf(AppState.now()), PrefKey.lastTimeWatchedAnyRewarded);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(tag, "onRewardedVideoCompleted: ");
            }
        });
        // On the pacybird screen a touch-down (action 0) on the banner area is also passed to the
        // game, so taps there are not lost. The view still handles the event normally, and a null
        // view reports the event as consumed.
        bannerPlaceholder.setOnTouchListener((v, event) -> {
            if (event != null && event.getAction() == 0 && "pacybird".equals(Companion.getCurrentScreen())) {
                MainActivity.this.getPacybirdFragment().getGame().onTouch(event);
            }
            return v != null ? v.onTouchEvent(event) : true;
        });
    }

    /**
     * Polls every 5 seconds until AppState.isAdsReady() is true and then loads the rewarded video.
     * Each call schedules at most one follow-up.
     */
    public final void loadRewardedAd() {
        if (AppState.isAdsReady()) {
            rewarded.loadAd(getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build());
            return;
        }
        Helpers.runDelayed(5000L, () -> {
            MainActivity.this.loadRewardedAd();
            return Unit.INSTANCE;
        });
    }

    public final void hideBanners() {
        // 8 is View.GONE; both banner views are removed from layout, not just hidden.
        bannerPlaceholder.setVisibility(8);
        bannerAd.setVisibility(8);
    }

    public final void showBanners() {
        // 0 is View.VISIBLE. The placeholder always shows at once; the real banner shows at once
        // only if it was shown before in this activity.
        bannerPlaceholder.setVisibility(0);
        if (bannerShown) {
            bannerAd.setVisibility(0);
        } else {
            // shorter delay on screens where the banner should appear almost immediately
            Helpers.runDelayed("packOpener".equals(currentScreen) || "pacybird".equals(currentScreen) || "bingoDailyMenu".equals(currentScreen) || "bingoDaily".equals(currentScreen) ? 10L : 1200L, ShowBannerTask.INSTANCE);
        }
        // Set before the delayed task runs, so a second call within the 10 or 1200 ms delay shows
        // the banner immediately.
        bannerShown = true;
    }

    /**
     * Must run after setContentView. getSupportActionBar() is only usable after
     * setSupportActionBar has been given this toolbar.
     */
    public final void initToolbar() {
        View findViewById = findViewById(R.id.myToolbar);
        toolbar = (Toolbar) findViewById;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.b(false);
        ActionBar actionBar2 = getSupportActionBar();
        actionBar2.c();
        ActionBar actionBar3 = getSupportActionBar();
        actionBar3.a(R.drawable.ic_back);
        // The rating and chemistry bar, its pager and the title are stored statically so fragments
        // can update them without a reference to the activity.
        View findViewById2 = findViewById(R.id.rating_chemistry_bar);
        ratingChemistryBar = (RatingChemistryBar) findViewById2;
        View findViewById3 = findViewById(R.id.rating_chemistry_bar_view_pager);
        ratingChemistryBarViewPager = (ViewPager) findViewById3;
        View findViewById4 = findViewById(R.id.title);
        title = (AutoResizeTextView) findViewById4;
        View findViewById5 = findViewById(R.id.titleView);
        // The title view goes into Globals instead of this class.
        Globals.setTitleView((TitleView) findViewById5);
    }

    /**
     * Builds the app-wide dialogs and overlays. It must run before topBar.refresh() in onCreate,
     * because topBar is created here. Some results are kept in this class's statics and the rest
     * in Globals.
     */
    private final void initDialogs() {
        loading = new LoadingView(null, 1, null);
        dialogChooseFormation = new DialogChooseFormation(null, 1, null);
        dialogChoosePlayer = new DialogChoosePlayer(null, 1, null);
        // TopBar is the only one given the activity directly.
        topBar = new TopBar(this);
        dialogQuickSell = new DialogQuickSell(null, 1, null);
        dialogSBCRewards = new DialogSBCRewards(null, 1, null);
        timerBar = new TimerBar(null, 1, null);
        dialogMultiplayerSummary = new DialogMultiplayerSummary(null, 1, null);
        dialogLocalVS = new DialogLocalVS(null, 1, null);
        dialogPreMatch = new DialogPreMatch(null, 1, null);
        waiting = new WaitingView(null, 1, null);
        cardZoomed = new CardZoomed(null, 1, null);
        dialogMatchCoins = new DialogMatchCoins(null, 1, null);
        dialogDraftRewardsPacks = new DialogDraftRewardsPacks(null, 1, null);
        dialogDraftSummary = new DialogDraftSummary(null, 1, null);
        dialogRestore = new DialogRestore(null, 1, null);
        dialogTournamentRewards = new DialogTournamentRewards(null, 1, null);
        dialogDBCRewards = new DialogDBCRewards(null, 1, null);
        dialogDBCLoading = new DialogDBCLoading(null, 1, null);
        Globals.setDialogConfirm(new DialogConfirm(null, 1, null));
        Globals.setAlertInput(new AlertInput(null, 1, null));
        Globals.setAlertRating(new AlertRating(null, 1, null));
        Globals.setAlertList(new AlertList(null, 1, null));
        Globals.setDialogChoice(new DialogChoice(null, 1, null));
        Globals.setPopupMenuView(new PopupMenuView(null, 1, null));
        Globals.setPopupHint(new PopupHint(null, 1, null));
        Globals.setDialogUpdate(new DialogUpdate(null, 1, null));
        dialogLTMLoading = new DialogLTMLoading(null, 1, null);
        Globals.setDialogFilters(new DialogFilters(null, 1, null));
        Globals.setDialogEdit(new DialogEdit(null, 1, null));
        Globals.setDialogPlayerInfo(new DialogPlayerInfo(null, 1, null));
        Globals.setDialogPackPreview(new DialogPackPreview(null, 1, null));
        Globals.setDialogInvite(new DialogInvite(null, 1, null));
        Globals.setDialogNewPlayer(new DialogNewPlayer(null, 1, null));
        Globals.setDialogCoins(new DialogCoins(null, 1, null));
        Globals.setDialogTrade(new DialogTrade(null, 1, null));
        Globals.setDialogTradeOffer(new DialogTradeOffer(null, 1, null));
        Globals.setDialogTradeRequest(new DialogTradeRequest(null, 1, null));
        Globals.setDialogWishlist(new DialogWishlist(null, 1, null));
        Globals.setDialogTradeSummary(new DialogTradeSummary(null, 1, null));
        Globals.setDialogSeasonRewards(new DialogSeasonRewards(null, 1, null));
        Globals.setDialogDailyReward(new DialogDailyReward(null, 1, null));
        Globals.setDialogDraftRewards(new DialogDraftRewards(null, 1, null));
        Globals.setDialogBingo(new DialogBingo(null, 1, null));
    }

    /**
     * Counts every onCreate in launchTimes. launchTimesRateUs is given a default of 10 and then
     * moves up by one per launch, so a stored 10 becomes 11.
     */
    private final void initLaunchTimes() {
        Prefs.Companion.increment(1, PrefKey.launchTimes);
        Prefs.Companion.setDefault(Integer.valueOf(10), PrefKey.launchTimesRateUs);
        // A stored -1 stops this counter; it is left unchanged from then on.
        if (Prefs.Companion.getInt(Prefs.Companion, PrefKey.launchTimesRateUs, 0, 2, null) != -1) {
            Prefs.Companion.increment(1, PrefKey.launchTimesRateUs);
        }
    }

    /**
     * Shared log tag; some log calls below repeat the literal "blah" instead.
     */
    private static final String tag = "blah";
    public static final Companion Companion = new Companion(null);
    /**
     * These statics outlive a single activity. initAds and initDialogs overwrite them on each
     * onCreate, so they always refer to the views of the newest activity.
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
    public static DialogTournamentRewards dialogTournamentRewards;
    @SuppressLint("StaticFieldLeak")
    public static DialogDBCRewards dialogDBCRewards;
    @SuppressLint("StaticFieldLeak")
    public static DialogDBCLoading dialogDBCLoading;
    @SuppressLint("StaticFieldLeak")
    public static DialogLTMLoading dialogLTMLoading;
    /**
     * Reassigned in onCreate, onStart and onResume so it points at the activity most recently
     * shown. Companion.getMainActivity() and showToast depend on it.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    private static Typeface regularTypeface;
    private static Typeface boldTypeface;
    private static Typeface lightTypeface;
    private static Typeface mediumTypeface;
    private static Typeface condensedTypeface;
    private static Typeface italicTypeface;
    private static Typeface heavyTypeface;
    /**
     * Set only in initAds; nothing shown here resets it.
     */
    private static boolean adsInitialized;
    @SuppressLint("StaticFieldLeak")
    private static View overlayView;
    /**
     * Created when the class loads. A Handler built without a Looper binds to the Looper of the
     * thread that runs this initializer.
     */
    private static Handler handler = new Handler();
    /**
     * Starts as "mainMenu". Back handling, ad callbacks, touch handling and ShowBannerTask all
     * compare against these string names, so renaming a screen means changing every comparison.
     */
    private static String currentScreen = "mainMenu";
    @SuppressLint("StaticFieldLeak")
    private static CardSmall cardSmall = new CardSmall(MyApplication.Companion.getInstance(), null);
    /**
     * Unlike the instance fields above, these fragments are static. They survive activity
     * recreation and are shared by every activity instance.
     */
    private static VsFragment vsFragment = new VsFragment();
    private static PlayerFiltersFragment playerFiltersFragment = new PlayerFiltersFragment();
    private static PlayerNameFragment playerNameFragment = new PlayerNameFragment();
    private static SquadPitchFragment squadPitchFragment = new SquadPitchFragment();
    private static SbcFragment sbcFragment = new SbcFragment();
    private static DbcFragment dbcFragment = new DbcFragment();
    private static OnlineDraftFragment onlineDraftFragment = new OnlineDraftFragment();
    private static SquadBuilderFiltersFragment squadBuilderFiltersFragment = new SquadBuilderFiltersFragment();
    @SuppressLint("StaticFieldLeak")
    private static AlertDialogView dialogAlert = new AlertDialogView(null, 1, null);
    /**
     * Set in onCreate and never reset in the code shown here.
     */
    private static boolean created;
    /**
     * Per activity, so a recreated activity delays its first banner again.
     */
    private boolean bannerShown;
    private boolean destroyed;

    public static final void setRegularTypeface(Typeface regularTypeface) {
        MainActivity.regularTypeface = regularTypeface;
    }

    public static final void setCardSmall(CardSmall cardSmall) {
        MainActivity.cardSmall = cardSmall;
    }

    public static final void setCurrentScreen(String currentScreen) {
        MainActivity.currentScreen = currentScreen;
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

    public static final View getOverlayView() {
        return overlayView;
    }

    public static final AlertDialogView getDialogAlert() {
        return dialogAlert;
    }

    public static final VsFragment getVsFragment() {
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

    public static final SquadBuilderFiltersFragment getSquadBuilderFiltersFragment() {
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

    public static final DialogDBCRewards getDialogDBCRewards() {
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
        // 0 clears every system UI visibility flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(0);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        instance = this;
        created = true;
        View findViewById = findViewById(android.R.id.content);
        rootLayout = (FrameLayout) findViewById;
        // The Play Games, billing, database and trade managers are replaced with new objects on
        // every onCreate.
        MyApplication.Companion.setPlayGames(new PlayGamesManager());
        MyApplication.Companion.setBillingManager(new BillingManager());
        Globals.setDatabaseManager(new DatabaseManager());
        Globals.setTradeManager(new TradeManager());
        initAds();
        initToolbar();
        initDialogs();
        topBar.refresh();
        // Shows the main menu with default options. The launch counters are updated only after
        // that.
        Helpers.showScreen("mainMenu", false, 2, null);
        initLaunchTimes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("blah", "onDestroy: ");
        destroyed = true;
        if (MyApplication.Companion.getPlayGames() != null && MyApplication.Companion.getPlayGames().getClient() != null) {
            com.google.android.gms.games.i_2 client = MyApplication.Companion.getPlayGames().getClient();
            if (client != null) {
                client.b((com.google.android.gms.games.multiplayer.c_2) MyApplication.Companion.getPlayGames().getCallback());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause: ");
        AppState.setInForeground(false);
        if (Globals.getTrading().isTradeStarted() && !Globals.getTrading().isTradeFinished()) {
            Globals.getTradeSession().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
        instance = this;
        AppState.setInForeground(true);
        MyApplication.Companion.getPlayGames().leaveRoom(false);
        if (Prefs.Companion.has(PrefKey.tradeUnfinished)) {
            Globals.getTradeSession().resume();
        }
        // The pending flag is cleared before the 1000000 coins are added, so a later onResume
        // cannot credit them twice.
        if (StoreFragment.Companion.isCoinsPending()) {
            StoreFragment.Companion.setCoinsPending(false);
            TopBar.addCoins(topBar, 1000000, false, 2, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(tag, "onStart: ");
        instance = this;

        // check if user is logged in or not
        if (!MyApplication.Companion.getPlayGames().isSignedIn()) {
            // try to log in
            MyApplication.Companion.getPlayGames().signInSilently();
        }

        // update dialogs
        if (AppState.isChoosingPlayer()) {
            ((RowChoosePlayer) dialogChoosePlayer.getRows().get(0)).refresh();
        }
        // Re-shows the formation dialog if the user was choosing a formation when the activity
        // stopped.
        if (AppState.isChoosingFormation()) {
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
        if (ViewHelpers.isVisible((View) Globals.getMenuPopup())) {
            Globals.getMenuPopup().close();
        } else if (ViewHelpers.isVisible((View) Globals.getOptionsPopup())) {
            Globals.getOptionsPopup().close();
        } else if (ViewHelpers.isVisible((View) Globals.getInfoPopup())) {
            Globals.getInfoPopup().close();
        } else if (ViewHelpers.isVisible((View) Globals.getCardPopup())) {
            // While any of these dialogs, animations, drags or overlays is active, back is
            // ignored. overlayView is null-checked because it may never have been set.
            Globals.getCardPopup().close();
        } else if (AppState.isChoosingPlayer() || AppState.isChoosingFormation() || ViewHelpers.isVisible((View) dialogSBCRewards) || ViewHelpers.isVisible((View) dialogDBCRewards) || AppState.isDragging() || ViewHelpers.isVisible((View) dialogAlert) || dialogMultiplayerSummary.isShowing() || (overlayView != null && ViewHelpers.isVisible(overlayView)) || DialogPackAnimation.Companion.isShowing() || DialogCardAnimation.Companion.isShowing() || ViewHelpers.isVisible((View) Globals.getTutorialOverlay())) {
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
            // Top-level screens all return to the main menu.
            Helpers.showScreen("mainMenu", false, 2, null);
        } else if ("draft".equals(currentScreen)) {
            // Back is ignored while the draft summary dialog is attached to a parent.
            if (dialogDraftSummary.getParent() == null) {
                Helpers.showScreen("mainMenu", false, 2, null);
            }
        } else if ("local".equals(currentScreen)) {
            // Back is ignored while the local VS dialog is attached; otherwise it returns to the
            // online draft menu.
            if (dialogLocalVS.getParent() == null) {
                Helpers.showScreen("onlineDraftMenu", false, 2, null);
            }
        } else if ("sbFilters".equals(currentScreen)) {
            squadBuilderFiltersFragment.goBack();
        } else if ("sbPlayerName".equals(currentScreen)) {
            // Returns to whichever screen opened the name search. An origin not listed here leaves
            // back doing nothing.
            if (PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.myCards) {
                Helpers.showScreen("myCards", false, 2, null);
            } else if (PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.duplicates) {
                Helpers.showScreen("duplicates", false, 2, null);
            } else if (PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.packBattles) {
                Helpers.showScreen("packBattlesFilters", false, 2, null);
            } else if (PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.squadBuilder || PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.sbc) {
                Helpers.showScreen("sbFilters", false, 2, null);
            } else if (PlayerSearch.Companion.getOrigin() == PlayerSearch.Origin.wishlist) {
                Helpers.showScreen("tradingWishlistFilters", false, 2, null);
            }
        } else if ("sbc".equals(currentScreen)) {
            sbcFragment.goBack();
        } else if ("sbcs".equals(currentScreen)) {
            Helpers.showScreen("sbcGroups", false, 2, null);
        } else if ("sbcGroups".equals(currentScreen) || "sbcsLive".equals(currentScreen)) {
            Helpers.showScreen("sbcCategories", false, 2, null);
        } else if ("collectionsClubs".equals(currentScreen) || "collectionsCards".equals(currentScreen)) {
            Helpers.showScreen("collections", false, 2, null);
        } else if ("onlineDraft".equals(currentScreen)) {
            // The online draft handles its own back step, and only when it allows one.
            if (onlineDraftFragment.canGoBack()) {
                onlineDraftFragment.goBack();
            }
        } else if ("duplicates".equals(currentScreen)) {
            // When opened from trading, going back also tells the other player to stop animating
            // the selected card's outline. It sends the card's int tag, or 0 when no card is
            // selected.
            if (ScreenOrigins.getDuplicatesOrigin() == DuplicatesOrigin.trading) {
                Helpers.showScreen("trading", false, 2, null);
                PlayGamesManager playGames = MyApplication.Companion.getPlayGames();
                TradingCard card = Globals.getTrading().getSelectedCard();
                PlayGamesManager.sendMessage(playGames, "tradingStopAnimatingOutline",
                        card != null ? Integer.valueOf(ViewHelpers.getIntTag((View) card)) : Integer.valueOf(0),
                        null, false, 12, null);
            } else {
                Helpers.showScreen("mainMenu", false, 2, null);
            }
        } else if ("trading".equals(currentScreen)) {
            // The quit dialog is offered only before a trade has started and while it is not
            // finished, and it is not re-shown while already visible. After a trade starts, back
            // does nothing here.
            if (!Globals.getTrading().isTradeStarted() && !Globals.getTrading().isTradeFinished()) {
                if (!ViewHelpers.isVisible((View) Globals.getTradeQuitDialog())) {
                    Globals.getTradeQuitDialog().show();
                }
            }
        } else if ("vsSquadBuilder".equals(currentScreen)) {
            Globals.getVsSquadBuilder().goBack();
        } else if ("vsFilters".equals(currentScreen)) {
            Globals.getVsFilters().goBack();
        } else if ("vsSquads".equals(currentScreen)) {
            // The squads list returns to whichever screen opened it. Any origin other than seasons
            // or tournaments goes to the VS menu.
            VsSquadsOrigin squadsMode = ScreenOrigins.getVsSquadsOrigin();
            switch (squadsMode) {
                case vsSeasons:
                    Helpers.showScreen("vsSeasons", false, 2, null);
                    break;
                case vsTournaments:
                    Helpers.showScreen("vsTournament", false, 2, null);
                    break;
                default:
                    Helpers.showScreen("vsMenu", false, 2, null);
                    break;
            }
        } else if ("vsSeasons".equals(currentScreen)) {
            Helpers.showScreen("vsMenu", false, 2, null);
        } else if ("vsSeasons".equals(currentScreen)) {
            Helpers.showScreen("vsMenu", false, 2, null);
        } else if ("vsTournamentsMenu".equals(currentScreen)) {
            // Returns to the main menu or the VS menu depending on where the tournaments menu was
            // opened from.
            if (VsTournamentsMenuFragment.Companion.isOpenedFromMainMenu()) {
                Helpers.showScreen("mainMenu", false, 2, null);
            } else {
                Helpers.showScreen("vsMenu", false, 2, null);
            }
        } else if ("vsTournament".equals(currentScreen)) {
            Helpers.showScreen("vsTournamentsMenu", false, 2, null);
        } else if ("onlineDraftTournament".equals(currentScreen) || "onlineDraftSeasons".equals(currentScreen)) {
            Helpers.showScreen("onlineDraftMenu", false, 2, null);
        } else if ("packBattlesSeasons".equals(currentScreen)) {
            Helpers.showScreen("packBattlesMenu", false, 2, null);
        } else if ("packBattlesTournament".equals(currentScreen)) {
            Helpers.showScreen("packBattlesMenu", false, 2, null);
        } else if ("packBattlesFilters".equals(currentScreen)) {
            Globals.getPackBattlesFilters().goBack();
        } else if ("packBattlesSquadBuilder".equals(currentScreen)) {
            // Back works only once pack battles are ready and no pack battles overlay is visible.
            if (Globals.getPackBattles().isReady()) {
                if (!ViewHelpers.isVisible((View) Globals.getPackBattlesOverlay())) {
                    Globals.getPackBattlesSquadBuilder().goBack();
                }
            }
        } else if ("savedDraft".equals(currentScreen)) {
            Helpers.showScreen("savedDrafts", false, 2, null);
        } else if ("savedSquad".equals(currentScreen)) {
            Helpers.showScreen("savedSquads", false, 2, null);
        } else if ("packOpener".equals(currentScreen)) {
            // Back is ignored until the pack opening is finished. Only the free and bingo origins
            // lead anywhere; for any other origin the screen stays.
            if (PackOpenerFragment.Companion.isFinished()) {
                PackOpenerFragment.Companion.setFinished(true);
                if (ScreenOrigins.getPackOpenerOrigin() == PackOpenerOrigin.free) {
                    Helpers.showScreen("mainMenu", false, 2, null);
                } else if (ScreenOrigins.getPackOpenerOrigin() == PackOpenerOrigin.bingo) {
                    Helpers.showScreen("bingoRanking", false, 2, null);
                }
            }
        } else if ("help".equals(currentScreen)) {
            Helpers.showScreen("about", false, 2, null);
        } else if ("tradingWishlistFilters".equals(currentScreen)) {
            Helpers.showScreen("tradingMenu", false, 2, null);
        } else if ("restore".equals(currentScreen)) {
            // Back is ignored while a restore is in progress.
            if (!Prefs.Companion.getBoolean(PrefKey.isRestoring)) {
                Helpers.showScreen("about", false, 2, null);
            }
        } else if ("spdLeague".equals(currentScreen)) {
            // Back returns to the draft only after the league is finished.
            if (Globals.getSpdLeague().isFinished()) {
                Helpers.showScreen("draft", false, 2, null);
            }
        } else if ("bingoDaily".equals(currentScreen)) {
            // Back during a live match asks for confirmation before quitting. Once the match is
            // over, back does nothing on this screen.
            if (!bingoDailyFragment.isMatchOver()) {
                AlertDialogView.show(dialogAlert, "QUIT MATCH", "Are you sure you want to quit the match?", "QUIT", 2,
                        false, 0, false, () -> {
                            MainActivity.this.getBingoDailyFragment().quitMatch();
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
            // Screens not listed above get the default back behaviour, which finishes the
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back logic as the hardware back button.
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
            // An empty result array, which is what a cancelled request returns, is treated as
            // denied and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyApplication.Companion.getScreenshotManager().takeScreenshot();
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
        Log.d(tag, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        // 9001 is the Google sign-in request
        if (requestCode != 9001) {
            // 10000, 10001 and 10002 carry the results of the Play Games select-players UI,
            // invitation inbox and waiting room.
            switch (requestCode) {
                case 10000:
                    MyApplication.Companion.getPlayGames().handleSelectPlayersResult(resultCode, intent);
                    break;
                case 10001:
                    MyApplication.Companion.getPlayGames().handleInvitationInboxResult(resultCode, intent);
                    break;
                case 10002:
                    // we got the result from the "waiting room" UI.
                    if (resultCode == RESULT_OK) {
                        Log.d(tag, "Starting game (waiting room returned OK).");
                        MyApplication.Companion.getPlayGames().startGame();
                        break;
                    }
                    if (resultCode != RESULT_CANCELED) {
                        Companion.showToast("Waiting Room Failed: Code " + resultCode, Toast.LENGTH_LONG);
                        Analytics.Companion.logEvent(Analytics.Companion, "PLAY GAMES",
                                "Waiting Room Failure: Code " + resultCode, null, false, 4, null);
                    }
                    PlayGamesManager.leaveRoom(MyApplication.Companion.getPlayGames(), false, 1, null);
                    break;
                default:
                    break;
            }
        } else {
            // A null result counts as a failed sign-in. The error text gets the result code
            // appended, for example "(Error Code: 0)".
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                PlayGamesManager playGames = MyApplication.Companion.getPlayGames();
                playGames.onSignedIn(account);
                Companion.showToast("Signed in to Google Play Games", Toast.LENGTH_SHORT);
                Log.i("blah", "Signed in to Google Play Games");
            } else {
                String signInError = getString(R.string.signin_other_error) + " (Error Code: " + resultCode + ")";
                MyApplication.Companion.getPlayGames().showSignInError(signInError);
                Analytics.Companion.logEvent(Analytics.Companion, "PLAY GAMES", "Manual Sign-In Failed", null, false, 12, null);
                Log.i("blah", signInError);
            }
        }
    }

    /**
     * Static facade over MainActivity's statics, so callers write MainActivity.Companion.getX().
     * It adds showToast and getMainActivity and writes overlayView directly.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DbcFragment getDbcFragment() {
            return MainActivity.getDbcFragment();
        }

        public final OnlineDraftFragment getOnlineDraftFragment() {
            return MainActivity.getOnlineDraftFragment();
        }

        public final SquadBuilderFiltersFragment getSquadBuilderFiltersFragment() {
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

        public final DialogDBCRewards getDialogDBCRewards() {
            return MainActivity.getDialogDBCRewards();
        }

        public final DialogDBCLoading getDialogDBCLoading() {
            return MainActivity.getDialogDBCLoading();
        }

        public final DialogLTMLoading getDialogLTMLoading() {
            return MainActivity.getDialogLTMLoading();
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

        public final void setOverlayView(View overlayView) {
            MainActivity.overlayView = overlayView;
        }

        public final void setCardSmall(CardSmall cardSmall) {
            MainActivity.setCardSmall(cardSmall);
        }

        public final void setCurrentScreen(String str) {
            MainActivity.setCurrentScreen(str);
        }

        public final void showToast(String message, int toastLength) {
            // Pads the message with three spaces on each side and centres the text when the
            // toast's message view is found. It needs instance to have been set by onCreate first.
            Toast toast = Toast.makeText((Context) getMainActivity(), (CharSequence) ("   " + message + "   "), toastLength);
            final TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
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

        public final VsFragment getVsFragment() {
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
    }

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

    public final VsSquadBuilderFragment getVsSquadBuilderFragment() {
        return vsSquadBuilderFragment;
    }

    public final VsFiltersFragment getVsFiltersFragment() {
        return vsFiltersFragment;
    }

    public final VsSquadsFragment getVsSquadsFragment() {
        return vsSquadsFragment;
    }

    public final VsSeasonsFragment getVsSeasonsFragment() {
        return vsSeasonsFragment;
    }

    public final VsTournamentFragment getVsTournamentFragment() {
        return vsTournamentFragment;
    }

    public final VsClubFragment getVsClubFragment() {
        return vsClubFragment;
    }

    public final VsAIFragment getVsAIFragment() {
        return vsAIFragment;
    }

    public final VsMatchFragment getVsMatchFragment() {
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

    public final LocalVsFragment getLocalVsFragment() {
        return localVsFragment;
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

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    public final boolean isRewardEarned() {
        return rewardEarned;
    }

    public final VsMenuFragment getVsMenuFragment() {
        return vsMenuFragment;
    }

    public final VsTournamentsMenuFragment getVsTournamentsMenuFragment() {
        return vsTournamentsMenuFragment;
    }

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
