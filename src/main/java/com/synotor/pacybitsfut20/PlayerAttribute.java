/*
 * The six player stat categories, in the order pac, sho, pas, dri, def, phy.
 */
package com.synotor.pacybitsfut20;

public enum PlayerAttribute {

    pac,
    sho,
    pas,
    dri,
    def,
    phy

}
