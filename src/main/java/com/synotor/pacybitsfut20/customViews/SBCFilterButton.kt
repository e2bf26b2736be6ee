/*
 * A pill-shaped text button that works as one toggle in a row of category filters over the SBC
 * group list. A tap flips a private selected flag. Selecting recolours the button from its
 * SbcStyle, resets any other selected button in the fragment's filtersContent, and narrows the
 * current groups to that category. Deselecting restores the default colours and shows every
 * category. Both paths drop locked groups when showIncomplete is set and replay the list's
 * entrance animation.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.sbc.SbcCategory
import com.synotor.pacybitsfut20.sbc.SbcStyle
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setOnClickAction

class SBCFilterButton constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The background resource is a LayerDrawable with layers tagged border and gradient;
     * applyFilter and resetStyle look these up by id and cast them to GradientDrawable.
     */
    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.sbc_filter_button_background)
        gravity = Gravity.CENTER
        includeFontPadding = false
        // Horizontal 12 dp and vertical 4 dp padding, converted to pixels by dpInt.
        setPadding(12.dpInt(), 4.dpInt(), 12.dpInt(), 4.dpInt())
        text = "HELLO"
        applyTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
        typeface = Typeface.createFromAsset(context.assets, "fonts/DINPro-CondensedBold.otf")

        setOnClickAction {
            toggleFilter()
        }
    }

    /**
     * Supplies the colours, the category type and the label. It stays the default SbcStyle() until
     * set is called.
     */
    var sbcFilter = SbcStyle()
    /**
     * Only toggleFilter and setFilterSelected set this true. applyFilter never sets it itself, so
     * an external call to applyFilter should be paired with setFilterSelected(true).
     */
    private var filterSelected = false

    // Deselecting a filter restores the unfiltered group list
    private fun toggleFilter() {
        filterSelected = !filterSelected
        if (!filterSelected) {
            resetStyle()
            MainActivity.instance.sbcGroupsFragment.setFilter(SbcCategory.all)
            MainActivity.instance.sbcGroupsFragment.setGroups(MyApplication.sbcHelper.currentGroup.groups.filter {
                // The same lock rule as in applyFilter, with no category check.
                !MainActivity.instance.sbcGroupsFragment.showIncomplete || !it.isLocked
            })
            MainActivity.instance.sbcGroupsFragment.recyclerView.animateRecyclerEntrance(false, TransitionType.vertical, true)
            return
        }
        applyFilter()
    }

    fun applyFilter() {
        // mutate() gives this view its own drawable state, so recolouring does not spread to other
        // buttons built from the same resource.
        val background =
            background.mutate() as LayerDrawable
        val borderDrawable = background.findDrawableByLayerId(R.id.border) as GradientDrawable
        val gradientDrawable = background.findDrawableByLayerId(R.id.gradient) as GradientDrawable

        this@SBCFilterButton.applyTextColor(sbcFilter.textColor)
        borderDrawable.setColor(sbcFilter.borderColor)
        gradientDrawable.setColors(intArrayOf(sbcFilter.gradientStartColor, sbcFilter.gradientEndColor))
        // Highlighted styles run the gradient left to right; the others run top to bottom.
        gradientDrawable.orientation = if (sbcFilter.highlighted) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TOP_BOTTOM

        // Every child of filtersContent is cast to SBCFilterButton, so the container must hold
        // only these buttons. Afterwards, at most one button of another type keeps a selected
        // style.
        for (i in 0 until MainActivity.instance.sbcGroupsFragment.filtersContent.childCount) {
            val filter = MainActivity.instance.sbcGroupsFragment.filtersContent.getChildAt(i) as SBCFilterButton
            if (filter.sbcFilter.type != sbcFilter.type && filter.filterSelected)
                filter.resetStyle()
        }

        MainActivity.instance.sbcGroupsFragment.setFilter(sbcFilter.type)
        // For example, with type all and showIncomplete true, every unlocked group passes and
        // every locked one is dropped. With showIncomplete false, every group of the matching type
        // passes.
        MainActivity.instance.sbcGroupsFragment.setGroups(MyApplication.sbcHelper.currentGroup.groups.filter {
            (sbcFilter.type == SbcCategory.all || it.type == sbcFilter.type) &&
                    (!MainActivity.instance.sbcGroupsFragment.showIncomplete || !it.isLocked)
        })
        MainActivity.instance.sbcGroupsFragment.recyclerView.animateRecyclerEntrance(false, TransitionType.vertical, true)
    }

    /**
     * This clears only the look and the flag; it neither refilters the list nor restores the
     * orientation. Because both gradient colours are the same, the leftover orientation has no
     * visible effect.
     */
    fun resetStyle() {
        val background =
            background.mutate() as LayerDrawable
        val borderDrawable = background.findDrawableByLayerId(R.id.border) as GradientDrawable
        val gradientDrawable = background.findDrawableByLayerId(R.id.gradient) as GradientDrawable

        filterSelected = false
        applyTextColor(Color.WHITE)
        borderDrawable.setColor(parseColor("#542778"))
        gradientDrawable.setColors(intArrayOf(parseColor("#051742"), parseColor("#051742")))
    }

    fun setFilterSelected(selected: Boolean) {
        filterSelected = selected
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 12 becomes 18.5, which truncates to 18, and 4
     * becomes 6.5, which truncates to 6.
     */
    private fun Int.dpInt(): Int =
        (this * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Also replaces the placeholder text with the category's raw label.
     */
    fun set(sbcFilter: SbcStyle) {
        this.sbcFilter = sbcFilter
        text = sbcFilter.type.raw
    }
}
