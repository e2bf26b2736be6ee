/*
 * Sorts SbcGroup elements complete-first, because b and a are swapped so true comes before false.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.sbc.SbcGroup

import java.util.Comparator

class BooleanDescendingComparator<T> : Comparator<T> {
    /**
     * Any element that is not an SbcGroup throws ClassCastException at the cast.
     */
    override fun compare(a: T, b: T) = compareValues((b as SbcGroup).isComplete(), (a as SbcGroup).isComplete())
}
