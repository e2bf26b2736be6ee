/*
 * Fills a grid of square cells with the special badges held by the special-badges helper, one
 * badge per position. Each cell shows either the badge's earned image or its locked image, chosen
 * by hasSpecialBadge. Tapping a cell opens the shared choose-badge dialog in special mode, passing
 * the cell's position and whether that badge is earned.
 */
package com.synotor.pacybitsfut20.adapters.badges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.ChooseBadgeDialog;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.achievements.Challenge;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialBadgeAdapter extends RecyclerView.Adapter {
   /**
    * Fixed at a third of the screen width at construction. There is no setter and no view type
    * override, so every cell has the same square size.
    */
   private int cellSize;

   public void onBindViewHolder(SpecialBadgeAdapter.SpecialBadgeHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // Reads the helper's badge list afresh for each bind, so the adapter holds no copy and must
      // be notified when that list changes.
      Object badge = AppComponents.getSpecialBadgesHelper().getBadges().get(position);
      Intrinsics.checkExpressionValueIsNotNull(badge, "specialBadgesHelper.badges[position]");
      holder.bind((Challenge)badge);
   }

   @Override
   public int getItemCount() {
      return AppComponents.getSpecialBadgesHelper().getBadges().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates SpecialBadgeHolder instances.
      this.onBindViewHolder((SpecialBadgeAdapter.SpecialBadgeHolder)holder, position);
   }

   @Override
   public SpecialBadgeAdapter.SpecialBadgeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_choose_badge, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ose_badge, parent, false)");
      // Width and height both equal cellSize, for example 360 by 360 on a 1080-pixel-wide screen.
      view = ViewExtensionsKt.setSize(view, (Number)this.cellSize, (Number)this.cellSize);
      return new SpecialBadgeAdapter.SpecialBadgeHolder(view);
   }

   public SpecialBadgeAdapter() {
      this.cellSize = ScreenUtils.getScreenWidth() / 3;
   }

   public static final class SpecialBadgeHolder extends RecyclerView.ViewHolder {
      private ImageView logo;

      public final void bind(Challenge badge) {
         Intrinsics.checkParameterIsNotNull(badge, "badge");
         ImageView logoView = this.logo;
         int badgeResId;
         // An earned badge shows its own resource and any other badge shows the locked one, so a
         // recycled cell changes its image on rebind.
         if(badge.hasSpecialBadge()) {
            badgeResId = badge.getBadgeResId();
         } else {
            badgeResId = badge.getLockedBadgeResId();
         }

         ImageViewExtensionsKt.loadImage(logoView, badgeResId);
      }

      public SpecialBadgeHolder(View view) {
         super(view);
         ImageView logoView = (ImageView)view.findViewById(R.id.logo);
         Intrinsics.checkExpressionValueIsNotNull(logoView, "view.logo");
         this.logo = logoView;
         view.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // The adapter position is read at click time rather than captured at bind. The
               // index sent to the dialog and the badge whose earned flag is passed therefore both
               // come from the list as it is when the tap happens.
               AppComponents.getDialogChooseBadge().show(ChooseBadgeDialog.BadgeType.special, new Pair<String, Integer>("", Integer.valueOf(SpecialBadgeHolder.this.getAdapterPosition())), ((Challenge)AppComponents.getSpecialBadgesHelper().getBadges().get(SpecialBadgeHolder.this.getAdapterPosition())).hasSpecialBadge());
            }
         }));
      }
   }
}
