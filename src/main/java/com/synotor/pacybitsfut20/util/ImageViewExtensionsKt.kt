@file:JvmName("ImageViewExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.squareup.picasso.Picasso

/** Loads a drawable resource as the content of this view. If the resource is 0, clears the image **/
fun ImageView.loadImage(@DrawableRes id: Int) = when {
    // Id 0 clears the image instead of starting a load.
    id == 0 -> setImageResource(0)
    // In the layout preview the resource is set directly rather than through Picasso.
    isInEditMode -> setImageResource(id)
    else -> Picasso.get().load(id).into(this)
}


/** Loads a drawable resource as the content of this view using Glide. If the resource is 0, clears the image **/
fun ImageView.loadImageGlide(@DrawableRes id: Int) {
    if (id == 0) setImageResource(0)
    else if (isInEditMode) setImageResource(id)
    else Glide.with(MyApplication.instance).asBitmap().load(id).into(object :
        SimpleTarget<Bitmap>() {
        // The load uses the application context, so it is not tied to this view's lifecycle.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(resource)
        }
    })
}


/** Loads a drawable resource or clears image **/
fun ImageView.setImageOrLoad(@DrawableRes id: Int) {
    if (id == 0) clearImage()
    else if (isInEditMode) setImageResourceSafe(id)
    else loadImage(id)
}


/** Same as setImageResource but loads with glide on error **/
fun ImageView.setImageResourceSafe(@DrawableRes id: Int) {
    // Catches Error rather than Exception. On one, the resource is decoded through Glide instead.
    try { setImageResource(id) }
    catch (e: Error) { loadImageGlide(id) }
}


/** Same as setBackgroundResource but doesn't break on error **/
fun ImageView.setBackgroundResourceSafe(@DrawableRes id: Int) {
    // Errors are swallowed and the previous background stays.
    try { setBackgroundResource(id) }
    catch (e: Error) {}
}


fun ImageView.setImage(@DrawableRes id: Int) = setImageOrLoad(id)


/** Sets drawable content to nothing **/
fun ImageView.clearImage() {
    setImageResource(0)
}


/** Tints the image with the given color using a color filter **/
fun ImageView.tintImage(@ColorInt color: Int) {
    // setColorFilter with a single color uses SRC_ATOP, which recolors pixels but keeps their
    // alpha.
    return setColorFilter(color)
}


/** Animates the tint of the image in an imageview using a ValueAnimator **/
@JvmOverloads
fun ImageView.animateImageColor(
        @ColorInt colorFrom: Int = ImageViewCompat.getImageTintList(this)?.defaultColor ?: Color.BLACK,
        @ColorInt colorTo: Int,
        duration: Number,
        delay: Number = 0,
        completion: () -> Unit = {}) {
    // The default start color reads the tint list, not the color filter set by tintImage. With no
    // tint list it starts from black.
    ValueAnimator.ofArgb(colorFrom, colorTo).apply {
        this.duration = duration.toLong()
        startDelay = delay.toLong()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = completion()
        })
        addUpdateListener { tintImage(it.animatedValue as Int) }
        // Replaces any animator already under this tag without cancelling it.
        this@animateImageColor.setTag(R.id.value_animator, this)
        start()
    }
}


/** Animates an image view with a scale pop and then sets a new resource safely before doing another pop **/
fun ImageView.fadeSequence(@DrawableRes resourceId: Int, duration: Number, delay: Number = 0, scale: Float = 0.5f) {
    // The new image is set only in bounceScale's completion, then popped back with no delay.
    bounceScale(scale, duration, delay, 0f) {
        setImageResourceSafe(resourceId)
        scalePop(scale, duration, 0, 0f)
    }
}


/** Starts or reverses the transition of the view's TransitionDrawable **/
fun ImageView.startTransition2(duration: Long) {
    // The Long duration is narrowed to Int.
    getTransitionDrawable().startTransition(duration.toInt())
}
fun ImageView.reverseTransition2(duration: Long) {
    getTransitionDrawable().reverseTransition(duration.toInt())
}
fun ImageView.getTransitionDrawable(): TransitionDrawable {
    // Fails unless the current drawable is a TransitionDrawable.
    return drawable as TransitionDrawable
}
