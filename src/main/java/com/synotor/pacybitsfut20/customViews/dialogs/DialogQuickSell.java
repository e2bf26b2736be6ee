/*
 * Shows a dialog for one duplicate player card that offers three actions: quick-sell one copy,
 * quick-sell all copies but one, or, in trading mode, add the card to a trade. show binds the
 * player through set, which reads the copy count from PlayerCache and lays out the buttons. It
 * then slides the dialog in, and only after that attaches tap handlers. A sale credits the top bar
 * with the coin value shown on the pressed button, removes copies through the shared
 * DuplicatesHelper, saves the new count, refreshes the duplicates screen, records daily-objective
 * progress and logs analytics. Child views are found lazily after inflation, and the copy count is
 * kept in a PackedCoefficients holder.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.chemistry.DuplicatesHelper;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.customViews.CardBig;
import com.synotor.pacybitsfut20.customViews.Coins;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.utility.BackgroundColorTouchListener;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * A layout that inflates itself on first use and is reused for each card shown; all state is
 * per-display and is reset by show and set.
 */
public final class DialogQuickSell extends InitializableLayout {
    /**
     * Each Lazy resolves one child view on first access and caches it, so a lookup made before
     * initialize inflates the layout would keep a null result for good.
     */
    private final Lazy backgroundLookup;
    private final Lazy dialogLookup;
    private final Lazy topAreaBackgroundLookup;
    private final Lazy bottomAreaLookup;
    private final Lazy cardLookup;
    private final Lazy countLookup;
    private final Lazy quickSellOneButtonLookup;
    private final Lazy quickSellOneTextLookup;
    private final Lazy quickSellOneCoinsLookup;
    private final Lazy quickSellButOneButtonLookup;
    private final Lazy quickSellButOneTextLookup;
    private final Lazy quickSellButOneCoinsLookup;
    /**
     * Re-entry guard for the two sell paths; show resets it to false so a fresh display never
     * starts blocked.
     */
    private boolean inProgress;
    /**
     * Holds the copy count of the shown player; the count is read and written only through
     * getCountNum and setCountNum.
     */
    private PackedCoefficients holder;

    public DialogQuickSell(Context context) {
        super(context);

        this.backgroundLookup = LazyKt.lazy((Function0) new FindBackground());
        this.dialogLookup = LazyKt.lazy((Function0) new FindDialog());
        this.topAreaBackgroundLookup = LazyKt.lazy((Function0) new FindTopAreaBackground());
        this.bottomAreaLookup = LazyKt.lazy((Function0) new FindBottomArea());
        this.cardLookup = LazyKt.lazy((Function0) new FindCard());
        this.countLookup = LazyKt.lazy((Function0) new FindCount());
        this.quickSellOneButtonLookup = LazyKt.lazy((Function0) new FindQuickSellOneButton());
        this.quickSellOneTextLookup = LazyKt.lazy((Function0) new FindQuickSellOneText());
        this.quickSellOneCoinsLookup = LazyKt.lazy((Function0) new FindQuickSellOneCoins());
        this.quickSellButOneButtonLookup = LazyKt.lazy((Function0) new FindQuickSellButOneButton());
        this.quickSellButOneTextLookup = LazyKt.lazy((Function0) new FindQuickSellButOneText());
        this.quickSellButOneCoinsLookup = LazyKt.lazy((Function0) new FindQuickSellButOneCoins());

        // The count in this holder is meaningless until set runs, and show always calls set before
        // the buttons can be used.
        this.holder = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
    }

    private final ConstraintLayout getBottomArea() {
        // The KProperty entry at the matching index in propertyDelegates is read but unused here;
        // the getter returns the cached view from the Lazy.
        Lazy s = bottomAreaLookup;
        KProperty property = propertyDelegates[3];
        return (ConstraintLayout) s.getValue();
    }

