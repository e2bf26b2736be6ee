/*
 * A view that fills a four-sided path in one color: the top edge spans the full width, and each
 * bottom corner moves inward by the tangent of its angle times the height. The angles and color
 * come from XML attributes. The path is rebuilt only in onSizeChanged, so setLeftAngle and
 * setRightAngle take effect at the next size change.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.synotor.pacybitsfut20.AppResources;

public final class ShapeTrapezoid extends View {

    private final Path path;
    private float leftAngle;
    private final Paint paint;
    private float rightAngle;

    public ShapeTrapezoid(Context context) {
        this(context, null, 0);
    }

    public ShapeTrapezoid(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShapeTrapezoid(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 45 holds only without attributes; with attributes, a missing right angle reads as 0.
        rightAngle = 45f;
        if (attributeSet != null) {
            TypedArray arr = context.obtainStyledAttributes(attributeSet, AppResources.AutoResizeStyleable.ShapeTrapezoid, 0, 0);
            leftAngle = arr.getFloat(1, 0.0f);
            rightAngle = arr.getFloat(2, 0.0f);
            paint.setColor(arr.getColor(0, 0));
            arr.recycle();
        }
        paint.setStyle(Paint.Style.FILL);
    }

    public final float getLeftAngle() {
        return leftAngle;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final Path getPath() {
        return path;
    }

    public final float getRightAngle() {
        return rightAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing only fills the stored path, so nothing appears before the first size change
        // builds it.
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    // Angles are in degrees, measured from the vertical at each lower corner
    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        float width = (float) i;
        float height = (float) i2;
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(width, 0.0f);
        // Bottom-right x is width minus tan(rightAngle) times height: at width 200 and height 100,
        // 45 degrees gives tan 1 and x 100, and 0 degrees gives x 200, a vertical edge.
        path.lineTo(width - (((float) Math.tan((double) ((rightAngle * ((float) Math.PI)) / ((float) 180)))) * height), height);
        // Bottom-left x is tan(leftAngle) times height: 30 degrees at height 100 gives about 57.7.
        path.lineTo((((float) Math.tan((double) ((leftAngle * ((float) Math.PI)) / ((float) 180)))) * height), height);
        path.lineTo(0.0f, 0.0f);
    }

    public final void setColor(int color) {
        paint.setColor(color);
    }

    public final void setLeftAngle(float angle) {
        leftAngle = angle;
    }

    public final void setRightAngle(float angle) {
        rightAngle = angle;
    }

}
