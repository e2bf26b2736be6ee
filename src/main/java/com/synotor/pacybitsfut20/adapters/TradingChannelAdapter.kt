/*
 * Fills the trading-channel picker held by TradingChannelsDialog.instance from
 * tradingHelper.items, inflating channel cells at a width fixed by screen size. bind styles each
 * cell as locked or unlocked from its two requirements and restores the border of the dialog's
 * selected index. A tap on an unlocked cell moves the dialog's selectedIndex, highlights that
 * cell, clears the old one and dims the rest, while a tap on a locked cell animates its lock and
 * flashes the unmet conditions.
 */
package com.synotor.pacybitsfut20.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dialogs.TradingChannelsDialog
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.trading.TradingChannel
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.animateTextColor
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setBgColor
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setSize

/**
 * Shows tradingHelper.items as separator rows (view type 0) and fixed-size channel cells (view
 * type 1).
 */
class TradingChannelAdapter : RecyclerView.Adapter<TradingChannelAdapter.ChannelViewHolder>() {

    private var enabled: Boolean = true
    /**
     * Computed once when the adapter is built, from the resources' isTablet flag. On a phone 1080
     * pixels wide this is 1080 * 0.9 / 2 = 486, and the cell height below becomes (486 *
     * 0.6483).toInt() = 315.
     */
    private val cellWidth: Int = if (MainActivity.activity.resources.getBoolean(R.bool.isTablet)) (ScreenUtils.screenHeight * 0.826 * 0.6329 / 2).toInt() else (ScreenUtils.screenWidth * 0.9 / 2).toInt()

    override fun getItemCount(): Int = if (enabled) 0 else tradingHelper.items.size

    /**
     * Items whose channelId is SEPARATOR become view type 0; every other item is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val channel = tradingHelper.items[position]
        return if (channel.channelId == TradingChannel.TradingChannelId.SEPARATOR) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_trading_channel_separator, parent, false)
            ChannelViewHolder(view)
        } else {
            // Channel cell - use fixed size
            val inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_trading_channel, parent, false)
            val view = inflatedView.setSize(cellWidth, (cellWidth * 0.6483).toInt())
            ChannelViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(tradingHelper.items[position], position)
    }

    /**
     * Only stores the flag; nothing here notifies the RecyclerView, so the count it reads changes
     * only after a separate notify call.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    val isEnabled: Boolean get() = enabled

    inner class ChannelViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * All views are nullable because the separator and channel layouts share this holder, and
         * a view missing from the inflated layout comes back as null.
         */
        private val background: GradientView? = itemView.findViewById(R.id.bg2)
        private val background3: View? = itemView.findViewById(R.id.bg3)
        private val lock: ImageView? = itemView.findViewById(R.id.lock)
        private val categoryName: TextView? = itemView.findViewById(R.id.categoryName)
        private val border: RoundedView? = itemView.findViewById(R.id.border)
        private val name: TextView? = itemView.findViewById(R.id.name)
        private val corner: ImageView? = itemView.findViewById(R.id.corner)
        private val conditionBubble1: ImageView? = itemView.findViewById(R.id.conditionBubble1)
        private val conditionBubble2: ImageView? = itemView.findViewById(R.id.conditionBubble2)
        val conditionText1: TextView? = itemView.findViewById(R.id.conditionTextView1)
        val conditionText2: TextView? = itemView.findViewById(R.id.conditionTextView2)
        private val description: TextView? = itemView.findViewById(R.id.description)

        /**
         * Set by bind; the click handler reads it at tap time, so a recycled holder always acts on
         * the channel it currently shows.
         */
        lateinit var channel: TradingChannel

        init {
            // Registered once per holder rather than on each bind, which works because select
            // reads the current channel field.
            rootView.setOnClickAction { select() }
        }

