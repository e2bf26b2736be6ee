/*
 * Keeps saved drafts and saved squads as two in-memory lists of SavedDraft. Gson loads them from
 * preferences when the store is built, and each save writes the whole list back. saveDraft and
 * saveSquad read the current cards from the draft and squad builder screens in MainActivity. They
 * stamp a random id and the time in seconds, insert the entry at the front and persist the list.
 * saveVersusSquad builds a VSSquad from the squad builder, rates it with calculateRatings, saves a
 * screenshot and writes the squad to Realm. Squad and versus saves also add daily objective
 * progress when a manager exists.
 */
package com.synotor.pacybitsfut20.squadhistory;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.realm.VSSquad;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SquadHistoryStore {

    /**
     * Maps a position code to its weight in the attack rating. Positions missing from a map add
     * nothing to that rating. A position can appear in several maps, as CAM does in attack (5) and
     * control (14).
     */
    private final HashMap<String, Integer> attackWeights;
    /**
     * Control weights: central and wide midfielders 14, CDM and wingers 12, full-backs and
     * wing-backs 2.
     */
    private final HashMap<String, Integer> controlWeights;
    /**
     * Defense weights favour GK and CB at 20 each. CM appears here with 6 and in control with 14.
     */
    private final HashMap<String, Integer> defenseWeights;

    /**
     * The three weight maps are filled first, then both lists are read. If Gson cannot parse a
     * stored value, fromJson throws and the store is not built.
     */
    public SquadHistoryStore() {
        attackWeights = MapsKt.hashMapOf(TuplesKt.to("ST", 20), TuplesKt.to("LF", 15), TuplesKt.to("RF", 15), TuplesKt.to("CF", 15), TuplesKt.to("LW", 10), TuplesKt.to("RW", 10), TuplesKt.to("LM", 5), TuplesKt.to("RM", 5), TuplesKt.to("CAM", 5));
        controlWeights = MapsKt.hashMapOf(TuplesKt.to("CAM", 14), TuplesKt.to("CM", 14), TuplesKt.to("LM", 14), TuplesKt.to("RM", 14), TuplesKt.to("CDM", 12), TuplesKt.to("RW", 12), TuplesKt.to("LW", 12), TuplesKt.to("LB", 2), TuplesKt.to("RB", 2), TuplesKt.to("LWB", 2), TuplesKt.to("RWB", 2));
        defenseWeights = MapsKt.hashMapOf(TuplesKt.to("GK", 20), TuplesKt.to("CB", 20), TuplesKt.to("CDM", 14), TuplesKt.to("LB", 13), TuplesKt.to("RB", 13), TuplesKt.to("LWB", 7), TuplesKt.to("RWB", 7), TuplesKt.to("CM", 6));
        // Gson returns null for null or empty input, so both results fall back to an empty list.
        // After construction neither list is null.
        ArrayList<SavedDraft> arrayList = new Gson().fromJson(PrefsStore.INSTANCE.load(PrefKey.savedDrafts), (new DraftListType()).getType());
        ArrayList<SavedDraft> arrayList2 = new Gson().fromJson(PrefsStore.INSTANCE.load(PrefKey.savedSquads), (new SquadListType()).getType());
        drafts = arrayList == null ? new ArrayList<SavedDraft>() : arrayList;
        squads = arrayList2 == null ? new ArrayList<SavedDraft>() : arrayList2;
    }

    // Attack, control and defense ratings: each player's stat weighted by how much their position counts for it.
    private Triple<Integer, Integer, Integer> calculateRatings(List<? extends Player> players) {
        // Each rating is a weighted average: every counted player's stat times their position
        // weight, divided by the summed weights of all counted players. Example: an ST with
        // vsAttack 80 and an LW with 70 give a total weight of 20 + 10 = 30. Attack is then
        // 80*20/30 + 70*10/30 = 53.33 + 23.33 = 76.67, which rounds to 77.
        Collection attackMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (attackWeights.get(player.getPosition()) != null) attackMatches.add(element);
        }
        List attackPlayers = (List) attackMatches;
        Collection attackWeightList = new ArrayList(CollectionsKt.collectionSizeOrDefault(attackPlayers, 10));
        for (Object item : attackPlayers) {
            Player player = (Player) item;
            Integer weight = attackWeights.get(player.getPosition());
            if (weight == null) {
                // The filter above kept only players whose position has a weight in this map, so
                // this lookup finds one.
                Intrinsics.throwNpe();
            }
            attackWeightList.add(weight);
        }
        // With no matching player the total is 0. No division below runs in that case, and the
        // attack rating comes out 0.
        int totalAttackWeight = CollectionsKt.sumOfInt((Iterable<Integer>) ((List) attackWeightList));
        Collection controlMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (controlWeights.get(player.getPosition()) != null) controlMatches.add(element);
        }
        List controlPlayers = (List) controlMatches;
        Collection controlWeightList = new ArrayList(CollectionsKt.collectionSizeOrDefault(controlPlayers, 10));
        for (Object item : controlPlayers) {
            Player player = (Player) item;
            Integer weight = controlWeights.get(player.getPosition());
            if (weight == null) {
                Intrinsics.throwNpe();
            }
            controlWeightList.add(weight);
        }
        int totalControlWeight = CollectionsKt.sumOfInt((Iterable<Integer>) ((List) controlWeightList));
        Collection defenseMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (defenseWeights.get(player.getPosition()) != null) defenseMatches.add(element);
        }
        List defensePlayers = (List) defenseMatches;
        Collection defenseWeightList = new ArrayList(CollectionsKt.collectionSizeOrDefault(defensePlayers, 10));
        for (Object item : defensePlayers) {
            Player player = (Player) item;
            Integer weight = defenseWeights.get(player.getPosition());
            if (weight == null) {
                Intrinsics.throwNpe();
            }
            defenseWeightList.add(weight);
        }
        int totalDefenseWeight = CollectionsKt.sumOfInt((Iterable<Integer>) ((List) defenseWeightList));
        Collection attackRatedMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (attackWeights.get(player.getPosition()) != null) attackRatedMatches.add(element);
        }
        List attackRatedPlayers = (List) attackRatedMatches;
        Collection weightedAttack = new ArrayList(CollectionsKt.collectionSizeOrDefault(attackRatedPlayers, 10));
        for (Object item : attackRatedPlayers) {
            Player player = (Player) item;
            float vsAttack = player.getVsAttack();
            Integer weight = attackWeights.get(player.getPosition());
            if (weight == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(weight, "attackWeights[it.position]!!");
            weightedAttack.add((vsAttack * ((float) ((Number) weight).intValue())) / ((float) totalAttackWeight));
        }
        // roundToInt rounds ties upward, so 76.5 becomes 77.
        int attackRating = MathKt.roundToInt(CollectionsKt.sumOfFloat((List) weightedAttack));
        Collection controlRatedMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (controlWeights.get(player.getPosition()) != null) controlRatedMatches.add(element);
        }
        List controlRatedPlayers = (List) controlRatedMatches;
        Collection weightedControl = new ArrayList(CollectionsKt.collectionSizeOrDefault(controlRatedPlayers, 10));
        for (Object item : controlRatedPlayers) {
            Player player = (Player) item;
            float vsControl = player.getVsControl();
            Integer weight = controlWeights.get(player.getPosition());
            if (weight == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(weight, "controlWeights[it.position]!!");
            weightedControl.add((vsControl * ((float) ((Number) weight).intValue())) / ((float) totalControlWeight));
        }
        int controlRating = MathKt.roundToInt(CollectionsKt.sumOfFloat((List) weightedControl));
        Collection defenseRatedMatches = new ArrayList();
        for (Object element : players) {
            Player player = (Player) element;
            if (defenseWeights.get(player.getPosition()) != null) defenseRatedMatches.add(element);
        }
        List defenseRatedPlayers = (List) defenseRatedMatches;
        Collection weightedDefense = new ArrayList(CollectionsKt.collectionSizeOrDefault(defenseRatedPlayers, 10));
        for (Object item : defenseRatedPlayers) {
            Player player = (Player) item;
            float vsDefense = player.getVsDefense();
            Integer weight = defenseWeights.get(player.getPosition());
            if (weight == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(weight, "defenseWeights[it.position]!!");
            weightedDefense.add((vsDefense * ((float) ((Number) weight).intValue())) / ((float) totalDefenseWeight));
        }
        // Returned in the order attack, control, defense, and saveVersusSquad passes them to
        // VSSquad in that order.
        return new Triple<>(attackRating, controlRating, MathKt.roundToInt(CollectionsKt.sumOfFloat((List) weightedDefense)));
    }

    /** The lists under the names the saved-drafts list reads them by. */
    public final ArrayList<SavedDraft> getSavedDrafts() {
        // Same live list as getDrafts, not a copy. Edits made through it are written out by the
        // next saveDraft.
        return drafts;
    }

    public final ArrayList<SavedDraft> getSavedSquads() {
        return squads;
    }

    public final ArrayList<SavedDraft> getDrafts() {
        return drafts;
    }

    public final void saveDraft(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // MainActivity.draftFragment must be set. Its cards are read in order and mapped to their
        // players.
        Iterable draftCards = (Iterable) MainActivity.draftFragment.getCards();
        Collection cardPlayers = new ArrayList(CollectionsKt.collectionSizeOrDefault(draftCards, 10));
        for (Object card : draftCards) {
            cardPlayers.add(((CardSmall) card).getPlayer());
        }
        List draftPlayers = (List) cardPlayers;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        // Seconds, not milliseconds, as in the other save methods.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        String formation = MainActivity.draftFragment.getFormation();
        // scoreA and scoreB go into the attack and control fields, so a draft's getCombinedRating
        // is their sum.
        int attackRating = MainActivity.draftFragment.getScoreA();
        int controlRating = MainActivity.draftFragment.getScoreB();
        // Only the first eleven players count for leagues and nations, although every card's
        // player is stored. With fewer than eleven cards, subList throws IndexOutOfBoundsException
        // before anything is saved.
        int overallRating = PlayerListUtils.countLeagues((Collection<? extends Player>) draftPlayers.subList(0, 11));
        int chemistry = PlayerListUtils.countNations((Collection<? extends Player>) draftPlayers.subList(0, 11));
        SavedDraft draft = new SavedDraft(name, uuid, currentTimeSeconds, formation, attackRating, controlRating, overallRating, chemistry, draftPlayers);
        // Inserting at index 0 keeps the newest entry first. The whole list is then serialized
        // again under the savedDrafts key.
        drafts.add(0, draft);
        PrefsStore.INSTANCE.save(drafts, PrefKey.savedDrafts);
        MainActivity.Companion.showToast("Draft Saved", Toast.LENGTH_SHORT);
    }

    public final ArrayList<SavedDraft> getSquads() {
        return squads;
    }

    public final void saveSquad(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Players come from the squad builder's positioned cards, in their list order.
        Iterable squadCards = (Iterable) MainActivity.squadBuilderFragment.getCardsWithPoss();
        Collection cardPlayers = new ArrayList(CollectionsKt.collectionSizeOrDefault(squadCards, 10));
        for (Object card : squadCards) {
            cardPlayers.add(((CardWithPosition) card).getCard().getPlayer());
        }
        List squadPlayers = (List) cardPlayers;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        String formation = MainActivity.squadBuilderFragment.getFormation();
        // For squads, the attack and control fields hold the squad rating and chemistry.
        int attackRating = MainActivity.squadBuilderFragment.getRating();
        int controlRating = MainActivity.squadBuilderFragment.getChemistry();
        // Unlike saveDraft, leagues and nations are counted over every player, with no
        // eleven-player minimum.
        int overallRating = PlayerListUtils.countLeagues((Collection<? extends Player>) squadPlayers);
        int chemistry = PlayerListUtils.countNations((Collection<? extends Player>) squadPlayers);
        SavedDraft squad = new SavedDraft(name, uuid, currentTimeSeconds, formation, attackRating, controlRating, overallRating, chemistry, squadPlayers);
        // Newest squad first; the full list replaces what was stored under savedSquads.
        squads.add(0, squad);
        PrefsStore.INSTANCE.save(squads, PrefKey.savedSquads);
        MainActivity.Companion.showToast("Squad Saved", Toast.LENGTH_SHORT);
        // Only a full starting eleven counts towards the daily objective.
        if (squadPlayers.size() == 11) {
            DailyObjectivesManager objectivesManager = AppComponents.getDailyObjectivesManager();
            if (objectivesManager != null) {
                // One squad saved counts 1. The manager may be null, and then no progress is recorded.
                objectivesManager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.saveSquad}, 1);
            }
        }
    }

    /**
     * name is used only for a new squad and is uppercased, so "my xi" is stored as "MY XI".
     */
    public final void saveVersusSquad(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The players are copied into a RealmList for the VSSquad. The original list is the one
        // rated and counted for leagues and nations.
        List<Player> formationPlayers = AppComponents.getSquadBuilderFragment().getSquadPlayers();
        RealmList<Player> list = new RealmList<>();
        list.addAll(formationPlayers);
        Triple<Integer, Integer, Integer> ratings = calculateRatings(formationPlayers);
        // Re-saving an existing squad keeps its name, id and match statistics.
        VSSquad versusSquad = new VSSquad(AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getName() : name.toUpperCase(), AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getId() : UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, AppComponents.getSquadBuilderFragment().getFormation(), AppComponents.getSquadBuilderFragment().getRating(), AppComponents.getSquadBuilderFragment().getChemistry(), ratings.getFirst().intValue(), ratings.getSecond().intValue(), ratings.getThird().intValue(), AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getGamesPlayed() : 0, AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getGamesWon() : 0, PlayerListUtils.countLeagues((Collection<? extends Player>) formationPlayers), PlayerListUtils.countNations((Collection<? extends Player>) formationPlayers), AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getDuelsWonAttack() : 0, AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getDuelsWonControl() : 0, AppState.isSettingsOpen() ? AppComponents.getVsHelper().getSquad().getDuelsWonDefense() : 0, list);
        // The screenshot combines the first two children of the squad builder's root view. getView
        // must be non-null, so the fragment needs a created view.
        AppUtils appUtils = AppUtils.INSTANCE;
        View screenView = AppComponents.getSquadBuilderFragment().getView();
        if (screenView == null) {
            Intrinsics.throwNpe();
        }
        View firstChild = ViewExtensionsKt.childAt(screenView, 0);
        View screenView2 = AppComponents.getSquadBuilderFragment().getView();
        if (screenView2 == null) {
            Intrinsics.throwNpe();
        }
        View secondChild = ViewExtensionsKt.childAt(screenView2, 1);
        // The image is stored as vs_squad_ plus the squad id, so a re-save that keeps the id
        // reuses that name. It is written before the Realm transaction starts.
        appUtils.saveBitmap(ViewExtensionsKt.snapshotScaled(new Pair<>(firstChild, secondChild), 3), "vs_squad_" + versusSquad.getId());
        // The Realm write must run between beginTransaction and commitTransaction, because Realm
        // rejects writes outside a transaction.
        FutData.INSTANCE.getRealm().beginTransaction();
        FutData.INSTANCE.getRealm().copyToRealmOrUpdate(versusSquad);
        FutData.INSTANCE.getRealm().commitTransaction();
        // Every versus save counts one toward versusSaveSquad, with no squad-size check, unlike
        // saveSquad.
        DailyObjectivesManager objectivesManager = AppComponents.getDailyObjectivesManager();
        if (objectivesManager != null) {
            objectivesManager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.versusSaveSquad}, 1);
        }
    }

    // Default-argument variant: bit 1 of the mask selects an empty name.
    public static void saveVersusSquad$default(SquadHistoryStore store, String name, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = "";
        }
        store.saveVersusSquad(name);
    }

    /**
     * Java runs these initializers before the constructor body, so the constructor's assignments
     * replace these empty lists.
     */
    private ArrayList<SavedDraft> drafts = new ArrayList();
    private ArrayList<SavedDraft> squads = new ArrayList();
}
