/*
 * Shows the positions screen inside the main activity. It inflates its layout once and reuses it,
 * and sets the shared action bar, banner, top bar and title text each time its view is created.
 * When the view is destroyed, the kept root is passed to removeFromParent and the title is
 * cleared, so the next onCreateView can return the same view into a new container.
 */
package com.synotor.pacybitsfut20.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

public final class PositionsFragment extends Fragment {
   private View rootView;
   private HashMap _$_findViewCache;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      MainActivity.Companion.setCurrentScreen("sbPositions");
      // Only the first call inflates; later calls return the same view object with whatever state
      // it already holds.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_sb_positions, container, false);
      }

      ActionBar actionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      actionBar.show();
      MainActivity.Companion.getMainActivity().showBanner();
      ActionBar currentActionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      currentActionBar.setDisplayHomeAsUpEnabled(true);
      MainActivity.Companion.getLoading().hide();
      MainActivity.Companion.getTopBar().show();
      MainActivity.Companion.getTitleText().setText("POSITION");
      MainActivity.Companion.getLoading().fadeOut();
      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ViewExtensionsKt.removeFromParent(this.rootView);
      MainActivity.Companion.getTitleText().setText("");
      this._$_clearFindViewByIdCache();
   }

   /**
    * Does nothing while the cache map is still null.
    */
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }
}
