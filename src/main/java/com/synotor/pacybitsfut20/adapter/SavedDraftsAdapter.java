/*
 * Lists either the saved drafts or the saved squads held by the application's save helper. The
 * choice is made by comparing MainActivity.accessor.getCurrentFragment() with "savedDrafts". Each
 * row shows the entry's name, its rating, and its league and nation counts. The rating box gets a
 * grey that darkens as the rating climbs.
 */
package com.synotor.pacybitsfut20.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

public final class SavedDraftsAdapter extends BaseAdapter {
    /**
     * These fields hold the views of the row bound most recently, not of every row;
     * updateRatingColor paints whatever ratingBox currently points to.
     */
    private TextView ratingView;
    private TextView leaguesNationsView;
    private RoundedLayout ratingBox;
    private TextView nameView;

    /**
     * Ratings up to 175 use the lightest resource colour. Above that, the grey falls by 204/24 per
     * point: 187 gives 204 - 12*8.5 = 102, and 199 gives 0 (black).
     */
    private final void updateRatingColor(int rating) {
        int color;
        if (rating <= 175) {
            color = IntUtilsKt.getColor(R.color.saved_drafts_lightest);
        } else {
            // Grey darkens as the rating rises above 175
            AppUtils appUtils = AppUtils.instance;
            int shade = (int) (204.0d - (((double) (rating - 175)) * 204.0d) / 24.0d);
            color = appUtils.rgbToArgb(Integer.valueOf(shade), Integer.valueOf(shade), Integer.valueOf(shade));
        }
        // Must run after getView has assigned ratingBox for the current row, otherwise the colour
        // lands on the previous row's box.
        this.ratingBox.setColor(color);
    }

    /**
     * Uses the same fragment check as getCount, so the position indexes the same list the count
     * was taken from while the current fragment stays unchanged.
     */
    public SavedDraft getSavedEntry(int position) {
        Object entry;
        if ("savedDrafts".equals(MainActivity.accessor.getCurrentFragment())) {
            entry = MyApplication.Companion.getSaveHelper().getSavedDrafts().get(position);
        } else {
            entry = MyApplication.Companion.getSaveHelper().getSavedSquads().get(position);
        }
        return (SavedDraft) entry;
    }

    @Override
    public int getCount() {
        return ("savedDrafts".equals(MainActivity.accessor.getCurrentFragment()) ? MyApplication.Companion.getSaveHelper().getSavedDrafts() : MyApplication.Companion.getSaveHelper().getSavedSquads()).size();
    }

    @Override
    public Object getItem(int position) {
        return getSavedEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_saved_draft, parent, false);
        }
        if (view == null) {
            throw new NullPointerException();
        }
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.ratingView = (TextView) view.findViewById(R.id.rating);
        this.leaguesNationsView = (TextView) view.findViewById(R.id.leaguesNations);
        this.ratingBox = (RoundedLayout) view.findViewById(R.id.ratingBox);
        // Repeats the list choice of getSavedEntry inline instead of calling it.
        Object entry = ("savedDrafts".equals(MainActivity.accessor.getCurrentFragment()) ? MyApplication.Companion.getSaveHelper().getSavedDrafts() : MyApplication.Companion.getSaveHelper().getSavedSquads()).get(position);
        SavedDraft savedDraft = (SavedDraft) entry;
        int rating = savedDraft.getRating();
        this.nameView.setText(savedDraft.getName());
        this.ratingView.setText(String.valueOf(rating));
        // Counts are joined with their letters, e.g. 3 leagues and 5 nations show as "3L5N".
        this.leaguesNationsView.setText(savedDraft.getLeaguesCount() + "L" + savedDraft.getNationsCount() + "N");
        updateRatingColor(rating);
        return view;
    }
}
