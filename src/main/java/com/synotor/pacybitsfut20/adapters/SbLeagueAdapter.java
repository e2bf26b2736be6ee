/*
 * Fills a grid of square cells: four fixed card-type entries come first, then one entry per colour
 * returned by the collections helper, in that list's order. Each holder works out its key, logo,
 * label and, on the my-cards screen, an owned/total count from its adapter position. Tapping a
 * cell sends the logo drawable and key to whichever screen's filter matches the static
 * FutData.getCurrentFilter(). The adapter's count and the holder's position lookup both depend on
 * the same offset of four.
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
import com.synotor.pacybitsfut20.fragments.filters.SbTypesFragment;
import com.synotor.pacybitsfut20.FutData.CardView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

public final class SbLeagueAdapter extends RecyclerView.Adapter<SbLeagueAdapter.SbLeagueHolder> {
    /**
     * Computed once in the constructor and applied to both width and height of every inflated
     * cell, so cells stay square.
     */
    private final int cellSize;

    // The first four cells are the fixed "ALL ..." card types
    @Override
    public int getItemCount() {
        // For example, 10 available colours give 14 cells; the offset of 4 must match the
        // subtraction in bindCount.
        return MyApplication.Companion.getCollectionsHelper().getAvailableColors().size() + 4;
    }

    @Override
    public SbLeagueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SbLeagueHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    /**
     * The position argument is not used here; the holder reads getAdapterPosition() itself when
     * binding.
     */
    public void bindHolder(SbLeagueHolder holder, int position) {
        holder.bindCount();
    }

    public SbLeagueHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sb_league, parent, false);
        // setSize returns the view, and the sized view is what the holder wraps.
        view = ViewExtensionsKt.setSize(view, (Number) Integer.valueOf(cellSize), (Number) Integer.valueOf(cellSize));
        return new SbLeagueHolder(view);
    }

    public SbLeagueAdapter() {
        // Integer division truncates, so a 1081 px wide screen gives 270 px cells and four cells
        // never exceed the screen width.
        this.cellSize = ScreenUtils.getScreenWidth() / 4;
    }

    public static final class SbLeagueHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView countView;
        /**
         * Starts as an empty string until the first bind; the click listener sends whatever key
         * the most recent bind stored.
         */
        private String selectedKey;

        public final ImageView getLogoView() {
            return this.logoView;
        }

        public final String getSelectedKey() {
            return this.selectedKey;
        }

        public final void bindCount() {
            // Positions 0 to 3 map to hard-coded keys and drawables, and any later position maps
            // to a colour.
            switch (getAdapterPosition()) {
                case 0:
                    this.selectedKey = "ALL SILVER";
                    ImageViewExtensionsKt.loadImage(this.logoView, R.drawable.cards_type_silver);
                    this.nameView.setText(this.selectedKey);
                    break;
                case 1:
                    this.selectedKey = "ALL GOLD";
                    ImageViewExtensionsKt.loadImage(this.logoView, R.drawable.cards_type_gold);
                    this.nameView.setText(this.selectedKey);
                    break;
                case 2:
                    this.selectedKey = "ALL SPECIAL";
                    ImageViewExtensionsKt.loadImage(this.logoView, R.drawable.cards_type_special);
                    this.nameView.setText(this.selectedKey);
                    break;
                case 3:
                    this.selectedKey = "ALL UCL";
                    ImageViewExtensionsKt.loadImage(this.logoView, R.drawable.cards_type_ucl);
                    this.nameView.setText(this.selectedKey);
                    break;
                default:
                    // Removes the four fixed entries, so position 5 reads colour index 1; the same
                    // key then drives both the small drawable and the label lookup.
                    this.selectedKey = (String) MyApplication.Companion.getCollectionsHelper().getAvailableColors().get(this.getAdapterPosition() - 4);
                    ImageViewExtensionsKt.loadImage(this.logoView, MyApplication.Companion.getMiscHelper().getSmallDrawable(this.selectedKey));
                    this.nameView.setText(MyApplication.Companion.getMiscHelper().getLabel(this.selectedKey));
            }

            // Cleared on every bind because holders are recycled, so a count left from an earlier
            // my-cards bind would otherwise stay visible on other screens.
            this.countView.setText("");
            // Counts are only shown on the "my cards" screen
            if (FutData.getCurrentFilter() == FutData.CardView.myCards) {
                switch (getAdapterPosition()) {
                    case 0:
                        this.countView.setText(String.valueOf(SbTypesFragment.Shared.getMySilverCount()) + "/" + SbTypesFragment.Shared.getSilverCount());
                        break;
                    case 1:
                        this.countView.setText(String.valueOf(SbTypesFragment.Shared.getMyGoldCount()) + "/" + SbTypesFragment.Shared.getGoldCount());
                        break;
                    case 2:
                        this.countView.setText(String.valueOf(SbTypesFragment.Shared.getMyCommonBronzeCount()) + "/" + SbTypesFragment.Shared.getCommonBronzeCount());
                        break;
                    case 3:
                        this.countView.setText(String.valueOf(SbTypesFragment.Shared.getMyUclCount()) + "/" + SbTypesFragment.Shared.getUclCount());
                        break;
                    default:
                        TextView countText = this.countView;
                        StringBuilder builder = new StringBuilder();
                        // Each colour key maps to a map holding "myCardsCount" and "cardsCount";
                        // with 3 owned out of 25, the text becomes "3/25".
                        HashMap counts = (HashMap) MyApplication.Companion.getCollectionsHelper().getColorCounts().get(this.selectedKey);
                        Object myCardsCount = counts.get("myCardsCount");
                        StringBuilder prefix = builder.append(String.valueOf(((Number) myCardsCount).intValue())).append("/");
                        HashMap totals = (HashMap) MyApplication.Companion.getCollectionsHelper().getColorCounts().get(this.selectedKey);
                        Object cardsCount = totals.get("cardsCount");
                        // The total is cast to Integer, while the owned count goes through
                        // Number.intValue().
                        countText.setText(prefix.append((Integer) cardsCount).toString());
                }
            }

        }

        public SbLeagueHolder(View view) {
            super(view);
            this.logoView = (ImageView) view.findViewById(AppResources.ViewIds.logo);
            this.nameView = (TextView) view.findViewById(AppResources.ViewIds.name);
            this.countView = (TextView) view.findViewById(AppResources.ViewIds.count);
            this.selectedKey = "";
            // Attached once per holder, but it reads the logo drawable and key through getters at
            // click time, so it always reflects the latest bind.
            view.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Each screen's applyFilter receives that screen's own type view and icon
                    // view, followed by the tapped drawable and key.
                    switch (FutData.getCurrentFilter()) {
                        case myCards:
                            MainActivity.myCardsFragment.applyFilter(MainActivity.myCardsFragment.getType(), MainActivity.myCardsFragment.getTypeIcon(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case duplicates:
                            MainActivity.duplicatesFragment.applyFilter(MainActivity.duplicatesFragment.getType(), MainActivity.duplicatesFragment.getTypeIcon(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case squadBuilder:
                        // Both filter values target the same squad builder filters fragment.
                        case sbc:
                            MainActivity.getSquadBuilderFiltersFragment().applyFilter(MainActivity.getSquadBuilderFiltersFragment().getType(), MainActivity.getSquadBuilderFiltersFragment().getTypeIcon(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case vs:
                            AppComponents.getHomeFragment().applyFilter(AppComponents.getHomeFragment().getTypeLayout(), AppComponents.getHomeFragment().getTypeIcon(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case packBattles:
                            AppComponents.getPackFragment().applyFilter(AppComponents.getPackFragment().getLeagueView(), AppComponents.getPackFragment().getLeagueIconView(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case wishlist:
                            AppComponents.getRewardsFragment().applyFilter(AppComponents.getRewardsFragment().getLeague(), AppComponents.getRewardsFragment().getLeagueIcon(), SbLeagueHolder.this.getLogoView().getDrawable(), SbLeagueHolder.this.getSelectedKey());
                            break;
                        case tradingFilters:
                            // The trading filters dialog receives only the key, not the drawable.
                            TradingFiltersDialog.companion.getInstance().setFilter(3, SbLeagueHolder.this.getSelectedKey());
                            break;
                        // Any other filter value makes the tap do nothing.
                        default:
                            break;
                    }

                }
            }));
        }
    }
}
