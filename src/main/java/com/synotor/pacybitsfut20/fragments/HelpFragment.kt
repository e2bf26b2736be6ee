/*
 * Shows a help screen whose rows open support links, show a VPN prompt, or sign the user in or out
 * of Play Games. The inflated view is cached in fragmentView, so setupViews wires the row handlers
 * only on the first onCreateView. Later calls only reconfigure the shared action bar, title and
 * loading overlay on MainActivity. Each row gets a TouchHighlightListener that tints its icon and
 * label while pressed and, on release inside the row, passes the row's id to performClick.
 */
package com.synotor.pacybitsfut20.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.chemistry.SocialLinks
import com.synotor.pacybitsfut20.customViews.LoadingView
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class HelpFragment : Fragment() {

    // Button IDs
    private val buttonIds = intArrayOf(
        R.id.updatePlayServices, R.id.updatePlayGames, R.id.playGamesSettings,
        R.id.playGamesPrivacySettings, R.id.playGamesCache, R.id.cantReceiveNotifications,
        R.id.vpn, R.id.signIn, R.id.signOut
    )

    // View
    var fragmentView: View? = null
    /**
     * Resolved from fragmentView on first access, so it must not be read before onCreateView has
     * inflated the layout; after that it stays bound to that first view.
     */
    private val userId: TextView by lazy {
        fragmentView!!.findViewById<TextView>(R.id.userId)
    }

    // Fragment Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.logScreen("help")

        // Reusing the cached view avoids inflating again and attaching tap handlers a second time
        // when the fragment is shown again.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_help, container, false)
            setupViews()
        }

        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.hideBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The overlay is shown here and faded out at the end of this same call, with the title bar
        // and text set in between.
        MainActivity.loading.show()

        MainActivity.accessor.titleBar.show()
        MainActivity.titleLabel.text = "HELP"

        MainActivity.loading.fadeOut()
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the cached view lets the next onCreateView return it again, since a view that
        // still has a parent cannot be added to another container.
        fragmentView!!.removeFromParent()
        MainActivity.titleLabel.text = ""
    }

    // Setup

    fun setupViews() {
        // Each id must exist in fragment_help, and the touch listener expects each to be a
        // ViewGroup whose child 0 is an ImageView and child 1 an AutoResizeTextView.
        for (id in buttonIds) {
            val view = fragmentView!!.findViewById<View>(id)
            view.setTapHandler(TouchHighlightListener())
        }
        // Shows the stored userId followed by a fixed version label; a stored 42 gives "42
        // (v1.2.2)".
        userId.text = "${PrefsStore.getInt(PrefKey.userId)} (v1.2.2)"
    }

    // Touch Highlight Listener
    private inner class TouchHighlightListener : TouchFeedbackListener {

        /**
         * Returns true for every down, move, up and cancel event on a non-null view, so the row
         * keeps getting the rest of the gesture; only null arguments or other actions return
         * false.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (view != null && event != null) {
                val within = view.hitTest(event)
                // A move back inside the row highlights it again, so dragging out and back in
                // restores the pressed colour.
                if (event.isActionDown || (event.isActionMove && within)) {
                    // Pressed: highlight icon and label
                    ((view as ViewGroup).getChildAt(0) as ImageView)
                        .setColorFilter(Color.parseColor("#43F4D7"))
                    (view.getChildAt(1) as AutoResizeTextView).setTextColor(
                        Color.parseColor("#43F4D7")
                    )
                    return true
                }
                // A move outside the row only resets the colours; it reaches the click check
                // below, but within is false there.
                if (event.isActionUp || event.isActionCancel || (event.isActionMove && !within)) {
                    // Released or dragged out: back to white
                    ((view as ViewGroup).getChildAt(0) as ImageView).setColorFilter(Color.WHITE)
                    (view.getChildAt(1) as AutoResizeTextView).setTextColor(Color.WHITE)
                    // A finger lifted inside the row gives an up event with within true, so the
                    // click fires; a cancel never clicks, even inside the row.
                    if (within && !event.isActionCancel) {
                        this@HelpFragment.performClick(view.id)
                    }
                    return true
                }
            }
            return false
        }
    }

    // On click
    private fun performClick(id: Int) {
        // Six rows only open a fixed link through tradeHelper; the VPN, sign-in and sign-out rows
        // do more.
        when (id) {
            R.id.updatePlayServices -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.updatePlayServices)
            R.id.updatePlayGames -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.updatePlayGames)
            R.id.playGamesSettings -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.playGamesSettings)
            R.id.playGamesPrivacySettings -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.playGamesPrivacySettings)
            R.id.playGamesCache -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.playGamesCache)
            R.id.cantReceiveNotifications -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.cantReceiveNotifications)
            R.id.vpn -> {
                // The VPN link is opened only from the prompt's callback, not when the row is
                // tapped.
                MainActivity.promptView.show(
                    "VPN",
                    "Sometimes Google Play Games might have problems accessing its servers in your " +
                            "local network. To help with that, you can trying installing a VPN client",
                    "OPEN PLAY STORE",
                    2
                ) {
                    MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.vpn)
                }
            }
            R.id.signIn -> {
                // When already signed in, the row first signs out, clears the stored account and
                // starts a manual sign-in only inside the completion listener, after the sign-out
                // task has finished.
                if (MyApplication.gamesHelper.isSignedIn())
                    GoogleSignIn.getClient(
                        MainActivity.mainActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
                    ).signOut().addOnCompleteListener {
                        Log.i("blah", "Signed out")
                        MyApplication.gamesHelper.account = null
                        MyApplication.gamesHelper.signInManually()
                    }
                else MyApplication.gamesHelper.signInManually()
            }
            R.id.signOut -> {
                // The account is cleared and the toast shown in the completion listener, which
                // runs whether the sign-out task succeeded or failed.
                GoogleSignIn.getClient(MainActivity.mainActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut()
                    .addOnCompleteListener {
                        Log.i("blah", "Signed out")
                        MyApplication.gamesHelper.account = null
                        MainActivity.showToast("Signed out of Play Games", Toast.LENGTH_SHORT)
                    }
            }
        }
    }
}
