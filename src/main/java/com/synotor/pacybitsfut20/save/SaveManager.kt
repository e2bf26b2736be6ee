/*
 * Backs up and restores a player's progress through a Play Games saved-game snapshot, with a JSON
 * copy kept in preferences. collectSaveData gathers values from preferences, the player cache and
 * app helpers into savedData, which saveGame serializes with Gson and commits to the snapshot
 * named snapshotName. loadSavedGame first tries the preference copy and only opens the snapshot
 * when that copy is missing or belongs to another user id. checkRestoreAllowed then gates a
 * restore against the current account. restoreAccount, which writes saved values back into
 * preferences, runs from init only when the isRestoring flag is set, and the flag is then cleared.
 */
package com.synotor.pacybitsfut20.save

import android.util.Log
import com.google.android.gms.games.Games
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaredrummler.android.device.DeviceName
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.stats.RatingStats
import com.synotor.pacybitsfut20.logging.TAG
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.format2
import com.synotor.pacybitsfut20.util.toArrayList
import java.io.IOException
import java.util.Calendar
import java.util.HashMap

@Suppress("unused", "UNCHECKED_CAST")
class SaveManager {

    companion object {
        /**
         * Shared by every instance; it becomes true once any SaveManager finishes its init block,
         * including any restore that block triggered.
         */
        private var initialized = false
        fun isInitialized() = initialized
    }

    private val snapshotName = "synotor19save"
    /**
     * Created lazily by saveGame or loadSavedGame from the signed-in account; the isInitialized
     * checks there keep it from being rebuilt on each call.
     */
    lateinit var snapshotsClient: SnapshotsClient

    /**
     * Starts as an empty SaveSlot and is replaced wholesale by collectSaveData or by a load;
     * checkRestoreAllowed and autoSaveIfNeeded read it.
     */
    var savedData = SaveSlot()

    /**
     * TypeToken subclasses let Gson see the generic type at runtime; each serialization site uses
     * its own, though the four SaveSlot tokens describe the same type.
     */
    private class SnapshotDataToken : TypeToken<SaveSlot>()
    private class SaveSavedDataToken : TypeToken<SaveSlot>()
    private class RestoreSavedDataToken : TypeToken<SaveSlot>()
    private class RestoreStatsToken : TypeToken<RatingStats>()
    private class LoadSavedDataToken : TypeToken<SaveSlot>()
    private class SaveStatsToken : TypeToken<RatingStats>()

    init{
        // Restore runs before initialized is set, so isInitialized stays false while preferences
        // are being overwritten; clearing the flag afterward keeps the restore from repeating on
        // the next construction.
        if (PrefsStore.instance.getBoolean(PrefKey.isRestoring)) {
            restoreAccount()
            PrefsStore.instance.putValue(false, PrefKey.isRestoring)
        }
        initialized = true
    }

    //-----------------------------------------------------------------------------------------
    //--------------------------------------SAVER----------------------------------------------
    //-----------------------------------------------------------------------------------------

