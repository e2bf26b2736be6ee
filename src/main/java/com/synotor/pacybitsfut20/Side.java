/*
 * Lists four directions plus none; getOpposite swaps left with right and top with bottom, and maps
 * none to itself.
 */
package com.synotor.pacybitsfut20;

public enum Side {
    none,
    left,
    right,
    top,
    bottom;

    public final Side getOpposite() {
        Side current = this;
        return current == left ? right : current == right ? left : current == top ? bottom : current == bottom ? top : none;
    }
}
