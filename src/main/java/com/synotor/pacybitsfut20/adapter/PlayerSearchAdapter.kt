/*
 * Runs a case-insensitive name search over the cached players and shows one row per distinct
 * baseId in a list. filter rebuilds the list and notifies the view, and getView binds each row's
 * name, portrait, nation and club images. Tapping a row sends the player's portrait drawable and
 * baseId to whichever screen's filter FutData.currentFilter selects.
 */
package com.synotor.pacybitsfut20.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.FutData.CardView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.homeFragment
import com.synotor.pacybitsfut20.packFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.rewardsFragment
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.setInvisible
import org.apache.commons.lang3.text.WordUtils
import java.util.Locale

class PlayerSearchAdapter : BaseAdapter() {

    /**
     * Filter results in PlayerCache order; positions from getView and getPlayer index into this
     * list.
     */
    private val players: MutableList<Player> = mutableListOf()
    /**
     * Holds the baseIds already added during the current filter pass, so each player appears only
     * once however many cards share its baseId.
     */
    private val seenBaseIds = mutableSetOf<Int>()

    fun getPlayer(position: Int): Player {
        return players[position]
    }

    /**
     * Clears the results on every call, so an empty query leaves zero rows; otherwise it keeps the
     * first cached player per baseId whose lowercased name contains the lowercased query. For
     * example, two cached cards with the same baseId both matching "mes" yield a single row, the
     * one found first.
     */
    fun filter(text: String) {
        val searchText = text.toLowerCase(Locale.ENGLISH)
        players.clear()
        seenBaseIds.clear()

        if (searchText.isNotEmpty()) {
            val candidates = PlayerCache.getPlayers()
            for (player in candidates) {
                val baseId = player.baseId
                // A player with a null name throws here.
                val lowerName = player.name!!.toLowerCase(Locale.ENGLISH)
                if (lowerName.contains(searchText) && !seenBaseIds.contains(baseId)) {
                    players.add(player)
                    seenBaseIds.add(baseId)
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return players.size
    }

    override fun getItem(position: Int): Any {
        return getPlayer(position)
    }

    /**
     * Ids are just positions, so they change whenever filter rebuilds the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses convertView when given, so each field set below must overwrite any state left by the
     * previously bound player.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_sb_player_name, parent, false)

        val name = view.findViewById<AutoResizeTextView>(R.id.name)
        val playerImg = view.findViewById<ImageView>(R.id.face)
        val club = view.findViewById<ImageView>(R.id.club)
        val nation = view.findViewById<ImageView>(R.id.nation)

        val player = players[position]
        // Bundesliga players show bundesligaName instead of name; lowercasing before capitalize
        // turns "LIONEL MESSI" into "Lionel Messi".
        name.text = WordUtils.capitalize((if (player.isBundesliga) player.bundesligaName!! else player.name!!).toLowerCase())

        // Cleared first because a recycled row may still carry the black filter applied to an
        // earlier Bundesliga player.
        playerImg.clearColorFilter()
        // SynoTor players with baseId below 70 use a bundled drawable named by
        // playerSpecialImgUrl; other SynoTor players load a remote portrait whose file name is
        // their baseId.
        if (player.isSynoTor && player.baseId < 70) {
            loadImage(playerImg, getDrawableResId(player.playerSpecialImgUrl!!))
        } else if (player.isSynoTor) {
            Glide.with(MyApplication.instance).load("https://www.easports.com/fifa/ultimate-team/web-app/content/7D49A6B1-760B-4491-B10C-167FBC81D58A/2019/fut/items/images/mobile/portraits/${player.baseId}.png").into(playerImg)
        } else {
            Glide.with(MyApplication.instance).load(player.playerImgUrl).into(playerImg)
        }

        if (player.isBundesliga) {
            // Bundesliga portraits are drawn as solid black silhouettes.
            playerImg.setColorFilter(Color.BLACK)
        }

        // The portrait is hidden while faceDisplayMode is 0.
        playerImg.setInvisible(ScreenUtils.faceDisplayMode == 0)
        loadImage(nation, getDrawableResId("nation_large_${player.nationId}"))
        loadImage(club, getDrawableResId("club_large_${player.clubId}"))
        view.tag = player.baseId

        // A new listener is set on every bind, so a recycled row always reports the player it
        // currently shows; CardView values not listed do nothing.
        view.setOnClickListener {
            when (FutData.currentFilter) {
                CardView.squadBuilder, CardView.sbc -> MainActivity.squadBuilderFiltersFragment.let { it.applyFilter(it.name, it.nameIcon, playerImg.drawable, player.baseId) }
                CardView.packBattles -> packFragment.applyFilter(packFragment.nameView, packFragment.nameIconView, playerImg.drawable, player.baseId)
                CardView.vs -> homeFragment.applyFilter(homeFragment.nameLayout, homeFragment.nameIcon, playerImg.drawable, player.baseId)
                CardView.wishlist -> rewardsFragment.applyFilter(rewardsFragment.name, rewardsFragment.nameIcon, playerImg.drawable, player.baseId)
                CardView.duplicates -> MainActivity.duplicatesFragment.let { it.applyFilter(it.name, it.nameIcon, playerImg.drawable, player.baseId) }
                CardView.myCards -> MainActivity.myCardsFragment.let { it.applyFilter(it.name, it.nameIcon, playerImg.drawable, player.baseId) }
                else -> {}
            }
        }

        return view
    }
}
