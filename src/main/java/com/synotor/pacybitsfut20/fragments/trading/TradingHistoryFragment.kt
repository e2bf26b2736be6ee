package com.synotor.pacybitsfut20.fragments.trading

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: no trade history is kept beyond TradingManager's records.
 */
class TradingHistoryFragment : Fragment()
