/*
 * Plays the platform click sound effect (constant 0) through the main activity's root layout, but
 * only when AppState reports that sound is not muted.
 */
package com.synotor.pacybitsfut20.utility;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;

public final class ClickSoundPlayer {
   public static final ClickSoundPlayer INSTANCE;

   public static void playClickSound() {
      if(!AppState.isSoundMuted()) {
         MainActivity.accessor.getActivity().getRootLayout().playSoundEffect(0);
      }

   }

   private ClickSoundPlayer() {
   }

   static {
      ClickSoundPlayer instance = new ClickSoundPlayer();
      INSTANCE = instance;
   }
}
