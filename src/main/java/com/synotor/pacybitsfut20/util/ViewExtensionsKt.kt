/*
 * Extension helpers on View for bitmap snapshots, coordinates and sizes, visibility, colour and
 * shimmer animations, one-shot layout and pre-draw callbacks, and touch wiring. Several helpers
 * keep state in view tags. R.id.value_animator holds the running colour animator so that the next
 * call cancels it. R.id.shimmer_animator marks a looping shimmer as running and is cleared by
 * stopShimmer. R.id.tap_handler stores a TouchFeedbackListener that setTapHandler installs and
 * that setTouchEnabled later restores or drops.
 */
@file:JvmName("ViewExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.logging.TAG
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import kotlin.math.PI
import kotlin.math.cos

/**
 * Both views are drawn onto one canvas sized to the first view, so the second is layered on top
 * and clipped to those bounds. With the default scale of 3, a 300x600 view gives a 100x200 bitmap.
 */
fun Pair<View, View>.snapshotScaled(scale: Int = 3): Bitmap {
    val snapshot = Bitmap.createBitmap(first.width, first.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(snapshot)
    first.draw(canvas)
    second.draw(canvas)
    return Bitmap.createScaledBitmap(snapshot, first.width / scale, first.height / scale, false)
}

fun View.locateInRoot(rootView: ViewGroup): Point {
    val viewRect = Rect()
    getDrawingRect(viewRect)
    // The rect starts in this view's own coordinates and is shifted through each ancestor into
    // rootView's space, so this view must be a descendant of rootView.
    rootView.offsetDescendantRectToMyCoords(this, viewRect)
    return Point(viewRect.left, viewRect.top)
}

fun View.childAt(index: Int): View {
    // The cast is unchecked, so a receiver that is not a ViewGroup throws ClassCastException.
    return (this as ViewGroup).getChildAt(index)
}

fun View.setSize(width: Number, height: Number): View {
    // The existing params are changed and then assigned back, which requests a new layout; the
    // view must already have layout params, and Float sizes are truncated to Int.
    layoutParams = layoutParams.apply {
        this.width = width.toInt()
        this.height = height.toInt()
    }
    return this
}

fun View.clearTouchListener() {
    setOnTouchListener(null)
}

var View.centerX: Float
    get() = x + (width / 2f)
    set(value) {
        x = value - (width / 2f)
    }

fun View.setImageResourceById(id: Int, resId: Int) {
    findViewById<ImageView>(id)!!.loadImage(resId)
}

@JvmOverloads
fun View.animateColor(
    from: Int = (background as? ColorDrawable)?.color ?: Color.BLACK, to: Int,
    duration: Number, delay: Number = 0, completion: () -> Unit = {}
) {
    // The start colour defaults to the current ColorDrawable background, or black. An animator
    // stored earlier under R.id.value_animator is cancelled before the new one replaces it, so
    // overlapping calls do not fight over the colour.
    val anim = ValueAnimator.ofArgb(from, to)
    anim.duration = duration.toLong()
    anim.startDelay = delay.toLong()
    anim.addListener(object: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            completion()
        }
    })
    anim.addUpdateListener {
        val color = it.animatedValue as Int
        // A RoundedView takes the colour through setColor instead of its background.
        if (this is RoundedView) {
            setColor(color)
        } else {
            setBgColor(color)
        }
    }
    (getTag(R.id.value_animator) as? ValueAnimator)?.cancel()
    setTag(R.id.value_animator, anim)
    anim.start()
}

var View.position: PointF
    get() = PointF(x, y)
    set(value) {
        x = value.x
        y = value.y
    }

fun View.stopShimmer(shimmer: View) {
    // The animator is cancelled before the tag is cleared; its cancel listener removes all
    // listeners, so the end callback cannot restart it.
    val prevAnim = getTag(R.id.shimmer_animator) as? ObjectAnimator
    prevAnim?.cancel()
    setTag(R.id.shimmer_animator, null)
    shimmer.setInvisible(true)
}

