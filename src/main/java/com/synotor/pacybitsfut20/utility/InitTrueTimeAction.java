/*
 * A Kotlin lambda with no arguments that calls TrueTimeHelper.initTrueTime. initTrueTime schedules
 * this INSTANCE for five seconds later while isTutorialEnabled is false.
 */
package com.synotor.pacybitsfut20.utility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitTrueTimeAction extends Lambda implements Function0 {
   public static final InitTrueTimeAction INSTANCE = new InitTrueTimeAction();

   @Override
   public Object invoke() {
      run();
      return Unit.INSTANCE;
   }

   public final void run() {
      TrueTimeHelper.INSTANCE.initTrueTime();
   }

   InitTrueTimeAction() {
      super(0);
   }
}
