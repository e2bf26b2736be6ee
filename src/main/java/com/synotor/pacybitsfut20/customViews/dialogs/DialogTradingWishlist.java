/*
 * Shows the trading wishlist as a slide-in dialog with a three-column card grid, an add button and
 * empty-state views, and keeps one shared instance that is built on first request. The constructor
 * inflates the layout, sizes the grid, and wires background clicks to hide, the button to
 * submitWishlist and grid drags to clearSelection. show raises a static showing flag, hides the
 * grid, slides the dialog in and then fades the cards back; hide lowers the flag and slides the
 * dialog out. The card ids live in the trading helper's wishlist, which addPlayer changes and
 * saves and updateEmptyState reads.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.TradingWishlistAdapter;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ExtensionHelpersKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DialogTradingWishlist extends ConstraintLayout {
   // Metadata of the lazily resolved properties, indexed by the getters below.
   static final KProperty[] propertyDelegates;
   public static final DialogTradingWishlist.Companion companion;
   private static final Lazy instanceLazy;
   /**
    * Each view is looked up with findViewById on the first getter call and then cached, including
    * a null result. The first access must therefore come after the constructor inflates the
    * layout.
    */
   private final Lazy backgroundView;
   private final Lazy dialogView;
   private final Lazy recyclerView;
   /**
    * The adapter comes from AdapterFactory, one new TradingWishlistAdapter per dialog. It is built
    * on first access, when the constructor attaches it to the grid.
    */
   private final Lazy adapter;
   private final Lazy buttonView;
   private final Lazy buttonTextView;
   private final Lazy emptyWishlistImageView;
   private final Lazy emptyWishlistTextView;
   /**
    * Adapter position of the selected card, or -1 when none is selected. clearSelection resets it
    * to -1, and the scroll listener acts only when it is not -1.
    */
   private int selectedIndex;
   /**
    * Static flag shared by every instance. It is set as soon as show or hide starts, not when the
    * animation ends.
    */
   private static boolean dialogShowing;

   /**
    * Each getter below reads the property metadata at its slot in propertyDelegates, but returns
    * only the cached lazy value.
    */
   public final View getBackgroundView() {
      Lazy lazy = this.backgroundView;
      KProperty property = propertyDelegates[0];
      return (View)lazy.getValue();
   }

   public final View getDialog() {
      Lazy lazy = this.dialogView;
      KProperty property = propertyDelegates[1];
      return (View)lazy.getValue();
   }

   public final RecyclerView getRecyclerView() {
      Lazy lazy = this.recyclerView;
      KProperty property = propertyDelegates[2];
      return (RecyclerView)lazy.getValue();
   }

   public final TradingWishlistAdapter getAdapter() {
      Lazy lazy = this.adapter;
      KProperty property = propertyDelegates[3];
      return (TradingWishlistAdapter)lazy.getValue();
   }

   public final View getButton() {
      Lazy lazy = this.buttonView;
      KProperty property = propertyDelegates[4];
      return (View)lazy.getValue();
   }

   public final TextView getButtonTextView() {
      Lazy lazy = this.buttonTextView;
      KProperty property = propertyDelegates[5];
      return (TextView)lazy.getValue();
   }

   public final View getEmptyWishlistImage() {
      Lazy lazy = this.emptyWishlistImageView;
      KProperty property = propertyDelegates[6];
      return (View)lazy.getValue();
   }

   public final View getEmptyWishlistTextView() {
      Lazy lazy = this.emptyWishlistTextView;
      KProperty property = propertyDelegates[7];
      return (View)lazy.getValue();
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   /**
    * Runs on a button tap. At 30 or more cards it only shows a toast. Otherwise it switches the
    * filter screen to wishlist mode, opens the wishlist filters fragment and, after a short delay,
    * runs EmptyStateShower on the shared dialog.
    */
   private final void submitWishlist() {
      if (AppComponents.getTradingHelper().getWishlist().size() >= 30) {
         MainActivity.accessor.showToast("Your wishlist is full. Delete some cards to add new ones.", Toast.LENGTH_LONG);
      } else {
         FutData.ScreenUtils.setFiltersMode(FutData.CardView.wishlist);
         AppHelpers.openFragment$default("tradingWishlistFilters", false, 2, null);
         AppHelpers.runDelayed(5L, EmptyStateShower.INSTANCE);
      }

   }

   /**
    * Returns to the trading menu and puts the player's id at the head of the shared wishlist. It
    * then saves both the list and the did-set-wishlist flag, reports the insert at position 0 to
    * the grid, scrolls there and refreshes the button and empty views.
    */
   public final void addPlayer(Player player) {
      Intrinsics.checkParameterIsNotNull(player, "player");
      AppHelpers.openFragment$default("tradingMenu", false, 2, null);
      AppComponents.getTradingHelper().getWishlist().add(0, player.getId());
      PrefsStore.instance.save(AppComponents.getTradingHelper().getWishlist(), PrefKey.wishlist);
      PrefsStore.instance.save(true, PrefKey.tradingDidSetWishlist);
      this.getAdapter().notifyItemInserted(0);
      this.getRecyclerView().scrollToPosition(0);
      this.updateEmptyState();
   }

   /**
    * Hides the grid before the slide-in, so the cards stay invisible during the slide and appear
    * only through the entrance fade.
    */
   public final void show() {
      dialogShowing = true;
      this.fadeOutRecycler();
      // Runs once the dialog has slid in: fades the cards back in.
      final class ShowCompletion extends Lambda implements Function0 {
         ShowCompletion() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         /**
          * The delay is 30 when the adapter is enabled and 0 otherwise. It is read before
          * RevealRecycler disables the adapter, so a later show that finds the adapter still
          * disabled reveals the grid without waiting.
          */
         public final void run() {
            final class RevealRecycler extends Lambda implements Function0 {
               RevealRecycler() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  this.run();
                  return Unit.INSTANCE;
               }

               public final void run() {
                  // Disables the adapter before the entrance fade brings the grid back from alpha
                  // 0.
                  DialogTradingWishlist.this.getAdapter().setEnabled(false);
                  RecyclerViewExtensionsKt.animateRecyclerEntrance(DialogTradingWishlist.this.getRecyclerView(), true, TransitionType.fade, true);
               }
            }
            AppHelpers.runDelayed(DialogTradingWishlist.this.getAdapter().getEnabled() ? 30L : 0L, (new RevealRecycler()));
         }
      }
      ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, null, 0L, (new ShowCompletion()), 24, null);
   }

   /**
    * Lowers the showing flag at once and slides the dialog out with the same slide animation that
    * show uses. The grid contents and selectedIndex are left as they are.
    */
   public final void hide() {
      dialogShowing = false;
      ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, null, 0L, null, 56, null);
   }

   /**
    * Makes the grid fully transparent and brings the empty-state views and button in line with the
    * wishlist before the dialog appears.
    */
   private final void fadeOutRecycler() {
      this.getRecyclerView().setAlpha(0.0F);
      this.updateEmptyState();
   }

   /**
    * Recomputes every count-driven view from the shared wishlist. Both empty-state views get the
    * same flag, !isEmpty, so they always switch together. At 29 cards the button reads "ADD CARD
    * ⁺" in opaque black (-16777216); at 30 or more it reads "WISHLIST FULL" in #01BCBB, matching
    * the limit that submitWishlist checks.
    */
   public final void updateEmptyState() {
      ViewExtensionsKt.setGoneOrVisible(this.getEmptyWishlistImage(), !((Collection)AppComponents.getTradingHelper().getWishlist()).isEmpty());
      ViewExtensionsKt.setGoneOrVisible(this.getEmptyWishlistTextView(), !((Collection)AppComponents.getTradingHelper().getWishlist()).isEmpty());
      this.getButtonTextView().setText(AppComponents.getTradingHelper().getWishlist().size() >= 30 ? "WISHLIST FULL" : "ADD CARD ⁺");
      TextAnimations.applyTextColor(this.getButtonTextView(), AppComponents.getTradingHelper().getWishlist().size() >= 30 ? ExtensionHelpersKt.parseColor("#01BCBB") : -16777216);
   }

   /**
    * Restores full alpha on each attached child and resets the highlight on the holder bound to
    * selectedIndex, then marks no selection. getChildCount covers attached views only, so cards
    * scrolled off screen are not touched.
    */
   public final void clearSelection() {
      int i = 0;

      for(int childCount = this.getRecyclerView().getChildCount(); i < childCount; ++i) {
         View child = this.getRecyclerView().getChildAt(i);
         if (child != null) {
            child.setAlpha(1.0F);
         }
      }

      RecyclerView.ViewHolder holder = this.getRecyclerView().findViewHolderForAdapterPosition(this.selectedIndex);
      // findViewHolderForAdapterPosition gives null when no bound holder matches, as with -1. Any
      // other holder type is also turned into null, so the reset is skipped in both cases.
      TradingWishlistAdapter.WishlistViewHolder wishlistHolder = (TradingWishlistAdapter.WishlistViewHolder)(holder instanceof TradingWishlistAdapter.WishlistViewHolder ? holder : null);
      if (wishlistHolder != null) {
         wishlistHolder.resetSelection();
      }

      this.selectedIndex = -1;
   }

   /**
    * The lazy view fields are only declared here. No lookup happens until the inflate call further
    * down.
    */
   public DialogTradingWishlist(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
      final class BackgroundFinder extends Lambda implements Function0 {
         BackgroundFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final View find() {
            return (View)DialogTradingWishlist.this.findViewById(R.id.background);
         }
      }
      this.backgroundView = LazyKt.lazy((new BackgroundFinder()));
      final class DialogFinder extends Lambda implements Function0 {
         DialogFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final View find() {
            return (View)DialogTradingWishlist.this.findViewById(R.id.dialog);
         }
      }
      this.dialogView = LazyKt.lazy((new DialogFinder()));
      final class RecyclerViewFinder extends Lambda implements Function0 {
         RecyclerViewFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final RecyclerView find() {
            return (RecyclerView)DialogTradingWishlist.this.findViewById(R.id.recyclerView);
         }
      }
      this.recyclerView = LazyKt.lazy((new RecyclerViewFinder()));
      this.adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
      final class ButtonFinder extends Lambda implements Function0 {
         ButtonFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final View find() {
            return (View)DialogTradingWishlist.this.findViewById(R.id.button);
         }
      }
      this.buttonView = LazyKt.lazy((new ButtonFinder()));
      final class ButtonTextViewFinder extends Lambda implements Function0 {
         ButtonTextViewFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final TextView find() {
            return (TextView)DialogTradingWishlist.this.findViewById(R.id.buttonTextView);
         }
      }
      this.buttonTextView = LazyKt.lazy((new ButtonTextViewFinder()));
      final class EmptyWishlistImageFinder extends Lambda implements Function0 {
         EmptyWishlistImageFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final View find() {
            return (View)DialogTradingWishlist.this.findViewById(R.id.emptyWishlistImage);
         }
      }
      this.emptyWishlistImageView = LazyKt.lazy((new EmptyWishlistImageFinder()));
      final class EmptyWishlistTextViewFinder extends Lambda implements Function0 {
         EmptyWishlistTextViewFinder() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.find();
         }

         public final View find() {
            return (View)DialogTradingWishlist.this.findViewById(R.id.emptyWishlistTextView);
         }
      }
      this.emptyWishlistTextView = LazyKt.lazy((new EmptyWishlistTextViewFinder()));
      this.selectedIndex = -1;
      // Inflates the layout into this view itself. Every lazy view getter depends on this having
      // run first.
      LayoutInflater.from(context).inflate(R.layout.dialog_trading_wishlist, (ViewGroup)this);
      // Dialog height: a share of the screen height on tablets, derived from the width otherwise.
      float dialogHeight = AppUtils.instance.isTablet() ? FutData.ScreenUtils.getScreenHeight() * 0.6F : FutData.ScreenUtils.getScreenWidth() * 0.85F / 0.6927F;
      // The grid takes 77.5% of the computed dialog height. For example, a phone screen 1080 wide
      // gives 1080 × 0.85 / 0.6927 ≈ 1325.3, so the grid is 1027 tall; a tablet screen 2000 tall
      // gives 1200, so the grid is 930.
      this.getRecyclerView().getLayoutParams().height = (int)(dialogHeight * 0.775F);
      final class HideAction extends Lambda implements Function0 {
         HideAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            DialogTradingWishlist.this.hide();
         }
      }
      // A click on the background view calls hide.
      ViewExtensionsKt.setOnClickAction(this.getBackgroundView(), (new HideAction()));
      final class SubmitAction extends Lambda implements Function0 {
         SubmitAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            DialogTradingWishlist.this.submitWishlist();
         }
      }
      // The add button runs submitWishlist through a ScaleImageTouchListener tap handler rather
      // than a plain click listener.
      ViewExtensionsKt.setTapHandler(this.getButton(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.97F, 0.0F, null, true, true, (new SubmitAction()), 6, null)));
      // The grid's height is fixed just above and does not follow the adapter contents.
      this.getRecyclerView().setHasFixedSize(true);
      // Three cards per row. The layout manager uses the main activity as its context, not the
      // constructor's context.
      this.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager((Context)MainActivity.accessor.getActivity(), 3)));
      this.getRecyclerView().setAdapter((RecyclerView.Adapter)this.getAdapter());
      // Dragging the list drops the current card selection.
      this.getRecyclerView().addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, newState);
            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only a user drag clears the
            // selection, not settling or idle. Nothing happens when no card is selected.
            if (newState == 1) {
               if (DialogTradingWishlist.this.getSelectedIndex() != -1) {
                  DialogTradingWishlist.this.clearSelection();
               }
            }

         }
      }));
   }

   /**
    * When bit 1 of defaultMask is set, the given context is replaced by the main activity. This is
    * how the no-argument constructor and InstanceFactory get the activity as context.
    */
   public DialogTradingWishlist(Context context, int defaultMask, DefaultConstructorMarker marker) {
      this((defaultMask & 1) != 0 ? (Context)MainActivity.accessor.getActivity() : context);
   }

   public DialogTradingWishlist() {
      this(null, 1, null);
   }

   static {
      // The metadata is built once when the class loads. Its order matches the indexes 0 to 7 used
      // by the view getters.
      KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "background", "getBackground()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "dialog", "getDialog()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "adapter", "getAdapter()Lcom/synotor/pacybitsfut20/adapters/recyclerAdapters/TradingWishlistRecyclerAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "button", "getButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "buttonTextView", "getButtonTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "emptyWishlistImage", "getEmptyWishlistImage()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.class), "emptyWishlistTextView", "getEmptyWishlistTextView()Landroid/view/View;"))};
      propertyDelegates = delegates;
      companion = new DialogTradingWishlist.Companion(null);
      // The shared dialog is not created here. InstanceFactory builds it the first time the lazy
      // value is read.
      instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
   }

   public static final Lazy getInstanceLazy() {
      return instanceLazy;
   }

   /**
    * Returns the static flag set by show and hide, so it can be true while the slide-in is still
    * running.
    */
   public static final boolean isShowing() {
      return dialogShowing;
   }

   /**
    * The shared instance, for Kotlin callers that cannot reach the companion field.
    */
   public static DialogTradingWishlist instance() {
      return companion.getInstance();
   }

   /**
    * Static entry that forwards to the private submitWishlist of the given dialog.
    */
   public static final void access$submitWishlist(DialogTradingWishlist $this) {
      $this.submitWishlist();
   }

   public static final class Companion {
      static final KProperty[] propertyDelegates;

      /**
       * Returns the single shared dialog. It is created through InstanceFactory on the first call,
       * and later calls get the same view.
       */
      public final DialogTradingWishlist getInstance() {
         Lazy lazy = DialogTradingWishlist.getInstanceLazy();
         DialogTradingWishlist.Companion owner = DialogTradingWishlist.companion;
         KProperty property = propertyDelegates[0];
         return (DialogTradingWishlist)lazy.getValue();
      }

      public final boolean isShowing() {
         return DialogTradingWishlist.isShowing();
      }

      /**
       * Shows the shared dialog, creating it first if needed.
       */
      public final void show() {
         this.getInstance().show();
      }

      private Companion() {
      }

      /**
       * Public constructor used to build the companion field. The marker argument is not used.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      static {
         KProperty[] delegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogTradingWishlist.Companion.class), "instance", "getInstance()Lcom/synotor/pacybitsfut20/customViews/dialogs/DialogTradingWishlist;"))};
         propertyDelegates = delegates;
      }
   }
}
