/*
 * Shows the pack fragment's players as a grid of small cards and turns a touch on a card into
 * placing that player in the current player slot of the pack-battles squad builder. On press, each
 * holder fades its card and posts a 300 ms delayed action to the main handler. If that action
 * fires before release, the long-press path runs and marks the press so the release does nothing
 * more. A plain release inside the card toggles the player into the search fragment's selected ids
 * instead. Both paths set the player slot, refresh chemistry and the pack battle rating from the
 * search fragment's cards, then open the squad builder.
 */
package com.synotor.pacybitsfut20.adapters;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerGridAdapter extends RecyclerView.Adapter<PlayerGridAdapter.CardViewHolder> {
    public static final class CardViewHolder extends RecyclerView.ViewHolder  {
        /**
         * The same Runnable instance is posted and later removed, which is what lets
         * removeCallbacks cancel the pending long press.
         */
        private final Runnable pendingAction;
        /**
         * Set by openSquadBuilder and reset on every up or cancel, so it only blocks the tap that
         * follows a long press.
         */
        private boolean longPressed;
        /**
         * Created on each down. The release branch assumes a down came first for this holder.
         */
        private ObjectAnimator animator;
        private CardSmall card;

        public CardSmall getCard() {
            return card;
        }

        public final class DragTouchListener implements TouchFeedbackListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == null || event == null) return false;

                // Computed for every event but used only on release, to check that the finger
                // ended over the card.
                boolean inView = ViewExtensionsKt.hitTest(v, event);
                if (MotionEventUtilsKt.isActionDown(event)) {
                    // The fade lasts 300 ms, the same as the long-press delay, so the card is
                    // fully dimmed when the long press fires.
                    animator = ObjectAnimator.ofFloat(card, "alpha", 0.3f)
                            .setDuration(300);
                    animator.start();

                    // Schedule a long press action
                    MainActivity.accessor.getHandler().postDelayed(pendingAction, 300);
                } else if (MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event)) {
                    // Ending the animator jumps alpha to 0.3, so alpha is set back to 1 explicitly
                    // afterwards.
                    animator.end();
                    animator.cancel();
                    card.setAlpha(1f);
                    // Removing the pending action stops a short tap from also triggering
                    // openSquadBuilder.
                    MainActivity.accessor.getHandler().removeCallbacks(pendingAction);

                    // A toggle needs a real up, inside the view, with no long press already
                    // handled.
                    if (!longPressed && inView && !MotionEventUtilsKt.isActionCancel(event)) {
                        togglePlayer();
                    }
                    longPressed = false;
                } else {
                    // Moves and other actions are not consumed.
                    return false;
                }
                return true;
            }
        }

        /**
         * Long-press path. It removes the player's base id from the selected ids rather than
         * adding it.
         */
        private void openSquadBuilder() {
            longPressed = true;
            AppState.setIntroShown(true);
            AppHelpers.vibrate();

            MainActivity.accessor.getPlayerSlot().set(card.getPlayer());
            AppComponents.getSearchFragment().getSelectedIds().remove(MainActivity.accessor.getPlayerSlot().getPlayer().getBaseId());
            MyApplication.Companion.getCoinsHelper().refreshChemistryWithFormation(
                    AppComponents.getSearchFragment().getCardsWithPoss(),
                    (ViewGroup) AppComponents.getSearchFragment().getLinksArea(),
                    AppComponents.getSearchFragment().getFormation());
            MyApplication.Companion.getRewardsHelper().updatePackBattleRating(AppComponents.getSearchFragment().getCardsWithPoss());
            AppHelpers.openFragment("packBattlesSquadBuilder");
        }

        private void togglePlayer() {
            MainActivity.accessor.getPlayerSlot().set(card.getPlayer());
            // -1 means no earlier selection. For example, if 42 was selected and the tapped
            // player's base id is 7, then 42 is removed, 7 is added, and the selection resets to
            // -1.
            if (AppComponents.getSearchFragment().getSelectedPlayerBaseId() != -1 && AppComponents.getSearchFragment().getSelectedPlayerBaseId() != MainActivity.accessor.getPlayerSlot().getPlayer().getBaseId()) {
                AppComponents.getSearchFragment().getSelectedIds().remove(AppComponents.getSearchFragment().getSelectedPlayerBaseId());
            }
            AppComponents.getSearchFragment().getSelectedIds().add(MainActivity.accessor.getPlayerSlot().getPlayer().getBaseId());
            AppComponents.getSearchFragment().setSelectedPlayerBaseId(-1);
            MyApplication.Companion.getCoinsHelper().refreshChemistryWithFormation(
                    AppComponents.getSearchFragment().getCardsWithPoss(),
                    (ViewGroup) AppComponents.getSearchFragment().getLinksArea(),
                    AppComponents.getSearchFragment().getFormation());
            MyApplication.Companion.getRewardsHelper().updatePackBattleRating(AppComponents.getSearchFragment().getCardsWithPoss());
            AppHelpers.openFragment("packBattlesSquadBuilder");
        }

        public void bind(Player player) {
            card.set(player);
        }

        public CardViewHolder(View view) {
            super(view);
            CardSmall card = view.findViewById(AppResources.ViewIds.card);
            this.card = card;
            // Wraps the long-press path so it can be posted to the handler and cancelled later.
            this.pendingAction = new Runnable() {
                public final void run() {
                    CardViewHolder.this.openSquadBuilder();
                }
            };
            // The listener is an inner class and shares this holder's animator, flag and pending
            // action.
            ViewExtensionsKt.setTapHandler(view, new DragTouchListener());
        }
    }

    public static final class Companion {
        public final void openFilters() {
            AppHelpers.openFragment("packBattlesFilters");

            // After the filters screen is opened, the slot is cleared 50 ms later, then chemistry
            // and the rating are recomputed without it.
            MainActivity.accessor.getHandler().postDelayed(new Runnable() {
                public final void run() {
                    MainActivity.accessor.getPlayerSlot().clear();
                    MyApplication.Companion.getCoinsHelper().refreshChemistryWithFormation(
                            AppComponents.getSearchFragment().getCardsWithPoss(),
                            (ViewGroup) AppComponents.getSearchFragment().getLinksArea(),
                            AppComponents.getSearchFragment().getFormation());
                    MyApplication.Companion.getRewardsHelper().updatePackBattleRating(AppComponents.getSearchFragment().getCardsWithPoss());
                }
            }, 50);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private int cellSize;

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_card, parent, false);

        // The cell height is 1.186 times the width. A 270 px cell becomes (int) 320.22 = 320.
        view = ViewExtensionsKt.setSize(view, cellSize, (int) (cellSize * 1.186));

        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Each position indexes straight into the pack fragment's player list, the same list that
        // getItemCount sizes.
        holder.bind(AppComponents.getPackFragment().getPlayers().get(position));
    }

    @Override
    public int getItemCount() {
        return AppComponents.getPackFragment().getPlayers().size();
    }

    public PlayerGridAdapter(int cellSize) {
        this.cellSize = cellSize;
    }

    public PlayerGridAdapter() {
        // Passes mask 1, so the cell size comes from the screen width and the 0 is ignored.
        this(0, 1, null);
    }

    // Default-argument constructor: bit 0 of the mask selects a quarter of the screen width
    public PlayerGridAdapter(int cellSize, int mask, DefaultConstructorMarker marker) {
        // On a 1080 px wide screen this gives 270. With mask 0 the given cellSize is used as is.
        this((mask & 1) != 0 ? ScreenUtils.getWidth() / 4 : cellSize);
    }

    public static final Companion Companion = new Companion(null);
}
