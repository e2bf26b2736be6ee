/*
 * Shows the collections screen's player list as a grid of small cards, each marked as owned or
 * locked. Item count and binding read the fragment's players list directly on every call. A player
 * counts as owned when PlayerCache's id counts hold an entry for its id. Owned cards are drawn
 * normally and open the zoomed view when tapped, while the others are drawn locked and ignore
 * taps.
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
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlayersAdapter extends RecyclerView.Adapter {
   /**
    * Cell width in pixels, a third of the screen by default. setCellSize only affects holders
    * created afterwards.
    */
   private int cellSize;

   public void onBindViewHolder(PlayersAdapter.PlayerHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.bind((Player)MainActivity.accessor.getMainActivity().collectionsCardsPlayersFragment.getPlayers().get(position));
   }

   @Override
   public int getItemCount() {
      return MainActivity.accessor.getMainActivity().collectionsCardsPlayersFragment.getPlayers().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.onBindViewHolder((PlayersAdapter.PlayerHolder)holder, position);
   }

   @Override
   public PlayersAdapter.PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_card_collections, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026llections, parent, false)");
      // Uses the same size rule as the home grid: the height is the width less 5, times 1.186,
      // truncated.
      view = ViewExtensionsKt.setSize(view, (Number)this.cellSize, (Number)((int)((double)(this.cellSize - 5) * 1.186)));
      return new PlayersAdapter.PlayerHolder(view);
   }

   public final int getCellSize() {
      return this.cellSize;
   }

   public final void setCellSize(int cellSize) {
      this.cellSize = cellSize;
   }

   public PlayersAdapter() {
      this.cellSize = ScreenUtils.getScreenWidth() / 3;
   }

   @Override
   public int getItemViewType(int position) {
      // Holders built at the default width and holders built at a changed width get different view
      // types, so RecyclerView does not reuse a cell of one size for the other.
      return BooleanUtilsKt.booleanToInt(this.cellSize == ScreenUtils.getScreenWidth() / 3);
   }

   public static final class PlayerHolder extends RecyclerView.ViewHolder {
      private final CardSmall card;
      private final ImageView bubble;

      public final void bind(Player player) {
         Intrinsics.checkParameterIsNotNull(player, "player");
         // The bubble is only shown for cards that can't be packed and aren't owned yet
         ViewExtensionsKt.setInvisible((View)this.bubble, player.getPackable() || Intrinsics.areEqual((Object)player.getColor(), (Object)"fut_champs_gold") || PlayerCache.Companion.getIdCounts().get(player.getId()) != null);
         // Players with an id count entry get the normal card; every other player gets the locked
         // rendering.
         if(PlayerCache.Companion.getIdCounts().get(player.getId()) != null) {
            this.card.set(player);
         } else {
            this.card.setLocked(player);
         }
      }

      public PlayerHolder(View view) {
         super(view);
         View cardView = view.findViewById(R.id.card);
         Intrinsics.checkExpressionValueIsNotNull(cardView, "view.findViewById(R.id.card)");
         this.card = (CardSmall)cardView;
         View bubbleView = view.findViewById(R.id.bubble);
         Intrinsics.checkExpressionValueIsNotNull(bubbleView, "view.findViewById(R.id.bubble)");
         this.bubble = (ImageView)bubbleView;
         view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // The player is read back from the card at click time, so the check follows
               // whatever the holder last bound. A card with no id count entry does nothing on
               // click.
               if(PlayerCache.Companion.getIdCounts().get(PlayerHolder.this.getCard().getPlayer().getId()) != null) {
                  MainActivity.accessor.getCardZoomed().showCard(PlayerHolder.this.getCard().getPlayer());
               }
            }
         });
      }

      public final CardSmall getCard() {
         return this.card;
      }
   }
}
