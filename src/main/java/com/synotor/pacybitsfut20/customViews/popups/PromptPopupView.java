package com.synotor.pacybitsfut20.customViews.popups;

import android.content.Context;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Popup prompt, shown like every PromptView.
 */
public final class PromptPopupView extends PromptView {

    public PromptPopupView(Context context) {
        super(context);
    }

    // With bit 1 set no context was given and the application instance is used.
    public PromptPopupView(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }
}
