/*
 * A trade slot that inflates trading_card and shows either an empty outline or a placed player
 * card with badges. Its view tag picks the side. Tags below 3 get a tappable outline that opens
 * the "duplicates" fragment and a delete button. Tags 3 and up get a thumbs toggle and the new,
 * wishlist and filters badges. Placing, deleting and thumbs taps are sent through the multiplayer
 * manager with the tag. Left-side actions also update shared state in the squad fragment (selected
 * ids, card lock, wishlist button) and the trading-needs dialog lists. set and resetCard switch
 * between the two states; the animate and hide methods only change alpha, visibility and motion.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapters.TradingFiltersAdapter;
import com.synotor.pacybitsfut20.adapters.WishlistAdapter;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class TradingCard extends ConstraintLayout {
   /**
    * Each Lazy looks up its child by id on first use, which happens after the inflate in the
    * constructor, so these getters must not run before inflation.
    */
   private final Lazy<CardSmall> card$delegate;
   private final Lazy<ImageView> deleteButton$delegate;
   private final Lazy<ImageView> filtersSign$delegate;
   private final Lazy<SpinKitView> loading$delegate;
   private final Lazy<ImageView> newSign$delegate;
   private final Lazy<ImageView> outline$delegate;
   /**
    * thumbsArea and thumbsImage are resolved eagerly to the left or right variant chosen by the
    * tag, so every later use refers to this card's own side.
    */
   private final View thumbsArea;
   private final ImageView thumbsImage;
   /**
    * Thumbs toggle state: false after resetCard, and toggleThumbs broadcasts the value it holds
    * before flipping it.
    */
   private boolean thumbsClicked;
   private final Lazy<ImageView> wishlistNewSign$delegate;
   private final Lazy<ImageView> wishlistSearchingGlass$delegate;
   private final Lazy<ImageView> wishlistSearchingIcon$delegate;
   private final Lazy<ImageView> wishlistSign$delegate;

   public TradingCard(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.card$delegate = LazyKt.lazy(() -> (CardSmall) this.findViewById(R.id.card));
      this.outline$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.outline));
      this.deleteButton$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.deleteButton));
      this.newSign$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.newSign));
      this.filtersSign$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.filtersSign));
      this.wishlistSign$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.wishlistSign));
      this.wishlistNewSign$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.wishlistNewSign));
      this.wishlistSearchingGlass$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.wishlistSearchingGlass));
      this.wishlistSearchingIcon$delegate = LazyKt.lazy(() -> (ImageView) this.findViewById(R.id.wishlistSearchingIcon));
      this.loading$delegate = LazyKt.lazy(() -> (SpinKitView) this.findViewById(R.id.loading));
      // The layout must be inflated into this view before any findViewById below, or every lookup
      // would find nothing.
      LayoutInflater.from(context).inflate(R.layout.trading_card, (ViewGroup)this);
      // Cards tagged 3 and above sit on the right side of the trade
      if (ViewExtensionsKt.getTagValue(this) >= 3) {
         // Right side: uses the right thumbs views and the right outline drawable, and passes the
         // left thumbs area to setGoneOrVisible with true; neither the outline nor the delete
         // button gets a tap handler here.
         View view = this.findViewById(R.id.thumbsAreaRight);
         this.thumbsArea = view;
         view = this.findViewById(R.id.thumbsImageRight);
         this.thumbsImage = (ImageView)view;
         ImageViewExtensionsKt.setImageResourceSafe(this.getOutline(), R.drawable.trading_card_right);
         // The delete button stays fully transparent on this side, and animateReveal restores this
         // same 0 alpha for tags of 3 and above.
         this.getDeleteButton().setAlpha(0.0F);
         View otherThumbsArea = this.findViewById(R.id.thumbsAreaLeft);
         ViewExtensionsKt.setGoneOrVisible(otherThumbsArea, true);
         // Only the right side wires the thumbs tap, so toggleThumbs never runs for left cards.
         ViewExtensionsKt.setOnClickAction(this.thumbsArea, () -> {
            this.toggleThumbs();
            return Unit.INSTANCE;
         });
         // Badge images are loaded only here because set shows the new, filters and wishlist
         // badges only for tags of 3 and above.
         ImageViewExtensionsKt.loadImage((ImageView)this.findViewById(R.id.thumbsBackgroundRight), R.drawable.trading_thumbs_right);
         ImageViewExtensionsKt.loadImage(this.getWishlistSearchingGlass(), R.drawable.trading_card_wishlist_searching_glass);
         ImageViewExtensionsKt.loadImage(this.getWishlistSearchingIcon(), R.drawable.trading_card_wishlist_searching_icon);
         ImageViewExtensionsKt.loadImage(this.getNewSign(), R.drawable.player_new_small);
         ImageViewExtensionsKt.loadImage(this.getFiltersSign(), R.drawable.trading_card_icon_filters);
         ImageViewExtensionsKt.loadImage(this.getWishlistSign(), R.drawable.trading_wishlist_card_sign);
         ImageViewExtensionsKt.loadImage(this.getWishlistNewSign(), R.drawable.trading_wishlist_card_sign_new);
      } else {
         // Left side: the player's own slots, with a tappable outline and delete button and no
         // badge images.
         View view = this.findViewById(R.id.thumbsAreaLeft);
         this.thumbsArea = view;
         view = this.findViewById(R.id.thumbsImageLeft);
         this.thumbsImage = (ImageView)view;
         ImageViewExtensionsKt.setImageResourceSafe(this.getOutline(), R.drawable.trading_card_left);
         View otherThumbsArea = this.findViewById(R.id.thumbsAreaRight);
         ViewExtensionsKt.setGoneOrVisible(otherThumbsArea, true);
         // A tap on the empty outline starts choosing a card for this slot through
         // startOutlineAnimation.
         TouchFeedbackListener listener = (TouchFeedbackListener)(new AlphaClickListener(0.0F, true, true, () -> {
            this.startOutlineAnimation();
            return Unit.INSTANCE;
         }, 1, null));
         ViewExtensionsKt.setTapHandler((View)this.getOutline(), listener);
         // A tap on the delete button empties the slot through deleteOutlineCard.
         listener = (TouchFeedbackListener)(new AlphaClickListener(0.0F, true, true, () -> {
            this.deleteOutlineCard();
            return Unit.INSTANCE;
         }, 1, null));
         ViewExtensionsKt.setTapHandler((View)this.getDeleteButton(), listener);
         ImageViewExtensionsKt.loadImage((ImageView)this.findViewById(R.id.thumbsBackgroundLeft), R.drawable.trading_thumbs_left);
         ImageViewExtensionsKt.loadImage(this.getDeleteButton(), R.drawable.trading_card_icon_delete);
      }

   }

   /**
    * Does nothing once the trade is confirmed or locked. Otherwise it unlocks the cards and
    * restores the wishlist button that set dims at three left players. It then broadcasts the
    * deletion with this card's tag, empties the slot, and drops the player from the dialog's
    * wishlist and filters lists.
    */
   private final void deleteOutlineCard() {
      if (!AppComponents.getSquadFragment().isConfirmed() && !AppComponents.getSquadFragment().isTradeLocked()) {
         AppComponents.getSquadFragment().setCardsLocked(false);
         AppComponents.getSquadFragment().getWishlistButton().setAlpha(1.0F);
         ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getWishlistButton(), true);
         MultiplayerManager.sendMessage$default(MyApplication.Companion.getMultiplayer(), "tradingDeletedOutline", Integer.valueOf(ViewExtensionsKt.getTagValue(this)), null, false, 12, null);
         // The id is read before resetCard, which clears the card, so the lists below can still be
         // searched for this player.
         String id = this.getCard().getPlayer().getId();
         this.resetCard();
         if (!AppComponents.getDialogTradingNeeds().getWishlistPlayers().isEmpty()) {
            WishlistAdapter wishlistAdapter = AppComponents.getDialogTradingNeeds().getWishlistAdapter();
            Iterator<Player> iterator = AppComponents.getDialogTradingNeeds().getWishlistPlayers().iterator();

            // Linear search for the first player with the same id. For example, with the list [A,
            // B, C] and id B, the index ends at 1; with no match it ends at -1. That value is what
            // goes to removePlayerAt.
            int wishlistIndex = 0;
            while(true) {
               if (!iterator.hasNext()) {
                  wishlistIndex = -1;
                  break;
               }

               if (Objects.equals(iterator.next().getId(), id)) {
                  break;
               }

               wishlistIndex++;
            }

            wishlistAdapter.removePlayerAt(wishlistIndex);
         }

         // Same search over the filters list, run separately because the player may sit in either
         // list or both.
         if (!AppComponents.getDialogTradingNeeds().getFiltersPlayers().isEmpty()) {
            TradingFiltersAdapter filtersAdapter = AppComponents.getDialogTradingNeeds().getFiltersAdapter();
            Iterator<Player> iterator = AppComponents.getDialogTradingNeeds().getFiltersPlayers().iterator();

            int filtersIndex = 0;
            while(true) {
               if (!iterator.hasNext()) {
                  filtersIndex = -1;
                  break;
               }

               if (Objects.equals(iterator.next().getId(), id)) {
                  break;
               }

               filtersIndex++;
            }

            filtersAdapter.removePlayerAt(filtersIndex);
         }
      }

   }

   /**
    * Behind the same confirmed/locked guard as deletion, this records this slot as the squad
    * fragment's selected card before opening the "duplicates" fragment, then tells the other side
    * that this tag's outline is animating.
    */
   private final void startOutlineAnimation() {
      if (!AppComponents.getSquadFragment().isConfirmed() && !AppComponents.getSquadFragment().isTradeLocked()) {
         AppComponents.getSquadFragment().setCardsLocked(false);
         AppComponents.getSquadFragment().setSelectedCard(this);
         AppHelpers.openFragment$default("duplicates", false, 2, null);
         MultiplayerManager.sendMessage$default(MyApplication.Companion.getMultiplayer(), "tradingStartAnimatingOutline", Integer.valueOf(ViewExtensionsKt.getTagValue(this)), null, false, 12, null);
      }

   }

   /**
    * The message carries the tag and the state before the tap. For example, a first tap sends
    * false, shows the thumbs-up image and leaves the state true; a second tap sends true, shows
    * thumbs-down and leaves it false.
    */
   private final void toggleThumbs() {
      MultiplayerManager.sendMessage$default(MyApplication.Companion.getMultiplayer(), "tradingThumbs", MapsKt.mapOf(TuplesKt.to("tag", Integer.valueOf(ViewExtensionsKt.getTagValue(this))), TuplesKt.to("isThumbsClicked", Boolean.valueOf(this.thumbsClicked))), MyApplication.Companion.getMultiplayer().getHashMapType(), false, 8, null);
      ImageViewExtensionsKt.setImageResourceSafe(this.thumbsImage, this.thumbsClicked ? R.drawable.trading_thumbs_down : R.drawable.trading_thumbs_up);
      // XOR with true negates the flag.
      this.thumbsClicked = this.thumbsClicked ^ true;
   }

   /**
    * Fades out the outline, delete button and thumbs area over 200 ms. Each ends invisible with
    * its alpha reset, so a later setInvisible(false) shows it at full opacity again.
    */
   public final void animateReveal() {
      View outline = (View)this.getOutline();
      Integer duration = 200;
      ViewAnimationsKt.fadeOut$default(outline, (Number)duration, null, () -> {
         ViewExtensionsKt.setInvisible((View)this.getOutline(), true);
         this.getOutline().setAlpha(1.0F);
         return Unit.INSTANCE;
      }, 2, null);
      ViewAnimationsKt.fadeOut$default((View)this.getDeleteButton(), (Number)duration, null, () -> {
         ViewExtensionsKt.setInvisible((View)this.getDeleteButton(), true);
         // The right side resets to 0 rather than 1 to keep its delete button hidden, matching the
         // constructor.
         this.getDeleteButton().setAlpha(ViewExtensionsKt.getTagValue(this) >= 3 ? 0.0F : 1.0F);
         return Unit.INSTANCE;
      }, 2, null);
      ViewAnimationsKt.fadeOut$default(this.thumbsArea, (Number)duration, null, () -> {
         ViewExtensionsKt.setInvisible(this.getThumbsArea(), true);
         this.getThumbsArea().setAlpha(1.0F);
         return Unit.INSTANCE;
      }, 2, null);
   }

   /**
    * Fades in the searching glass and icon over 200 ms and starts a 1000 ms pulse on each. The
    * pulse is given 1.205 for the glass and 0.795 for the icon, each against 1.0.
    * hideWishlistSearching undoes this.
    */
   public final void animateWishlistSearching() {
      View wishlistSearchingGlass = (View)this.getWishlistSearchingGlass();
      Integer duration = 200;
      ViewAnimationsKt.fadeIn$default(wishlistSearchingGlass, (Number)duration, null, false, null, 14, null);
      ViewAnimationsKt.fadeIn$default((View)this.getWishlistSearchingIcon(), (Number)duration, null, false, null, 14, null);
      ViewAnimationsKt.pulse((View)this.getWishlistSearchingGlass(), 1.205F, 1.0F, 1000L);
      ViewAnimationsKt.pulse((View)this.getWishlistSearchingIcon(), 0.795F, 1.0F, 1000L);
   }

   public final CardSmall getCard() {
      return this.card$delegate.getValue();
   }

   public final ImageView getDeleteButton() {
      return this.deleteButton$delegate.getValue();
   }

   public final ImageView getFiltersSign() {
      return this.filtersSign$delegate.getValue();
   }

   public final SpinKitView getLoading() {
      return this.loading$delegate.getValue();
   }

   public final ImageView getNewSign() {
      return this.newSign$delegate.getValue();
   }

   public final ImageView getOutline() {
      return this.outline$delegate.getValue();
   }

   public final View getThumbsArea() {
      return this.thumbsArea;
   }

   public final ImageView getThumbsImage() {
      return this.thumbsImage;
   }

   public final ImageView getWishlistNewSign() {
      return this.wishlistNewSign$delegate.getValue();
   }

   public final ImageView getWishlistSearchingGlass() {
      return this.wishlistSearchingGlass$delegate.getValue();
   }

   public final ImageView getWishlistSearchingIcon() {
      return this.wishlistSearchingIcon$delegate.getValue();
   }

   public final ImageView getWishlistSign() {
      return this.wishlistSign$delegate.getValue();
   }

   /**
    * Zeroes alpha and stops the pulse on both views; set and resetCard both call it, so a placed
    * or emptied card never keeps a searching animation.
    */
   public final void hideWishlistSearching() {
      this.getWishlistSearchingGlass().setAlpha(0.0F);
      this.getWishlistSearchingIcon().setAlpha(0.0F);
      ViewAnimationsKt.stopAnimation((View)this.getWishlistSearchingGlass());
      ViewAnimationsKt.stopAnimation((View)this.getWishlistSearchingIcon());
   }

   /**
    * Returns the slot to its empty state: only the outline is visible, the thumbs image is cleared
    * with resource 0 and the toggle is reset.
    */
   public final void resetCard() {
      // For left slots the player's id leaves the squad fragment's selected ids. This must happen
      // before clear(), while the card still holds its player.
      if (ViewExtensionsKt.getTagValue(this) < 3) {
         AppComponents.getSquadFragment().getSelectedIds().remove(this.getCard().getPlayer().getId());
      }

      this.getCard().clear();
      ViewExtensionsKt.setInvisible((View)this.getCard(), true);
      ViewExtensionsKt.setInvisible((View)this.getOutline(), false);
      ViewExtensionsKt.setInvisible((View)this.getDeleteButton(), true);
      ViewExtensionsKt.setInvisible((View)this.getNewSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getFiltersSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getWishlistSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getWishlistNewSign(), true);
      ViewExtensionsKt.setInvisible(this.thumbsArea, true);
      ImageViewExtensionsKt.loadImage(this.thumbsImage, 0);
      this.thumbsClicked = false;
      ViewExtensionsKt.setInvisible((View)this.getLoading(), true);
      this.hideWishlistSearching();
   }

   /**
    * Shows a player in this slot. On the left it skips players already placed and keeps the squad
    * fragment's selected ids and wishlist button in step. On the right it shows at most one badge.
    */
   public final void set(Player player) {
      // Starts true and becomes false only when no filters exist or the filters reject this
      // player.
      boolean matchesFilters = true;
      if (ViewExtensionsKt.getTagValue(this) < 3) {
         // A player already placed on this side is not added twice
         boolean alreadyPlaced = false;
         // Compares ids rather than objects, so a different Player instance with the same id still
         // counts as placed.
         for (Player placed : AppComponents.getSquadFragment().getPlayersLeft()) {
            if (Objects.equals(placed.getId(), player.getId())) {
               alreadyPlaced = true;
               break;
            }
         }

         if (alreadyPlaced) {
            return;
         }
      }

      this.getCard().set(player);
      ViewExtensionsKt.setInvisible((View)this.getCard(), false);
      ViewExtensionsKt.setInvisible((View)this.getOutline(), true);
      ViewExtensionsKt.setInvisible((View)this.getDeleteButton(), false);
      ViewExtensionsKt.setInvisible((View)this.getNewSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getFiltersSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getWishlistSign(), true);
      ViewExtensionsKt.setInvisible((View)this.getWishlistNewSign(), true);
      // The thumbs area becomes visible, but its image stays blank until a thumbs tap loads one.
      ViewExtensionsKt.setInvisible(this.thumbsArea, false);
      ImageViewExtensionsKt.loadImage(this.thumbsImage, 0);
      ViewExtensionsKt.setInvisible((View)this.getLoading(), true);
      this.hideWishlistSearching();
      // Left slots return here, so badges are only ever evaluated for tags of 3 and above.
      if (ViewExtensionsKt.getTagValue(this) < 3) {
         AppComponents.getSquadFragment().getSelectedIds().add(player.getId());
         // With three left players the wishlist button is dimmed to 0.4 and stops taking touches;
         // deleteOutlineCard sets both back.
         if (AppComponents.getSquadFragment().getPlayersLeft().size() == 3) {
            AppComponents.getSquadFragment().getWishlistButton().setAlpha(0.4F);
            ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getWishlistButton(), false);
         }
         return;
      }

      // A player counts as new when PlayerCache holds no count for its id.
      boolean isNew = PlayerCache.Companion.getIdCounts().get(player.getId()) == null;
      boolean inWishlist = CollectionsKt.toSet(AppComponents.getTradingHelper().getWishlistIds()).contains(player.getId());
      // An empty filter set counts as no match, so the filters badge appears only when filters
      // exist and keep this player.
      if (AppComponents.getTradingHelper().getFilters().isEmpty()
              || AppComponents.getTradingHelper().getFilters().filterPlayers(CollectionsKt.listOf(player), false).isEmpty()) {
         matchesFilters = false;
      }

      // Badge priority is new-and-wishlisted, then wishlisted, then new, then filter match. For
      // example, a new wishlisted player shows only wishlistNewSign, and a known, unwishlisted
      // player passing the filters shows only filtersSign.
      if (isNew && inWishlist) {
         ViewExtensionsKt.setInvisible((View)this.getWishlistNewSign(), false);
      } else if (inWishlist) {
         ViewExtensionsKt.setInvisible((View)this.getWishlistSign(), false);
      } else if (isNew) {
         ViewExtensionsKt.setInvisible((View)this.getNewSign(), false);
      } else if (matchesFilters) {
         ViewExtensionsKt.setInvisible((View)this.getFiltersSign(), false);
      }

   }
}
