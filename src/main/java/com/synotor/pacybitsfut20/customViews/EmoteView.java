/*
 * Shows a chat emote as a short-lived overlay on the activity's root layout, placed over a given
 * view. showEmote sizes and positions a new instance, picks the side-specific background and calls
 * show. show attaches the view, builds the list of frame drawables and pops it in. After the
 * pop-in, playNextFrame steps through the frames, waiting getCost() between calls and counting
 * passes in currentCycle against getTier(), then zooms the view out and removes it. The emote must
 * be set before show, because show and every frame step read its id, quantity, tier and cost.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.models.chat.ChatMessage;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;

public final class EmoteView extends ConstraintLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved by findViewById on first access, which comes after the constructor has inflated the
     * layout.
     */
    private final Lazy<ImageView> backgroundLazy;
    private int currentCycle;
    private int currentFrame;
    private ChatMessage emote;
    private final Lazy<ImageView> iconLazy;
    private List<Integer> frameImages;
    private Side side;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the emote's top-left corner at the anchor view's top-left, converted to root-layout
         * coordinates, so the overlay covers the view it belongs to.
         */
        public final void showEmote(ChatMessage chatMessage, View view, Side side) {
            Point locateInRoot = ViewExtensionsKt.locateInRoot(view, (ViewGroup) MainActivity.accessor.getActivity().getRootLayout());
            EmoteView emoteView = new EmoteView((Context) MainActivity.accessor.getActivity());
            // Width is 26% of the screen width, and height is that unrounded width times 1.0785;
            // on a 1080 px screen that gives 280 by 302.
            emoteView.setLayoutParams((ViewGroup.LayoutParams) new ConstraintLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * ((float) 0.26d)), (int) (ScreenUtils.getScreenWidth() * 0.26F * 1.0785)));
            emoteView.setX((float) locateInRoot.x);
            emoteView.setY((float) locateInRoot.y);
            emoteView.setEmote(chatMessage);
            emoteView.setSide(side);
            // The background drawable name ends with the side, so each Side passed here needs a
            // matching chat_emote_emoji_background_ resource.
            ImageViewExtensionsKt.setImageResourceSafe(emoteView.getBackgroundImage(), StringUtilsKt.getDrawableResId("chat_emote_emoji_background_" + side));
            emoteView.show();
        }
    }

    public EmoteView(Context context) {
        super(context);
        this.backgroundLazy = LazyKt.lazy((Function0<ImageView>) () -> (ImageView) findViewById(R.id.background));
        this.iconLazy = LazyKt.lazy((Function0<ImageView>) () -> (ImageView) findViewById(R.id.icon));
        this.emote = new ChatMessage();
        this.side = Side.none;
        this.frameImages = CollectionsKt.emptyList();
        LayoutInflater.from(context).inflate(R.layout.emote_view_emoji, (ViewGroup) this);
    }

    public static final void nextFrameCallback(EmoteView emoteView) {
        emoteView.playNextFrame();
    }

    public static final void hideCallback(EmoteView emoteView) {
        emoteView.hideWithDelay();
    }

    /**
     * Runs after the final frame step; the view is detached once the 300 zoom-out ends.
     */
    private final void hideWithDelay() {
        ViewAnimationsKt.zoomOut$default(this, 300L, 0L, (Function0<Unit>) () -> {
            ViewExtensionsKt.removeFromParent(this);
            return Unit.INSTANCE;
        }, 2, null);
    }

    private final void playNextFrame() {
        int i = 0;
        // When the last frame was showing, the frame wraps to 0 and the cycle count goes up;
        // otherwise the frame advances by one. With quantity 3 and tier 1, the calls show frames 1
        // and 2 in cycle 1, then frame 0 in cycle 2, and that step schedules the hide.
        this.currentCycle = this.currentFrame == this.emote.getQuantity() - 1 ? this.currentCycle + 1 : this.currentCycle;
        if (this.currentFrame != this.emote.getQuantity() - 1) {
            i = this.currentFrame + 1;
        }
        this.currentFrame = i;
        ImageViewExtensionsKt.setImageResourceSafe(getIcon(), ((Number) this.frameImages.get(this.currentFrame)).intValue());
        // Keep animating until the last frame of the final cycle, then hide
        if (this.currentCycle < this.emote.getTier() || (this.currentCycle == this.emote.getTier() && this.currentFrame <= this.emote.getQuantity() - 1)) {
            // Each step waits getCost() before the next one, so cost sets both the time per frame
            // and the pause before the zoom-out.
            AppHelpers.runDelayed((long) this.emote.getCost(), (Function0<Unit>) () -> {
                nextFrameCallback(this);
                return Unit.INSTANCE;
            });
        } else {
            AppHelpers.runDelayed((long) this.emote.getCost(), (Function0<Unit>) () -> {
                hideCallback(this);
                return Unit.INSTANCE;
            });
        }
    }

    public final void show() {
        ((FrameLayout) MainActivity.accessor.getActivity().getRootLayout()).addView(this);
        // A single-frame emote uses the drawable emoji_<id>; otherwise the frames are emote_<id>_1
        // through emote_<id>_<quantity>, so id 7 with quantity 3 gives emote_7_1, emote_7_2 and
        // emote_7_3. Quantity must be at least 1, since frame 0 is read below.
        if (this.emote.getQuantity() == 1) {
            this.frameImages = CollectionsKt.listOf(Integer.valueOf(StringUtilsKt.resolveDrawableId("emoji_" + this.emote.getId())));
        } else {
            IntRange range = new IntRange(1, this.emote.getQuantity());
            Collection<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> it = range.iterator();
            while (it.hasNext()) {
                int frameNumber = ((IntIterator) it).nextInt();
                arrayList.add(Integer.valueOf(StringUtilsKt.resolveDrawableId("emote_" + this.emote.getId() + "_" + frameNumber)));
            }
            this.frameImages = (List<Integer>) arrayList;
        }
        // Single-image emojis are drawn at 70% scale, animated ones at full size.
        ViewExtensionsKt.setUniformScale((View) getIcon(), this.emote.getQuantity() == 1 ? (float) 0.7d : 1.0f);
        ImageViewExtensionsKt.setImageResourceSafe(getIcon(), ((Number) this.frameImages.get(0)).intValue());
        this.currentFrame = 0;
        // Cycles count from 1, so a tier of N plays N full passes before the wrap into cycle N+1
        // ends the animation; with quantity 1 the icon never changes and stays for tier waits of
        // getCost() after the pop-in.
        this.currentCycle = 1;
        // The first advance runs as soon as the pop-in finishes, with no getCost() wait, so frame
        // 0 is shown only during the pop-in.
        ViewAnimationsKt.springPopIn(this, (Function0<Unit>) () -> {
            nextFrameCallback(this);
            return Unit.INSTANCE;
        });
    }

    public final ImageView getBackgroundImage() {
        return (ImageView) this.backgroundLazy.getValue();
    }

    public final int getCurrentCycle() {
        return this.currentCycle;
    }

    public final int getCurrentFrame() {
        return this.currentFrame;
    }

    public final ChatMessage getEmote() {
        return this.emote;
    }

    public final List<Integer> getFrameImages() {
        return this.frameImages;
    }

    public final ImageView getIcon() {
        return (ImageView) this.iconLazy.getValue();
    }

    public final Side getSide() {
        return this.side;
    }

    public final void setCurrentCycle(int i) {
        this.currentCycle = i;
    }

    public final void setCurrentFrame(int i) {
        this.currentFrame = i;
    }

    /**
     * Must be set before show, which reads the id and quantity to build the frames.
     */
    public final void setEmote(ChatMessage chatMessage) {
        this.emote = chatMessage;
    }

    public final void setFrameImages(List<Integer> list) {
        this.frameImages = list;
    }

    /**
     * Only stored here; the background that depends on the side is chosen in showEmote.
     */
    public final void setSide(Side side) {
        this.side = side;
    }
}
