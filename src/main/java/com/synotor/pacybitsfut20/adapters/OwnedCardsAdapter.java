/*
 * Shows player cards from the clubs players fragment held by the main activity behind
 * MainActivity.accessor. Its getPlayers() list gives both the item count and the player for each
 * position. Whether a player is owned is read from PlayerCache.getIdCounts(): an entry for its id
 * gives a full card and zoom on click, and no entry gives a locked card. setCellSize changes the
 * width of cells created from then on, and getItemViewType reports whether the width is still the
 * default.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class OwnedCardsAdapter extends RecyclerView.Adapter {
    /**
     * Defaults to a third of the screen width, and holders already made keep the size they were
     * built with.
     */
    private int cellSize = ScreenUtils.getScreenWidth() / 3;

    @Override
    public int getItemCount() {
        return MainActivity.accessor.getMainActivity().collectionsClubsPlayersFragment.getPlayers().size();
    }

    /**
     * Holders are recycled per view type, so a size change yields a new type and fresh cells
     * instead of reusing ones of the old size. This holds only while one of the two sizes is the
     * default.
     */
    @Override
    public int getItemViewType(int position) {
        // separates cells of the default size from resized ones
        return BooleanUtilsKt.booleanToInt(this.cellSize == ScreenUtils.getScreenWidth() / 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCardCell(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCardCell((OwnedCardViewHolder) viewHolder, position);
    }

    public void bindCardCell(OwnedCardViewHolder holder, int position) {
        holder.bindPlayer((Player) MainActivity.accessor.getMainActivity().collectionsClubsPlayersFragment.getPlayers().get(position));
    }

    public OwnedCardViewHolder createCardCell(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_card_collections, parent, false);
        // Height is the width less 5, times 1.186, cut to an int: 300 gives 295 × 1.186 = 349.87,
        // so 349.
        View view = ViewExtensionsKt.setSize(cell, this.cellSize, (int) ((double) (this.cellSize - 5) * 1.186));
        return new OwnedCardViewHolder(view);
    }

    public final int getCellSize() {
        return this.cellSize;
    }

    public final void setCellSize(int cellSize) {
        this.cellSize = cellSize;
    }

    public static final class OwnedCardViewHolder extends RecyclerView.ViewHolder {
        private final CardSmall card;
        private final ImageView bubble;

        public OwnedCardViewHolder(View view) {
            super(view);
            this.card = (CardSmall) view.findViewById(R.id.card);
            this.bubble = (ImageView) view.findViewById(R.id.bubble);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Ownership is checked again at tap time on the card's player, so only owned
                    // cards open the zoomed view.
                    if (PlayerCache.getIdCounts().get(OwnedCardViewHolder.this.getCard().getPlayer().getId()) != null) {
                        MainActivity.accessor.getCardZoomed().showCard(OwnedCardViewHolder.this.getCard().getPlayer());
                    }
                }
            });
        }

        public final CardSmall getCard() {
            return this.card;
        }

        public final void bindPlayer(Player player) {
            // The bubble gets true from any of these: packable, color "fut_champs_gold", or an
            // idCounts entry.
            ViewExtensionsKt.setInvisible((View) this.bubble, player.getPackable() || "fut_champs_gold".equals(player.getColor()) || PlayerCache.getIdCounts().get(player.getId()) != null);
            // owned players show their card, the rest a locked one
            if (PlayerCache.getIdCounts().get(player.getId()) != null) {
                this.card.set(player);
            } else {
                this.card.setLocked(player);
            }
        }
    }
}
