/*
 * Keeps the player's picks in two forms, plain counts by id and saved server-supplied entries,
 * each resolved against a catalog of Order objects. The constructor loads both from PrefsStore,
 * derives sortedPicks from counts above zero and derives savedPicks and eligiblePicks from the
 * saved data, then subscribes to a database update number. When that number exceeds the one stored
 * on the device, the playerPicks node is read once and merged into savedPicksData, the derived
 * lists are rebuilt, and the data and the new number are written back. consumePick and
 * consumeSavedPick decrement amounts and persist at once.
 */
package com.synotor.pacybitsfut20.order;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerPickManager {
  /**
   * Set true only at the end of the constructor and never cleared in this class.
   */
  private static boolean initialized;

  /**
   * Catalog of every pick keyed by id; the derived lists hold copies of these entries, and ids
   * missing here are dropped from them.
   */
  private HashMap<String, Order> allPicks = new HashMap<>();
  private List<Order> sortedPicks = CollectionsKt.emptyList();
  /**
   * Pick id to remaining count, persisted under myPlayerPickIds.
   */
  private HashMap<String, Integer> pickCounts = new HashMap<>();
  private ArrayList<Order> savedPicks = new ArrayList<>();
  private List<Order> eligiblePicks = CollectionsKt.emptyList();
  /**
   * Raw field maps per pick id, persisted under savedLightningPlayerPicks and merged with server
   * entries.
   */
  private HashMap<String, HashMap<String, Object>> savedPicksData = new HashMap<>();
  private int dbUpdateNumber;
  private int deviceUpdateNumber;

  public static final PlayerPickManager.Companion Companion = new Companion();

  public PlayerPickManager() {
    // The catalog must exist first, because buildSortedPicks and rebuildSavedPicks keep only ids
    // found in allPicks.
    allPicks = (new PickCatalog()).buildPicks();
    loadPickIds();
    buildSortedPicks();
    loadSavedPicks();
    rebuildSavedPicks();
    // Filters savedPicks, so it must run after rebuildSavedPicks.
    rebuildEligiblePicks();
    listenForUpdateNumber();
    // Set only after every step above has run, so isInitialized reports a fully built manager.
    initialized = true;
  }

  private final void loadPickIds() {
    Gson gson = new Gson();
    String json = PrefsStore.Companion.getDecodedString(PrefKey.myPlayerPickIds);
    TypeToken typeToken = new PickIdsTypeToken();
    // fromJson yields null when nothing is stored; that case is handled just below.
    pickCounts = (HashMap) gson.fromJson(json, typeToken.getType());
    if (pickCounts == null) {
      pickCounts = new HashMap();
    }

    // Negative stored counts are reset to zero
    for (String it : pickCounts.keySet()) {
      Integer count = (Integer) pickCounts.get(it);
      // Example: a stored count of -2 for id x becomes 0, which buildSortedPicks then drops
      // because it is not above zero.
      if (count.intValue() < 0) {
        ((Map) pickCounts).put(it, 0);
      }
    }
  }

  private final void loadSavedPicks() {
    Gson gson = new Gson();
    String json = PrefsStore.Companion.getDecodedString(PrefKey.savedLightningPlayerPicks);
    TypeToken typeToken = new SavedPicksTypeToken();
    // Each value is the field map that rebuildSavedPicks later applies with updateFromMap.
    savedPicksData = (HashMap) gson.fromJson(json, typeToken.getType());
    if (savedPicksData == null) {
      savedPicksData = new HashMap();
    }

  }

  private final void listenForUpdateNumber() {
    // addValueEventListener stays attached, so onDataChange runs for the first value and again on
    // every later change of the node.
    PlayerCache.Companion.getDatabaseRef().child("playerPicksUpdateNumber7").addValueEventListener((ValueEventListener) (new ValueEventListener() {
      @Override
      public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
        Object value = dataSnapshot.getValue();
        // A missing node leaves both update numbers unchanged and starts no fetch.
        if (value == null) {
          return;
        }

        setDbUpdateNumber(ObjectConversionsKt.toInt(dataSnapshot.getValue()));
        setDeviceUpdateNumber(PrefsStore.Companion.getInt(PrefKey.playerPicksUpdateNumber, 0));
        Log.i(ScreenUtils.Companion.getLogTag(), "pp update number from db: " + getDbUpdateNumber() + ", from device: " + getDeviceUpdateNumber());
        // The device is behind the server, so fetch the current picks
        if (getDeviceUpdateNumber() < getDbUpdateNumber()) {
          // Example: database 4 and device 3 start a fetch; once it succeeds, the device value
          // stored is 4, and the next callback carrying 4 does nothing.
          syncLightningPacks(PlayerPickManager.this);
        }
      }

      @Override
      public void onCancelled(@NotNull DatabaseError databaseError) {
        Log.w(ScreenUtils.Companion.getLogTag(), "Failed to read ppUpdateNumber", databaseError.toException());
      }
    }));
  }

  private final void fetchLightningPacks() {
    // Reads the node once; entries with an id already saved replace the old data, and saved ids
    // absent from the list are kept.
    PlayerCache.Companion.getDatabaseRef().child("playerPicks").addListenerForSingleValueEvent((ValueEventListener) (new ValueEventListener() {
      @Override
      public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
        Object snapshotValue = dataSnapshot.getValue();
        // Anything other than a list is ignored, and because the update number is then not stored,
        // a later update callback tries again.
        List value = snapshotValue instanceof List ? (List) snapshotValue : null;
        if (value != null) {
          String tag = ScreenUtils.Companion.getLogTag();
          StringBuilder message = new StringBuilder();
          Log.i(tag, message.append("Loading pp update: ").append(value).toString());
          Iterator iterator = value.iterator();

          Object element;
          while (iterator.hasNext()) {
            element = iterator.next();
            HashMap it = (HashMap) element;
            // Keyed by String.valueOf(id), so an entry without an id is stored under the key
            // "null".
            Object id = it.get("id");
            ((Map) getSavedPicksData()).put(String.valueOf(id), it);
          }

          rebuildSavedPicks();
          rebuildEligiblePicks();
          PrefsStore.Companion.putValue(getSavedPicksData(), PrefKey.savedLightningPlayerPicks);
          // Written after the merged data, so the device counts as current only once that data is
          // saved.
          PrefsStore.Companion.putValue(Integer.valueOf(getDbUpdateNumber()), PrefKey.playerPicksUpdateNumber);
        }

      }

      @Override
      public void onCancelled(@NotNull DatabaseError databaseError) {
        Log.w(ScreenUtils.Companion.getLogTag(), "Failed to read lightningPacks", databaseError.toException());
      }
    }));
  }

  @NotNull
  public final HashMap<String, Order> getAllPicks() {
    return this.allPicks;
  }

  @NotNull
  public final List<Order> getSortedPicks() {
    return this.sortedPicks;
  }

  @NotNull
  public final HashMap<String, Integer> getPickCounts() {
    return this.pickCounts;
  }

  @NotNull
  public final List<Order> getEligiblePicks() {
    return this.eligiblePicks;
  }

  /**
   * Returns the live map; fetchLightningPacks writes into it through this getter.
   */
  @NotNull
  public final HashMap<String, HashMap<String, Object>> getSavedPicksData() {
    return this.savedPicksData;
  }

  public final int getDbUpdateNumber() {
    return this.dbUpdateNumber;
  }

  public final void setDbUpdateNumber(int dbUpdateNumber) {
    this.dbUpdateNumber = dbUpdateNumber;
  }

  public final int getDeviceUpdateNumber() {
    return this.deviceUpdateNumber;
  }

  public final void setDeviceUpdateNumber(int deviceUpdateNumber) {
    this.deviceUpdateNumber = deviceUpdateNumber;
  }

  /**
   * Builds sortedPicks from pickCounts: ids with a count above zero that exist in allPicks are
   * taken as copies, ordered by order priority descending and then by price descending, and each
   * gets its count as amount. Example: counts a=2, b=0 and z=1, with z not in the catalog, leave
   * only a, with amount 2.
   */
  public final void buildSortedPicks() {
    Map filteredMap = (Map)(new LinkedHashMap());
    Iterator countIterator = ((Map)this.pickCounts).entrySet().iterator();

    Integer value;
    while(countIterator.hasNext()) {
      Map.Entry entry = (Map.Entry)countIterator.next();
      Object key = entry.getKey();
      value = (Integer)entry.getValue();
      if (value.intValue() > 0) {
        filteredMap.put(key, value);
      }
    }

    Collection picks = (Collection)(new ArrayList());
    Iterator filteredIterator = filteredMap.entrySet().iterator();

    while(filteredIterator.hasNext()) {
      Map.Entry entry = (Map.Entry)filteredIterator.next();
      Order order = (Order)this.allPicks.get(entry.getKey());
      Order copy = order != null?order.copy():null;
      if (copy != null) {
        picks.add(copy);
      }
    }

    Collection pickList = (List)picks;
    Iterable iterable = (Iterable) pickList;
    // SortedPriorityComparator breaks ties on order priority by price, highest first.
    Comparator comparator = (Comparator) (new PickCountDescSimpleComparator());
    this.sortedPicks = CollectionsKt.sortedWith((Iterable) iterable, new SortedPriorityComparator(comparator));
    Iterator sortedIterator = this.sortedPicks.iterator();

    while(sortedIterator.hasNext()) {
      Order pick = (Order)sortedIterator.next();
      value = (Integer)this.pickCounts.get(pick.getId());
      pick.setAmount(((Number)value).intValue());
    }

  }

  /**
   * Decrements the count and persists the whole map at once; sortedPicks is not rebuilt, so its
   * amounts keep their old values until buildSortedPicks runs. An id with no count is ignored, and
   * a count of 0 becomes -1, which the next loadPickIds resets to 0.
   */
  public final void consumePick(@NotNull Order pp) {
    Integer count = (Integer)this.pickCounts.get(pp.getId());
    if (count != null) {
      int availablePicks = count.intValue();
      ((Map)this.pickCounts).put(pp.getId(), availablePicks - 1);
      PrefsStore.Companion.putValue(this.pickCounts, PrefKey.myPlayerPickIds);
    }

  }

  /**
   * Decrements the saved amount in two places kept in step: the raw map in savedPicksData, which
   * is persisted, and the matching Order in savedPicks. eligiblePicks holds the same Order
   * objects, so its entry drops too, but the list is not refiltered, so a pick that reaches 0
   * stays listed until rebuildEligiblePicks runs.
   */
  public final void consumeSavedPick(@NotNull Order pp) {
    if(this.savedPicksData.get(pp.getId()) != null) {
      Object savedData = this.savedPicksData.get(pp.getId());

      Map savedMap = (Map)savedData;
      savedData = this.savedPicksData.get(pp.getId());
      Object amount = ((HashMap)savedData).get("amount");
      savedMap.put("amount", Integer.valueOf(ObjectConversionsKt.toInt(amount) - 1));
    }

    // Persisted even when the id has no saved data.
    PrefsStore.Companion.putValue(this.savedPicksData, PrefKey.savedLightningPlayerPicks);
    Iterator iterator = ((Iterable) savedPicks).iterator();

    Object found;
    // Linear search for the first savedPicks entry whose id equals pp's; found is null if none
    // matches.
    do {
      if (!iterator.hasNext()) {
        found = null;
        break;
      }

      Object element = iterator.next();
      Order it = (Order)element;
      if (Intrinsics.areEqual(it.getId(), pp.getId())) {
        found = element;
        break;
      }
    } while(true);

    Order order = (Order)found;
    if (order != null) {
      order.setAmount(order.getAmount() - 1);
    }

  }

  /**
   * Recreates savedPicks from scratch: each catalog id with saved data yields a copy of the
   * catalog Order overlaid with that data via updateFromMap. Saved ids missing from allPicks are
   * skipped, and the list follows HashMap order, which leaves sorting to rebuildEligiblePicks.
   */
  public final void rebuildSavedPicks() {
    this.savedPicks = new ArrayList<>();

    for(Map.Entry<String, Order> entry : this.allPicks.entrySet()) {
      String id = (String)entry.getKey();
      Order base = (Order)entry.getValue();
      if (this.savedPicksData.get(id) == null) {
        continue;
      }

      ((List) this.savedPicks).add(base.copy());
      Order added = (Order)CollectionsKt.last((List) this.savedPicks);
      Object savedData = this.savedPicksData.get(id);

      added.updateFromMap((HashMap)savedData);
    }

  }

  /**
   * Keeps the savedPicks entries that pass the check below and sorts them into a new ArrayList by
   * order priority descending, then price descending.
   */
  public final void rebuildEligiblePicks() {
    Iterable savedIterable = (Iterable) this.savedPicks;
    Collection eligible = (Collection)(new ArrayList());
    Iterator iterator = savedIterable.iterator();

    Object element;
    while(iterator.hasNext()) {
      element = iterator.next();
      Order order = (Order)element;
      // Only picks still available that never expire (-1) or expire later than now
      boolean isEligible = AppState.isTutorialEnabled() && order.getAmount() > 0 && (order.getExpireAt() == -1 || order.getExpireAt() > AppState.getSelectedMode());
      if (isEligible) {
        eligible.add(element);
      }
    }

    Collection eligibleList = (List)eligible;
    Iterable iterable = (Iterable) eligibleList;
    Comparator comparator = (Comparator) (new PickCountDescComparator());
    this.eligiblePicks = (List)ListUtilsKt.toArrayList(CollectionsKt.sortedWith((Iterable) iterable, new PriorityThenRatingComparator(comparator)));
  }

  public static final boolean isInitialized() {
    return initialized;
  }

  /**
   * Called by the update listener to start a one-shot read of playerPicks for the given manager.
   */
  public static final void syncLightningPacks(PlayerPickManager manager) {
    manager.fetchLightningPacks();
  }

  /**
   * Exposes the same static flag to callers that go through Companion.
   */
  public static final class Companion {
    public final boolean isInitialized() {
      return PlayerPickManager.isInitialized();
    }

    private Companion() {
    }
  }
}
