/*
 * Gives press feedback on a view that must be a RoundedView: on press it scales to 98% and takes
 * the pressed colour, and it returns to full size and the default colour on release, cancel or a
 * drag that hitTest rejects. An optional ImageView scales along with it, relative to the scale it
 * had when the listener was built. Only a release that hitTest accepts plays the click sound,
 * vibrates and runs the closure; a cancel never does.
 */
package com.synotor.pacybitsfut20.utility

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.scaleTo

class ScaleTouchListener(
    private val imageView: ImageView?,
    private val defaultColor: Int,
    private val pressedColor: Int,
    private val closure: () -> Unit
) : TouchFeedbackListener {

    /**
     * The image's scale is read once at construction, so an image first at 1.2 shrinks to 1.176
     * when pressed.
     */
    private val baseScale = imageView?.scaleX ?: 1f

    private fun setPressedState(v: View, scale: Float, color: Int) {
        v.scaleTo(scale, 70)
        imageView?.scaleTo(baseScale * scale, 70)
        (v as RoundedView).setColor(color)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v ?: return false
        event ?: return false
        // A fully transparent view ignores touches, so hidden buttons cannot be pressed.
        v.alpha == 0f && return false

        val actionUp = v.hitTest(event)
        // When the is_animating tag is true, press and drag do not change the look, but release
        // still restores it.
        val animating = v.getTag(R.id.is_animating) as? Boolean ?: false
        return when {
            event.isActionDown || (event.isActionMove && actionUp) -> {
                if (!animating) {
                    setPressedState(v, 0.98f, pressedColor)
                }
                true
            }
            // Release is handled before drag-out and always restores the resting look, even while
            // animating.
            event.isActionUp || event.isActionCancel -> {
                setPressedState(v, 1.0f, defaultColor)
                if (actionUp && !event.isActionCancel) {
                    ClickSoundPlayer.playClickSound()
                    HapticHelper.vibrate()
                    closure()
                }
                true
            }
            event.isActionMove && !actionUp -> {
                if (!animating) {
                    setPressedState(v, 1.0f, defaultColor)
                }
                true
            }
            else -> false
        }
    }
}
