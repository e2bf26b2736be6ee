/*
 * Adds Kotlin extension functions on View, ValueAnimator and LottieAnimationView, each forwarding
 * straight to the matching ViewAnimationsKt function with the receiver as its first argument. None
 * holds state; each returns whatever its ViewAnimationsKt counterpart returns. Completion
 * callbacks default to a no-op, so callers pass one only when they must act after the animation
 * ends.
 */
package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.PointF
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import com.airbnb.lottie.LottieAnimationView

// The Kotlin forms of the animations in ViewAnimationsKt, with its default arguments.

fun View.fadeIn(duration: Number, delay: Number = 0, resetAlpha: Boolean = false, completion: () -> Unit = {}) =
    ViewAnimationsKt.fadeIn(this, duration, delay, resetAlpha, completion)

fun View.fadeOut(duration: Number, delay: Number = 0, completion: () -> Unit = {}) =
    ViewAnimationsKt.fadeOut(this, duration, delay, completion)

/**
 * Here duration and delay go through toLong first, so a fractional value is cut down (250.9
 * becomes 250). fadeIn, fadeOut, scaleTo, scalePop and bounceScale pass the Number on unchanged.
 */
fun View.fadeTo(to: Float, duration: Number, delay: Number = 0, completion: () -> Unit = {}) =
    ViewAnimationsKt.fadeTo(this, to, duration.toLong(), delay.toLong(), completion)

fun View.blink(from: Float, to: Float, duration: Number) = ViewAnimationsKt.blink(this, from, to, duration.toLong())

fun View.scaleTo(scale: Float, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.scaleTo(this, scale, duration, delay, interpolator, completion)

fun View.scalePop(startScale: Float, duration: Number, delay: Number = 0, overshoot: Float = 2f, completion: () -> Unit = {}) =
    ViewAnimationsKt.scalePop(this, startScale, duration, delay, overshoot, completion)

/**
 * finalScale has a default but sits before the required duration, so a caller must name duration,
 * as in bounceScale(duration = 200), or also pass finalScale.
 */
fun View.bounceScale(finalScale: Float = 0.3f, duration: Number, delay: Number = 0, overshoot: Float = 2f, completion: () -> Unit = {}) =
    ViewAnimationsKt.bounceScale(this, finalScale, duration, delay, overshoot, completion)

fun View.zoomOut(duration: Number, delay: Number = 0, completion: () -> Unit = {}) =
    ViewAnimationsKt.zoomOut(this, duration.toLong(), delay.toLong(), completion)

/**
 * The Point overload takes whole-pixel coordinates. The PointF one below keeps fractional
 * positions, and the compiler picks between them by the argument type.
 */
fun View.moveAlong(fromPoint: Point, toPoint: Point, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.moveAlong(this, fromPoint, toPoint, duration.toLong(), delay.toLong(), interpolator, completion)

fun View.moveAlong(fromPoint: PointF, toPoint: PointF, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.moveAlong(this, fromPoint, toPoint, duration.toLong(), delay.toLong(), interpolator, completion)

/**
 * Showing defaults to 300 ms and hiding to 250 ms, so a dialog closes faster than it opens unless
 * both are given a duration. With no anchor, null is passed on.
 */
fun View.showDialog(dialog: View, background: View, animationType: AnimationType, anchor: View? = null, duration: Number = 300, completion: () -> Unit = {}) =
    ViewAnimationsKt.showDialog(this, dialog, background, animationType, anchor, duration.toLong(), completion)

fun View.hideDialog(dialog: View, background: View, animationType: AnimationType, anchor: View? = null, duration: Number = 250, completion: () -> Unit = {}) =
    ViewAnimationsKt.hideDialog(this, dialog, background, animationType, anchor, duration.toLong(), completion)

fun View.slideAnimate(animationDirection: AnimationDirection, duration: Number, startOffset: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.slideAnimate(this, animationDirection, duration.toLong(), startOffset.toLong(), interpolator, completion)

fun View.translateBy(byY: Number, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.translateBy(this, byY, duration.toLong(), delay.toLong(), interpolator, completion)

/**
 * fromX and toX are typed Any and forwarded as given. repeatCount defaults to 0, and only
 * translateX takes a repeat count.
 */
fun View.translateX(fromX: Any, toX: Any, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), repeatCount: Int = 0, completion: () -> Unit = {}) =
    ViewAnimationsKt.translateX(this, fromX, toX, duration, delay, interpolator, repeatCount, completion)

fun View.translateY(fromY: Any, toY: Any, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.translateY(this, fromY, toY, duration, delay, interpolator, completion)

fun View.rotate(fromAngle: Any, toAngle: Any, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), completion: () -> Unit = {}) =
    ViewAnimationsKt.rotate(this, fromAngle, toAngle, duration, delay, interpolator, completion)

fun View.springPopIn(completion: () -> Unit = {}) = ViewAnimationsKt.springPopIn(this, completion)

/**
 * Defaults are a stiffness of 200 and a damping ratio of 0.5. springPopIn above takes no tuning
 * values at all.
 */
fun View.springAnimate(finalScale: Float, stiffness: Float = 200f, dampingRatio: Float = 0.5f, completion: () -> Unit = {}) =
    ViewAnimationsKt.springAnimate(this, finalScale, stiffness, dampingRatio, completion)

fun View.pulse(fromScale: Float, toScale: Float, duration: Number) = ViewAnimationsKt.pulse(this, fromScale, toScale, duration.toLong())

fun View.shake() = ViewAnimationsKt.shake(this)

fun View.stopAnimation() = ViewAnimationsKt.stopAnimation(this)

/**
 * This one extends ValueAnimator rather than View, for animators kept outside a view.
 */
fun ValueAnimator.stopAnimator() = ViewAnimationsKt.stopAnimator(this)

/**
 * completion has no default here and receives the Animator that ended.
 */
fun LottieAnimationView.onLottieEnd(completion: (Animator) -> Unit) = ViewAnimationsKt.onLottieEnd(this, completion)
