package com.synotor.pacybitsfut20.fragments

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.customViews.CardSmall

/**
 * Shows the card's player through the shared dialogDBCLoading view.
 */
fun selectPlayer(card: CardSmall) {
    MainActivity.dialogDBCLoading.showPlayer(card.player)
}
