/*
 * Shared callback for the menu's seasons button: it first stores packBattlesSeasons as the
 * FilterSettings difficulty, then opens the packBattlesSeasons fragment, so the mode is already
 * set when that screen opens.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class OpenSeasonsAction implements Function0<Unit> {
    OpenSeasonsAction() {
    }

    @Override
    public Unit invoke() {
        FilterSettings.setDifficulty(GameMode.packBattlesSeasons);
        AppHelpers.openFragment("packBattlesSeasons");
        return Unit.INSTANCE;
    }

    public static final OpenSeasonsAction INSTANCE = new OpenSeasonsAction();
}
