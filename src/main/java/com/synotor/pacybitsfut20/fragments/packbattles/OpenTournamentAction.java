/*
 * Shared callback for the menu's tournament button: it first stores packBattlesTournament as the
 * FilterSettings difficulty, then opens the packBattlesTournament fragment, so the mode is already
 * set when that screen opens.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class OpenTournamentAction implements Function0<Unit> {
    OpenTournamentAction() {
    }

    @Override
    public Unit invoke() {
        FilterSettings.setDifficulty(GameMode.packBattlesTournament);
        AppHelpers.openFragment("packBattlesTournament");
        return Unit.INSTANCE;
    }

    public static final OpenTournamentAction INSTANCE = new OpenTournamentAction();
}