fun View.startShimmer(
    shimmer: View, duration: Number, delayBetween: Number, widthFactor: Float,
    delayStart: Number = 0, rotation: Float = 45f, looping: Boolean = true
) {
    // The strip is resized only when its width differs. For a 200x100 view with widthFactor 0.25
    // and rotation 45, the width is 50 and the height is 100/cos(45°) + 50, about 191, so the
    // tilted strip still spans the view's full height.
    if (shimmer.width != (width.toFloat() * widthFactor).toInt()) {
        shimmer.layoutParams = shimmer.layoutParams.apply {
            width = (this@startShimmer.width.toFloat() * widthFactor).toInt()
            height = ((this@startShimmer.height / cos(rotation*PI/180)) + (this@startShimmer.width.toFloat() * widthFactor)).toInt()
        }
        shimmer.rotation = rotation
    }
    if (!looping) {
        runDelayed(delayStart.toLong()) {
            shimmer.setInvisible(false)
        }
        // The strip travels from -width*factor to width*(factor+1); for width 200 and factor 0.25
        // that is -50 to 250, fully off the left edge to fully past the right.
        shimmer.translateX(-width.toFloat() * widthFactor, width.toFloat() * (widthFactor + 1f), duration, delayStart)
    } else {
        // The tag marks a shimmer that is already running, so a repeated call while it runs does
        // nothing.
        if (getTag(R.id.shimmer_animator) == null) {
            val listener = object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    if (looping && getTag(R.id.shimmer_animator) != null) {
                        // Each restart replaces delayStart with delayBetween, so only the first
                        // pass waits for delayStart.
                        animation.startDelay = delayBetween.toLong()
                        animation.start()
                    } else stopShimmer(shimmer)
                }
                override fun onAnimationCancel(animation: Animator) {
                    animation.removeAllListeners()
                }
                override fun onAnimationStart(animation: Animator) {
                    (animation as? ObjectAnimator)?.target.let {
                        (it as? View)?.setInvisible(false)
                    }
                }
            }
            val anim1 = ObjectAnimator.ofFloat(shimmer, "x", -width.toFloat() * widthFactor, width.toFloat() * (widthFactor + 1f))
            anim1.duration = duration.toLong()
            anim1.startDelay = delayStart.toLong()
            anim1.interpolator = DecelerateInterpolator()
            anim1.addListener(listener)
            anim1.start()
            // The tag is set only after start, so it is what lets onAnimationEnd keep looping
            // until stopShimmer clears it.
            setTag(R.id.shimmer_animator, anim1)
        }
    }
}

fun View.setOnClickAction(closure: () -> Unit) {
    isClickable = true
    setOnClickListener {
        // Taps on a fully transparent view are ignored, but the listener still consumes the click.
        if (alpha != 0f) closure()
    }
}

infix fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

// Widens or narrows the hit area by the scaled size difference around the view's bounds
fun View.hitTest(event: MotionEvent): Boolean {
    // Touch coordinates are view-local, so they are shifted by left and top into parent space.
    // They come already divided by the view's scale, so at a scale of 0.97 the rect grows and at
    // 1.2 (margin -20 on a width of 100) it shrinks by 10 per side, which keeps the hit area about
    // the unscaled bounds. Only scaleX selects the unscaled path.
    return if (scaleX == 1f) Rect(left, top, right, bottom).contains(left+event.x.toInt(), top+event.y.toInt())
    else {
        val wMargin = (width-(width*scaleX)).toInt()
        val hMargin = (height-(height*scaleY)).toInt()
        val wMarginHalf = wMargin/2
        val hMarginHalf = hMargin/2
        Rect(left-wMarginHalf, top-hMarginHalf, right+wMarginHalf, bottom+hMarginHalf).contains(left+event.x.toInt(), top+event.y.toInt())
    }
}

fun View.removeFromParent() {
    if (parent != null) (parent as ViewGroup).removeView(this)
}

