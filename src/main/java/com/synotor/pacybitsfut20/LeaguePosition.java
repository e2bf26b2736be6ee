/*
 * Maps four league-table outcomes to a stable int raw code, a display word and a color int, and
 * converts back from the raw code through the nested Companion. The raw codes 0 to 3 follow
 * declaration order, so they equal each constant's ordinal, and getAll returns the constants in
 * that same order. Companion is a single instance created when the enum class initializes.
 */
package com.synotor.pacybitsfut20;

import com.synotor.pacybitsfut20.util.StringUtilsKt;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public enum LeaguePosition {
    relegation(0),
    hold(1),
    promotion(2),
    title(3);

    /**
     * Stored code read back by getRaw and matched by Companion.fromRaw; each constant's value
     * differs, so the lookup is unambiguous.
     */
    private final int raw;
    public static final LeaguePosition.Companion Companion;

    public final String getDescription() {
        LeaguePosition current = this;
        String description;
        switch (current) {
            case relegation:
                description = "relegation";
                break;
            case hold:
                description = "hold";
                break;
            case promotion:
                description = "promotion";
                break;
            case title:
                description = "title";
                break;
            default:
                // Unreachable for the four declared constants; only hit if a constant is added
                // without a case here.
                throw new NoWhenBranchMatchedException();
        }

        return description;
    }

    /**
     * Each call parses the hex string again through StringUtilsKt.parseColor rather than keeping
     * an int.
     */
    public final int getColor() {
        LeaguePosition current = this;
        int color;
        switch (current) {
            case relegation:
                color = StringUtilsKt.parseColor("#F71045");
                break;
            case hold:
                color = StringUtilsKt.parseColor("#FA5607");
                break;
            case promotion:
                color = StringUtilsKt.parseColor("#3DC302");
                break;
            case title:
                color = StringUtilsKt.parseColor("#B5AB80");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return color;
    }

    public final int getRaw() {
        return this.raw;
    }

    private LeaguePosition(int raw) {
        this.raw = raw;
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        public LeaguePosition fromRaw(final int raw) {
            // Linear scan over values(): fromRaw(2) returns promotion, while any code outside 0 to
            // 3, such as 4 or -1, finds nothing and throws.
            for (LeaguePosition position : LeaguePosition.values()) {
                if (position.getRaw() == raw) {
                    return position;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public List<LeaguePosition> getAll() {
            return CollectionsKt.listOf(new LeaguePosition[]{relegation, hold, promotion, title});
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; the static initializer passes null to reach the private
         * constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
