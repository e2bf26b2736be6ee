/*
 * A horizontal progress bar with a separate thumb view laid over it. The three colors are read
 * from styleable attributes once, in the constructor. set() later moves the bar's fill and the
 * thumb's position together from a single fraction.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.synotor.pacybitsfut20.AppResources
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.afterLayout

class ProgressBarWithThumb(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    private val thumb by lazy { findViewById<View>(R.id.thumb) }

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_bar_with_thumb, this)

        // Reads the attributes by position: 0 is the track color, 1 the fill color and 2 the thumb
        // color. Any attribute left unset falls back to color 0.
        val typedArray = context.theme.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.ProgressBarWithThumb, 0, 0)
        try {
            val backgroundProgressColor = typedArray.getColor(0, 0)
            val progressColor = typedArray.getColor(1, 0)
            val thumbColor = typedArray.getColor(2, 0)
            // Expects the bar's drawable to be a LayerDrawable with the track as layer 0 and the
            // fill as layer 1; any other drawable makes the cast throw.
            val progressDrawable = progressBar.progressDrawable as LayerDrawable
            val background = progressDrawable.getDrawable(0)
            val progress = progressDrawable.getDrawable(1)
            // SRC_IN keeps each layer's shape but replaces its pixels with the given color.
            background.setColorFilter(backgroundProgressColor, PorterDuff.Mode.SRC_IN)
            progress.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
            thumb.setBackgroundColor(thumbColor)
        } finally {
            typedArray.recycle()
        }

    }


    /**
     * The progress argument is a fraction from 0 to 1. The work waits until after layout, because
     * width is still 0 before then.
     */
    fun set(progress: Float) {
        this.afterLayout {
            // Sends the fraction to the bar in thousandths, so 0.25 becomes 250.
            progressBar.progress = (progress * 1000).toInt()
            // Positions the thumb by the same fraction of this view's width, so 0.25 on a 400 px
            // row places it at x = 100.
            thumb.x = width * progress
        }
    }

}
