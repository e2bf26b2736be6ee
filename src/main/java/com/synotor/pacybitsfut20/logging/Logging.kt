package com.synotor.pacybitsfut20.logging

/** The tag of the app's log messages. */
const val TAG = "App"
