package com.synotor.pacybitsfut20.conditions

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment

/**
 * Usable as a plain callback; loads club data only if not loaded yet.
 */
object EnsureDataLoadedAction : () -> Unit {
    override fun invoke() {
        ensureDataLoaded()
    }

    fun ensureDataLoaded() {
        if (!AppComponents.clubFragment.isDataLoaded()) AppComponents.clubFragment.loadData()
    }
}

// The pack battles screen's names for these steps: the top side is loaded once it is advancing,
// and resumeGame lets it take its next step.
private fun PackBattlesFragment.isDataLoaded() = advanceRequested
private fun PackBattlesFragment.loadData() = resumeGame()
