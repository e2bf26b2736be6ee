package com.synotor.pacybitsfut20.customViews.dialogs;

/**
 * Creates the shared dialog with mask 1, so its context comes from MainActivity's accessor.
 */
final class InstanceFactory extends kotlin.d.b.j implements kotlin.d.a.a_2 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return b();
    }

    public final ChoosePositionDialog b() {
        return new ChoosePositionDialog(null, 1, null);
    }
}
