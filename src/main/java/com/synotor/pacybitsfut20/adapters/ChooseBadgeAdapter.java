/*
 * Shows a square grid of badges that works in two steps, first leagues and then the clubs of one
 * league. The mode lives in ChooseBadgeFragment.Companion: isShowingClubs selects the list and
 * getSelectedLeague picks the league whose clubs are listed. getItemCount, bindBadge and the click
 * handler all read that shared state on each call. Badge lists are lists of pairs whose second
 * value is an integer id, which drives image loading and progress lookups. Tapping a league
 * switches the shared state to club mode; tapping a club opens the badge dialog.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.customViews.dialogs.ChooseBadgeDialog;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.fragments.ChooseBadgeFragment;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public final class ChooseBadgeAdapter extends RecyclerView.Adapter {
    /**
     * A quarter of the screen width, applied as both width and height of each cell, so four square
     * badges fit across.
     */
    private int itemSize = (ScreenUtils.getScreenWidth() / 4);

    @Override
    public int getItemCount() {
        // In club mode the count comes from the selected league's club list; a selected league
        // missing from the map throws instead of giving zero.
        if (ChooseBadgeFragment.Companion.isShowingClubs()) {
            Object clubs = ScreenUtils.getClubBadgesByLeague().get(ChooseBadgeFragment.Companion.getSelectedLeague());
            if (clubs == null) {
                throw new NullPointerException();
            }
            return ((List) clubs).size();
        }
        return ScreenUtils.getLeagueBadges().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBadgeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBadge((BadgeViewHolder) holder, position);
    }

    /**
     * Passes only the pair's second value (the id) to the holder; bindData re-reads the mode flag
     * itself to decide whether that id is a club or a league.
     */
    public void bindBadge(BadgeViewHolder badgeViewHolder, int position) {
        if (ChooseBadgeFragment.Companion.isShowingClubs()) {
            Object clubs = ScreenUtils.getClubBadgesByLeague().get(ChooseBadgeFragment.Companion.getSelectedLeague());
            if (clubs == null) {
                throw new NullPointerException();
            }
            badgeViewHolder.bindData(((Number) ((Pair) ((List) clubs).get(position)).getSecond()).intValue());
            return;
        }
        badgeViewHolder.bindData(((Number) ((Pair) ScreenUtils.getLeagueBadges().get(position)).getSecond()).intValue());
    }

    public BadgeViewHolder createBadgeHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_choose_badge, parent, false);
        // Every inflated cell is forced to the square itemSize before the holder is built.
        return new BadgeViewHolder(ViewExtensionsKt.setSize(inflate, Integer.valueOf(this.itemSize), Integer.valueOf(this.itemSize)));
    }

    /**
     * Holds one badge cell. Its click handling and bindData both read ChooseBadgeFragment's shared
     * mode rather than anything stored in the holder.
     */
    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        private AutoResizeTextView countText;
        private ImageView logoView;
        private final View rootView;

        public BadgeViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.logoView = (ImageView) this.rootView.findViewById(AppResources.ViewIds.logo);
            this.countText = (AutoResizeTextView) this.rootView.findViewById(AppResources.ViewIds.count);
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The mode is checked at tap time, so a holder bound as a league behaves as a
                    // club cell if the mode changed since binding.
                    if (ChooseBadgeFragment.Companion.isShowingClubs()) {
                        ChooseBadgeDialog dialogChooseBadge = AppComponents.getDialogChooseBadge();
                        ChooseBadgeDialog.BadgeType badgeType = ChooseBadgeDialog.BadgeType.club;
                        Object clubs = ScreenUtils.getClubBadgesByLeague().get(ChooseBadgeFragment.Companion.getSelectedLeague());
                        if (clubs == null) {
                            throw new NullPointerException();
                        }
                        Pair club = (Pair) ((List) clubs).get(BadgeViewHolder.this.getAdapterPosition());
                        View itemView = BadgeViewHolder.this.itemView;
                        // The last argument says whether the club is complete, read from the alpha
                        // bindData set: 1.0 means complete, 0.2 means not.
                        dialogChooseBadge.show(badgeType, club, itemView.getAlpha() == 1.0f);
                        return;
                    }
                    // Switch from the league list to the clubs of the tapped league
                    ChooseBadgeFragment.Companion.setShowingClubs(true);
                    // Mode flag, arrow and selected league are all updated before the clubs list
                    // animation starts, because the adapter reads them when counting and binding.
                    ViewExtensionsKt.setInvisible((View) MainActivity.accessor.getMainActivity().chooseBadgeFragment.getClubsArrow(), false);
                    ChooseBadgeFragment.Companion.setSelectedLeague(((Number) ((Pair) ScreenUtils.getLeagueBadges().get(BadgeViewHolder.this.getAdapterPosition())).getSecond()).intValue());
                    RecyclerViewExtensionsKt.animateRecyclerEntrance(MainActivity.accessor.getMainActivity().chooseBadgeFragment.getClubsRecyclerView(), true, TransitionType.fade, true);
                }
            });
        }

        /**
         * Club mode: loads the "club_large_" drawable for the id and dims the cell unless the club
         * is complete. League mode: loads the "league_large_" drawable and counts complete clubs.
         * In both modes a club's progress entry must hold both "cardsCount" and "myCardsCount", or
         * an exception is thrown.
         */
        public final void bindData(int id) {
            if (ChooseBadgeFragment.Companion.isShowingClubs()) {
                ImageViewExtensionsKt.loadImage(this.logoView, StringUtilsKt.getDrawableResId("club_large_" + id));
                View view = this.rootView;
                Object club = MyApplication.Companion.getCollectionsHelper().getClubsProgress().get(id);
                if (club == null) {
                    throw new NullPointerException();
                }
                Object cardsCount = ((HashMap) club).get("cardsCount");
                if (cardsCount == null) {
                    throw new NullPointerException();
                }
                Integer totalCount = (Integer) cardsCount;
                Object clubAgain = MyApplication.Companion.getCollectionsHelper().getClubsProgress().get(id);
                if (clubAgain == null) {
                    throw new NullPointerException();
                }
                Object myCardsCount = ((HashMap) clubAgain).get("myCardsCount");
                if (myCardsCount == null) {
                    throw new NullPointerException();
                }
                // A club counts as complete when its total card count equals the count owned, e.g.
                // 25 of 25 gives alpha 1.0 and 24 of 25 gives 0.2.
                view.setAlpha(!totalCount.equals((Integer) myCardsCount) ? 0.2f : 1.0f);
                this.countText.setText("");
            } else {
                ImageViewExtensionsKt.loadImage(this.logoView, StringUtilsKt.getDrawableResId("league_large_" + id));
                Object clubs = ScreenUtils.getClubBadgesByLeague().get(id);
                if (clubs == null) {
                    throw new NullPointerException();
                }
                List<Pair> list = (List) clubs;
                // A league turns opaque as soon as one of its clubs is complete
                this.rootView.setAlpha(0.2f);
                int completedClubs = 0;
                for (Pair pair : list) {
                    // Club progress is keyed by each pair's second value, the club id, not by the one
                    // passed to bindData.
                    int clubId = ((Number) pair.getSecond()).intValue();
                    Object club = MyApplication.Companion.getCollectionsHelper().getClubsProgress().get(clubId);
                    if (club == null) {
                        throw new NullPointerException();
                    }
                    Object cardsCount = ((HashMap) club).get("cardsCount");
                    if (cardsCount == null) {
                        throw new NullPointerException();
                    }
                    Integer totalCount = (Integer) cardsCount;
                    Object clubAgain = MyApplication.Companion.getCollectionsHelper().getClubsProgress().get(clubId);
                    if (clubAgain == null) {
                        throw new NullPointerException();
                    }
                    Object myCardsCount = ((HashMap) clubAgain).get("myCardsCount");
                    if (myCardsCount == null) {
                        throw new NullPointerException();
                    }
                    // Each complete club raises the counter and resets alpha to 1.0; the loop does
                    // not stop early, so the full count is always reached.
                    if (totalCount.equals((Integer) myCardsCount)) {
                        this.rootView.setAlpha(1.0f);
                        completedClubs++;
                    }
                }
                // Shown as complete over total, e.g. 3 complete clubs out of 20 reads "3/20"; an
                // empty list reads "0/0" with the cell left dimmed.
                this.countText.setText(completedClubs + "/" + list.size());
            }
            // The final alpha is also stored under the cell_alpha tag, in both modes, so it can be
            // read back from the view.
            this.rootView.setTag(R.id.cell_alpha, Float.valueOf(this.rootView.getAlpha()));
        }
    }
}
