package com.synotor.pacybitsfut20.conditions

import kotlin.h

/**
 * Both values must be h with a Number from a(), else ClassCastException. Compared after truncating
 * to Int.
 */
class RatingComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        left as h<*, *>
        right as h<*, *>
        return compareValues((left.a() as Number).toInt(), (right.a() as Number).toInt())
    }
}
