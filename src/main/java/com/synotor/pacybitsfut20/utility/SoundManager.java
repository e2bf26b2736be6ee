/*
 * Plays short game sound effects through one shared SoundPool. playSound creates the pool on first
 * use and then loads the effect's raw resource. SoundLoadedPlayer is registered as the load
 * listener and plays each sample once loading finishes, so nothing plays until its load completes.
 * Muting is only an AppState flag: playSound checks it before anything else, and ClickSoundPlayer
 * reads it too.
 */
package com.synotor.pacybitsfut20.utility;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;

public final class SoundManager {
   public static final SoundManager INSTANCE;
   private static SoundPool soundPool;

   @TargetApi(21)
   private final SoundPool createSoundPoolApi21() {
      // Usage 14 and content type 4 are AudioAttributes.USAGE_GAME and CONTENT_TYPE_SONIFICATION.
      // At most 10 sounds can play at once.
      AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(14).setContentType(4).build();
      return (new SoundPool.Builder()).setMaxStreams(10).setAudioAttributes(attributes).build();
   }

   private final SoundPool createLegacySoundPool() {
      // Uses the constructor for versions before 21: 10 streams, stream type 3 (STREAM_MUSIC), and
      // sample-rate quality 0.
      return new SoundPool(10, 3, 0);
   }

   public final void initSoundPool() {
      SoundPool pool;
      if(Build.VERSION.SDK_INT >= 21) {
         pool = this.createSoundPoolApi21();
      } else {
         pool = this.createLegacySoundPool();
      }

      soundPool = pool;
      SoundPool current = soundPool;
      if(current != null) {
         // Each sound is played as soon as it has been loaded
         current.setOnLoadCompleteListener(SoundLoadedPlayer.INSTANCE);
      }

   }

   public final void playSound(SoundManager.SoundEffect2 soundName) {
      if(!AppState.isSoundMuted()) {
         if(soundPool == null) {
            this.initSoundPool();
         }

         SoundPool current = soundPool;
         if(current != null) {
            // Each call loads the resource again with priority 1 and gets a new sample id.
            // Playback happens later, in the load listener, not here.
            current.load(MainActivity.accessor.getActivity(), soundName.getRaw(), 1);
         }

      }
   }

   public final void muteSound() {
      AppState.setSoundMuted(true);
   }

   public final void unmuteSound() {
      AppState.setSoundMuted(false);
   }

   private SoundManager() {
   }

   static {
      SoundManager instance = new SoundManager();
      INSTANCE = instance;
   }

   /**
    * Each constant carries the raw resource id that playSound passes to SoundPool.load.
    */
   public static enum SoundEffect2 {
      pacybirdButton(R.raw.pacybird_button),
      pacybirdCoin(R.raw.pacybird_coin),
      pacybirdFirework(R.raw.pacybird_firework),
      pacybirdHit(R.raw.pacybird_hit),
      pacybirdWing(R.raw.pacybird_wing),
      packBattlesBingo(R.raw.pack_battles_bingo),
      packBattlesCardUpgraded(R.raw.pack_battles_card_upgraded),
      packBattlesTimerTick(R.raw.pack_battles_timer_tick),
      packBattlesUpgrade(R.raw.pack_battles_upgrade);

      private final int raw;

      public final int getRaw() {
         return this.raw;
      }

      private SoundEffect2(int raw) {
         this.raw = raw;
      }
   }
}
