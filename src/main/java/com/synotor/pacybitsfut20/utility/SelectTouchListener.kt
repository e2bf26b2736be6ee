/*
 * Gives pressed feedback through a multiply colour filter on the view's background, picked from
 * the Boolean is_selected tag, which must be set or the cast throws. A press, or a drag that
 * hitTest accepts, shows the opposite of the resting tint: black for an unselected view, white for
 * a selected one. Release, cancel or a drag that hitTest rejects restores the resting tint. Only a
 * release that hitTest accepts runs the closure.
 */
package com.synotor.pacybitsfut20.utility

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp

open class SelectTouchListener(private val closure: () -> Unit) : TouchFeedbackListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v ?: return false
        event ?: return false
        v.alpha == 0f && return false

        val actionUp = v.hitTest(event)
        val isSelected = v.getTag(R.id.is_selected) as Boolean
        return when {
            event.isActionDown || (event.isActionMove && actionUp) -> {
                v.background.setColorFilter(
                    if (!isSelected) Color.BLACK else Color.WHITE,
                    PorterDuff.Mode.MULTIPLY
                )
                true
            }
            // Moves reaching this branch are only those hitTest rejects, because accepted moves
            // matched the first branch.
            event.isActionUp || event.isActionCancel || event.isActionMove -> {
                // The tint comes from is_selected as read before closure runs, so if closure
                // changes the tag, this filter shows the old state.
                v.background.setColorFilter(
                    if (isSelected) Color.BLACK else Color.WHITE,
                    PorterDuff.Mode.MULTIPLY
                )
                if (actionUp && !event.isActionCancel) {
                    closure()
                }
                true
            }
            else -> false
        }
    }
}
