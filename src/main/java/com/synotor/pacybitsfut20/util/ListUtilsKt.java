package com.synotor.pacybitsfut20.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListUtilsKt {
    /** ListUtilsKt2's copy and random pick, under the names some callers use here. */
    public static final <E> ArrayList<E> toArrayList(List<? extends E> list) {
        return ListUtilsKt2.toArrayList(list);
    }

    public static final <E> E randomItem(List<? extends E> list) {
        return ListUtilsKt2.randomElement(list);
    }

    public static final <E> E randomElement(List<? extends E> list) {
        return ListUtilsKt2.randomElement(list);
    }

    public static final <T> T weightedRandom(List<? extends T> list, List<Integer> usingOdds) {
        return ListUtilsKt2.weightedRandom(list, usingOdds);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    public static final <T> T removeLast(List<T> list) {
        return list.remove(list.size() - 1);
    }

    /**
     * At least one element must match; with no match the index is -1 and remove throws.
     */
    public static final <T> T removeFirstMatching(List<T> list, Function1<? super T, Boolean> predicate) {
        Iterator<T> it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (predicate.invoke(it.next()).booleanValue()) {
                break;
            } else {
                i++;
            }
        }
        return list.remove(i);
    }

    /**
     * Each element plus the sum of those before it, e.g. [1, 2, 3] gives [1, 3, 6]; each prefix is
     * summed again, so time grows with the square of the size.
     */
    public static final List<Integer> runningSum(List<Integer> list) {
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object next : iterable) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            arrayList.add(Integer.valueOf(((Number) next).intValue() + CollectionsKt.sumOfInt(CollectionsKt.take(iterable, i))));
            i = i2;
        }
        return (List) arrayList;
    }
}
