/*
 * Animates TextView content and colour through extension functions that each build an animator,
 * configure it, and start it immediately. Counters (float and int) rewrite the text on every
 * animation frame with an optional prefix and suffix, while colour changes run through an
 * ObjectAnimator on the textColor property. Completion callbacks hang off onAnimationEnd, which
 * the animator framework also calls after cancel, so a cancelled animation still runs its
 * completion. The gradient sweep keeps its animator in the view's value_animator tag, which lets a
 * later call cancel it and an attach listener pause and resume it.
 */
package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R

/**
 * duration and delay are Numbers truncated by toLong, so 1.9 becomes 1 ms.
 */
fun TextView.animateFloatText(
    fromValue: Float,
    toValue: Float,
    duration: Number,
    delay: Number = 0,
    decimals: Int = 1,
    interpolator: Interpolator = LinearInterpolator(),
    prefix: String = "",
    suffix: String = "",
    completion: () -> Unit = {}
) {
    ValueAnimator.ofFloat(fromValue, toValue).apply {
        this.duration = duration.toLong()
        this.interpolator = interpolator
        this.startDelay = delay.toLong()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                completion()
            }
        })
        addUpdateListener {
            // The format is built per frame, e.g. decimals 2 gives "%.2f", turning 3.14159 into
            // "3.14"; String.format follows the default locale, so the separator can be a comma,
            // and decimals must be zero or more or the format is rejected.
            val formattedValue = String.format("%.${decimals}f", it.animatedValue as Float)
            this@animateFloatText.text = "$prefix$formattedValue$suffix"
        }
    }.start()
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

fun TextView.animateTextColor(
    color: Int,
    duration: Number,
    delay: Number = 0,
    completion: () -> Unit = {}
) {
    // "textColor" makes the animator call setTextColor(int) by reflection each frame;
    // ArgbEvaluator blends each colour channel separately instead of interpolating the packed int,
    // which would cross unrelated hues.
    ObjectAnimator.ofInt(this, "textColor", currentTextColor, color).apply {
        this.duration = duration.toLong()
        this.startDelay = delay.toLong()
        setEvaluator(ArgbEvaluator())
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                completion()
            }
        })
    }.start()
}

/**
 * Generates Java overloads for the trailing defaults, so Java callers may omit interpolator,
 * prefix, suffix and completion.
 */
@JvmOverloads
fun TextView.animateIntText(
    fromValue: Int,
    toValue: Int,
    duration: Long,
    interpolator: Interpolator = LinearInterpolator(),
    prefix: String = "",
    suffix: String = "",
    completion: () -> Unit = {},
) {
    ValueAnimator().apply {
        this.duration = duration
        this.interpolator = interpolator
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                completion()
            }
        })
        // The start and end values must be set before start() below, or the animator has nothing
        // to run between.
        setObjectValues(fromValue, toValue)
        addUpdateListener {
            // The safe cast avoids a ClassCastException on a non-Int frame value.
            this@animateIntText.text = "$prefix${(it.animatedValue as? Int)?.formatWithCommas()}$suffix"
        }
    }.start()
}

/**
 * The new text is set only inside setTextAndAnimate, handed to fadeOut as its callback, so the old
 * text stays during the first phase; delay applies to that first phase only, and both phases share
 * duration.
 */
fun TextView.replaceTextAnimated(
    toText: String,
    duration: Number,
    delay: Number = 0
) {
    fun setTextAndAnimate() {
        text = toText
        fadeIn(duration)
    }
    fadeOut(duration, delay, ::setTextAndAnimate)
}

/**
 * Same two-step swap as replaceTextAnimated but with scaling at the given pivot; the second step
 * always uses delay 0.
 */
fun TextView.replaceTextAnimatedPivot(
    toText: String,
    duration: Number,
    delay: Number = 0,
    pivot: Float = .5f
) {
    fun setTextAndAnimate() {
        text = toText
        scalePop(pivot, duration, 0, 0f)
    }
    bounceScale(pivot, duration, delay, 0f, ::setTextAndAnimate)
}

/**
 * colors is matched to words by index and needs at least as many entries; each span covers only
 * the first occurrence, e.g. "Card" in "Gold Card" spans 5 to 9, and a word absent from text gives
 * start -1, which setSpan rejects with an exception.
 */
fun TextView.colorizeWords(text: String, words: List<String>, colors: List<Int>) {
    val spannableString = SpannableString(text)

    for (i in words.indices) {
        spannableString.setSpan(
            ForegroundColorSpan(colors[i]),
            text.indexOf(words[i]),
            text.indexOf(words[i]) + words[i].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.text = spannableString
}

/**
 * The colour resource is resolved against MainActivity.mainActivity rather than this view's own
 * context.
 */
fun TextView.setTextColorFromResource(colorRes: Int) {
    this.setTextColor(ContextCompat.getColor(MainActivity.mainActivity, colorRes))
}

/**
 * Colours the text with color and sweeps a lighter band across it, repeating until the next call
 * replaces the animator kept under the value_animator tag. The sweep pauses while the view is off
 * the window and resumes when it is attached again.
 */
fun TextView.setTextWithAnimatedGradient(color: Int) {
    // One listener per view, added on the first call, serves whichever animator the tag holds.
    if (getTag(R.id.value_animator) == null) addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // Resumes only when the tag holds a ValueAnimator.
        override fun onViewAttachedToWindow(v: View) { (v.getTag(R.id.value_animator) as? ValueAnimator)?.resume() }
        override fun onViewDetachedFromWindow(v: View) { (v.getTag(R.id.value_animator) as? ValueAnimator)?.pause() }
    })
    (getTag(R.id.value_animator) as? ValueAnimator)?.cancel()
    // The base colour shows outside the band, since CLAMP repeats the end stops beyond the
    // gradient's span.
    setTextColor(color)
    // Width is measured once from the current text, so text set later is swept with the old width.
    val width = paint.measureText(text.toString())
    // The three stops sit evenly at 0, 0.5 and 1 because positions is null, so the lighter band
    // peaks at width/2.
    val shader = LinearGradient(0f, 0f, width, 0f, intArrayOf(color, ColorUtils.blendARGB(color, Color.WHITE, 0.6f), color), null, Shader.TileMode.CLAMP)
    paint.shader = shader
    val matrix = Matrix()
    // Shifting the gradient from -width to +width moves the band centre from -width/2 to
    // 1.5·width; with width 200 it runs from -100 to 300, fully entering and leaving the text each
    // 1500 ms pass.
    ValueAnimator.ofFloat(-width, width).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // One Matrix is reused for every frame instead of being allocated per update.
            matrix.setTranslate(it.animatedValue as Float, 0f)
            shader.setLocalMatrix(matrix)
            // Changing the shader's matrix does not trigger a redraw by itself, so invalidate is
            // needed for the band to move.
            invalidate()
        }
        // Storing the animator lets the next call cancel it and the attach listener pause or
        // resume it.
        setTag(R.id.value_animator, this)
        start()
    }
}
