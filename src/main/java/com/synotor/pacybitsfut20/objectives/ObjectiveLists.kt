/*
 * Recomputes each requirement's fulfilled flag, then checks that all hold; an empty list passes.
 */
package com.synotor.pacybitsfut20.objectives

fun resetAll(requirements: List<SbcRequirement>) {
    requirements.forEach { it.updateFulfilled() }
}

fun allCompleted(requirements: List<SbcRequirement>): Boolean = requirements.filter { it.fulfilled }.size == requirements.size
