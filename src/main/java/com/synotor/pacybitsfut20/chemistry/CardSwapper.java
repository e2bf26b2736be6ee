/*
 * Turns taps on small player cards into a two-tap select-then-swap interaction for several
 * screens. Each inner listener passes the tapped view to MainActivity.Companion.selectCard and
 * then works on the card returned by MainActivity.Companion.isRewardGranted(). The first tap
 * stores that card as selectedCard and starts a fade. A second tap on the same card cancels. A tap
 * on a different card swaps or moves players, then recomputes chemistry and rating for that
 * screen. The static animating flag records whether a first card is held, and every CardSwapper
 * instance shares it; outside code reads it through Companion.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardSwapper {

    /**
     * Set to true by every constructor call and never set back to false in this class, so once any
     * CardSwapper has been built it stays true.
     */
    private static boolean enabled;
    /**
     * True from startFadeAnimation until clearSelection, that is, while a first card is held
     * waiting for the second tap. Because it is static, all listeners on every screen and every
     * instance see one shared selection state.
     */
    private static boolean animating;
    /**
     * Static accessors so code outside this class can read the two flags.
     */
    public static final Companion Companion = new Companion(null);

    /** Whether a CardSwapper has been built since start (the enabled flag). */
    public static boolean isFlagSet() {
        return enabled;
    }

    /** Whether a card is held for a swap (the animating flag). */
    public static boolean isCardSelected() {
        return animating;
    }

    /**
     * The selectedCard placeholder is created by its field initializer before this body runs, even
     * though the field is declared further down.
     */
    public CardSwapper() {
        enabled = true;
    }

    /**
     * Static bridge that lets the inner listener classes reach the private fade method.
     */
    public static final void access$playSwapAnimation(CardSwapper arg0) {
        arg0.startFadeAnimation();
    }

    /**
     * Static bridge that lets the inner listener classes reach the private swap method.
     */
    public static final void access$swapCardsFor(CardSwapper arg0, CardSmall arg1, CardSmall arg2) {
        arg0.swapPlayers(arg1, arg2);
    }

    /**
     * Tap handler used with the draft, local and onlineDraft root layouts. Unlike the other
     * listeners, a second tap on an empty slot (base id -1) does nothing and leaves the first card
     * held.
     */
    public final class DraftCardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Taps are ignored entirely while AppState reports a player is being picked or offline
            // mode is on.
            if (!AppState.isPickingPlayer()) {
                if (!AppState.isOfflineMode()) {
                    if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "onlineDraft")) {
                        if (FilterSettings.getFilterOne() == Side.right) {
                            MainActivity.Companion.showToast("Please wait for your turn", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    // The cast assumes this listener is only attached to CardSmall views; any
                    // other view throws ClassCastException.
                    CardSmall cardSmall = (CardSmall) view;
                    // The side check is skipped in the draft layout. Elsewhere a card on the side
                    // opposite to getFilterOne() is refused. Example: filter one is Side.left and
                    // the card is Side.right, so a toast is shown and nothing changes.
                    if (!Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "draft")) {
                        if ((FilterSettings.getFilterOne() == Side.left && cardSmall.getSide() == Side.right) || (FilterSettings.getFilterOne() == Side.right && cardSmall.getSide() == Side.left)) {
                            MainActivity.Companion.showToast("You can't click on opponent's cards", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    MainActivity.Companion.selectCard(cardSmall);
                    // First tap with nothing held: the card becomes selectedCard and starts
                    // fading, which also sets animating.
                    if (!CardSwapper.Companion.isAnimating()) {
                        CardSwapper.this.setSelectedCard(MainActivity.Companion.isRewardGranted());
                        CardSwapper.access$playSwapAnimation(CardSwapper.this);
                    } else if (Intrinsics.areEqual(CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted())) {
                        // Tapping the held card again cancels the selection.
                        CardSwapper.this.clearSelection();
                    } else if (MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                        // Reached only when a card is held and a different, filled card is tapped.
                        // clearSelection only stops the animation and resets alpha, so
                        // selectedCard still refers to the first card when it is read just below.
                        CardSwapper.this.clearSelection();
                        CardSwapper cardSwapper = CardSwapper.this;
                        CardSmall selectedCard = cardSwapper.getSelectedCard();
                        if (selectedCard == null) {
                            Intrinsics.throwNpe();
                        }
                        CardSwapper.access$swapCardsFor(cardSwapper, selectedCard, MainActivity.Companion.isRewardGranted());
                        // In draft, chemistry and rating are refreshed and onDraftChanged runs at
                        // once. DraftRefreshRunnable is then posted on MainActivity's handler 100
                        // ms later for a full refreshDraft.
                        if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "draft")) {
                            MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getDraftFragment().getCardsWithPoss(), (ViewGroup) MainActivity.Companion.getDraftFragment().getCardsArea());
                            MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.Companion.getDraftFragment().getSquad(), false);
                            MainActivity.Companion.getDraftFragment().onDraftChanged();
                            MainActivity.Companion.getHandler().postDelayed(DraftRefreshRunnable.INSTANCE, 100L);
                        } else if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "local")) {
                            // Only the squad on the active side, as given by getFilterOne(), is
                            // refreshed. The swap cannot involve the other side because
                            // opposite-side taps were refused above.
                            if (FilterSettings.getFilterOne() == Side.left) {
                                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getLocalFragment().getLeftCards(), (ViewGroup) MainActivity.Companion.getLocalFragment().getLeftArea());
                                MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.Companion.getLocalFragment().getLeftSquad(), false);
                            } else {
                                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getLocalFragment().getRightCards(), (ViewGroup) MainActivity.Companion.getLocalFragment().getRightArea());
                                MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.Companion.getLocalFragment().getRightSquad(), false);
                            }
                        } else if (Intrinsics.areEqual(MainActivity.Companion.getRootLayout(), "onlineDraft")) {
                            if (FilterSettings.getFilterOne() == Side.left) {
                                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getOnlineDraftFragment().getLeftCards(), (ViewGroup) MainActivity.Companion.getOnlineDraftFragment().getLeftArea());
                                MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.Companion.getOnlineDraftFragment().getLeftSquad(), false);
                            } else {
                                MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getOnlineDraftFragment().getRightCards(), (ViewGroup) MainActivity.Companion.getOnlineDraftFragment().getRightArea());
                                MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.Companion.getOnlineDraftFragment().getRightSquad(), false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tap handler for the pack battles squad in the search fragment. While a card is held, that
     * fragment's left and right areas are made visible.
     */
    public final class PackBattlesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            MainActivity.Companion.selectCard((CardSmall) view);
            // Taken when a card is held or the tapped slot has a player. Tapping an empty slot
            // with nothing held instead prepares the pack fragment and opens packBattlesFilters.
            if (CardSwapper.Companion.isAnimating() || MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                // First tap on a filled card: hold it, start the fade and reveal the left and
                // right areas.
                if (!CardSwapper.Companion.isAnimating() && MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                    CardSwapper.this.setSelectedCard(MainActivity.Companion.isRewardGranted());
                    CardSwapper.access$playSwapAnimation(CardSwapper.this);
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getLeftArea(), false);
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getRightArea(), false);
                } else if (Intrinsics.areEqual(CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted())) {
                    // Second tap on the held card: hide the areas again and cancel.
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getLeftArea(), true);
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getRightArea(), true);
                    CardSwapper.this.clearSelection();
                } else {
                    // Second tap on another card. Example: hold card A with a player, then tap
                    // empty slot B (base id -1); B receives A's player and A is cleared, so the
                    // player moves instead of swapping. If B was filled, the two players are
                    // exchanged.
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getLeftArea(), true);
                    ViewExtensionsKt.setInvisible(AppComponents.getSearchFragment().getRightArea(), true);
                    CardSwapper.this.clearSelection();
                    if (MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() == -1) {
                        MainActivity.Companion.isRewardGranted().set(CardSwapper.this.getSelectedCard().getPlayer());
                        CardSwapper.this.getSelectedCard().clear();
                    } else {
                        CardSwapper.access$swapCardsFor(CardSwapper.this, CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted());
                    }
                    // Chemistry is recomputed with the search fragment's current formation after
                    // either a move or a swap.
                    MyApplication.Companion.getCoinsHelper().refreshChemistryWithFormation(AppComponents.getSearchFragment().getCards(), (ViewGroup) AppComponents.getSearchFragment().getCardsArea(), AppComponents.getSearchFragment().getFormation());
                }
            } else {
                AppComponents.getPackFragment().prepare();
                AppHelpers.openFragment$default("packBattlesFilters", false, 2, null);
            }
        }
    }

    /**
     * Same tap flow as the pack battles listener, but for the squad builder fragment. Its swap and
     * delete buttons are shown while a card is held. If an empty slot is tapped with nothing held,
     * the sbFilters position filter is updated before sbFilters opens.
     */
    public final class SquadBuilderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            MainActivity.Companion.selectCard((CardSmall) view);
            if (CardSwapper.Companion.isAnimating() || MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                if (!CardSwapper.Companion.isAnimating() && MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                    CardSwapper.this.setSelectedCard(MainActivity.Companion.isRewardGranted());
                    CardSwapper.access$playSwapAnimation(CardSwapper.this);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getSwapButton(), false);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getDeleteButton(), false);
                } else if (Intrinsics.areEqual(CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted())) {
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getSwapButton(), true);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getDeleteButton(), true);
                    CardSwapper.this.clearSelection();
                } else {
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getSwapButton(), true);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSquadBuilderFragment().getDeleteButton(), true);
                    CardSwapper.this.clearSelection();
                    // clearSelection ran first but left selectedCard pointing at the held card, so
                    // its player can still be moved here.
                    if (MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() == -1) {
                        MainActivity.Companion.isRewardGranted().set(CardSwapper.this.getSelectedCard().getPlayer());
                        CardSwapper.this.getSelectedCard().clear();
                    } else {
                        CardSwapper.access$swapCardsFor(CardSwapper.this, CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted());
                    }
                    // Chemistry links are redrawn into the squad builder's links area from its
                    // cards-with-positions list.
                    MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getSquadBuilderFragment().getCardsWithPoss(), (ViewGroup) MainActivity.Companion.getSquadBuilderFragment().getLinksArea());
                }
            } else {
                MainActivity.Companion.getSbFiltersFragment().updatePositionFilter();
                AppHelpers.openFragment$default("sbFilters", false, 2, null);
            }
        }
    }

    /**
     * Same flow as the squad builder listener, for the fragment returned by getSbcFragment().
     * After each move or swap it also calls refreshSubmitButton, so that button reflects the new
     * squad.
     */
    public final class SbcClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            MainActivity.Companion.selectCard((CardSmall) view);
            if (CardSwapper.Companion.isAnimating() || MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                if (!CardSwapper.Companion.isAnimating() && MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                    CardSwapper.this.setSelectedCard(MainActivity.Companion.isRewardGranted());
                    CardSwapper.access$playSwapAnimation(CardSwapper.this);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getSwapButton(), false);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getDeleteButton(), false);
                } else if (Intrinsics.areEqual(CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted())) {
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getSwapButton(), true);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getDeleteButton(), true);
                    CardSwapper.this.clearSelection();
                } else {
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getSwapButton(), true);
                    ViewExtensionsKt.setInvisible(MainActivity.Companion.getSbcFragment().getDeleteButton(), true);
                    CardSwapper.this.clearSelection();
                    if (MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() == -1) {
                        MainActivity.Companion.isRewardGranted().set(CardSwapper.this.getSelectedCard().getPlayer());
                        CardSwapper.this.getSelectedCard().clear();
                    } else {
                        CardSwapper.access$swapCardsFor(CardSwapper.this, CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted());
                    }
                    MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.Companion.getSbcFragment().getCardsWithPoss(), (ViewGroup) MainActivity.Companion.getSbcFragment().getLinksArea());
                    MainActivity.Companion.getSbcFragment().refreshSubmitButton();
                }
            } else {
                MainActivity.Companion.getSbFiltersFragment().updatePositionFilter();
                AppHelpers.openFragment$default("sbFilters", false, 2, null);
            }
        }
    }

    /**
     * Same flow for the menu fragment, toggling its left and right areas while a card is held.
     * After a move or swap it refreshes the vs state and enables submit. The vs slot is shown only
     * once 11 or more cards are selected.
     */
    public final class VsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            MainActivity.Companion.selectCard((CardSmall) view);
            // Defaults to visible and is set to true below only when fewer than 11 cards are
            // selected.
            boolean invisible = false;
            if (CardSwapper.Companion.isAnimating() || MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                if (!CardSwapper.Companion.isAnimating() && MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() != -1) {
                    CardSwapper.this.setSelectedCard(MainActivity.Companion.isRewardGranted());
                    CardSwapper.access$playSwapAnimation(CardSwapper.this);
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getLeftArea(), false);
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getRightArea(), false);
                } else if (Intrinsics.areEqual(CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted())) {
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getLeftArea(), true);
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getRightArea(), true);
                    CardSwapper.this.clearSelection();
                } else {
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getLeftArea(), true);
                    ViewExtensionsKt.setInvisible(AppComponents.getMenuFragment().getRightArea(), true);
                    CardSwapper.this.clearSelection();
                    if (MainActivity.Companion.isRewardGranted().getPlayer().getBaseId() == -1) {
                        MainActivity.Companion.isRewardGranted().set(CardSwapper.this.getSelectedCard().getPlayer());
                        CardSwapper.this.getSelectedCard().clear();
                    } else {
                        CardSwapper.access$swapCardsFor(CardSwapper.this, CardSwapper.this.getSelectedCard(), MainActivity.Companion.isRewardGranted());
                    }
                    MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCards(), (ViewGroup) AppComponents.getMenuFragment().getCardsArea());
                    AppComponents.getMenuFragment().refreshVs();
                    AppComponents.getMenuFragment().setSubmitEnabled(true);
                    View vsSlot = AppComponents.getMenuFragment().getVsSlot();
                    // Example: 10 selected cards keep vsSlot hidden; 11 show it.
                    if (AppComponents.getMenuFragment().getSelectedCards().size() < 11) {
                        invisible = true;
                    }
                    ViewExtensionsKt.setInvisible(vsSlot, invisible);
                }
            } else {
                // Nothing held and an empty slot tapped: show the home fragment's filters and open
                // vsFilters.
                AppComponents.getHomeFragment().showFilters();
                AppHelpers.openFragment$default("vsFilters", false, 2, null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isAnimating() {
            return animating;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The first card's player is kept in a local so it can be given to the second card after the
     * first has been overwritten.
     */
    private final void swapPlayers(CardSmall cardSmall, CardSmall cardSmall2) {
        Player player = cardSmall.getPlayer();
        cardSmall.set(cardSmall2.getPlayer());
        cardSmall2.set(player);
    }

    /**
     * Sets animating before the animation starts, so the listeners treat the next tap as the
     * second of a pair. It animates whatever selectedCard refers to, so setSelectedCard must be
     * called first.
     */
    private final void startFadeAnimation() {
        animating = true;
        this.selectedCard.startAnimation(AnimationUtils.loadAnimation(MainActivity.Companion.getContext(), R.anim.fade_out_fade_in));
    }

    public final CardSmall getSelectedCard() {
        return this.selectedCard;
    }

    /**
     * Rejects null, so selectedCard is never null once the instance is built.
     */
    public final void setSelectedCard(CardSmall cardSmall) {
        Intrinsics.checkParameterIsNotNull(cardSmall, "<set-?>");
        this.selectedCard = cardSmall;
    }

    /**
     * Starts as a placeholder card built on the application context and not placed in any layout
     * here, so getSelectedCard and clearSelection work before any card has been chosen.
     */
    private CardSmall selectedCard = new CardSmall(MyApplication.Companion.getInstance(), null);

    /**
     * Ends the held state: animating goes false, the fade is stopped and the card is set fully
     * opaque. selectedCard itself is kept, so callers can still read the first card afterwards.
     */
    public final void clearSelection() {
        animating = false;
        this.selectedCard.clearAnimation();
        this.selectedCard.setAlpha(1.0f);
    }
}
