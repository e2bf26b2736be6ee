/*
 * Supplies Gson with the DailyBingoCounter type used to parse saved daily bingo JSON.
 */
package com.synotor.pacybitsfut20

import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.stats.DailyBingoCounter

class BingoStatsTypeToken : TypeToken<DailyBingoCounter>()
