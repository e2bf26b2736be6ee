/*
 * Shows the trading wishlist as square card cells in a RecyclerView and lets the user select one
 * cell to delete its player from the wishlist. The adapter reads player ids from the shared
 * tradingManager.wishlist and binds each through Player.findByIdOrNew. The view holder keeps the
 * selected index on DialogTradingWishlist, which owns the RecyclerView and this adapter. Selecting
 * a cell dims the other cells, adds a tinted background under the selected one and shows its
 * delete button. Deleting removes the id, saves the list to PrefsStore, refreshes the trading menu
 * and tells the adapter which position went away.
 */
package com.synotor.pacybitsfut20.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.tradingManager
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setSize
import com.synotor.pacybitsfut20.util.tintImage

class TradingWishlistAdapter : RecyclerView.Adapter<TradingWishlistAdapter.WishlistViewHolder>() {

    var enabled = true
    /**
     * Side of each square cell, computed once per adapter as a third of a span: 60% of screen
     * height scaled by 0.6927 on tablets, 85% of screen width on phones. A phone 1080 px wide
     * gives 1080 × 0.85 / 3 = 306 px, and a tablet 2000 px tall gives 2000 × 0.6 × 0.6927 / 3 ≈
     * 277 px.
     */
    private val cellSize = if (MainActivity.mainActivity.resources.getBoolean(R.bool.isTablet)) (ScreenUtils.screenHeight * 0.6 * 0.6927 / 3).toInt() else (ScreenUtils.screenWidth * 0.85 / 3).toInt()

    override fun getItemCount(): Int {
        return if (enabled) 0 else tradingManager.wishlist.size
    }

    override fun onBindViewHolder(holder: WishlistViewHolder, position: Int) {
        // The position is used directly as the wishlist index, so the list may only change
        // alongside a matching notify call, as removeFromWishlist does.
        val playerId = tradingManager.wishlist[position]
        val player = Player.findByIdOrNew(playerId)
        holder.bind(player)
    }