    fun saveGame(completion: () -> Unit = {}) {
        Log.i("blah", "Saving game...")
        // Runs before the account check, so savedData is refreshed even when no Play Games account
        // is signed in and nothing is uploaded.
        collectSaveData()
        if (MyApplication.gamesHelper.account == null) return
        if (!::snapshotsClient.isInitialized) snapshotsClient = Games.getSnapshotsClient(MainActivity.getInstance(), MyApplication.gamesHelper.account!!)
        // Opening with create set to true makes the snapshot on first save; conflicts resolve to
        // the most recently modified version.
        snapshotsClient.open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(SaveFailureListener).addOnCompleteListener { task ->
                    try {
                        Log.i("blah", "Opened snapshot")
                        // task.result throws when the open failed, which the catch below logs; a
                        // null snapshot skips the write, and completion is not called in either
                        // case.
                        val snapshot = task.result?.data
                        if (snapshot != null) {
                            val snapshotContents = snapshot.snapshotContents
                            val jsonSave = Gson()
                            jsonSave.toJson(savedData, SaveSavedDataToken().type).toByteArray().let {
                                snapshotContents.writeBytes(it)
                                // The preference copy is taken from restoreHelper's savedData, not
                                // from this instance's property.
                                PrefsStore.instance.putValue(MyApplication.restoreHelper.savedData, PrefKey.dataToRestore)
                            }
                            val metadataChange = SnapshotMetadataChange.Builder().build()
                            snapshotsClient.commitAndClose(snapshot, metadataChange).addOnCompleteListener {
                                if (it.isSuccessful) Log.d(TAG, "Snapshot saved!") else Log.e(TAG, "onFailure: Error writing snapshot", it.exception)
                                // completion runs only here, after the commit finishes, whether it
                                // succeeded or not; the early return and the exception path above
                                // skip it.
                                completion()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception while saving game", e)
                    }
                }
    }

    fun collectSaveData() {
        val idCounts: HashMap<String, Int?> = hashMapOf()
        // Keeps the ids from the cache but stores every count as 0.
        for ((index, _) in PlayerCache.getIdCounts()) idCounts[index] = 0
        val badgeName = AppState.getBadgeName()
        val clubName = AppState.getClubName()
        val established = AppState.getEstablishedDate()
        val account = PrefsStore.instance.getJsonString(PrefKey.restoreAccountName) ?: "N/A"
        val deviceName = DeviceName.getDeviceName() ?: "N/A"
        val date = Calendar.getInstance().time.format2("MMMM d (HH:mm)")
        val level = MainActivity.topBar.level.currentLevel
        val tokens = PrefsStore.instance.getInt(PrefKey.xp, 0)
        val playersCount = PlayerCache.getOwnedPlayers().size
        val coins = MyApplication.sbcHelper.completedCount()
        val unlockedBadges = MyApplication.sbcHelper.savedSBCs
        val vsSeasonsPoints = PrefsStore.instance.getInt(PrefKey.vsSeasonsPoints, 0)
        val vsSeasonsDivision = PrefsStore.instance.getInt(PrefKey.vsSeasonsDivision, 0)
        val otDraftSeasonsPoints = PrefsStore.instance.getInt(PrefKey.onlineDraftSeasonsPoints, 0)
        val otDraftSeasonsDivision = PrefsStore.instance.getInt(PrefKey.onlineDraftSeasonsDivision, 0)
        val bingoDailyBadges = AppComponents.bingoDailyHelper.challenges.filter { it.hasSpecialBadge() }.map { it.challengeId.name }.toArrayList()
        // Stats are stored as a nested JSON string inside the save; restoreAccount parses them
        // with a second fromJson call.
        val stats = Gson().toJson(AppComponents.stats, SaveStatsToken().type)
        val userId = PrefsStore.instance.getInt(PrefKey.userId, 0)
        // Arguments are positional, so their order must match SaveSlot's constructor;
        // restoreAccount reads them back under SaveSlot's own property names.
        savedData = SaveSlot(badgeName, clubName, established, account, deviceName, date, level, tokens,
            playersCount, coins, idCounts, unlockedBadges, vsSeasonsPoints, vsSeasonsDivision, otDraftSeasonsPoints, otDraftSeasonsDivision, bingoDailyBadges, stats, userId)
    }

    //-----------------------------------------------------------------------------------------
    //----------------------------------------LOADER-------------------------------------------
    //-----------------------------------------------------------------------------------------

    // Restoring is only allowed when the save has more players and more xp than the current account.
    fun checkRestoreAllowed(): Boolean {
        when {
            // An invalid save also starts loadSavedGame, which finishes asynchronously, so a later
            // call can see the fetched data.
            !savedData.isValid() -> {
                MainActivity.promptView.show("NO SAVED GAME FOUND", "Please try using Update Save button (About->Restore->Update Save) on your ORIGINAL account to trigger save.", "OK", 1)
                loadSavedGame()
                return false
            }
            // Either check alone blocks: with 500 owned players, savedData.level 600, xp 1000 and
            // savedData.tokens 1200, restore is allowed, but xp 1200 would block it.
            PlayerCache.getOwnedPlayers().size >= savedData.level || MainActivity.topBar.level.xp >= savedData.tokens -> {
                MainActivity.promptView.show("RESTORE BLOCKED", "Whew, that was close! Your current account is better than your save, so there is no reason to restore.", "OK", 1)
                return false
            }
        }
        return true
    }

    fun loadSavedGame() {
        Log.i("blah", "Loading saved game...")
        // The preference copy wins when its streak equals the local userId; a missing copy or a
        // different id falls through to the network read.
        if (PrefsStore.instance.contains(PrefKey.dataToRestore)) {
            PrefsStore.instance.getDecodedString(PrefKey.dataToRestore).let {
                savedData = Gson().fromJson<SaveSlot>(it, LoadSavedDataToken().type) ?: SaveSlot()
            }
            val userId = PrefsStore.instance.getInt(PrefKey.userId, 0)
            if (userId == savedData.streak) return
        }
        Log.i("blah", "Loading saved game from Play Games...")
        // Without a signed-in account nothing is fetched, and savedData keeps whatever the
        // preference copy gave.
        if (MyApplication.gamesHelper.account == null) return
        if (!::snapshotsClient.isInitialized) snapshotsClient = Games.getSnapshotsClient(MainActivity.getInstance(), MyApplication.gamesHelper.account!!)
        snapshotsClient.open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(LoadFailureListener).continueWith { task ->
                    val snapshot = task.result!!.data
                    try {
                        val snapshotData = snapshot!!.snapshotContents
                        val data = snapshotData.readFully()
                        val jsonSave = Gson()
                        val string = String(data, Charsets.UTF_8)
                        jsonSave.fromJson<SaveSlot>(string, SnapshotDataToken().type).let {
                            // A null parse result resets savedData to an empty SaveSlot instead of
                            // leaving it null.
                            savedData = it ?: SaveSlot()
                        }
                        PrefsStore.instance.putValue(MyApplication.restoreHelper.savedData, PrefKey.dataToRestore)
                        data
                    } catch (e: IOException) {
                        Log.e("blah", "Error while reading Snapshot.", e)
                        null
                    } finally {
                        // The snapshot is only read, so it is discarded rather than committed,
                        // which releases it for the next open.
                        snapshot?.let { snapshotsClient.discardAndClose(it) }
                    }
                }.addOnCompleteListener(LoadCompleteListener)
    }

    object LoadFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Log.e("blah", "Error while opening Snapshot.", exception)
        }
    }

