/*
 * Shows the rating values from the collections helper as a square grid, five cells per row.
 * Tapping a cell reads the number back from its own text and hands it to the screen picked by
 * ScreenUtils.getSelectionMode(). In duplicates mode it updates the duplicates fragment's rating
 * control and filter state, reapplies the player filter and opens that screen. In tradingFilters
 * mode it passes the rating to the open trading filters dialog.
 */
package com.synotor.pacybitsfut20.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.chemistry.PlayerFilter;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class RatingAdapter extends RecyclerView.Adapter {
    /**
     * A fifth of the screen width, used as both sides of each cell.
     */
    private final int itemSize = (ScreenUtils.getScreenWidth() / 5);

    @Override
    public int getItemCount() {
        return MyApplication.Companion.getCollectionsHelper().getRatings().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRatingHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRating((RatingViewHolder) holder, position);
    }

    public void bindRating(RatingViewHolder ratingViewHolder, int position) {
        // The ratings list holds Numbers; each is narrowed to int and written into the cell text,
        // which the click handler later parses.
        ratingViewHolder.setRating(((Number) MyApplication.Companion.getCollectionsHelper().getRatings().get(position)).intValue());
    }

    public RatingViewHolder createRatingHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sb_rating, parent, false);
        return new RatingViewHolder(ViewExtensionsKt.setSize(inflate, Integer.valueOf(this.itemSize), Integer.valueOf(this.itemSize)));
    }

    public static final class RatingViewHolder extends RecyclerView.ViewHolder {
        private AutoResizeTextView ratingText;

        public RatingViewHolder(View view) {
            super(view);
            this.ratingText = (AutoResizeTextView) view.findViewById(AppResources.ViewIds.rating);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The displayed text is the only place the holder keeps its rating, so
                    // setRating must have run before a tap or the parse fails.
                    int rating = Integer.parseInt(RatingViewHolder.this.getRatingText().getText().toString());
                    switch (ScreenUtils.getSelectionMode()) {
                        case duplicates:
                            MainActivity.accessor.getDuplicatesFragment().getRatingIcon().setImageDrawable(null);
                            // Multiplying by opaque black (0xFF000000) darkens the rating
                            // control's background to mark it as chosen, after its icon is
                            // cleared.
                            MainActivity.accessor.getDuplicatesFragment().getRating().getBackground().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
                            MainActivity.accessor.getDuplicatesFragment().getRatingText().setText(String.valueOf(rating));
                            MainActivity.accessor.getDuplicatesFragment().getRating().setTag(R.id.is_selected, true);
                            // The rating goes into the fragment's filter state before applyState
                            // runs, so the filter sees the new value before the duplicates screen
                            // opens.
                            DuplicatesFragment.Companion.getFilterState().setRating(rating);
                            MyApplication.Companion.getPlayerFilter().applyState(ScreenUtils.getSelectionMode(), false);
                            AppHelpers.openFragment$default("duplicates", false, 2, null);
                            return;
                        case tradingFilters:
                            TradingFiltersDialog dialog = TradingFiltersDialog.companion.getInstance();
                            // With no trading filters dialog instance the tap does nothing.
                            if (dialog != null) {
                                dialog.setFilter(5, Integer.valueOf(rating));
                                return;
                            }
                            return;
                        // Any other selection mode ignores the tap.
                        default:
                            return;
                    }
                }
            });
        }

        public final AutoResizeTextView getRatingText() {
            return this.ratingText;
        }

        public final void setRating(int rating) {
            this.ratingText.setText(String.valueOf(rating));
        }
    }
}
