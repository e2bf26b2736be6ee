/*
 * Shared callback for tapping the club badge on the pack battles menu: it records packBattlesMenu
 * as the FilterSettings menu before opening the chooseBadge fragment.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MenuScreen;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class PackBattlesChooseBadgeAction implements Function0<Unit> {
    PackBattlesChooseBadgeAction() {
    }

    @Override
    public Unit invoke() {
        FilterSettings.setMenu(MenuScreen.packBattlesMenu);
        AppHelpers.openFragment("chooseBadge");
        return Unit.INSTANCE;
    }

    public static final PackBattlesChooseBadgeAction INSTANCE = new PackBattlesChooseBadgeAction();
}
