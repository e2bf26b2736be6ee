/*
 * An image view in matrix scale mode that scales its drawable uniformly so that it covers the
 * padded content area. The matrix holds only a scale and no translation, so the image is anchored
 * at the top-left and any overflow is cut on the right or at the bottom. The scale is recomputed
 * before each frame change and after each layout.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context){
        super(context);
        setMatrixScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMatrixScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMatrixScaleType();
    }

    private final void setMatrixScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Scales the drawable to fill the view, anchored at the top-left corner
    private final void cropToFill() {
        ImageView imageView = (ImageView) this;
        Drawable d = imageView.getDrawable();
        int verticalPadding;
        int horizontalPadding;
        if (d != null) {
            Matrix matrix = imageView.getImageMatrix();
            // verticalPadding holds the content width and horizontalPadding the content height.
            verticalPadding = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            horizontalPadding = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            int originalDrawableWidth = d.getIntrinsicWidth();
            int originalDrawableHeight = d.getIntrinsicHeight();
            // The larger of the two scale factors is chosen: with content 300x200 and a 100x100
            // drawable, 20000 is not greater than 30000, so the scale is 300/100 = 3, giving
            // 300x300 with 100 pixels cut at the bottom.
            float scale = originalDrawableWidth * horizontalPadding > originalDrawableHeight * verticalPadding ? (float)horizontalPadding / (float)originalDrawableHeight : (float)verticalPadding / (float)originalDrawableWidth;
            matrix.setScale(scale, scale);
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropToFill();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // This runs before super.setFrame, so it reads the old width and height; the call in
        // onLayout then applies the new size.
        cropToFill();
        return super.setFrame(left, top, right, bottom);
    }

}
