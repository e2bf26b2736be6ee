/*
 * Shows the pack battles menu: club badge, name and stats, current and next division progress, a
 * four-stage tournament tracker and two LTM cards, with taps leading to badge choice, the club
 * name prompt, seasons, tournament and the LTM cards dialog. The inflated root view is kept in a
 * field and reused when the fragment's view is recreated. One-time work (images, tap handlers,
 * settling an unfinished match, clearing results) therefore runs in setupImages only on first
 * inflation, while onCreateView refreshes the activity chrome and calls updateViews on every call.
 * Child views come from lazy fields bound to that cached root, which is why onDestroyView detaches
 * the root instead of discarding it. PackBattlesColors supplies the three tints for the tracker.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.LastFiveGames;
import com.synotor.pacybitsfut20.customViews.LoadingOverlay;
import com.synotor.pacybitsfut20.customViews.ProgressBarWithThumb;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PackBattlesMenuFragment extends Fragment {

    /**
     * Inflated once and never reset; every lazy view field looks up its child inside this view, so
     * replacing it would leave those fields pointing at the old hierarchy.
     */
    private View rootView;

    /**
     * Read by the lazy field initialisers; they must not be resolved before onCreateView has set
     * rootView, or findViewById would be called on null.
     */
    public final View getRootView() {
        return rootView;
    }

    /**
     * Registers the screen name, inflates only when no root view is cached, reapplies activity
     * chrome and data, and returns the same root view each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before any other work so the activity already reports this screen while the view is
        // being built.
        MainActivity.Companion.setCurrentScreen("packBattlesMenu");
        // A reused root view already has its images and tap handlers, so setupImages is skipped
        // and handlers are not attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pack_battles_menu, container, false);
            setupImages();
        }
        // The action bar, banner, top and bottom bars belong to the activity, so they are
        // configured on every call, not only on first inflation.
        MainActivity.Companion.getMainActivity().getSupportActionBar().show();
        MainActivity.Companion.getMainActivity().showBanner();
        MainActivity.Companion.getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MainActivity.Companion.getTopBar().show();
        MainActivity.Companion.getBottomBar().hide();
        AppComponents.getTitleView().setTitleWithIcon(
                R.drawable.title_view_pack_battles,
                "PACK BATTLES",
                StringUtilsKt.parseColor("#29E5F8")
        );
        // Runs on every call so stats, division and tournament state are read fresh even when the
        // cached view is reused.
        updateViews();
        // The tutorial appears 300 ms after the view is returned; this method only reads the
        // seenPackBattlesTutorial flag and never sets it.
        if (!PrefsStore.instance.getBoolean(PrefKey.seenPackBattlesTutorial)) {
            AppHelpers.runDelayed(300L, ShowTutorialAction.INSTANCE);
        }
        // A duration of zero hides the loading overlay at once.
        MainActivity.accessor.getLoadingView().fadeOut(0L);
        return rootView;
    }

    /**
     * Typed accessors over the lazy fields below; the first call performs the findViewById lookup
     * and later calls return the cached view.
     */
    private final ImageView getBadge() {
        return (ImageView) badge.getValue();
    }

    private final TextView getClubName() {
        return (TextView) clubName.getValue();
    }

    private final TextView getEst() {
        return (TextView) est.getValue();
    }

    private final TextView getAllTimeWins() {
        return (TextView) allTimeWins.getValue();
    }

    private final LastFiveGames getLastFiveGames() {
        return (LastFiveGames) lastFiveGames.getValue();
    }

    private final RoundedView getSeasonsButton() {
        return (RoundedView) seasonsButton.getValue();
    }

    private final ImageView getCurrentDivisionBadge() {
        return (ImageView) currentDivisionBadge.getValue();
    }

    private final TextView getCurrentDivisionPoints() {
        return (TextView) currentDivisionPoints.getValue();
    }

    private final ProgressBarWithThumb getNextDivisionProgressBar() {
        return (ProgressBarWithThumb) nextDivisionProgressBar.getValue();
    }

    private final ImageView getNextDivisionBadge() {
        return (ImageView) nextDivisionBadge.getValue();
    }

    private final TextView getNextDivisionPoints() {
        return (TextView) nextDivisionPoints.getValue();
    }

    private final RoundedView getTournamentButton() {
        return (RoundedView) tournamentButton.getValue();
    }

    private final TextView getTournamentTimeView() {
        return (TextView) tournamentTimeUntilNextTournament.getValue();
    }

    /**
     * Each list holds four views; index i is the view whose id name ends in i + 1, so an index
     * lines up with a tournament round's raw value in updateViews.
     */
    private final List<View> getTournamentStageLines() {
        return (List<View>) tournamentStageLines.getValue();
    }

    private final List<ImageView> getTournamentStageCircles() {
        return (List<ImageView>) tournamentStageCircles.getValue();
    }

    private final List<TextView> getTournamentStageTextViews() {
        return (List<TextView>) tournamentStageTextViews.getValue();
    }

    private final ImageView getTournamentTrophy() {
        return (ImageView) tournamentTrophy.getValue();
    }

    private final RoundedView getMyLtmCardsButton() {
        return (RoundedView) myLtmCardsButton.getValue();
    }

    private final CardSmall getMyLtmCardsCardLeft() {
        return (CardSmall) myLtmCardsCardLeft.getValue();
    }

    private final CardSmall getMyLtmCardsCardRight() {
        return (CardSmall) myLtmCardsCardRight.getValue();
    }

    /**
     * Refreshes every data-driven view from AppState, the stats store and the pack battles helper;
     * views are overwritten rather than rebuilt, so each value set here must also reset anything a
     * previous call changed.
     */
    private final void updateViews() {
        // The stored badge name is turned into a drawable resource id by name before loading.
        ImageViewExtensionsKt.loadImage(getBadge(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
        getClubName().setText(AppState.getClubName());

        getEst().setText(AppState.getEstablishedDate());
        getAllTimeWins().setText("ALL-TIME WINS: " + AppComponents.getStats().getPackBattles().getTotalWins());
        getLastFiveGames().applyResults(AppComponents.getStats().getPackBattles().getLastFiveGames(), true, -1);

        // The current badge comes from the helper directly, while the next one is built from the
        // division number minus one: division 5 shows pack_battles_division_4.
        ImageViewExtensionsKt.loadImage(getCurrentDivisionBadge(), AppComponents.getPackBattlesHelper().getDivisionBadge());
        getCurrentDivisionPoints().setText(String.valueOf(AppComponents.getPackBattlesHelper().getPoints()));
        ImageViewExtensionsKt.loadImage(getNextDivisionBadge(), StringUtilsKt.getDrawableResId("pack_battles_division_" + (AppComponents.getPackBattlesHelper().getDivision() - 1)));
        getNextDivisionPoints().setText(String.valueOf(AppComponents.getPackBattlesHelper().getNextDivisionPoints()));
        // The cast makes this float division, so 30 of 60 points gives 0.5 instead of integer 0; a
        // zero divisor gives Infinity or NaN rather than an exception.
        getNextDivisionProgressBar().set((float) AppComponents.getPackBattlesHelper().getPoints() / AppComponents.getPackBattlesHelper().getNextDivisionPoints());

        getTournamentTimeView().setText(AppComponents.getPackBattlesHelper().getTimeUntilNextTournament() + " UNTIL NEXT TOURNAMENT");
        // All stage lines, circles and labels are first reset to the base colour so highlights
        // from an earlier showing of the reused view do not linger.
        for (View it : getTournamentStageLines()) {
            it.setBackgroundColor(PackBattlesColors.INSTANCE.getBaseColor());
        }
        for (ImageView it : getTournamentStageCircles()) {
            it.setColorFilter(PackBattlesColors.INSTANCE.getBaseColor());
        }
        for (TextView it : getTournamentStageTextViews()) {
            it.setTextColor(PackBattlesColors.INSTANCE.getBaseColor());
        }
        // The trophy keeps its own colours only in the champion round; in every other round it is
        // tinted with the base colour.
        if (AppComponents.getPackBattlesHelper().getTournamentRound() == TournamentRound.champion) {
            getTournamentTrophy().clearColorFilter();
        } else {
            getTournamentTrophy().setColorFilter(PackBattlesColors.INSTANCE.getBaseColor());
        }
        // Highlight every stage up to the current round, at most the four stages shown
        int i = 0;
        // Read once for the loop bound; the label colour check below calls getRaw again.
        int raw = AppComponents.getPackBattlesHelper().getTournamentRound().getRaw();
        // A negative raw value leaves every stage in the base colour. With raw 2, stages 0 to 2
        // get highlighted lines and circles, label 2 takes the highlight colour, labels 0 and 1
        // the alt colour, and stage 3 stays base.
        if (0 <= raw) {
            // The bound of 4 matches the list sizes; a raw value of 4 or more highlights all four
            // stages, and no label gets the highlight colour.
            while (i != 4) {
                (getTournamentStageLines().get(i)).setBackgroundColor(PackBattlesColors.INSTANCE.getHighlightColor());
                (getTournamentStageCircles().get(i)).setColorFilter(PackBattlesColors.INSTANCE.getHighlightColor());
                (getTournamentStageTextViews().get(i)).setTextColor(i == AppComponents.getPackBattlesHelper().getTournamentRound().getRaw() ? PackBattlesColors.INSTANCE.getHighlightColor() : PackBattlesColors.INSTANCE.getAltColor());
                // Breaking after painting index raw includes the current round in the highlighted
                // range.
                if (i == raw) {
                    break;
                }
                i++;
            }
        }
        // The two cards are filled from player records looked up by fixed ids on every refresh.
        getMyLtmCardsCardLeft().set(Player.Companion.findById("id-b1"));
        getMyLtmCardsCardRight().set(Player.Companion.findById("id-b2"));
    }

    /**
     * Called only from onCreateView on first inflation; besides static images it settles an
     * unfinished match, clears stale results and attaches all tap handlers.
     */
    public final void setupImages() {
        ViewExtensionsKt.setImageResourceById(rootView, R.id.background, R.drawable.pack_battles_menu_background);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuTopBar, R.drawable.pack_battles_menu_top_bar);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuLogo, R.drawable.pack_battles_logo);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuSeasonsHeader, R.drawable.pack_battles_menu_button_header_seasons);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuProgressBar, R.drawable.pack_battles_menu_seasons_button_progress_bar_background);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuTournamentHeader, R.drawable.pack_battles_menu_button_header_tournament);
        ViewExtensionsKt.setImageResourceById(rootView, R.id.packBattlesMenuMyLTMCardsHeader, R.drawable.pack_battles_menu_button_header_my_ltm_cards);
        // The flag is written before the match is settled, so this block runs once per unfinished
        // match even if finishMatch does not complete.
        if (!PrefsStore.instance.getBoolean(PrefKey.packBattlesMatchFinished)) {
            PrefsStore.instance.putValue(true, PrefKey.packBattlesMatchFinished);
            // The saved last played mode is restored into FilterSettings first, so the difficulty
            // in force when finishMatch runs is the mode of that match rather than whatever was
            // set since.
            FilterSettings.setDifficulty(GameMode.Companion.fromRaw(PrefsStore.instance.getInt(PrefKey.packBattlesLastPlayedMode)));
            AppComponents.getStats().getPackBattles().finishMatch(true);
        }
        // When the helper reports a reset is due, its results are emptied and saved at once so the
        // cleared state persists.
        if (AppComponents.getPackBattlesHelper().shouldReset()) {
            AppComponents.getPackBattlesHelper().getResults().clear();
            AppComponents.getPackBattlesHelper().save();
        }

        // Tapping the badge scales the image and then runs PackBattlesChooseBadgeAction.
        ViewExtensionsKt.setTapHandler(getBadge(), new ScaleImageTouchListener(0.0f, 0.0f, null, false, false, PackBattlesChooseBadgeAction.INSTANCE, 31, null));
        // The club name view is passed to the prompt so it can be the target of the entered name.
        ViewExtensionsKt.setTapHandler(getClubName(), new AlphaClickListener(0.0f, false, false, () -> {
            AppComponents.getPromptClubName().show(getClubName());
            return Unit.INSTANCE;
        }, 7, null));
        // The three menu buttons share the same highlighted and unhighlighted colour resources and
        // differ only in the action run on tap.
        ViewExtensionsKt.setTapHandler(getSeasonsButton(), new ColorResourceTouchListener(R.color.pack_battles_menu_button_highlighted, R.color.pack_battles_menu_button_unhighlighted, false, false, OpenSeasonsAction.INSTANCE, 12, null));
        ViewExtensionsKt.setTapHandler(getTournamentButton(), new ColorResourceTouchListener(R.color.pack_battles_menu_button_highlighted, R.color.pack_battles_menu_button_unhighlighted, false, false, OpenTournamentAction.INSTANCE, 12, null));
        ViewExtensionsKt.setTapHandler(getMyLtmCardsButton(), new ColorResourceTouchListener(R.color.pack_battles_menu_button_highlighted, R.color.pack_battles_menu_button_unhighlighted, false, false, OpenLtmMenuAction.INSTANCE, 12, null));
    }

    /**
     * Singleton holding the tracker tints: base for stages not reached, highlight for reached
     * stages and the current round's label, alt for labels of rounds already passed.
     */
    public static final class PackBattlesColors {
        public static final PackBattlesColors INSTANCE = new PackBattlesColors();
        /**
         * Parsed once when the class loads, so the colour strings are not reparsed on each
         * refresh.
         */
        private static final int HIGHLIGHT_COLOR = Color.parseColor("#29E5F8");
        private static final int BASE_COLOR = Color.parseColor("#3373A5");
        private static final int ALT_COLOR = Color.parseColor("#197FA7");

        private PackBattlesColors() {
        }

        public final int getHighlightColor() {
            return HIGHLIGHT_COLOR;
        }

        public final int getBaseColor() {
            return BASE_COLOR;
        }

        public final int getAltColor() {
            return ALT_COLOR;
        }
    }

    /**
     * Clears the view lookup map only when one has been created.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * The root view is detached rather than dropped so onCreateView can return it again; a view
     * still attached to a parent could not be added to a new container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewExtensionsKt.removeFromParent(rootView);
        // The title view is shared with other screens, so the pack battles title is undone when
        // this view goes away.
        AppComponents.getTitleView().resetView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Each lazy field resolves its child on first access and then keeps that view; this stays
     * correct only because rootView is never replaced.
     */
    private final Lazy badge = LazyKt.lazy(() -> (ImageView) getRootView().findViewById(R.id.badge));

    private final Lazy clubName = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.clubName));

    private final Lazy est = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.est));

    private final Lazy allTimeWins = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.allTimeWins));

    private final Lazy lastFiveGames = LazyKt.lazy(() -> (LastFiveGames) getRootView().findViewById(R.id.lastFiveGames));

    private final Lazy seasonsButton = LazyKt.lazy(() -> (RoundedView) getRootView().findViewById(R.id.seasonsButton));

    private final Lazy currentDivisionBadge = LazyKt.lazy(() -> (ImageView) getRootView().findViewById(R.id.currentDivisionBadge));

    private final Lazy currentDivisionPoints = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.currentDivisionPoints));

    private final Lazy nextDivisionProgressBar = LazyKt.lazy(() -> (ProgressBarWithThumb) getRootView().findViewById(R.id.nextDivisionProgressBar));

    private final Lazy nextDivisionBadge = LazyKt.lazy(() -> (ImageView) getRootView().findViewById(R.id.nextDivisionBadge));

    private final Lazy nextDivisionPoints = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.nextDivisionPoints));

    private final Lazy tournamentButton = LazyKt.lazy(() -> (RoundedView) getRootView().findViewById(R.id.tournamentButton));

    private final Lazy tournamentTimeUntilNextTournament = LazyKt.lazy(() -> (TextView) getRootView().findViewById(R.id.tournamentTimeUntilNextTournament));

    /**
     * Builds the ids tournamentLine1 to tournamentLine4 by name and resolves them in order, so
     * list index 0 is tournamentLine1.
     */
    private final Lazy tournamentStageLines = LazyKt.lazy(() -> {
        String[] names = new String[4];
        for (int index = 0; index < names.length; index++) {
            names[index] = "tournamentLine" + (index + 1);
        }
        List<View> views = new ArrayList<>(names.length);
        for (String name : names) {
            // Ids are resolved from the name at run time, so a layout missing one of these names
            // affects only this lookup, not compilation.
            views.add(getRootView().findViewById(StringUtilsKt.getViewId(name)));
        }
        return views;
    });

    /**
     * Same scheme as the stage lines, for tournamentCircle1 to tournamentCircle4.
     */
    private final Lazy tournamentStageCircles = LazyKt.lazy(() -> {
        String[] names = new String[4];
        for (int index = 0; index < names.length; index++) {
            names[index] = "tournamentCircle" + (index + 1);
        }
        List<ImageView> views = new ArrayList<>(names.length);
        for (String name : names) {
            views.add((ImageView) getRootView().findViewById(StringUtilsKt.getViewId(name)));
        }
        return views;
    });

    /**
     * Same scheme again, for tournamentTextView1 to tournamentTextView4.
     */
    private final Lazy tournamentStageTextViews = LazyKt.lazy(() -> {
        String[] names = new String[4];
        for (int index = 0; index < names.length; index++) {
            names[index] = "tournamentTextView" + (index + 1);
        }
        List<TextView> views = new ArrayList<>(names.length);
        for (String name : names) {
            views.add((TextView) getRootView().findViewById(StringUtilsKt.getViewId(name)));
        }
        return views;
    });

    private final Lazy tournamentTrophy = LazyKt.lazy(() -> (ImageView) getRootView().findViewById(R.id.tournamentTrophy));

    private final Lazy myLtmCardsButton = LazyKt.lazy(() -> (RoundedView) getRootView().findViewById(R.id.myLTMCardsButton));

    private final Lazy myLtmCardsCardLeft = LazyKt.lazy(() -> (CardSmall) getRootView().findViewById(R.id.myLTMCardsCardLeft));

    private final Lazy myLtmCardsCardRight = LazyKt.lazy(() -> (CardSmall) getRootView().findViewById(R.id.myLTMCardsCardRight));
    private HashMap _$_findViewCache;

    /**
     * Property references for the lazily bound views, listed in the same order as the lazy fields
     * above.
     */
    static final KProperty[] PROPERTIES = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "badge", "getBadge()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "clubName", "getClubName()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "est", "getEst()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "allTimeWins", "getAllTimeWins()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "lastFiveGames", "getLastFiveGames()Lcom/synotor/pacybitsfut20/customViews/LastFiveGames;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "seasonsButton", "getSeasonsButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "currentDivisionBadge", "getCurrentDivisionBadge()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "currentDivisionPoints", "getCurrentDivisionPoints()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "nextDivisionProgressBar", "getNextDivisionProgressBar()Lcom/synotor/pacybitsfut20/customViews/ProgressBarWithThumb;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "nextDivisionBadge", "getNextDivisionBadge()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "nextDivisionPoints", "getNextDivisionPoints()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentButton", "getTournamentButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentTimeUntilNextTournament", "getTournamentTimeUntilNextTournament()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentStageLines", "getTournamentStageLines()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentStageCircles", "getTournamentStageCircles()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentStageTextViews", "getTournamentStageTextViews()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "tournamentTrophy", "getTournamentTrophy()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "myLTMCardsButton", "getMyLTMCardsButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "myLTMCardsCardLeft", "getMyLTMCardsCardLeft()Lcom/synotor/pacybitsfut20/customViews/CardSmall;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesMenuFragment.class), "myLTMCardsCardRight", "getMyLTMCardsCardRight()Lcom/synotor/pacybitsfut20/customViews/CardSmall;"))};
}
