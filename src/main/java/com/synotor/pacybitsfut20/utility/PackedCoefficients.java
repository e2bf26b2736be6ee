/*
 * Hides an integer in three float values and recovers it. generate takes digits a, b and c from
 * random packed numbers and sets valueA to x = (target - a^2 - b^2) / (c + 2ab), valueB to a·x + b
 * and valueC to b·x + a. evaluate checks those two formulas after rounding and then returns the
 * rounded c·x + b·y + a·z. That sum expands to (c + 2ab)x + a^2 + b^2, which equals the target.
 */
package com.synotor.pacybitsfut20.utility;

import com.synotor.pacybitsfut20.util.IntUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public final class PackedCoefficients {
    private float valueA;
    private float valueB;
    private float valueC;
    private int packedA;
    private int packedB;
    private int packedC;

    /**
     * Mask 63 sets all six bits, so every value and packed number starts at 0.
     */
    public PackedCoefficients() {
        this(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
    }

    public PackedCoefficients(float valueA, float valueB, float valueC, int packedA, int packedB, int packedC) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.packedA = packedA;
        this.packedB = packedB;
        this.packedC = packedC;
    }

    public PackedCoefficients(float valueA, float valueB, float valueC, int packedA, int packedB, int packedC, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0F : valueA, (mask & 2) != 0 ? 0.0F : valueB, (mask & 4) == 0 ? valueC : 0.0F, (mask & 8) != 0 ? 0 : packedA, (mask & 16) != 0 ? 0 : packedB, (mask & 32) != 0 ? 0 : packedC);
    }

    public final float getDigitA() {
        // Thousands digit of packedA: 53728 % 10000 = 3728, and 3728 / 1000 = 3.
        return (float)(this.packedA % 10000 / 1000);
    }

    /**
     * Worked example with a = 3, b = 2, c = 4 and target 100: x = (100 - 9 - 4) / (4 + 12) =
     * 5.4375, y = 18.3125, z = 13.875, and 4x + 2y + 3z gives back 100. With digits from 1 to 9
     * the divisor is at least 3.
     */
    public final void generate(int targetInt) {
        this.packedA = this.randomPacked();
        this.packedB = this.randomPacked();
        this.packedC = this.randomPacked();

        // x = (targetInt - a^2 - b^2) / (cNumber + 2ab)
        this.valueA = ((float)targetInt - this.getDigitA() * this.getDigitA() - this.getDigitB() * this.getDigitB()) / (this.getDigitC() + 2 * this.getDigitA() * this.getDigitB());
        this.valueB = this.getDigitA() * this.valueA + this.getDigitB();
        this.valueC = this.getDigitB() * this.valueA + this.getDigitA();
    }

    public final float getDigitB() {
        // Hundreds digit of packedB; getDigitC below takes the tens digit of packedC.
        return (float)(this.packedB % 1000 / 100);
    }

    public final float getDigitC() {
        return (float)(this.packedC % 100 / 10);
    }

    //five random digits from 1 to 9, one per decimal place
    public final int randomPacked() {
        return IntUtilsKt.randomInt(1, 9) * 10000 + IntUtilsKt.randomInt(1, 9) * 1000 + IntUtilsKt.randomInt(1, 9) * 100 + IntUtilsKt.randomInt(1, 9) * 10 + IntUtilsKt.randomInt(1, 9);
    }
    //returns the rounded combined value if valueB and valueC still match their formulas after rounding, else 0
    public final int evaluate() {
        int bMatch = MathKt.roundToInt(this.valueB) == MathKt.roundToInt(this.getDigitA() * this.valueA + this.getDigitB()) ? 1 : 0;
        int cMatch = MathKt.roundToInt(this.valueC) != MathKt.roundToInt(this.getDigitB() * this.valueA + this.getDigitA()) ? 0 : 1;
        if (bMatch != 0 && cMatch != 0) {
            return MathKt.roundToInt(this.getDigitC() * this.valueA + this.getDigitB() * this.valueB + this.getDigitA() * this.valueC);
        }
        // A fresh all-zero instance passes both checks and still returns 0, because every digit is
        // 0.
        return 0;
    }
}
