package com.synotor.pacybitsfut20.utility

/**
 * The kick-off cue as a match's intro starts (online draft, versus AI): the click sound, which the
 * sound setting silences, and a short vibration.
 */
object MatchIntro {
    fun play() {
        ClickSoundPlayer.playClickSound()
        HapticHelper.vibrate()
    }
}
