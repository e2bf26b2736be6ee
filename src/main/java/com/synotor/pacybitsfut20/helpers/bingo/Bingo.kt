package com.synotor.pacybitsfut20.helpers.bingo

import com.synotor.pacybitsfut20.bingo2.ChemStyleHolder

/** A bingo is complete when every condition is met by one side or the other. */
fun allConditionsValid(conditions: List<ChemStyleHolder>) = conditions.all { it.isAnyActive() }
