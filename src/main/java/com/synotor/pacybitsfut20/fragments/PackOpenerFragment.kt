package com.synotor.pacybitsfut20.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuSection
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.packs.Pack
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.StringUtilsKt
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.utility.AppUtils

/**
 * Opens the pack set in the companion before "packOpener" is shown: the pack's generator rolls the
 * players, they are added to the owned cards and the collections, and shown as small cards.
 */
class PackOpenerFragment : Fragment() {
    companion object {
        var pack = Pack()
        // Set while a rewarded video for the free pack is running; MainActivity clears it.
        var waitingForReward = false
        // Back leaves the screen only once the opened cards are shown.
        var isFinished = false
        private var shown: PackOpenerFragment? = null

        fun instance(): PackOpenerFragment = shown!!

        fun setCurrentPack(pack: Pack) { this.pack = pack }
    }

    var rootView: View? = null
    val openButton: TextView by lazy { rootView!!.findViewById<TextView>(R.id.openButton) }
    val freePackView: View by lazy { rootView!!.findViewById<View>(R.id.freePackView) }
    private val packCover: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.packCover) }
    /** The closed pack's cover; the free special pack reward cross-fades it (AdRewardHandler, PackCoverReveal). */
    val coverView: ImageView get() = packCover
    private val cards: LinearLayout by lazy { rootView!!.findViewById<LinearLayout>(R.id.cards) }
    private val bingoCard: TextView by lazy { rootView!!.findViewById<TextView>(R.id.bingoCard) }
    private var opened: List<Player> = emptyList()
    /** The players the last opened pack gave; the daily pack objectives count them. */
    val openedPlayers: List<Player> get() = opened

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("packOpener")
        shown = this
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pack_opener, container, false)
            // Once the cards are shown, the same button leads back to where the pack came from.
            openButton.setOnClickListener { if (isFinished) leave() else openPack() }
            freePackView.setOnClickListener { watchVideoForSpecialPack() }
        }
        showClosedPack()
        openButton.isEnabled = !waitingForReward
        // The free pack offers a free special pack for a rewarded video while the main menu's
        // banner does (ads ready, 12 hours after the last one).
        freePackView.visibility = if (waitingForReward || FilterSettings.tab == MenuSection.free && AppState.isAdsReady() &&
            AppState.getSelectedMode() - PrefsStore.instance.getInt(PrefKey.lastTimeReceivedFreeSpecialPack) >= 12 * 60 * 60) View.VISIBLE else View.GONE
        // The free pack is opened behind the fading overlay (LightningPacks.openFreePack): lift it.
        AppUtils.waitForView()
        return rootView
    }

    fun currentPackName(): String = pack.name

    /**
     * Runs once the rewarded video for the free special pack has been watched: a closed pack waits
     * again, which AdRewardHandler.openFreeSpecialPack then makes the special pack.
     */
    fun openFreePack() = showClosedPack()

    private fun showClosedPack() {
        isFinished = false
        cards.removeAllViews()
        packCover.setImageResource(StringUtilsKt.getDrawableResId(pack.cover + "_large"))
        packCover.visibility = View.VISIBLE
        openButton.text = "OPEN"
        if (FilterSettings.tab == MenuSection.bingo) dealBingoCard()
        showBingoCard()
    }

    /** MainActivity's onRewarded and AdRewardHandler's onAdClosed take it from here. */
    private fun watchVideoForSpecialPack() {
        waitingForReward = MainActivity.rewarded.isLoaded
        openButton.isEnabled = !waitingForReward
        MyApplication.serverHelper.showAdIfReady(ActionType.freeSpecialPack)
    }

    /** Back to the screen the pack came from (MainActivity's back does it for free and bingo packs). */
    private fun leave() = openFragment(when (FilterSettings.tab) {
        MenuSection.store -> "store"
        MenuSection.sbc -> if (MyApplication.sbcHelper.currentSbc.isLimited) "sbcsLive" else "sbcs"
        MenuSection.weeklyObjectives -> "weeklyObjectives"
        MenuSection.bingo -> "bingoRanking"
        else -> "mainMenu"
    })

    private fun openPack() {
        openButton.isEnabled = false
        // An SBC or weekly objective reward is the player its reward generator chose and already
        // added (RewardGenerator.selectPlayers); any other pack rolls through its own generator.
        val reward = FilterSettings.tab == MenuSection.sbc || FilterSettings.tab == MenuSection.weeklyObjectives
        opened = if (reward) listOf(MyApplication.tournamentHelper.selectedPlayer) else pack.logic.generatePlayers()
        // A pack bought in the store is paid for as it opens; a rewarded one was paid by its video.
        if (FilterSettings.tab == MenuSection.store && !pack.isRewarded) AppComponents.dialogBuyPack.completePurchase()
        if (!reward) {
            MyApplication.leaguesHelper.incrementCounts(opened)
            // The pack objectives read openedPlayers against the raised counts: 0 is a card new to
            // the collection, 1 or more one owned before (incrementCounts).
            AppComponents.dataHelper?.addProgress(arrayOf(DailyObjective.Type.openPacks, DailyObjective.Type.openPacksGetCertainCards, DailyObjective.Type.openPacksGetNewCards, DailyObjective.Type.openPacksGetDuplicates))
            AppComponents.woHelper2.completeObjective(WeeklyObjective.ObjectiveType.packOfTheWeek)
            MyApplication.leaguesHelper.saveIds()
            MyApplication.leaguesHelper.addPlayers(opened, OwnedPlayers.AddSource.pack)
            MainActivity.topBar.addXp("open_pack")
        }
        MainActivity.topBar.refreshCards()
        MyApplication.duplicatesHelper.recalculate()
        if (FilterSettings.tab == MenuSection.bingo) playBingo(opened)
        showBingoCard()
        packCover.visibility = View.GONE
        opened.sortedByDescending { it.rating }.forEach { player ->
            val card = CardSmall(requireContext(), null)
            card.set(player)
            cards.addView(card, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        isFinished = true
        openButton.text = "DONE"
        openButton.isEnabled = true
    }

    /**
     * The weekly bingo (PLAY BINGO on the bingo ranking): the bingo opener deals the card PackRoller
     * rolls when none is under way (a new roller's, or after a completed card). A card is worth its
     * seed, the cards its conditions ask for, and its reward (choosePack) follows the seed.
     */
    private fun dealBingoCard() {
        val card = AppComponents.getBingoHelper().bingoData
        if (card.seed == 0 || card.conditions.all { it.isDone }) {
            card.reset()
            card.seed = card.conditions.sumOf { it.count }
            card.choosePack()
        }
    }

    /** The bingo opener shows the card: each condition with the cards found of those it asks for. */
    private fun showBingoCard() {
        val bingo = FilterSettings.tab == MenuSection.bingo
        bingoCard.visibility = if (bingo) View.VISIBLE else View.GONE
        if (bingo) bingoCard.text = AppComponents.getBingoHelper().bingoData.conditions.joinToString("\n") {
            getString(R.string.bingo_condition, listOf(it.type, it.attribute1, it.attribute2).filter { a -> a.isNotEmpty() }.joinToString(" "), minOf(it.found, it.count), it.count)
        }
    }

    /**
     * The opened cards fill the card's conditions. When the last condition fills, the rewards dialog
     * shows the seed and pays the reward, and the seed goes to the week's points (applyBingoPoints).
     */
    private fun playBingo(players: List<Player>) {
        val bingo = AppComponents.getBingoHelper()
        val card = bingo.bingoData
        card.conditions.forEach { it.found += it.countIn(players) }
        if (card.conditions.all { it.isDone }) {
            AppComponents.dialogBingoRewards.onResume()
            bingo.applyBingoPoints()
            AppComponents.getStats().bingo.recordPlay()
            AppComponents.dataHelper?.addProgress(arrayOf(DailyObjective.Type.ltmCompleteBingo))
        }
        card.announceBingo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView!!.parent as ViewGroup?)?.removeView(rootView)
    }
}
