/*
 * Lists the leagues for whichever card screen is filtering, as square cells a quarter of the
 * screen wide, and passes a tapped league to that screen's filter. The current mode from FutData
 * picks a filter state, and that state's league id is the key into ScreenUtils' league lists. Each
 * list entry pairs a display name with a club id. getItemCount and bind run the same mode switch,
 * so both must pick the same list for the count and the positions to agree. bind stores the club
 * id in the holder, and the click listener later hands that id and the logo drawable to the filter
 * for the same mode.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment;
import com.synotor.pacybitsfut20.FutData.CardView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public final class SbcLeagueAdapter extends RecyclerView.Adapter<SbcLeagueAdapter.SbcLeagueViewHolder> {
    /**
     * Integer division, so a 1081-pixel-wide screen gives 270-pixel cells, the same as a
     * 1080-pixel one.
     */
    private final int cellSize = (ScreenUtils.getScreenWidth() / 4);

    public static final class SbcLeagueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Club id from the pair last bound; it stays 0 until bind finds a pair, and the click
         * listener reads it.
         */
        private int leagueId;
        private ImageView logo;
        private TextView name;
        private TextView count;

        public SbcLeagueViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.logo);
            this.logo = imageView;
            TextView textView = (TextView) view.findViewById(R.id.name);
            this.name = textView;
            textView = (TextView) view.findViewById(R.id.count);
            this.count = textView;
            // The listener is set once per holder and reads the mode, logo and league id at click
            // time, so it follows whatever the holder was last bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    switch (FutData.getCurrentFilter()) {
                        case myCards:
                            // Each screen's filter gets its own club views, the logo drawable
                            // shown in this cell and the club id as an Integer.
                            MainActivity.myCardsFragment.applyFilter(MainActivity.myCardsFragment.getClub(), MainActivity.myCardsFragment.getClubIcon(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        case duplicates:
                            MainActivity.duplicatesFragment.applyFilter(MainActivity.duplicatesFragment.getClub(), MainActivity.duplicatesFragment.getClubIcon(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        // Squad builder and SBC modes share the squad builder filters fragment.
                        case squadBuilder:
                        case sbc:
                            MainActivity.getSquadBuilderFiltersFragment().applyFilter(MainActivity.getSquadBuilderFiltersFragment().getClub(), MainActivity.getSquadBuilderFiltersFragment().getClubIcon(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        case vs:
                            AppComponents.getHomeFragment().applyFilter(AppComponents.getHomeFragment().getLeagueLayout(), AppComponents.getHomeFragment().getLeagueIcon(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        case packBattles:
                            AppComponents.getPackFragment().applyFilter(AppComponents.getPackFragment().getLeagueView(), AppComponents.getPackFragment().getLeagueIconView(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        case tradingFilters:
                            // The trading dialog takes only the id, not the logo.
                            TradingFiltersDialog.Companion.getInstance().setFilter(2, Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        case wishlist:
                            AppComponents.getRewardsFragment().applyFilter(AppComponents.getRewardsFragment().getLeague(), AppComponents.getRewardsFragment().getLeagueIcon(), SbcLeagueViewHolder.this.getLogo().getDrawable(), Integer.valueOf(SbcLeagueViewHolder.this.getLeagueId()));
                            break;
                        // In any mode not listed, a click has no effect.
                        default:
                            break;
                    }
                }
            });
        }

        public final ImageView getLogo() {
            return this.logo;
        }

        public final int getLeagueId() {
            return this.leagueId;
        }

        public final void bind() {
            List<Pair<String, Integer>> list;
            Pair<String, Integer> pair;
            // This must pick the same list as getItemCount, because the adapter position indexes
            // into it.
            switch (FutData.getCurrentFilter()) {
                case myCards:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(MyCardsFragment.Companion.currentFilter().getLeagueId());
                    break;
                case duplicates:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(DuplicatesFragment.Companion.getFilterState().getLeagueId());
                    break;
                case vs:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment.Companion.getFilterState().getLeagueId());
                    break;
                case tradingFilters:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(AppComponents.getTradingHelper().getFilters().getLeagueId());
                    break;
                case wishlist:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(AppState.getUserStats().getLeagueId());
                    break;
                // Squad builder, SBC and pack battle modes, and any other mode, read the league id
                // from the SBC filters fragment's current filter.
                default:
                    list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(SbFiltersFragment.Companion.getCurrentFilter().getLeagueId());
                    break;
            }
            // With no list for the league id, pair stays null and the bind returns before it
            // touches the views.
            if (list != null) {
                // The position comes from getAdapterPosition at bind time, not from the index
                // passed to onBindViewHolder.
                pair = list.get(getAdapterPosition());
            } else {
                pair = null;
            }

            if(pair == null)
                return;

            // Club id 13, for example, shows the drawable named "club_large_13".
            this.logo.setImageResource(StringUtilsKt.getDrawableResId("club_large_" + pair.getSecond().intValue()));
            this.name.setText(pair.getFirst());
            // The count is cleared on every bind so that only the my-cards mode, filled in below,
            // shows one, and a reused holder keeps no old count.
            this.count.setText("");
            this.leagueId = pair.getSecond().intValue();

            if(FutData.getCurrentFilter() == FutData.CardView.myCards){
                TextView textView = this.count;
                StringBuilder append = new StringBuilder();
                // Club stats are keyed by the club id from the pair, and the entry is read once
                // for each half of the text.
                HashMap hashMap = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubStats().get(pair.getSecond());

                // Reads as owned over total, for example "12/40", taken from the club stats for
                // this club id.
                append = append.append((Integer) hashMap.get("myCardsCount")).append('/');
                HashMap hashMap2 = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubStats().get(pair.getSecond());

                textView.setText(append.append((Integer) hashMap2.get("cardsCount")).toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        List<Pair<String, Integer>> list;
        switch (FutData.getCurrentFilter()) {
            case myCards:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(MyCardsFragment.Companion.currentFilter().getLeagueId());
                break;
            case duplicates:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(DuplicatesFragment.Companion.getFilterState().getLeagueId());
                break;
            case vs:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment.Companion.getFilterState().getLeagueId());
                break;
            case tradingFilters:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(AppComponents.getTradingHelper().getFilters().getLeagueId());
                break;
            case wishlist:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(AppState.getUserStats().getLeagueId());
                break;
            default:
                list = (List<Pair<String, Integer>>) ScreenUtils.getLeagueLists().get(SbFiltersFragment.Companion.getCurrentFilter().getLeagueId());
                break;
        }
        // A league id with no list gives an empty grid, not an error.
        return list != null ? list.size() : 0;
    }

    @Override
    public SbcLeagueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both sides are cellSize, so every cell is square.
        return new SbcLeagueViewHolder(ViewExtensionsKt.setSize(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_sb_league, viewGroup, false), Integer.valueOf(this.cellSize), Integer.valueOf(this.cellSize)));
    }

    @Override
    public void onBindViewHolder(SbcLeagueViewHolder sbcLeagueViewHolder, int i) {
        // The position argument is not used because bind finds its own position.
        sbcLeagueViewHolder.bind();
    }
}
