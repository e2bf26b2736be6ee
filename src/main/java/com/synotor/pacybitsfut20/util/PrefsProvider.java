/*
 * Zero-argument function object used as the initializer of Prefs.prefsLazy. Invoking it returns
 * the SharedPreferences held by Prefs.PrefsHolder, and PrefsHolder creates that instance the first
 * time it is touched.
 */
package com.synotor.pacybitsfut20.util;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrefsProvider extends Lambda implements Function0 {
   public static final PrefsProvider INSTANCE = new PrefsProvider();

   PrefsProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.getPrefs();
   }

   public final SharedPreferences getPrefs() {
      return Prefs.PrefsHolder.INSTANCE.getPrefs();
   }
}
