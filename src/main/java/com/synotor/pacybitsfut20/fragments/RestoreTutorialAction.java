package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;

import kotlin.d.b.j;
import kotlin.n;

/**
 * Stateless tap action for the help button, shared through INSTANCE. Every tap opens the restore
 * tutorial.
 */
final class RestoreTutorialAction extends j implements kotlin.d.a.a_2 {
   public static final RestoreTutorialAction INSTANCE = new RestoreTutorialAction();

   RestoreTutorialAction() {
      super(0);
   }

   @Override
   public Object a() {
      this.showRestoreTutorial();
      return n.a;
   }

   public final void showRestoreTutorial() {
      AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.restoreTutorial);
   }
}
