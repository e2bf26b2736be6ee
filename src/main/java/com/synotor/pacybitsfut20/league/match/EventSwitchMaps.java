/*
 * Holds four static int arrays that turn enum constants into small case numbers, each indexed by
 * the constant's ordinal(). Two arrays cover MatchTimelineEvent.EventType and two cover
 * MatchEvent.EventType. The two MatchTimelineEvent tables number their constants differently, so a
 * switch must read the array whose numbering its cases were written against. Every value is filled
 * once, in the static initializer, when the class is first used.
 */
package com.synotor.pacybitsfut20.league.match;

// Lookup tables that map enum ordinals to switch case indices.
public final class EventSwitchMaps {
   /**
    * Sized to the full MatchTimelineEvent.EventType count. Constants not assigned below, such as
    * scoringChance and preDecision, keep the int default 0, which matches no positive case index.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind = new int[MatchTimelineEvent.EventType.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType;
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType$;
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$;

   static {
      // In this table goal maps to 1, ownGoal to 2 and so on up to injury at 10. The case number
      // does not depend on where each constant sits in the enum, only on the slot its ordinal
      // selects.
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.goal.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.ownGoal.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.yellowCard.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.redCard.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.secondYellow.ordinal()] = 5;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.sub.ordinal()] = 6;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.chanceMissed.ordinal()] = 7;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.defensiveMistake.ordinal()] = 8;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.save.ordinal()] = 9;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.injury.ordinal()] = 10;
      // Both MatchEvent tables give shoot 1 and stats 2. substitution is never assigned, so its
      // slot reads 0 and a switch using the table goes to its default path.
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType = new int[MatchEvent.EventType.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType[MatchEvent.EventType.shoot.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType[MatchEvent.EventType.stats.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType$ = new int[MatchEvent.EventType.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType$[MatchEvent.EventType.shoot.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchEvent$EventType$[MatchEvent.EventType.stats.ordinal()] = 2;
      // Unlike the first table, preDecision is numbered here and takes 7, and injury takes 8.
      // chanceMissed, defensiveMistake and save shift to 9, 10 and 11, so indices from one table
      // cannot be used with the other. scoringChance is still unassigned and reads 0.
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$ = new int[MatchTimelineEvent.EventType.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.goal.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.ownGoal.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.yellowCard.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.redCard.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.secondYellow.ordinal()] = 5;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.sub.ordinal()] = 6;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.preDecision.ordinal()] = 7;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.injury.ordinal()] = 8;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.chanceMissed.ordinal()] = 9;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.defensiveMistake.ordinal()] = 10;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind$[MatchTimelineEvent.EventType.save.ordinal()] = 11;
   }
}
