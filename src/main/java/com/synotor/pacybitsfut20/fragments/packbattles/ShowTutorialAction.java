/*
 * Shared callback that shows the tutorial dialog with the packBattlesTutorial type; the menu
 * fragment schedules it 300 ms after opening while the tutorial is unseen.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ShowTutorialAction implements Function0<Unit> {
    ShowTutorialAction() {
    }

    @Override
    public Unit invoke() {
        AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.packBattlesTutorial);
        return Unit.INSTANCE;
    }

    public static final ShowTutorialAction INSTANCE = new ShowTutorialAction();
}
