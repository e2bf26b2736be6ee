/*
 * Clears the card search by setting the cards helper's search query to an empty string whenever
 * this no-argument function object is invoked; INSTANCE lets callers pass it as a deferred action.
 */
package com.synotor.pacybitsfut20.customViews;

import com.synotor.pacybitsfut20.MyApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearSearchAction extends Lambda implements Function0 {
	public static final ClearSearchAction INSTANCE = new ClearSearchAction();

	ClearSearchAction() {
		super(0);
	}

	@Override
	public Object invoke() {
		this.clearSearch();
		return Unit.INSTANCE;
	}

	public final void clearSearch() {
		MyApplication.Companion.getCardsHelper().setSearchQuery("");
	}
}
