package com.synotor.pacybitsfut20.fragments.squadbuilder

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the pitch is part of SquadBuilderFragment ("squadBuilder").
 */
class SquadPitchFragment : Fragment()
