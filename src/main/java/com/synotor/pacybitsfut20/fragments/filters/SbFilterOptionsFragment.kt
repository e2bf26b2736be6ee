package com.synotor.pacybitsfut20.fragments.filters

/** State shared by the squad-builder filter option screens: whether one of them is showing. */
object SbFilterOptionsFragment {
    var isActive = false
}
