/*
 * Predicate that matches a club whose id equals teamId; setupTeams passes it to removeAll to drop
 * the weakest club by its id.
 */
package com.synotor.pacybitsfut20.league;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TeamIdFilter extends Lambda implements Function1 {
   final int teamId;

   TeamIdFilter(int teamId) {
      super(1);
      this.teamId = teamId;
   }

   @Override
   public Object invoke(Object team) {
      return hasTeamId((ClubRecord) team);
   }

   public final boolean hasTeamId(ClubRecord it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.getClubId() == this.teamId;
   }
}
