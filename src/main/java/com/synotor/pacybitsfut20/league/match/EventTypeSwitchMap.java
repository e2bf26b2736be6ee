/*
 * Maps MatchTimelineEvent.EventType ordinals to case indices 1 through 7 in a single static array,
 * filled once in the static initializer.
 */
package com.synotor.pacybitsfut20.league.match;

// Lookup table that maps incident kind ordinals to switch case indices.
public final class EventTypeSwitchMap {
   /**
    * Only seven constants get a slot, and ownGoal, secondYellow and save stay 0. The numbering
    * differs from EventSwitchMaps: scoringChance is 2 here, where ownGoal is 2 there.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind = new int[MatchTimelineEvent.EventType.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.goal.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.scoringChance.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.yellowCard.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.redCard.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.sub.ordinal()] = 5;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.injury.ordinal()] = 6;
      $SwitchMap$com$synotor$pacybitsfut20$league$match$events$MatchIncident$Kind[MatchTimelineEvent.EventType.preDecision.ordinal()] = 7;
   }
}
