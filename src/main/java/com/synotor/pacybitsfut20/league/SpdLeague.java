/*
 * Runs a simulated league season and keeps it across app restarts. startLeague builds a season in
 * a fixed order: setupTeams picks and star-rates clubs from the collection data, setupSchedule
 * draws a home-and-away round robin, setupPlayers fills the computer squads, and setupMyTeam
 * builds the user's club (id -1) from the draft and calls rankTeams to tier attack and defence.
 * resetLeague runs initLeagues first and then does only the teams and schedule steps. During play
 * setNextMatch picks the user's fixture for matchDay, sortTeams orders the table and
 * updateLeaguePromotion flags the next league of the SynoTor or official ladder. The object is
 * saved under PrefKey.spdLeague and rebuilt by Companion.loadSpdLeague, which re-points the
 * transient and shared references after Gson has restored it.
 */
package com.synotor.pacybitsfut20.league;

import android.util.Log;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.PositionGroups;
import com.synotor.pacybitsfut20.league.match.Match;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.FloatUtilsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class SpdLeague {
   /**
    * Holds loadSpdLeague and the colour-table accessor, reached as SpdLeague.Companion.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   /**
    * Built once when the class loads. The -1 key matches the id that setupTeams gives the user's
    * club.
    */
   private static final Map<Integer, Pair<String, String>> CLUB_COLORS = MapsKt.mapOf(
         TuplesKt.to(Integer.valueOf(-1), new Pair<>("Home Legends", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(112658), new Pair<>("Icons", "#756B4A")),
         TuplesKt.to(Integer.valueOf(1), new Pair<>("London R", "#B0181F")),
         TuplesKt.to(Integer.valueOf(5), new Pair<>("Chelsea B", "#012342")),
         TuplesKt.to(Integer.valueOf(7), new Pair<>("Everton B", "#004F9E")),
         TuplesKt.to(Integer.valueOf(9), new Pair<>("Liverpool R", "#6B0606")),
         TuplesKt.to(Integer.valueOf(10), new Pair<>("Man B", "#98C1E8")),
         TuplesKt.to(Integer.valueOf(11), new Pair<>("Man R", "#DE0B01")),
         TuplesKt.to(Integer.valueOf(13), new Pair<>("Newcastle WB", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(17), new Pair<>("Southampton RW", "#231F20")),
         TuplesKt.to(Integer.valueOf(18), new Pair<>("North London WB", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(19), new Pair<>("East London RB", "#7B2539")),
         TuplesKt.to(Integer.valueOf(21), new Pair<>("Neuherberg", "#DB032C")),
         TuplesKt.to(Integer.valueOf(22), new Pair<>("Tremonia", "#231F20")),
         TuplesKt.to(Integer.valueOf(23), new Pair<>("Holt", "#231F20")),
         TuplesKt.to(Integer.valueOf(25), new Pair<>("Waldsee", "#000000")),
         TuplesKt.to(Integer.valueOf(31), new Pair<>("Braunsfeld", "#ED1D23")),
         TuplesKt.to(Integer.valueOf(32), new Pair<>("Manfort", "#F9EB0E")),
         TuplesKt.to(Integer.valueOf(34), new Pair<>("Erle", "#0D4D9B")),
         TuplesKt.to(Integer.valueOf(36), new Pair<>("Wasen", "#DA1830")),
         TuplesKt.to(Integer.valueOf(38), new Pair<>("Steintor", "#019657")),
         TuplesKt.to(Integer.valueOf(39), new Pair<>("Atalanta", "#0A73B8")),
         TuplesKt.to(Integer.valueOf(44), new Pair<>("Inter", "#231F20")),
         TuplesKt.to(Integer.valueOf(45), new Pair<>("Juventus", "#CFD1D2")),
         TuplesKt.to(Integer.valueOf(46), new Pair<>("Lazio", "#76D1F6")),
         TuplesKt.to(Integer.valueOf(47), new Pair<>("Milan", "#ED1D23")),
         TuplesKt.to(Integer.valueOf(48), new Pair<>("Napoli", "#30A1D9")),
         TuplesKt.to(Integer.valueOf(52), new Pair<>("Roma", "#971930")),
         TuplesKt.to(Integer.valueOf(54), new Pair<>("Torino", "#8A1E19")),
         TuplesKt.to(Integer.valueOf(55), new Pair<>("Udinese", "#A7A9AC")),
         TuplesKt.to(Integer.valueOf(59), new Pair<>("Bordeaux", "#0E1E2D")),
         TuplesKt.to(Integer.valueOf(62), new Pair<>("Guingamp", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(65), new Pair<>("Lille", "#ED2822")),
         TuplesKt.to(Integer.valueOf(66), new Pair<>("Lyon", "#083F88")),
         TuplesKt.to(Integer.valueOf(69), new Pair<>("Monaco", "#AB161B")),
         TuplesKt.to(Integer.valueOf(70), new Pair<>("Montpellier", "#003D7E")),
         TuplesKt.to(Integer.valueOf(71), new Pair<>("Nantes", "#FFDE01")),
         TuplesKt.to(Integer.valueOf(72), new Pair<>("Nice", "#D6D5D5")),
         TuplesKt.to(Integer.valueOf(73), new Pair<>("PSG", "#002A4C")),
         TuplesKt.to(Integer.valueOf(74), new Pair<>("Rennes", "#000000")),
         TuplesKt.to(Integer.valueOf(78), new Pair<>("Celtic", "#004F2F")),
         TuplesKt.to(Integer.valueOf(95), new Pair<>("Leicester B", "#243C89")),
         TuplesKt.to(Integer.valueOf(109), new Pair<>("West Brom", "#24214E")),
         TuplesKt.to(Integer.valueOf(110), new Pair<>("Wolverhampton YB", "#FFC215")),
         TuplesKt.to(Integer.valueOf(144), new Pair<>("Fulham", "#0D0802")),
         TuplesKt.to(Integer.valueOf(166), new Pair<>("Westend", "#005AAB")),
         TuplesKt.to(Integer.valueOf(169), new Pair<>("Bretzenheim", "#E30010")),
         TuplesKt.to(Integer.valueOf(175), new Pair<>("Vorsfelde", "#60BB45")),
         TuplesKt.to(Integer.valueOf(189), new Pair<>("Bologna", "#00131F")),
         TuplesKt.to(Integer.valueOf(191), new Pair<>("Salzburg", "#FDC03A")),
         TuplesKt.to(Integer.valueOf(192), new Pair<>("Chievo Verona", "#0265B3")),
         TuplesKt.to(Integer.valueOf(219), new Pair<>("Marseille", "#DBDBDB")),
         TuplesKt.to(Integer.valueOf(229), new Pair<>("Anderlecht", "#212157")),
         TuplesKt.to(Integer.valueOf(234), new Pair<>("Benfica", "#B9C0CA")),
         TuplesKt.to(Integer.valueOf(236), new Pair<>("FC Porto", "#004681")),
         TuplesKt.to(Integer.valueOf(237), new Pair<>("Sporting CP", "#F1BE4B")),
         TuplesKt.to(Integer.valueOf(240), new Pair<>("Atl\u00e9tico", "#CC3422")),
         TuplesKt.to(Integer.valueOf(241), new Pair<>("Barcelona", "#A21F49")),
         TuplesKt.to(Integer.valueOf(243), new Pair<>("Real Madrid", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(245), new Pair<>("Ajax", "#211D1E")),
         TuplesKt.to(Integer.valueOf(246), new Pair<>("Feyenoord", "#231E1F")),
         TuplesKt.to(Integer.valueOf(247), new Pair<>("PSV", "#ED1D23")),
         TuplesKt.to(Integer.valueOf(280), new Pair<>("Olympiacos", "#E32029")),
         TuplesKt.to(Integer.valueOf(326), new Pair<>("Fenerbah\u00e7e", "#CD153E")),
         TuplesKt.to(Integer.valueOf(327), new Pair<>("Be\u015fikta\u015f", "#000000")),
         TuplesKt.to(Integer.valueOf(393), new Pair<>("PAOK", "#8B7446")),
         TuplesKt.to(Integer.valueOf(448), new Pair<>("Athletic Club", "#ED1D25")),
         TuplesKt.to(Integer.valueOf(449), new Pair<>("Real Betis", "#109556")),
         TuplesKt.to(Integer.valueOf(450), new Pair<>("Celta Vigo", "#FBF9F5")),
         TuplesKt.to(Integer.valueOf(452), new Pair<>("Espanyol", "#2989CA")),
         TuplesKt.to(Integer.valueOf(457), new Pair<>("Real Sociedad", "#005DC7")),
         TuplesKt.to(Integer.valueOf(461), new Pair<>("Valencia", "#FFE011")),
         TuplesKt.to(Integer.valueOf(463), new Pair<>("Deportivo", "#0098D4")),
         TuplesKt.to(Integer.valueOf(467), new Pair<>("Eibar", "#860A3E")),
         TuplesKt.to(Integer.valueOf(472), new Pair<>("Las Palmas", "#9A1B1B")),
         TuplesKt.to(Integer.valueOf(481), new Pair<>("Sevilla", "#EB0015")),
         TuplesKt.to(Integer.valueOf(483), new Pair<>("Villareal", "#013C6D")),
         TuplesKt.to(Integer.valueOf(742), new Pair<>("Bursaspor", "#00542C")),
         TuplesKt.to(Integer.valueOf(1032), new Pair<>("Monterrey", "#FFFDFE")),
         TuplesKt.to(Integer.valueOf(1795), new Pair<>("Watford BY", "#000000")),
         TuplesKt.to(Integer.valueOf(1796), new Pair<>("Burnley RB", "#690039")),
         TuplesKt.to(Integer.valueOf(1799), new Pair<>("Palace RB", "#014990")),
         TuplesKt.to(Integer.valueOf(1806), new Pair<>("Stoke City", "#102269")),
         TuplesKt.to(Integer.valueOf(1808), new Pair<>("Brighton WB", "#0054A6")),
         TuplesKt.to(Integer.valueOf(1819), new Pair<>("Saint-\u00c9tienne", "#015A27")),
         TuplesKt.to(Integer.valueOf(1824), new Pair<>("Niederrad", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(1837), new Pair<>("Sampdoria", "#231F20")),
         TuplesKt.to(Integer.valueOf(1842), new Pair<>("Cagliari", "#B00C28")),
         TuplesKt.to(Integer.valueOf(1853), new Pair<>("Levante", "#B40343")),
         TuplesKt.to(Integer.valueOf(1860), new Pair<>("Getafe", "#014B8B")),
         TuplesKt.to(Integer.valueOf(1876), new Pair<>("River Plate", "#ED1F2F")),
         TuplesKt.to(Integer.valueOf(1877), new Pair<>("Buenos Aires", "#88C5EC")),
         TuplesKt.to(Integer.valueOf(1896), new Pair<>("Braga", "#41667F")),
         TuplesKt.to(Integer.valueOf(1939), new Pair<>("Huddersfield", "#080038")),
         TuplesKt.to(Integer.valueOf(1943), new Pair<>("Bournemouth RB", "#9A080C")),
         TuplesKt.to(Integer.valueOf(1961), new Pair<>("Cardiff City", "#B62C33")),
         TuplesKt.to(Integer.valueOf(1970), new Pair<>("Tigres", "#0033A0")),
         TuplesKt.to(Integer.valueOf(10029), new Pair<>("Steinsfurt", "#004980")),
         TuplesKt.to(Integer.valueOf(100409), new Pair<>("Radau", "#CD171A")),
         TuplesKt.to(Integer.valueOf(100765), new Pair<>("Lokomotiv M.", "#C5121A")),
         TuplesKt.to(Integer.valueOf(100767), new Pair<>("Spartak M.", "#E5183F")),
         TuplesKt.to(Integer.valueOf(100888), new Pair<>("Leganes", "#0A1F6E")),
         TuplesKt.to(Integer.valueOf(101014), new Pair<>("Istanbul", "#000B2E")),
         TuplesKt.to(Integer.valueOf(101059), new Pair<>("Shakhtar", "#0B0F0B")),
         TuplesKt.to(Integer.valueOf(110062), new Pair<>("Girona", "#91081D")),
         TuplesKt.to(Integer.valueOf(110093), new Pair<>("Independiente", "#FFFFFF")),
         TuplesKt.to(Integer.valueOf(110374), new Pair<>("Fiorentina", "#272467")),
         TuplesKt.to(Integer.valueOf(110556), new Pair<>("Genoa", "#00122F")),
         TuplesKt.to(Integer.valueOf(111974), new Pair<>("Sassuolo", "#01A54F")),
         TuplesKt.to(Integer.valueOf(112172), new Pair<>("Lindenau", "#283C68")));
   /**
    * The default constructor sets it to 10; nothing in this class changes it afterwards.
    */
   private int seasonNumber;
   /**
    * Every club of the current season, including the user's club with id -1. setupTeams replaces
    * the list and sortTeams reorders it in place, so getTeams and getStandings both return this
    * live list.
    */
   private ArrayList<ClubRecord> teams;
   /**
    * Club ids that setupTeams leaves out of the candidate pool; no method in this class adds to
    * the set.
    */
   private Set<Integer> relegatedIds;
   /**
    * 1-based key into schedule. setNextMatch clamps it to getTotalMatchDays before reading.
    */
   private int matchDay;
   /**
    * Maps match day (1 to getTotalMatchDays) to that day's fixtures. A home or away id of -1 marks
    * the user's club.
    */
   private HashMap<Integer, ArrayList<Match>> schedule;
   /**
    * Filled by initLeagues in tier order, because updateLeaguePromotion indexes both lists by
    * tier.
    */
   private ArrayList<ClubAchievement> synotorLeagues;
   private ArrayList<ClubAchievement> officialLeagues;
   /**
    * After a load, loadSpdLeague swaps in the list entry with the same id, so this and the list
    * entry are one object.
    */
   private ClubAchievement currentLeagueType;
   private boolean running;
   /**
    * Gson skips transient fields, so after a load they hold the default-constructor values until
    * set again. loadSpdLeague re-points myTeam at the -1 club.
    */
   private transient ClubRecord myTeam;
   /**
    * Set by setNextMatch to the two clubs of the user's fixture on the current match day.
    */
   private transient Pair<ClubRecord, ClubRecord> currentMatch;
   private transient MatchSimulator simHelper;
   private transient com.synotor.pacybitsfut20.league.match.MatchSimulator matchHelper;
   private transient boolean playingMatch;
   /**
    * -1 unless the last updateLeaguePromotion flagged a next league, in which case it holds that
    * league's id.
    */
   private transient int currentLeagueIndex;

   public SpdLeague() {
      // Mask 32767 has all 15 low bits set, so every null or zero argument is replaced by its
      // default before the null checks run. Gson uses this no-argument constructor too, so
      // transient fields, and fields absent from the saved JSON, keep these defaults.
      this(0, null, null, 0, null, null, null, null, false, null, null, null, null, false, 0, 32767, null);
   }

   public SpdLeague(int seasonNumber, ArrayList<ClubRecord> teams, Set<Integer> relegatedIds, int matchDay, HashMap<Integer, ArrayList<Match>> schedule, ArrayList<ClubAchievement> synotorLeagues, ArrayList<ClubAchievement> officialLeagues, ClubAchievement currentLeagueType, boolean running, ClubRecord myTeam, Pair<ClubRecord, ClubRecord> currentMatch, MatchSimulator simHelper, com.synotor.pacybitsfut20.league.match.MatchSimulator matchHelper, boolean playingMatch, int currentLeagueIndex) {
      // Each Kotlin non-null parameter is rejected at this point, so a null fails now rather than
      // later inside another method.
      Intrinsics.checkParameterIsNotNull(teams, "teams");
      Intrinsics.checkParameterIsNotNull(relegatedIds, "relegatedIds");
      Intrinsics.checkParameterIsNotNull(schedule, "schedule");
      Intrinsics.checkParameterIsNotNull(synotorLeagues, "synotorLeagues");
      Intrinsics.checkParameterIsNotNull(officialLeagues, "officialLeagues");
      Intrinsics.checkParameterIsNotNull(currentLeagueType, "currentLeagueType");
      Intrinsics.checkParameterIsNotNull(myTeam, "myTeam");
      Intrinsics.checkParameterIsNotNull(currentMatch, "currentMatch");
      Intrinsics.checkParameterIsNotNull(simHelper, "simHelper");
      Intrinsics.checkParameterIsNotNull(matchHelper, "matchHelper");
      this.seasonNumber = seasonNumber;
      this.teams = teams;
      this.relegatedIds = relegatedIds;
      this.matchDay = matchDay;
      this.schedule = schedule;
      this.synotorLeagues = synotorLeagues;
      this.officialLeagues = officialLeagues;
      this.currentLeagueType = currentLeagueType;
      this.running = running;
      this.myTeam = myTeam;
      this.currentMatch = currentMatch;
      this.simHelper = simHelper;
      this.matchHelper = matchHelper;
      this.playingMatch = playingMatch;
      this.currentLeagueIndex = currentLeagueIndex;
   }

   // Kotlin default-arguments constructor: each set bit of mask replaces the argument with its default.
   public SpdLeague(int seasonNumber, ArrayList<ClubRecord> teams, Set<Integer> relegatedIds, int matchDay, HashMap<Integer, ArrayList<Match>> schedule, ArrayList<ClubAchievement> synotorLeagues, ArrayList<ClubAchievement> officialLeagues, ClubAchievement currentLeagueType, boolean running, ClubRecord myTeam, Pair<ClubRecord, ClubRecord> currentMatch, MatchSimulator simHelper, com.synotor.pacybitsfut20.league.match.MatchSimulator matchHelper, boolean playingMatch, int currentLeagueIndex, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 10 : seasonNumber,
            (mask & 2) != 0 ? new ArrayList<ClubRecord>() : teams,
            (mask & 4) != 0 ? new HashSet<Integer>() : relegatedIds,
            (mask & 8) != 0 ? 1 : matchDay,
            (mask & 16) != 0 ? new HashMap<Integer, ArrayList<Match>>() : schedule,
            (mask & 32) != 0 ? new ArrayList<ClubAchievement>() : synotorLeagues,
            (mask & 64) != 0 ? new ArrayList<ClubAchievement>() : officialLeagues,
            (mask & 128) != 0 ? new ClubAchievement(0, 0, null, false, false, 0.0, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1048575, null) : currentLeagueType,
            (mask & 256) != 0 ? false : running,
            (mask & 512) != 0 ? new ClubRecord(0, 0.0F, 0, 0, 0, 0, 0, null, 0, 0.0F, 0.0F, 0, 0.0, 0, 0, 0, null, null, 262143, null) : myTeam,
            (mask & 1024) != 0 ? new Pair<ClubRecord, ClubRecord>(new ClubRecord(0, 0.0F, 0, 0, 0, 0, 0, null, 0, 0.0F, 0.0F, 0, 0.0, 0, 0, 0, null, null, 262143, null), new ClubRecord(0, 0.0F, 0, 0, 0, 0, 0, null, 0, 0.0F, 0.0F, 0, 0.0, 0, 0, 0, null, null, 262143, null)) : currentMatch,
            (mask & 2048) != 0 ? new MatchSimulator() : simHelper,
            (mask & 4096) != 0 ? new com.synotor.pacybitsfut20.league.match.MatchSimulator() : matchHelper,
            (mask & 8192) != 0 ? false : playingMatch,
            (mask & 16384) != 0 ? -1 : currentLeagueIndex);
   }

   // Club id to its (name, colour) pair.
   public static final Map<Integer, Pair<String, String>> getClubs() {
      return CLUB_COLORS;
   }

   public static final Map access$getClubColors$cp() {
      return CLUB_COLORS;
   }

   public final int getCurrentLeagueIndex() {
      return this.currentLeagueIndex;
   }

   /**
    * Returns the second side when the first is the user's club, and the first side otherwise.
    * Only the first side's flag is checked.
    */
   public final ClubRecord pickMatchTeam() {
      return this.currentMatch.getFirst().isUserClub() ? this.currentMatch.getSecond() : this.currentMatch.getFirst();
   }

   /**
    * Scans teams in list order. The first club whose id equals ids.first is home and the first
    * whose id equals ids.second is away, and the result pairs them in that order. If either id is
    * absent it throws NoSuchElementException, so every id placed in schedule must belong to a club
    * in teams.
    */
   public final Pair<ClubRecord, ClubRecord> findMatchTeams(Pair<Integer, Integer> ids) {
      Intrinsics.checkParameterIsNotNull(ids, "ids");
      for (ClubRecord home : this.teams) {
         if (home.getClubId() == ids.getFirst().intValue()) {
            for (ClubRecord away : this.teams) {
               if (away.getClubId() == ids.getSecond().intValue()) {
                  return new Pair<>(home, away);
               }
            }
            // When the home club is found but no away club matches, it throws at once instead of
            // looking for another club with the home id.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   public final void setMatchDay(int matchDay) {
      this.matchDay = matchDay;
   }

   public final void setMyTeam(ClubRecord myTeam) {
      Intrinsics.checkParameterIsNotNull(myTeam, "<set-?>");
      this.myTeam = myTeam;
   }

   /**
    * The steps run in this order because setupSchedule reads the new teams, setupPlayers fills
    * their squads, and setupMyTeam ends with rankTeams, which needs the attack and defence values
    * of every club.
    */
   public final void startLeague(ClubAchievement leagueType) {
      Intrinsics.checkParameterIsNotNull(leagueType, "leagueType");
      this.currentLeagueType = leagueType;
      this.setupTeams();
      this.setupSchedule();
      this.setupPlayers();
      // setupTeams always appends a club with id -1, so this finds the user's club. myTeam must be
      // set before setupMyTeam writes into it.
      for (ClubRecord team : this.teams) {
         if (team.getClubId() == -1) {
            this.myTeam = team;
            this.setupMyTeam();
            // Season progress and match flags start over before the new league is saved.
            this.matchDay = 1;
            this.playingMatch = false;
            this.running = false;
            this.saveSpdLeague();
            return;
         }
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   public final void setRunning(boolean running) {
      this.running = running;
   }

   /**
    * In a double round robin each club meets every other club twice. For example, 10 clubs give
    * (10 - 1) * 2 = 18 match days, one per schedule key.
    */
   public final int getTotalMatchDays() {
      return (this.teams.size() - 1) * 2;
   }

   public final void setCurrentLeagueType(ClubAchievement currentLeagueType) {
      Intrinsics.checkParameterIsNotNull(currentLeagueType, "<set-?>");
      this.currentLeagueType = currentLeagueType;
   }

   public final void setPlayingMatch(boolean playingMatch) {
      this.playingMatch = playingMatch;
   }

   public final boolean hasMyTeamFinishedSeason() {
      // The season is over once the user's club has played every match day; with 18 days it ends
      // when gamesPlayed reaches 18.
      return this.myTeam.getGamesPlayed() >= this.getTotalMatchDays();
   }

   public final boolean isSeasonOver() {
      return this.hasMyTeamFinishedSeason();
   }

   /** Back from the league screen leads to the draft once the season is over. */
   public final boolean isFinished() {
      return this.isSeasonOver();
   }

   public final boolean isSeasonFinished() {
      return this.isSeasonOver();
   }

   /** A match day waits for a draft while the user's team has no starting eleven (the league screen's needsDraft). */
   public final boolean isMatchDayPlayed() {
      return this.myTeam.getStarting11().isEmpty();
   }

   public final ClubAchievement getLeagueType() {
      return this.currentLeagueType;
   }

   // Set once SpdLeagueCompletedView has shown this season's end; choosing a league clears it.
   private boolean completedViewShown;

   public final boolean isCompletedViewShown() {
      return this.completedViewShown;
   }

   public final void setCompletionShown(boolean shown) {
      this.completedViewShown = shown;
   }

   public final void saveSpdLeague() {
      // Writes the whole object under PrefKey.spdLeague; loadSpdLeague reads that key back with
      // Gson.
      PrefsStore.instance.save(this, PrefKey.spdLeague);
   }

   /**
    * initLeagues runs first because it sets currentLeagueType to the first SynoTor league, which
    * setupTeams reads. Squads are not filled here; loadSpdLeague calls setupPlayers afterwards.
    */
   public final void resetLeague() {
      this.initLeagues();
      this.setupTeams();
      this.setupSchedule();
      this.saveSpdLeague();
   }

   /**
    * Rebuilds teams from scratch. Each club in the collection data that can field the required
    * shape is scored and ranked by strength and given a star band by its rank. Clubs are then
    * chosen by the current league's rules before the user's club is added.
    */
   public final void setupTeams() {
      Log.i("spd", "Setting SPD teams... currentLeagueType: " + this.currentLeagueType.getName() + ", starsDistribution: " + this.currentLeagueType.getStarsDistribution());
      // Assigns a new list instead of clearing the old one, so a list that getTeams returned
      // earlier no longer follows the league.
      this.teams = new ArrayList<>();
      ArrayList<ClubRecord> allTeams = new ArrayList<>();
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) MyApplication.Companion.getCollectionsHelper().getClubsInfo()).entrySet()) {
         int clubId = ((Number) entry.getKey()).intValue();
         // A club entry with no playersCount value fails at throwNpe.
         Object playersCount = ((HashMap) entry.getValue()).get("playersCount");
         if (playersCount == null) {
            Intrinsics.throwNpe();
         }

         // A candidate needs at least 11 listed players and must not be in relegatedIds.
         if (Intrinsics.compare(((Number) playersCount).intValue(), 11) >= 0 && !this.relegatedIds.contains(clubId)) {
            // Every candidate club must also have a players list, or throwNpe fails.
            Object clubPlayers = MyApplication.Companion.getCollectionsHelper().getClubsPlayers().get(clubId);
            if (clubPlayers == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(clubPlayers, "collectionsHelper.clubsPlayers[clubId]!!");
            // SynoTor cards are left out of the strength check, so only real players count.
            List<Player> realPlayers = new ArrayList<>();
            for (Player player : (Iterable<Player>) clubPlayers) {
               if (!player.isSynoTor()) {
                  realPlayers.add(player);
               }
            }

            // Keeps only the first card for each baseId, so several versions of one player count
            // once.
            HashSet<Object> baseIds = new HashSet<>();
            List<Player> uniquePlayers = new ArrayList<>();
            for (Player player : realPlayers) {
               if (baseIds.add(player.getBaseId())) {
                  uniquePlayers.add(player);
               }
            }

            List<Player> goalkeepers = new ArrayList<>();
            for (Player player : uniquePlayers) {
               if (player.isGoalkeeper()) {
                  goalkeepers.add(player);
               }
            }

            List<Player> defenders = new ArrayList<>();
            for (Player player : uniquePlayers) {
               if (player.isDefender()) {
                  defenders.add(player);
               }
            }

            List<Player> midfielders = new ArrayList<>();
            for (Player player : uniquePlayers) {
               if (player.isMidfielder()) {
                  midfielders.add(player);
               }
            }

            List<Player> attackers = new ArrayList<>();
            for (Player player : uniquePlayers) {
               if (player.isAttacker()) {
                  attackers.add(player);
               }
            }

            // Shape check on the distinct real players: at least 1 keeper, 3 defenders, 2
            // midfielders and 2 attackers, with at least 10 outfield players in all. A club with
            // 1, 4, 3, 2 passes; a club with 1, 3, 2, 2 fails because it has only 7 outfield
            // players.
            if (goalkeepers.size() >= 1 && defenders.size() >= 3 && midfielders.size() >= 2 && attackers.size() >= 2 && defenders.size() + midfielders.size() + attackers.size() >= 10) {
               ClubRecord team = new ClubRecord(clubId, 0.0F, 0, 0, 0, 0, 0, null, 0, 0.0F, 0.0F, 0, 0.0, 0, 0, 0, null, null, 262142, null);
               // Strength sample of up to 10 players in list order: the first keeper, three
               // defenders, three midfielders and three attackers.
               List<Player> formationPlayers = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.take(goalkeepers, 1), CollectionsKt.take(defenders, 3)), CollectionsKt.take(midfielders, 3)), CollectionsKt.take(attackers, 3));
               // Form is 100 plus the sample's average rating, so an average of 78.5 gives 178.5.
               // Both the strength ranking and the star bands use this value.
               team.setForm(100 + PlayerListUtils.averageRating(formationPlayers));
               // Index 0 is the keeper, so pointsBonus holds that keeper's league id, which the
               // non-repeatable branch below compares with the league id.
               team.setPointsBonus(formationPlayers.get(0).getLeagueId());
               allTeams.add(team);
            }
         }
      }

      Log.i("spd", "Total teams: " + allTeams.size());
      // Strongest club first, so a club's list position becomes the strength rank that decides its
      // star band.
      if (allTeams.size() > 1) {
         CollectionsKt.sortWith(allTeams, new ByOverallDescComparator<ClubRecord>());
      }

      int index = 0;
      for (ClubRecord team : allTeams) {
         int position = index + 1;
         Log.i("spd", position + ". " + team.getClubName() + "....." + FloatUtilsKt.formatTwoDecimals(team.getForm()));
         index = position;
      }

      // Cumulative share of the ranked list at the end of each star band, from 5 stars down to 3.
      List<Integer> percentages = CollectionsKt.listOf(new Integer[]{Integer.valueOf(15), Integer.valueOf(30), Integer.valueOf(45), Integer.valueOf(70), Integer.valueOf(100)});
      List<Integer> starCutoffs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(percentages, 10));
      for (Integer percentage : percentages) {
         // Integer division rounds down. 80 clubs give cutoffs 12, 24, 36, 56 and 80, so positions
         // 0-11 get 5 stars, 12-23 get 4.5, 24-35 get 4, 36-55 get 3.5 and 56-79 get 3. The last
         // cutoff always equals the list size.
         starCutoffs.add(percentage.intValue() * allTeams.size() / 100);
      }

      List<Double> starValues = CollectionsKt.listOf(new Double[]{5.0, 4.5, 4.0, 3.5, 3.0});
      // A repeatable league draws a set number of clubs from each band. Any other league takes
      // every club from one real league.
      if (this.currentLeagueType.isRepeatable()) {
         HashMap<Double, List<ClubRecord>> starsToTeams = new HashMap<>();
         int startIndex = 0;
         for (int i = 0; i < 5; i++) {
            // Band i runs from the previous cutoff up to this one. subList is a view of allTeams,
            // which does not change while it is in use.
            List<ClubRecord> starTeams = allTeams.subList(startIndex, starCutoffs.get(i).intValue());
            Intrinsics.checkExpressionValueIsNotNull(starTeams, "allTeams.subList(startIndex, starCutoffs[i])");
            starsToTeams.put(starValues.get(i), starTeams);
            startIndex = starCutoffs.get(i).intValue();
            StringBuilder builder = new StringBuilder().append(starValues.get(i).doubleValue()).append(" stars: ");
            List<ClubRecord> loggedTeams = starsToTeams.get(starValues.get(i));
            if (loggedTeams == null) {
               Intrinsics.throwNpe();
            }

            Log.i("spd", builder.append(loggedTeams.size()).toString());
         }

         for (int i = 0; i < 5; i++) {
            double star = starValues.get(i).doubleValue();
            List<ClubRecord> candidates = starsToTeams.get(star);
            if (candidates == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(candidates, "starsToTeams[star]!!");
            // Number of clubs wanted at this star level. A star level missing from
            // starsDistribution fails at throwNpe.
            Object count = this.currentLeagueType.getStarsDistribution().get(star);
            if (count == null) {
               Intrinsics.throwNpe();
            }

            // A random pick from the band. If the band holds fewer clubs than asked, take returns
            // all of them and the league ends up smaller.
            List<ClubRecord> starsTeams = CollectionsKt.take(CollectionsKt.shuffled(candidates), ((Number) count).intValue());
            for (ClubRecord team : starsTeams) {
               // ratio stores the star band, for example 4.0.
               team.setRatio(star);
            }

            this.teams.addAll(starsTeams);
         }
      } else {
         int size = allTeams.size();
         for (int i = 0; i < size; i++) {
            // pointsBonus holds the league id set above, so only clubs of the chosen real league
            // are taken, each with the star band of its overall position.
            if (allTeams.get(i).getPointsBonus() == this.currentLeagueType.getId()) {
               this.teams.add(allTeams.get(i));
               ClubRecord added = CollectionsKt.last(this.teams);
               // star group = first cutoff above the club's position in the overall ranking
               int starIndex = -1;
               int cutoffIndex = 0;
               for (Integer cutoff : starCutoffs) {
                  if (i < cutoff.intValue()) {
                     starIndex = cutoffIndex;
                     break;
                  }
                  cutoffIndex++;
               }

               // The last cutoff equals allTeams.size(), so every index i falls inside some band
               // and starIndex never stays -1.
               added.setRatio(starValues.get(starIndex).doubleValue());
            }
         }

         // drop the weakest club so that the league plus the player's team has an even count
         if (this.teams.size() % 2 == 0) {
            Iterator<ClubRecord> iterator = this.teams.iterator();
            ClubRecord weakest;
            if (!iterator.hasNext()) {
               weakest = null;
            } else {
               weakest = iterator.next();
               float minForm = weakest.getForm();
               while (iterator.hasNext()) {
                  ClubRecord next = iterator.next();
                  float form = next.getForm();
                  // The comparison is strict, so when two clubs tie for the lowest form the
                  // earlier one is removed.
                  if (Float.compare(minForm, form) > 0) {
                     weakest = next;
                     minForm = form;
                  }
               }
            }

            if (weakest == null) {
               Intrinsics.throwNpe();
            }

            int id = weakest.getClubId();
            // Removes every club with that id; ids are unique here, so exactly one club goes. For
            // example, 12 clubs from one league drop to 11, and the user's club brings the count
            // back to 12.
            CollectionsKt.removeAll(this.teams, new TeamIdFilter(id));
         }
      }

      // The user's club is always added last and always has id -1; the other methods find it by
      // that id.
      this.teams.add(new ClubRecord(-1, 0.0F, 0, 0, 0, 0, 0, null, 0, 0.0F, 0.0F, 0, 0.0, 0, 0, 0, null, null, 262142, null));
      if (this.teams.size() > 1) {
         // The final order is by club name, so the table stays alphabetical until sortTeams runs.
         CollectionsKt.sortWith(this.teams, new ByNameComparator<ClubRecord>());
      }

      Log.i("spd", "Final League:");
      int finalIndex = 0;
      for (ClubRecord team : this.teams) {
         int position = finalIndex + 1;
         Log.i("spd", position + ". " + team.getClubName() + "....." + FloatUtilsKt.formatTwoDecimals(team.getForm()) + ", stars: " + team.getRatio());
         finalIndex = position;
      }
   }

   /**
    * Builds a double round robin into schedule. Days 1 to n-1 pair every two clubs once by the
    * circle method, and days n to 2n-2 repeat each pairing with home and away reversed. It depends
    * on an even club count; with an odd count the middle id of each day's list gets no match.
    */
   public final void setupSchedule() {
      Log.i("spd", "Setting SPD schedule...");
      this.schedule = new HashMap<>();
      int teamCount = this.teams.size();
      List<Integer> teamIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.teams, 10));
      for (ClubRecord team : this.teams) {
         teamIds.add(team.getClubId());
      }

      // circle method: the first id stays fixed while the others rotate each day
      List<Integer> ids = CollectionsKt.toMutableList((Collection<Integer>) CollectionsKt.shuffled(teamIds));
      // The shuffle randomises the rounds. The fixed id stays out of the rotation and goes back to
      // the front each day.
      int fix = ids.remove(0).intValue();
      // Covers days 1 to teamCount - 1, because until leaves out its end value.
      IntRange days = RangesKt.until(1, teamCount);
      HashSet<String> teamsVs = new HashSet<>();
      int day = days.getFirst();
      int lastDay = days.getLast();
      if (day <= lastDay) {
         while (true) {
            ids.add(0, Integer.valueOf(fix));
            // Position j plays position n-1-j. With 4 clubs, fix A and the rest [B, C, D]: day 1
            // pairs A-D and B-C, and the rotation leaves [C, D, B]; day 2 pairs A-B and C-D,
            // leaving [D, B, C]; day 3 pairs A-C and D-B. Each pair meets once.
            int pairs = teamCount / 2;
            for (int j = 0; j < pairs; j++) {
               Pair<Integer, Integer> match;
               // A random draw decides which side is at home in each first-leg match.
               if (IntUtilsKt.randomInt(0, 1) == 0) {
                  match = new Pair<>(ids.get(j), ids.get(teamCount - 1 - j));
               } else {
                  match = new Pair<>(ids.get(teamCount - 1 - j), ids.get(j));
               }

               // Records the exact home|away order so the second leg can reverse it.
               teamsVs.add(match.getFirst().intValue() + "|" + match.getSecond().intValue());
               ArrayList<Match> dayMatches = this.schedule.get(day);
               if (dayMatches == null) {
                  dayMatches = new ArrayList<>();
                  this.schedule.put(day, dayMatches);
               }

               dayMatches.add(new Match(match.getFirst().intValue(), match.getSecond().intValue(), -1, -1));
            }

            ArrayList<Match> dayMatches = this.schedule.get(day);
            if (dayMatches == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(dayMatches, "schedule[day]!!");
            // The order of matches within a day is randomised.
            Collections.shuffle(dayMatches);
            // Takes the fixed id back out and moves the first rotating id to the end before the
            // next day.
            ids.remove(0);
            Collections.rotate(ids, -1);
            if (day == lastDay) {
               break;
            }
            day++;
         }
      }

      // second leg: home and away swap where the pairing was already played
      Collections.shuffle(ids);
      int secondDay = days.getFirst();
      int secondLastDay = days.getLast();
      if (secondDay <= secondLastDay) {
         while (true) {
            ids.add(0, Integer.valueOf(fix));
            int pairs = teamCount / 2;
            for (int n = 0; n < pairs; n++) {
               Pair<Integer, Integer> match = new Pair<>(ids.get(n), ids.get(teamCount - 1 - n));
               // The first leg used each unordered pair exactly once, in one order. A hit means
               // this exact home/away order was already played, so it is flipped; a miss means the
               // reverse was played, so it stays. Either way each club hosts each opponent once
               // per season.
               if (teamsVs.contains(match.getFirst().intValue() + "|" + match.getSecond().intValue())) {
                  match = new Pair<>(match.getSecond(), match.getFirst());
               }

               // Second-leg day k is stored as day k + teamCount - 1. With 10 clubs, days 1-9
               // become days 10-18.
               Integer returnDay = secondDay + teamCount - 1;
               ArrayList<Match> dayMatches = this.schedule.get(returnDay);
               if (dayMatches == null) {
                  dayMatches = new ArrayList<>();
                  this.schedule.put(returnDay, dayMatches);
               }

               dayMatches.add(new Match(match.getFirst().intValue(), match.getSecond().intValue(), -1, -1));
            }

            ArrayList<Match> dayMatches = this.schedule.get(secondDay + teamCount - 1);
            if (dayMatches == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(dayMatches, "schedule[day]!!");
            Collections.shuffle(dayMatches);
            ids.remove(0);
            Collections.rotate(ids, -1);
            if (secondDay == secondLastDay) {
               break;
            }
            secondDay++;
         }
      }

      // Logs every day from 1 to 2n-2. A missing day would fail at throwNpe, and findMatchTeams
      // throws if a scheduled id is not in teams.
      int lastLogDay = teamCount + teamCount - 2;
      int logDay = 1;
      if (1 <= lastLogDay) {
         while (true) {
            StringBuilder builder = new StringBuilder().append("Day ").append(logDay).append(" matches: ");
            ArrayList<Match> dayMatches = this.schedule.get(logDay);
            if (dayMatches == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(dayMatches, "schedule[day]!!");
            List<Pair<ClubRecord, ClubRecord>> matchTeams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayMatches, 10));
            for (Match match : dayMatches) {
               matchTeams.add(this.findMatchTeams(new Pair<Integer, Integer>(Integer.valueOf(match.getHomeId()), Integer.valueOf(match.getAwayId()))));
            }

            List<String> matchNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchTeams, 10));
            for (Pair<ClubRecord, ClubRecord> pair : matchTeams) {
               matchNames.add(pair.getFirst().getClubName() + "-" + pair.getSecond().getClubName());
            }

            Log.i("spd", builder.append(matchNames).toString());
            if (logDay == lastLogDay) {
               return;
            }
            logDay++;
         }
      }
   }

   /**
    * Fills the lineup and attack/defense values of every club but the user's. This runs on
    * every load, so the random lineup spots are drawn again each time.
    */
   public final void setupPlayers() {
      Log.i("spd", "Setting SPD players...");
      for (ClubRecord team : this.teams) {
         // The user's club is filled from the draft by setupMyTeam instead.
         if (team.isUserClub()) {
            continue;
         }

         // A club with no players list fails at throwNpe.
         Object clubPlayers = MyApplication.Companion.getCollectionsHelper().getClubsPlayers().get(team.getClubId());
         if (clubPlayers == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(clubPlayers, "collectionsHelper.clubsPlayers[team.id]!!");
         // Deduplicates by baseId, but unlike setupTeams it keeps SynoTor cards.
         HashSet<Object> baseIds = new HashSet<>();
         ArrayList<Player> uniquePlayers = new ArrayList<>();
         for (Player player : (Iterable<Player>) clubPlayers) {
            if (baseIds.add(player.getBaseId())) {
               uniquePlayers.add(player);
            }
         }

         // Mutable working copy: chosen players are removed from it while the lineup is built.
         List<Player> pool = CollectionsKt.toMutableList((Collection<Player>) uniquePlayers);
         List<Player> attacking = new ArrayList<>();
         for (Player player : pool) {
            if (PositionGroups.instance.getAttacking().contains(player.getPosition())) {
               attacking.add(player);
            }
         }

         // averageRating holds the attack value, the mean rating of players in attacking
         // positions; rankTeams ranks clubs by it.
         team.setAverageRating(PlayerListUtils.averageRating(attacking));
         List<Player> defensive = new ArrayList<>();
         for (Player player : pool) {
            if (PositionGroups.instance.getDefensive().contains(player.getPosition())) {
               defensive.add(player);
            }
         }

         // shotAccuracy holds the defence value, the mean rating of players in defensive
         // positions, and the log shows it as Defense.
         team.setShotAccuracy(PlayerListUtils.averageRating(defensive));
         List<Player> goalkeepers = new ArrayList<>();
         for (Player player : pool) {
            if (player.isGoalkeeper()) {
               goalkeepers.add(player);
            }
         }

         List<Player> defenders = new ArrayList<>();
         for (Player player : pool) {
            if (player.isDefender()) {
               defenders.add(player);
            }
         }

         List<Player> midfielders = new ArrayList<>();
         for (Player player : pool) {
            if (player.isMidfielder()) {
               midfielders.add(player);
            }
         }

         List<Player> attackers = new ArrayList<>();
         for (Player player : pool) {
            if (player.isAttacker()) {
               attackers.add(player);
            }
         }

         // Fixed core of up to 8 players in list order: the first keeper, three defenders, two
         // midfielders and two attackers.
         List<Player> startingEleven = CollectionsKt.toMutableList((Collection<Player>) CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.take(goalkeepers, 1), CollectionsKt.take(defenders, 3)), CollectionsKt.take(midfielders, 2)), CollectionsKt.take(attackers, 2)));
         // ids is shared by reference with the filters below. They read ids.element each time they
         // run, so assigning a new set changes what they match.
         Ref.ObjectRef ids = new Ref.ObjectRef();
         List<Object> startingIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startingEleven, 10));
         for (Player player : startingEleven) {
            startingIds.add(player.getBaseId());
         }

         ids.element = CollectionsKt.toSet(startingIds);
         // Drops the core players and every keeper, so no second keeper can reach the lineup or
         // the bench.
         CollectionsKt.removeAll(pool, new SquadKeptOrGoalkeeperFilter(ids));
         // fill the last three spots from the remaining outfield players
         if (IntUtilsKt.randomInt(1, 10) <= 4) {
            startingEleven.add(pool.remove(0));
            startingEleven.addAll(CollectionsKt.take(CollectionsKt.shuffled(pool), 2));
         } else {
            startingEleven.add(pool.remove(0));
            startingEleven.add(pool.remove(0));
            startingEleven.add(CollectionsKt.random(pool, Random.Default));
         }

         List<Object> squadIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startingEleven, 10));
         for (Player player : startingEleven) {
            squadIds.add(player.getBaseId());
         }

         ids.element = CollectionsKt.toSet(squadIds);
         // Removes all eleven starters from pool, so the bench below never repeats one of them.
         CollectionsKt.removeAll(pool, new SquadKeptFilter(ids));
         team.setStarting11(startingEleven);
         // The bench is the next five players in list order, or fewer if the pool is short.
         team.setSubstitutes(CollectionsKt.take(pool, 5));
         // Form is recomputed as 100 plus the average over getSquad, replacing the sample value
         // that setupTeams set.
         team.setForm(100 + PlayerListUtils.averageRating((Collection) team.getSquad()));
         StringBuilder builder = new StringBuilder().append(team.getRank()).append(' ').append(team.getClubName()).append(" (").append(team.getSquad().size()).append(") ");
         List<String> playerInfo = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) team.getSquad(), 10));
         for (Player player : (Iterable<Player>) team.getSquad()) {
            playerInfo.add(player.getName() + " " + player.getRating());
         }

         Log.i("spd", builder.append(playerInfo).append(" Overall: ").append(FloatUtilsKt.formatTwoDecimals(team.getForm())).append(" Attack: ").append(team.getAverageRating()).append(" Defense: ").append(team.getShotAccuracy()).toString());
      }
   }

   /**
    * Puts every club into one of five tiers, from 0 (best) to 4, for attack and again for defence,
    * by its position among all clubs. The attack tier goes into divisionRank and the defence tier
    * into squadValue.
    */
   public final void rankTeams() {
      List<Float> attackValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.teams, 10));
      for (ClubRecord team : this.teams) {
         attackValues.add(team.getAverageRating());
      }

      List<Float> atkRatings = CollectionsKt.sortedDescending(attackValues);
      List<Float> defenseValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.teams, 10));
      for (ClubRecord team : this.teams) {
         defenseValues.add(team.getShotAccuracy());
      }

      List<Float> defRatings = CollectionsKt.sortedDescending(defenseValues);
      List<Float> overallValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.teams, 10));
      for (ClubRecord team : this.teams) {
         overallValues.add(team.getForm());
      }

      List<Float> formValues = CollectionsKt.sortedDescending(overallValues);
      // Each tier covers a fifth of the clubs.
      float rankRange = this.teams.size() / 5.0F;
      List<Float> multipliers = CollectionsKt.listOf(new Float[]{Float.valueOf(1.0F), Float.valueOf(2.0F), Float.valueOf(3.0F), Float.valueOf(4.0F), Float.valueOf(5.0F)});
      List<Integer> ranks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(multipliers, 10));
      for (Float multiplier : multipliers) {
         // Last position of each tier. With 10 clubs rankRange is 2.0, which gives 1, 3, 5, 7 and
         // 9, so positions 0-1 are tier 0, positions 2-3 are tier 1, and so on.
         ranks.add((int) (multiplier.floatValue() * rankRange - 1.0F));
      }

      // The form order only sets the order of the log lines; sortedWith returns a new list and
      // leaves teams unchanged.
      for (ClubRecord team : CollectionsKt.sortedWith(this.teams, new ByOverallDescComparator<ClubRecord>())) {
         // indexOf returns the first match, so clubs with equal values share the better position.
         int atkRank = atkRatings.indexOf(team.getAverageRating());
         int defRank = defRatings.indexOf(team.getShotAccuracy());
         // tier = index of the first fifth that contains the team's position
         int atkTier = -1;
         int tierIndex = 0;
         for (Integer rank : ranks) {
            if (atkRank <= rank.intValue()) {
               atkTier = tierIndex;
               break;
            }
            tierIndex++;
         }

         team.setDivisionRank(atkTier);
         int defTier = -1;
         tierIndex = 0;
         for (Integer rank : ranks) {
            if (defRank <= rank.intValue()) {
               defTier = tierIndex;
               break;
            }
            tierIndex++;
         }

         team.setSquadValue(defTier);
         Log.i("spd", formValues.indexOf(Float.valueOf(team.getForm())) + " - " + FloatUtilsKt.formatTwoDecimals(team.getForm()) + " | " + team.getClubName() + " | " + atkRank + " - " + team.getAverageRating() + " - " + team.getDivisionRank() + " | " + defRank + " - " + team.getShotAccuracy() + " - " + team.getSquadValue());
      }
   }

   /**
    * Appends 8 SynoTor and 5 official leagues, then selects the first SynoTor league. The list
    * order must follow tier, because updateLeaguePromotion uses the tier as an index to the next
    * league. Official league ids are compared with player league ids in setupTeams. In each
    * repeatable league the star counts sum to one less than its team count, leaving room for the
    * player's team. For example, National League has 0+0+3+3+3 = 9 clubs plus the player = 10.
    */
   public final void initLeagues() {
      // Appends without clearing, so it expects both lists to be empty, as the default constructor
      // leaves them.
      this.synotorLeagues.add(new ClubAchievement(1, 1, "National League", true, true, (double)1.0F, 10, 7, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(3))}), "First step on your way to the Ultimate League glory. Compete against 9 lower-rated teams to win the title and earn the promotion.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(2, 2, "Continental League", true, false, (double)2.0F, 12, 6, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(1)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(5)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "Better opponents might make winning the title challenging, but promotion is within reach. Half of the teams will earn it.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(3, 3, "Inter League One", true, false, (double)3.0F, 14, 6, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(1)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(2))}), "You finally have a serious opponent. 14 teams, including one 5-star team. Six best teams will earn the promotion.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(4, 4, "PB Pro League", true, false, (double)3.5F, 14, 5, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(2))}), "The fifth division of PB championship boasts 14 teams that include two 5-stars. Top 5 clubs will be promoted.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(5, 5, "PB Elite Series", true, false, (double)4.0F, 16, 4, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "This league is challenging to earn the promotion in, let alone win the title. Finish in the top 4 to move to the next division.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(6, 6, "PB Prem Division I", true, false, (double)4.5F, 16, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "You are playing with truly excellent clubs. Compete against six 4.5 and 5-star teams for only 3 promotion spots. ", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(7, 7, "PB Super League", true, false, (double)4.5F, 16, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "The second PB division features some of the best teams, but only the top 3 will book their spot in the top flight - Ultimate League.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.synotorLeagues.add(new ClubAchievement(8, 8, "PB Ultimate League", true, false, (double)5.0F, 18, 1, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(6)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(5)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(0))}), "The most competitive and prestigious league featuring the best clubs. 18 teams, six elite clubs, and only one Champion.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.officialLeagues.add(new ClubAchievement(16, 1, "LIGUE 1", false, true, (double)4.5F, 10, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(3))}), "Compete against Ligue 1 teams to earn the title of French champions. Finish in the Top 3 to unlock German League.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.officialLeagues.add(new ClubAchievement(19, 2, "GERMAN LEAGUE", false, false, (double)5.0F, 12, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(0)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(1)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(5)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "Compete against German League teams to earn the title of German champions. Finish in the Top 3 to unlock Serie A.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.officialLeagues.add(new ClubAchievement(31, 3, "SERIE A", false, false, (double)5.0F, 14, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(1)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(2))}), "Compete against Serie A teams to earn the title of Italian champions. Finish in the Top 3 to unlock LaLiga.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.officialLeagues.add(new ClubAchievement(53, 4, "LA LIGA", false, false, (double)5.0F, 15, 3, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(2))}), "Compete against LaLiga teams to earn the title of Spanish champions. Finish in the Top 3 to unlock English League.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      this.officialLeagues.add(new ClubAchievement(13, 5, "ENGLISH LEAGUE", false, false, (double)5.0F, 15, 1, MapsKt.mapOf(new Pair[]{TuplesKt.to(Double.valueOf(5.0D), Integer.valueOf(2)), TuplesKt.to(Double.valueOf(4.5D), Integer.valueOf(3)), TuplesKt.to(Double.valueOf(4.0D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.5D), Integer.valueOf(4)), TuplesKt.to(Double.valueOf(3.0D), Integer.valueOf(1))}), "Compete against top English clubs to earn the title of English League champions, the most competitive league in football.", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (int)1047552, null));
      // Every reset starts the ladder from the first SynoTor league.
      ClubAchievement firstLeague = this.synotorLeagues.get(0);
      Intrinsics.checkExpressionValueIsNotNull(firstLeague, "synotorLeagues[0]");
      this.currentLeagueType = firstLeague;
   }

   /**
    * Flags the next league as completed when the user's club finishes within the current league's
    * stage value, and stores that league's id in currentLeagueIndex. In every other case
    * currentLeagueIndex stays -1.
    */
   public final void updateLeaguePromotion() {
      // Cleared first so that a season without promotion, or a repeated call, reports -1.
      this.currentLeagueIndex = -1;
      // Tier is 1-based, so used as a 0-based index it points at the next league: tier 1 reads
      // entry 1, the second league in its list.
      int index = this.currentLeagueType.getTier();
      // A rank number above stage means no promotion. For example, rank 3 against a stage of 7
      // passes.
      if (this.myTeam.getRank() > this.currentLeagueType.getStage()) {
         return;
      }

      if (this.currentLeagueType.isRepeatable()) {
         // Tier 8 is the last SynoTor league, so index 8 has no next league. A league already
         // flagged is left as it is and no id is reported.
         if (index < 8 && !this.synotorLeagues.get(index).isCompleted()) {
            this.synotorLeagues.get(index).setCompleted(true);
            this.currentLeagueIndex = this.synotorLeagues.get(index).getId();
         }
      } else if (index < 5 && !this.officialLeagues.get(index).isCompleted()) {
         this.officialLeagues.get(index).setCompleted(true);
         this.currentLeagueIndex = this.officialLeagues.get(index).getId();
      }
   }

   /**
    * Finds the user's fixture for the current match day and stores its two clubs in currentMatch.
    */
   public final void setNextMatch() {
      // Clamping means a matchDay past the end reads the last day again; with 10 clubs, 19 becomes
      // 18.
      this.matchDay = Math.min(this.matchDay, this.getTotalMatchDays());
      ArrayList<Match> dayMatches = this.schedule.get(this.matchDay);
      if (dayMatches == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(dayMatches, "schedule[matchDay]!!");
      for (Match match : dayMatches) {
         // -1 is the user's club id, so this is the user's match. A day without one throws
         // NoSuchElementException.
         if (match.getHomeId() == -1 || match.getAwayId() == -1) {
            this.currentMatch = match.getTeams();
            return;
         }
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   /**
    * Orders the table by points, then by goal difference, then by goals for, each highest first.
    * sortWith is stable, so clubs tied on all three keep their current relative order.
    */
   public final void sortTeams() {
      Comparator<ClubRecord> byPoints = new ByRatingComparator<ClubRecord>();
      Comparator<ClubRecord> thenByGoalDiff = new ThenByRatingComparator<ClubRecord>(byPoints);
      CollectionsKt.sortWith(this.teams, new ThenByIdComparator<ClubRecord>(thenByGoalDiff));
   }

   /**
    * Builds the user's club from the draft squad: the first 11 start and positions 11 to 17 form a
    * 7-player bench. The squad needs at least 18 players, or get throws IndexOutOfBoundsException.
    */
   public final void setupMyTeam() {
      List<Player> players = MainActivity.Companion.getDraftFragment().getSquadPlayers();
      ArrayList strs = ListUtilsKt.toArrayList(CollectionsKt.take(players, 11));
      IntRange subRange = new IntRange(11, 17);
      List<Player> subs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subRange, 10));
      IntIterator iterator = subRange.iterator();
      while (iterator.hasNext()) {
         subs.add(players.get(iterator.nextInt()));
      }

      // The attack and defence averages cover the whole draft list, bench included, whereas
      // computer clubs use their deduplicated club pool.
      List<Player> attacking = new ArrayList<>();
      for (Player player : players) {
         if (PositionGroups.instance.getAttacking().contains(player.getPosition())) {
            attacking.add(player);
         }
      }

      this.myTeam.setAverageRating(PlayerListUtils.averageRating(attacking));
      List<Player> defensive = new ArrayList<>();
      for (Player player : players) {
         if (PositionGroups.instance.getDefensive().contains(player.getPosition())) {
            defensive.add(player);
         }
      }

      this.myTeam.setShotAccuracy(PlayerListUtils.averageRating(defensive));
      this.myTeam.setStarting11((List) strs);
      this.myTeam.setSubstitutes(subs);
      // Form is the formation score plus the average rating of all draft players, unlike the
      // computer clubs' 100 plus average.
      int chemistry = PlayerListUtils.formationRating(strs, MainActivity.Companion.getDraftFragment().getFormation());
      float rating = PlayerListUtils.averageRating(players);
      this.myTeam.setForm(chemistry + rating);
      Log.i("spd", "My Team: chemistry=" + chemistry + ", rating=" + rating + ", overall=" + this.myTeam.getForm() + ", attack=" + this.myTeam.getAverageRating() + ", defense=" + this.myTeam.getShotAccuracy());
      // Ranking runs last because it needs this club's attack and defence values alongside every
      // other club's.
      this.rankTeams();
   }

   // The club records read the user's club, the table and the save under these names.
   public final ClubRecord getUserClub() {
      return getMyTeam();
   }

   public final ArrayList<ClubRecord> getStandings() {
      return this.teams;
   }

   public final void save() {
      saveSpdLeague();
   }

   public final ArrayList<ClubRecord> getTeams() {
      return this.teams;
   }

   public final int getMatchDay() {
      return this.matchDay;
   }

   public final HashMap<Integer, ArrayList<Match>> getSchedule() {
      return this.schedule;
   }

   public final ArrayList<ClubAchievement> getSynotorLeagues() {
      return this.synotorLeagues;
   }

   public final ArrayList<ClubAchievement> getOfficialLeagues() {
      return this.officialLeagues;
   }

   public final ClubAchievement getCurrentLeagueType() {
      return this.currentLeagueType;
   }

   public final boolean isRunning() {
      return this.running;
   }

   public final ClubRecord getMyTeam() {
      return this.myTeam;
   }

   public final Pair<ClubRecord, ClubRecord> getCurrentMatch() {
      return this.currentMatch;
   }

   public final MatchSimulator getSimHelper() {
      return this.simHelper;
   }

   public final com.synotor.pacybitsfut20.league.match.MatchSimulator getMatchHelper() {
      return this.matchHelper;
   }

   public final boolean isPlayingMatch() {
      return this.playingMatch;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Restores the saved league or, when nothing is saved, builds and saves a fresh one. It then
       * refills the computer squads and restores the references that the saved data cannot carry.
       */
      public final void loadSpdLeague() {
         if (PrefsStore.instance.contains(PrefKey.spdLeague)) {
            PrefKey spdLeague = PrefKey.spdLeague;
            // Gson fills the saved fields from JSON; transient ones keep their constructor
            // defaults, so at this point myTeam is still the placeholder.
            Object league = new Gson().fromJson(PrefsStore.instance.getDecodedString(spdLeague), new SpdLeagueTypeToken().getType());
            Intrinsics.checkExpressionValueIsNotNull(league, "fromJson(Key.spdLeague)");
            AppComponents.setSpdLeague((SpdLeague) league);
         } else {
            // The same all-defaults call as the no-argument constructor; resetLeague then fills
            // the leagues, clubs and schedule and saves them.
            AppComponents.setSpdLeague(new SpdLeague(0, null, null, 0, null, null, null, null, false, null, null, null, null, false, 0, 32767, null));
            AppComponents.getSpdLeague().resetLeague();
         }

         // Squads are regenerated on every load, whether the league was restored or newly built.
         AppComponents.getSpdLeague().setupPlayers();
         SpdLeague league = AppComponents.getSpdLeague();
         for (ClubRecord team : AppComponents.getSpdLeague().getTeams()) {
            // myTeam must point at the -1 club inside teams so that changes to it show in the
            // table.
            if (team.getClubId() == -1) {
               league.setMyTeam(team);
               SpdLeague currentLeague = AppComponents.getSpdLeague();
               for (ClubAchievement leagueType : CollectionsKt.plus(AppComponents.getSpdLeague().getSynotorLeagues(), AppComponents.getSpdLeague().getOfficialLeagues())) {
                  // Gson rebuilds currentLeagueType as a separate object from the list entries.
                  // Swapping in the list entry with the same id makes the two references one
                  // object again.
                  if (leagueType.getId() == AppComponents.getSpdLeague().getCurrentLeagueType().getId()) {
                     currentLeague.setCurrentLeagueType(leagueType);
                     return;
                  }
               }
               // Thrown when the saved league id matches no entry in either list.
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
         }
         // Thrown when teams holds no club with id -1.
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }

      /**
       * Returns the same map as getClubs, reached through the Companion.
       */
      public final Map<Integer, Pair<String, String>> getClubColors() {
         return SpdLeague.access$getClubColors$cp();
      }
   }
}
