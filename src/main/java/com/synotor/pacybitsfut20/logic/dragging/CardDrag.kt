package com.synotor.pacybitsfut20.logic.dragging

import android.view.View

/**
 * A card being dragged across the pitch: the view follows the finger from where it was picked up,
 * and when the finger lifts it is dropped on the card under it (onDrop) or slides back to its slot.
 */
open class CardDrag {

    var draggedCard: View? = null
        private set
    val isDragging get() = draggedCard != null

    /** Called with the dragged card and the card it was dropped on; returns true when it was taken. */
    var onDrop: ((dragged: View, target: View) -> Boolean)? = null
    var dropTargets: List<View> = listOf()

    private var startX = 0f
    private var startY = 0f

    fun startDrag(card: View, rawX: Float, rawY: Float) {
        draggedCard = card
        startX = rawX - card.translationX
        startY = rawY - card.translationY
        card.bringToFront()
    }

    fun moveTo(rawX: Float, rawY: Float) {
        draggedCard?.apply {
            translationX = rawX - startX
            translationY = rawY - startY
        }
    }

    fun endDrag() {
        val card = draggedCard ?: return
        draggedCard = null
        val centerX = card.x + card.width / 2f
        val centerY = card.y + card.height / 2f
        val target = dropTargets.firstOrNull {
            it !== card && centerX >= it.x && centerX <= it.x + it.width && centerY >= it.y && centerY <= it.y + it.height
        }
        if (target == null || onDrop?.invoke(card, target) != true) {
            card.animate().translationX(0f).translationY(0f).setDuration(200).start()
        } else {
            card.translationX = 0f
            card.translationY = 0f
        }
    }
}

/** Dragging in the squad builder and SBC squads. */
object SquadBuilderDrag : CardDrag()

/** Dragging in the versus squad builder. */
object VsSquadBuilderDrag : CardDrag()

/** Dragging in the pack battles squad builder. */
object PackBattlesSquadBuilderDrag : CardDrag()
