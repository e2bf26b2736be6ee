package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MenuScreen;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.d.a.a_2;
import kotlin.d.b.j;
import kotlin.n;

/**
 * Tap action for the club badge on the seasons screen.
 */
final class ChooseBadgeAction extends j implements a_2 {
   public static final ChooseBadgeAction INSTANCE = new ChooseBadgeAction();

   ChooseBadgeAction() {
      super(0);
   }

   @Override
   public Object a() {
      this.openBadgeChooser();
      return n.a;
   }

   /**
    * Sets the menu to packBattlesSeasons first, so it is already in place when the "chooseBadge"
    * fragment opens.
    */
   public final void openBadgeChooser() {
      FilterSettings.setMenu(MenuScreen.packBattlesSeasons);
      AppHelpers.openFragment$default("chooseBadge", false, 2, null);
   }
}
