/*
 * Shows a two-column grid of formations inside the main activity, and sets up the activity's
 * shared action bar, banner, top bar and title each time its view is created. The root view is
 * inflated only once and kept in a field, so the recycler view is set up only on that first
 * creation. That recycler view is found lazily from the root, and its adapter is attached at the
 * same point. The entrance animation is guarded by a flag, so it plays once per fragment instance.
 * When the view is destroyed, the kept root is passed to removeFromParent and the title is
 * cleared, ready for the next onCreateView.
 */
package com.synotor.pacybitsfut20.fragments.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.FormationsAdapter;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FormationsFragment extends Fragment {
   /**
    * Set on the first onCreateView, so returning to this screen later does not replay the entrance
    * animation.
    */
   private boolean animated;
   /**
    * Stays null until the first onCreateView, then holds the same inflated view for the life of
    * the fragment instance.
    */
   private View rootView;
   private HashMap _$_findViewCache;
   // Looked up in the inflated root view on first use
   private final Lazy<RecyclerView> recyclerViewDelegate = LazyKt.lazy(() -> (RecyclerView) getRootView().findViewById(R.id.recyclerView));

   /**
    * The first call runs the lazy lookup on rootView, so it must come after inflation; with
    * rootView still null, findViewById would throw a NullPointerException.
    */
   private final RecyclerView getRecyclerView() {
      return this.recyclerViewDelegate.getValue();
   }

   public final View getRootView() {
      return this.rootView;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      MainActivity.Companion.setCurrentScreen("sbFormations");
      // Inflating only when rootView is null keeps the same view when the fragment's view is
      // recreated. setupRecyclerView is called here, after inflation, because the lazy lookup
      // reads rootView.
      if (this.rootView == null) {
         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         this.rootView = inflater.inflate(R.layout.fragment_sb_formations, container, false);
         this.setupRecyclerView();
      }

      ActionBar actionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      actionBar.show();
      MainActivity.Companion.getMainActivity().showBanner();
      ActionBar currentActionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      currentActionBar.setDisplayHomeAsUpEnabled(true);
      MainActivity.Companion.getLoading().hide();
      MainActivity.Companion.getTopBar().show();
      MainActivity.Companion.getTitleText().setText("FORMATION");
      if (!this.animated) {
         this.animated = true;
         RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), true, TransitionType.fade, true);
      }

      MainActivity.Companion.getLoading().fadeOut(200L);
      return this.rootView;
   }

   public final void setupRecyclerView() {
      RecyclerView recyclerView = this.getRecyclerView();
      Context context = MainActivity.Companion.getMainActivity();
      // Two columns laid out row by row, so items 0 and 1 share the first row and item 2 starts
      // the second.
      recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
      this.getRecyclerView().setAdapter(new FormationsAdapter());
      // The spacing of 15 is added once per fragment instance, because this method runs only when
      // the root is first inflated.
      RecyclerViewExtensionsKt.addGridSpacing(this.getRecyclerView(), 15);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The kept root must leave its old parent before the next onCreateView returns it into a new
      // container. The title is blanked so the next screen does not show "FORMATION".
      ViewExtensionsKt.removeFromParent(this.rootView);
      MainActivity.Companion.getTitleText().setText("");
      this._$_clearFindViewByIdCache();
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }
}
