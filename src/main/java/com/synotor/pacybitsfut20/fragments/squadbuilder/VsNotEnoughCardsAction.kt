/*
 * Opens free packs; VsPlayAction runs it when too few cards are owned.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.MyApplication

val VsNotEnoughCardsAction: (() -> Unit) = {
    MyApplication.packsHelper.openFreePacks()
}
