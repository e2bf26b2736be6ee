/*
 * Shows a drop-down under the toolbar whose two rows sort the duplicates list, by rating or by
 * number of duplicates. The constructor inflates the layout, tags each row and gives it its own
 * RowTouchListener. show then places the window below the toolbar. While a finger is on a row, its
 * listener recolours the row. On release it dismisses the popup and, if the finger is still
 * inside, uses the row's tag to call the matching sort on the duplicates fragment.
 */
package com.synotor.pacybitsfut20.customViews.dropdown

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.utility.AppUtils

class DuplicatesPopup {

    private val popup: PopupWindow = PopupWindow(MainActivity.accessor.mainActivity)
    private val contentView = (MainActivity.accessor.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.drop_down_duplicates, null)
    private val ratingRow: PercentRelativeLayout
    private val duplicatesRow: PercentRelativeLayout
    private val ratingText: AutoResizeTextView
    private val duplicatesText: AutoResizeTextView
    private var anchorBounds: Rect? = null

    init {
        popup.animationStyle = android.R.style.Animation_Dialog
        popup.isFocusable = true
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.contentView = contentView

        ratingRow = contentView.findViewById(R.id.row1)
        ratingText = contentView.findViewById(R.id.row1Text)
        duplicatesRow = contentView.findViewById(R.id.row2)
        duplicatesText = contentView.findViewById(R.id.row2Text)

        // onTouch matches these exact strings on release, so they must stay in step with its when.
        ratingRow.tag = "rating"
        duplicatesRow.tag = "#OfDuplicates"
        ratingRow.setOnTouchListener(RowTouchListener(ratingText))
        duplicatesRow.setOnTouchListener(RowTouchListener(duplicatesText))
    }

    fun show(parent: View) {
        // If the toolbar's bounds can't be had, the popup is not shown at all.
        anchorBounds = AppUtils.getViewBounds(MainActivity.accessor.mainActivity.toolbar)
        if (anchorBounds != null) {
            // The popup is pinned to the parent's top-right corner and pushed down by the
            // toolbar's bottom edge.
            popup.showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, anchorBounds!!.bottom)
        }
    }

    // Highlights a row while it is touched and runs its action when released inside it
    private inner class RowTouchListener(private val text: AutoResizeTextView) : View.OnTouchListener {

        private lateinit var bounds: Rect

        private fun highlight(view: View) {
            view.setBackgroundColor(Color.BLACK)
            text.setTextColor(Color.WHITE)
        }

        private fun unhighlight(view: View) {
            view.setBackgroundColor(Color.WHITE)
            text.setTextColor(Color.BLACK)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Bounds are kept in parent coordinates, so later checks add v.left/v.top to
                    // the view-relative event position. E.g. for a row at top 40 and bottom 90, a
                    // touch at y=20 checks y 60, which is inside.
                    bounds = Rect(v.left, v.top, v.right, v.bottom)
                    highlight(v)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (bounds.contains(v.left + event.x.toInt(), v.top + event.y.toInt()))
                        highlight(v) else unhighlight(v)
                }
                MotionEvent.ACTION_UP -> {
                    unhighlight(v)
                    // Any lift closes the menu, even one outside the row, and this happens before
                    // the sort runs.
                    popup.dismiss()
                    if (bounds.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                        when (v.tag.toString()) {
                            "rating" -> MainActivity.accessor.duplicatesFragment.sortByRating()
                            "#OfDuplicates" -> MainActivity.accessor.duplicatesFragment.sortByDuplicates()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> unhighlight(v)
                else -> return false
            }
            // Returning true for ACTION_DOWN keeps the MOVE and UP events of the gesture coming to
            // this listener.
            return true
        }

    }
}
