/*
 * Builds an eleven-player squad whose rating lands near a requested target by filling formation
 * slots in shuffled order from a player cache split into position buckets. Each pick comes from
 * unused players at compatible positions rated inside a window around a running target; the window
 * widens until someone fits, and the running target moves against the deviation so far so that
 * later picks compensate. When ten slots are filled, findRatingForTarget searches for the single
 * rating that makes calculateAverage hit the target, and the last slot aims for it. buildSquad can
 * seed one player from a fixed id list first. buildSquadWithPlayers can first mirror low ratings
 * from caller-supplied players and then favour a nation or league condition before its general
 * pass. Both use the compatiblePositions table and a set of placed base ids that later candidate
 * lists skip.
 */
package com.synotor.pacybitsfut20.filter;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.chemistry.PositionChemistry;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class SquadBuilder {
    /**
     * Maps a formation slot's position to the player positions allowed to fill it, and every slot
     * lookup goes through this map. The relation is not symmetric: a CF slot accepts ST, CF and
     * CAM players, but an ST slot accepts only ST and CF. CB and GK slots accept only their own
     * position.
     */
    private final Map<String, List<String>> compatiblePositions = MapsKt.mapOf(TuplesKt.to("ST", CollectionsKt.listOf("ST", "CF")), TuplesKt.to("LF", CollectionsKt.listOf("LW", "LF")), TuplesKt.to("RF", CollectionsKt.listOf("RW", "RF")), TuplesKt.to("LW", CollectionsKt.listOf("LW", "LM", "LF")), TuplesKt.to("RW", CollectionsKt.listOf("RW", "RM", "RF")), TuplesKt.to("CF", CollectionsKt.listOf("ST", "CF", "CAM")), TuplesKt.to("CAM", CollectionsKt.listOf("CAM", "CF", "CM")), TuplesKt.to("LM", CollectionsKt.listOf("LM", "LW")), TuplesKt.to("CM", CollectionsKt.listOf("CAM", "CM", "CDM")), TuplesKt.to("RM", CollectionsKt.listOf("RM", "RW")), TuplesKt.to("CDM", CollectionsKt.listOf("CM", "CDM")), TuplesKt.to("LWB", CollectionsKt.listOf("LWB", "LB")), TuplesKt.to("LB", CollectionsKt.listOf("LWB", "LB")), TuplesKt.to("RB", CollectionsKt.listOf("RWB", "RB")), TuplesKt.to("RWB", CollectionsKt.listOf("RWB", "RB")), TuplesKt.to("CB", CollectionsKt.listOf("CB")), TuplesKt.to("GK", CollectionsKt.listOf("GK")));

    /**
     * Bits of defaultMask choose which arguments fall back to defaults. Bit 4 forces withLtmPlayer
     * to false and bit 8 forces ownedOnly to true, while targetRating and formation are always
     * passed through. For example, a mask of 12 gives buildSquad(targetRating, formation, false,
     * true).
     */
    public static ArrayList buildSquad$default(SquadBuilder squadBuilder, int targetRating, String formation, boolean withLtmPlayer, boolean ownedOnly, int defaultMask, Object marker) {
        if ((defaultMask & 4) != 0) {
            withLtmPlayer = false;
        }
        if ((defaultMask & 8) != 0) {
            ownedOnly = true;
        }
        return squadBuilder.buildSquad(targetRating, formation, withLtmPlayer, ownedOnly);
    }

    /**
     * Returns eleven players in formation slot order. Slots start as blank Player objects, and
     * isEmpty() on them is what marks a slot as still open through every pass below.
     */
    public final ArrayList<Player> buildSquad(int targetRating, String formation, boolean withLtmPlayer, boolean ownedOnly) {
        Log.i("blah", "Building " + targetRating + " " + formation);
        Iterable<Integer> slots = new IntRange(0, 10);
        List<Player> emptyPlayers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
        Iterator<Integer> slotIterator = slots.iterator();
        while (slotIterator.hasNext()) {
            ((IntIterator) slotIterator).nextInt();
            emptyPlayers.add(new Player());
        }
        // The list is mutable so slots can be replaced in place by index.
        ArrayList<Player> squad = ListUtilsKt.toArrayList(emptyPlayers);
        // Holds base ids of placed players. Candidate filters drop anyone whose base id is here,
        // so two cards of the same base player are not chosen from a filtered list.
        HashSet<Object> usedBaseIds = new HashSet<>();
        // Eleven throwaway cards exist only so the stats helper can stamp each slot's position
        // onto them. After that, cards.get(slot).getPositionId() is the slot's position.
        List<CardWithPosition> cards = CollectionsKt.listOf(new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null), new CardWithPosition((Context) MainActivity.accessor.getContext(), null));
        MyApplication.Companion.getStatsHelper().setFormationPositions(formation, cards);
        // Both per-slot working lists live outside the slot loop and are replaced at the end of
        // each fill. The window search below stops as soon as playersToPickFrom is non-empty.
        ArrayList<Player> playersToPickFrom = new ArrayList<>();
        ArrayList<Player> positionCandidates = new ArrayList<>();
        List<Player> availablePlayers;
        // When owned players are allowed, the owned cache is used as is. Otherwise every cached
        // player is used except those whose color is "ltm".
        if (ownedOnly) {
            availablePlayers = (List<Player>) PlayerCache.Companion.getOwnedPlayers();
        } else {
            List<Player> nonLtmPlayers = new ArrayList<>();
            for (Player player : (Iterable<Player>) PlayerCache.Companion.getPlayers()) {
                if (!Intrinsics.areEqual((Object) player.getColor(), (Object) "ltm")) {
                    nonLtmPlayers.add(player);
                }
            }
            availablePlayers = nonLtmPlayers;
        }
        // Buckets are created only for positions in the chemistry table, so the null check below
        // drops players whose position has no bucket.
        HashMap<String, ArrayList<Player>> playersByPosition = new HashMap<>();
        for (String position : PositionChemistry.Companion.getChemistryTable()) {
            playersByPosition.put(position, new ArrayList<>());
        }
        for (Player player : availablePlayers) {
            ArrayList<Player> positionPlayers = playersByPosition.get(player.getPosition());
            if (positionPlayers != null) {
                positionPlayers.add(player);
            }
        }
        Crashlytics.setInt("availablePlayers size before", availablePlayers.size());
        int ratingOffset;
        int currentTarget;
        // Seeds the squad with one player from a shuffled id list. This player must fit some slot
        // of the formation, and the rating gap is partly charged to the running target.
        if (withLtmPlayer) {
            // The union of positions accepted by any slot, used to reject an id whose position no
            // slot could take.
            HashSet<String> squadPositions = new HashSet<>();
            for (CardWithPosition card : cards) {
                squadPositions.addAll(compatiblePositions.get(card.getPositionId()));
            }
            // LTM player ids to choose from
            List<String> ltmIds = CollectionsKt.shuffled((Iterable) CollectionsKt.listOf(new String[]{"id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-b1", "id-b2", "id-c1", "id-c2"}));
            List<Player> ltmPlayers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) ltmIds, 10));
            for (String id : ltmIds) {
                ltmPlayers.add(Player.Companion.findById(id));
            }
            // Takes the first shuffled player whose position is in the union. If none match, this
            // throws NoSuchElementException.
            Iterator<Player> ltmIterator = ltmPlayers.iterator();
            Player ltmPlayer;
            do {
                if (!ltmIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                ltmPlayer = ltmIterator.next();
            } while (!squadPositions.contains(ltmPlayer.getPosition()));
            // Finds the index of the first card whose compatible list contains the seeded player's
            // position, and that slot receives the player.
            Iterator<CardWithPosition> cardIterator = cards.iterator();
            int ltmSlot = 0;
            while (true) {
                if (!cardIterator.hasNext()) {
                    ltmSlot = -1;
                    break;
                }
                CardWithPosition card = cardIterator.next();
                if (compatiblePositions.get(card.getPositionId()).contains(ltmPlayer.getPosition())) {
                    break;
                }
                ltmSlot++;
            }
            squad.set(ltmSlot, ltmPlayer);
            usedBaseIds.add(ltmPlayer.getBaseId());
            // The offset is capped at three points either way. For example, a 90-rated player with
            // target 84 gives a diff of 6, clamped to 3, so the next target is 81 rather than 78.
            ratingOffset = IntUtilsKt.clamp(ltmPlayer.getRating() - targetRating, -3, 3);
            currentTarget = targetRating - ratingOffset;
            Log.i("blah", "LTM player: " + ltmPlayer.getName() + ", count: " + ratingOffset);
        } else {
            currentTarget = targetRating;
            ratingOffset = 0;
        }
        // Slots are visited in random order so no position is always filled first or last. Slots
        // already holding the seeded player are skipped.
        for (Object slotNumber : CollectionsKt.shuffled((Iterable) new IntRange(0, 10))) {
            int slot = ((Number) slotNumber).intValue();
            if (squad.get(slot).isEmpty()) {
                String positionId = cards.get(slot).getPositionId();
                // Collects every player from the buckets of positions this slot accepts. For a CAM
                // slot that means the CAM, CF and CM buckets.
                for (String position : compatiblePositions.get(positionId)) {
                    positionCandidates.addAll(playersByPosition.get(position));
                }
                List<Player> unusedCandidates = new ArrayList<>();
                for (Player player : positionCandidates) {
                    if (!usedBaseIds.contains(player.getBaseId())) {
                        unusedCandidates.add(player);
                    }
                }
                ArrayList<Player> positionPlayers = ListUtilsKt.toArrayList(unusedCandidates);
                // If every compatible player is already used, any unused available player is
                // accepted regardless of position, and a crash-report flag records that this
                // happened.
                if (positionPlayers.isEmpty()) {
                    List<Player> unusedAvailable = new ArrayList<>();
                    for (Player player : availablePlayers) {
                        if (!usedBaseIds.contains(player.getBaseId())) {
                            unusedAvailable.add(player);
                        }
                    }
                    positionPlayers = ListUtilsKt.toArrayList(unusedAvailable);
                    Crashlytics.setBool("positionPlayers isEmpty", true);
                }
                // Counted before this slot is filled, so a size of 1 means this is the last open
                // slot.
                List<Player> emptySlots = new ArrayList<>();
                for (Player player : squad) {
                    if (player.isEmpty()) {
                        emptySlots.add(player);
                    }
                }
                // The last slot starts with an exact-match window of 0 because its target already
                // came from findRatingForTarget. Other slots start at ±3.
                int range = emptySlots.size() == 1 ? 0 : 3;
                // Widens the window by one point per pass until a rating matches or the window
                // reaches 100. For example, with target 80 and range 3 it keeps players rated 77
                // to 83. The loop exits with range one past the window that produced candidates.
                while (playersToPickFrom.isEmpty() && range < 100) {
                    List<Player> ratedPlayers = new ArrayList<>();
                    for (Player player : positionPlayers) {
                        if (player.getRating() <= currentTarget + range && player.getRating() >= currentTarget - range) {
                            ratedPlayers.add(player);
                        }
                    }
                    playersToPickFrom.addAll(ratedPlayers);
                    range++;
                }
                // Custom crash-report keys record the state of this fill. If a later step fails,
                // the report shows slot, window and list sizes.
                Crashlytics.setInt("getPlayersImproved i", slot);
                Crashlytics.setInt("getPlayersImproved range", range);
                Crashlytics.setInt("playersToPickFrom size", playersToPickFrom.size());
                Crashlytics.setInt("myPlayers size", PlayerCache.Companion.getOwnedPlayers().size());
                Crashlytics.setInt("allPlayers size", PlayerCache.Companion.getPlayers().size());
                // If no window found anyone, the slot gets a random player from the whole
                // available list. That choice ignores both position and usedBaseIds.
                if (!playersToPickFrom.isEmpty() && range < 100) {
                    Crashlytics.setBool("Choosing from playersToPickFrom", true);
                    squad.set(slot, ListUtilsKt.randomElement(playersToPickFrom));
                } else {
                    Crashlytics.setBool("Choosing from availablePlayers", true);
                    squad.set(slot, ListUtilsKt.randomElement(availablePlayers));
                }
                usedBaseIds.add(squad.get(slot).getBaseId());
                // ratingOffset is the running sum of each pick's deviation from the target. For
                // example, with target 80, picks of 83 and then 78 leave offset 1, so the next
                // target is 79.
                ratingOffset += squad.get(slot).getRating() - targetRating;
                List<Player> filledPlayers = new ArrayList<>();
                for (Player player : squad) {
                    if (!player.isEmpty()) {
                        filledPlayers.add(player);
                    }
                }
                // With ten slots filled, the plain offset correction is replaced by the exact
                // rating the eleventh player needs under calculateAverage.
                if (filledPlayers.size() == 10) {
                    currentTarget = findRatingForTarget(filledPlayers, targetRating);
                } else {
                    currentTarget = targetRating - ratingOffset;
                }
                // New lists are required here. A leftover non-empty playersToPickFrom would skip
                // the next slot's window search and reuse this slot's candidates.
                playersToPickFrom = new ArrayList<>();
                positionCandidates = new ArrayList<>();
            }
        }
        Log.i("blah", "Actual Squad Rating: " + PlayerListUtils.averageRatingInt((Collection) squad));
        return squad;
    }

    // Finds the rating (64-99) the eleventh player needs for the squad to reach the target rating.
    private final int findRatingForTarget(List<? extends Player> players, int targetRating) {
        // Starts from the plain-mean need: target × 11 minus the ten known ratings. Then it walks
        // that value one point at a time until calculateAverage meets the target. For example,
        // target 84 with ten ratings summing to 838 gives 924 − 838 = 86 as the starting guess.
        int rating;
        int totalRating = targetRating * 11;
        // This list is only summed, while the separate copy below gets the trial eleventh rating
        // and is modified during the search.
        List<Integer> ratings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) players, 10));
        for (Player player : players) {
            ratings.add(player.getRating());
        }
        // The starting guess is clamped into the 64 to 99 band, so the loops below only search
        // inside that band.
        int clamped = IntUtilsKt.clamp(totalRating - CollectionsKt.sumOfInt((Iterable) ratings), 64, 99);
        List<Integer> ratingsCopy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) players, 10));
        for (Player player : players) {
            ratingsCopy.add(player.getRating());
        }
        ArrayList<Integer> squadRatings = ListUtilsKt.toArrayList(ratingsCopy);
        squadRatings.add(Integer.valueOf(clamped));
        int squadRating = calculateAverage(squadRatings);
        if (squadRating == targetRating) {
            rating = clamped;
        } else if (squadRating > targetRating) {
            rating = clamped;
            while (calculateAverage(squadRatings) > targetRating && rating > 64) {
                clamped = rating - 1;
                squadRatings.set(squadRatings.size() - 1, Integer.valueOf(clamped));
                rating = clamped;
            }
        } else {
            rating = clamped;
            while (calculateAverage(squadRatings) < targetRating && rating < 99) {
                clamped = rating + 1;
                squadRatings.set(squadRatings.size() - 1, Integer.valueOf(clamped));
                rating = clamped;
            }
        }
        return rating;
    }

    // Mean of the eleven ratings, raised by the summed excess of the above-mean ratings divided by eleven.
    private final int calculateAverage(ArrayList<Integer> ratings) {
        Iterable iterable = (Iterable) ratings;
        // Divides by eleven whatever the list length, so the result is only a squad rating when
        // exactly eleven ratings are passed, as both callers here do.
        float average = ((float) CollectionsKt.sumOfInt(iterable)) / 11.0f;
        List<Integer> aboveAverage = new ArrayList<>();
        for (Integer rating : ratings) {
            if (((float) rating.intValue()) > average) {
                aboveAverage.add(rating);
            }
        }
        List<Float> excessRatings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) aboveAverage, 10));
        for (Integer rating : aboveAverage) {
            excessRatings.add(Float.valueOf(rating.intValue() - average));
        }
        // The cast truncates. For example, ten 80s and one 91 give mean 81.0 and one excess of 10,
        // so 81 + 10/11 ≈ 81.91 becomes 81.
        return (int) (average + (((float) CollectionsKt.sumOfFloat((Iterable) excessRatings)) / 11.0f));
    }

    /**
     * Bits of defaultMask select defaults for the trailing arguments. Bit 4 sets ownedOnly to
     * true, bit 8 supplies a new SbcCondition, and bit 16 supplies an empty userPlayers list.
     */
    public static ArrayList buildSquadWithPlayers$default(SquadBuilder squadBuilder, int targetRating, String formation, boolean ownedOnly, SbcCondition condition, List userPlayers, int defaultMask, Object marker) {
        if ((defaultMask & 4) != 0) {
            ownedOnly = true;
        }
        if ((defaultMask & 8) != 0) {
            condition = new SbcCondition();
        }
        if ((defaultMask & 16) != 0) {
            userPlayers = CollectionsKt.listOf();
        }
        return squadBuilder.buildSquadWithPlayers(targetRating, formation, ownedOnly, condition, userPlayers);
    }

    /**
     * Slot positions come from the coins helper's formation table instead of cards. The
     * condition's type and attribute drive an optional nation or league pass, and userPlayers
     * drive an optional low-rating pass.
     */
    public final ArrayList<Player> buildSquadWithPlayers(int targetRating, String formation, boolean ownedOnly, SbcCondition condition, List<? extends Player> userPlayers) {
        Log.i("blah", "Building " + targetRating + "-rated squad with " + formation + " formation...");
        Iterable<Integer> slots = new IntRange(0, 10);
        List<Player> emptyPlayers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
        Iterator<Integer> slotIterator = slots.iterator();
        while (slotIterator.hasNext()) {
            ((IntIterator) slotIterator).nextInt();
            emptyPlayers.add(new Player());
        }
        ArrayList<Player> squad = ListUtilsKt.toArrayList(emptyPlayers);
        HashSet<Object> usedBaseIds = new HashSet<>();
        // Indexed by slot number 0 to 10, in the same way the cards are in buildSquad.
        List<String> formationPositions = MyApplication.Companion.getCoinsHelper().getFormations().get(formation);
        List<Player> availablePlayers;
        if (ownedOnly) {
            availablePlayers = (List<Player>) PlayerCache.Companion.getOwnedPlayers();
        } else {
            List<Player> nonLtmPlayers = new ArrayList<>();
            for (Player player : (Iterable<Player>) PlayerCache.Companion.getPlayers()) {
                if (!Intrinsics.areEqual((Object) player.getColor(), (Object) "ltm")) {
                    nonLtmPlayers.add(player);
                }
            }
            availablePlayers = nonLtmPlayers;
        }
        HashMap<String, ArrayList<Player>> playersByPosition = new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        // A second set of position buckets holds only players whose nation id or league id equals
        // the condition attribute converted to an int. Which id is compared depends on the
        // condition type.
        HashMap<String, ArrayList<Player>> conditionPlayersByPosition = new HashMap<>();
        int conditionId = ObjectConversionsKt.toInt(condition.getAttribute());
        // Both bucket maps share the chemistry-table keys, so lookups through compatiblePositions
        // hit the same positions in either map.
        for (String position : PositionChemistry.Companion.getChemistryTable()) {
            playersByPosition.put(position, new ArrayList<>());
            conditionPlayersByPosition.put(position, new ArrayList<>());
        }
        for (Player player : availablePlayers) {
            ArrayList<Player> positionPlayers = playersByPosition.get(player.getPosition());
            if (positionPlayers != null) {
                positionPlayers.add(player);
            }
            if (Intrinsics.areEqual((Object) condition.getType(), (Object) "certain_nation") && player.getNationId() == conditionId
                    || Intrinsics.areEqual((Object) condition.getType(), (Object) "certain_league") && player.getLeagueId() == conditionId) {
                ArrayList<Player> conditionPositionPlayers = conditionPlayersByPosition.get(player.getPosition());
                if (conditionPositionPlayers != null) {
                    conditionPositionPlayers.add(player);
                }
            }
        }
        int ratingOffset;
        int filledCount;
        int currentTarget;
        // This pass runs only for a non-empty userPlayers list and when non-owned players are
        // allowed. It tries to place players rated like the weaker of the caller's players.
        if (!userPlayers.isEmpty() && !ownedOnly) {
            // A player counts as low-rated at five or more points under the caller list's average.
            // For example, an average of 80 gives a limit of 75, so ratings 74 and 72 become the
            // ratings to mirror.
            int lowRatingLimit = PlayerListUtils.averageRatingInt((Collection) userPlayers) - 5;
            List<Player> lowRatedPlayers = new ArrayList<>();
            for (Player player : userPlayers) {
                if (player.getRating() <= lowRatingLimit) {
                    lowRatedPlayers.add(player);
                }
            }
            List<Integer> lowRatings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) lowRatedPlayers, 10));
            for (Player player : lowRatedPlayers) {
                lowRatings.add(Integer.valueOf(player.getRating()));
            }
            currentTarget = targetRating;
            ratingOffset = 0;
            filledCount = 0;
            // filledCount is both the number placed so far and the index of the low rating being
            // matched now. A slot with no match leaves the same rating for the next slot.
            for (Object slotNumber : CollectionsKt.shuffled((Iterable) new IntRange(0, 10))) {
                int slot = ((Number) slotNumber).intValue();
                if (lowRatings.isEmpty()) {
                    break;
                }
                ArrayList<Player> candidates = new ArrayList<>();
                for (String position : compatiblePositions.get(formationPositions.get(slot))) {
                    ArrayList<Player> positionPlayers;
                    // For each accepted position, the condition bucket is preferred whenever it is
                    // non-empty, so mirrored low-rated players also tend to meet the condition.
                    if (conditionPlayersByPosition.get(position).isEmpty()) {
                        positionPlayers = playersByPosition.get(position);
                    } else {
                        positionPlayers = conditionPlayersByPosition.get(position);
                    }
                    candidates.addAll(positionPlayers);
                }
                List<Player> matching = new ArrayList<>();
                for (Player player : candidates) {
                    // Accepts an exact rating match or one point higher. A low rating of 74 admits
                    // players rated 74 or 75 whose base id is unused.
                    if (!usedBaseIds.contains(player.getBaseId()) && (player.getRating() == lowRatings.get(filledCount).intValue() || player.getRating() == lowRatings.get(filledCount).intValue() + 1)) {
                        matching.add(player);
                    }
                }
                ArrayList<Player> matchingPlayers = ListUtilsKt.toArrayList(matching);
                if (!matchingPlayers.isEmpty()) {
                    squad.set(slot, ListUtilsKt.randomElement(matchingPlayers));
                    Log.i("blah", "Added low-rated " + squad.get(slot).getName() + " " + squad.get(slot).getRating());
                    filledCount++;
                    usedBaseIds.add(squad.get(slot).getBaseId());
                    // Only half the deviation is charged here, and integer division rounds toward
                    // zero. For example, a 74 with target 84 adds −5, raising the running target
                    // to 89.
                    ratingOffset = ((squad.get(slot).getRating() - targetRating) / 2) + ratingOffset;
                    currentTarget = targetRating - ratingOffset;
                    // Stops once every low rating has been mirrored. Any remaining slots are left
                    // for the later passes.
                    if (filledCount >= lowRatings.size()) {
                        break;
                    }
                }
            }
        } else {
            currentTarget = targetRating;
            ratingOffset = 0;
            filledCount = 0;
        }
        // Nation and league conditions get a pass that fills empty slots in order from the condition
        // buckets. It stops once filledCount reaches the condition threshold. Slots with no unused
        // position player are left for the final pass.
        if (Intrinsics.areEqual((Object) condition.getType(), (Object) "certain_nation") || Intrinsics.areEqual((Object) condition.getType(), (Object) "certain_league")) {
            for (Object slotNumber : CollectionsKt.shuffled((Iterable) new IntRange(0, 10))) {
                int slot = ((Number) slotNumber).intValue();
                if (squad.get(slot).isEmpty()) {
                    ArrayList<Player> positionPlayers = new ArrayList<>();
                    ArrayList<Player> playersToPickFrom = new ArrayList<>();
                    for (String position : compatiblePositions.get(formationPositions.get(slot))) {
                        positionPlayers.addAll(conditionPlayersByPosition.get(position));
                    }
                    List<Player> unusedPlayers = new ArrayList<>();
                    for (Player player : positionPlayers) {
                        if (!usedBaseIds.contains(player.getBaseId())) {
                            unusedPlayers.add(player);
                        }
                    }
                    ArrayList<Player> freePlayers = ListUtilsKt.toArrayList(unusedPlayers);
                    if (!freePlayers.isEmpty()) {
                        // filledCount here includes low-rated placements, so it also counts toward
                        // the threshold check below. An exact window of 0 is used only when
                        // exactly ten players are already in.
                        int range = filledCount != 10 ? 3 : 0;
                        while (playersToPickFrom.isEmpty() && range < 100) {
                            List candidatesInRange;
                            // A target of 110 or more cannot be matched by any window in practice.
                            // The slot instead takes the single highest-rated free player, with
                            // the first one seen winning ties, and the loop ends after one pass.
                            if (currentTarget >= 110) {
                                // Target beyond any real rating: take the highest-rated player
                                Iterator<Player> freeIterator = freePlayers.iterator();
                                Player bestPlayer;
                                if (!freeIterator.hasNext()) {
                                    bestPlayer = null;
                                } else {
                                    bestPlayer = freeIterator.next();
                                    int bestRating = bestPlayer.getRating();
                                    while (freeIterator.hasNext()) {
                                        Player player = freeIterator.next();
                                        int rating = player.getRating();
                                        if (bestRating < rating) {
                                            bestRating = rating;
                                            bestPlayer = player;
                                        }
                                    }
                                }
                                candidatesInRange = CollectionsKt.listOf((Object) bestPlayer);
                            } else {
                                List<Player> ratedPlayers = new ArrayList<>();
                                for (Player player : freePlayers) {
                                    if (player.getRating() <= currentTarget + range && player.getRating() >= currentTarget - range) {
                                        ratedPlayers.add(player);
                                    }
                                }
                                candidatesInRange = ratedPlayers;
                            }
                            playersToPickFrom.addAll(candidatesInRange);
                            range++;
                        }
                        if (!playersToPickFrom.isEmpty() && range < 100) {
                            squad.set(slot, ListUtilsKt.randomElement(playersToPickFrom));
                            Log.i("blah", "Added " + squad.get(slot).getName());
                            filledCount++;
                            usedBaseIds.add(squad.get(slot).getBaseId());
                            // Unlike the low-rated pass, this charges the full deviation to the
                            // running target.
                            ratingOffset += squad.get(slot).getRating() - targetRating;
                            if (filledCount == 10) {
                                List<Player> filledPlayers = new ArrayList<>();
                                for (Player player : squad) {
                                    if (!player.isEmpty()) {
                                        filledPlayers.add(player);
                                    }
                                }
                                currentTarget = findRatingForTarget(filledPlayers, targetRating);
                            } else {
                                currentTarget = targetRating - ratingOffset;
                            }
                            if (filledCount >= condition.getThreshold()) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The final pass fills every slot still empty from the general buckets, whatever the
        // condition.
        for (Object slotNumber : CollectionsKt.shuffled((Iterable) new IntRange(0, 10))) {
            int slot = ((Number) slotNumber).intValue();
            if (squad.get(slot).isEmpty()) {
                ArrayList<Player> positionPlayers = new ArrayList<>();
                ArrayList<Player> playersToPickFrom = new ArrayList<>();
                for (String position : compatiblePositions.get(formationPositions.get(slot))) {
                    positionPlayers.addAll(playersByPosition.get(position));
                }
                List<Player> unusedPlayers = new ArrayList<>();
                for (Player player : positionPlayers) {
                    if (!usedBaseIds.contains(player.getBaseId())) {
                        unusedPlayers.add(player);
                    }
                }
                ArrayList<Player> freePlayers = ListUtilsKt.toArrayList(unusedPlayers);
                // With no unused player at compatible positions, any unused available player
                // becomes a candidate, regardless of position.
                if (freePlayers.isEmpty()) {
                    List<Player> unusedAvailable = new ArrayList<>();
                    for (Player player : availablePlayers) {
                        if (!usedBaseIds.contains(player.getBaseId())) {
                            unusedAvailable.add(player);
                        }
                    }
                    freePlayers = ListUtilsKt.toArrayList(unusedAvailable);
                }
                // Same window rule as the condition pass: 0 only when exactly ten players are
                // placed, otherwise ±3 widening by one point per pass.
                int range = filledCount != 10 ? 3 : 0;
                while (playersToPickFrom.isEmpty() && range < 100) {
                    List candidatesInRange;
                    // Same as the condition pass: a target of 110 or more takes the single
                    // highest-rated free player, with the first one seen winning ties.
                    if (currentTarget >= 110) {
                        // Target beyond any real rating: take the highest-rated player
                        Iterator<Player> freeIterator = freePlayers.iterator();
                        Player bestPlayer;
                        if (!freeIterator.hasNext()) {
                            bestPlayer = null;
                        } else {
                            bestPlayer = freeIterator.next();
                            int bestRating = bestPlayer.getRating();
                            while (freeIterator.hasNext()) {
                                Player player = freeIterator.next();
                                int rating = player.getRating();
                                if (bestRating < rating) {
                                    bestRating = rating;
                                    bestPlayer = player;
                                }
                            }
                        }
                        candidatesInRange = CollectionsKt.listOf((Object) bestPlayer);
                    } else {
                        List<Player> ratedPlayers = new ArrayList<>();
                        for (Player player : freePlayers) {
                            if (player.getRating() <= currentTarget + range && player.getRating() >= currentTarget - range) {
                                ratedPlayers.add(player);
                            }
                        }
                        candidatesInRange = ratedPlayers;
                    }
                    playersToPickFrom.addAll(candidatesInRange);
                    range++;
                }
                // When no window produced a candidate, a random available player is used. That
                // choice is made without checking position or usedBaseIds.
                if (!playersToPickFrom.isEmpty() && range < 100) {
                    squad.set(slot, ListUtilsKt.randomElement(playersToPickFrom));
                } else {
                    squad.set(slot, ListUtilsKt.randomElement(availablePlayers));
                }
                // Every visit to an empty slot fills it, so the counter and offset always advance
                // here.
                filledCount++;
                usedBaseIds.add(squad.get(slot).getBaseId());
                ratingOffset += squad.get(slot).getRating() - targetRating;
                // When exactly ten are filled, the remaining slot's target becomes the rating
                // returned by findRatingForTarget for those ten.
                if (filledCount == 10) {
                    List<Player> filledPlayers = new ArrayList<>();
                    for (Player player : squad) {
                        if (!player.isEmpty()) {
                            filledPlayers.add(player);
                        }
                    }
                    currentTarget = findRatingForTarget(filledPlayers, targetRating);
                } else {
                    currentTarget = targetRating - ratingOffset;
                }
            }
        }
        // Logs the integer average rating together with each player's name and rating in slot
        // order.
        StringBuilder summary = new StringBuilder().append("Actual Squad Rating: ").append(PlayerListUtils.averageRatingInt((Collection) squad)).append(", players: ");
        List<String> playerDescriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) squad, 10));
        for (Player player : squad) {
            playerDescriptions.add(player.getName() + " " + player.getRating());
        }
        Log.i("blah", summary.append(playerDescriptions).toString());
        return squad;
    }

    /**
     * Returns the same map instance this builder uses, not a copy.
     */
    public final Map<String, List<String>> getCompatiblePositions() {
        return this.compatiblePositions;
    }
}
