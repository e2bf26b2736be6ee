/*
 * Holds the versus-club season state: points and division loaded from PrefsStore by the
 * constructor, plus intro text, players, a finished flag and a max rating that callers set. Points
 * are stored offset by AppState.getRandomDelay(), and only the accessors undo that offset. The
 * division picks the entry cost, promotion target and title drawable. logIntroEvent sends the
 * club's current state as a vsClubIntro message, and showUpgrade writes a card's next-rating
 * numbers from the pack battles table.
 */
package com.synotor.pacybitsfut20.filter;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VsClubSeasons {

    /**
     * Set true by every constructor call and never reset in this class.
     */
    private static boolean initialized;

    public static final VsClubSeasons.VsClubSeasonsCompanion companion = new VsClubSeasons.VsClubSeasonsCompanion();

    // Held with an offset of AppState.getRandomDelay(); read and write through getPoints/setPoints
    private int points = -AppState.getRandomDelay();
    /**
     * Placeholder until the constructor loads the stored division.
     */
    private int division = 10;
    private int divisionCap = 10;

    @NotNull
    private String introText = "";

    @NotNull
    private ArrayList<Player> players = new ArrayList<>();
    private boolean finished;
    /**
     * Set by setMaxRating and sent with the intro event.
     */
    private int maxRating;

    public final int getPoints() {
        // The round trip keeps the value only while getRandomDelay returns the same number: with a
        // delay of 7, setPoints(30) stores 23 and this returns 23 + 7 = 30.
        return this.points + AppState.getRandomDelay();
    }

    public final void setPoints(int value) {
        this.points = value - AppState.getRandomDelay();
    }

    public final int getDivision() {
        return this.division;
    }

    @NotNull
    public final String getIntroText() {
        return this.introText;
    }

    public final void setIntroText(@NotNull String value) {
        this.introText = value;
    }

    @NotNull
    public final ArrayList<Player> getPlayers() {
        return this.players;
    }

    public final void setPlayers(@NotNull ArrayList<Player> value) {
        this.players = value;
    }

    public final boolean getFinished() {
        return this.finished;
    }

    public final void setFinished(boolean value) {
        this.finished = value;
    }

    public final int getMaxRating() {
        return this.maxRating;
    }

    /**
     * Seeds the stored division to 10 only when none exists; points pass through setPoints so the
     * offset is applied, and nothing is written back here.
     */
    public VsClubSeasons() {
        PrefsStore.instance.putIfAbsent(10, PrefKey.vsClubSeasonsDivision2);
        this.setPoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsClubSeasonsPoints2, 0, 2, null));
        this.division = PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsClubSeasonsDivision2, 0, 2, null);
        initialized = true;
    }

    /** A promotion (LtmHelper.addPoints) moves the season to its new division. */
    public final void setDivision(int value) {
        this.division = value;
    }

    public final void setMaxRating(int value) {
        this.maxRating = value;
    }

    public final void logIntroEvent() {
        // Four "c", four "n" and three "l" entries in random order; the pattern is set before the
        // event map reads getHints.
        MyApplication.Companion.getGamesHelper()
                .setHintPattern(CollectionsKt.shuffled((Iterable) CollectionsKt.listOf("c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l")));
        Map eventData = MapsKt.mapOf(
                TuplesKt.to("badgeName", AppState.getBadgeName()),
                TuplesKt.to("clubName", AppState.getClubName()),
                TuplesKt.to("level", Integer.valueOf(MainActivity.accessor.getTopBar().getLevel().getCurrentLevel())),
                TuplesKt.to("lastFiveGames", AppComponents.getStats().getVs().getClubLastFiveGames()),
                TuplesKt.to("maxRating", Integer.valueOf(this.maxRating)),
                TuplesKt.to("cardsCount", Integer.valueOf(PlayerCache.Companion.getOwnedPlayers().size())),
                TuplesKt.to("hints", MyApplication.Companion.getGamesHelper().getHints()),
                TuplesKt.to("tieBreaker", Integer.valueOf(MyApplication.Companion.getGamesHelper().getTieBreaker())));
        MyApplication.Companion.getGamesHelper().sendMessage("vsClubIntro", eventData, MyApplication.Companion.getGamesHelper().getHashMapType(), true);
    }

    public final int getPromotionDivision() {
        // One step up, floored at 1: division 5 gives 4 and division 1 stays 1.
        return this.division != 1 ? this.division - 1 : 1;
    }

    public final int getEntryCost() {
        // The table is built anew on each call; division 7 costs 60 and division 1 costs 160, and
        // a division outside 1 to 10 finds no entry and throws.
        Object entryCost = MapsKt.mapOf(TuplesKt.to(10, 32), TuplesKt.to(9, 40), TuplesKt.to(8, 48), TuplesKt.to(7, 60), TuplesKt.to(6, 72), TuplesKt.to(5, 88), TuplesKt.to(4, 104), TuplesKt.to(3, 120), TuplesKt.to(2, 140), TuplesKt.to(1, 160)).get(this.division);
        if (entryCost == null) {
            Intrinsics.throwNpe();
        }

        return ((Number) entryCost).intValue();
    }

    /**
     * An LTM card reached its next rating: the stored card takes that rating's ten numbers from the
     * pack battles table (rating, face stats, vs stats) and its assetId, in a store transaction as
     * LTMCardsPage.changeRating sets them, and the card-upgraded sound plays.
     */
    public final void showUpgrade(@NotNull Player player) {
        // Looks up the card's table by name, then the row for the next rating; the row's ten
        // values are read by position 0 to 9 below, and a name missing from the tables makes the
        // second get fail on null.
        java.util.List<Integer> stats = AppComponents.getPackBattlesHelper().getPlayerScoreTables().get(player.getName()).get(player.getRating() + 1);
        FutData.INSTANCE.getRealm().beginTransaction();
        player.setRating(stats.get(0));
        player.setPAC(stats.get(1));
        player.setSHO(stats.get(2));
        player.setPAS(stats.get(3));
        player.setDRI(stats.get(4));
        player.setDEF(stats.get(5));
        player.setPHY(stats.get(6));
        player.setVsAttack(stats.get(7));
        player.setVsControl(stats.get(8));
        player.setVsDefense(stats.get(9));
        // Uses the values just set: vs stats 80, 70 and 60 with rating 85 give 80 × 70 × 60 − 85 ×
        // 85 = 336000 − 7225 = 328775.
        player.setAssetId(player.getVsAttack() * player.getVsControl() * player.getVsDefense() - player.getRating() * player.getRating());
        FutData.INSTANCE.getRealm().commitTransaction();
        com.synotor.pacybitsfut20.utility.SoundManager.INSTANCE.playSound(com.synotor.pacybitsfut20.utility.SoundManager.SoundEffect2.packBattlesCardUpgraded);
    }

    /**
     * After a bingo daily reward upgrades a card (UpgradeCalculator.addUpgrade has raised its rating),
     * the card-upgraded sound plays and the game goes back to its menu as it does otherwise.
     */
    public final void onPlayerUpgraded(@NotNull Player player) {
        com.synotor.pacybitsfut20.utility.SoundManager.INSTANCE.playSound(com.synotor.pacybitsfut20.utility.SoundManager.SoundEffect2.packBattlesCardUpgraded);
        MainActivity.accessor.getMainActivity().getBingoDailyFragment().returnToMenu();
    }

    public final int getDivisionTitleId() {
        // Builds the drawable name from the division, e.g. division 3 looks up
        // "vs_club_division_3".
        return StringUtilsKt.getDrawableResId("vs_club_division_" + this.division);
    }

    public static final class VsClubSeasonsCompanion {
        private VsClubSeasonsCompanion() {
        }
    }
}
