/*
 * Makes confetti pieces, each drawing a bitmap picked at random from the given list; an empty list
 * makes nextInt throw.
 */
package com.synotor.pacybitsfut20.fragments

import android.graphics.Bitmap
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import java.util.Random

class RandomBitmapProvider(private val list: List<Bitmap>) : ConfettoGenerator {
    override fun generateConfetto(random: Random) =
        BitmapConfetto(list[random.nextInt(list.size)])
}
