/*
 * Shows a grid of club cells, one per entry of the static list
 * CollectionsClubsFragment.Companion.getClubs(), whose Pair elements carry a name first and an int
 * club id second. The adapter keeps no copy of its own. getItemCount, bindClubCell and bindClub
 * all index that same list, so it has to stay unchanged while a layout pass runs. Binding looks
 * the id up in the collections helper's club map to draw a logo, a background and a progress ring.
 * A click writes the bound id and name into CollectionsClubsFragment.Companion and then opens the
 * "collectionsClubsPlayers" fragment.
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

public final class ClubsAdapter extends RecyclerView.Adapter {
    /**
     * Cell width is a quarter of the screen width, fixed when the adapter is built. Integer
     * division drops the remainder, so 1081 gives 270.
     */
    private final int cellSize = ScreenUtils.getScreenWidth() / 4;

    @Override
    public int getItemCount() {
        return CollectionsClubsFragment.Companion.getClubs().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createClubCell(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindClubCell((ClubViewHolder) viewHolder, position);
    }

    /**
     * Only the id (the Pair's second element) is passed on, and bindClub fetches the name from the
     * same list itself.
     */
    public void bindClubCell(ClubViewHolder holder, int position) {
        holder.bindClub(((Number) ((Pair) CollectionsClubsFragment.Companion.getClubs().get(position)).getSecond()).intValue());
    }

    public ClubViewHolder createClubCell(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_collections_club, parent, false);
        // Height is 0.88 of the width, truncated by the int cast: a width of 270 gives 237.6, so
        // 237.
        View view = ViewExtensionsKt.setSize(cell, this.cellSize, (int) ((double) this.cellSize * 0.88));
        return new ClubViewHolder(view);
    }

    public static final class ClubViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bindClub and read by the click listener, so a recycled holder reports the club it
         * was bound to last.
         */
        private int clubId;
        private String clubName;
        private ImageView logo;
        private ImageView backgroundImage;
        private ProgressBar progressRing;

        public ClubViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.logo);
            this.backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
            this.progressRing = (ProgressBar) view.findViewById(R.id.progressRing);
            this.clubName = "";
            // One listener is made per holder, once. It reads the fields at click time rather than
            // capturing them, and it sets the id and title before openFragment runs.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CollectionsClubsFragment.Companion.setClubId(ClubViewHolder.this.getClubId());
                    CollectionsClubsFragment.Companion.setCurrentTitle(ClubViewHolder.this.getClubName());
                    AppHelpers.openFragment("collectionsClubsPlayers");
                }
            });
        }

        public final int getClubId() {
            return this.clubId;
        }

        public final String getClubName() {
            return this.clubName;
        }

        public final void bindClub(int clubId) {
            // Each count is read from the club's map and unboxed through Number. An id with no
            // map, or a map without the key, ends in a NullPointerException.
            HashMap clubData = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubs().get(clubId);
            int cardsCount = ((Number) clubData.get("cardsCount")).intValue();
            clubData = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubs().get(clubId);
            int myCardsCount = ((Number) clubData.get("myCardsCount")).intValue();
            clubData = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubs().get(clubId);
            int playersCount = ((Number) clubData.get("playersCount")).intValue();
            clubData = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubs().get(clubId);
            int myPlayersCount = ((Number) clubData.get("myPlayersCount")).intValue();
            this.clubId = clubId;
            // The name comes from the Pair at the holder's adapter position, not from the position
            // that bindClubCell was given.
            this.clubName = (String) ((Pair) CollectionsClubsFragment.Companion.getClubs().get(this.getAdapterPosition())).getFirst();
            // The logo resource is found by name, so club id 5 looks up "club_large_5".
            this.logo.setImageResource(StringUtilsKt.getDrawableResId("club_large_" + clubId));
            // A full card set wins over the players check and gets gold with the ring INVISIBLE.
            // All players but not all cards gives blue with the ring VISIBLE; anything
            // else has no background. For example, 12 of 12 players but 30 of 40 cards is blue
            // with progress 750.
            if (myCardsCount == cardsCount) {
                this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_gold);
                this.progressRing.setVisibility(View.INVISIBLE);
            } else if (myPlayersCount == playersCount) {
                this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_blue);
                this.progressRing.setVisibility(View.VISIBLE);
            } else {
                // Resource 0 removes any gold or blue background left from an earlier bind of this
                // recycled holder.
                this.backgroundImage.setBackgroundResource(0);
                this.progressRing.setVisibility(View.VISIBLE);
            }

            // share of collected cards, scaled by 1000
            this.progressRing.setProgress((int) ((float) myCardsCount / cardsCount * 1000.0));
        }
    }
}
