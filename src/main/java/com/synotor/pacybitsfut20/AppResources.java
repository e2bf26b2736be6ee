package com.synotor.pacybitsfut20;

/**
 * Other names for the generated resource classes: ViewIds is R.id, AutoResizeStyleable and
 * Styleable are R.styleable.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ViewIds extends com.synotor.pacybitsfut20.ViewIds.id {
    }

    public static final class AutoResizeStyleable extends com.synotor.pacybitsfut20.AutoResizeStyleable {
    }

    public static final class Styleable extends com.synotor.pacybitsfut20.AutoResizeStyleable {
    }
}
