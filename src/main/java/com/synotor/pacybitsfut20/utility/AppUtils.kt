/*
 * Gathers unrelated helpers in one singleton: number and version conversion, time formatting,
 * weighted random picks, view geometry, file and asset I/O, connectivity polling, app restart and
 * device queries. Helpers that touch the UI, files or system services reach the app through the
 * static MainActivity.activity or MyApplication.instance, so those must be set before such calls.
 * showOverlay and waitForView share MainActivity.overlayView: the first creates it once, attaches
 * it and fades it in, and the second fades it out and detaches it. saveBitmap and loadBitmap share
 * the private imageDir directory and the name-plus-.png file naming. checkConnection writes the
 * shared tutorialEnabled flag and reschedules itself.
 */
package com.synotor.pacybitsfut20.utility

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.SplashActivity
import com.synotor.pacybitsfut20.difficulty
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.logging.TAG
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.searchFragment
import com.synotor.pacybitsfut20.selectedMode
import com.synotor.pacybitsfut20.tutorialEnabled
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.fragmentHistory
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.runningSum
import org.apache.commons.lang3.StringUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Comparator

object AppUtils {

    /**
     * Exposes the object to Java as a static field, so Java code can write AppUtils.instance
     * instead of AppUtils.INSTANCE.
     */
    @JvmField
    val instance = this

    /**
     * Alpha is always 255, and each channel is masked to its low 8 bits after shifting, so a value
     * above 255 wraps rather than spilling into the next channel; for example, (255, 0, 0) gives
     * 0xFFFF0000.
     */
    fun rgbToArgb(red: Number, green: Number, blue: Number): Int {
        return 0xFF shl 24 or (red.toInt() shl 16 and 0xFF0000) or
                (green.toInt() shl 8 and 0xFF00) or
                (blue.toInt() and 0xFF)
    }

    /**
     * Doubles and floats truncate toward zero, and longs keep only their low 32 bits. Null,
     * unparsable strings and any other type all give 0, so a real 0 cannot be told apart from a
     * failure.
     */
    fun toInt(o: Any?): Int {
        var r = 0
        when (o) {
            is Int -> {
                r = o
            }
            is Double -> {
                r = o.toInt()
            }
            is Long -> {
                r = o.toInt()
            }
            is Float -> {
                r = o.toInt()
            }
            is String -> {
                o.toIntOrNull()?.let {
                    r = it
                }
            }
        }
        return r
    }

    fun getDrawableId(name: String): Int {
        // Android returns 0 when no drawable has this name.
        return MainActivity.activity.resources.getIdentifier(name, "drawable", MainActivity.activity.packageName)
    }

    fun compareVersions(v1: String, v2: String): Int { // returns 0 if v1 == v2, returns 1 if v1 > v2, returns 2 if v1 < v2, returns -1 if error
        // Empty input is the only case rejected before parsing.
        if (v1 == "" || v2 == "") return -1
        var ver1 = v1
        var ver2 = v2
        var total1 = StringUtils.countMatches(ver1, ".")
        var total2 = StringUtils.countMatches(ver2, ".")
        // Pads the shorter version with ".0" parts so both have the same number of parts; for
        // example, "1.2" against "1.2.0" becomes "1.2.0" on both sides and returns 0.
        if ((total1 != total2)) {
            val b = Math.abs(total1 - total2)
            if (total1 > total2) {
                for (i in 1..b) {
                    ver2 += ".0"
                }
            } else {
                for (i in 1..b) {
                    ver1 += ".0"
                }
            }
        }

        if (ver1 == ver2) return 0
        else {
            val verArr1 = StringUtils.split(ver1, ".")
            val verArr2 = StringUtils.split(ver2, ".")

            for (i in 0 until verArr1.size) {
                var s1 = ""
                var s2 = ""
                // Each lowercase letter becomes its two-digit alphabet position ('a' gives "01",
                // 'b' gives "02"), and digits are kept as they are, so "2b" becomes "202".
                for (a in verArr1[i]) {
                    val num = a.toInt()
                    if (Character.isLetter(num.toChar())) {
                        val new = num - 96
                        s1 += if (new < 10)
                            "0$new"
                        else
                            "$new"
                    } else
                        s1 += num.toChar()
                }
                for (a in verArr2[i]) {
                    val num = a.toInt()
                    if (Character.isLetter(num.toChar())) {
                        val new = num - 96
                        s2 += if (new < 10)
                            "0$new"
                        else
                            "$new"
                    } else
                        s2 += num.toChar()
                }
                // The leading "1" keeps leading zeros significant before the numeric compare; "2"
                // against "10" compares 12 with 110, so "1.2" against "1.10" returns 2.
                verArr1[i] = "1$s1"
                verArr2[i] = "1$s2"
                // A part too long for an Int, or one that does not convert, makes the whole
                // compare return -1.
                val n1 = verArr1[i].toIntOrNull() ?: return -1
                val n2 = verArr2[i].toIntOrNull() ?: return -1
                if (n1 != n2) return if (n1 > n2) 1 else 2
            }
        }
        // Reached when every part converts to equal numbers even though the strings differ, for
        // example "1.a" against "1.01".
        return -1
    }

