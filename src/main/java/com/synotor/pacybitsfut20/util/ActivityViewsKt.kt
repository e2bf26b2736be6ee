/*
 * Activity helpers that return an unsynchronised lazy view lookup, which casts findViewById's
 * result to the requested type on first access.
 */
package com.synotor.pacybitsfut20.util

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

fun <T : View> Activity.findViewLazy(@IdRes id: Int): Lazy<T> = lazyInit { findViewById<View>(id) as T }

fun <T : View> Activity.bindView(@IdRes id: Int): Lazy<T> = findViewLazy(id)

private fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
