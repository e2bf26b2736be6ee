/*
 * Shows the saved squads as a list, sorts that list and opens either a chosen squad or the squad
 * builder. The root view is inflated and wired once by onCreateView through setupViews, kept in a
 * field, reused on later creations and detached from its parent in onDestroyView. Each sort method
 * reorders the save helper's shared list in place with one of the nested comparators, then tells
 * the adapter and replays the list animation. The click listener reads that same list by position,
 * so its order must match the rows shown. Any options item opens a sort drop-down that is built
 * lazily.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapter.SavedDraftsAdapter;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ListViewAnimationKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SavedSquadsFragment extends Fragment {

    /**
     * Created in setupViews; the sort methods throw an uninitialized-property exception if they
     * run before it is set.
     */
    public SavedDraftsAdapter adapter;
    /**
     * Set from the inflated layout in setupViews and used by every sort method to replay the row
     * animation.
     */
    public ListView listView;
    /**
     * Only ever cleared here, in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Holds a single entry, which getDropDown reads at index 0.
     */
    static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedSquadsFragment.class), "dropDown", "getDropDown()Lcom/synotor/pacybitsfut20/customViews/dropDowns/DropDown;"))};
    /**
     * Built by SortDropDownFactory on first access and then kept for the life of this fragment
     * instance.
     */
    private final Lazy dropDown$delegate = LazyKt.lazy((Function0)SortDropDownFactory.INSTANCE);
    /**
     * Kept across view destruction, so a later onCreateView returns the same view with its
     * listeners already attached.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Registers the current screen name before any view work.
        MainActivity.accessor.setCurrentFragment("savedSquads");

        // Only the first call inflates and wires the view, so the initial newest-first sort and
        // the listener setup run once per fragment instance.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_saved_squads, container, false);
            setupViews();
        }

        // Throws a NullPointerException if the activity has no support action bar.
        androidx.appcompat.app.ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }
        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        androidx.appcompat.app.ActionBar upActionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (upActionBar == null) {
            Intrinsics.throwNpe();
        }
        upActionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getTopBar().update();
        MainActivity.accessor.getBottomBar().update();

        MainActivity.accessor.getTitleLabel().setText("SAVED SQUADS");
        ListView listView = this.listView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        // Runs on every creation, including when the cached view is reused.
        ListViewAnimationKt.animateListView(listView, true, true);
        return this.view;
    }

    /**
     * The first call makes lazy.getValue run SortDropDownFactory; later calls return the same
     * menu.
     */
    public final DropDownMenu getDropDown() {
        Lazy lazy = this.dropDown$delegate;
        KProperty property = delegates[0];
        return (DropDownMenu) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.saved_squads, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // No item id is checked, so any selected item shows the drop-down anchored on the root
        // view; the returned value still comes from the superclass.
        DropDownMenu dropDown = getDropDown();
        if (this.view == null) {
            Intrinsics.throwNpe();
        }
        dropDown.show(this.view);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Orders squads by overall rating, highest first, with ties broken by combined rating, highest
     * first. For example, overall/combined pairs 80/120, 85/100 and 80/130 become 85/100, 80/130,
     * 80/120. Unlike the date and combined-rating sorts, this one has no size check.
     */
    public final void sortByscore() {
        List list = MyApplication.Companion.getSaveHelper().getSavedSquads();
        Comparator<SavedDraft> myComparator = new ScoreComparator<SavedDraft>();
        CollectionsKt.sortWith(list, (Comparator)new ScoreThenLeaguesComparator(myComparator));
        SavedDraftsAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.notifyDataSetChanged();
        ListView listView = this.listView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView, true, true);
    }

    /**
     * Orders squads by chemistry, highest first, with ties broken by combined rating, highest
     * first.
     */
    public final void sortByNatons(){
        List<SavedDraft> list = MyApplication.Companion.getSaveHelper().getSavedSquads();
        final NationsComparator<SavedDraft> myComparator = new NationsComparator<SavedDraft>();
        CollectionsKt.sortWith(list, (Comparator)new NationsThenLeaguesComparator(myComparator));
        SavedDraftsAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.notifyDataSetChanged();
        ListView listView = this.listView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView, true, true);
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public final void setupViews() {
        // Tapping the make-new button runs MakeNewSquadAction through a scaling touch-feedback
        // listener.
        ViewExtensionsKt.setTapHandler((View)this.view.findViewById(R.id.makeNewButton), (TouchFeedbackListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (Function0)MakeNewSquadAction.INSTANCE, 31, null)));
        View foundListView = this.view.findViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull(foundListView, "view!!.findViewById(R.id.listView)");
        this.listView = (ListView)foundListView;
        this.adapter = new SavedDraftsAdapter();
        ListView listView = this.listView;

        SavedDraftsAdapter adapter = this.adapter;
        listView.setAdapter((ListAdapter)adapter);
        // The newest-first order is applied only here, at first setup; when the view is reused, it
        // keeps whatever order the last sort left. Lists of zero or one entry are left as they
        // are.
        List list = MyApplication.Companion.getSaveHelper().getSavedSquads();
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, (Comparator)(new SavedSquadsFragment.DateDescComparator()));
        }

        listView = this.listView;

        // One stateless listener instance is shared, since it reads the list only through the save
        // helper.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener)SavedSquadsFragment.SavedSquadClickListener.INSTANCE);
    }

    static final class MakeNewSquadAction extends Lambda implements Function0 {
        public static final MakeNewSquadAction INSTANCE = new MakeNewSquadAction();

        @Override
        public Object invoke() {
            this.openSquadBuilder();
            return Unit.INSTANCE;
        }

        /**
         * The flag is set before navigating, so the squad builder already sees it when it opens.
         */
        public final void openSquadBuilder() {
            SquadBuilderFragment.Companion.setFieldsHidden(true);
            AppHelpers.openFragment$default("squadBuilder", false, 2, (Object)null);
        }

        MakeNewSquadAction() {
            super(0);
        }
    }

    // Newest squads first.
    public static final class DateDescComparator<T> implements Comparator<T> {
        /**
         * Passing b before a reverses the natural order. For timestamps a=5 and b=9,
         * compareValues(9, 5) is positive, so a sorts after b.
         */
        public final int compare(T a, T b) {
            return ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getTimestamp(), (Comparable)((SavedDraft)a).getTimestamp());
        }
    }

    /**
     * The clicked row position is used directly as an index into the save helper's list.
     */
    static final class SavedSquadClickListener implements AdapterView.OnItemClickListener {
        public static final SavedSquadClickListener INSTANCE = new SavedSquadClickListener();

        public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // The squad is handed over before navigation, so the saved-squad screen has it when it
            // opens.
            SavedSquadFragment savedSquadFragment = MainActivity.accessor.getMainActivity().getSavedSquadFragment();
            Object squad = MyApplication.Companion.getSaveHelper().getSavedSquads().get(position);
            Intrinsics.checkExpressionValueIsNotNull(squad, "saveHelper.savedSquads[i]");
            savedSquadFragment.setSquad((SavedDraft)squad);
            AppHelpers.openFragment$default("savedSquad", false, 2, (Object)null);
        }
    }

    /**
     * Gives the same newest-first ordering as DateDescComparator and is used by sortByDate.
     */
    public static final class DateDescRefreshComparator<T> implements Comparator<T> {
        public final int compare(T a, T b) {
            return ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getTimestamp(), (Comparable)((SavedDraft)a).getTimestamp());
        }
    }

    public static final class ScoreComparator<T> implements Comparator<T> {
        public final int compare(T a, T b) {
            // Sorts by overall rating, highest first; equal ratings compare as 0 and are left for
            // a tie-breaker.
            return ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getOverallRating(), (Comparable)((SavedDraft)a).getOverallRating());
        }
    }

    // Breaks ties of the given comparator by the combined rating, highest first.
    public static final class ScoreThenLeaguesComparator<T> implements Comparator<T> {
        /**
         * The primary ordering; whenever it returns a nonzero result, that result decides the
         * comparison.
         */
        final Comparator comparator;

        public ScoreThenLeaguesComparator(Comparator comparator) {
            this.comparator = comparator;
        }

        public final int compare(T a, T b) {
            int result = this.comparator.compare(a, b);
            return result != 0 ? result : ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getCombinedRating(), (Comparable)((SavedDraft)a).getCombinedRating());
        }
    }

    public static final class NationsComparator<T> implements Comparator<T> {
        /**
         * Sorts by chemistry, highest first.
         */
        public final int compare(T a, T b) {
            return ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getChemistry(), (Comparable)((SavedDraft)a).getChemistry());
        }
    }

    // Breaks ties of the given comparator by the combined rating, highest first.
    public static final class NationsThenLeaguesComparator<T> implements Comparator<T> {
        /**
         * The primary ordering; the combined rating is compared only when this returns 0.
         */
        final Comparator comparator;

        public NationsThenLeaguesComparator(Comparator comparator) {
            this.comparator = comparator;
        }

        public final int compare(T a, T b) {
            int result = this.comparator.compare(a, b);
            return result != 0 ? result : ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getCombinedRating(), (Comparable)((SavedDraft)a).getCombinedRating());
        }
    }


    /**
     * Restores newest-first order. With zero or one entry the sort is skipped, but the adapter is
     * still notified and the animation still runs.
     */
    public final void sortByDate() {
        List list = MyApplication.Companion.getSaveHelper().getSavedSquads();
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, (Comparator)(new SavedSquadsFragment.DateDescRefreshComparator()));
        }

        SavedDraftsAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.notifyDataSetChanged();
        ListView listView = this.listView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }

        ListViewAnimationKt.animateListView(listView, true, true);
    }



    /**
     * Orders squads by combined rating alone, highest first. Because sortWith is stable, squads
     * with equal ratings keep the order left by the previous sort.
     */
    public final void sortByLeagues() {
        List list = MyApplication.Companion.getSaveHelper().getSavedSquads();
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, (Comparator)(new SavedSquadsFragment.LeaguesComparator()));
        }

        SavedDraftsAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.notifyDataSetChanged();
        ListView listView = this.listView;
        if (listView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }

        ListViewAnimationKt.animateListView(listView, true, true);
    }

    public static final class LeaguesComparator<T> implements Comparator<T> {
        public final int compare(T a, T b) {
            return ComparisonsKt.compareValues((Comparable)((SavedDraft)b).getCombinedRating(), (Comparable)((SavedDraft)a).getCombinedRating());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws a NullPointerException if the view was never created.
        if (this.view == null) {
            Intrinsics.throwNpe();
        }
        // The cached view is returned again by the next onCreateView, so it must leave its old
        // parent first; Android throws when a view that still has a parent is added elsewhere.
        ViewExtensionsKt.removeFromParent(this.view);
        MainActivity.accessor.getTitleLabel().setText("");
        clearViewCache();
    }

    static final class SortDropDownFactory extends Lambda implements Function0 {
        public static final SavedSquadsFragment.SortDropDownFactory INSTANCE = new SavedSquadsFragment.SortDropDownFactory();

        SortDropDownFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.createDropDown();
        }
        public final DropDownMenu createDropDown() {
            // The four labels are matched by index with the four icons, in the order the drop-down
            // lists them.
            return new DropDownMenu(CollectionsKt.listOf((new String[]{"DATE CREATED", "TOTAL SCORE", "# OF LEAGUES", "# OF NATIONS"})), CollectionsKt.listOf((new Integer[]{R.drawable.ic_date, R.drawable.ic_star_small,  R.drawable.ic_leagues, R.drawable.ic_nations})), 40);        }
    }
}
