/*
 * Runs a side-scrolling tap-to-flap game inside a custom View, where each onDraw both advances the
 * physics and paints the scene, then posts a Runnable that invalidates the view again, so redraws
 * themselves form the game loop. Four top and bottom pillar pairs are recycled in a ring: when one
 * scrolls past the left edge it jumps ahead by four spacings, gets a new random gap height, a new
 * flower pickup and a new bottom-pillar image. Score, upgrades, tokens and coins live in the
 * fragment reached through the activity, and every read or write goes through getFragment. The
 * constructor loads and scales the bitmaps, resetGame runs once the view is measured because all
 * positions depend on its width and height, and touches start the game and flap. A pillar or floor
 * hit calls die, which schedules making the view visible and then choosing between an ad and the
 * game-over screen.
 */
package com.synotor.pacybitsfut20.fragments.pacybird;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.math.MathUtils;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.BitmapUtilsKt;
import com.synotor.pacybitsfut20.util.FloatUtilsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.SoundManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PacyBirdGameScene extends View {

    /**
     * Kinds of pickup placed in each pillar gap, with getRaw giving a fixed numeric code for each
     * kind.
     */
    public enum FlowerType {
        empty(0),
        upgrade(1),
        token(2),
        coin(3);

        private final int raw;

        FlowerType(int raw) {
            this.raw = raw;
        }

        public final int getRaw() {
            return this.raw;
        }
    }

    /**
     * Frames of the current avatar. Frame 0's size is used for the floor test and the spawn
     * position, while the current frame is used for drawing and collisions.
     */
    private Bitmap[] bird = new Bitmap[0];
    private float birdDegree;
    private int birdFrame;
    private float birdGravity;
    private final Matrix birdMatrix = new Matrix();
    private float birdTerminalVelocity;
    private float birdVelocity;
    private float birdX;
    private float birdY;
    /**
     * Frame cache with one slot per avatar index 0 to 4. An empty array means that avatar has not
     * been decoded yet, and loadBird fills the slot on first use.
     */
    private Bitmap[][] birds = new Bitmap[][]{new Bitmap[0], new Bitmap[0], new Bitmap[0], new Bitmap[0],
            new Bitmap[0]};
    private List<Bitmap> bottomPillars = CollectionsKt.emptyList();
    /**
     * Y of each bottom pillar, indexed by pillar slot 0 to 3 like pillarX, topPillarY,
     * listOfFlowers and listOfPillars.
     */
    private float[] bottomPillarY;
    public Bitmap coinFlower;
    public Bitmap coinsBar;
    /**
     * Pillar slots whose flower has been taken during the pillar's current pass. A slot is removed
     * when its pillar is recycled, so the new flower shows again.
     */
    private HashSet<Integer> collectedFlowers;
    private float defaultGap;
    private float defaultMaxPillarOffset;
    private float defaultMinPillarOffset;
    private float density;
    private int deviceHeight;
    private int deviceWidth;
    /**
     * Five ascending score limits that select the difficulty tier when a pillar is recycled.
     * resetGame randomizes them each round.
     */
    private List<Integer> difficultyThresholds;
    private float distanceBetweenPillars;
    public Bitmap emptyFlower;
    /**
     * Counts unpaused frames. drawBird uses it to step the wing animation every fifth frame.
     */
    private long frameCount;
    /**
     * Current vertical opening between a top pillar and its bottom pillar. It shrinks with
     * difficulty and is only applied to pillars as they are recycled.
     */
    private float gap;
    private float heightScaleFactor;
    private float impulse;
    private List<FlowerType> listOfFlowers;
    /**
     * For each pillar slot, the index of the bottom-pillar image it uses, out of nine.
     */
    private List<Integer> listOfPillars;
    private int lowMemoryCount;
    private float maxPillarOffset;
    private float minPillarOffset;
    private int numberOfPillars = 4;
    /**
     * Next bottom-pillar image to hand out when a pillar is recycled, cycling 0 to 8.
     */
    private int pillarCount;
    private float pillarVelocity;
    private float[] pillarX;
    private Random random;
    public Bitmap scoreBubble;
    private final Paint textPaint;
    public Bitmap tokenFlower;
    public Bitmap tokensBar;
    public Bitmap topPillar;
    private float[] topPillarY;
    public Bitmap upgradeFlower;
    public Bitmap upgradesBar;
    public Bitmap background1;
    public Bitmap background2;
    public Bitmap light;
    /**
     * The handler and runnable below drive the loop: onDraw posts mRunnable, which calls
     * invalidate, which causes the next onDraw.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public final void run() {
            PacyBirdGameScene.this.invalidate();
        }
    };
    private boolean gameStarted;
    private boolean died;
    private boolean paused;
    private float backgroundVelocity;
    private boolean justSeenAd;
    private RectF background1Rect = new RectF();
    private RectF background2Rect = new RectF();
    /**
     * Delay in milliseconds between finishing a frame and requesting the next. Every speed in this
     * class is added once per frame, so game speed follows the redraw rate.
     */
    private final long UPDATE_MILLIS;

    public PacyBirdGameScene(Context context, AttributeSet set) {
        super(context, set);
        // All pillar arrays are sized from numberOfPillars at construction time.
        int count = numberOfPillars;
        pillarX = new float[count];
        topPillarY = new float[count];
        bottomPillarY = new float[count];
        random = new Random();
        collectedFlowers = new HashSet<>();
        listOfFlowers = new ArrayList<>();
        listOfPillars = CollectionsKt.mutableListOf(0, 1, 2, 3);
        pillarCount = 4;
        textPaint = new Paint(1);
        difficultyThresholds = new ArrayList<>();
        heightScaleFactor = 1.0F;
        UPDATE_MILLIS = 1L;
        birdGravity = 1.2F;
        birdTerminalVelocity = 35.0F;
        pillarVelocity = 6.9F;
        backgroundVelocity = 5.7F;
        defaultGap = 550.0F;
        defaultMinPillarOffset = -450.0F;
        defaultMaxPillarOffset = 250.0F;
        impulse = 23.0F;
        // In the layout editor preview, nothing is loaded, and onDraw returns early to match.
        if (!isInEditMode()) {
            this.density = getResources().getDisplayMetrics().density;
            float heightPixels = getResources().getDisplayMetrics().heightPixels;
            // Screen height in dp relative to 692. For example, 2076 px at density 3 is 692 dp,
            // which gives a factor of 1.0.
            heightScaleFactor = heightPixels / density / 692.0F;
            // The base values are tuned for a density of 3
            float baseDensity = 3;
            // For example, at density 2 the pillar speed becomes 6.9 × 2 / 3 = 4.6 px per frame
            // before the dimen scale factor.
            pillarVelocity = pillarVelocity * density / baseDensity
                    * IntUtilsKt.dimenFloat(R.dimen.pacybird_pillar_velocity_scale_factor);
            backgroundVelocity = backgroundVelocity * density / baseDensity;
            birdGravity = birdGravity * density / baseDensity;
            birdTerminalVelocity = birdTerminalVelocity * density / baseDensity;
            impulse = impulse * density / baseDensity;
            defaultGap = defaultGap * density / baseDensity;
            // The pillar offsets also scale with height, so the random gap position spreads over a
            // proportionally larger range on taller screens.
            defaultMinPillarOffset = defaultMinPillarOffset * density / baseDensity * heightScaleFactor;
            defaultMaxPillarOffset = defaultMaxPillarOffset * density / baseDensity * heightScaleFactor;
            gap = defaultGap;
            int pillarWidth = (int) (50 * density);
            int pillarHeight = (int) (density * 633.75);
            int flowerSize = (int) (40 * density);
            int lightWidth = (int) (density * 78.2);
            int lightHeight = (int) (density * 201.5214);
            int barWidth = FloatUtilsKt.dpToPx(76.5F);
            int barHeight = FloatUtilsKt.dpToPx(30.0F);
            background1 = BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_background_1);
            background2 = BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_background_2);
            topPillar = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_pillar_top), pillarWidth,
                    pillarHeight);
            // Nine bottom-pillar images are named with suffixes 1 to 9, which matches pillarCount
            // wrapping at 9.
            String[] names = new String[9];
            for (int index = 0; index < names.length; index++) {
                names[index] = "pacybird_pillar_bottom_" + (index + 1);
            }
            List<Bitmap> pillars = new ArrayList<>(names.length);
            for (String name : names) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), StringUtilsKt.getToDrawableResId(name));
                pillars.add(BitmapUtilsKt.resized(bitmap, pillarWidth, pillarHeight));
            }
            bottomPillars = pillars;
            // Needs density from above, because loadBird sizes frames in dp.
            loadBird(0);
            light = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_pillar_top_light), lightWidth,
                    lightHeight);
            upgradeFlower = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_point_upgrade), flowerSize,
                    flowerSize);
            tokenFlower = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_point_token), flowerSize,
                    flowerSize);
            coinFlower = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_point_coin), flowerSize,
                    flowerSize);
            // Blank alpha-only bitmap of the same size as the real flowers, so empty slots still
            // have a bitmap for drawing and hit-testing.
            emptyFlower = Bitmap.createBitmap(flowerSize, flowerSize, Bitmap.Config.ALPHA_8);
            upgradesBar = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_bar_upgrade), barWidth,
                    barHeight);
            tokensBar = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_bar_token), barWidth, barHeight);
            coinsBar = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_bar_coin), barWidth, barHeight);
            scoreBubble = BitmapUtilsKt.resized(
                    BitmapFactory.decodeResource(getResources(), R.drawable.pacybird_score_bubble), barHeight,
                    barHeight);
            textPaint.setTypeface(
                    ResourcesCompat.getFont((Context) MainActivity.Companion.getActivity(), R.font.din_bold_italic));
            // -1 is opaque white as an ARGB int.
            textPaint.setColor(-1);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 18sp text.
            textPaint.setTextSize(TypedValue.applyDimension(2, 18.0F, getResources().getDisplayMetrics()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Sizes depend on the measured view, so set up the game once layout is known
            ViewExtensionsKt.afterMeasured(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    PacyBirdGameScene scene = PacyBirdGameScene.this;
                    scene.setDeviceWidth(scene.getWidth());
                    scene.setDeviceHeight(scene.getHeight());
                    scene.setDistanceBetweenPillars(scene.getDeviceWidth()
                            * IntUtilsKt.dimenFloat(R.dimen.pacybird_distance_between_pillars));
                    scene.resetGame();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Does nothing until the first tap. It has no died check, so after death the bird keeps
     * falling until it rests on the floor.
     */
    private final void updateBird() {
        if (!this.gameStarted) {
            return;
        }
        // Hitting the top edge pins the bird there and cancels its speed; the top edge is not
        // fatal.
        if (this.birdY < 0) {
            this.birdY = 0.0f;
            this.birdVelocity = 0.0f;
        } else if (this.birdY >= this.deviceHeight - this.bird[0].getHeight()) {
            this.birdY = this.deviceHeight - this.bird[0].getHeight() * 1.0F;
            this.birdVelocity = 0.0f;
        } else {
            // Gravity adds speed every frame up to the terminal cap. At density 3, a flap's -23
            // rises by 1.2 per frame, reaches zero after about 20 frames, and is capped at 35.
            this.birdVelocity += this.birdGravity;
            if (this.birdVelocity > this.birdTerminalVelocity) {
                this.birdVelocity = this.birdTerminalVelocity;
            }
            this.birdY += this.birdVelocity;
        }
    }

    /**
     * Scrolls every pillar, recycles any that are fully off-screen, and then tests the bird
     * against each slot. It only runs while the game is started and not over.
     */
    private final void updatePillars() {
        if (gameStarted && !died) {
            int count = this.numberOfPillars;
            for (int index = 0; index < count; index++) {
                this.pillarX[index] -= this.pillarVelocity;
                if (this.pillarX[index] < -this.topPillar.getWidth()) {
                    // Gaps shrink and offsets widen as the score passes each threshold
                    if (this.getScore() < ((Number) this.difficultyThresholds.get(0)).intValue()) {
                        this.gap = this.defaultGap;
                        this.minPillarOffset = this.defaultMinPillarOffset;
                        this.maxPillarOffset = this.defaultMaxPillarOffset;
                    } else if (this.getScore() < ((Number) this.difficultyThresholds.get(1)).intValue()) {
                        this.gap = this.defaultGap * 0.92F;
                        this.minPillarOffset = this.defaultMinPillarOffset * 1.15F;
                        this.maxPillarOffset = this.defaultMaxPillarOffset * 1.03F;
                    } else if (this.getScore() < ((Number) this.difficultyThresholds.get(2)).intValue()) {
                        this.gap = this.defaultGap * 0.86F;
                        this.minPillarOffset = this.defaultMinPillarOffset * 1.25F;
                        this.maxPillarOffset = this.defaultMaxPillarOffset * 1.06F;
                    } else if (this.getScore() < ((Number) this.difficultyThresholds.get(3)).intValue()) {
                        this.gap = this.defaultGap * 0.82F;
                        this.minPillarOffset = this.defaultMinPillarOffset * 1.3F;
                        this.maxPillarOffset = this.defaultMaxPillarOffset * 1.13F;
                    } else if (this.getScore() < ((Number) this.difficultyThresholds.get(4)).intValue()) {
                        this.gap = this.defaultGap * 0.77F;
                        this.minPillarOffset = this.defaultMinPillarOffset * 1.4F;
                        this.maxPillarOffset = this.defaultMaxPillarOffset * 1.2F;
                    } else {
                        this.gap = this.defaultGap * 0.74F;
                        this.minPillarOffset = this.defaultMinPillarOffset * 1.45F;
                        this.maxPillarOffset = this.defaultMaxPillarOffset * 1.23F;
                    }

                    // Moving by four spacings places the pillar one spacing behind the last one.
                    // For example, with a spacing of 300, a pillar at -151 moves to 1049.
                    this.pillarX[index] += this.numberOfPillars * this.distanceBetweenPillars;
                    // The gap is centered on the screen middle plus a random offset, and
                    // subtracting the bitmap height puts the top pillar's lower edge at the gap's
                    // top. For example, with a height of 2000, a gap of 550 and an offset of -100,
                    // the gap top is at 625.
                    this.topPillarY[index] = this.deviceHeight / 2 - this.gap / 2
                            + FloatUtilsKt.randomFloat(this.minPillarOffset, this.maxPillarOffset)
                            - this.topPillar.getHeight();
                    this.bottomPillarY[index] = this.topPillarY[index] + this.topPillar.getHeight() + this.gap;
                    // Makes the new flower collectable and visible again.
                    this.collectedFlowers.remove(index);
                    // The flower is rolled from the score at the moment of recycling, which is
                    // several pillars before the bird reaches it.
                    this.listOfFlowers.set(index, this.randomFlowerType());
                    this.listOfPillars.set(index, this.pillarCount);
                    ++this.pillarCount;
                    if (this.pillarCount >= 9) {
                        this.pillarCount = 0;
                    }
                }

                // Tests run for every slot every frame, including the one just recycled.
                this.checkCollision(index);
                this.checkCoinCollection(index);
            }

        }
    }

    /**
     * Two screen-wide tiles sit side by side and scroll left together. When one reaches
     * -deviceWidth it jumps two widths right, behind the other, which gives a seamless loop.
     */
    private final void drawBackground(Canvas canvas) {
        // Scrolling stops on death, but the tiles are still drawn.
        if (!this.died) {
            this.background1Rect.left -= this.backgroundVelocity;
            this.background1Rect.right -= this.backgroundVelocity;
            this.background2Rect.left -= this.backgroundVelocity;
            this.background2Rect.right -= this.backgroundVelocity;
            if (this.background1Rect.left <= -this.deviceWidth) {
                this.background1Rect.left += this.deviceWidth * 2.0F;
                this.background1Rect.right += this.deviceWidth * 2.0F;
            }

            if (this.background2Rect.left <= -this.deviceWidth) {
                this.background2Rect.left += this.deviceWidth * 2.0F;
                this.background2Rect.right += this.deviceWidth * 2.0F;
            }
        }

        if (canvas != null) {
            canvas.drawBitmap(this.background1, null, this.background1Rect, null);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.background2, null, this.background2Rect, null);
        }

    }

    private final void drawBird(Canvas canvas) {
        // Cycles the wing frame 0, 1, 2 once every five frames, freezing on death.
        if (!this.died && this.frameCount % 5L == 0L) {
            ++this.birdFrame;
            if (this.birdFrame == 3) {
                this.birdFrame = 0;
            }
        }

        if (!this.died) {
            if (this.birdVelocity <= 0) {
                // Rising maps linearly to a nose-up tilt: a fresh flap at -impulse gives -30
                // degrees.
                this.birdDegree = this.birdVelocity / this.impulse * 30;
            } else {
                // Falling tilts nose-down in proportion to speed up to 2 × impulse, which gives 45
                // degrees. With terminal 35 and impulse 23 (their ratio is the same at every
                // density), the steepest angle is 35 / 46 × 45 ≈ 34 degrees.
                this.birdDegree = Math.min(this.impulse * (float) 2, this.birdVelocity) * 1.0F
                        / (this.impulse * (float) 2) * 45;
            }
        }

        // Rotates about the frame's center, then moves to the bird's position. The matrix is kept
        // so drawPaused can redraw the same pose.
        this.birdMatrix.setRotate(this.birdDegree, this.bird[this.birdFrame].getWidth() / 2.0F,
                this.bird[this.birdFrame].getHeight() / 2.0F);
        this.birdMatrix.postTranslate(this.birdX, this.birdY);
        if (canvas != null) {
            canvas.drawBitmap(this.bird[this.birdFrame], this.birdMatrix, null);
        }

    }

    /**
     * Draws each pillar pair and any uncollected flower, but only once play has started.
     */
    private final void drawTopPillars(Canvas canvas) {
        if (gameStarted) {
            int count = this.numberOfPillars;

            for (int index = 0; index < count; ++index) {
                if (canvas != null) {
                    canvas.drawBitmap(this.topPillar, this.pillarX[index] * 1.0F, this.topPillarY[index] * 1.0F, null);
                }

                if (canvas != null) {
                    canvas.drawBitmap(this.getBottomPillar(index), this.pillarX[index] * 1.0F,
                            this.bottomPillarY[index] * 1.0F, null);
                }

                if (!this.collectedFlowers.contains(index) && canvas != null) {
                    // The flower is centered on the pillar horizontally, and its center is placed
                    // at the gap's midpoint (bottomPillarY - gap / 2). coinFlower's size serves
                    // for every kind because all four flowers are built at flowerSize.
                    canvas.drawBitmap(this.getFlowerBitmap(index),
                            this.pillarX[index] + (this.topPillar.getWidth() - this.coinFlower.getWidth()) / 2.0F,
                            this.bottomPillarY[index] - (this.gap + this.coinFlower.getHeight()) / 2.0F, null);
                }
            }

        }
    }

    /**
     * Called after drawBird so the light overlays the bird.
     */
    private final void drawLights(Canvas canvas) {
        if (gameStarted) {
            int count = this.numberOfPillars;

            for (int index = 0; index < count; ++index) {
                if (canvas != null) {
                    // Centers the wider light bitmap on the pillar, nudged 1dp right.
                    float x = this.pillarX[index] - (this.light.getWidth() - this.topPillar.getWidth()) / 2.0F
                            + 1 * this.density;
                    // Starts the light just above the bottom of the top pillar bitmap, at 98.9
                    // percent of its height.
                    float y = this.topPillarY[index] + this.topPillar.getHeight() * 0.989F;
                    canvas.drawBitmap(this.light, x, y, null);
                }
            }

        }
    }

    /**
     * Repaints the frozen scene without moving anything or counting frames. Unlike the running
     * path, it draws pillars even before the first tap, at the positions resetGame gave them.
     */
    private final void drawPaused(Canvas canvas) {
        if (canvas != null) {
            canvas.drawBitmap(this.background1, null, this.background1Rect, null);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.background2, null, this.background2Rect, null);
        }

        int count = this.numberOfPillars;
        for (int index = 0; index < count; ++index) {
            if (canvas != null) {
                canvas.drawBitmap(this.topPillar, this.pillarX[index] * 1.0F, this.topPillarY[index] * 1.0F, null);
            }

            if (canvas != null) {
                canvas.drawBitmap(this.getBottomPillar(index), this.pillarX[index] * 1.0F,
                        this.bottomPillarY[index] * 1.0F, null);
            }

            if (!this.collectedFlowers.contains(index) && canvas != null) {
                canvas.drawBitmap(this.getFlowerBitmap(index),
                        this.pillarX[index] + (this.topPillar.getWidth() - this.coinFlower.getWidth()) / 2.0F,
                        this.bottomPillarY[index] - (this.gap + this.coinFlower.getHeight()) / 2.0F, null);
            }
        }

        if (canvas != null) {
            canvas.drawBitmap(this.bird[this.birdFrame], this.birdMatrix, null);
        }

        count = this.numberOfPillars;
        for (int index = 0; index < count; ++index) {
            if (canvas != null) {
                float x = this.pillarX[index] - (this.light.getWidth() - this.topPillar.getWidth()) / 2.0F
                        + 1 * this.density;
                float y = this.topPillarY[index] + this.topPillar.getHeight() * 0.989F;
                canvas.drawBitmap(this.light, x, y, null);
            }
        }
    }

    private final void flap() {
        SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.pacybirdWing);
        // Sets the speed rather than adding to it, so every tap gives the same lift however fast
        // the bird was falling.
        this.birdVelocity = -this.impulse;
    }

    /**
     * The died guard makes the sound and fragment callbacks run once, even though checkCollision
     * can call this for several slots in the same frame.
     */
    private final void die() {
        if (!this.died) {
            this.died = true;
            ViewExtensionsKt.setInvisible(this.getFragment().getPauseButton3(), true);
            this.birdVelocity = 0.0F;
            SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.pacybirdHit);
            this.getFragment().onGameOver();
            this.getFragment().flashGameOverScreen();
            // After 5 ms the game view is made visible, and after 500 ms AfterDeath decides
            // between an ad and the game-over screen.
            AppHelpers.runDelayed(5L, ShowGameView.INSTANCE);
            AppHelpers.runDelayed(500L, new PacyBirdGameScene.AfterDeath());
        }

    }

    // Circle (bird) against rectangle (target) test
    private final boolean collides(Bitmap birdBitmap, float birdLeft, float birdTop, Bitmap target, float targetLeft,
            float targetTop, boolean isFlower) {
        // The circle's radius is half the bitmap width, and its center is taken radius pixels from
        // both the left and top edges. For a 150-pixel-wide bird at (25, 25), the center is (100,
        // 100) and the radius is 75. A rectangle starting at x = 160 gives a nearest point 60
        // pixels away, and 3600 < 5625, so that is a hit.
        int radius = birdBitmap.getWidth() / 2;
        float centerX = birdLeft + (float) radius;
        float centerY = birdTop + (float) radius;
        RectF rect = new RectF(targetLeft, targetTop, target.getWidth() + targetLeft, target.getHeight() + targetTop);
        float closestX = MathUtils.clamp(centerX, rect.left, rect.right);
        float closestY = MathUtils.clamp(centerY, rect.top, rect.bottom);
        float dx = centerX - closestX;
        float dy = centerY - closestY;
        return dx * dx + dy * dy < radius * radius;
    }

    /**
     * Maps a slot's flower type to the bitmap that is drawn and hit-tested for it.
     */
    private final Bitmap getFlowerBitmap(int index) {
        switch (this.listOfFlowers.get(index)) {
            case empty:
                return this.emptyFlower;
            case upgrade:
                return this.upgradeFlower;
            case token:
                return this.tokenFlower;
            case coin:
                return this.coinFlower;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Looks up the slot's image index in listOfPillars and returns that image from the nine.
     */
    private final Bitmap getBottomPillar(int index) {
        return this.bottomPillars.get(((Number) this.listOfPillars.get(index)).intValue());
    }

    /**
     * Draws three counter bars 35dp apart down the left side and a score bubble at the top right,
     * with their numbers on top. It runs both while paused and while playing.
     */
    private final void drawHud(Canvas canvas) {
        // Reset each frame because the score text below switches the paint to centered.
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        if (canvas != null) {
            canvas.drawBitmap(this.upgradesBar, this.density * 5.0F, this.density * 7.0F, null);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.tokensBar, this.density * 5.0F, this.density * 42.0F, null);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.coinsBar, this.density * 5.0F, this.density * 77.0F, null);
        }

        if (canvas != null) {
            canvas.drawBitmap(this.scoreBubble,
                    (float) this.deviceWidth - this.density * 5.0F - 30.0F * this.density, this.density * 7.0F,
                    null);
        }

        // Offset that centers text vertically on its baseline position
        float textOffset = (this.textPaint.descent() + this.textPaint.ascent()) / 2;
        if (canvas != null) {
            // Right-aligned at 80.5dp so the digits end inside the bar, with the trailing space
            // keeping them off its edge.
            String upgradesText = this.getFragment().getUpgrades() + " ";
            canvas.drawText(upgradesText, this.density * 80.5F, this.density * 22.0F - textOffset, this.textPaint);
        }

        if (canvas != null) {
            String tokensText = this.getFragment().getTokens() + " ";
            canvas.drawText(tokensText, this.density * 80.5F, this.density * 57.0F - textOffset, this.textPaint);
        }

        if (canvas != null) {
            // At 10000 coins and above the compact format is used, so large counts still fit the
            // bar.
            String coinsText = (this.getFragment().getCoins() >= 10000
                    ? IntUtilsKt.formatCompact(this.getFragment().getCoins())
                    : IntUtilsKt.formatWithCommas(this.getFragment().getCoins())) + " ";
            canvas.drawText(coinsText, 80.5F * this.density, this.density * 92.0F - textOffset, this.textPaint);
        }

        this.textPaint.setTextAlign(Paint.Align.CENTER);
        if (canvas != null) {
            String scoreText = " " + this.getScore() + " ";
            // The bubble is 30dp wide and its left edge is at width - 35dp, so width - 20dp is its
            // center.
            float scoreX = (float) this.deviceWidth - 5.0F * this.density - 15.0F * this.density;
            canvas.drawText(scoreText, scoreX, this.density * 22.0F - textOffset, this.textPaint);
        }

    }

    /**
     * Called only from updatePillars, so it never runs before the first tap or after death.
     */
    private final void checkCollision(int index) {
        if (!this.died) {
            // Reaching the floor line kills the bird directly, before either pillar is tested.
            if (!(this.birdY >= this.deviceHeight - this.bird[0].getHeight())) {
                if (!this.collides(this.bird[this.birdFrame], this.birdX, this.birdY, this.topPillar,
                        this.pillarX[index], this.topPillarY[index], false)
                        && !this.collides(this.bird[this.birdFrame], this.birdX, this.birdY,
                                this.getBottomPillar(index), this.pillarX[index], this.bottomPillarY[index], false)) {
                    return;
                }
            }

            this.die();
        }

    }

    /**
     * The empty flower is hit-tested too, so passing through any gap's middle scores a point.
     */
    private final void checkCoinCollection(int index) {
        if (this.gameStarted && !this.died) {
            float flowerX = this.pillarX[index] + (this.topPillar.getWidth() - this.coinFlower.getWidth()) / 2;
            float flowerY = this.bottomPillarY[index] - (this.gap + this.coinFlower.getHeight()) / 2;
            // The collected check stops one flower from paying out on every frame the bird
            // overlaps it.
            if (this.collides(this.bird[this.birdFrame], this.birdX, this.birdY, this.getFlowerBitmap(index), flowerX,
                    flowerY, true) && !this.collectedFlowers.contains(index)) {
                this.collectFlower(index);
            }
        }

    }

    /**
     * Every flower, including an empty one, adds one point first, and the reward tiers then read
     * the new score. For example, a coin taken at score 29 makes the score 30 and pays 1000.
     */
    private final void collectFlower(int index) {
        this.collectedFlowers.add(index);
        SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.pacybirdCoin);
        PacybirdFragment fragment = this.getFragment();
        fragment.setScore(fragment.getScore() + 1);
        switch (this.listOfFlowers.get(index)) {
            case upgrade:
                if (this.getScore() < 30) {
                    this.getFragment().setUpgrades(this.getFragment().getUpgrades() + 1);
                } else if (this.getScore() < 40) {
                    this.getFragment().setUpgrades(this.getFragment().getUpgrades() + 2);
                } else {
                    this.getFragment().setUpgrades(this.getFragment().getUpgrades() + 3);
                }
                break;
            case token:
                if (this.getScore() < 45) {
                    this.getFragment().setTokens(this.getFragment().getTokens() + 1);
                } else if (this.getScore() < 70) {
                    this.getFragment().setTokens(this.getFragment().getTokens() + 2);
                } else {
                    this.getFragment().setTokens(this.getFragment().getTokens() + 3);
                }
                break;
            case coin:
                if (this.getScore() < 30) {
                    this.getFragment().setCoins(this.getFragment().getCoins() + 500);
                } else if (this.getScore() < 40) {
                    this.getFragment().setCoins(this.getFragment().getCoins() + 1000);
                } else if (this.getScore() < 50) {
                    this.getFragment().setCoins(this.getFragment().getCoins() + 1500);
                } else {
                    this.getFragment().setCoins(this.getFragment().getCoins() + 2000);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Rolls three independent numbers with randomInt(1, 100) and checks in order: token, then
     * upgrade, then coin, otherwise empty.
     */
    private final FlowerType randomFlowerType() {
        int tokenRoll = IntUtilsKt.randomInt(1, 100);
        int upgradeRoll = IntUtilsKt.randomInt(1, 100);
        int coinRoll = IntUtilsKt.randomInt(1, 100);
        // A token wins on a low tokenRoll: 5 or under, 7 or under from score 30 onward. A player
        // with no tokens gets a better chance: 10 or under at score 9, 30 or under at score 19,
        // and always at score 29.
        if (tokenRoll > 5 && (this.getScore() < 30 || tokenRoll > 7)
                && (this.getFragment().getTokens() != 0 || this.getFragment().getScore() != 9 || tokenRoll > 10)
                && (this.getFragment().getTokens() != 0 || this.getFragment().getScore() != 19 || tokenRoll > 30)
                && (this.getFragment().getTokens() != 0 || this.getFragment().getScore() != 29)) {
            // Past the token test, an upgrade wins on upgradeRoll 39 or under, or 45 or under from
            // score 25. A card rated 99 or more skips upgrades entirely.
            if (upgradeRoll > 39 && (this.getScore() < 25 || upgradeRoll > 45)
                    || this.getFragment().getCard().getRating() >= 99) {
                // A coin wins for cards under 99 on coinRoll 75 or under, widened to 79 at score
                // 25 and 87 at score 35. For a card rated exactly 99 the limits are 55, 59 and 67.
                // Ratings above 99 match neither branch and get empty.
                if (this.getFragment().getCard().getRating() < 99
                        && (coinRoll <= 75 || this.getScore() >= 25 && coinRoll <= 79
                                || this.getScore() >= 35 && coinRoll <= 87)
                        || this.getFragment().getCard().getRating() == 99
                        && (coinRoll <= 55 || this.getScore() >= 25 && coinRoll <= 59
                                || this.getScore() >= 35 && coinRoll <= 67)) {
                    return FlowerType.coin;
                }
                return FlowerType.empty;
            }
            return FlowerType.upgrade;
        }
        return FlowerType.token;
    }

    /**
     * avatar indexes the five-slot cache. Each avatar's three frames are decoded and scaled to 50
     * × 74 dp only on first use, and later calls just switch bird to the cached frames.
     */
    public final void loadBird(int avatar) {
        if (this.birds[avatar].length == 0) {
            int width = (int) (50 * this.density);
            int height = (int) (this.density * 74.0);
            Bitmap[] frames = new Bitmap[3];
            for (int frame = 0; frame < frames.length; frame++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        StringUtilsKt.getToDrawableResId("pacybird_avatar_" + avatar + "_frame_" + (frame + 1)));
                frames[frame] = BitmapUtilsKt.resized(bitmap, width, height);
            }
            this.birds[avatar] = frames;
        }
        this.bird = this.birds[avatar];
    }

    public final void resetGame() {
        // The first tile covers the screen and the second sits just off its right edge, ready to
        // scroll in.
        this.background1Rect = new RectF(0.0F, 0.0F, (float) this.deviceWidth, (float) this.deviceHeight);
        this.background2Rect = new RectF((float) this.deviceWidth, 0.0F, (float) this.deviceWidth * 2.0F,
                (float) this.deviceHeight);
        // The bird starts centered horizontally, with its middle at 66 percent of the height.
        this.birdX = (this.deviceWidth - this.bird[0].getWidth()) / 2.0F;
        this.birdY = (float) this.deviceHeight * 0.66F - this.bird[0].getHeight() / 2.0F;
        this.birdVelocity = 0.0F;
        // Resets the drawn pose to upright at the start position, so the frame before the first
        // tap and any paused redraw show the bird level.
        this.birdMatrix.setRotate(0.0F, this.bird[this.birdFrame].getWidth() / 2.0F,
                this.bird[this.birdFrame].getHeight() / 2.0F);
        this.birdMatrix.postTranslate(this.birdX, this.birdY);
        this.gap = this.defaultGap;
        this.minPillarOffset = this.defaultMinPillarOffset;
        this.maxPillarOffset = this.defaultMaxPillarOffset;
        int count = this.numberOfPillars;

        for (int index = 0; index < count; ++index) {
            // The pillars start off the right edge, one spacing apart, using the default gap and
            // offsets.
            this.pillarX[index] = (float) this.deviceWidth + index * this.distanceBetweenPillars;
            this.topPillarY[index] = this.deviceHeight / 2 - this.gap / 2
                    + FloatUtilsKt.randomFloat(this.minPillarOffset, this.maxPillarOffset)
                    - this.topPillar.getHeight();
            this.bottomPillarY[index] = this.topPillarY[index] + this.topPillar.getHeight() + this.gap;
        }

        this.collectedFlowers.clear();
        ArrayList<FlowerType> flowers = new ArrayList<>(4);
        for (int index = 0; index < 4; index++) {
            flowers.add(this.randomFlowerType());
        }

        this.listOfFlowers = flowers;
        // Only a restart after death clears the fragment's stats and brings back the pause button.
        if (this.died) {
            this.getFragment().resetStats();
            ViewExtensionsKt.setInvisible(this.getFragment().getPauseButton3(), false);
            this.getFragment().getPauseButton3().setAlpha(1.0F);
        }

        this.gameStarted = false;
        this.died = false;
        this.paused = false;
        // Example thresholds: [5, 10, 18, 27, 37].
        this.difficultyThresholds = CollectionsKt.listOf(IntUtilsKt.randomInt(4, 5), IntUtilsKt.randomInt(9, 11),
                IntUtilsKt.randomInt(17, 19), IntUtilsKt.randomInt(26, 28), IntUtilsKt.randomInt(36, 38));
    }

    /**
     * Ignored while dead or paused. Only ACTION_DOWN counts, so moving or lifting a finger never
     * flaps.
     */
    public final void handleTouch(MotionEvent event) {
        // The first tap starts the game and also flaps.
        if (!this.died && !this.paused && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!this.gameStarted) {
                this.gameStarted = true;
            }

            this.flap();
        }

    }

    public final boolean getDied() {
        return this.died;
    }

    public final boolean getJustSeenAd() {
        return this.justSeenAd;
    }

    public final Bitmap getBackground1() {
        return this.background1;
    }

    public final RectF getBackground1Rect() {
        return this.background1Rect;
    }

    public final Bitmap getBackground2() {
        return this.background2;
    }

    public final RectF getBackground2Rect() {
        return this.background2Rect;
    }

    public final float getBackgroundVelocity() {
        return this.backgroundVelocity;
    }

    public final Bitmap[] getBird() {
        return this.bird;
    }

    public final float getBirdDegree() {
        return this.birdDegree;
    }

    public final int getBirdFrame() {
        return this.birdFrame;
    }

    public final float getBirdGravity() {
        return this.birdGravity;
    }

    public final Matrix getBirdMatrix() {
        return this.birdMatrix;
    }

    public final float getBirdTerminalVelocity() {
        return this.birdTerminalVelocity;
    }

    public final float getBirdVelocity() {
        return this.birdVelocity;
    }

    public final float getBirdX() {
        return this.birdX;
    }

    public final float getBirdY() {
        return this.birdY;
    }

    public final Bitmap[][] getBirds() {
        return this.birds;
    }

    public final float[] getBottomPillarY() {
        return this.bottomPillarY;
    }

    public final List<Bitmap> getBottomPillars() {
        return this.bottomPillars;
    }

    public final Bitmap getCoinFlower() {
        return this.coinFlower;
    }

    public final Bitmap getCoinsBar() {
        return this.coinsBar;
    }

    public final HashSet<Integer> getCollectedFlowers() {
        return this.collectedFlowers;
    }

    public final float getDefaultGap() {
        return this.defaultGap;
    }

    public final float getDefaultMaxPillarOffset() {
        return this.defaultMaxPillarOffset;
    }

    public final float getDefaultMinPillarOffset() {
        return this.defaultMinPillarOffset;
    }

    public final float getDensity() {
        return this.density;
    }

    public final int getDeviceHeight() {
        return this.deviceHeight;
    }

    public final int getDeviceWidth() {
        return this.deviceWidth;
    }

    public final List<Integer> getDifficultyThresholds() {
        return this.difficultyThresholds;
    }

    public final float getDistanceBetweenPillars() {
        return this.distanceBetweenPillars;
    }

    public final Bitmap getEmptyFlower() {
        return this.emptyFlower;
    }

    /**
     * Looks the fragment up through the activity on every call instead of keeping a reference.
     */
    public final PacybirdFragment getFragment() {
        return MainActivity.Companion.getActivity().getPacybirdFragment();
    }

    public final long getFrameCount() {
        return this.frameCount;
    }

    public final float getGap() {
        return this.gap;
    }

    public final float getHeightScaleFactor() {
        return this.heightScaleFactor;
    }

    public final float getImpulse() {
        return this.impulse;
    }

    public final Bitmap getLight() {
        return this.light;
    }

    public final List<FlowerType> getListOfFlowers() {
        return this.listOfFlowers;
    }

    public final List<Integer> getListOfPillars() {
        return this.listOfPillars;
    }

    public final int getLowMemoryCount() {
        return this.lowMemoryCount;
    }

    public final Handler getMHandler() {
        return this.mHandler;
    }

    public final Runnable getMRunnable() {
        return this.mRunnable;
    }

    public final float getMaxPillarOffset() {
        return this.maxPillarOffset;
    }

    public final float getMinPillarOffset() {
        return this.minPillarOffset;
    }

    public final int getNumberOfPillars() {
        return this.numberOfPillars;
    }

    public final int getPillarCount() {
        return this.pillarCount;
    }

    public final float getPillarVelocity() {
        return this.pillarVelocity;
    }

    public final float[] getPillarX() {
        return this.pillarX;
    }

    public final Random getRandom() {
        return this.random;
    }

    /**
     * The score is owned by the fragment, so this reflects any change the fragment makes.
     */
    public final int getScore() {
        return this.getFragment().getScore();
    }

    public final Bitmap getScoreBubble() {
        return this.scoreBubble;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final Bitmap getTokenFlower() {
        return this.tokenFlower;
    }

    public final Bitmap getTokensBar() {
        return this.tokensBar;
    }

    public final Bitmap getTopPillar() {
        return this.topPillar;
    }

    public final float[] getTopPillarY() {
        return this.topPillarY;
    }

    public final long getUPDATE_MILLIS() {
        return this.UPDATE_MILLIS;
    }

    public final Bitmap getUpgradeFlower() {
        return this.upgradeFlower;
    }

    public final Bitmap getUpgradesBar() {
        return this.upgradesBar;
    }

    /**
     * The order matters. The background goes first, the bird and pillars are moved and
     * collision-checked before being drawn so the picture matches the physics, the lights follow
     * the bird to sit over it, and the HUD is drawn last, paused or not.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        if (this.paused) {
            drawPaused(canvas);
        } else {
            this.frameCount += 1L;
            drawBackground(canvas);
            updateBird();
            updatePillars();
            drawTopPillars(canvas);
            drawBird(canvas);
            drawLights(canvas);
        }
        drawHud(canvas);
        // Posting again after every draw keeps the loop running; paused frames keep looping too,
        // just without updates.
        this.mHandler.postDelayed(this.mRunnable, this.UPDATE_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    public final void setBackground1(Bitmap background1) {
        this.background1 = background1;
    }

    public final void setBackground1Rect(RectF background1Rect) {
        this.background1Rect = background1Rect;
    }

    public final void setBackground2(Bitmap background2) {
        this.background2 = background2;
    }

    public final void setBackground2Rect(RectF background2Rect) {
        this.background2Rect = background2Rect;
    }

    public final void setBackgroundVelocity(float backgroundVelocity) {
        this.backgroundVelocity = backgroundVelocity;
    }

    public final void setBird(Bitmap[] bird) {
        this.bird = bird;
    }

    public final void setBirdDegree(float birdDegree) {
        this.birdDegree = birdDegree;
    }

    public final void setBirdFrame(int birdFrame) {
        this.birdFrame = birdFrame;
    }

    public final void setBirdGravity(float birdGravity) {
        this.birdGravity = birdGravity;
    }

    public final void setBirdTerminalVelocity(float birdTerminalVelocity) {
        this.birdTerminalVelocity = birdTerminalVelocity;
    }

    public final void setBirdVelocity(float birdVelocity) {
        this.birdVelocity = birdVelocity;
    }

    public final void setBirdX(float birdX) {
        this.birdX = birdX;
    }

    public final void setBirdY(float birdY) {
        this.birdY = birdY;
    }

    public final void setBirds(Bitmap[][] birds) {
        this.birds = birds;
    }

    public final void setBottomPillarY(float[] bottomPillarY) {
        this.bottomPillarY = bottomPillarY;
    }

    public final void setBottomPillars(List<Bitmap> bottomPillars) {
        this.bottomPillars = bottomPillars;
    }

    public final void setCoinFlower(Bitmap coinFlower) {
        this.coinFlower = coinFlower;
    }

    public final void setCoinsBar(Bitmap coinsBar) {
        this.coinsBar = coinsBar;
    }

    public final void setCollectedFlowers(HashSet<Integer> collectedFlowers) {
        this.collectedFlowers = collectedFlowers;
    }

    public final void setDefaultGap(float defaultGap) {
        this.defaultGap = defaultGap;
    }

    public final void setDefaultMaxPillarOffset(float defaultMaxPillarOffset) {
        this.defaultMaxPillarOffset = defaultMaxPillarOffset;
    }

    public final void setDefaultMinPillarOffset(float defaultMinPillarOffset) {
        this.defaultMinPillarOffset = defaultMinPillarOffset;
    }

    public final void setDensity(float density) {
        this.density = density;
    }

    public final void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public final void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public final void setDied(boolean died) {
        this.died = died;
    }

    public final void setDifficultyThresholds(List<Integer> difficultyThresholds) {
        this.difficultyThresholds = difficultyThresholds;
    }

    public final void setDistanceBetweenPillars(float distanceBetweenPillars) {
        this.distanceBetweenPillars = distanceBetweenPillars;
    }

    public final void setEmptyFlower(Bitmap emptyFlower) {
        this.emptyFlower = emptyFlower;
    }

    public final void setFrameCount(long frameCount) {
        this.frameCount = frameCount;
    }

    public final void setGameStarted(boolean gameStarted) {
        this.gameStarted = gameStarted;
    }

    public final void setGap(float gap) {
        this.gap = gap;
    }

    public final void setHeightScaleFactor(float heightScaleFactor) {
        this.heightScaleFactor = heightScaleFactor;
    }

    public final void setImpulse(float impulse) {
        this.impulse = impulse;
    }

    public final void setJustSeenAd(boolean justSeenAd) {
        this.justSeenAd = justSeenAd;
    }

    public final void setLight(Bitmap light) {
        this.light = light;
    }

    public final void setListOfFlowers(List<FlowerType> listOfFlowers) {
        this.listOfFlowers = listOfFlowers;
    }

    public final void setListOfPillars(List<Integer> listOfPillars) {
        this.listOfPillars = listOfPillars;
    }

    public final void setLowMemoryCount(int lowMemoryCount) {
        this.lowMemoryCount = lowMemoryCount;
    }

    public final void setMHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public final void setMRunnable(Runnable mRunnable) {
        this.mRunnable = mRunnable;
    }

    public final void setMaxPillarOffset(float maxPillarOffset) {
        this.maxPillarOffset = maxPillarOffset;
    }

    public final void setMinPillarOffset(float minPillarOffset) {
        this.minPillarOffset = minPillarOffset;
    }

    public final void setNumberOfPillars(int numberOfPillars) {
        this.numberOfPillars = numberOfPillars;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setPillarCount(int pillarCount) {
        this.pillarCount = pillarCount;
    }

    public final void setPillarVelocity(float pillarVelocity) {
        this.pillarVelocity = pillarVelocity;
    }

    public final void setPillarX(float[] pillarX) {
        this.pillarX = pillarX;
    }

    public final void setRandom(Random random) {
        this.random = random;
    }

    public final void setScoreBubble(Bitmap scoreBubble) {
        this.scoreBubble = scoreBubble;
    }

    public final void setTokenFlower(Bitmap tokenFlower) {
        this.tokenFlower = tokenFlower;
    }

    public final void setTokensBar(Bitmap tokensBar) {
        this.tokensBar = tokensBar;
    }

    public final void setTopPillar(Bitmap topPillar) {
        this.topPillar = topPillar;
    }

    public final void setTopPillarY(float[] topPillarY) {
        this.topPillarY = topPillarY;
    }

    public final void setUpgradeFlower(Bitmap upgradeFlower) {
        this.upgradeFlower = upgradeFlower;
    }

    public final void setUpgradesBar(Bitmap upgradesBar) {
        this.upgradesBar = upgradesBar;
    }

    /**
     * Runs 500 ms after death, as scheduled by die, and chooses between an interstitial ad and the
     * game-over flow.
     */
    private final class AfterDeath extends Lambda<Unit> implements Function0<Unit> {
        AfterDeath() {
            super(0);
        }

        @Override
        public Unit invoke() {
            this.showAdOrGameOver();
            return Unit.INSTANCE;
        }

        public final void showAdOrGameOver() {
            // Each low-memory death is counted, so an ad can still be shown once ten such deaths
            // have passed.
            boolean lowMemory = AppUtils.INSTANCE.isLowMemory();
            if (lowMemory) {
                PacyBirdGameScene scene = PacyBirdGameScene.this;
                scene.setLowMemoryCount(scene.getLowMemoryCount() + 1);
            }

            // An ad needs all of these: one loaded, none shown after the previous death, and a
            // score of at least 3. It also needs a randomInt(1, 3) roll of 1, or from score 20 a
            // randomInt(1, 10) roll of 6 or under. Under low memory, at least ten low-memory
            // deaths are needed as well. justSeenAd therefore prevents ads after two deaths in a
            // row.
            if (MainActivity.Companion.getInterstitial().isLoaded() && !PacyBirdGameScene.this.getJustSeenAd()
                    && PacyBirdGameScene.this.getScore() >= 3
                    && (IntUtilsKt.randomInt(1, 3) == 1
                            || PacyBirdGameScene.this.getScore() >= 20 && IntUtilsKt.randomInt(1, 10) <= 6)
                    && (!lowMemory || PacyBirdGameScene.this.getLowMemoryCount() >= 10)) {
                PacyBirdGameScene.this.setJustSeenAd(true);
                PacyBirdGameScene.this.setLowMemoryCount(0);
                Analytics.Companion.logEventDetailed$default(Analytics.Companion, "PACYBIRD", "Showed Interstitial",
                        null, false, 12, null);
                MyApplication.Companion.getServerHelper().showAdDelayed(ActionType.pacybird);
            } else {
                PacyBirdGameScene.this.setJustSeenAd(false);
                if (PacyBirdGameScene.this.getFragment().getCardMaxed()) {
                    PacyBirdGameScene.this.getFragment().showCongratsMenu();
                } else {
                    PacyBirdGameScene.this.getFragment().animateGameOver();
                }
            }

        }
    }
}
