package com.synotor.pacybitsfut20.utility;

/** The criteria of a PlayerFilter, read by chemistry's PlayerFilter (which can't import a class of its own name). */
public interface PlayerQuery {
    int getBaseId();

    int getRating();

    int getClubId();

    int getLeagueId();

    int getNationId();

    String getPosition();

    String getColor();
}
