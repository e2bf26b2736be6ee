package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

import kotlin.d.b.j;
import kotlin.n;

/**
 * Stateless tap action for the restore button, shared through INSTANCE.
 */
final class ReloadSaveAction extends j implements kotlin.d.a.a_2 {
   public static final ReloadSaveAction INSTANCE = new ReloadSaveAction();

   ReloadSaveAction() {
      super(0);
   }

   @Override
   public Object a() {
      this.refreshMainIfSaved();
      return n.a;
   }

   /**
    * Without a stored save the tap does nothing. Otherwise the restore controller takes over.
    */
   public final void refreshMainIfSaved() {
      if (MyApplication.Companion.getSaveManager().hasSave()) {
         MainActivity.Companion.getRestoreController().restore();
      }

   }
}
