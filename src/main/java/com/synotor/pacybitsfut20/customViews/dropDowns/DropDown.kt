package com.synotor.pacybitsfut20.customViews.dropDowns

import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu

/**
 * The options drop-down under the name its screens use; it is a DropDownMenu in every way.
 */
class DropDown(texts: List<String>, iconsResId: List<Int>, tagStart: Int) : DropDownMenu(texts, iconsResId, tagStart)
