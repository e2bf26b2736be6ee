/*
 * Shows one saved squad on a pitch. The root view is inflated once and kept, while the links area,
 * the field and eleven card views are looked up lazily from it on first access and then cached.
 * Every onCreateView hides the field and links area, fills the cards from the current squad, lays
 * them out by its formation, refreshes chemistry and rating, and passes them to the card
 * animation. Deleting removes entries with the same id from the saved-squads list, saves that list
 * and opens the saved-squads screen.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AnimationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavedSquadFragment extends Fragment {

    /**
     * Property metadata read by the four lazy getters: index 0 dropDown, 1 linksArea, 2 field, 3
     * cardsWithPoss.
     */
    static final KProperty[] dropDownProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedSquadFragment.class), "dropDown", "getDropDown$app_release()Lcom/synotor/pacybitsfut20/customViews/dropDowns/DropDown;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedSquadFragment.class), "linksArea", "getLinksArea()Landroid/widget/FrameLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedSquadFragment.class), "field", "getField()Landroidx/percentlayout/widget/PercentFrameLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedSquadFragment.class), "cardsWithPoss", "getCardsWithPoss()Ljava/util/List;"))};
    private HashMap _$_findViewCache;
    /**
     * Resolved once from rootView; index i holds the view for card i+1 and matches player index i
     * in renderSquad.
     */
    private final Lazy cardsWithPossLazy;
    private final Lazy dropDownLazy;
    /**
     * Starts at "4-3-3" and is replaced by the squad's formation on each renderSquad.
     */
    private String formation;
    /**
     * Like fieldLazy, it is looked up in rootView on first access, and that first access throws
     * NullPointerException if rootView is still null.
     */
    private final Lazy linksAreaLazy;
    private final Lazy fieldLazy;
    /**
     * Set through setSquad; until then it is the SavedDraft built in the constructor.
     */
    private SavedDraft squad;
    /**
     * Inflated once and kept, so the lazily found child views stay valid across view recreation.
     */
    private View rootView;

    public final View getRootView() {
        return this.rootView;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        MainActivity.accessor.setCurrentScreen("savedSquad");
        // Only the first call inflates; setupViews has no body here.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_saved_squad, viewGroup, false);
            setupViews();
        }
        // Both start fully transparent on every view creation, before rendering and before being
        // handed to animateCardsToField.
        getLinksArea().setAlpha(0.0f);
        getField().setAlpha(0.0f);
        ActionBar supportActionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        ActionBar supportActionBar2 = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getHeader().reset();
        MainActivity.accessor.getMainActivity().invalidateOptionsMenu();
        // Rendering comes before the animation so the animated cards already hold the current
        // squad.
        renderSquad();
        AnimationUtils.INSTANCE.animateCardsToField(getCardsWithPoss(), getField(), getLinksArea());
        return this.rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.options, menu);
    }

    /**
     * Call before the view is created; renderSquad reads this field on every onCreateView, so a
     * later call only shows after the next view creation.
     */
    public final void setSquad(@NotNull SavedDraft savedDraft) {
        Intrinsics.checkParameterIsNotNull(savedDraft, "<set-?>");
        this.squad = savedDraft;
    }

    public SavedSquadFragment() {
        Lazy dropDown;
        Lazy linksArea;
        Lazy field;
        Lazy cardsWithPoss;
        dropDown = LazyKt.lazy(SavedSquadDropDownFactory.INSTANCE);
        this.dropDownLazy = dropDown;
        linksArea = LazyKt.lazy(new LinksAreaLazy(this));
        this.linksAreaLazy = linksArea;
        field = LazyKt.lazy(new FieldLazy(this));
        this.fieldLazy = field;
        cardsWithPoss = LazyKt.lazy(new CardsWithPossLazy(this));
        this.cardsWithPossLazy = cardsWithPoss;
        this.formation = "4-3-3";
        this.squad = new SavedDraft(null, null, 0L, null, 0, 0, 0, 0, null, 511, null);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // No item id is checked: every selected item shows the drop-down anchored to the root
        // view.
        DropDownMenu dropDown = getDropDown();
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        dropDown.show(view);
        return super.onOptionsItemSelected(menuItem);
    }

    public final List<CardWithPosition> getCardsWithPoss() {
        Lazy lazy = this.cardsWithPossLazy;
        KProperty property = dropDownProperties[3];
        return (List) lazy.getValue();
    }

    public final SavedDraft getSquad() {
        return this.squad;
    }

    public final void setupViews() {
    }

    /**
     * Fills card i from player i: an empty player resets the card with refresh, and any other
     * player is set on the card. With only eleven card views, a squad of more than eleven players
     * throws IndexOutOfBoundsException. The formation is then copied, and the placement, chemistry
     * and rating helpers receive the card list only after every card is filled.
     */
    public final void renderSquad() {
        List<Player> players = this.squad.getPlayers();
        int size = players.size();
        for (int i = 0; i < size; i++) {
            if (players.get(i).isEmpty()) {
                ((CardWithPosition) getCardsWithPoss().get(i)).refresh();
            } else {
                ((CardWithPosition) getCardsWithPoss().get(i)).getCard().set(players.get(i));
            }
        }
        // The formation must be updated before placeCards, which lays the cards out by it.
        this.formation = this.squad.getFormation();
        MyApplication.Companion.getClubsHelper().placeCards(this.formation, getField(), getLinksArea(), getCardsWithPoss());
        MyApplication.Companion.getCoinsHelper().refreshChemistry(getCardsWithPoss(), getLinksArea());
        MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(getCardsWithPoss());
    }

    /**
     * Removes every saved squad whose id equals the shown squad's id, compared null-safely, so two
     * null ids also match. The whole list is then saved under PrefKey.savedSquads and the
     * saved-squads screen is opened; with no match the list is saved unchanged.
     */
    public final void deleteSavedSquad() {
        CollectionsKt.removeAll((List) MyApplication.Companion.getSaveHelper().getSavedSquads(), new SameSquadPredicate(this));
        PrefsStore.instance.save(MyApplication.Companion.getSaveHelper().getSavedSquads(), PrefKey.savedSquads);
        AppHelpers.openFragment$default("savedSquads", false, 2, null);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final DropDownMenu getDropDown() {
        Lazy lazy = this.dropDownLazy;
        KProperty property = dropDownProperties[0];
        return (DropDownMenu) lazy.getValue();
    }

    public final FrameLayout getLinksArea() {
        Lazy lazy = this.linksAreaLazy;
        KProperty property = dropDownProperties[1];
        return (FrameLayout) lazy.getValue();
    }

    public final PercentFrameLayout getField() {
        Lazy lazy = this.fieldLazy;
        KProperty property = dropDownProperties[2];
        return (PercentFrameLayout) lazy.getValue();
    }

    /**
     * Detaches the kept root view so the next onCreateView can return it inside a new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.removeFromParent(view);
        _$_clearFindViewByIdCache();
    }

    /**
     * Finds R.id.linksArea in the fragment's root view; throws NullPointerException if called
     * before the root view exists.
     */
    private static final class LinksAreaLazy extends Lambda implements Function0 {
        private final SavedSquadFragment fragment;

        LinksAreaLazy(SavedSquadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return findLinksArea();
        }

        public final FrameLayout findLinksArea() {
            View view = this.fragment.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (FrameLayout) view.findViewById(R.id.linksArea);
        }
    }

    /**
     * Finds R.id.field in the root view as a PercentFrameLayout, with the same null check on the
     * root view.
     */
    private static final class FieldLazy extends Lambda implements Function0 {
        private final SavedSquadFragment fragment;

        FieldLazy(SavedSquadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return findField();
        }

        public final PercentFrameLayout findField() {
            View view = this.fragment.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (PercentFrameLayout) view.findViewById(R.id.field);
        }
    }

    private static final class CardsWithPossLazy extends Lambda implements Function0 {
        private final SavedSquadFragment fragment;

        CardsWithPossLazy(SavedSquadFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return findCardsWithPoss();
        }

        /**
         * Builds ids card1 to card11 (index 0 gives "card1", index 10 gives "card11"), resolves
         * each name to a resource id and finds it in the root view. An id missing from the layout
         * puts null in the list rather than raising an error here.
         */
        public final List<CardWithPosition> findCardsWithPoss() {
            // Card views are named "card1" to "card11" in the layout.
            String[] ids = new String[11];
            int length = ids.length;
            int next;
            for (int index = 0; index < length; index = next) {
                next = index + 1;
                ids[index] = "card" + next;
            }
            // Presized to eleven, with one entry per id, in id order.
            Collection<CardWithPosition> collection = new ArrayList<>(ids.length);
            for (String id : ids) {
                View view = this.fragment.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                collection.add((CardWithPosition) view.findViewById(StringUtilsKt.getIdResourceId(id)));
            }
            return (List<CardWithPosition>) collection;
        }
    }

    /**
     * Matches a saved squad whose id equals the fragment's current squad id; removeAll uses it to
     * pick entries.
     */
    private static final class SameSquadPredicate extends Lambda implements Function1 {
        private final SavedSquadFragment fragment;

        SameSquadPredicate(SavedSquadFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((SavedDraft) obj);
        }

        public final boolean invoke(SavedDraft it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
            return Intrinsics.areEqual((Object) it.getId(), (Object) this.fragment.getSquad().getId());
        }
    }
}
