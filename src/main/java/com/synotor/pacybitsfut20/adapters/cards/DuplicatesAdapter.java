/*
 * Grid adapter for duplicate cards. Each cell shows the card and, when its player id is counted
 * more than once, a count badge. Rows come from PlayerCache's duplicates when the filter state is
 * empty, and otherwise from DuplicatesFragment's selected players; the count and bind use the same
 * test. During a trade in trading mode, a card whose id is already among the squad fragment's
 * trade card ids is dimmed in bind and answered with a toast when tapped. Any other tap opens the
 * quick-sell dialog for that card.
 */
package com.synotor.pacybitsfut20.adapters.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.OnlineMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ViewIds;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class DuplicatesAdapter extends RecyclerView.Adapter {
   /**
    * A quarter of the screen width, fixed for the adapter's life. Cell height is 1.186 times this,
    * so 1080 / 4 = 270 gives 320 pixels (320.22 truncated).
    */
   private final int cellWidth;

   @Override
   public int getItemCount() {
      return DuplicatesFragment.Companion.getFilterState().isEmpty() ? PlayerCache.Companion.getDuplicatePlayers().size() : MainActivity.instance.getDuplicatesFragment().getSelectedPlayers().size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createDuplicateViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindDuplicateViewHolder((DuplicateViewHolder) holder, position);
   }

   public void bindDuplicateViewHolder(DuplicateViewHolder holder, int position) {
      Player player = (Player) (DuplicatesFragment.Companion.getFilterState().isEmpty() ? PlayerCache.Companion.getDuplicatePlayers().get(position) : MainActivity.instance.getDuplicatesFragment().getSelectedPlayers().get(position));
      holder.bindPlayer(player);
   }

   public DuplicateViewHolder createDuplicateViewHolder(ViewGroup parent, int viewType) {
      DuplicateViewHolder holder = new DuplicateViewHolder(
         ViewExtensionsKt.setSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_duplicate, parent, false), (Number) this.cellWidth, (Number) (int) ((double) this.cellWidth * 1.186))
      );
      return holder;
   }

   public DuplicatesAdapter() {
      this.cellWidth = FutData.ScreenUtils.getScreenWidth() / 4;
   }

   // Rebinds every cell after the duplicates list has changed, for example after a quick sell.
   public final void update() {
      this.notifyDataSetChanged();
   }

   public static final class DuplicateViewHolder extends RecyclerView.ViewHolder {
      private View cellView;
      private CardSmall card;
      private TextView countText;
      private View countBox;

      public static final void handleClick(DuplicateViewHolder holder, Player player) {
         holder.selectPlayer(player);
      }

      private final void selectPlayer(Player player) {
         // This is the same three-part test as in bindPlayer: trading mode, a trade running in the
         // games helper or the multiplayer helper, and the card's id already in the trade. As a
         // result, the cells bind dims are exactly the ones that give the toast.
         if (AppState.getGameMode() == OnlineMode.trading && (MyApplication.Companion.getGamesHelper().isTrading() || AppComponents.getMultiplayerHelper().isTrading()) && AppComponents.getSquadFragment().getTradeCardIds().contains(player.getId())) {
            MainActivity.instance.showToast("You have already added this card.", Toast.LENGTH_SHORT);
         } else {
            // Opens the dialog with the card's current player. The click handler passes that same
            // player, so the argument and the card agree.
            MainActivity.accessor.getDialogQuickSell().show(this.card.getPlayer());
         }

      }

      public final CardSmall getCard() {
         return this.card;
      }

      public final void bindPlayer(Player player) {
         // The count is looked up by player id. A count of 1 or less hides the count box; 2 or
         // more shows it with the number.
         Object countValue = PlayerCache.Companion.getIdCounts().get(player.getId());
         int count = ((Number) countValue).intValue();
         this.card.set(player);
         ViewExtensionsKt.setInvisible(this.countBox, count <= 1);
         this.countText.setText(String.valueOf(count));
         // Cards already added to the current trade are dimmed
         if (AppState.getGameMode() == OnlineMode.trading && (MyApplication.Companion.getGamesHelper().isTrading() || AppComponents.getMultiplayerHelper().isTrading()) && AppComponents.getSquadFragment().getTradeCardIds().contains(player.getId())) {
            this.cellView.setAlpha(0.3F);
            // Both branches set the alpha on the view and under the cell_alpha tag, so a recycled
            // cell never keeps values from the other branch.
            this.cellView.setTag(R.id.cell_alpha, 0.3F);
         } else {
            this.cellView.setAlpha(1.0F);
            this.cellView.setTag(R.id.cell_alpha, 1.0F);
         }

      }

      public DuplicateViewHolder(View view) {
         super(view);
         this.cellView = view;
         CardSmall cardView = (CardSmall) this.cellView.findViewById(ViewIds.id.card);
         this.card = cardView;
         TextView countView = (TextView) ((AppCompatTextView) this.cellView.findViewById(ViewIds.id.count));
         this.countText = countView;
         PercentRelativeLayout countLayout = (PercentRelativeLayout) this.cellView.findViewById(ViewIds.id.countBox);
         this.countBox = (View) countLayout;
         this.cellView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               DuplicatesAdapter.DuplicateViewHolder.handleClick(DuplicatesAdapter.DuplicateViewHolder.this, DuplicatesAdapter.DuplicateViewHolder.this.getCard().getPlayer());
            }
         }));
      }
   }
}
