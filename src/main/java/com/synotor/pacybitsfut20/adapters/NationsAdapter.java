/*
 * Shows one square cell per nation in the collections screen, each a quarter of the screen width
 * on a side. The item list comes from the CollectionsNationsFragment companion, whose entries pair
 * a name with a nation id. Binding takes the id and looks up that nation's card and player counts
 * in the collections helper. Each holder remembers the id and name from its last bind, and its
 * click handler writes both to the fragment companion before opening the nation's players screen.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ViewIds;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsNationsFragment;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Pair;

public final class NationsAdapter extends RecyclerView.Adapter {
   /**
    * Cell edge length, set once in the constructor and used for both width and height, so a screen
    * width of 1080 gives 270 by 270 cells.
    */
   private final int cellWidth;

   @Override
   public int getItemCount() {
      return CollectionsNationsFragment.Companion.getNations().size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createNationViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindNationViewHolder((NationsAdapter.NationViewHolder) holder, position);
   }

   public void bindNationViewHolder(NationsAdapter.NationViewHolder holder, int position) {
      // Only the id, the second half of the pair, is passed on; the holder reads the name itself
      // from the same list.
      holder.bindNation(((Number) ((Pair) CollectionsNationsFragment.Companion.getNations().get(position)).getSecond()).intValue());
   }

   public NationsAdapter.NationViewHolder createNationViewHolder(ViewGroup parent, int viewType) {
      NationsAdapter.NationViewHolder holder = new NationsAdapter.NationViewHolder(
         ViewExtensionsKt.setSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_collections_nation, parent, false), (Number) this.cellWidth, (Number) this.cellWidth)
      );
      return holder;
   }

   public NationsAdapter() {
      this.cellWidth = FutData.ScreenUtils.getScreenWidth() / 4;
   }

   public static final class NationViewHolder extends RecyclerView.ViewHolder {
      /**
       * Kept from the last bind so the click listener, created once in the constructor, reports
       * whichever nation the recycled holder currently shows.
       */
      private int nationId;
      private String nationName;
      private ImageView logo;
      private ImageView backgroundImage;
      private ProgressBar progressRing;

      public final int getNationId() {
         return this.nationId;
      }

      public final String getNationName() {
         return this.nationName;
      }

      public final void bindNation(int nationId) {
         // Each nation entry is a map whose cardsCount, myCardsCount, playersCount and
         // myPlayersCount values are read as numbers.
         Object nation = MyApplication.Companion.getCollectionsHelper().getNations().get(nationId);
         Object cardsCountValue = ((HashMap) nation).get("cardsCount");
         int cardsCount = ((Number) cardsCountValue).intValue();
         int myCardsCount = ((Number) ((HashMap) MyApplication.Companion.getCollectionsHelper().getNations().get(nationId)).get("myCardsCount")).intValue();
         int playersCount = ((Number) ((HashMap) MyApplication.Companion.getCollectionsHelper().getNations().get(nationId)).get("playersCount")).intValue();
         int myPlayersCount = ((Number) ((HashMap) MyApplication.Companion.getCollectionsHelper().getNations().get(nationId)).get("myPlayersCount")).intValue();
         this.nationId = nationId;
         // The name is the first half of the pair at the holder's adapter position, the same entry
         // the adapter took the id from.
         this.nationName = (String) ((Pair) CollectionsNationsFragment.Companion.getNations().get(this.getAdapterPosition())).getFirst();
         // The logo drawable is found by a name built from the id, so id 18 looks up
         // nation_large_18.
         this.logo.setImageResource(StringUtilsKt.getDrawableResId("nation_large_" + nationId));
         // A fully owned nation gets the gold background and its ring turns INVISIBLE, which
         // keeps its space in the layout. Owning every player but not every card gives blue.
         // Anything else clears the background with 0 so a recycled cell drops its old one.
         if (myCardsCount == cardsCount) {
            this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_gold);
            this.progressRing.setVisibility(View.INVISIBLE);
         } else if (myPlayersCount == playersCount) {
            this.backgroundImage.setBackgroundResource(R.drawable.collections_cell_background_blue);
            this.progressRing.setVisibility(View.VISIBLE);
         } else {
            this.backgroundImage.setBackgroundResource(0);
            this.progressRing.setVisibility(View.VISIBLE);
         }

         // The owned fraction of cards is scaled by 1000 and truncated, so 3 of 12 cards sets
         // progress 250; this runs in every branch, including the gold one where the ring is
         // hidden.
         this.progressRing.setProgress((int) ((float) myCardsCount / cardsCount * 1000.0));
      }

      public NationViewHolder(View view) {
         super(view);
         ImageView imageView = (ImageView) view.findViewById(ViewIds.id.logo);
         this.logo = imageView;
         imageView = (ImageView) view.findViewById(ViewIds.id.backgroundImage);
         this.backgroundImage = imageView;
         ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.id.progressRing);
         this.progressRing = progressBar;
         // getNationName returns an empty string rather than null until the first bind sets it.
         this.nationName = "";
         view.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The getters are read when the click happens, so the values come from the latest
               // bind, and both are stored before the fragment opens.
               CollectionsNationsFragment.Companion.setNationId(NationsAdapter.NationViewHolder.this.getNationId());
               CollectionsNationsFragment.Companion.setNationName(NationsAdapter.NationViewHolder.this.getNationName());
               AppHelpers.openFragment$default("collectionsNationsPlayers", false, 2, (Object) null);
            }
         }));
      }
   }
}
