package com.synotor.pacybitsfut20.fragments.simulation

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the tournament summary is shown by the sim screens' dialogs.
 */
class SimSummaryFragment : Fragment()
