/*
 * A PercentRelativeLayout with a filled, rounded and optionally stroked GradientDrawable
 * background read from XML. On Lollipop and later it clips its children to that shape. The
 * setColor overloads change only the fill.
 */
package com.synotor.pacybitsfut20.customViews.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.AppResources

open class RoundedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        PercentRelativeLayout(context, attrs, defStyle) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) clipToOutline = true
        // A null attrs still yields a TypedArray with defaults, so the background is always a
        // GradientDrawable and the setColor casts hold.
        val typedArray = context.theme.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.RoundedLayout,0, 0)
        try {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(typedArray.getColor(0, 0))
            gradientDrawable.cornerRadius = typedArray.getDimension(1, 0f)
            // A missing stroke colour falls back to the fill colour, so a width given alone draws
            // a border matching the fill.
            gradientDrawable.setStroke(typedArray.getDimension(3, 0f).toInt(), typedArray.getColor(2, typedArray.getColor(0, 0)))
            background = gradientDrawable
        } finally {
            typedArray.recycle()
        }
    }

    fun setColor(color: Int) {
        (background as GradientDrawable).setColor(color)
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", and throws
     * IllegalArgumentException for a string it cannot parse.
     */
    fun setColor(colorString: String) {
        (background as GradientDrawable).setColor(Color.parseColor(colorString))
    }
}
