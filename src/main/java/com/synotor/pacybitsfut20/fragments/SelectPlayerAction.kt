package com.synotor.pacybitsfut20.fragments

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.customViews.CardSmall

/**
 * Shows the card's player zoomed, through the shared cardZoomed view.
 */
fun selectPlayer(card: CardSmall) {
    MainActivity.cardZoomed.showCard(card.player)
}
