package com.synotor.pacybitsfut20.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.synotor.pacybitsfut20.util.parseColor
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Five stars in a row, filled in half-star steps. Filled parts are drawn in the star colour and
 * the rest in the empty-star colour.
 */
class TeamRatingStars(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = parseColor("#FFD54A") }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var emptyColor = parseColor("#33FFFFFF")
    private val starPath = Path()
    private val starAlphas = FloatArray(5) { 1f }
    private var animator: ValueAnimator? = null

    /** Stars shown, from 0 to 5 in steps of 0.5. */
    var stars = 0.0
        private set

    fun set(stars: Double) {
        this.stars = (Math.round(stars.coerceIn(0.0, 5.0) * 2) / 2.0)
        invalidate()
    }

    /**
     * A team rating turns into stars: 84 and up is five stars, each step of about two rating
     * points below takes half a star off, and anything under 55 keeps half a star.
     */
    fun set(rating: Int) {
        val thresholds = listOf(84, 82, 80, 78, 75, 70, 66, 60, 55)
        val index = thresholds.indexOfFirst { rating >= it }
        set(if (index == -1) 0.5 else 5.0 - index * 0.5)
    }

    fun setEmptyStarsColor(color: Int) {
        emptyColor = color
        invalidate()
    }

    /** Hides every star, ready for animateStars. */
    fun resetStarAlpha() {
        animator?.cancel()
        starAlphas.fill(0f)
        invalidate()
    }

    /** Brings the stars in one after another, left to right, over the given time. */
    fun animateStars(duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 5f).apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Float
                for (i in 0 until 5) starAlphas[i] = (value - i).coerceIn(0f, 1f)
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width / 5f, height.toFloat())
        if (size <= 0f) return
        val top = (height - size) / 2f
        val left = (width - size * 5f) / 2f
        for (i in 0 until 5) {
            buildStar(left + size * i + size / 2f, top + size / 2f, size / 2f * 0.9f)
            val alpha = (starAlphas[i] * 255).toInt()
            val fill = (stars - i).coerceIn(0.0, 1.0)
            emptyPaint.color = emptyColor
            emptyPaint.alpha = (starAlphas[i] * Color.alpha(emptyColor)).toInt()
            canvas.drawPath(starPath, emptyPaint)
            if (fill > 0.0) {
                fullPaint.alpha = alpha
                canvas.save()
                // A half star fills its left half only.
                canvas.clipRect(left + size * i, top, left + size * i + (size * fill).toFloat(), top + size)
                canvas.drawPath(starPath, fullPaint)
                canvas.restore()
            }
        }
    }

    private fun buildStar(cx: Float, cy: Float, radius: Float) {
        starPath.reset()
        for (point in 0 until 10) {
            val r = if (point % 2 == 0) radius else radius * 0.45f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }
}
