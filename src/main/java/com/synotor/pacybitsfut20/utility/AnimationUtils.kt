/*
 * Holds view animation helpers in a singleton: factories for slide and fade Animation objects, and
 * functions that start animators on views, text, list rows and progress bars. The slide-in factory
 * is reused by the list-row entrance, and the fade-in factory by the card-to-field entrance. Each
 * function starts its animation right away and returns nothing, so callers cannot cancel or chain
 * the animators.
 */
package com.synotor.pacybitsfut20.utility

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.util.runDelayed
import java.text.NumberFormat

object AnimationUtils {

    /**
     * The vertical start delta of 1.0 relative to the parent begins the view one parent height
     * below its place, and it ends at its laid-out position with x unchanged.
     */
    fun slideInAnimation(duration: Long): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,
        0.0f,
        Animation.RELATIVE_TO_PARENT,
        0.0f,
        Animation.RELATIVE_TO_PARENT,
        1.0f,
        Animation.RELATIVE_TO_PARENT,
        0.0f
    ).apply {
        this.duration = duration
        interpolator =
            android.view.animation.DecelerateInterpolator()
    }

    /**
     * offset becomes the start delay in milliseconds before the alpha goes from 0 to 1.
     */
    fun fadeInAnimation(duration: Long, offset: Int): Animation =
        AlphaAnimation(0.0f, 1.0f).apply {
            this.duration = duration
            startOffset = offset.toLong()
        }


    fun animateNumber(from: Int, to: Int, textView: TextView, duration: Int) {
        ValueAnimator().apply {
            interpolator = DecelerateInterpolator()
            // With two Int values the animator interpolates integers, which is why animatedValue
            // can be cast to Int in the listener.
            setObjectValues(from, to)
            this.duration = duration.toLong()
            addUpdateListener {
                // The integer formatter of the default locale adds grouping, so 12345 shows as
                // "12,345" in a US locale.
                val numberFormat = NumberFormat.getIntegerInstance()
                textView.text = numberFormat.format((it.animatedValue as Int).toLong())
            }
        }
            .start()
    }

    fun fadeIn(view: View, duration: Int, delay: Int) {
        view.animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong())
            .start()
    }

    fun animateListItems(listView: ListView, duration: Int) {
        // The pre-draw callback runs before the next frame, when the list's children have been
        // laid out and can be read.
        listView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the entrance plays once and not on every
                // later frame.
                listView.viewTreeObserver.removeOnPreDrawListener(this)
                listView.alpha = 1f
                for (i in 0..listView.childCount - 1) {
                    val v: View = listView.getChildAt(i)
                    // Each visible row slides up with a slight overshoot and is staggered by 50 ms
                    // per index, so row 3 starts after 150 ms.
                    slideInAnimation(duration.toLong())
                        .apply { interpolator = OvershootInterpolator(0.8f) }
                        .apply { startOffset = (i * 50).toLong() }
                        .let { v.startAnimation(it) }
                }
                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    fun animateProgress(
        progressBar: ProgressBar,
        from: Int,
        to: Int,
        duration: Int,
        interpolator: Interpolator
    ) {
        // The "progress" property is driven through ProgressBar's setProgress, with the caller's
        // interpolator.
        ObjectAnimator.ofInt(progressBar, "progress", from, to).apply {
            this.duration = duration.toLong()
            this.interpolator = interpolator
        }
            .start()
    }

    fun animateCardsToField(
        cards: List<CardWithPosition>,
        field: View,
        linksArea: ViewGroup
    ) {
        // The work runs when the posted message is handled on the current thread's looper, not
        // inside this call.
        Handler().post {
            val originalPositions = arrayListOf<Pair<Float, Float>>()
            for (c in cards) {
                originalPositions.add(Pair(c.x, c.y))
                // Each card is moved so its centre sits at the field's centre, and its laid-out
                // position is recorded first so it can be restored.
                c.y = field.y + field.height / 2 - c.height / 2
                c.x = field.x + field.width / 2 - c.width / 2
            }
            linksArea.alpha = 1f
            // The links area fades in over 200 ms after a 400 ms delay, which is when the 400 ms
            // card moves end.
            fadeInAnimation(200, 400).let { linksArea.startAnimation(it) }
            field.alpha = 1f
            // Indices 0 to 10 address exactly 11 cards, so cards must hold at least 11 entries or
            // this throws.
            for (i in 0..10) {
                // Translating by the original position minus the current one slides each card from
                // the field centre back to its slot.
                cards[i].animate().translationXBy(originalPositions[i].first - cards[i].x)
                    .setDuration(400).start()
                cards[i].animate().translationYBy(originalPositions[i].second - cards[i].y)
                    .setDuration(400).start()
            }
            // At 600 ms, after the moves have ended, each card's x and y are set back to the
            // recorded values.
            runDelayed(600){
                for (i in 0..10) {
                    cards[i].x = originalPositions[i].first
                    cards[i].y = originalPositions[i].second
                }
            }
        }

    }

    fun fadeOut(view: View, duration: Int, delay: Int) {
        view.animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong())
            .start()
    }


    /**
     * This mirrors slideInAnimation: the view moves from its place to one parent height below.
     */
    fun slideOutAnimation(duration: Long): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
    ).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
    }
}
