/*
 * Lists the animation styles slide, slideSide, zoom and fade as enum constants.
 */
package com.synotor.pacybitsfut20.util;

public enum AnimationType {
   slide,
   slideSide,
   zoom,
   fade
}
