/*
 * Shows the player cards of the filters screen in a grid, one cell per entry of the filters
 * fragment's player list, with a badge for how many cached copies of each card exist. A tap on a
 * cell picks that player for the SBC screen or the squad builder, whichever the current filter
 * names, adds its base id there, refreshes chemistry and rating and reopens that screen. A hold of
 * 300 ms instead removes the player's base id from that screen's collection before reopening it.
 * All of this state is read and written through MainActivity.accessor: the selected card, both
 * screens' id collections and the handler that times the hold. Companion.onFiltersOpened opens the
 * filters screen and posts ReloadRunnable 50 ms later.
 */
package com.synotor.pacybitsfut20.adapters;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppResources.ViewIds;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The item count and each bound player are both read from the filters fragment's list at the
 * moment of the call; the adapter keeps no copy of it.
 */
public final class DuplicatesAdapter extends RecyclerView.Adapter<DuplicatesAdapter.DuplicateViewHolder> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Cell width in the same units as getScreenWidth; it defaults to a third of the screen,
     * decides the view type and sets each new cell's height.
     */
    private int cellWidth;

    public DuplicatesAdapter() {
        // Mask 1 tells the three-argument constructor to swap the 0 for the default width.
        this(0, 1, null);
    }

    public DuplicatesAdapter(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public DuplicatesAdapter(int cellWidth, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0 of defaultsMask selects the default width. On a screen 1080 wide, mask 1 gives 360
        // and ignores the passed width, while mask 0 keeps the passed width.
        this((defaultsMask & 1) != 0 ? FutData.ScreenUtils.getScreenWidth() / 3 : cellWidth);
    }

    @Override
    public int getItemCount() {
        return MainActivity.accessor.getSbFiltersFragment().getPlayers().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from booleanToInt of whether the width still equals the default third,
        // for example 360 on a screen 1080 wide. onCreateViewHolder ignores viewType, so both
        // types inflate the same layout.
        boolean largeCell = cellWidth == (FutData.ScreenUtils.getScreenWidth() / 3);
        return BooleanUtilsKt.booleanToInt(largeCell);
    }

    @Override
    public DuplicatesAdapter.DuplicateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_duplicate, parent, false);
        int width = this.cellWidth;
        // Height is (width − 5) × 1.186, truncated: a width of 360 gives 355 × 1.186 = 421.03, so
        // 421.
        View sizedView = ViewExtensionsKt.setSize(view, (Number) Integer.valueOf(width), (Number) Integer.valueOf((int) ((double) (width - 5) * 1.186)));
        return new DuplicateViewHolder(sizedView);
    }

    @Override
    public void onBindViewHolder(DuplicatesAdapter.DuplicateViewHolder holder, int position) {
        // The position indexes the same list whose size getItemCount reports.
        holder.bind(MainActivity.accessor.getSbFiltersFragment().getPlayers().get(position));
    }

    public final int getCellWidth() {
        return cellWidth;
    }

    public final void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public static final class DuplicateViewHolder extends RecyclerView.ViewHolder {

        private CardSmall card;
        private TextView countText;
        private View countBox;

        public DuplicateViewHolder(View view) {
            super(view);

            CardSmall foundCard = view.findViewById(ViewIds.card);
            Intrinsics.checkExpressionValueIsNotNull(foundCard, "view.card");
            card = foundCard;

            AppCompatTextView foundCountText = view.findViewById(ViewIds.count);
            Intrinsics.checkExpressionValueIsNotNull(foundCountText, "view.count");
            countText = foundCountText;

            PercentRelativeLayout foundCountBox = view.findViewById(ViewIds.countBox);
            Intrinsics.checkExpressionValueIsNotNull(foundCountBox, "view.countBox");
            countBox = foundCountBox;

            // Built once per holder, so the one instance posted to the shared handler on press is
            // the one removed again on release.
            longPressRunnable = new Runnable() {
                @Override
                public final void run() {
                    onLongPress();
                }
            };

            ViewExtensionsKt.setTapHandler(view, (TouchFeedbackListener) new DuplicateTouchListener());
        }

        public final CardSmall getCard() {
            return card;
        }

        public final void bind(Player player) {
            card.set(player);
            // In squad-builder mode the copy badge is hidden whatever the count.
            boolean hideBox = FutData.getCurrentFilter() == FutData.CardView.squadBuilder;
            if (hideBox) {
                ViewExtensionsKt.setInvisible(countBox, true);
            } else {
                // The count of cached copies is keyed by player id, and the badge shows only for 2
                // or more. A count of 3 shows "3"; a count of 1 hides the box, though its text is
                // still set to "1".
                Number count = PlayerCache.Companion.getIdCounts().get(player.getId());
                int duplicateCount = count.intValue();
                ViewExtensionsKt.setInvisible(countBox, duplicateCount <= 1);
                countText.setText(String.valueOf(duplicateCount));
            }
        }

        /**
         * The fade started on each press and stopped on release or cancel.
         */
        private ObjectAnimator animator;
        /**
         * Set by onLongPress so that the release after a hold is not also taken as a tap; it is
         * cleared after every release.
         */
        private boolean longPressed;
        private final Runnable longPressRunnable;

        private void toggleSelection() {
            MainActivity.accessor.getSelectedCard().set(card.getPlayer());
            if (FutData.getCurrentFilter() == FutData.CardView.sbc) {
                // A pending base id of another player is removed from the used collection before
                // the picked player's id is added. When it matches the picked player, the removal
                // is skipped.
                if (MainActivity.accessor.getSbcFragment().getBaseId() != -1 && MainActivity.accessor.getSbcFragment().getBaseId() != MainActivity.accessor.getSelectedCard().getPlayer().getBaseId()) {
                    MainActivity.accessor.getSbcFragment().getUsedBaseIds().remove(MainActivity.accessor.getSbcFragment().getBaseId());
                }
                MainActivity.accessor.getSbcFragment().getUsedBaseIds().add(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
                // -1 is the "nothing pending" value that the check above tests for.
                MainActivity.accessor.getSbcFragment().setBaseId(-1);
                // Chemistry and rating are recomputed only after the id collection has changed,
                // and then the SBC screen is reopened.
                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSbcFragment().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSbcFragment().getLinksArea());
                MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSbcFragment().getCardsWithPoss());
                AppHelpers.openFragment("sbc", false);
            } else {
                // The same steps as the SBC branch, applied to the squad builder's pending id and
                // its added-ids collection.
                if (MainActivity.accessor.getSquadBuilder().getPendingBaseId() != -1 && MainActivity.accessor.getSquadBuilder().getPendingBaseId() != MainActivity.accessor.getSelectedCard().getPlayer().getBaseId()) {
                    MainActivity.accessor.getSquadBuilder().getAddedPlayerIds().remove(MainActivity.accessor.getSquadBuilder().getPendingBaseId());
                }
                MainActivity.accessor.getSquadBuilder().getAddedPlayerIds().add(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
                MainActivity.accessor.getSquadBuilder().setPendingBaseId(-1);
                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSquadBuilder().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSquadBuilder().getLinksArea());
                MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSquadBuilder().getCardsWithPoss());
                AppHelpers.openFragment("squadBuilder", false);
            }
        }

        private void onLongPress() {
            // Set first, so the release that ends this hold skips toggleSelection.
            longPressed = true;
            AppState.setIntroShown(true);
            AppHelpers.vibrate();

            MainActivity.accessor.getSelectedCard().set(card.getPlayer());
            if (FutData.getCurrentFilter() == FutData.CardView.sbc) {
                // A hold takes the held player's base id out instead of adding it, and leaves the
                // pending base id as it is.
                MainActivity.accessor.getSbcFragment().getUsedBaseIds().remove(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSbcFragment().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSbcFragment().getLinksArea());
                MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSbcFragment().getCardsWithPoss());
                AppHelpers.openFragment("sbc", false);
            } else {
                MainActivity.accessor.getSquadBuilder().getAddedPlayerIds().remove(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSquadBuilder().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSquadBuilder().getLinksArea());
                MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSquadBuilder().getCardsWithPoss());
                AppHelpers.openFragment("squadBuilder", false);
            }
        }

        public final class DuplicateTouchListener implements TouchFeedbackListener {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view == null || event == null) {
                    return false;
                }
                // Computed for every event, but only the release path uses it.
                boolean inside = ViewExtensionsKt.hitTest(view, event);

                if (MotionEventUtilsKt.isActionDown(event)) {
                    // A press fades the card to 30% opacity over 300 ms and schedules the long
                    // press for the same 300 ms, so a hold that lasts through the fade runs
                    // onLongPress.
                    animator = ObjectAnimator.ofFloat(card, "alpha", .3f).setDuration(300L);
                    animator.start();
                    MainActivity.accessor.getHandler().postDelayed(longPressRunnable, 300L);
                    return true;
                } else if (MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event)) {
                    // end jumps the fade to its final 0.3 value, which is why alpha is set back to
                    // 1 just after.
                    animator.end();
                    animator.cancel();

                    card.setAlpha(1.0f);
                    // Removing the callback stops a press shorter than 300 ms from turning into a
                    // long press.
                    MainActivity.accessor.getHandler().removeCallbacks(longPressRunnable);
                    // A tap counts only if the hold did not fire, the finger lifted inside the
                    // cell and the gesture was not cancelled.
                    if (!longPressed && inside && !MotionEventUtilsKt.isActionCancel(event)) {
                        toggleSelection();
                    }
                    longPressed = false;
                    return true;
                }
                // Moves and other actions are left unconsumed.
                return false;
            }
        }

    }

    public static final class Companion {
        public final void onFiltersOpened() {
            AppHelpers.openFragment("sbFilters", false);
            // ReloadRunnable runs on the main handler 50 ms after the filters screen is requested.
            MainActivity.accessor.getHandler().postDelayed((Runnable) ReloadRunnable.INSTANCE, 50L);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
