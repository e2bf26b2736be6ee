/*
 * Predicate for removeAll in setupPlayers that matches a player whose baseId is in the set held by
 * ids, or any goalkeeper. Removing by it strips the chosen core and every keeper from the pool, so
 * later picks are outfield players only.
 */
package com.synotor.pacybitsfut20.league;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class SquadKeptOrGoalkeeperFilter extends Lambda implements Function1 {
    final Ref.ObjectRef ids;

    SquadKeptOrGoalkeeperFilter(Ref.ObjectRef ids) {
        super(1);
        this.ids = ids;
    }

    @Override
    public Object invoke(Object player) {
        return isKeptOrGoalkeeper((Player) player);
    }

    public final boolean isKeptOrGoalkeeper(Player it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ((Set) this.ids.element).contains(it.getBaseId()) || it.isGoalkeeper();
    }
}
