/*
 * Runs the weekly DBC leaderboard and works out the player's rank tier. The constructor loads the
 * stored challenge, or creates and saves a new one, then loads three point totals from prefs and
 * builds fifteen rank tiers. addDbcPoints saves the points and, when a signed-in client exists and
 * no cheat is flagged, submits this week's total to Play Games. loadThisWeekScores starts an async
 * chain: top scores, then board metadata, then pages of 25 up to 100 scores on large boards, and
 * optionally the same for last week. The chain ends in buildRanks, maybeGotoDbc and hiding the
 * loading popup. Instance fields hold the shared state, and two static flags are read through
 * Flags.
 */
package com.synotor.pacybitsfut20.dbcleaderboard;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuLeftFragment;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.utility.TrueTimeHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DbcLeaderboardManager {
    /**
     * Play Games score buffers for each week's board, replaced by each page load. The setters
     * release the old buffer when a different one replaces it, so entries read from it earlier
     * must not be used afterwards.
     */
    public LeaderboardScoreBuffer previousWeekBuffer;
    public LeaderboardScoreBuffer thisWeekBuffer;
    public SbcChallenge dbcData;
    @Nullable
    private LeaderboardsClient leaderboardsClient;

    /**
     * Static so that Flags can read it without an instance. It is true while all-time points are
     * under 1000; loadPoints and addDbcPoints recompute it.
     */
    private static boolean pointsLow;
    /**
     * Set only at the end of the constructor, once data, points and ranks are ready.
     */
    private static boolean initialized;
    /**
     * Set when the player has points this week but the leaderboard reports no rank for them. While
     * it is true, updateCurrentRank skips both leaderboard-based branches and uses point
     * thresholds. Only the setter changes it.
     */
    private boolean noRankYet;
    /**
     * Set true when a week's load chain starts and never cleared here. maybeGotoDbc needs
     * thisWeekLoading, and the this-week chain checks previousWeekLoading so it does not start the
     * previous-week chain twice.
     */
    private boolean previousWeekLoading;
    private boolean thisWeekLoading;
    /**
     * Set once a week's scores are complete for ranking: either the board has under 10000 entries,
     * or 100 scores have been collected.
     */
    private boolean thisWeekLoaded;
    private boolean previousWeekLoaded;

    /**
     * Points are kept in PackedCoefficients objects, not plain ints. Every setter below calls
     * generate, and every getter calls evaluate. The three totals are all-time, this week, and the
     * current group, which wraps at 1000.
     */
    private PackedCoefficients allTimePoints = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
    private PackedCoefficients thisWeekPoints = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
    private PackedCoefficients currentGroupPoints = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
    /**
     * Empty until buildRanks runs. buildRanks then replaces it with a new list in best-to-worst
     * order.
     */
    private List<RewardPack> ranks = new ArrayList();
    /**
     * Default rank before any ranking, with the same values that updateCurrentRank uses when there
     * are no ranks or no points.
     */
    private RewardPack currentRank = new RewardPack("BRONZE III", R.drawable.dbc_rank_bronze_3, 100, 0, 14, null);
    /**
     * Percent ceilings, index-aligned with rankNames, rankIcons and rankCoins (index 0 is TOP 10
     * and index 14 is BRONZE III). The first three are 0 because those tiers come from score
     * cutoffs, not from the percentile.
     */
    private List<Integer> rankPercents = CollectionsKt.listOf(0, 0, 0, 1, 4, 9, 15, 27, 39, 50, 61, 68, 77, 85, 100);
    /**
     * Coin reward for each tier, by the same index. The tiers run from best (index 0) to worst
     * (index 14, which pays 0).
     */
    private List<Integer> rankCoins = CollectionsKt.listOf(65000, 50000, 30000, 15500, 10700, 8700, 4400, 2200, 1300, 900, 500, 300, 200, 100, 0);
    /**
     * Player's position as a percent of the board below the top 100. updateCurrentRank sets it
     * only in its percentile branches, so the top-cutoff branches leave the previous value in
     * place.
     */
    private float percentile = 100.0f;
    /**
     * Raw scores in board order. The load chains add to these lists and never clear them. The
     * paging methods start at the list's current size, so each page adds only the entries it is
     * missing.
     */
    private List<Integer> thisWeekScores = new ArrayList();
    private List<Integer> previousWeekScores = new ArrayList();
    /**
     * -1 means the board metadata has not been fetched yet.
     */
    private int thisWeekSize = -1;
    private int previousWeekSize = -1;
    /**
     * -1 until fetched. When the board has no rank for the player, it is set to the board size, so
     * the player counts as last.
     */
    private int thisWeekRank = -1;
    private int previousWeekRank = -1;

    /**
     * Fifteen tier names from best to worst, index-aligned with rankIcons, rankPercents and
     * rankCoins. buildRanks zips these lists by index.
     */
    private final List<String> rankNames = CollectionsKt.listOf("TOP 10", "TOP 50", "TOP 100", "ELITE I", "ELITE II", "ELITE III", "GOLD I", "GOLD II", "GOLD III", "SILVER I", "SILVER II", "SILVER III", "BRONZE I", "BRONZE II", "BRONZE III");
    @NotNull
    private final List<Integer> rankIcons = CollectionsKt.listOf(R.drawable.dbc_rank_top_10, R.drawable.dbc_rank_top_50, R.drawable.dbc_rank_top_100, R.drawable.dbc_rank_elite_1, R.drawable.dbc_rank_elite_2, R.drawable.dbc_rank_elite_3, R.drawable.dbc_rank_gold_1, R.drawable.dbc_rank_gold_2, R.drawable.dbc_rank_gold_3, R.drawable.dbc_rank_silver_1, R.drawable.dbc_rank_silver_2, R.drawable.dbc_rank_silver_3, R.drawable.dbc_rank_bronze_1, R.drawable.dbc_rank_bronze_2, R.drawable.dbc_rank_bronze_3);

    /**
     * Static holder that gives the two static flags to callers through the shared Companion
     * instance.
     */
    public static final class Flags {
        private Flags() {
        }

        public final boolean isPointsLow() {
            return DbcLeaderboardManager.isPointsLowFlag();
        }

        public final boolean isInitialized() {
            return DbcLeaderboardManager.isInitializedFlag();
        }
    }

    /**
     * Single shared Flags instance. The private constructor allows no others.
     */
    public static final DbcLeaderboardManager.Flags Companion = new DbcLeaderboardManager.Flags();

    public static final boolean isPointsLowFlag() {
        return pointsLow;
    }

    public static final boolean isInitializedFlag() {
        return initialized;
    }

    /**
     * Returns false at once when AppState.getSelectedModeRaw() is 0. Otherwise it reads the stored
     * submission time. This call can have a side effect: a stale submission resets the weekly
     * points in memory and in prefs. Callers such as updateCurrentRank, canSubmit's rank data and
     * isDbcActive can therefore change stored points just by asking.
     */
    public final boolean isSubmittedThisWeek() {
        if (AppState.getSelectedModeRaw() == 0) {
            return false;
        } else {
            int submissionTime = PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.dbcPointsSubmissionTime, 0, 2, null);
            // Points submitted before the previous week are stale
            if (submissionTime > 0 && submissionTime < this.getCurrentWeekStart() - 604800) {
                this.resetWeeklyPoints();
            }

            // True only with points this week and a submission time inside [weekStart - 604800,
            // weekStart]. Example with weekStart W: a submission at W - 1000 gives true, at W + 10
            // gives false (after the start), and at W - 700000 gives false (older than one week).
            return this.getThisWeekPoints() > 0 && submissionTime > 0 && submissionTime <= this.getCurrentWeekStart() && submissionTime >= this.getCurrentWeekStart() - 604800;
        }
    }

    /** Points submitted in the last week leave its rank rewards to claim (the DBC panel's button). */
    public final boolean hasWeeklyRewards() {
        return this.isSubmittedThisWeek();
    }

    /**
     * The first test returns true at once when currentRank.getQuantity() is at most 2 and week
     * points are under 5000, or at most 4 and under 1000. Otherwise the result is true only when
     * both week numbers are positive and the current week is not past the stored last-submitted
     * week. For example, current 12 and stored 12 gives true, while stored 11 gives false.
     */
    public final boolean canSubmit() {
        if ((this.currentRank.getQuantity() <= 2 && this.getThisWeekPoints() < 5000) || (this.currentRank.getQuantity() <= 4 && this.getThisWeekPoints() < 1000)) {
            return true;
        }
        int lastSubmittedWeek = PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.dbcLastSubmittedWeekNumber, 0, 2, null);
        int currentWeek = this.getCurrentWeekNumber();
        return currentWeek > 0 && lastSubmittedWeek > 0 && currentWeek <= lastSubmittedWeek;
    }

    // Start of the current week in epoch seconds (weeks are 604800 seconds long)
    public final int getCurrentWeekStart() {
        int timestamp = AppState.getSelectedModeRaw() > 0 ? AppState.getSelectedModeRaw() : TrueTimeHelper.INSTANCE.getCurrentTimestamp();
        return timestamp - (timestamp - 586641600) % 604800;
    }

    /**
     * Integer division truncates toward zero, and the result is clamped to 0..100. Example: a week
     * start of 591480000 + 3*604800 gives week 3. The number picks the leaderboard_dbc_week_N
     * string resource.
     */
    public final int getCurrentWeekNumber() {
        return IntUtilsKt.clamp((this.getCurrentWeekStart() - 591480000) / 604800, 0, 100);
    }

    /**
     * One less than the current week number, with the same clamp, so week 0's previous week is
     * also 0 and both ids then name the same board.
     */
    public final int getPreviousWeekNumber() {
        return IntUtilsKt.clamp((this.getCurrentWeekStart() - 591480000) / 604800 - 1, 0, 100);
    }

    @NotNull
    public final String getThisWeekLeaderboardId() {
        return MainActivity.accessor.getMainActivity().getString(MainActivity.accessor.getMainActivity().getResources().getIdentifier("leaderboard_dbc_week_" + this.getCurrentWeekNumber(), "string", MainActivity.accessor.getMainActivity().getPackageName()));
    }

    @NotNull
    public final String getPreviousWeekLeaderboardId() {
        // Same lookup for the previous week's number.
        return MainActivity.accessor.getMainActivity().getString(MainActivity.accessor.getMainActivity().getResources().getIdentifier("leaderboard_dbc_week_" + this.getPreviousWeekNumber(), "string", MainActivity.accessor.getMainActivity().getPackageName()));
    }

    /**
     * The getters and setters go through evaluate and generate. Callers should use these methods
     * rather than the fields.
     */
    public final int getAllTimePoints() {
        return this.allTimePoints.evaluate();
    }

    public final void setAllTimePoints(int points) {
        this.allTimePoints.generate(points);
    }

    @NotNull
    public final SbcChallenge getDbcData() {
        return this.dbcData;
    }

    /** The current challenge under the name the DBC views read it by. */
    public final SbcChallenge getChallenge() {
        return this.dbcData;
    }

    public final void setDbcData(@NotNull SbcChallenge dbcData) {
        this.dbcData = dbcData;
    }

    public final int getThisWeekPoints() {
        return this.thisWeekPoints.evaluate();
    }

    public final void setThisWeekPoints(int points) {
        this.thisWeekPoints.generate(points);
    }

    public final int getCurrentGroupPoints() {
        return this.currentGroupPoints.evaluate();
    }

    public final void setCurrentGroupPoints(int points) {
        this.currentGroupPoints.generate(points);
    }

    /**
     * Null when no client has been created. The constructor, retryLeaderboardConnect and the two
     * public load methods create it, the last two only when it is null.
     */
    public final LeaderboardsClient getLeaderboardsClient() {
        return this.leaderboardsClient;
    }

    @NotNull
    public final List<RewardPack> getRanks() {
        return this.ranks;
    }

    @NotNull
    public final RewardPack getCurrentRank() {
        return this.currentRank;
    }

    /**
     * The rank whose weekly rewards the DBC menu's rewards dialog shows and grants. The menu has
     * already started the new week, so showing needs nothing more; closing works the rank out again.
     */
    public final RewardPack currentChallenge() {
        return this.currentRank;
    }

    /**
     * Has no body; showing the rewards changes no state here.
     */
    public final void onRewardsShown() {
    }

    public final void onRewardsDismissed() {
        // Works out the rank again from the current points and loaded boards once the dialog
        // closes.
        this.updateCurrentRank();
    }

    /** The ranks and the player's rank as the DBC menu's leaderboard list reads them. */
    public final List<RewardPack> getLeaderboard() {
        return this.ranks;
    }

    public final RewardPack getPlayerEntry() {
        return this.currentRank;
    }

    public final float getPercentile() {
        return this.percentile;
    }

    public final boolean isThisWeekLoading() {
        return this.thisWeekLoading;
    }

    public final boolean isPreviousWeekLoading() {
        return this.previousWeekLoading;
    }

    public final boolean isThisWeekLoaded() {
        return this.thisWeekLoaded;
    }

    public final void setThisWeekLoaded(boolean thisWeekLoaded) {
        this.thisWeekLoaded = thisWeekLoaded;
    }

    public final boolean isPreviousWeekLoaded() {
        return this.previousWeekLoaded;
    }

    public final void setPreviousWeekLoaded(boolean previousWeekLoaded) {
        this.previousWeekLoaded = previousWeekLoaded;
    }

    public final void setNoRankYet(boolean noRankYet) {
        this.noRankYet = noRankYet;
    }

    @NotNull
    public final List<Integer> getThisWeekScores() {
        return this.thisWeekScores;
    }

    @NotNull
    public final List<Integer> getPreviousWeekScores() {
        return this.previousWeekScores;
    }

    public final int getThisWeekSize() {
        return this.thisWeekSize;
    }

    public final void setThisWeekSize(int thisWeekSize) {
        this.thisWeekSize = thisWeekSize;
    }

    public final int getPreviousWeekSize() {
        return this.previousWeekSize;
    }

    public final void setPreviousWeekSize(int previousWeekSize) {
        this.previousWeekSize = previousWeekSize;
    }

    public final int getThisWeekRank() {
        return this.thisWeekRank;
    }

    public final void setThisWeekRank(int thisWeekRank) {
        this.thisWeekRank = thisWeekRank;
    }

    public final int getPreviousWeekRank() {
        return this.previousWeekRank;
    }

    public final void setPreviousWeekRank(int previousWeekRank) {
        this.previousWeekRank = previousWeekRank;
    }

    @NotNull
    public final LeaderboardScoreBuffer getThisWeekBuffer() {
        return this.thisWeekBuffer;
    }

    public final void setThisWeekBuffer(@NotNull LeaderboardScoreBuffer thisWeekBuffer) {
        // Releases the old buffer only when it is a different object. Passing the same buffer back
        // keeps it usable.
        if (this.thisWeekBuffer != null && this.thisWeekBuffer != thisWeekBuffer) {
            this.thisWeekBuffer.release();
        }
        this.thisWeekBuffer = thisWeekBuffer;
    }

    @NotNull
    public final LeaderboardScoreBuffer getPreviousWeekBuffer() {
        return this.previousWeekBuffer;
    }

    public final void setPreviousWeekBuffer(@NotNull LeaderboardScoreBuffer previousWeekBuffer) {
        if (this.previousWeekBuffer != null && this.previousWeekBuffer != previousWeekBuffer) {
            this.previousWeekBuffer.release();
        }
        this.previousWeekBuffer = previousWeekBuffer;
    }

    @NotNull
    public final List<Integer> getRankIcons() {
        return this.rankIcons;
    }

    /**
     * Parses the stored JSON with Gson, using DbcDataTypeToken's type, and then regenerates its
     * rewards. With nothing stored, it builds a new challenge, generates its conditions, saves it
     * and sets pointsLow. Either way, the loop below then updates old condition attributes.
     */
    private final void loadDbcData() {
        if (PrefsStore.instance.contains(PrefKey.dbc)) {
            this.dbcData = new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.dbc), new DbcDataTypeToken().getType());
            this.dbcData.generateRewards();
        } else {
            pointsLow = true;
            this.dbcData = new SbcChallenge(null, null, null, 0, false, 31, null);
            this.dbcData.generateConditions();
            this.dbcData.save();
        }

        // Replace outdated condition attributes with their current ids
        int index = 0;
        // index tracks each element's position, so the replacement goes into the same slot through
        // set. Type, min/max and threshold are kept and only the attribute changes. For example, a
        // certain_club condition with attribute 22 becomes one with 241.
        for (Object element : (Iterable<?>) this.dbcData.getConditions()) {
            SbcCondition it = (SbcCondition) element;
            if ("certain_nation".equals(it.getType()) && "21".equals(it.getAttribute())) {
                SbcCondition newCondition = new SbcCondition(it.getType(), it.getMinMax(), "45", it.getThreshold());
                this.dbcData.getConditions().set(index, newCondition);
            } else if ("certain_league".equals(it.getType()) && "19".equals(it.getAttribute())) {
                SbcCondition newCondition = new SbcCondition(it.getType(), it.getMinMax(), "53", it.getThreshold());
                this.dbcData.getConditions().set(index, newCondition);
            } else if ("certain_club".equals(it.getType()) && "21".equals(it.getAttribute())) {
                SbcCondition newCondition = new SbcCondition(it.getType(), it.getMinMax(), "243", it.getThreshold());
                this.dbcData.getConditions().set(index, newCondition);
            } else if ("certain_club".equals(it.getType()) && "22".equals(it.getAttribute())) {
                SbcCondition newCondition = new SbcCondition(it.getType(), it.getMinMax(), "241", it.getThreshold());
                this.dbcData.getConditions().set(index, newCondition);
            }
            ++index;
        }

    }

    /**
     * Reads the three stored totals into the packed fields. It recomputes pointsLow from the
     * all-time total, which overwrites anything loadDbcData set.
     */
    private final void loadPoints() {
        this.setAllTimePoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.dbcPointsAllTime, 0, 2, null));
        this.setThisWeekPoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.dbcPointsThisWeek, 0, 2, null));
        this.setCurrentGroupPoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.dbcPointsCurrentGroup, 0, 2, null));
        pointsLow = this.getAllTimePoints() < 1000;
    }

    private final void retryLeaderboardConnect() {
        // Without a client or a sign-in, this only creates the client (and only when signed in),
        // and the points are not submitted on this call. Both must hold before anything is
        // submitted.
        if (this.leaderboardsClient == null || !MyApplication.Companion.getGamesHelper().isSignedIn()) {
            if (MyApplication.Companion.getGamesHelper().isSignedIn()) {
                this.leaderboardsClient = Games.getLeaderboardsClient((Activity) MainActivity.accessor.getMainActivity(), GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity()));
            }
        } else {
            // Submits this week's total, cast to long, to the current week's board.
            this.leaderboardsClient.submitScore(this.getThisWeekLeaderboardId(), (long) this.getThisWeekPoints());
            // Refresh size and rank once the submitted score has had time to register
            MainActivity.accessor.getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DbcLeaderboardManager.this.updateThisWeekLeaderboardSize();
                }
            }, 8000L);
        }

    }

    /**
     * Builds a new failure listener on each call. It shows the error message in a dialog and hides
     * the loading popup, which ends that load chain.
     */
    private final OnFailureListener loadFailed() {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                MyApplication.Companion.getGamesHelper().showErrorDialog("Couldn't load global DBC scores. Please try again later. (Error: " + exception.getMessage() + ")");
                LoadingPopupCloser.getInstance().hideLoading();
            }
        };
    }

    /**
     * Reads this week's board metadata without forcing a reload. Only the variant with time span 2
     * and collection 0 (all-time, public in Play Games) is used. The first such variant sets size
     * and rank, and the loop then stops.
     */
    private final void fetchThisWeekLeaderboardSize() {
        Log.i(FutData.INSTANCE.getLabel(), "getThisWeekLeaderboardSize: ");
        this.leaderboardsClient.loadLeaderboardMetadata(this.getThisWeekLeaderboardId(), false).addOnFailureListener(this.loadFailed()).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
            @Override
            public void onSuccess(AnnotatedData<Leaderboard> leaderboardData) {
                if (leaderboardData.get() != null) {
                    for (LeaderboardVariant variant : leaderboardData.get().getVariants()) {
                        if (variant.getTimeSpan() != 2 || variant.getCollection() != 0) {
                            continue;
                        }

                        DbcLeaderboardManager.this.setThisWeekSize((int) variant.getNumScores());
                        // Uses the player's rank when the variant has player info and a rank other
                        // than -1. Otherwise it uses the board size. Example: no info on a
                        // 5000-entry board gives rank 5000.
                        DbcLeaderboardManager.this.setThisWeekRank((variant.hasPlayerInfo() ? variant.getPlayerRank() : -1L) != -1L ? (int) variant.getPlayerRank() : DbcLeaderboardManager.this.getThisWeekSize());
                        // Local points with no server rank, and no submission this week, mean the
                        // score has not shown up yet.
                        if (DbcLeaderboardManager.this.getThisWeekPoints() > 0 && variant.getPlayerRank() == -1 && !DbcLeaderboardManager.this.isSubmittedThisWeek()) {
                            DbcLeaderboardManager.this.setNoRankYet(true);
                        }

                        Log.i(FutData.INSTANCE.getLabel(), "thisWeekLeaderboardSize: " + DbcLeaderboardManager.this.getThisWeekSize() + ", thisWeekRank: " + DbcLeaderboardManager.this.getThisWeekRank());
                        break;
                    }

                    // Under 10000 entries, ranking uses only point thresholds, so the first 25
                    // scores are enough. It then either chains to last week's load, when the
                    // player has submitted this week and that load is not running, or it finishes.
                    if (DbcLeaderboardManager.this.getThisWeekSize() < 10000) {
                        DbcLeaderboardManager.this.setThisWeekLoaded(true);
                        if (!DbcLeaderboardManager.this.isPreviousWeekLoading() && DbcLeaderboardManager.this.isSubmittedThisWeek()) {
                            MainActivity.accessor.getLoadingPopup().updatePercent(50);
                            MyApplication.Companion.getDbcHelper().loadPreviousWeekScores();
                        } else {
                            MainActivity.accessor.getLoadingPopup().updatePercent(100);
                            DbcLeaderboardManager.this.buildRanks();
                            DbcLeaderboardManager.this.maybeGotoDbc();
                            LoadingPopupCloser.getInstance().hideLoading();
                        }
                    } else {
                        // Large board: pages until 100 scores are collected. The percent is 20
                        // when the previous week will follow, leaving room for that chain, and 40
                        // otherwise.
                        MainActivity.accessor.getLoadingPopup().updatePercent(DbcLeaderboardManager.this.isSubmittedThisWeek() ? 20 : 40);
                        DbcLeaderboardManager.this.loadMoreThisWeekScores();
                    }
                }

            }
        });
    }

    /**
     * Asks for 25 more scores, with direction 0 (next page in Play Games), on the current buffer.
     * The loop starts at the number of scores already collected and runs to the new buffer's
     * count, so it expects the returned buffer to hold the earlier entries too.
     */
    private final void loadMoreThisWeekScores() {
        Log.i(FutData.INSTANCE.getLabel(), "load25MoreThisWeekScores: ");
        this.leaderboardsClient.loadMoreScores(this.thisWeekBuffer, 25, 0).addOnFailureListener(this.loadFailed()).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardData) {
                if (leaderboardData.get() != null) {
                    DbcLeaderboardManager.this.setThisWeekBuffer(leaderboardData.get().getScores());
                    int index = DbcLeaderboardManager.this.getThisWeekScores().size();

                    for (int count = DbcLeaderboardManager.this.getThisWeekBuffer().getCount(); index < count; ++index) {
                        List<Integer> scores = DbcLeaderboardManager.this.getThisWeekScores();
                        LeaderboardScore score = DbcLeaderboardManager.this.getThisWeekBuffer().get(index);
                        scores.add((int) score.getRawScore());
                    }

                    Log.i(FutData.INSTANCE.getLabel(), "THIS WEEK : " + DbcLeaderboardManager.this.getThisWeekScores().size() + " " + DbcLeaderboardManager.this.getThisWeekScores());
                    // From the first 25, three pages reach 100. With a submission, progress goes
                    // 20 to 30 to 40 and then is set to 50 when the previous week starts. Without
                    // one, it goes 40 to 60 to 80 and then finishes at 100.
                    if (DbcLeaderboardManager.this.getThisWeekScores().size() < 100) {
                        MainActivity.accessor.getLoadingPopup().updatePercent(DbcLeaderboardManager.this.isSubmittedThisWeek() ? MainActivity.accessor.getLoadingPopup().getPercent() + 10 : MainActivity.accessor.getLoadingPopup().getPercent() + 20);
                        DbcLeaderboardManager.this.loadMoreThisWeekScores();
                    } else {
                        DbcLeaderboardManager.this.setThisWeekLoaded(true);
                        if (!DbcLeaderboardManager.this.isPreviousWeekLoading() && DbcLeaderboardManager.this.isSubmittedThisWeek()) {
                            MainActivity.accessor.getLoadingPopup().updatePercent(50);
                            MyApplication.Companion.getDbcHelper().loadPreviousWeekScores();
                        } else {
                            MainActivity.accessor.getLoadingPopup().updatePercent(100);
                            DbcLeaderboardManager.this.buildRanks();
                            DbcLeaderboardManager.this.maybeGotoDbc();
                            LoadingPopupCloser.getInstance().hideLoading();
                        }
                    }
                }

            }
        });
    }

    /**
     * The same metadata step for last week's board. Its no-rank check looks at this week's points
     * and does not check the submission.
     */
    private final void fetchPreviousWeekLeaderboardSize() {
        Log.i(FutData.INSTANCE.getLabel(), "getPreviousWeekLeaderboardSize: ");
        this.leaderboardsClient.loadLeaderboardMetadata(this.getPreviousWeekLeaderboardId(), false).addOnFailureListener(this.loadFailed()).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
            @Override
            public void onSuccess(AnnotatedData<Leaderboard> leaderboardData) {
                if (leaderboardData.get() != null) {
                    for (LeaderboardVariant variant : leaderboardData.get().getVariants()) {
                        if (variant.getTimeSpan() != 2 || variant.getCollection() != 0) {
                            continue;
                        }

                        DbcLeaderboardManager.this.setPreviousWeekSize((int) variant.getNumScores());
                        DbcLeaderboardManager.this.setPreviousWeekRank((variant.hasPlayerInfo() ? variant.getPlayerRank() : -1L) != -1L ? (int) variant.getPlayerRank() : DbcLeaderboardManager.this.getPreviousWeekSize());
                        if (DbcLeaderboardManager.this.getThisWeekPoints() > 0 && variant.getPlayerRank() == -1) {
                            DbcLeaderboardManager.this.setNoRankYet(true);
                        }

                        Log.i(FutData.INSTANCE.getLabel(), "previousWeekLeaderboardSize: " + DbcLeaderboardManager.this.getPreviousWeekSize() + ", previousWeekRank: " + DbcLeaderboardManager.this.getPreviousWeekRank());
                        break;
                    }

                    // Small board: done. Otherwise progress rises by 10 and paging starts. For
                    // example, 60 rises to 70, and then each page adds 10 until 100 scores are
                    // collected.
                    if (DbcLeaderboardManager.this.getPreviousWeekSize() < 10000) {
                        DbcLeaderboardManager.this.setPreviousWeekLoaded(true);
                        MainActivity.accessor.getLoadingPopup().updatePercent(100);
                        DbcLeaderboardManager.this.buildRanks();
                        DbcLeaderboardManager.this.maybeGotoDbc();
                        LoadingPopupCloser.getInstance().hideLoading();
                    } else {
                        MainActivity.accessor.getLoadingPopup().updatePercent(MainActivity.accessor.getLoadingPopup().getPercent() + 10);
                        DbcLeaderboardManager.this.loadMorePreviousWeekScores();
                    }
                }

            }
        });
    }

    /**
     * Paging for last week's board, with the same buffer and append rules as the this-week
     * version. It stops at 100 scores and then ends the whole load.
     */
    private final void loadMorePreviousWeekScores() {
        Log.i(FutData.INSTANCE.getLabel(), "load25MorePreviousWeekScores: ");
        this.leaderboardsClient.loadMoreScores(this.previousWeekBuffer, 25, 0).addOnFailureListener(this.loadFailed()).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardData) {
                if (leaderboardData.get() != null) {
                    DbcLeaderboardManager.this.setPreviousWeekBuffer(leaderboardData.get().getScores());
                    int index = DbcLeaderboardManager.this.getPreviousWeekScores().size();

                    for (int count = DbcLeaderboardManager.this.getPreviousWeekBuffer().getCount(); index < count; ++index) {
                        List<Integer> scores = DbcLeaderboardManager.this.getPreviousWeekScores();
                        LeaderboardScore score = DbcLeaderboardManager.this.getPreviousWeekBuffer().get(index);
                        scores.add((int) score.getRawScore());
                    }

                    if (DbcLeaderboardManager.this.getPreviousWeekScores().size() < 100) {
                        MainActivity.accessor.getLoadingPopup().updatePercent(MainActivity.accessor.getLoadingPopup().getPercent() + 10);
                        DbcLeaderboardManager.this.loadMorePreviousWeekScores();
                    } else {
                        DbcLeaderboardManager.this.setPreviousWeekLoaded(true);
                        MainActivity.accessor.getLoadingPopup().updatePercent(100);
                        DbcLeaderboardManager.this.buildRanks();
                        DbcLeaderboardManager.this.maybeGotoDbc();
                        LoadingPopupCloser.getInstance().hideLoading();
                    }
                }

            }
        });
    }

    /**
     * Entry point for the previous-week chain, usually reached from the this-week chain at 50
     * percent. It loads the top 25 all-time public scores with a forced reload. It adds every
     * buffer entry from index 0, raises progress by 10, and then fetches the metadata.
     */
    public final void loadPreviousWeekScores() {
        Log.i(FutData.INSTANCE.getLabel(), "loadPreviousWeekScores: ");
        this.previousWeekLoading = true;
        if (this.leaderboardsClient == null) {
            this.leaderboardsClient = Games.getLeaderboardsClient((Activity) MainActivity.accessor.getMainActivity(), GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity()));
        }

        this.leaderboardsClient.loadTopScores(this.getPreviousWeekLeaderboardId(), 2, 0, 25, true).addOnFailureListener(this.loadFailed()).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardData) {
                if (leaderboardData.get() != null) {
                    DbcLeaderboardManager.this.setPreviousWeekBuffer(leaderboardData.get().getScores());
                    int index = 0;

                    for (int count = DbcLeaderboardManager.this.getPreviousWeekBuffer().getCount(); index < count; ++index) {
                        List<Integer> scores = DbcLeaderboardManager.this.getPreviousWeekScores();
                        LeaderboardScore score = DbcLeaderboardManager.this.getPreviousWeekBuffer().get(index);
                        scores.add((int) score.getRawScore());
                    }

                    MainActivity.accessor.getLoadingPopup().updatePercent(MainActivity.accessor.getLoadingPopup().getPercent() + 10);
                    DbcLeaderboardManager.this.fetchPreviousWeekLeaderboardSize();
                }

            }
        });
    }

    /**
     * Runs only when a client exists. It loads one player-centered score as the first step and
     * uses only its completion, then reloads the metadata to refresh size and rank. Neither call
     * has a failure listener, so a failure leaves the old values unchanged.
     */
    public final void updateThisWeekLeaderboardSize() {
        Log.i(FutData.INSTANCE.getLabel(), "updateThisWeekLeaderboardSizeAndRank: ");
        if (this.leaderboardsClient != null) {
            this.leaderboardsClient.loadPlayerCenteredScores(this.getThisWeekLeaderboardId(), 2, 0, 1, false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                @Override
                public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardData) {
                    // Reads the client when the callback runs, not from the outer call.
                    LeaderboardsClient currentClient = DbcLeaderboardManager.this.getLeaderboardsClient();

                    currentClient.loadLeaderboardMetadata(DbcLeaderboardManager.this.getThisWeekLeaderboardId(), false).addOnSuccessListener(new OnSuccessListener<AnnotatedData<Leaderboard>>() {
                        @Override
                        public void onSuccess(AnnotatedData<Leaderboard> rankingData) {
                            if (rankingData.get() != null) {
                                for (LeaderboardVariant variant : rankingData.get().getVariants()) {
                                    if (variant.getTimeSpan() != 2 || variant.getCollection() != 0) {
                                        continue;
                                    }

                                    DbcLeaderboardManager.this.setThisWeekSize((int) variant.getNumScores());
                                    Log.i(FutData.INSTANCE.getLabel(), "UPDATED VARIANT RANK: " + variant.getPlayerRank() + ", HAS INFO: " + variant.hasPlayerInfo());
                                    DbcLeaderboardManager.this.setThisWeekRank((variant.hasPlayerInfo() ? variant.getPlayerRank() : -1L) != -1L ? (int) variant.getPlayerRank() : DbcLeaderboardManager.this.getThisWeekSize());
                                    Log.i(FutData.INSTANCE.getLabel(), "*updated* thisWeekLeaderboardSize: " + DbcLeaderboardManager.this.getThisWeekSize() + ", thisWeekRank: " + DbcLeaderboardManager.this.getThisWeekRank());
                                    break;
                                }
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the DBC screen only if the popup is still showing, this week's load was started, the
     * DBC was asked for, and the previous week is either not needed or already loaded. It
     * dismisses the popup and then sets its shouldGotoDbc flag.
     */
    public final void maybeGotoDbc() {
        if (MainActivity.accessor.getLoadingPopup().isShowing() && this.thisWeekLoading && MainActivity.accessor.getLoadingPopup().isDbcRequested() && (!this.isSubmittedThisWeek() || this.previousWeekLoaded)) {
            MainActivity.accessor.getLoadingPopup().dismiss();
            MainActivity.accessor.getLoadingPopup().setShouldGotoDbc(true);
        }

    }

    /**
     * A DBC draft under way: the draft has picks but is not full, and its DBC can still complete
     * (the draft checks the conditions online, and the DBC is neither completed nor locked).
     */
    public final boolean isDbcActive() {
        DraftFragment draft = MainActivity.Companion.getDraftFragment();
        // The isSubmittedThisWeek call here can also reset stale weekly points.
        return draft.getPickCount() > 0 && draft.getPickCount() < 23 && draft.getConnected() && !this.dbcData.isCompleted() && !this.isSubmittedThisWeek();
    }

    /** Returns to the DBC draft under way. */
    public final void openDbc() {
        AppHelpers.openFragment("draft");
    }

    /**
     * Adds the challenge cost to all three totals. The group total wraps by subtracting 1000 once.
     * Example: 900 + 250 = 1150, which becomes 150. All three totals are then written to prefs.
     */
    public final void addDbcPoints() {
        this.setAllTimePoints(this.getAllTimePoints() + this.dbcData.getCost());
        this.setThisWeekPoints(this.getThisWeekPoints() + this.dbcData.getCost());
        this.setCurrentGroupPoints(this.getCurrentGroupPoints() + this.dbcData.getCost());
        if (this.getCurrentGroupPoints() >= 1000) {
            this.setCurrentGroupPoints(this.getCurrentGroupPoints() - 1000);
        }

        pointsLow = this.getAllTimePoints() < 1000;
        PrefsStore.instance.putValue(this.getAllTimePoints(), PrefKey.dbcPointsAllTime);
        PrefsStore.instance.putValue(this.getThisWeekPoints(), PrefKey.dbcPointsThisWeek);
        PrefsStore.instance.putValue(this.getCurrentGroupPoints(), PrefKey.dbcPointsCurrentGroup);
        // Stores the submission time only when the selected-mode value is positive.
        // isSubmittedThisWeek compares against it.
        if (AppState.getSelectedModeRaw() > 0) {
            PrefsStore.instance.putValue(AppState.getSelectedModeRaw(), PrefKey.dbcPointsSubmissionTime);
        }

        // Leaderboard submission is skipped when the hacks helper reports a cheat. The points are
        // still saved locally.
        if (!MyApplication.Companion.getHacksHelper().isCheatDetected()) {
            this.retryLeaderboardConnect();
        }

    }

    /**
     * Sets week and group points to 0 in memory and prefs, and clears the submission time. It
     * stores the current week number as the last submitted week, which canSubmit compares against.
     */
    public final void resetWeeklyPoints() {
        this.setThisWeekPoints(0);
        this.setCurrentGroupPoints(0);
        PrefsStore.instance.putValue(0, PrefKey.dbcPointsThisWeek);
        PrefsStore.instance.putValue(0, PrefKey.dbcPointsCurrentGroup);
        PrefsStore.instance.putValue(0, PrefKey.dbcPointsSubmissionTime);
        PrefsStore.instance.putValue(this.getCurrentWeekNumber(), PrefKey.dbcLastSubmittedWeekNumber);
    }

    /**
     * Makes a new list each call, so a list taken earlier from getRanks or getLeaderboard goes
     * stale. Each RewardPack gets the name, icon, percent and coins at its index, plus the index
     * itself. It then recomputes the player's rank.
     */
    public final void buildRanks() {
        this.ranks = (List) (new ArrayList());
        int index = 0;

        for (int count = this.rankIcons.size(); index < count; ++index) {
            this.ranks.add(new RewardPack(this.rankNames.get(index), this.rankIcons.get(index).intValue(), this.rankPercents.get(index).intValue(), this.rankCoins.get(index).intValue(), index, null));
        }

        this.updateCurrentRank();
    }

    public final void updateCurrentRank() {
        int thisWeekPoints = this.getThisWeekPoints();
        // With no ranks or no points this week, it uses a new Bronze III pack (not the list entry)
        // and percentile 100.
        if (this.ranks.isEmpty() || thisWeekPoints == 0) {
            this.currentRank = new RewardPack("BRONZE III", R.drawable.dbc_rank_bronze_3, 100, 0, 14, null);
            this.percentile = 100.0F;
        } else {
            // Uses last week's board only when the player has submitted this week and that board
            // is fully loaded, with at least 10000 entries and 100 scores.
            if (this.isSubmittedThisWeek() && this.previousWeekLoaded && this.previousWeekSize >= 10000 && this.previousWeekScores.size() >= 100 && !this.noRankYet) {
                // Top ranks are bounded by the 10th, 50th and 100th scores on the leaderboard
                this.ranks.get(0).setPoints(this.previousWeekScores.get(9).intValue());
                this.ranks.get(1).setPoints(this.previousWeekScores.get(49).intValue());
                this.ranks.get(2).setPoints(this.previousWeekScores.get(99).intValue());
                if (thisWeekPoints >= this.previousWeekScores.get(9).intValue()) {
                    this.currentRank = this.ranks.get(0);
                } else if (thisWeekPoints >= this.previousWeekScores.get(49).intValue()) {
                    this.currentRank = this.ranks.get(1);
                } else if (thisWeekPoints >= this.previousWeekScores.get(99).intValue()) {
                    this.currentRank = this.ranks.get(2);
                } else {
                    // The percentile is the position among entries below the top 100. Example:
                    // rank 1100 of 10100 gives (1000 * 100) / 10000 = 10.0. The loop then takes
                    // the first rank, best first, whose amount is not -1 and is at least that
                    // value.
                    this.percentile = (float) (this.previousWeekRank - 100) * 100.0F / (float) (this.previousWeekSize - 100);
                    for (RewardPack rank : this.ranks) {
                        if (rank.getAmount() != -1 && this.percentile <= (float) rank.getAmount() * 1.0F) {
                            this.currentRank = rank;
                            break;
                        }
                    }
                }
            } else if (this.thisWeekLoaded && this.thisWeekSize >= 10000 && this.thisWeekScores.size() >= 100 && !this.noRankYet) {
                this.ranks.get(0).setPoints(this.thisWeekScores.get(9).intValue());
                this.ranks.get(1).setPoints(this.thisWeekScores.get(49).intValue());
                this.ranks.get(2).setPoints(this.thisWeekScores.get(99).intValue());
                if (thisWeekPoints >= this.thisWeekScores.get(9).intValue()) {
                    this.currentRank = this.ranks.get(0);
                } else if (thisWeekPoints >= this.thisWeekScores.get(49).intValue()) {
                    this.currentRank = this.ranks.get(1);
                } else if (thisWeekPoints >= this.thisWeekScores.get(99).intValue()) {
                    this.currentRank = this.ranks.get(2);
                } else {
                    this.percentile = (float) (this.thisWeekRank - 100) * 100.0F / (float) (this.thisWeekSize - 100);
                    for (RewardPack rank : this.ranks) {
                        if (rank.getAmount() != -1 && this.percentile <= (float) rank.getAmount() * 1.0F) {
                            this.currentRank = rank;
                            break;
                        }
                    }
                }
            } else {
                // Small or unloaded boards: takes the first rank, best first, whose points are at
                // or below the player's weekly points. If none matches, the current rank stays as
                // it was.
                for (RewardPack it : this.ranks) {
                    if (it.getPoints() <= thisWeekPoints) {
                        this.currentRank = it;
                        break;
                    }
                }
            }
        }

        // Refreshes the main menu's DBC panel only when that fragment is active.
        if (MainMenuLeftFragment.companion.isActive()) {
            MainActivity.accessor.getMainActivity().getMainMenuLeftFragment().refreshDbcState();
        }

    }

    /**
     * Entry point for the this-week chain. It marks the load as started and creates the client if
     * needed. It then loads the top 25 all-time public scores with a forced reload. Unlike the
     * other steps, it uses one completion listener for both outcomes.
     */
    public final void loadThisWeekScores() {
        Log.i(FutData.INSTANCE.getLabel(), "loadThisWeekScores: ");
        this.thisWeekLoading = true;
        if (this.leaderboardsClient == null) {
            this.leaderboardsClient = Games.getLeaderboardsClient((Activity) MainActivity.accessor.getMainActivity(), GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity()));
        }

        // Its failure path shows the error message and hides the loading
        // state.
        this.leaderboardsClient.loadTopScores(this.getThisWeekLeaderboardId(), 2, 0, 25, true).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                if (task.isSuccessful()) {
                    AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardData = task.getResult();
                    // A successful task with no data does nothing further, so the chain stops
                    // there.
                    if ((leaderboardData != null ? leaderboardData.get() : null) != null) {
                        DbcLeaderboardManager.this.setThisWeekBuffer(leaderboardData.get().getScores());
                        int index = 0;

                        for (int count = DbcLeaderboardManager.this.getThisWeekBuffer().getCount(); index < count; ++index) {
                            List<Integer> scores = DbcLeaderboardManager.this.getThisWeekScores();
                            LeaderboardScore score = DbcLeaderboardManager.this.getThisWeekBuffer().get(index);
                            scores.add((int) score.getRawScore());
                        }

                        // Percent is 10 when the previous week will follow and 20 otherwise, and
                        // the metadata step comes next.
                        MainActivity.accessor.getLoadingPopup().updatePercent(DbcLeaderboardManager.this.isSubmittedThisWeek() ? 10 : 20);
                        DbcLeaderboardManager.this.fetchThisWeekLeaderboardSize();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        MyApplication.Companion.getGamesHelper().showErrorDialog("Couldn't load global DBC scores. Please try again later. (Error: " + exception.getMessage() + ")");
                    }

                    LoadingPopupCloser.getInstance().hideLoading();
                }

            }
        });
    }

    /**
     * Creates the client only when signed in. The order matters: loadPoints recomputes pointsLow
     * after loadDbcData, and buildRanks needs the loaded points to pick the rank. initialized is
     * set last.
     */
    public DbcLeaderboardManager() {
        if (MyApplication.Companion.getGamesHelper().isSignedIn()) {
            this.leaderboardsClient = Games.getLeaderboardsClient((Activity) MainActivity.accessor.getMainActivity(), GoogleSignIn.getLastSignedInAccount((Context) MainActivity.accessor.getMainActivity()));
        }

        this.loadDbcData();
        this.loadPoints();
        this.buildRanks();
        initialized = true;
    }

    /** Closes the DBC loading popup once the scores are in (the popup's onStart hides it). */
    private static final class LoadingPopupCloser {
        private static final LoadingPopupCloser instance = new LoadingPopupCloser();

        static LoadingPopupCloser getInstance() {
            return instance;
        }

        /**
         * Hides the popup by calling its onStart, as described on the class.
         */
        void hideLoading() {
            MainActivity.accessor.getLoadingPopup().onStart();
        }
    }
}
