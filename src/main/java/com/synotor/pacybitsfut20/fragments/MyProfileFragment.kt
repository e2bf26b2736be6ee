package com.synotor.pacybitsfut20.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.StringUtilsKt
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.AlphaClickListener

/**
 * "myProfile": the club's badge, name and established date, and how many cards it owns. The daily
 * objectives send the player here to change the club name and badge: the name opens the club name
 * prompt, the badge the badge screen, which returns to FilterSettings.menu (myProfile by default).
 */
class MyProfileFragment : Fragment() {
    var rootView: View? = null
    private val badge: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val clubName: TextView by lazy { rootView!!.findViewById<TextView>(R.id.clubName) }
    private val est: TextView by lazy { rootView!!.findViewById<TextView>(R.id.est) }
    private val cardsCount: TextView by lazy { rootView!!.findViewById<TextView>(R.id.cardsCount) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("myProfile")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_profile, container, false)
            clubName.setTapHandler(AlphaClickListener { AppComponents.promptClubName.show(clubName) })
            badge.setTapHandler(AlphaClickListener {
                FilterSettings.setMenu(MenuScreen.myProfile)
                AppHelpers.openFragment("chooseBadge")
            })
        }
        badge.setImageResource(StringUtilsKt.getDrawableResId(AppState.getBadgeName()))
        clubName.text = AppState.getClubName()
        est.text = AppState.getEstablishedDate()
        cardsCount.text = "${PlayerCache.getOwnedPlayers().size} CARDS"
        MainActivity.loading.fadeOut()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView!!.parent as ViewGroup?)?.removeView(rootView)
    }
}
