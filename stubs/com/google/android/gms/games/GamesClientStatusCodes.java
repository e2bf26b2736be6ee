// Stands in for Google Play Games' GamesClientStatusCodes: the common status codes and their names.
package com.google.android.gms.games;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GamesClientStatusCodes extends CommonStatusCodes {
    private GamesClientStatusCodes() {
    }
}