    /**
     * An empty list gives 0, and an Int overflow wraps silently.
     */
    fun sumList(list: List<Int>): Int {
        var sum = 0
        for (i in list) {
            sum += i
        }
        return sum
    }

    /**
     * Returns screen-absolute coordinates; before layout, width and height are 0, so the rect
     * collapses to a point.
     */
    fun getViewBounds(view: View?): Rect? {
        if (view == null) return null
        val locations = IntArray(2)
        try {
            view.getLocationOnScreen(locations)
        } catch (e: NullPointerException) {
            return null
        }
        val rect = Rect()
        rect.left = locations[0]
        rect.top = locations[1]
        rect.right = rect.left + view.width
        rect.bottom = rect.top + view.height
        return rect
    }

    /**
     * Swaps the arguments to sort players by rating from highest to lowest.
     */
    class PlayerRatingComparator : Comparator<Player> {
        fun compareByRating(p1: Player, p2: Player): Int {
            return p2.rating.compareTo(p1.rating)
        }

        override fun compare(p1: Player, p2: Player): Int {
            return compareByRating(p1, p2)
        }
    }

    /**
     * The options and odds lists must line up by index. The 1–100 roll picks the first index whose
     * odds.runningSum() value reaches it. With running values 70 and 100, a roll of 45 picks index
     * 0 and a roll of 85 picks index 1.
     */
    fun <T> pickWeighted(options: List<T>, odds: List<Int>): T {
        val rand = randomInt(1, 100)
        var result = -1
        for ((count, i) in odds.runningSum().withIndex()) {
            if (rand <= i) {
                result = count
                break
            }
        }
        // If no running value reaches the roll, result stays -1 and this lookup throws.
        return options[result]
    }

    /**
     * Only the largest non-zero unit is shown. For example, [0, 2, 5, 0] uses just the hours, and
     * all zeros give an empty string. The list needs the four entries that toDhms returns.
     */
    fun formatDuration(dhms: List<Int>, extended: Boolean = false): String {
        var result = ""
        when {
            dhms[0] > 0 -> result = dhms[0].toString() + " " + pluralize("Day", dhms[0])
            dhms[1] > 0 -> result = dhms[1].toString() + " " + pluralize(if (extended) "Hour" else "Hr", dhms[1])
            dhms[2] > 0 -> result = dhms[2].toString() + " " + pluralize(if (extended) "Minute" else "Min", dhms[2])
            dhms[3] > 0 -> result = dhms[3].toString() + " " + pluralize(if (extended) "Second" else "Sec", dhms[3])
        }
        return result
    }

    /**
     * Negative input gives all zeros. For example, 90061 seconds gives [1, 1, 1, 1].
     */
    fun toDhms(seconds: Int): List<Int> {
        if (seconds < 0) return listOf(0, 0, 0, 0)
        val day: Int = seconds / 86400
        val hour: Int = seconds % 86400 / 3600
        val min: Int = seconds % 3600 / 60
        val sec: Int = seconds % 60
        return listOf(day, hour, min, sec)
    }

