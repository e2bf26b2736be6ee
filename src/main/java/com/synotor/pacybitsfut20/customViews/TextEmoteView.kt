/*
 * A speech-bubble popup that shows a chat emote as text, placed over the activity's root layout at
 * an anchor view. showAt builds it: it sizes the bubble from the screen width, places it at the
 * anchor's root coordinates, and picks the side-specific background, the text and an optional coin
 * icon. It then calls show, which adds the bubble to the root, pops it in and later zooms it out
 * and removes it. For some emotes not on the left side, show also flashes a control on the trade
 * screen. It does this by stacking a tinted circle and a bordered rounded view around that control
 * in the trade fragment's mainArea and removing both after 1000 ms.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.models.chat.ChatMessage
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.util.animateTextColor
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.locateInRoot
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.springPopIn
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.zoomOut
import java.util.Locale

class TextEmoteView(context: Context) : ConstraintLayout(context) {

    /**
     * These are looked up lazily in the layout that init inflates, so they must not be read before
     * inflation.
     */
    val background: ImageView by lazy { findViewById<ImageView>(R.id.background) }
    val textView: TextView by lazy { findViewById<TextView>(R.id.textView) }
    val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon) }

    /**
     * showAt sets emote and side before calling show, and both highlightTarget and displayDuration
     * read them.
     */
    var emote = ChatMessage()
    var side = Side.none

    init {
        LayoutInflater.from(context).inflate(R.layout.emote_view_text, this)
        // Text size is 32% of the measured height. A 152 px tall bubble gets about 48.6 px text.
        runAfterLayout { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.32f) }
    }

    fun show() {
        // The view is added to the root before its animations start, and the delayed fadeOut
        // removes it again.
        MainActivity.instance.rootLayout.addView(this)
        highlightTarget()

        springPopIn()
        runDelayed(displayDuration()) { fadeOut() }
    }

    private fun highlightTarget() {
        // Emotes shown on the left side never highlight anything.
        if (side == Side.left) return
        when (emote.id) {
            ChatMessage.MessageId.lookAtWishlist -> animateHighlight(AppComponents.tradeFragment().wishlistButton)
            ChatMessage.MessageId.howMuchDoYouWant -> animateHighlight(AppComponents.tradeFragment().coinsButton)
            ChatMessage.MessageId.lookAtMessage -> {
                AppComponents.tradeFragment().messageRight.scaleTo(1.05f, 300)
                AppComponents.tradeFragment().messageRight.animateTextColor(parseColor("#F9485B"), 300)
                // The third argument delays the colour return until 1200 ms, matching the delayed
                // scale back below.
                AppComponents.tradeFragment().messageRight.animateTextColor(parseColor("#505967"), 300, 1200)
                runDelayed(1200) {
                    AppComponents.tradeFragment().messageRight.scaleTo(1f, 300)
                }
            }
            else -> {}
        }
    }

    /**
     * Coin-related emotes stay for 2000 ms and all others for 1200 ms, before the 300 ms zoom out.
     */
    private fun displayDuration(): Long {
        if (emote.id == ChatMessage.MessageId.iOnlyWantCards || emote.id == ChatMessage.MessageId.coins) {
            return 2000
        }

        return 1200
    }

    private fun animateHighlight(view: View) {
        // addView at this index puts the hole just below the target view, which shifts the target
        // to index+1. Inserting rv at index+2 therefore places it just above the target.
        val indexOfView = AppComponents.tradeFragment().mainArea.indexOfChild(view)

        val hole = ImageView(MainActivity.instance)
        hole.layoutParams = ConstraintLayout.LayoutParams(view.width, view.height)
        // The overlays copy the target's position and size, so they line up only when the target
        // sits directly in mainArea.
        hole.x = view.x
        hole.y = view.y
        hole.setImageResourceSafe(R.drawable.circle)
        hole.tintImage(parseColor("#FA475B"))
        AppComponents.tradeFragment().mainArea.addView(hole, indexOfView)

        hole.scaleTo(1.6f, 1000)
        hole.fadeOut(1000)

        val rv = RoundedView(MainActivity.instance)
        rv.layoutParams = ConstraintLayout.LayoutParams(view.width, view.height)
        rv.x = view.x
        rv.y = view.y

        val circle = GradientDrawable()
        rv.mBorderColor = parseColor("#0DF2F2")
        // The border is one twentieth of the height, and the corner radius is half the height. A
        // 120 px tall target gets a 6 px border on a full pill shape.
        rv.mBorderWidth = view.height / 20
        circle.setColor(Color.TRANSPARENT) // inner color
        circle.cornerRadius = view.height / 2f
        circle.setStroke(rv.mBorderWidth, rv.mBorderColor)
        rv.background = circle

        AppComponents.tradeFragment().mainArea.addView(rv, indexOfView + 2)

        // Timeline: the border turns red over 0–300 ms, turns back to cyan over 300–700 ms, fades
        // over 700–1000 ms, and both overlays are removed at 1000 ms.
        rv.animateBorderColor(parseColor("#FA475B"), 300)
        runDelayed(300) {
            rv.animateBorderColor(parseColor("#01F2F2"), 400)
        }
        runDelayed(700) {
            rv.fadeOut(300)
        }
        runDelayed(1000) {
            hole.removeFromParent()
            rv.removeFromParent()
        }
    }

    /**
     * This zero-argument member wins over the imported fadeOut extension when it is called on this
     * view. It zooms out over 300 ms and then detaches the view.
     */
    private fun fadeOut() {
        zoomOut(300) {
            this.removeFromParent()
        }
    }

    companion object {
        /**
         * coins is force-unwrapped for the coins emote, so it must be non-null in that case.
         */
        fun showAt(
            emote: ChatMessage,
            anchor: View,
            side: Side,
            coins: Int?
        ) {
            val p = anchor.locateInRoot(MainActivity.instance.rootLayout)

            val emoteView = TextEmoteView(MainActivity.instance)
            // Width is 47% of the screen width and height is 30% of that. On a 1080 px screen this
            // gives 507.6 by 152.28, truncated to 507 by 152 px.
            val size = (ScreenUtils.screenWidth * 0.47f)
            val height = size * 0.3
            emoteView.layoutParams = ConstraintLayout.LayoutParams(size.toInt(), height.toInt())
            emoteView.x = p.x.toFloat()
            emoteView.y = p.y.toFloat()
            emoteView.emote = emote
            emoteView.side = side

            // The drawable name ends with the side's string form, so each Side needs a matching
            // resource.
            emoteView.background.setImageResourceSafe(getDrawableResId("chat_emote_text_background_$side"))

            if (emote.id == ChatMessage.MessageId.coins)
                emoteView.textView.text = "I WANT ${formatWithCommas(coins!!)}"
            else
                emoteView.textView.text = emote.id.raw.uppercase(Locale.getDefault())

            if (emote.id == ChatMessage.MessageId.coins) {
                emoteView.icon.setImageResourceSafe(R.drawable.chat_icon_coins)
                // Only the two coin-related emotes get an icon image and this
                // setGoneOrVisible(false) call. For other emotes the icon keeps its layout
                // defaults.
                emoteView.icon.setGoneOrVisible(false)
            } else if (emote.id == ChatMessage.MessageId.iOnlyWantCards) {
                emoteView.icon.setImageResourceSafe(R.drawable.chat_icon_no_coins)
                emoteView.icon.setGoneOrVisible(false)
            }

            emoteView.show()
        }
    }
}
