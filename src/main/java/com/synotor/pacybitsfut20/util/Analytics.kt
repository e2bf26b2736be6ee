/*
 * Sends custom analytics events through Answers, each named with the upper-cased category and the
 * event name joined by " | ". logEvent builds its event on an AsyncTask executor and adds
 * division, games played, upgrade points, owned cards, level and win rate from app-wide stores
 * before the caller's attributes. logEventDetailed builds on the calling thread and adds only
 * cards and level, and only when detailed is true.
 */
package com.synotor.pacybitsfut20.util

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.onlineDraftHelper
import com.synotor.pacybitsfut20.statsStore
import io.fabric.sdk.android.services.concurrency.AsyncTask

class Analytics {



    companion object {
        /** The companion under the name the Java callers pass it by (Analytics.companion). */
        @JvmField
        val companion = this



        fun logEvent(categoryName: String, eventName: String, attributes: Map<String, Int>? = emptyMap()) {
            // A null map is treated as empty; the event is built and logged on the executor, so
            // store values are read when the task runs, not when logEvent is called.
            AsyncTask.execute(EventLogTask(categoryName, eventName, attributes ?: emptyMap()))
        }


        class EventLogTask(
                private val categoryName: String,
                private val eventName: String,
                private val attributes: Map<String, Int>) : Runnable {

            override fun run() {
                // For example, categoryName "draft" and eventName "Win" give the event name "DRAFT
                // | Win".
                var event = CustomEvent("${categoryName.uppercase()} | $eventName")
                        .putCustomAttribute("Division", onlineDraftHelper.division)
                        .putCustomAttribute("Total Games Played", statsStore.onlineDraft.totalGames)
                        .putCustomAttribute("Total Upgrade Points", PrefsStore.instance.getIntByName("upgrade_points_Hudson-Odoi") + PrefsStore.instance.getIntByName("upgrade_points_João Félix"))
                        .putCustomAttribute("Cards", PlayerCache.ownedPlayers.size)
                        .putCustomAttribute("Level", MainActivity.topBar.level.currentLevel)
                // This is an integer percentage, guarded against zero games: 3 wins in 8 games
                // gives 300 / 8 = 37.
                if (statsStore.onlineDraft.totalGames > 0) event = event.putCustomAttribute("Win %", 100 * statsStore.onlineDraft.totalWins / statsStore.onlineDraft.totalGames)
                attributes.forEach { event = event.putCustomAttribute(it.key, it.value) }
                Answers.getInstance().logCustom(event)
            }

        }


        /**
         * Defaults detailed to true.
         */
        fun logEventDetailed(categoryName: String, eventName: String, attributes: Map<String, Int> = emptyMap()) = logEventDetailed(categoryName, eventName, attributes, true)

        /** The form in which Java callers pass the default arguments (mask bits 4 and 8). */
        @JvmName("logEventDetailed\$default")
        fun logEventDetailed(companion: Companion, categoryName: String, eventName: String, attributes: Map<String, Int>?, detailed: Boolean, mask: Int, marker: Any?) =
            companion.logEventDetailed(categoryName, eventName, if ((mask and 4) != 0) emptyMap() else attributes!!, (mask and 8) != 0 || detailed)

        fun logEventDetailed(categoryName: String, eventName: String, attributes: Map<String, Int>, detailed: Boolean) {
            var event = CustomEvent("${categoryName.uppercase()} | $eventName")
            if (detailed) event = event
                    .putCustomAttribute("Cards", PlayerCache.ownedPlayers.size)
                    .putCustomAttribute("Level", MainActivity.topBar.level.currentLevel)
            attributes.forEach { event = event.putCustomAttribute(it.key, it.value) }
            Answers.getInstance().logCustom(event)
        }


    }


}