    fun enabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistViewHolder {
        // Inflated without attaching to the parent, then forced to cellSize on both sides so every
        // cell is square.
        val view = WishlistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_trading_wishlist, parent, false).setSize(cellSize, cellSize))
        return view
    }

    inner class WishlistViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val card = view.findViewById<CardSmall>(R.id.card)
        private val checkmark = view.findViewById<ImageView>(R.id.checkmark)
        private val duplicateBox = view.findViewById<View>(R.id.duplicateBox)
        private val duplicateTextView = view.findViewById<TextView>(R.id.duplicateTextView)
        private val deleteButton = view.findViewById<ImageView>(R.id.deleteButton)
        /**
         * Holds the background that animateSelection adds, so that bind can remove it when the
         * holder is reused for another player.
         */
        private var selectionBg: ImageView? = null
        /**
         * Clears everything a previous selection may have left on this recycled cell: the extra
         * background, the dimmed alpha, the checkmark, the duplicate box and the delete button.
         * Only then does it work out the duplicate indicator for the new player.
         */
        fun bind(player: Player) {
            card.set(player)
            selectionBg?.let { (view as ViewGroup).removeView(it) }
            selectionBg = null
            view.alpha = 1f
            checkmark.setInvisible(true)
            duplicateBox.setInvisible(true)
            deleteButton.setInvisible(true)
            updateDuplicateState()
        }

        init {
            // These are registered once per holder. Both handlers read card.player at tap time, so
            // they act on whichever player is bound at that moment.
            card.setOnClickAction { toggleSelection() }
            deleteButton.setOnClickAction { removeFromWishlist() }
        }

        private fun updateDuplicateState() {
            // The value comes from PlayerCache.idCounts for this id. A count above 0 shows the
            // duplicate box with that number, so 2 shows "2". A stored count of 0 or less shows
            // the checkmark instead. An id with no entry shows neither.
            val count = PlayerCache.idCounts[card.player.id]
            if (count != null && count > 0) {
                duplicateBox.setInvisible(false)
                duplicateTextView.text = PlayerCache.idCounts[card.player.id].toString()
            } else if (PlayerCache.idCounts[card.player.id] != null) {
                checkmark.setInvisible(false)
            }
        }

        private fun toggleSelection() {
            // indexOf gives the first wishlist position holding this id. The dialog's
            // selectedIndex holds -1 when nothing is selected.
            val cardIndex = tradingManager.wishlist.indexOf(card.player.id)
            val currentIndex = DialogTradingWishlist.instance().selectedIndex

            // Tapping the selected card again clears the selection
            if (cardIndex == currentIndex) {
                DialogTradingWishlist.instance().clearSelection()
                return
            }

            // If another card was selected, reset it
            if (currentIndex != -1 && currentIndex != cardIndex) {
                // This only finds a holder that is still laid out on screen. An off-screen holder
                // gets fresh state from bind when it comes back.
                val other = DialogTradingWishlist.instance().recyclerView.findViewHolderForAdapterPosition(currentIndex) as? WishlistViewHolder
                other?.resetSelection()
            }
            DialogTradingWishlist.instance().selectedIndex = cardIndex
            animateSelection()

            // Every attached child except the cell showing this player fades to 0.2 alpha over 200
            // ms. Cells are matched by player id, not by position.
            for (i in 0 until DialogTradingWishlist.instance().recyclerView.childCount) {
                val otherCell = DialogTradingWishlist.instance().recyclerView.getChildAt(i)
                if (otherCell.findViewById<CardSmall>(R.id.card).player.id != card.player.id) {
                    otherCell.fadeTo(0.2f, 200L)
                }
            }
        }

        private fun removeFromWishlist() {
            val cardIndex = tradingManager.wishlist.indexOf(card.player.id)
            // The selection is cleared while cardIndex still names this cell, before removeAt
            // shifts every later position down by one.
            DialogTradingWishlist.instance().clearSelection()
            tradingManager.wishlist.removeAt(cardIndex)

            // Saves the changed list under PrefKey.wishlist, then refreshes the trading menu.
            // After that it animates the removal of cardIndex and lets the dialog update its empty
            // state.
            PrefsStore.instance.putValue(tradingManager.wishlist, PrefKey.wishlist)
            MainActivity.mainActivity.tradingMenuFragment.updateWishlistSection()
            DialogTradingWishlist.instance().adapter.notifyItemRemoved(cardIndex)
            DialogTradingWishlist.instance().updateEmptyState()
        }

        fun animateSelection() {
            checkmark.setInvisible(true)
            duplicateBox.setInvisible(true)
            deleteButton.setInvisible(false)
            deleteButton.alpha = 0f
            deleteButton.fadeIn(200)
            view.fadeIn(200)

            // The background is 4% larger than the card and centred by pinning all four sides to
            // the parent, so a 200 × 280 card gives 208 × 291. It shows the theme's small drawable
            // tinted #DD2828 and starts transparent so it can fade in.
            val bg = ImageView(MainActivity.mainActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams((card.width * 1.04).toInt(), (card.height * 1.04).toInt()).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                loadImage(getDrawableResId(card.player.color + "_small"))
                tintImage(parseColor("#DD2828"))
                alpha = 0f
            }
            (view as ViewGroup).addView(bg, 0)
            selectionBg = bg
            bg.fadeIn(200)
        }

        /**
         * Undoes animateSelection on a cell that lost the selection. It hides the delete button
         * and restores the duplicate or checkmark indicator. It then removes child 0 if that child
         * is an ImageView, which is the slot animateSelection inserted the background into.
         */
        fun resetSelection() {
            deleteButton.setInvisible(true)
            updateDuplicateState()
            (view.childAt(0) as? ImageView)?.removeFromParent()
        }
    }

}
