/*
 * A shared, stateless callback that takes no arguments and is reached through INSTANCE. When run,
 * it shows the main activity's restore dialog if the save manager's checkRestoreAllowed returns
 * true.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ReloadSaveAction extends Lambda implements Function0 {
   public static final ReloadSaveAction INSTANCE = new ReloadSaveAction();

   ReloadSaveAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.refreshMainIfSaved();
      return Unit.INSTANCE;
   }

   public final void refreshMainIfSaved() {
      // When restoring is not allowed, a tap does nothing at all and shows no message.
      if (MyApplication.Companion.getSaveManager().checkRestoreAllowed()) {
         MainActivity.Companion.getDialogRestore().show();
      }

   }
}
