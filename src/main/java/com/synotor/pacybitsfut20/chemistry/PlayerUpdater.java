/*
 * Keeps the on-device player data in step with numbered update batches held in the Firebase
 * realtime database. Only the first instance loads the saved latest-players list and registers
 * listeners on the player-update and color counters; the player listener and finishUpdating
 * register the RTTF counter listener. When a server counter is ahead of the number saved in
 * preferences, every missing batch is read and joined in number order. finishUpdating or
 * applyRttfUpdates then writes the result to Realm, the in-memory pools and preferences. The
 * updating and rttfUpdating flags stop a second round from starting while one is in flight, and
 * the saved number is advanced only once a round is applied.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.migrations.PlayerDataMigrator;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlayerUpdater {
   /**
    * Static, so only the first PlayerUpdater built in the process loads saved players and
    * registers the Firebase listeners; every constructor call sets it true at its end.
    */
   private static boolean initialized = false;
   /**
    * Highest TOTW number seen so far, shared by all instances. Starting at -1 lets the first
    * totw_gold batch with a number of 0 or more replace it in updateTotwGold. The constructor also
    * uses it to pick the current TOTW players from the special pool.
    */
   private static int totwNumber = -1;
   /**
    * Static accessors for the shared TOTW number.
    */
   public static final PlayerUpdater.Companion2 Companion = new PlayerUpdater.Companion2();
   /**
    * Newest-first list of recent players shown on the latest-players screen and the three small
    * main-menu cards. Every merge keeps only the first 60 entries and saves the list under
    * latestUpdatePlayers.
    */
   private ArrayList<Player> latestPlayers;
   /**
    * Together with deviceUpdateNumber this sets how many batches fetchUpdate must collect before
    * merging. Example: device 3 and server 6 means batches 4, 5 and 6.
    */
   private int dbUpdateNumber;
   private List<? extends Player> totwPlayers;
   private List<? extends Player> firebasePlayers;
   /**
    * Raw player maps joined from all fetched batches; updatePlayersFromFirebase turns them into
    * Player objects.
    */
   private List<HashMap<String, Object>> firebaseUpdates;
   /**
    * True from the start of fetchUpdates until finishUpdating, so a counter change that arrives
    * mid-round does not start a second round.
    */
   private boolean updating;
   private int dbColorUpdateNumber;
   private int deviceUpdateNumber;
   /**
    * Club, nation and color values of every player added by an update, filled in
    * refreshPlayerSets; these sets only grow.
    */
   private Set<Integer> clubIds;
   private Set<Integer> nationIds;
   private int deviceColorUpdateNumber;
   private Set<String> colors;
   /**
    * Ids of the latest players, taken in the constructor after extras are merged.
    */
   private Set<String> ids;
   /**
    * Base ids and colors that mark an update player as an upgraded version of a stored card;
    * otwBaseIdsToIds gives the stored card's id for each base id.
    */
   private final HashSet<Integer> otwBaseIds;
   private final HashMap<Integer, String> otwBaseIdsToIds;
   private final HashSet<String> otwColors;
   private ArrayList<Integer> numbers;
   private boolean rttfUpdating;
   /**
    * Rows from all RTTF batches. Each row is a list whose first item is a player id and whose next
    * ten items are integer values applied in applyRttfUpdates.
    */
   private List<List<Object>> rttfRows;
   private int deviceRttfUpdateNumber;
   private int dbRttfUpdateNumber;
   /**
    * Batches received so far in the current round, keyed by number, so responses arriving in any
    * order can still be joined in number order.
    */
   private final HashMap<Integer, List> updateBatches = new HashMap();
   private final HashMap<Integer, List> rttfBatches = new HashMap();

   /**
    * Reads one update batch once. A value that is not a list is ignored and stored nowhere.
    */
   private final void fetchUpdate(final int updateNumber) {
      PlayerCache.Companion.getDatabaseRef().child("updates").child(String.valueOf(updateNumber)).addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            // A null batch returns here without being stored, so the batch count never reaches the
            // gap and the round does not finish.
            if (snapshot.getValue() == null) {
               return;
            }

            Log.i(FutData.screenUtils.getTag(), "Loading update #" + updateNumber);
            Object value = snapshot.getValue();
            List update = (List)(!(value instanceof List) ? null : value);
            if (update != null) {
               // Batches are kept by number and inserted at the front in number order once all
               // have arrived, so the newest batch ends up first in the list.
               PlayerUpdater.this.updateBatches.put(updateNumber, update);
               // The merge runs once every requested number has answered. If a response never
               // comes, updating stays true and fetchUpdates does nothing for the rest of the run.
               if (PlayerUpdater.this.updateBatches.size() == PlayerUpdater.this.getDbUpdateNumber() - PlayerUpdater.this.getDeviceUpdateNumber()) {
                  // Inserting each batch at index 0 in ascending order reverses the batch order
                  // while each batch keeps its own internal order: batches 4, 5 and 6 end up as
                  // 6's players, then 5's, then 4's.
                  for (int number = PlayerUpdater.this.getDeviceUpdateNumber() + 1; number <= PlayerUpdater.this.getDbUpdateNumber(); number++) {
                     PlayerUpdater.this.getFirebaseUpdates().addAll(0, (Collection)PlayerUpdater.this.updateBatches.get(number));
                  }
                  // Runs on the database callback once the joined list is complete; finishUpdating
                  // is what clears the updating flag.
                  PlayerUpdater.this.finishUpdating();
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read updates", databaseError.toException());
         }
      }));
   }

   /**
    * Reads one RTTF batch once; a value that is not a list is ignored.
    */
   private final void fetchRttfUpdate(final int updateNumber) {
      PlayerCache.Companion.getDatabaseRef().child("rttfUpdates").child(String.valueOf(updateNumber)).addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            Object value = snapshot.getValue();
            List update = (List)(!(value instanceof List) ? null : value);
            if (update != null) {
               Log.i(FutData.screenUtils.getTag(), "Loading RTTF update " + snapshot.getValue());
               // Rows are appended in number order once every batch has arrived, so a later row
               // for the same id is applied after an earlier one and wins.
               PlayerUpdater.this.rttfBatches.put(updateNumber, update);
               // As in fetchUpdate, applying waits for every requested number, and rttfUpdating
               // stays set until then.
               if (PlayerUpdater.this.rttfBatches.size() == PlayerUpdater.this.getDbRttfUpdateNumber() - PlayerUpdater.this.getDeviceRttfUpdateNumber()) {
                  for (int number = PlayerUpdater.this.getDeviceRttfUpdateNumber() + 1; number <= PlayerUpdater.this.getDbRttfUpdateNumber(); number++) {
                     PlayerUpdater.this.getRttfRows().addAll((Collection)PlayerUpdater.this.rttfBatches.get(number));
                  }
                  // Writes all rows in one Realm transaction, then saves the server RTTF number.
                  PlayerUpdater.this.applyRttfUpdates();
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read RTTF updates", databaseError.toException());
         }
      }));
   }

   /**
    * Adds the players that appeared in the extra-players list since the last run to the front of
    * latestPlayers. The saved synotorPlayerCount records how many extras were already merged.
    * Example: a count of 5 with 8 extras makes indexes 5, 6 and 7 new; they go in as 7, 6, 5 ahead
    * of the old list, which is then cut to 60. Nothing changes when there are no new extras.
    */
   private final void mergeNewPlayers() {
      int playerCount = PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.synotorPlayerCount, 0, 2, (Object)null);
      if (PlayerCache.Companion.getExtraPlayers().size() > playerCount) {
         List newPlayers = PlayerCache.Companion.getExtraPlayers().subList(playerCount, PlayerCache.Companion.getExtraPlayers().size());
         newPlayers = CollectionsKt.reversed((Iterable)newPlayers);
         List mergedPlayers = new ArrayList((Collection)CollectionsKt.plus((Collection)newPlayers, (Iterable)this.latestPlayers)).subList(0, 60);
         this.latestPlayers = ListUtilsKt.toArrayList(mergedPlayers);
         // The count and the list are saved together so the same extras are not merged again on
         // the next start.
         PrefsStore.instance.putValue(Integer.valueOf(PlayerCache.Companion.getExtraPlayers().size()), PrefKey.synotorPlayerCount);
         PrefsStore.instance.putValue(this.latestPlayers, PrefKey.latestUpdatePlayers);
      }

   }

   /**
    * Returns the field itself; merges assign a new list to it, so callers must call again to see a
    * later merge.
    */
   public final ArrayList<Player> getLatestPlayers() {
      return this.latestPlayers;
   }

   /**
    * Registers a persistent listener, so this runs on first load and again each time the server
    * counter changes.
    */
   private final void listenUpdateNumber() {
      PlayerCache.Companion.getDatabaseRef().child("updatesNumber12").addValueEventListener((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.getValue() != null) {
               PlayerUpdater.this.setDbUpdateNumber(ObjectConversionsKt.toInt(snapshot.getValue()));
               // The device number is read again from preferences on each change, because
               // updatePlayersFromFirebase saves a new value there after each applied round.
               PlayerUpdater.this.setDeviceUpdateNumber(PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, (Object)null));
               Log.i(FutData.screenUtils.getTag(), "latest update number from db: " + PlayerUpdater.this.getDbUpdateNumber() + ", from device: " + PlayerUpdater.this.getDeviceUpdateNumber());
               // fetchUpdates returns at once while a round is running, so a counter change during
               // a round is acted on only at a later change or start.
               if (PlayerUpdater.this.getDeviceUpdateNumber() < PlayerUpdater.this.getDbUpdateNumber()) {
                  PlayerUpdater.this.fetchUpdates();
               }

               // RTTF updates are followed only once the saved player update number has reached
               // 22; finishUpdating checks the same threshold after each round.
               if (PlayerUpdater.this.getDeviceUpdateNumber() >= 22) {
                  PlayerUpdater.this.listenRttfUpdateNumber();
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read latestUpdateNumber", databaseError.toException());
         }
      }));
   }

   /**
    * Starts one round. It clears the buffers from the previous round and requests every batch from
    * device number plus one up to the server number. The loop compares with == before
    * incrementing, so the last number is requested exactly once.
    */
   private final void fetchUpdates() {
      if (!this.updating) {
         this.updating = true;
         this.firebaseUpdates.clear();
         this.updateBatches.clear();
         int updateNumber = this.deviceUpdateNumber + 1;
         int lastUpdateNumber = this.dbUpdateNumber;
         if (updateNumber <= lastUpdateNumber) {
            while(true) {
               this.fetchUpdate(updateNumber);
               if (updateNumber == lastUpdateNumber) {
                  break;
               }

               ++updateNumber;
            }
         }

      }
   }

   /**
    * Persistent listener on the color counter; when the server value is ahead of the saved one,
    * the colors are read once.
    */
   private final void listenColorUpdateNumber() {
      PlayerCache.Companion.getDatabaseRef().child("latestPlayersColorUpdateNumber2").addValueEventListener((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.getValue() != null) {
               PlayerUpdater.this.setDbColorUpdateNumber(ObjectConversionsKt.toInt(snapshot.getValue()));
               PlayerUpdater.this.setDeviceColorUpdateNumber(PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestPlayersColorUpdateNumber, 0, 2, (Object)null));
               Log.i(FutData.screenUtils.getTag(), "Latest players color update number from db: " + PlayerUpdater.this.getDbColorUpdateNumber() + ", from device: " + PlayerUpdater.this.getDeviceColorUpdateNumber());
               if (PlayerUpdater.this.getDeviceColorUpdateNumber() < PlayerUpdater.this.getDbColorUpdateNumber()) {
                  PlayerUpdater.this.listenLatestPlayersColors();
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read latestPlayersColorUpdateNumber", databaseError.toException());
         }
      }));
   }

   /**
    * Reads the comma-separated color pair once. The first part colors the two dot images and the
    * second the gray background, so get(1) needs at least two parts.
    */
   private final void listenLatestPlayersColors() {
      PlayerCache.Companion.getDatabaseRef().child("latestPlayersColors").addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            Object value = snapshot.getValue();
            String colors = (String)(!(value instanceof String) ? null : value);
            if (colors != null) {
               Log.i(FutData.screenUtils.getTag(), "Latest players color: " + colors);
               String color = (String)StringsKt.split(colors, new String[]{","}, false, 0).get(0);
               String color2 = (String)StringsKt.split(colors, new String[]{","}, false, 0).get(1);
               PrefsStore.instance.putValue(color, PrefKey.latestPlayersColor);
               PrefsStore.instance.putValue(color2, PrefKey.latestPlayersColor2);
               // Saving the server color number stops listenColorUpdateNumber from reading the
               // colors again until the counter rises.
               PrefsStore.instance.putValue(Integer.valueOf(PlayerUpdater.this.getDbColorUpdateNumber()), PrefKey.latestPlayersColorUpdateNumber);
               // Animates only when the latest-players screen is the current one; the colors are
               // saved either way.
               if (Intrinsics.areEqual(MainActivity.accessor.getCurrentFragmentName(), "latestPlayers")) {
                  ImageViewExtensionsKt.animateImageColor(MainActivity.accessor.getMainActivity().latestPlayersFragment.getDots1(), StringUtilsKt.parseColor(color), (Number)Integer.valueOf(500));
                  ImageViewExtensionsKt.animateImageColor(MainActivity.accessor.getMainActivity().latestPlayersFragment.getDots2(), StringUtilsKt.parseColor(color), (Number)Integer.valueOf(500));
                  ViewExtensionsKt.animateColor(MainActivity.accessor.getMainActivity().latestPlayersFragment.getGrayBackground(), StringUtilsKt.parseColor(color2), (Number)Integer.valueOf(500));
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read latestPlayersColor", databaseError.toException());
         }
      }));
   }

   /**
    * Persistent RTTF counter listener. It reads the saved RTTF number on each change and starts a
    * round when the device is behind.
    */
   private final void listenRttfUpdateNumber() {
      PlayerCache.Companion.getDatabaseRef().child("rttfUpdateNumber1").addValueEventListener((ValueEventListener)(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.getValue() != null) {
               PlayerUpdater.this.setDbRttfUpdateNumber(ObjectConversionsKt.toInt(snapshot.getValue()));
               PlayerUpdater.this.setDeviceRttfUpdateNumber(PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.rttfUpdateNumber, 0, 2, (Object)null));
               Log.i(FutData.screenUtils.getTag(), "RTTF update number from db: " + PlayerUpdater.this.getDbRttfUpdateNumber() + ", from device: " + PlayerUpdater.this.getDeviceRttfUpdateNumber());
               if (PlayerUpdater.this.getDeviceRttfUpdateNumber() < PlayerUpdater.this.getDbRttfUpdateNumber()) {
                  PlayerUpdater.this.fetchRttfUpdates();
               }

            }
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Log.w(FutData.screenUtils.getTag(), "Failed to read rttfUpdateNumber1", databaseError.toException());
         }
      }));
   }

   /**
    * Same round logic as fetchUpdates, applied to RTTF batches and guarded by rttfUpdating.
    */
   private final void fetchRttfUpdates() {
      if (!this.rttfUpdating) {
         this.rttfUpdating = true;
         this.rttfRows.clear();
         this.rttfBatches.clear();
         int updateNumber = this.deviceRttfUpdateNumber + 1;
         int lastUpdateNumber = this.dbRttfUpdateNumber;
         if (updateNumber <= lastUpdateNumber) {
            while(true) {
               this.fetchRttfUpdate(updateNumber);
               if (updateNumber == lastUpdateNumber) {
                  break;
               }

               ++updateNumber;
            }
         }

      }
   }

   public final int getDbRttfUpdateNumber() {
      return this.dbRttfUpdateNumber;
   }

   public final int getDeviceRttfUpdateNumber() {
      return this.deviceRttfUpdateNumber;
   }

   public static final class Companion2 {
      public final int getLatestTotwNumber() {
         return PlayerUpdater.totwNumber;
      }

      public final void setLatestTotwNumber(int totwNumber) {
         PlayerUpdater.totwNumber = totwNumber;
      }

      private Companion2() {
      }
   }

   /**
    * Gson type token for reading the saved latest-players list as an ArrayList of Player.
    */
   public static final class LatestPlayersType extends TypeToken<ArrayList<Player>> {
   }

   /**
    * Orders players by rating, highest first, by comparing b with a. Example: for ratings 85 and
    * 90, compare(85, 90) is positive, so 90 sorts first. Equal ratings compare as 0, and
    * sortedWith keeps their order.
    */
   public static final class RatingDescendingComparator<T> implements Comparator<T> {
      @Override
      public final int compare(T a, T b) {
         return ComparisonsKt.compareValues((Comparable)Integer.valueOf(((Player)b).getRating()), (Comparable)Integer.valueOf(((Player)a).getRating()));
      }
   }

   /**
    * Returns the live list that fetchUpdate fills; fetchUpdates clears it at the start of each
    * round.
    */
   public final List<HashMap<String, Object>> getFirebaseUpdates() {
      return this.firebaseUpdates;
   }

   public final int getDbUpdateNumber() {
      return this.dbUpdateNumber;
   }

   public final int getDbColorUpdateNumber() {
      return this.dbColorUpdateNumber;
   }

   public final Set<Integer> getClubIds() {
      return this.clubIds;
   }

   public final Set<Integer> getNationIds() {
      return this.nationIds;
   }

   public final Set<String> getColors() {
      return this.colors;
   }

   public final Set<String> getIds() {
      return this.ids;
   }

   public final int getDeviceColorUpdateNumber() {
      return this.deviceColorUpdateNumber;
   }

   public final int getDeviceUpdateNumber() {
      return this.deviceUpdateNumber;
   }

   /**
    * Returns the live list that fetchRttfUpdate fills; fetchRttfUpdates clears it at the start of
    * each round.
    */
   public final List<List<Object>> getRttfRows() {
      return this.rttfRows;
   }

   public final void setDbUpdateNumber(int dbUpdateNumber) {
      this.dbUpdateNumber = dbUpdateNumber;
   }

   public final void setDbColorUpdateNumber(int dbColorUpdateNumber) {
      this.dbColorUpdateNumber = dbColorUpdateNumber;
   }

   public final void setDeviceColorUpdateNumber(int deviceColorUpdateNumber) {
      this.deviceColorUpdateNumber = deviceColorUpdateNumber;
   }

   public final void setDeviceUpdateNumber(int deviceUpdateNumber) {
      this.deviceUpdateNumber = deviceUpdateNumber;
   }

   public final void setDbRttfUpdateNumber(int dbRttfUpdateNumber) {
      this.dbRttfUpdateNumber = dbRttfUpdateNumber;
   }

   public final void setDeviceRttfUpdateNumber(int deviceRttfUpdateNumber) {
      this.deviceRttfUpdateNumber = deviceRttfUpdateNumber;
   }

   /**
    * updateTotwGold replaces this list rather than changing it, so a list obtained earlier keeps
    * the previous TOTW.
    */
   public final List<Player> getTotwPlayers() {
      return (List)this.totwPlayers;
   }

   /**
    * Spreads the new update players over the TOTW list, position pools, rarity pools and
    * collections helper, then records their club, nation and color. It reads firebasePlayers, so
    * updatePlayersFromFirebase must have filled and sorted that list first.
    */
   private final void refreshPlayerSets() {
      this.updateTotwGold(this.firebasePlayers);
      this.sortPlayersIntoPools(this.firebasePlayers);
      this.applyColorRewards(this.firebasePlayers);
      MyApplication.Companion.getCollectionsHelper().addPlayers(this.firebasePlayers);
      Iterator playerIterator = ((Iterable)this.firebasePlayers).iterator();

      while(playerIterator.hasNext()) {
         Player newPlayer = (Player)playerIterator.next();
         this.clubIds.add(newPlayer.getClubId());
         this.nationIds.add(newPlayer.getNationId());
         this.colors.add(newPlayer.getColor());
      }

   }

   /**
    * Finds the totw_gold player with the highest TOTW number. If that number is above the shared
    * totwNumber, it becomes the new value and totwPlayers is replaced by every totw_gold player
    * with that number. Example: numbers 12, 14 and 14 with totwNumber 13 give totwNumber 14 and
    * two players. A batch with no totw_gold players, or none newer, changes nothing.
    */
   private final void updateTotwGold(List players) {
      Collection totwGoldPlayers = (Collection)(new ArrayList());
      Iterator playerIterator = ((Iterable)players).iterator();

      while(playerIterator.hasNext()) {
         Object element = playerIterator.next();
         if (Intrinsics.areEqual(((Player)element).getColor(), "totw_gold")) {
            totwGoldPlayers.add(element);
         }
      }

      // first player with the highest TOTW number
      Iterator goldIterator = totwGoldPlayers.iterator();
      Object latest;
      if (!goldIterator.hasNext()) {
         latest = null;
      } else {
         latest = goldIterator.next();
         int highestNumber = ((Player)latest).getTotwNumber();

         while(goldIterator.hasNext()) {
            Object candidate = goldIterator.next();
            int candidateNumber = ((Player)candidate).getTotwNumber();
            // Strict less-than keeps the first of tied players, and only the number is used
            // afterwards, so ties give the same result.
            if (highestNumber < candidateNumber) {
               latest = candidate;
               highestNumber = candidateNumber;
            }
         }
      }

      Player latestPlayer = (Player)latest;
      if (latestPlayer != null) {
         int latestNumber = latestPlayer.getTotwNumber();
         // An equal number also returns, so a batch that repeats the current TOTW does not replace
         // the list.
         if (latestNumber <= totwNumber) {
            return;
         }

         totwNumber = latestNumber;
         Collection currentTotwPlayers = (Collection)(new ArrayList());
         Iterator allIterator = ((Iterable)players).iterator();

         while(allIterator.hasNext()) {
            Object element = allIterator.next();
            Player it = (Player)element;
            if (Intrinsics.areEqual(it.getColor(), "totw_gold") && it.getTotwNumber() == totwNumber) {
               currentTotwPlayers.add(element);
            }
         }

         this.totwPlayers = (List)currentTotwPlayers;
      }

   }

   /**
    * Refreshes the three small latest-players cards on the main menu, and does nothing until the
    * SBC data has loaded.
    */
   private final void refreshCards() {
      if (MainMenuFragment.companion.isSbcLoaded()) {
         // With at least 3125 owned players and a saved update number above 58, the cards show the
         // first three latest players. Otherwise they show three fixed ids looked up one by one.
         // Either branch reads three entries.
         if (PlayerCache.Companion.getOwnedPlayers().size() >= 3125 && PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, (Object)null) > 58) {
            for (int index = 0; index <= 2; index++) {
               CardSmall cardSmall = (CardSmall)MainActivity.mainMenuFragment.getLatestPlayersCards().get(index);
               cardSmall.set((Player)this.latestPlayers.get(index));
            }
         } else {
            Iterable cardIds = (Iterable)CollectionsKt.listOf(new String[]{"id-a6", "id-a5", "id-a4"});
            Collection cardPlayers = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(cardIds, 10)));
            Iterator idIterator = cardIds.iterator();

            while(idIterator.hasNext()) {
               Object id = idIterator.next();
               cardPlayers.add(Player.Companion.findById((String)id));
            }

            List players = (List)cardPlayers;
            for (int index = 0; index <= 2; index++) {
               CardSmall cardSmall = (CardSmall)MainActivity.mainMenuFragment.getLatestPlayersCards().get(index);
               cardSmall.set((Player)players.get(index));
            }
         }

         // The new-cards notification needs more than one launch and the same owned-player count
         // used above.
         if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.launchTimes, 0, 2, (Object)null) > 1 && PlayerCache.Companion.getOwnedPlayers().size() >= 3125) {
            AppComponents.getNotificationBar().show(NotificationBar.NotificationType.newCards);
         }

         // Redraws the latest-players list if it is on screen, because latestPlayers has been
         // replaced.
         if (Intrinsics.areEqual(MainActivity.accessor.getCurrentFragmentName(), "latestPlayers")) {
            RecyclerView.Adapter adapter = MainActivity.accessor.getMainActivity().latestPlayersFragment.getRecyclerView().getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
         }

      }
   }

   /**
    * Adds each update player to one position pool, walking the list in reverse. firebasePlayers is
    * sorted by descending rating, so this goes from lowest to highest and each pool receives
    * players in ascending order. Players rated 74 or less that are not Bundesliga go to silver,
    * then legends to the legend pool. Bundesliga players that are not legends go to no pool.
    */
   private final void sortPlayersIntoPools(List players) {
      Iterator playerIterator = ((Iterable)CollectionsKt.reversed((Iterable)players)).iterator();

      while(playerIterator.hasNext()) {
         Player it = (Player)playerIterator.next();
         if (it.getRating() <= 74 && !it.isBundesliga()) {
            ArrayList silverPool = (ArrayList)PlayerCache.Companion.getSilverPlayersByPosition().get(it.getPosition());
            silverPool.add(it);
         } else if (it.isLegend()) {
            ArrayList legendPool = (ArrayList)PlayerCache.Companion.getLegendPlayersByPosition().get(it.getPosition());
            legendPool.add(it);
         } else if (!it.isBundesliga()) {
            boolean unplaced = true;
            Iterator pickTypes = CollectionsKt.listOf(new String[]{"best", "good", "normal"}).iterator();

            // Tries best, good and normal in turn and takes the first pool that is empty or whose
            // last player is not rated above this one. Example: with last ratings 88, 82 and 78, a
            // player rated 84 skips best and lands in good, while a player rated 76 fails all
            // three and goes to bad.
            while(pickTypes.hasNext()) {
               String pickType = (String)pickTypes.next();
               List pool = (List)((HashMap)MyApplication.Companion.getPlayerLogicHelper().getPlayerPools().get(it.getPosition())).get(pickType);
               // lastOrNull covers an empty pool, which always accepts the player.
               if (CollectionsKt.lastOrNull(pool) != null && it.getRating() < ((Player)CollectionsKt.last((List)((HashMap)MyApplication.Companion.getPlayerLogicHelper().getPlayerPools().get(it.getPosition())).get(pickType))).getRating()) {
                  continue;
               }

               ArrayList pickPool = (ArrayList)((HashMap)MyApplication.Companion.getPlayerLogicHelper().getPlayerPools().get(it.getPosition())).get(pickType);
               pickPool.add(it);
               unplaced = false;
               break;
            }

            if (unplaced) {
               ArrayList badPool = (ArrayList)((HashMap)MyApplication.Companion.getPlayerLogicHelper().getPlayerPools().get(it.getPosition())).get("bad");
               badPool.add(it);
            }
         }
      }

   }

   /**
    * Inserts each packable update player at its sorted place in one rarity pool, checked in order:
    * special at 75 or more, then UCL standard, then any other at 75 or more as gold, then silver
    * or rare_silver, then other colors from 65 as mid-rated. Players that are not packable, and
    * non-silver players under 65, go nowhere. A silver-colored player rated 75 or more lands in
    * gold because that test comes first.
    */
   private final void applyColorRewards(List players) {
      Iterator playerIterator = ((Iterable)players).iterator();

      while(playerIterator.hasNext()) {
         Player it = (Player)playerIterator.next();
         if (it.getPackable()) {
            if (it.getRating() >= 75 && it.isSpecial()) {
               PlayerListUtils.insertSortedPlayer((List)PlayerCache.Companion.getSpecialPlayers(), it);
            } else if (it.isUclStandard()) {
               PlayerListUtils.insertSortedPlayer((List)PlayerCache.Companion.getUclStandardPlayers(), it);
            } else if (it.getRating() >= 75) {
               PlayerListUtils.insertSortedPlayer((List)PlayerCache.Companion.getGoldPlayers(), it);
            } else if (!Intrinsics.areEqual(it.getColor(), "rare_silver") && !Intrinsics.areEqual(it.getColor(), "silver")) {
               if (it.getRating() >= 65) {
                  PlayerListUtils.insertSortedPlayer((List)PlayerCache.Companion.getMidRatedPlayers(), it);
               }
            } else {
               PlayerListUtils.insertSortedPlayer((List)PlayerCache.Companion.getSilverPlayers(), it);
            }
         }
      }

   }

   /**
    * Applies a complete round: updatePlayersFromFirebase builds and stores the new players,
    * refreshPlayerSets spreads them over the pools, and refreshCards shows them. Clearing updating
    * afterwards lets the next counter change start a new round. The elapsed time is logged in
    * seconds.
    */
   private final void finishUpdating() {
      long startTime = System.currentTimeMillis();
      updatePlayersFromFirebase();
      refreshPlayerSets();
      refreshCards();
      updating = false;
      if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestUpdateNumber, 0, 2, (Object)null) >= 22) {
         listenRttfUpdateNumber();
      }

      Log.i(FutData.screenUtils.getTag(), "finishUpdating()... Done " + (float)(System.currentTimeMillis() - startTime) / 1000.0);
   }

   /**
    * Turns the joined maps into players and folds them into latestPlayers, Realm, the shared
    * player list and preferences.
    */
   private final void updatePlayersFromFirebase() {
      firebasePlayers = PlayerListUtils.playersFromMaps((Collection)firebaseUpdates);
      // The merge uses server order, newest batch first, before any sorting, so latestPlayers
      // reflects recency while firebasePlayers is resorted by rating afterwards. Example: 5 new
      // players ahead of 60 old ones keeps the 5 plus the first 55 old ones.
      List mergedPlayers = new ArrayList((Collection)CollectionsKt.plus((Collection)firebasePlayers, (Iterable)latestPlayers)).subList(0, 60);
      latestPlayers = ListUtilsKt.toArrayList(mergedPlayers);
      firebasePlayers = CollectionsKt.sortedWith((Iterable)firebasePlayers, (Comparator)(new RatingDescendingComparator()));
      // Runs before copyToRealm, so its queries see only records stored before this round.
      updateOtwPlayers();
      FutData.screenUtils.getRealm().beginTransaction();
      // All new players are added in a single transaction.
      FutData.screenUtils.getRealm().copyToRealm((Iterable)firebasePlayers);
      FutData.screenUtils.getRealm().commitTransaction();
      Iterator playerIterator = ((Iterable)firebasePlayers).iterator();

      while(playerIterator.hasNext()) {
         Player it = (Player)playerIterator.next();
         // Each player is inserted at its sorted place in the shared player list.
         PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getPlayers(), it);
      }

      // Saving the server number here marks the round as applied; until then, a restart fetches
      // the same batches again.
      PrefsStore.instance.putValue(Integer.valueOf(dbUpdateNumber), PrefKey.latestUpdateNumber);
      PrefsStore.instance.putValue(latestPlayers, PrefKey.latestUpdatePlayers);
      PrefsStore.instance.putValue(Boolean.valueOf(true), PrefKey.latestPlayersNew);
      FutData.screenUtils.getRealm().beginTransaction();
      // updatePremierLeagueFaces runs in its own transaction after the round's data has been
      // saved.
      PlayerDataMigrator.instance.updatePremierLeagueFaces();
      FutData.screenUtils.getRealm().commitTransaction();
   }

   /**
    * Handles players whose base id is listed and whose color is listed. It copies rating, stats,
    * asset id and image url onto the existing record, but only when the new rating is higher. A
    * base id missing from the map ends the loop, and later candidates are then left as they are.
    * An id with no stored record is skipped.
    */
   private final void updateOtwPlayers() {
      // Candidates need both a listed base id and a listed color.
      Collection otwCandidates = (Collection)(new ArrayList());
      Iterator playerIterator = ((Iterable)firebasePlayers).iterator();

      while(playerIterator.hasNext()) {
         Object element = playerIterator.next();
         Player it = (Player)element;
         if (otwBaseIds.contains(it.getBaseId()) && otwColors.contains(it.getColor())) {
            otwCandidates.add(element);
         }
      }

      List highOtwPlayers = (List)otwCandidates;
      Iterator otwIterator = ((Iterable)highOtwPlayers).iterator();

      while(otwIterator.hasNext()) {
         Player newPlayer = (Player)otwIterator.next();
         String id = (String)otwBaseIdsToIds.get(newPlayer.getBaseId());
         if (id == null) {
            break;
         }

         RealmQuery<Player> query = FutData.screenUtils.getRealm().where(Player.class);
         // The stored card is found by the mapped id, not by the new player's id.
         Player oldPlayer = query.equalTo("id", id).findFirst();
         if (oldPlayer == null) {
            continue;
         }

         // Only a strictly higher rating copies values, so a version with an equal or lower rating
         // leaves the stored card unchanged. Each upgrade is its own transaction.
         if (newPlayer.getRating() > oldPlayer.getRating()) {
            FutData.screenUtils.getRealm().beginTransaction();
            oldPlayer.setRating(newPlayer.getRating());
            oldPlayer.setPAC(newPlayer.getPAC());
            oldPlayer.setSHO(newPlayer.getSHO());
            oldPlayer.setPAS(newPlayer.getPAS());
            oldPlayer.setDRI(newPlayer.getDRI());
            oldPlayer.setDEF(newPlayer.getDEF());
            oldPlayer.setPHY(newPlayer.getPHY());
            oldPlayer.setVsAttack(newPlayer.getVsAttack());
            oldPlayer.setVsControl(newPlayer.getVsControl());
            oldPlayer.setVsDefense(newPlayer.getVsDefense());
            oldPlayer.setAssetId(newPlayer.getAssetId());
            oldPlayer.setPlayerSpecialImgUrl(newPlayer.getPlayerSpecialImgUrl());
            FutData.screenUtils.getRealm().commitTransaction();
         }
      }

   }

   /**
    * Applies every queued RTTF row inside one Realm transaction, then saves the server RTTF number
    * and clears rttfUpdating so the next counter change can start a round. Rows whose id is not in
    * Realm are skipped.
    */
   private final void applyRttfUpdates() {
      FutData.screenUtils.getRealm().beginTransaction();
      Iterator rowIterator = ((Iterable)this.rttfRows).iterator();

      while(rowIterator.hasNext()) {
         List row = (List)rowIterator.next();
         RealmQuery<Player> query = FutData.screenUtils.getRealm().where(Player.class);
         // Row layout by index: 0 is the id, 1 the rating, 2 to 7 the six stats PAC to PHY, and 8
         // to 10 the three vs values.
         Player player = query.equalTo("id", row.get(0).toString()).findFirst();
         if (player != null) {
            player.setRating(ObjectConversionsKt.toInt(row.get(1)));
            player.setPAC(ObjectConversionsKt.toInt(row.get(2)));
            player.setSHO(ObjectConversionsKt.toInt(row.get(3)));
            player.setPAS(ObjectConversionsKt.toInt(row.get(4)));
            player.setDRI(ObjectConversionsKt.toInt(row.get(5)));
            player.setDEF(ObjectConversionsKt.toInt(row.get(6)));
            player.setPHY(ObjectConversionsKt.toInt(row.get(7)));
            player.setVsAttack(ObjectConversionsKt.toInt(row.get(8)));
            player.setVsControl(ObjectConversionsKt.toInt(row.get(9)));
            player.setVsDefense(ObjectConversionsKt.toInt(row.get(10)));
            // The asset id is derived from the values just set: vsAttack times vsControl times
            // vsDefense, minus rating squared. Example: 80, 70 and 60 with rating 85 give 336000
            // minus 7225, which is 328775.
            player.setAssetId(player.getVsAttack() * player.getVsControl() * player.getVsDefense() - player.getRating() * player.getRating());
         }
      }

      FutData.screenUtils.getRealm().commitTransaction();
      PrefsStore.instance.putValue(Integer.valueOf(this.dbRttfUpdateNumber), PrefKey.rttfUpdateNumber);
      this.rttfUpdating = false;
   }

   /**
    * Builds empty stores and the fixed upgrade tables on every call. Loading the saved list,
    * building the id set, filtering TOTW players, seeding preference defaults and registering
    * listeners happen only for the first instance.
    */
   public PlayerUpdater() {
      this.latestPlayers = new ArrayList();
      this.totwPlayers = (List)(new ArrayList());
      this.firebasePlayers = (List)(new ArrayList());
      this.firebaseUpdates = (List)(new ArrayList());
      this.clubIds = (Set)(new HashSet());
      this.nationIds = (Set)(new HashSet());
      this.colors = (Set)(new HashSet());
      this.ids = (Set)(new HashSet());
      // These base ids and the pairs below list the same 28 base ids in the same order. otwBaseIds
      // selects candidates and otwBaseIdsToIds supplies each stored id, so the two tables must
      // change together.
      Integer[] otwIds = new Integer[]{183277, 194765, 189242, 228702, 192505, 235243, 201399, 231866, 220814, 212194, 198950, 199451, 232432, 226110, 205693, 221992, 203263, 203486, 224232, 242444, 227796, 229880, 223334, 216388, 235569, 208808, 184941, 192883};
      this.otwBaseIds = SetsKt.hashSetOf(otwIds);
      Pair[] otwPairs = new Pair[]{TuplesKt.to(183277, "id50514925"), TuplesKt.to(194765, "id50526413"), TuplesKt.to(189242, "id50520890"), TuplesKt.to(228702, "id100891998"), TuplesKt.to(192505, "id50524153"), TuplesKt.to(235243, "id50566891"), TuplesKt.to(201399, "id50533047"), TuplesKt.to(231866, "id50563514"), TuplesKt.to(220814, "id50552462"), TuplesKt.to(212194, "id50543842"), TuplesKt.to(198950, "id50530598"), TuplesKt.to(199451, "id50531099"), TuplesKt.to(232432, "id50564080"), TuplesKt.to(226110, "id50557758"), TuplesKt.to(205693, "id50537341"), TuplesKt.to(221992, "id50553640"), TuplesKt.to(203263, "id50534911"), TuplesKt.to(203486, "id50535134"), TuplesKt.to(224232, "id50555880"), TuplesKt.to(242444, "id50574092"), TuplesKt.to(227796, "id50559444"), TuplesKt.to(229880, "id50561528"), TuplesKt.to(223334, "id50554982"), TuplesKt.to(216388, "id50548036"), TuplesKt.to(235569, "id50567217"), TuplesKt.to(208808, "id67317672"), TuplesKt.to(184941, "id67293805"), TuplesKt.to(192883, "id50524531")};
      this.otwBaseIdsToIds = MapsKt.hashMapOf(otwPairs);
      // Colors that count as an upgraded version when paired with a listed base id.
      this.otwColors = SetsKt.hashSetOf(new String[]{"totw_gold", "record_breaker", "hero", "motm", "ucl_motm", "ucl_tott", "europa_motm", "europa_tott"});
      this.numbers = new ArrayList();
      this.rttfRows = (List)(new ArrayList());
      if (!initialized) {
         Object players;
         // Uses the list saved by earlier runs when there is one. On a first run it seeds from the
         // bundled latest_update_players.json asset and saves it, so later starts read from
         // preferences.
         if (PrefsStore.instance.contains(PrefKey.latestUpdatePlayers)) {
            players = (new Gson()).fromJson(PrefsStore.instance.getDecodedString(PrefKey.latestUpdatePlayers), (new PlayerUpdater.LatestPlayersType()).getType());
            this.latestPlayers = (ArrayList)players;
         } else {
            players = (new Gson()).fromJson(AppUtils.instance.readAsset("latest_update_players.json"), (new PlayerUpdater.PlayerListType()).getType());
            this.latestPlayers = (ArrayList)players;
            PrefsStore.instance.putValue(this.latestPlayers, PrefKey.latestUpdatePlayers);
         }

         // Extras are merged after loading so that new extra players are placed ahead of the saved
         // list.
         this.mergeNewPlayers();
         Iterable latest = (Iterable)this.latestPlayers;
         Collection playerIds = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(latest, 10)));
         Iterator latestIterator = latest.iterator();

         while(latestIterator.hasNext()) {
            Object item = latestIterator.next();
            playerIds.add(((Player)item).getId());
         }

         // Ids are taken after the merge, so they include any extras just added.
         this.ids = (Set)CollectionsKt.toSet((Iterable)((List)playerIds));
         Iterable specialPlayers = (Iterable)PlayerCache.Companion.getSpecialPlayers();
         Collection currentTotwPlayers = (Collection)(new ArrayList());
         Iterator specialIterator = specialPlayers.iterator();

         while(specialIterator.hasNext()) {
            Object element = specialIterator.next();
            Player it = (Player)element;
            // This compares with the shared static totwNumber, which is still -1 on the first
            // instance unless setLatestTotwNumber was called before construction.
            if (it.getTotwNumber() == totwNumber) {
               currentTotwPlayers.add(element);
            }
         }

         this.totwPlayers = (List)currentTotwPlayers;
         // putIfAbsent leaves existing values alone, so these calls only seed a fresh install; a
         // device number of 1 means fetching starts at batch 2.
         PrefsStore.instance.putIfAbsent(Integer.valueOf(1), PrefKey.latestUpdateNumber);
         PrefsStore.instance.putIfAbsent(Boolean.valueOf(true), PrefKey.latestPlayersNew);
         // The listeners are registered last, after latestPlayers and the defaults exist, because
         // their callbacks read those values and merge into them.
         this.listenUpdateNumber();
         this.listenColorUpdateNumber();
      }

      // Set outside the block, so every later instance skips the block and keeps its empty lists.
      initialized = true;
   }

   /**
    * Gson type token for the bundled asset list; the constructor casts its result to ArrayList.
    */
   public static final class PlayerListType extends TypeToken<List<? extends Player>> {
      PlayerListType() {
      }
   }
}
