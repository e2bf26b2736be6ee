/*
 * Prepares the app and then hands over to MainActivity. On devices below Lollipop, onCreate shows
 * a separate layout and calls UnityPlayerup.c, and nothing else runs. On newer devices, onCreate
 * runs initialize synchronously on the main thread. It loads fonts, connects the database, records
 * the screen size, seeds stored defaults, builds the shared helpers into MyApplication and
 * AppComponents, restores saved stats and finally sets isLoaded. Only after that does the logo
 * animation start; its end callback opens MainActivity and finishes this activity. onResume can
 * jump straight to MainActivity when that activity already exists.
 */
package com.synotor.pacybitsfut20

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.v4.os.UnityPlayerup
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.synotor.pacybitsfut20.chemistry.CardStatistics
import com.synotor.pacybitsfut20.chemistry.CardSwapper
import com.synotor.pacybitsfut20.chemistry.ChemistryLinks
import com.synotor.pacybitsfut20.chemistry.DuplicatesHelper
import com.synotor.pacybitsfut20.chemistry.HackerChecker
import com.synotor.pacybitsfut20.chemistry.PlayerPicker
import com.synotor.pacybitsfut20.chemistry.PlayerUpdater
import com.synotor.pacybitsfut20.chemistry.RemoteConfig
import com.synotor.pacybitsfut20.achievements.AchievementManager
import com.synotor.pacybitsfut20.autofill.OnlineDraftManager
import com.synotor.pacybitsfut20.bingo2.BingoDailyManager
import com.synotor.pacybitsfut20.conditions.PackBattlesTournament
import com.synotor.pacybitsfut20.filter.VsAiSeasons
import com.synotor.pacybitsfut20.filter.VsClubSeasons
import com.synotor.pacybitsfut20.filter.VsManager
import com.synotor.pacybitsfut20.league.SpdLeague
import com.synotor.pacybitsfut20.menu.LtmHelper
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.objectives.WeeklyObjectives
import com.synotor.pacybitsfut20.order.PlayerPickManager
import com.synotor.pacybitsfut20.packs.LightningPacks
import com.synotor.pacybitsfut20.save.SaveManager
import com.synotor.pacybitsfut20.sbc.SbcHelper
import com.synotor.pacybitsfut20.squadhistory.SquadHistoryStore
import com.synotor.pacybitsfut20.stats.DailyBingoCounter
import com.synotor.pacybitsfut20.stats.RatingStats
import com.synotor.pacybitsfut20.stats.SessionFlags
import com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator
import com.synotor.pacybitsfut20.trading.TradingManager
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.bindView
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.rotate
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.TrueTimeHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SplashActivity : AppCompatActivity() {


    /**
     * Log tag shared by the lifecycle messages and the activity switch.
     */
    private val tag = "blah"

    private val logo: ImageView by bindView(R.id.logo)

    private val message: TextView by bindView(R.id.message)


    /**
     * Waits 300 through runDelayed, then turns the logo from 0 to 360 degrees over a duration of
     * 2000, easing out. When the turn ends it shows the finishing text and opens MainActivity. It
     * is only called after initialize has returned, so every helper is already set when
     * MainActivity starts.
     */
    private fun startLoadingAnimation() {
        // Lets the window extend past the screen edges so the splash can draw behind the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Lays the content out as if full screen while keeping the insets stable, so the logo does
        // not jump when the bars change.
        val uiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val decorView = window.decorView
        decorView.systemUiVisibility = uiOptions

        runDelayed(300L) {
            logo.rotate(0f, 360f, 2000, interpolator = LinearOutSlowInInterpolator()) {
                message.text = "FINISHING, PLEASE WAIT..."
                openMainActivity()
            }
        }
    }

    /**
     * Finishing the splash keeps Back from returning to it. This can be reached from both the
     * animation callback and onResume.
     */
    private fun openMainActivity() {
        Log.d(tag, "Switching activity")
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Applies to the transition just started, so it must follow startActivity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Runs entirely inside onCreate before any frame is drawn, so every step here delays the first
     * screen. initFirebase hands the database reference to PlayerCache before a PlayerCache helper
     * is created below. resetFlagsIfCrashed runs after initStaticValues. isLoaded is set last, so
     * it turns true only once every helper slot has been filled.
     */
    private fun initialize() {
        loadFonts()
        initFirebase()
        storeScreenSize()
        AppUtils.checkConnection()
        // Starts before isLoaded is set, so any isFinished check TrueTimeHelper makes during this
        // method sees false.
        TrueTimeHelper.INSTANCE.initTrueTime()
        initStaticValues()
        // Each helper goes into a static slot of MyApplication or AppComponents and is shared from
        // there; a later onCreate replaces every instance with a new one.
        MyApplication.restoreHelper =
            SaveManager()
        AppComponents.specialBadgesHelper =
            AchievementManager()
        MyApplication.eventHelper =
            PlayerCache()
        MyApplication.collectionsHelper =
            CardStatistics()
        MyApplication.duplicatesHelper =
            DuplicatesHelper()
        MyApplication.simHelper =
            TournamentSimulator()
        AppComponents.vsHelper = VsManager()
        AppComponents.vsClubHelper =
            VsClubSeasons()
        MyApplication.switchCardsHelper =
            CardSwapper()
        MyApplication.packsHelper =
            LightningPacks()
        MyApplication.playerLogicHelper =
            PlayerPicker()
        MyApplication.sbcHelper =
            SbcHelper()
        AppComponents.packBattlesHelper =
            PackBattlesTournament()
        AppComponents.ppHelper =
            PlayerPickManager()
        // Loads through the companion object, not an instance.
        val spdLeagueLoader: SpdLeague.Companion = SpdLeague.Companion
        spdLeagueLoader.loadSpdLeague()
        AppComponents.woHelper =
            WeeklyObjectives()
        AppComponents.vsAiHelper =
            VsAiSeasons()
        // Both names refer to one VsAiSeasons instance, so a change made through either is seen
        // through the other.
        AppComponents.vsAiHelper2 = AppComponents.vsAiHelper
        resetFlagsIfCrashed()
        MyApplication.drawLinksHelper =
            ChemistryLinks()
        // initialize already runs on the main thread, so this text is set at once, but it only
        // becomes visible after onCreate returns.
        runOnUiThread {
            message.text = "LOADING"
        }
        MyApplication.saveHelper =
            SquadHistoryStore()
        // Gson returns null when the stored string is null or empty; the elvis then gives a fresh
        // RatingStats, so stats is never null. StatsTypeToken supplies the target type.
        AppComponents.stats = Gson().fromJson<RatingStats>(
            PrefsStore.instance.getDecodedString(PrefKey.stats),
            StatsTypeToken().type
        ) ?: RatingStats()
        // Same restore pattern for the daily bingo counter: a missing or empty stored string
        // yields a new DailyBingoCounter.
        AppComponents.statsBingoDaily = Gson().fromJson<DailyBingoCounter>(
            PrefsStore.instance.getDecodedString(PrefKey.statsBingoDaily),
            BingoStatsTypeToken().type
        ) ?: DailyBingoCounter()
        SessionFlags.setEnabled(true)
        AppComponents.onlineDraftHelper =
            OnlineDraftManager()
        MyApplication.hacksHelper = HackerChecker()
        MyApplication.updatesHelper =
            PlayerUpdater()
        AppComponents.tradingHelper = TradingManager()
        AppComponents.bingoDailyHelper =
            BingoDailyManager()
        AppComponents.ltmHelper = LtmHelper()
        // The same helpers under the names Kotlin callers read them by
        AppComponents.woHelper2 = AppComponents.woHelper
        AppComponents.ltmHelper2 = AppComponents.ltmHelper

        // Only this class can set the flag, and nothing shown clears it again.
        isLoaded = true
    }

    /**
     * Four faces come from asset files by path and three from font resources. All seven are stored
     * on MainActivity.accessor for other screens to use.
     */
    private fun loadFonts() {
        MainActivity.accessor.boldTypeface =
            Typeface.createFromAsset(assets, "fonts/DINPro-CondensedBold.otf")
        MainActivity.accessor.regularTypeface =
            Typeface.createFromAsset(assets, "fonts/DINPro-CondensedRegular.otf")
        MainActivity.accessor.italicTypeface =
            Typeface.createFromAsset(assets, "fonts/DINPro-CondensedBoldItalic.ttf")
        MainActivity.accessor.heavyTypeface =
            Typeface.createFromAsset(assets, "fonts/DINPro-CondensedBlackItalic.ttf")
        MainActivity.accessor.mediumTypeface =
            ResourcesCompat.getFont(MyApplication.instance, R.font.din_medium)
        MainActivity.accessor.lightTypeface =
            ResourcesCompat.getFont(MyApplication.instance, R.font.champions)
        MainActivity.accessor.condensedTypeface =
            ResourcesCompat.getFont(MyApplication.instance, R.font.din_condensed_bold)
    }

    /**
     * Takes the root reference of the default database and gives it to PlayerCache before
     * RemoteConfig starts listening.
     */
    private fun initFirebase() {
        val database = FirebaseDatabase.getInstance()
        val ref = database.reference
        PlayerCache.setDatabaseRef(ref)
        // PlayerCache starts the other four listeners once the players are loaded.
        RemoteConfig.INSTANCE.listenSyncs()
    }

    /**
     * Records the default display size in pixels, as reported when the splash is created, in
     * ScreenUtils for other code to read.
     */
    private fun storeScreenSize() {
        val displayMetrics =
            DisplayMetrics()
        val windowManager = windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        ScreenUtils.screenWidth =
            displayMetrics.widthPixels
        ScreenUtils.screenHeight =
            displayMetrics.heightPixels
    }

    /**
     * Seeds the stored profile through putIfAbsent: a club name picked at random from three, the
     * badge, the trading message, a founding stamp, the starting pack counts and the three
     * match-finished flags.
     */
    private fun initStaticValues() {
        PrefsStore.instance.putIfAbsent(
            listOf("SYNOTOR FC", "SYNOTOR CF", "SYNOTOR XI").random(), PrefKey.clubName
        )
        PrefsStore.instance.putIfAbsent(
            "synotor_fc_logo_large", PrefKey.badgeName
        )
        PrefsStore.instance.putIfAbsent(
            "HIGH RATED PLAYERS PLZ", PrefKey.tradingMessage
        )
        val c = Calendar.getInstance()
        // Locale.US keeps the month in English on any device, and uppercase turns, say, Mar into
        // MAR. The stored text then reads EST. MAR followed by the four-digit year.
        val sdf = SimpleDateFormat("MMM", Locale.US)
        val month = sdf.format(c.time).uppercase()
        PrefsStore.instance.putIfAbsent(
            "EST. ${month} ${c.get(Calendar.YEAR)}", PrefKey.est
        )
        // Maps each pack id to a count: two each for silver, gold and premium_gold, and three for
        // android.
        PrefsStore.instance.putIfAbsent(
            mapOf(
                "silver" to 2,
                "gold" to 2,
                "premium_gold" to 2,
                "android" to 3
            ), PrefKey.myPackIds
        )
        // The three match modes start out marked finished, the same state resetFlagsIfCrashed
        // writes after a crash.
        PrefsStore.instance.putIfAbsent(
            true, PrefKey.onlineDraftMatchFinished
        )
        PrefsStore.instance.putIfAbsent(true, PrefKey.vsMatchFinished)
        PrefsStore.instance.putIfAbsent(
            true, PrefKey.packBattlesMatchFinished
        )
    }

    /**
     * Runs only while the crash flag is set: it clears the flag and marks all three match modes
     * finished.
     */
    private fun resetFlagsIfCrashed() {
        if (PrefsStore.instance.getBoolean(PrefKey.appCrashed)) {
            PrefsStore.instance.putValue(false, PrefKey.appCrashed)
            PrefsStore.instance.putValue(
                true, PrefKey.onlineDraftMatchFinished
            )
            PrefsStore.instance.putValue(true, PrefKey.vsMatchFinished)
            PrefsStore.instance.putValue(
                true, PrefKey.packBattlesMatchFinished
            )
        }
    }

    /**
     * Below API 21 only the other layout, the window flags and the UnityPlayerup.c call run.
     * initialize and the animation are skipped, so isLoaded stays false and this branch never
     * opens MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag, "SplashActivity onCreate")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setContentView(R.layout.activity_android_4)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val decorView = window.decorView
            decorView.systemUiVisibility = uiOptions
            UnityPlayerup.c(this, 29175)
        } else {
            setContentView(R.layout.activity_splash)
            initialize()
            startLoadingAnimation()
        }
    }

    /**
     * Also runs right after onCreate. If MainActivity was already created, it opens it without
     * waiting for the animation.
     */
    override fun onResume() {
        super.onResume()
        Log.i(tag, "SplashActivity onResume")
        if (MainActivity.isCreated()) {
            openMainActivity()
        }
    }

    companion object {
        /**
         * Starts false and becomes true once, at the end of initialize. It lives in the companion,
         * so it keeps its value across splash instances for the life of the process.
         */
        var isLoaded =
            false
            private set

        /** The loaded state under the name TrueTimeHelper reads before it builds the daily objectives. */
        fun isFinished() = isLoaded
    }
}
