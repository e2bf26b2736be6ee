/*
 * Shows one square cell per league in ScreenUtils.getLeagues(), a list of Pair whose second
 * element is the league id. Binding reads the league's total and collected card counts from the
 * collections helper's getLeagues() map. It then colors the cell and its progress ring from those
 * counts. A click hands the bound id to CollectionsClubsFragment.Companion.setLeagueId and then
 * opens the "collectionsClubs" fragment.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsClubsFragment;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Pair;

public final class LeaguesAdapter extends RecyclerView.Adapter {
    /**
     * Each cell is a third of the screen width wide and as tall as it is wide.
     */
    private final int cellSize = ScreenUtils.getScreenWidth() / 3;

    @Override
    public int getItemCount() {
        return ScreenUtils.getLeagues().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createLeagueCell(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindLeagueCell((LeagueViewHolder) viewHolder, position);
    }

    public void bindLeagueCell(LeagueViewHolder holder, int position) {
        // The raw Pair is passed whole, and bindLeague reads only its second element.
        holder.bindLeague((Pair) ScreenUtils.getLeagues().get(position));
    }

    public LeagueViewHolder createLeagueCell(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_collections_league, parent, false);
        View view = ViewExtensionsKt.setSize(cell, this.cellSize, this.cellSize);
        return new LeagueViewHolder(view);
    }

    public static final class LeagueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that the click listener, set once in the constructor, sends the league of the
         * holder's latest bind.
         */
        private int leagueId;
        private ImageView logo;
        private ImageView backgroundImage;
        private ProgressBar progressRing;

        public LeagueViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.logo);
            this.backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
            this.progressRing = (ProgressBar) view.findViewById(R.id.progressRing);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The id is written before openFragment, so it is in place by the time the
                    // fragment switch is requested.
                    CollectionsClubsFragment.Companion.setLeagueId(LeagueViewHolder.this.getLeagueId());
                    AppHelpers.openFragment("collectionsClubs");
                }
            });
        }

        public final int getLeagueId() {
            return this.leagueId;
        }

        public final void bindLeague(Pair<String, Integer> league) {
            // Stored first because both map lookups below read this field.
            this.leagueId = ((Number) league.getSecond()).intValue();
            // The logo drawable is resolved by name: league id 13 resolves "league_large_13".
            this.logo.setImageResource(StringUtilsKt.getDrawableResId("league_large_" + ((Number) league.getSecond()).intValue()));
            // An id with no entry in the map, or an entry missing a key, ends in a
            // NullPointerException when the count is unboxed.
            HashMap leagueData = (HashMap) MyApplication.Companion.getCollectionsHelper().getLeagues().get(this.leagueId);
            int cardsCount = ((Number) leagueData.get("cardsCount")).intValue();
            leagueData = (HashMap) MyApplication.Companion.getCollectionsHelper().getLeagues().get(this.leagueId);
            int myCardsCount = ((Number) leagueData.get("myCardsCount")).intValue();
            // Unlike clubs, leagues have only two states. A complete league gets gold and an
            // INVISIBLE ring; otherwise there is no background and a VISIBLE ring. Both
            // counts at 0 counts as complete, and 0f/0 casts to progress 0. For example, 45 of 60
            // cards gives 750.
            if (myCardsCount == cardsCount) {
                this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_gold);
                this.progressRing.setVisibility(View.INVISIBLE);

            } else {
                // 0 clears the background, so a recycled holder does not keep the gold of a
                // completed league.
                this.backgroundImage.setBackgroundResource(0);
                this.progressRing.setVisibility(View.VISIBLE);
            }

            // share of collected cards, scaled by 1000
            this.progressRing.setProgress((int) ((float) myCardsCount / cardsCount * 1000.0));

        }
    }
}
