/*
 * Two sort directions, where getOpposite toggles descending and ascending, so applying it twice
 * returns the start; the throwing default branch cannot be reached by either declared constant.
 */
package com.synotor.pacybitsfut20;

import kotlin.NoWhenBranchMatchedException;

public enum SortOrder {
    descending,
    ascending;

    public final SortOrder getOpposite() {
        SortOrder current = this;
        SortOrder opposite;
        switch (current) {
            case descending:
                opposite = ascending;
                break;
            case ascending:
                opposite = descending;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return opposite;
    }
}
