package com.synotor.pacybitsfut20.extensions

import android.view.View
import android.widget.ImageView
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.IntUtilsKt
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.translateBy

// Other names the online draft screen gives to helpers of util; each points at the fuller one.
// The helpers that util holds under the same name are imported from util.

object SharedPrefs {
    fun save(value: Any?, key: PrefKey) = PrefsStore.instance.putValue(value, key)
}

fun getRandomInt(min: Int, max: Int) = IntUtilsKt.randomInt(min, max)
fun View.whenGlobalLayout(closure: () -> Unit) = runAfterLayout(closure)
fun View.shiftMarginY(byY: Number, duration: Number, completion: () -> Unit = {}) = translateBy(byY, duration, completion = completion)
fun ImageView.setImageRes(id: Int) = setImageOrLoad(id)
fun List<Player>.withoutEmptyPlayers() = filter { !it.isEmpty }
