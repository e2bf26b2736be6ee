/*
 * Shows a grid of player cards, each with a duplicate-count badge, and adds a tapped player to the
 * trading wishlist dialog. The adapter inflates each cell at a size derived from cellSize and
 * binds each position to the player at that index in the fragment's list. DuplicateHolder looks up
 * how many of that player are owned in PlayerCache's id counts, draws the card locked when there
 * is no entry, and shows the badge only for real duplicates. The tap listener reads the player
 * back from the card when the tap happens, so a tap acts on whatever the latest bind set.
 */
package com.synotor.pacybitsfut20.adapters.recyclerAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of the wishlist filter screen's players. Count and bind both read the fragment's player
 * list live, so that list must not change between a count and the binds that follow it.
 */
public final class TradingWishlistFiltersRecyclerAdapter extends RecyclerView.Adapter {
   /**
    * Cell width in pixels, fixed at construction as a quarter of the screen width with integer
    * division, so a 1080 px wide screen gives 270.
    */
   private final int cellSize;

   @Override
   public int getItemCount() {
      return AppComponents.getTradingWishlistFiltersFragment().getPlayers().size();
   }

   @Override
   public TradingWishlistFiltersRecyclerAdapter.DuplicateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_duplicate, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026duplicate, parent, false)");
      // Height is cellSize times 1.186, truncated by the int cast: 270 gives 320.22, so the cell
      // is 270 by 320.
      view = ViewExtensionsKt.setSize(view, (Number)this.cellSize, (Number)((int)((double)this.cellSize * 1.186)));
      return new TradingWishlistFiltersRecyclerAdapter.DuplicateHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Forwards to the typed overload; the cast holds because onCreateViewHolder only ever
      // creates DuplicateHolder.
      this.onBindViewHolder((TradingWishlistFiltersRecyclerAdapter.DuplicateHolder)holder, position);
   }

   public TradingWishlistFiltersRecyclerAdapter() {
      this.cellSize = ScreenUtils.getScreenWidth() / 4;
   }

   public void onBindViewHolder(TradingWishlistFiltersRecyclerAdapter.DuplicateHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // The position indexes the player list as it is at bind time.
      holder.bind((Player)AppComponents.getTradingWishlistFiltersFragment().getPlayers().get(position));
   }

   public static final class DuplicateHolder extends RecyclerView.ViewHolder {
      private CardSmall card;
      private final TextView count;
      private final View countBox;

      public final CardSmall getCard() {
         return this.card;
      }

      public final void bind(Player player) {
         Intrinsics.checkParameterIsNotNull(player, "player");
         // -1 marks a player that isn't owned at all
         Integer duplicateCount = (Integer)PlayerCache.Companion.getIdCounts().get(player.getId());
         if(duplicateCount == null) {
            duplicateCount = -1;
         }

         Intrinsics.checkExpressionValueIsNotNull(duplicateCount, "myIds[player.id] ?: -1");
         duplicateCount = ((Number)duplicateCount).intValue();
         // Only the missing-entry marker -1 locks the card; any stored count, including 0, binds
         // the card normally.
         if(duplicateCount == -1) {
            this.card.setLocked(player);
         } else {
            this.card.set(player);
         }

         // The badge is hidden for -1, 0 and 1 and shows only from 2 up. The text is written on
         // every bind anyway, so a recycled cell never keeps an old number.
         ViewExtensionsKt.setInvisible(this.countBox, duplicateCount <= 1);
         this.count.setText(String.valueOf(duplicateCount));
      }

      public DuplicateHolder(View view) {
         super(view);
         CardSmall cardView = (CardSmall)view.findViewById(R.id.card);
         Intrinsics.checkExpressionValueIsNotNull(cardView, "view.card");
         this.card = cardView;
         AppCompatTextView countView = (AppCompatTextView)view.findViewById(R.id.count);
         Intrinsics.checkExpressionValueIsNotNull(countView, "view.count");
         this.count = (TextView)countView;
         PercentRelativeLayout countBoxLayout = (PercentRelativeLayout)view.findViewById(R.id.countBox);
         Intrinsics.checkExpressionValueIsNotNull(countBoxLayout, "view.countBox");
         this.countBox = (View)countBoxLayout;
         // One listener per holder, set once here; it does not capture a player, so it stays
         // correct when the holder is rebound to another position.
         view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               DialogTradingWishlist.companion.getInstance().addPlayer(DuplicateHolder.this.getCard().getPlayer());
            }
         });
      }
   }
}
