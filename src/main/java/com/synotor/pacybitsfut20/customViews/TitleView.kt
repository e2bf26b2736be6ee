/*
 * Shows a title text beside an icon and hides or reveals the whole view through setInvisible;
 * setTitleWithIcon sets the icon, text and colour together and reverses an earlier resetView.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.dpToPx
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible

class TitleView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Lazy so that the lookup runs after init has inflated title_view; an eager initializer here,
     * declared before init, would run before inflation.
     */
    val title by lazy {
        findViewById<TextView>(R.id.title)
    }

    val icon by lazy {
        findViewById<ImageView>(R.id.icon)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.title_view, this)
    }

    fun resetView() {
        setInvisible(true)
    }

    fun setTitleWithIcon(iconDrawable: Int, title: String, titleColor: Int) {
        icon.setImageResourceSafe(iconDrawable)
        this.title.text = title
        this.title.setTextColor(titleColor)
        setInvisible(false)
        (icon.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = if (title != "") dpToPx(5) else 0
        // The margin line above changes the params object in place; requestLayout makes the new
        // margin (5 dp with text, 0 without) take effect.
        icon.requestLayout()
    }
}
