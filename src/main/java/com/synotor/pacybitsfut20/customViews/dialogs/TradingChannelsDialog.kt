/*
 * Shows a slide-in dialog of trading channels in a two-column grid and, once a channel is
 * confirmed, hides itself and starts a random match. show() refreshes the channels, slides the
 * dialog in and fades the grid items in. updateButton() links the confirm button's look and touch
 * state to whether the selected channel's requirements are met, and records that channel as
 * current on the trading manager. selectedIndex is shared by the scroll listener, animateItemsIn,
 * updateButton and clearSelection, with -1 meaning no selection.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapters.TradingChannelAdapter
import com.synotor.pacybitsfut20.trading.TradingChannel
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.runBeforeDraw
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class TradingChannelsDialog(context: Context = MainActivity.accessor.mainActivity) : ConstraintLayout(context) {

    companion object {
        /**
         * Created lazily and reused on every show(), so selectedIndex and the adapter flag carry
         * over between openings because show() never resets them.
         */
        val instance by lazy { TradingChannelsDialog() }
        fun show() {
            instance.show()
        }
    }

    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    val adapter by lazy { TradingChannelAdapter() }
    val button by lazy { findViewById<View>(R.id.button) }

    /**
     * Either -1 or an index into tradingHelper.channels, which is the same list the grid's span
     * lookup reads.
     */
    var selectedIndex = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_channels, this)
        // On a tablet this is 82% of the screen height; on a phone it is derived from width, e.g.
        // width 1080 gives 1080*0.9/0.6329 ≈ 1535.8, times 0.793 ≈ 1217.9, truncated to 1217.
        recyclerView.layoutParams.height = ((if (AppUtils.isTablet()) FutData.screenHeight * 0.82f else FutData.screenWidth * 0.9f / 0.6329f) * 0.793f).toInt()
        background.setOnClickAction { hide() }
        button.setTapHandler(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true, closure = this::confirmSelection))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 2)
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Separators fill both columns and every other channel fills one, which assumes
                // adapter positions match channel indices.
                return if (tradingHelper.channels[position].channelId == TradingChannel.TradingChannelId.SEPARATOR) 2 else 1
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag drops any selection, which restores the items' opacity and
                // disables the button.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && selectedIndex != -1) {
                    clearSelection()
                }
            }
        })
    }

    private fun animateItemsIn() {
        // The grid stays hidden while it rebinds, then each visible child fades in with a 30 ms
        // stagger, so child i=3 starts after 90 ms; when a selection exists, the other children
        // stop at half opacity.
        recyclerView.alpha = 0f
        adapter.notifyDataSetChanged()
        AppHelpers.runDelayed(50) {
            recyclerView.alpha = 1f
            runBeforeDraw {
                for (i in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(i)?.alpha = 0f
                    val position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
                    if (selectedIndex != -1 && position != selectedIndex) {
                        recyclerView.getChildAt(i)?.fadeTo(0.5f, 800, (i * 30).toLong())
                    } else {
                        recyclerView.getChildAt(i)?.fadeIn(800, (i * 30).toLong())
                    }
                }
            }
        }
    }

    private fun confirmSelection() {
        // Reads the channel name that updateButton stored through selectChannel, so confirming
        // depends on the button having been enabled.
        hide()
        MyApplication.gamesHelper.findRandomMatch2()

        Analytics.logEventDetailed("TRADING", "Selected Channel " + tradingHelper.selectedChannel.channelName)
    }

    fun show() {
        // Recounts duplicates and refreshes every channel's requirements before anything is drawn
        // or checked.
        MyApplication.duplicatesHelper.countByCategory()
        tradingHelper.channels.forEach { it.refreshRequirements() }
        // While the adapter flag is set, the items animate in only after the dialog has slid in
        showDialog(dialog, background, AnimationType.slide, completion =  {
            AppHelpers.runDelayed(30) {
                if (adapter.isEnabled) {
                    animateItemsIn()
                }
                // The flag is cleared after the first completion, so the slide-in delay applies
                // only to the first opening.
                adapter.setEnabled(false)
            }
        })
        // Once the flag is cleared, items animate straight away while the dialog slides in.
        if (!adapter.isEnabled) {
            animateItemsIn()
        }
        updateButton()
    }

    fun hide() {
        hideDialog(dialog, background, AnimationType.slide)
    }

    fun updateButton() {
        // The && short-circuit keeps channels[-1] from being read when nothing is selected.
        val shouldBeEnabled = selectedIndex != -1 && tradingHelper.channels[selectedIndex].areRequirementsMet()
        if (shouldBeEnabled) {
            // Enabling the button also makes this channel the manager's current item.
            tradingHelper.selectChannel(tradingHelper.channels[selectedIndex])
            button.fadeIn(300)
        } else {
            button.fadeTo(0.4f, 300)
        }
        button.setTouchEnabled(shouldBeEnabled)
    }

    fun clearSelection() {
        // Undoes the half-fade from animateItemsIn, and the highlight is cleared only if the
        // selected row is currently bound.
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i)?.alpha = 1f
        }
        (recyclerView.findViewHolderForAdapterPosition(selectedIndex) as? TradingChannelAdapter.ChannelViewHolder)?.clearHighlight()
        selectedIndex = -1
        updateButton()
    }

}

// The trading manager's channel list and chosen channel under this dialog's names.
private val com.synotor.pacybitsfut20.trading.TradingManager.channels get() = items
private val com.synotor.pacybitsfut20.trading.TradingManager.selectedChannel get() = currentItem
private fun com.synotor.pacybitsfut20.trading.TradingManager.selectChannel(channel: TradingChannel) = setCurrentItem(channel)
