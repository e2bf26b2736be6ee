/*
 * Records one match incident, a goal or a red card, with the player, minute and side, and formats
 * it as a display string. The no-argument constructor keeps the field defaults: a new Player,
 * minute 0, left side, goal.
 */
package com.synotor.pacybitsfut20.tournament.simulation;

import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.realm.Player;

import kotlin.jvm.internal.Intrinsics;

public final class MatchEvent {
    
    private Player player = new Player();
    private int minute;
    private Side side = Side.left;
    private MatchEventType type = MatchEventType.goal;
    
    public enum MatchEventType {
        
        goal,
        redCard
    }
    
    public MatchEvent() {
    }
    
    /**
     * A null player, side or type is rejected here, so the fields stay non-null.
     */
    public MatchEvent(Player player, int minute, Side side, MatchEventType type) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(side, "side");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.player = player;
        this.minute = minute;
        this.side = side;
        this.type = type;
    }

    public final Player getPlayer() {
        return this.player;
    }
    
    public final int getMinute() {
        return this.minute;
    }

    public final Side getSide() {
        return this.side;
    }

    public final MatchEventType getType() {
        return this.type;
    }
    
    /**
     * Enum values print by constant name, so a red card in minute 23 on the left gives the
     * player's name followed by " '23 redCard left".
     */
    public final String toDisplayString() {
        return this.player.getName() + " '" + this.minute + " " + this.type +
                " " + this.side;
    }
}
