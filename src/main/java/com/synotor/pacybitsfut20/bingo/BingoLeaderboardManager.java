/*
 * Keeps the player's weekly bingo points and turns them into a rank for the LTM screen, using
 * Google Play Games leaderboards. The constructor restores the PackRoller and the point totals
 * from PrefsStore. loadThisWeekScores starts a callback chain: top scores, then leaderboard
 * metadata, then pages of 25 more scores until 100 are held. When the player has submitted this
 * week, the same chain then runs for the previous week's leaderboard. Each chain ends in
 * buildRanks and maybeOpenLtm, and moves the LTM loading screen's percent along the way.
 * applyBingoPoints adds points and submits them, and updateCurrentRank chooses the rank from
 * whichever week's data is complete.
 */
package com.synotor.pacybitsfut20.bingo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.menu.BingoDailyMenus;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BingoLeaderboardManager {
    /**
     * Static accessor whose isInitialized reports whether any instance has finished its
     * constructor.
     */
    public static final Companion companion = new Companion();
    /**
     * Static, so it is shared by all instances; it is set as the constructor's last step, and
     * maybeLoadThisWeekScores will not start a load until it is true.
     */
    private static boolean initialized;

    public PackRoller bingoData;
    /**
     * Latest Play Games score buffer for each week, which the paging calls pass back to
     * loadMoreScores; each paging callback releases the old buffer once a new one replaces it.
     */
    public LeaderboardScoreBuffer thisWeekBuffer;
    public LeaderboardScoreBuffer previousWeekBuffer;

    private int pointsAllTime;
    private int pointsThisWeek;
    private int pointsCurrentGroup;

    /**
     * The LoadStarted flags stop a week's chain from starting twice; the Done flags are set when a
     * chain has all the data it will fetch.
     */
    private boolean thisWeekLoadStarted;
    private boolean previousWeekLoadStarted;
    private boolean thisWeekDone;
    private boolean previousWeekDone;
    /**
     * When true, updateCurrentRank ignores the leaderboard data and matches ranks by tier alone.
     */
    private boolean rankFinalized;
    /**
     * Set only by the percentile branches of updateCurrentRank; reset to 100 when there are no
     * points or no ranks.
     */
    private float percentile = 100;

    /**
     * Raw scores copied from the buffers in leaderboard order, so index 9 is the 10th place and
     * index 99 the 100th.
     */
    private List<Integer> thisWeekScores = new ArrayList();
    private List<Integer> previousWeekScores = new ArrayList();

    /**
     * -1 until the metadata callbacks fill them; a rank falls back to the leaderboard size when
     * the player is not listed.
     */
    private int thisWeekLeaderboardSize  = -1;
    private int previousWeekLeaderboardSize = -1;
    private int thisWeekRank = -1;
    private int previousWeekRank = -1;

    /**
     * Empty until buildRanks runs, and updateCurrentRank keeps the default rank while it is empty.
     */
    private List<Challenge> ranks = new ArrayList();
    /**
     * Default rank, built from the same values as the last entry of the rank lists below.
     */
    private Challenge currentRank = new Challenge("BRONZE III", R.drawable.bingo_rank_bronze_3, 100, 0, 14);
    /**
     * Four parallel lists indexed together by buildRanks; all have 15 entries, ordered from TOP 10
     * down to BRONZE III, with points descending.
     */
    private List<Integer> rankPercents;
    private List<Integer> rankPoints;
    private final List<String> rankNames;
    private final List<Integer> rankImages;
    private LeaderboardsClient leaderboardsClient;

    public final void setThisWeekLeaderboardSize(int leaderboardSize  ) {
        this.thisWeekLeaderboardSize = leaderboardSize  ;
    }

    public final void setThisWeekBuffer(LeaderboardScoreBuffer buffer) {
        this.thisWeekBuffer = buffer;
    }

    public final void setThisWeekDone(boolean done) {
        this.thisWeekDone = done;
    }

    public final void setPreviousWeekDone(boolean done) {
        this.previousWeekDone = done;
    }

    public final void setRankFinalized(boolean rankFinalized) {
        this.rankFinalized = rankFinalized;
    }

    public final void setThisWeekRank(int rank) {
        this.thisWeekRank = rank;
    }

    public final void setPreviousWeekRank(int rank) {
        this.previousWeekRank = rank;
    }


    public final void setPreviousWeekBuffer(LeaderboardScoreBuffer buffer) {
        this.previousWeekBuffer = buffer;
    }

    public final void setPreviousWeekLeaderboardSize(int leaderboardSize ) {
        this.previousWeekLeaderboardSize = leaderboardSize ;
    }


    public BingoLeaderboardManager() {
        // Each index describes one rank: a percent, a points threshold, a name and a drawable,
        // from the top rank at index 0 to the lowest at index 14.
        this.rankPercents = CollectionsKt.listOf(new Integer[]{0, 0, 0, 1, 4, 9, 15, 27, 39, 50, 61, 68, 77, 85, Integer.valueOf(100)});
        this.rankPoints = CollectionsKt.listOf(new Integer[]{55000, 34000, 28000, 13700, 8000, 5500, 3500, 1900, 1200, 800, 500, 400, 300, 200, 0});
        this.rankNames = CollectionsKt.listOf(new String[]{"TOP 10", "TOP 50", "TOP 100", "ELITE I", "ELITE II", "ELITE III", "GOLD I", "GOLD II", "GOLD III", "SILVER I", "SILVER II", "SILVER III", "BRONZE I", "BRONZE II", "BRONZE III"});
        this.rankImages = CollectionsKt.listOf(new Integer[]{R.drawable.bingo_rank_top_10, R.drawable.bingo_rank_top_50, R.drawable.bingo_rank_top_100, R.drawable.bingo_rank_elite_1, R.drawable.bingo_rank_elite_2, R.drawable.bingo_rank_elite_3, R.drawable.bingo_rank_gold_1, R.drawable.bingo_rank_gold_2, R.drawable.bingo_rank_gold_3, R.drawable.bingo_rank_silver_1, R.drawable.bingo_rank_silver_2, R.drawable.bingo_rank_silver_3, R.drawable.bingo_rank_bronze_1, R.drawable.bingo_rank_bronze_2, R.drawable.bingo_rank_bronze_3});

        // Stored data is loaded before the client is created, so points are available even when
        // the player is not signed in.
        this.loadBingoData();
        this.loadPointsFromStorage();
        // Without sign-in no client is made here; loadThisWeekScores, loadPreviousWeekScores and
        // submitThisWeekScore create one later if it is still null.
        if (MyApplication.accessor.getGoogleServices().isSignedIn()) {
            Activity activity = (Activity) MainActivity.accessor.getMainActivity();
            GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity());

            this.leaderboardsClient = Games.getLeaderboardsClient(activity, account);
        }

        // Set last, so Companion.isInitialized turns true only after data and points have been
        // loaded.
        initialized = true;
    }

    public static final boolean wasInitialized() {
        return initialized;
    }

    public final int getPointsThisWeek() {
        return this.pointsThisWeek;
    }

    public final int getPointsCurrentGroup() {
        return this.pointsCurrentGroup;
    }

    private void loadBingoData() {
        // Stored data is parsed from JSON with the type token and then has choosePack called on
        // it; with nothing stored, a new PackRoller(true) is made and announceBingo is called on
        // it.
        if (PrefsStore.instance.contains(PrefKey.bingo)) {
            PrefKey key = PrefKey.bingo;
            Object parsed = (new Gson()).fromJson(PrefsStore.instance.getDecodedString(key), (new BingoDataTypeToken()).getType());
            this.bingoData = (PackRoller) parsed;

            this.bingoData.choosePack();
        } else {
            this.bingoData = new PackRoller(true);

            this.bingoData.announceBingo();
        }

    }

    /**
     * Missing keys read as 0, so a fresh install starts with no points in all three counters.
     */
    private void loadPointsFromStorage() {
        this.pointsAllTime = PrefsStore.instance.getInt(PrefKey.bingoPointsAllTime, 0);
        this.pointsThisWeek = PrefsStore.instance.getInt(PrefKey.bingoPointsThisWeek, 0);
        this.pointsCurrentGroup = PrefsStore.instance.getInt(PrefKey.bingoPointsCurrentGroup, 0);
    }

    /**
     * Second step of the this-week chain, run after loadThisWeekScores has taken the top 25
     * scores. It reads the metadata, records the size and the player's rank, and then either ends
     * the chain or pages further.
     */
    private void fetchThisWeekLeaderboardSize() {
        String tag = FutData.companion.getTag();
        String message = "LTM getThisWeekLeaderboardSize: ";
        Log.i(tag, message);
        LeaderboardsClient client = this.leaderboardsClient;

        client.loadLeaderboardMetadata(this.getThisWeekLeaderboardId(), false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
            @Override
            public final void onSuccess(AnnotatedData<Leaderboard> leaderboardAnnotatedData) {
                if (leaderboardAnnotatedData.get() == null) {
                    return;
                }

                Leaderboard leaderboard = leaderboardAnnotatedData.get();
                for (LeaderboardVariant variant : leaderboard.getVariants()) {
                    // Only the variant with time span 2 and collection 0 is used, which matches
                    // the arguments passed to loadTopScores; the loop stops at the first match.
                    if (variant.getTimeSpan() == 2 && variant.getCollection() == 0) {
                        BingoLeaderboardManager.this.setThisWeekLeaderboardSize((int) variant.getNumScores());
                        // When the player has no rank, the rank is set to the leaderboard size, so
                        // the player counts as last.
                        BingoLeaderboardManager.this.setThisWeekRank(variant.hasPlayerInfo() && variant.getPlayerRank() != -1L ? (int) variant.getPlayerRank() : BingoLeaderboardManager.this.getThisWeekLeaderboardSize());
                        // Points exist but the player is unranked and has not submitted this week,
                        // so the rank is fixed to the tier fallback in updateCurrentRank.
                        if (BingoLeaderboardManager.this.getThisWeekPointsForMode() > 0 && variant.getPlayerRank() == -1L && !BingoLeaderboardManager.this.isSubmittedThisWeek()) {
                            BingoLeaderboardManager.this.setRankFinalized(true);
                        }

                        String logTag = FutData.companion.getTag();
                        String logMessage = "LTM thisWeekLeaderboardSize: " + BingoLeaderboardManager.this.getThisWeekLeaderboardSize() + ", thisWeekRank: " + BingoLeaderboardManager.this.getThisWeekRank();
                        Log.i(logTag, logMessage);
                        break;
                    }
                }

                // Under 10000 entries the percentile branches of updateCurrentRank are never used,
                // so no more pages are needed and this week is done; if no matching variant was
                // found, the size stays -1 and also takes this path.
                if (BingoLeaderboardManager.this.getThisWeekLeaderboardSize() < 10000) {
                    BingoLeaderboardManager.this.setThisWeekDone(true);
                    // A player who submitted this week is ranked on the previous week's data, so
                    // that chain is started; otherwise the ranks are built now.
                    if (!BingoLeaderboardManager.this.isPreviousWeekLoadStarted() && BingoLeaderboardManager.this.isSubmittedThisWeek()) {
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(50);
                        BingoLeaderboardManager.this.loadPreviousWeekScores();
                    } else {
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(100);
                        BingoLeaderboardManager.this.buildRanks();
                        BingoLeaderboardManager.this.maybeOpenLtm();
                    }
                } else {
                    // The loading percent rises in smaller steps when both weeks must load.
                    // Example without a submission: 20 after the top scores, 40 here, then +20 a
                    // page, giving 60, 80 and finally 100.
                    MainActivity.accessor.getLtmLoadingScreen().updatePercent(BingoLeaderboardManager.this.isSubmittedThisWeek() ? 20 : 40);
                    fetchMoreThisWeekScores();
                }

            }
        });
    }

    /**
     * Pages through this week's leaderboard 25 entries at a time until at least 100 scores are
     * held, then finishes the chain the same way fetchThisWeekLeaderboardSize does for small
     * leaderboards.
     */
    private void fetchMoreThisWeekScores() {
        String tag = FutData.companion.getTag();
        String message = "LTM load25MoreThisWeekScores: ";
        Log.i(tag, message);
        LeaderboardsClient client = this.leaderboardsClient;

        LeaderboardScoreBuffer buffer = this.thisWeekBuffer;

        // The current buffer is passed in so the next 25 entries follow it; with no result the
        // callback does nothing and the chain stops.
        client.loadMoreScores(buffer, 25, 0).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public final void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                if (leaderboardScoresAnnotatedData.get() != null) {
                    BingoLeaderboardManager manager = BingoLeaderboardManager.this;
                    LeaderboardsClient.LeaderboardScores leaderboardScores = leaderboardScoresAnnotatedData.get();

                    // The old buffer is released only after the field points to the new one; its
                    // scores are already copied into thisWeekScores.
                    LeaderboardScoreBuffer oldBuffer = manager.getThisWeekBuffer();
                    manager.setThisWeekBuffer(leaderboardScores.getScores());
                    if (oldBuffer != null) {
                        oldBuffer.release();
                    }
                    // Copying starts at the list's current size, so entries already copied are
                    // skipped; this relies on the new buffer holding earlier entries at the same
                    // indices.
                    int index = BingoLeaderboardManager.this.getThisWeekScores().size();

                    for (int count = BingoLeaderboardManager.this.getThisWeekBuffer().getCount(); index < count; ++index) {
                        BingoLeaderboardManager.this.getThisWeekScores().add((int) BingoLeaderboardManager.this.getThisWeekBuffer().get(index).getRawScore());
                    }

                    String logTag = FutData.companion.getTag();
                    String logMessage = "LTM THIS WEEK : " + BingoLeaderboardManager.this.getThisWeekScores().size() + " " + BingoLeaderboardManager.this.getThisWeekScores();
                    Log.i(logTag, logMessage);
                    // 100 scores are enough because updateCurrentRank reads at most index 99.
                    if (BingoLeaderboardManager.this.getThisWeekScores().size() < 100) {

                        // Adds 10 per page when the previous week must also load and 20 otherwise,
                        // matching the split set in fetchThisWeekLeaderboardSize.
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(BingoLeaderboardManager.this.isSubmittedThisWeek() ? MainActivity.accessor.getLtmLoadingScreen().getPercent() + 10 : MainActivity.accessor.getLtmLoadingScreen().getPercent() + 20);
                        fetchMoreThisWeekScores();
                    } else {
                        BingoLeaderboardManager.this.setThisWeekDone(true);
                        if (!BingoLeaderboardManager.this.isPreviousWeekLoadStarted() && BingoLeaderboardManager.this.isSubmittedThisWeek()) {
                            MainActivity.accessor.getLtmLoadingScreen().updatePercent(50);
                            loadPreviousWeekScores();
                        } else {
                            MainActivity.accessor.getLtmLoadingScreen().updatePercent(100);
                            BingoLeaderboardManager.this.buildRanks();
                            BingoLeaderboardManager.this.maybeOpenLtm();
                        }
                    }
                }

            }
        });
    }

    /**
     * Same as fetchThisWeekLeaderboardSize but for the previous week; it always ends the whole
     * loading sequence, since the previous week is loaded last.
     */
    private void fetchPreviousWeekLeaderboardSize() {
        String tag = FutData.companion.getTag();
        String message = "LTM getPreviousWeekLeaderboardSize: ";
        Log.i(tag, message);
        LeaderboardsClient client = this.leaderboardsClient;

        client.loadLeaderboardMetadata(this.getPreviousWeekLeaderboardId(), false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
            @Override
            public final void onSuccess(AnnotatedData<Leaderboard> leaderboardAnnotatedData) {
                if (leaderboardAnnotatedData.get() == null) {
                    return;
                }

                Leaderboard leaderboard = leaderboardAnnotatedData.get();
                for (LeaderboardVariant variant : leaderboard.getVariants()) {
                    if (variant.getTimeSpan() == 2 && variant.getCollection() == 0) {
                        BingoLeaderboardManager.this.setPreviousWeekLeaderboardSize((int) variant.getNumScores());
                        // An unranked player is counted as last, at the leaderboard's size, which
                        // is the rank the previous-week percentile is computed from.
                        BingoLeaderboardManager.this.setPreviousWeekRank(variant.hasPlayerInfo() && variant.getPlayerRank() != -1L ? (int) variant.getPlayerRank() : BingoLeaderboardManager.this.getPreviousWeekLeaderboardSize());


                        // The check reads this week's points together with the previous week's
                        // rank, and fixes the tier fallback when the player has points but no
                        // previous-week rank.
                        if (BingoLeaderboardManager.this.getThisWeekPointsForMode() > 0 && variant.getPlayerRank() == -1L) {
                            BingoLeaderboardManager.this.setRankFinalized(true);
                        }

                        String logTag = FutData.companion.getTag();
                        String logMessage = "LTM previousWeekLeaderboardSize: " + BingoLeaderboardManager.this.getPreviousWeekLeaderboardSize() + ", previousWeekRank: " + BingoLeaderboardManager.this.getPreviousWeekRank();
                        Log.i(logTag, logMessage);
                        break;
                    }
                }

                // Under 10000 entries the previous-week percentile is never used, so the ranks are
                // built and the screen opened right away.
                if (BingoLeaderboardManager.this.getPreviousWeekLeaderboardSize() < 10000) {
                    BingoLeaderboardManager.this.setPreviousWeekDone(true);
                    MainActivity.accessor.getLtmLoadingScreen().updatePercent(100);
                    BingoLeaderboardManager.this.buildRanks();
                    BingoLeaderboardManager.this.maybeOpenLtm();
                } else {
                    MainActivity.accessor.getLtmLoadingScreen().updatePercent(MainActivity.accessor.getLtmLoadingScreen().getPercent() + 10);
                    fetchMorePreviousWeekScores();
                }

            }
        });
    }

    /**
     * Pages the previous week's leaderboard 25 entries at a time until 100 scores are held,
     * following the same buffer hand-over as fetchMoreThisWeekScores.
     */
    private void fetchMorePreviousWeekScores() {
        String tag = FutData.companion.getTag();
        String message = "LTM load25MorePreviousWeekScores: ";
        Log.i(tag, message);
        LeaderboardsClient client = this.leaderboardsClient;

        LeaderboardScoreBuffer buffer = this.previousWeekBuffer;

        client.loadMoreScores(buffer, 25, 0).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public final void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                if (leaderboardScoresAnnotatedData.get() != null) {
                    BingoLeaderboardManager manager = BingoLeaderboardManager.this;
                    LeaderboardsClient.LeaderboardScores leaderboardScores = leaderboardScoresAnnotatedData.get();

                    LeaderboardScoreBuffer oldBuffer = manager.getPreviousWeekBuffer();
                    manager.setPreviousWeekBuffer(leaderboardScores.getScores());
                    if (oldBuffer != null) {
                        oldBuffer.release();
                    }
                    int index = BingoLeaderboardManager.this.getPreviousWeekScores().size();

                    // Starts after the scores already copied, so each page adds only the entries
                    // it brought in.
                    for (int count = BingoLeaderboardManager.this.getPreviousWeekBuffer().getCount(); index < count; ++index) {
                        BingoLeaderboardManager.this.getPreviousWeekScores().add((int) BingoLeaderboardManager.this.getPreviousWeekBuffer().get(index).getRawScore());
                    }

                    // Each extra page adds 10 percent, and the last page jumps to 100 and ends the
                    // sequence.
                    if (BingoLeaderboardManager.this.getPreviousWeekScores().size() < 100) {
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(MainActivity.accessor.getLtmLoadingScreen().getPercent() + 10);
                        fetchMorePreviousWeekScores();
                    } else {
                        BingoLeaderboardManager.this.setPreviousWeekDone(true);
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(100);
                        BingoLeaderboardManager.this.buildRanks();
                        BingoLeaderboardManager.this.maybeOpenLtm();
                    }
                }

            }
        });
    }

    /**
     * Submits this week's points for the active mode, then rechecks size and rank after a delay.
     * Without a client it only creates one, so a score reaches the leaderboard no earlier than the
     * next call.
     */
    public final void submitThisWeekScore() {
        if (this.leaderboardsClient != null && MyApplication.accessor.getGoogleServices().isSignedIn()) {
            LeaderboardsClient client = this.leaderboardsClient;

            // The score sent is getThisWeekPointsForMode, which is 0 outside bingo mode.
            client.submitScore(this.getThisWeekLeaderboardId(), (long) this.getThisWeekPointsForMode());
            // Refresh size and rank once the submitted score has had time to register
            MainActivity.accessor.getHandler().postDelayed((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    BingoLeaderboardManager.this.updateThisWeekLeaderboardSizeAndRank();
                }
            }), 8000L);
        } else if (MyApplication.accessor.getGoogleServices().isSignedIn()) {
            // The client is created but no score is sent on this call.
            Activity activity = (Activity) MainActivity.accessor.getMainActivity();
            GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity());

            this.leaderboardsClient = Games.getLeaderboardsClient(activity, account);
        }

    }

    /**
     * Starts the this-week load at most once, and only in bingo mode, after this manager and the
     * MultiplayerManager are initialized, when signed in and with a positive selected-mode value.
     */
    public final void maybeLoadThisWeekScores() {
        if ((BingoDailyMenus.getBingoDailyMenu().getGameMode() == GameMode.bingo) && initialized && MultiplayerManager.instance.isInitialized() && !this.thisWeekLoadStarted && MyApplication.accessor.getGoogleServices().isSignedIn() && AppState.getSelectedModeRaw() > 0) {
            this.loadThisWeekScores();
        }

    }

    /**
     * First step of the this-week chain; it fetches the top 25 scores and then hands off to
     * fetchThisWeekLeaderboardSize.
     */
    public final void loadThisWeekScores() {
        String tag = FutData.companion.getTag();
        String message = "LTM loadThisWeekScores: ";
        Log.i(tag, message);
        // Set before the request, so maybeLoadThisWeekScores cannot start a second load while this
        // one runs.
        this.thisWeekLoadStarted = true;
        if (this.leaderboardsClient == null) {
            Activity activity = (Activity) MainActivity.accessor.getMainActivity();
            GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity());

            this.leaderboardsClient = Games.getLeaderboardsClient(activity, account);
        }

        LeaderboardsClient client = this.leaderboardsClient;

        // Requests 25 top scores with time span 2 and collection 0, forcing a reload, and listens
        // for completion so failures can be reported.
        client.loadTopScores(this.getThisWeekLeaderboardId(), 2, 0, 25, true).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public final void onComplete(Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> it) {
                if (it.isSuccessful()) {
                    AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData = it.getResult();
                    if (leaderboardScoresAnnotatedData != null && leaderboardScoresAnnotatedData.get() != null) {
                        BingoLeaderboardManager manager = BingoLeaderboardManager.this;
                        LeaderboardsClient.LeaderboardScores leaderboardScores = leaderboardScoresAnnotatedData.get();

                        // No earlier buffer is released here; the list starts from whatever
                        // thisWeekScores already holds, which is empty on the first load.
                        manager.setThisWeekBuffer(leaderboardScores.getScores());
                        int count = BingoLeaderboardManager.this.getThisWeekBuffer().getCount();

                        for (int index = 0; index < count; ++index) {
                            BingoLeaderboardManager.this.getThisWeekScores().add((int) BingoLeaderboardManager.this.getThisWeekBuffer().get(index).getRawScore());
                        }

                        // First step of the loading bar: 10 when both weeks will load, 20 when
                        // only this week will.
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(BingoLeaderboardManager.this.isSubmittedThisWeek() ? 10 : 20);
                        fetchThisWeekLeaderboardSize();
                    }
                } else {
                    // On failure the chain stops and the loading screen stays as it is; an error
                    // dialog is shown only when the task has an exception.
                    Exception error = it.getException();
                    if (error != null) {
                        MyApplication.accessor.getGoogleServices().showErrorDialog("Couldn't load global LTM scores. Please try again later. (Error: " + error.getMessage() + ")");
                    }

                }

            }
        });
    }

    /**
     * Starts the previous-week chain at most once; fetchThisWeekLeaderboardSize or
     * fetchMoreThisWeekScores calls it when the player submitted this week.
     */
    public final void loadPreviousWeekScores() {
        String tag = FutData.companion.getTag();
        String message = "LTM loadPreviousWeekScores: ";
        Log.i(tag, message);
        // Guarded here as well as by the callers, so a repeated call only logs.
        if (!this.previousWeekLoadStarted) {
            this.previousWeekLoadStarted = true;
            if (this.leaderboardsClient == null) {
                Activity activity = (Activity) MainActivity.accessor.getMainActivity();
                GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity());

                this.leaderboardsClient = Games.getLeaderboardsClient(activity, account);
            }

            LeaderboardsClient client = this.leaderboardsClient;

            // Only success is handled; on failure previousWeekDone stays false, and maybeOpenLtm
            // will not open the screen for a player who submitted this week.
            client.loadTopScores(this.getPreviousWeekLeaderboardId(), 2, 0, 25, true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                @Override
                public final void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                    if (leaderboardScoresAnnotatedData.get() != null) {
                        BingoLeaderboardManager manager = BingoLeaderboardManager.this;
                        LeaderboardsClient.LeaderboardScores leaderboardScores = leaderboardScoresAnnotatedData.get();

                        manager.setPreviousWeekBuffer(leaderboardScores.getScores());
                        int count = BingoLeaderboardManager.this.getPreviousWeekBuffer().getCount();

                        for (int index = 0; index < count; ++index) {
                            BingoLeaderboardManager.this.getPreviousWeekScores().add((int) BingoLeaderboardManager.this.getPreviousWeekBuffer().get(index).getRawScore());
                        }

                        // Adds 10 to the loading percent; the callers set it to 50 just before
                        // this chain begins, so it reads 60 here.
                        MainActivity.accessor.getLtmLoadingScreen().updatePercent(MainActivity.accessor.getLtmLoadingScreen().getPercent() + 10);
                        fetchPreviousWeekLeaderboardSize();
                    }

                }
            });
        }
    }

    /**
     * Refreshes this week's size and rank after a submission without touching the score lists, so
     * it does not rebuild the ranks. It does nothing when there is no client.
     */
    public final void updateThisWeekLeaderboardSizeAndRank() {
        String tag = FutData.companion.getTag();
        String message = "LTM updateThisWeekLeaderboardSizeAndRank: ";
        Log.i(tag, message);
        LeaderboardsClient client = this.leaderboardsClient;
        if (client == null) {
            return;
        }

        // The result of this single player-centred score load is not read; the metadata request
        // runs only after it succeeds.
        client.loadPlayerCenteredScores(this.getThisWeekLeaderboardId(), 2, 0, 1, false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public final void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                LeaderboardsClient currentClient = BingoLeaderboardManager.this.getLeaderboardsClient();

                currentClient.loadLeaderboardMetadata(BingoLeaderboardManager.this.getThisWeekLeaderboardId(), false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
                    @Override
                    public final void onSuccess(AnnotatedData<Leaderboard> leaderboardAnnotatedData) {
                        if (leaderboardAnnotatedData.get() != null) {
                            Leaderboard leaderboard = leaderboardAnnotatedData.get();
                            // The loop walks the variants until one has time span 2 and collection
                            // 0, and returns without changes if none does.
                            Iterator<LeaderboardVariant> iterator = leaderboard.getVariants().iterator();

                            LeaderboardVariant variant;
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }

                                variant = iterator.next();
                            } while (variant.getTimeSpan() != 2 || variant.getCollection() != 0);

                            BingoLeaderboardManager.this.setThisWeekLeaderboardSize((int) variant.getNumScores());
                            Log.i(FutData.companion.getTag(), "LTM UPDATED VARIANT RANK: " + variant.getPlayerRank() + ", HAS INFO: " + variant.hasPlayerInfo());
                            // Same rank rule as the initial load: an unranked player is placed at
                            // the leaderboard size.
                            BingoLeaderboardManager.this.setThisWeekRank(variant.hasPlayerInfo() && variant.getPlayerRank() != -1L ? (int) variant.getPlayerRank() : BingoLeaderboardManager.this.getThisWeekLeaderboardSize());
                            Log.i(FutData.companion.getTag(), "LTM *updated* thisWeekLeaderboardSize: " + BingoLeaderboardManager.this.getThisWeekLeaderboardSize() + ", thisWeekRank: " + BingoLeaderboardManager.this.getThisWeekRank());
                        }

                    }
                });
            }
        });
    }


    /**
     * Opens the LTM screen only when all required data has loaded. It is called at the end of
     * every loading chain, and callers outside this code may call it too.
     */
    public final void maybeOpenLtm() {
        // A player who submitted this week also needs the previous week done, since
        // updateCurrentRank then ranks by that week's data.
        if (MainActivity.accessor.getLtmLoadingScreen().isShowing() && this.thisWeekLoadStarted && MainActivity.accessor.getLtmLoadingScreen().isReady() && (!this.isSubmittedThisWeek() || this.previousWeekDone)) {
            MainActivity.accessor.getLtmLoadingScreen().hide();
            MainActivity.accessor.getLtmLoadingScreen().setShouldGotoLTM(true);
        }

    }

    /**
     * Stores the seconds left until the next week boundary as the queue count; nothing happens
     * when the raw selected-mode value is 0.
     */
    public final void setNextWeekSubmissionTime() {
        if (AppState.getSelectedModeRaw()!= 0) {
            // Example: 100 seconds after a boundary, (raw - 538790400) % 604800 is 100, so the
            // count becomes 604700.
            AppState.setQueueCount(604800 - (AppState.getSelectedModeRaw() - 538790400) % 604800);
        }

    }

    // Weeks are 604800 seconds long, counted from the offset 538790400.
    public final int getCurrentWeekStartTime() {
        // Example: now = 538790400 + 3 * 604800 + 100 gives 538790400 + 1814400, the start of the
        // fourth week.
        int now = AppState.getSelectedMode();
        return now - (now - 538790400) % 604800;
    }

    public final int getThisWeekNumber() {
        // Example: a week start of 566006400 + 5 * 604800 gives 5; starts before 566006400 and
        // weeks past 97 are clamped to 0 and 97, so N stays within 0..97.
        return IntUtilsKt.clamp((this.getCurrentWeekStartTime() - 566006400) / 604800, 0, 97);
    }

    public final int getPreviousWeekNumber() {
        return IntUtilsKt.clamp((this.getCurrentWeekStartTime() - 566006400) / 604800 - 1, 0, 97);
    }

    public final String getThisWeekLeaderboardId() {
        // The id is looked up by resource name, leaderboard_ltm_week_N, where N is this week's
        // clamped number.
        int resourceId = MainActivity.accessor.getMainActivity().getResources().getIdentifier("leaderboard_ltm_week_" + this.getThisWeekNumber(), "string", MainActivity.accessor.getMainActivity().getPackageName());
        return MainActivity.accessor.getMainActivity().getString(resourceId);
    }

    public final String getPreviousWeekLeaderboardId() {
        // Same lookup as getThisWeekLeaderboardId, using the previous week's number, which is also
        // clamped, so week 0 maps to itself.
        int resourceId = MainActivity.accessor.getMainActivity().getResources().getIdentifier("leaderboard_ltm_week_" + this.getPreviousWeekNumber(), "string", MainActivity.accessor.getMainActivity().getPackageName());
        return MainActivity.accessor.getMainActivity().getString(resourceId);
    }

    /**
     * Returns this week's points in bingo mode and 0 in every other mode.
     */
    public final int getThisWeekPointsForMode() {

        GameMode mode = BingoDailyMenus.getBingoDailyMenu().getGameMode();
        int points = 0;
        // The bingo case falls through to default, which returns what was assigned; other modes
        // return the initial 0.
        switch(mode) {
            case bingo:
                points = this.pointsThisWeek;
                default:
                    return points;
        }
    }

    /**
     * True when the current rank's getRank is 2 or less with under 3000 points, or 3 to 4 with
     * under 500 points. Any other case falls to the week check.
     */
    public final boolean isExemptFromLtm() {
        if (this.currentRank.getRank() <= 2) {
            if (this.getThisWeekPointsForMode() < 3000) {
                return true;
            }
        } else if (this.currentRank.getRank() <= 4 && this.getThisWeekPointsForMode() < 500) {
            return true;
        }

        // Exempt when both week numbers are positive and this week is not past the last submitted
        // week. Example: this week 12 and last submitted 12 gives true, while 13 against 12 gives
        // false.
        int lastSubmittedWeek = PrefsStore.instance.getInt(PrefKey.ltmLastSubmittedWeekNumber, 0);
        int thisWeek = this.getThisWeekNumber();
        return !(thisWeek <= 0 || lastSubmittedWeek <= 0 || thisWeek > lastSubmittedWeek);
    }

    public final PackRoller getBingoData() {
        return this.bingoData;
    }

    public final int getPointsAllTime() {
        return this.pointsAllTime;
    }

    public final int getThisWeekLeaderboardSize() {
        return this.thisWeekLeaderboardSize;
    }

    public final LeaderboardScoreBuffer getThisWeekBuffer() {
        return this.thisWeekBuffer;
    }

    public final LeaderboardScoreBuffer getPreviousWeekBuffer() {
        return this.previousWeekBuffer;
    }

    public final int getPreviousWeekLeaderboardSize() {
        return this.previousWeekLeaderboardSize;
    }

    public final int getThisWeekRank() {
        return this.thisWeekRank;
    }

    public final int getPreviousWeekRank() {
        return this.previousWeekRank;
    }

    public final List<Challenge> getRanks() {
        return this.ranks;
    }

    public final Challenge getCurrentRank() {
        return this.currentRank;
    }

    public final LeaderboardsClient getLeaderboardsClient() {
        return this.leaderboardsClient;
    }

    public final float getPercentile() {
        return this.percentile;
    }

    public final boolean isThisWeekLoadStarted() {
        return this.thisWeekLoadStarted;
    }

    public final boolean isPreviousWeekLoadStarted() {
        return this.previousWeekLoadStarted;
    }

    public final boolean isThisWeekDone() {
        return this.thisWeekDone;
    }

    public final boolean isPreviousWeekDone() {
        return this.previousWeekDone;
    }

    public final boolean isRankFinalized() {
        return this.rankFinalized;
    }

    public final List<Integer> getThisWeekScores() {
        return this.thisWeekScores;
    }

    public final List<Integer> getPreviousWeekScores() {
        return this.previousWeekScores;
    }

    /**
     * Adds the PackRoller's getSeed value to all three point counters, stores them and the
     * submission time, and then submits the weekly score when the checks below pass.
     */
    public final void applyBingoPoints() {
        int points = this.pointsAllTime;
        PackRoller bingo = this.bingoData;

        this.pointsAllTime = points + bingo.getSeed();
        points = this.pointsThisWeek;
        bingo = this.bingoData;

        this.pointsThisWeek = points + bingo.getSeed();
        points = this.pointsCurrentGroup;
        bingo = this.bingoData;

        this.pointsCurrentGroup = points + bingo.getSeed();
        int groupPoints = this.pointsCurrentGroup;
        // Only 1000 is subtracted, in one step: 950 + 120 = 1070 becomes 70.
        if (groupPoints >= 1000) {
            this.pointsCurrentGroup = groupPoints - 1000;
        }

        PrefsStore.instance.putValue(this.pointsAllTime, PrefKey.bingoPointsAllTime);
        PrefsStore.instance.putValue(this.pointsThisWeek, PrefKey.bingoPointsThisWeek);
        PrefsStore.instance.putValue(this.pointsCurrentGroup, PrefKey.bingoPointsCurrentGroup);
        // The submission time read by isSubmittedThisWeek is stored only for a positive raw value.
        if (AppState.getSelectedModeRaw()> 0) {
            PrefsStore.instance.putValue(AppState.getSelectedModeRaw(), PrefKey.bingoPointsSubmissionTime);
        }

        // No score is submitted when a cheat is detected, or when the all-time points are high for
        // the number of bingos played: 5000 or more with under 15, or 50000 or more with under
        // 150.
        if (!MyApplication.accessor.getHacksHelper().isCheatDetected()) {
            if (this.pointsAllTime >= 5000 && AppComponents.getStats().getBingo().getTotal() < 15 || this.pointsAllTime >= 50000 && AppComponents.getStats().getBingo().getTotal() < 150) {
                return;
            }

            this.submitThisWeekScore();
        }

    }

    /**
     * Clears the weekly and group points and the submission time, and records this week's number
     * as the last submitted week, which isExemptFromLtm then reads.
     */
    public final void resetWeeklyPoints() {
        this.pointsThisWeek = 0;
        this.pointsCurrentGroup = 0;
        PrefsStore.instance.putValue(0, PrefKey.bingoPointsThisWeek);
        PrefsStore.instance.putValue(0, PrefKey.bingoPointsCurrentGroup);
        PrefsStore.instance.putValue(0, PrefKey.bingoPointsSubmissionTime);
        PrefsStore.instance.putValue(this.getThisWeekNumber(), PrefKey.ltmLastSubmittedWeekNumber);

    }

    /**
     * Rebuilds the rank list from the four parallel lists, with each list index passed as the last
     * Challenge argument, then recomputes the current rank. The list is replaced rather than
     * cleared, so tiers set by earlier runs are lost.
     */
    public final void buildRanks() {
        this.ranks = (List) (new ArrayList());

        int index = 0;

        int count;
        // The size of rankImages sets the count, so all four lists must keep the same length.
        for(count = ((Collection)this.rankImages).size(); index < count; ++index) {
            this.ranks.add(new Challenge(this.rankNames.get(index), (this.rankImages.get(index)), (this.rankPercents.get(index)), (this.rankPoints.get(index)), index));
        }

        this.updateCurrentRank();
    }

    /**
     * Chooses currentRank in one of three ways: from the previous week's top scores, from this
     * week's top scores, or by matching tiers when neither set is complete. The first two read
     * indices up to 99, so they are only used when 100 scores are held and the leaderboard has at
     * least 10000 entries.
     */
    public final void updateCurrentRank() {
        int points = this.pointsThisWeek;
        // With no ranks built or no points, the rank is reset to the default BRONZE III with
        // percentile 100.
        if (!this.ranks.isEmpty() && points != 0) {
            // A player who submitted this week is ranked on the previous week's full data, unless
            // the rank is finalized.
            if (this.isSubmittedThisWeek() && this.previousWeekDone && this.previousWeekLeaderboardSize >= 10000 && this.previousWeekScores.size() >= 100 && !this.rankFinalized) {
                // The 10th, 50th and 100th scores become the tiers of TOP 10, TOP 50 and TOP 100.
                this.ranks.get(0).setTier(this.previousWeekScores.get(9));
                this.ranks.get(1).setTier(this.previousWeekScores.get(49));
                this.ranks.get(2).setTier(this.previousWeekScores.get(99));
                // Example: with 10th = 30000, 50th = 15000 and 100th = 9000, 20000 points gives
                // TOP 50 and 10000 points gives TOP 100.
                if (points >= this.previousWeekScores.get(9)) {
                    this.currentRank = this.ranks.get(0);
                } else if (points >= this.previousWeekScores.get(49)) {
                    this.currentRank = this.ranks.get(1);
                } else if (points < this.previousWeekScores.get(99)) {
                    // Outside the top 100 the rank is picked by the leaderboard percentile
                    this.percentile = 100.0F * (this.previousWeekRank - 100) / (float) (this.previousWeekLeaderboardSize - 100);

                    // Example: previous-week rank 600 of 10100 gives 100 * 500 / 10000 = 5.0; the
                    // size is at least 10000 here, so the divisor is never zero. The first rank
                    // whose getStage is not -1 and is at least the percentile is taken, and the
                    // rank stays as it was if none matches.
                    for (Challenge rank : this.ranks) {
                        if (rank.getStage() != -1 && this.percentile <= (rank.getStage() * 1.0f)) {
                            this.currentRank = rank;
                            return;
                        }
                    }
                } else {
                    // Points between the 100th and 50th scores give TOP 100.
                    this.currentRank = this.ranks.get(2);
                }
            } else if (!this.thisWeekDone || this.thisWeekLeaderboardSize < 10000 || this.thisWeekScores.size() < 100 || this.rankFinalized) {
                // Fallback while this week is not fully loaded, the leaderboard is small, or the
                // rank is finalized: the first rank in list order whose tier is at most the points
                // is taken.
                for (Challenge rank : this.ranks) {
                    if (rank.getTier() <= points) {
                        this.currentRank = rank;
                        return;
                    }
                }
            } else {
                // The same thresholds and percentile rule as the previous-week branch, using this
                // week's scores, rank and size.
                this.ranks.get(0).setTier(this.thisWeekScores.get(9));
                this.ranks.get(1).setTier(this.thisWeekScores.get(49));
                this.ranks.get(2).setTier(this.thisWeekScores.get(99));
                if (points >= this.thisWeekScores.get(9)) {
                    this.currentRank = this.ranks.get(0);
                } else if (points >= this.thisWeekScores.get(49)) {
                    this.currentRank = this.ranks.get(1);
                } else if (points < this.thisWeekScores.get(99)) {
                    // Outside the top 100 the rank is picked by the leaderboard percentile
                    this.percentile = 100.0F * (this.thisWeekRank - 100) / (float) (this.thisWeekLeaderboardSize - 100);

                    for (Challenge rank : this.ranks) {
                        if (rank.getStage() != -1 && this.percentile <= (rank.getStage() * 1.0f)) {
                            this.currentRank = rank;
                            return;
                        }
                    }
                } else {
                    this.currentRank = this.ranks.get(2);
                }
            }
        } else {
            // This default uses a different drawable from the field's initial value.
            this.currentRank = new Challenge("BRONZE III", (R.drawable.dbc_rank_bronze_3), 100, 0, 14);
            this.percentile = 100.0F;
        }

    }

    /**
     * True when the player has points and the stored submission time is positive and falls within
     * the 604800 seconds up to the current week start, bounds included. It returns false when the
     * raw selected-mode value is 0.
     */
    public final boolean isSubmittedThisWeek() {
        if (AppState.getSelectedModeRaw() == 0) {
            return false;
        } else {
            int submissionTime = PrefsStore.instance.getInt(PrefKey.bingoPointsSubmissionTime, 0);
            // A submission older than that window clears the weekly points first, so the check
            // below then returns false. Example: with week start S, a time of S - 1000 counts,
            // while S + 10 does not.
            if (submissionTime > 0 && submissionTime < this.getCurrentWeekStartTime() - 604800) {
                this.resetWeeklyPoints();
            }

            return this.pointsThisWeek > 0 && submissionTime > 0 && submissionTime <= this.getCurrentWeekStartTime() && submissionTime >= this.getCurrentWeekStartTime() - 604800;
        }
    }

    /**
     * Static accessor for the initialized flag, so callers need not hold an instance.
     */
    public static final class Companion {
        public final boolean isInitialized() {
            return BingoLeaderboardManager.wasInitialized();
        }

        private Companion() {
        }
    }
}
