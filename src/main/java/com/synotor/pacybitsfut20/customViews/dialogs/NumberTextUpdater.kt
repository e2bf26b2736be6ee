/*
 * Shows each frame of an Int animation in a TextView as a locale-grouped integer.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.ValueAnimator
import android.widget.TextView
import java.text.NumberFormat

class NumberTextUpdater(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val numberFormat = NumberFormat.getIntegerInstance()
        // The animator must produce Int values or this cast throws; 12345 shows as "12,345" in an
        // English locale.
        textView.text = numberFormat.format((animation.animatedValue as Int).toLong())
    }
}
