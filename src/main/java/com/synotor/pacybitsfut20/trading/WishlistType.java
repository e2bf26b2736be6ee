package com.synotor.pacybitsfut20.trading;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for deserializing the user's wishlist
 */
public final class WishlistType extends TypeToken<List<String>> {
}
