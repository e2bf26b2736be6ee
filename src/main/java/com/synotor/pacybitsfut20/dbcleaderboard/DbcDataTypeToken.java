package com.synotor.pacybitsfut20.dbcleaderboard;

import com.google.gson.reflect.TypeToken;

// Gson type of the stored DBC data
public final class DbcDataTypeToken extends TypeToken<SbcChallenge> {
}
