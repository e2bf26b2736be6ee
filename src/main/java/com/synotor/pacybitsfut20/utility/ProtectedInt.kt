package com.synotor.pacybitsfut20.utility

import kotlin.random.Random

/** An Int kept in memory only masked with a random key, so the plain value can't be searched for. */
class ProtectedInt {
    private val key = Random.nextInt()
    private var masked = key

    var value: Int
        get() = masked xor key
        set(value) {
            masked = value xor key
        }
}