    private final RoundedView getDialog() {
        Lazy s = dialogLookup;
        KProperty property = propertyDelegates[1];
        return (RoundedView) s.getValue();
    }

    private final View getBackgroundView() {
        Lazy s = backgroundLookup;
        KProperty property = propertyDelegates[0];
        return (View) s.getValue();
    }

    private final RoundedView getTopAreaBackground() {
        Lazy s = topAreaBackgroundLookup;
        KProperty property = propertyDelegates[2];
        return (RoundedView) s.getValue();
    }

    private final CardBig getCard() {
        Lazy s = cardLookup;
        KProperty property = propertyDelegates[4];
        return (CardBig) s.getValue();
    }

    private final AutoResizeTextView getCount() {
        Lazy s = countLookup;
        KProperty property = propertyDelegates[5];
        return (AutoResizeTextView) s.getValue();
    }

    private final ConstraintLayout getQuickSellOneButton() {
        Lazy s = quickSellOneButtonLookup;
        KProperty property = propertyDelegates[6];
        return (ConstraintLayout) s.getValue();
    }

    private final AutoResizeTextView getQuickSellOneText() {
        Lazy s = quickSellOneTextLookup;
        KProperty property = propertyDelegates[7];
        return (AutoResizeTextView) s.getValue();
    }

    private final Coins getQuickSellOneCoins() {
        Lazy s = quickSellOneCoinsLookup;
        KProperty property = propertyDelegates[8];
        return (Coins) s.getValue();
    }

    private final ConstraintLayout getQuickSellButOneButton() {
        Lazy s = quickSellButOneButtonLookup;
        KProperty property = propertyDelegates[9];
        return (ConstraintLayout) s.getValue();
    }

    private final AutoResizeTextView getQuickSellButOneText() {
        Lazy s = quickSellButOneTextLookup;
        KProperty property = propertyDelegates[10];
        return (AutoResizeTextView) s.getValue();
    }

    private final Coins getQuickSellButOneCoins() {
        Lazy s = quickSellButOneCoinsLookup;
        KProperty property = propertyDelegates[11];
        return (Coins) s.getValue();
    }

    @Override
    public void initialize() {
        // Inflating into this layout must happen before any view getter is used, because the
        // lazies cache whatever findViewById returns.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_quick_sell, this);
        // A tap on the layout outside the dialog content dismisses it through onStart.
        setOnClickListener( v-> onStart() );
        setInitialized(true);
    }

