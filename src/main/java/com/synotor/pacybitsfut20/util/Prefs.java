/*
 * Gives the app one SharedPreferences file, created on first use. Companion.getPrefs reads
 * prefsLazy, whose initializer is PrefsProvider.INSTANCE. That provider returns the preferences of
 * PrefsHolder.INSTANCE, and loading PrefsHolder opens the file through
 * MyApplication.Companion.getInstance(). So the file is opened on the first getPrefs call rather
 * than when Prefs loads, and it needs the application instance available at that point.
 */
package com.synotor.pacybitsfut20.util;

import android.content.SharedPreferences;

import com.synotor.pacybitsfut20.MyApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class Prefs {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private static final Lazy prefsLazy;

   public static final Lazy getPrefsLazy() {
      return prefsLazy;
   }

   static {
      // LazyKt.lazy with no mode argument synchronizes the first computation, so concurrent first
      // calls still share one instance.
      prefsLazy = LazyKt.lazy((Function0)PrefsProvider.INSTANCE);
   }

   public static final class Companion {
      static final KProperty[] delegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Landroid/content/SharedPreferences;"))};

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * After the first call, every call returns the same cached SharedPreferences held by the
       * lazy value.
       */
      public final SharedPreferences getPrefs() {
         Lazy lazy = Prefs.getPrefsLazy();
         Companion companionRef = Prefs.Companion;
         KProperty property = delegates[0];
         return (SharedPreferences)lazy.getValue();
      }
   }

   static final class PrefsHolder {
      private static final SharedPreferences prefs;
      public static final PrefsHolder INSTANCE;

      static {
         PrefsHolder holder = new PrefsHolder();
         INSTANCE = holder;
         // Mode 0 is Activity.MODE_PRIVATE, so the file is private to this app. This runs once,
         // when PrefsHolder is first loaded.
         SharedPreferences sharedPreferences = MyApplication.Companion.getInstance().getSharedPreferences("com.synotor.pacybitsfut20.preferences", 0);
         Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "MyApplication.instance.g…\", Activity.MODE_PRIVATE)");
         prefs = sharedPreferences;
      }

      private PrefsHolder() {
      }

      public final SharedPreferences getPrefs() {
         return prefs;
      }
   }
}
