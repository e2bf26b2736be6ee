/*
 * Animates a 3D flip about the view's vertical center line, hiding the first view and showing the
 * second halfway through. The angle grows from 0 to 180 degrees; past the midpoint it is shifted
 * by 180 so the second view turns in from edge-on back to flat.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CardFlipAnimation extends Animation {
    private Camera camera;

    private View firstView;
    private View secondView;

    private float pivotX;
    private float pivotY;

    private boolean reversed;

    /**
     * Starts with reversed true, so the first run turns in the negative direction.
     */
    public CardFlipAnimation(View firstView, View secondView, Number duration) {
        super();
        this.firstView = firstView;
        this.secondView = secondView;
        this.reversed = true;
        setDuration(duration.longValue());
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    // Swaps the two views so the next run flips back the other way
    public final void flip() {
        // After a flip the rotation runs with positive angles.
        this.reversed = false;
        View temp = this.secondView;
        this.secondView = this.firstView;
        this.firstView = temp;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Rotation in degrees, 0..180 over the animation
        float rotationY = (float) ((interpolatedTime * Math.PI * 180) / Math.PI);
        // At t 0.5 the angle 90 becomes -90 and at t 0.75 the angle 135 becomes -45, ending at 0;
        // visibility is set again on every frame past the midpoint.
        if (interpolatedTime >= 0.5f) {
            rotationY = rotationY - 180f;
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.VISIBLE);
        }
        if (reversed) {
            rotationY = -rotationY;
        }
        Matrix matrix = t.getMatrix();
        Camera camera = this.camera;
        camera.save();
        // Pushing the camera back by twice the angle shrinks the view mid-flip, up to 180 units at
        // 90 degrees.
        camera.translate(0f, 0f, 2 * Math.abs(rotationY));
        camera.getMatrix(matrix);
        camera.rotateY(rotationY);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting to the origin before and back after makes the rotation turn about the view's
        // center.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.pivotX = width / 2;
        this.pivotY = height / 2;
        // The camera is only created here, so applyTransformation relies on the Animation
        // framework calling initialize first.
        this.camera = new Camera();
    }
}
