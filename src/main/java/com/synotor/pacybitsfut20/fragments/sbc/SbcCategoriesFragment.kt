/*
 * Displays the SBC category screen with four category buttons and a live-SBC button showing a
 * count and three badges. The inflated view is kept in rootView and reused, so listeners attach
 * only on first inflation, while progress, bars, title and live data refresh on every
 * onCreateView. Child views resolve lazily from rootView, and an inner touch listener highlights
 * the live button and opens the live SBC screen on release.
 */
package com.synotor.pacybitsfut20.fragments.sbc

import com.synotor.pacybitsfut20.fragments.P
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CustomSBCBadge
import com.synotor.pacybitsfut20.customViews.SBCCategoryButton
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class SbcCategoriesFragment : Fragment() {

    /**
     * Outlives onDestroyView, so the same view tree is returned on the next onCreateView.
     */
    var rootView: View? = null
        private set
    /**
     * Each lazy lookup caches its view from the first rootView and throws if read before
     * inflation, because of the !! on rootView.
     */
    private val mainArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.mainArea) }
    private val buttons by lazy {
        listOf(
            R.id.synotor,
            R.id.special,
            R.id.leagues,
            R.id.hybrids
        ).map { rootView!!.findViewById<SBCCategoryButton>(it) }
    }
    private val liveButton by lazy { rootView!!.findViewById<RoundedView>(R.id.live) }
    private val liveBackground by lazy { rootView!!.findViewById<ImageView>(R.id.liveBackground) }
    private val liveNewSign by lazy { rootView!!.findViewById<ImageView>(R.id.liveNewSign) }
    private val liveTitle by lazy { rootView!!.findViewById<TextView>(R.id.liveTitle) }
    private val liveAvailable by lazy { rootView!!.findViewById<TextView>(R.id.liveAvailable) }
    /**
     * Badge order matters: refreshLiveSection fills index 0 (center), 1 (left) and 2 (right) with
     * live SBCs 0, 1 and 2.
     */
    private val liveBadges by lazy {
        listOf(
            R.id.liveBadgeCenter,
            R.id.liveBadgeLeft,
            R.id.liveBadgeRight
        ).map { rootView!!.findViewById<CustomSBCBadge>(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every call, including when the cached view is reused.
        MainActivity.accessor.setCurrentScreen("sbcCategories")

        // Inflation and listener setup happen only once; attachToRoot is false because the
        // fragment adds the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.fragment_sbc_categories,
                container,
                false
            )

            setupLayoutListeners()
        }

        MainActivity.accessor.instance.supportActionBar!!.show()
        MainActivity.accessor.instance.showBanner()
        MainActivity.accessor.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.hide()

        MainActivity.accessor.topBar.reset()
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_sbc, "SBC", -1)
        // Progress is rebound on every visit, while titles are bound only once in
        // setupLayoutListeners.
        buttons.forEach { it.bindProgress() }
        // Filtering must come first, since refreshLiveSection reads the filtered liveSbcs list.
        MyApplication.sbcHelper.filterLiveSbcs()
        refreshLiveSection()
        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.screenshot) {
            MyApplication.settingsHelper.takeScreenshot()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupLayoutListeners() {
        buttons.forEach { button -> button.bindTitle() }

        liveButton.setTapHandler(LiveTouchListener())

        // Deferred until after layout, when width and height are no longer zero; e.g. width 1080
        // and height 1620 give 1080 × 1.5 / 1620 = 1.0, applied only when multiplayerReady is
        // true.
        rootView!!.runAfterLayout {
            if (AppState.multiplayerReady) {
                val params = mainArea.layoutParams as ConstraintLayout.LayoutParams
                params.P = mainArea.width * 1.5f / mainArea.height
                mainArea.layoutParams = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the retained view lets the next onCreateView return it, because a view that
        // still has a parent cannot be added to another.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
    }

    private fun refreshLiveSection() {
        liveAvailable.text = "${MyApplication.sbcHelper.liveSbcs.size} AVAILABLE"

        // With fewer than three, e.g. two, the label reads "2 AVAILABLE" and the badges and new
        // sign keep whatever state they had.
        if (MyApplication.sbcHelper.liveSbcs.size < 3) return

        (0..2).forEachIndexed { index, value ->
            val challenge = MyApplication.sbcHelper.liveSbcs[value]
            liveBadges[index].set(challenge)
        }

        liveNewSign.setInvisible(true)
    }

    inner class LiveTouchListener : TouchFeedbackListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            v ?: return false
            event ?: return false

            val isInBounds = v.hitTest(event)

            // A down event, or a move that stays inside the view, shows the highlighted colors and
            // background.
            if (event.isActionDown || (event.isActionMove && isInBounds)) {
                liveTitle.setTextColorFromResource(R.color.sbc_dark_blue)
                liveAvailable.setTextColorFromResource(R.color.sbc_dark_blue)
                setImageResourceSafe(liveBackground, R.drawable.sbc_live_category_button_highlighted)
                return true
            }

            if (event.isActionUp || event.isActionCancel || (event.isActionMove && !isInBounds)) {
                liveTitle.setTextColorFromResource(R.color.glowing_blue)
                liveAvailable.setTextColorFromResource(R.color.glowing_blue)
                setImageResourceSafe(liveBackground, R.drawable.sbc_live_category_button)

                // Only a release inside the view navigates; a cancel, or a release after dragging
                // outside, never does.
                if (isInBounds && !event.isActionCancel) {
                    openFragment("sbcsLive")
                }

                return true
            }

            return false
        }
    }

}
