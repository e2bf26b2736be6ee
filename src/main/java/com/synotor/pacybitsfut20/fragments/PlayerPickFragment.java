/*
 * Runs a player-pick screen that shows up to five card pages in a ViewPager, plays a timed intro,
 * lets the user tap a card and then confirm it, which adds that player and switches to the store.
 * onCreateView inflates the layout only once and then calls setupViews. On every later call it
 * runs loadPlayers, which reads the players from the static settings and calls resetViews. After
 * layout it runs startIntroAnimation, which queues the intro stages on a Handler at fixed delays.
 * The per-page view lists built in setupViews are all in page order, so index i in cards, shadows,
 * dims, newSigns and pageLayouts refers to the same page and to players.get(i). The choosing flag
 * and selectedIndex are shared between tap handling, the confirm button and the pager listener.
 */
package com.synotor.pacybitsfut20.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardBig;
import com.synotor.pacybitsfut20.customViews.widgets.TransitionImageView;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.order.Order;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener;
import com.synotor.pacybitsfut20.utility.FlipAnimation;
import com.synotor.pacybitsfut20.utility.HapticHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PlayerPickFragment extends Fragment {
    public static final Companion Companion = new Companion();
    /**
     * Static, so one Order is shared by every instance of this fragment and stays between view
     * creations. It keeps this default until Companion.setSettings replaces it, and loadPlayers
     * reads the players from whatever value is current when the view is created.
     */
    private static Order settings = new Order(null, null, null, null, null, null, null, null, 0, 0, 1023, null);

    private com.github.jinatonic.confetti.ConfettiManager particles;
    /**
     * Set by selectPage to the tapped page's position in pageLayouts. choosePlayer uses it
     * directly as the index into players.
     */
    private int selectedIndex;
    private int screenWidth;
    /**
     * True while the choose-player scene is showing. selectPage sets it, and resetViews and a new
     * pager drag clear it.
     */
    private boolean choosing;
    private HashMap cachedViews;
    /**
     * Kept for the fragment's whole life so the layout is inflated once. Every lazy view lookup
     * below searches inside it, so none of them may be read before onCreateView has assigned it.
     */
    private View rootView;

    /**
     * Each lazy runs findViewById on its first read and then keeps the result. This is valid
     * because rootView is never replaced after it is first inflated.
     */
    private final Lazy<View> mainArea = LazyKt.lazy(() -> getRootView().findViewById(R.id.mainArea));
    private final Lazy<TransitionImageView> background = LazyKt.lazy(
            () -> (TransitionImageView) getRootView().findViewById(R.id.background));
    private final Lazy<ImageView> backgroundHexagon = LazyKt.lazy(
            () -> (ImageView) getRootView().findViewById(R.id.backgroundHexagon));
    private final Lazy<ImageView> shineLeft = LazyKt.lazy(
            () -> (ImageView) getRootView().findViewById(R.id.shineLeft));
    private final Lazy<ImageView> shineRight = LazyKt.lazy(
            () -> (ImageView) getRootView().findViewById(R.id.shineRight));
    private final Lazy<TransitionImageView> tiles = LazyKt.lazy(
            () -> (TransitionImageView) getRootView().findViewById(R.id.tiles));
    private final Lazy<ImageView> middleHexagon = LazyKt.lazy(
            () -> (ImageView) getRootView().findViewById(R.id.middleHexagon));
    private final Lazy<TransitionImageView> middle = LazyKt.lazy(
            () -> (TransitionImageView) getRootView().findViewById(R.id.middle));
    private final Lazy<FrameLayout> dustArea = LazyKt.lazy(
            () -> (FrameLayout) getRootView().findViewById(R.id.dustArea));
    private final Lazy<ViewPager> viewPager = LazyKt.lazy(
            () -> (ViewPager) getRootView().findViewById(R.id.viewPager));
    private final Lazy<ImageView> foreground = LazyKt.lazy(
            () -> (ImageView) getRootView().findViewById(R.id.foreground));
    private final Lazy<View> choosePlayerButton = LazyKt.lazy(
            () -> getRootView().findViewById(R.id.choosePlayerButton));
    private final Lazy<View> blockingView = LazyKt.lazy(() -> getRootView().findViewById(R.id.blockingView));
    // The five pages are looked up by their resource names "page1" .. "page5".
    private final Lazy<List<ConstraintLayout>> pages = LazyKt.lazy(() -> {
        String[] names = new String[5];
        for (int index = 0; index < names.length; index++) {
            names[index] = "page" + (index + 1);
        }
        List<ConstraintLayout> result = new ArrayList<>(names.length);
        for (String name : names) {
            // getIdResourceId turns each name into a view id. Building the list from page1 to
            // page5 fixes the page order that every per-page list and pager position relies on.
            result.add((ConstraintLayout) getRootView().findViewById(StringUtilsKt.getIdResourceId(name)));
        }
        return result;
    });

    /**
     * These lists start empty and are filled once by setupViews. players is replaced on each
     * loadPlayers call.
     */
    private List<? extends ConstraintLayout> pageLayouts = CollectionsKt.emptyList();
    private List<CardBig> cards = CollectionsKt.emptyList();
    private List<TransitionImageView> shadows = CollectionsKt.emptyList();
    private List<? extends ImageView> newSigns = CollectionsKt.emptyList();
    private List<? extends ImageView> dims = CollectionsKt.emptyList();
    private List<? extends Player> players = CollectionsKt.emptyList();
    /**
     * The next tile image key that cyclePageIndicator moves to. It runs from 1 to 8 and then wraps
     * back to 1.
     */
    private int pageCounter = 1;
    /**
     * The scale of pages that are not centred. It also serves as their shadow alpha, because
     * shadow alpha is always set equal to the page's scale.
     */
    private final float unselectedScale = 0.65F;

    private final void postDelayed(long delay, final Function0<Unit> action) {
        // The Handler is created on the calling thread's looper, here the UI thread, so every
        // delayed action runs there after delay milliseconds.
        new Handler().postDelayed(() -> action.invoke(), delay);
    }

    /**
     * Records the tapped page and flips it. Only the first tap of a choice switches the scene to
     * the choose_player images; later taps while choosing just change selectedIndex and flip
     * again. The confirm button becomes touchable only in the fade-in completion callback, so it
     * cannot be pressed while it is still fading in.
     */
    private final void selectPage(ConstraintLayout layout) {
        selectedIndex = pageLayouts.indexOf(layout);
        layout.startAnimation(new FlipAnimation(240L, 0L));
        HapticHelper.vibrate();
        if (choosing) {
            return;
        }
        choosing = true;
        TransitionImageView.transitionTo$default(getBackground(), "choose_player", 200L, null, 4, null);
        ImageViewExtensionsKt.startTransition2(getForeground(), 200L);
        TransitionImageView.transitionTo$default(getMiddle(), "choose_player", 200L, null, 4, null);
        ViewAnimationsKt.fadeIn$default(getChoosePlayerButton(), 200L, null, false, () -> {
            ViewExtensionsKt.setTouchEnabled(getChoosePlayerButton(), true);
            return Unit.INSTANCE;
        }, 6, null);
        ViewAnimationsKt.fadeOut$default(getTiles(), 200L, null, null, 6, null);
    }

    /**
     * Runs once per inflated root. It collects the sub-views of each page, attaches the pager
     * adapter and listener, and loads named image sets into the transition views. The string keys
     * given here ("1", "2", "3", "choose_player") are the ones later transitionTo calls use.
     */
    private final void setupViews() {
        screenWidth = ScreenUtils.getScreenWidth();

        List<ConstraintLayout> cardAreas = new ArrayList<>(getPages().size());
        for (ConstraintLayout page : getPages()) {
            cardAreas.add((ConstraintLayout) page.findViewById(R.id.cardArea));
        }
        pageLayouts = cardAreas;

        List<CardBig> pageCards = new ArrayList<>(getPages().size());
        for (ConstraintLayout page : getPages()) {
            pageCards.add((CardBig) page.findViewById(R.id.card));
        }
        cards = pageCards;

        List<TransitionImageView> pageShadows = new ArrayList<>(getPages().size());
        for (ConstraintLayout page : getPages()) {
            pageShadows.add((TransitionImageView) page.findViewById(R.id.shadow));
        }
        shadows = pageShadows;

        List<ImageView> pageNewSigns = new ArrayList<>(getPages().size());
        for (ConstraintLayout page : getPages()) {
            pageNewSigns.add((ImageView) page.findViewById(R.id.newSign));
        }
        newSigns = pageNewSigns;

        List<ImageView> pageDims = new ArrayList<>(getPages().size());
        for (ConstraintLayout page : getPages()) {
            pageDims.add((ImageView) page.findViewById(R.id.dim));
        }
        dims = pageDims;

        getViewPager().setAdapter(new PageAdapter());
        // With five pages, a limit of four keeps every page in range. The pager therefore never
        // calls destroyItem on them, which matters because instantiateItem only hands back
        // existing children and cannot rebuild a removed page.
        getViewPager().setOffscreenPageLimit(4);
        getViewPager().addOnPageChangeListener(new PageChangeListener());
        getBackground().setImages(CollectionsKt.listOf("1", "2", "3", "choose_player"),
                CollectionsKt.listOf(R.drawable.player_pick_background_1, R.drawable.player_pick_background_2,
                        R.drawable.player_pick_background_3, R.drawable.player_pick_background_choose_player));

        TransitionImageView tiles = getTiles();
        List<String> tileKeys = new ArrayList<>(9);
        // Tile keys "0" to "8" are paired with drawables player_pick_tiles_0 to
        // player_pick_tiles_8. cyclePageIndicator only ever moves to keys 1 to 8.
        for (int index = 0; index <= 8; index++) {
            tileKeys.add(String.valueOf(index));
        }
        List<Integer> tileImages = new ArrayList<>(9);
        for (int index = 0; index <= 8; index++) {
            tileImages.add(StringUtilsKt.getDrawableResId("player_pick_tiles_" + index));
        }
        tiles.setImages(tileKeys, tileImages);

        getMiddle().setImages(CollectionsKt.listOf("1", "3", "choose_player"),
                CollectionsKt.listOf(R.drawable.player_pick_middle_1, R.drawable.player_pick_middle_3,
                        R.drawable.player_pick_middle_choose_player));
        // A two-layer crossfade. startTransition2 in selectPage moves to the choose_player layer,
        // reverseTransition2 on a pager drag moves back, and resetViews restores the first layer.
        getForeground().setImageDrawable(new TransitionDrawable(new Drawable[]{
                IntUtilsKt.getDrawable(R.drawable.player_pick_foreground_3),
                IntUtilsKt.getDrawable(R.drawable.player_pick_foreground_choose_player)}));

        for (TransitionImageView shadow : shadows) {
            shadow.setImages(CollectionsKt.listOf("1", "2", "3"),
                    CollectionsKt.listOf(R.drawable.player_pick_card_shadow_1, R.drawable.player_pick_card_shadow_2,
                            R.drawable.player_pick_card_shadow_3));
        }

        // Tapping a page's card area selects that page.
        for (ConstraintLayout layout : pageLayouts) {
            ViewExtensionsKt.setOnClickAction(layout, () -> {
                selectPage(layout);
                return Unit.INSTANCE;
            });
        }

        // The button's touch listener swaps colour resources while pressed and, on a tap, calls
        // onChoosePlayerClicked.
        ViewExtensionsKt.setTapHandler(getChoosePlayerButton(),
                new ColorResourceTouchListener(R.color.pp_choose_player_button, R.color.transparent, false, false,
                        () -> {
                            onChoosePlayerClicked();
                            return Unit.INSTANCE;
                        }, 12, null));
    }

    /**
     * Refreshes the pager count and hides the pages that have no player. For example, with three
     * players pages 0 to 2 stay visible and pages 3 and 4 are hidden. The players list must not be
     * longer than the five pages, because cards and newSigns are indexed by player index.
     */
    private final void loadPlayers() {
        players = settings.getPlayers();

        PagerAdapter adapter = getViewPager().getAdapter();
        if (adapter != null) {
            // Needed so the pager reads getCount again, which is now players.size(), after players
            // has been replaced.
            adapter.notifyDataSetChanged();
        }

        // Pages without a player are hidden.
        int index = 0;
        for (ConstraintLayout page : getPages()) {
            ViewExtensionsKt.setInvisible(page, index >= players.size());
            index++;
        }

        int size = players.size();
        for (int playerIndex = 0; playerIndex < size; playerIndex++) {
            cards.get(playerIndex).bind(players.get(playerIndex), false);
            // The new sign is hidden when PlayerCache already holds a count for this player's id.
            // It can show only for ids with no entry.
            ViewExtensionsKt.setInvisible(newSigns.get(playerIndex),
                    PlayerCache.Companion.getIdCounts().get(players.get(playerIndex).getId()) != null);
        }

        resetViews();
    }

    /**
     * Puts every part of the scene back to its pre-intro state. The blocking view is shown here
     * and hidden again only by finishIntro, so touches are held off for the whole intro.
     */
    private final void resetViews() {
        ViewExtensionsKt.setInvisible(getBlockingView(), false);
        getBackground().reset();
        getBackgroundHexagon().setAlpha(0.0F);
        getTiles().reset();
        ViewExtensionsKt.setInvisible(getTiles(), true);
        getMiddle().setAlpha(1.0F);
        getMiddle().reset();
        getMiddleHexagon().setAlpha(1.0F);
        for (TransitionImageView shadow : shadows) {
            shadow.reset();
        }
        getForeground().setAlpha(0.0F);
        ImageViewExtensionsKt.getTransitionDrawable(getForeground()).resetTransition();
        getChoosePlayerButton().setAlpha(0.0F);
        ViewExtensionsKt.setTouchEnabled(getChoosePlayerButton(), false);
        choosing = false;

        int index = 0;
        // Each page's dim image is chosen from its player's colour as the drawable named
        // "<color>_big". Only pages that have a player get one.
        for (Player player : players) {
            ImageViewExtensionsKt.setImageResourceSafe(dims.get(index),
                    StringUtilsKt.getDrawableResId(player.getColor() + "_big"));
            index++;
        }

        for (CardBig card : cards) {
            card.getBottomCard().setAlpha(0.0F);
        }
        for (ImageView dim : dims) {
            dim.setAlpha(1.0F);
        }
        for (ImageView newSign : newSigns) {
            newSign.setAlpha(0.0F);
        }

        // The particle manager is rebuilt here but starts emitting only in finishIntro.
        createParticles();
    }

    /**
     * Lays out the first frame and schedules the stages at 500, 1700, 2800 and 3500 ms, all
     * counted from this call. It loops over every card, hidden pages included, so each page starts
     * from a known scale and position.
     */
    private final void startIntroAnimation() {
        int size = cards.size();
        for (int index = 0; index < size; index++) {
            ConstraintLayout page = pageLayouts.get(index);
            float scale = index == 0 ? 1.0F : unselectedScale;
            // Page 0 is centred at full scale, and every other page is centred a tenth of the way
            // across at scale 0.65. On a 1080-pixel-wide screen that puts page 0's centre at 540
            // and the others' centres at 108.
            int centerX = index == 0 ? screenWidth / 2 : screenWidth / 10;
            page.setScaleX(scale);
            page.setScaleY(scale);
            // setX sets the left edge, so half the width is subtracted to centre the page. A
            // 600-pixel-wide page centred at 540 gets x = 240. The width is only non-zero after
            // layout, which is why onCreateView delays this until after layout.
            page.setX((float) centerX - page.getWidth() / 2);
            shadows.get(index).setAlpha(scale);
        }

        // The pager jumps to page 0 without animation, to match the positions just set.
        getViewPager().setCurrentItem(0, false);
        postDelayed(500L, () -> {
            animateShine();
            return Unit.INSTANCE;
        });
        postDelayed(1700L, () -> {
            showSecondStage();
            return Unit.INSTANCE;
        });
        postDelayed(2800L, () -> {
            showThirdStage();
            return Unit.INSTANCE;
        });
        postDelayed(3500L, () -> {
            finishIntro();
            return Unit.INSTANCE;
        });
    }

    /**
     * Commits the choice: it adds the selected player, completes the pack purchase, then plays a
     * black overlay fade. The overlay fades in from 0 to 300 ms; at 300 ms the store opens,
     * particles stop and the overlay starts fading out; at 600 ms the overlay is removed and
     * daily-objective progress is recorded. Touch on the button is turned off and the blocking
     * view shown first, so the choice cannot be confirmed twice.
     */
    private final void choosePlayer() {
        ViewExtensionsKt.setTouchEnabled(getChoosePlayerButton(), false);
        ViewExtensionsKt.setInvisible(getBlockingView(), false);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(CollectionsKt.listOf(players.get(selectedIndex)),
                OwnedPlayers.AddSource.playerPick);
        AppComponents.getDialogBuyPack().completePlayerPickPurchase();
        MainActivity.accessor.getNavigationBar().show();

        // Black overlay that fades in while switching to the store.
        final View overlay = new View(MainActivity.accessor.getMainActivity());
        overlay.setLayoutParams(new ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()));
        overlay.setBackgroundColor(-16777216);
        overlay.setAlpha(0.0F);
        // Being clickable lets the overlay take the touches on the root layout while it is
        // showing.
        overlay.setClickable(true);
        MainActivity.accessor.getMainActivity().getRootLayout().addView(overlay);
        ViewAnimationsKt.fadeIn$default(overlay, 300, null, false, null, 14, null);
        postDelayed(300L, () -> {
            AppHelpers.openFragment$default("store", false, 2, null);
            stopParticles();
            ViewExtensionsKt.setInvisible(getTiles(), true);
            ViewAnimationsKt.fadeOut$default(overlay, 300, null, null, 6, null);
            return Unit.INSTANCE;
        });
        postDelayed(600L, () -> {
            ViewExtensionsKt.removeFromParent(overlay);
            DailyObjectivesManager manager = AppComponents.getDataHelper();
            // If there is no data helper, the objective progress is skipped.
            if (manager != null) {
                manager.addProgress(
                        new DailyObjective.Type[]{DailyObjective.Type.storeOpenPP});
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Slides the two shine images across the screen in opposite directions over 2000 ms. The left
     * one moves from just off the left edge to the right edge.
     */
    private final void animateShine() {
        Number duration = 2000L;
        ViewAnimationsKt.translateX$default(getShineLeft(), -getShineLeft().getWidth(), screenWidth, duration, null,
                null, 0, null, 120, null);
        ViewAnimationsKt.translateX$default(getShineRight(), screenWidth, -getShineLeft().getWidth(), duration, null,
                null, 0, null, 120, null);
    }

    /**
     * Stage two, at 1700 ms. Only the first page's shadow changes to image "2". Bottom cards fade
     * to 0.05 and dims to 0.95 after a 400 ms delay, while the middle layer fades out.
     */
    private final void showSecondStage() {
        TransitionImageView.transitionTo$default(getBackground(), "2", 800L, null, 4, null);
        ViewAnimationsKt.fadeOut$default(getMiddle(), 800L, null, null, 6, null);
        ViewAnimationsKt.fadeOut$default(getMiddleHexagon(), 800L, null, null, 6, null);
        TransitionImageView.transitionTo$default(shadows.get(0), "2", 800L, null, 4, null);
        for (CardBig card : cards) {
            ViewAnimationsKt.fadeTo$default(card.getBottomCard(), 0.05F, 800L, 400L, null, 8, null);
        }
        for (ImageView dim : dims) {
            ViewAnimationsKt.fadeTo$default(dim, 0.95F, 800L, 400L, null, 8, null);
        }
        ViewAnimationsKt.fadeIn$default(getForeground(), 800L, null, false, null, 14, null);
    }

    /**
     * Stage three, at 2800 ms. The stage-3 middle image is loaded into getMiddle().getFirst()
     * before middle fades back in, and the dims then fade out to show the cards.
     */
    private final void showThirdStage() {
        TransitionImageView.transitionTo$default(getBackground(), "3", 700L, null, 4, null);
        ViewAnimationsKt.fadeIn$default(getBackgroundHexagon(), 700L, null, false, null, 14, null);
        ImageViewExtensionsKt.loadImage(getMiddle().getFirst(), R.drawable.player_pick_middle_3);
        ViewAnimationsKt.fadeIn$default(getMiddle(), 700L, null, false, null, 14, null);
        TransitionImageView.transitionTo$default(shadows.get(0), "3", 700L, null, 4, null);
        for (CardBig card : cards) {
            ViewAnimationsKt.fadeIn$default(card.getBottomCard(), 350L, 175L, false, null, 12, null);
        }
        for (ImageView dim : dims) {
            ViewAnimationsKt.fadeOut$default(dim, 700L, 175L, null, 4, null);
        }
        // The fade runs on every new sign, but signs that loadPlayers made invisible stay unseen.
        for (ImageView newSign : newSigns) {
            ViewAnimationsKt.fadeIn$default(newSign, 700L, 175L, false, null, 12, null);
        }
    }

    /**
     * The intro's last step, at 3500 ms. It shows the tiles, starts their cycling and the dust,
     * then hides the blocking view so the pages and pager accept touches.
     */
    private final void finishIntro() {
        ViewExtensionsKt.setInvisible(getTiles(), false);
        cyclePageIndicator();
        startParticles();
        ViewExtensionsKt.setInvisible(getBlockingView(), true);
    }

    // Keeps cycling the tile images 1..8 while the tiles are shown on this screen.
    private final void cyclePageIndicator() {
        if (!ViewExtensionsKt.isHidden(getTiles())
                && "playerPick".equals(MainActivity.accessor.getCurrentFragment())) {
            getTiles().transitionTo(String.valueOf(pageCounter), 2000L, () -> {
                cyclePageIndicator();
                return Unit.INSTANCE;
            });
            pageCounter++;
            if (pageCounter > 8) {
                pageCounter = 1;
            }
        }
    }

    private final void startParticles() {
        com.github.jinatonic.confetti.ConfettiManager particles = this.particles;
        if (particles != null) {
            particles.animate();
        }
    }

    /**
     * The rate is set to zero rather than terminating the manager, so particles already emitted
     * finish their motion.
     */
    private final void stopParticles() {
        com.github.jinatonic.confetti.ConfettiManager particles = this.particles;
        if (particles != null) {
            particles.setEmissionRate(0.0F);
        }
    }

    private final void createParticles() {
        Resources resources = MainActivity.accessor.getMainActivity().getResources();
        int dpi = resources.getDisplayMetrics().density > 2.0 ? 2 : 1;
        int largeSize = dpi * 10;
        final List<Bitmap> bitmaps = CollectionsKt.listOf(createDustBitmap(largeSize), createDustBitmap(dpi * 8));

        com.github.jinatonic.confetti.ConfettoGenerator generator = new com.github.jinatonic.confetti.ConfettoGenerator() {
            @Override
            public com.github.jinatonic.confetti.confetto.Confetto generateConfetto(Random random) {
                // Each particle picks one of the two bitmap sizes at random.
                return new com.github.jinatonic.confetti.confetto.BitmapConfetto(bitmaps.get(random.nextInt(bitmaps.size())));
            }
        };
        com.github.jinatonic.confetti.ConfettiSource source = new com.github.jinatonic.confetti.ConfettiSource(0, -5, screenWidth, -5);

        if (particles != null) {
            particles.terminate();
        }

        particles = new com.github.jinatonic.confetti.ConfettiManager(MainActivity.accessor.getMainActivity(), generator, source,
                (ViewGroup) getDustArea()).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(3.0F).setVelocityX((float) (dpi * 0), (float) (dpi * 20))
                .setVelocityY(dpi * 50, largeSize).setInitialRotation(90, 120).setRotationalVelocity(90.0F, 180.0F).setTargetRotationalVelocity(90.0F, 120.0F);
    }

    private final void onChoosePlayerClicked() {
        ClickSoundPlayer.INSTANCE.playClickSound();
        HapticHelper.vibrate();
        choosePlayer();
    }

    /**
     * Decodes the dust drawable on every call and scales it to a size × size square, with
     * filtering turned off.
     */
    private final Bitmap createDustBitmap(int size) {
        Bitmap bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(MainActivity.accessor.getMainActivity().getResources(),
                        R.drawable.player_pick_dust_particle), size, size, false);
        return bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment name is what cyclePageIndicator checks to keep cycling.
        MainActivity.accessor.setCurrentFragment("playerPick");
        System.gc();
        // The layout is inflated and wired only once. Later calls reuse rootView, which
        // onDestroyView detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_player_pick, container, false);
            setupViews();
        }

        MainActivity.accessor.getMainActivity().getSupportActionBar().show();
        MainActivity.accessor.getMainActivity().showBanner();
        MainActivity.accessor.getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        MainActivity.accessor.getNavigationBar().hide();
        MainActivity.accessor.getTopBar().update();

        // Players are reloaded and the scene reset on every view creation, because settings may
        // have changed since the last one.
        loadPlayers();
        // The intro waits for layout because startIntroAnimation positions pages by their measured
        // widths.
        ViewExtensionsKt.runAfterLayout(rootView, () -> {
            AppUtils.INSTANCE.waitForView(400);
            postDelayed(100L, () -> {
                startIntroAnimation();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        AppComponents.getStatsBingoDaily().saveStats();

        return rootView;
    }

    /**
     * These accessors are what the inner adapter and page listener use to read and change the
     * fragment's state.
     */
    public final void setChoosing(boolean choosing) {
        this.choosing = choosing;
    }

    public final List<TransitionImageView> getShadows() {
        return shadows;
    }

    public final List<Player> getPlayers() {
        return (List<Player>) players;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final float getUnselectedScale() {
        return unselectedScale;
    }

    public final boolean isChoosing() {
        return choosing;
    }

    public void clearCachedViews() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    public final View getRootView() {
        return rootView;
    }

    public final TransitionImageView getBackground() {
        return background.getValue();
    }

    public final ImageView getBackgroundHexagon() {
        return backgroundHexagon.getValue();
    }

    public final ImageView getShineLeft() {
        return shineLeft.getValue();
    }

    public final ImageView getShineRight() {
        return shineRight.getValue();
    }

    public final TransitionImageView getTiles() {
        return tiles.getValue();
    }

    public final ImageView getMiddleHexagon() {
        return middleHexagon.getValue();
    }

    public final TransitionImageView getMiddle() {
        return middle.getValue();
    }

    public final FrameLayout getDustArea() {
        return dustArea.getValue();
    }

    public final ViewPager getViewPager() {
        return viewPager.getValue();
    }

    public final ImageView getForeground() {
        return foreground.getValue();
    }

    public final View getChoosePlayerButton() {
        return choosePlayerButton.getValue();
    }

    public final View getBlockingView() {
        return blockingView.getValue();
    }

    public final List<ConstraintLayout> getPages() {
        return pages.getValue();
    }

    public final List<ConstraintLayout> getPageLayouts() {
        return (List<ConstraintLayout>) pageLayouts;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so the kept root is detached here so that the next
        // onCreateView can return it into a new container.
        ViewExtensionsKt.removeFromParent(rootView);
        clearCachedViews();
    }

    /**
     * The scroll direction as worked out in onPageScrolled: right when the pager position grows,
     * left when it shrinks.
     */
    public enum Direction {
        left,
        right
    }

    /**
     * Creates no views of its own. Pages are children already in the layout, and instantiateItem
     * returns the child at the given position. The count follows players.size(), so the pager
     * scrolls only over pages that have a player.
     */
    private final class PageAdapter extends PagerAdapter {
        public PageAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return getViewPager().getChildAt(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public int getCount() {
            return getPlayers().size();
        }
    }

    // Scales and moves the card pages around the screen while the pager scrolls.
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last scroll position handled, used to decide the direction of the next callback. It
         * is updated only when a frame is actually applied.
         */
        private float lastPosition;

        public PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Works out the direction, then takes the page being moved away from as current and
            // its two neighbours. For example, dragging right from page 0 with offset 0.25 gives
            // current scale 1 − 0.35 × 0.25 = 0.9125 and a centre at 0.6 of the width; page 1
            // grows to 0.7375 with its centre at 0.2 of the width.
            float scrollPosition = position + positionOffset;
            Direction direction = scrollPosition > lastPosition ? Direction.right : Direction.left;
            float effOffset = direction == Direction.right ? positionOffset : 1 - positionOffset;
            // When moving left the page being left is position + 1. For instance, from page 1
            // toward 0 at offset 0.75, effOffset is 0.25 and current is page 1, which moves to a
            // centre at 0.4 of the width.
            position = direction == Direction.right ? position : position + 1;
            // Settled offsets of exactly 0 or 1 are skipped, and the bound of 4 keeps position + 1
            // within the five pages.
            if (effOffset != 0.0F && effOffset != 1.0F && position <= 4) {
                lastPosition = scrollPosition;
                ConstraintLayout previous = position > 0 ? getPageLayouts().get(position - 1) : null;
                ConstraintLayout current = getPageLayouts().get(position);
                ConstraintLayout next = position < getPageLayouts().size() - 1
                        ? getPageLayouts().get(position + 1) : null;

                List<ConstraintLayout> others = new ArrayList<>();
                for (ConstraintLayout layout : getPageLayouts()) {
                    if (!layout.equals(previous) && !layout.equals(current) && !layout.equals(next)) {
                        others.add(layout);
                    }
                }
                // Pages that are not adjacent to the current one are held at the unselected scale.
                for (ConstraintLayout layout : others) {
                    ViewExtensionsKt.setUniformScale(layout, getUnselectedScale());
                }

                float currentScale = 1 - (1 - getUnselectedScale()) * effOffset;
                float currentX = direction == Direction.right
                        ? getScreenWidth() * 0.5F * (0.8F * effOffset + 1)
                        : getScreenWidth() * 0.5F * (1 - 0.8F * effOffset);
                ViewExtensionsKt.setUniformScale(current, currentScale);
                current.setX(currentX - current.getWidth() / 2);
                getShadows().get(position).setAlpha(currentScale);

                if (previous != null) {
                    // The neighbour's scale grows from 0.65 to 1 as effOffset goes from 0 to 1.
                    // When moving left, its centre goes from 0.9 to 0.5 of the screen width.
                    float previousScale = getUnselectedScale() + (1 - getUnselectedScale()) * effOffset;
                    float previousX = direction == Direction.right
                            ? ViewExtensionsKt.getCenterPosition(previous).x
                            : getScreenWidth() * (0.9F - effOffset * 0.4F);
                    ViewExtensionsKt.setUniformScale(previous, previousScale);
                    previous.setX(previousX - previous.getWidth() / 2);
                    getShadows().get(position - 1).setAlpha(previousScale);
                }

                if (next != null) {
                    float nextScale = getUnselectedScale() + (1 - getUnselectedScale()) * effOffset;
                    // When moving right, the next page's centre goes from 0.1 to 0.5 of the screen
                    // width. In the other direction it stays at its present centre.
                    float nextX = direction == Direction.right
                            ? getScreenWidth() * (effOffset * 0.4F + 0.1F)
                            : ViewExtensionsKt.getCenterPosition(next).x;
                    ViewExtensionsKt.setUniformScale(next, nextScale);
                    next.setX(nextX - next.getWidth() / 2);
                    getShadows().get(position + 1).setAlpha(nextScale);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging the pager again cancels the current choice.
            if (state == 1 && isChoosing()) {
                ViewExtensionsKt.setTouchEnabled(getChoosePlayerButton(), false);
                setChoosing(false);
                ViewAnimationsKt.fadeOut$default(getChoosePlayerButton(), 200L, null, null, 6, null);
                TransitionImageView.transitionTo$default(getBackground(), "3", 200L, null, 4, null);
                ImageViewExtensionsKt.reverseTransition2(getForeground(), 200L);
                TransitionImageView.transitionTo$default(getMiddle(), "3", 200L, null, 4, null);
                ViewAnimationsKt.fadeIn$default(getTiles(), 200L, null, false, null, 14, null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Must be called before the fragment's view is created for these players to be shown. The
         * value is static, so it applies to every instance.
         */
        public final void setSettings(Order value) {
            PlayerPickFragment.settings = value;
        }
    }
}
