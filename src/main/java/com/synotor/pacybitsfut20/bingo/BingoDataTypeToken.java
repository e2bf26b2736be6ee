/*
 * Gson type token for PackRoller, used when parsing stored bingo JSON.
 */
package com.synotor.pacybitsfut20.bingo;

import com.google.gson.reflect.TypeToken;

public final class BingoDataTypeToken extends TypeToken<PackRoller> {
}
