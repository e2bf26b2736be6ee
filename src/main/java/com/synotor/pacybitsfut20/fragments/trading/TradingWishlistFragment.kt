package com.synotor.pacybitsfut20.fragments.trading

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the wishlist is edited in the wishlist dialog and TradingWishlistFiltersFragment.
 */
class TradingWishlistFragment : Fragment()
