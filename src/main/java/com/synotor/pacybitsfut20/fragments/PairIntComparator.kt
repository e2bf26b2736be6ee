/*
 * Orders elements, which must be Pairs with a Number as first, by that number's toInt value.
 */
package com.synotor.pacybitsfut20.fragments

class PairIntComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        ((a as Pair<*, *>).first as Number).toInt(),
        ((b as Pair<*, *>).first as Number).toInt()
    )
}
