/*
 * Runs a repeating shimmer on a MaskableFrameLayout by sliding its first child across the layout's
 * width. The running animator is kept in the R.id.shimmer_animator tag, which both marks the
 * shimmer as active and lets stopShimmer cancel it; stopShimmer then clears the tag and sets
 * invisible.
 */
@file:JvmName("MaskableFrameLayoutExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.synotor.pacybitsfut20.R

fun MaskableFrameLayout.getFirstChild(): View {
    return this.getChildAt(0)
}


fun MaskableFrameLayout.setMaskSafe(mask: Drawable?) {
    try { setMask(mask) }
    catch (e: Error) {}
}


fun MaskableFrameLayout.setFrameImageResource(@DrawableRes resourceId: Int) {
    (getFirstChild() as ImageView).setImageOrLoad(resourceId)
}


/** Starts shimmer on view. If we call for it on a view whose shimmer hasn't finished for whatever reason, nothing
 * will happen **/
fun MaskableFrameLayout.startShimmer(mask: Drawable? = null, duration: Number, delay: Number = 0, delayBetween: Number = 0, loop: Boolean = true) {

    // if it's already running, don't do anything
    if (getTag(R.id.shimmer_animator) != null) return
    mask?.let { setMaskSafe(it) }

    val listener = object : Animator.AnimatorListener {

        // stopShimmer cancels while the tag is still set, and a cancelled animator still reports
        // its end, so dropping the listeners here keeps onAnimationEnd from restarting the loop.
        override fun onAnimationCancel(animator: Animator) { animator.removeAllListeners() }
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) { invisible = false }

        override fun onAnimationEnd(animator: Animator) {
            // if looping and still running, start again after the pause. else stop
            if (loop && getTag(R.id.shimmer_animator) != null) animator.let {
                // Later cycles reuse this animator with delayBetween as the pause, so only the
                // first cycle waits for delay.
                it.startDelay = delayBetween.toLong()
                it.start()
            } else stopShimmer()
        }

    }
    // The child moves from fully past the left edge to the right edge: a 100px child in a 300px
    // layout goes from x = -100 to x = 300.
    ObjectAnimator.ofFloat(getFirstChild(), "x", -getFirstChild().width.toFloat(), width.toFloat()).apply {
        this.duration = duration.toLong()
        startDelay = delay.toLong()
        interpolator = DecelerateInterpolator()
        addListener(listener)
        start()
        this@startShimmer.setTag(R.id.shimmer_animator, this)
    }
}
fun MaskableFrameLayout.stopShimmer() {
    (getTag(R.id.shimmer_animator) as? ObjectAnimator)?.cancel()
    setTag(R.id.shimmer_animator, null)
    invisible = true
}
