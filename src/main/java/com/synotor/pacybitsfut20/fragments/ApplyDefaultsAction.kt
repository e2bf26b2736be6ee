/*
 * applyDefaults only calls AppUtils.waitForView; it takes nothing and returns nothing.
 */
package com.synotor.pacybitsfut20.fragments

import com.synotor.pacybitsfut20.utility.AppUtils

fun applyDefaults() {
    AppUtils.waitForView()
}
