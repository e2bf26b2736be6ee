package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SbcListKt {
    /**
     * The shared player list is replaced before the loop, so every updateSatisfied call runs after
     * the new list is in place.
     */
    public static final void applyPlayers(List<SbcCondition> receiver, List<? extends Player> list) {
        SbcCondition.Companion.setPlayers(list);
        Iterator it = receiver.iterator();
        while (it.hasNext()) {
            ((SbcCondition) it.next()).updateSatisfied();
        }
    }

    /**
     * An empty condition list counts as all satisfied.
     */
    public static final boolean allSatisfied(List<SbcCondition> receiver) {
        Iterable iterable = receiver;
        Collection satisfied = new ArrayList();
        for (Object element : iterable) {
            if (((SbcCondition) element).isSatisfied()) {
                satisfied.add(element);
            }
        }
        if (((List) satisfied).size() == receiver.size()) {
            return true;
        }
        return false;
    }
}
