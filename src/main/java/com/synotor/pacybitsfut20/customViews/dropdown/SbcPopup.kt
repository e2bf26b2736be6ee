/*
 * Shows a drop-down under the toolbar with two rows, each with a label and an icon. One restarts
 * through the online helper and the other takes a screenshot through the settings helper. The
 * constructor inflates the layout, tags each row and gives it a RowTouchListener holding that
 * row's text and icon. show places the window just below the toolbar. While a row is touched, its
 * listener inverts the colours of the background, text and icon. On release it dismisses the popup
 * and runs the tagged action, but only if the finger ended inside the row.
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
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.utility.AppUtils

class SbcPopup {

    private val popup: PopupWindow = PopupWindow(MainActivity.accessor.mainActivity)
    private val contentView = (MainActivity.accessor.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.drop_down_sbc, null)
    private val restartRow: PercentRelativeLayout
    private val screenshotRow: PercentRelativeLayout
    private val restartText: AutoResizeTextView
    private val screenshotText: AutoResizeTextView
    private val restartIcon: ImageView
    private val screenshotIcon: ImageView
    private var anchorBounds: Rect? = null

    init {
        popup.animationStyle = android.R.style.Animation_Dialog
        popup.isFocusable = true
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.contentView = contentView

        restartRow = contentView.findViewById(R.id.row1)
        screenshotRow = contentView.findViewById(R.id.row2)
        restartText = contentView.findViewById(R.id.row1Text)
        screenshotText = contentView.findViewById(R.id.row2Text)
        restartIcon = contentView.findViewById(R.id.row1Icon)
        screenshotIcon = contentView.findViewById(R.id.row2Icon)

        // These strings are what onTouch dispatches on after release, so renaming one silently
        // disables its action.
        restartRow.tag = "restart"
        screenshotRow.tag = "screenshot"
        restartRow.setOnTouchListener(RowTouchListener(restartText, restartIcon))
        screenshotRow.setOnTouchListener(RowTouchListener(screenshotText, screenshotIcon))
    }

    fun show(parent: View) {
        // When the toolbar's bounds are unavailable, show does nothing.
        anchorBounds = AppUtils.getViewBounds(MainActivity.accessor.mainActivity.toolbar)
        if (anchorBounds != null) {
            // The popup is anchored to the parent's top-right corner, with the toolbar's bottom as
            // the y offset, so it drops down at the right edge.
            popup.showAtLocation(parent, Gravity.TOP or Gravity.RIGHT, 0, anchorBounds!!.bottom)
        }
    }

    // Highlights a row while it is touched and runs its action when released inside it
    private inner class RowTouchListener(private val text: AutoResizeTextView,
                                         private val icon: ImageView
    ) : View.OnTouchListener {

        private lateinit var bounds: Rect

        private fun highlight(view: View) {
            view.setBackgroundColor(Color.BLACK)
            text.setTextColor(Color.WHITE)
            // Tinting the icon with the text colour keeps the glyph visible on the black
            // highlighted background.
            icon.setColorFilter(Color.WHITE)
        }

        private fun unhighlight(view: View) {
            view.setBackgroundColor(Color.WHITE)
            text.setTextColor(Color.BLACK)
            icon.setColorFilter(Color.BLACK)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The row's rectangle is captured in parent coordinates. MOVE and UP shift the
                    // view-relative event point by v.left/v.top to compare in the same frame. E.g.
                    // a row spanning x 0–300 and touched at x=320 tests 320, which is outside, so
                    // it is unhighlighted.
                    bounds = Rect(v.left, v.top, v.right, v.bottom)
                    highlight(v)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (bounds.contains(v.left + event.x.toInt(), v.top + event.y.toInt()))
                        highlight(v) else unhighlight(v)
                }
                MotionEvent.ACTION_UP -> {
                    unhighlight(v)
                    // The menu closes on every release, before the action runs, whether or not the
                    // finger is still inside the row.
                    popup.dismiss()
                    if (bounds.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                        when (v.tag.toString()) {
                            "restart" -> MyApplication.onlineHelper.restart()
                            "screenshot" -> MyApplication.settingsHelper.takeScreenshot()
                        }
                    }
                }
                // A cancelled gesture only restores the colours and runs no action.
                MotionEvent.ACTION_CANCEL -> unhighlight(v)
                else -> return false
            }

            // Consuming ACTION_DOWN is required for MOVE and UP of the same gesture to reach this
            // listener.
            return true
        }

    }
}
