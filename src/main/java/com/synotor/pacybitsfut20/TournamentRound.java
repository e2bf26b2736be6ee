/*
 * Tournament stages from round of 16 to champion, numbered 0 to 4 and each with a display name.
 * fromRaw turns a number back into a stage, and fromIndex, fromMatchesPlayed and the static
 * forRoundCount all delegate to it.
 */
package com.synotor.pacybitsfut20;

import kotlin.NoWhenBranchMatchedException;

public enum TournamentRound {



    roundOf16(0),

    quarterfinal(1),

    semifinal(2),

    finals(3),

    champion(4);

    public static final Companion Companion = new Companion();
    private final int raw;


    public static final class Companion {
        private Companion() {
        }



        public final TournamentRound fromRaw(int raw) {
            // Tests 0 to 3 in turn and maps every other number to champion, e.g. fromRaw(2) gives
            // semifinal while fromRaw(7) and fromRaw(-1) both give champion.
            return raw != 0 ? raw != 1 ? raw != 2 ? raw != 3 ? TournamentRound.champion : TournamentRound.finals : TournamentRound.semifinal : TournamentRound.quarterfinal : TournamentRound.roundOf16;
        }

        // The tournaments read the round reached after that many matches by these names.
        public final TournamentRound fromIndex(int raw) {
            return fromRaw(raw);
        }

        public final TournamentRound fromMatchesPlayed(int raw) {
            return fromRaw(raw);
        }
    }












    public final String getDescription() {
        switch (this) {
            case roundOf16:
                return "Round of 16";
            case quarterfinal:
                return "Quarterfinal";
            case semifinal:
                return "Semifinal";
            case finals:
                return "Final";
            case champion:
                return "Champion";
            default:
                // No constant reaches this branch; Java does not treat the enum switch as
                // exhaustive, so a final throw is needed for every path to end.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getRaw() {
        return this.raw;
    }

    // For Kotlin callers, which can't reach Companion (a field and a class share the name).
    public static TournamentRound forRoundCount(int raw) {
        return Companion.fromRaw(raw);
    }

    TournamentRound(int raw) {

        this.raw = raw;
    }
}
