/*
 * Runs one league match screen. A countdown timer moves a match clock forward one minute per tick,
 * and at each minute the league's match helper lists, the next event in the helper's queue is
 * shown as an animated row in a RecyclerView. Goals and own goals update the two score TextViews,
 * which are the only place the running score is held; getHomeScore and getAwayScore read it back.
 * Decision events stop the clock and open a dialog, and applyCurrentEvent then rewrites the
 * current and queued events for the choice made and carries the sequence on. When the clock
 * reaches the helper's duration with no events left, or reaches 97, endMatch records the result,
 * moves the league to the next match day and shows the post-match dialog.
 */
package com.synotor.pacybitsfut20.fragments.spdleague;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapters.recyclerAdapters.SPDLeagueMatchRecyclerAdapter;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSPDLeaguePostMatch;
import com.synotor.pacybitsfut20.customViews.dialogs.LeaguePreMatchView;
import com.synotor.pacybitsfut20.customViews.dialogs.MatchDecisionStatsView;
import com.synotor.pacybitsfut20.customViews.dialogs.MatchDecisionSubView;
import com.synotor.pacybitsfut20.customViews.dialogs.MatchShootView;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.league.SpdLeague;
import com.synotor.pacybitsfut20.league.match.Match;
import com.synotor.pacybitsfut20.league.match.MatchEvent;
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent;
import com.synotor.pacybitsfut20.league.match.MatchSimulator;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.animators.SlideInLeftAnimator;
import com.synotor.pacybitsfut20.utility.animators.SlideInRightAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Screen state is split between the fields here and the league's match helper, which holds the
 * event queue, event minutes, lineups and tactic that these methods read and change.
 */
public final class SpdLeagueMatchFragment extends Fragment {

    /**
     * Set by the pause and continue buttons. While it is true, startMatchTimer returns without
     * starting, so delayed event callbacks that try to resume the clock leave it stopped until
     * continue is tapped.
     */
    private boolean paused;

    /**
     * Set only by endMatch and cleared only by resetMatch; tickMinute checks it so that no minute
     * advances and no event is processed after full time.
     */
    private boolean matchEnded;
    /**
     * Sum of booleanToInt of each applied decision's highlight flag. It is handed to the
     * post-match dialog, and resetMatch sets it back to 0.
     */
    private int addedTime;

    /**
     * Match clock in minutes: 0 after resetMatch, raised by one in tickMinute up to 97, and
     * compared by processNextEvent with the helper's event minutes.
     */
    private int minute;
    /**
     * The active timer. startMatchTimer stops the previous one before replacing it, so this method
     * never leaves two of its timers running on the same clock; pause, exit, endMatch, resetMatch,
     * processNextEvent and onDestroyView stop it.
     */
    private PreciseCountdownTimer matchTimer;
    /**
     * Passed as the first argument of every new PreciseCountdownTimer. Matches normally end
     * through tickMinute, and the timer's onFinish also calls endMatch.
     */
    private final long timerInterval = 86400000L;

    private HashMap viewCache;