    public final void show(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        // Guarantees the layout is inflated before set and the view getters touch child views.
        initializeIfNeeded();
        this.inProgress = false;
        set(player);
        // setupButtons runs from the callback passed to showDialog rather than right away, so the
        // buttons have no tap handler while the dialog slides in.
        ViewAnimationsKt.showDialog(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 200L, () -> {
            setupButtons();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onStart() {
        initializeIfNeeded();
        // Handlers are cleared before the hide animation, so a tap during the slide-out cannot
        // start a sale or trade on a dialog that is already closing.
        ViewExtensionsKt.clearTouchListener(getQuickSellOneButton());
        ViewExtensionsKt.clearTouchListener(getQuickSellButOneButton());
        ViewAnimationsKt.hideDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, null,56, null);
    }



    /**
     * Each handler clears its own button first, so a double tap cannot run the action twice; the
     * paths that leave the dialog open (sellOne with copies left, a refused trade) call this again
     * to re-arm the buttons.
     */
    private void setupButtons() {
        ViewExtensionsKt.setTapHandler(getQuickSellOneButton(), new BackgroundColorTouchListener(R.color.quick_sell_black, R.color.quick_sell_white, () -> {
            ViewExtensionsKt.clearTouchListener(getQuickSellOneButton());
            // In trading mode the same top button adds the card to a trade instead of selling it,
            // which matches the ADD TO TRADE label that set writes.
            if(FilterSettings.getFilter() == com.synotor.pacybitsfut20.OnlineMode.trading) addToTrade();
            else sellOne();
            return Unit.INSTANCE;
        }));
        ViewExtensionsKt.setTapHandler(getQuickSellButOneButton(), new BackgroundColorTouchListener(R.color.quick_sell_black, R.color.quick_sell_gray, () -> {
            // Both buttons are disarmed because this path always dismisses the dialog afterwards.
            ViewExtensionsKt.clearTouchListener(getQuickSellOneButton());
            ViewExtensionsKt.clearTouchListener(getQuickSellButOneButton());
            sellAllButOne();
            return Unit.INSTANCE;
        }));
    }

    private void sellOne() {
        // A second call that arrives while a sale is running returns at once and credits nothing.
        if (inProgress) return; else inProgress = true;
        // The credited amount is the value shown on the button, which set wrote from playerValue
        // for this player.
        TopBar.addCoins$default(com.synotor.pacybitsfut20.MainActivity.accessor.getTopBar(), getQuickSellOneCoins().getCurrent(), false, 2, null);
        DuplicatesHelper.removeCopies$default(MyApplication.Companion.getDuplicatesHelper(), getCard().getPlayer(), 0, 2, null);
        MainActivity.duplicatesFragment.getDuplicatesCount().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getDuplicatesHelper().getOtherCount()));
        MainActivity.duplicatesFragment.getCoins().set(MyApplication.Companion.getDuplicatesHelper().getOtherCoins());

        // With one copy or fewer left, the card itself leaves the duplicates list and the dialog
        // dismisses. Dismissal is posted to the handler so it runs after this method finishes its
        // remaining updates.
        if (getCountNum() <= 1) {
            DuplicatesHelper.removeDuplicates$default(MyApplication.Companion.getDuplicatesHelper(), CollectionsKt.listOf(getCard().getPlayer()), DuplicatesHelper.RemoveScope.justOne, false, 4, null);
            MainActivity.accessor.getTopBar().getCards().updateCount();
            getHandler().post( () -> onStart());
        }
        else {
            // Example: a count of 3 becomes 2 and the label shows "2"; a count of 2 becomes 1 and
            // the label is blanked, because a lone copy shows no number.
            this.setCountNum(getCountNum() - 1);
            getCount().setText((getCountNum() <= 1) ? "" : String.valueOf(getCountNum()));
            // The stored count is clamped at 0 and saved under myIds, so the next set for this
            // player reads the reduced number.
            PlayerCache.Companion.getIdCounts().put(getCard().getPlayer().getId(), Math.max(0,getCountNum()));
            PrefsStore.instance.save(PlayerCache.Companion.getIdCounts(), PrefKey.myIds);
            MainActivity.accessor.getTopBar().getCards().updateCount();
            // After the decrement the bottom button may need to hide or show a new total, and the
            // top button is re-armed because its tap handler cleared it.
            updateLayout();
            setupButtons();
        }
        // The grid drops a card sold to its last spare copy and shows the new counts.
        MainActivity.duplicatesFragment.getAdapter().update();
        // The guard is released only after all updates, so a tap queued during them is ignored.
        inProgress = false;
        DailyObjectivesManager dataHelper = AppComponents.getDataHelper();
        if (dataHelper != null) {
            // Objective progress is optional; when no data helper is available the sale still
            // completes without it.
            dataHelper.addProgress(new DailyObjective.Type[]{DailyObjective.Type.duplicatesQuickSell}, 1);
        }
        Analytics.Companion.logEventDetailed$default(Analytics.companion, "Quick Sell", "One", MapsKt.mapOf(TuplesKt.to("Total Duplicates", MyApplication.Companion.getDuplicatesHelper().getTotalCount())),false, 8, null);
    }

