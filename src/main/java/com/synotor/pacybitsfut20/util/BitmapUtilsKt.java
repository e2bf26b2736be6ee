/*
 * Resamples a bitmap into a new ARGB_8888 bitmap of exactly the requested width and height. Each
 * axis is stretched independently, so the aspect ratio is not kept, and the source bitmap is
 * recycled before the result is returned.
 */
package com.synotor.pacybitsfut20.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class BitmapUtilsKt {
    public static final Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        float f = (float) i;
        float width = f / ((float) bitmap.getWidth());
        float f2 = (float) i2;
        float height = f2 / ((float) bitmap.getHeight());
        float f3 = f / 2.0f;
        float f4 = f2 / 2.0f;
        Matrix matrix = new Matrix();
        // The scale pivots on the target's centre. For example, a 100x50 source resized to 200x200
        // gives scales 2 and 4 about the point (100,100).
        matrix.setScale(width, height, f3, f4);
        Canvas canvas = new Canvas(createBitmap);
        canvas.setMatrix(matrix);
        // The source is drawn centred on the pivot, then scaled about it, so it fills the target.
        // In the 100x50 to 200x200 case it is drawn at (50,75) and spans 0..200 on both axes after
        // scaling. Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the resampling.
        canvas.drawBitmap(bitmap, f3 - ((float) (bitmap.getWidth() / 2)), f4 - ((float) (bitmap.getHeight() / 2)), new Paint(2));
        // The input is recycled here, so the caller must not draw or read the bitmap it passed in
        // after this call.
        bitmap.recycle();
        return createBitmap;
    }

    // The name the mini-game calls scaleBitmap by.
    public static final Bitmap resized(Bitmap bitmap, int i, int i2) { return scaleBitmap(bitmap, i, i2); }
}
