/*
 * Shows the current VS tournament: its badge, name, three rewards, four result cells, a countdown
 * and a play button that opens "vsSquads". The layout is inflated once and kept in `view`, so
 * every lazy lookup below resolves against that one cached tree. Each onCreateView call
 * reconfigures the activity chrome and rebinds from the shared `vsHelper.tournament`.
 * onDestroyView detaches the cached tree so it can be attached again later, and clears the results
 * of a losing tournament.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.squadbuilder

import android.os.Bundle
import android.util.TypedValue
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
import com.synotor.pacybitsfut20.TournamentRound
import com.synotor.pacybitsfut20.customViews.VSTournamentResultCell
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils

class VSTournamentFragment : Fragment() {

	/**
	 * Survives across onCreateView calls, so the same view tree and its tap handlers are reused
	 * instead of inflated again.
	 */
	private var view: View? = null
	val rootView: View? get() = view

	/**
	 * Each lazy lookup runs on first access and needs `view` to be set already; it stays bound to
	 * the first inflated tree, which is safe only because `view` is never replaced.
	 */
	private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
	private val name by lazy { rootView!!.findViewById<TextView>(R.id.name) }
	private val endsInLabel by lazy { rootView!!.findViewById<TextView>(R.id.endsInLabel) }

	/**
	 * Ids such as rewardBubble1 through rewardBubble3 are resolved by name, so list indexes 0..2
	 * line up with rewards[0..2] in bindData.
	 */
	private val rewardBubbles by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("rewardBubble$it")) } }
	private val rewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("rewardImage$it")) } }
	private val rewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>(getIdResourceId("rewardAmount$it")) } }
	private val championBackground by lazy { rootView!!.findViewById<ImageView>(R.id.championBackground) }
	private val championText by lazy { rootView!!.findViewById<ImageView>(R.id.championText) }
	private val timeUntilNextIcon by lazy { rootView!!.findViewById<View>(R.id.timeUntilNextIcon) }
	private val timeUntilNextLabel by lazy { rootView!!.findViewById<TextView>(R.id.timeUntilNextLabel) }

	private val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }
	private val playButtonLabel by lazy { rootView!!.findViewById<TextView>(R.id.playButtonLabel) }

	private val cells by lazy { (1..4).map { rootView!!.findViewById<VSTournamentResultCell>(getIdResourceId("cell$it")) } }


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		MainActivity.accessor.logScreen("vsTournament")

		// Only the first call inflates the layout and installs handlers; later calls skip this
		// block and just rebind.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_vs_tournament, container, false)
			// A clickable root consumes touches on its empty areas, so they are not passed to
			// views beneath it.
			view?.isClickable = true
			setupViews()
		}

		MainActivity.accessor.mainActivity.supportActionBar!!.hide()
		MainActivity.accessor.mainActivity.showBanner()
		MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

		MainActivity.accessor.loading.hide()
		MainActivity.accessor.topBar.show()

		AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_vs, "TOURNAMENT", -1)

		FilterSettings.setDifficulty(GameMode.vsTournaments)
		bindData()

		// The flag is reset before the dialog is hidden, so the hide happens once per pending
		// update.
		if (AppComponents.vsHelper.pendingUpdate) {
			AppComponents.vsHelper.pendingUpdate = false
			DialogRewardsThree.hide()
		}

		return view
	}

	private fun bindData() {
		cells.forEach {
			it.resetToPlaceholder()
			it.bindResults()
		}

		AppComponents.vsHelper.tournament.run {
			loadBadge(badge)
			this@VSTournamentFragment.name.text = this.name

			// This loop expects `rewards` to hold at least three entries; with fewer, the index
			// access throws.
			for (i in 0..2) {
				rewardImages[i].loadImage(rewards[i].getIconRes(big = true))
				rewardAmounts[i].text = rewards[i].formatAmount(false, "x")
			}

			// The same countdown string feeds both the "ENDS IN" label and the champion label
			// below.
			val countdown = AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.secondsUntilWeekSeason()), true).toUpperCase()
			endsInLabel.text =  "ENDS IN $countdown"

			playButtonLabel.text = "NEXT GAME"

			// All visibilities are reset to their defaults on every bind because the cached view
			// keeps whatever state the previous bind left.
			playButton.setInvisible(false)
			timeUntilNextIcon.setInvisible(true)
			timeUntilNextLabel.setInvisible(true)
			championBackground.setInvisible(true)
			championText.setInvisible(true)

			// Branch order matters: no results shows START, and a losing run shows TRY AGAIN even
			// if its round is champion. Any other round keeps the NEXT GAME label.
			when {
				results.isEmpty() -> playButtonLabel.text = "START"
				isLosing -> playButtonLabel.text = "TRY AGAIN"
				round == TournamentRound.champion -> {
					championBackground.setInvisible(false)
					championText.setInvisible(false)
					playButton.setInvisible(true)
					timeUntilNextIcon.setInvisible(false)
					timeUntilNextLabel.setInvisible(false)
					timeUntilNextLabel.text = "${countdown} UNTIL NEXT TOURNAMENT"
				}
			}
		}
	}

	fun setupViews() {
		updateTextSizes()

		playButton.setTapHandler(
			ScaleImageTouchListener(
				closure = { openFragment("vsSquads") },
				playSound = true,
				vibrate = true
			)
		)
	}

	private fun updateTextSizes() {

		// Height is only known after layout; for example, a 2000 px tall root gives 2000 × 0.035 =
		// 70 px text.
		view!!.runAfterLayout {
			timeUntilNextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, view!!.height * 0.035f)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// A view that still has a parent cannot be added to another container, so the cached tree
		// must be detached before the next onCreateView returns it.
		view!!.removeFromParent()
		AppComponents.getTitleView().resetView()

		// A lost tournament is cleared so the next visit starts a new one
		if (AppComponents.vsHelper.tournament.isLosing) {
			AppComponents.vsHelper.tournament.results.clear()
			AppComponents.vsHelper.saveTournaments()
		}
	}
}
