package com.synotor.pacybitsfut20.fragments

import android.graphics.Bitmap
import com.github.a.a.a.a_2
import com.github.a.a.d_2
import java.util.Random

class RandomBitmapProvider(private val list: List<Bitmap>) : d_2 {
    /**
     * Picks uniformly from list; an empty list makes nextInt throw IllegalArgumentException.
     */
    override fun a(random: Random) =
        a_2(list[random.nextInt(list.size)])
}
