/*
 * Models one entry of a simulated SPD league match timeline: its type, minute, side, up to three
 * players, the decision behind it, and display texts built on demand. The match helper reached
 * through AppComponents supplies the clubs, squads, opponent side, featured player and list of
 * recorded events. generateEventText reads the last recorded event and picks this event's chance
 * type, then fills a template. It may also rewrite that last event by swapping its players and
 * copying the chance type to it. generateCommentary then turns the type, decision, chance type and
 * swap flag into a short caption from MatchSimulator.MatchTexts. Both generators return at once
 * when their text is already set, so each builds its text at most once per event.
 */
package com.synotor.pacybitsfut20.league.match;

import android.text.SpannableString;
import android.util.Log;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.PlayerAttribute;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.SpanUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class MatchTimelineEvent {
    private int minute;
    private MatchEvent decision;
    private EventType type;
    private ChanceType chanceType;
    private String note;
    /**
     * The primary player is dereferenced without a null check by getIconDrawable for saves, by
     * getTabDrawable for goals with a featured player, by generateCommentary for saves and
     * defensive mistakes, and by generateEventText, fillTemplate and logEvent. The secondary and
     * tertiary players may be null.
     */
    private Player primaryPlayer, secondaryPlayer, tertiaryPlayer;
    private Side side;
    /**
     * Read only by generateCommentary. A win combined with a late yellow card can produce a
     * time-wasting caption.
     */
    private Outcome resultAtm;
    /**
     * Set only by generateCommentary, for a goal with a secondary player that is not a shot
     * decision.
     */
    private SpannableString assistText;
    /**
     * Cache for generateEventText. Once it is non-null, later calls do nothing.
     */
    private SpannableString eventText;
    /**
     * Cache for generateCommentary. Once it is non-null, later calls do nothing, even if the type
     * or players change afterwards.
     */
    private String commentary;
    /**
     * Set on an earlier event by the following event's generateEventText when it swaps that
     * event's players. It steers a missed chance's caption to the assist-failure texts.
     */
    private boolean playersSwapped;

    public int getMinute() {
        return minute;
    }

    public Side getSide() {
        return side;
    }

    public Player getPrimaryPlayer() {
        return primaryPlayer;
    }

    public Player getSecondaryPlayer() {
        return secondaryPlayer;
    }

    public Player getTertiaryPlayer() {
        return tertiaryPlayer;
    }

    public MatchEvent getDecision() {
        return decision;
    }

    public String getNote() {
        return note;
    }

    public EventType getType() {
        return type;
    }

    public ChanceType getChanceType() {
        return chanceType;
    }

    public Outcome getResultAtm() {
        return resultAtm;
    }

    public String getCommentary() {
        return commentary;
    }

    public SpannableString getAssistText() {
        return assistText;
    }

    public SpannableString getEventText() {
        return eventText;
    }

    /**
     * Ranks events of the same minute: 0 for a pre-decision, 1 for unknown or a scoring chance, 2
     * for every other type.
     */
    public int getPriority() {
        if (type == EventType.preDecision) return 0;
        else if (type == EventType.unknown || type == EventType.scoringChance) return 1;
        else return 2;
    }

    /**
     * Each raw label is used as the caption when the decision is a shot. The constants also key
     * the MatchTexts lists.
     */
    public enum ChanceType {
        penalty("Penalty"),
        oneOnOne("1-on-1"),
        closeRange("Close range"),
        freeKick("Free kick"),
        longShot("Long shot"),
        corner("Corner"),
        headers("Header"),
        tapIn("Tap In"),
        cross("Cross");

        private final String raw;

        ChanceType(String raw) {
            this.raw = raw;
        }

        public final String getRaw() {
            return raw;
        }
    }

    public enum Side {
        home, away;

        public final Side getOpposite() {
            return this == Side.home ? Side.away : Side.home;
        }
    }

    // Events of one minute are played in this order: a pre-decision and its decision, or a scoring
    // chance, before the goal or miss they lead to.
    public enum EventType {
        preDecision, unknown, scoringChance, goal, sub, yellowCard, redCard, secondYellow, chanceMissed, defensiveMistake, ownGoal, save, injury
    }

    /**
     * Mask 16383 has all 14 low bits set, so every field takes its default. That gives type goal,
     * minute 0, side home, a new Player as primary, resultAtm win, playersSwapped false and null
     * for the rest.
     */
    public MatchTimelineEvent() {
        this(null, 0, null, null, null, null, null, null, null, null, null, null, null, false, 16383, null);
    }

    public MatchTimelineEvent(EventType type, int minute, Side side) {
        // 16376 is 16383 minus 7, so bits 1, 2 and 4 are clear. Only type, minute and side are
        // taken from the arguments; the primary player is a new Player and resultAtm is win.
        this(type, minute, side, null, null, null, null, null, null, null, null, null, null, false, 16376, null);
    }

    public MatchTimelineEvent(EventType type, int minute, Side side, MatchEvent decision, String note) {
        // 16184 is 16383 minus 199 (1+2+4+64+128), so type, minute, side, decision and note are
        // kept and every other field gets its default.
        this(type, minute, side, null, null, null, decision, note, null, null, null, null, null, false, 16184, null);
    }

    /**
     * Stores every argument as given. Unlike some setters, it does not reject null.
     */
    public MatchTimelineEvent(EventType type, int minute, Side side, Player primaryPlayer, Player secondaryPlayer, Player tertiaryPlayer,
                       MatchEvent decision, String note, Outcome resultAtm, ChanceType chanceType, String commentary, SpannableString assistText,
                       SpannableString eventText, boolean playersSwapped) {
        this.type = type;
        this.minute = minute;
        this.side = side;
        this.primaryPlayer = primaryPlayer;
        this.secondaryPlayer = secondaryPlayer;
        this.tertiaryPlayer = tertiaryPlayer;
        this.decision = decision;
        this.note = note;
        this.resultAtm = resultAtm;
        this.chanceType = chanceType;
        this.commentary = commentary;
        this.assistText = assistText;
        this.eventText = eventText;
        this.playersSwapped = playersSwapped;
    }

    /**
     * Each bit stands for one parameter in order, from 1 for type to 8192 for playersSwapped. A
     * set bit replaces that argument with its default: goal, 0, home, a new Player, win, false or
     * null.
     */
    public MatchTimelineEvent(EventType type, int minute, Side side, Player primaryPlayer, Player secondaryPlayer, Player tertiaryPlayer, MatchEvent decision, String note,
                       Outcome result, ChanceType chanceType, String commentary, SpannableString assistText, SpannableString eventText, boolean playersSwapped, int mask,
                       DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EventType.goal : type, (mask & 2) != 0 ? 0 : minute, (mask & 4) != 0 ? Side.home : side, (mask & 8) != 0 ? new Player() : primaryPlayer,
                (mask & 16) != 0 ? (Player) null : secondaryPlayer, (mask & 32) != 0 ? (Player) null : tertiaryPlayer,
                (mask & 64) != 0 ? (MatchEvent) null : decision, (mask & 128) != 0 ? (String) null : note, (mask & 256) != 0 ? Outcome.win : result,
                (mask & 512) != 0 ? (ChanceType) null : chanceType, (mask & 1024) != 0 ? (String) null : commentary, (mask & 2048) != 0 ?
                        (SpannableString) null : assistText, (mask & 4096) != 0 ? (SpannableString) null : eventText, (mask & 8192) == 0 ? playersSwapped : false);
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final void setDecision(MatchEvent matchEvent) {
        this.decision = matchEvent;
    }

    /**
     * The setters for type, side, resultAtm and primaryPlayer throw on null through
     * checkParameterIsNotNull. The other setters accept null.
     */
    public final void setType(EventType eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "<set-?>");
        this.type = eventType;
    }

    public final void setChanceType(ChanceType chanceType) {
        this.chanceType = chanceType;
    }

    public final void setSide(Side side) {
        Intrinsics.checkParameterIsNotNull(side, "<set-?>");
        this.side = side;
    }

    public final void setResultAtm(Outcome outcome) {
        Intrinsics.checkParameterIsNotNull(outcome, "<set-?>");
        this.resultAtm = outcome;
    }

    public final void setPrimaryPlayer(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "<set-?>");
        this.primaryPlayer = player;
    }

    public final void setNote(String str) {
        this.note = str;
    }

    public final void setSecondaryPlayer(Player player) {
        this.secondaryPlayer = player;
    }

    public final boolean isOffensiveDecision() {
        MatchEvent matchEvent = this.decision;
        // False when there is no decision, as in isDefensiveDecision below.
        return (matchEvent != null ? matchEvent.getActionType() : null) == MatchEvent.ActionType.offensive;
    }

    public final void setTertiaryPlayer(Player player) {
        this.tertiaryPlayer = player;
    }

    public final boolean isDefensiveDecision() {
        MatchEvent matchEvent = this.decision;
        return (matchEvent != null ? matchEvent.getActionType() : null) == MatchEvent.ActionType.defensive;
    }

    public final boolean isDecisionSpecial() {
        MatchEvent matchEvent = this.decision;
        return matchEvent != null && matchEvent.isHighlighted();
    }

    /**
     * Each tab getter returns the home variant when the side is home and the away variant
     * otherwise.
     */
    public final int getGreenTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_green : R.drawable.spd_league_match_tab_away_green;
    }

    public final int getGreenGoalTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_green_goal : R.drawable.spd_league_match_tab_away_green_goal;
    }

    public final int getRedTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_red : R.drawable.spd_league_match_tab_away_red;
    }

    public final int getBlackTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_black : R.drawable.spd_league_match_tab_away_black;
    }

    public final int getBlackGoalTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_black_goal : R.drawable.spd_league_match_tab_away_black_goal;
    }

    public final int getPreDecisionGoalTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_pre_decision_goal : R.drawable.spd_league_match_tab_away_pre_decision_goal;
    }

    public final int getPreDecisionSubTabDrawable() {
        return this.side == Side.home ? R.drawable.spd_league_match_tab_home_pre_decision_sub : R.drawable.spd_league_match_tab_away_pre_decision_sub;
    }

    /**
     * Returns 0 for a pre-decision, an unknown event or a scoring chance. A save chooses its icon
     * by whether the primary player is a goalkeeper.
     */
    public final int getIconDrawable() {
        switch (this.type) {
            case goal:
            case ownGoal:
                return R.drawable.spd_league_match_icon_goal;
            case sub:
                return R.drawable.spd_league_match_icon_substitution;
            case yellowCard:
                return R.drawable.spd_league_match_icon_yellow_card;
            case redCard:
                return R.drawable.spd_league_match_icon_red_card;
            case secondYellow:
                return R.drawable.spd_league_match_icon_second_yellow;
            case chanceMissed:
                return R.drawable.spd_league_match_icon_chance_missed;
            case save:
                return this.primaryPlayer.isGoalkeeper() ? R.drawable.spd_league_match_icon_save_goalkeeper : R.drawable.spd_league_match_icon_save_other;
            case defensiveMistake:
                return R.drawable.spd_league_match_icon_defensive_mistake;
            case injury:
                return R.drawable.spd_league_match_icon_injury;
            default:
                return 0;
        }
    }

    /**
     * A pre-decision gets the substitution or goal pre-decision tab according to its decision
     * type. Other events follow the checks below, and the first match wins.
     */
    public final int getTabDrawable() {
        int drawable;
        if (this.type == EventType.preDecision) {
            MatchEvent matchEvent = this.decision;
            if (matchEvent == null) {
                // A pre-decision without a decision throws here.
                Intrinsics.throwNpe();
            }
            drawable = (matchEvent != null ? matchEvent.getType() : null) == MatchEvent.EventType.substitution ? getPreDecisionSubTabDrawable() : getPreDecisionGoalTabDrawable();
        } else {
            // A goal by the featured player's side is shown green when the featured player scored
            // it or is its secondary player.
            if (AppComponents.getSpdLeague().getMatchHelper().getFeaturedPlayerId() != null) {
                if (this.type == EventType.goal && this.side == AppComponents.getSpdLeague().getMatchHelper().getFeaturedPlayerSide()) {
                    if (Intrinsics.areEqual((Object) AppComponents.getSpdLeague().getMatchHelper().getFeaturedPlayerId(), (Object) this.primaryPlayer.getId())) {
                        return getGreenTabDrawable();
                    }
                    if (Intrinsics.areEqual((Object) AppComponents.getSpdLeague().getMatchHelper().getFeaturedPlayerId(), this.secondaryPlayer != null ? this.secondaryPlayer.getId() : null)) {
                        return getGreenTabDrawable();
                    }
                }
            }
            // This is false only for a goal that has no decision or belongs to the opponent side,
            // and such a goal gets the black goal tab. For example, an opponent goal with a
            // decision fails the first part and, being a goal, fails the second too.
            if ((this.decision != null && this.side != AppComponents.getSpdLeague().getMatchHelper().getOpponentSide()) || this.type != EventType.goal) {
                // Only events of our side that have a decision and are not substitutions get
                // coloured tabs. Everything else reaching here is black.
                if (this.decision != null && this.type != EventType.sub && this.side != AppComponents.getSpdLeague().getMatchHelper().getOpponentSide()) {
                    if (this.type == EventType.goal) {
                        MatchEvent matchEvent2 = this.decision;
                        if (matchEvent2 != null && matchEvent2.isHighlighted()) {
                            return getGreenGoalTabDrawable();
                        }
                    }
                    MatchEvent matchEvent3 = this.decision;
                    // A highlighted decision gives green, otherwise red. A highlighted goal
                    // already returned the green goal tab above.
                    return (matchEvent3 == null || !matchEvent3.isHighlighted()) ? getRedTabDrawable() : getGreenTabDrawable();
                }
                return getBlackTabDrawable();
            }
            drawable = getBlackGoalTabDrawable();
        }
        return drawable;
    }

    /**
     * Picks a caption from the type and decision, with random choice among the MatchTexts lists.
     * Types without a case, and some branches, leave commentary null, so a later call tries again.
     */
    public final void generateCommentary() {
        if (this.commentary != null) {
            return;
        }
        switch (this.type) {
            case goal: {
                MatchEvent decision = this.decision;
                // A goal from a shot decision is captioned with its chance type's label. That
                // chance type must be set, which generateEventText does, or this throws.
                if ((decision != null ? decision.getType() : null) == MatchEvent.EventType.shoot) {
                    ChanceType shotType = this.chanceType;
                    if (shotType == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = shotType.getRaw();
                    break;
                }
                // An assisted goal reads "Assist by" plus the assistant's short name, and
                // assistText holds the same text with that name coloured.
                if (this.secondaryPlayer != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Assist by ");
                    if (this.secondaryPlayer == null) {
                        Intrinsics.throwNpe();
                    }
                    sb.append(this.secondaryPlayer.getShortName());
                    this.commentary = sb.toString();
                    this.assistText = new SpannableString(this.commentary);
                    SpannableString assistSpan = this.assistText;
                    if (assistSpan != null) {
                        String text = this.commentary;
                        if (text == null) {
                            Intrinsics.throwNpe();
                        }
                        Player assistant = this.secondaryPlayer;
                        if (assistant == null) {
                            Intrinsics.throwNpe();
                        }
                        SpanUtilsKt.setColorSpan(assistSpan, text, assistant.getShortName(), -1);
                    }
                    break;
                }
                // A solo goal with a chance type draws from the texts for that type. A missing
                // list for the type throws.
                if (this.chanceType != null) {
                    List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getSoloGoalTypes().get(this.chanceType);
                    if (descriptions == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = CollectionsKt.random(descriptions, Random.Default);
                    break;
                }
                this.commentary = CollectionsKt.random(MatchSimulator.MatchTexts.INSTANCE.getChanceNames(), Random.Default);
                break;
            }
            case ownGoal:
                this.commentary = "Own goal";
                break;
            case yellowCard:
                // Late in a match the winning side may be booked for wasting time
                if (this.resultAtm == Outcome.win && this.minute >= 85 && IntUtilsKt.randomInt(1, 3) <= 2) {
                    this.commentary = CollectionsKt.random(CollectionsKt.listOf("Time wasting", "Game delay"), Random.Default);
                    break;
                }
                this.commentary = CollectionsKt.random(MatchSimulator.MatchTexts.INSTANCE.getYellowCardReasons(), Random.Default);
                break;
            case redCard:
                this.commentary = CollectionsKt.random(MatchSimulator.MatchTexts.INSTANCE.getRedCardReasons(), Random.Default);
                break;
            case secondYellow:
                this.commentary = "Second yellow";
                break;
            case sub:
                // Holds the secondary player's full name, or null when there is none.
                this.commentary = this.secondaryPlayer != null ? this.secondaryPlayer.getName() : null;
                break;
            case preDecision: {
                MatchEvent decision = this.decision;
                // A pre-decision caption depends only on whether its decision is a substitution.
                this.commentary = (decision != null ? decision.getType() : null) == MatchEvent.EventType.substitution ? "Substitution..." : "Scoring chance...";
                break;
            }
            case injury:
                this.commentary = CollectionsKt.random(MatchSimulator.MatchTexts.INSTANCE.getInjuryNames(), Random.Default);
                break;
            // The checks run in order: shot decision, stats decision, substitution decision, solo
            // chance, swapped players, then assisted chance. When no chance type is set and none
            // of the first three match, commentary stays null.
            case chanceMissed: {
                MatchEvent decision = this.decision;
                MatchEvent.EventType decisionType = decision != null ? decision.getType() : null;
                if (decisionType == MatchEvent.EventType.shoot) {
                    ChanceType shotType = this.chanceType;
                    if (shotType == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = shotType.getRaw();
                    break;
                }
                if (decisionType == MatchEvent.EventType.stats) {
                    MatchEvent statDecision = this.decision;
                    if (statDecision == null) {
                        Intrinsics.throwNpe();
                    }
                    // For stats decisions, getPlayer returns the attribute that keys the
                    // attack-failure lists.
                    PlayerAttribute attribute = statDecision.getPlayer();
                    if (attribute == null) {
                        Intrinsics.throwNpe();
                    }
                    List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getAttackFailureByAttribute().get(attribute);
                    if (descriptions == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = CollectionsKt.random(descriptions, Random.Default);
                    break;
                }
                if (decisionType == MatchEvent.EventType.substitution) {
                    this.commentary = CollectionsKt.random(MatchSimulator.MatchTexts.INSTANCE.getMissedChanceReasons(), Random.Default);
                    break;
                }
                // Solo is tested before the swap flag. A swapped event always has a secondary
                // player, because the swap moves the old primary into that slot.
                if (this.chanceType != null && this.secondaryPlayer == null) {
                    List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getSoloChanceMisses().get(this.chanceType);
                    if (descriptions == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = CollectionsKt.random(descriptions, Random.Default);
                    break;
                }
                if (this.chanceType != null && this.playersSwapped) {
                    List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getAssistFailures().get(this.chanceType);
                    if (descriptions == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = CollectionsKt.random(descriptions, Random.Default);
                    break;
                }
                if (this.chanceType != null) {
                    List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getAssistedChanceMisses().get(this.chanceType);
                    if (descriptions == null) {
                        Intrinsics.throwNpe();
                    }
                    this.commentary = CollectionsKt.random(descriptions, Random.Default);
                }
                break;
            }
            case defensiveMistake: {
                MatchEvent decision = this.decision;
                MatchEvent.EventType decisionType = decision != null ? decision.getType() : null;
                if (decisionType != null) {
                    // Inside this inner switch, return has the same effect as break, since nothing
                    // follows the outer switch.
                    switch (decisionType) {
                        case shoot: {
                            ChanceType shotType = this.chanceType;
                            if (shotType == null) {
                                Intrinsics.throwNpe();
                            }
                            this.commentary = shotType.getRaw();
                            return;
                        }
                        case stats: {
                            MatchEvent statDecision = this.decision;
                            if (statDecision == null) {
                                Intrinsics.throwNpe();
                            }
                            PlayerAttribute attribute = statDecision.getPlayer();
                            if (attribute == null) {
                                Intrinsics.throwNpe();
                            }
                            List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getDefenseFailureByAttribute().get(attribute);
                            if (descriptions == null) {
                                Intrinsics.throwNpe();
                            }
                            this.commentary = CollectionsKt.random(descriptions, Random.Default);
                            return;
                        }
                        default:
                            break;
                    }
                }
                // A defensive mistake without a shot or stats decision draws goal-conceded texts
                // for a goalkeeper and defensive-error texts otherwise.
                this.commentary = CollectionsKt.random(this.primaryPlayer.isGoalkeeper() ? MatchSimulator.MatchTexts.INSTANCE.getGoalConcededTypes() : MatchSimulator.MatchTexts.INSTANCE.getDefensiveErrors(), Random.Default);
                break;
            }
            case save: {
                MatchEvent decision = this.decision;
                MatchEvent.EventType decisionType = decision != null ? decision.getType() : null;
                if (decisionType != null) {
                    switch (decisionType) {
                        case shoot: {
                            ChanceType shotType = this.chanceType;
                            if (shotType == null) {
                                Intrinsics.throwNpe();
                            }
                            this.commentary = shotType.getRaw();
                            return;
                        }
                        case stats: {
                            MatchEvent statDecision = this.decision;
                            if (statDecision == null) {
                                Intrinsics.throwNpe();
                            }
                            PlayerAttribute attribute = statDecision.getPlayer();
                            if (attribute == null) {
                                Intrinsics.throwNpe();
                            }
                            // The texts are keyed by the same attribute the decision names, but
                            // drawn from the defence-success lists.
                            List<String> descriptions = MatchSimulator.MatchTexts.INSTANCE.getDefenseSuccessByAttribute().get(attribute);
                            if (descriptions == null) {
                                Intrinsics.throwNpe();
                            }
                            this.commentary = CollectionsKt.random(descriptions, Random.Default);
                            return;
                        }
                        default:
                            break;
                    }
                }
                // A save without a shot or stats decision draws goalkeeper actions for a
                // goalkeeper and defensive actions otherwise.
                this.commentary = CollectionsKt.random(this.primaryPlayer.isGoalkeeper() ? MatchSimulator.MatchTexts.INSTANCE.getGoalkeeperActions() : MatchSimulator.MatchTexts.INSTANCE.getDefensiveActions(), Random.Default);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the coloured chance description. A missing secondary player picks a solo chance type;
     * otherwise an assisted type is picked. This method also reads and may rewrite the last
     * recorded event, so it needs at least one event in the match helper's list.
     */
    public final void generateEventText() {
        if (this.eventText != null) {
            return;
        }
        // Kotlin's last throws NoSuchElementException on an empty list.
        MatchTimelineEvent lastEvent = (MatchTimelineEvent) CollectionsKt.last((List) AppComponents.getSpdLeague().getMatchHelper().getEvents());
        if (this.secondaryPlayer == null) {
            boolean lastWasGoal = ((MatchTimelineEvent) CollectionsKt.last((List) AppComponents.getSpdLeague().getMatchHelper().getEvents())).type == EventType.goal;
            // A goal just before makes a penalty more likely
            this.chanceType = AppUtils.instance.pickWeighted(CollectionsKt.listOf(ChanceType.penalty, ChanceType.freeKick, ChanceType.closeRange, ChanceType.longShot), lastWasGoal ? CollectionsKt.listOf(15, 25, 30, 30) : CollectionsKt.listOf(5, 35, 30, 30));
            List descriptions = (List) MatchSimulator.MatchTexts.INSTANCE.getSoloChanceTexts().get(this.chanceType);
            if (descriptions == null) {
                Intrinsics.throwNpe();
            }
            String template = (String) CollectionsKt.random(descriptions, Random.Default);
            String text = fillTemplate(template);
            this.eventText = new SpannableString(text);
            SpannableString possessiveSpan = this.eventText;
            if (possessiveSpan != null) {
                // Both the possessive form and the bare short name are coloured with the same
                // highlight colour.
                SpanUtilsKt.setColorSpan(possessiveSpan, text, this.primaryPlayer.getShortName() + "'s", StringUtilsKt.parseColor("#1FD2FF"));
            }
            SpannableString nameSpan = this.eventText;
            if (nameSpan != null) {
                SpanUtilsKt.setColorSpan(nameSpan, text, this.primaryPlayer.getShortName(), StringUtilsKt.parseColor("#1FD2FF"));
            }
        } else {
            // Assisted chances draw their type from this list with pickWeighted, then take a
            // template from the assisted-text list for that type.
            this.chanceType = AppUtils.instance.pickWeighted(CollectionsKt.listOf(ChanceType.corner, ChanceType.headers, ChanceType.longShot, ChanceType.tapIn, ChanceType.freeKick, ChanceType.cross),
                    CollectionsKt.listOf(10, 25, 25, 30, 10));
            List descriptions = (List) MatchSimulator.MatchTexts.INSTANCE.getAssistedChanceTexts().get(this.chanceType);
            if (descriptions == null) {
                Intrinsics.throwNpe();
            }
            String template = (String) CollectionsKt.random(descriptions, Random.Default);
            String text = fillTemplate(template);
            this.eventText = new SpannableString(text);
            SpannableString possessiveSpan = this.eventText;
            if (possessiveSpan != null) {
                SpanUtilsKt.setColorSpan(possessiveSpan, text, this.primaryPlayer.getShortName() + "'s", StringUtilsKt.parseColor("#1FD2FF"));
            }
            SpannableString nameSpan = this.eventText;
            if (nameSpan != null) {
                SpanUtilsKt.setColorSpan(nameSpan, text, this.primaryPlayer.getShortName(), StringUtilsKt.parseColor("#1FD2FF"));
            }
            SpannableString assistantPossessiveSpan = this.eventText;
            if (assistantPossessiveSpan != null) {
                StringBuilder sb = new StringBuilder();
                Player player = this.secondaryPlayer;
                if (player == null) {
                    Intrinsics.throwNpe();
                }
                sb.append(player.getShortName());
                sb.append("'s");
                // The assistant's possessive form and bare name are coloured the same way as the
                // scorer's.
                SpanUtilsKt.setColorSpan(assistantPossessiveSpan, text, sb.toString(), StringUtilsKt.parseColor("#1FD2FF"));
            }
            SpannableString assistantNameSpan = this.eventText;
            if (assistantNameSpan != null) {
                Player assistant = this.secondaryPlayer;
                if (assistant == null) {
                    Intrinsics.throwNpe();
                }
                SpanUtilsKt.setColorSpan(assistantNameSpan, text, assistant.getShortName(), StringUtilsKt.parseColor("#1FD2FF"));
            }
            // Sometimes a missed chance just before is handed to its assistant by swapping the players
            if (lastEvent.type == EventType.chanceMissed) {
                int coinFlip = IntUtilsKt.randomInt(0, 1);
                boolean swap = false;
                // The swap needs a coin flip of 0 and a template that names the assistant. The
                // contains check is case-sensitive.
                if (coinFlip == 0 && StringsKt.contains(template, "ASSISTANT", false)) {
                    swap = true;
                }
                if (swap) {
                    // After the swap, the missed chance's caption comes from the assist-failure
                    // texts, and its former primary player becomes its secondary.
                    lastEvent.playersSwapped = true;
                    Player formerPrimary = lastEvent.primaryPlayer;
                    Player formerSecondary = lastEvent.secondaryPlayer;
                    if (formerSecondary == null) {
                        Intrinsics.throwNpe();
                    }
                    lastEvent.primaryPlayer = formerSecondary;
                    lastEvent.secondaryPlayer = formerPrimary;
                }
            }
        }
        // The chosen chance type is copied onto the last recorded event in both branches,
        // replacing whatever type it had.
        lastEvent.chanceType = this.chanceType;
    }

    // Fills the placeholders of a commentary template with player names, distances and club names
    private final String fillTemplate(String template) {
        Player opponentPlayer;
        // Placeholders are replaced in a fixed order, each case-sensitive. Names go in first, so
        // later searches for SHORT, LONG and the club placeholders run over text that already
        // holds names.
        String withScorer = StringsKt.replace(template, "GOALSCORER", this.primaryPlayer.getShortName(), false);
        Player assistant = this.secondaryPlayer;
        String assistantName;
        // With no assistant, ASSISTANT is removed rather than left in the text.
        if (assistant == null || (assistantName = assistant.getShortName()) == null) {
            assistantName = "";
        }
        String withAssistant = StringsKt.replace(withScorer, "ASSISTANT", assistantName, false);
        // OPPPLAYER becomes the first outfield player in the other side's list after it passes
        // through CollectionsKt.shuffled. A side with only goalkeepers throws NoSuchElementException.
        if (this.side == Side.home) {
            Iterator iterator = ((Iterable) CollectionsKt.shuffled((Iterable) AppComponents.getSpdLeague().getMatchHelper().getAwayPlayers())).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (!((Player) next).isGoalkeeper()) {
                        opponentPlayer = (Player) next;
                        break;
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        } else {
            Iterator iterator = ((Iterable) CollectionsKt.shuffled((Iterable) AppComponents.getSpdLeague().getMatchHelper().getHomePlayers())).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (!((Player) next).isGoalkeeper()) {
                        opponentPlayer = (Player) next;
                        break;
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
        String withOpponentPlayer = StringsKt.replace(withAssistant, "OPPPLAYER", opponentPlayer.getShortName(), false);
        StringBuilder sb = new StringBuilder();
        // SHORT becomes a number from randomInt(3, 16) followed by m; for example, 12 gives "12m".
        sb.append(IntUtilsKt.randomInt(3, 16));
        sb.append('m');
        String withShort = StringsKt.replace(withOpponentPlayer, "SHORT", sb.toString(), false);
        StringBuilder longDistance = new StringBuilder();
        // LONG uses randomInt(17, 27) the same way; for example, 20 gives "20m".
        longDistance.append(IntUtilsKt.randomInt(17, 27));
        longDistance.append('m');
        String withLong = StringsKt.replace(withShort, "LONG", longDistance.toString(), false);
        // OPPONENT names the other side's club and MYTEAM this event's own club, both chosen by
        // the side.
        String withOpponent = StringsKt.replace(withLong, "OPPONENT", (this.side == Side.home ? AppComponents.getSpdLeague().getMatchHelper().getAwayClub() : AppComponents.getSpdLeague().getMatchHelper().getHomeClub()).getName(), false);
        return StringsKt.replace(withOpponent, "MYTEAM", (this.side == Side.home ? AppComponents.getSpdLeague().getMatchHelper().getHomeClub() : AppComponents.getSpdLeague().getMatchHelper().getAwayClub()).getName(), false);
    }

    /**
     * Writes a one-line summary to the info log under the tag spd. The primary player must be
     * non-null; a missing secondary player or decision prints as null.
     */
    public final void logEvent() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event: type=");
        sb.append(this.type);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", side=");
        sb.append(this.side);
        sb.append(", primaryPlayer=");
        sb.append(this.primaryPlayer.getName());
        sb.append(", secondaryPlayer=");
        Player player = this.secondaryPlayer;
        sb.append(player != null ? player.getName() : null);
        sb.append(", decision=");
        MatchEvent matchEvent = this.decision;
        sb.append(matchEvent != null ? matchEvent.describe() : null);
        Log.i("spd", sb.toString());
    }
}
