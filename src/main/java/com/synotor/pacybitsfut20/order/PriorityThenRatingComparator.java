/*
 * Chains a supplied comparator with a tie-break on price, so that when the primary returns zero,
 * the higher getPrice sorts first.
 */
package com.synotor.pacybitsfut20.order;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityThenRatingComparator<T> implements Comparator<T> {
  public PriorityThenRatingComparator(Comparator primaryComparator) {
    this.primaryComparator = primaryComparator;
  }

  @Override
  public final int compare(T a, T b) {
    int priorityCmp = this.primaryComparator.compare(a, b);
    // Comparing b's price with a's makes the order descending; both elements must be Order.
    return priorityCmp == 0?ComparisonsKt.compareValues(Integer.valueOf(((Order)b).getPrice()), Integer.valueOf(((Order)a).getPrice())):priorityCmp;
  }

  final Comparator primaryComparator;
}
