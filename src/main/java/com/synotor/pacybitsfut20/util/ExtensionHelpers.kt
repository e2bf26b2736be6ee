/*
 * Gives Kotlin callers receiver-first extension forms of helpers whose bodies live as statics in
 * the Java *Kt classes, plus extra names that resolve to the same helpers. Each member only
 * forwards its receiver and arguments, so results and errors are those of the helper it reaches.
 * The View properties pair an inline getter with a setter that calls the matching extension
 * function. @JvmName on some functions and on one setter gives Java distinct method names.
 */
package com.synotor.pacybitsfut20.util

import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.synotor.pacybitsfut20.realm.Player
import java.util.Date

// The Kotlin forms (receiver first) of the helpers kept as statics of the Java *Kt classes, and
// the other names callers give to helpers of this package.

val MotionEvent.isActionDown get() = MotionEventUtilsKt.isActionDown(this)
val MotionEvent.isActionUp get() = MotionEventUtilsKt.isActionUp(this)
val MotionEvent.isActionMove get() = MotionEventUtilsKt.isActionMove(this)
val MotionEvent.isActionCancel get() = MotionEventUtilsKt.isActionCancel(this)
/**
 * A property named isX compiles its getter to isX(MotionEvent), the same JVM signature these
 * functions would get, so they are renamed actionDown, actionUp and so on; Kotlin callers still
 * write event.isActionDown().
 */
@JvmName("actionDown") fun MotionEvent.isActionDown() = isActionDown
@JvmName("actionUp") fun MotionEvent.isActionUp() = isActionUp
@JvmName("actionMove") fun MotionEvent.isActionMove() = isActionMove
@JvmName("actionCancel") fun MotionEvent.isActionCancel() = isActionCancel

/**
 * Each passes its receiver as the first argument to the static of the same name, so
 * 1234.formatWithCommas() is IntUtilsKt.formatWithCommas(1234).
 */
fun Int.formatWithCommas(): String = IntUtilsKt.formatWithCommas(this)
fun Int.formatCompact(): String = IntUtilsKt.formatCompact(this)
fun Int.formatTime(): String = IntUtilsKt.formatTime(this)
fun Int.ordinalSuffix(): String = IntUtilsKt.ordinalSuffix(this)
fun Int.getColor() = IntUtilsKt.getColor(this)
fun Int.dpToPx() = IntUtilsKt.dpToPx(this)
fun Int.dpToPxFloat() = IntUtilsKt.dpToPxFloat(this)
fun Boolean.booleanToInt() = BooleanUtilsKt.booleanToInt(this)
fun Float.roundTo(decimals: Int) = FloatUtilsKt.roundTo(this, decimals)
fun Double.formatDecimals(required: Int, decimals: Int): String = DoubleUtilsKt.formatDecimals(this, required, decimals)
fun Date.format2(with: String): String = DateUtilsKt.format2(this, with)
fun Any?.toInt() = ObjectConversionsKt.toInt(this)

fun String.parseColor() = StringUtilsKt.parseColor(this)
fun String.pluralize(count: Int): String = StringUtilsKt.pluralize(this, count)
fun String.parseIntValue() = StringUtilsKt.parseIntValue(this)
fun String.toBase64(): String = StringUtilsKt.toBase64(this)
fun String.collapseWhitespace(): String = StringUtilsKt.collapseWhitespace(this)
fun String.containsAnyOfFirstList() = StringUtilsKt.containsAnyOfFirstList(this)
fun String.containsAnyOfSecondList() = StringUtilsKt.containsAnyOfSecondList(this)
fun String.getDrawableResId() = StringUtilsKt.getDrawableResId(this)
fun String.resolveDrawableId() = StringUtilsKt.resolveDrawableId(this)
fun String.getIdResourceId() = StringUtilsKt.getIdResourceId(this)
/**
 * toIdResourceId, in function and property form, and toResId are further names for
 * getIdResourceId, so all four give the same id for the same string.
 */
fun String.toIdResourceId() = StringUtilsKt.getIdResourceId(this)
val String.toIdResourceId get() = StringUtilsKt.getIdResourceId(this)
val String.toResId get() = StringUtilsKt.getIdResourceId(this)

fun <E> Collection<E>.randomElement() = CollectionUtilsKt.randomElement(this)
/**
 * randomItem is a second name for randomElement and makes the same call.
 */
