package com.synotor.pacybitsfut20.fragments.dbc

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the DBC leaderboard is shown inside DbcMenuFragment.
 */
class DbcLeaderboardFragment : Fragment()
