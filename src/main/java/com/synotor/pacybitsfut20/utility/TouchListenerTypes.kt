package com.synotor.pacybitsfut20.utility

import android.widget.ImageView
import android.widget.TextView

// The names callers give the press-feedback listener type when they cast a listener to it.

interface BaseTouchListener : TouchFeedbackListener

interface TouchHandler : TouchFeedbackListener

interface TouchListener : TouchFeedbackListener

// The Kotlin forms of the Java listeners' default-argument constructors, for named and omitted
// arguments. The action type differs from the constructors' so the two don't clash, and a call
// with every argument in place still goes to the constructor.

fun ScaleImageTouchListener(
    pressedScale: Float = 0.97f, releasedScale: Float = 0.5f, icon: ImageView? = null,
    playSound: Boolean = false, vibrate: Boolean = false, closure: () -> Any?
) = ScaleImageTouchListener(pressedScale, releasedScale, icon, playSound, vibrate, { closure() }, 0, null)

fun AlphaClickListener(alpha: Float = 0.5f, playSound: Boolean = false, vibrate: Boolean = false, action: () -> Any?) =
    AlphaClickListener(alpha, playSound, vibrate, { action() }, 0, null)

fun TwoTextColorTouchListener(textView: TextView, textView2: TextView, imageView: ImageView, onColor: Int, offColor: Int, onPress: () -> Any?): TwoTextColorTouchListener {
    val closure: () -> Unit = { onPress() }
    return TwoTextColorTouchListener(textView, textView2, imageView, onColor, offColor, closure)
}

fun ImageTextColorTouchListener(imageView: ImageView, textView: TextView, unmodifiedColor: Int, disabledColor: Int, enabledColor: Int, onPress: () -> Any?): ImageTextColorTouchListener {
    val action: () -> Unit = { onPress() }
    return ImageTextColorTouchListener(imageView, textView, unmodifiedColor, disabledColor, enabledColor, action)
}

fun FadeTouchListener(
    background: ImageView, overlay: ImageView, alpha: Float, pressedResId: Int, releasedResId: Int,
    vibrate: Boolean = false, playSound: Boolean = false, action: () -> Any?
) = FadeTouchListener(background, overlay, alpha, pressedResId, releasedResId, vibrate, playSound, { action() }, 0, null)