    // Re-checks the connection every two seconds
    fun checkConnection() {
        // tutorialEnabled is set to whether an active network is connected.
        val connectivityManager = MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        tutorialEnabled = (activeNetworkInfo != null && activeNetworkInfo.isConnected)
        if (!tutorialEnabled) {
            // handleConnectionLost runs at once on onlineDraft while dialogDraftSummary is
            // detached, or on vs before roundIndex 11. Elsewhere, it runs only in pack battles
            // mode on the listed screens, and only when searchFragment is not loading.
            if ((MainActivity.currentScreen != "onlineDraft" || MainActivity.dialogDraftSummary.parent != null) && (MainActivity.currentScreen != "vs" || profileFragment.roundIndex == 11)) {
                if (difficulty.isPackBattles()) {
                    // The substring call needs currentScreen to be at least two characters long.
                    if (MainActivity.currentScreen in setOf("packBattles", "packBattlesSquadBuilder", "packBattlesFilters") || MainActivity.currentScreen.substring(0, 2) == "sb") {
                        if (!searchFragment.loading) {
                            MyApplication.gamesHelper.roomStatusListener.handleConnectionLost()
                        }
                    }
                }
            } else {
                MyApplication.gamesHelper.roomStatusListener.handleConnectionLost()
            }
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. Each call starts its own two-second loop, so calling it twice runs two loops.
        Handler().postDelayed({
            checkConnection()
        }, 2000)
    }

    @JvmOverloads
    fun restartApp(context: Context = MyApplication.instance) {
        // Marks the crash flag before the process ends, so the next start can see it.
        PrefsStore.instance.putValue(true, PrefKey.appCrashed)
        val mStartActivity = Intent(context, SplashActivity::class.java)
        val mPendingIntentId = 123456
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code.
        val mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Kotlin's indexed set syntax calls AlarmManager.set, scheduling SplashActivity 100 ms
        // ahead. This must happen before System.exit, which ends the process.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
        System.exit(0)
    }

    fun saveBitmap(bitmap: Bitmap, imageName: String) {
        val cw = ContextWrapper(MyApplication.instance)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        // An existing image with the same name is overwritten, and loadBitmap reads from the same
        // path.
        val mypath = File(directory, "$imageName.png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mypath)
            // PNG is lossless, so the quality value of 100 has no effect. Errors are printed, not
            // thrown, so the caller cannot tell whether the save failed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmOverloads
    fun waitForView(duration: Number = 300, delay: Number = 0, closure: () -> Unit = {}) {
        // When the overlay is showing, the closure runs right after the fade starts, not after it
        // ends. The overlay is detached only in the fade's completion.
        if (MainActivity.overlayView?.isOnScreen() == true) {
            runDelayed(delay.toLong()) {
                MainActivity.overlayView?.fadeOut(duration = duration, completion = {
                    MainActivity.overlayView?.removeFromParent()
                })
                closure()
            }
        } else {
            // With no visible overlay, the closure runs at once and any detached or invisible
            // overlay is removed.
            closure()
            MainActivity.overlayView?.removeFromParent()
        }
    }

    @JvmOverloads
    fun showOverlay(duration: Number = 300, fragmentName: String? = null, completion: () -> Unit = {}) {
        // Screens already in fragmentHistory skip the fade and run completion immediately.
        if (fragmentName != null && fragmentName in fragmentHistory) {
            completion()
            return
        }
        // The overlay is created once and reused. Being clickable lets it swallow touches to the
        // views beneath it while it covers the screen.
        if (MainActivity.overlayView == null) {
            MainActivity.overlayView = View(MainActivity.activity)
            MainActivity.overlayView?.layoutParams = ConstraintLayout.LayoutParams(ScreenUtils.screenWidth, ScreenUtils.screenHeight)
            MainActivity.overlayView?.setBackgroundColor(Color.BLACK)
            MainActivity.overlayView?.alpha = 0f
            MainActivity.overlayView?.isClickable = true
        }
        // Adding a view that already has a parent would throw, so it is attached only when
        // detached.
        if (MainActivity.overlayView?.parent == null) MainActivity.activity.rootLayout.addView(MainActivity.overlayView)
        MainActivity.overlayView?.fadeIn(duration)
        // completion runs after the fade duration has passed.
        runDelayed(duration.toLong()) {
            completion()
        }
    }

    fun readAsset(name: String): String? {
        var reader: BufferedReader? = null

        try {
            val sb = StringBuilder()
            reader = BufferedReader(
                InputStreamReader(MyApplication.instance.assets.open(name))
            )

            var mLine: String?
            var isFirstLine = true
            // readLine strips line endings, and lines are rejoined with '\n' and no trailing
            // newline. An empty asset gives an empty string.
            mLine = reader.readLine()
            while (mLine != null) {
                if (isFirstLine) isFirstLine = false
                else sb.append('\n')
                sb.append(mLine)
                mLine = reader.readLine()
            }

            return sb.toString()
        } catch (e: IOException) {
            // A missing or unreadable asset is logged and falls through to return null.
            Log.e(TAG, "Error opening asset $name")
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Error closing asset $name")
                }
            }
        }

        return null
    }

    /** Reports an error that a caller caught and recovered from; no details are passed. */
    fun handleError() {
        Log.e(TAG, "Caught an error and carried on")
    }

    fun isLowMemory(): Boolean {
        val activityManager = MainActivity.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Reports the system's low-memory flag as of this call.
        return memoryInfo.lowMemory
    }

    // Lays the screen out full-screen behind the system bars, as SplashActivity does at start.
    fun hideSystemUi() {
        MainActivity.activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun secondsUntilMidnight(): Int {
        // Takes selectedMode as seconds and returns a value from 1 to 86400. A multiple of 86400
        // gives 86400, not 0, and 3600 gives 82800.
        return 86400 - selectedMode % 86400
    }

    fun loadBitmap(imageName: String): Bitmap? {
        val cw = ContextWrapper(MyApplication.instance)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        return try {
            val mypath = File(directory, "$imageName.png")
            // use closes the stream. decodeStream returns null for a file that is not a decodable
            // image.
            FileInputStream(mypath).use { BitmapFactory.decodeStream(it) }
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
            // Only a missing file is caught here, and it yields null.
            null
        }
    }

    fun isTablet(): Boolean {
        // The value comes from the isTablet boolean resource, which Android resolves for the
        // current configuration.
        return MainActivity.activity.resources.getBoolean(R.bool.isTablet)
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Flags of 0 only ask whether the package exists; a NameNotFoundException means it
            // does not.
            MainActivity.activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Some entries carry leading or trailing spaces as part of the entry, and a few are
     * capitalized. No code in this object checks text against the list.
     */
    val bannedWords = listOf("anal", "anus", " ass", "ass ", "ballsack", "balls", "bastard", "bitch", "biatch", "bloody",
            "blowjob", "blow job", "bollock", "bollok", "boner", "boob", "bugger", "bum", "buttplug", "clitoris",
            "cock", "coon", "crap", "cunt", "damn", "dick", "dildo", "dyke", "fag", "feck", "fellate", "fellatio",
            "felching", "fuck", "f u c k", "fudgepacker", "fudge packer", "flange", "Goddamn", "God damn", "hoe",
            "homo", "jerk", "jizz", "knobend", "knob end", "labia", "lmao", "lmfao", "muff", "nigger", "niger", "nigga",
            "omg", "penis", "piss", "poop", "prick", "pube", "puss", "queer", "scrotum", "sex", "shit", "s hit", "sh1t",
            "slut", "smegma", "spunk", "suck", "tosser", "turd", "twat", "vagina", "wank", "whore", "wtf", "jew",
            "cancer", " mother", "mother ", " mom ", " mum", "dead", "death", "dying", "died", "dies", "isis", " gay ",
            "upvote", "downvote", "thumb", "trading rating", "trader rating", "demochannel", "demo channel",
            "sbc creator", "sbc  creator", "sbccreator", "demo fanpage", "demofanpage", "demouserone",
            "demousertwo", "demouserthree", "demouserfour", "nazi", "stupid", "retard", "hitler")

    /**
     * As with bannedWords, the spaces inside entries are part of each entry.
     */
    val contactWords = listOf(" call", "call ", "meet", " mail", "mail ", "contact", "whatsapp", "facebook", "text", "message",
            "hotmail", "m a i l", "gmail", "dial", "discord", "twitter", "messenger", "snap", "chat", "dm me", "private",
            "phone", "cell", "yahoo", "vkontakte", "inst", "ig ", " ig", "i g ", "youtube", "yt ", " yt")

}
