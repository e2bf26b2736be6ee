/*
 * Shows the About screen. One inflated layout is cached in rootView and reused across view
 * re-creations, while each onCreateView reconfigures the shared MainActivity chrome for this
 * screen. Every button in buttonIds gets a TouchHighlightListener, which tints the row's icon and
 * label while it is pressed and passes the row id to handleClick on a release inside it.
 * handleClick opens a link through tradeHelper, opens another fragment, shows the tutorial
 * chooser, or starts the restore flow. The restore flow is gated first on the restore tutorial
 * having been seen, then on isTutorialEnabled, then on Play Games sign-in.
 */
package com.synotor.pacybitsfut20.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.chemistry.SocialLinks
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog.TutorialType
import com.synotor.pacybitsfut20.customViews.fadeOut
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.dialogTutorial
import com.synotor.pacybitsfut20.isTutorialEnabled
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class AboutFragment : Fragment() {
    /**
     * Kept across onDestroyView so that returning to the screen reuses the same views; only this
     * class assigns it.
     */
    var rootView: View? = null
        private set
    /**
     * Each id must be a ViewGroup whose child 0 is an ImageView and whose child 1 is an
     * AutoResizeTextView, because TouchHighlightListener casts both children.
     */
    private val buttonIds = intArrayOf(
        R.id.rate,
        R.id.contact,
        R.id.tutorials,
        R.id.restore,
        R.id.instagram,
        R.id.twitter,
        R.id.facebook,
        R.id.privacy,
        R.id.terms,
        R.id.help
    )
    /**
     * Lazy, so it must not be read before rootView is inflated; initViews first reads it right
     * after inflation.
     */
    private val userId by lazy { rootView!!.findViewById<TextView>(R.id.userId) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("about")
        // Inflates and wires listeners only once; later calls return the cached view, whose parent
        // was detached in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about, container, false)
            initViews()
        }
        // Runs on every call, cached view or not, so the shared action bar, banner, back button
        // and title are reset each time the screen is shown.
        MainActivity.instance.supportActionBar!!.show()
        MainActivity.instance.hideBanner()
        MainActivity.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.toolbarMenu.hide()
        MainActivity.backButton.show()
        MainActivity.titleLabel.text = "ABOUT"
        MainActivity.loadingOverlay.fadeOut()
        return rootView
    }

    fun initViews() {
        for (i in buttonIds) {
            rootView!!.findViewById<View>(i).setTapHandler(TouchHighlightListener())
        }
        "${PrefsStore.getInt(PrefKey.userId)} (v1.2.2)".also { userId.text = it }
    }

    private fun showTutorialDialog() {
        if (ScreenUtils.screenWidth == 0) return
        AlertDialog.Builder(MainActivity.instance).apply {
            setTitle("Choose Tutorial")
            // The item order must match the list in TutorialDialogClickListener: index 0 is DBC, 1
            // is versus and 2 is online guidelines.
            setItems(arrayOf("DBC", "VERSUS", "ONLINE GUIDELINES"), TutorialDialogClickListener)
            create().show()
        }
    }

    private object TutorialDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // which is the position of the tapped item; for example, 1 picks vsTutorial.
            dialogTutorial.show(listOf(TutorialType.dbcTutorial, TutorialType.vsTutorial, TutorialType.onlineGuidelinesTutorial)[which])
        }
    }

    private fun handleRestore() {
        // Until seenRestoreTutorial reads true, a tap only shows the restore tutorial and notifies
        // restoreHelper; the restore screen can only open on a later tap.
        if (!PrefsStore.getBoolean(PrefKey.seenRestoreTutorial)) {
            dialogTutorial.show(TutorialType.restoreTutorial)
            MyApplication.restoreHelper.onTutorialShown()
        } else {
            // When isTutorialEnabled() is false, the NO INTERNET alert is shown. Otherwise a
            // signed-out user gets an alert with SignInAction as its dismissAction, and a
            // signed-in user opens the restore fragment.
            if (!isTutorialEnabled()) {
                MainActivity.alertView.show(
                    "NO INTERNET",
                    "You need to be connected to Internet and signed in to Google Play Games in order to access online features.",
                    "OK",
                    1
                )
            } else {
                if (!MyApplication.gamesHelper.isSignedIn()) MainActivity.alertView.show(
                    "NOT SIGNED IN",
                    "Please click button below to sign in to Google Play Games and have access to online features.",
                    "SIGN IN",
                    1,
                    dismissAction = SignInAction
                ) else openFragment("restore")
            }
        }
    }

    /**
     * Declared as an object, so it captures no fragment instance; invoking it starts a manual Play
     * Games sign-in.
     */
    private object SignInAction : () -> Unit {
        override fun invoke() {
            MyApplication.gamesHelper.signInManually()
        }
    }

    private inner class TouchHighlightListener : TouchFeedbackListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (v == null || event == null) return false
            // Whether the event lies within v, per hitTest. It decides between highlight and reset
            // on moves, and whether a release counts as a click.
            val hit = hitTest(v, event)
            return when {
                // Example: press tints the row, dragging out resets it to white, dragging back in
                // tints it again, and releasing inside resets it and clicks.
                event.isActionDown() || (event.isActionMove() && hit) -> {
                    (v as ViewGroup).apply {
                        (getChildAt(0) as ImageView).setColorFilter(Color.parseColor("#43F4D7"))
                        (getChildAt(1) as AutoResizeTextView).setTextColor(Color.parseColor("#43F4D7"))
                    }
                    true
                }
                event.isActionUp() || event.isActionCancel() || (event.isActionMove() && !hit) -> {
                    (v as ViewGroup).apply {
                        (getChildAt(0) as ImageView).setColorFilter(Color.WHITE)
                        (getChildAt(1) as AutoResizeTextView).setTextColor(Color.WHITE)
                    }
                    // Only a release inside v clicks. A move outside also lands in this branch,
                    // but with hit false, and a cancel never clicks.
                    if (hit && !event.isActionCancel()) handleClick(v.id)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Ids not listed here do nothing; twitter alone also logs an analytics event before opening
     * its link.
     */
    private fun handleClick(id: Int) {
        when (id) {
            R.id.restore -> handleRestore()
            R.id.tutorials -> showTutorialDialog()
            R.id.rate -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.rateUs)
            R.id.contact -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.contactUs)
            R.id.instagram -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.instagram)
            R.id.twitter -> {
                Analytics.logEventDetailed("TWITTER", "Clicked in About")
                MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.twitter)
            }
            R.id.facebook -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.facebook)
            R.id.privacy -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.privacyPolicy)
            R.id.terms -> MyApplication.tradeHelper.openLink(SocialLinks.SocialLink.termsOfService)
            R.id.help -> openFragment("help")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cached root so that the next onCreateView can return it into a new
        // container, since a view can have only one parent.
        rootView!!.removeFromParent()
        MainActivity.titleLabel.text = ""
    }
}
