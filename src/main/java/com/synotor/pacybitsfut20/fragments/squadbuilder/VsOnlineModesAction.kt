/*
 * Opens the vs fragment after the online-modes overlay completes.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.util.AppHelpers

val VsOnlineModesAction: (() -> Unit) = {
    AppHelpers.openFragment("vs")
}
