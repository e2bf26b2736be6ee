package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

// Orders players by the position of their id in the given id list
public final class IndexComparator<T> implements Comparator<T> {
    final List ids;

    @Override
    public final int compare(T a, T b) {
        // An id missing from the list gets -1 and sorts before every listed one.
        return ComparisonsKt.compareValues(Integer.valueOf(this.ids.indexOf(((Player) a).getId())), Integer.valueOf(this.ids.indexOf(((Player) b).getId())));
    }

    public IndexComparator(List ids) {
        this.ids = ids;
    }
}
