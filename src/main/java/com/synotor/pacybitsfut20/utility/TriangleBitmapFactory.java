/*
 * Builds colored marker bitmaps on demand. All calls share one static fill Paint whose color and
 * color filter are overwritten on every call.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TriangleBitmapFactory {
   public static final TriangleBitmapFactory INSTANCE;
   private static final Paint paint;

   // Draws a filled diamond of the given color on a square bitmap
   public final Bitmap createTriangleBitmap(int color, int size) {
      // A new ARGB_8888 bitmap starts fully transparent, so the area outside the shape stays
      // clear.
      Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      paint.setColor(color);
      paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
      Path path = new Path();
      // The vertices are top centre, 90% across at mid height, bottom centre and 10% across. For
      // size 20 that is (10,0), (18,10), (10,20), (2,10). size / 2 is integer division, so size 21
      // puts the centre at 10.
      path.moveTo((float)(size / 2), 0.0F);
      path.lineTo((float)size * 0.9F, (float)(size / 2));
      path.lineTo((float)(size / 2), (float)size);
      path.lineTo((float)size * 0.1F, (float)(size / 2));
      path.close();
      canvas.drawPath(path, paint);
      return bitmap;
   }

   private TriangleBitmapFactory() {
   }

   static {
      TriangleBitmapFactory instance = new TriangleBitmapFactory();
      INSTANCE = instance;
      paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
   }
}