        private fun select() {
            // Separator rows ignore taps.
            if (channel.channelId == TradingChannel.TradingChannelId.SEPARATOR) return

            if (!channel.areRequirementsMet()) {
                animateConditions()
                return
            }

            // The adapter position is found by the first item with the same channelId, so the
            // dialog's selectedIndex matches what bind compares against position.
            val index = tradingHelper.items.indexOfFirst { it.channelId == channel.channelId }
            val dialog = TradingChannelsDialog.instance
            val prevIndex = dialog.selectedIndex

            // Tapping the already selected channel toggles the selection off instead of
            // reselecting it.
            if (prevIndex == index) {
                dialog.clearSelection()
                return
            }

            // The previous cell is un-highlighted only if it is still laid out; if it has scrolled
            // away, the safe cast yields null and bind clears its border when it is rebound.
            if (prevIndex != -1 && prevIndex != index) {
                (dialog.recyclerView.findViewHolderForAdapterPosition(prevIndex) as? ChannelViewHolder)?.clearHighlight()
            }
            dialog.selectedIndex = index
            highlight()
            dialog.updateButton()

            // Dim every other channel cell
            for (i in 0..<dialog.recyclerView.childCount) {
                // Cells are matched by name text, so only cells showing the tapped channel's name
                // keep full opacity; separator cells have no name view, so their null text never
                // matches and they are faded as well.
                val cell = dialog.recyclerView.getChildAt(i)
                val cellName = cell.findViewById<TextView>(R.id.name)
                if (cellName?.text != name?.text) {
                    cell.fadeTo(0.5f, 200)
                }
            }
        }

        private fun animateConditions() {
            // The lock is rotated to 45 degrees and sprung back to 0; the low damping ratio of 0.2
            // makes it wobble before settling. The !! assumes this is a channel cell, which holds
            // because select returns early for separators.
            lock!!.apply {
                rotation = 45f
                SpringAnimation(this, DynamicAnimation.ROTATION, 0f).apply {
                    spring.stiffness = 200f
                    spring.dampingRatio = 0.2f
                }.start()
            }
            // Each unmet condition turns red over 300 ms, then 800 ms later fades back to the grey
            // used for condition text.
            if (!channel.requirement1.met) {
                conditionText1?.animateTextColor(getColor(R.color.link_red), 300)
                runDelayed(800) {
                    conditionText1?.animateTextColor("#AAAEB5".parseColor(), 300)
                }
            }
            if (!channel.requirement2.met) {
                conditionText2?.animateTextColor(getColor(R.color.link_red), 300)
                runDelayed(800) {
                    conditionText2?.animateTextColor("#AAAEB5".parseColor(), 300)
                }
            }
        }

        fun highlight() {
            // Restores full opacity, because an earlier selection may have dimmed this cell to
            // 0.5.
            rootView.alpha = 1f
            border?.setBorderColor(channel.colorResId)
        }

        fun clearHighlight() {
            // 0 is the no-highlight border value, the same value bind uses for unselected or
            // locked cells.
            border?.setBorderColor(0)
        }

        /**
         * Every view is set in both branches so that no style from a previously bound channel
         * survives recycling.
         */
        fun bind(channel: TradingChannel, position: Int) {
            this.channel = channel

            if (channel.channelId == TradingChannel.TradingChannelId.SEPARATOR) {
                categoryName?.apply {
                    // A separator's header is the category of the item after it, so a separator
                    // must be followed by another item or this index runs past the end.
                    text = tradingHelper.items[position + 1].category.raw.toUpperCase()
                }
                return
            }

            name?.text = channel.channelName
            description?.text = channel.channelDescription

            val green = R.drawable.trading_channels_condition_bubble_green
            conditionBubble1?.setImageResourceSafe(if (channel.requirement1.met) green else R.drawable.trading_channels_condition_bubble)
            conditionBubble2?.setImageResourceSafe(if (channel.requirement2.met) green else R.drawable.trading_channels_condition_bubble)

            conditionText1?.text = channel.requirement1.describe()
            conditionText2?.text = channel.requirement2.describe()

            // Both requirements must be met to unlock a cell: this shows its corner badge, white
            // name, lighter gradient and description, and hides the lock.
            if (channel.areRequirementsMet()) {
                corner?.setImageResourceSafe(channel.getCornerBadgeResId())
                name?.applyTextColor(Color.WHITE)
                background?.setGradientColors("#334150".parseColor(), "#658498".parseColor())
                background3?.setBgColor("#3C4A60".parseColor())
                description?.setInvisible(false)
                lock?.setInvisible(true)
                val dialog = TradingChannelsDialog.instance
                // The border is reapplied from the dialog's selectedIndex, so the selected cell
                // keeps its highlight after scrolling off and being rebound.
                val borderColor = if (position == dialog.selectedIndex) channel.colorResId else 0
                border?.setBorderColor(borderColor)
            } else {
                corner?.setImageResourceSafe(0)
                name?.applyTextColor("#697080".parseColor())
                background?.setGradientColors("#2B3546".parseColor(), "#2B3546".parseColor())
                background3?.setBgColor(Color.BLACK)
                description?.setInvisible(true)
                lock?.setInvisible(false)
                border?.setBorderColor(0)
            }
        }
    }
}
