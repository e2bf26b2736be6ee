/*
 * Two sort keys, rating and duplicates, where getOpposite toggles to the other key, so calling it
 * twice returns the start. The throwing default branch is unreachable for these two constants.
 */
package com.synotor.pacybitsfut20;

import kotlin.NoWhenBranchMatchedException;

public enum SortField {
    rating,
    duplicates;

    public final SortField getOpposite() {
        SortField current = this;
        SortField opposite;
        switch (current) {
            case rating:
                opposite = duplicates;
                break;
            case duplicates:
                opposite = rating;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return opposite;
    }
}
