/*
 * Renders a league match as a list of timeline events read directly from the SPD league match
 * fragment. The adapter keeps no copy, so the count and each bind see the list as it is when they
 * run. Each row has a home half and an away half, and the holder's getActive… methods pick the
 * half by the bound event's side. bind hides both halves and then fills only the active one,
 * either as a scoring-chance box or as a full event with card, minute, name, icons and subtitle.
 * playGoalAnimation runs after bind and animates the active side's icon and goal letters.
 */
package com.synotor.pacybitsfut20.adapters.recyclerAdapters;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class SPDLeagueMatchRecyclerAdapter extends RecyclerView.Adapter<SPDLeagueMatchRecyclerAdapter.MatchEventHolder> {
    @Override
    public int getItemCount() {
        // Reads the list size on every call instead of caching it, so it matches what bindHolder
        // and the separator logic in bind see.
        return AppComponents.getSpdLeagueMatchFragment().getEvents().size();
    }

    @Override
    public MatchEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MatchEventHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    public void bindHolder(MatchEventHolder holder, int position) {
        Object event = AppComponents.getSpdLeagueMatchFragment().getEvents().get(position);
        // Passes the position along because bind needs it to decide which separators to show.
        holder.bind((MatchTimelineEvent) event, position);
    }

    public MatchEventHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_spd_league_match, parent, false);
        return new MatchEventHolder(view);
    }

    public static final class MatchEventHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final View homeArea;
        private final CardSmall homeCard;
        private final ImageView homeTabBackground;
        private final ImageView homeIcon;
        private final TextView homeTitle;
        private final TextView homeSubtitle;
        private final TextView homeMinute;
        private final View homeScoringChance;
        private final TextView homeScoringChanceDescription;
        private final View homeGoalArea;
        private final List<View> homeGoalLetters;
        private final View awayArea;
        private final CardSmall awayCard;
        private final ImageView awayTabBackground;
        private final ImageView awayIcon;
        private final TextView awayTitle;
        private final TextView awaySubtitle;
        private final TextView awayMinute;
        private final View awayScoringChance;
        private final TextView awayScoringChanceDescription;
        private final View awayGoalArea;
        private final List<View> awayGoalLetters;
        private final View separatorUpper;
        private final View separatorLower;
        /**
         * The event the holder was last bound to. Every getActive… method reads its side, and each
         * bind replaces it.
         */
        private MatchTimelineEvent event;

        public final View getSeparatorLower() {
            return this.separatorLower;
        }

        public final View getActiveArea() {
            // Home selects the home views and any other side selects the away views; the getters
            // below follow the same rule.
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeArea : this.awayArea;
        }

        public final CardSmall getActiveCard() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeCard : this.awayCard;
        }

        public final View getActiveScoringChance() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeScoringChance : this.awayScoringChance;
        }

        public final ImageView getActiveTabBackground() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeTabBackground : this.awayTabBackground;
        }

        public final ImageView getActiveIcon() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeIcon : this.awayIcon;
        }

        public final View getActiveGoalArea() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeGoalArea : this.awayGoalArea;
        }

        public final List<View> getActiveGoalLetters() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeGoalLetters : this.awayGoalLetters;
        }

        public final TextView getActiveTitle() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeTitle : this.awayTitle;
        }

        public final TextView getActiveSubtitle() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeSubtitle : this.awaySubtitle;
        }

        public final TextView getActiveMinute() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeMinute : this.awayMinute;
        }

        public final TextView getActiveScoringChanceDescription() {
            return this.event.getSide() == MatchTimelineEvent.Side.home ? this.homeScoringChanceDescription : this.awayScoringChanceDescription;
        }

        /**
         * Needs bind to have run for the goal's event, since every view it touches comes from the
         * active side. It first makes the icon invisible, upside down and at 0.3 scale. It then
         * brings scale, rotation and alpha back to 1, 0 and 1 together over 1000 ms with an
         * overshoot, so the icon swings in slightly past its final size.
         */
        public final void playGoalAnimation() {
            int index = 0;
            this.getActiveIcon().setAlpha(0.0F);
            this.getActiveIcon().setRotation(180.0F);
            ViewExtensionsKt.setUniformScale((View) this.getActiveIcon(), 0.3F);
            AnimatorSet set = new AnimatorSet();
            Animator[] animators = new Animator[]{null, null, null, null};
            ImageView icon = this.getActiveIcon();
            // Each ObjectAnimator gets only an end value, so it starts from the value the icon was
            // just given above.
            animators[0] = (Animator) ObjectAnimator.ofFloat(icon, "scaleX", new float[]{1.0F});
            animators[1] = (Animator) ObjectAnimator.ofFloat(this.getActiveIcon(), "scaleY", new float[]{1.0F});
            animators[2] = (Animator) ObjectAnimator.ofFloat(this.getActiveIcon(), "rotation", new float[]{0.0F});
            animators[3] = (Animator) ObjectAnimator.ofFloat(this.getActiveIcon(), "alpha", new float[]{1.0F});
            set.playTogether(animators);
            set.setDuration(1000L);
            set.setInterpolator((TimeInterpolator) (new OvershootInterpolator()));
            set.start();
            // Resets the goal area to fully opaque, normal scale and visible. The previous run
            // ended with it grown and faded out, and bind hides it.
            this.getActiveGoalArea().setAlpha(1.0F);
            ViewExtensionsKt.setUniformScale(this.getActiveGoalArea(), 1.0F);
            this.getActiveGoalArea().setVisibility(View.VISIBLE);
            Iterator<View> iterator = this.getActiveGoalLetters().iterator();

            while (iterator.hasNext()) {
                View letter = iterator.next();
                // Hides every letter before the staggered pop, so no letter appears before its
                // turn.
                letter.setAlpha(0.0F);
            }

            iterator = this.getActiveGoalLetters().iterator();

            // Letters pop in one after another, 100 ms apart
            while (iterator.hasNext()) {
                View letter = iterator.next();
                int letterIndex = index++;
                if (letterIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // The delay is the letter's index times 100 ms, so the first letter starts at once
                // and the fifth after 400 ms.
                ViewAnimationsKt.scalePop$default(letter, 0.3F, (Number) Integer.valueOf(500), (Number) Long.valueOf(letterIndex * 100L), 0.0F, null, 24, null);
            }

            // Finally grows the whole goal area to 1.7 times its size while fading it out.
            ViewAnimationsKt.scaleTo$default(this.getActiveGoalArea(), 1.7F, (Number) Integer.valueOf(800), (Number) Integer.valueOf(700), null, null, 24, null);
            ViewAnimationsKt.fadeOut$default(this.getActiveGoalArea(), (Number) Integer.valueOf(600), (Number) Integer.valueOf(700), null, 4, null);
        }

        public final void bind(MatchTimelineEvent event, int position) {
            this.event = event;
            // Hides the eight views of both halves first, so a recycled holder shows nothing from
            // the event it held before, including a goal area left by an earlier animation.
            for (Iterator iterator = ((Iterable) CollectionsKt.listOf(new View[]{this.homeArea, (View) this.homeCard, this.homeScoringChance, this.homeGoalArea, this.awayArea, (View) this.awayCard, this.awayScoringChance, this.awayGoalArea})).iterator(); iterator.hasNext();) {
                View view = (View) iterator.next();
                view.setVisibility(View.GONE);
            }

            // A scoring chance shows only its description box; the card, minute, name and icons
            // stay hidden.
            if (event.getType() == MatchTimelineEvent.EventType.scoringChance) {
                this.getActiveScoringChance().setVisibility(View.VISIBLE);
                // Commentary is generated before it is read, in both branches.
                event.generateCommentary();
                this.getActiveScoringChanceDescription().setText(event.getCommentary());
            } else {
                this.getActiveArea().setVisibility(View.VISIBLE);
                this.getActiveCard().setVisibility(View.VISIBLE);
                ImageViewExtensionsKt.setImageResourceSafe(this.getActiveTabBackground(), event.getTabDrawable());
                this.getActiveCard().set(event.getPrimaryPlayer());
                // For example, minute 67 is shown as 67'.
                this.getActiveMinute().setText(event.getMinute() + "'");
                this.getActiveTitle().setText(event.getPrimaryPlayer().getName());
                ImageViewExtensionsKt.setImageResourceSafe(this.getActiveIcon(), event.getIconDrawable());
                event.generateCommentary();
                TextView subtitleView = this.getActiveSubtitle();
                Object subtitle = event.getAssistText();
                // The assist text, when present, becomes the subtitle; the commentary appears only
                // when there is no assist text.
                subtitleView.setText((CharSequence) (subtitle == null ? event.getCommentary() : subtitle));
                // Goal titles use the parsed cyan colour. All other event titles use -1, which as
                // an ARGB int is opaque white.
                TextAnimations.applyTextColor(this.getActiveTitle(), event.getType() == MatchTimelineEvent.EventType.goal ? StringUtilsKt.parseColor("#1FD2FF") : -1);
            }

            // Separators are faded with alpha rather than hidden, so row height does not change.
            // With three events, row 0 hides the upper separator, row 2 hides the lower one, and
            // row 1 shows both; a single event hides both.
            this.separatorUpper.setAlpha(AppComponents.getSpdLeagueMatchFragment().getEvents().size() != 1 && position != 0 ? 1.0F : 0.0F);
            this.separatorLower.setAlpha(AppComponents.getSpdLeagueMatchFragment().getEvents().size() != 1 && position != AppComponents.getSpdLeagueMatchFragment().getEvents().size() - 1 ? 1.0F : 0.0F);
        }

        public MatchEventHolder(View view) {
            super(view);
            this.root = view;
            this.homeArea = this.root.findViewById(R.id.homeArea);
            this.homeCard = (CardSmall) this.root.findViewById(R.id.homeCard);
            this.homeTabBackground = (ImageView) this.root.findViewById(R.id.homeTabBackground);
            this.homeIcon = (ImageView) this.root.findViewById(R.id.homeIcon);
            this.homeTitle = (TextView) this.root.findViewById(R.id.homeTitle);
            this.homeSubtitle = (TextView) this.root.findViewById(R.id.homeSubtitle);
            this.homeMinute = (TextView) this.root.findViewById(R.id.homeMinute);
            this.homeScoringChance = this.root.findViewById(R.id.homeScoringChance);
            this.homeScoringChanceDescription = (TextView) this.root.findViewById(R.id.homeScoringChanceDescription);
            this.homeGoalArea = this.root.findViewById(R.id.homeGoalArea);
            // Ids of homeGoalLetters1..homeGoalLetters5
            Iterable<Integer> range = (Iterable<Integer>) (new IntRange(1, 5));
            Collection ids = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10)));
            Iterator iterator = range.iterator();

            while (iterator.hasNext()) {
                int number = ((IntIterator) iterator).nextInt();
                // Names are resolved through getIdResourceId in order 1 to 5, so list order is
                // letter order, which playGoalAnimation's 100 ms stagger follows.
                String idName = "homeGoalLetters" + number;
                ids.add(Integer.valueOf(StringUtilsKt.getIdResourceId(idName)));
            }

            Iterable idList = (Iterable) ((List) ids);
            Collection views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(idList, 10)));
            iterator = idList.iterator();

            while (iterator.hasNext()) {
                int id = ((Number) iterator.next()).intValue();
                views.add(this.root.findViewById(id));
            }

            this.homeGoalLetters = (List) views;
            this.awayArea = this.root.findViewById(R.id.awayArea);
            this.awayCard = (CardSmall) this.root.findViewById(R.id.awayCard);
            this.awayTabBackground = (ImageView) this.root.findViewById(R.id.awayTabBackground);
            this.awayIcon = (ImageView) this.root.findViewById(R.id.awayIcon);
            this.awayTitle = (TextView) this.root.findViewById(R.id.awayTitle);
            this.awaySubtitle = (TextView) this.root.findViewById(R.id.awaySubtitle);
            this.awayMinute = (TextView) this.root.findViewById(R.id.awayMinute);
            this.awayScoringChance = this.root.findViewById(R.id.awayScoringChance);
            this.awayScoringChanceDescription = (TextView) this.root.findViewById(R.id.awayScoringChanceDescription);
            this.awayGoalArea = this.root.findViewById(R.id.awayGoalArea);
            // Ids of awayGoalLetters1..awayGoalLetters5
            range = (Iterable<Integer>) (new IntRange(1, 5));
            ids = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10)));
            iterator = range.iterator();

            while (iterator.hasNext()) {
                int number = ((IntIterator) iterator).nextInt();
                String idName = "awayGoalLetters" + number;
                ids.add(Integer.valueOf(StringUtilsKt.getIdResourceId(idName)));
            }

            idList = (Iterable) ((List) ids);
            views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(idList, 10)));
            iterator = idList.iterator();

            while (iterator.hasNext()) {
                int id = ((Number) iterator.next()).intValue();
                views.add(this.root.findViewById(id));
            }

            this.awayGoalLetters = (List) views;
            this.separatorUpper = this.root.findViewById(R.id.separatorUpper);
            this.separatorLower = this.root.findViewById(R.id.separatorLower);
            // A placeholder event, so the getActive… getters have an event to read before the
            // first bind; bind replaces it.
            this.event = new MatchTimelineEvent(null, 0, null, null, null, null, null, null, null, null, null, null, null, false, 16383, null);
        }
    }
}
