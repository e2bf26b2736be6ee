/*
 * Singleton no-argument callback for the badge tap on the seasons screen: it records that screen
 * as the current menu, then opens the "chooseBadge" fragment.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MenuScreen;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ChooseBadgeAction extends Lambda implements Function0 {
   public static final ChooseBadgeAction INSTANCE = new ChooseBadgeAction();

   ChooseBadgeAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.openBadgeChooser();
      return Unit.INSTANCE;
   }

   public final void openBadgeChooser() {
      // The menu is set before the fragment opens, so it is already in place when "chooseBadge" is
      // shown.
      FilterSettings.setMenu(MenuScreen.packBattlesSeasons);
      AppHelpers.openFragment$default("chooseBadge", false, 2, null);
   }
}
