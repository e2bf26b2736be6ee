/*
 * Draws a straight link line between two cards, with an optional blurred glow beneath it. The
 * constructor sets up both paints once from the screen width. onDraw reads the cards' current
 * positions on every draw, so a moved card needs only an invalidate of this view for the line to
 * follow. The glow pass runs only while blurSupported is true, which starts true from API 26.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import com.synotor.pacybitsfut20.ScreenUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Link extends View {
    private CardWithPosition cardEnd;
    private CardWithPosition cardStart;
    private int color;
    private Paint paint;
    private Paint paintBlur;
    private int vsColor;
    private boolean blurSupported = Build.VERSION.SDK_INT >= 26;

    public Link(Context context, CardWithPosition cardWithPosition, CardWithPosition cardWithPosition2, int i, int i2) {
        super(context);
        this.cardStart = cardWithPosition;
        this.cardEnd = cardWithPosition2;
        this.color = i;
        this.vsColor = i2;
        // Flag 1 is ANTI_ALIAS_FLAG; the blur paint inherits it through set() below.
        this.paint = new Paint(1);
        this.paintBlur = new Paint();
        this.paint.setColor(this.color);
        Paint paint = this.paint;
        double screenWidth;
        double factor;
        // Stroke width scales with screen width: on a 1080 px screen it is about 4.8 px with blur
        // and 6.0 px without, so the plain line is thicker when no glow surrounds it.
        if (this.blurSupported) {
            screenWidth = ScreenUtils.getScreenWidth();
            factor = 0.00444d;
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
            factor = 0.00555d;
        }
        paint.setStrokeWidth((float) (screenWidth * factor));
        // The glow paint copies the line paint, widens to 1.5 times its stroke and blurs by half
        // that width, e.g. 7.2 px wide with a 3.6 px radius for a 4.8 px line.
        this.paintBlur.set(this.paint);
        this.paintBlur.setColor(this.color);
        this.paintBlur.setStrokeWidth(this.paint.getStrokeWidth() * 1.5f);
        paint = this.paintBlur;
        paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() / 2.0f, BlurMaskFilter.Blur.NORMAL));
    }

    // vsColor left out defaults to 0, as with bit 0x10 below.
    public Link(Context context, CardWithPosition cardWithPosition, CardWithPosition cardWithPosition2, int i) {
        this(context, cardWithPosition, cardWithPosition2, i, 0);
    }

    public /* synthetic */ Link(Context context, CardWithPosition cardWithPosition, CardWithPosition cardWithPosition2, int i, int i2, int i3, DefaultConstructorMarker marker) {
        this(context, cardWithPosition, cardWithPosition2, i, (i3 & 0x10) != 0 ? 0 : i2);
    }

    /**
     * True when the card equals either end; the equality check is null-safe, so a null argument
     * matches only a null end.
     */
    public final boolean isEndpoint(CardWithPosition cardWithPosition) {
        return Intrinsics.areEqual((Object) cardWithPosition, (Object) this.cardStart) || Intrinsics.areEqual((Object) cardWithPosition, (Object) this.cardEnd);
    }

    public final CardWithPosition getCardEnd() {
        return this.cardEnd;
    }

    public final CardWithPosition getCardStart() {
        return this.cardStart;
    }

    public final int getColor() {
        return this.color;
    }

    public final Paint getPaint$app_release() {
        return this.paint;
    }

    public final Paint getPaintBlur$app_release() {
        return this.paintBlur;
    }

    public final int getVsColor() {
        return this.vsColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each end sits at its card's horizontal middle and 0.8421 of its height down from its
        // top.
        float x = ((float) this.cardStart.getX()) + ((float) (this.cardStart.getWidth() / 2));
        float y = ((float) this.cardStart.getY()) + (((float) 0.8421d) * ((float) this.cardStart.getHeight()));
        float x2 = ((float) this.cardEnd.getX()) + ((float) (this.cardEnd.getWidth() / 2));
        float y2 = ((float) this.cardEnd.getY()) + (((float) 0.8421d) * ((float) this.cardEnd.getHeight()));
        // The glow is drawn first so the sharp line lands on top of its middle.
        if (this.blurSupported) {
            canvas.drawLine(x, y, x2, y2, this.paintBlur);
        }
        canvas.drawLine(x, y, x2, y2, this.paint);
    }

    /**
     * Only switches the glow pass in onDraw; the stroke widths chosen in the constructor stay as
     * they were.
     */
    public final void setBlurSupported$app_release(boolean z) {
        this.blurSupported = z;
    }

    public final void setCardEnd(CardWithPosition cardWithPosition) {
        this.cardEnd = cardWithPosition;
    }

    public final void setCardStart(CardWithPosition cardWithPosition) {
        this.cardStart = cardWithPosition;
    }

    public final void setColor(int i) {
        this.color = i;
    }

    public final void setPaint$app_release(Paint paint) {
        this.paint = paint;
    }

    public final void setPaintBlur$app_release(Paint paint) {
        this.paintBlur = paint;
    }

    public final void setVsColor(int i) {
        this.vsColor = i;
    }
}