    /**
     * The view lookups below are lazy: each resolves once against rootView on first use and keeps
     * that view, so none may be read before onCreateView has inflated rootView.
     */
    private final Lazy recyclerView$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (RecyclerView) view.findViewById(R.id.recyclerView);
    });
    private final Lazy adapter$delegate = LazyKt.lazy(MatchEventAdapterFactory.INSTANCE);

    /**
     * Timeline rows in display order. addEventView and addSubstitutionEvent append currentEvent
     * and notify the adapter at its index, and hideLastEvent drops the last row.
     */
    private ArrayList<MatchTimelineEvent> events = new ArrayList<>();
    /**
     * Starts as an empty event so that it is non-null before processNextEvent takes the first real
     * event from the helper's queue.
     */
    private MatchTimelineEvent currentEvent = new MatchTimelineEvent(null, 0, null,
            null, null, null, null, null, null,
            null, null, null, null, false, 0x3fff, null);
    /**
     * False while an event sequence or decision is running. The continue button restarts the timer
     * only when this is true; otherwise the delayed callbacks in addEventView and
     * applyCurrentEvent restart it.
     */
    private boolean interactive = true;
    /**
     * Primary player of the last goal scored by the user's side, set in updateScore and read
     * through getLastScorer.
     */
    private Player lastScorer = new Player();
    private final Lazy badgeLeft$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (ImageView) view.findViewById(R.id.badgeLeft);
    });
    private final Lazy badgeRight$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (ImageView) view.findViewById(R.id.badgeRight);
    });
    private final Lazy scoreLeft$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (TextView) view.findViewById(R.id.scoreLeft);
    });
    private final Lazy scoreRight$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (TextView) view.findViewById(R.id.scoreRight);
    });
    private final Lazy minuteTextView$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (TextView) view.findViewById(R.id.minuteTextView);
    });


    private final Lazy pauseButton$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return view.findViewById(R.id.pauseButton);
    });
    private final Lazy continueButton$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return view.findViewById(R.id.continueButton);
    });
    private final Lazy exitButton$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return view.findViewById(R.id.exitButton);
    });
    private final Lazy tacticsButton$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return view.findViewById(R.id.tacticsButton);
    });
    private final Lazy tacticsButtonIcon$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (ImageView) view.findViewById(R.id.tacticsButtonIcon);
    });
    private final Lazy tacticsButtonTextView$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return (TextView) view.findViewById(R.id.tacticsButtonTextView);
    });
    private final Lazy blockingView$delegate = LazyKt.lazy(() -> {
        View view = getRootView();
        return view.findViewById(R.id.blockingView);
    });

    /**
     * Home-side rows slide in from the left and all other rows from the right; addEventView and
     * addSubstitutionEvent set the RecyclerView's item animator before each insert.
     */
    private final Lazy slideInLeftAnimator$delegate = LazyKt.lazy(HomeAnimatorFactory.INSTANCE);
    private final Lazy slideInRightAnimator$delegate = LazyKt.lazy(AwayAnimatorFactory.INSTANCE);

    /**
     * Inflated once and kept across view destruction; onDestroyView detaches it from its parent so
     * onCreateView can return the same view again.
     */
    private View rootView;

    /**
     * Runs only right after the first inflation, so the layout manager, adapter and button
     * handlers are attached once; the layout manager uses the main activity as its context.
     */
    private void setupRecyclerView() {
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(MainActivity.accessor.getActivity()));
        getRecyclerView().setAdapter(getAdapter());
        setupButtonListeners();
    }

    /**
     * Writes the on-screen score into the league, plays out the rest of the match day and advances
     * the day. At season end it ranks the teams and pays rewards, then saves the league and
     * records objective progress.
     */
    private void finishMatch() {
        // Each team gets its own goals first and the opponent's second, so a 2-1 home result
        // stores (2, 1) for home and (1, 2) for away.
        AppComponents.getSpdLeague().getMatchHelper().getHomeTeam().setScore(getHomeScore(), getAwayScore());
        AppComponents.getSpdLeague().getMatchHelper().getAwayTeam().setScore(getAwayScore(), getHomeScore());
        // Covers every match scheduled for the current match day. Matches with both ids other than
        // -1 are simulated by the league's sim helper, and the rest take the score just played
        // here.
        ArrayList<Match> matches = (ArrayList<Match>) AppComponents.getSpdLeague().getSchedule().get(AppComponents.getSpdLeague().getMatchDay());
        Iterator<Match> matchIterator = matches.iterator();
        while (matchIterator.hasNext()) {
            Match match = matchIterator.next();
            if (match.getHomeId() != -1 && match.getAwayId() != -1) {
                AppComponents.getSpdLeague().getSimHelper().simulateMatch(match);
            } else {
                match.setScore(getHomeScore(), getAwayScore());
            }
        }

        SpdLeague league = AppComponents.getSpdLeague();
        SpdLeague current = AppComponents.getSpdLeague();
        // Advance, then clamp. With 10 total match days, day 9 becomes 10, and day 10 becomes 11
        // and is cut back to 10.
        current.setMatchDay(current.getMatchDay() + 1);
        league.setMatchDay(Math.min(current.getMatchDay(), AppComponents.getSpdLeague().getTotalMatchDays()));
        // The reward lookup takes the league type's id and the user team's rank, read after
        // sortTeams, updateBestStats and updateLeaguePromotion have run.
        if (AppComponents.getSpdLeague().hasMyTeamFinishedSeason()) {
            AppComponents.getSpdLeague().sortTeams();
            AppComponents.getSpdLeague().getLeagueType().updateBestStats();
            AppComponents.getSpdLeague().updateLeaguePromotion();
            RewardCollector.applyRewards(MyApplication.Companion.getTournamentHelper().getRewards(AppComponents.getSpdLeague().getLeagueType().getId(), AppComponents.getSpdLeague().getMyTeam().getRank()));
        }

        // The league is saved before objective progress is added, so the saved state already holds
        // this match day's results.
        AppComponents.getSpdLeague().saveSpdLeague();
        // A last entry of "W" in the user team's recent results adds daily play and win progress
        // plus the weekly win objective; any other entry adds only play progress.
        // CollectionsKt.last throws NoSuchElementException if that list is empty.
        if (Intrinsics.areEqual((String) CollectionsKt.last(AppComponents.getSpdLeague().getMyTeam().getLastFiveGames()), "W")) {
            DailyObjectivesManager manager = AppComponents.getDataHelper();
            if (manager != null) {
                manager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.spdPlayLeagueMatch, DailyObjective.Type.spdWinLeagueMatch});
            }

            AppComponents.getWoHelper2().trackObjective(WeeklyObjective.ObjectiveType.winGamesSPDLeague);
        } else {
            DailyObjectivesManager manager = AppComponents.getDataHelper();
            if (manager != null) {
                manager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.spdPlayLeagueMatch});
            }
        }

    }

    /**
     * Each handler is a ScaleImageTouchListener that runs its lambda on tap. Pause and continue
     * swap which of the two buttons is visible and hide or show the blocking view.
     */
    private void setupButtonListeners() {
        ViewExtensionsKt.setTapHandler(getPauseButton(), new ScaleImageTouchListener(0.95F, 0.0F, null, true, true, () -> {
            setPaused(true);

            PreciseCountdownTimer timer = getTimer();
            if (timer != null)
                timer.stop();

            ViewExtensionsKt.setInvisible(getBlockingView(), true);
            ViewExtensionsKt.setTouchEnabled(getContinueButton(), false);
            ViewExtensionsKt.setInvisible(getPauseButton(), true);
            ViewExtensionsKt.setInvisible(getContinueButton(), false);
            // Continue becomes touchable only 300 ms after the swap, and the continue handler
            // below treats the pause button the same way.
            AppHelpers.runDelayed(300L, () -> {
                ViewExtensionsKt.setTouchEnabled(getContinueButton(), true);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, 6, null));
        ViewExtensionsKt.setTapHandler(getContinueButton(), new ScaleImageTouchListener(0.95F, 0.0F, null, true, true, () -> {
            setPaused(false);
            // Restarts the clock only when no event sequence is running. Otherwise that sequence's
            // delayed callback restarts it, which now succeeds because paused is false.
            if (isInteractive())
                startMatchTimer();

            ViewExtensionsKt.setInvisible(getBlockingView(), false);
            ViewExtensionsKt.setTouchEnabled(getPauseButton(), false);
            ViewExtensionsKt.setInvisible(getPauseButton(), false);
            ViewExtensionsKt.setInvisible(getContinueButton(), true);
            AppHelpers.runDelayed(300L, () -> {
                ViewExtensionsKt.setTouchEnabled(getPauseButton(), true);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, 6, null));
        // Tactics cycle: balanced -> attack -> defense -> balanced
        ViewExtensionsKt.setTapHandler(getTacticsButton(), new ScaleImageTouchListener(0.95F, 0.0F, null, true, true, () -> {
            // The helper holds the tactic, and each case updates the button text and icon to the
            // new value; a tactic outside the three cases changes nothing.
            switch (AppComponents.getSpdLeague().getMatchHelper().getTactic()) {
                case balanced:
                    AppComponents.getSpdLeague().getMatchHelper().setTactic(MatchSimulator.Tactic.attack);
                    getTacticsButtonTextView().setText("ATTACK");
                    ImageViewExtensionsKt.setImageOrLoad(getTacticsButtonIcon(), R.drawable.spd_league_match_tactics_attack);
                    break;
                case attack:
                    AppComponents.getSpdLeague().getMatchHelper().setTactic(MatchSimulator.Tactic.defense);
                    getTacticsButtonTextView().setText("DEFENSE");
                    ImageViewExtensionsKt.setImageOrLoad(getTacticsButtonIcon(), R.drawable.spd_league_match_tactics_defense);
                    break;
                case defense:
                    AppComponents.getSpdLeague().getMatchHelper().setTactic(MatchSimulator.Tactic.balanced);
                    getTacticsButtonTextView().setText("BALANCED");
                    ImageViewExtensionsKt.setImageOrLoad(getTacticsButtonIcon(), R.drawable.spd_league_match_tactics_balanced);
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }, 6, null));
        // Exit disables itself, stops the clock and opens the "spdLeague" screen without calling
        // finishMatch.
        ViewExtensionsKt.setTapHandler(getExitButton(), new ScaleImageTouchListener(0.95F, 0.0F, null, true, true, () -> {
            ViewExtensionsKt.setTouchEnabled(getExitButton(), false);
            PreciseCountdownTimer timer = getTimer();
            if (timer != null)
                timer.stop();

            AppHelpers.openFragment$default("spdLeague", false, 2, null);
            return Unit.INSTANCE;
        }, 6, null));
    }

    /**
     * Starts a new timer whose tick and finish callbacks are posted through the main activity's
     * runOnUiThread, so tickMinute and endMatch touch views on the UI thread. It then re-enables
     * the tactics button that processNextEvent disables for decisions.
     */
    private void startMatchTimer() {
        // A paused match gets no timer; the clock stays stopped until setPaused(false) and another
        // call to this method.
        if (this.paused)
            return;
        PreciseCountdownTimer previousTimer = this.matchTimer;
        if (previousTimer != null) {
            previousTimer.stop();
        }

        this.matchTimer = new PreciseCountdownTimer(this.timerInterval, 250L, 0L) {
            @Override
            public void onFinish() {
                MainActivity.accessor.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        endMatch();
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                MainActivity.accessor.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        tickMinute();
                    }
                });
            }
        };
        PreciseCountdownTimer timer = this.matchTimer;
        if (timer != null)
            timer.start();
        ViewExtensionsKt.setTouchEnabled(getTacticsButton(), true);
    }

    // Each tick advances the match clock by one minute; stoppage time runs up to 90+7.
    private void tickMinute() {
        // Reaching 97 ends the match even if queued events remain.
        if (this.minute >= 97 && !this.matchEnded) {
            this.endMatch();
            return;
        }
        if (this.minute < 97 && !this.matchEnded) {
            this.minute = this.minute + 1;
            TextView minuteView = this.getMinuteTextView();
            StringBuilder builder = new StringBuilder();
            // Display examples: minute 45 shows " 45'" and minute 93 shows " 90+3'".
            if (this.minute <= 90) {
                builder.append(' ');
                builder.append(this.minute);
            } else {
                builder.append(" 90+");
                builder.append(this.minute - 90);
            }
            minuteView.setText(builder.append('\'').toString());
            // The match ends at the helper's duration only when its event queue is empty; if
            // events remain, the clock keeps running, up to 97.
            if ((this.minute >= AppComponents.getSpdLeague().getMatchHelper().getDuration()) && AppComponents.getSpdLeague().getMatchHelper().getEvents().isEmpty()) {
                this.endMatch();
                return;
            }
            // Runs after the minute text is set, so an event appears under the minute it belongs
            // to.
            this.processNextEvent();
        }
    }

    /**
     * Marks the match over, stops the clock and disables the four control buttons, then records
     * the result through finishMatch. After that it shows full time and opens the post-match
     * dialog with the final score and added time.
     */
    private void endMatch() {
        Log.i("spd", "Time's Up!");
        this.matchEnded = true;
        PreciseCountdownTimer timer = this.matchTimer;
        if (timer != null) {
            timer.stop();
        }

        Iterator iterator = ((Iterable) CollectionsKt.listOf(new View[]{getPauseButton(), getContinueButton(), getTacticsButton(), getExitButton()})).iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            ViewExtensionsKt.setTouchEnabled(view, false);
        }

        this.finishMatch();
        ViewExtensionsKt.setInvisible(getBlockingView(), true);
        this.getMinuteTextView().setText("FT");
        // The scores are read from the same TextViews finishMatch just used, so the dialog and the
        // league show the same numbers.
        DialogSPDLeaguePostMatch.Companion.show(this.getHomeScore(), this.getAwayScore(), this.addedTime);
        AppComponents.getSpdLeague().setPlayingMatch(true);
    }

    /**
     * Called once per minute and returns unless the helper lists the current minute as an event
     * minute. Otherwise it stops the clock, takes the head of the helper's queue as currentEvent
     * and applies it to the helper with the score shown now, then branches on the event type.
     */
    private void processNextEvent() {
        if (!AppComponents.getSpdLeague().getMatchHelper().getEventMinutes().contains(this.minute)) {
            return;
        }
        PreciseCountdownTimer timer = this.matchTimer;
        if (timer != null) {
            timer.stop();
        }

        // ArrayList.remove(0) throws IndexOutOfBoundsException on an empty list, so every event
        // minute needs an event left in the queue.
        currentEvent = AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0);
        AppComponents.getSpdLeague().getMatchHelper().applyMatchEvent(currentEvent, this.getHomeScore(), this.getAwayScore());

        // A preDecision row is shown for 1.5 s, then removed and replaced by a dialog for the next
        // queued event, chosen by its decision's type. Tactics stays disabled and interactive
        // stays false until applyCurrentEvent carries the sequence on.
        if (currentEvent.getType() == MatchTimelineEvent.EventType.preDecision) {
            ViewExtensionsKt.setTouchEnabled(getTacticsButton(), false);
            setInteractive(false);
            addEventView();

            AppHelpers.runDelayed(1500L, () -> {
                hideLastEvent();
                setCurrentEvent(AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0));

                MatchEvent decision = getCurrentEvent().getDecision();
                switch (decision.getType()) {
                    case stats:
                        MatchDecisionStatsView.Companion.show(getCurrentEvent());
                        break;
                    case shoot:
                        MatchShootView.Companion.show(getCurrentEvent());
                        break;
                    case substitution:
                        MatchDecisionSubView.Companion.showEvent(getCurrentEvent(), getEvents());
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            });
        } else {
            if (currentEvent.getType() == MatchTimelineEvent.EventType.defensiveMistake) {
                MatchEvent decision = currentEvent.getDecision();
                if ((decision != null ? decision.getType() : null) == MatchEvent.EventType.substitution) {
                    // The queue's head is applied to the helper but left in the queue.
                    // addSubstitutionEvent shows the mistake and, 250 ms later, removes that head
                    // and shows it.
                    AppComponents.getSpdLeague().getMatchHelper().applyMatchEvent((MatchTimelineEvent) CollectionsKt.first(AppComponents.getSpdLeague().getMatchHelper().getEvents()), this.getHomeScore(), this.getAwayScore());
                    this.addSubstitutionEvent();
                    return;
                }
            }
            // Both lookups read the same queue head, so the chance's primary and secondary players
            // are copied onto the one event that follows; addEventView then shows that event 2.5 s
            // after the chance.
            if (currentEvent.getType() == MatchTimelineEvent.EventType.scoringChance) {
                setInteractive(false);
                MatchTimelineEvent nextEvent = (MatchTimelineEvent) CollectionsKt.firstOrNull(AppComponents.getSpdLeague().getMatchHelper().getEvents());
                if (nextEvent != null) {
                    nextEvent.setPrimaryPlayer(currentEvent.getPrimaryPlayer());
                }

                MatchTimelineEvent followingEvent = (MatchTimelineEvent) CollectionsKt.firstOrNull(AppComponents.getSpdLeague().getMatchHelper().getEvents());
                if (followingEvent != null) {
                    followingEvent.setSecondaryPlayer(currentEvent.getSecondaryPlayer());
                }
                this.addEventView();
            } else {
                this.addEventView();
            }
        }

    }

    /**
     * Appends currentEvent and slides its row in from its team's side. After 250 ms it updates the
     * score and picks what comes next: a scoringChance pulls and shows the next queued event after
     * 2.5 s, a preDecision waits for its dialog, and any other event restarts the clock after 1 s,
     * or after 2 s for a goal.
     */
    private void addEventView() {
        events.add(currentEvent);
        final int position = events.size() - 1;
        // The previous row's lower separator fades in above the new row; the holder is null when
        // that row is not currently bound.
        SPDLeagueMatchRecyclerAdapter.MatchEventHolder eventHolder = findEventHolder(position - 1);
        if (eventHolder != null) {
            View separator = eventHolder.getSeparatorLower();
            if (separator != null)
                ViewAnimationsKt.fadeIn$default(separator, (Number) Integer.valueOf(250), null, false, null, 14, null);
        }

        getRecyclerView().setItemAnimator(currentEvent.getSide() == MatchTimelineEvent.Side.home ? getSlideInLeftAnimator() : getSlideInRightAnimator());
        getAdapter().notifyItemInserted(position);
        // The score changes 250 ms after insertion, the same length as the add duration of both
        // slide animators.
        AppHelpers.runDelayed(250L, () -> {
            updateScore(position);
            if (getCurrentEvent().getType() == MatchTimelineEvent.EventType.scoringChance) {
                AppHelpers.runDelayed(2500L, () -> {
                    setCurrentEvent(AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0));
                    addEventView();
                    return Unit.INSTANCE;
                });
            } else if (getCurrentEvent().getType() != MatchTimelineEvent.EventType.preDecision) {
                if ((getCurrentEvent().getType() == MatchTimelineEvent.EventType.goal)) {
                    SPDLeagueMatchRecyclerAdapter.MatchEventHolder scoredHolder = findEventHolder(position);
                    if (scoredHolder != null)
                        scoredHolder.playGoalAnimation();
                }

                // setInteractive(true) runs after startMatchTimer. If the user paused in the
                // meantime, no timer starts here, and continue will start one because interactive
                // is now true.
                AppHelpers.runDelayed(getCurrentEvent().getType() == MatchTimelineEvent.EventType.goal ? 2000L : 1000L, () -> {
                    startMatchTimer();
                    setInteractive(true);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
        // The goal row's active icon is made transparent right after insertion, before the delayed
        // playGoalAnimation runs; a null holder skips both steps.
        if ((this.currentEvent.getType() == MatchTimelineEvent.EventType.goal)) {
            SPDLeagueMatchRecyclerAdapter.MatchEventHolder goalHolder = findEventHolder(position);
            if (goalHolder != null) {
                ImageView activeIcon = goalHolder.getActiveIcon();
                if (activeIcon != null)
                    activeIcon.setAlpha(0.0F);
            }
        }

        // Scrolling to the new last row keeps the newest event in view.
        this.getRecyclerView().scrollToPosition(this.events.size() - 1);
    }

    /**
     * Shows currentEvent the way addEventView does, but without score or timer handling. After 250
     * ms it takes the next queued event and shows it through addEventView, which carries the
     * sequence on, so the queue must still hold an event then.
     */
    private void addSubstitutionEvent() {
        events.add(currentEvent);
        final int position = events.size() - 1;
        SPDLeagueMatchRecyclerAdapter.MatchEventHolder eventHolder = this.findEventHolder(position - 1);
        if (eventHolder != null) {
            View separator = eventHolder.getSeparatorLower();
            if (separator != null)
                ViewAnimationsKt.fadeIn$default(separator, (Number) Integer.valueOf(250), null, false, null, 14, null);
        }

        this.getRecyclerView().setItemAnimator(currentEvent.getSide() == MatchTimelineEvent.Side.home ? getSlideInLeftAnimator() : getSlideInRightAnimator());
        getAdapter().notifyItemInserted(position);
        AppHelpers.runDelayed(250L, () -> {
            setCurrentEvent(AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0));
            addEventView();
            return Unit.INSTANCE;
        });
        getRecyclerView().scrollToPosition(events.size() - 1);
    }

    /**
     * Removes the last timeline row. With five rows, index 4 is dropped and the size becomes 4,
     * which is the adapter position reported as removed; the new last row's lower separator is
     * hidden.
     */
    private void hideLastEvent() {
        ListUtilsKt.removeLast(events);
        SPDLeagueMatchRecyclerAdapter.MatchEventHolder eventHolder = findEventHolder(events.size() - 1);
        if (eventHolder != null) {
            View separator = eventHolder.getSeparatorLower();
            if (separator != null)
                separator.setAlpha(0.0F);
        }

        getAdapter().notifyItemRemoved(events.size());
    }

    /**
     * Adds one to the shown score of the side stored on the event, for both goal and ownGoal. For
     * example, a home goal while the left view reads 1 sets it to 2. Only when that side is the
     * user's team is lastScorer set and the weekly goal objective tracked.
     */
    private void updateScore(int event) {
        if ((events.get(event).getType() == MatchTimelineEvent.EventType.goal || events.get(event).getType() == MatchTimelineEvent.EventType.ownGoal)) {
            int num = events.get(event).getSide() == MatchTimelineEvent.Side.home ? getHomeScore() : getAwayScore();
            TextView scoreView = events.get(event).getSide() == MatchTimelineEvent.Side.home ? getScoreLeft() : getScoreRight();
            scoreView.setText(String.valueOf(num + 1));

            if (!(events.get(event).getSide() == MatchTimelineEvent.Side.home && AppComponents.getSpdLeague().getMatchHelper().getHomeTeam().isUser())) {
                if ((events.get(event).getSide() == MatchTimelineEvent.Side.away && AppComponents.getSpdLeague().getMatchHelper().getAwayTeam().isUser())) {
                    lastScorer = events.get(event).getPrimaryPlayer();
                    AppComponents.getWoHelper2().trackObjective(WeeklyObjective.ObjectiveType.scoreSPDLeagueGoals);
                }

            } else {
                lastScorer = events.get(event).getPrimaryPlayer();
                AppComponents.getWoHelper2().trackObjective(WeeklyObjective.ObjectiveType.scoreSPDLeagueGoals);
            }
        }
    }

    /**
     * Returns the bound holder at an adapter position, or null when no holder is bound there or
     * the holder is of another type.
     */
    private SPDLeagueMatchRecyclerAdapter.MatchEventHolder findEventHolder(int event) {
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(event);
        return (SPDLeagueMatchRecyclerAdapter.MatchEventHolder) ((holder instanceof SPDLeagueMatchRecyclerAdapter.MatchEventHolder) ? holder : null);
    }

    private void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public final View getRootView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.accessor.setCurrentScreen("spdLeagueMatch");

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spd_league_match, container, false);
            setupRecyclerView();
        }
        ActionBar actionBar = MainActivity.accessor.getActivity().getSupportActionBar();
        actionBar.hide();
        AppUtils.instance.hideSystemUi();
        actionBar = MainActivity.accessor.getActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        MainActivity.accessor.getTopBar().hide();
        MainActivity.accessor.getBottomBar().hide();
        AppHelpers.runDelayed(200L, () -> {
            AppUtils.instance.waitForView();
            resetMatch();
            LeaguePreMatchView.Companion.show();
            return Unit.INSTANCE;
        });
        return rootView;
    }

    public final void setCurrentEvent(MatchTimelineEvent currentEvent) {
        this.currentEvent = currentEvent;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final PreciseCountdownTimer getTimer() {
        return matchTimer;
    }

    public final ArrayList<MatchTimelineEvent> getEvents() {
        return events;
    }

    public final MatchTimelineEvent getCurrentEvent() {
        return currentEvent;
    }

    public final boolean isInteractive() {
        return interactive;
    }

    public final Player getLastScorer() {
        return lastScorer;
    }

    /**
     * Parses the left score TextView. The match score is held only there, and Integer.parseInt
     * throws NumberFormatException unless it holds an integer; resetMatch writes "0".
     */
    public final int getHomeScore() {
        return Integer.parseInt(getScoreLeft().getText().toString());
    }

    public final int getAwayScore() {
        return Integer.parseInt(getScoreRight().getText().toString());
    }

    /**
     * Returns the screen to kick-off: an empty timeline, clock at 0, the helper's team badges,
     * 0-0, the balanced tactic label, pause shown but not touchable, exit hidden and transparent,
     * all flags cleared and the league marked as not playing.
     */
    public final void resetMatch() {
        // A new list replaces the old one, so a reference taken earlier through getEvents keeps
        // the old rows.
        events = new ArrayList<>();
        getAdapter().notifyDataSetChanged();
        PreciseCountdownTimer timer = matchTimer;
        if (timer != null)
            timer.stop();
        minute = 0;
        ImageViewExtensionsKt.setImageOrLoad(getBadgeLeft(), AppComponents.getSpdLeague().getMatchHelper().getHomeTeam().getBadgeResId());
        ImageViewExtensionsKt.setImageOrLoad(getBadgeRight(), AppComponents.getSpdLeague().getMatchHelper().getAwayTeam().getBadgeResId());
        getScoreLeft().setText("0");
        getScoreRight().setText("0");
        getMinuteTextView().setText(" 0'");
        getTacticsButtonTextView().setText("BALANCED");
        ImageViewExtensionsKt.setImageOrLoad(getTacticsButtonIcon(), R.drawable.spd_league_match_tactics_balanced);
        ViewExtensionsKt.setInvisible(getPauseButton(), false);
        ViewExtensionsKt.setInvisible(getContinueButton(), true);
        ViewExtensionsKt.setInvisible(getExitButton(), true);
        Iterator iterator = ((Iterable) CollectionsKt.listOf(new View[]{getPauseButton(), getContinueButton(), getTacticsButton()})).iterator();
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            view.setAlpha(1.0F);
        }
        getExitButton().setAlpha(0.0F);
        matchEnded = false;
        paused = false;
        interactive = true;
        AppComponents.getSpdLeague().setPlayingMatch(false);
        // Pause stays untouchable until beginMatch enables it.
        ViewExtensionsKt.setTouchEnabled(getPauseButton(), false);
        ViewExtensionsKt.setTouchEnabled(getContinueButton(), true);
        ViewExtensionsKt.setTouchEnabled(getTacticsButton(), true);
        addedTime = 0;
        ViewExtensionsKt.setInvisible(getBlockingView(), false);
    }

    /**
     * Shows the blocking view, enables pause and starts the clock from the minute resetMatch left.
     */
    public final void beginMatch() {
        ViewExtensionsKt.setInvisible(getBlockingView(), false);
        ViewExtensionsKt.setTouchEnabled(getPauseButton(), true);
        startMatchTimer();
    }

    // Resolves the user's decision for the current event and rewrites the upcoming events to match.
    public final void applyCurrentEvent() {
        // A substitution decision shows the swap, or with no incoming player only restarts the
        // clock, then rewrites the queued goal that has the same note. Any other decision re-types
        // currentEvent, drops the queue's head and shows the result.
        int previousAddedTime = addedTime;
        MatchEvent decision = currentEvent.getDecision();
        // Adds booleanToInt of the decision's highlight flag; the total is passed to the
        // post-match dialog.
        addedTime = previousAddedTime + BooleanUtilsKt.booleanToInt(decision.isHighlighted());
        MatchEvent currentDecision = currentEvent.getDecision();
        MatchEvent.EventType decisionType = currentDecision != null ? currentDecision.getType() : null;
        int index = 0;
        if (decisionType == MatchEvent.EventType.substitution) {
            // With an incoming player set, the event becomes a sub row. The two players swap so
            // that primary is the player coming on and secondary the one going off. The side's
            // lineup then gains the incoming player and loses the outgoing one, and the incoming
            // player is removed from that side's bench list.
            if (currentEvent.getSecondaryPlayer() != null) {
                currentEvent.setType(MatchTimelineEvent.EventType.sub);
                MatchTimelineEvent subEvent = currentEvent;
                Player incomingPlayer = subEvent.getSecondaryPlayer();
                currentEvent.setSecondaryPlayer(currentEvent.getPrimaryPlayer());
                subEvent.setPrimaryPlayer(incomingPlayer);
                addEventView();
                if (currentEvent.getSide() == MatchTimelineEvent.Side.home) {
                    AppComponents.getSpdLeague().getMatchHelper().getHomePlayers().add(currentEvent.getPrimaryPlayer());
                    ListUtilsKt.removeFirstMatching(AppComponents.getSpdLeague().getMatchHelper().getHomePlayers(),
                            (Player it) -> Intrinsics.areEqual(it.getId(), getCurrentEvent().getSecondaryPlayer().getId()));
                    ListUtilsKt.removeFirstMatching(AppComponents.getSpdLeague().getMatchHelper().getHomeSubs(),
                            (Player it) -> Intrinsics.areEqual(it.getId(), getCurrentEvent().getPrimaryPlayer().getId()));
                } else {
                    AppComponents.getSpdLeague().getMatchHelper().getAwayPlayers().add(currentEvent.getPrimaryPlayer());
                    ListUtilsKt.removeFirstMatching(AppComponents.getSpdLeague().getMatchHelper().getAwayPlayers(),
                            (Player it) -> Intrinsics.areEqual(it.getId(), getCurrentEvent().getSecondaryPlayer().getId()));
                    ListUtilsKt.removeFirstMatching(AppComponents.getSpdLeague().getMatchHelper().getAwaySubs(),
                            (Player it) -> Intrinsics.areEqual(it.getId(), getCurrentEvent().getPrimaryPlayer().getId()));
                }
            } else {
                // With no incoming player nothing is shown, and the clock restarts after 400 ms.
                AppHelpers.runDelayed(400L, () -> {
                    startMatchTimer();
                    setInteractive(true);
                    return Unit.INSTANCE;
                });
            }
            // The primary player is now the one who came on, or the original primary when no swap
            // happened; that id is set as the helper's excluded player id, and the same player is
            // written onto the matching queued goal.
            AppComponents.getSpdLeague().getMatchHelper().setExcludedPlayerId(currentEvent.getPrimaryPlayer().getId());
            Iterator<MatchTimelineEvent> eventIterator = AppComponents.getSpdLeague().getMatchHelper().getEvents().iterator();

            // The goal event that belongs to this decision
            MatchTimelineEvent goalEvent;
            // Searches from the queue's head; if no queued goal carries this note,
            // NoSuchElementException is thrown.
            do {
                if (!eventIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                goalEvent = eventIterator.next();
            } while (!(goalEvent.getType() == MatchTimelineEvent.EventType.goal
                    && Intrinsics.areEqual(goalEvent.getNote(), currentEvent.getNote())));

            MatchEvent goalDecision = goalEvent.getDecision();
            goalDecision.setHighlighted(currentEvent.isDecisionSpecial());
            // For an offensive special decision, a randomInt(0, 1) result of 0 records the player
            // as the goal's secondary and any other result as its primary; every other decision
            // sets the primary.
            if ((currentEvent.isOffensiveDecision() && currentEvent.isDecisionSpecial()) && IntUtilsKt.randomInt(0, 1) == 0) {
                goalEvent.setSecondaryPlayer(currentEvent.getPrimaryPlayer());
            } else {
                goalEvent.setPrimaryPlayer(currentEvent.getPrimaryPlayer());
            }
            // Whatever the outcome, the rewritten event is moved to the user's side.
            goalEvent.setSide(AppComponents.getSpdLeague().getMatchHelper().getUserSide());

            // Outcomes: offensive and special stays a goal, offensive otherwise becomes
            // chanceMissed, defensive and special a save, and defensive otherwise a
            // defensiveMistake followed by an inserted opponent goal.
            if (currentEvent.isOffensiveDecision() && currentEvent.isDecisionSpecial()) {
                goalEvent.setType(MatchTimelineEvent.EventType.goal);
            } else if (currentEvent.isOffensiveDecision() && !currentEvent.isDecisionSpecial()) {
                goalEvent.setType(MatchTimelineEvent.EventType.chanceMissed);
            } else if (currentEvent.isDefensiveDecision() && currentEvent.isDecisionSpecial()) {
                goalEvent.setType(MatchTimelineEvent.EventType.save);
            } else if (currentEvent.isDefensiveDecision() && !currentEvent.isDecisionSpecial()) {
                goalEvent.setType(MatchTimelineEvent.EventType.defensiveMistake);
                ArrayList<MatchTimelineEvent> helperEvents = AppComponents.getSpdLeague().getMatchHelper().getEvents();
                Iterator<MatchTimelineEvent> indexIterator = AppComponents.getSpdLeague().getMatchHelper().getEvents().iterator();
                // Finds the index of the first queued event with the current note, or -1 when
                // there is none. Example: for a queue [chance A, goal X, kick B] and note X the
                // index is 1, so the new goal goes in at 2, right after it; with -1 it goes to the
                // front.
                while (true) {
                    if (!indexIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(indexIterator.next().getNote(), currentEvent.getNote())) {
                        break;
                    }
                    index++;
                }
                // The opponent scores right after the mistake
                helperEvents.add(index + 1, new MatchTimelineEvent(MatchTimelineEvent.EventType.goal, goalEvent.getMinute(), currentEvent.getSide().getOpposite(), null, null, null, null, null, null, null, null, null, null, false, 0x3ff8, null));
                return;
            }
        } else if (currentEvent.isOffensiveDecision() && currentEvent.isDecisionSpecial()) {
            currentEvent.setType(MatchTimelineEvent.EventType.goal);
            AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0);
            addEventView();
        } else if (currentEvent.isOffensiveDecision() && !currentEvent.isDecisionSpecial()) {
            currentEvent.setType(MatchTimelineEvent.EventType.chanceMissed);
            AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0);
            addEventView();
        } else if (currentEvent.isDefensiveDecision() && currentEvent.isDecisionSpecial()) {
            currentEvent.setType(MatchTimelineEvent.EventType.save);
            AppComponents.getSpdLeague().getMatchHelper().getEvents().remove(0);
            addEventView();
        } else if (currentEvent.isDefensiveDecision() && !currentEvent.isDecisionSpecial()) {
            // A failed defensive decision passes its chance type to the next queued event.
            // addSubstitutionEvent then shows the mistake and, 250 ms later, that next event.
            currentEvent.setType(MatchTimelineEvent.EventType.defensiveMistake);
            MatchTimelineEvent nextEvent = (MatchTimelineEvent) CollectionsKt.firstOrNull(AppComponents.getSpdLeague().getMatchHelper().getEvents());
            if (nextEvent != null) {
                nextEvent.setChanceType(currentEvent.getChanceType());
            }

            addSubstitutionEvent();
        }
    }

    /**
     * Supplies the timeline adapter the first time adapter$delegate is read.
     */
    private static final class MatchEventAdapterFactory implements Function0<SPDLeagueMatchRecyclerAdapter> {
        public static final MatchEventAdapterFactory INSTANCE = new MatchEventAdapterFactory();

        MatchEventAdapterFactory() {
        }

        @Override
        public SPDLeagueMatchRecyclerAdapter invoke() {
            return new SPDLeagueMatchRecyclerAdapter();
        }
    }

    /**
     * Property descriptors for the lazy getters. Each getter reads the entry at its own index, so
     * the order here must stay aligned with the getters below.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "adapter", "getAdapter()Lcom/synotor/pacybitsfut20/adapters/recyclerAdapters/SPDLeagueMatchRecyclerAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "badgeLeft", "getBadgeLeft()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "badgeRight", "getBadgeRight()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "scoreLeft", "getScoreLeft()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "scoreRight", "getScoreRight()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "minuteTextView", "getMinuteTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "pauseButton", "getPauseButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "continueButton", "getContinueButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "exitButton", "getExitButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "tacticsButton", "getTacticsButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "tacticsButtonIcon", "getTacticsButtonIcon()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "tacticsButtonTextView", "getTacticsButtonTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "blockingView", "getBlockingView()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "slideInLeftAnimator", "getSlideInLeftAnimator()Landroidx/recyclerview/widget/RecyclerView$ItemAnimator;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpdLeagueMatchFragment.class), "slideInRightAnimator", "getSlideInRightAnimator()Landroidx/recyclerview/widget/RecyclerView$ItemAnimator;"))};

    /**
     * Builds the animator for rows whose side is not home, with add and remove durations of 250 ms
     * each.
     */
    private static final class AwayAnimatorFactory implements Function0<SlideInRightAnimator> {
        public static final AwayAnimatorFactory INSTANCE = new AwayAnimatorFactory();

        AwayAnimatorFactory() {
        }

        @Override
        public SlideInRightAnimator invoke() {
            SlideInRightAnimator animator = new SlideInRightAnimator();
            animator.setAddDuration(250L);
            animator.setRemoveDuration(250L);
            return animator;
        }
    }

    /**
     * Home-side counterpart, with the same 250 ms add and remove durations.
     */
    private static final class HomeAnimatorFactory implements Function0<SlideInLeftAnimator> {
        public static final HomeAnimatorFactory INSTANCE = new HomeAnimatorFactory();

        HomeAnimatorFactory() {
        }

        @Override
        public SlideInLeftAnimator invoke() {
            SlideInLeftAnimator animator = new SlideInLeftAnimator();
            animator.setAddDuration(250L);
            animator.setRemoveDuration(250L);
            return animator;
        }
    }

    /**
     * Each lazy getter returns the value its delegate creates on the first call and the same
     * instance after that.
     */
    public final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty property = delegatedProperties[0];
        return (RecyclerView) lazy.getValue();
    }

    public final SPDLeagueMatchRecyclerAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = delegatedProperties[1];
        return (SPDLeagueMatchRecyclerAdapter) lazy.getValue();
    }

    public final ImageView getBadgeLeft() {
        Lazy lazy = this.badgeLeft$delegate;
        KProperty property = delegatedProperties[2];
        return (ImageView) lazy.getValue();
    }

    public final ImageView getBadgeRight() {
        Lazy lazy = this.badgeRight$delegate;
        KProperty property = delegatedProperties[3];
        return (ImageView) lazy.getValue();
    }

    public final TextView getScoreLeft() {
        Lazy lazy = this.scoreLeft$delegate;
        KProperty property = delegatedProperties[4];
        return (TextView) lazy.getValue();
    }

    public final TextView getScoreRight() {
        Lazy lazy = this.scoreRight$delegate;
        KProperty property = delegatedProperties[5];
        return (TextView) lazy.getValue();
    }

    public final TextView getMinuteTextView() {
        Lazy lazy = this.minuteTextView$delegate;
        KProperty property = delegatedProperties[6];
        return (TextView) lazy.getValue();
    }


    public final View getPauseButton() {
        Lazy lazy = this.pauseButton$delegate;
        KProperty property = delegatedProperties[7];
        return (View) lazy.getValue();
    }

    public final View getContinueButton() {
        Lazy lazy = this.continueButton$delegate;
        KProperty property = delegatedProperties[8];
        return (View) lazy.getValue();
    }

    public final View getExitButton() {
        Lazy lazy = this.exitButton$delegate;
        KProperty property = delegatedProperties[9];
        return (View) lazy.getValue();
    }

    public final View getTacticsButton() {
        Lazy lazy = this.tacticsButton$delegate;
        KProperty property = delegatedProperties[10];
        return (View) lazy.getValue();
    }

    public final ImageView getTacticsButtonIcon() {
        Lazy lazy = this.tacticsButtonIcon$delegate;
        KProperty property = delegatedProperties[11];
        return (ImageView) lazy.getValue();
    }

    public final TextView getTacticsButtonTextView() {
        Lazy lazy = this.tacticsButtonTextView$delegate;
        KProperty property = delegatedProperties[12];
        return (TextView) lazy.getValue();
    }

    public final View getBlockingView() {
        Lazy lazy = this.blockingView$delegate;
        KProperty property = delegatedProperties[13];
        return (View) lazy.getValue();
    }

    public final RecyclerView.ItemAnimator getSlideInLeftAnimator() {
        Lazy lazy = this.slideInLeftAnimator$delegate;
        KProperty property = delegatedProperties[14];
        return (RecyclerView.ItemAnimator) lazy.getValue();
    }

    public final RecyclerView.ItemAnimator getSlideInRightAnimator() {
        Lazy lazy = this.slideInRightAnimator$delegate;
        KProperty property = delegatedProperties[15];
        return (RecyclerView.ItemAnimator) lazy.getValue();
    }


    @Override
    public void onDestroyView() {
        // Detaches rootView so the kept view can be added to a new container by the next
        // onCreateView, and stops the timer so it no longer ticks for this view.
        super.onDestroyView();
        View view = this.rootView;
        ViewExtensionsKt.removeFromParent(view);

        PreciseCountdownTimer timer = this.matchTimer;
        if (timer != null) {
            timer.stop();
        }

        this.clearViewCache();
    }

    /**
     * Empties viewCache if it has been created.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public SpdLeagueMatchFragment() {
    }

}
