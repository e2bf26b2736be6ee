/*
 * Provides a RecyclerView grid of square league cells, each showing a league logo and name, plus
 * owned/total card counts on the collection screen. Leagues come by position as (name, id) pairs
 * from ScreenUtils.getLeagues. The id picks the logo drawable and is kept in the holder for the
 * tap handler. A tap resets the club filter on the screen named by the global current filter, then
 * applies this league to that screen's league control using the cell's logo drawable and id. The
 * trading filters dialog gets only the id, and any other filter value ignores the tap.
 */
package com.synotor.pacybitsfut20.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFiltersFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment;
import com.synotor.pacybitsfut20.FutData.CardView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LeagueFilterAdapter extends RecyclerView.Adapter {
    /**
     * Side length in pixels of each square cell, fixed at construction from the screen width.
     */
    private final int cellSize;

    @Override
    public int getItemCount() {
        // Read live on each call; bindLeague indexes into this same list by position.
        return ScreenUtils.getLeagues().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the one league layout.
        return (RecyclerView.ViewHolder)this.createLeagueHolder(parent, viewType);
    }

    public void bindLeague(LeagueFilterAdapter.LeagueViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The raw Pair is passed through unchecked; setLeague expects the name first and an
        // Integer id second.
        holder.setLeague((Pair)ScreenUtils.getLeagues().get(position));
    }

    public LeagueFilterAdapter.LeagueViewHolder createLeagueHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sb_league, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…sb_league, parent, false)");
        // Width and height are both cellSize, which keeps the cell square.
        view = ViewExtensionsKt.setSize(view, (Number)Integer.valueOf(this.cellSize), (Number)Integer.valueOf(this.cellSize));
        return new LeagueFilterAdapter.LeagueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindLeague((LeagueFilterAdapter.LeagueViewHolder)holder, position);
    }

    // Four square league cells per row
    public LeagueFilterAdapter() {
        // Integer division drops any remainder: for example, a 1080 px wide screen gives 270 px
        // cells.
        this.cellSize = ScreenUtils.getScreenWidth() / 4;
    }

    public static final class LeagueViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private TextView count;
        /**
         * Id from the most recent bind; the click listener reads it when tapped, so it follows the
         * holder through recycling.
         */
        private int leagueId;

        /**
         * Its current drawable is passed to the target screen's applyFilter when the cell is
         * tapped.
         */
        public final ImageView getLogo() {
            return this.logo;
        }

        public final int getLeagueId() {
            return this.leagueId;
        }

        public final void setLeague(Pair<String, Integer> league) {
            Intrinsics.checkParameterIsNotNull(league, "league");
            // The drawable is found by name: for example, league id 13 looks up league_large_13.
            this.logo.setImageResource(StringUtilsKt.getDrawableResId("league_large_" + ((Number)league.getSecond()).intValue()));
            this.name.setText(league.getFirst());
            // Cleared on every bind so a recycled holder never keeps counts from an earlier bind
            // when the current filter is not myCards.
            this.count.setText("");
            this.leagueId = ((Number)league.getSecond()).intValue();
            // Only the collection screen shows owned/total card counts
            if (FutData.getCurrentFilter() == FutData.CardView.myCards) {
                TextView countView = this.count;
                StringBuilder builder = new StringBuilder();
                // Counts map keyed by league id; if there is no entry, throwNpe throws a
                // NullPointerException. The same map entry is looked up twice, once for each
                // number.
                Object counts = MyApplication.Companion.getCollectionsHelper().getLeagueCounts().get(league.getSecond());
                if (counts == null) {
                    Intrinsics.throwNpe();
                }

                // Builds text of the form owned/total: for example, myCardsCount 12 and cardsCount
                // 40 give 12/40.
                builder = builder.append((Integer)((HashMap)counts).get("myCardsCount")).append('/');
                counts = MyApplication.Companion.getCollectionsHelper().getLeagueCounts().get(league.getSecond());
                if (counts == null) {
                    Intrinsics.throwNpe();
                }

                countView.setText(builder.append((Integer)((HashMap)counts).get("cardsCount")).toString());
            }

        }

        public LeagueViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            View child = view.findViewById(AppResources.ViewIds.logo);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.logo");
            this.logo = (ImageView)child;
            child = view.findViewById(AppResources.ViewIds.name);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.name");
            this.name = (TextView)child;
            child = view.findViewById(AppResources.ViewIds.count);
            Intrinsics.checkExpressionValueIsNotNull(child, "view.count");
            this.count = (TextView)child;
            // The listener reads getLeagueId and getLogo when tapped, not when it is created, so
            // it uses whatever league is bound at that time.
            view.setOnClickListener( new View.OnClickListener () {
                @Override
                public final void onClick(View it)  {
                    // Picking a league clears the club filter on the current screen
                    boolean selected = false;
                    switch (FutData.getCurrentFilter()) {
                        case myCards:
                            // Each screen case below follows the same order: reset the club icon,
                            // multiply the background by -1 (opaque white, which leaves its
                            // colours unchanged), clear the selected tag, set the stored club id
                            // to -1, then apply the league to that screen's league control.
                            MainActivity.myCardsFragment.getClubIcon().setImageResource(R.drawable.ic_filters_club);
                            MainActivity.myCardsFragment.getClub().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                            MainActivity.myCardsFragment.getClub().setTag(R.id.is_selected, selected);
                            MyCardsFragment.Companion.currentFilter().setClubId(-1);
                            MainActivity.myCardsFragment.applyFilter(MainActivity.myCardsFragment.getLeague(), MainActivity.myCardsFragment.getLeagueIcon(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case duplicates:
                            MainActivity.duplicatesFragment.getClubIcon().setImageResource(R.drawable.ic_filters_club);
                            MainActivity.duplicatesFragment.getClub().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                            MainActivity.duplicatesFragment.getClub().setTag(R.id.is_selected, selected);
                            DuplicatesFragment.Companion.getFilterState().setClubId(-1);
                            MainActivity.duplicatesFragment.applyFilter(MainActivity.duplicatesFragment.getLeague(), MainActivity.duplicatesFragment.getLeagueIcon(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case squadBuilder:
                        // Squad builder and SBC share the squad builder filters fragment.
                        case sbc:
                            MainActivity.getSquadBuilderFiltersFragment().getClubIcon().setImageResource(R.drawable.ic_filters_club);
                            MainActivity.getSquadBuilderFiltersFragment().getClub().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                            MainActivity.getSquadBuilderFiltersFragment().getClub().setTag(R.id.is_selected, selected);
                            // This case uses SbFiltersFragment from the filters package, while the
                            // vs case uses the squadbuilder package's class of the same name.
                            com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment.Companion.getCurrentFilter().setClubId(-1);
                            MainActivity.getSquadBuilderFiltersFragment().applyFilter(MainActivity.getSquadBuilderFiltersFragment().getLeague(), MainActivity.getSquadBuilderFiltersFragment().getLeagueIcon(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case vs:
                            AppComponents.getHomeFragment().getClubIcon().setImageResource(R.drawable.ic_filters_club);
                            AppComponents.getHomeFragment().getClubLayout().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                            AppComponents.getHomeFragment().getClubLayout().setTag(R.id.is_selected, selected);
                            SbFiltersFragment.Companion.getFilterState().setClubId(-1);
                            AppComponents.getHomeFragment().applyFilter(AppComponents.getHomeFragment().getLeagueLayout(), AppComponents.getHomeFragment().getLeagueIcon(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case packBattles:
                            // Pack battles resets in its own way: the club icon gets a fixed tint,
                            // and the background filter is cleared instead of multiplied by white.
                            AppComponents.getPackFragment().getClubIconView().setColorFilter(StringUtilsKt.parseColor("#7B97C7"));
                            AppComponents.getPackFragment().getClubIconView().setImageResource(R.drawable.ic_filters_club);
                            AppComponents.getPackFragment().getClubView().getBackground().clearColorFilter();
                            AppComponents.getPackFragment().getClubView().setTag(R.id.is_selected, selected);
                            PackBattlesFiltersFragment.Companion.getSharedFilterState().setClubId(-1);
                            AppComponents.getPackFragment().applyFilter(AppComponents.getPackFragment().getLeagueView(), AppComponents.getPackFragment().getLeagueIconView(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case wishlist:
                            AppComponents.getRewardsFragment().getClubIcon().setImageResource(R.drawable.ic_filters_club);
                            AppComponents.getRewardsFragment().getClub().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                            AppComponents.getRewardsFragment().getClub().setTag(R.id.is_selected, selected);
                            // For the wishlist, the club id lives in the user stats rather than in
                            // a fragment's filter state.
                            AppState.getUserStats().setClubId(-1);
                            AppComponents.getRewardsFragment().applyFilter(AppComponents.getRewardsFragment().getLeague(), AppComponents.getRewardsFragment().getLeagueIcon(), getLogo().getDrawable(), Integer.valueOf(getLeagueId()));
                            break;
                        case tradingFilters:
                            // The dialog gets only a filter kind of 1 and the league id; no club
                            // reset happens here.
                            TradingFiltersDialog.Companion.getInstance().setFilter(1, Integer.valueOf(getLeagueId()));
                            break;
                        // Any other screen leaves the tap without effect.
                        default:
                            break;
                    }

                }
            });
        }
    }
}
