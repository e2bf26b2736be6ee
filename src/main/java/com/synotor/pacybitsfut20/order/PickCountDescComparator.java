/*
 * Orders two Order objects by getOrderPriority, highest first, by comparing b's value with a's;
 * elements that are not Order fail the cast.
 */
package com.synotor.pacybitsfut20.order;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PickCountDescComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues(Integer.valueOf(((Order)b).getOrderPriority()), Integer.valueOf(((Order)a).getOrderPriority()));
  }
}
