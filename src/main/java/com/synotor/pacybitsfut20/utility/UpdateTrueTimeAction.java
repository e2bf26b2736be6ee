/*
 * A Kotlin lambda with no arguments that calls TrueTimeHelper.syncTrueTime. Each sync that gets
 * past the isTutorialEnabled check schedules this INSTANCE again after five seconds, which keeps
 * the stored time refreshing in a loop.
 */
package com.synotor.pacybitsfut20.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateTrueTimeAction extends Lambda implements Function0 {
   public static final UpdateTrueTimeAction INSTANCE = new UpdateTrueTimeAction();

   @Override
   public Object invoke() {
      run();
      return Unit.INSTANCE;
   }

   public final void run() {
      TrueTimeHelper.INSTANCE.syncTrueTime();
   }

   UpdateTrueTimeAction() {
      super(0);
   }
}
