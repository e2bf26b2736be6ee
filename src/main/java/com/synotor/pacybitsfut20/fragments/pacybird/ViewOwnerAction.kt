/*
 * Binds a view to a PacybirdFragment as a no-argument callback that passes the view to
 * onCircleClicked.
 */
package com.synotor.pacybitsfut20.fragments.pacybird

import android.view.View

internal class ViewOwnerAction(
    private val view: View,
    private val owner: PacybirdFragment
) : () -> Unit {
    override operator fun invoke() {
        invokeOwner()
    }

    fun invokeOwner() {
        owner.onCircleClicked(view)
    }
}
