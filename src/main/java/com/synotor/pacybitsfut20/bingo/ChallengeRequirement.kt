package com.synotor.pacybitsfut20.bingo

/**
 * One condition of the weekly bingo card: a type ("league", "nation", "club", "color", "position",
 * "special", ...) with up to two attributes (ids or names) and the number of matching cards it
 * asks for.
 */
class ChallengeRequirement(val type: String, val attribute1: String, val attribute2: String, val count: Int)
