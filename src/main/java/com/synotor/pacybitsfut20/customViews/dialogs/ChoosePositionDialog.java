/*
 * Walks a queue of players, asking for each one's position in a slide-in dialog that previews the
 * choice on a large card with six upgrade arrows, then writes the confirmed position to the
 * matching card. Companion.show loads the shared instance's parallel players and bigCards lists,
 * whose index 0 is the current pair, and calls showNextPlayer, which skips players with a stored
 * position and otherwise resets the views and slides the dialog in. A button tap runs
 * highlightPosition, which tags one label and enables confirm; confirmPosition saves that label's
 * text and dismissCurrent drops the pair, then shows the next player or the banner.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.customViews.CardBig;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TextColorTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;

public final class ChoosePositionDialog extends ConstraintLayout {
    /**
     * Property descriptors for the lazily found views, indexed by the getters below: 0 background,
     * 1 dialog, 2 card, 3 confirmButton, 4 confirmButtonLabel, 5 upgradeArrows, 6 positionButtons,
     * 7 positionLabels. Each getter reads its entry, but the view it returns comes only from the
     * matching Lazy.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "background", "getBackground()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "dialog", "getDialog()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "card", "getCard()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "confirmButton", "getConfirmButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "confirmButtonLabel", "getConfirmButtonLabel()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "upgradeArrows", "getUpgradeArrows()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "positionButtons", "getPositionButtons()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionDialog.class), "positionLabels", "getPositionLabels()Ljava/util/List;"))};
    public static final Companion companion = new Companion(null);
    /**
     * One shared dialog, built on first access through Companion.getInstance; Companion.show works
     * on this instance, so each call replaces its players and bigCards lists.
     */
    private static final Lazy instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE::createChoosePositionDialog);
    /**
     * Each view Lazy is created in the constructor but only resolved on the first getter call,
     * which must come after the layout is inflated; otherwise findViewById returns null and that
     * null is what the Lazy keeps.
     */
    private final Lazy backgroundLazy;
    private final Lazy dialogLazy;
    private final Lazy cardLazy;
    private final Lazy confirmButtonLazy;
    private final Lazy confirmButtonLabelLazy;
    private final Lazy upgradeArrowsLazy;
    private final Lazy positionButtonsLazy;
    private final Lazy positionLabelsLazy;
    /**
     * Queue of players still to be asked; index 0 is the one on screen. It runs in parallel with
     * bigCards, and every removal takes index 0 from both lists so the pairs stay aligned.
     */
    private ArrayList<Player> players;
    /**
     * Cards that receive a confirmed position; confirmPosition writes to index 0, the card paired
     * with players[0].
     */
    private ArrayList<CardBig> bigCards;

    public ChoosePositionDialog() {
        // Passes mask 1 so the delegating constructor takes the context from MainActivity.accessor
        // instead of the null argument.
        this(null, 1, null);
    }

    public ChoosePositionDialog(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        final class BackgroundLookup extends Lambda implements Function0 {
            BackgroundLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final View b() {
                return ChoosePositionDialog.this.findViewById(com.synotor.pacybitsfut20.R.id.background);
            }
        }
        this.backgroundLazy = LazyKt.lazy(new BackgroundLookup());
        final class DialogLookup extends Lambda implements Function0 {
            DialogLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final View b() {
                return ChoosePositionDialog.this.findViewById(com.synotor.pacybitsfut20.R.id.dialog);
            }
        }
        this.dialogLazy = LazyKt.lazy(new DialogLookup());
        final class CardLookup extends Lambda implements Function0 {
            CardLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final CardBig b() {
                return (CardBig) ChoosePositionDialog.this.findViewById(com.synotor.pacybitsfut20.R.id.card);
            }
        }
        this.cardLazy = LazyKt.lazy(new CardLookup());
        final class ConfirmButtonLookup extends Lambda implements Function0 {
            ConfirmButtonLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final RoundedView b() {
                return (RoundedView) ChoosePositionDialog.this.findViewById(com.synotor.pacybitsfut20.R.id.confirmButton);
            }
        }
        this.confirmButtonLazy = LazyKt.lazy(new ConfirmButtonLookup());
        final class ConfirmLabelLookup extends Lambda implements Function0 {
            ConfirmLabelLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final TextView b() {
                return (TextView) ChoosePositionDialog.this.findViewById(com.synotor.pacybitsfut20.R.id.confirmButtonLabel);
            }
        }
        this.confirmButtonLabelLazy = LazyKt.lazy(new ConfirmLabelLookup());
        final class UpgradeArrowsLookup extends Lambda implements Function0 {
            UpgradeArrowsLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final List<ImageView> b() {
                // Collects the six arrow views with ids upgradeArrows1 to upgradeArrows6, found by
                // name, so list index 0 is upgradeArrows1; highlightPosition reads exactly six
                // entries from this list.
                Iterable range = new IntRange(1, 6);
                Collection destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    int it = ((IntIterator) iterator).nextInt();
                    destination.add((ImageView) ChoosePositionDialog.this.findViewById(StringUtilsKt.getIdResourceId("upgradeArrows" + it)));
                }
                return (List) destination;
            }
        }
        this.upgradeArrowsLazy = LazyKt.lazy(new UpgradeArrowsLookup());
        final class PositionButtonsLookup extends Lambda implements Function0 {
            PositionButtonsLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final List<RoundedView> b() {
                // Finds positionButton1 to positionButton3 by name; button index i pairs with
                // positionLabels index i and with the i-th name in the player's position list.
                Iterable range = new IntRange(1, 3);
                Collection destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    int it = ((IntIterator) iterator).nextInt();
                    destination.add((RoundedView) ChoosePositionDialog.this.findViewById(StringUtilsKt.getIdResourceId("positionButton" + it)));
                }
                return (List) destination;
            }
        }
        this.positionButtonsLazy = LazyKt.lazy(new PositionButtonsLookup());
        final class PositionLabelsLookup extends Lambda implements Function0 {
            PositionLabelsLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return b();
            }

            public final List<TextView> b() {
                Iterable range = new IntRange(1, 3);
                Collection destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    int it = ((IntIterator) iterator).nextInt();
                    destination.add((TextView) ChoosePositionDialog.this.findViewById(StringUtilsKt.getIdResourceId("positionLabel" + it)));
                }
                return (List) destination;
            }
        }
        this.positionLabelsLazy = LazyKt.lazy(new PositionLabelsLookup());
        this.players = new ArrayList();
        this.bigCards = new ArrayList();
        // Inflates the layout into this view; every lazy lookup above depends on it, and the first
        // one is triggered just below by getConfirmButton.
        LayoutInflater.from(context).inflate(com.synotor.pacybitsfut20.R.layout.dialog_ltm_cards_choose_position, (ViewGroup) this);
        final class ConfirmClickAction extends Lambda implements Function0 {
            ConfirmClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                b();
                return Unit.INSTANCE;
            }

            public final void b() {
                ChoosePositionDialog.confirmSelection(ChoosePositionDialog.this);
            }
        }
        // Confirm taps go to confirmSelection; loadCardForPlayer disables the button for each new
        // player and only highlightPosition enables it again.
        ViewExtensionsKt.setTapHandler((View) getConfirmButton(), (TouchFeedbackListener) new ScaleImageTouchListener(0.0f, 0.0f, null, true, true, new ConfirmClickAction(), 7, null));
        int i = 0;
        // Walks the buttons with a running index so each one is wired to the label and position
        // slot with the same index.
        for (Object next : getPositionButtons()) {
            int nextIndex = i + 1;
            // Guards the running index against int overflow; with three buttons it never fires.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each button's touch feedback recolors the label with the same index between white
            // (-1) and the accent color, and its tap runs PositionClickListener with that index,
            // which ends in highlightPosition(i).
            ViewExtensionsKt.setTapHandler((View) (RoundedView) next, (TouchFeedbackListener) new TextColorTouchListener(getPositionLabels().get(i), -1, 0, StringUtilsKt.parseColor("#F94B5C"), -1, true, true, new PositionClickListener(i, this)));
            i = nextIndex;
        }
    }

    public ChoosePositionDialog(Context context, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask marks the context as omitted, and MainActivity.accessor then supplies it;
        // for example, mask 1 from the no-argument constructor discards the passed null.
        this((mask & 1) != 0 ? (Context) MainActivity.accessor.get() : context);
    }

    /**
     * Runs once the show animation finishes; it only starts the staggered button pulse.
     */
    public static final void animateDialogIn(ChoosePositionDialog choosePositionDialog) {
        choosePositionDialog.animatePositionButtons();
    }

    public static final void selectPosition(ChoosePositionDialog choosePositionDialog, int index) {
        choosePositionDialog.highlightPosition(index);
    }

    /**
     * index must be 0 to 2. Label tags record the selection: all are cleared, then only the chosen
     * label is set true, and that tag is what confirmPosition later searches for.
     */
    private final void highlightPosition(int index) {
        int i;
        for (TextView textView : getPositionLabels()) {
            textView.setTag(false);
        }
        getPositionLabels().get(index).setTag(true);
        for (RoundedView roundedView : getPositionButtons()) {
            roundedView.setColor(0);
        }
        for (TextView label : getPositionLabels()) {
            TextAnimations.applyTextColor(label, -1);
        }
        // As ARGB ints, -1 is opaque white and 0 is transparent, so only the chosen button is
        // filled and only its label takes the accent color.
        getPositionButtons().get(index).setColor(-1);
        TextAnimations.applyTextColor(getPositionLabels().get(index), StringUtilsKt.parseColor("#F94B5C"));
        // Copies the label text onto the card; the arrow lookup below reads the position back from
        // the card, so this must come first.
        getCard().getPosition().setText(getPositionLabels().get(index).getText());
        for (ImageView imageView : getUpgradeArrows()) {
            ViewExtensionsKt.setInvisible((View) imageView, false);
        }
        // For each of six arrows, reads upgradeLevels[player name][position text][arrowIndex] and
        // resolves a drawable id from the built name; for example, a level of 2 gives
        // ltm_cards_upgrade_arrows_2. A missing player or position key throws
        // NullPointerException, and a level list shorter than six throws
        // IndexOutOfBoundsException.
        for (int arrowIndex = 0; arrowIndex <= 5; arrowIndex++) {
            ImageView arrowView = getUpgradeArrows().get(arrowIndex);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ltm_cards_upgrade_arrows_");
            Object positionLevels = AppComponents.getLtmHelper2().getUpgradeLevels().get(getCard().getPlayer().getName());
            if (positionLevels == null) {
                Intrinsics.throwNpe();
            }
            Object arrowLevels = ((Map) positionLevels).get(getCard().getPosition().getText());
            if (arrowLevels == null) {
                Intrinsics.throwNpe();
            }
            stringBuilder.append(((Number) ((List) arrowLevels).get(arrowIndex)).intValue());
            ImageViewExtensionsKt.setImageResourceSafe(arrowView, StringUtilsKt.resolveDrawableId(stringBuilder.toString()));
        }
        // Goalkeepers show their own stat labels on the card
        if (Intrinsics.areEqual(getPositionLabels().get(index).getText().toString(), "GK") && Intrinsics.areEqual(getCard().getPacWord().getText().toString(), "PAC")) {
            i = 0;
            // Labels are written to getWords() in order, so words index 0 gets DIV and index 5
            // gets POS; getWords must hold at least six views.
            for (Object next : CollectionsKt.listOf(new String[]{"DIV", "HAN", "KIC", "REF", "SPE", "POS"})) {
                int nextIndex = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ((TextView) getCard().getWords().get(i)).setText((CharSequence) next);
                i = nextIndex;
            }
        } else if (!Intrinsics.areEqual(getPositionLabels().get(index).getText().toString(), "GK")) {
            i = 0;
            for (Object next : CollectionsKt.listOf(new String[]{"PAC", "SHO", "PAS", "DRI", "DEF", "PHY"})) {
                int nextIndex = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ((TextView) getCard().getWords().get(i)).setText((CharSequence) next);
                i = nextIndex;
            }
        }
        // A label is now tagged, so a confirm tap finds a match in confirmPosition instead of
        // reaching its exception.
        ViewExtensionsKt.setTouchEnabled((View) getConfirmButton(), true);
        getConfirmButton().setAlpha(1.0f);
        getConfirmButton().setColor(-1);
        TextAnimations.applyTextColor(getConfirmButtonLabel(), StringUtilsKt.parseColor("#F94B5C"));
    }

    /**
     * Static entry used by the confirm tap handler; it forwards to the private confirmPosition.
     */
    public static final void confirmSelection(ChoosePositionDialog choosePositionDialog) {
        choosePositionDialog.confirmPosition();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Starts the position flow through the shared instance, for Kotlin callers.
     */
    public static void show(ArrayList<Player> players, ArrayList<CardBig> bigCards) {
        companion.show(players, bigCards);
    }

    /**
     * Resets the dialog for players[0], so players must not be empty; the card shows "-" as its
     * position until a choice is made.
     */
    private final void loadCardForPlayer() {
        getCard().bind(this.players.get(0), false);
        getCard().getPosition().setText("-");
        // Position names come from getPlayerPositions, keyed by player name, and a missing entry
        // throws. Labels are filled in list order, so more than three names throw
        // IndexOutOfBoundsException, and fewer names leave the later labels with their earlier
        // text.
        Object positions = AppComponents.getLtmHelper2().getPlayerPositions().get(this.players.get(0).getName());
        if (positions == null) {
            Intrinsics.throwNpe();
        }
        int i = 0;
        for (Object next : (Iterable) positions) {
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            getPositionLabels().get(i).setText((String) next);
            i = nextIndex;
        }
        // Arrows stay hidden until highlightPosition picks a position, since their images depend
        // on it.
        for (ImageView imageView : getUpgradeArrows()) {
            ViewExtensionsKt.setInvisible((View) imageView, true);
        }
        for (RoundedView roundedView : getPositionButtons()) {
            roundedView.setColor(0);
        }
        for (RoundedView button : getPositionButtons()) {
            button.setTag(false);
        }
        for (TextView textView : getPositionLabels()) {
            TextAnimations.applyTextColor(textView, -1);
        }
        // Confirm is disabled and dimmed to half alpha until a position is chosen.
        ViewExtensionsKt.setTouchEnabled((View) getConfirmButton(), false);
        getConfirmButton().setAlpha(0.5f);
        getConfirmButton().setColor(0);
        TextAnimations.applyTextColor(getConfirmButtonLabel(), -1);
    }

    /**
     * Takes the first label whose tag is true, and highlightPosition keeps exactly one label
     * tagged. If none is tagged, the loop falls through to NoSuchElementException.
     */
    private final void confirmPosition() {
        for (TextView textView : getPositionLabels()) {
            if (Intrinsics.areEqual(textView.getTag(), true)) {
                String position = textView.getText().toString();
                // Saves through savePosition for the card's player, the one loadCardForPlayer
                // bound from players[0], then mirrors the position on bigCards[0].
                AppComponents.getLtmHelper2().savePosition(getCard().getPlayer(), position);
                ((TextView) this.bigCards.get(0).getPosition()).setText(position);
                int i;
                // Label swaps test the big card's first word in both directions: GK switches only
                // a card showing PAC, and a non-GK position switches back only a card showing DIV;
                // any other combination leaves the words unchanged.
                if (Intrinsics.areEqual((Object) position, (Object) "GK") && Intrinsics.areEqual(this.bigCards.get(0).getPacWord().getText().toString(), "PAC")) {
                    i = 0;
                    for (Object next : CollectionsKt.listOf(new String[]{"DIV", "HAN", "KIC", "REF", "SPE", "POS"})) {
                        int nextIndex = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        ((TextView) this.bigCards.get(0).getWords().get(i)).setText((CharSequence) next);
                        i = nextIndex;
                    }
                } else if (!Intrinsics.areEqual((Object) position, (Object) "GK") && Intrinsics.areEqual(this.bigCards.get(0).getPacWord().getText().toString(), "DIV")) {
                    i = 0;
                    for (Object next : CollectionsKt.listOf(new String[]{"PAC", "SHO", "PAS", "DRI", "DEF", "PHY"})) {
                        int nextIndex = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        ((TextView) this.bigCards.get(0).getWords().get(i)).setText((CharSequence) next);
                        i = nextIndex;
                    }
                }
                // The return skips the exception below once the tagged label has been handled.
                dismissCurrent();
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private final void animatePositionButtons() {
        // Pulses the three buttons in turn with delays of 200 + 100 * i, that is 200, 300 and 400.
        // Each fades to white over 400 and, on completion, back to transparent with no delay.
        for (int i = 0; i <= 2; i++) {
            View view = getPositionButtons().get(i);
            Number duration = Integer.valueOf(400);
            int delay = (i * 100) + 200;
            // Copied into a final local so the nested actions capture this pass's index rather
            // than the changing loop counter.
            final int index = i;
            final class ButtonAnimationAction extends Lambda implements Function0 {
                ButtonAnimationAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    b();
                    return Unit.INSTANCE;
                }

                public final void b() {
                    ViewExtensionsKt.animateColor((View) ChoosePositionDialog.this.getPositionButtons().get(index), -1, 0, Integer.valueOf(400), Integer.valueOf(0), () -> Unit.INSTANCE);
                }
            }
            ViewExtensionsKt.animateColor(view, 0, -1, duration, Integer.valueOf(delay), new ButtonAnimationAction());
            final class LabelAnimationAction extends Lambda implements Function0 {
                LabelAnimationAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    b();
                    return Unit.INSTANCE;
                }

                public final void b() {
                    TextAnimations.animateTextColor(ChoosePositionDialog.this.getPositionLabels().get(index), -1, Integer.valueOf(400), Integer.valueOf(0), () -> Unit.INSTANCE);
                }
            }
            // The label does the same with its text color, going to the accent and then back to
            // white on the same delay, so button and label stay in step.
            TextAnimations.animateTextColor(getPositionLabels().get(i), StringUtilsKt.parseColor("#F94B5C"), Integer.valueOf(400), Integer.valueOf(delay), new LabelAnimationAction());
        }
    }

    /**
     * Requires a non-empty players list. Players whose ltm_position_<name> key is stored are
     * dropped from both lists and the method recurses. For example, with three players of whom the
     * first two are stored, the third is shown; if all are stored, it returns with both lists
     * empty and nothing shown.
     */
    public final void showNextPlayer() {
        // Players whose position is already stored are skipped
        if (PrefsStore.instance.containsName("ltm_position_" + this.players.get(0).getName())) {
            this.players.remove(0);
            this.bigCards.remove(0);
            if (!((Collection) this.players).isEmpty()) {
                showNextPlayer();
                return;
            }
            return;
        }
        // Views are reset before the slide-in so the previous player's selection is not shown;
        // animateDialogIn runs when the show animation completes.
        loadCardForPlayer();
        final class ShowDialogAction extends Lambda implements Function0 {
            ShowDialogAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                b();
                return Unit.INSTANCE;
            }

            public final void b() {
                ChoosePositionDialog.animateDialogIn(ChoosePositionDialog.this);
            }
        }
        ViewAnimationsKt.showDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, new ShowDialogAction(), 24, null);
    }

    /**
     * Drops the current pair before the hide animation starts, so when the completion callback
     * checks players it sees only the remaining ones.
     */
    public final void dismissCurrent() {
        this.players.remove(0);
        this.bigCards.remove(0);
        final class DismissDialogAction extends Lambda implements Function0 {
            DismissDialogAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                b();
                return Unit.INSTANCE;
            }

            public final void b() {
                // Chains to the next player while any remain; once the queue is empty, it shows
                // the banner instead.
                if (!((Collection) ChoosePositionDialog.this.getPlayers()).isEmpty()) {
                    ChoosePositionDialog.this.showNextPlayer();
                } else {
                    MainActivity.accessor.get().showBanner();
                }
            }
        }
        ViewAnimationsKt.hideDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, new DismissDialogAction(), 24, null);
    }

    /**
     * Each view getter returns its Lazy's cached value; the descriptor read from propertyDelegates
     * does not change the result.
     */
    public final View getBackgroundView() {
        Lazy lazy = this.backgroundLazy;
        KProperty property = propertyDelegates[0];
        return (View) lazy.getValue();
    }

    public final ArrayList<CardBig> getBigCards() {
        return this.bigCards;
    }

    public final CardBig getCard() {
        Lazy lazy = this.cardLazy;
        KProperty property = propertyDelegates[2];
        return (CardBig) lazy.getValue();
    }

    public final RoundedView getConfirmButton() {
        Lazy lazy = this.confirmButtonLazy;
        KProperty property = propertyDelegates[3];
        return (RoundedView) lazy.getValue();
    }

    public final TextView getConfirmButtonLabel() {
        Lazy lazy = this.confirmButtonLabelLazy;
        KProperty property = propertyDelegates[4];
        return (TextView) lazy.getValue();
    }

    public final View getDialog() {
        Lazy lazy = this.dialogLazy;
        KProperty property = propertyDelegates[1];
        return (View) lazy.getValue();
    }

    public final ArrayList<Player> getPlayers() {
        return this.players;
    }

    public final List<RoundedView> getPositionButtons() {
        Lazy lazy = this.positionButtonsLazy;
        KProperty property = propertyDelegates[6];
        return (List) lazy.getValue();
    }

    public final List<TextView> getPositionLabels() {
        Lazy lazy = this.positionLabelsLazy;
        KProperty property = propertyDelegates[7];
        return (List) lazy.getValue();
    }

    public final List<ImageView> getUpgradeArrows() {
        Lazy lazy = this.upgradeArrowsLazy;
        KProperty property = propertyDelegates[5];
        return (List) lazy.getValue();
    }

    /**
     * Stores the reference rather than a copy; show passes the caller's list, so the removals made
     * by this dialog also shrink that list. setPlayers below works the same way.
     */
    public final void setBigCards(ArrayList<CardBig> bigCards) {
        Intrinsics.checkParameterIsNotNull(bigCards, "<set-?>");
        this.bigCards = bigCards;
    }

    public final void setPlayers(ArrayList<Player> players) {
        Intrinsics.checkParameterIsNotNull(players, "<set-?>");
        this.players = players;
    }

    /**
     * Holds the static entry points: getInstance for the shared dialog and show to start a batch.
     */
    public static final class Companion {
        static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/synotor/pacybitsfut20/customViews/dialogs/DialogLTMCardsChoosePosition;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the single instance held by instanceLazy, creating it on the first call.
         */
        public final ChoosePositionDialog getInstance() {
            Lazy lazy = ChoosePositionDialog.getInstanceLazy();
            Companion companion = ChoosePositionDialog.companion;
            KProperty property = delegates[0];
            return (ChoosePositionDialog) lazy.getValue();
        }

        /**
         * Entry point for a batch. An empty list counts as all positions stored, so it takes the
         * banner branch when the rewarded object is not loaded and otherwise returns without
         * showing anything.
         */
        public final void show(ArrayList<Player> players, ArrayList<CardBig> bigCards) {
            Intrinsics.checkParameterIsNotNull(players, "players");
            Intrinsics.checkParameterIsNotNull(bigCards, "bigCards");
            Iterable<Player> receiver = players;
            boolean isEmpty = (receiver instanceof Collection) && ((Collection) receiver).isEmpty();
            // True when every player already has a stored position
            boolean allPositionsStored = true;
            if (!isEmpty) {
                for (Player player : receiver) {
                    // Stops at the first player without a stored key, since one such player is
                    // enough to need the dialog.
                    if (!PrefsStore.instance.containsName("ltm_position_" + player.getName())) {
                        allPositionsStored = false;
                        break;
                    }
                }
            }
            // When nothing is left to ask and the rewarded object is not loaded, only the banner
            // is shown.
            if (allPositionsStored && !MainActivity.accessor.getRewarded().isLoaded()) {
                MainActivity.accessor.get().showBanner();
                return;
            }
            if (isEmpty) {
                return;
            }
            // Both lists are set before showNextPlayer, which reads players[0] at once.
            getInstance().setPlayers(players);
            getInstance().setBigCards(bigCards);
            getInstance().showNextPlayer();
        }
    }
}
