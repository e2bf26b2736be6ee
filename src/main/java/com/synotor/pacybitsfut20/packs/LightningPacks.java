/*
 * Keeps the pack store's state: standard packs with one fixed price each, and lightning packs,
 * which are catalog copies changed by saved maps and filtered by copies left, expiry and
 * rewarded-ad state. Saved maps come from preferences at start, from a database load when the
 * database update number exceeds the device's, and from a once-per-day generator. Each source
 * writes maps into savedLightningPacks, turns maps with a "type" key into packs through
 * upsertPack, applies every map to matching packList entries and recomputes availablePacks; the
 * last two sources also persist. Owned counts and custom packs are loaded from preferences into
 * sortedPacks.
 */
package com.synotor.pacybitsfut20.packs;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MenuSection;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.utility.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class LightningPacks {
    /**
     * Set true at the end of the constructor and read through Companion.isInitialized(); nothing
     * here resets it.
     */
    private static boolean isInitialized;
    /**
     * Catalog packs keyed by id from PackCatalog; the standard and lightning lists copy from it,
     * while getMyPacks and the free pack opener use its instances directly.
     */
    private HashMap<String, Pack> allPacks;
    private int dbUpdateNumber;
    private int deviceUpdateNumber;
    /**
     * Copies of seven catalog packs with one price each, in the order listed in initBasePacks.
     */
    private ArrayList<Pack> basePacks;
    /**
     * One copy of every catalog pack plus packs built from saved maps that hold "type"; saved map
     * updates land on these copies, so allPacks keeps its catalog values.
     */
    private ArrayList<Pack> packList;
    /**
     * Owned packs as copies in display order, replaced as a whole by buildSortedPacks.
     */
    private List<Pack> sortedPacks;
    /**
     * Packs on offer now, rebuilt as a new list by updateAvailablePacks; it shares Pack instances
     * with packList except for the featured copy.
     */
    private ArrayList<Pack> availablePacks;
    /**
     * Copy of the first rewarded pack in sorted order, or null when none passed the filter.
     */
    private Pack featuredPack;
    /**
     * Owned count per pack id, persisted under PrefKey.myPackIds; ids may belong to catalog or
     * custom packs.
     */
    private HashMap<String, Integer> myPackIds;
    private HashMap<String, Pack> myCustomPacks;
    /**
     * Saved pack maps by id, persisted under PrefKey.savedLightningPacks; each is applied to the
     * packList entry with its id through updateFromMap, and maps holding "type" also become new
     * packs.
     */
    private HashMap<String, HashMap<String, Object>> savedLightningPacks;
    /**
     * Day id of the last generateDailyPacks run, read from PrefKey.autoLRDayId with 0 when unset.
     */
    private int lastAutoDayId;

    public static final Companion Companion = new Companion(null);

    /**
     * Builds a Pack from a saved map and either replaces the packList entry with the same id or
     * appends it. A map without "id" looks for the id "null", since String.valueOf turns null into
     * that string.
     */
    private final void upsertPack(HashMap<String, Object> savedPack) {
        String packId = String.valueOf(savedPack.get("id"));
        int index = -1;
        int index2 = 0;
        // The loop has no early exit, so if several entries share the id, the last one is
        // replaced.
        for (Object obj : this.packList) {
            int index3 = index2 + 1;
            if (Intrinsics.areEqual((Object) ((Pack) obj).getId(), (Object) packId)) {
                index = index2;
            }
            index2 = index3;
        }
        // The replaced entry is discarded, so its state survives only as far as new
        // Pack(savedPack) rebuilds it from the map.
        Pack incoming = new Pack(savedPack);
        if (index == -1) {
            this.packList.add(incoming);
        } else {
            this.packList.set(index, incoming);
        }
    }

    /**
     * Holds the static accessor; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isInitialized() {
            return LightningPacks.isInitialized;
        }
    }

    /**
     * Steps run in a fixed order: initBasePacks and initPacks read allPacks, loadMyPacks needs
     * allPacks for buildSortedPacks, and the static flag is set only after the database listener
     * is registered.
     */
    public LightningPacks() {
        HashMap packs = new PackCatalog().createPacks();
        this.allPacks = packs;
        this.dbUpdateNumber = 0;
        this.deviceUpdateNumber = 0;
        this.basePacks = new ArrayList();
        this.packList = new ArrayList();
        this.sortedPacks = new ArrayList();
        this.availablePacks = new ArrayList();
        this.myPackIds = new HashMap();
        this.myCustomPacks = new HashMap();
        this.savedLightningPacks = new HashMap();
        initBasePacks();
        initPacks();
        loadMyPacks();
        this.lastAutoDayId = PrefsStore.instance.getInt(PrefKey.autoLRDayId, 0);
        listenForUpdateNumber();
        isInitialized = true;
    }

    public final HashMap<String, Pack> getAllPacks() {
        return this.allPacks;
    }

    public final void setDbUpdateNumber(int i) {
        this.dbUpdateNumber = i;
    }

    /**
     * Counts one opening in the persisted saved map and on every packList entry with the pack's
     * id; matching by id lets a copy such as the featured pack be passed in. availablePacks is not
     * recomputed here.
     */
    public final void recordPackOpened(Pack pack) {
        // With no saved entry yet, one is created with numOpened 1 that also carries the pack's
        // current prices, expiry, limit, priority and rewarded flag.
        if (this.savedLightningPacks.get(pack.getId()) == null) {
            ((Map) this.savedLightningPacks).put(pack.getId(),
                    MapsKt.hashMapOf(TuplesKt.to("numOpened", Integer.valueOf(1)), TuplesKt.to("salePrice", pack.getSalePrice()),
                            TuplesKt.to("tokenPrice", pack.getTokenPrice()),
                            TuplesKt.to("expireAt", pack.getExpireAt()),
                            TuplesKt.to("numAvailable", pack.getNumAvailable()),
                            TuplesKt.to("orderPriority", pack.getOrderPriority()),
                            TuplesKt.to("isRewarded", Boolean.valueOf(pack.isRewarded()))));
        } else {
            Map map = this.savedLightningPacks.get(pack.getId());
            // The map holds plain Objects, and the count may have been read back from JSON, so it
            // goes through toInt before adding 1; e.g. 2 becomes 3.
            map.put("numOpened", ObjectConversionsKt.toInt(((HashMap) map).get("numOpened")) + 1);
        }
        saveSavedLightningPacks();
        // e.g. a pack with numAvailable 3 and numOpened 2 reaches 3 here and drops out at the next
        // updateAvailablePacks.
        for (Pack pack2 : this.packList) {
            if (Intrinsics.areEqual((Object) pack2.getId(), (Object) pack.getId())) {
                pack2.setNumOpened(pack2.getNumOpened() + 1);
            }
        }
    }

    public final ArrayList<Pack> getBasePacks() {
        return this.basePacks;
    }

    public final void setDeviceUpdateNumber(int i) {
        this.deviceUpdateNumber = i;
    }

    /**
     * Takes one copy off the owned count and persists the whole map; ids with no count are ignored
     * and sortedPacks is not rebuilt. A count of 0 becomes -1, and counts of 0 or less give no
     * copies in getMyPacks or buildSortedPacks.
     */
    public final void removeMyPack(Pack pack) {
        Integer num = (Integer) this.myPackIds.get(pack.getId());
        if (num != null) {
            int i = num.intValue() - 1;
            this.myPackIds.put(pack.getId(), Integer.valueOf(i));
            PrefsStore.instance.putValue(this.myPackIds, PrefKey.myPackIds);
        }
    }

    public final ArrayList<Pack> getPackList() {
        return this.packList;
    }

    public final List<Pack> getSortedPacks() {
        return this.sortedPacks;
    }

    public final ArrayList<Pack> getAvailablePacks() {
        return this.availablePacks;
    }

    public final HashMap<String, Integer> getMyPackIds() {
        return this.myPackIds;
    }

    // One entry per owned copy: the packs of myPackIds with their counts, then the custom packs.
    public final List<Pack> getMyPacks() {
        ArrayList<Pack> packs = new ArrayList<>();
        for (java.util.Map.Entry<String, Integer> entry : this.myPackIds.entrySet()) {
            // Ids missing from allPacks, such as custom pack ids, add nothing here, and repeats
            // are the same catalog instance; e.g. {"gold": 2} adds the gold pack twice.
            Pack pack = this.allPacks.get(entry.getKey());
            for (int i = 0; pack != null && i < entry.getValue(); i++) {
                packs.add(pack);
            }
        }
        // Custom packs are added once each, whatever their count in myPackIds, in the map's
        // iteration order.
        packs.addAll(this.myCustomPacks.values());
        return packs;
    }

    public final HashMap<String, Pack> getMyCustomPacks() {
        return this.myCustomPacks;
    }

    // The rewards read the catalog, the owned pack counts and the custom packs under these names.
    public final HashMap<String, Pack> getPacks() {
        return this.allPacks;
    }

    // The names the store and main menu read the lists by: the store's standard packs, the
    // lightning packs on offer now, a refresh of both lists, and the daily check.
    public final HashMap<String, Pack> getPacksByName() {
        return getAllPacks();
    }

    public final ArrayList<Pack> getBuyPacks() {
        return getBasePacks();
    }

    public final ArrayList<Pack> getLightningPacks() {
        return getAvailablePacks();
    }

    public final ArrayList<Pack> getLightningPacksFiltered() {
        return getAvailablePacks();
    }

    public final void refreshPacks() {
        // availablePacks is rebuilt from packList first, then sortedPacks from myPackIds; neither
        // step reads the other's result.
        updateAvailablePacks();
        buildSortedPacks();
    }

    public final void checkPacks() {
        generateDailyPacks();
    }

    /**
     * Returns the live map, the same instance as getMyPackIds.
     */
    public final HashMap<String, Integer> getPackCounts() {
        return this.myPackIds;
    }

    public final HashMap<String, Pack> getCustomPacks() {
        return this.myCustomPacks;
    }

    public final HashMap<String, HashMap<String, Object>> getSavedLightningPacks() {
        return this.savedLightningPacks;
    }

    public final int getDbUpdateNumber() {
        return this.dbUpdateNumber;
    }

    public final int getDeviceUpdateNumber() {
        return this.deviceUpdateNumber;
    }

    /**
     * Writes the whole map, so every entry is saved on each call.
     */
    private final void saveSavedLightningPacks() {
        PrefsStore.instance.putValue(this.savedLightningPacks, PrefKey.savedLightningPacks);
    }

    // Number of whole days since the fixed reference time used for daily packs
    public final int getCurrentDayId() {
        // Integer division by 86400 seconds; e.g. a raw value 2 days and 5 seconds past 603828000
        // gives 2, and anything less than 86400 past it gives 0.
        return (AppState.getSelectedModeRaw() - 603828000) / 86400;
    }

    /**
     * addValueEventListener keeps firing on every change to packsUpdateNumber7, and this class
     * never removes it. Each event compares the database number with the one last stored on the
     * device and loads packs only when the device is behind; e.g. database 5 and device 4 loads,
     * while 5 and 5 does nothing.
     */
    private final void listenForUpdateNumber() {
        PlayerCache.Companion.getDatabaseRef().child("packsUpdateNumber7").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object obj = dataSnapshot.getValue();
                // A missing node gives null, and nothing happens.
                if (obj != null) {
                    setDbUpdateNumber(ObjectConversionsKt.toInt(obj));
                    // Re-read on each event because listenForPacks stores the new number only
                    // after a successful load.
                    setDeviceUpdateNumber(PrefsStore.instance.getInt(PrefKey.lightningPacksUpdateNumber,
                            0));
                    Log.i(FutData.ScreenUtils.getTag(),
                            "lightning update number from db: " + getDbUpdateNumber() +
                                    ", from device: " + getDeviceUpdateNumber());
                    if (getDeviceUpdateNumber() < getDbUpdateNumber()) {
                        listenForPacks();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logged; the device number is unchanged.
                Log.w(FutData.ScreenUtils.getTag(),
                        "Failed to read lightningPacksUpdateNumber", databaseError.toException());
            }
        });
    }

    /**
     * Reads the packs node once and merges it the way initPacks does, then persists the saved maps
     * and the database update number, and refreshes the store when anything is on offer.
     */
    private final void listenForPacks() {
        PlayerCache.Companion.getDatabaseRef().child("packs").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                // Anything but a list, including a missing node, is ignored, and the device number
                // stays behind, so a later update number event tries the load again.
                if (!(value instanceof List)) {
                    value = null;
                }
                List list = (List) value;
                if (list != null) {
                    Log.i(FutData.ScreenUtils.getTag(),
                            "Loading lightning packs update: " + ((Object) list));
                    // Each element is cast to a map; an element of another type makes the cast
                    // throw.
                    for (HashMap savedPack : (List<HashMap>) list) {
                        // Replacing the saved entry resets its opened count to 0, so a pack sent
                        // again with the same id can be opened again up to numAvailable.
                        savedPack.put("numOpened", 0);
                        getSavedLightningPacks().put(String.valueOf(savedPack.get("id")),
                                savedPack);
                        // Only maps with a "type" become new packs; the others just update
                        // existing packList entries with the same id below.
                        if (savedPack.get("type") != null) {
                            upsertPack(savedPack);
                        }
                    }
                    // Applies every saved map, not only the ones just loaded, to packList.
                    for (Pack pack : getPackList()) {
                        if (getSavedLightningPacks().get(pack.getId()) != null) {
                            HashMap map = getSavedLightningPacks().get(pack.getId());
                            pack.updateFromMap(map);
                        }
                    }
                    PrefsStore.instance.putValue(getSavedLightningPacks(), PrefKey.savedLightningPacks);
                    // The database number becomes the device number, so later events with the same
                    // number skip the load.
                    PrefsStore.instance.putValue(Integer.valueOf(getDbUpdateNumber()),
                            PrefKey.lightningPacksUpdateNumber);
                    updateAvailablePacks();
                    // The UI is touched only when at least one pack is on offer and the main menu
                    // fragment has been initialized.
                    if (!getAvailablePacks().isEmpty() &&
                            MainMenuFragment.Companion.isInitialized()) {
                        MainActivity.accessor.getActivity().getMainMenuFragment().updateStorePacks();
                        // The notice is skipped until the app has been launched more than once.
                        if (PrefsStore.instance.getInt(PrefKey.launchTimes, 0) > 1) {
                            AppComponents.getNotificationBar()
                                    .show(NotificationBar.NotificationType.newLightningRound);
                        }
                        // Only when the store is the current screen is the adapter of its second
                        // recycler view told to redraw.
                        if (Intrinsics.areEqual((Object) MainActivity.accessor.getCurrentFragmentName(), (Object) "store")) {
                            RecyclerView.Adapter adapter =
                                    ((RecyclerView) MainActivity.accessor.getActivity().getStoreFragment().getRecyclerViews()
                                            .get(1)).getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logged; nothing is merged or stored.
                Log.w(FutData.ScreenUtils.getTag(),
                        "Failed to read lightningPacks", databaseError.toException());
            }
        });
    }

    public final void initBasePacks() {
        // Values below 50 are token prices, larger ones are coin prices
        for (Pair attrs : CollectionsKt.listOf(TuplesKt.to("special", Integer.valueOf(10)),
                TuplesKt.to("gold_elite", Integer.valueOf(50000)),
                TuplesKt.to("81+", Integer.valueOf(35000)), TuplesKt.to("rare", Integer.valueOf(17500)),
                TuplesKt.to("premium_gold", Integer.valueOf(6000)), TuplesKt.to("gold", Integer.valueOf(2500)),
                TuplesKt.to("silver", Integer.valueOf(3000)))) {
            String collection = (String) attrs.getFirst();
            int price = ((Number) attrs.getSecond()).intValue();
            // Each name must exist in allPacks; a missing one leaves pack null and copy() throws.
            Pack pack = this.allPacks.get(collection);
            Pack basePack = pack.copy();
            // e.g. ("special", 10) gets tokenPrice 10 and price -1, while ("gold", 2500) gets
            // price 2500 and tokenPrice -1.
            if (price < 50) {
                basePack.setTokenPrice(price);
                basePack.setPrice(-1);
            } else {
                basePack.setTokenPrice(-1);
                basePack.setPrice(price);
            }
            this.basePacks.add(basePack);
        }
    }

    /**
     * Seeds default saved maps, replaces savedLightningPacks with what is stored, rebuilds
     * packList from fresh catalog copies plus the saved maps, and recomputes availablePacks.
     */
    public final void initPacks() {
        // Defaults give special 1 copy, totw 3 and gold_elite 5 at sale price 40000; an expireAt
        // of -1 counts as no expiry in updateAvailablePacks.
        Map special = MapsKt.mapOf(TuplesKt.to("salePrice", Integer.valueOf(-1)),
                TuplesKt.to("expireAt", Integer.valueOf(-1)), TuplesKt.to("numAvailable", Integer.valueOf(1)));
        Map totw = MapsKt.mapOf(TuplesKt.to("salePrice", Integer.valueOf(-1)),
                TuplesKt.to("expireAt", Integer.valueOf(-1)), TuplesKt.to("numAvailable", Integer.valueOf(3)));
        Map goldElite = MapsKt.mapOf(TuplesKt.to("salePrice", Integer.valueOf(40000)),
                TuplesKt.to("expireAt", Integer.valueOf(-1)), TuplesKt.to("numAvailable", Integer.valueOf(5)));
        // Goes through putIfAbsent under the same key that is read back below.
        PrefsStore.instance.putIfAbsent(MapsKt.mapOf(TuplesKt.to("special", special),
                        TuplesKt.to("totw", totw), TuplesKt.to("gold_elite", goldElite)),
                PrefKey.savedLightningPacks);

        Collection values = this.allPacks.values();
        Iterable<Pack> allPackValues = (Iterable) values;
        Collection proto = new ArrayList(
                CollectionsKt.collectionSizeOrDefault(allPackValues, 10));
        // Copies, so saved map updates applied to packList leave the catalog packs untouched.
        for (Pack it : allPackValues) {
            proto.add(it.copy());
        }
        this.packList = ListUtilsKt.toArrayList((List) proto);
        // A missing stored value leaves an empty map instead of null.
        HashMap savedLightningPacks = (HashMap) new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.savedLightningPacks), new SavedPacksTypeToken().getType());
        if (savedLightningPacks == null) {
            savedLightningPacks = new HashMap();
        }
        this.savedLightningPacks = savedLightningPacks;
        // Typed maps are built into packs first so that the update pass below also covers them.
        for (Map.Entry entry : this.savedLightningPacks.entrySet()) {
            HashMap savedPack = (HashMap) entry.getValue();
            if (savedPack.get("type") != null) {
                upsertPack(savedPack);
            }
        }
        for (Pack packItem : this.packList) {
            if (this.savedLightningPacks.get(packItem.getId()) != null) {
                HashMap map = this.savedLightningPacks.get(packItem.getId());
                packItem.updateFromMap(map);
            }
        }
        updateAvailablePacks();
    }

    /**
     * Loads owned counts and custom packs from preferences, using empty maps when nothing is
     * stored. Both must be set before buildSortedPacks runs, because it looks ids up in the custom
     * packs.
     */
    public final void loadMyPacks() {
        HashMap packIds = (HashMap) new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.myPackIds), new PackCountsTypeToken().getType());
        this.myPackIds = packIds == null ? new HashMap() : packIds;
        HashMap customPacks = (HashMap) new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.myCustomPacks),
                new CustomPacksTypeToken().getType());
        this.myCustomPacks = customPacks == null ? new HashMap() : customPacks;
        buildSortedPacks();
    }

    /**
     * Rebuilds availablePacks from packList. A pack is kept when isTutorialEnabled is true, it has
     * copies left, it has not expired against getSelectedMode, and it is either not rewarded or
     * ads are enabled and a rewarded ad is loaded.
     */
    public final void updateAvailablePacks() {
        Iterable<Pack> packs = (Iterable) this.packList;
        Collection available = new ArrayList();
        for (Object element : packs) {
            boolean isAvailable;
            Pack it = (Pack) element;
            // numAvailable and expireAt use -1 for no limit. e.g. numAvailable 3 with numOpened 3
            // is hidden, and expireAt 100 with getSelectedMode 100 is hidden because expiry must
            // be strictly greater. When isTutorialEnabled is false the list ends up empty.
            if (AppState.isTutorialEnabled() && (it.getNumAvailable() == -1 || it.getNumOpened() < it.getNumAvailable()) && ((it.getExpireAt() == -1 || it.getExpireAt() > AppState.getSelectedMode()) && (!it.isRewarded() || (AppState.isAdsEnabled() && MainActivity.getRewarded().isLoaded())))) {
                isAvailable = true;
            } else {
                isAvailable = false;
            }
            if (isAvailable) {
                available.add(element);
            }
        }
        // Sorted by orderPriority, highest first, with ties broken by price, highest first;
        // sortedWith is stable, so full ties keep packList order.
        this.availablePacks = ListUtilsKt.toArrayList(CollectionsKt.sortedWith(
                (Iterable) (List) available, (Comparator) new TieBreakingComparator(new DescendingRatingComparator())));

        // Rewarded packs are dropped and a copy of the first one is shown first
        Iterable availableList = this.availablePacks;
        Object firstRewarded = null;
        for (Object element : availableList) {
            if (((Pack) element).isRewarded()) {
                firstRewarded = element;
                break;
            }
        }
        Pack featuredPack = (Pack) firstRewarded;
        // The featured pack is a copy rather than the packList instance; recordPackOpened matches
        // by id, so opening it still reaches the original.
        this.featuredPack = featuredPack != null ? featuredPack.copy() : null;
        if (this.featuredPack != null) {
            // Removes every rewarded pack, so the only rewarded pack left is the featured copy at
            // index 0.
            CollectionsKt.removeAll((List) this.availablePacks, (Function1) RewardedPackFilter.INSTANCE);
            ArrayList arrayList = this.availablePacks;
            Pack pack = this.featuredPack;
            arrayList.add(0, pack);
        }
    }

    /**
     * Rebuilds sortedPacks from ids with an owned count above zero, looking each one up in
     * allPacks first and then among the custom packs; ids found in neither are dropped.
     */
    public final void buildSortedPacks() {
        Map map = (Map) this.myPackIds;
        // A LinkedHashMap keeps myPackIds iteration order until the sort below.
        Map ownedPackIds = new LinkedHashMap();
        for (Object element : map.entrySet()) {
            boolean isOwned;
            if (((Number) ((Map.Entry) element).getValue()).intValue() > 0) {
                isOwned = true;
            } else {
                isOwned = false;
            }
            if (isOwned) {
                ownedPackIds.put(((Map.Entry) element).getKey(), ((Map.Entry) element).getValue());
            }
        }
        Collection ownedPacks = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ownedPackIds.entrySet()) {
            // Copies, so the originalPrice set below does not change the catalog or custom packs.
            Pack packCopy = (Pack) this.allPacks.get(entry.getKey());
            packCopy = packCopy != null ? packCopy.copy() : null;
            if (packCopy == null) {
                Pack customPack = (Pack) this.myCustomPacks.get(entry.getKey());
                packCopy = customPack != null ? customPack.copy() : null;
            }
            if (packCopy != null) {
                ownedPacks.add(packCopy);
            }
        }
        // Order is tokenPrice highest first, then price highest first, then name in reverse
        // alphabetical order.
        this.sortedPacks = CollectionsKt.sortedWith((Iterable) (List) ownedPacks,
                (Comparator) new NameOrderComparator(new TieBreakingTokenComparator(
                        new DescendingTokenPriceComparator())));
        // originalPrice is overwritten with the owned count; e.g. {"gold": 3} gives the gold copy
        // originalPrice 3. Every id here has a count, because the list was built from myPackIds.
        for (Pack sortedPack : this.sortedPacks) {
            Object obj = this.myPackIds.get(sortedPack.getId());
            sortedPack.setOriginalPrice(((Number) obj).intValue());
        }
    }

    /**
     * Calls showOverlay with 300, a null string and a callback that opens the catalog free pack in
     * the pack opener.
     */
    public final void openFreePack() {
        AppUtils appUtils = AppUtils.instance;
        Number number = 300;
        String str = (String) null;
        final LightningPacks lightningPacks = this;

        class FreePackOpener extends Lambda implements Function0 {
            FreePackOpener() {
                super(0);
            }

            @Override
            public Object invoke() {
                openPack();
                return Unit.INSTANCE;
            }

            /**
             * Sets the tab, hands the catalog "free" instance (not a copy) to the pack opener, and
             * only then opens the pack opener fragment.
             */
            public final void openPack() {
                FilterSettings.setTab(MenuSection.free);
                PackOpenerFragment.Companion companion = PackOpenerFragment.Companion;
                Object obj = lightningPacks.getAllPacks().get("free");
                companion.setPack((Pack) obj);
                AppHelpers.openFragment("packOpener", false);
            }
        }

        appUtils.showOverlay(number, str, (Function0) new FreePackOpener());
    }

    /** The main menu's and the objectives' "open packs" open the free pack; back from it returns to the main menu. */
    public final void openPacks() {
        openFreePack();
    }

    /**
     * open and openFreePacks both end in openFreePack.
     */
    public final void open() {
        openPacks();
    }

    public final void openFreePacks() {
        openFreePack();
    }

    /** The pack of the week is met by opening any pack, so its objective leads to the store. */
    public final void showPackOfTheWeek() {
        AppHelpers.openFragment("store", false);
    }

    /**
     * Runs once per day id: it builds that day's lightning packs and two player picks, saves them
     * and refreshes the store. The fixed and special entries only update catalog copies through
     * updateFromMap, while the two color packs carry "type" and become new packs.
     */
    public final void generateDailyPacks() {
        // Skipped when the raw value is 0 or less or this day id was already handled; if several
        // days passed, only one set is made, for the current day.
        if (AppState.getSelectedModeRaw() > 0 && getCurrentDayId() > this.lastAutoDayId) {
            // Packs generated now expire at the start of the next day
            int utcTimeSeconds = ((getCurrentDayId() + 1) * 86400) + 603828000;
            // Each triple is id, numAvailable and salePrice. e.g. on day id 10 every pack here
            // gets expireAt 11 * 86400 + 603828000 = 604778400.
            ArrayList allPacks = CollectionsKt.arrayListOf(new Triple("special", Integer.valueOf(2), Integer.valueOf(120000)), new Triple("totw", Integer.valueOf(2), Integer.valueOf(75000)), new Triple("silver_elite", Integer.valueOf(10), Integer.valueOf(5000)), new Triple("ucl", Integer.valueOf(3), Integer.valueOf(50000)), new Triple("holiday_gold", Integer.valueOf(5), Integer.valueOf(35000)));
            // One of the three specials is added, picked uniformly.
            Triple specialPack = (Triple) CollectionsKt.random((Collection) CollectionsKt.listOf(new Triple("special+", Integer.valueOf(1), Integer.valueOf(150000)), new Triple("fut_champs", Integer.valueOf(1), Integer.valueOf(120000)), new Triple("rainbow_lite", Integer.valueOf(1), Integer.valueOf(150000))), (Random) Random.Default);
            allPacks.add(specialPack);
            // special_silver is added only when randomInt(1, 20) returns 1.
            if (IntUtilsKt.randomInt(1, 20) == 1) {
                allPacks.add(new Triple("special_silver", Integer.valueOf(1), Integer.valueOf(100000)));
            }
            Iterable<Triple> dailyPackSpecs = allPacks;
            Collection dailyPackMaps = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault(dailyPackSpecs, 10));
            // These maps carry no "type", so they only change packList entries with a matching id;
            // any other id is just saved.
            for (Triple it : dailyPackSpecs) {
                dailyPackMaps.add(MapsKt.hashMapOf(TuplesKt.to("id", it.getFirst()),
                        TuplesKt.to("expireAt", Integer.valueOf(utcTimeSeconds)),
                        TuplesKt.to("numAvailable", it.getSecond()), TuplesKt.to("salePrice", it.getThird())));
            }
            // The local list now holds maps instead of triples, and the two color packs are
            // appended to it.
            allPacks = ListUtilsKt.toArrayList((List) dailyPackMaps);

            // random picks uniformly, so the number paired with each category does not affect the
            // pick; it is stored as the pack's "value".
            Iterable<Pair<String, Integer>> categoryWeights = (Iterable) CollectionsKt.listOf(TuplesKt.to("icon_moments", Integer.valueOf(33)), TuplesKt.to("legend", Integer.valueOf(10)),
                    TuplesKt.to("synotor_legend", Integer.valueOf(50)),
                    TuplesKt.to("all_star_nominee", Integer.valueOf(20)),
                    TuplesKt.to("toty_nominee", Integer.valueOf(12)),
                    TuplesKt.to("toty", Integer.valueOf(50)),
                    TuplesKt.to("winter_otw", Integer.valueOf(25)),
                    TuplesKt.to("otw", Integer.valueOf(6)),
                    TuplesKt.to("fut_champs_gold", Integer.valueOf(7)),
                    TuplesKt.to("halloween", Integer.valueOf(6)),
                    TuplesKt.to("headliners", Integer.valueOf(20)),
                    TuplesKt.to("hero", Integer.valueOf(20)),
                    TuplesKt.to("record_breaker", Integer.valueOf(100)),
                    TuplesKt.to("ucl_totgs", Integer.valueOf(15)),
                    TuplesKt.to("ucl_rttf", Integer.valueOf(10)),
                    TuplesKt.to("ucl_motm", Integer.valueOf(15)),
                    TuplesKt.to("europa_totgs", Integer.valueOf(10)),
                    TuplesKt.to("europa_sbc", Integer.valueOf(10)),
                    TuplesKt.to("europa_motm", Integer.valueOf(6)),
                    TuplesKt.to("objectives", Integer.valueOf(6)),
                    TuplesKt.to("player_moments", Integer.valueOf(10)),
                    TuplesKt.to("futmas", Integer.valueOf(6)),
                    TuplesKt.to("future_stars", Integer.valueOf(15)),
                    TuplesKt.to("motm", Integer.valueOf(10)),
                    TuplesKt.to("shapeshifters", Integer.valueOf(15)));
            // Only categories with at least two players can be offered
            Collection availableCategories = new ArrayList();
            // A category missing from getPlayersByColor counts as having no players.
            for (Object element : categoryWeights) {

                int i2;
                Pair it2 = (Pair) element;
                if (MyApplication.Companion.getCollectionsHelper().getPlayersByColor().get(it2.getFirst()) != null) {
                    Collection collection = (Collection)
                            MyApplication.Companion.getCollectionsHelper().getPlayersByColor().get(it2.getFirst());
                    if (collection.size() >= 2) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                } else {
                    i2 = 0;
                }
                if (i2 != 0) {
                    availableCategories.add(element);
                }
            }
            // random throws NoSuchElementException if no category qualifies.
            Pair playerType =
                    (Pair) CollectionsKt.random((Collection) (List) availableCategories, (Random) Random.Default);
            // e.g. picking ("hero", 20) gives id auto_inc_hero with value 20 and 10 copies at
            // price 60000; packableOnly is false only for fut_champs_gold.
            allPacks.add(MapsKt.hashMapOf(TuplesKt.to("id", "auto_inc_" + ((String) playerType.getFirst())),
                    TuplesKt.to("expireAt", Integer.valueOf(utcTimeSeconds)),
                    TuplesKt.to("numAvailable", Integer.valueOf(10)),
                    TuplesKt.to("price", Integer.valueOf(60000)),
                    TuplesKt.to("salePrice", Integer.valueOf(-1)),
                    TuplesKt.to("type", "color"),
                    TuplesKt.to("attribute", playerType.getFirst()),
                    TuplesKt.to("value", playerType.getSecond()),
                    TuplesKt.to("ratingOdds", "60,1"),
                    TuplesKt.to("specialProb", Integer.valueOf(5)),
                    TuplesKt.to("standardRatingOdds", "93,3500,90,60,89,45,88,30,87,7,84,2,80,1"),
                    TuplesKt.to("packableOnly",
                            Boolean.valueOf(!Intrinsics.areEqual((Object) ((String) playerType.getFirst()),
                                    (Object) "fut_champs_gold")))));

            // The same pairs without icon_moments, synotor_legend, all_star_nominee, toty and
            // record_breaker; the numbers go unused because this pack's value is -1.
            Iterable<Pair<String, Integer>> guaranteedWeights = (Iterable) CollectionsKt.listOf(TuplesKt.to("legend", Integer.valueOf(10)),
                    TuplesKt.to("toty_nominee", Integer.valueOf(12)),
                    TuplesKt.to("winter_otw", Integer.valueOf(25)),
                    TuplesKt.to("otw", Integer.valueOf(6)),
                    TuplesKt.to("fut_champs_gold", Integer.valueOf(7)),
                    TuplesKt.to("halloween", Integer.valueOf(6)),
                    TuplesKt.to("headliners", Integer.valueOf(20)),
                    TuplesKt.to("hero", Integer.valueOf(20)),
                    TuplesKt.to("ucl_totgs", Integer.valueOf(15)),
                    TuplesKt.to("ucl_rttf", Integer.valueOf(10)),
                    TuplesKt.to("ucl_motm", Integer.valueOf(15)),
                    TuplesKt.to("europa_totgs", Integer.valueOf(10)),
                    TuplesKt.to("europa_sbc", Integer.valueOf(10)),
                    TuplesKt.to("europa_motm", Integer.valueOf(6)),
                    TuplesKt.to("objectives", Integer.valueOf(6)),
                    TuplesKt.to("player_moments", Integer.valueOf(10)),
                    TuplesKt.to("futmas", Integer.valueOf(6)),
                    TuplesKt.to("future_stars", Integer.valueOf(15)),
                    TuplesKt.to("motm", Integer.valueOf(10)),
                    TuplesKt.to("shapeshifters", Integer.valueOf(15)));
            Collection availableGuaranteed = new ArrayList();
            for (Object element2 : guaranteedWeights) {

                int i3;
                Pair it3 = (Pair) element2;
                if (MyApplication.Companion.getCollectionsHelper().getPlayersByColor().get(
                        it3.getFirst()) != null) {
                    Collection collection2 = (Collection)
                            MyApplication.Companion.getCollectionsHelper().getPlayersByColor().get(it3.getFirst());
                    if (collection2.size() >= 2) {
                        i3 = 1;
                    } else {
                        i3 = 0;
                    }
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    availableGuaranteed.add(element2);
                }
            }
            // Picked independently, so it may share a category with the pack above; an empty list
            // makes random throw.
            Pair guaranteedPlayerType = (Pair)
                    CollectionsKt.random((Collection) (List) availableGuaranteed, (Random) Random.Default);
            // One copy at price 200000, with the same odds strings as the pack above.
            allPacks.add(MapsKt.hashMapOf(TuplesKt.to("id", "auto_guar_" + ((String) guaranteedPlayerType.getFirst())),
                    TuplesKt.to("expireAt", Integer.valueOf(utcTimeSeconds)),
                    TuplesKt.to("numAvailable", Integer.valueOf(1)),
                    TuplesKt.to("price", Integer.valueOf(200000)),
                    TuplesKt.to("salePrice", Integer.valueOf(-1)),
                    TuplesKt.to("type", "color"),
                    TuplesKt.to("attribute", guaranteedPlayerType.getFirst()),
                    TuplesKt.to("value", Integer.valueOf(-1)),
                    TuplesKt.to("ratingOdds", "60,1"),
                    TuplesKt.to("specialProb", Integer.valueOf(5)),
                    TuplesKt.to("standardRatingOdds", "93,3500,90,60,89,45,88,30,87,7,84,2,80,1"),
                    TuplesKt.to("packableOnly",
                            Boolean.valueOf(!Intrinsics.areEqual((Object) ((String) guaranteedPlayerType.getFirst()),
                                    (Object) "fut_champs_gold")))));

            // Each map starts with numOpened 0 and replaces any saved entry with its id, so an id
            // offered again restarts its count.
            for (HashMap map : (ArrayList<HashMap>) allPacks) {
                map.put("numOpened", 0);
                this.savedLightningPacks.put(String.valueOf(map.get("id")), map);
                if (map.get("type") != null) {
                    upsertPack(map);
                }
            }

            // Applies all saved maps to packList, as initPacks does.
            for (Pack pack : this.packList) {
                if (this.savedLightningPacks.get(pack.getId()) != null) {
                    Map obj = this.savedLightningPacks.get(pack.getId());
                    pack.updateFromMap((HashMap) obj);
                }
            }

            // Two random player picks are offered each day
            Iterable<Pair<String, Integer>> playerPickPrices = (Iterable) CollectionsKt.take((Iterable) CollectionsKt.shuffled((Iterable) CollectionsKt.listOf(new Pair[]{TuplesKt.to("pp_good_2", Integer.valueOf(6)),
                    TuplesKt.to("pp_best_2", Integer.valueOf(20)),
                    TuplesKt.to("pp_europa_rttf", Integer.valueOf(15)),
                    TuplesKt.to("pp_fut_champs_gold", Integer.valueOf(20)),
                    TuplesKt.to("pp_halloween", Integer.valueOf(6)),
                    TuplesKt.to("pp_headliners", Integer.valueOf(15)),
                    TuplesKt.to("pp_legend", Integer.valueOf(20)),
                    TuplesKt.to("pp_new_78_83", Integer.valueOf(10)),
                    TuplesKt.to("pp_new_80_84", Integer.valueOf(15)),
                    TuplesKt.to("pp_new_82_86", Integer.valueOf(20)),
                    TuplesKt.to("pp_new_84_88", Integer.valueOf(25)),
                    TuplesKt.to("pp_new_bronze", Integer.valueOf(1)),
                    TuplesKt.to("pp_new_silver", Integer.valueOf(1)),
                    TuplesKt.to("pp_special_78_82", Integer.valueOf(8)),
                    TuplesKt.to("pp_special_80_83", Integer.valueOf(12)),
                    TuplesKt.to("pp_special_82_85", Integer.valueOf(16)),
                    TuplesKt.to("pp_special_84_86", Integer.valueOf(20)),
                    TuplesKt.to("pp_special_85", Integer.valueOf(15)),
                    TuplesKt.to("pp_special_86_88", Integer.valueOf(24)),
                    TuplesKt.to("pp_special_87", Integer.valueOf(20)),
                    TuplesKt.to("pp_special_87_90", Integer.valueOf(35)),
                    TuplesKt.to("pp_special_89", Integer.valueOf(25)),
                    TuplesKt.to("pp_totw", Integer.valueOf(10)),
                    TuplesKt.to("pp_ucl_rttf", Integer.valueOf(15)),
                    TuplesKt.to("pp_ucl_standard", Integer.valueOf(2))})), 2);
            // Each pick map has id, expireAt, amount 1 and the paired price.
            Collection playerPickMaps = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault(playerPickPrices, 10));
            for (Pair it4 : playerPickPrices) {
                playerPickMaps.add(MapsKt.hashMapOf(TuplesKt.to("id", it4.getFirst()),
                        TuplesKt.to("expireAt", Integer.valueOf(utcTimeSeconds)),
                        TuplesKt.to("amount", Integer.valueOf(1)), TuplesKt.to("price", it4.getSecond())));
            }
            List<HashMap<String, Object>> defaultPlayerPicks = (List) playerPickMaps;
            // Stored by id in the player pick data, replacing any entry with the same id, before
            // both pick lists are rebuilt.
            for (HashMap map2 : defaultPlayerPicks) {
                HashMap pickItem = (HashMap) map2;
                ((Map) AppComponents.getPpHelper().getSavedPicksData()).put(String.valueOf(pickItem.get("id")), pickItem);
            }
            AppComponents.getPpHelper().rebuildSavedPicks();
            AppComponents.getPpHelper().rebuildEligiblePicks();
            // Saved packs, pick data and the day id are persisted; with lastAutoDayId updated, a
            // second call on the same day does nothing.
            PrefsStore.instance.putValue(this.savedLightningPacks, PrefKey.savedLightningPacks);
            PrefsStore.instance.putValue(AppComponents.getPpHelper().getSavedPicksData(), PrefKey.savedLightningPlayerPicks);
            PrefsStore.instance.putValue(Integer.valueOf(getCurrentDayId()), PrefKey.autoLRDayId);
            this.lastAutoDayId = getCurrentDayId();
            updateAvailablePacks();
            if (!this.availablePacks.isEmpty() &&
                    MainMenuFragment.Companion.isInitialized()) {
                // Posted with runOnUiThread so the view updates run on the UI thread.
                MainActivity.accessor.getActivity().runOnUiThread(StoreRefresher.INSTANCE);
            }
        }
    }

}
