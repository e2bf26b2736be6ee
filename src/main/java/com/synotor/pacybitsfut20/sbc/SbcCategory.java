/*
 * Lists the SBC categories, each holding its display text in raw, which getRaw returns; for
 * example, uclEuropa gives "UCL/EUROPA".
 */
package com.synotor.pacybitsfut20.sbc;

public enum SbcCategory {
    all("ALL"),
    other("OTHER"),
    synotorIcon("SYNOTOR ICON"),
    synotorSBC("SYNOTOR SBC"),
    synotorAllStar("SYNOTOR ALL⋆STAR"),
    icons("ICONS"),
    flashback("FLASHBACK"),
    potm("POTM"),
    uclEuropa("UCL/EUROPA"),
    awardWinner("AWARD WINNER"),
    endOfEra("END OF ERA"),
    tots("TOTS");

    private final String raw;

    public final String getRaw() {
        return this.raw;
    }

    SbcCategory(String raw) {
        this.raw = raw;
    }
}
