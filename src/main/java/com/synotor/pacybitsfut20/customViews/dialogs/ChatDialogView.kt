/*
 * Shows a chat dialog where the player picks one of ten preset text messages or one of the emoji
 * buttons, for use during and after a trade. Every send shows the message on the local left side,
 * passes its id to the games helper under "emote", and then closes the dialog through onStart.
 * showChatType opens the dialog and swaps the ten text labels when the chat type differs from the
 * last one shown. The lazy view lookups rely on initialize having inflated the layout first.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.models.chat.ChatMessage
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class ChatDialogView @JvmOverloads constructor(context: Context = MyApplication.getInstance()) : InitializableLayout(context) {
    /**
     * Picks which of the three ten-message lists in textIdsForChatType backs the text buttons.
     */
    enum class ChatType {
        duringTrade,
        afterTrade1,
        afterTrade2
    }

    /**
     * These lookups resolve on first access, so touching them before initialize inflates
     * dialog_chat finds nothing.
     */
    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val headerBadge by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val blockingView by lazy { findViewById<View>(R.id.blockingView) }
    val scrollView by lazy { findViewById<HorizontalScrollView>(R.id.scrollView) }
    val scrollViewContent by lazy { findViewById<ConstraintLayout>(R.id.scrollViewContent) }
    val scrollViewShadowRight by lazy { findViewById<GradientView>(R.id.scrollViewShadowRight) }
    val scrollViewShadowLeft by lazy { findViewById<GradientView>(R.id.scrollViewShadowLeft) }
    /**
     * Index 0 is textButton1, so a button's position is also its index into each ten-entry message
     * list.
     */
    val textButtons by lazy { (1..10).map { findViewById<View>("textButton$it".getIdResourceId()) } }
    /**
     * Every child of scrollViewContent in layout order; child i is paired with emojiIds[i], so the
     * layout order must match that list.
     */
    val emojiButtons by lazy { (0 until scrollViewContent.childCount).map { scrollViewContent.getChildAt(it) } }
    /**
     * requiredChatType is the type last asked for, while currentChatType is the one whose messages
     * the labels and sends use.
     */
    var requiredChatType = ChatType.duringTrade
    var currentChatType = ChatType.duringTrade
    /**
     * Every list holds exactly ten ids, one per text button, and all three ChatType values have an
     * entry.
     */
    val textIdsForChatType = mapOf(
        Pair(
            ChatType.duringTrade,
            listOf(
                ChatMessage.MessageId.lookAtWishlist,
                ChatMessage.MessageId.lookAtMessage,
                ChatMessage.MessageId.howMuchDoYouWant,
                ChatMessage.MessageId.iDontHaveThat,
                ChatMessage.MessageId.hurryUp,
                ChatMessage.MessageId.thanks,
                ChatMessage.MessageId.makeYourOffer,
                ChatMessage.MessageId.youAreAskingTooMuch,
                ChatMessage.MessageId.thisIsMyFinalOffer,
                ChatMessage.MessageId.waitDontLeave
            )
        ),
        Pair(
            ChatType.afterTrade1,
            listOf(
                ChatMessage.MessageId.letsTradeAgain,
                ChatMessage.MessageId.doYouHaveOtherCards,
                ChatMessage.MessageId.iHaveMoreToOffer,
                ChatMessage.MessageId.thanks,
                ChatMessage.MessageId.sorryIDontHaveMore,
                ChatMessage.MessageId.itWasAGreatTrade,
                ChatMessage.MessageId.haveANiceDay,
                ChatMessage.MessageId.goodLuck,
                ChatMessage.MessageId.niceBadge,
                ChatMessage.MessageId.iLoveSynoTor
            )
        ),
        Pair(
            ChatType.afterTrade2,
            listOf(
                ChatMessage.MessageId.hopeToTradeAgain,
                ChatMessage.MessageId.youAreTheBest,
                ChatMessage.MessageId.iGottaGoBye,
                ChatMessage.MessageId.thanks,
                ChatMessage.MessageId.sorryIDidntHaveMore,
                ChatMessage.MessageId.itWasAGreatTrade,
                ChatMessage.MessageId.haveANiceDay,
                ChatMessage.MessageId.goodLuck,
                ChatMessage.MessageId.niceBadge,
                ChatMessage.MessageId.iLoveSynoTor
            )
        )
    )
    val emojiIds = listOf(
        ChatMessage.MessageId.gg,
        ChatMessage.MessageId.pogba,
        ChatMessage.MessageId.salah,
        ChatMessage.MessageId.ibra,
        ChatMessage.MessageId.luiz,
        ChatMessage.MessageId.laughing,
        ChatMessage.MessageId.handshake,
        ChatMessage.MessageId.crying,
        ChatMessage.MessageId.smiling,
        ChatMessage.MessageId.heart,
        ChatMessage.MessageId.sleeping,
        ChatMessage.MessageId.facepalm,
        ChatMessage.MessageId.angry,
        ChatMessage.MessageId.party,
        ChatMessage.MessageId.pleading
    )

    /**
     * The tapped view's position in emojiButtons selects the emoji id at the same position.
     */
    private fun sendEmojiButton(view: View) {
        HapticHelper.vibrate()
        val id = emojiIds[emojiButtons.indexOf(view)]

        AppComponents.getGameHelper().showMessage(id, Side.left)
        // Emojis and text messages go out the same way, as the id's toString under "emote".
        MyApplication.getGamesHelper().sendMessage("emote", id.toString())

        // Closes the dialog after each send.
        onStart()
    }

    private fun sendTextButton(view: View) {
        // Reads currentChatType, which showChatType keeps equal to the type the labels were built
        // from, so a button sends the message it displays.
        val id = textIdsForChatType[currentChatType]!![textButtons.indexOf(view)]

        AppComponents.getGameHelper().showMessage(id, Side.left)
        MyApplication.getGamesHelper().sendMessage("emote", id.toString())

        onStart()
    }

    private fun updateTextButtonLabels() {
        textButtons.forEachIndexed { index, button ->
            (button.childAt(0) as TextView).text =
                textIdsForChatType[requiredChatType]!![index].raw.uppercase()
        }
    }

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_chat, this)

        // Tapping outside the dialog closes it without sending anything.
        background.setOnClickAction {
            onStart()
        }

        emojiButtons.forEach {
            it.setOnClickAction {
                sendEmojiButton(it)
            }
        }
        textButtons.forEach {
            // Text buttons get a scaling touch response, while only emoji sends trigger haptic
            // feedback.
            it.setTapHandler(ScaleImageTouchListener(0.97f, 0.9f, null, true, true) {
                sendTextButton(it)
            })
        }

        updateTextButtonLabels()

        // create dark background with rounded corners for scrollView
        scrollView.background = GradientDrawable().apply { setColor("#242E35".parseColor()) }
        // Clips the scrolling emojis to the rounded background outline.
        scrollView.clipToOutline = true

        // set corner radii of the background and the scroll shadows programmatically
        this.runAfterLayout {
            // Half the measured height makes both ends fully round, e.g. a height of 120 gives a
            // radius of 60; it is only known after layout. cornerRadii pairs run top-left,
            // top-right, bottom-right, bottom-left, so each shadow is rounded only on its outer
            // side.
            val cornerRadius = scrollView.height / 2f
            (scrollView.background as GradientDrawable).cornerRadius = cornerRadius
            (scrollViewShadowRight.background as GradientDrawable).cornerRadii =
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
            (scrollViewShadowLeft.background as GradientDrawable).cornerRadii =
                floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
        }

        // fade out scroll shadows when we scrolled to either end
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val x = scrollView.scrollX
            // Maximum scroll is content width minus view width; the right shadow fades over the
            // last scrollView.height pixels of it. Example: content 1000, view 400, height 100
            // gives a maximum of 600, fading starts past 500, and at x 550 alpha is 50 / 100 =
            // 0.5.
            if (x > scrollViewContent.width - scrollView.width - scrollView.height) {
                scrollViewShadowRight.alpha =
                    (scrollViewContent.width - scrollView.width - x).toFloat() / scrollView.height.toFloat()
            } else {
                scrollViewShadowRight.alpha = 1f
            }
            // The left shadow fades in over the first scrollView.height pixels, so x 50 with
            // height 100 gives alpha 0.5, and beyond 100 it stays fully visible.
            if (x > scrollView.height) {
                scrollViewShadowLeft.alpha = 1f
            } else {
                scrollViewShadowLeft.alpha = x.toFloat() / scrollView.height.toFloat()
            }
        }

        setInitialized(true)
    }

    fun showChatType(chatType: ChatType) {
        super.onResume()
        // update text button labels when chat type changed
        requiredChatType = chatType
        // Labels are rebuilt only when the requested type differs from the one already shown.
        if (requiredChatType != currentChatType) {
            currentChatType = requiredChatType
            updateTextButtonLabels()
        }
        // blockingView is hidden only in the callback passed to showDialog, and onStart makes it
        // visible again before hiding the dialog.
        showDialog(dialog, background, AnimationType.slide, headerBadge) {
            blockingView.setInvisible(true)
        }
    }

    /**
     * Serves as the close routine, reached from background taps and after every sent message.
     */
    override fun onStart() {
        super.onStart()
        blockingView.setInvisible(false)
        hideDialog(dialog, background, AnimationType.slide, headerBadge)
    }
}
