/*
 * Extension functions for RecyclerView that add item decorations and play staggered entrance
 * animations. The decoration helpers each register one ItemDecoration; the grid one works out
 * offsets per item on every layout pass. Both animation helpers hide the list, can notify the
 * adapter, and wait 50 ms before showing it again. On the next pre-draw they animate each child
 * that is attached at that moment, so only cells laid out on screen are animated.
 */
@file:JvmName("RecyclerViewExtensionsKt")

package com.synotor.pacybitsfut20.util

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType

fun RecyclerView.addSeparatorDecoration(size: Int) {
    val separatorDecoration =
            DividerItemDecoration(MainActivity.accessor.context, DividerItemDecoration.VERTICAL)
    // Only a size of exactly 5 selects the 5dp drawable; any other value, including 0, gets the
    // 10dp one.
    if (size == 5) separatorDecoration.setDrawable(
            getDrawable(
                    R.drawable.recycler_view_separator_5dp
            )
    )
    else separatorDecoration.setDrawable(getDrawable(R.drawable.recycler_view_separator_10dp))
    this.addItemDecoration(separatorDecoration)
}

@JvmOverloads
fun RecyclerView.addGridSpacing(itemSpacingDp: Int, lastItemSpacingDp: Int = 0, includeEdge: Boolean = true) {
    val itemSpacingPx = itemSpacingDp.dpToPx()
    val lastItemSpacingPx = lastItemSpacingDp.dpToPx()

    this.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Requires a GridLayoutManager; the unchecked cast throws for any other layout
            // manager.
            val lm = parent.layoutManager as GridLayoutManager
            if (lm.spanCount == 1) {
                // Single column: full spacing on both sides, optional extra spacing after the last item
                outRect.set(
                        itemSpacingPx, if (parent.getChildLayoutPosition(view) == 0 && includeEdge) itemSpacingPx else 0,
                        itemSpacingPx, if (lastItemSpacingPx != 0 && parent.getChildAdapterPosition(view) == lm.itemCount - 1) lastItemSpacingPx else itemSpacingPx
                )
            } else {
                val spanCount = lm.spanCount
                val itemPosition = parent.getChildViewHolder(view).adapterPosition
                // Assumes each item fills one span. With spanCount 3 and 12px spacing, item 4 is
                // in column 1, so it gets 4px left and 4px right. Items 0 to 2 form the first row
                // and also get 12px on top.
                val column = itemPosition % spanCount

                // Outer columns get full spacing on their outer edge, inner edges share it
                outRect.set(
                        if (column == 0) itemSpacingPx else itemSpacingPx / spanCount,
                        if (itemPosition < spanCount) itemSpacingPx else 0,
                        if (column == spanCount - 1) itemSpacingPx else itemSpacingPx / spanCount,
                        itemSpacingPx
                )
            }
        }
    })
}

@JvmOverloads
fun RecyclerView.animateChildrenIn(direction: AnimationDirection = AnimationDirection.inFromRight, duration: Long = 400, scrollToTop: Boolean = true) {
    // Hidden while the adapter rebinds, so the settled layout is not shown before the animation
    // starts.
    alpha = 0.0f
    adapter?.notifyDataSetChanged()
    // The 50 ms delay gives the layout pass triggered by notifyDataSetChanged time to run before
    // children are read.
    Handler().postDelayed({
        if (scrollToTop) {
            scrollToPosition(0)
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
        alpha = 1.0f
        viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed first so the animation runs on one frame only, not before every
                        // later draw.
                        viewTreeObserver.removeOnPreDrawListener(this)
                        for (i in 0 until childCount) {
                            val v = getChildAt(i)
                            val animation = direction.animation
                            animation.duration = duration
                            // Stagger of 50 ms per child index: the fourth child (i = 3) starts
                            // 150 ms after the first.
                            animation.startOffset = ((i * 50).toLong())
                            animation.interpolator = OvershootInterpolator(0.8F)
                            v.startAnimation(animation)
                        }
                        // Returning true lets this frame draw with the animations already
                        // attached.
                        return true
                    }
                }
        )
    }, 50L)
}

/**
 * Like animateChildrenIn, but it fades each cell to a target alpha and picks its slide from
 * TransitionType. The adapter is reset only when asked.
 */
fun RecyclerView.animateRecyclerEntrance(scrollToTop: Boolean, animationDirection: TransitionType, resetAdapter: Boolean) {
    alpha = 0.0F
    if (resetAdapter) adapter?.notifyDataSetChanged()
    runDelayed(50L) {
        if (scrollToTop) scrollToPosition(0)
        alpha = 1.0F
        this.runBeforeDraw {
            for (i in 0 until childCount) {
                // Children start invisible so fadeTo rises from zero rather than from their
                // current alpha.
                getChildAt(i)?.alpha = 0.0f
                // Target alpha of a cell can be overridden through its tag
                val cellAlpha = getChildAt(i)?.getTag(R.id.cell_alpha) as? Float ?: 1F
                when (animationDirection) {
                    TransitionType.vertical -> {
                        getChildAt(i)?.let {
                            it.fadeTo(cellAlpha, 600, (i.toLong() * 50))
                        }
                        getChildAt(i)?.let {
                            // Slides each cell up from twice its own height below its place; child
                            // 4 begins after 200 ms.
                            val animation = TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 2.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f
                            )
                            animation.duration = 800L
                            animation.startOffset = (i.toLong() * 50)
                            animation.interpolator = OvershootInterpolator(0.8F)

                            it.startAnimation(animation)
                        }
                    }
                    TransitionType.horizontal -> {
                        getChildAt(i)?.let {
                            it.fadeTo(cellAlpha, 600, (i.toLong() * 30))
                        }
                        getChildAt(i)?.let {
                            // Slides in from twice the cell's own width to the right, with a
                            // tighter 30 ms stagger.
                            val animation = TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 2.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f
                            )
                            animation.duration = 800L
                            animation.startOffset = (i.toLong() * 30)
                            animation.interpolator = OvershootInterpolator(0.8F)

                            it.startAnimation(animation)
                        }
                    }
                    else -> {
                        // Other transition types only fade, over 400 ms, with no movement.
                        getChildAt(i)?.let {
                            it.fadeTo(cellAlpha, 400, (i.toLong() * 30))
                        }
                    }
                }
            }
        }

    }
}
