/*
 * Runs the offline versus-AI league season: points, division and games left are persisted in
 * PrefsStore and restored by the instance initializer, and points and division sit in
 * PackedCoefficients reached only through their accessors. Each match result goes through
 * addResult to advanceSeason. That method adds the result's points and rates the standing with
 * computeOutcome against the division's three thresholds. When the season ends it moves the
 * division, resets points and games, and applies league rewards. randomizeSetup draws new squad
 * conditions and two formations for the next match and stores them, so a later instance restores
 * the same setup.
 */
package com.synotor.pacybitsfut20.filter;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.LeaguePosition;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class VsAiSeasons {

    /**
     * Accessed only through getPoints and setPoints, which call evaluate and generate.
     */
    @NotNull private PackedCoefficients points = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);

    /**
     * Points before the last result, recorded by advanceSeason before it adds anything.
     */
    private int previousPoints;

    /**
     * Points right after the last result is added; unlike points, this keeps the total when the
     * season then ends and points reset to 0.
     */
    private int latestPoints;

    private int pendingPoints;

    /**
     * Rewritten by every advanceSeason call: true only when that result ended the season.
     */
    private boolean seasonOver;

    private boolean seasonFinished;

    /**
     * Accessed only through getDivision and setDivision; every lookup table below covers divisions
     * 1 to 10.
     */
    @NotNull private PackedCoefficients division = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);

    /**
     * Division before the last result; the league rewards use it, so the season just played is
     * rewarded rather than the division the player moved to.
     */
    private int previousDivision = 10;

    private int gamesRemaining = 10;

    /**
     * Field initializers run before the instance initializer block loads the stored count, so this
     * starts at 10 and tracks the stored value only after the first advanceSeason.
     */
    private int gamesRemainingAfter = gamesRemaining;

    /**
     * Standing before the last result was applied.
     */
    @NotNull private LeaguePosition previousOutcome = LeaguePosition.relegation;

    /**
     * Standing after the last result, computed before any end-of-season reset, so it keeps the
     * season's final position.
     */
    @NotNull private LeaguePosition outcome = LeaguePosition.relegation;

    /**
     * Restored from stored JSON by the initializer (empty list if nothing is stored) and replaced
     * by randomizeSetup.
     */
    @NotNull private List<SbcCondition> conditions;

    @NotNull private List<? extends Player> myPlayers = CollectionsKt.emptyList();

    @NotNull private List<? extends Player> aiPlayers = CollectionsKt.emptyList();

    @NotNull private String myFormation;

    @NotNull private String aiFormation;

    @NotNull private SquadFilterBuilder conditionGenerator = new SquadFilterBuilder();

    /**
     * Season length per division, two more games per step up: division 10 has 10, division 1 has
     * 10 + 2 × 9 = 28.
     */
    @NotNull
    private final Map<Integer, Integer> gamesByDivision = MapsKt.mapOf(
            TuplesKt.to(10, 10),
            TuplesKt.to(9, 12),
            TuplesKt.to(8, 14),
            TuplesKt.to(7, 16),
            TuplesKt.to(6, 18),
            TuplesKt.to(5, 20),
            TuplesKt.to(4, 22),
            TuplesKt.to(3, 24),
            TuplesKt.to(2, 26),
            TuplesKt.to(1, 28)
    );

    /**
     * Each entry is three times that division's game count, e.g. division 10: 3 × 10 = 30 and
     * division 1: 3 × 28 = 84.
     */
    @NotNull
    private final Map<Integer, Integer> pointsByDivision = MapsKt.mapOf(
            TuplesKt.to(10, 30),
            TuplesKt.to(9, 36),
            TuplesKt.to(8, 42),
            TuplesKt.to(7, 48),
            TuplesKt.to(6, 54),
            TuplesKt.to(5, 60),
            TuplesKt.to(4, 66),
            TuplesKt.to(3, 72),
            TuplesKt.to(2, 78),
            TuplesKt.to(1, 84)
    );

    /**
     * Three ascending cut-offs per division for computeOutcome; a -1 entry is never above points
     * of -1 or more, so the loop there passes over it, and division 1 handles its middle -1
     * separately.
     */
    @NotNull
    private final Map<Integer, List<Integer>> thresholdsByDivision = MapsKt.mapOf(
            TuplesKt.to(10, CollectionsKt.listOf(-1, 10, 16)),
            TuplesKt.to(9, CollectionsKt.listOf(10, 14, 21)),
            TuplesKt.to(8, CollectionsKt.listOf(13, 18, 26)),
            TuplesKt.to(7, CollectionsKt.listOf(16, 23, 32)),
            TuplesKt.to(6, CollectionsKt.listOf(19, 28, 38)),
            TuplesKt.to(5, CollectionsKt.listOf(24, 34, 45)),
            TuplesKt.to(4, CollectionsKt.listOf(28, 41, 52)),
            TuplesKt.to(3, CollectionsKt.listOf(33, 48, 59)),
            TuplesKt.to(2, CollectionsKt.listOf(39, 56, 67)),
            TuplesKt.to(1, CollectionsKt.listOf(57, -1, 75))
    );

    /**
     * Skill levels ordered from lowest to highest; raw holds an upper-case label for each.
     */
    public enum Tier {
        amateur ("AMATEUR"),
        semiPro ("SEMI-PRO"),
        professional ("PROFESSIONAL"),
        worldClass ("WORLD CLASS"),
        legendary ("LEGENDARY");

        @NotNull
        private final String raw;

        public final String getRaw() {
            return this.raw;
        }

        Tier(String raw) {
            this.raw = raw;
        }
    }

    {
        // Seeds division and games to 10 only when nothing is stored yet, so a first run starts in
        // division 10 with a ten-game season; points get no seed.
        PrefsStore.instance.putIfAbsent(10, PrefKey.vsAISeasonsDivision);
        PrefsStore.instance.putIfAbsent(10, PrefKey.vsAISeasonsGamesRemaining);

        setPoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsAISeasonsPoints, 0, 2, null));
        setDivision(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsAISeasonsDivision, 0, 2, null));
        gamesRemaining = PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsAISeasonsGamesRemaining, 0, 2, null);

        final String conditionsJsonString = PrefsStore.instance.getDecodedString(PrefKey.vsAISeasonsConditions);
        // Gson returns null when nothing is stored, which the check below turns into an empty
        // list.
        conditions = (List) new Gson().fromJson(conditionsJsonString, new ConditionsListToken().getType());
        if (conditions == null) {
            conditions = CollectionsKt.emptyList();
        }

        final String myFormationString = PrefsStore.instance.getJsonString(PrefKey.vsAISeasonsMyFormation);
        final String aiFormationString = PrefsStore.instance.getJsonString(PrefKey.vsAISeasonsAIFormation);
        // Falls back to "4-3-3" when no formation has been saved by randomizeSetup.
        myFormation = (myFormationString == null) ? "4-3-3" : myFormationString;
        aiFormation = (aiFormationString == null) ? "4-3-3" : aiFormationString;
    }


    public final int getPoints() {
        return points.evaluate();
    }

    public final void setPoints(int value) {
        points.generate(value);
    }

    /**
     * Order matters: the previous snapshot is taken first, then one game is used and the result's
     * points are added, then the new standing decides whether the season ends.
     */
    public final void advanceSeason(@NotNull Outcome result) {
        previousDivision = getDivision();
        previousPoints = getPoints();
        previousOutcome = computeOutcome();

        // One game is used up before the end check, so the game that brings this to 0 ends the
        // season.
        gamesRemaining--;
        setPoints(getPoints() + result.getOfflineSeasonsPoints());

        latestPoints = getPoints();
        gamesRemainingAfter = gamesRemaining;
        // Taken before the end-of-season reset, because recomputing after setPoints(0) would rate
        // a zero-point season.
        outcome = computeOutcome();

        // The season ends when no games remain, the title is reached, or the points threshold can no longer be met
        if (gamesRemaining <= 0 || computeOutcome() == LeaguePosition.title || getPoints() + (gamesRemaining * 3) < getCurrentThresholds().get(computeOutcome().getRaw())) {
            // Points plus three per remaining game is the most the season can still reach: with 5
            // points and 2 games left that is 11, and the season ends if the threshold at index
            // computeOutcome().getRaw() is above 11.
            seasonOver = true;
            // Points reset before the division changes; latestPoints still holds the season's
            // total.
            setPoints(0);

            // Relegation adds 1 (9 becomes 10), hold keeps the division, and any other outcome
            // subtracts 1 but never goes below 1, so a division 1 title stays in 1.
            switch (outcome) {
                default:
                    setDivision(Math.max(getDivision() - 1, 1));
                    break;
                case relegation:
                    setDivision(getDivision() + 1);
                    break;
                case hold:
                    setDivision(getDivision() + 0);
                    break;
            }

            // Read after the division change, so a promotion from 9 to 8 starts a 14-game season.
            gamesRemaining = getGamesForDivision();

            // Rewards are looked up for the division the season was played in and its final
            // outcome.
            Collection preRewards = (Collection) MyApplication.Companion.getTournamentHelper().getLeagueRewards(previousDivision, outcome);
            RewardCollector.applyRewards(preRewards);

        } else {
            seasonOver = false;
        }

        // Saved after every result, ended season or not, so the next instance's initializer
        // restores points, division and games left.
        PrefsStore.instance.putValue(getPoints(), PrefKey.vsAISeasonsPoints);
        PrefsStore.instance.putValue(getDivision(), PrefKey.vsAISeasonsDivision);
        PrefsStore.instance.putValue(gamesRemaining, PrefKey.vsAISeasonsGamesRemaining);
    }

    /** True when the squads of the next match were built automatically rather than in the squad builder. */
    public boolean autoBuilt;

    public final void setMyPlayers(@NotNull List<? extends Player> value) {
        myPlayers = value;
    }

    public final void setSeasonOver(boolean value) {
        seasonOver = value;
    }

    public final int getDivision() {
        return division.evaluate();
    }

    public final void setDivision(int value) {
        division.generate(value);
    }

    public final void setAiPlayers(@NotNull List<? extends Player> value) {
        aiPlayers = value;
    }

    public final void setSeasonFinished(boolean value) {
        seasonFinished = value;
    }

    public final int getGamesRemaining() {
        return this.gamesRemaining;
    }

    public final void setPendingPoints(int value) {
        pendingPoints = value;
    }

    /**
     * The tier comes from AppComponents.getVsAiHelper2(), not from this class's getTier. The
     * increment is drawn with the listed weights: amateur subtracts 1 with weight 15 of 100, and
     * the other tiers add 1 with weights 25, 40, 65 and 80. For example, legendary turns 3 into 4
     * with weight 80 and leaves it at 3 with weight 20.
     */
    public final int addTierBonus(int value) {
        Object increment;
        switch (com.synotor.pacybitsfut20.AppComponents.getVsAiHelper2().getTier()) {
            case amateur:
                increment = ListUtilsKt.weightedRandom(CollectionsKt.listOf(-1, 0), CollectionsKt.listOf(15, 85));
                break;
            case semiPro:
                increment = ListUtilsKt.weightedRandom(CollectionsKt.listOf(0, 1), CollectionsKt.listOf(75, 25));
                break;
            case professional:
                increment = ListUtilsKt.weightedRandom(CollectionsKt.listOf(0, 1), CollectionsKt.listOf(60, 40));
                break;
            case worldClass:
                increment = ListUtilsKt.weightedRandom(CollectionsKt.listOf(0, 1), CollectionsKt.listOf(35, 65));
                break;
            case legendary:
                increment = ListUtilsKt.weightedRandom(CollectionsKt.listOf(0, 1), CollectionsKt.listOf(20, 80));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return value + ((Number) increment).intValue();
    }

    // The versus stats record a result and read the season's end, standing and stage (its raw) by these names.
    public final void addResult(@NotNull Outcome result) {
        advanceSeason(result);
    }

    public final boolean isFinished() {
        return getSeasonOver();
    }

    public final LeaguePosition getPosition() {
        return getOutcome();
    }

    public final int getStage() {
        return getOutcome().getRaw();
    }

    public final boolean getSeasonOver() {
        return this.seasonOver;
    }

    public final int getPreviousDivision() {
        return this.previousDivision;
    }

    public final int getPreviousPoints() {
        return this.previousPoints;
    }

    @NotNull
    public final LeaguePosition getPreviousOutcome() {
        return this.previousOutcome;
    }

    public final int getGamesRemainingAfter() {
        return this.gamesRemainingAfter;
    }

    public final int getLatestPoints() {
        return this.latestPoints;
    }

    @NotNull
    public final LeaguePosition getOutcome() {
        return this.outcome;
    }

    @NotNull
    public final List<SbcCondition> getConditions() {
        return this.conditions;
    }

    @NotNull
    public final List<Player> getMyPlayers() {
        return (List<Player>) myPlayers;
    }

    @NotNull
    public final List<Player> getAiPlayers() {
        return (List<Player>) aiPlayers;
    }

    @NotNull
    public final String getMyFormation() {
        return this.myFormation;
    }

    @NotNull
    public final String getAiFormation() {
        return this.aiFormation;
    }

    public final boolean getSeasonFinished() {
        return seasonFinished;
    }

    public final int getPendingPoints() {
        return pendingPoints;
    }

    /**
     * Builds the drawable name from the division number, e.g. division 7 looks up "vs_division_7".
     */
    public final int getDivisionResId() {
        return StringUtilsKt.getDrawableResId("vs_division_" + getDivision());
    }

    /**
     * Unboxing the lookup throws NullPointerException when the division has no entry, i.e. outside
     * 1 to 10.
     */
    public final int getGamesForDivision() {
        return gamesByDivision.get(getDivision());
    }

    @NotNull
    public final List<Integer> getCurrentThresholds() {
        List<Integer> thresholds = thresholdsByDivision.get(getDivision());
        // A division outside 1 to 10 has no thresholds and makes this throw rather than return
        // null.
        if (thresholds == null) {
            Intrinsics.throwNpe();
        }
        return thresholds;
    }

    public final int getPointsForDivision() {
        // Like getGamesForDivision, this unboxing throws for a division outside 1 to 10.
        return pointsByDivision.get(getDivision());
    }

    /**
     * Maps points to a position using the current division's thresholds; advanceSeason calls it
     * before and after adding a result.
     */
    @NotNull
    public final LeaguePosition computeOutcome() {
        if (getDivision() == 1) {
            // Division 1 ignores its middle -1: with 40 points it returns relegation, with 60
            // hold, and with 80 title.
            return getPoints() < thresholdsByDivision.get(1).get(0) ? LeaguePosition.relegation : getPoints() < thresholdsByDivision.get(1).get(2) ? LeaguePosition.hold : LeaguePosition.title;
        } else {
            // For other divisions, the index of the first threshold above the points picks the
            // position; in division 9 ([10, 14, 21]), 15 points gives index 2 and 25 points passes
            // all three and gives 3.
            List<Integer> thresholds = thresholdsByDivision.get(getDivision());
            int index = -1;

            // Index of the first threshold above the current points; 3 when the points pass all of them
            for (int i = 0; i < thresholds.size(); ++i) {
                if (getPoints() < thresholds.get(i)) {
                    index = i;
                    break;
                }
            }

            return LeaguePosition.Companion.fromRaw(index == -1 ? 3 : index);
        }
    }

    @NotNull
    public final Tier getTier() {
        // Divisions pair up two per tier from 10 down to 3; the default returns legendary for
        // divisions 1 and 2 and for any value outside 3 to 10.
        switch (getDivision()) {
            case 3:
                return Tier.worldClass;
            case 4:
                return Tier.worldClass;
            case 5:
                return Tier.professional;
            case 6:
                return Tier.professional;
            case 7:
                return Tier.semiPro;
            case 8:
                return Tier.semiPro;
            case 9:
                return Tier.amateur;
            case 10:
                return Tier.amateur;
            default:
                return Tier.legendary;
        }
    }

    /**
     * Each formation is drawn independently from the same list, so both sides can get the same
     * one, and Kotlin's random throws if the list is empty.
     */
    public final void randomizeSetup() {
        conditions = conditionGenerator.createConditions();

        List<String> ownFormations = MyApplication.Companion.getChooseFormationHelper().getFormations();
        Object random = CollectionsKt.random(ownFormations, Random.Default);
        Object randomFormation = (String) random;
        myFormation = (String) randomFormation;

        List<String> formations = MyApplication.Companion.getChooseFormationHelper().getFormations();
        Object random2 = CollectionsKt.random(formations, Random.Default);
        Object randomOpponentFormation = (String) random2;
        aiFormation = (String) randomOpponentFormation;

        // Stored so the instance initializer reloads these conditions and formations instead of
        // falling back to an empty list and 4-3-3.
        PrefsStore.instance.putValue(conditions, PrefKey.vsAISeasonsConditions);
        PrefsStore.instance.putValue(myFormation, PrefKey.vsAISeasonsMyFormation);
        PrefsStore.instance.putValue(aiFormation, PrefKey.vsAISeasonsAIFormation);
    }

    @NotNull
    public final Map<Integer, Integer> getPointsByDivision() {
        return this.pointsByDivision;
    }

    @NotNull
    public final Map<Integer, List<Integer>> getThresholdsByDivision() {
        return this.thresholdsByDivision;
    }

}
