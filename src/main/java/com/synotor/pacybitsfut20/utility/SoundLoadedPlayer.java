/*
 * The load-complete listener on SoundManager's pool. Each sample plays once as soon as it loads,
 * at full left and right volume, priority 1, with no loop and at normal rate.
 */
package com.synotor.pacybitsfut20.utility;

import android.media.SoundPool;

final class SoundLoadedPlayer implements SoundPool.OnLoadCompleteListener {
   public static final SoundLoadedPlayer INSTANCE = new SoundLoadedPlayer();

   @Override
   public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
      pool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
   }

   SoundLoadedPlayer() {
   }
}
