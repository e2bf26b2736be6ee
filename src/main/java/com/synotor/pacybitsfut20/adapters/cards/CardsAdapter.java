/*
 * Grid adapter for the player's cards. It lists every owned player from PlayerCache when the
 * my-cards filter is empty, and otherwise the card list held by MyCardsFragment. Each cell is a
 * CardSmall sized when it is created, and tapping it opens the zoomed view of that card's player.
 */
package com.synotor.pacybitsfut20.adapters.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ViewIds;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

/**
 * Grid of owned cards. Width defaults to a third of the screen and can be changed through
 * setCardWidth.
 */
public final class CardsAdapter extends RecyclerView.Adapter {
   private int cellWidth;

   @Override
   public int getItemCount() {
      // The count and bindCardViewHolder test the same filter, so both read from the same list.
      return MyCardsFragment.Companion.currentFilter().isEmpty() ? PlayerCache.Companion.getOwnedPlayers().size() : MainActivity.instance.getMyCardsFragment().getCards().size();
   }

   // The view type depends on whether cells use the default width
   @Override
   public int getItemViewType(int position) {
      // Returns 1 for cells of the default width and 0 for any other width. RecyclerView does not
      // reuse a holder of one view type for the other, so a cell sized for one case is not reused
      // for the other.
      return BooleanUtilsKt.booleanToInt(this.cellWidth == FutData.ScreenUtils.getScreenWidth() / 3);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createCardViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindCardViewHolder((CardsAdapter.CardViewHolder) holder, position);
   }

   public void bindCardViewHolder(CardsAdapter.CardViewHolder holder, int position) {
      Player player = (Player) (MyCardsFragment.Companion.currentFilter().isEmpty() ? PlayerCache.Companion.getOwnedPlayers().get(position) : MainActivity.instance.getMyCardsFragment().getCards().get(position));
      holder.bindPlayer(player);
   }

   public CardsAdapter.CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
      // Height is (width − 5) × 1.186, truncated. At the default width of 1080 / 3 = 360, this
      // gives 355 × 1.186 = 421 pixels.
      CardsAdapter.CardViewHolder holder = this.new CardViewHolder(
         ViewExtensionsKt.setSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_card, parent, false), (Number) this.cellWidth, (Number) (int) ((double) (this.cellWidth - 5) * 1.186))
      );
      return holder;
   }

   public final int getCardWidth() {
      return this.cellWidth;
   }

   public final void setCardWidth(int cellWidth) {
      // Only cells created after this call use the new width; cells already created keep the size
      // set in createCardViewHolder.
      this.cellWidth = cellWidth;
   }

   public CardsAdapter() {
      this.cellWidth = FutData.ScreenUtils.getScreenWidth() / 3;
   }

   public final class CardViewHolder extends RecyclerView.ViewHolder {
      private CardSmall card;

      public final CardSmall getCard() {
         return this.card;
      }

      public final void bindPlayer(Player player) {
         this.card.set(player);
      }

      public CardViewHolder(View view) {
         super(view);
         CardSmall cardView = (CardSmall) view.findViewById(ViewIds.id.card);
         this.card = cardView;
         view.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Shows the player that bindPlayer last set on this cell's card.
               MainActivity.accessor.getCardZoomed().showCard(CardsAdapter.CardViewHolder.this.getCard().getPlayer());
            }
         }));
      }
   }
}
