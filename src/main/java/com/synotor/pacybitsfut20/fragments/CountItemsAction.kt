/*
 * countItems reads the size of packsHelper.myPacks and returns nothing.
 */
package com.synotor.pacybitsfut20.fragments

import com.synotor.pacybitsfut20.MyApplication

fun countItems() {
    MyApplication.packsHelper.myPacks.size
}
