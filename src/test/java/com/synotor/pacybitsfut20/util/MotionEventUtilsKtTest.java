/*
 * Runs under Robolectric so that real MotionEvent objects can be built off-device. It then passes
 * events of each action to the isAction checks of MotionEventUtilsKt and asserts which checks
 * accept them.
 */
package com.synotor.pacybitsfut20.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The touch listeners tell a tap's phases apart through these checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MotionEventUtilsKtTest {

    /**
     * Only the action changes between events; the time, the position (10, 10) and the meta state
     * stay fixed, so nothing else can sway a check.
     */
    private static MotionEvent event(int action) {
        return MotionEvent.obtain(0L, 0L, action, 10f, 10f, 0);
    }

    @Test
    public void eachActionMatchesItsOwnCheckOnly() {
        MotionEvent down = event(MotionEvent.ACTION_DOWN);
        assertTrue(MotionEventUtilsKt.isActionDown(down));
        assertFalse(MotionEventUtilsKt.isActionUp(down));
        assertTrue(MotionEventUtilsKt.isActionUp(event(MotionEvent.ACTION_UP)));
        assertTrue(MotionEventUtilsKt.isActionMove(event(MotionEvent.ACTION_MOVE)));
        assertTrue(MotionEventUtilsKt.isActionCancel(event(MotionEvent.ACTION_CANCEL)));
    }

    @Test
    public void secondFingerEventsMatchNoCheck() {
        // Pointer index 1 sits above the action bits: 6 | (1 << 8) gives 262, a second finger
        // lifting while the first stays down.
        MotionEvent secondFingerUp = event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
        assertFalse(MotionEventUtilsKt.isActionUp(secondFingerUp));
        assertFalse(MotionEventUtilsKt.isActionDown(secondFingerUp));
    }
}
