/*
 * Online modes plus none; declaration order fixes each ordinal, none being 0.
 */
package com.synotor.pacybitsfut20;

public enum OnlineMode {
    none,
    draft,
    trading,
    vs,
    packBattles;
}
