/*
 * Runnable that generateDailyPacks posts to the UI thread, repeating the store refresh that the
 * database load does inline. It tells the main menu to update its store packs and shows the new
 * lightning round notice once the app has been launched more than once. When the store is the
 * current screen, it redraws the store's second recycler view, so the store fragment must hold at
 * least two.
 */
package com.synotor.pacybitsfut20.packs;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

final class StoreRefresher implements Runnable {
    public static final StoreRefresher INSTANCE = new StoreRefresher();

    @Override
    public final void run() {
        MainActivity.accessor.getActivity().getMainMenuFragment().updateStorePacks();
        if (PrefsStore.instance.getInt(PrefKey.launchTimes, 0) > 1) {
            AppComponents.getNotificationBar().show(NotificationBar.NotificationType.newLightningRound);
        }
        if (Intrinsics.areEqual((Object) MainActivity.accessor.getCurrentFragmentName(), (Object) "store")) {
            RecyclerView.Adapter adapter =
                    ((RecyclerView) MainActivity.accessor.getActivity().getStoreFragment().getRecyclerViews()
                            .get(1)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
