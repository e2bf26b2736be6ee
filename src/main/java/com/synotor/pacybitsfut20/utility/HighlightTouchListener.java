package com.synotor.pacybitsfut20.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * BackgroundFilterTouchListener under the name the restore dialog uses: tints the background with
 * the colour resource while pressed.
 */
public final class HighlightTouchListener extends BackgroundFilterTouchListener implements TouchListener {
    public HighlightTouchListener(int pressedFilterColor, Function0<Unit> action) {
        super(pressedFilterColor, action);
    }
}
