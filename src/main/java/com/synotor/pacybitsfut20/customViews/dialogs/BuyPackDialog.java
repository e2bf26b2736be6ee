/*
 * Shows a slide-in dialog that confirms buying or opening a store pack or a player pick, then
 * hands off to the pack opener or player pick screen. showItem fills the views through showPack or
 * showPlayerPick, which pick a PurchaseType from rewarded status, ownership and price. The open
 * button leads to buyPack or buyPlayerPick, which check the balance in the main activity's top bar
 * and copy the item and type into the payFor fields before opening the next fragment behind an
 * overlay. Deducting currency, consuming owned items, objective progress and analytics happen
 * later, in completePurchase and completePlayerPickPurchase. Child views are looked up lazily
 * after the constructor inflates the layout.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MenuSection;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CustomPackCover;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.chemistry.PlayerUpdater;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.order.Order;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BuyPackDialog extends ConstraintLayout {
    /**
     * Property metadata for the twelve lazily found child views; entry positions match the getters
     * below, from background at index 0 to priceIcon at index 11.
     */
    static final KProperty[] viewDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "background", "getBackground()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "dialog", "getDialog()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "packCover", "getPackCover()Lcom/synotor/pacybitsfut20/customViews/CustomPackCover;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "packBubble", "getPackBubble()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "ppCover", "getPpCover()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "ppTriangle", "getPpTriangle()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "ppBanner", "getPpBanner()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "name", "getName()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "closeButton", "getCloseButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "openButton", "getOpenButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "priceLabel", "getPriceLabel()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyPackDialog.class), "priceIcon", "getPriceIcon()Landroid/widget/ImageView;"))};
    /**
     * Each delegate runs findViewById once, on first access, and caches the result, so no getter
     * may be called before the constructor inflates the layout or a null would be cached.
     */
    private final Lazy background$delegate;
    private final Lazy dialog$delegate;
    private final Lazy packCover$delegate;
    private final Lazy packBubble$delegate;
    private final Lazy ppCover$delegate;
    private final Lazy ppTriangle$delegate;
    private final Lazy ppBanner$delegate;
    private final Lazy name$delegate;
    private final Lazy closeButton$delegate;
    private final Lazy openButton$delegate;
    private final Lazy priceLabel$delegate;
    private final Lazy priceIcon$delegate;
    /**
     * Item currently shown; showItem sets both pack and pp, and a non-null pack takes priority
     * over pp.
     */
    private Pack pack;
    /**
     * Chosen by showPack or showPlayerPick from the shown item, then read by buyPack,
     * buyPlayerPick and completePlayerPickPurchase.
     */
    private BuyPackDialog.PurchaseType type;
    /**
     * The payFor fields are copied from the shown item and type when a purchase passes its balance
     * check, so completePurchase and completePlayerPickPurchase can still act on them after the
     * shown item changes.
     */
    private Pack payForPack;
    private Order payForPlayerPick;
    private BuyPackDialog.PurchaseType payForType;
    private Order pp;

    private final View getBackgroundView() {
        Lazy delegate = this.background$delegate;
        KProperty property = viewDelegates[0];
        return (View)delegate.getValue();
    }

    private final View getDialog() {
        Lazy delegate = this.dialog$delegate;
        KProperty property = viewDelegates[1];
        return (View)delegate.getValue();
    }

    private final CustomPackCover getPackCover() {
        Lazy delegate = this.packCover$delegate;
        KProperty property = viewDelegates[2];
        return (CustomPackCover)delegate.getValue();
    }

    private final ImageView getPackBubble() {
        Lazy delegate = this.packBubble$delegate;
        KProperty property = viewDelegates[3];
        return (ImageView)delegate.getValue();
    }

    private final ImageView getPpCover() {
        Lazy delegate = this.ppCover$delegate;
        KProperty property = viewDelegates[4];
        return (ImageView)delegate.getValue();
    }

    private final ImageView getPpTriangle() {
        Lazy delegate = this.ppTriangle$delegate;
        KProperty property = viewDelegates[5];
        return (ImageView)delegate.getValue();
    }

    private final View getPpBanner() {
        Lazy delegate = this.ppBanner$delegate;
        KProperty property = viewDelegates[6];
        return (View)delegate.getValue();
    }

    private final TextView getName() {
        Lazy delegate = this.name$delegate;
        KProperty property = viewDelegates[7];
        return (TextView)delegate.getValue();
    }

    private final RoundedView getCloseButton() {
        Lazy delegate = this.closeButton$delegate;
        KProperty property = viewDelegates[8];
        return (RoundedView)delegate.getValue();
    }

    private final RoundedView getOpenButton() {
        Lazy delegate = this.openButton$delegate;
        KProperty property = viewDelegates[9];
        return (RoundedView)delegate.getValue();
    }

    private final TextView getPriceLabel() {
        Lazy delegate = this.priceLabel$delegate;
        KProperty property = viewDelegates[10];
        return (TextView)delegate.getValue();
    }

    private final ImageView getPriceIcon() {
        Lazy delegate = this.priceIcon$delegate;
        KProperty property = viewDelegates[11];
        return (ImageView)delegate.getValue();
    }

    /**
     * Despite the name, this only switches touch handling on or off for the background, dialog
     * body and both buttons; hide turns it off before the slide-out and showItem turns it back on
     * after the slide-in.
     */
    private final void updateViewsVisibility(boolean visible) {
        ViewExtensionsKt.setTouchEnabled(this.getBackgroundView(),  visible);
        ViewExtensionsKt.setTouchEnabled(this.getDialog(),  visible);
        ViewExtensionsKt.setTouchEnabled((View)this.getCloseButton(),  visible);
        ViewExtensionsKt.setTouchEnabled((View)this.getOpenButton(),  visible);
    }

    /**
     * Static bridges that the anonymous Function0 handlers below use to reach private members of
     * the enclosing dialog.
     */
    public static final void onBuyPackClick(BuyPackDialog dialog) {
        dialog.buyPack();
    }

    public static final void onBuyPlayerPickClick(BuyPackDialog dialog) {
        dialog.buyPlayerPick();
    }

    public static final void setViewsVisible(BuyPackDialog dialog, boolean visible) {
        dialog.updateViewsVisibility(visible);
    }

    public static final TextView priceLabelOf(BuyPackDialog dialog) {
        return dialog.getPriceLabel();
    }

    public static final RoundedView openButtonOf(BuyPackDialog dialog) {
        return dialog.getOpenButton();
    }

    /**
     * Does nothing when no pack is set. Otherwise it shows the pack bubble and cover, hides the
     * player pick cover, triangle and banner, and chooses the purchase type in priority order:
     * rewarded, then owned, then token-priced, then coins.
     */
    private final void showPack() {
        Pack pack = this.pack;
        if (pack != null) {
            ViewExtensionsKt.setInvisible((View)this.getPackBubble(),  false);
            ViewExtensionsKt.setInvisible((View)this.getPackCover(),  false);
            ViewExtensionsKt.setInvisible((View)this.getPpCover(),  true);
            ViewExtensionsKt.setInvisible((View)this.getPpTriangle(),  true);
            ViewExtensionsKt.setInvisible(this.getPpBanner(),  true);
            this.getPackCover().setPack(pack, false);
            // The "totw" pack gets a generated title; if the latest TOTW number is 12, the label
            // reads "TOTW 12 PACK".
            this.getName().setText("totw".equals(pack.getId()) ? "TOTW " + PlayerUpdater.Companion.getLatestTotwNumber() + " PACK" : pack.getName());
            // No price icon for owned or rewarded packs
            ViewExtensionsKt.setGoneOrVisible((View)this.getPriceIcon(),  MyApplication.Companion.getPacksHelper().getMyPackIds().getOrDefault(pack.getId(), 0) > 0 || pack.isRewarded());
            // A rewarded pack counts as rewarded even if the player also owns copies of it,
            // because this branch is checked first.
            if (pack.isRewarded()) {
                this.type = BuyPackDialog.PurchaseType.rewarded;
                this.getPriceLabel().setText("WATCH VIDEO");
            } else if (MyApplication.Companion.getPacksHelper().getMyPackIds().getOrDefault(pack.getId(), 0) > 0) {
                this.type = BuyPackDialog.PurchaseType.myPack;
                this.getPriceLabel().setText("OPEN");
            } else if (pack.getTokenPrice() != -1) {
                this.type = BuyPackDialog.PurchaseType.tokens;
                this.getPriceLabel().setText(String.valueOf(pack.getTokenPrice()));
                ImageViewExtensionsKt.setImageResourceSafe(this.getPriceIcon(), R.drawable.ic_pb_token);
            } else {
                this.type = BuyPackDialog.PurchaseType.coins;
                // Coin packs show getPackPrice, which prefers the sale price when one is set.
                this.getPriceLabel().setText(IntUtilsKt.formatWithCommas(this.getPackPrice()));
                ImageViewExtensionsKt.setImageResourceSafe(this.getPriceIcon(), R.drawable.ic_gold_coins);
            }
        }

    }

    /**
     * Does nothing when no player pick is set. Otherwise it shows the player pick cover, triangle
     * and banner and hides the pack bubble and cover; a price of 0 means the pick is already owned
     * and is shown as OPEN.
     */
    private final void showPlayerPick() {
        Order pp = this.pp;
        if (pp != null) {
            ViewExtensionsKt.setInvisible((View)this.getPackBubble(),  true);
            ViewExtensionsKt.setInvisible((View)this.getPackCover(),  true);
            ViewExtensionsKt.setInvisible((View)this.getPpCover(),  false);
            ViewExtensionsKt.setInvisible((View)this.getPpTriangle(),  false);
            ViewExtensionsKt.setInvisible(this.getPpBanner(),  false);
            ImageViewExtensionsKt.loadImage(this.getPpCover(), StringUtilsKt.resolveDrawableId(pp.getCover()));
            this.getName().setText(pp.getName());
            // The price icon is hidden only for free picks, and the price label then reads OPEN
            // instead of an amount.
            ViewExtensionsKt.setInvisible((View)this.getPriceIcon(),  pp.getPrice() == 0);
            if (pp.getPrice() == 0) {
                this.type = BuyPackDialog.PurchaseType.myPP;
                this.getPriceLabel().setText("OPEN");
            } else {
                // Paid picks are shown with the token icon, and buyPlayerPick checks them against
                // the token balance.
                this.type = BuyPackDialog.PurchaseType.coinsPP;
                this.getPriceLabel().setText(IntUtilsKt.formatWithCommas(pp.getPrice()));
                ImageViewExtensionsKt.loadImage(this.getPriceIcon(), R.drawable.ic_pb_token);
            }
        }

    }

    /**
     * Wires the close and open buttons to ColorResourceTouchListener handlers that give colour
     * feedback on press, using the highlight colour and then the button's own colour.
     */
    private final void setupButtons() {
        Function0 action = new Function0() {
            public Object invoke() {
                this.close();
                return Unit.INSTANCE;
            }

            // Switches touch off before the slide-out so no further taps reach the dialog while it
            // animates away.
            public final void close() {
                BuyPackDialog.setViewsVisible(BuyPackDialog.this, false);
                BuyPackDialog.this.hide();
            }
        };
        ViewExtensionsKt.setTapHandler((View)this.getCloseButton(), (TouchFeedbackListener)(new ColorResourceTouchListener(R.color.prompt_highlighted, R.color.prompt_close, true, true, (Function0)action)));
        action = new Function0() {
            public Object invoke() {
                this.open();
                return Unit.INSTANCE;
            }

            // Touch is switched off first so repeated taps cannot start a second purchase while
            // the dialog leaves. A non-null pack sends the tap to buyPack; otherwise it goes to
            // buyPlayerPick.
            public final void open() {
                BuyPackDialog.setViewsVisible(BuyPackDialog.this, false);
                if (BuyPackDialog.this.getPack() != null) {
                    BuyPackDialog.onBuyPackClick(BuyPackDialog.this);
                } else {
                    BuyPackDialog.onBuyPlayerPickClick(BuyPackDialog.this);
                }

            }
        };
        ViewExtensionsKt.setTapHandler((View)this.getOpenButton(), (TouchFeedbackListener)(new ColorResourceTouchListener(R.color.prompt_highlighted, R.color.prompt_ok, true, true, (Function0)action)));
    }

    /**
     * Checks the balance for the current type and, if it suffices, copies the pack and type into
     * the payFor fields and opens the pack opener behind an overlay. Nothing is deducted here;
     * completePurchase does that later.
     */
    private final void buyPack() {
        Pack pack = this.pack;
        if (pack != null) {
            BuyPackDialog.PurchaseType currentType = this.type;
            switch (currentType) {
                // A rewarded pack only asks the server helper to show an ad and returns, so
                // neither payFor field changes on this path.
                case rewarded: {
                    MyApplication.Companion.getServerHelper().showAdIfReady(ActionType.storePack);
                    return;
                }
                // Owned packs need no balance check and go straight to the snapshot.
                case myPack: {
                    break;
                }
                case tokens: {
                    // With 40 tokens and a token price of 50, the player sees "Not enough tokens",
                    // the dialog hides, and nothing is recorded.
                    if (MainActivity.accessor.getTopBar().getTokens().getCurrent() < pack.getTokenPrice()) {
                        MainActivity.accessor.showToast("Not enough tokens",  0);
                        this.hide();
                        return;
                    }
                    break;
                }
                // Every type other than rewarded, myPack and tokens is checked against the coin
                // balance using getPackPrice.
                default: {
                    if (MainActivity.accessor.getTopBar().getCoins().getCurrent() < this.getPackPrice()) {
                        MainActivity.accessor.showToast("Not enough coins",  0);
                        this.hide();
                        return;
                    }
                }
            }

            // Copied before the overlay runs, so the later charge still targets this pack and
            // type.
            this.payForPack = pack;
            this.payForType = this.type;

            Function0 action = new Function0() {
                public Object invoke() {
                    this.buy();
                    return Unit.INSTANCE;
                }

                // Runs through the overlay: it hides the dialog, switches the store tab, hands the
                // pack to the pack opener and opens that fragment.
                public final void buy() {
                    BuyPackDialog.this.hide();
                    FilterSettings.setTab(MenuSection.store);
                    PackOpenerFragment.Companion.setCurrentPack(pack);
                    AppHelpers.openFragment$default("packOpener",  false, 2, null);
                }
            };
            AppUtils.instance.showOverlay(300, null, action);
        }

    }

    /**
     * Three outcomes: if the pick is not available, a missing-players prompt is shown; if it is
     * not owned and the token balance is below its price, a toast is shown; otherwise the pick is
     * copied into the payFor fields and the player pick screen opens.
     */
    private final void buyPlayerPick() {
        final Order pp = this.pp;
        if (pp != null) {
            if (!pp.isAvailable()) {
                PromptView.show$default(MainActivity.accessor.getPromptView(), "MISSING PLAYERS", "The cards in this Player Pick failed to download. Please check your Internet connection, make sure you have the latest App version, and restart your phone. If this issue persists, please contact us.", "OK", 1, false, 0, false, null, 240, null);
                this.hide();
            } else if (this.type != BuyPackDialog.PurchaseType.myPP && MainActivity.accessor.getTopBar().getTokens().getCurrent() < pp.getPrice()) {
                MainActivity.accessor.showToast("Not enough tokens",  0);
                this.hide();
            } else {
                this.payForPlayerPick = pp;
                this.payForType = this.type;
                Function0 action = new Function0() {
                    public Object invoke() {
                        this.buy();
                        return Unit.INSTANCE;
                    }

                    // Hides the dialog, passes the pick to the player pick fragment as its
                    // settings, then opens that fragment.
                    public final void buy() {
                        BuyPackDialog.this.hide();
                        PlayerPickFragment.Companion.setSettings(pp);
                        AppHelpers.openFragment$default("playerPick",  false, 2, null);
                    }
                };
                AppUtils.instance.showOverlay(300, null, action);
            }
        }

    }

    /**
     * Passing a pack shows the pack view; otherwise the player pick view is shown. If both are
     * null, neither show method changes anything, and the dialog slides in with whatever it showed
     * last.
     */
    public final void showItem(Pack pack, Order pp) {
        this.pack = pack;
        this.pp = pp;
        if (pack != null) {
            this.showPack();
        } else {
            this.showPlayerPick();
        }

        // Touch is switched back on after the slide-in has started, which undoes the disabling
        // done by hide or by either button handler.
        ViewAnimationsKt.showDialog$default(this, this.getDialog(),  this.getBackgroundView(), AnimationType.slide,  null, 0L,  null, 56, null);
        this.updateViewsVisibility(true);
    }

    /**
     * Switches touch off first so taps during the slide-out are ignored, then animates the dialog
     * and background out.
     */
    public final void hide() {
        this.updateViewsVisibility(false);
        ViewAnimationsKt.hideDialog$default(this, this.getDialog(),  this.getBackgroundView(), AnimationType.slide,  null, 200L, null, 40, null);
    }

    /**
     * Applies a confirmed pack purchase from the payFor fields: owned packs are removed from the
     * owned set, and token or coin purchases are deducted. Objective progress is added and
     * analytics logged; the logged balances are read after the deduction, so they show what
     * remains.
     */
    public final void completePurchase() {
        Pack pack = this.payForPack;
        BuyPackDialog.PurchaseType paidType = this.payForType;
        switch (paidType) {
            // Opening an owned pack costs nothing; it removes one from the owned packs and adds
            // one open-my-packs objective step when the objectives manager exists.
            case myPack: {
                MyApplication.Companion.getPacksHelper().removeMyPack(pack);
                DailyObjectivesManager objectives = AppComponents.getDailyObjectivesManager();
                if (objectives != null) {
                    objectives.addProgress(new DailyObjective.Type[]{DailyObjective.Type.storeOpenMyPacks}, 1);
                }
                Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | MY", pack.getName(), MapsKt.mapOf(TuplesKt.to("Coins", Integer.valueOf(MainActivity.accessor.getTopBar().getCoins().getCurrent())), TuplesKt.to("Tokens", Integer.valueOf(MainActivity.accessor.getTopBar().getTokens().getCurrent()))), false, 8, null);
                break;
            }
            // With a token price of 50, this calls addTokens(-50).
            case tokens: {
                MainActivity.accessor.getTopBar().addTokens(-pack.getTokenPrice());
                // Lightning packs also record the opening and count toward both the buy-packs and
                // lightning objectives, and their event logs only the coin balance.
                if (MyApplication.Companion.getPacksHelper().getLightningPacks().contains(pack)) {
                    MyApplication.Companion.getPacksHelper().recordPackOpened(pack);
                    DailyObjectivesManager objectives = AppComponents.getDailyObjectivesManager();
                    if (objectives != null) {
                        objectives.addProgress(new DailyObjective.Type[]{DailyObjective.Type.storeBuyPacks, DailyObjective.Type.storeOpenLR}, 1);
                    }
                    Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | LIGHTNING", pack.getName(), MapsKt.mapOf(TuplesKt.to("Coins", Integer.valueOf(MainActivity.accessor.getTopBar().getCoins().getCurrent()))), false, 8, null);
                    break;
                }
                // Ordinary token packs count only toward the buy-packs objective.
                DailyObjectivesManager objectives = AppComponents.getDailyObjectivesManager();
                if (objectives != null) {
                    objectives.addProgress(new DailyObjective.Type[]{DailyObjective.Type.storeBuyPacks}, 1);
                }
                Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | BUY", pack.getName(), MapsKt.mapOf(TuplesKt.to("Coins", Integer.valueOf(MainActivity.accessor.getTopBar().getCoins().getCurrent())), TuplesKt.to("Tokens", Integer.valueOf(MainActivity.accessor.getTopBar().getTokens().getCurrent()))), false, 8, null);
                break;
            }
            // Handles coins and any other type set here; the deduction uses getPackPrice, so a
            // price of 7500 with a sale price of 5000 calls addCoins(-5000).
            default: {
                MainActivity.accessor.getTopBar().addCoins(-this.getPackPrice());
                // Same lightning handling as the token branch: record the opening, count both
                // objectives, and log the coin balance only.
                if (MyApplication.Companion.getPacksHelper().getLightningPacks().contains(pack)) {
                    MyApplication.Companion.getPacksHelper().recordPackOpened(pack);
                    DailyObjectivesManager objectives = AppComponents.getDailyObjectivesManager();
                    if (objectives != null) {
                        objectives.addProgress(new DailyObjective.Type[]{DailyObjective.Type.storeBuyPacks, DailyObjective.Type.storeOpenLR}, 1);
                    }
                    Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | LIGHTNING", pack.getName(), MapsKt.mapOf(TuplesKt.to("Coins", Integer.valueOf(MainActivity.accessor.getTopBar().getCoins().getCurrent()))), false, 8, null);
                    break;
                }
                DailyObjectivesManager objectives = AppComponents.getDailyObjectivesManager();
                if (objectives != null) {
                    objectives.addProgress(new DailyObjective.Type[]{DailyObjective.Type.storeBuyPacks}, 1);
                }
                Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | BUY", pack.getName(), MapsKt.mapOf(TuplesKt.to("Coins", Integer.valueOf(MainActivity.accessor.getTopBar().getCoins().getCurrent())), TuplesKt.to("Tokens", Integer.valueOf(MainActivity.accessor.getTopBar().getTokens().getCurrent()))), false, 8, null);
                break;
            }
        }
    }

    /**
     * Branches on the current type field: an owned pick (myPP) is consumed for free, and any other
     * type is charged in tokens and removed from saved picks. Both paths log the coin and token
     * balances after any deduction.
     */
    public final void completePlayerPickPurchase() {
        Order order = this.payForPlayerPick;
        int price;
        Map params;
        if (this.type == BuyPackDialog.PurchaseType.myPP) {
            AppComponents.getPpHelper().consumePick(order);
            params = MapsKt.mapOf(TuplesKt.to("Coins", MainActivity.accessor.getTopBar().getCoins().getCurrent()), TuplesKt.to("Tokens", MainActivity.accessor.getTopBar().getTokens().getCurrent()));
            Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | MY", order.getName(), params,  false, 8, null);
        } else {
            // Player pick prices are charged in tokens, so a price of 300 becomes
            // addTokens(-300).
            price = -order.getPrice();
            MainActivity.accessor.getTopBar().addTokens(price);
            AppComponents.getPpHelper().consumeSavedPick(order);
            params = MapsKt.mapOf(TuplesKt.to("Coins", MainActivity.accessor.getTopBar().getCoins().getCurrent()), TuplesKt.to("Tokens", MainActivity.accessor.getTopBar().getTokens().getCurrent()));
            Analytics.Companion.logEventDetailed$default(Analytics.companion, "STORE | LIGHTNING", order.getName(), params,  false, 8, null);
        }

    }

    /**
     * Returns the sale price unless it is -1, in which case the regular price is used; for example
     * a price of 7500 with a sale price of 5000 returns 5000. It reads the shown pack, so a null
     * pack throws a NullPointerException.
     */
    public final int getPackPrice() {
        int price;
        // -1 means the pack is not on sale
        if (this.pack.getSalePrice() == -1) {
            Pack current = this.pack;
            price = current.getPrice();
        } else {
            Pack current = this.pack;
            price = current.getSalePrice();
        }

        return price;
    }

    /**
     * Plain accessors. The setters only replace the field and do not refresh any view; the views
     * change only through showItem.
     */
    public final Pack getPack() {
        return this.pack;
    }

    public final Pack getPayForPack() {
        return this.payForPack;
    }

    public final Order getPayForPlayerPick() {
        return this.payForPlayerPick;
    }

    public final BuyPackDialog.PurchaseType getPayForType() {
        return this.payForType;
    }

    public final Order getPp() {
        return this.pp;
    }

    public final BuyPackDialog.PurchaseType getType() {
        return this.type;
    }

    public final void setPack(Pack pack) {
        this.pack = pack;
    }

    public final void setPayForPack(Pack payForPack) {
        this.payForPack = payForPack;
    }

    public final void setPayForPlayerPick(Order payForPlayerPick) {
        this.payForPlayerPick = payForPlayerPick;
    }

    public final void setPayForType(BuyPackDialog.PurchaseType payForType) {
        this.payForType = payForType;
    }

    public final void setPp(Order pp) {
        this.pp = pp;
    }

    public final void setType(BuyPackDialog.PurchaseType type) {
        this.type = type;
    }

    /**
     * Order matters here: the lazy delegates are created, the type and payFor fields get defaults,
     * and the layout is inflated before any getter runs, so the lookups find the inflated
     * children. Handlers are wired after that.
     */
    public BuyPackDialog(Context context) {
        super(context);

        this.background$delegate = LazyKt.lazy(new Function0() {
            public final View find() {
                return BuyPackDialog.this.findViewById(R.id.background);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.dialog$delegate = LazyKt.lazy(new Function0() {
            public final View find() {
                return BuyPackDialog.this.findViewById(R.id.dialog);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.packCover$delegate = LazyKt.lazy(new Function0() {
            public final CustomPackCover find() {
                return (CustomPackCover)BuyPackDialog.this.findViewById(R.id.packCover);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.packBubble$delegate = LazyKt.lazy(new Function0() {
            public final ImageView find() {
                return (ImageView)BuyPackDialog.this.findViewById(R.id.packBubble);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.ppCover$delegate = LazyKt.lazy(new Function0() {
            public final ImageView find() {
                return (ImageView)BuyPackDialog.this.findViewById(R.id.ppCover);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.ppTriangle$delegate = LazyKt.lazy(new Function0() {
            public final ImageView find() {
                return (ImageView)BuyPackDialog.this.findViewById(R.id.ppTriangle);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.ppBanner$delegate = LazyKt.lazy(new Function0() {
            public final View find() {
                return BuyPackDialog.this.findViewById(R.id.ppBanner);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.name$delegate = LazyKt.lazy(new Function0() {
            public final TextView find() {
                return (TextView)BuyPackDialog.this.findViewById(R.id.name);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.closeButton$delegate = LazyKt.lazy(new Function0() {
            public final RoundedView find() {
                return (RoundedView)BuyPackDialog.this.findViewById(R.id.closeButton);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.openButton$delegate = LazyKt.lazy(new Function0() {
            public final RoundedView find() {
                return (RoundedView)BuyPackDialog.this.findViewById(R.id.openButton);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.priceLabel$delegate = LazyKt.lazy(new Function0() {
            public final TextView find() {
                return (TextView)BuyPackDialog.this.findViewById(R.id.priceLabel);
            }

            public Object invoke() {
                return this.find();
            }
        });
        this.priceIcon$delegate = LazyKt.lazy(new Function0() {
            public final ImageView find() {
                return (ImageView)BuyPackDialog.this.findViewById(R.id.priceIcon);
            }

            public Object invoke() {
                return this.find();
            }
        });
        // Seeded so the switches and completion methods have a non-null type and payFor objects
        // before any item has been shown or bought.
        this.type = BuyPackDialog.PurchaseType.myPack;
        this.payForPack = new Pack();
        this.payForPlayerPick = new Order();
        this.payForType = BuyPackDialog.PurchaseType.myPack;
        LayoutInflater.from(context).inflate(R.layout.dialog_buy_pack, this);
        Function0 action = new Function0() {
            public Object invoke() {
                this.hide();
                return Unit.INSTANCE;
            }

            public final void hide() {
                BuyPackDialog.this.hide();
            }
        };
        // Tapping the dim background dismisses the dialog.
        ViewExtensionsKt.setOnClickAction(this.getBackgroundView(), (Function0)action);
        action = new Function0() {
            public Object invoke() {
                this.hide();
                return Unit.INSTANCE;
            }

            public final void hide() {
                BuyPackDialog.this.hide();
            }
        };
        // Tapping the dialog body itself also dismisses it.
        ViewExtensionsKt.setOnClickAction(this.getDialog(), (Function0)action);
        this.setupButtons();
        action = new Function0() {
            public Object invoke() {
                this.resize();
                return Unit.INSTANCE;
            }

            public final void resize() {
                // Runs once layout has sized the views: unit 0 is pixels, so a 100-pixel open
                // button gives the price label 60-pixel text.
                BuyPackDialog.priceLabelOf(BuyPackDialog.this).setTextSize(0, BuyPackDialog.openButtonOf(BuyPackDialog.this).getHeight() * 0.6F);
            }
        };
        ViewExtensionsKt.runAfterLayout(this, action);
    }

    // Bit 0 of the mask selects the main activity as the context
    public BuyPackDialog(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context)MainActivity.accessor.getInstance() : context);
    }

    /**
     * With mask 1, the context argument is ignored, so this constructor always uses the main
     * activity instance.
     */
    public BuyPackDialog() {
        this((Context)null, 1, (DefaultConstructorMarker)null);
    }

    /**
     * showPack chooses rewarded, myPack, tokens or coins, and showPlayerPick chooses myPP or
     * coinsPP; coinsPP picks are still priced and checked in tokens.
     */
    public static enum PurchaseType {
        rewarded,
        myPack,
        coins,
        tokens,
        myPP,
        coinsPP;

    }
}
