/*
 * Gives value-first names for resource lookups: colours and drawables by id, dp conversion, and
 * resource ids by name. Each one forwards to StringUtilsKt, IntUtilsKt or FloatUtilsKt.
 */
package com.synotor.pacybitsfut20.util

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

// The call forms (value first) of the resource helpers of StringUtilsKt, IntUtilsKt and FloatUtilsKt.

fun getColor(@ColorRes id: Int) = IntUtilsKt.getColor(id)
fun color(@ColorRes id: Int) = IntUtilsKt.getColor(id)
fun drawable(@DrawableRes id: Int): Drawable = IntUtilsKt.getDrawable(id)
fun getDrawable(@DrawableRes id: Int): Drawable = IntUtilsKt.getDrawable(id)
/**
 * Any Number is turned into a Float first, so dpToPx(16) passes 16f.
 */
fun dpToPx(value: Number) = FloatUtilsKt.dpToPx(value.toFloat())
fun dpToPxFloat(value: Number) = FloatUtilsKt.dpToPxFloat(value.toFloat())
fun parseColor(color: String) = StringUtilsKt.parseColor(color)
fun getDrawableResId(name: String) = StringUtilsKt.getDrawableResId(name)
fun resolveDrawableId(name: String) = StringUtilsKt.resolveDrawableId(name)
fun getIdResourceId(name: String) = StringUtilsKt.getIdResourceId(name)
fun getColorResourceId(name: String) = StringUtilsKt.getColorResourceId(name)
/**
 * Renamed on the JVM because its getter would otherwise be getIdResourceId(String), which clashes
 * with the function above.
 */
val String.idResourceId @JvmName("idResourceId") get() = StringUtilsKt.getIdResourceId(this)
