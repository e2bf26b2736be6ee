/*
 * Lists the fixtures of one league match day, taken from AppComponents.getSpdLeague(), in a
 * ListView-style BaseAdapter. getCount, getItem and getView all go through the league singleton;
 * getMatchAt picks which day's fixture list to read. getView then fills one row per fixture with
 * both clubs' names, badges and score. It colours the row so that a club whose id is -1 stands
 * out, and it dims whichever side lost.
 */
package com.synotor.pacybitsfut20.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.league.ClubRecord;
import com.synotor.pacybitsfut20.league.match.Match;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;

import kotlin.Pair;

public final class LeagueScheduleAdapter extends BaseAdapter {

    /**
     * Reads the schedule map using match day minus one only when that day is played and the season
     * is still running. For example, match day 5 played mid-season reads key 4, and match day 5
     * unplayed reads key 5.
     */
    public Match getMatchAt(int position) {
        // Fixtures of the current match day, or of the previous one under the league's condition
        Object schedule = AppComponents.getSpdLeague().getSchedule().get(Integer.valueOf((AppComponents.getSpdLeague().isMatchDayPlayed() && !AppComponents.getSpdLeague().isSeasonOver()) ? AppComponents.getSpdLeague().getMatchDay() - 1 : AppComponents.getSpdLeague().getMatchDay()));
        // A match day with no fixture list in the schedule map ends here with an exception rather
        // than returning null.
        if (schedule == null) {
            throw new NullPointerException();
        }
        Object match = ((ArrayList) schedule).get(position);
        return (Match) match;
    }

    @Override
    public int getCount() {
        // One fixture per pair of teams, so 20 teams give 10 rows; getMatchAt must find at least
        // that many entries in the chosen list.
        return AppComponents.getSpdLeague().getTeams().size() / 2;
    }

    @Override
    public Object getItem(int position) {
        return getMatchAt(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as is and only re-filled below; every text, colour and
            // visibility is set again so nothing stale from a previous fixture survives.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_spd_league_match_day, parent, false);
        }
        Match match = getMatchAt(position);
        TextView nameLeft = (TextView) view.findViewById(R.id.nameLeft);
        TextView nameRight = (TextView) view.findViewById(R.id.nameRight);
        TextView scoreLeft = (TextView) view.findViewById(R.id.scoreLeft);
        TextView scoreRight = (TextView) view.findViewById(R.id.scoreRight);
        TextView scoreDash = (TextView) view.findViewById(R.id.scoreDash);
        ImageView badgeLeft = (ImageView) view.findViewById(R.id.badgeLeft);
        ImageView badgeRight = (ImageView) view.findViewById(R.id.badgeRight);
        View highlightArea = view.findViewById(R.id.highlightArea);
        int highlightColor = StringUtilsKt.parseColor("#0076A1");
        int defaultColor = StringUtilsKt.parseColor("#8E9093");
        Pair teams = match.getTeams();
        nameLeft.setText(((ClubRecord) teams.getFirst()).getClubName());
        nameRight.setText(((ClubRecord) teams.getSecond()).getClubName());
        ImageViewExtensionsKt.loadImage(badgeLeft, ((ClubRecord) teams.getFirst()).getClubLogo());
        ImageViewExtensionsKt.loadImage(badgeRight, ((ClubRecord) teams.getSecond()).getClubLogo());
        // The club with id -1 gets the highlight colour on its side, and the strip behind the row
        // is shown and pointed towards it.
        if (((ClubRecord) teams.getFirst()).getClubId() == -1) {
            // White marks a played match the opponent did not lose
            int opponentColor = (match.getHomeScore() != -1 && match.getAwayScore() >= match.getHomeScore()) ? -1 : defaultColor;
            ViewExtensionsKt.setInvisible(highlightArea, false);
            // Rotation 0 points the highlight strip at the left (home) side; the mirrored branch
            // below turns it 180 degrees for the right side.
            highlightArea.setRotation(0.0f);
            nameLeft.setTextColor(highlightColor);
            scoreLeft.setTextColor(highlightColor);
            nameRight.setTextColor(opponentColor);
            scoreRight.setTextColor(opponentColor);
            scoreDash.setTextColor(highlightColor);
        } else if (((ClubRecord) teams.getSecond()).getClubId() == -1) {
            // Mirror of the branch above with home and away swapped: the home opponent shows white
            // only when the match is played and home scored at least as many goals as away.
            int opponentColor = (match.getHomeScore() != -1 && match.getHomeScore() >= match.getAwayScore()) ? -1 : defaultColor;
            ViewExtensionsKt.setInvisible(highlightArea, false);
            highlightArea.setRotation(180.0f);
            nameLeft.setTextColor(opponentColor);
            scoreLeft.setTextColor(opponentColor);
            nameRight.setTextColor(highlightColor);
            scoreRight.setTextColor(highlightColor);
            scoreDash.setTextColor(highlightColor);
        } else {
            // With no highlighted club, each side turns white if it did not lose. A 2-2 draw makes
            // both white; 1-0 makes left white and right grey.
            int leftColor = (match.getHomeScore() != -1 && match.getHomeScore() >= match.getAwayScore()) ? -1 : defaultColor;
            int rightColor = (match.getHomeScore() != -1 && match.getAwayScore() >= match.getHomeScore()) ? -1 : defaultColor;
            ViewExtensionsKt.setInvisible(highlightArea, true);
            nameLeft.setTextColor(leftColor);
            scoreLeft.setTextColor(leftColor);
            nameRight.setTextColor(rightColor);
            scoreRight.setTextColor(rightColor);
            scoreDash.setTextColor(defaultColor);
        }
        // A home score of -1 marks an unplayed fixture, so the scores are blanked and "vs"
        // replaces the dash.
        if (match.getHomeScore() == -1) {
            scoreLeft.setText("");
            scoreRight.setText("");
            scoreDash.setText("vs");
        } else {
            scoreLeft.setText(String.valueOf(match.getHomeScore()));
            scoreRight.setText(String.valueOf(match.getAwayScore()));
            scoreDash.setText("-");
        }
        return view;
    }
}
