/*
 * Shows the Versus AI season screen. The root view is inflated once and kept, and every display
 * sets the vsAI difficulty, refills the badge and labels from the season helper, and may show a
 * pending rewards dialog. play() attaches the shared requirements dialog to the root view before
 * showing it, and onDestroyView detaches both so they can be attached again on the next display.
 */
package com.synotor.pacybitsfut20.fragments.vs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVSAIRequirements

/**
 * "vsAI": the Versus AI season (division, points, games left). Play shows the requirements
 * dialog, which builds the squad by hand or automatically and starts the match.
 */
class VsAIFragment : Fragment() {
    var rootView: View? = null
    private val divisionBadge: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.divisionBadge) }
    private val division: TextView by lazy { rootView!!.findViewById<TextView>(R.id.division) }
    private val points: TextView by lazy { rootView!!.findViewById<TextView>(R.id.points) }
    private val gamesRemaining: TextView by lazy { rootView!!.findViewById<TextView>(R.id.gamesRemaining) }
    private val playButton: View by lazy { rootView!!.findViewById<View>(R.id.playButton) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("vsAI")
        // Inflating and wiring Play happen only on the first display; later displays reuse the
        // kept view, whose listener stays set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_ai, container, false)
            playButton.setOnClickListener { play() }
        }
        FilterSettings.setDifficulty(GameMode.vsAI)
        val seasons = AppComponents.getVsAiHelper()
        // The labels are refilled on every display, so results since the last visit show.
        divisionBadge.setImageResource(seasons.divisionResId)
        division.text = "DIVISION ${seasons.division}"
        points.text = "${seasons.points} PTS"
        gamesRemaining.text = "${seasons.gamesRemaining} GAMES LEFT"
        // A season just ended (advanceSeason paid its rewards): its rewards dialog, once.
        if (seasons.seasonOver) {
            // The flag is cleared before the dialog is shown, so the next visit does not show it
            // again.
            seasons.setSeasonOver(false)
            DialogRewardsFour.show()
        }
        return rootView
    }

    private fun play() {
        val dialog = DialogVSAIRequirements.instance
        // The dialog is one shared view, so it is added only when it has no parent; Android throws
        // on adding a view that already has one.
        if (dialog.parent == null) (rootView as ViewGroup).addView(dialog, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        DialogVSAIRequirements.show()
    }

    /**
     * Both views outlive this view, so each is removed from its parent here to be reattached on
     * the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (DialogVSAIRequirements.instance.parent as ViewGroup?)?.removeView(DialogVSAIRequirements.instance)
        (rootView!!.parent as ViewGroup?)?.removeView(rootView)
    }
}
