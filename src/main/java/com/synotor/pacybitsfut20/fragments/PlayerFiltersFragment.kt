package com.synotor.pacybitsfut20.fragments

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: player filters are picked in SbFiltersFragment ("sbFilters").
 */
class PlayerFiltersFragment : Fragment()
