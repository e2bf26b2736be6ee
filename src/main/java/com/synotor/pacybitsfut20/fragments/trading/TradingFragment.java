/*
 * Drives the two-sided trade screen: the left half shows this side's club badge, name, message,
 * three cards, coins and ready marker, and the right half shows the same for the user object from
 * MyApplication, which the message handler treats as the opponent. The layout is inflated once
 * into rootView and kept across view destruction, and every view is found lazily in it on first
 * use, so no view getter may run before onCreateView. cancelTrade returns cards, coins, buttons
 * and most flags to a fresh trade and refills both headers, while finishTrade blocks input, leaves
 * the room, shows the completion dialog and hands over to the trading menu. Room listeners,
 * dialogs and the message handler read and set its flags through the public accessors, and
 * animateCoinsValue shows the opponent's coin changes.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.OnlineMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.TradingCoinsButton;
import com.synotor.pacybitsfut20.customViews.TradingConfirmButton;
import com.synotor.pacybitsfut20.models.chat.ChatMessage;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.trading.TradingChannel;
import com.synotor.pacybitsfut20.trading.TradingManager;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TradingFragment
        extends Fragment {
    /**
     * One Kotlin property reference per lazily found view, in the order the getters below index
     * them: 0 to 7 the left side, 8 to 15 the right side, then the coin arrows, the layout areas,
     * the four buttons and the blocking view.
     */
    static final KProperty[] propertyRefs = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "badgeLeft", "getBadgeLeft()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "nameLeft", "getNameLeft()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "topIconLeft", "getTopIconLeft()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "messageLeft", "getMessageLeft()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "cardsLeft", "getCardsLeft()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "coinsButtonLeft", "getCoinsButtonLeft()Lcom/synotor/pacybitsfut20/customViews/TradingCoinsButton;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "emoteAnchorLeft", "getEmoteAnchorLeft()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "readyLeft", "getReadyLeft()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "badgeRight", "getBadgeRight()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "nameRight", "getNameRight()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "topIconRight", "getTopIconRight()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "messageRight", "getMessageRight()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "cardsRight", "getCardsRight()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "coinsButtonRight", "getCoinsButtonRight()Lcom/synotor/pacybitsfut20/customViews/TradingCoinsButton;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "emoteAnchorRight", "getEmoteAnchorRight()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "readyRight", "getReadyRight()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "coinsChangedArrowsArea", "getCoinsChangedArrowsArea()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "coinsChangedArrows", "getCoinsChangedArrows()Ljava/util/List;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "mainArea", "getMainArea()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "middleArea", "getMiddleArea()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "wishlistButton", "getWishlistButton()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "chatButton", "getChatButton()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "coinsButton", "getCoinsButton()Landroid/view/View;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "confirmButton", "getConfirmButton()Lcom/synotor/pacybitsfut20/customViews/TradingConfirmButton;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingFragment.class), "blockingView", "getBlockingView()Landroid/view/View;"))};
    /**
     * Every view lookup below works the same way: on first access it reads rootView, throws a
     * NullPointerException if the layout has not been inflated yet, and otherwise finds the view
     * by id; the Lazy keeps that first result, which stays valid because rootView is inflated only
     * once.
     */
    private final Lazy badgeLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.badgeLeft);
        }
    });
    private final Lazy nameLeft$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.nameLeft);
        }
    });
    private final Lazy topIconLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.topIconLeft);
        }
    });
    private final Lazy messageLeft$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.messageLeft);
        }
    });
    // Looks up the views cardLeft1..cardLeft3
    private final Lazy cardsLeft$delegate = LazyKt.lazy(new Function0<List<TradingCard>>() {
        @Override
        public List<TradingCard> invoke() {
            // Index 0 to 2 hold cards 1 to 3; cancelTrade reads index 0 to tell whether the cards
            // have been laid out, so the list always needs its three entries.
            List<TradingCard> cards = new ArrayList<>(3);
            for (int index = 1; index <= 3; index++) {
                View view = TradingFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                // The id is resolved from the built name, e.g. index 2 gives "cardLeft2"; each
                // pass re-reads rootView and throws if it is null.
                cards.add((TradingCard) view.findViewById(StringUtilsKt.resolveViewId("cardLeft" + index)));
            }
            return cards;
        }
    });
    private final Lazy coinsButtonLeft$delegate = LazyKt.lazy(new Function0<TradingCoinsButton>() {
        @Override
        public TradingCoinsButton invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TradingCoinsButton) view.findViewById(R.id.coinsButtonLeft);
        }
    });
    /**
     * Unlike the other lookups, this returns null instead of throwing when rootView is missing,
     * and that null is then the value the Lazy keeps.
     */
    private final Lazy emoteAnchorLeft$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            return view != null ? view.findViewById(R.id.emoteAnchorLeft) : null;
        }
    });
    private final Lazy readyLeft$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.readyLeft);
        }
    });
    private final Lazy badgeRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.badgeRight);
        }
    });
    private final Lazy nameRight$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.nameRight);
        }
    });
    private final Lazy topIconRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.topIconRight);
        }
    });
    private final Lazy messageRight$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.messageRight);
        }
    });
    // Looks up the views cardRight1..cardRight3
    private final Lazy cardsRight$delegate = LazyKt.lazy(new Function0<List<TradingCard>>() {
        @Override
        public List<TradingCard> invoke() {
            List<TradingCard> cards = new ArrayList<>(3);
            for (int index = 1; index <= 3; index++) {
                View view = TradingFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                cards.add((TradingCard) view.findViewById(StringUtilsKt.resolveViewId("cardRight" + index)));
            }
            return cards;
        }
    });
    private final Lazy coinsButtonRight$delegate = LazyKt.lazy(new Function0<TradingCoinsButton>() {
        @Override
        public TradingCoinsButton invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TradingCoinsButton) view.findViewById(R.id.coinsButtonRight);
        }
    });
    private final Lazy emoteAnchorRight$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            return view != null ? view.findViewById(R.id.emoteAnchorRight) : null;
        }
    });
    private final Lazy readyRight$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.readyRight);
        }
    });
    /**
     * Finds the container with id coinsChangedArrows; animateCoinsValue rotates and fades this
     * whole area, while the list below holds the three arrow images it tints one by one.
     */
    private final Lazy coinsChangedArrowsArea$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.coinsChangedArrows);
        }
    });
    // Looks up the views coinsChangedArrow1..coinsChangedArrow3
    private final Lazy coinsChangedArrows$delegate = LazyKt.lazy(new Function0<List<ImageView>>() {
        @Override
        public List<ImageView> invoke() {
            List<ImageView> arrows = new ArrayList<>(3);
            for (int index = 1; index <= 3; index++) {
                View view = TradingFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                arrows.add((ImageView) view.findViewById(StringUtilsKt.resolveViewId("coinsChangedArrow" + index)));
            }
            return arrows;
        }
    });
    private final Lazy mainArea$delegate = LazyKt.lazy(new Function0<ConstraintLayout>() {
        @Override
        public ConstraintLayout invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.mainArea);
        }
    });
    private final Lazy middleArea$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.middleArea);
        }
    });
    private final Lazy wishlistButton$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.wishlistButton);
        }
    });
    private final Lazy chatButton$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.chatButton);
        }
    });
    private final Lazy coinsButton$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.coinsButton);
        }
    });
    private final Lazy confirmButton$delegate = LazyKt.lazy(new Function0<TradingConfirmButton>() {
        @Override
        public TradingConfirmButton invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TradingConfirmButton) view.findViewById(R.id.confirmButton);
        }
    });
    /**
     * The blocking view is shown by finishTrade and hidden again by cancelTrade.
     */
    private final Lazy blockingView$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            View view = TradingFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return view.findViewById(R.id.blockingView);
        }
    });
    /**
     * Inflated by the first onCreateView and reused afterwards; onDestroyView only detaches it, so
     * every lazily found view stays valid for the fragment's life.
     */
    private View rootView;
    private TradingCard selectedCard;

    /**
     * Trade progress flags; cancelTrade clears all of these except tradeStarted, which the shown
     * code resets only in onCreateView's new-trade branch.
     */
    private boolean tradeLocked;
    private boolean cardsLocked;
    private boolean coinsLocked;
    private boolean confirmed;
    private boolean opponentConfirmed;
    private boolean animating;
    private boolean tradeCompleted;
    private boolean wishlistOpen;
    private boolean tradeStarted;
    /**
     * Trade handshake state shared by RealTimeMessageHandler and DialogTradingCompleteTrade: the
     * trade completes once both handshakes are there; a completed trade (tradeCompleted) makes later
     * messages ignored.
     */
    public boolean handshakeSent;
    public boolean handshakeReceived;
    public boolean completeTradeDialogShown;
    /** Trade-again wishes of both sides and whether the user rated the partner (PostTradeView, TradeLeaveView). */
    public boolean wantsTradeAgain;
    public boolean opponentWantsTradeAgain;
    public boolean ratedPartner;
    /**
     * Like the trade-again fields and ratedPartner, this is left untouched by cancelTrade.
     */
    public boolean tradeCancelled;

    /*
     * The names the message handler and the room listeners use: the emote that came while another
     * screen showed and its value are listener and pendingId; the opponent's ready state, cards and
     * coins are the right side's; readyClicked is confirmed; the thumbs the opponent gives land on
     * the left cards; the cards in the trade are selectedIds.
     */
    public final ChatMessage.MessageId getPendingEmote() { return this.listener; }
    public final void setPendingEmote(ChatMessage.MessageId emote) { this.listener = emote; }
    public final Integer getPendingEmoteValue() { return this.pendingId; }
    public final void setPendingEmoteValue(Integer value) { this.pendingId = value; }
    public final boolean getOpponentReady() { return this.opponentConfirmed; }
    public final void setOpponentReady(boolean ready) { this.opponentConfirmed = ready; }
    public final View getOpponentReadyView() { return this.getReadyRight(); }
    public final boolean getReadyClicked() { return this.confirmed; }
    public final List<TradingCard> getOpponentCards() { return this.getCardsRight(); }
    public final List<TradingCard> getThumbsCards() { return this.getCardsLeft(); }
    public final TradingCoinsButton getCoinsInput() { return this.getCoinsButtonRight(); }
    /**
     * The opponent's coin total has no field of its own: it is the right coins button's value,
     * which animateCoinsValue also sets.
     */
    public final int getOpponentCoins() { return this.getCoinsButtonRight().getValue(); }
    public final void setOpponentCoins(int coins) { this.getCoinsButtonRight().setValue(coins); }
    /**
     * Returns the same set object as getSelectedIds; cancelTrade empties it in place, so callers
     * holding it see the cleared state.
     */
    public final HashSet<String> getTradeCardIds() { return this.selectedIds; }
    public final void setTradeAgainLeft(boolean wants) { this.wantsTradeAgain = wants; }
    public final void setTradeAgainRight(boolean wants) { this.opponentWantsTradeAgain = wants; }
    /**
     * These two write the same fields as setTradeAgainLeft and setTradeAgainRight: Enabled is this
     * side's wish and Visible the opponent's, and the two getters below read them back.
     */
    public final void setTradeAgainEnabled(boolean wants) { this.wantsTradeAgain = wants; }
    public final void setTradeAgainVisible(boolean wants) { this.opponentWantsTradeAgain = wants; }
    public final boolean getTradeAgainEnabled() { return this.wantsTradeAgain; }
    public final boolean getTradeAgainVisible() { return this.opponentWantsTradeAgain; }
    /**
     * Full reset through cancelTrade, including the header refill and the channel restrictions.
     */
    public final void clearTradeState() { this.cancelTrade(); }

    /** After the partner has left an unfinished trade: the trade is cleared and the trading menu opens. */
    public final void exitTrading() {
        this.cancelTrade();
        ShowTradingMenu.instance.perform();
    }
    private ChatMessage.MessageId listener;
    private Integer pendingId;
    /**
     * Created once and only ever cleared, never replaced, so the set returned by either getter
     * stays current.
     */
    private HashSet<String> selectedIds = new HashSet<>();
    /**
     * Set by finishTrade's delayed prompt check: true after the rate prompt is shown, false
     * whenever the check fails.
     */
    private boolean menuShown;
    private HashMap cache;

    /**
     * Null until the first onCreateView; every lazy view lookup depends on it.
     */
    public final View getRootView() {
        return this.rootView;
    }

    public final TradingCard getSelectedCard() {
        return this.selectedCard;
    }

    public final boolean isTradeLocked() {
        return this.tradeLocked;
    }

    public final boolean isCardsLocked() {
        return this.cardsLocked;
    }

    public final boolean isCoinsLocked() {
        return this.coinsLocked;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final boolean isOpponentConfirmed() {
        return this.opponentConfirmed;
    }

    public final boolean isAnimating() {
        return this.animating;
    }

    public final boolean isTradeCompleted() {
        return this.tradeCompleted;
    }

    public final boolean isWishlistOpen() {
        return this.wishlistOpen;
    }

    public final boolean isTradeStarted() {
        return this.tradeStarted;
    }

    public final HashSet<String> getSelectedIds() {
        return this.selectedIds;
    }

    public final boolean isMenuShown() {
        return this.menuShown;
    }

    /**
     * Collects the player of each non-empty left card in slot order, so the result has 0 to 3
     * entries; with slots 1 and 3 filled it holds two players, slot 1's first.
     */
    public final List<Player> getPlayersLeft() {
        List<Player> players = new ArrayList<>();
        for (TradingCard tradingCard : this.getCardsLeft()) {
            if (!tradingCard.getCard().isEmpty()) {
                players.add(tradingCard.getCard().getPlayer());
            }
        }
        return players;
    }

    /**
     * Same walk over the right cards, giving the opponent's offered players.
     */
    public final List<Player> getPlayersRight() {
        List<Player> players = new ArrayList<>();
        for (TradingCard tradingCard : this.getCardsRight()) {
            if (!tradingCard.getCard().isEmpty()) {
                players.add(tradingCard.getCard().getPlayer());
            }
        }
        return players;
    }

    /**
     * Called only when onCreateView inflates the layout, so each button gets one tap handler for
     * the fragment's life; each handler is a ScaleImageTouchListener with scale factor 0.97 that
     * runs the shared instance of the matching action.
     */
    public final void setupButtons() {
        View wishlistButton = this.getWishlistButton();
        // Wishlist sends the start message and opens the needs dialog, chat opens the during-trade
        // chat, and the coins button calls onResume on the trading coins dialog.
        ViewExtensionsKt.setTapHandler(wishlistButton, (TouchFeedbackListener)new ScaleImageTouchListener(0.97f, 0.0f, null, true, true, (Function0)StartWishlistAnimation.instance, 6, null));
        View chatButton = this.getChatButton();
        ViewExtensionsKt.setTapHandler(chatButton, (TouchFeedbackListener)new ScaleImageTouchListener(0.97f, 0.0f, null, true, true, (Function0)ShowDuringTradeAd.instance, 6, null));
        View coinsButton = this.getCoinsButton();
        ViewExtensionsKt.setTapHandler(coinsButton, (TouchFeedbackListener)new ScaleImageTouchListener(0.97f, 0.0f, null, true, true, (Function0)ResetBadges.instance, 6, null));
    }

    /**
     * Puts the screen back to an empty trade: clears both sides' cards and coins, the confirm
     * button, the selection, the ready markers and most flags, undoes finishTrade's blocking view
     * and completion dialog, moves cards back to their start positions, reapplies channel rules
     * and refills both headers. It touches the views, so the layout must already be inflated.
     */
    public final void cancelTrade() {
        // Cards are cleared first on both sides, then the coin buttons and the confirm button,
        // which is animated back with both of its options off.
        Iterator iterator = this.getCardsLeft().iterator();
        while (iterator.hasNext()) {
            ((TradingCard)iterator.next()).resetCard();
        }
        iterator = this.getCardsRight().iterator();
        while (iterator.hasNext()) {
            ((TradingCard)iterator.next()).resetCard();
        }
        this.getCoinsButtonLeft().reset();
        this.getCoinsButtonRight().reset();
        this.getConfirmButton().animateBack(false, false);
        this.selectedIds.clear();
        ViewExtensionsKt.setInvisible(this.getReadyLeft(), true);
        ViewExtensionsKt.setInvisible(this.getReadyRight(), true);
        // Flags are cleared after the views, so confirmed and opponentConfirmed go false together
        // with the hidden ready markers.
        this.tradeLocked = false;
        this.cardsLocked = false;
        this.coinsLocked = false;
        this.confirmed = false;
        this.opponentConfirmed = false;
        this.animating = false;
        this.tradeCompleted = false;
        this.wishlistOpen = false;
        this.handshakeSent = false;
        this.handshakeReceived = false;
        this.completeTradeDialogShown = false;
        // Dropping the pending emote and its value leaves onActivityCreated nothing from the
        // previous trade to replay.
        this.listener = (ChatMessage.MessageId)null;
        this.pendingId = null;
        // Undoes the input block that finishTrade puts up.
        ViewExtensionsKt.setInvisible(this.getBlockingView(), true);
        // The wishlist button gets full alpha and touch back, and the local coins input is
        // re-enabled here so that applyChannelRestrictions below disables it again only when the
        // channel is still noCoins.
        this.getWishlistButton().setAlpha(1.0f);
        ViewExtensionsKt.setTouchEnabled(this.getWishlistButton(), true);
        ViewExtensionsKt.setTouchEnabled(this.getCoinsButtonLeft().getButton(), true);
        iterator = this.getCardsLeft().iterator();
        // Elevation goes back to 0 on all six cards.
        while (iterator.hasNext()) {
            ((TradingCard)iterator.next()).setElevation(0.0f);
        }
        iterator = this.getCardsRight().iterator();
        while (iterator.hasNext()) {
            ((TradingCard)iterator.next()).setElevation(0.0f);
        }
        // Detaches the completion dialog that finishTrade showed.
        ViewExtensionsKt.removeFromParent((View)AppComponents.getDialogTradingCompleteTrade());
        // Positions only apply once the cards have been laid out
        if (((TradingCard)this.getCardsLeft().get(0)).getWidth() != 0) {
            // Left cards go to x = 0 and right cards to half the screen width, e.g. 540 on a 1080
            // pixel wide screen; before layout the width is 0 and the move is skipped.
            iterator = this.getCardsLeft().iterator();
            while (iterator.hasNext()) {
                ((TradingCard)iterator.next()).setX(0.0f);
            }
            iterator = this.getCardsRight().iterator();
            while (iterator.hasNext()) {
                ((TradingCard)iterator.next()).setX((float)FutData.ScreenUtils.getWidth() / 2.0f);
            }
        }
        // Runs after the touch re-enable above and before the headers are filled, so in a
        // noBegging channel the preference overwrite is already in place when the right message is
        // read.
        this.applyChannelRestrictions();
        // The left header comes from AppState (badge by drawable name, club name, trading
        // message); the right header comes from the user object of MyApplication (badge resource,
        // user name, tradingMessage preference).
        ImageViewExtensionsKt.setImageResourceSafe(this.getBadgeLeft(), StringUtilsKt.resolveDrawableId(AppState.getBadgeName()));
        ImageViewExtensionsKt.setImageResourceSafe(this.getBadgeRight(), MyApplication.Companion.getUser().getBadgeResId());
        this.getNameLeft().setText(AppState.getClubName());
        this.getNameRight().setText(MyApplication.Companion.getUser().getUserName());
        this.getMessageLeft().setText(AppState.getTradingMessage());
        TextView textView = this.getMessageRight();
        // A missing or non-String tradingMessage preference shows as an empty message.
        Object object = MyApplication.Companion.getUser().getPreferences().get("tradingMessage");
        String string2 = object instanceof String ? (String)object : null;
        textView.setText(string2 != null ? string2 : "");
        // Left icon: in code mode with the tradingDidEnterCode preference false, the host icon;
        // otherwise the super trader icon when the rating is at least 4.75 and the stats count at
        // least 100, else resource 0. E.g. rating 4.8 with count 120 gives super trader, while
        // rating 4.8 with count 99 gives 0.
        int iconLeft = AppComponents.getTradingHelper().getMode() == TradingManager.TradingMode.code && !PrefsStore.instance.getBoolean(PrefKey.tradingDidEnterCode) ? R.drawable.trading_host : (AppComponents.getTradingHelper().getRating() >= 4.75 && AppComponents.getStats().getCount() >= 100 ? R.drawable.trading_super_trader : 0);
        ImageViewExtensionsKt.setImageResourceSafe(this.getTopIconLeft(), iconLeft);
        ImageView imageView = this.getTopIconRight();
        int iconRight = 0;
        // Right icon follows the same order from the user's preferences: in code mode without a
        // true enteredCode, host; else super trader when isSuperTrader reads as true; else 0.
        if (AppComponents.getTradingHelper().getMode() == TradingManager.TradingMode.code
                && !ObjectConversionsKt.toBoolean$default(MyApplication.Companion.getUser().getPreferences().get("enteredCode"), false, 1, null)) {
            iconRight = R.drawable.trading_host;
        } else if (ObjectConversionsKt.toBoolean$default(MyApplication.Companion.getUser().getPreferences().get("isSuperTrader"), false, 1, null)) {
            iconRight = R.drawable.trading_super_trader;
        }
        ImageViewExtensionsKt.setImageResourceSafe(imageView, iconRight);
    }

    /**
     * Ends the current trade: input is blocked before the room is left and the completion dialog
     * shows, and the trading helper's selection and coin totals are zeroed before the overlay
     * hands over to the trading menu.
     */
    public final void finishTrade() {
        ViewExtensionsKt.setInvisible(this.getBlockingView(), false);
        MyApplication.Companion.getGamesHelper().leaveRoom2(false);
        AppComponents.getDialogTradingCompleteTrade().show();
        // Locks the local coins input; the helper's selected index becomes -1 and both coin totals
        // 0.
        this.getCoinsButtonLeft().lock();
        AppComponents.getTradingHelper().setSelectedIndex(-1);
        AppComponents.getTradingHelper().setCoinsLeft(0);
        AppComponents.getTradingHelper().setCoinsRight(0);
        // The overlay runs for 300, the same length as the delay below, and its callback opens the
        // trading menu through ShowTradingMenu.
        AppUtils.instance.showOverlay(300, null, (Function0)ShowTradingMenu.instance);
        AppHelpers.runDelayed(300L, (Function0)new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Occasionally shows the prompt after a completed trade, at most once
                if (IntUtilsKt.randomInt(1, 10) <= 3 && AppComponents.getDialogTradingCompleteTrade().getCompletedTradeWithThisPerson() && AppComponents.getStats().getCount() >= 5 && !TradingFragment.this.isMenuShown()) {
                    // All four checks must pass: randomInt(1, 10) returns at most 3, the
                    // completion dialog reports a completed trade with this person, the stats
                    // count is at least 5, and menuShown is still false.
                    TradingFragment.this.setMenuShown(true);
                    new com.synotor.pacybitsfut20.customViews.dialogs.RateUsDialog(MainActivity.accessor.getActivity()).show();
                } else {
                    // A failed check clears menuShown, so after one completion without the prompt
                    // a later completion can show it again.
                    TradingFragment.this.setMenuShown(false);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only channels mode has rules: noCoins fades both coin buttons to alpha 0.3 and turns off the
     * local coins input, noBegging overwrites the user's clubName and tradingMessage preferences,
     * and every other channel id changes nothing.
     */
    public final void applyChannelRestrictions() {
        if (AppComponents.getTradingHelper().getMode() != TradingManager.TradingMode.channels) return;
        TradingChannel.TradingChannelId tradingChannelId = AppComponents.getTradingHelper().getChannel().getId();
        switch (tradingChannelId) {
            case noCoins: {
                this.getCoinsButtonLeft().setAlpha(0.3f);
                this.getCoinsButtonRight().setAlpha(0.3f);
                ViewExtensionsKt.setTouchEnabled(this.getCoinsButtonLeft().getButton(), false);
                break;
            }
            case noBegging: {
                Map map = MyApplication.Companion.getUser().getPreferences();
                // These writes go into the user object's preference map, which cancelTrade reads
                // right after this call for the right message, so in a noBegging channel that
                // message shows the fixed text.
                map.put("clubName", "PLAYER");
                map = MyApplication.Companion.getUser().getPreferences();
                map.put("tradingMessage", "-----");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Each time the view is created it marks the current screen as trading, shows the action bar
     * with an up arrow and the banner, resets the navigator, hides the bottom bar, sets the title,
     * switches the filter to trading and sets the window's soft input mode; the trade itself is
     * reset only when AppState's notifications flag is set.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ActionBar actionBar;
        MainActivity.accessor.setCurrentScreen("trading");
        // Inflates only on the first call, so cards, coins and flags survive when the fragment's
        // view is destroyed and recreated; setupButtons runs only here, giving one handler per
        // button.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_trading_new, viewGroup, false);
            this.setupButtons();
        }
        // getSupportActionBar must not return null here; both fetches throw a NullPointerException
        // if it does.
        if ((actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar()) == null) {
            Intrinsics.throwNpe();
        }
        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getNavigator().reset();
        MainActivity.accessor.getBottomBar().hide();
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_trading, "TRADING", IntUtilsKt.resolveColor(R.color.white));
        FilterSettings.setFilter(OnlineMode.trading);
        // This mode applies while trading; onDestroyView sets a different mode back.
        MainActivity.accessor.getMainActivity().getWindow().setSoftInputMode(32);
        // The flag acts as a one-shot request for a fresh trade: the trade is cleared, the flag
        // set false so the next onCreateView keeps the trade, the needs dialog marked as a new
        // trade, setSecondTrade and completedTradeWithThisPerson set false, the helper's flags
        // reset and tradeStarted cleared.
        if (AppState.isNotificationsEnabled()) {
            this.cancelTrade();
            AppState.setNotificationsEnabled(false);
            AppComponents.getDialogTradingNeeds().setNewTrade(true);
            AppComponents.getDialogTradingPostTrade().setSecondTrade(false);
            AppComponents.getDialogTradingCompleteTrade().setCompletedTradeWithThisPerson(false);
            AppComponents.getTradingHelper().resetFlags();
            this.tradeStarted = false;
        }
        AppUtils.instance.waitForView();
        return this.rootView;
    }

    /**
     * Stores the emote that onActivityCreated replays; same field as setPendingEmote.
     */
    public final void setListener(ChatMessage.MessageId messageId) {
        this.listener = messageId;
    }

    public final void setSelectedCard(TradingCard tradingCard) {
        this.selectedCard = tradingCard;
    }

    /**
     * Value shown with that emote; same field as setPendingEmoteValue.
     */
    public final void setPendingId(Integer pendingId) {
        this.pendingId = pendingId;
    }

    public final void setTradeLocked(boolean tradeLocked) {
        this.tradeLocked = tradeLocked;
    }

    public final void setCardsLocked(boolean cardsLocked) {
        this.cardsLocked = cardsLocked;
    }

    public final void setCoinsLocked(boolean coinsLocked) {
        this.coinsLocked = coinsLocked;
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final void setOpponentConfirmed(boolean opponentConfirmed) {
        this.opponentConfirmed = opponentConfirmed;
    }

    public final void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public final void setTradeCompleted(boolean tradeCompleted) {
        this.tradeCompleted = tradeCompleted;
    }

    public final void setWishlistOpen(boolean wishlistOpen) {
        this.wishlistOpen = wishlistOpen;
    }

    public final void setTradeStarted(boolean tradeStarted) {
        this.tradeStarted = tradeStarted;
    }

    public final void setMenuShown(boolean menuShown) {
        this.menuShown = menuShown;
    }

    /**
     * Every view getter returns its Lazy's value; the first call performs the lookup in rootView,
     * so all but the two emote anchors throw if called before onCreateView has inflated the
     * layout.
     */
    public final ImageView getBadgeLeft() {
        Lazy lazy = this.badgeLeft$delegate;
        KProperty property = propertyRefs[0];
        return (ImageView)lazy.getValue();
    }

    public final TextView getNameLeft() {
        Lazy lazy = this.nameLeft$delegate;
        KProperty property = propertyRefs[1];
        return (TextView)lazy.getValue();
    }

    public final ImageView getTopIconLeft() {
        Lazy lazy = this.topIconLeft$delegate;
        KProperty property = propertyRefs[2];
        return (ImageView)lazy.getValue();
    }

    public final TextView getMessageLeft() {
        Lazy lazy = this.messageLeft$delegate;
        KProperty property = propertyRefs[3];
        return (TextView)lazy.getValue();
    }

    public final List<TradingCard> getCardsLeft() {
        Lazy lazy = this.cardsLeft$delegate;
        KProperty property = propertyRefs[4];
        return (List)lazy.getValue();
    }

    public final TradingCoinsButton getCoinsButtonLeft() {
        Lazy lazy = this.coinsButtonLeft$delegate;
        KProperty property = propertyRefs[5];
        return (TradingCoinsButton)lazy.getValue();
    }

    public final View getEmoteAnchorLeft() {
        Lazy lazy = this.emoteAnchorLeft$delegate;
        KProperty property = propertyRefs[6];
        return (View)lazy.getValue();
    }

    public final View getReadyLeft() {
        Lazy lazy = this.readyLeft$delegate;
        KProperty property = propertyRefs[7];
        return (View)lazy.getValue();
    }

    public final ImageView getBadgeRight() {
        Lazy lazy = this.badgeRight$delegate;
        KProperty property = propertyRefs[8];
        return (ImageView)lazy.getValue();
    }

    public final TextView getNameRight() {
        Lazy lazy = this.nameRight$delegate;
        KProperty property = propertyRefs[9];
        return (TextView)lazy.getValue();
    }

    public final ImageView getTopIconRight() {
        Lazy lazy = this.topIconRight$delegate;
        KProperty property = propertyRefs[10];
        return (ImageView)lazy.getValue();
    }

    public final TextView getMessageRight() {
        Lazy lazy = this.messageRight$delegate;
        KProperty property = propertyRefs[11];
        return (TextView)lazy.getValue();
    }

    public final List<TradingCard> getCardsRight() {
        Lazy lazy = this.cardsRight$delegate;
        KProperty property = propertyRefs[12];
        return (List)lazy.getValue();
    }

    public final TradingCoinsButton getCoinsButtonRight() {
        Lazy lazy = this.coinsButtonRight$delegate;
        KProperty property = propertyRefs[13];
        return (TradingCoinsButton)lazy.getValue();
    }

    public final View getEmoteAnchorRight() {
        Lazy lazy = this.emoteAnchorRight$delegate;
        KProperty property = propertyRefs[14];
        return (View)lazy.getValue();
    }

    public final View getReadyRight() {
        Lazy lazy = this.readyRight$delegate;
        KProperty property = propertyRefs[15];
        return (View)lazy.getValue();
    }

    public final View getCoinsChangedArrowsArea() {
        Lazy lazy = this.coinsChangedArrowsArea$delegate;
        KProperty property = propertyRefs[16];
        return (View)lazy.getValue();
    }

    public final List<ImageView> getCoinsChangedArrows() {
        Lazy lazy = this.coinsChangedArrows$delegate;
        KProperty property = propertyRefs[17];
        return (List)lazy.getValue();
    }

    public final ConstraintLayout getMainArea() {
        Lazy lazy = this.mainArea$delegate;
        KProperty property = propertyRefs[18];
        return (ConstraintLayout)lazy.getValue();
    }

    /** The wishlist button adds the cards offered, so the confirm button enables it as the add button. */
    public final View getAddButton() {
        return this.getWishlistButton();
    }

    public final View getWishlistButton() {
        Lazy lazy = this.wishlistButton$delegate;
        KProperty property = propertyRefs[20];
        return (View)lazy.getValue();
    }

    public final View getChatButton() {
        Lazy lazy = this.chatButton$delegate;
        KProperty property = propertyRefs[21];
        return (View)lazy.getValue();
    }

    public final View getCoinsButton() {
        Lazy lazy = this.coinsButton$delegate;
        KProperty property = propertyRefs[22];
        return (View)lazy.getValue();
    }

    public final TradingConfirmButton getConfirmButton() {
        Lazy lazy = this.confirmButton$delegate;
        KProperty property = propertyRefs[23];
        return (TradingConfirmButton)lazy.getValue();
    }

    public final View getBlockingView() {
        Lazy lazy = this.blockingView$delegate;
        KProperty property = propertyRefs[24];
        return (View)lazy.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewrites both coin fields from the buttons' stored values, formatted with
        // IntUtilsKt.format, so the shown text matches the stored values when the fragment
        // returns.
        this.getCoinsButtonLeft().getEditText().setText(IntUtilsKt.format(this.getCoinsButtonLeft().getValue()));
        this.getCoinsButtonRight().getEditText().setText(IntUtilsKt.format(this.getCoinsButtonRight().getValue()));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Replays on the right side the emote that came while another screen showed, with its
        // value; listener is then set to null so it shows only once, while pendingId keeps its
        // value until cancelTrade.
        AppComponents.getGameHelper().showMessage(this.listener, Side.right, this.pendingId);
        this.listener = (ChatMessage.MessageId)null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView must be set here; it is detached from its parent rather than dropped, so the
        // next onCreateView can return the same view into a new container.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.removeFromParent(view);
        AppComponents.getTitleView().resetView();
        // Undoes the soft input mode set in onCreateView; the cache is cleared last.
        MainActivity.accessor.getMainActivity().getWindow().setSoftInputMode(48);
        this.clearCache();
    }

    /**
     * Empties the cache map when it exists; a null cache is left alone.
     */
    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    /**
     * Shows a change in the opponent's coin total: equal values do nothing; otherwise the right
     * coins button takes the new value and text, the arrow area points one way for a rise and is
     * turned 180 degrees for a drop, the button's circle and background flash the change colours
     * and return, and the arrows fade out. E.g. going from 200 to 500 uses the rise colours and
     * rotation 0.
     */
    public final void animateCoinsValue(int value) {
        if (this.getCoinsButtonRight().getValue() == value) {
            return;
        }
        // Computed before setValue below, which overwrites the old total this comparison needs.
        boolean increased = value > this.getCoinsButtonRight().getValue();
        final int arrowsColor = StringUtilsKt.toColorInt(increased ? "#50F7C8" : "#FA475B");
        final int coinsCircleColor = StringUtilsKt.toColorInt(increased ? "#3FC9A3" : "#CD3A4A");
        this.getCoinsButtonRight().setValue(value);
        this.getCoinsButtonRight().getEditText().setText(IntUtilsKt.format(value));
        this.getCoinsChangedArrowsArea().setRotation(increased ? 0.0f : 180.0f);
        // All arrows get the change colour and start at alpha 0.2 before they fade in.
        for (ImageView imageView : this.getCoinsChangedArrows()) {
            ImageViewExtensionsKt.tintImage(imageView, arrowsColor);
            imageView.setAlpha(0.2f);
        }
        // The area fades in over 200 while the circle and background move from their resting
        // colours to the change colours over 500.
        ViewAnimationsKt.fadeIn$default(this.getCoinsChangedArrowsArea(), 200, null, false, null, 14, null);
        ViewExtensionsKt.animateColor((View)this.getCoinsButtonRight().getCircle(), StringUtilsKt.toColorInt("#D4D5D6"), coinsCircleColor, 500);
        ViewExtensionsKt.animateColor((View)this.getCoinsButtonRight().getBackgroundView(), StringUtilsKt.toColorInt("#E6E7E8"), arrowsColor, 500);
        // Arrows fade in one after another
        int index = 0;
        for (ImageView imageView : this.getCoinsChangedArrows()) {
            int nextIndex = index + 1;
            // Each arrow fades in over 300 after a delay of index times 150: arrow 1 at 0, arrow 2
            // at 150, arrow 3 at 300.
            ViewAnimationsKt.fadeIn$default((View)imageView, 300, index * 150, false, null, 12, null);
            index = nextIndex;
        }
        // At 500, when the colour change ends, the circle and background animate back to their
        // resting colours over another 500.
        AppHelpers.runDelayed(500L, (Function0)new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ViewExtensionsKt.animateColor((View)TradingFragment.this.getCoinsButtonRight().getCircle(), coinsCircleColor, StringUtilsKt.toColorInt("#D4D5D6"), 500);
                ViewExtensionsKt.animateColor((View)TradingFragment.this.getCoinsButtonRight().getBackgroundView(), arrowsColor, StringUtilsKt.toColorInt("#E6E7E8"), 500);
                return Unit.INSTANCE;
            }
        });
        // At 800 the arrow area fades out over 200, closing the animation.
        AppHelpers.runDelayed(800L, (Function0)new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ViewAnimationsKt.fadeOut$default(TradingFragment.this.getCoinsChangedArrowsArea(), 200, null, null, 6, null);
                return Unit.INSTANCE;
            }
        });
    }

}
