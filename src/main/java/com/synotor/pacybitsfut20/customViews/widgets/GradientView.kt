/*
 * Builds a two-colour linear GradientDrawable background for a plain View from XML attributes,
 * with a direction, an optional stroke and optional corner rounding. When circle is set, each size
 * change replaces the corner radius with half the height, so the ends stay fully round.
 * setGradientColors later swaps only the colours. It relies on the background still being the
 * drawable built here, which exists only when attrs were given.
 */
package com.synotor.pacybitsfut20.customViews.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.synotor.pacybitsfut20.AppResources

class GradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    var circle = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.GradientView, 0, 0)
            // Index 0 gives left-to-right and 2 gives a diagonal from top-left. Any other value, 1
            // included, falls back to top-to-bottom.
            val orientation = when (typedArray.getInt(4, 0)) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                2 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
            // The start colour comes from index 5 and the end colour from index 3. A missing
            // colour reads as 0, which is fully transparent.
            val colors = intArrayOf(typedArray.getColor(5, 0), typedArray.getColor(3, 0))
            val gradientDrawable = GradientDrawable(orientation, colors)
            circle = typedArray.getBoolean(6, false)
            val cornerType = typedArray.getInt(7, 0)
            val cornerRadii = typedArray.getDimension(2, 0f)
            // 1: top corners, 2: bottom corners, 3: all corners, 4: right corners
            when (cornerType) {
                // cornerRadii holds four x/y pairs running clockwise from top-left. Here the first
                // two pairs round the top-left and top-right corners. In case 4 the middle pairs
                // round the top-right and bottom-right corners. Any other cornerType leaves the
                // corners square.
                1 -> gradientDrawable.cornerRadii = floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, 0f, 0f, 0f, 0f)
                2 -> gradientDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadii, cornerRadii, cornerRadii, cornerRadii)
                3 -> gradientDrawable.cornerRadius = typedArray.getDimension(2, 0f)
                4 -> gradientDrawable.cornerRadii = floatArrayOf(0f, 0f, cornerRadii, cornerRadii, cornerRadii, cornerRadii, 0f, 0f)
            }
            // The stroke width is truncated to whole pixels, so 2.7 becomes 2. A width of 0 draws
            // no border.
            gradientDrawable.setStroke(typedArray.getDimension(1, 0f).toInt(), typedArray.getColor(0, 0))
            background = gradientDrawable
            typedArray.recycle()
        }
    }

    fun setGradientColors(color1: Int, color2: Int) {
        (background as GradientDrawable).colors = intArrayOf(color1, color2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a height of 48 the radius becomes 24, making a pill. This overrides whatever corner
        // shape init set.
        if (circle) (background as GradientDrawable).cornerRadius = h / 2f
    }
}
