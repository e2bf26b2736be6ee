package com.synotor.pacybitsfut20.utility

import android.view.View
import android.view.ViewGroup
import com.synotor.pacybitsfut20.customViews.CardWithPosition

// Other names callers give to the helpers of this package; each points at the fuller one.

typealias ImageTextTouchListener = IconTextColorTouchListener

typealias CardAnimations = AnimationUtils2

typealias RandomUtils = AppUtils

class SafeClickListener(closure: () -> Unit) : SelectTouchListener(closure)

object AnimationUtils {
    fun animateCardsToField(cards: List<CardWithPosition>, field: View, linksArea: ViewGroup) =
        AnimationUtils2.animateCardsToField(cards, field, linksArea)
}

object Haptics {
    fun vibrate() = HapticHelper.vibrate()
}

object ViewUtils {
    fun globalBounds(view: View?) = AppUtils.getViewBounds(view)
}

/** Runs the action of a menu entry; drawerItemId names the entry. */
object ActionRunner {
    fun perform(drawerItemId: String, clickAction: () -> Unit) = clickAction()
}
