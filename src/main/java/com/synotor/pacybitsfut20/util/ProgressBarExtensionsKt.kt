/*
 * Animates a ProgressBar's progress value and progress colour with property animators. Progress
 * animators are stored in the R.id.object_animator tag so cancelAnimator can cancel and forget the
 * latest one; colour animators are not stored there, so cancelAnimator does not reach them.
 */
@file:JvmName("ProgressBarExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.synotor.pacybitsfut20.R

fun ProgressBar.cancelAnimator() {
    (getTag(R.id.object_animator) as? ObjectAnimator)?.cancel()
    setTag(R.id.object_animator, null)
}

fun ProgressBar.setProgressColor(@ColorInt color: Int) {
    // Assumes the progress drawable is a LayerDrawable and tints layer 1 with SRC_IN, which keeps
    // that layer's shape but replaces its colour.
    progressDrawable.let {
        ((it as LayerDrawable).getDrawable(1)).setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

@JvmOverloads
fun ProgressBar.animateProgress(
        firstProgress: Int,
        finalProgress: Int,
        duration: Long,
        interpolator: Interpolator = LinearInterpolator(),
        completion: () -> Unit = {}) {
    ObjectAnimator.ofInt(this, "progress", firstProgress, finalProgress).apply {
        this.duration = duration
        this.interpolator = interpolator
        addListener(object : AnimatorListenerAdapter() {
            // The completion also runs when the animation is cancelled, since a cancelled animator
            // still reports its end.
            override fun onAnimationEnd(animation: Animator) = completion()
        })
        start()
        // Each call overwrites the tag, so cancelAnimator reaches only the most recent animator.
        this@animateProgress.setTag(R.id.object_animator, this)
    }
}


@JvmOverloads
fun ProgressBar.animateProgressTo(finalProgress: Int, duration: Long, interpolator: Interpolator = LinearInterpolator()) {
    // With a single target value, the animation starts from the bar's current progress.
    ObjectAnimator.ofInt(this, "progress", finalProgress).apply {
        this.duration = duration
        this.interpolator = interpolator
        start()
        this@animateProgressTo.setTag(R.id.object_animator, this)
    }
}
fun ProgressBar.animateProgressColor(@ColorInt firstColor: Int, @ColorInt finalColor: Int, duration: Number, delay: Number = 0, completion: () -> Unit = {}) {
    ValueAnimator.ofArgb(firstColor, finalColor).apply {
        this.duration = duration.toLong()
        startDelay = delay.toLong()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = completion()
        })
        addUpdateListener { setProgressColor(it.animatedValue as Int) }
        start()
    }
}
