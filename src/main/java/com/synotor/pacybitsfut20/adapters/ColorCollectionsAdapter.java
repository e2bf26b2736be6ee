/*
 * Shows one square cell per color name in the collections helper's getAvailableColors() list, each
 * with a logo, a gold or empty background and a progress ring. bindColor looks the name up in the
 * helper's getColors() map for the total and collected card counts. A click stores the bound color
 * in CollectionsLeaguesFragment.Companion before opening the "collectionsCardsPlayers" fragment.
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
import com.synotor.pacybitsfut20.fragments.collections.CollectionsLeaguesFragment;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

public final class ColorCollectionsAdapter extends RecyclerView.Adapter {

    /**
     * A third of the screen width, used for both sides of every cell.
     */
    private final int cellSize = ScreenUtils.getScreenWidth() / 3;

    @Override
    public int getItemCount() {
        return MyApplication.Companion.getCollectionsHelper().getAvailableColors().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createColorCell(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindColorCell((ColorCellViewHolder) viewHolder, position);
    }

    public void bindColorCell(ColorCellViewHolder holder, int position) {
        // The list element is cast to String. It is both the key into getColors() and the value
        // that a click passes on.
        Object color = MyApplication.Companion.getCollectionsHelper().getAvailableColors().get(position);
        holder.bindColor((String) color);
    }

    public ColorCellViewHolder createColorCell(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_collections_card, parent, false);
        View view = ViewExtensionsKt.setSize(cell, cellSize, cellSize);
        return new ColorCellViewHolder(view);
    }

    public static final class ColorCellViewHolder extends RecyclerView.ViewHolder {

        private ImageView logo;
        private ImageView backgroundImage;
        private ProgressBar progressRing;
        /**
         * Written by bindColor and read by the click listener, so a reused holder sends the color
         * of its latest bind.
         */
        private String color;

        public ColorCellViewHolder(View view) {
            super(view);

            this.logo = (ImageView) view.findViewById(R.id.logo);
            this.backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
            this.progressRing = (ProgressBar) view.findViewById(R.id.progressRing);
            this.color = "";
            // The listener is attached once per holder and calls getColor() at click time, which
            // keeps it correct after rebinding.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CollectionsLeaguesFragment.Companion.setColor(ColorCellViewHolder.this.getColor());
                    AppHelpers.openFragment("collectionsCardsPlayers");
                }
            });
        }

        public final String getColor() {
            return this.color;
        }

        public final void bindColor(String color) {
            // A color missing from the map, or a map lacking either key, makes the unboxing throw
            // a NullPointerException.
            HashMap colorData = (HashMap) MyApplication.Companion.getCollectionsHelper().getColors().get(color);
            int cardsCount = ((Number) colorData.get("cardsCount")).intValue();
            colorData = (HashMap) MyApplication.Companion.getCollectionsHelper().getColors().get(color);
            int myCardsCount = ((Number) colorData.get("myCardsCount")).intValue();
            // Stored only after both counts are read, so a failed lookup leaves the previous color
            // in place.
            this.color = color;

            // The image comes from the misc helper's small drawable for this color and is loaded
            // through loadImage instead of setImageResource.
            ImageViewExtensionsKt.loadImage(this.logo, MyApplication.Companion.getMiscHelper().getSmallDrawable(color));
            // A complete set gets the gold background and an INVISIBLE ring, which keeps its
            // layout space. Otherwise the cell has no background (0) and a VISIBLE ring. When
            // both counts are 0 the set counts as complete; 0f/0 is NaN, which the int cast turns
            // into 0. For progress, 7 of 20 cards gives 350.
            if (myCardsCount == cardsCount) {
                this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_gold);
                this.progressRing.setVisibility(View.INVISIBLE);
            } else {
                // Clearing with 0 matters for recycled holders, which could still carry the gold
                // background of another color.
                this.backgroundImage.setBackgroundResource(0);
                this.progressRing.setVisibility(View.VISIBLE);
            }

            // share of collected cards, scaled by 1000
            this.progressRing.setProgress((int) ((float) myCardsCount / cardsCount * 1000.0));
        }
    }
}
