/*
 * Gives a RecyclerView item animator that places each added item one root-view width off to one
 * side and slides it back over the add duration. The two subclasses fix that side: left (-1) or
 * right (1).
 */
package com.synotor.pacybitsfut20.utility.animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Slides each added item in from outside the list, on the side given by direction (-1 left, 1 right). */
open class SlideInAnimator(private val direction: Int) : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        // With a 1080-pixel root and direction -1, the item starts at -1080, fully off the left
        // edge.
        view.translationX = direction * view.rootView.width.toFloat()
        view.animate().translationX(0f).setDuration(addDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.translationX = 0f
                view.animate().setListener(null)
                dispatchAddFinished(holder)
            }
        }).start()
        // False because the slide has already started here, so no pending-animation run is asked
        // for.
        return false
    }
}

class SlideInLeftAnimator : SlideInAnimator(-1)

class SlideInRightAnimator : SlideInAnimator(1)
