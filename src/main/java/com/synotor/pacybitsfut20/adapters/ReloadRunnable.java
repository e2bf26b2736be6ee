package com.synotor.pacybitsfut20.adapters;

import android.view.ViewGroup;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

/**
 * Stateless, so one shared instance serves every post. Clears the selected card and redraws cards
 * and reward counts for the SBC screen when it is current, otherwise for the squad builder.
 */
final class ReloadRunnable implements Runnable {

    @Override
    public final void run() {
        MainActivity.accessor.getSelectedCard().clear();
        if (FutData.ScreenUtils.getCurrentView() == FutData.CardView.sbc) {
            MyApplication.Companion.getCoinsHelper().displayCards(MainActivity.accessor.getSbcFragment().getSbcCards(), (ViewGroup) MainActivity.accessor.getSbcFragment().getSbcContainer());
            MyApplication.Companion.getRewardsHelper().updateCounts(MainActivity.accessor.getSbcFragment().getSbcCards());
        } else {
            MyApplication.Companion.getCoinsHelper().displayCards(MainActivity.accessor.getSquadBuilder().getCards(), (ViewGroup) MainActivity.accessor.getSquadBuilder().getLinksArea7());
            MyApplication.Companion.getRewardsHelper().updateCounts(MainActivity.accessor.getSquadBuilder().getCards());
        }
    }

    public static final ReloadRunnable INSTANCE = new ReloadRunnable();
    private ReloadRunnable() {}
}
