/*
 * Supplies the initializer for the shared notification's lazy holder, so it runs once and creates
 * the view with the application context.
 */
package com.synotor.pacybitsfut20.customViews.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WeeklyObjectivesNotificationFactory extends Lambda<WeeklyObjectivesNotification> implements Function0<WeeklyObjectivesNotification> {
    public static final WeeklyObjectivesNotificationFactory INSTANCE = new WeeklyObjectivesNotificationFactory();

    WeeklyObjectivesNotificationFactory() {
        super(0);
    }

    @Override
    public WeeklyObjectivesNotification invoke() {
        return createInstance();
    }

    public final WeeklyObjectivesNotification createInstance() {
        // Mask 1 with a null context selects the application context.
        return new WeeklyObjectivesNotification(null, 1, null);
    }
}
