/*
 * Builds filtered card lists for several screens from the player cache and hands each list to the
 * screen that shows it. applyState records the active card view and, for that view, picks a source
 * list, the screen's current PlayerQuery, a set of excluded base ids and one base id to keep. It
 * then calls filterPlayers and passes the result on. filterPlayers reads the stored currentState
 * to apply the wishlist rules and to decide whether to reverse the result, which is why applyState
 * sets that field before it filters. The position aliases and matchesColorQuery let grouped
 * position and colour labels in a query match more than an exact string.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.SortOrder;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFiltersFragment;
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.utility.PlayerQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class PlayerFilter {

    /**
     * The view last passed to applyState, starting at myCards. filterPlayers checks it for the
     * wishlist-only tests and for reversing the list.
     */
    private FutData.CardView currentState = FutData.CardView.myCards;

    /**
     * Maps a grouped position label, as a query may carry it, to the exact player positions it
     * covers. For example, the query "CF/ST" accepts a player at "ST". A query label missing from
     * this map matches only a player with exactly that position.
     */
    private final Map<String, Set<String>> positionAliases = (Map) MapsKt.mapOf(TuplesKt.to("LB/LWB", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"LWB", "LB"}))),
            TuplesKt.to("RB/RWB", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"RB", "RWB"}))),
            TuplesKt.to("CDM/CM/CAM", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CDM", "CM", "CAM"}))),
            TuplesKt.to("LM/LW", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"LM", "LW"}))), TuplesKt.to("RM/RW", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"RM", "RW"}))),
            TuplesKt.to("LW/LF", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"LW", "LF"}))), TuplesKt.to("RW/RF", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"RW", "RF"}))),
            TuplesKt.to("LM/LW/LF", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"LM", "LW", "LF"}))),
            TuplesKt.to("RM/RW/RF", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"RM", "RW", "RF"}))), TuplesKt.to("CF/ST", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CF", "ST"}))),
            TuplesKt.to("CAM/CF/ST", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CAM", "CF", "ST"}))),
            TuplesKt.to("CM/CAM/CF", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CM", "CAM", "CF"}))),
            TuplesKt.to("CDM/CM", CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CDM", "CM"}))));

    /**
     * Default-argument bridge: when bit 2 of mask is set, excludeCounted is forced to false before
     * delegating, so callers that leave it out get false. marker is ignored.
     */
    public static void applyState$default(PlayerFilter filter, FutData.CardView stateFiltering, boolean excludeCounted, int mask,
            Object marker) {
        if ((mask & 2) != 0) {
            excludeCounted = false;
        }
        filter.applyState(stateFiltering, excludeCounted);
    }

    public final Map<String, Set<String>> getPositionAliases() {
        return this.positionAliases;
    }

    /**
     * A null view throws at the check before currentState changes. A view that matches no case
     * below updates currentState but sends no list anywhere.
     */
    public final void applyState(FutData.CardView stateFiltering, boolean excludeCounted) {
        Intrinsics.checkParameterIsNotNull(stateFiltering, "stateFiltering");
        this.currentState = stateFiltering;
        switch (stateFiltering) {
            case myCards:
                MainActivity.accessor.getMyCardsFragment().setCards(
                        filterPlayers(PlayerCache.Companion.getOwnedPlayers(), MyCardsFragment.Companion.currentFilter(), new HashSet(), -1,
                                false));
                break;
            case duplicates:
                MainActivity.accessor.getDuplicatesFragment().setSelectedPlayers(
                        filterPlayers(PlayerCache.Companion.getDuplicatePlayers(), DuplicatesFragment.Companion.getFilterState(), new HashSet(),
                                -1, false));
                break;
            // Pack battles filters the club fragment's players rather than the cache. It leaves
            // out base ids the search fragment has already used, while still letting that
            // fragment's selected base id through.
            case packBattles:
                AppComponents.getPackFragment().setPlayers(
                        filterPlayers((List) AppComponents.getClubFragment().getPlayers(), PackBattlesFiltersFragment.Companion.getFilter(),
                                AppComponents.getSearchFragment().getUsedBaseIds(), AppComponents.getSearchFragment().getSelectedBaseId(),
                                false));
                break;
            // Only the wishlist case passes the caller's excludeCounted; every other case passes
            // false. The cases with no exclusions pass an empty set and -1 as the base id to keep.
            case wishlist:
                AppComponents.getRewardsFragment().setPlayers(
                        filterPlayers(PlayerCache.Companion.getPlayers(), AppState.getUserStats(), new HashSet(), -1, excludeCounted));
                break;
            // Squad builder and sbc both feed the SbFiltersFragment. They differ in source list
            // (owned or duplicate players) and in which fragment supplies the used ids and the id
            // to keep.
            case squadBuilder:
                MainActivity.accessor.getSbFiltersFragment().setPlayers(filterPlayers(PlayerCache.Companion.getOwnedPlayers(),
                        SbFiltersFragment.Companion.getCurrentFilter(), MainActivity.accessor.getSquadBuilderFragment().getAddedPlayerIds(),
                        MainActivity.accessor.getSquadBuilderFragment().getPendingBaseId(), false));
                break;
            case sbc:
                MainActivity.accessor.getSbFiltersFragment().setPlayers(filterPlayers(PlayerCache.Companion.getDuplicatePlayers(),
                        SbFiltersFragment.Companion.getCurrentFilter(), MainActivity.accessor.getSbcFragment().getUsedBaseIds(),
                        MainActivity.accessor.getSbcFragment().getBaseId(), false));
                break;
            // The vs view uses the filter state of the SbFiltersFragment in the squadbuilder
            // package. It passes the menu's selected index as the base id to keep.
            case vs:
                AppComponents.getHomeFragment().setPlayers(filterPlayers(PlayerCache.Companion.getOwnedPlayers(),
                        com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment.Companion.getFilterState(), AppComponents.getMenuFragment().getPlayerBaseIds(),
                        AppComponents.getMenuFragment().getSelectedIndex(), false));
                break;
        }
    }

    // A base id in the query picks that card directly; otherwise every set field of the query has to match.
    private final ArrayList<Player> filterPlayers(List<Player> players, PlayerQuery filter,
            HashSet<Integer> excludedBaseIds, int keepBaseId, boolean excludeCounted) {
        // Trade ids are collected into a set once per call, so the wishlist test is a single set
        // lookup per player. They are consulted only while currentState is wishlist.
        Set tradeIds = CollectionsKt.toSet((Iterable) AppComponents.getTradingHelper().getIds());
        ArrayList result = new ArrayList();
        for (Player player : players) {
            // On the base-id path, position, nation, league, club, colour and rating are all
            // ignored, but the exclusion, wishlist and counted tests still apply.
            if (filter.getBaseId() != -1) {
                // A player whose base id is in excludedBaseIds is dropped unless it equals
                // keepBaseId. For example, with excluded {10, 20} and keep 20, base id 10 is
                // dropped and 20 stays. On the wishlist view the player must also be tradable and
                // not already among the trade ids. With excludeCounted, any player that has an
                // idCounts entry is dropped.
                if (filter.getBaseId() == player.getBaseId()
                        && (excludedBaseIds.isEmpty() || !excludedBaseIds.contains(Integer.valueOf(player.getBaseId()))
                        || keepBaseId == player.getBaseId())
                        && (this.currentState != FutData.CardView.wishlist || player.isTradable() && !tradeIds.contains(player.getId()))
                        && (!excludeCounted || PlayerCache.Companion.getIdCounts().get(player.getId()) == null)) {
                    result.add(player);
                }
            } else {
                boolean matches;
                // The position test passes on ANY or an exact match. Otherwise the query must be
                // an alias group that contains the player's position; a failure skips straight to
                // the next player.
                if (!Intrinsics.areEqual(filter.getPosition(), "ANY") && !Intrinsics.areEqual(filter.getPosition(), player.getPosition())) {
                    if ((positionAliases.get(filter.getPosition()) == null)) {
                        continue;
                    }
                    Object positionAlias = positionAliases.get(filter.getPosition());
                    if (positionAlias == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!((Set) positionAlias).contains(player.getPosition())) {
                        continue;
                    }
                }
                // Nation, league and club use -1 to mean any. A set id that differs from the
                // player's ends the checks for that player, so it is not added.
                if (!(filter.getNationId() != -1 && filter.getNationId() != player.getNationId())) {
                    if (!(filter.getLeagueId() != -1 && filter.getLeagueId() != player.getLeagueId())) {
                        if (!(filter.getClubId() != -1 && filter.getClubId() != player.getClubId())) {
                            // Colour passes on ANY, on an exact match, or when matchesColorQuery
                            // accepts a grouped query, and rating uses -1 to mean any. After that
                            // come the same exclusion, wishlist and counted tests as on the
                            // base-id path, written here as negated failure conditions.
                            if (!(!Intrinsics.areEqual(filter.getColor(), "ANY")
                                    && !Intrinsics.areEqual(filter.getColor(), player.getColor()) && !matchesColorQuery(filter.getColor(), player))
                                    && !(filter.getRating() != -1 && filter.getRating() != player.getRating())
                                    && !(!excludedBaseIds.isEmpty()
                                    && excludedBaseIds.contains(Integer.valueOf(player.getBaseId())) && keepBaseId != player.getBaseId())
                                    && !(this.currentState == FutData.CardView.wishlist
                                    && !(player.isTradable() && !tradeIds.contains(player.getId())))
                                    && !(excludeCounted && PlayerCache.Companion.getIdCounts().get(player.getId()) != null)) {
                                matches = true;
                            } else {
                                matches = false;
                            }
                            if (matches) {
                                result.add(player);
                            }
                        }
                    }
                }
            }
        }
        // These screens show the list reversed when the sort order is ascending
        if ((this.currentState == FutData.CardView.squadBuilder || this.currentState == FutData.CardView.sbc
                || this.currentState == FutData.CardView.vs || this.currentState == FutData.CardView.wishlist)
                && FilterSettings.getSortOrder() == SortOrder.ascending) {
            // The reversal runs after filtering, so it flips whatever order the source list had.
            // Views outside these four always keep the source order.
            CollectionsKt.reverse((List) result);
        }
        return result;
    }

    /**
     * Handles grouped colour queries only. ALL GOLD accepts gold and rare_gold, while ALL UCL, ALL
     * SPECIAL and ALL SILVER use the player's own flags. Any other string returns false. The
     * hashCode switch narrows the candidates and equals confirms the match, so a different string
     * that shares a hash still ends up false.
     */
    public final boolean matchesColorQuery(String queryColor, Player player) {
        boolean z = false;
        Intrinsics.checkParameterIsNotNull(queryColor, "queryColor");
        Intrinsics.checkParameterIsNotNull(player, "player");
        switch (queryColor.hashCode()) {
            case -1743080545:
                if (queryColor.equals("ALL GOLD")) {
                    if (Intrinsics.areEqual(player.getColor(), "gold") || Intrinsics.areEqual(player.getColor(), "rare_gold")) {
                        return true;
                    }
                    return false;
                }
                break;
            case -194762657:
                if (queryColor.equals("ALL UCL")) {
                    return player.isUclStandard();
                }
                break;
            case 124409082:
                if (queryColor.equals("ALL SPECIAL")) {
                    return player.isSpecial();
                }
                break;
            case 274869900:
                if (queryColor.equals("ALL SILVER")) {
                    z = player.isSilver();
                    break;
                }
                break;
        }

        return z;
    }
}
