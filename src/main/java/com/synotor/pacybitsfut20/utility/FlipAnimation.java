/*
 * A view animation that rocks a view in 3D about its vertical centre line. initialize records the
 * centre and creates a Camera. Each frame, applyTransformation turns that camera by an angle taken
 * from the interpolated time and copies the result into the frame's matrix.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
   private final float depth;
   private float centerX;
   private float centerY;
   private Camera camera;

   @Override
   public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      this.centerX = (float)width / 2.0F;
      this.centerY = (float)height / 2.0F;
      this.camera = new Camera();
   }

   // Rotates around the Y axis out to depth, over to -depth, then back to rest
   @Override
   protected void applyTransformation(float interpolatedTime, Transformation t) {
      float angle;
      if(interpolatedTime > 0.33333334F) {
         if(interpolatedTime > 0.6666667F) {
            angle = -this.depth + this.depth * (interpolatedTime - 0.6666667F) / 0.33333334F;
         } else {
            // The middle third sweeps through twice the depth: t = 0.5 gives 7 - 14 * 0.5 = 0, so
            // the view is flat halfway through.
            angle = this.depth - 2 * this.depth * (interpolatedTime - 0.33333334F) / 0.33333334F;
         }
      } else {
         // The first third rises linearly: t = 0.25 gives 7 * 0.25 * 3 = 5.25 degrees, and t = 1/3
         // reaches the full 7.
         angle = this.depth * interpolatedTime * 3;
      }

      Matrix matrix = t.getMatrix();
      Camera camera = this.camera;
      // save and restore keep each frame's rotation from adding onto the camera's state from
      // earlier frames.
      camera.save();
      camera = this.camera;
      camera.rotateY(angle);
      camera = this.camera;
      camera.getMatrix(matrix);
      camera = this.camera;
      camera.restore();
      // Moving to the origin first and back afterwards makes the rotation pivot on the view's
      // centre rather than its top-left corner.
      matrix.preTranslate(-this.centerX, -this.centerY);
      matrix.postTranslate(this.centerX, this.centerY);
   }

   public FlipAnimation(long duration, long startOffset) {
      this.depth = 7.0F;
      this.setDuration(duration);
      this.setStartOffset(startOffset);
      // With fill-after off, the view returns to its untransformed state once the animation ends.
      this.setFillAfter(false);
   }
}