fun <E> Collection<E>.randomItem() = CollectionUtilsKt.randomElement(this)
fun Collection<Int>.sum() = CollectionUtilsKt.sum(this)
fun Collection<Player>.sortedByRating(): List<Player> = CollectionUtilsKt.sortedByRating(this)
fun Collection<Player>.sortedByPoints(): List<Player> = CollectionUtilsKt.sortedByPoints(this)
fun <E> List<E>.reversedIf(reversed: Boolean): List<E> = ListUtilsKt.reversedIf(this, reversed)
fun <E> List<E>.toArrayList(): ArrayList<E> = ListUtilsKt.toArrayList(this)
fun <T> MutableList<T>.removeLast(): T = ListUtilsKt.removeLast(this)
fun <T> MutableList<T>.removeFirstMatching(predicate: (T) -> Boolean): T = ListUtilsKt.removeFirstMatching(this, predicate)
fun List<Int>.runningSum(): List<Int> = ListUtilsKt.runningSum(this)
operator fun Pair<Int, Int>.plus(other: Pair<Int, Int>): Pair<Int, Int> = PairUtilsKt.plus(this, other)

fun Runnable.removeFromMainHandler() = RunnableUtilsKt.removeFromMainHandler(this)
fun Runnable.postToMainHandlerDelayed(delay: Long) = RunnableUtilsKt.postToMainHandlerDelayed(this, delay)

/**
 * Reads true only for INVISIBLE, so a GONE or a VISIBLE view reads false; the setter's JVM name is
 * makeInvisible, and Java callers use that name.
 */
var View.invisible: Boolean
    get() = visibility == View.INVISIBLE
    @JvmName("makeInvisible") set(value) = setInvisible(value)
/**
 * The same state as invisible under an is-prefixed name.
 */
var View.isInvisible: Boolean
    get() = invisible
    set(value) = setInvisible(value)
/**
 * Only a ColorDrawable background yields its colour; any other drawable, or no background, reads
 * 0.
 */
var View.bgColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBgColor(value)
/**
 * touchEnabled and isTouchable both read through hasTouchAction and write through setTouchEnabled.
 */
var View.touchEnabled: Boolean
    get() = hasTouchAction()
    set(value) = setTouchEnabled(value)
var View.isTouchable: Boolean
    get() = touchEnabled
    set(value) = setTouchEnabled(value)
/**
 * Gives the view's position among its parent's children; a view with no parent, or whose parent is
 * not a ViewGroup, makes the cast throw.
 */
val View.index get() = (parent as ViewGroup).indexOfChild(this)

/**
 * Infix, so callers may write view setCenterX 120f.
 */
infix fun View.setCenterX(x: Float) { centerX = x }
fun View.getCenterX() = centerX
fun View.getPosition() = position
/**
 * Takes the view as an argument, not as a receiver.
 */
fun setPosition(view: View, point: PointF) { view.position = point }
fun ListView.animateListView(scrollToHeader: Boolean, notifyAdapter: Boolean) = ListViewAnimationKt.animateListView(this, scrollToHeader, notifyAdapter)
fun View.afterLayout(closure: () -> Unit) = runAfterLayout(closure)
fun View.onClick(closure: () -> Unit) = setOnClickAction(closure)
/**
 * Only returns hitTest's result for the event and stores nothing on the view.
 */
fun View.setTapHandledIfNeeded(event: MotionEvent) = hitTest(event)
fun View.setInteractive(enabled: Boolean) = setTouchEnabled(enabled)
fun View.setButtonEnabled(enabled: Boolean) = setTouchEnabled(enabled)
/**
 * popIn and animateScale make the same scalePop call with the same defaults: no delay, overshoot 2
 * and an empty completion.
 */
fun View.popIn(startScale: Float, duration: Number, delay: Number = 0, overshoot: Float = 2f, completion: () -> Unit = {}) =
    scalePop(startScale, duration, delay, overshoot, completion)
fun View.animateScale(startScale: Float, duration: Number, delay: Number = 0, overshoot: Float = 2f, completion: () -> Unit = {}) =
    scalePop(startScale, duration, delay, overshoot, completion)

/**
 * SP is a getter, so each use reads PrefsStore.instance again rather than keeping its own
 * reference.
 */
typealias SPKey = PrefKey
val SP: PrefsStore.PrefsAccessor get() = PrefsStore.instance
/**
 * These forward to the FloatUtilsKt formatters of the same name.
 */
fun Float.formatOneDecimal(): String = FloatUtilsKt.formatOneDecimal(this)
fun Float.formatTwoDecimals(): String = FloatUtilsKt.formatTwoDecimals(this)
