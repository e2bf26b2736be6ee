/*
 * Shows one section of the store as a RecyclerView list of equal-width cells, each backed by
 * either a pack or a player-pick order read from shared app helpers. The adapter maps a list
 * position to the right helper list. In the lightning section eligible picks come before lightning
 * packs, and in the buyPacks section one extra cell can be put first, controlled by the store
 * fragment's free-tokens flag. Each StoreViewHolder finds its child views lazily, decides in bind
 * whether it holds a pack or a pick, and restyles every shared view so a recycled cell never keeps
 * an earlier row's look. Its touch listener draws the pressed state with a randomly placed
 * splatter; on a release inside the cell it opens the buy dialog for the bound item or handles the
 * extra cell and removes it.
 */
package com.synotor.pacybitsfut20.adapters;

import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.chemistry.PlayerUpdater;
import com.synotor.pacybitsfut20.chemistry.SocialLinks;
import com.synotor.pacybitsfut20.order.Order;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.customViews.CustomPackCover;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StoreAdapter extends RecyclerView.Adapter {
   /**
    * Width of every cell in pixels: the screen width minus 24dp converted to pixels. createHolder
    * derives each cell's height from it, so all cells in one adapter share this width.
    */
   private final float cellSize;
   /**
    * Set once from the constructor string and never reassigned, so counts, position mapping, tab
    * images and colors all branch on the same value for the adapter's whole life.
    */
   private StoreAdapter.StoreSection section;

   /**
    * typeString must match a StoreSection constant name exactly, for example "lightning", since
    * Enum.valueOf throws IllegalArgumentException for any other string, including one that differs
    * only in letter case.
    */
   public StoreAdapter(String typeString) {
      super();
      this.cellSize = FutData.ScreenUtils.getScreenWidth() - IntUtilsKt.dpToPxFloat(24);
      this.section = StoreAdapter.StoreSection.valueOf(typeString);
   }

   @Override
   public int getItemCount() {
      int packCount;
      int extraCount;
      switch(this.section) {
      case buyPacks:
         packCount = MyApplication.Companion.getPacksHelper().getBuyPacks().size();
         // The free-tokens flag is added as a count of extra cells, while getItemViewType shows
         // the extra layout only when the flag equals 1.
         extraCount = MainActivity.accessor.getMainActivity().getStoreFragment().getFreeTokensFlag();
         break;
      case lightning:
         packCount = MyApplication.Companion.getPacksHelper().getLightningPacks().size();
         extraCount = AppComponents.getPpHelper().getEligiblePicks().size();
         break;
      case myPacks:
         return MyApplication.Companion.getPacksHelper().getMyPacks().size();
      default:
         return AppComponents.getPpHelper().getSortedPicks().size();
      }

      return packCount + extraCount;
   }

   // view type 0 is the instagram cell at the top of the buyPacks list
   @Override
   public int getItemViewType(int position) {
      // Any other combination returns 1. With the flag at 0, position 0 of buyPacks is an ordinary
      // pack cell, and createHolder inflates the layout from this value.
      return this.section == StoreAdapter.StoreSection.buyPacks && position == 0 && MainActivity.accessor.getMainActivity().getStoreFragment().getFreeTokensFlag() == 1 ? 0 : 1;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // createHolder builds a StoreViewHolder for both view types, which is what keeps the cast in
      // onBindViewHolder valid.
      return (RecyclerView.ViewHolder)this.createHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindHolder((StoreAdapter.StoreViewHolder)holder, position);
   }

   /**
    * position is ignored; the holder reads its own adapter position inside bind to find its pack
    * or pick.
    */
   public void bindHolder(StoreAdapter.StoreViewHolder holder, int position) {
      holder.bind();
   }

   /**
    * Both layouts take cellSize as width and differ only in the height ratio. Example: with a
    * cellSize of 1000 px the extra cell is 338.75 px tall, and a pack or pick cell is 448.3 px
    * tall.
    */
   public StoreAdapter.StoreViewHolder createHolder(final ViewGroup parent, int viewType) {
      View view;
      if (viewType == 0) {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_store_instagram, parent, false);
         view = ViewExtensionsKt.setSize(view, Float.valueOf(this.cellSize), Double.valueOf(this.cellSize * 0.33875));
         return new StoreAdapter.StoreViewHolder(view);
      } else {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_store, parent, false);
         view = ViewExtensionsKt.setSize(view, Float.valueOf(this.cellSize), Double.valueOf(this.cellSize * 0.4483));
         return new StoreAdapter.StoreViewHolder(view);
      }
   }

   public final StoreAdapter.StoreSection getSection() {
      return this.section;
   }

   /**
    * Holds the child views of one cell plus the item bound to it. After bind at most one of
    * currentPack and currentPlayerPick is non-null, and the touch listener hands both to the buy
    * dialog.
    */
   public final class StoreViewHolder extends RecyclerView.ViewHolder {
      /**
       * Property references built once in the static block, in the same order as the fixed indexes
       * the view getters read.
       */
      static final KProperty[] delegates;
      /**
       * Set by bind to the pack at this position, or to null when the cell shows a pick; stays
       * null for the extra cell.
       */
      private Pack currentPack;
      private Order currentPlayerPick;
      private final View root;
      private final Lazy background$delegate;
      private final Lazy splatter$delegate;
      private final Lazy cover$delegate;
      private final Lazy name$delegate;
      private final Lazy description$delegate;
      private final Lazy bottomTab$delegate;
      private final Lazy timeRemaining$delegate;
      private final Lazy timeRemainingWord$delegate;
      private final Lazy timeRemainingIcon$delegate;
      private final Lazy numAvailableArea$delegate;
      private final Lazy numAvailable$delegate;
      private final Lazy numAvailableLine$delegate;
      private final Lazy saleSign$delegate;
      private final Lazy lightningSign$delegate;
      private final Lazy price$delegate;
      private final Lazy priceIcon$delegate;
      private final Lazy priceFree$delegate;
      private final Lazy playerPickPlatform$delegate;
      private final Lazy border$delegate;
      private final Lazy instagramId$delegate;

      /**
       * Common pack styling for every section. It resets each shared view to the plain look: plain
       * name, grey background, hidden counter and sale sign, visible price and no pick platform.
       * Then showLightningPack or showMyPack overrides parts of it. The full reset matters because
       * RecyclerView may hand this holder a pack right after it showed a pick or a lightning pack.
       */
      private final void showPack() {
         Pack pack = this.currentPack;
         if (pack != null) {
            ViewExtensionsKt.setInvisible(this.getPlayerPickPlatform(), true);
            this.getCover().setPack(pack, false);
            // The pack with id "totw" gets a numbered title from PlayerUpdater instead of its
            // stored name, e.g. "TOTW 12 PACK" when the latest number is 12.
            String text = Intrinsics.areEqual((Object)pack.getId(), (Object)"totw") ? "TOTW " + PlayerUpdater.Companion.getLatestTotwNumber() + " PACK" : pack.getName();
            this.getName().setText(text);
            this.getDescription().setText(pack.getDescription());
            // Outside the lightning section the sign follows hasOffer; showLightningPack later
            // overrides it for lightning packs.
            ViewExtensionsKt.setGoneOrVisible((View)this.getLightningSign(), !pack.hasOffer());
            ViewExtensionsKt.setInvisible(this.getNumAvailableArea(), true);
            ViewExtensionsKt.setInvisible(this.getNumAvailableLine(), true);
            ViewExtensionsKt.setInvisible((View)this.getSaleSign(), true);
            TextAnimations.applyTextColor(this.getName(), -1);
            this.getName().setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            TextAnimations.applyTextColor(this.getDescription(), StringUtilsKt.parseColor("#A5A7AA"));
            this.getBackground().setColor(StringUtilsKt.parseColor("#33737373"));
            ImageViewExtensionsKt.tintImage(this.getPriceIcon(), StringUtilsKt.parseColor("#FB5460"));
            ViewExtensionsKt.setInvisible((View)this.getPriceFree(), true);
            ViewExtensionsKt.setInvisible((View)this.getPrice(), false);
            ViewExtensionsKt.setInvisible((View)this.getPriceIcon(), false);
            // A token price of -1 means the pack is priced in coins. Its sale price is shown when
            // that is not -1, otherwise its normal price. Example: price 25000 with sale price
            // 20000 shows 20000 formatted with commas beside the coins icon, while a token price
            // of 50 shows 50 beside the token icon.
            if (pack.getTokenPrice() == -1) {
               this.getPrice().setText(IntUtilsKt.formatWithCommas(pack.getSalePrice() == -1 ? pack.getPrice() : pack.getSalePrice()));
               ImageViewExtensionsKt.loadImage(this.getPriceIcon(), R.drawable.ic_gold_coins);
            } else {
               this.getPrice().setText(IntUtilsKt.formatWithCommas(pack.getTokenPrice()));
               ImageViewExtensionsKt.loadImage(this.getPriceIcon(), R.drawable.ic_pb_token);
            }

            // Runs after the common styling so the section-specific values replace the defaults
            // set above; buyPacks keeps the defaults unchanged.
            if (StoreAdapter.this.getSection() == StoreAdapter.StoreSection.lightning) {
               this.showLightningPack();
            } else if (StoreAdapter.this.getSection() == StoreAdapter.StoreSection.myPacks) {
               this.showMyPack();
            }
         }

      }

      /**
       * Static entry point the touch listener uses to pick a new random splatter placement for the
       * given holder.
       */
      public static final void updateSplatter(StoreAdapter.StoreViewHolder holder) {
         holder.placeSplatter();
      }

      /**
       * Lightning variant applied on top of showPack. It sets lightning colors and shows the
       * counter with its line. The sale sign appears only when a sale price exists, and the expiry
       * is written through setTimeText.
       */
      private final void showLightningPack() {
         Pack pack = this.currentPack;
         if (pack != null) {
            TextAnimations.applyTextColor(this.getName(), StringUtilsKt.parseColor("#52FFF9"));
            this.getName().setShadowLayer(6.0F, 0.0F, 0.0F, StringUtilsKt.parseColor("#52FFF9"));
            TextAnimations.applyTextColor(this.getDescription(), -1);
            this.getBackground().setColor(StringUtilsKt.parseColor("#1A52FFF9"));
            ImageViewExtensionsKt.tintImage(this.getPriceIcon(), StringUtilsKt.parseColor("#55FFF9"));
            ViewExtensionsKt.setGoneOrVisible((View)this.getLightningSign(), false);
            ImageViewExtensionsKt.loadImage(this.getPriceIcon(), pack.getTokenPrice() == -1 ? R.drawable.ic_gold_coins : R.drawable.ic_pb_token);
            ViewExtensionsKt.setInvisible(this.getNumAvailableArea(), false);
            ViewExtensionsKt.setInvisible(this.getNumAvailableLine(), false);
            String available;
            // A numAvailable of -1 is shown as the infinity sign. Otherwise the count left is
            // numAvailable minus numOpened; for example 10 available and 3 opened shows "7".
            if (pack.getNumAvailable() == -1) {
               available = "∞";
            } else {
               available = String.valueOf(pack.getNumAvailable() - pack.getNumOpened());
            }

            this.getNumAvailable().setText(available);
            ViewExtensionsKt.setInvisible((View)this.getSaleSign(), pack.getSalePrice() == -1);
            // The lightning cell's time views stay visible because the constructor keeps them only
            // for this section, so the expiry set here is what the user sees.
            this.setTimeText(pack.getExpireAt());
         }

      }

      /**
       * Reached only from showPack after its null check, so currentPack is non-null here. Owned
       * packs show their original price in the counter area, and the price and its icon give way
       * to the free label.
       */
      private final void showMyPack() {
         ViewExtensionsKt.setInvisible(this.getNumAvailableArea(), false);
         Pack pack = this.currentPack;
         this.getNumAvailable().setText(IntUtilsKt.formatWithCommas(pack.getOriginalPrice()));
         ViewExtensionsKt.setInvisible((View)this.getPriceFree(), false);
         ViewExtensionsKt.setInvisible((View)this.getPrice(), true);
         ViewExtensionsKt.setInvisible((View)this.getPriceIcon(), true);
      }

      /**
       * Pick counterpart of showPack. It shows the platform view, hands the order to the cover,
       * colors the name and icon for picks and puts the order amount in the counter. Like showPack
       * it sets every shared view before branching: lightning picks go on to showLightningPick,
       * and picks in any other section go to showPlayerPickDefault.
       */
      private final void showPlayerPick() {
         Order order = this.currentPlayerPick;
         if (order != null) {
            ViewExtensionsKt.setInvisible(this.getPlayerPickPlatform(), false);
            // The cover is given the order itself rather than a pack, so CustomPackCover draws the
            // pick in place of a pack image.
            this.getCover().set(order);
            this.getName().setText(order.getName());
            this.getDescription().setText(order.getDescription());
            // Passes true only in the playerPicks section; in the lightning section
            // showLightningPick then passes false, the same value showLightningPack uses.
            ViewExtensionsKt.setGoneOrVisible((View)this.getLightningSign(), StoreAdapter.this.getSection() == StoreAdapter.StoreSection.playerPicks);
            ViewExtensionsKt.setInvisible(this.getNumAvailableArea(), false);
            ViewExtensionsKt.setInvisible(this.getNumAvailableLine(), false);
            ViewExtensionsKt.setInvisible((View)this.getSaleSign(), true);
            TextAnimations.applyTextColor(this.getName(), StringUtilsKt.parseColor("#FBFB1D"));
            this.getName().setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            TextAnimations.applyTextColor(this.getDescription(), StringUtilsKt.parseColor("#A5A7AA"));
            this.getBackground().setColor(StringUtilsKt.parseColor("#33737373"));
            ImageViewExtensionsKt.tintImage(this.getPriceIcon(), StringUtilsKt.parseColor("#FBFB1D"));
            // The counter area shows the order amount with commas, unlike lightning packs, whose
            // counter shows packs left.
            this.getNumAvailable().setText(IntUtilsKt.formatWithCommas(order.getAmount()));
            ViewExtensionsKt.setInvisible((View)this.getPriceFree(), true);
            ViewExtensionsKt.setInvisible((View)this.getPrice(), false);
            ViewExtensionsKt.setInvisible((View)this.getPriceIcon(), false);
            if (StoreAdapter.this.getSection() == StoreAdapter.StoreSection.lightning) {
               this.showLightningPick();
            } else {
               this.showPlayerPickDefault();
            }
         }

      }

      /**
       * Lightning styling for a pick. It uses the lightning background and icon tint but keeps the
       * pick name color with a glow, always loads the token icon, shows the expiry, and gives the
       * counter line the lightning color.
       */
      private final void showLightningPick() {
         Order order = this.currentPlayerPick;
         if (order != null) {
            TextAnimations.applyTextColor(this.getName(), StringUtilsKt.parseColor("#FBFB1D"));
            this.getName().setShadowLayer(6.0F, 0.0F, 0.0F, StringUtilsKt.parseColor("#FBFB1D"));
            TextAnimations.applyTextColor(this.getDescription(), -1);
            this.getBackground().setColor(StringUtilsKt.parseColor("#1A52FFF9"));
            ImageViewExtensionsKt.tintImage(this.getPriceIcon(), StringUtilsKt.parseColor("#55FFF9"));
            ViewExtensionsKt.setGoneOrVisible((View)this.getLightningSign(), false);
            ImageViewExtensionsKt.loadImage(this.getPriceIcon(), R.drawable.ic_pb_token);
            // The order price is written as a plain number, without the comma formatting used for
            // pack prices.
            this.getPrice().setText(String.valueOf(order.getPrice()));
            this.setTimeText(order.getExpireAt());
            ViewExtensionsKt.setBgColor(this.getNumAvailableLine(), StringUtilsKt.parseColor("#52FFF9"));
         }

      }

      /**
       * In the playerPicks section the price and its icon are hidden in favour of the free label,
       * and the counter line takes the pick color.
       */
      private final void showPlayerPickDefault() {
         ViewExtensionsKt.setBgColor(this.getNumAvailableLine(), StringUtilsKt.parseColor("#FBFB1D"));
         ViewExtensionsKt.setInvisible((View)this.getPriceFree(), false);
         ViewExtensionsKt.setInvisible((View)this.getPrice(), true);
         ViewExtensionsKt.setInvisible((View)this.getPriceIcon(), true);
      }

      // puts the splatter image in a random corner, optionally mirrored or rotated
      private final void placeSplatter() {
         // Sizes scale with the measured cell height, so this has to run after layout; the touch
         // listener calls it on every press. Example: a height of 300 gives size 99, fullSize
         // about 257.4 and offset about 79.2.
         float size = 0.33F * (float)this.root.getHeight();
         float fullSize = size / 0.3846F;
         float offset = (fullSize - size) / (float)2;
         // flip picks one of two variants for the chosen corner. The variants rotated by -90
         // degrees shift their x and y positions by offset, while the unrotated ones sit flush
         // against the edges.
         boolean flip = IntUtilsKt.randomInt(0, 1) == 0;
         // Case 1 places the image at the top-left, case 2 at the top-right, and case 3 at the
         // bottom-left, with y equal to height minus size. Any value outside 1 to 3 leaves the
         // previous placement as it was.
         switch(IntUtilsKt.randomInt(1, 3)) {
         case 1:
            if (flip) {
               this.getSplatter().setScaleX(-1.0F);
               this.getSplatter().setScaleY(1.0F);
               this.getSplatter().setRotation(0.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF(0.0F, 0.0F));
            } else {
               this.getSplatter().setScaleX(1.0F);
               this.getSplatter().setScaleY(1.0F);
               this.getSplatter().setRotation(-90.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF(0.0F - offset, 0.0F + offset));
            }
            break;
         case 2:
            if (flip) {
               this.getSplatter().setScaleX(1.0F);
               this.getSplatter().setScaleY(1.0F);
               this.getSplatter().setRotation(0.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF((float)this.root.getWidth() - fullSize, 0.0F));
            } else {
               this.getSplatter().setScaleX(1.0F);
               this.getSplatter().setScaleY(-1.0F);
               this.getSplatter().setRotation(-90.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF((float)this.root.getWidth() - size - offset, 0.0F + offset));
            }
            break;
         case 3:
            if (flip) {
               this.getSplatter().setScaleX(-1.0F);
               this.getSplatter().setScaleY(-1.0F);
               this.getSplatter().setRotation(0.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF(0.0F, (float)this.root.getHeight() - size));
            } else {
               this.getSplatter().setScaleX(-1.0F);
               this.getSplatter().setScaleY(1.0F);
               this.getSplatter().setRotation(-90.0F);
               ViewExtensionsKt.setPosition((View)this.getSplatter(), new PointF(0.0F - offset, (float)this.root.getHeight() - size - offset));
            }
         }

      }

      /**
       * -1 means the item does not expire and shows "Never" under the word "Expires". Any other
       * value has AppState.getSelectedMode() subtracted, is converted by AppUtils.toDhms and
       * formatted with formatDuration, and is labelled "Remaining".
       */
      private final void setTimeText(int time) {
         if (time == -1) {
            this.getTimeRemaining().setText((CharSequence)"Never");
            this.getTimeRemainingWord().setText((CharSequence)"Expires");
         } else {
            this.getTimeRemaining().setText((CharSequence)AppUtils.instance.formatDuration(AppUtils.instance.toDhms(time - AppState.getSelectedMode()), true));
            this.getTimeRemainingWord().setText((CharSequence)"Remaining");
         }

      }

      /**
       * Each getter below reads its Kotlin lazy delegate: the first call runs findViewById on root
       * and later calls return the same view. The KProperty taken from delegates matches the
       * getter's index in the static block.
       */
      public final RoundedView getBackground() {
         Lazy lazy = this.background$delegate;
         KProperty property = delegates[0];
         return (RoundedView)lazy.getValue();
      }

      public final ImageView getSplatter() {
         Lazy lazy = this.splatter$delegate;
         KProperty property = delegates[1];
         return (ImageView)lazy.getValue();
      }

      public final CustomPackCover getCover() {
         Lazy lazy = this.cover$delegate;
         KProperty property = delegates[2];
         return (CustomPackCover)lazy.getValue();
      }

      public final TextView getName() {
         Lazy lazy = this.name$delegate;
         KProperty property = delegates[3];
         return (TextView)lazy.getValue();
      }

      public final TextView getDescription() {
         Lazy lazy = this.description$delegate;
         KProperty property = delegates[4];
         return (TextView)lazy.getValue();
      }

      public final ImageView getBottomTab() {
         Lazy lazy = this.bottomTab$delegate;
         KProperty property = delegates[5];
         return (ImageView)lazy.getValue();
      }

      public final TextView getTimeRemaining() {
         Lazy lazy = this.timeRemaining$delegate;
         KProperty property = delegates[6];
         return (TextView)lazy.getValue();
      }

      public final TextView getTimeRemainingWord() {
         Lazy lazy = this.timeRemainingWord$delegate;
         KProperty property = delegates[7];
         return (TextView)lazy.getValue();
      }

      public final ImageView getTimeRemainingIcon() {
         Lazy lazy = this.timeRemainingIcon$delegate;
         KProperty property = delegates[8];
         return (ImageView)lazy.getValue();
      }

      public final View getNumAvailableArea() {
         Lazy lazy = this.numAvailableArea$delegate;
         KProperty property = delegates[9];
         return (View)lazy.getValue();
      }

      public final TextView getNumAvailable() {
         Lazy lazy = this.numAvailable$delegate;
         KProperty property = delegates[10];
         return (TextView)lazy.getValue();
      }

      public final View getNumAvailableLine() {
         Lazy lazy = this.numAvailableLine$delegate;
         KProperty property = delegates[11];
         return (View)lazy.getValue();
      }

      public final ImageView getSaleSign() {
         Lazy lazy = this.saleSign$delegate;
         KProperty property = delegates[12];
         return (ImageView)lazy.getValue();
      }

      public final ImageView getLightningSign() {
         Lazy lazy = this.lightningSign$delegate;
         KProperty property = delegates[13];
         return (ImageView)lazy.getValue();
      }

      public final TextView getPrice() {
         Lazy lazy = this.price$delegate;
         KProperty property = delegates[14];
         return (TextView)lazy.getValue();
      }

      public final ImageView getPriceIcon() {
         Lazy lazy = this.priceIcon$delegate;
         KProperty property = delegates[15];
         return (ImageView)lazy.getValue();
      }

      public final TextView getPriceFree() {
         Lazy lazy = this.priceFree$delegate;
         KProperty property = delegates[16];
         return (TextView)lazy.getValue();
      }

      public final View getPlayerPickPlatform() {
         Lazy lazy = this.playerPickPlatform$delegate;
         KProperty property = delegates[17];
         return (View)lazy.getValue();
      }

      public final RoundedView getBorder() {
         Lazy lazy = this.border$delegate;
         KProperty property = delegates[18];
         return (RoundedView)lazy.getValue();
      }

      /**
       * findViewById returns null when the inflated layout has no view with this id. bind, the
       * constructor and the touch listener all take a non-null result to mean the extra cell and
       * skip pack and pick handling for it.
       */
      public final View getInstagramId() {
         Lazy lazy = this.instagramId$delegate;
         KProperty property = delegates[19];
         return (View)lazy.getValue();
      }

      public final Pack getCurrentPack() {
         return this.currentPack;
      }

      public final Order getCurrentPlayerPick() {
         return this.currentPlayerPick;
      }

      /**
       * The extra cell binds nothing. Any other cell shows a pick when the section is playerPicks,
       * or when its position falls within the leading eligible picks of the lightning section; all
       * other cells show a pack. The unused field is cleared each time, so the listener never
       * passes an item left over from an earlier bind.
       */
      public final void bind() {
         if (this.getInstagramId() == null) {
            // Example in lightning with 2 eligible picks: positions 0 and 1 go to the pick branch,
            // and position 2 falls through to lightning pack 0.
            if (StoreAdapter.this.getSection() != StoreAdapter.StoreSection.playerPicks && (StoreAdapter.this.getSection() != StoreAdapter.StoreSection.lightning || this.getAdapterPosition() >= AppComponents.getPpHelper().getEligiblePicks().size())) {
               this.currentPlayerPick = (Order)null;
               Pack pack;
               switch(StoreAdapter.this.getSection()) {
               case buyPacks:
                  // The free-tokens flag is subtracted so that, when the extra cell occupies
                  // position 0, position 1 maps to buy pack 0. With the flag at 0 position 0 maps
                  // to buy pack 0.
                  pack = (Pack)MyApplication.Companion.getPacksHelper().getBuyPacks().get(this.getAdapterPosition() - MainActivity.accessor.getMainActivity().getStoreFragment().getFreeTokensFlag());
                  break;
               case lightning:
                  // Subtracting the eligible-pick count skips the picks listed first, which
                  // matches the order getItemCount assumes.
                  pack = (Pack)MyApplication.Companion.getPacksHelper().getLightningPacks().get(this.getAdapterPosition() - AppComponents.getPpHelper().getEligiblePicks().size());
                  break;
               default:
                  pack = (Pack)MyApplication.Companion.getPacksHelper().getMyPacks().get(this.getAdapterPosition());
               }

               this.currentPack = pack;
               this.showPack();
            } else {
               this.currentPack = (Pack)null;
               // Picks are indexed directly by position: the sorted list in playerPicks, or the
               // eligible list in lightning, where only positions below its size reach this
               // branch.
               this.currentPlayerPick = (Order)(StoreAdapter.this.getSection() == StoreAdapter.StoreSection.playerPicks ? AppComponents.getPpHelper().getSortedPicks() : AppComponents.getPpHelper().getEligiblePicks()).get(this.getAdapterPosition());
               this.showPlayerPick();
            }
         }

      }

      public final View getRoot() {
         return this.root;
      }

      /**
       * Creates one lazy lookup per child view and installs the touch listener on the whole cell.
       * For cells other than the extra cell it then sets the bottom tab and the time views once,
       * which is enough because an adapter's section never changes.
       */
      public StoreViewHolder(View view) {
         super(view);
         this.root = view;
         final class BackgroundLookup extends Lambda<RoundedView> implements Function0<RoundedView> {
            BackgroundLookup() {
               super(0);
            }

            public final RoundedView invoke() {
               return (RoundedView)StoreViewHolder.this.getRoot().findViewById(R.id.background);
            }
         }

         this.background$delegate = LazyKt.lazy((Function0)(new BackgroundLookup()));
         final class SplatterLookup extends Lambda<ImageView> implements Function0<ImageView> {
            SplatterLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.splatter);
            }
         }

         this.splatter$delegate = LazyKt.lazy((Function0)(new SplatterLookup()));
         final class CoverLookup extends Lambda<CustomPackCover> implements Function0<CustomPackCover> {
            CoverLookup() {
               super(0);
            }

            public final CustomPackCover invoke() {
               return (CustomPackCover)StoreViewHolder.this.getRoot().findViewById(R.id.cover);
            }
         }

         this.cover$delegate = LazyKt.lazy((Function0)(new CoverLookup()));
         final class NameLookup extends Lambda<TextView> implements Function0<TextView> {
            NameLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.name);
            }
         }

         this.name$delegate = LazyKt.lazy((Function0)(new NameLookup()));
         final class DescriptionLookup extends Lambda<TextView> implements Function0<TextView> {
            DescriptionLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.description);
            }
         }

         this.description$delegate = LazyKt.lazy((Function0)(new DescriptionLookup()));
         final class BottomTabLookup extends Lambda<ImageView> implements Function0<ImageView> {
            BottomTabLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.bottomTab);
            }
         }

         this.bottomTab$delegate = LazyKt.lazy((Function0)(new BottomTabLookup()));
         final class TimeRemainingLookup extends Lambda<TextView> implements Function0<TextView> {
            TimeRemainingLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.timeRemaining);
            }
         }

         this.timeRemaining$delegate = LazyKt.lazy((Function0)(new TimeRemainingLookup()));
         final class TimeRemainingWordLookup extends Lambda<TextView> implements Function0<TextView> {
            TimeRemainingWordLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.timeRemainingWord);
            }
         }

         this.timeRemainingWord$delegate = LazyKt.lazy((Function0)(new TimeRemainingWordLookup()));
         final class TimeRemainingIconLookup extends Lambda<ImageView> implements Function0<ImageView> {
            TimeRemainingIconLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.timeRemainingIcon);
            }
         }

         this.timeRemainingIcon$delegate = LazyKt.lazy((Function0)(new TimeRemainingIconLookup()));
         final class NumAvailableAreaLookup extends Lambda<View> implements Function0<View> {
            NumAvailableAreaLookup() {
               super(0);
            }

            public final View invoke() {
               return StoreViewHolder.this.getRoot().findViewById(R.id.numAvailableArea);
            }
         }

         this.numAvailableArea$delegate = LazyKt.lazy((Function0)(new NumAvailableAreaLookup()));
         final class NumAvailableLookup extends Lambda<TextView> implements Function0<TextView> {
            NumAvailableLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.numAvailable);
            }
         }

         this.numAvailable$delegate = LazyKt.lazy((Function0)(new NumAvailableLookup()));
         final class NumAvailableLineLookup extends Lambda<View> implements Function0<View> {
            NumAvailableLineLookup() {
               super(0);
            }

            public final View invoke() {
               return StoreViewHolder.this.getRoot().findViewById(R.id.numAvailableLine);
            }
         }

         this.numAvailableLine$delegate = LazyKt.lazy((Function0)(new NumAvailableLineLookup()));
         final class SaleSignLookup extends Lambda<ImageView> implements Function0<ImageView> {
            SaleSignLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.saleSign);
            }
         }

         this.saleSign$delegate = LazyKt.lazy((Function0)(new SaleSignLookup()));
         final class LightningSignLookup extends Lambda<ImageView> implements Function0<ImageView> {
            LightningSignLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.lightningSign);
            }
         }

         this.lightningSign$delegate = LazyKt.lazy((Function0)(new LightningSignLookup()));
         final class PriceLookup extends Lambda<TextView> implements Function0<TextView> {
            PriceLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.price);
            }
         }

         this.price$delegate = LazyKt.lazy((Function0)(new PriceLookup()));
         final class PriceIconLookup extends Lambda<ImageView> implements Function0<ImageView> {
            PriceIconLookup() {
               super(0);
            }

            public final ImageView invoke() {
               return (ImageView)StoreViewHolder.this.getRoot().findViewById(R.id.priceIcon);
            }
         }

         this.priceIcon$delegate = LazyKt.lazy((Function0)(new PriceIconLookup()));
         final class PriceFreeLookup extends Lambda<TextView> implements Function0<TextView> {
            PriceFreeLookup() {
               super(0);
            }

            public final TextView invoke() {
               return (TextView)StoreViewHolder.this.getRoot().findViewById(R.id.priceFree);
            }
         }

         this.priceFree$delegate = LazyKt.lazy((Function0)(new PriceFreeLookup()));
         final class PlayerPickPlatformLookup extends Lambda<View> implements Function0<View> {
            PlayerPickPlatformLookup() {
               super(0);
            }

            public final View invoke() {
               return StoreViewHolder.this.getRoot().findViewById(R.id.playerPickPlatform);
            }
         }

         this.playerPickPlatform$delegate = LazyKt.lazy((Function0)(new PlayerPickPlatformLookup()));
         final class BorderLookup extends Lambda<RoundedView> implements Function0<RoundedView> {
            BorderLookup() {
               super(0);
            }

            public final RoundedView invoke() {
               return (RoundedView)StoreViewHolder.this.getRoot().findViewById(R.id.border);
            }
         }

         this.border$delegate = LazyKt.lazy((Function0)(new BorderLookup()));
         final class InstagramIdLookup extends Lambda<View> implements Function0<View> {
            InstagramIdLookup() {
               super(0);
            }

            public final View invoke() {
               return StoreViewHolder.this.getRoot().findViewById(R.id.instagramId);
            }
         }

         this.instagramId$delegate = LazyKt.lazy((Function0)(new InstagramIdLookup()));
         // The listener sits on root, so a touch anywhere in the cell drives the pressed colors,
         // the splatter and the tap action.
         ViewExtensionsKt.setTapHandler(this.root, (TouchFeedbackListener)(new StoreAdapter.StoreViewHolder.TouchListener()));
         // This call runs the instagramId lookup right away; the extra cell keeps its bottom tab
         // and time views as inflated.
         if (this.getInstagramId() == null) {
            // The lightning section gets the time-remaining tab and keeps its time views. Every
            // other section gets the coins tab and passes true for all three time views, matching
            // the section test used here.
            ImageViewExtensionsKt.setImageResourceSafe(this.getBottomTab(), StoreAdapter.this.getSection() == StoreAdapter.StoreSection.lightning ? R.drawable.store_tab_time_remaining : R.drawable.store_tab_coins);
            ViewExtensionsKt.setGoneOrVisible((View)this.getTimeRemaining(), StoreAdapter.this.getSection() != StoreAdapter.StoreSection.lightning);
            ViewExtensionsKt.setGoneOrVisible((View)this.getTimeRemainingWord(), StoreAdapter.this.getSection() != StoreAdapter.StoreSection.lightning);
            ViewExtensionsKt.setGoneOrVisible((View)this.getTimeRemainingIcon(), StoreAdapter.this.getSection() != StoreAdapter.StoreSection.lightning);
         }

      }

      static {
         // Order matters: each getter reads delegates at a fixed index, so a new view property
         // must be added here at the index its getter uses.
         KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "background", "getBackground()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "splatter", "getSplatter()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "cover", "getCover()Lcom/synotor/pacybitsfut20/customViews/CustomPackCover;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "name", "getName()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "description", "getDescription()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "bottomTab", "getBottomTab()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "timeRemaining", "getTimeRemaining()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "timeRemainingWord", "getTimeRemainingWord()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "timeRemainingIcon", "getTimeRemainingIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "numAvailableArea", "getNumAvailableArea()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "numAvailable", "getNumAvailable()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "numAvailableLine", "getNumAvailableLine()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "saleSign", "getSaleSign()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "lightningSign", "getLightningSign()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "price", "getPrice()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "priceIcon", "getPriceIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "priceFree", "getPriceFree()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "playerPickPlatform", "getPlayerPickPlatform()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "border", "getBorder()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreAdapter.StoreViewHolder.class), "instagramId", "getInstagramId()Landroid/view/View;"))};
         delegates = properties;
      }

      /**
       * Handles press, drag and release on one cell. A press or an in-bounds move shows the
       * pressed colors and the splatter. An up, a cancel or a move outside the cell restores the
       * idle look. Only an up that lands inside the view triggers the cell's action.
       */
      public final class TouchListener implements TouchFeedbackListener {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            if (v == null) {
               return false;
            } else if (event == null) {
               return false;
            } else {
               // hit tells whether the event point lies inside the view. A move outside the cell
               // resets the look like a release, but because hit is false it never triggers the
               // action.
               final boolean hit = ViewExtensionsKt.hitTest(v, event);
               // Each new press gets a fresh random splatter before the code below shows it; only
               // cells without the instagramId view are repositioned.
               if (MotionEventUtilsKt.isActionDown(event) && StoreViewHolder.this.getInstagramId() == null) {
                  StoreAdapter.StoreViewHolder.updateSplatter(StoreViewHolder.this);
               }

               // Pressed colors depend on the section: buyPacks and myPacks share one pair, while
               // lightning and playerPicks each have their own. The splatter is made visible and
               // the event is reported as handled.
               if (MotionEventUtilsKt.isActionDown(event) || (MotionEventUtilsKt.isActionMove(event) && hit)) {
                  // pressed state
                  switch(StoreAdapter.this.getSection()) {
                  case buyPacks:
                  case myPacks:
                     StoreViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#33FB5460"));
                     StoreViewHolder.this.getBorder().setBorderColor(StringUtilsKt.parseColor("#FB5460"));
                     break;
                  case lightning:
                     StoreViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#4D55FFF9"));
                     StoreViewHolder.this.getBorder().setBorderColor(StringUtilsKt.parseColor("#55FFF9"));
                     break;
                  case playerPicks:
                     StoreViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#26FBFB1D"));
                     StoreViewHolder.this.getBorder().setBorderColor(StringUtilsKt.parseColor("#FBFB1D"));
                     break;
                  default:
                     break;
                  }

                  ViewExtensionsKt.setInvisible((View)StoreViewHolder.this.getSplatter(), false);
                  return true;
               } else if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event) && (!MotionEventUtilsKt.isActionMove(event) || hit)) {
                  // Reached only by events that are none of down, move, up or cancel; they leave
                  // the look unchanged and report false.
                  return false;
               } else {
                  // released, cancelled or moved out of the cell
                  StoreViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor(StoreAdapter.this.getSection() == StoreAdapter.StoreSection.lightning ? "#1A52FFF9" : "#33737373"));
                  StoreViewHolder.this.getBorder().setBorderColor(0);
                  ViewExtensionsKt.setInvisible((View)StoreViewHolder.this.getSplatter(), true);
                  // A cancel or a drag out of the cell only resets the look. A release inside
                  // plays haptic and sound feedback before either action.
                  if (hit && !MotionEventUtilsKt.isActionCancel(event)) {
                     HapticHelper.INSTANCE.vibrate();
                     ClickSoundPlayer.INSTANCE.playClickSound();
                     if (StoreViewHolder.this.getInstagramId() != null) {
                        Analytics.Companion.logEventDetailed$default(Analytics.companion, "TWITTER", "Clicked in Store", null, false, 12, null);
                        // The flag is cleared before notifyItemRemoved so that getItemCount and
                        // getItemViewType already describe the list without the extra cell when
                        // RecyclerView asks for them. Then the preference is stored, tab animation
                        // is requested, and the social link opens.
                        MainActivity.accessor.getMainActivity().getStoreFragment().setFreeTokensFlag(0);
                        StoreAdapter.this.notifyItemRemoved(0);
                        PrefsStore.instance.putValue(Boolean.valueOf(true), PrefKey.receivedTwitter2);
                        MainActivity.accessor.getMainActivity().getStoreFragment().setAnimateTabs(true);
                        MyApplication.Companion.getTradeHelper().openLink(SocialLinks.SocialLink.twitter);
                     } else {
                        // bind leaves at most one of the two arguments non-null, so the dialog
                        // receives either the bound pack or the bound pick.
                        AppComponents.getDialogBuyPack().showItem(StoreViewHolder.this.getCurrentPack(), StoreViewHolder.this.getCurrentPlayerPick());
                     }
                  }

                  return true;
               }
            }
         }
      }
   }

   /**
    * The constant names double as the strings the constructor accepts, so renaming a constant
    * breaks any caller still passing the old name.
    */
   public static enum StoreSection {
      buyPacks,
      lightning,
      myPacks,
      playerPicks;
   }
}
