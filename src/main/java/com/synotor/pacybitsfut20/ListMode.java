/*
 * Declares three plain constants, sbc, group and live, with no fields or behavior.
 */
package com.synotor.pacybitsfut20;

public enum ListMode {
    sbc,
    group,
    live;
}
