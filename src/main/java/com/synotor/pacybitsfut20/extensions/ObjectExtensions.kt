/*
 * Gives every value, null included, a toInt that defers to ObjectConversionsKt.toInt.
 */
package com.synotor.pacybitsfut20.extensions

import com.synotor.pacybitsfut20.util.ObjectConversionsKt

fun Any?.toInt() = ObjectConversionsKt.toInt(this)
