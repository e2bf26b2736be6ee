/*
 * Predicate for removeAll in setupPlayers: true when the player's baseId is in the set held by
 * ids. It reads ids.element on every call, so the caller can swap in a new set and reuse the same
 * reference.
 */
package com.synotor.pacybitsfut20.league;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class SquadKeptFilter extends Lambda implements Function1 {
    final Ref.ObjectRef ids;

    SquadKeptFilter(Ref.ObjectRef ids) {
        super(1);
        this.ids = ids;
    }

    @Override
    public Object invoke(Object player) {
        return isKept((Player) player);
    }

    public final boolean isKept(Player it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ((Set) this.ids.element).contains(it.getBaseId());
    }
}
