/*
 * Builds in-memory collection statistics for the card catalogue: for each league, club, nation and
 * colour it counts all cards and owned cards, and for clubs and nations it also counts distinct
 * players by base id. The constructor seeds a zeroed entry for every league, club, nation and
 * colour listed in FutData.ScreenUtils. It then feeds every cached player through addPlayers and
 * the owned players through addOwnedPlayers, and that order matters because addOwnedPlayers only
 * updates entries and never creates them. addPlayers also keeps per-club, per-nation and
 * per-colour card lists, the distinct ratings sorted high to low, the colours that have cards, and
 * per-league tots_gold counts. The getters hand out the live tables themselves, so callers see
 * later updates and any change they make shows here too.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardStatistics {

    // Per instance: the splash builds a new one on every app start, and each must fill its own
    // statistics (a static flag left a later start in the same process with empty tables).
    private boolean initialized = false;

    /**
     * Each getter here, and each alias below, returns the field itself rather than a copy, so a
     * reader holding a map sees counts raised by later addPlayers or addOwnedPlayers calls.
     */
    public final HashMap<Integer, HashMap<String, Integer>> getLeagueStats() {
        return this.leagueStats;
    }

    public final HashMap<Integer, HashMap<String, Integer>> getClubStats() {
        return this.clubStats;
    }

    public final HashMap<Integer, HashMap<String, Integer>> getNationStats() {
        return this.nationStats;
    }

    public final HashMap<String, HashMap<String, Integer>> getColorStats() {
        return this.colorStats;
    }

    public final HashMap<Integer, ArrayList<Player>> getClubPlayers() {
        return this.clubPlayers;
    }

    public final HashMap<Integer, ArrayList<Player>> getNationPlayers() {
        return this.nationPlayers;
    }

    public final HashMap<String, ArrayList<Player>> getColorPlayers() {
        return this.colorPlayers;
    }

    /**
     * addPlayers replaces this list with a new one on every call, so a reference taken before a
     * later call keeps the older set of colours.
     */
    public final ArrayList<String> getColorNames() {
        return this.colorNames;
    }

    // Callers name the same tables by what they hold: card names and colours, clubs' info and players.
    public final ArrayList<String> getCardNames() {
        return this.colorNames;
    }

    public final HashMap<String, ArrayList<Player>> getCardsByName() {
        return this.colorPlayers;
    }

    public final HashMap<String, ArrayList<Player>> getPlayersByColor() {
        return this.colorPlayers;
    }

    public final HashMap<String, ArrayList<Player>> getColorsPlayers() {
        return this.colorPlayers;
    }

    public final HashMap<Integer, HashMap<String, Integer>> getClubsInfo() {
        return this.clubStats;
    }

    public final HashMap<Integer, ArrayList<Player>> getClubsPlayers() {
        return this.clubPlayers;
    }

    /**
     * Also replaced wholesale by addPlayers, so a held reference does not pick up ratings added
     * afterwards.
     */
    public final List<Integer> getSortedRatings() {
        return this.sortedRatings;
    }

    // The names the collections, badges and filters adapters read these tables by.
    public final HashMap<Integer, HashMap<String, Integer>> getLeagues() { return getLeagueStats(); }
    public final HashMap<Integer, HashMap<String, Integer>> getLeagueCounts() { return getLeagueStats(); }
    public final HashMap<Integer, HashMap<String, Integer>> getClubs() { return getClubStats(); }
    public final HashMap<Integer, HashMap<String, Integer>> getClubsProgress() { return getClubStats(); }
    public final HashMap<Integer, HashMap<String, Integer>> getNations() { return getNationStats(); }
    public final HashMap<Integer, HashMap<String, Integer>> getNationCounts() { return getNationStats(); }
    public final HashMap<String, HashMap<String, Integer>> getCards() { return getColorStats(); }
    public final HashMap<String, HashMap<String, Integer>> getColors() { return getColorStats(); }
    public final HashMap<String, HashMap<String, Integer>> getColorCounts() { return getColorStats(); }
    public final ArrayList<String> getAvailableColors() { return getColorNames(); }
    public final List<Integer> getRatings() { return getSortedRatings(); }

    /**
     * Leagues with no tots_gold card have no key here, so a lookup for them returns null, not 0.
     */
    public final HashMap<Integer, Integer> getLeagueTotsGoldCounts() {
        return this.leagueTotsGoldCounts;
    }

    public final HashMap<Integer, Integer> getLeagueOwnedTotsGoldCounts() {
        return this.leagueOwnedTotsGoldCounts;
    }

    /**
     * Keyed by league id; each inner map holds cardsCount and myCardsCount.
     */
    private HashMap<Integer, HashMap<String, Integer>> leagueStats;
    /**
     * Keyed by club id; the inner maps also hold playersCount and myPlayersCount, which count
     * distinct base ids rather than cards.
     */
    private HashMap<Integer, HashMap<String, Integer>> clubStats;
    /**
     * Keyed by nation id, with the same four counters as the club table.
     */
    private HashMap<Integer, HashMap<String, Integer>> nationStats;
    /**
     * Keyed by colour name, holding only cardsCount and myCardsCount.
     */
    private HashMap<String, HashMap<String, Integer>> colorStats;

    /**
     * Every card of a club in the order addPlayers received it, several cards of one base id
     * included.
     */
    private HashMap<Integer, ArrayList<Player>> clubPlayers;
    private HashMap<Integer, ArrayList<Player>> nationPlayers;
    private HashMap<String, ArrayList<Player>> colorPlayers;

    /**
     * Base ids already counted in a club's playersCount; the owned variant does the same for
     * myPlayersCount, so a second card of the same player raises only the card counts.
     */
    private final HashMap<Integer, Set<Integer>> clubBaseIds;
    private final HashMap<Integer, Set<Integer>> clubOwnedBaseIds;
    private final HashMap<Integer, Set<Integer>> nationBaseIds;
    private final HashMap<Integer, Set<Integer>> nationOwnedBaseIds;

    /**
     * Colours that have at least one card, kept in the order of FutData's colour list.
     */
    private ArrayList<String> colorNames;
    private List<Integer> sortedRatings;
    /**
     * Distinct ratings gathered across all addPlayers calls; sortedRatings is rebuilt from this
     * set.
     */
    private final HashSet<Integer> ratings;
    private HashMap<Integer, Integer> leagueTotsGoldCounts;
    private HashMap<Integer, Integer> leagueOwnedTotsGoldCounts;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public CardStatistics() {
        this.leagueStats = new HashMap();
        this.clubStats = new HashMap();
        this.nationStats = new HashMap();
        this.colorStats = new HashMap();
        this.clubPlayers = new HashMap();
        this.nationPlayers = new HashMap();
        this.colorPlayers = new HashMap();
        this.clubBaseIds = new HashMap();
        this.clubOwnedBaseIds = new HashMap();
        this.nationBaseIds = new HashMap();
        this.nationOwnedBaseIds = new HashMap();
        this.colorNames = new ArrayList();
        this.sortedRatings = (List)(new ArrayList());
        this.ratings = new HashSet();
        this.leagueTotsGoldCounts = new HashMap();
        this.leagueOwnedTotsGoldCounts = new HashMap();
        if (!initialized && this.leagueStats.isEmpty()) {
            // getLeaguesClubs maps a league id to a list of Pairs whose second value is a club id,
            // and each club gets zeroed counters plus an empty card list and empty base-id sets so
            // later lookups always find an entry.
            Iterator leagueIterator = FutData.ScreenUtils.getLeaguesClubs().entrySet().iterator();

            while(leagueIterator.hasNext()) {
                Entry leagueEntry = (Entry)leagueIterator.next();
                int leagueId = ((Number)leagueEntry.getKey()).intValue();
                List clubs = (List)leagueEntry.getValue();
                Map leagueStatsObject = (Map)this.leagueStats;
                Pair[] leagueCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0)};
                leagueStatsObject.put(leagueId, MapsKt.hashMapOf(leagueCounts));
                Iterator clubIterator = clubs.iterator();

                while(clubIterator.hasNext()) {
                    Pair clubPair = (Pair)clubIterator.next();
                    Map clubStatsObject = (Map)this.clubStats;
                    Pair[] clubCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0), TuplesKt.to("playersCount", 0), TuplesKt.to("myPlayersCount", 0)};
                    clubStatsObject.put(clubPair.getSecond(), MapsKt.hashMapOf(clubCounts));
                    this.clubPlayers.put((Integer)clubPair.getSecond(), new ArrayList());
                    this.clubBaseIds.put((Integer)clubPair.getSecond(), new HashSet());
                    this.clubOwnedBaseIds.put((Integer)clubPair.getSecond(), new HashSet());
                }
            }

            // Nations arrive as Pairs whose second value is the nation id, which keys all four
            // nation tables.
            Iterator iterator = FutData.ScreenUtils.getNations().iterator();

            while(iterator.hasNext()) {
                Pair nationPair = (Pair)iterator.next();
                Map nationStatsObject = (Map)this.nationStats;
                Pair[] nationCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0), TuplesKt.to("playersCount", 0), TuplesKt.to("myPlayersCount", 0)};
                nationStatsObject.put(nationPair.getSecond(), MapsKt.hashMapOf(nationCounts));
                this.nationPlayers.put((Integer)nationPair.getSecond(), new ArrayList());
                this.nationBaseIds.put((Integer)nationPair.getSecond(), new HashSet());
                this.nationOwnedBaseIds.put((Integer)nationPair.getSecond(), new HashSet());
            }

            // Colours are plain names; each gets zeroed counters and an empty card list but no
            // base-id sets, since colours track no player counts.
            iterator = FutData.ScreenUtils.getColors().iterator();

            while(iterator.hasNext()) {
                String color = (String)iterator.next();
                Map colorStatsObject = (Map)this.colorStats;
                Pair[] colorCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0)};
                colorStatsObject.put(color, MapsKt.hashMapOf(colorCounts));
                this.colorPlayers.put(color, new ArrayList());
            }

            // Totals must exist before owned counts: addOwnedPlayers reads each entry without
            // creating it, so an owned card whose league, club, nation or colour had no entry
            // would hit a null map.
            this.addPlayers(PlayerCache.Companion.getPlayers());
            this.addOwnedPlayers((List)PlayerCache.Companion.getOwnedPlayers());
        }

        initialized = true;
    }

    /**
     * Adds each card to every total it belongs to, and an empty list leaves the counts alone but
     * still rebuilds colorNames and sortedRatings. Passing the same card twice counts it twice,
     * because only the player counts are guarded by base id.
     */
    public final void addPlayers(List<? extends Player> players) {
        Iterator<? extends Player> playerIterator = players.iterator();

        while(playerIterator.hasNext()) {
            Player player = (Player)playerIterator.next();
            int leagueId = player.getLeagueId();
            int clubId = player.getClubId();
            int nationId = player.getNationId();
            int baseId = player.getBaseId();
            String color = player.getColor();
            int rating = player.getRating();
            // Ids missing from FutData's lists get zeroed entries on first sight, so the
            // increments below never meet a null map.
            if (this.leagueStats.get(leagueId) == null) {
                Map league = (Map)this.leagueStats;
                Pair[] leagueCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0)};
                league.put(leagueId, MapsKt.hashMapOf(leagueCounts));
            }

            if (this.clubStats.get(clubId) == null) {
                Map club = (Map)this.clubStats;
                Pair[] clubCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0), TuplesKt.to("playersCount", 0), TuplesKt.to("myPlayersCount", 0)};
                club.put(clubId, MapsKt.hashMapOf(clubCounts));
                this.clubPlayers.put(clubId, new ArrayList());
                this.clubBaseIds.put(clubId, new HashSet());
                this.clubOwnedBaseIds.put(clubId, new HashSet());
            }

            if (this.nationStats.get(nationId) == null) {
                Map nation = (Map)this.nationStats;
                Pair[] nationCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0), TuplesKt.to("playersCount", 0), TuplesKt.to("myPlayersCount", 0)};
                nation.put(nationId, MapsKt.hashMapOf(nationCounts));
                this.nationPlayers.put(nationId, new ArrayList());
                this.nationBaseIds.put(nationId, new HashSet());
                this.nationOwnedBaseIds.put(nationId, new HashSet());
            }

            if (this.colorStats.get(color) == null) {
                Map colorStat = (Map)this.colorStats;
                Pair[] colorCounts = new Pair[]{TuplesKt.to("cardsCount", 0), TuplesKt.to("myCardsCount", 0)};
                colorStat.put(color, MapsKt.hashMapOf(colorCounts));
                this.colorPlayers.put(color, new ArrayList());
                // A new colour is appended to FutData's shared colour list, so the used-colour
                // filter below includes it.
                FutData.ScreenUtils.getColors().add(color);
            }

            // These lookups rely on the entries created above or in the constructor for this
            // card's club, nation and colour.
            ArrayList clubP = this.clubPlayers.get(clubId);
            clubP.add(player);
            ArrayList nationP = this.nationPlayers.get(nationId);
            nationP.add(player);
            ArrayList colorP = this.colorPlayers.get(color);
            colorP.add(player);

            Map stat = (Map)this.leagueStats.get(leagueId);
            Integer count = (Integer)((HashMap)this.leagueStats.get(leagueId)).get("cardsCount");
            stat.put("cardsCount", count + 1);

            stat = (Map)this.clubStats.get(clubId);
            count = (Integer)((HashMap)this.clubStats.get(clubId)).get("cardsCount");
            stat.put("cardsCount", count + 1);
            Set clubBIds = (Set)this.clubBaseIds.get(clubId);
            // Two cards sharing base id 100 in club 5 leave cardsCount at 2 but playersCount at 1,
            // because the second card finds 100 already in the set; the nation block below works
            // the same way.
            if (!clubBIds.contains(baseId)) {
                clubBIds = (Set)this.clubBaseIds.get(clubId);
                clubBIds.add(baseId);
                stat = (Map)this.clubStats.get(clubId);
                count = (Integer)((HashMap)this.clubStats.get(clubId)).get("playersCount");
                stat.put("playersCount", count + 1);
            }

            stat = (Map)this.nationStats.get(nationId);
            count = (Integer)((HashMap)this.nationStats.get(nationId)).get("cardsCount");
            stat.put("cardsCount", count + 1);
            Set nationBIds = (Set)this.nationBaseIds.get(nationId);
            if (!nationBIds.contains(baseId)) {
                nationBIds = (Set)this.nationBaseIds.get(nationId);
                nationBIds.add(baseId);
                stat = (Map)this.nationStats.get(nationId);
                count = (Integer)((HashMap)this.nationStats.get(nationId)).get("playersCount");
                stat.put("playersCount", count + 1);
            }

            stat = (Map)this.colorStats.get(color);
            count = (Integer)((HashMap)this.colorStats.get(color)).get("cardsCount");
            stat.put("cardsCount", count + 1);
            this.ratings.add(rating);
            // Only the exact colour name tots_gold is tallied per league, and the entry starts at
            // 0 on first use.
            if (Intrinsics.areEqual((Object)color, (Object)"tots_gold")) {
                if (this.leagueTotsGoldCounts.get(leagueId) == null) {
                    ((Map)this.leagueTotsGoldCounts).put(leagueId, 0);
                }

                Map totsGoldCounts = (Map)this.leagueTotsGoldCounts;
                Integer totsGoldKey = leagueId;
                Integer totsGoldCount = (Integer)this.leagueTotsGoldCounts.get(leagueId);
                totsGoldCounts.put(totsGoldKey, totsGoldCount + 1);
            }
        }

        // Keep only the colors that have at least one card.
        Iterable colors = (Iterable)FutData.ScreenUtils.getColors();
        // Rebuilt from the full colour list after every call, so the result covers cards from all
        // earlier calls; a colour whose cardsCount is still 0 is left out.
        Collection usedColors = (Collection)(new ArrayList());
        Iterator colorIterator = colors.iterator();

        while(colorIterator.hasNext()) {
            Object colorItem = colorIterator.next();
            String colorName = (String)colorItem;
            Map colorStat = (Map)this.colorStats.get(colorName);
            int colorCardsCount = ((Number)colorStat.get("cardsCount")).intValue();
            if (colorCardsCount > 0) {
                usedColors.add(colorItem);
            }
        }

        this.colorNames = new ArrayList((List)usedColors);
        // The set removes repeats and RatingComparator sorts high to low, so the ratings {85, 91,
        // 78} become [91, 85, 78].
        this.sortedRatings = CollectionsKt.sortedWith((Iterable)CollectionsKt.toList((Iterable)this.ratings), (Comparator)(new RatingComparator()));
    }

    /** Newly owned players raise the owned counts. */
    public final void onNewPlayers(List<? extends Player> players) {
        // Only the my counters move; cardsCount and the card lists expect the card to have already
        // passed through addPlayers.
        addOwnedPlayers(players);
    }

    /** Cards given in a trade: a copy of each leaves the saved counts, and one with no spare copy the duplicates. */
    public final void removePlayers(List<? extends Player> players) {
        // No table in this object is lowered here, so its owned counts keep including the traded
        // cards.
        MyApplication.Companion.getDuplicatesHelper().removeDuplicates(players);
    }

    /**
     * Raises myCardsCount for the card's league, club, nation and colour, and raises
     * myPlayersCount for the club and nation only the first time that base id is owned there. It
     * creates no entries, so every owned card needs entries that addPlayers or the constructor
     * made first.
     */
    public final void addOwnedPlayers(List<? extends Player> players) {
        Iterator<? extends Player> playerIterator = players.iterator();

        while(playerIterator.hasNext()) {
            Player player = (Player)playerIterator.next();
            int leagueId = player.getLeagueId();
            int clubId = player.getClubId();
            int nationId = player.getNationId();
            int baseId = player.getBaseId();
            String color = player.getColor();

            Map stat = (Map)this.leagueStats.get(leagueId);
            Integer count = (Integer)((HashMap)this.leagueStats.get(leagueId)).get("myCardsCount");
            stat.put("myCardsCount", count + 1);

            stat = (Map)this.clubStats.get(clubId);
            count = (Integer)((HashMap)this.clubStats.get(clubId)).get("myCardsCount");
            stat.put("myCardsCount", count + 1);
            Set clubOBIds = (Set)this.clubOwnedBaseIds.get(clubId);
            // Owning two cards of base id 100 in club 5 gives a myCardsCount of 2 and a
            // myPlayersCount of 1.
            if (!clubOBIds.contains(baseId)) {
                clubOBIds = (Set)this.clubOwnedBaseIds.get(clubId);
                clubOBIds.add(baseId);
                stat = (Map)this.clubStats.get(clubId);
                count = (Integer)((HashMap)this.clubStats.get(clubId)).get("myPlayersCount");
                stat.put("myPlayersCount", count + 1);
            }

            stat = (Map)this.nationStats.get(nationId);
            count = (Integer)((HashMap)this.nationStats.get(nationId)).get("myCardsCount");
            stat.put("myCardsCount", count + 1);
            Set nationOBIds = (Set)this.nationOwnedBaseIds.get(nationId);
            if (!nationOBIds.contains(baseId)) {
                nationOBIds = (Set)this.nationOwnedBaseIds.get(nationId);
                nationOBIds.add(baseId);
                stat = (Map)this.nationStats.get(nationId);
                count = (Integer)((HashMap)this.nationStats.get(nationId)).get("myPlayersCount");
                stat.put("myPlayersCount", count + 1);
            }

            stat = (Map)this.colorStats.get(color);
            count = (Integer)((HashMap)this.colorStats.get(color)).get("myCardsCount");
            stat.put("myCardsCount", count + 1);
            // Mirrors the tots_gold tally in addPlayers, counting owned cards per league, with
            // each entry starting at 0.
            if (Intrinsics.areEqual((Object)color, (Object)"tots_gold")) {
                if (this.leagueOwnedTotsGoldCounts.get(leagueId) == null) {
                    ((Map)this.leagueOwnedTotsGoldCounts).put(leagueId, 0);
                }

                Map totsGoldCounts = (Map)this.leagueOwnedTotsGoldCounts;
                Integer totsGoldKey = leagueId;
                Integer totsGoldCount = (Integer)this.leagueOwnedTotsGoldCounts.get(leagueId);
                totsGoldCounts.put(totsGoldKey, totsGoldCount + 1);
            }
        }
    }

    /**
     * Holds no members; the constructor that takes the marker only forwards to the private one and
     * builds the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
