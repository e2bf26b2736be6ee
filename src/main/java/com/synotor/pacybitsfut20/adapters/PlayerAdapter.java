/*
 * Shows the home fragment's player list as a grid of card cells and turns touches on a cell into
 * squad edits. The adapter keeps no list of its own: getItemCount and binding both read the home
 * fragment's players on every call, so that list and the adapter's notifications must change
 * together. A touch down starts a fade and posts a delayed long-press task. Release then either
 * lets the long press stand or, for a plain tap, runs choosePlayer. Both paths write the shared
 * selected card and the menu fragment's base-id collection, recompute chemistry and rating, then
 * open the squad builder screen.
 */
package com.synotor.pacybitsfut20.adapters;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerAdapter extends RecyclerView.Adapter {
   public static final PlayerAdapter.Companion Companion = new PlayerAdapter.Companion((DefaultConstructorMarker)null);
   /**
    * Cell width in pixels. It defaults to a third of the screen width, and setCellSize only
    * affects holders created after the change.
    */
   private int cellSize;

   @Override
   public int getItemCount() {
      return AppComponents.getHomeFragment().getPlayers().size();
   }

   @Override
   public PlayerAdapter.PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_card, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026cell_card, parent, false)");
      // Height is the width less 5, times 1.186, truncated. On a 1080-pixel-wide screen the cell
      // is 360 wide and 355 × 1.186 = 421.03, so it is 421 high.
      view = ViewExtensionsKt.setSize(view, (Number)this.cellSize, (Number)((int)((double)(this.cellSize - 5) * 1.186)));
      return new PlayerAdapter.PlayerHolder(view);
   }

   public final int getCellSize() {
      return this.cellSize;
   }

   public final void setCellSize(int cellSize) {
      this.cellSize = cellSize;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates PlayerHolder instances.
      this.onBindViewHolder((PlayerAdapter.PlayerHolder)holder, position);
   }

   public PlayerAdapter() {
      this.cellSize = ScreenUtils.getScreenWidth() / 3;
   }

   public void onBindViewHolder(PlayerAdapter.PlayerHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.bind((Player)AppComponents.getHomeFragment().getPlayers().get(position));
   }

   @Override
   public int getItemViewType(int position) {
      // Turns whether the width is still the default third into the view type, so RecyclerView
      // pools holders sized at the default apart from holders sized after setCellSize changed it.
      // Every position gets the same type at any one time.
      return BooleanUtilsKt.booleanToInt(this.cellSize == ScreenUtils.getScreenWidth() / 3);
   }

   public static final class PlayerHolder extends RecyclerView.ViewHolder {
      /**
       * Assigned on each touch down and stopped on release.
       */
      private ObjectAnimator animator;
      /**
       * Set by the delayed long-press task and cleared on every release, so the release that ends
       * a long press is not also counted as a tap.
       */
      private boolean longPressed;
      private CardSmall card;
      private final Runnable longPressRunnable;

      public final CardSmall getCard() {
         return this.card;
      }

      private final void onLongPress() {
         this.longPressed = true;
         AppState.setIntroShown(true);
         AppHelpers.vibrate();
         // The selected card must be set first, because the next line reads the player back from
         // it to find which base id to drop.
         MainActivity.accessor.getSelectedCard().set(this.card.getPlayer());
         AppComponents.getMenuFragment().getPlayerBaseIds().remove(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
         MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCardsWithPoss(), (ViewGroup)AppComponents.getMenuFragment().getLinksArea());
         MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(AppComponents.getMenuFragment().getCardsWithPoss());
         AppHelpers.openFragment$default("vsSquadBuilder", false, 2, null);
      }

      private final void choosePlayer() {
         MainActivity.accessor.getSelectedCard().set(this.card.getPlayer());
         // The selected index is compared with a base id, so it holds the id in the slot being
         // replaced. A value of -1 means no pending replacement and nothing is removed. A value
         // equal to the new player's own id is kept rather than removed and added again.
         if(AppComponents.getMenuFragment().getSelectedIndex() != -1 && AppComponents.getMenuFragment().getSelectedIndex() != MainActivity.accessor.getSelectedCard().getPlayer().getBaseId()) {
            AppComponents.getMenuFragment().getPlayerBaseIds().remove(AppComponents.getMenuFragment().getSelectedIndex());
         }

         AppComponents.getMenuFragment().getPlayerBaseIds().add(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
         // Resetting to -1 means the next tap starts with no pending replacement.
         AppComponents.getMenuFragment().setSelectedIndex(-1);
         MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCardsWithPoss(), (ViewGroup)AppComponents.getMenuFragment().getLinksArea());
         MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(AppComponents.getMenuFragment().getCardsWithPoss());
         // Only the tap path marks the squad as changed; the long-press path does not.
         AppComponents.getMenuFragment().setHasUnsavedChanges(true);
         AppHelpers.openFragment$default("vsSquadBuilder", false, 2, null);
      }

      public final void bind(Player player) {
         Intrinsics.checkParameterIsNotNull(player, "player");
         this.card.set(player);
      }

      public PlayerHolder(View view) {
         super(view);
         CardSmall cardView = (CardSmall)view.findViewById(R.id.card);
         Intrinsics.checkExpressionValueIsNotNull(cardView, "view.card");
         this.card = cardView;
         // The task is built once per holder so the same instance can be posted to the shared
         // handler and later removed from it.
         this.longPressRunnable = (Runnable)(new Runnable() {
            @Override
            public final void run() {
               PlayerAdapter.PlayerHolder.this.onLongPress();
            }
         });
         ViewExtensionsKt.setTapHandler(view, (TouchFeedbackListener)(new PlayerAdapter.PlayerHolder.TouchListener()));
      }

      // A long press frees the player, a plain tap picks it for the squad.
      public final class TouchListener implements TouchFeedbackListener {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            if(v == null || event == null) {
               return false;
            } else {
               boolean isInView = ViewExtensionsKt.hitTest(v, event);
               if(MotionEventUtilsKt.isActionDown(event)) {
                  // Fades to 0.3 alpha over 300 ms, the same span as the long-press delay, so the
                  // card is fully faded just as a long press fires.
                  ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((Object)PlayerHolder.this.getCard(), "alpha", new float[]{0.3F}).setDuration(300L);
                  Intrinsics.checkExpressionValueIsNotNull(fadeAnimator, "ObjectAnimator.ofFloat(c\u2026\", 0.3f).setDuration(300)");
                  PlayerHolder.this.animator = fadeAnimator;
                  PlayerHolder.this.animator.start();
                  MainActivity.accessor.getHandler().postDelayed(PlayerHolder.this.longPressRunnable, 300L);
                  // Returning true on touch down is what lets the view receive the later up or
                  // cancel for this gesture.
                  return true;
               } else {
                  if(MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event)) {
                     // end() jumps the fade to its final value and cancel() stops it. Alpha is
                     // then forced back to 1, so the card always looks normal after release.
                     PlayerHolder.this.animator.end();
                     PlayerHolder.this.animator.cancel();
                     PlayerHolder.this.getCard().setAlpha(1.0F);
                     // Removing the pending task means a release before 300 ms never triggers the
                     // long press.
                     MainActivity.accessor.getHandler().removeCallbacks(PlayerHolder.this.longPressRunnable);
                     // A tap needs all three conditions: no long press fired, the finger lifted
                     // inside the cell according to hitTest, and an up rather than a cancel. For
                     // example, dragging off the cell and lifting gives isInView false, so no
                     // player is chosen.
                     if(!PlayerHolder.this.longPressed && isInView && !MotionEventUtilsKt.isActionCancel(event)) {
                        PlayerHolder.this.choosePlayer();
                     }

                     PlayerHolder.this.longPressed = false;
                     return true;
                  } else {
                     // Moves and other actions are left unconsumed.
                     return false;
                  }
               }
            }
         }
      }
   }

   public static final class Companion {
      /**
       * Opens the filters screen. Then, 50 ms later on the main handler, it clears the selected
       * card and recomputes chemistry and rating from the menu fragment's cards, so those updates
       * run after the open call has returned.
       */
      public final void openFilters() {
         AppHelpers.openFragment$default("vsFilters", false, 2, null);
         MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
               MainActivity.accessor.getSelectedCard().clear();
               MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCardsWithPoss(), (ViewGroup)AppComponents.getMenuFragment().getLinksArea());
               MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(AppComponents.getMenuFragment().getCardsWithPoss());
            }
         }), 50L);
      }

      private Companion() {
      }

      /**
       * The marker argument is ignored; this constructor delegates to the private one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
