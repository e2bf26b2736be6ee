/*
 * Provides a RecyclerView grid of formation cells, each showing a formation name and icon taken by
 * position from the shared choose-formation helper. onCreateViewHolder inflates a cell itemSize
 * wide and 0.585 times as tall, and onBindViewHolder fills it through setFormation. Tapping a cell
 * runs FormationClickAction. It saves the players from the current squad's card slots, lays out
 * the field again for the tapped formation, puts the same players back slot by slot, refreshes
 * chemistry and reopens the squad screen. The global current filter decides whether the squad
 * builder fragment's squad or the menu fragment's squad is changed.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.FutData.CardView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpersKt;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.BackgroundFilterTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FormationsAdapter extends RecyclerView.Adapter {
    /**
     * Cell width in pixels, from which the height is derived; it is fixed at construction, so
     * every holder this adapter creates has the same size.
     */
    private final int itemSize;

    @Override
    public int getItemCount() {
        // Read live from the shared helper on each call; bindFormation indexes into this same list
        // by position.
        return MyApplication.Companion.getChooseFormationHelper().getFormations().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the one formation layout.
        return (RecyclerView.ViewHolder)this.createFormationHolder(parent, viewType);
    }

    public void bindFormation(FormationsAdapter.FormationViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The entry is later cast to String, so this list must hold formation names, the same keys
        // used to look up icons in setFormation.
        Object formation = MyApplication.Companion.getChooseFormationHelper().getFormations().get(position);
        Intrinsics.checkExpressionValueIsNotNull(formation, "chooseFormationHelper.formations[position]");
        holder.setFormation((String)formation);
    }

    public FormationsAdapter.FormationViewHolder createFormationHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sb_formation, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…formation, parent, false)");
        // Height is 58.5% of the width, truncated to int: for example, itemSize 400 gives
        // (int)(400 * 0.585) = 234 px tall.
        view = ViewExtensionsKt.setSize(view, (Number)Integer.valueOf(this.itemSize), (Number)Integer.valueOf((int)((float)this.itemSize * 0.585)));
        return new FormationsAdapter.FormationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindFormation((FormationsAdapter.FormationViewHolder)holder, position);
    }

    public FormationsAdapter(int itemSize) {
        this.itemSize = itemSize;
    }

    // Without an explicit size, two cells fit side by side with a 45dp margin
    public FormationsAdapter(int itemSize, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask discards the passed itemSize in favour of the screen-based width; for
        // example, a 1080 px screen where 45dp converts to 135 px gives (1080 - 135) / 2 = 472 px.
        this((mask & 1) != 0 ? (ScreenUtils.getScreenWidth() - IntUtilsKt.dpToPx(45)) / 2 : itemSize);
    }

    public FormationsAdapter() {
        // The 0 is only a placeholder; mask 1 makes the delegated constructor compute the width
        // instead.
        this(0, 1, (DefaultConstructorMarker)null);
    }

    public static final class FormationViewHolder extends RecyclerView.ViewHolder {
        private TextView formationText;
        private ImageView formationIcon;

        /**
         * Exposed so the click action can read back, at tap time, the formation name this holder
         * was last bound to.
         */
        public final TextView getFormationText() {
            return this.formationText;
        }

        public final void setFormation(String formation) {
            Intrinsics.checkParameterIsNotNull(formation, "formation");
            this.formationText.setText(formation);
            ImageView icon = this.formationIcon;
            // Icon resource id keyed by formation name; if the name is missing from the icon map,
            // throwNpe throws a NullPointerException after the label text has already been set.
            Object iconRes = MyApplication.Companion.getChooseFormationHelper().getFormationIcons().get(formation);
            if (iconRes == null) {
                Intrinsics.throwNpe();
            }

            ImageViewExtensionsKt.loadImage(icon, ((Number)iconRes).intValue());
        }

        public FormationViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The label is found as an AutoResizeTextView but kept as a plain TextView.
            AutoResizeTextView formationView = (AutoResizeTextView)view.findViewById(AppResources.ViewIds.formation);
            Intrinsics.checkExpressionValueIsNotNull(formationView, "view.formation");
            this.formationText = (TextView)formationView;
            ImageView iconView = (ImageView)view.findViewById(AppResources.ViewIds.icon);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "view.icon");
            this.formationIcon = iconView;
            // One action per holder; because it reads getFormationText when tapped, a recycled
            // holder applies whichever formation it currently shows.
            FormationsAdapter.FormationViewHolder.FormationClickAction object = new FormationsAdapter.FormationViewHolder.FormationClickAction();
            // The highlight colour resource and the action are handed to the touch listener, which
            // is then installed as the view's tap handler.
            BackgroundFilterTouchListener tapHandler = new BackgroundFilterTouchListener(
                    R.color.sb_formation_highlighted,
                    (Function0)object);
            ViewExtensionsKt.setTapHandler(view, (TouchFeedbackListener)tapHandler);
        }

        /**
         * Kotlin zero-argument function wrapper: invoke runs applyFormation and returns Unit.
         */
        final class FormationClickAction extends Lambda implements Function0 {

            // Switches to the tapped formation while keeping the current eleven players in their slots
            public final void applyFormation() {
                if (FutData.getCurrentFilter() == FutData.CardView.squadBuilder) {
                    // Players are copied out before placeCards rearranges the slots, so they can
                    // be restored afterwards; collectionSizeOrDefault presizes the list to the
                    // card count, or 10 when the count is not known.
                    Iterable cards = (Iterable) MainActivity.accessor.getSquadBuilderFragment().getCardsWithPoss();
                    Collection players = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10)));
                    Iterator iterator = cards.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        CardWithPosition it = (CardWithPosition) item;
                        Player player = it.getCard().getPlayer();
                        players.add(player);
                    }

                    List localPlayersList = (List) players;
                    // The new formation name comes from this cell's label, and the fragment's
                    // stored formation is then read back for the header text and for placeCards.
                    MainActivity.accessor.getSquadBuilderFragment().setFormation(getFormationText().getText().toString());
                    MainActivity.accessor.getSquadBuilderFragment().getCurrentFormation().setText(MainActivity.accessor.getSquadBuilderFragment().getFormation());
                    // placeCards gets the formation, the field and links containers and the slot
                    // list; it must run before the restore loop, which writes players into the
                    // newly placed slots.
                    MyApplication.Companion.getChooseFormationHelper().placeCards(MainActivity.accessor.getSquadBuilderFragment().getFormation(), (ViewGroup) MainActivity.accessor.getSquadBuilderFragment().getField(), (ViewGroup) MainActivity.accessor.getSquadBuilderFragment().getLinksArea(), MainActivity.accessor.getSquadBuilderFragment().getCardsWithPoss());
                    int i = 0;

                    // Copies exactly eleven players, indexes 0 to 10, back in their old order, so
                    // slot 0 keeps the player it had before. Both the slot list and the saved list
                    // need at least 11 entries or get throws IndexOutOfBoundsException.
                    for (int lastIndex = 10; i <= lastIndex; ++i) {
                        ((CardWithPosition) MainActivity.accessor.getSquadBuilderFragment().getCardsWithPoss().get(i)).getCard().set((Player) localPlayersList.get(i));
                    }
                    // Runs only after all eleven players are restored, and gets the same slot list
                    // and links area.
                    MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSquadBuilderFragment().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSquadBuilderFragment().getLinksArea());
                    SquadBuilderFragment.Companion.setFieldsHidden(true);
                    AppHelpersKt.openFragment("squadBuilder", false);
                } else {
                    // Same steps as the squad builder branch, applied to the menu fragment's
                    // cards, ending on the vsSquadBuilder screen.
                    Iterable cards = (Iterable) AppComponents.getMenuFragment().getCards();
                    Collection players = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10)));
                    Iterator iterator = cards.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        CardWithPosition it = (CardWithPosition) item;
                        Player player = it.getCard().getPlayer();
                        players.add(player);
                    }

                    List localPlayersList = (List) players;
                    AppComponents.getMenuFragment().setFormation(getFormationText().getText().toString());
                    AppComponents.getMenuFragment().getCurrentFormation().setText(AppComponents.getMenuFragment().getFormation());
                    MyApplication.Companion.getChooseFormationHelper().placeCards(AppComponents.getMenuFragment().getFormation(), (ViewGroup) AppComponents.getMenuFragment().getField(), (ViewGroup) AppComponents.getMenuFragment().getLinksArea(), AppComponents.getMenuFragment().getCards());
                    int i = 0;

                    for (int lastIndex = 10; i <= lastIndex; ++i) {
                        ((CardWithPosition) AppComponents.getMenuFragment().getCards().get(i)).getCard().set((Player) localPlayersList.get(i));
                    }
                    MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCards(), (ViewGroup) AppComponents.getMenuFragment().getLinksArea());
                    SquadBuilderFragment.Companion.setFieldsHidden(true);
                    // Only this branch marks the squad as having unsaved changes.
                    AppComponents.getMenuFragment().setHasUnsavedChanges(true);
                    AppHelpersKt.openFragment("vsSquadBuilder", false);
                }
            }


            FormationClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.applyFormation();
                // Function0 must return an Object; Unit.INSTANCE stands for no value.
                return Unit.INSTANCE;
            }
        }
    }
}
