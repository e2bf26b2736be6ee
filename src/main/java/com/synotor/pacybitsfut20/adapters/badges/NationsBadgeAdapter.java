/*
 * Shows one square badge for each nation in ScreenUtils' nation list. A badge is drawn at full
 * strength when the player owns every card of that nation, and faded otherwise. Each cell takes
 * its nation number from the second value of the list's pair, loads the matching nation_badge_
 * drawable, and compares the nation's cardsCount with its myCardsCount from the collections
 * helper. Tapping a cell opens the choose-badge dialog for that nation, so the fade set in bind
 * also decides the flag the dialog receives.
 */
package com.synotor.pacybitsfut20.adapters.badges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.ChooseBadgeDialog;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class NationsBadgeAdapter extends RecyclerView.Adapter {
   /**
    * Side length in pixels of every square cell, a quarter of the screen width; a 1080-pixel-wide
    * screen gives 270-pixel cells.
    */
   private int itemSize;

   @Override
   public int getItemCount() {
      return ScreenUtils.getNations().size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.onBindViewHolder((NationsBadgeAdapter.BadgeHolder)holder, position);
   }

   public NationsBadgeAdapter() {
      this.itemSize = ScreenUtils.getScreenWidth() / 4;
   }

   public void onBindViewHolder(NationsBadgeAdapter.BadgeHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // Passes the nation number held as the pair's second value, not the list position. bind uses
      // it both to build the drawable name and as the key into the nation counts.
      holder.bind(((Number)((Pair)ScreenUtils.getNations().get(position)).getSecond()).intValue());
   }

   @Override
   public NationsBadgeAdapter.BadgeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_choose_badge, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ose_badge, parent, false)");
      // Cells are sized once, when they are created, so a recycled cell keeps this square size.
      view = ViewExtensionsKt.setSize(view, (Number)this.itemSize, (Number)this.itemSize);
      return new NationsBadgeAdapter.BadgeHolder(view);
   }

   public static final class BadgeHolder extends RecyclerView.ViewHolder {
      private final View view;
      private ImageView logo;

      public final void bind(int position) {
         ImageViewExtensionsKt.loadImage(this.logo, StringUtilsKt.getDrawableResId("nation_badge_" + position));
         // Fully collected nations are shown opaque, the rest faded
         View cellView = this.view;
         // The counts map is looked up by nation number. A missing entry, or a missing count
         // inside it, ends in a NullPointerException rather than a default value.
         Object nationCounts = MyApplication.Companion.getCollectionsHelper().getNationCounts().get(position);
         if(nationCounts == null) {
            Intrinsics.throwNpe();
         }

         Object countValue = ((HashMap)nationCounts).get("cardsCount");
         if(countValue == null) {
            Intrinsics.throwNpe();
         }

         Integer cardsCount = (Integer)countValue;
         nationCounts = MyApplication.Companion.getCollectionsHelper().getNationCounts().get(position);
         if(nationCounts == null) {
            Intrinsics.throwNpe();
         }

         countValue = ((HashMap)nationCounts).get("myCardsCount");
         if(countValue == null) {
            Intrinsics.throwNpe();
         }

         Integer myCardsCount = (Integer)countValue;
         float alpha;
         // The two Integer values are compared with equals, so 12 of 12 cards gives alpha 1 and 11
         // of 12 gives 0.2.
         if(Intrinsics.areEqual((Object)cardsCount, (Object)myCardsCount)) {
            alpha = 1.0F;
         } else {
            alpha = 0.2F;
         }

         cellView.setAlpha(alpha);
         cellView = this.view;
         // Stores the alpha just set under the cell_alpha tag on the same view.
         cellView.setTag(R.id.cell_alpha, Float.valueOf(cellView.getAlpha()));
      }

      public BadgeHolder(View view) {
         super(view);
         this.view = view;
         ImageView logoView = (ImageView)this.view.findViewById(R.id.logo);
         Intrinsics.checkExpressionValueIsNotNull(logoView, "view.logo");
         this.logo = logoView;
         this.view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               ChooseBadgeDialog dialog = AppComponents.getDialogChooseBadge();
               ChooseBadgeDialog.BadgeType badgeType = ChooseBadgeDialog.BadgeType.nation;
               // Looks the nation up again by the holder's current adapter position, instead of
               // keeping the number bind received.
               Pair<String, Integer> nation = (Pair<String, Integer>)ScreenUtils.getNations().get(BadgeHolder.this.getAdapterPosition());
               View itemView = BadgeHolder.this.itemView;
               Intrinsics.checkExpressionValueIsNotNull(itemView, "this.itemView");
               // The last argument is true only for an opaque, fully collected nation. It reads
               // the live alpha of itemView, which is the same view bind faded.
               dialog.show(badgeType, nation, itemView.getAlpha() == 1.0F);
            }
         });
      }
   }
}