    object LoadCompleteListener : OnCompleteListener<ByteArray?> {
        override fun onComplete(task: Task<ByteArray?>) {
            Log.i("blah", "Loaded saved game")
            // Fires on success and failure alike; the restore screen is refreshed only when it is
            // the one showing.
            if (MainActivity.getCurrentScreen() == "restore") MainActivity.getInstance().restoreFragment.update()
        }
    }

    object SaveFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Log.e("blah", "Error while opening Snapshot.", exception)
        }
    }

    //-----------------------------------------------------------------------------------------
    //----------------------------------------RESTORE--------------------------------------------
    //-----------------------------------------------------------------------------------------

    /** Marks the restore tutorial as seen, so the next restore tap goes on to the checks. */
    fun onTutorialShown() = PrefsStore.instance.putValue(true, PrefKey.seenRestoreTutorial)

    fun autoSaveIfNeeded() {
        // All three must hold: xp 5000 over saved tokens 4000, 900 owned players, and
        // savedData.level 820 give a difference of 80, so it saves; with level 860, the difference
        // of 40 does not.
        val levelCondition = MainActivity.topBar.level.xp > savedData.tokens
        val uniquePlayersCondition = PlayerCache.getOwnedPlayers().size >= 800
        val differencePlayersCondition = PlayerCache.getOwnedPlayers().size - savedData.level > 50
        if (levelCondition && uniquePlayersCondition && differencePlayersCondition) saveGame()
    }

    // Overwrites the local account with the data stored for restoring.
    fun restoreAccount() {
        Log.i("blah", "Restoring account...")
        // This local savedData shadows the property, so a restore never changes what
        // checkRestoreAllowed or autoSaveIfNeeded read.
        val savedData = PrefsStore.instance.getDecodedString(PrefKey.dataToRestore).let {
            Gson().fromJson<SaveSlot>(it, RestoreSavedDataToken().type) ?: SaveSlot()
        }

        with(PrefsStore.instance) {
            // Coins and tokens are zeroed, not restored from the save.
            putValue(0, PrefKey.coins)
            putValue(0, PrefKey.tokens)
            putValue(2, PrefKey.seenInstagram)
            putValue(savedData.badgeName, PrefKey.badgeName)
            putValue(savedData.clubName, PrefKey.clubName)
            putValue(savedData.founded, PrefKey.est)
            putValue(savedData.account, PrefKey.restoreAccountName)
            putValue(savedData.tokens, PrefKey.xp)
            putValue(savedData.myIds, PrefKey.myIds)
            putValue(savedData.savedSbcs, PrefKey.savedSBCs)
            putValue(savedData.wins, PrefKey.vsSeasonsPoints)
            putValue(savedData.losses, PrefKey.vsSeasonsDivision)
            putValue(savedData.draws, PrefKey.onlineDraftSeasonsPoints)
            putValue(savedData.games, PrefKey.onlineDraftSeasonsDivision)
            // Writes "unlocked" under each badge name listed in the save.
            savedData.unlockedBadges.forEach { putValueByName("unlocked", it) }
            val statsString = savedData.stats
            // A stats string that parses to null yields a fresh RatingStats.
            val stats = Gson().fromJson<RatingStats>(statsString, RestoreStatsToken().type) ?: RatingStats()
            putValue(stats, PrefKey.stats)
            putValue(savedData.streak, PrefKey.userId)
            // Pack ids are cleared with an empty map rather than carried over.
            putValue(hashMapOf<String, Any>(), PrefKey.myPackIds)
            putValue(true, PrefKey.receivedInstagram)
            putValue(true, PrefKey.receivedTwitter2)
        }
    }
}
