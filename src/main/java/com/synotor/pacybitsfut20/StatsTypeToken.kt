/*
 * Supplies Gson with the RatingStats type used to parse saved stats JSON.
 */
package com.synotor.pacybitsfut20

import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.stats.RatingStats

class StatsTypeToken : TypeToken<RatingStats>()
