/*
 * Screen transition styles: horizontal, vertical or fade.
 */
package com.synotor.pacybitsfut20;

public enum TransitionType {

    horizontal,
    vertical,
    fade
}
