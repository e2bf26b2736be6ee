/*
 * Offers argument-first top-level forms of utility helpers. The first group forwards to statics of
 * the Java *Kt classes. The second group calls the receiver extensions on views, image views, text
 * views and recycler views. Nothing here keeps state, so each call's result and failures are those
 * of the helper it reaches.
 */
package com.synotor.pacybitsfut20.util

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

// The call forms (value first) of the helpers of the Java *Kt classes.

fun randomInt(min: Int, max: Int) = IntUtilsKt.randomInt(min, max)
fun randomFloat(min: Float, max: Float) = FloatUtilsKt.randomFloat(min, max)
fun clamp(value: Int, low: Int, high: Int) = IntUtilsKt.clamp(value, low, high)
fun formatWithCommas(value: Int): String = IntUtilsKt.formatWithCommas(value)
fun formatCompact(value: Int): String = IntUtilsKt.formatCompact(value)
fun formatTime(value: Int): String = IntUtilsKt.formatTime(value)
fun ordinalSuffix(value: Int): String = IntUtilsKt.ordinalSuffix(value)
fun booleanToInt(value: Boolean) = BooleanUtilsKt.booleanToInt(value)
fun pluralize(word: String, count: Int): String = StringUtilsKt.pluralize(word, count)
fun parseIntValue(value: String) = StringUtilsKt.parseIntValue(value)
fun fromBase64(value: String): String = StringUtilsKt.fromBase64(value)
fun isValidEmail(value: String) = StringUtilsKt.isValidEmail(value)
fun abbreviateName(name: String): String = StringUtilsKt.abbreviateName(name)
fun isActionDown(event: MotionEvent) = MotionEventUtilsKt.isActionDown(event)
fun isActionUp(event: MotionEvent) = MotionEventUtilsKt.isActionUp(event)
fun isActionMove(event: MotionEvent) = MotionEventUtilsKt.isActionMove(event)
fun isActionCancel(event: MotionEvent) = MotionEventUtilsKt.isActionCancel(event)
fun removeFromMainHandler(runnable: Runnable) = RunnableUtilsKt.removeFromMainHandler(runnable)
/**
 * The delay may be any Number and is cut to a Long, so 250.9 becomes 250.
 */
fun postToMainHandlerDelayed(runnable: Runnable, delay: Number) = RunnableUtilsKt.postToMainHandlerDelayed(runnable, delay.toLong())
/**
 * Another name for runDelayed, with the same arguments.
 */
fun delay(delay: Long, execute: () -> Unit) = runDelayed(delay, execute)

// The Java forms (receiver first) of the view helpers, as Kotlin callers write them.
fun setInvisible(view: View, invisible: Boolean) = view.setInvisible(invisible)
fun setTouchEnabled(view: View, enabled: Boolean) = view.setTouchEnabled(enabled)
fun setOnClickAction(view: View, closure: () -> Unit) = view.setOnClickAction(closure)
/**
 * setTapHandler and setTouchListener both install the listener through setTapHandler.
 */
fun setTapHandler(view: View, handler: TouchFeedbackListener) = view.setTapHandler(handler)
fun setTouchListener(view: View, listener: TouchFeedbackListener) = view.setTapHandler(listener)
fun removeFromParent(view: View) = view.removeFromParent()
fun runAfterLayout(view: View, closure: () -> Unit) = view.runAfterLayout(closure)
fun isOnScreen(view: View) = view.isOnScreen()
fun hitTest(view: View, event: MotionEvent) = view.hitTest(event)
fun getTagValue(view: View) = view.getTagValue()
fun shake(view: View) = view.shake()
/**
 * loadImage, setImageResourceSafe and setImageOrLoad call three different extensions, each given a
 * drawable resource id.
 */
fun loadImage(imageView: ImageView, @DrawableRes id: Int) = imageView.loadImage(id)
fun setImageResourceSafe(imageView: ImageView, @DrawableRes id: Int) = imageView.setImageResourceSafe(id)
fun setImageOrLoad(imageView: ImageView, @DrawableRes id: Int) = imageView.setImageOrLoad(id)
fun clearImage(imageView: ImageView) = imageView.clearImage()
fun tintImage(imageView: ImageView, @ColorInt color: Int) = imageView.tintImage(color)
fun applyTextColor(textView: TextView, color: Int) = textView.applyTextColor(color)
fun setTextColorFromResource(textView: TextView, colorRes: Int) = textView.setTextColorFromResource(colorRes)
/**
 * Passes the arguments through in the same order: scrollToTop, the TransitionType, then
 * resetAdapter.
 */
fun animateRecyclerEntrance(recyclerView: RecyclerView, scrollToTop: Boolean, animationDirection: TransitionType, resetAdapter: Boolean) =
    recyclerView.animateRecyclerEntrance(scrollToTop, animationDirection, resetAdapter)
