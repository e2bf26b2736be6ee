/*
 * Mutable record of one match event: its kind, positive or negative, offensive or defensive, a
 * highlight flag and an optional player. Every constructor ends in the five-argument one, which
 * rejects a null type, positivity or actionType. The no-argument and mask constructors substitute
 * defaults first. describe() renders only the three enum fields.
 */
package com.synotor.pacybitsfut20.league.match;

import com.synotor.pacybitsfut20.PlayerAttribute;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchEvent {

    private EventType type;
    private Positivity positivity;
    private ActionType actionType;
    private boolean highlighted;
    private PlayerAttribute player;

    public enum EventType {
        stats, shoot, substitution
    }

    public enum Positivity {
        positive, negative
    }

    public enum ActionType {
        offensive, defensive
    }

    public MatchEvent() {
        // Mask 31 sets all five bits (1+2+4+8+16), so every argument is replaced, giving stats,
        // positive, offensive, highlighted true and no player.
        this(null, null, null, false, null, 31, null);
    }

    public MatchEvent(EventType type, Positivity positivity, ActionType actionType, boolean highlighted, PlayerAttribute player) {
        // These checks throw on null, while player may stay null.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(positivity, "positivity");
        Intrinsics.checkParameterIsNotNull(actionType, "actionType");
        this.type = type;
        this.positivity = positivity;
        this.actionType = actionType;
        this.highlighted = highlighted;
        this.player = player;
    }

    // Default-argument constructor: each set bit in defaultsMask replaces the matching argument with its default.
    public MatchEvent(EventType type, Positivity positivity, ActionType actionType, boolean highlighted, PlayerAttribute player, int defaultsMask, DefaultConstructorMarker marker) {
        // Defaults are applied before the null checks, so a null passed for a masked argument is
        // accepted. Example: mask 5 (1+4) yields type stats and actionType offensive, while the
        // given positivity, highlighted and player are kept.
        this((defaultsMask & 1) != 0 ? EventType.stats : type,
                (defaultsMask & 2) != 0 ? Positivity.positive : positivity,
                (defaultsMask & 4) != 0 ? ActionType.offensive : actionType,
                (defaultsMask & 8) != 0 ? true : highlighted,
                (defaultsMask & 16) != 0 ? (PlayerAttribute) null : player);
    }

    public final String describe() {
        return "type=" + this.type + ", positivity=" + this.positivity + ", actionType=" + this.actionType;
    }

    public final EventType getType() {
        return this.type;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    /**
     * After construction only player and highlighted can be reassigned, and player may be set back
     * to null.
     */
    public final void setPlayer(PlayerAttribute value) {
        this.player = value;
    }

    public final void setHighlighted(boolean value) {
        this.highlighted = value;
    }

    public final PlayerAttribute getPlayer() {
        return this.player;
    }
}
