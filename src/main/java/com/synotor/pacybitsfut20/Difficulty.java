/*
 * Difficulty levels from easy to expert, with a none constant ordered first.
 */
package com.synotor.pacybitsfut20;

public enum Difficulty {

    none,
    easy,
    medium,
    hard,
    expert
}
