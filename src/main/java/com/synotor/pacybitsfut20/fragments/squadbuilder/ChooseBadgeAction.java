/*
 * Singleton no-argument callback that switches the filter menu to the versus club screen and then
 * opens the badge chooser fragment; the badge tap handler in VsClubFragment uses it, and invoke
 * runs it and returns Unit.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MenuScreen;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChooseBadgeAction extends Lambda implements Function0 {
    public static final ChooseBadgeAction instance = new ChooseBadgeAction();

    ChooseBadgeAction() {
        super(0);
    }

    public final void run() {
        FilterSettings.setMenu(MenuScreen.vsClub);
        AppHelpers.openFragment$default("chooseBadge", false, 2, null);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
