package com.synotor.pacybitsfut20.customViews.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two stacked images that cross-fade from the shown image to another one, picked by key from the
 * images given to setImages.
 */
public final class TransitionImageView extends FrameLayout {
    private final ImageView first;
    private final ImageView second;
    private final Map<String, Integer> images = new HashMap<>();
    private String firstKey;

    public TransitionImageView(Context context) {
        this(context, null);
    }

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        first = new ImageView(context);
        second = new ImageView(context);
        first.setScaleType(ImageView.ScaleType.FIT_XY);
        second.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(first, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(second, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        second.setAlpha(0f);
    }

    public final ImageView getFirst() {
        return first;
    }

    /**
     * Pairs keys and drawables by index. The first key's image is shown at once.
     */
    public final void setImages(List<String> keys, List<Integer> drawables) {
        images.clear();
        for (int i = 0; i < keys.size(); i++) {
            images.put(keys.get(i), drawables.get(i));
        }
        firstKey = keys.isEmpty() ? null : keys.get(0);
        reset();
    }

    /**
     * Back to the first key's image with no transition running.
     */
    public final void reset() {
        second.animate().cancel();
        second.setAlpha(0f);
        second.setImageDrawable(null);
        Integer image = firstKey == null ? null : images.get(firstKey);
        first.setImageResource(image == null ? 0 : image);
    }

    /**
     * Fades the image of key in over duration ms, then calls completion. An unknown key fades to
     * no image.
     */
    public final void transitionTo(String key, long duration, final Function0<Unit> completion) {
        Integer image = images.get(key);
        final int resId = image == null ? 0 : image;
        second.animate().cancel();
        second.setImageResource(resId);
        second.setAlpha(0f);
        second.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                second.animate().setListener(null);
                first.setImageResource(resId);
                second.setAlpha(0f);
                completion.invoke();
            }
        }).start();
    }

    public static void transitionTo$default(TransitionImageView view, String key, long duration, Function0 completion, int mask, Object unused) {
        if ((mask & 4) != 0) {
            completion = () -> Unit.INSTANCE;
        }
        view.transitionTo(key, duration, completion);
    }
}
