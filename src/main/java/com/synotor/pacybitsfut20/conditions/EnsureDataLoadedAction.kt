package com.synotor.pacybitsfut20.conditions

import com.synotor.pacybitsfut20.AppComponents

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
