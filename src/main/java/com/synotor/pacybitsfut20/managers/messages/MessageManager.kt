package com.synotor.pacybitsfut20.managers.messages

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.TextEmoteView
import com.synotor.pacybitsfut20.models.chat.ChatMessage

/**
 * Shows a chat emote on the trading screen, at the player's side (left) or the partner's (right).
 * coins is the amount a coins emote asks for; an unknown emote (null) shows nothing.
 */
class MessageManager {

    @JvmOverloads
    fun showMessage(id: ChatMessage.MessageId?, side: Side, coins: Int? = null) {
        if (id == null) return
        val tradingFragment = AppComponents.getTradingFragment()
        val anchor = if (side == Side.left) tradingFragment.emoteAnchorLeft else tradingFragment.emoteAnchorRight
        TextEmoteView.showAt(ChatMessage(id), anchor, side, coins)
    }
}
