/*
 * Wraps a view as a no-argument callback that enables touch on it when invoked.
 */
package com.synotor.pacybitsfut20.fragments.pacybird

import android.view.View
import com.synotor.pacybitsfut20.util.setTouchEnabled

internal class ShowViewAction(private val view: View) : () -> Unit {
    override operator fun invoke() {
        showView()
    }

    fun showView() = view.setTouchEnabled(true)
}
