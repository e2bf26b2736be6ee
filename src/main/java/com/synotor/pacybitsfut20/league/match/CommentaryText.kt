package com.synotor.pacybitsfut20.league.match

import com.synotor.pacybitsfut20.realm.Player
import kotlin.jvm.internal.Ref

class CommentaryText {
    // These take the captured reference first and return the predicate applied to each player.
    val IsEqualIfSameId = { p: Ref.ObjectRef<Player> -> { player: Player -> player.id == p.element.id } }
    val IsEqualIfSameId2 = { p: Ref.ObjectRef<Player?> -> { player: Player -> player.id == p.element?.id } }
    val IsEqualIfSameId3 = { p: Ref.ObjectRef<Player> -> { player: Player -> player.id == p.element.id } }
    val IsEqualIfSameId4 = { p: Ref.ObjectRef<Player> -> { player: Player -> player.id == p.element.id } }
    // Takes the captured event first; the minute must lie between 45 and the event's minute.
    val IsAfterMinute45 = { matchEvent: MatchTimelineEvent ->
        { time: Int -> time >= 45 && time < matchEvent.minute }
    }
    /**
     * Unlike IsAfterMinute45, these have no upper bound and the named minute itself passes.
     */
    val IsAfterMinute65 = { time: Int -> time >= 65 }
    val IsAfterMinute10 = { time: Int -> time >= 10 }
    /**
     * Orders by minute only, ascending; events in the same minute compare equal.
     */
    val Last5minCountPairComparator = Comparator<MatchTimelineEvent> { x, y -> compareValues(x.minute, y.minute) }

    // Falls back to the secondary key when the minutes are equal.
    val Last5minCountPairComparator2 = Comparator<MatchTimelineEvent> { x, y ->
        val compare = Last5minCountPairComparator.compare(x, y)
        if (compare == 0) compareValues(x.priority, y.priority) else compare
    }

    val IsAfterHalfTime = { time: Int -> time >= 45 }
    val IsAfterMinute5 = { time: Int -> time >= 5 }
}
