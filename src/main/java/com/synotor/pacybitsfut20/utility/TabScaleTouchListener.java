/*
 * A touch listener for a tab label. It gives press feedback by enlarging the text to 110% and
 * changing its color, and selects the tab on release. A hit test on each event decides whether the
 * finger is still over the view. Only an up event inside the view vibrates, plays the click sound
 * and runs onTabSelected.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabScaleTouchListener implements TouchFeedbackListener {
   private final int pressedScale;
   private final Function0<Unit> onTabSelected;
   private final TextView tab;
   private final int restingScale;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Null arguments or a fully transparent view return false, so a hidden tab does not consume
      // touches.
      if(view != null && event != null && view.getAlpha() != 0.0F) {
         boolean inside = ViewExtensionsKt.hitTest(view, event);
         // Pressed on down or while moving inside; released on up, cancel or moving outside
         if(!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !inside)) {
            if(MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event) || MotionEventUtilsKt.isActionMove(event) && !inside) {
               this.tab.setScaleX(1.0F);
               this.tab.setScaleY(1.0F);
               // Resets the scale to 1 and applies the color resource given as restingScale. The
               // pressed branch applies pressedScale the same way.
               TextAnimations.setTextColorFromResource(this.tab, this.restingScale);
               // This branch runs only on up, cancel or a move outside. Requiring inside rules out
               // the move, and excluding cancel leaves only an up inside the view. A move back
               // inside presses the tab again.
               if(inside && !MotionEventUtilsKt.isActionCancel(event)) {
                  HapticHelper.INSTANCE.vibrate();
                  ClickSoundPlayer.INSTANCE.playClickSound();
                  this.onTabSelected.invoke();
               }

               return true;
            } else {
               // Any other action is left unconsumed.
               return false;
            }
         } else {
            this.tab.setScaleX(1.1F);
            this.tab.setScaleY(1.1F);
            TextAnimations.setTextColorFromResource(this.tab, this.pressedScale);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * pressedScale and restingScale are passed to TextAnimations.setTextColorFromResource. closure
    * runs once for each up event inside the view.
    */
   public TabScaleTouchListener(TextView tab, int pressedScale, int restingScale, Function0<Unit> closure) {
      this.tab = tab;
      this.pressedScale = pressedScale;
      this.restingScale = restingScale;
      this.onTabSelected = closure;
   }
}
