/*
 * Declares a final class with no members, so it holds no state or behavior and cannot be
 * subclassed.
 */
package com.synotor.pacybitsfut20.achievements;

public final class RewardGroupSwitchMap {
}
