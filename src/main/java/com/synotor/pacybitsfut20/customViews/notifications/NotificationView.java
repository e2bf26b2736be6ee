package com.synotor.pacybitsfut20.customViews.notifications;

import android.content.Context;

/**
 * The notification bar under the name some callers use; its types are NotificationBar's.
 */
public final class NotificationView extends NotificationBar {

    public NotificationView(Context context) {
        super(context);
    }
}
