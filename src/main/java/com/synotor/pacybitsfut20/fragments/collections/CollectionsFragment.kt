/*
 * Hosts the collections screen, which holds three buttons for clubs, nations and cards. The
 * inflated layout is kept in rootView and reused when the view is recreated, so setupButtons runs
 * only on the first inflation. On the first display the buttons are revealed in a staggered
 * sequence; on later displays they are only reset. onDestroyView detaches the kept view from its
 * parent so the next onCreateView can return it again.
 */
package com.synotor.pacybitsfut20.fragments.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CollectionsButton
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.runDelayed

class CollectionsFragment : Fragment() {

    var rootView: View?= null
        private set
    private var initialized = false
    /**
     * Lazily resolved from rootView, so it must not be read before onCreateView has inflated the
     * layout.
     */
    val buttons by lazy { listOf(R.id.clubsButton, R.id.nationsButton, R.id.cardsButton).map { rootView!!.findViewById<CollectionsButton>(it) } }
    /**
     * Index pairing puts shadow1 under buttons[0] and shadow3 under buttons[2].
     */
    val shadows by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("shadow$it")) } }
    private var cache: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.setScreen("collections")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections, container, false)
            setupButtons()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.hide()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.loading.show()
        MainActivity.accessor.bottomBar.hide()

        MainActivity.accessor.title.setText("COLLECTIONS")
        // A reused view skips the reveal animation, which runs only the first time, at 5, 100 and
        // 200 ms.
        if (initialized) {
            buttons.forEach { it.resetState() }
        } else {
            runDelayed(5) { buttons[0].reveal() }
            runDelayed(100) { buttons[1].reveal() }
            runDelayed(200) { buttons[2].reveal() }
        }
        initialized = true
        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    fun clearCache() {
        cache?.clear()
    }

    fun setupButtons() {
        buttons[0].setType("clubs")
        buttons[1].setType("nations")
        buttons[2].setType("cards")

        buttons.forEachIndexed { i, button ->
            button.setShadow(shadows[i])
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept view must leave its old container before it can be returned and attached again.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        MainActivity.accessor.title.setText("")
        clearCache()
    }

}
