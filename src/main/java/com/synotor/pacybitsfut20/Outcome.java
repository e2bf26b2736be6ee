/*
 * Models a match result and derives its labels, two point scales and the mirrored result for the
 * other side. Results come from a score pair through Companion.fromScores, which the static
 * fromScore and fromScores methods forward to; it only yields win, draw or loss, so dnf must be
 * chosen elsewhere. The raw string is a one-letter code shared by loss and dnf, so it cannot tell
 * those two apart.
 */
package com.synotor.pacybitsfut20;

import kotlin.NoWhenBranchMatchedException;

public enum Outcome {
    win("W"),
    draw("D"),
    loss("L"),
    dnf("L");

    private final String raw;
    public static final Outcome.Companion Companion;

    public final String getDescription() {
        Outcome current = this;
        switch (current) {
            case win:
                return "WIN";
            case draw:
                return "DRAW";
            case loss:
                return "LOSS";
            case dnf:
                return "DNF";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getVerbDescription() {
        Outcome current = this;
        switch (current) {
            case win:
                return "Won";
            case draw:
                return "Drew";
            case loss:
                return "Lost";
            case dnf:
                return "DNF";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Season points run 4, 2, 1, 0, so a loss still earns one point more than a dnf.
     */
    public final int getSeasonsPoints() {
        Outcome current = this;
        byte points;
        switch (current) {
            case win:
                points = 4;
                break;
            case draw:
                points = 2;
                break;
            case loss:
                points = 1;
                break;
            case dnf:
                points = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return points;
    }

    /**
     * The offline scale gives 3 for a win and 1 for a draw; loss and dnf both fall to the default
     * and score 0.
     */
    public final int getOfflineSeasonsPoints() {
        Outcome current = this;
        byte points;
        switch (current) {
            case win:
                points = 3;
                break;
            case draw:
                points = 1;
                break;
            default:
                points = 0;
        }

        return points;
    }

    /**
     * Gives the result the opponent gets: win and loss swap, draw stays draw, and dnf, through the
     * default branch, maps to win.
     */
    public final Outcome getOpposite() {
        Outcome current = this;
        Outcome opposite;
        switch (current) {
            case win:
                opposite = loss;
                break;
            case draw:
                opposite = draw;
                break;
            default:
                opposite = win;
        }

        return opposite;
    }

    public final String getRaw() {
        return this.raw;
    }

    // Kotlin callers can't reach Companion (a field and a class share the name): the same calls as statics.
    public static Outcome fromScore(int ours, int theirs) {
        return Companion.fromScores(ours, theirs);
    }

    public static Outcome fromScores(int ours, int theirs) {
        return Companion.fromScores(ours, theirs);
    }

    private Outcome(String raw) {
        this.raw = raw;
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Outcome fromScores(int ours, int theirs) {
            // Compares the two scores directly: 3-1 gives win, 1-3 gives loss and 2-2 gives draw.
            return ours > theirs? Outcome.win : (ours < theirs? Outcome.loss : Outcome.draw);
        }

        public Outcome fromScore(int ours, int theirs) {
            return fromScores(ours, theirs);
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
