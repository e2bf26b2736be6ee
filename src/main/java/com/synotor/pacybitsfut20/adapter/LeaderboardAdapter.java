/*
 * Feeds a list view with the leaderboard entries held by MyApplication.Companion.getDbcHelper(),
 * reading the list anew on each getCount and getRow call. getView reuses a recycled row or
 * inflates the same cell_dbc_leaderboard layout the bingo adapter uses, then fills badge, name and
 * percent from the entry, stripes the background and marks rows matching the player entry. Every
 * view state is set on each call, since a recycled row still carries the previous entry's values.
 */
package com.synotor.pacybitsfut20.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.dbcleaderboard.RewardPack;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class LeaderboardAdapter extends BaseAdapter {
    public RewardPack getRow(int position) {
        return (RewardPack)MyApplication.Companion.getDbcHelper().getLeaderboard().get(position);
    }

    @Override
    public int getCount() {
        return MyApplication.Companion.getDbcHelper().getLeaderboard().size();
    }

    @Override
    public Object getItem(int i) {
        return this.getRow(i);
    }

    @Override
    public long getItemId(int i) {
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
        TextView name = (TextView)found;
        found = view.findViewById(R.id.percent);
        TextView percent = (TextView)found;
        found = view.findViewById(R.id.currentRankMark);
        ImageView currentRankMark = (ImageView)found;
        RewardPack row = this.getRow(position);
        // The entry's level is used directly as a drawable resource id.
        badge.setImageResource(row.getLevel());
        name.setText(row.getName());
        String percentText;
        // An amount of 0 shows nothing; an amount of 12 shows "12%".
        if (row.getAmount() == 0) {
            percentText = "";
        } else {
            percentText = String.valueOf(row.getAmount()) + "%";
        }

        percent.setText(percentText);
        // Even rows get the color parsed from the eight-digit hex string and odd rows 0, a fully
        // transparent color int, the reverse of the bingo adapter, which colors odd rows.
        ViewExtensionsKt.setBgColor(view, position % 2 == 0?StringUtilsKt.parseColor("#336F6D7A"):0);
        int visibility;
        // Matches the player's row by quantity, not identity, so every row with that quantity is
        // marked. Other rows stay INVISIBLE to keep their layout space.
        if (row.getQuantity() != MyApplication.Companion.getDbcHelper().getPlayerEntry().getQuantity()) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        currentRankMark.setVisibility(visibility);
        return view;
    }
}
