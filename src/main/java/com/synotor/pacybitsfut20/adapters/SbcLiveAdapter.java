/*
 * Shows each live SBC from the shared SbcHelper as a card in a RecyclerView, reading that list on
 * every count and bind call, so a position indexes whatever the list holds at that moment. Cells
 * are inflated from cell_sbc_live at a fixed size computed once from the screen width. Each
 * SbcViewHolder caches its child views once, fills them from an SbcChallenge in bind, and handles
 * its own touches. Pressing highlights the cell, and releasing inside it plays a click and haptic
 * feedback. A completed SBC then gets a prompt; otherwise the SBC is stored as the helper's
 * current SBC and the "sbc" fragment is opened.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.Coins;
import com.synotor.pacybitsfut20.customViews.CustomSBCBadge;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcHelper;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ResUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SbcLiveAdapter extends RecyclerView.Adapter {
   /**
    * Set once in the constructor to 92.2% of ScreenUtils.getScreenWidth(), in whatever unit that
    * returns; e.g. 1080 gives 995.76, and cell height is that times 0.44448, about 442.6.
    */
   private final float cellWidth;

   @Override
   public int getItemCount() {
      // Asks the application-wide helper each time instead of keeping a copy, so the count follows
      // the live list.
      SbcHelper helper = MyApplication.Companion.getSbcHelper();
      return helper.getLiveSbcs().size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because createHolder only ever builds SbcViewHolder instances.
      this.bindHolder((SbcViewHolder)holder, position);
   }

   public void bindHolder(@NotNull SbcViewHolder holder, int position) {
      SbcHelper helper = MyApplication.Companion.getSbcHelper();
      // Position comes from RecyclerView within the range set by getItemCount, so it indexes the
      // same live list.
      SbcChallenge sbc = (SbcChallenge)helper.getLiveSbcs().get(position);
      holder.bind(sbc);
   }

   @NotNull
   public SbcViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
      // Inflates without attaching to parent, then forces width and height so every card has the
      // same proportions regardless of the layout file.
      return new SbcViewHolder(
         ViewExtensionsKt.setSize(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sbc_live, parent, false), this.cellWidth, this.cellWidth * 0.44448)
      );
   }

   public SbcLiveAdapter() {
      this.cellWidth = ScreenUtils.getScreenWidth() * 0.922F;
   }

   /**
    * Holds the cached child views of one card; the same instance is rebound to different SBCs as
    * the list scrolls.
    */
   public static final class SbcViewHolder extends RecyclerView.ViewHolder {
      private final View rootView;
      /**
       * Replaced on every bind; claimSbc acts on whichever challenge was bound last, so a recycled
       * holder opens its current SBC, not an earlier one.
       */
      private SbcChallenge sbc;

      private final RoundedView background;

      private final View backgroundDark;

      private final CustomSBCBadge badge;

      private final TextView nameText;

      private final TextView descriptionText;

      private final ImageView rewardImage;

      private final TextView rewardAmount;

      private final Coins coins;

      private final ConstraintLayout completedSign;

      private final ImageView completedCheck;

      private final TextView completedNumber;

      private final TextView remainingTime;

      private final TextView remainingWord;

      private final ConstraintLayout repeatableArea;

      private final TextView repeatableLeft;

      /**
       * Attaches one listener to the whole card that switches it between a pressed look and a
       * resting look and triggers claimSbc on a release inside the card.
       */
      private final void setupTouch() {
         ViewExtensionsKt.setTapHandler(this.rootView, (TouchFeedbackListener)(new TouchFeedbackListener() {
            @Override
            public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
               if (view != null && event != null) {
                  // True when the event's position lies inside the card, used to tell a release
                  // inside from a drag that ended outside.
                  boolean hitTest = ViewExtensionsKt.hitTest(view, event);
                  // Highlight only while pressed inside the cell; otherwise restore and maybe open the SBC
                  if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                     // Reached for every other action; only up, cancel, or a move that left the
                     // card are handled, and any other action returns false unconsumed.
                     if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event) && (!MotionEventUtilsKt.isActionMove(event) || hitTest)) {
                        return false;
                     }

                     // Restores resting colors, so dragging out of the card un-highlights it,
                     // while dragging back in re-highlights it through the pressed branch.
                     SbcViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#99051742"));
                     ViewExtensionsKt.setBgColor(SbcViewHolder.this.getBackgroundDark(), StringUtilsKt.parseColor("#12244A"));
                     TextAnimations.applyTextColor(SbcViewHolder.this.getNameText(), ResUtilsKt.getColor(R.color.glowing_blue));
                     TextAnimations.applyTextColor(SbcViewHolder.this.getDescriptionText(), StringUtilsKt.parseColor("#888D9E"));
                     // Only an up event inside the card counts as a tap; a cancel, or a move
                     // outside (hitTest false), just restores colors.
                     if (hitTest && !MotionEventUtilsKt.isActionCancel(event)) {
                        ClickSoundPlayer.INSTANCE.playClickSound();
                        HapticHelper.INSTANCE.vibrate();
                        SbcViewHolder.this.claimSbc();
                     }

                     return true;
                  } else {
                     // Pressed look: both backgrounds turn glowing blue and both texts dark blue.
                     SbcViewHolder.this.getBackground().setColor(ResUtilsKt.getColor(R.color.glowing_blue));
                     ViewExtensionsKt.setBgColor(SbcViewHolder.this.getBackgroundDark(), ResUtilsKt.getColor(R.color.glowing_blue));
                     TextAnimations.applyTextColor(SbcViewHolder.this.getNameText(), ResUtilsKt.getColor(R.color.sbc_dark_blue));
                     TextAnimations.applyTextColor(SbcViewHolder.this.getDescriptionText(), ResUtilsKt.getColor(R.color.sbc_dark_blue));
                     return true;
                  }
               } else {
                  return false;
               }
            }
         }));
      }

      /**
       * Opens the bound SBC, or tells the user it is already done; the choice rests only on
       * sbc.isComplete().
       */
      private final void claimSbc() {
         if (this.sbc.isComplete()) {
            PromptView.show$default(
               MainActivity.accessor.getPromptView(), this.nameText.getText().toString(), "You have already completed this SBC", "OK", 1, false, 0, false, null, 240, null
            );
         } else {
            SbcHelper helper = MyApplication.Companion.getSbcHelper();
            // The chosen SBC and the hidden-fields flag go into shared singletons instead of being
            // passed to the opened fragment.
            helper.setCurrentSbc(this.sbc);
            SquadBuilderFragment.Companion.setFieldsHidden(true);
            AppHelpers.openFragment$default("sbc", false, 2, null);
         }
      }

      public final RoundedView getBackground() {
         return this.background;
      }

      public final View getBackgroundDark() {
         return this.backgroundDark;
      }

      public final TextView getNameText() {
         return this.nameText;
      }

      public final TextView getDescriptionText() {
         return this.descriptionText;
      }

      /**
       * Fills every child view from sbc; each view is set on every call so nothing from a
       * previously bound SBC survives recycling.
       */
      public final void bind(@NotNull SbcChallenge sbc) {
         this.sbc = sbc;
         this.badge.set(sbc);
         this.nameText.setText(sbc.getName());
         this.descriptionText.setText(sbc.getDescription());
         this.coins.set(sbc.getBadgeLevel());
         // Resets any scroll left in the description by the SBC this holder showed before.
         this.descriptionText.scrollTo(0, 0);
         RewardItem pack = sbc.getPack();
         String amount;
         // Falls back to "1X" when there is no reward pack or formatAmount returns null.
         if (pack == null || (amount = pack.formatAmount(false, "", "X", false)) == null) {
            amount = "1X";
         }

         this.rewardAmount.setText(amount);
         // Reward icon priority: the pack's icon, else a drawable named from the filter color plus
         // "_small", else the color of the first player in the filter ids, else any_gold_small.
         if (sbc.getPack() != null) {
            ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, sbc.getPack().getIconRes(false, true));
         } else if (sbc.getFilter() != null) {
            SbcFilter filter = sbc.getFilter();
            if (!"".equals(filter.getColor())) {
               ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, StringUtilsKt.resolveDrawableId(filter.getColor() + "_small"));
            } else if (!filter.getIds().isEmpty()) {
               // Only the first id is used; an unknown id or a player with no color falls back to
               // any_gold.
               Player player = Player.Companion.findById(filter.getIds().get(0));
               String color;
               if (player == null || (color = player.getColor()) == null) {
                  color = "any_gold";
               }

               ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, StringUtilsKt.resolveDrawableId(color + "_small"));
            } else {
               ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, R.drawable.any_gold_small);
            }
         } else {
            ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, R.drawable.any_gold_small);
         }

         this.completedNumber.setText(String.valueOf(sbc.getNumCompleted()));
         // The completed badge is hidden until the SBC has been done at least once.
         ViewExtensionsKt.setInvisible((View)this.completedSign, sbc.getNumCompleted() == 0);
         // Shows the check instead of the count when a single-use SBC (repeatable 0) is done, or
         // completions reach the limit; e.g. repeatable 3 with 3 done shows the check, 3 with 1
         // done shows "1", unlimited (-1) always shows the count.
         if ((sbc.getRepeatable() != 0 || sbc.getNumCompleted() <= 0) && sbc.getRepeatable() != sbc.getNumCompleted()) {
            ViewExtensionsKt.setInvisible((View)this.completedCheck, true);
            ViewExtensionsKt.setInvisible((View)this.completedNumber, false);
         } else {
            ViewExtensionsKt.setInvisible((View)this.completedCheck, false);
            ViewExtensionsKt.setInvisible((View)this.completedNumber, true);
         }

         // An expireAt of -1 means no expiry.
         if (sbc.getExpireAt() == -1) {
            this.remainingTime.setText((CharSequence)"Never");
            this.remainingWord.setText((CharSequence)"Expires");
         } else {
            this.remainingWord.setText((CharSequence)"Remaining");
            // Remaining time is expireAt minus AppState.getSelectedMode(), passed through toDhms
            // and formatDuration.
            this.remainingTime.setText((CharSequence)AppUtils.INSTANCE.formatDuration(AppUtils.INSTANCE.toDhms(sbc.getExpireAt() - AppState.getSelectedMode()), true));
         }

         // Hidden for single-use SBCs; -1 shows "Unlimited", otherwise limit minus completions,
         // e.g. 5 and 2 give "3 Left".
         ViewExtensionsKt.setInvisible((View)this.repeatableArea, sbc.getRepeatable() == 0);
         String left;
         if (sbc.getRepeatable() == -1) {
            left = "Unlimited";
         } else {
            left = sbc.getRepeatable() - sbc.getNumCompleted() + " Left";
         }

         this.repeatableLeft.setText(left);
      }

      /**
       * Each child is looked up once here and cast to its expected type; a layout whose view types
       * differ fails with ClassCastException at construction.
       */
      public SbcViewHolder(@NotNull View view) {
         super(view);
         this.rootView = view;
         View found = this.rootView.findViewById(R.id.background);
         this.background = (RoundedView)found;
         found = this.rootView.findViewById(R.id.backgroundDark);
         this.backgroundDark = found;
         found = this.rootView.findViewById(R.id.badge);
         this.badge = (CustomSBCBadge)found;
         found = this.rootView.findViewById(R.id.name);
         this.nameText = (TextView)found;
         found = this.rootView.findViewById(R.id.description);
         this.descriptionText = (TextView)found;
         found = this.rootView.findViewById(R.id.rewardImage);
         this.rewardImage = (ImageView)found;
         found = this.rootView.findViewById(R.id.rewardAmount);
         this.rewardAmount = (TextView)found;
         found = this.rootView.findViewById(R.id.coins);
         this.coins = (Coins)found;
         found = this.rootView.findViewById(R.id.completedSign);
         this.completedSign = (ConstraintLayout)found;
         found = this.rootView.findViewById(R.id.completedCheck);
         this.completedCheck = (ImageView)found;
         found = this.rootView.findViewById(R.id.completedNumber);
         this.completedNumber = (TextView)found;
         found = this.rootView.findViewById(R.id.remainingTime);
         this.remainingTime = (TextView)found;
         found = this.rootView.findViewById(R.id.remainingWord);
         this.remainingWord = (TextView)found;
         found = this.rootView.findViewById(R.id.repeatableArea);
         this.repeatableArea = (ConstraintLayout)found;
         found = this.rootView.findViewById(R.id.repeatableLeft);
         this.repeatableLeft = (TextView)found;
         // Called last, after rootView and every field are set, so the listener reads finished
         // fields when touches arrive.
         this.setupTouch();
      }
   }
}
