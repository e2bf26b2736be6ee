// Stands in for xtooltip's ClosePolicy: where a touch closes the tooltip, and whether that touch is
// consumed. Like the Kotlin library, the constants are also reachable from Java as
// ClosePolicy.Companion.getX().
package it.sephiroth.android.library.xtooltip;

public class ClosePolicy {
    public static final ClosePolicy TOUCH_INSIDE_CONSUME = new ClosePolicy(true, false, true);
    public static final ClosePolicy TOUCH_INSIDE_NO_CONSUME = new ClosePolicy(true, false, false);
    public static final Companion Companion = new Companion();

    final boolean inside;
    final boolean outside;
    final boolean consume;

    private ClosePolicy(boolean inside, boolean outside, boolean consume) {
        this.inside = inside;
        this.outside = outside;
        this.consume = consume;
    }

    public static final class Companion {
        private Companion() {
        }

        public ClosePolicy getTOUCH_INSIDE_CONSUME() {
            return TOUCH_INSIDE_CONSUME;
        }

        public ClosePolicy getTOUCH_INSIDE_NO_CONSUME() {
            return TOUCH_INSIDE_NO_CONSUME;
        }
    }
}
