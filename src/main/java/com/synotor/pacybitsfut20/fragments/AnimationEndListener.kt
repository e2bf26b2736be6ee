/*
 * A callback that takes an Animator, ignores it, passes true to setGoneOrVisible on the held
 * Lottie view, then cancels that view's animation.
 */
package com.synotor.pacybitsfut20.fragments

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.synotor.pacybitsfut20.util.setGoneOrVisible

class AnimationEndListener(private val view: LottieAnimationView) : (Animator) -> Unit {
    override fun invoke(obj: Animator) {
        view.setGoneOrVisible(true)
        view.cancelAnimation()
    }
}
