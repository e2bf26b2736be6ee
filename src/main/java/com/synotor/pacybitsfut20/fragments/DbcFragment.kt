package com.synotor.pacybitsfut20.fragments

import androidx.fragment.app.Fragment

/**
 * MainActivity holds an instance of this screen, but no screen name opens it and nothing calls a
 * member of it: the weekly DBC draft itself runs in DraftFragment ("draft").
 */
class DbcFragment : Fragment()
