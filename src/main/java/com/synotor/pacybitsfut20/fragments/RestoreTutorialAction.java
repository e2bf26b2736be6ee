/*
 * A shared, stateless callback that takes no arguments and is reached through INSTANCE. It shows
 * the tutorial dialog with the restoreTutorial type, and RestoreFragment attaches it to its help
 * button's tap handler.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RestoreTutorialAction extends Lambda implements Function0 {
   public static final RestoreTutorialAction INSTANCE = new RestoreTutorialAction();

   RestoreTutorialAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.showRestoreTutorial();
      return Unit.INSTANCE;
   }

   public final void showRestoreTutorial() {
      AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.restoreTutorial);
   }
}
