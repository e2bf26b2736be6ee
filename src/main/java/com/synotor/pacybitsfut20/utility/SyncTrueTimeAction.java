/*
 * A Kotlin lambda with no arguments that calls TrueTimeHelper.syncTrueTime. syncTrueTime schedules
 * this INSTANCE for five seconds later whenever isTutorialEnabled is false.
 */
package com.synotor.pacybitsfut20.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SyncTrueTimeAction extends Lambda implements Function0 {
   public static final SyncTrueTimeAction INSTANCE = new SyncTrueTimeAction();

   @Override
   public Object invoke() {
      run();
      return Unit.INSTANCE;
   }

   public final void run() {
      TrueTimeHelper.INSTANCE.syncTrueTime();
   }

   SyncTrueTimeAction() {
      super(0);
   }
}
