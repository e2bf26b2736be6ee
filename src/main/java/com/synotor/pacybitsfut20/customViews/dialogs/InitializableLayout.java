package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * InitializableLayout will recall its initialize function on onStart and onResume if it has not yet been initialized
 */
public class InitializableLayout extends LinearLayout implements InitializationCallbackProvider {
    private boolean initialized = false;

    /**
     * Calls initialize() only while the flag is false. Nothing here sets it, so
     * setInitialized(true) must be called or initialize() reruns on every onStart and onResume.
     */
    public final void initializeIfNeeded() {
        if (!this.initialized) {
            initialize();
        }
    }

    public InitializableLayout(Context context) {
        super(context);
    }

    public void initialize() {
        InitializationCallbackProvider.DefaultImpls.initialize(this);
    }

    public void onStart() {
        initializeIfNeeded();
    }

    public void onResume() {
        initializeIfNeeded();
    }

    /**
     * Callers hide and show these views; subclasses write the two steps as onStart and onResume.
     */
    public void hide() {
        onStart();
    }

    public void show() {
        onResume();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
