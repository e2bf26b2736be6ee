package com.synotor.pacybitsfut20.session;

/**
 * The player's session for the life of the process, held by AppComponents.getUserSession(). No
 * code reads anything from it yet.
 */
public final class UserSession {
}