var View.centerPosition: PointF
    get() = PointF(x + (width/2), y + (height/2))
    set(value) {
        // width/2 is integer division here, so a 101-wide view gets an offset of 50, unlike
        // centerX, which uses 50.5.
        x = value.x - (width/2)
        y = value.y - (height/2)
    }

fun View.runAfterLayout(closure: () -> Unit) {
    // The closure runs once, at the next global layout, because the listener removes itself first.
    // If the observer is no longer alive, the closure never runs.
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                closure()
            }
        })
    }
}

fun View.setGoneOrVisible(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setUniformScale(value: Float) {
    scaleX = value
    scaleY = value
}

fun View.setBgColor(color: Int) {
    setBackgroundColor(color)
}

fun View.setTapHandlerIfAbsent(tapHandler: TouchFeedbackListener) {
    if (getTag(R.id.tap_handler) == null)
        setTag(R.id.tap_handler, tapHandler)
}

fun View.runBeforeDraw(closure: () -> Unit) {
    if (!viewTreeObserver.isAlive) return
    viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener{
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            closure()
            // Returning true lets the frame that triggered the callback continue drawing.
            return true
        }
    })
}

fun View.setTouchEnabled(enabled: Boolean) {
    // Disabling removes the touch listener but keeps the stored handler in the tag, so a later
    // enable puts back the same handler.
    val handler = (if (enabled) (getTag(R.id.tap_handler) as? TouchFeedbackListener) else null)
    setOnTouchListener(handler)
    isClickable = enabled
}

fun View.isHidden(): Boolean {
    return visibility != View.VISIBLE
}

fun View.hasTouchAction(): Boolean {
    return getTag(R.id.tap_handler) != null || isClickable
}

fun View.isOnScreen(): Boolean {
    // isShown is false when this view or any ancestor is not visible. The visible rect is in
    // window coordinates and is tested against the full screen size.
    if (!isShown) {
        return false
    }
    val actualPosition = Rect()
    getGlobalVisibleRect(actualPosition)
    return actualPosition.intersect(Rect(0, 0, ScreenUtils.screenWidth, ScreenUtils.screenHeight))
}

fun View.getTagValue(): Int {
    return tag.toInt()
}

fun View.sendToBack() {
    (parent as? ViewGroup)?.let {
        // Re-adding at index 0 puts the view first in drawing order, beneath its siblings.
        it.removeView(this)
        it.addView(this, 0)
    }
}

fun View.setTapHandler(handler: TouchFeedbackListener) {
    // In edit mode no listener is installed. Only the first handler is stored in the tag, so a
    // later handler becomes the live listener while setTouchEnabled(true) restores the first one.
    if (isInEditMode) return
    setTapHandlerIfAbsent(handler)
    setOnTouchListener(handler)
}

fun View.setTouchListener(listener: TouchFeedbackListener) = setTapHandler(listener)

// Other names the pack battles screens (Java) give the helpers above.
fun View.setHidden(hidden: Boolean) = setGoneOrVisible(hidden)
fun View.setImage(id: Int, resId: Int) = setImageResourceById(id, resId)
fun View.setOnTouch(handler: TouchFeedbackListener) = setTapHandler(handler)
fun View.setOnTouchFeedback(handler: TouchFeedbackListener) = setTapHandler(handler)
fun View.afterMeasured(closure: () -> Unit) = runAfterLayout(closure)

/** Drops the images of this view and of every view under it, so a closed screen holds no bitmaps. */
fun View.recycleImages() {
    // The walk recurses through every ViewGroup; only ImageView leaves are cleared, and other
    // views are left untouched.
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).recycleImages()
    else (this as? ImageView)?.setImageDrawable(null)
}

fun View.logLayout(label: String? = null) {
    // The logged figure is the time in seconds from this call to the next global layout, labelled
    // with the current screen when no label is given.
    val startTime = System.currentTimeMillis()
    runAfterLayout {
        Log.i(TAG, "${label ?: MainActivity.currentScreen} onLayout: ${(System.currentTimeMillis()-startTime).toFloat()/1000.0}")
    }
}
