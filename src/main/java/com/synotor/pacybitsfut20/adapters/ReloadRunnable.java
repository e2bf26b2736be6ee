/*
 * Clears the selected card, then recomputes chemistry and top-card rating for the SBC screen when
 * the current filter is sbc, and for the squad builder otherwise. Its single shared INSTANCE is
 * what DuplicatesAdapter.Companion.onFiltersOpened posts after a delay.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.ViewGroup;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

final class ReloadRunnable implements Runnable {

    @Override
    public final void run() {
        MainActivity.accessor.getSelectedCard().clear();
        if (FutData.getCurrentFilter() == FutData.CardView.sbc) {
            MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSbcFragment().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSbcFragment().getLinksArea());
            MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSbcFragment().getCardsWithPoss());
        } else {
            MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getSquadBuilder().getCardsWithPoss(), (ViewGroup) MainActivity.accessor.getSquadBuilder().getLinksArea());
            MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(MainActivity.accessor.getSquadBuilder().getCardsWithPoss());
        }
    }

    /**
     * The private constructor keeps this the only instance, so the same object is posted each
     * time.
     */
    public static final ReloadRunnable INSTANCE = new ReloadRunnable();
    private ReloadRunnable() {}
}
