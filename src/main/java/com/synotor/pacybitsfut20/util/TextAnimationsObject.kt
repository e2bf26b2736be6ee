package com.synotor.pacybitsfut20.util

import android.widget.TextView

/**
 * The text helpers of TextAnimations.kt under the qualified name callers give them,
 * TextAnimations.applyTextColor(...), as statics for Java callers.
 */
object TextAnimations {
    @JvmStatic
    fun applyTextColor(textView: TextView, color: Int) = textView.applyTextColor(color)

    @JvmStatic
    fun setTextColorFromResource(textView: TextView, colorRes: Int) = textView.setTextColorFromResource(colorRes)

    @JvmStatic
    fun colorizeWords(textView: TextView, text: String, words: List<String>, colors: List<Int>) = textView.colorizeWords(text, words, colors)

    @JvmStatic
    fun animateTextColor(textView: TextView, color: Int, duration: Number, delay: Number, completion: () -> Unit) =
        textView.animateTextColor(color, duration, delay, completion)
}
