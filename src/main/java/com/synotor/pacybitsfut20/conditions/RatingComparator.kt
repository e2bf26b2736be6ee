package com.synotor.pacybitsfut20.conditions

/**
 * Both values must be Pairs with a Number as first, else ClassCastException. Compared after
 * truncating to Int.
 */
class RatingComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        left as Pair<*, *>
        right as Pair<*, *>
        return compareValues((left.first as Number).toInt(), (right.first as Number).toInt())
    }
}
