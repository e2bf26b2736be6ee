package com.synotor.pacybitsfut20.fragments.spdleague

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the league table is shown inside SpdLeagueFragment.
 */
class SpdLeagueTableFragment : Fragment()
