// Stands in for xtooltip's Tooltip: a popup with text next to its anchor view, closed by a touch
// (as its ClosePolicy says) or after its show duration.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a PopupWindow holding one padded TextView, placed by hand from the anchor's screen
 * location, offsets and gravity, and dismissed either by a touch that the ClosePolicy selects or,
 * when showDuration is positive, by a delayed post after that many milliseconds.
 */
public class Tooltip {
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** The tooltip's floating movement; this stand-in does not animate it. */
    public static class Animation {
        public static final Animation DEFAULT = new Animation();
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            public Animation getDEFAULT() {
                return DEFAULT;
            }
        }
    }

    private final Builder builder;
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        this.builder = builder;
        float density = builder.context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        if (builder.typeface != null) {
            text.setTypeface(builder.typeface);
        }
        if (builder.maxWidth > 0) {
            text.setMaxWidth(builder.maxWidth);
        }
        int padding = (int) (12 * density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6222222);
        background.setCornerRadius(8 * density);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ClosePolicy policy = builder.closePolicy;
        popup.setOutsideTouchable(policy.outside);
        popup.setTouchInterceptor((view, event) -> {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
            if (outside ? policy.outside : policy.inside && event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
                return policy.consume;
            }
            return false;
        });
    }

    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        View anchor = builder.anchor != null ? builder.anchor : parent;
        View content = popup.getContentView();
        int maxWidth = builder.maxWidth > 0 ? builder.maxWidth : parent.getRootView().getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + builder.xOffset + (anchor.getWidth() - width) / 2;
        int y = location[1] + builder.yOffset + (anchor.getHeight() - height) / 2;
        switch (gravity) {
            case LEFT: x = location[0] + builder.xOffset - width; break;
            case RIGHT: x = location[0] + builder.xOffset + anchor.getWidth(); break;
            case TOP: y = location[1] + builder.yOffset - height; break;
            case BOTTOM: y = location[1] + builder.yOffset + anchor.getHeight(); break;
            default: break;
        }
        if (fitToScreen) {
            View root = parent.getRootView();
            x = Math.max(0, Math.min(x, root.getWidth() - width));
            y = Math.max(0, Math.min(y, root.getHeight() - height));
        }
        popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y);
        if (builder.showDuration > 0) {
            content.postDelayed(this::dismiss, builder.showDuration);
        }
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int xOffset;
        private int yOffset;
        private CharSequence text;
        private Typeface typeface;
        private int maxWidth;
        private ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME;
        private long showDuration;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View view) {
            return anchor(view, 0, 0, false);
        }

        /** Following the anchor as it moves is not supported here. */
        public Builder anchor(View view, int xOffset, int yOffset, boolean follow) {
            anchor = view;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The style's tooltip attributes are not read; the text is white on a dark box. */
        public Builder styleId(Integer styleId) {
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** No arrow is drawn. */
        public Builder arrow(boolean arrow) {
            return this;
        }

        public Builder floatingAnimation(Animation animation) {
            return this;
        }

        public Builder closePolicy(ClosePolicy policy) {
            closePolicy = policy;
            return this;
        }

        /** No overlay is drawn over the anchor. */
        public Builder overlay(boolean overlay) {
            return this;
        }

        public Builder showDuration(long duration) {
            showDuration = duration;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
