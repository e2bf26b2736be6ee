/*
 * Three stances numbered 0 to 2, from defense to attack. fromRaw finds a stance by a linear search
 * over values() and throws NoSuchElementException for any other number. getOpposite mirrors a
 * stance around control.
 */
package com.synotor.pacybitsfut20;

import java.util.NoSuchElementException;

public enum Stance {


    defense(0),

    control(1),

    attack(2);

    public static final Companion Companion = new Companion();
    private final int raw;


    public static final class Companion {
        private Companion() {
        }



        public final Stance fromRaw(int raw) {
            Stance stance;
            Stance[] values = Stance.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    stance = null;
                    break;
                }
                Stance stance2 = values[i];
                if (stance2.getRaw() == raw) {
                    stance = stance2;
                    break;
                }
                i++;
            }
            if (stance != null) {
                return stance;
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }








    public final Stance getOpposite() {
        // 2 - raw maps defense (0) to attack (2), attack to defense, and control (1) to itself;
        // the result always lies in 0..2, so fromRaw never throws here.
        return Companion.fromRaw(2 - this.raw);
    }

    public final int getRaw() {
        return this.raw;
    }

    Stance(int raw) {

        this.raw = raw;
    }
}
