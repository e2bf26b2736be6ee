/*
 * Holds how a category is drawn: its sort position, border and text colours, a highlight flag and
 * the two ends of a gradient. The constructor parses each colour string once into an int with
 * parseColor, so the getters return those parsed values.
 */
package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.util.StringUtilsKt;

// Challenge style metadata
public final class SbcStyle {
    private SbcCategory type;
    private int sortOrder;
    private int borderColor;
    private int textColor;
    private boolean highlighted;
    private int gradientStartColor;
    private int gradientEndColor;

    /**
     * Defaults to the other category with highlighted set to true; sortOrder and every colour stay
     * 0.
     */
    public SbcStyle() {
        this.type = SbcCategory.other;
        this.highlighted = true;
    }

    /**
     * Each colour argument is a string such as "#542778", as SbcStyleProvider passes. All four are
     * parsed here, so a bad string is handled by parseColor at construction time.
     */
    public SbcStyle(SbcCategory type, int sortOrder, String borderColor, String textColor, boolean highlighted, String gradientStartColor, String gradientEndColor) {
        this.type = SbcCategory.other;
        this.highlighted = true;
        this.type = type;
        this.sortOrder = sortOrder;
        this.borderColor = StringUtilsKt.parseColor(borderColor);
        this.textColor = StringUtilsKt.parseColor(textColor);
        this.highlighted = highlighted;
        this.gradientStartColor = StringUtilsKt.parseColor(gradientStartColor);
        this.gradientEndColor = StringUtilsKt.parseColor(gradientEndColor);
    }

    public final SbcCategory getType() {
        return this.type;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final boolean getHighlighted() {
        return this.highlighted;
    }

    public final int getGradientStartColor() {
        return this.gradientStartColor;
    }

    public final int getGradientEndColor() {
        return this.gradientEndColor;
    }
}
