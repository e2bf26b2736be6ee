/*
 * Masks its child views with a drawable: the drawable is rendered into a bitmap as tall as the
 * view, with its width set by the drawable's aspect ratio, and after the children draw, that
 * bitmap is composited over them with a Porter-Duff mode chosen by an XML integer. The mask can
 * slide sideways: setProgress sets an offset, and each dispatchDraw moves the drawable's bounds
 * there and rebuilds the bitmap. The bitmap is also rebuilt on the first global layout, on size
 * changes, on setMask, and whenever an animated mask asks to be redrawn. maskWidth, maskOffset and
 * maskBounds are the state shared between building and drawing.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.synotor.pacybitsfut20.AppResources;

public class CollectionsButtonFrameLayout extends FrameLayout {

    /**
     * Set only through setMaskDrawable, which ignores null, so once a mask is given it is never
     * cleared; any non-null maskBitmap was built from it.
     */
    private Drawable maskDrawable = null;
    /**
     * Replaced only by a non-null bitmap, and the old one is recycled first.
     */
    private Bitmap maskBitmap = null;
    private Paint paint = null;
    private PorterDuffXfermode xfermode = null;
    /**
     * Runs the frame callbacks that an animated mask schedules through scheduleDrawable.
     */
    private Handler handler;

    /**
     * Pixel width of the last bitmap built, set by makeMaskBitmap and read by dispatchDraw and
     * setProgress; 0 until a bitmap exists.
     */
    int maskWidth = 0;
    boolean maskReady = false;
    /**
     * Left edge of the mask in view pixels, set by setProgress; negative values push the mask
     * partly or fully past the left side.
     */
    int maskOffset = 0;
    
    /**
     * Bounds the drawable is drawn into when the bitmap is built; they stay at zero size until
     * dispatchDraw first sets them.
     */
    Rect maskBounds = new Rect();

    public CollectionsButtonFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CollectionsButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CollectionsButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The argument overrides ANTI_ALIAS_FLAG, so createPaint(false) yields a paint without
     * anti-aliasing.
     */
    private Paint createPaint(boolean antialias) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(antialias);
        paint.setXfermode(xfermode);
        return paint;
    }

    private PorterDuffXfermode createXfermode(int id) {
        // Ids 0 to 17 each pick a mode, and any other id keeps DST_IN; for example, id 20 gives
        // DST_IN. ADD and OVERLAY need Honeycomb or later, and below it they fall back to CLEAR
        // and SCREEN.
        PorterDuff.Mode mode = PorterDuff.Mode.DST_IN;
        switch (id) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    mode = PorterDuff.Mode.ADD;
                else {
                    log("MODE_ADD is not supported on api lvl " + Build.VERSION.SDK_INT);
                    mode = PorterDuff.Mode.CLEAR;
                }
                break;
            case 1:
                mode = PorterDuff.Mode.CLEAR;
                break;
            case 2:
                mode = PorterDuff.Mode.DARKEN;
                break;
            case 3:
                mode = PorterDuff.Mode.DST;
                break;
            case 4:
                mode = PorterDuff.Mode.DST_ATOP;
                break;
            case 5:
                mode = PorterDuff.Mode.DST_IN;
                break;
            case 6:
                mode = PorterDuff.Mode.DST_OUT;
                break;
            case 7:
                mode = PorterDuff.Mode.DST_OVER;
                break;
            case 8:
                mode = PorterDuff.Mode.LIGHTEN;
                break;
            case 9:
                mode = PorterDuff.Mode.MULTIPLY;
                break;
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    mode = PorterDuff.Mode.OVERLAY;
                else {
                    log("MODE_OVERLAY is not supported on api lvl " + Build.VERSION.SDK_INT);
                    mode = PorterDuff.Mode.SCREEN;
                }
                break;
            case 11:
                mode = PorterDuff.Mode.SCREEN;
                break;
            case 12:
                mode = PorterDuff.Mode.SRC;
                break;
            case 13:
                mode = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                mode = PorterDuff.Mode.SRC_IN;
                break;
            case 15:
                mode = PorterDuff.Mode.SRC_OUT;
                break;
            case 16:
                mode = PorterDuff.Mode.SRC_OVER;
                break;
            case 17:
                mode = PorterDuff.Mode.XOR;
                break;
        }
        log("Mode is " + mode.toString());
        return new PorterDuffXfermode(mode);
    }

    private Drawable readMaskDrawable(TypedArray array) {
        // Index 1 of the styleable array holds the mask drawable; null when the attribute is
        // absent.
        return array.getDrawable(1);
    }

    private void observeLayout() {
        final ViewTreeObserver treeObserver = getViewTreeObserver();
        if (treeObserver != null && treeObserver.isAlive()) {
            // One-shot listener: on the first global layout, when the view has been measured, it
            // unregisters itself and then builds the mask bitmap.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = treeObserver;
                    // The captured observer may have died since it was registered, so the view's
                    // current observer is used to remove the listener.
                    if (!observer.isAlive()) {
                        observer = getViewTreeObserver();
                    }
                    if (observer != null) {
                        // removeOnGlobalLayoutListener needs Jelly Bean; older versions use the
                        // deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            observer.removeOnGlobalLayoutListener(this);
                        else {
                            //noinspection deprecation
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    } else {
                        log("GlobalLayoutListener not removed as ViewTreeObserver is not valid");
                    }
                    replaceMaskBitmap(makeMaskBitmap(maskDrawable));
                }
            });
        }
    }

    private void updateMaskSize(int width, int height) {
        // Only positive sizes trigger a rebuild; makeMaskBitmap reads the measured size itself,
        // not these arguments.
        if (width > 0 && height > 0) {
            if (maskDrawable != null) {
                replaceMaskBitmap(makeMaskBitmap(maskDrawable));
            }
        } else {
            log("Width and height must be higher than 0");
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The Handler binds to the looper of the thread that builds the view, and scheduled
        // animation frames run there.
        handler = new Handler();
        setDrawingCacheEnabled(true);
        // A software layer gives the view its own offscreen bitmap, so the Porter-Duff composite
        // in dispatchDraw combines only with this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // dispatchDraw sets the xfermode on the paint before each use, so this paint need not
        // carry it.
        paint = createPaint(false);
        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            TypedArray array = theme.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.CollectionsButtonFrameLayout, 0, 0);
            try {
                setMaskDrawable(readMaskDrawable(array));
                // Index 2 is the mode id; its default 0 gives ADD on Honeycomb and later.
                xfermode = createXfermode(array.getInteger(2, 0));
                setMaskDrawable(maskDrawable);
                // Index 0 turns on anti-aliasing by replacing the paint.
                if (array.getBoolean(0, false)) {
                    paint = createPaint(true);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                if (array != null) {
                    array.recycle();
                }
            }
        } else {
            log("Couldn't load theme, mask in xml won't be loaded.");
        }
        observeLayout();
    }

    private void replaceMaskBitmap(Bitmap m) {
        // A null bitmap, from an unmeasured view or a missing drawable, leaves the current mask in
        // place.
        if (m != null) {
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }
            maskBitmap = m;
        }
    }

    private void setMaskDrawable(Drawable m) {
        if (m != null) {
            maskDrawable = m;
            // Registering as callback routes an animated mask's invalidate and scheduling calls to
            // invalidateDrawable, scheduleDrawable and unscheduleDrawable here.
            if (maskDrawable instanceof AnimationDrawable) {
                maskDrawable.setCallback(this);
            }
        } else {
            log("Are you sure you don't want to provide a mask ?");
        }
    }

    private void log(String msg) {
        Log.d("CollectionsButton", msg);
    }

    /**
     * Height follows the measured height and width follows the drawable's aspect ratio: a 200x100
     * drawable at height 60 gives a 120x60 mask. The drawable must have an intrinsic size. Returns
     * null if there is no drawable or the view is not measured yet.
     */
    private Bitmap makeMaskBitmap(Drawable drawable) {
        if (drawable != null) {
            if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                float ar = 1.0f * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * 1.0f;
                int height = getMeasuredHeight();
                int width = (int) (height * ar);
                // dispatchDraw sizes maskBounds from this value before it rebuilds, so the bounds
                // there use the width from the previous build.
                maskWidth = width;
                Log.d("CollectionsButton", "makeBitmapMask: " + getMeasuredWidth() + " " + getMeasuredHeight() + ", drawable " + drawable.getIntrinsicWidth() + " " + drawable.getIntrinsicHeight() + " " + ar);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The drawable is drawn at maskBounds inside a bitmap that starts at x 0 and is
                // maskWidth wide, so with a negative offset the part past the bitmap's left edge
                // is cut off.
                drawable.setBounds(maskBounds.left, maskBounds.top, maskBounds.right, maskBounds.bottom);
                drawable.draw(canvas);
                return bitmap;
            } else {
                log("Can't create a mask with height 0 or width 0. Or the layout has no children and is wrap content");
            }
        } else {
            log("No bitmap mask loaded, view will NOT be masked !");
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the mask is composited onto their pixels.
        super.dispatchDraw(canvas);
        if (maskBitmap != null && paint != null) {
            Log.d("CollectionsButton", "dispatchDraw: " + maskOffset);
            paint.setXfermode(xfermode);

            // Move the mask to the current offset and rebuild its bitmap before compositing
            maskBounds.left = maskOffset;
            maskBounds.top = 0;
            maskBounds.right = maskOffset + maskWidth;
            maskBounds.bottom = getMeasuredHeight();
            // maskDrawable is non-null here because a non-null maskBitmap is only ever built from
            // it.
            maskDrawable.setBounds(maskBounds);
            // Rebuilding here keeps the bitmap in step with maskOffset, and it allocates a new
            // bitmap on each draw.
            replaceMaskBitmap(makeMaskBitmap(maskDrawable));

            // The xfermode is cleared after the draw so it does not stay on the shared paint.
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(null);
        } else {
            log("Mask or paint is null ...");
        }
    }

    public Drawable getDrawableMask(){
        return maskDrawable;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        Log.d("CollectionsButton", "invalidateDrawable: ");
        // Only the mask drawable is handled here: its bitmap is rebuilt from the current frame and
        // the view is redrawn. Every other drawable goes to the default handling.
        if (drawable != null && drawable == maskDrawable) {
            setMaskDrawable(drawable);
            replaceMaskBitmap(makeMaskBitmap(drawable));
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("CollectionsButton", "onSizeChanged: ");
        updateMaskSize(w, h);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long time) {
        if (who != null && what != null) {
            // Drawable scheduling supplies an uptime-based time, which postAtTime expects, so the
            // frame runs at that moment on the handler's thread.
            handler.postAtTime(what, time);
        }
    }

    public void setMask(int rid) {
        Resources r = getResources();
        if (r != null) {
            setMask(r.getDrawable(rid));
        } else {
            log("Unable to load resources, mask will not be loaded as drawable");
        }
    }

    /**
     * A null drawable keeps the previous mask, and the bitmap is rebuilt from that one.
     */
    public void setMask(Drawable d) {
        setMaskDrawable(d);
        replaceMaskBitmap(makeMaskBitmap(maskDrawable));
        invalidate();
    }

    // Maps progress to a horizontal mask offset, starting one mask width to the left
    public void setProgress(float progress){
        // With maskWidth 120, progress 0 gives -120, which puts the mask fully left of the view,
        // and progress 1 gives -120 + (int) 95.472 = -25.
        maskOffset = -maskWidth + (int) (maskWidth * 0.7956 * progress);
        invalidate();
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who != null && what != null) {
            // Removes every pending post of this runnable, whatever its time.
            handler.removeCallbacks(what);
        }
    }
}
