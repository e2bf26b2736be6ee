/*
 * Supplies a style for each SbcCategory through one shared instance that cannot be created
 * elsewhere. getStyles builds a new map on every call, so a caller can change the map it gets back
 * without affecting later callers. The cost is that every call allocates fresh SbcStyle objects,
 * and so parses every colour string again.
 */
package com.synotor.pacybitsfut20.sbc;

import java.util.HashMap;
import java.util.Map;

public final class SbcStyleProvider {
    public static final SbcStyleProvider instance = new SbcStyleProvider();
    private SbcStyleProvider() {}

    /**
     * Get all the available styles to map the categories into
     * @return map of every category to its style
     */
    public final HashMap<SbcCategory, SbcStyle> getStyles() {
        // Each of the twelve categories gets one entry, so looking up any SbcCategory finds a
        // style. A category added without a put here would get null from the map.
        HashMap<SbcCategory, SbcStyle> map = new HashMap<>();
        Map styles = map;
        // all sorts first with 0 and other last with 999. SynoTor categories use 1–3 and the rest
        // use 100–106.
        styles.put(SbcCategory.all, new SbcStyle(SbcCategory.all, 0, "#542778", "#FFFFFF", true, "#6D5694", "#6D5694"));
        styles.put(SbcCategory.other, new SbcStyle(SbcCategory.other, 999, "#542778", "#FFFFFF", true, "#6D5694", "#6D5694"));
        styles.put(SbcCategory.synotorIcon, new SbcStyle(SbcCategory.synotorIcon, 1, "#D8D8AC", "#D8D8AC", false, "#3F676D", "#0F3842"));
        styles.put(SbcCategory.synotorSBC, new SbcStyle(SbcCategory.synotorSBC, 2, "#FE260A", "#FE260A", false, "#590A05", "#1B0600"));
        styles.put(SbcCategory.synotorAllStar, new SbcStyle(SbcCategory.synotorAllStar, 3, "#18FFA0", "#18FFA0", false, "#133346", "#051218"));
        styles.put(SbcCategory.icons, new SbcStyle(SbcCategory.icons, 100, "#8D8245", "#8D8245", false, "#FCFDFB", "#BDBBB4"));
        styles.put(SbcCategory.flashback, new SbcStyle(SbcCategory.flashback, 101, "#EFFDAC", "#EFFDAC", true, "#0AF1EF", "#1B6D66"));
        styles.put(SbcCategory.potm, new SbcStyle(SbcCategory.potm, 102, "#51ECF3", "#51ECF3", false, "#602D83", "#2F043B"));
        styles.put(SbcCategory.uclEuropa, new SbcStyle(SbcCategory.uclEuropa, 103, "#6EF3DE", "#6EF3DE", true, "#092A89", "#000840"));
        styles.put(SbcCategory.awardWinner, new SbcStyle(SbcCategory.awardWinner, 104, "#B8FB5E", "#B8FB5E", false, "#6B3CE4", "#2B1166"));
        // endOfEra is the only one of the categories from icons to tots whose text colour differs
        // from its border colour.
        styles.put(SbcCategory.endOfEra, new SbcStyle(SbcCategory.endOfEra, 105, "#E09FF0", "#45C8FF", false, "#3F80C1", "#5E1D5D"));
        styles.put(SbcCategory.tots, new SbcStyle(SbcCategory.tots, 106, "#EED170", "#EED170", true, "#041665", "#2C63FB"));
        return map;
    }
}
