/*
 * Feeds a list view with the league table from AppComponents.getSpdLeague(), reading the team list
 * live in getCount and getTeam. getView fills one table row: place number, logo, name, games,
 * wins, draws, losses, goal difference and points, then styles the row by whether its club plays
 * in the league's current match and whether its index falls in the promotion zone set by the
 * league type's stage. Recycled rows are restyled on every branch so no color or visibility
 * carries over from an earlier row.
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
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SpdLeagueAdapter extends BaseAdapter {
    public ClubRecord getTeam(int position) {
        Object team = AppComponents.getSpdLeague().getTeams().get(position);
        return (ClubRecord)team;
    }

    @Override
    public int getCount() {
        return AppComponents.getSpdLeague().getTeams().size();
    }

    @Override
    public Object getItem(int i) {
        return this.getTeam(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_spd_league, parent, false);
        }

        ClubRecord team = this.getTeam(position);
        View found = view.findViewById(R.id.position);
        TextView positionLabel = (TextView)found;
        found = view.findViewById(R.id.badge);
        ImageView badge = (ImageView)found;
        found = view.findViewById(R.id.name);
        TextView name = (TextView)found;
        found = view.findViewById(R.id.pl);
        TextView played = (TextView)found;
        found = view.findViewById(R.id.w);
        TextView wins = (TextView)found;
        found = view.findViewById(R.id.d);
        TextView draws = (TextView)found;
        found = view.findViewById(R.id.l);
        TextView losses = (TextView)found;
        found = view.findViewById(R.id.gd);
        TextView goalDifference = (TextView)found;
        found = view.findViewById(R.id.pts);
        TextView points = (TextView)found;
        found = view.findViewById(R.id.promotionIndicator);
        View promotionIndicator = found;
        found = view.findViewById(R.id.highlightArea);
        View highlightArea = found;
        // Groups the eight text labels so their color can be set in one loop per branch.
        List labels = CollectionsKt.listOf(new TextView[]{positionLabel, name, played, wins, draws, losses, goalDifference, points});
        // Index 0 shows "1": the label is 1-based while list positions are 0-based.
        positionLabel.setText(String.valueOf(position + 1));
        int logo;
        // The user's club shows the fixed small logo instead of a club logo.
        if (team.isUserClub()) {
            logo = R.drawable.synotor_fc_logo_small;
        } else {
            logo = team.getClubLogo();
        }

        ImageViewExtensionsKt.loadImage(badge, logo);
        name.setText(team.getClubName());
        played.setText(String.valueOf(team.getGamesPlayed()));
        wins.setText(String.valueOf(team.getWins()));
        draws.setText(String.valueOf(team.getDraws()));
        losses.setText(String.valueOf(team.getLosses()));
        // Goal difference is computed here: 10 scored and 14 conceded shows "-4".
        goalDifference.setText(String.valueOf(team.getGoalsFor() - team.getGoalsAgainst()));
        points.setText(String.valueOf(team.getPoints()));
        // Only the two clubs of the current match get the highlight area.
        if (team.getClubId() != ((ClubRecord)AppComponents.getSpdLeague().getCurrentMatch().getFirst()).getClubId() && team.getClubId() != ((ClubRecord)AppComponents.getSpdLeague().getCurrentMatch().getSecond()).getClubId()) {
            ViewExtensionsKt.setInvisible(highlightArea, true);
            for (TextView label : (List<TextView>) labels) {
                label.setTextColor(-1);
            }
        } else {
            // For a club in the match, the highlight stays visible only while the season is
            // unfinished.
            ViewExtensionsKt.setInvisible(highlightArea, AppComponents.getSpdLeague().isSeasonFinished());
            for (TextView label : (List<TextView>) labels) {
                // The user's club in the current match uses blue text; all others use white (-1).
                label.setTextColor(team.isUserClub()?StringUtilsKt.parseColor("#0076A1"):-1);
            }
        }

        // The first stage rows get the colored bar: with a stage of 3, indices 0 to 2 (places 1 to
        // 3) are marked and every other row is reset to 0.
        if (position < AppComponents.getSpdLeague().getLeagueType().getStage()) {
            promotionIndicator.setBackgroundColor(StringUtilsKt.parseColor("#0076A1"));
        } else {
            promotionIndicator.setBackgroundColor(0);
        }

        return view;
    }
}
