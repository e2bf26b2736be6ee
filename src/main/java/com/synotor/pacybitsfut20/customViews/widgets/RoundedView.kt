/*
 * A ConstraintLayout whose background is a GradientDrawable built once from the RoundedView styled
 * attributes: either a two-color linear gradient or a solid fill, with a corner radius and a
 * stroke border. The border width and color are kept in fields, so the stroke can be rebuilt when
 * only the color changes, either directly or through a color animation. When circle is set, every
 * size change resets the radius to half the height. All setters cast background to
 * GradientDrawable, so they rely on background still being the drawable installed in init.
 */
package com.synotor.pacybitsfut20.customViews.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.getColor

open class RoundedView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * When true, onSizeChanged replaces the corner radius from the attributes with half the view
     * height.
     */
    var circle = false
    /**
     * Stroke width in whole pixels, truncated from the attribute dimension; each stroke rebuild in
     * the borderColor setter reuses it.
     */
    var mBorderWidth = 0
    var mBorderColor = 0

    init {
        // Clips children to the background outline, so content inside follows the rounded corners.
        clipToOutline = true
        attributeSet?.let { attrs ->
            // Attribute indices follow the order of R.styleable.RoundedView
            val array =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.RoundedView,
                    0,
                    0
                )
            // Index 8 selects a gradient. Index 6 equal to 0 runs it left to right, and any other
            // value top to bottom, from the color at index 4 to the one at index 5. Otherwise the
            // background is a solid fill with the color at index 0.
            val colorBackground =
                if (array.getBoolean(
                        8,
                        false
                    )
                ) {
                    GradientDrawable(
                        if (array.getInt(
                                6,
                                0
                            ) == 0
                        ) {
                            GradientDrawable.Orientation.LEFT_RIGHT
                        } else {
                            GradientDrawable.Orientation.TOP_BOTTOM
                        },
                        intArrayOf(
                            array.getColor(
                                4,
                                0
                            ),
                            array.getColor(
                                5,
                                0
                            )
                        )
                    )
                } else {
                    GradientDrawable().apply {
                        setColor(
                            array.getColor(
                                0,
                                0
                            )
                        )
                    }
                }
            circle =
                array.getBoolean(7, false)
            mBorderWidth =
                array.getDimension(
                    3,
                    0f
                ).toInt()
            // With no color at index 2, the border falls back to the fill color at index 0, so an
            // unset border matches the solid background.
            mBorderColor =
                array.getColor(
                    2,
                    array.getColor(0, 0)
                )
            colorBackground.cornerRadius =
                array.getDimension(1, 0f)
            colorBackground.setStroke(mBorderWidth, mBorderColor)
            background = colorBackground
            array.recycle()
        }
    }

    /**
     * Animates in ARGB space from the current borderColor to colorValue. Each frame is written
     * through the borderColor setter, so the stroke is rebuilt every frame. duration and delay
     * take any Number and are truncated to Long milliseconds. completion runs from onAnimationEnd,
     * which the framework also calls after a cancel.
     */
    fun animateBorderColor(colorValue: Int, duration: Number, delay: Number = 0, completion: () -> Unit = {}) {
        ValueAnimator.ofArgb(borderColor, colorValue).apply {
            this.duration = duration.toLong()
            startDelay = delay.toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    completion()
                }
            })
            addUpdateListener {
                borderColor = it.animatedValue as Int
            }
            start()
        }
    }

    var borderColor: Int
        get() = mBorderColor
        /**
         * Renamed on the JVM because the default setter name would clash with setBorderColor(Int)
         * below. Setting a color replaces the whole stroke and keeps mBorderWidth.
         */
        @JvmName("applyBorderColor")
        set(value) {
            mBorderColor = value
            (background as GradientDrawable).setStroke(mBorderWidth, mBorderColor)
        }

    // The same setter under the name some callers use.
    fun setBorderColor(color: Int) {
        borderColor = color
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a view 48 px high gets a radius of 24, which turns the short sides into
        // semicircles. Width is ignored, so a wide view becomes a pill.
        if (circle) (background as GradientDrawable).cornerRadius = h / 2f
    }

    fun setColor(color: Int) {
        (background as GradientDrawable).setColor(color)
    }

    /**
     * Fills with color.getColor() rather than with color itself, unlike setColor, which uses the
     * value as given.
     */
    fun setColorResource(color: Int) {
        (background as GradientDrawable).setColor(color.getColor())
    }

    fun setCornerRadius(radius: Float) {
        (background as GradientDrawable).cornerRadius = radius
    }

    // The radius as a property, as callers assign it (rounded.cornerRadius = r).
    var cornerRadius: Float
        get() = (background as GradientDrawable).cornerRadius
        /**
         * Renamed on the JVM for the same kind of clash, here with setCornerRadius(Float). Reading
         * returns the drawable's current radius, including one set by onSizeChanged.
         */
        @JvmName("applyCornerRadius")
        set(value) = setCornerRadius(value)
}
