/*
 * Wraps an ImageView in a no-argument callback that, when invoked, detaches the view from its
 * parent.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import android.widget.ImageView
import com.synotor.pacybitsfut20.util.removeFromParent

class HideViewCallback(private val view: ImageView) : () -> Unit {
    override fun invoke() {
        hideView()
    }

    private fun hideView() {
        view.removeFromParent()
    }
}
