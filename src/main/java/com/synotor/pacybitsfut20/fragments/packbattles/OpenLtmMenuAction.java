/*
 * Shared callback that shows the pack battles LTM cards dialog when invoked; the menu fragment
 * uses INSTANCE as its LTM cards button's tap action.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class OpenLtmMenuAction implements Function0<Unit> {
    OpenLtmMenuAction() {
    }

    @Override
    public Unit invoke() {
        AppComponents.getDialogPackBattlesMyLtmCards().show();
        return Unit.INSTANCE;
    }

    public static final OpenLtmMenuAction INSTANCE = new OpenLtmMenuAction();
}
