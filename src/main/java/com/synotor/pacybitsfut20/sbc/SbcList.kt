/*
 * Stores the players in SbcCondition before updating each condition; an empty condition list
 * counts as satisfied.
 */
package com.synotor.pacybitsfut20.sbc

import com.synotor.pacybitsfut20.realm.Player

fun List<SbcCondition>.applyPlayers(list: List<Player>) {
    SbcCondition.setPlayers(list)
    forEach { it.updateSatisfied() }
}

fun List<SbcCondition>.allSatisfied(): Boolean = filter { it.isSatisfied() }.size == size
