/*
 * Keeps the current set of weekly objectives, loaded from preferences when constructed and seeded
 * with four built-in objectives when nothing is stored. The constructor then starts a persistent
 * Firebase listener on an update counter. When the database counter exceeds the one stored on the
 * device, fetchObjectives reads the objective list once and either installs it or parks it while
 * completed objectives remain unclaimed. Progress reports arrive through completeObjective, its
 * two aliases and addProgressToVersusDuels, and saveObjectives writes the list back under the
 * preference key the constructor reads.
 */
package com.synotor.pacybitsfut20.objectives;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.logging.LoggingKt;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.customViews.notifications.WeeklyObjectivesNotification;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WeeklyObjectives {
	/**
	 * Replaced as a whole by setObjectives and fetchObjectives; the constructor makes it non-null
	 * whether or not preferences held a value.
	 */
	private java.util.List<WeeklyObjective> objectives;
	/**
	 * Last counter value read from the database; it stays 0 until the listener's first non-null
	 * callback.
	 */
	private int remoteUpdateNumber;

	public WeeklyObjectives() {
		super();
		this.objectives = new java.util.ArrayList<WeeklyObjective>();
		PrefsStore.instance.registerDefault(true, PrefKey.weeklyObjectivesNew);
		// Gson returns null for a missing or empty stored string, which the next line handles. The
		// type token makes the elements WeeklyObjective instances rather than generic maps.
		java.util.List list = (java.util.List) new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.weeklyObjectives), new WeeklyObjectivesTypeToken().getType());
		this.objectives = (list != null) ? list : new java.util.ArrayList<WeeklyObjective>();
		// Defaults are added only when the stored list is empty or absent.
		if (this.objectives.isEmpty()) {
			this.createDefaults();
		}
		// Called last, so a fetch that checks for unclaimed objectives sees the loaded or seeded
		// list.
		this.listenForUpdates();
	}

	public final java.util.List<WeeklyObjective> getObjectives() {
		return this.objectives;
	}

	public final int getRemoteUpdateNumber() {
		return this.remoteUpdateNumber;
	}

	public final int getLocalUpdateNumber() {
		return this.localUpdateNumber;
	}

	/**
	 * Counts objectives whose isComplete is true; returns 0 for an empty list.
	 */
	public final int countCompleted() {
		Collection<WeeklyObjective> completed = new ArrayList<>();
		for (WeeklyObjective objective : this.objectives) {
			if (objective.isComplete()) {
				completed.add(objective);
			}
		}
		return completed.size();
	}

	public final int getObjectiveCount() {
		return this.objectives.size();
	}

	/**
	 * Returns true for an empty list, since no objective fails the check.
	 */
	public final boolean areAllCompleted() {
		for (WeeklyObjective objective : this.objectives) {
			if (!objective.isComplete()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when every completed objective is claimed, and also when none is complete or the list
	 * is empty. fetchObjectives uses the opposite test to decide whether to park a new set.
	 */
	public final boolean noneCompletedUnclaimed() {
		for (WeeklyObjective objective : this.objectives) {
			if (objective.isComplete() && !objective.isClaimed()) {
				return false;
			}
		}
		return true;
	}

	public final void setObjectives(java.util.List<WeeklyObjective> objectives) {
		this.objectives = objectives;
	}

	public final void setRemoteUpdateNumber(int remoteUpdateNumber) {
		this.remoteUpdateNumber = remoteUpdateNumber;
	}

	public final void setLocalUpdateNumber(int localUpdateNumber) {
		this.localUpdateNumber = localUpdateNumber;
	}

	/**
	 * Counter value stored on the device by the last fetch, re-read from preferences on every
	 * listener callback.
	 */
	private int localUpdateNumber;

	private final void createDefaults() {
		// Seed objectives of four types: the draft one carries SbcCondition entries, the pack one
		// carries SbcRequirement entries, and the two win-count ones carry neither.
		this.objectives.add(new WeeklyObjective(WeeklyObjective.ObjectiveType.draftOfTheWeek, 0, 1, "DRAFT OF THE WEEK", "Build a ^Single Player Draft^ that meets all the conditions below. Think of it as a very hard DBC with very nice rewards.", "#0DF2F2", "#0AF2B7", "#0DF2F1", "#0C6469", "hard", 350000, 16, new RewardItem("id50514925", "otw"), CollectionsKt.listOf(((SbcCondition[]) new SbcCondition[] { new SbcCondition("leagues", "min", "", 4), new SbcCondition("nations", "min", "", 4), new SbcCondition("card_types", "min", "", 5), new SbcCondition("team_rating", "min", "", 86), new SbcCondition("team_chemistry", "exactly", "", 100), new SbcCondition("players", "exactly", "", 11) })), CollectionsKt.emptyList(), false));
		this.objectives.add(new WeeklyObjective(WeeklyObjective.ObjectiveType.packOfTheWeek, 0, 1, "PACK OF THE WEEK", "Open ^any pack^ that has all the cards listed below. Remember: all the conditions must be met with a ^single^ pack.", "#FC5461", "#FC5461", "#963239", "#662B35", "medium", 200000, 12, new RewardItem("pp_best", 1), CollectionsKt.emptyList(), CollectionsKt.listOf(((SbcRequirement[]) new SbcRequirement[] { new SbcRequirement("nation", "league", "45", "53", 2, false), new SbcRequirement("rating", "position", "78", "CB", 2, false), new SbcRequirement("league", "position", "13", "GK", 1, false) })), false));
		this.objectives.add(new WeeklyObjective(WeeklyObjective.ObjectiveType.winGamesOnlineDraft, 0, 10, "ONLINE DRAFT: 10 WINS", "Win 10 games in any competitive Online Draft mode: ^Seasons^ or ^Daily Tournament^.", "#18FF9F", "#18FF9F", "#10AB69", "#000000", "easy", 300000, 18, new RewardItem("special+", 3), CollectionsKt.emptyList(), CollectionsKt.emptyList(), false));
		this.objectives.add(new WeeklyObjective(WeeklyObjective.ObjectiveType.winGamesVersus, 0, 10, "VERSUS: 10 WINS", "Win 10 games in any competitive online or single-player Versus mode: ^Online Seasons^, ^Weekly Tournaments^, or ^Versus AI^.", "#F40F45", "#F40F45", "#942D37", "#000000", "easy", 200000, 12, new RewardItem("pp_fut_champs_gold", 2), CollectionsKt.emptyList(), CollectionsKt.emptyList(), false));
		// Saved at once, so the seeds survive a restart even if no remote set ever arrives.
		this.saveObjectives();
	}

	/**
	 * Acts on the first objective of the given type that is not yet complete. If none exists or
	 * all of that type are complete, the call does nothing.
	 */
	public final void completeObjective(WeeklyObjective.ObjectiveType id) {
		WeeklyObjective found = null;
		for (WeeklyObjective weeklyObjective : this.objectives) {
			if ((weeklyObjective.getType() == id) && !weeklyObjective.isComplete()) {
				found = weeklyObjective;
				break;
			}
		}
		if (found != null) {
			found.checkCompletion();
		}
	}

	/**
	 * Adds the profile screen's duel wins to the first incomplete winVersusDuels objective, capped
	 * at its needed count: progress 8, needed 10 and 5 wins give 13, clipped to 10. Nothing is
	 * saved when there is no such objective or no wins.
	 */
	public final void addProgressToVersusDuels() {
		WeeklyObjective weeklyObjective = null;
		for (WeeklyObjective candidate : this.objectives) {
			if ((candidate.getType() == WeeklyObjective.ObjectiveType.winVersusDuels) && !candidate.isComplete()) {
				weeklyObjective = candidate;
				break;
			}
		}
		if (((weeklyObjective != null) && (com.synotor.pacybitsfut20.AppComponents.getProfileFragment().getDuelWins() > 0))) {
			weeklyObjective.setProgress((weeklyObjective.getProgress() + com.synotor.pacybitsfut20.AppComponents.getProfileFragment().getDuelWins()));
			weeklyObjective.setProgress(Math.min(weeklyObjective.getProgress(), weeklyObjective.getNeeded()));
			this.saveObjectives();
			// Later calls skip a completed objective, because only incomplete ones are picked, so
			// the notification and analytics event fire once.
			if (weeklyObjective.isComplete()) {
				WeeklyObjectivesNotification.Companion.bindObjective(weeklyObjective);
				Analytics.Companion.logEventDetailed("WEEKLY OBJECTIVES", "Completed " + weeklyObjective.getName(), kotlin.collections.MapsKt.emptyMap());
			}
		}
	}

	public final void listenForUpdates() {
		// addValueEventListener fires when attached and again on every later change of the
		// counter.
		PlayerCache.Companion.getDatabaseRef().child("weeklyObjectivesUpdateNumber13").addValueEventListener(new ValueEventListener() {
			@java.lang.Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// A missing counter node gives no update numbers and no fetch.
				if ((dataSnapshot.getValue() == null)) {
					return;
				}
				WeeklyObjectives.this.setRemoteUpdateNumber(ObjectConversionsKt.toInt(dataSnapshot.getValue()));
				WeeklyObjectives.this.setLocalUpdateNumber(PrefsStore.instance.getInt(PrefKey.weeklyObjectivesUpdateNumber));
				android.util.Log.i(LoggingKt.TAG, ("weekly objectives update number from db: " + WeeklyObjectives.this.getRemoteUpdateNumber() + ", from device: " + WeeklyObjectives.this.getLocalUpdateNumber()));
				// Fetch only when the database holds a newer set than the device.
				if ((WeeklyObjectives.this.getLocalUpdateNumber() < WeeklyObjectives.this.getRemoteUpdateNumber())) {
					WeeklyObjectives.this.fetchObjectives();
				}
			}

			@java.lang.Override
			public void onCancelled(DatabaseError databaseError) {
				android.util.Log.w(LoggingKt.TAG, "Failed to read weekly objectives updateNumber", databaseError.toException());
			}
		});
	}

	/**
	 * One-shot read of the whole list. A missing, non-list or empty value returns before the
	 * counter is stored, so the next counter change tries again.
	 */
	public final void fetchObjectives() {
		PlayerCache.Companion.getDatabaseRef().child("weeklyObjectives").addListenerForSingleValueEvent(new ValueEventListener() {
			@java.lang.Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				java.lang.Object value = dataSnapshot.getValue();
				java.util.List list = (value instanceof java.util.List) ? (java.util.List) value : null;
				if ((list == null)) {
					return;
				}
				android.util.Log.i(LoggingKt.TAG, ("Loading weekly objectives update: " + list));
				if (list.isEmpty()) {
					return;
				}
				Collection<WeeklyObjective> loaded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
				// Each database entry must be a map; any other element type throws
				// ClassCastException in this loop.
				for (HashMap map : (Iterable<HashMap>) list) {
					loaded.add(new WeeklyObjective(map));
				}
				java.util.ArrayList arrayList = ListUtilsKt.toArrayList((List) loaded);
				boolean hasUnclaimed = false;
				for (WeeklyObjective it : WeeklyObjectives.this.getObjectives()) {
					if (it.isComplete() && !it.isClaimed()) {
						hasUnclaimed = true;
						break;
					}
				}
				// While completed objectives are unclaimed, the new set is kept for later.
				if (hasUnclaimed) {
					PrefsStore.instance.save(arrayList, PrefKey.weeklyObjectivesToBeUsedNext);
				} else {
					WeeklyObjectives.this.setObjectives((java.util.List) arrayList);
					WeeklyObjectives.this.saveObjectives();
				}
				// Storing the remote counter after either branch marks this update as handled, so
				// no refetch happens until the database counter rises again.
				PrefsStore.instance.save(WeeklyObjectives.this.getRemoteUpdateNumber(), PrefKey.weeklyObjectivesUpdateNumber);
				PrefsStore.instance.save(true, PrefKey.weeklyObjectivesNew);
				// When the main menu is not initialized, the list and flags are still written;
				// only the menu refresh and the banner are skipped.
				if (!MainMenuFragment.Companion.isInitialized()) {
					return;
				}
				MainActivity.accessor.getActivity().getMainMenuFragment().updateWeeklyObjectives();
				// The banner is shown only when the launch count is above 1.
				if (PrefsStore.instance.getInt(PrefKey.launchTimes) > 1) {
					com.synotor.pacybitsfut20.AppComponents.getNotificationBar().show(NotificationBar.NotificationType.newWeeklyObjectives);
				}
			}

			@java.lang.Override
			public void onCancelled(DatabaseError databaseError) {
				android.util.Log.w(LoggingKt.TAG, "Failed to read weekly objectives", databaseError.toException());
			}
		});
	}

	/** The names the match screens report an objective step by. */
	public final void trackObjective(WeeklyObjective.ObjectiveType id) { completeObjective(id); }
	/**
	 * Second alias with the same behavior as trackObjective.
	 */
	public final void update(WeeklyObjective.ObjectiveType id) { completeObjective(id); }

	/**
	 * Writes the whole list. Mutations take effect in preferences only after this call, as
	 * addProgressToVersusDuels and fetchObjectives do.
	 */
	public final void saveObjectives() {
		PrefsStore.instance.save(this.objectives, PrefKey.weeklyObjectives);
	}
}