    private void sellAllButOne() {
        // Same re-entry guard as sellOne; both sell paths share the one flag.
        if (inProgress) return; else inProgress = true;
        // The credit is the bottom button's total, which updateLayout set to playerValue times
        // (count - 1). Example: 5 copies at 200 coins each credit 800.
        TopBar.addCoins$default(MainActivity.accessor.getTopBar(), getQuickSellButOneCoins().getCurrent(), false, 2, null);
        // Every copy except one is removed. The count must still hold its old value here and when
        // objective progress is added below, because it is set to 1 right after.
        MyApplication.Companion.getDuplicatesHelper().removeCopies(getCard().getPlayer(), getCountNum() - 1);

        MainActivity.duplicatesFragment.getDuplicatesCount().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getDuplicatesHelper().getOtherCount()));
        MainActivity.duplicatesFragment.getCoins().set(MyApplication.Companion.getDuplicatesHelper().getOtherCoins());
        DailyObjectivesManager dataHelper = AppComponents.getDataHelper();
        if (dataHelper != null) {
            // Progress equals the number of copies sold. Example: 5 copies add 4.
            dataHelper.addProgress(new DailyObjective.Type[]{DailyObjective.Type.duplicatesQuickSell}, getCountNum() - 1);
        }
        // One copy always remains, so the count becomes 1 and the number label is blanked.
        this.setCountNum(1);
        getCount().setText("");
        PlayerCache.Companion.getIdCounts().put(getCard().getPlayer().getId(), this.getCountNum());
        PrefsStore.instance.save(PlayerCache.Companion.getIdCounts(), PrefKey.myIds);
        MainActivity.accessor.getTopBar().getCards().updateCount();
        MainActivity.duplicatesFragment.getAdapter().update();
        // Unlike sellOne, this path always dismisses, since no further quick sell makes sense with
        // a single copy.
        getHandler().post( () -> onStart());
        inProgress = false;
        Analytics.Companion.logEventDetailed$default(Analytics.companion, "Quick Sell", "All But One", MapsKt.mapOf(TuplesKt.to("Total Duplicates", MyApplication.Companion.getDuplicatesHelper().getTotalCount())),false, 8, null);
    }

    private void addToTrade() {
        // A card that cannot be traded leaves the dialog open with a toast; the buttons are
        // re-armed because the tap handler had cleared the top one.
        if (!getCard().getPlayer().getCanBeAddedToTrade()) {
            MainActivity.accessor.showToast("You can't add this card to trade.", Toast.LENGTH_SHORT);
            setupButtons();
            return;
        }
        // While the trade or its cards are locked, the card is not placed; the trading screen is
        // opened instead.
        if (AppComponents.getSquadFragment().isTradeLocked() || AppComponents.getSquadFragment().isCardsLocked()) {
            AppHelpers.openFragment$default("trading", false, 2, null);
        } else {
            TradingCard picked = AppComponents.getSquadFragment().getSelectedCard();
            // The selected trading slot, if any, receives the player. With no slot selected,
            // nothing is placed, but the message below is still sent.
            if (picked != null) picked.set(getCard().getPlayer());
            MultiplayerManager gamesHelper = MyApplication.Companion.getGamesHelper();
            TradingCard outlined = AppComponents.getSquadFragment().getSelectedCard();
            // The message name is "tradingPickedOutline" followed by the selected card's tag
            // value, or 0 when no card is selected. The player id is the payload.
            String str = "tradingPickedOutline" + (outlined != null ? ViewExtensionsKt.getTagValue(outlined) : 0);
            MultiplayerManager.sendMessage$default(gamesHelper, str, getCard().getPlayer().getId(), null, false,  12,  null);
            AppHelpers.runDelayed(250L,StartTradingAction.INSTANCE);
        }
        // The dialog dismisses after every path except the untradeable one, including the locked
        // case.
        onStart();
    }


    public final void set(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "player");

        getCard().bind(player, false);
        // The player must already have an entry in PlayerCache's id counts; a missing entry throws
        // a NullPointerException here instead of showing a count of zero.
        Object count = PlayerCache.Companion.getIdCounts().get(player.getId());
        if (count == null) {
            Intrinsics.throwNpe();
        }
        this.setCountNum(((Number)count).intValue());
        // Counts of 1 or less show an empty label, so only real multiples display a number.
        getCount().setText((getCountNum() <= 1) ? "": String.valueOf(getCountNum()));
        getQuickSellOneText().setText((FilterSettings.getFilter() == com.synotor.pacybitsfut20.OnlineMode.trading) ? "ADD TO TRADE" : "QUICK SELL 1");
        // The single-sale value is the per-copy value from DuplicatesHelper; sellOne credits
        // exactly this figure.
        getQuickSellOneCoins().set(MyApplication.Companion.getDuplicatesHelper().playerValue(player));
        updateLayout();
    }

    private void updateLayout() {
        // The all-but-one option appears only above 2 copies and never in trading mode. At exactly
        // 2 it would sell one copy, which is the same as the top button.
        if (this.getCountNum() > 2 && FilterSettings.getFilter() != com.synotor.pacybitsfut20.OnlineMode.trading) {
            // Exactly one of the dialog and the top area carries the quick-sell background: the
            // whole dialog when both buttons show, the top area alone otherwise.
            getBottomArea().setVisibility(View.VISIBLE);
            getDialog().setColorResource(R.color.quick_sell_background);
            getTopAreaBackground().setColorResource(R.color.transparent);
            // Example: with 4 copies the label reads QUICK SELL 3 and the coins show three times
            // the per-copy value.
            getQuickSellButOneText().setText("QUICK SELL " + (this.getCountNum() - 1));
            getQuickSellButOneCoins().set(MyApplication.Companion.getDuplicatesHelper().playerValue(this.getCard().getPlayer()) * (getCountNum() - 1));
        }
        else {
            // INVISIBLE rather than GONE keeps the bottom area's space in the layout, so the
            // dialog's size does not change as the count drops.
            getBottomArea().setVisibility(View.INVISIBLE);
            getDialog().setColorResource(R.color.transparent);
            getTopAreaBackground().setColorResource(R.color.quick_sell_background);
        }
    }

    public final int getCountNum() {
        // Every read of the count goes through the holder's evaluate, so it reflects the last
        // number passed to setCountNum.
        return holder.evaluate();
    }

    public final void setCountNum(int number) {
        // The count is stored only through the holder's generate; nothing else in this class
        // writes it.
        holder.generate(number);
    }

    public final PackedCoefficients get_holder() {
        return holder;
    }

    /**
     * Replacing the holder replaces the count source for every later read, including those in the
     * sell paths.
     */
    public final void set_holder(PackedCoefficients packedCoefficients) {
        Intrinsics.checkParameterIsNotNull(packedCoefficients, "<set-?>");
        holder = packedCoefficients;
    }

    /**
     * Entries follow the index order the getters use: 0 background, 1 dialog, 2 topAreaBackground,
     * 3 bottomArea, 4 card, 5 count, 6 to 8 the single-sale button, text and coins, 9 to 11 the
     * all-but-one button, text and coins.
     */
    private static final KProperty[] propertyDelegates = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "background", "getBackground()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "dialog", "getDialog()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "topAreaBackground", "getTopAreaBackground()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "bottomArea", "getBottomArea()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "card", "getCard()Lcom/synotor/pacybitsfut20/customViews/CardBig;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "count", "getCount()Lcom/synotor/pacybitsfut20/customViews/widgets/AutoResizeTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellOneButton", "getQuickSellOneButton()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellOneText", "getQuickSellOneText()Lcom/synotor/pacybitsfut20/customViews/widgets/AutoResizeTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellOneCoins", "getQuickSellOneCoins()Lcom/synotor/pacybitsfut20/customViews/Coins;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellButOneButton", "getQuickSellButOneButton()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellButOneText", "getQuickSellButOneText()Lcom/synotor/pacybitsfut20/customViews/widgets/AutoResizeTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogQuickSell.class), "quickSellButOneCoins", "getQuickSellButOneCoins()Lcom/synotor/pacybitsfut20/customViews/Coins;"))
    };


    /**
     * Each Find class is the zero-argument initializer for one Lazy field, searching this layout
     * for a single view id.
     */
    private final class FindBackground extends Lambda implements Function0 {

        FindBackground() {
            // The arity passed to Lambda is 0, matching Function0 and the no-argument invoke.
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final View findView() {
            // Returns the plain View bound to the background id; show and onStart pass it to the
            // dialog animations.
            return DialogQuickSell.this.findViewById(R.id.background);
        }
    }

    private final class FindDialog extends Lambda implements Function0 {

        FindDialog() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final RoundedView findView() {
            // The cast assumes the inflated layout declares this id as a RoundedView; a different
            // type fails with a ClassCastException on first access.
            return (RoundedView) DialogQuickSell.this.findViewById(R.id.dialog);
        }
    }

    private final class FindTopAreaBackground extends Lambda implements Function0 {

        FindTopAreaBackground() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final RoundedView findView() {
            return (RoundedView) DialogQuickSell.this.findViewById(R.id.topAreaBackground);
        }
    }

    private final class FindBottomArea extends Lambda implements Function0 {

        FindBottomArea() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final ConstraintLayout findView() {
            return (ConstraintLayout) DialogQuickSell.this.findViewById(R.id.bottomArea);
        }
    }

    private final class FindCard extends Lambda implements Function0 {

        FindCard() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final CardBig findView() {
            // The bound CardBig is where the sell and trade paths read the current player via
            // getPlayer.
            return (CardBig) DialogQuickSell.this.findViewById(R.id.card);
        }
    }

    private final class FindCount extends Lambda implements Function0 {

        FindCount() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final AutoResizeTextView findView() {
            return (AutoResizeTextView) DialogQuickSell.this.findViewById(R.id.count);
        }
    }

    private final class FindQuickSellOneButton extends Lambda implements Function0 {

        FindQuickSellOneButton() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final ConstraintLayout findView() {
            return (ConstraintLayout) DialogQuickSell.this.findViewById(R.id.quickSellOneButton);
        }
    }

    private final class FindQuickSellOneText extends Lambda implements Function0 {

        FindQuickSellOneText() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final AutoResizeTextView findView() {
            return (AutoResizeTextView) DialogQuickSell.this.findViewById(R.id.quickSellOneText);
        }
    }

    private final class FindQuickSellOneCoins extends Lambda implements Function0 {

        FindQuickSellOneCoins() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final Coins findView() {
            return (Coins) DialogQuickSell.this.findViewById(R.id.quickSellOneCoins);
        }
    }

    private final class FindQuickSellButOneButton extends Lambda implements Function0 {

        FindQuickSellButOneButton() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.findView();
        }

        public final ConstraintLayout findView() {
            return (ConstraintLayout) DialogQuickSell.this.findViewById(R.id.quickSellButOneButton);
        }
    }

    private final class FindQuickSellButOneText extends Lambda implements Function0 {

        FindQuickSellButOneText() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final AutoResizeTextView findView() {
            return (AutoResizeTextView) DialogQuickSell.this.findViewById(R.id.quickSellButOneText);
        }
    }

    private final class FindQuickSellButOneCoins extends Lambda implements Function0 {

        FindQuickSellButOneCoins() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findView();
        }

        public final Coins findView() {
            return (Coins) DialogQuickSell.this.findViewById(R.id.quickSellButOneCoins);
        }
    }

    /**
     * A no-argument form that builds the dialog on the application instance as its Context.
     */
    public DialogQuickSell() {
        this(MyApplication.Companion.getInstance());
    }
}
