/*
 * A ViewPager whose pages are its own child views from the layout. The adapter returns the child
 * at each index instead of creating views, and it reports exactly two pages. A GradientDrawable
 * background, rounded from XML, together with clipToOutline, clips the pages to that rounded
 * shape.
 */
package com.synotor.pacybitsfut20.customViews.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synotor.pacybitsfut20.AppResources

open class MainMenuViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private class MainMenuPagerAdapter : PagerAdapter() {
        /**
         * Position n maps to the pager's nth child, so the layout must supply at least two
         * children.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return container.getChildAt(position)
        }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
        override fun getCount(): Int {
            return 2
        }
    }

    init {
        // Clipping follows the background's outline, so the pages are cut to the rounded corners
        // rather than drawn over them.
        clipToOutline = true
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.MainMenuViewPager, 0, 0)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = typedArray.getDimension(0, 0f)
            background = gradientDrawable
            typedArray.recycle()
        }
        // The adapter is set even without attrs, but then the background is not a
        // GradientDrawable, and setCornerRadius's cast holds only on the attrs path.
        adapter = MainMenuPagerAdapter()
    }

    fun setCornerRadius(radius: Float) {
        (background as GradientDrawable).cornerRadius = radius
    }
}
