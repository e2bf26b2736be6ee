/*
 * Provides a RecyclerView grid of square nation cells, each showing a nation image and name, plus
 * owned/total card counts on the collection screen. Nations come by position as (name, id) pairs
 * from ScreenUtils.getNations. The id picks the drawable and is stored in the holder. A tap sends
 * the cell's drawable and id to the nation control of the screen named by the global current
 * filter, or sends the id alone to the trading filters dialog. Any other filter value ignores the
 * tap.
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
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.FutData.CardView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same structure as LeagueFilterAdapter, but over nations with five cells per row, and a tap never
 * resets the club filter.
 */
public final class NationFilterAdapter extends RecyclerView.Adapter {
    /**
     * Side length in pixels of each square cell, fixed at construction from the screen width.
     */
    private final int cellSize;

    @Override
    public int getItemCount() {
        // Read live on each call; bindNation indexes into this same list by position.
        return ScreenUtils.getNations().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the one nation layout.
        return (RecyclerView.ViewHolder)this.createNationHolder(parent, viewType);
    }

    public void bindNation(NationFilterAdapter.NationViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The raw Pair is passed through unchecked; setNation expects the name first and an
        // Integer id second.
        holder.setNation((Pair)ScreenUtils.getNations().get(position));
    }

    public NationFilterAdapter.NationViewHolder createNationHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sb_nation, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…sb_nation, parent, false)");
        // Width and height are both cellSize, which keeps the cell square.
        view = ViewExtensionsKt.setSize(view, (Number)Integer.valueOf(this.cellSize), (Number)Integer.valueOf(this.cellSize));
        return new NationFilterAdapter.NationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindNation((NationFilterAdapter.NationViewHolder)holder, position);
    }

    // Five square nation cells per row
    public NationFilterAdapter() {
        // Integer division drops any remainder: for example, a 1080 px wide screen gives 216 px
        // cells.
        this.cellSize = ScreenUtils.getScreenWidth() / 5;
    }

    public static final class NationViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private TextView count;
        /**
         * Id from the most recent bind; the click listener reads it when tapped, so it follows the
         * holder through recycling.
         */
        private int nationId;

        /**
         * Its current drawable is passed to the target screen's applyFilter when the cell is
         * tapped.
         */
        public final ImageView getLogo() {
            return this.logo;
        }

        public final int getNationId() {
            return this.nationId;
        }

        public final void setNation(Pair<String, Integer> nation) {
            Intrinsics.checkParameterIsNotNull(nation, "nation");
            // The drawable is found by name: for example, nation id 14 looks up nation_large_14.
            this.logo.setImageResource(StringUtilsKt.getDrawableResId("nation_large_" + ((Number)nation.getSecond()).intValue()));
            this.name.setText(nation.getFirst());
            // Cleared on every bind so a recycled holder never keeps counts from an earlier bind
            // when the current filter is not myCards.
            this.count.setText("");
            this.nationId = ((Number)nation.getSecond()).intValue();
            // Only the collection screen shows owned/total card counts
            if (FutData.getCurrentFilter() == FutData.CardView.myCards) {
                TextView countView = this.count;
                StringBuilder builder = new StringBuilder();
                // Counts map keyed by nation id; if there is no entry, throwNpe throws a
                // NullPointerException. The same entry is looked up once for each number.
                Object counts = MyApplication.Companion.getCollectionsHelper().getNationCounts().get(nation.getSecond());
                if (counts == null) {
                    Intrinsics.throwNpe();
                }

                // Builds text of the form owned/total: for example, myCardsCount 5 and cardsCount
                // 22 give 5/22.
                builder = builder.append((Integer)((HashMap)counts).get("myCardsCount")).append('/');
                counts = MyApplication.Companion.getCollectionsHelper().getNationCounts().get(nation.getSecond());
                if (counts == null) {
                    Intrinsics.throwNpe();
                }

                countView.setText(builder.append((Integer)((HashMap)counts).get("cardsCount")).toString());
            }

        }

        public NationViewHolder(View view) {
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
            // The listener reads getNationId and getLogo when tapped, so it uses the nation bound
            // at that moment.
            view.setOnClickListener( new View.OnClickListener () {
                @Override
                public final void onClick(View it) {
                    // Each screen case passes the screen's own nation control and icon, together
                    // with the cell's drawable and id, to that screen's applyFilter.
                    switch (FutData.getCurrentFilter()) {
                        case myCards:
                            MainActivity.myCardsFragment.applyFilter(MainActivity.myCardsFragment.getNation(), MainActivity.myCardsFragment.getNationIcon(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case duplicates:
                            MainActivity.duplicatesFragment.applyFilter(MainActivity.duplicatesFragment.getNation(), MainActivity.duplicatesFragment.getNationIcon(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case squadBuilder:
                        // Squad builder and SBC share the squad builder filters fragment.
                        case sbc:
                            MainActivity.getSquadBuilderFiltersFragment().applyFilter(MainActivity.getSquadBuilderFiltersFragment().getNation(), MainActivity.getSquadBuilderFiltersFragment().getNationIcon(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case vs:
                            AppComponents.getHomeFragment().applyFilter(AppComponents.getHomeFragment().getNationLayout(), AppComponents.getHomeFragment().getNationIcon(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case packBattles:
                            AppComponents.getPackFragment().applyFilter(AppComponents.getPackFragment().getNationView(), AppComponents.getPackFragment().getNationIconView(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case wishlist:
                            AppComponents.getRewardsFragment().applyFilter(AppComponents.getRewardsFragment().getNation(), AppComponents.getRewardsFragment().getNationIcon(), getLogo().getDrawable(), Integer.valueOf(getNationId()));
                            break;
                        case tradingFilters:
                            // The dialog gets a filter kind of 0 and the nation id.
                            TradingFiltersDialog.Companion.getInstance().setFilter(0, Integer.valueOf(getNationId()));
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
