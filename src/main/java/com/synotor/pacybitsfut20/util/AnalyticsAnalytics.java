package com.synotor.pacybitsfut20.util;

/** Analytics under the name the SBC rewards dialog gives it. */
public final class AnalyticsAnalytics {
    public static final Analytics.Companion Companion = Analytics.Companion;

    private AnalyticsAnalytics() {
    }
}
