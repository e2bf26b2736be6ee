/*
 * A callable that runs one upgrade step: it plays the pack-battles upgrade sound, raises the
 * number in textView by one and hides the view at index in views.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.view.View
import android.widget.TextView
import com.synotor.pacybitsfut20.util.springAnimate
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.SoundManager

internal class UpgradeAnimation(private val textView: TextView, private val targetView: View, private val views: List<Any>, private val index: Int) : () -> Unit {

    override fun invoke() {
        animate()
    }

    fun animate() {

        SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesUpgrade)

        textView.text = (textView.text.toInt() + 1).toString()
        // The target view is enlarged to 1.3 times its size, then springs back to a scale of 1.
        targetView.scaleX = 1.3f
        targetView.scaleY = 1.3f
        (views[index] as View).alpha = 0f
        targetView.springAnimate(1f, 200f, 0.2f)
    }

}
