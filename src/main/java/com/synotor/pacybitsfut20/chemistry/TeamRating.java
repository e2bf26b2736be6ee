/*
 * Computes a squad's team rating and pushes it to the rating bar and to the fragment for the
 * current screen. updateRatingFromTopCards and updateRatingForSquad collect player ratings and
 * share calculateRating, which averages them and adds a scaled bonus for players above that
 * average. updatePackBattleRating instead uses a plain average from PlayerListUtils. Each update
 * method writes the result to MainActivity's rating bar first, then picks a screen-specific target
 * by root layout or current filter.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.fragments.sbc.SbcFragment;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TeamRating {

    // Average rating plus a bonus for above-average players; players past the first eleven count half.
    private final int calculateRating(List<Integer> ratings) {
        // rating accumulates the bonus: the full excess over the average for each of the first
        // eleven entries, and half the excess for each later entry.
        double rating = 0.0;
        double sum = 0.0;
        for (Number rat : ratings) sum += (double) rat.intValue();
        // Every entry, bench included, counts fully in the average and in the final divisor. An
        // empty list gives 0/0 = NaN, which floors and casts to 0.
        double average = sum / ratings.size();
        int i = 0;
        int size = ((Collection) ratings).size();
        while (i < size) {
            if (i <= 10) {
                if (((Number) ratings.get(i)).intValue() > average) {
                    rating = rating + ((double) ((Number) ratings.get(i)).intValue()) - average;
                }
            }
            if (i >= 11) {
                if (((Number) ratings.get(i)).intValue() > average) {
                    rating = rating + (((double) ((Number) ratings.get(i)).intValue()) - average) / 2.0d;
                }
            }
            i++;
        }
        // Example: ten 80s and one 91 sum to 891, average 81; only the 91 adds 10, so the result
        // is floor(81 + 10/11) = floor(81.91) = 81. Eleven 80s plus a bench 92 average 81; the
        // bench adds 11/2 = 5.5, giving floor(81 + 5.5/12) = 81.
        return (int) Math.floor(average + (rating / ((double) ratings.size())));
    }

    /**
     * Reads only indices 0 to 10, so cardsFilled needs at least 11 entries or get throws
     * IndexOutOfBoundsException. With exactly 11 ratings, calculateRating never applies the half
     * weight.
     */
    public final void updateRatingFromTopCards(List<CardWithPosition> cardsFilled) {
        Intrinsics.checkParameterIsNotNull(cardsFilled, "cards");
        ArrayList<Integer> ratings = new ArrayList<>();
        for (int i2 = 0; i2 <= 10; i2++) {
            ratings.add(cardsFilled.get(i2).getCard().getPlayer().getRating());
        }
        int rating = calculateRating(ratings);
        MainActivity.Companion.getRatingChemistryBar().setRating(rating);
        // In savedSquad only the rating bar is updated. Otherwise the current filter chooses which
        // fragment stores the rating, and filters other than sbc, squadBuilder and vs store
        // nothing.
        if (!Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "savedSquad")) {
            FutData.CardView currentView = FutData.getCurrentFilter();
            switch (currentView) {
                case sbc:
                    MainActivity.Companion.getSbcFragment().setRating(rating);
                    break;
                case squadBuilder:
                    MainActivity.Companion.getSquadBuilderFragment().setRating(rating);
                    break;
                case vs:
                    AppComponents.getMenuFragment().setRating(rating);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs at least 18 cards: slots 0 to 10 always count, while slots 11 to 17 count only when
     * they hold a player (base id not -1). Empty bench slots are therefore skipped rather than
     * averaged in.
     */
    public final void updateRatingForSquad(List<CardSmall> cards, boolean animation) {
        Intrinsics.checkParameterIsNotNull(cards, "cards");
        ArrayList<Integer> ratings = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            ratings.add(cards.get(i).getPlayer().getRating());
        }
        for (int i2 = 11; i2 <= 17; i2++) {
            if (cards.get(i2).getPlayer().getBaseId() != -1) {
                ratings.add(cards.get(i2).getPlayer().getRating());
            }
        }
        int rating = calculateRating(ratings);
        MainActivity.Companion.getRatingChemistryBar().setRating(rating);
        // In savedDraft only the rating bar is updated.
        if (!Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "savedDraft")) {
            if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "draft")) {
                MainActivity.Companion.getDraftFragment().setScoreA(rating);
            } else if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "local")) {
                if (FilterSettings.getFilterOne() == Side.left) {
                    MainActivity.Companion.getLocalFragment().getLeftCardView().setRating(rating);
                    MainActivity.Companion.getLocalFragment().setLeftRating(rating);
                } else {
                    MainActivity.Companion.getLocalFragment().getRightCardView().setRating(rating);
                    MainActivity.Companion.getLocalFragment().setRightRating(rating);
                }
            } else if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "onlineDraft")) {
                // In onlineDraft the right side is written when it is the active side or when
                // animation is true; otherwise the left side is written. Example: filter one
                // Side.left with animation false sets the left rating.
                if (FilterSettings.getFilterOne() == Side.right || animation) {
                    MainActivity.Companion.getOnlineDraftFragment().getRightCardView().setRating(rating);
                    MainActivity.Companion.getOnlineDraftFragment().setRightRating(rating);
                    return;
                }
                MainActivity.Companion.getOnlineDraftFragment().getLeftCardView().setRating(rating);
                MainActivity.Companion.getOnlineDraftFragment().setLeftRating(rating);
            }
        }
    }

    /**
     * Uses a plain average of the players chosen by PlayerListUtils.playersOfPositions, not
     * calculateRating.
     */
    public final void updatePackBattleRating(List<CardWithPosition> cardsFilled) {
        Intrinsics.checkParameterIsNotNull(cardsFilled, "cards");
        int packBattleRating = PlayerListUtils.averageRatingInt((Collection) PlayerListUtils.playersOfPositions(cardsFilled));
        MainActivity.Companion.getRatingChemistryBar().setRating(packBattleRating);
        String rootLayout = MainActivity.Companion.getRootLayout();
        // The hash comparisons only narrow the choice, and equals confirms the string, since
        // different strings can share a hash code. Both packBattlesFilters and
        // packBattlesSquadBuilder send the rating to the search fragment; any other layout updates
        // only the bar.
        int hashCode = rootLayout.hashCode();
        if (hashCode != -1671892605) {
            if (hashCode == 1370327865 && rootLayout.equals("packBattlesFilters")) {
                AppComponents.getSearchFragment().setRating(packBattleRating);
                return;
            }
            return;
        }
        if (rootLayout.equals("packBattlesSquadBuilder")) {
            AppComponents.getSearchFragment().setRating(packBattleRating);
        }
    }
}
