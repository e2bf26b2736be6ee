/*
 * Orders pairs by second value, largest first, ignoring the first value.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

class LeaguesComparator : Comparator<Pair<Int, Int>> {
    /**
     * For example, (1, 9) sorts ahead of (4, 2); equal seconds compare as 0.
     */
    override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>) = compareValues(o2.second, o1.second)
}
