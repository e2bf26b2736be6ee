/*
 * Shows player cards sized to a fifth of the screen width. The cards come either from the icon
 * moments list in the collections helper or from the updates helper's latest players, depending on
 * how many players the user owns. Each holder shows its card and then a badge: a checkmark for an
 * owned player, an SBC mark for unpackable players other than fut_champs_gold, or none.
 */
package com.synotor.pacybitsfut20.adapters.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ViewIds;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;

public final class LatestPlayersAdapter extends RecyclerView.Adapter {
   /**
    * Cells are 1.186 times as tall as wide, so a width of 216 gives (int) 256.176 = 256 for the
    * height.
    */
   private final int cellWidth;

   // Below 3125 owned players, icon moments are shown instead of the latest update
   @Override
   public int getItemCount() {
      return PlayerCache.Companion.getOwnedPlayers().size() < 3125 ? 60 : MyApplication.Companion.getUpdatesHelper().getLatestPlayers().size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createLatestPlayerViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindLatestPlayer((LatestPlayersAdapter.LatestPlayerViewHolder) holder, position);
   }

   public void bindLatestPlayer(LatestPlayersAdapter.LatestPlayerViewHolder holder, int position) {
      // This repeats the 3125 check from getItemCount, so the count and the list read here switch
      // together when the owned count crosses it.
      Object players = PlayerCache.Companion.getOwnedPlayers().size() < 3125 ? MyApplication.Companion.getCollectionsHelper().getPlayersByColor().get("icon_moments") : MyApplication.Companion.getUpdatesHelper().getLatestPlayers();
      Player player = (Player) ((ArrayList) players).get(position);
      holder.bindPlayer(player);
   }

   public LatestPlayersAdapter.LatestPlayerViewHolder createLatestPlayerViewHolder(ViewGroup parent, int viewType) {
      LatestPlayersAdapter.LatestPlayerViewHolder holder = new LatestPlayersAdapter.LatestPlayerViewHolder(
         ViewExtensionsKt.setSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_latest_players_card, parent, false), (Number) this.cellWidth, (Number) (int) ((double) this.cellWidth * 1.186))
      );
      return holder;
   }

   public LatestPlayersAdapter() {
      this.cellWidth = FutData.ScreenUtils.getScreenWidth() / 5;
   }

   public static final class LatestPlayerViewHolder extends RecyclerView.ViewHolder {
      private CardSmall card;
      private ImageView alreadyHaveCheck;

      public final void bindPlayer(Player player) {
         this.card.set(player);
         // A player counts as owned when idCounts has any entry for its id, whatever the count;
         // the checks read the player back from the card after set.
         if (PlayerCache.Companion.getIdCounts().get(this.card.getPlayer().getId()) != null) {
            ImageViewExtensionsKt.loadImage(this.alreadyHaveCheck, R.drawable.latest_players_checkmark);
         } else if (!this.card.getPlayer().getPackable() && !"fut_champs_gold".equals(this.card.getPlayer().getColor())) {
            ImageViewExtensionsKt.loadImage(this.alreadyHaveCheck, R.drawable.latest_players_sbc);
         } else {
            // The badge view is given an image in all three branches, so each bind replaces
            // whatever a recycled view showed.
            ImageViewExtensionsKt.loadImage(this.alreadyHaveCheck, 0);
         }

      }

      public LatestPlayerViewHolder(View view) {
         super(view);
         CardSmall cardView = (CardSmall) view.findViewById(ViewIds.id.card);
         this.card = cardView;
         ImageView checkView = (ImageView) view.findViewById(ViewIds.id.alreadyHaveCheck);
         this.alreadyHaveCheck = checkView;
      }
   }
}
