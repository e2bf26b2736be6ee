/*
 * Gives a View a two-colour radial GradientDrawable background read from XML. On each size change
 * it sizes the gradient radius from the height, from the width, or from the distance to the
 * corners. When the clip flag is set, it also rounds the view into a pill whose radius is half the
 * height.
 */
package com.synotor.pacybitsfut20.customViews.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.synotor.pacybitsfut20.AppResources
import kotlin.math.pow
import kotlin.math.sqrt

class RadialGradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    private var radiusFromWidth = false
    private var radiusFromHeight = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.RadialGradientView, 0, 0)
            // The colour at index 1 sits at the centre and the colour at index 2 at the edge.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(typedArray.getColor(1, 0), typedArray.getColor(2, 0)))
            gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            radiusFromHeight = typedArray.getBoolean(3, false)
            // The clip flag is reused in onSizeChanged to decide whether to round the ends to half
            // the height.
            clipToOutline = typedArray.getBoolean(4, false)
            radiusFromWidth = typedArray.getBoolean(5, false)
            gradientDrawable.cornerRadius = typedArray.getDimension(0, 0f)
            background = gradientDrawable
            typedArray.recycle()
        }
    }

    fun setGradientColors(color1: Int, color2: Int) {
        (background as GradientDrawable).colors = intArrayOf(color1, color2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without attrs no GradientDrawable was set, so sizing stops here.
        if (background !is GradientDrawable) return
        // The height flag wins over the width flag. For a 200×100 view the radius is 50 from the
        // height, 100 from the width, or otherwise √(100²+50²) ≈ 111.8.
        if (radiusFromHeight) (background as GradientDrawable).gradientRadius = h / 2f
        else if (radiusFromWidth) (background as GradientDrawable).gradientRadius = w / 2f
        // otherwise the radius reaches the corners
        else (background as GradientDrawable).gradientRadius = sqrt((w / 2f).pow(2).toFloat() + (h / 2f).pow(2).toFloat())
        // This replaces the corner radius read from XML.
        if (clipToOutline) (background as GradientDrawable).cornerRadius = h / 2f
    }
}
