package com.synotor.pacybitsfut20.customViews.popups;

import android.content.Context;
import android.view.Gravity;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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

    /**
     * Shows the prompt with the arguments whose bits are set in mask left at their defaults:
     * 0x10 cancelable (true), 0x20 message gravity (centre), 0x40 keepOpen (false), 0x80 no action.
     */
    public static void show$default(PromptView view, String title, String message, String buttonText, int style, boolean cancelable, int gravity, boolean keepOpen, Function0<Unit> action, int mask, Object unused) {
        view.show(title, message, buttonText, style,
                (mask & 0x10) != 0 || cancelable,
                (mask & 0x20) != 0 ? Gravity.CENTER : gravity,
                (mask & 0x40) == 0 && keepOpen,
                (mask & 0x80) != 0 || action == null ? () -> Unit.INSTANCE : action);
    }
}
