package com.synotor.pacybitsfut20.customViews;

import android.content.Context;

/**
 * The loading overlay under the name some screens use; it behaves exactly as LoadingView.
 */
public final class LoadingOverlay extends LoadingView {

    public LoadingOverlay(Context context) {
        super(context);
    }
}
