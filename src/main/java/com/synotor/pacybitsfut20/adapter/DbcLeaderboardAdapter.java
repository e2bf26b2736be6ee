/*
 * Feeds a list view with the rank entries held by AppComponents.getBingoHelper(), reading the list
 * afresh in getCount and getTeam rather than keeping a copy. getView reuses a recycled row or
 * inflates cell_dbc_leaderboard, then fills badge, name and percent from the entry, stripes the
 * background by row index and marks rows matching the player's rank. Because rows are recycled,
 * every field is set on each call so no value from an earlier row survives.
 */
package com.synotor.pacybitsfut20.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.bingo.Challenge;

public final class DbcLeaderboardAdapter extends BaseAdapter {
    public Challenge getTeam(int position) {
        return (Challenge)AppComponents.getBingoHelper().getRanks().get(position);
    }

    @Override
    public int getCount() {
        return AppComponents.getBingoHelper().getRanks().size();
    }

    @Override
    public Object getItem(int i) {
        return this.getTeam(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the row slot, not the entry, if the rank
        // list changes order.
        return (long)i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dbc_leaderboard, parent, false);
        }

        view = convertView;

        View found = view.findViewById(R.id.badge);
        ImageView badge = (ImageView)found;
        found = view.findViewById(R.id.name);
        AutoResizeTextView name = (AutoResizeTextView)found;
        found = view.findViewById(R.id.percent);
        AutoResizeTextView percent = (AutoResizeTextView)found;
        found = view.findViewById(R.id.currentRankMark);
        ImageView currentRankMark = (ImageView)found;
        Challenge team = this.getTeam(position);
        // The entry's level is passed straight through as a drawable resource id.
        badge.setImageResource(team.getLevel());
        name.setText(team.getName());
        String percentText;
        // A stage of 0 leaves the label blank; a stage of 45 shows "45%".
        if (team.getStage() == 0) {
            percentText = "";
        } else {
            percentText = String.valueOf(team.getStage()) + "%";
        }

        percent.setText(percentText);
        int backgroundColor;
        // Even rows get -1, the int for opaque white, and odd rows the parsed hex color, so row 0
        // is white and row 1 uses the parsed color.
        if (position % 2 == 0) {
            backgroundColor = -1;
        } else {
            backgroundColor = Color.parseColor("#E8E8EC");
        }

        view.setBackgroundColor(backgroundColor);
        int visibility;
        // The mark is VISIBLE on every row whose rank equals the player's. Otherwise it is
        // INVISIBLE, so the layout keeps its space.
        if (team.getRank() != AppComponents.getBingoHelper().getCurrentRank().getRank()) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        currentRankMark.setVisibility(visibility);
        return view;
    }
}
