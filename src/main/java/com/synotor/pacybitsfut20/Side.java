package com.synotor.pacybitsfut20;

public enum Side {
    none,
    left,
    right,
    top,
    bottom;

    public final Side getOpposite() {
        Side current = this;
        return current == left ? right : left;
    }
}
