/*
 * Pairs two players through a Firebase Realtime Database. Each search group has one slot node,
 * m/<group>, that holds "-" or the id of a room waiting under r. A search reads the slot and then,
 * through transactions, either advertises a freshly pushed room as host or claims the advertised
 * room as guest by resetting the slot to "-". Each player writes its own flag (h or g) in the
 * room, and this object listens for the other one's flag. When that flag appears, onMatchFound
 * points the multiplayer helper at the room's hM/gM nodes and starts the mode chosen by the group
 * number. A delayed retry rechecks the slot while a player waits, and the cancelled flag stops
 * callbacks that are still pending after a cancel.
 */
package com.synotor.pacybitsfut20.modes.matchmaking;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.clubname.LoadingPrompt;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RunnableUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseMatchmaker implements ValueEventListener {

    /**
     * Slot node m/<playerGroup>, assigned in startSearch before any read or transaction uses it.
     */
    private DatabaseReference matchmakerRef;
    private DatabaseReference roomsRef;
    /**
     * Stays "-" until a room is created or found. It is compared with the slot's value to tell
     * this player's own advertised room from someone else's.
     */
    private String roomId;
    /**
     * The room this player created or joined; null until then.
     */
    private DatabaseReference roomRef;
    private LoadingPrompt searchView = new LoadingPrompt(null, 1, null);
    /**
     * True for the player who advertised the room. It decides which flag is watched (g for the
     * host, h for the guest) and which status node is this player's own.
     */
    private boolean isHost;
    /**
     * Set by cancelMatchmaking and cleared by startSearch and onMatchFound. The callbacks check it
     * first, so replies that arrive after a cancel do nothing.
     */
    private boolean cancelled;
    /**
     * Guards startSearch against re-entry and, together with cancelled, gates onDataChange.
     */
    private boolean searching;
    /**
     * At most one retry is pending; every path that posts one or ends a search removes the
     * previous one first.
     */
    private Runnable retryRunnable;
    /**
     * Chosen by determineSearchGroup. It names the slot node and later selects which mode
     * onMatchFound starts. It keeps its last value when no case sets it, and it is 0 before the
     * first search.
     */
    private int playerGroup;

    public final void startSearch() {
        // A second call during a running search does nothing, so two searches never share one slot
        // or room.
        if (searching) {
            return;
        }
        // The prompt's cancel action is the only caller of cancelMatchmaking.
        searchView.setOnCancel(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                cancelMatchmaking();
                return Unit.INSTANCE;
            }
        });
        searching = true;
        cancelled = false;
        // Multiplayer stays marked inactive until onMatchFound sets the flag back to true.
        AppComponents.getMultiplayerHelper().setActiveFlag(false);
        // Drops a retry left over from an earlier search, so it cannot reset this one.
        Runnable runnable = retryRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }
        searchView.show(null);
        // Must run before the slot path is built below, because that path contains playerGroup.
        determineSearchGroup();
        Log.d("blah", "################### SEARCH playerGroup: " + playerGroup);
        // Reset to "-" so that a room id from the last search is not mistaken for this player's
        // room.
        roomId = "-";
        matchmakerRef = AppState.getDbMultiplayer().getReference("m/" + playerGroup);
        // The rooms themselves are pushed under r, apart from the slots.
        roomsRef = AppState.getDbMultiplayer().getReference("r");
        // For example, a playerGroup of 10007 reads m/10007.
        listenForRoom(false);
    }

    // The matchmaker node holds null (not created yet), "-" (no open room) or the id of a waiting room
    private final void listenForRoom(final boolean reset) {
        // A one-time read. The branch below is chosen on this snapshot, and the transactions that
        // follow recheck the value on the server.
        matchmakerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!isCancelled()) {
                    Object rawValue = dataSnapshot.getValue();
                    String value = rawValue instanceof String ? (String) rawValue : null;
                    Log.d("blah", "roomId: " + value);
                    // On a retry, if the slot no longer names this player's room, that room is
                    // deleted and its flag listener removed before the next step is taken.
                    if (reset && !Intrinsics.areEqual(getRoomId(), value)) {
                        getRoomRef().setValue(null);
                        getRoomRef().child(isHost() ? "g" : "h").removeEventListener(FirebaseMatchmaker.this);
                    }
                    // A missing slot is first created as "-" and then read again.
                    if (value == null) {
                        FirebaseMatchmaker.this.createMatchmakerNode();
                    } else if (Intrinsics.areEqual(value, "-")) {
                        FirebaseMatchmaker.this.createRoom();
                    } else if (!Intrinsics.areEqual(getRoomId(), value)) {
                        FirebaseMatchmaker.this.setRoomId(value);
                        FirebaseMatchmaker.this.joinRoom();
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("blah", "readMatchmakerNode error: " + databaseError.getMessage());
            }
        });
    }

    private final void createRoom() {
        // push only creates a unique key on the client; the room gets data through the
        // updateChildren call after the transaction commits.
        roomRef = roomsRef.push();
        String id = roomRef.getKey();
        if (id != null) {
            roomId = id;
            // The server deletes the room if this client disconnects, so it is not left behind for
            // others to join.
            roomRef.onDisconnect().removeValue();
            // The slot is claimed only while it reads "-". Any other room id means another player
            // advertised first, and the transaction aborts.
            matchmakerRef.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    Log.d("blah", "createRoom doTransaction value: " + mutableData.getValue() + ", roomId: " + getRoomId());
                    if (isCancelled()) {
                        return Transaction.abort();
                    } else if (mutableData.getValue() == null) {
                        return Transaction.success(mutableData);
                    } else if (Intrinsics.areEqual(mutableData.getValue(String.class), "-")) {
                        mutableData.setValue(getRoomId());
                        return Transaction.success(mutableData);
                    } else {
                        return Transaction.abort();
                    }
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                    Object snapshotValue = dataSnapshot != null ? dataSnapshot.getValue() : null;
                    Log.d("blah", "createRoom onComplete dataSnapshot.value: " + snapshotValue + ", roomId: " + getRoomId() + ", committed: " + committed + ", databaseError: " + (databaseError != null ? databaseError.getMessage() : null));
                    if (!isCancelled()) {
                        // This player is now the host. It writes h and a server timestamp, waits
                        // for the guest's g flag through onDataChange, and arms the retry.
                        if (committed) {
                            FirebaseMatchmaker.this.setHost(true);
                            FirebaseMatchmaker.this.getRoomRef().updateChildren(MapsKt.mapOf(TuplesKt.to("h", true), TuplesKt.to("ts", ServerValue.TIMESTAMP)));
                            FirebaseMatchmaker.this.getRoomRef().child("g").addValueEventListener(FirebaseMatchmaker.this);
                            FirebaseMatchmaker.this.scheduleRetry();
                        } else if (dataSnapshot != null && dataSnapshot.getValue() != null) {
                            if (!Intrinsics.areEqual(dataSnapshot.getValue(), "-")) {
                                Object value = dataSnapshot.getValue();
                                String otherRoomId = value instanceof String ? (String) value : null;
                                if (otherRoomId != null) {
                                    FirebaseMatchmaker.this.setRoomId(otherRoomId);
                                    FirebaseMatchmaker.this.joinRoom();
                                }
                            }
                        }


                    }
                }
            });
        }
    }

    private final void joinRoom() {
        // Claiming a room resets the slot to "-" in the same transaction, so only one guest can
        // take a room and the slot opens for the next host.
        matchmakerRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Log.d("blah", "joinRoom doTransaction value: " + mutableData.getValue() + ", roomId: " + getRoomId());
                if (isCancelled()) {
                    return Transaction.abort();
                } else if (Intrinsics.areEqual(mutableData.getValue(String.class), getRoomId())) {
                    mutableData.setValue("-");
                    return Transaction.success(mutableData);
                } else if (mutableData.getValue() == null) {
                    return Transaction.success(mutableData);
                } else {
                    return Transaction.abort();
                }
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                Object snapshotValue = dataSnapshot != null ? dataSnapshot.getValue() : null;
                Log.d("blah", "joinRoom onComplete dataSnapshot.value: " + snapshotValue + ", roomId: " + getRoomId() + ", committed: " + committed + ", databaseError: " + (databaseError != null ? databaseError.getMessage() : null));
                if (!isCancelled()) {
                    // This player is now the guest. Writing g fires the host's listener, and the
                    // host wrote h when it made the room, so the guest's own listener usually
                    // reports the match on its first callback.
                    if (committed) {
                        FirebaseMatchmaker.this.setHost(false);
                        FirebaseMatchmaker.this.setRoomRef(FirebaseMatchmaker.this.getRoomsRef().child(FirebaseMatchmaker.this.getRoomId()));
                        FirebaseMatchmaker.this.getRoomRef().onDisconnect().removeValue();
                        FirebaseMatchmaker.this.getRoomRef().updateChildren(MapsKt.mapOf(TuplesKt.to("g", true)));
                        FirebaseMatchmaker.this.getRoomRef().child("h").addValueEventListener(FirebaseMatchmaker.this);
                        FirebaseMatchmaker.this.scheduleRetry();
                    } else if (Intrinsics.areEqual(dataSnapshot != null ? dataSnapshot.getValue() : null, "-")) {
                        FirebaseMatchmaker.this.createRoom();
                    }


                }
            }
        });
    }

    private final void createMatchmakerNode() {
        Log.d("blah", "createMatchmakerNode");
        // Fills an empty slot with "-" and leaves any value another player wrote meanwhile
        // untouched. The follow-up read then decides between creating and joining.
        matchmakerRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Log.d("blah", "createMatchmakerNode doTransaction value: " + mutableData.getValue() + ", roomId: " + getRoomId());
                if (isCancelled()) {
                    return Transaction.abort();
                } else {
                    if (mutableData.getValue() == null) {
                        mutableData.setValue("-");
                    }

                    return Transaction.success(mutableData);
                }
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                Object snapshotValue = dataSnapshot != null ? dataSnapshot.getValue() : null;
                Log.d("blah", "createMatchmakerNode onComplete dataSnapshot.value: " + snapshotValue + ", roomId: " + getRoomId() + ", committed: " + committed + ", databaseError: " + (databaseError != null ? databaseError.getMessage() : null));
                // The slot now exists, so the re-read leads to createRoom for "-" or to joinRoom
                // for a room id.
                if (!isCancelled()) {
                    listenForRoom(false);
                }

            }
        });
    }

    private final void cancelMatchmaking() {
        // Set first so that any callback still in flight does nothing.
        cancelled = true;
        searching = false;
        Runnable runnable = retryRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }

        // Deleting the room also removes the host's h flag, so a guest waiting on it sees null and
        // restarts its own search.
        if (roomRef != null) {
            roomRef.setValue(null);
            roomRef.child(isHost ? "g" : "h").removeEventListener(this);
        }
        // Clears the slot only if it still advertises this player's room; a slot that names
        // another room is left alone. This handler never aborts.
        matchmakerRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                Log.d("blah", "cancelMatchmaking doTransaction value: " + mutableData.getValue() + ", roomId: " + getRoomId());
                if (Intrinsics.areEqual(mutableData.getValue(), getRoomId())) {
                    mutableData.setValue("-");
                }

                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // Cleared again when the transaction finishes, after the write has reached the
                // server or failed.
                setSearching(false);
                Object snapshotValue = dataSnapshot != null ? dataSnapshot.getValue() : null;
                Log.d("blah", "cancelMatchmaking onComplete dataSnapshot.value: " + snapshotValue + ", committed: " + committed + ", databaseError: " + (databaseError != null ? databaseError.getMessage() : null));
            }
        });
    }

    private final void scheduleRetry() {
        Runnable runnable = retryRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }

        // After 20000 ms without a match, the slot is rechecked with reset true. The retry fires
        // once and is armed again only when that check creates or joins a room.
        final Runnable retry = new Runnable() {
            public final void run() {
                Log.d("blah", "checkIfShouldRetrySearch runnable");
                FirebaseMatchmaker.this.listenForRoom(true);
            }
        };
        retryRunnable = retry;

        runnable = retryRunnable;
        if( runnable != null ) {
            long duration = 20000;
            RunnableUtilsKt.postToMainHandlerDelayed(runnable, duration);
        }
    }

    private final void onMatchFound() {
        Log.d("blah", "onMatchFound");
        Runnable runnable = retryRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }

        // Stops watching the partner's flag so that later changes to it cannot call this method
        // again.
        roomRef.child(isHost ? "g" : "h").removeEventListener(this);
        // With searching false, onDataChange ignores further events and startSearch will accept a
        // new search.
        cancelled = false;
        searching = false;

        AppComponents.getMultiplayerHelper().setActiveFlag(true);
        AppComponents.getMultiplayerHelper().getListener().setOpponentLeft(false);

        // Each player has a status node in the room: "hM" for the host, "gM" for the guest
        DatabaseReference ownRoom = roomsRef.child(roomId);
        AppComponents.getMultiplayerHelper().setRef(ownRoom.child(isHost ? "hM" : "gM"));

        DatabaseReference opponentRoom = roomsRef.child(roomId);
        AppComponents.getMultiplayerHelper().setOpponentRef(opponentRoom.child(isHost ? "gM" : "hM"));

        // From here on the helper's listener receives the opponent's status updates.
        DatabaseReference opponentStatusRef = AppComponents.getMultiplayerHelper().getOpponentRef();
        if (opponentStatusRef != null ) opponentStatusRef.addValueEventListener(AppComponents.getMultiplayerHelper().getListener());

        // The player group range tells which mode the match belongs to
        int group = playerGroup;
        // These ranges mirror determineSearchGroup. 99900..1000000 covers random, channel and code
        // trading. 100..111 is the online draft, 48000..51999 versus, 10000..10012 versus club
        // and 10100..10110 pack battles. A group outside every range starts
        // nothing.
        if (!(99900 <= group) || !(1000000 >= group)) {
            if (!(100 <= group) || !(111 >= group)) {
                if (!(48000 <= group) || !(51999 >= group)) {
                    if (!(10000 <= group) || !(10012 >= group)) {
                        if (10100 <= group && 10110 >= group) {
                            AppComponents.getPackBattlesHelper().logIntroEvent();
                        }
                    } else {
                        AppComponents.getVsClubHelper().logIntroEvent();
                    }
                } else {
                    AppComponents.getVsHelper().setSquad(AppComponents.getVsHelper().getSquad());
                    AppComponents.getVsHelper().sendVsIntro();
                }
            } else {
                AppComponents.getOnlineDraftHelper().sendIntroEvent();
            }
        } else {
            AppComponents.getTradingHelper().sendTradingIntro();
        }
    }

    private final void determineSearchGroup() {
        // Each difficulty maps to a fixed group or to a base plus an offset. A difficulty not
        // listed here, or a division outside 1..10, leaves playerGroup unchanged.
        switch(FilterSettings.getDifficulty()) {
            case tradingRandom:
                // Random trading uses 1000000 and channel n uses 99900 + n. A code uses the
                // trading code itself as the group, so players who enter the same code meet in one
                // slot.
                switch(AppComponents.getTradingHelper().getSearchType()) {
                    case random:
                        this.playerGroup = 1000000;
                        break;
                    case code:
                        this.playerGroup = AppComponents.getTradingHelper().getCode();
                        break;
                    case channels:
                        this.playerGroup = AppComponents.getTradingHelper().getChannel().getNumber() + 99900;
                        break;
                    default:
                        break;
                }
                break;
            case onlineDraftFriendly:
                this.playerGroup = 100;
                break;
            case onlineDraftSeasons:
                // Lower division numbers get higher groups: divisions 1..4 give 103, 5..7 give 102
                // and 8..10 give 101, and players only meet inside their band.
                switch(AppComponents.getOnlineDraftHelper().getDivision()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.playerGroup = 103;
                        break;
                    case 5:
                    case 6:
                    case 7:
                        playerGroup = 102;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.playerGroup = 101;
                }
                // Same effect as break, since nothing follows the switch.
                return;
            case onlineDraftTournament:
                // For example, a raw value of 2 gives group 110.
                this.playerGroup = 108 + AppComponents.getOnlineDraftHelper().getTournament().getRaw();
                break;
            case vsFriendly:
                this.playerGroup = 48000 + AppComponents.getVsHelper().getFriendlySettings().getPlayerGroup();
                break;
            case vsSeasons:
                // Season groups start at 48016 and use three numbers per stored conditions update
                // number, one for each division band. Update number 2 with division 5 gives 48016
                // + 6 + 1 = 48023, and division 10 uses the friendly group.
                switch(AppComponents.getVsHelper().getDivision()) {
                    case 1:
                    case 2:
                    case 3:
                        this.playerGroup = 48016 + 3 * PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsConditionsUpdateNumber, 0, 2, null) + 2;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        this.playerGroup = 48016 + 3 * PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsConditionsUpdateNumber, 0, 2, null) + 1;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        this.playerGroup = 48016 + 3 * PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsConditionsUpdateNumber, 0, 2, null) + 0;
                        break;
                    case 10:
                        this.playerGroup = 48000 + AppComponents.getVsHelper().getFriendlySettings().getPlayerGroup();
                }

                // With no season conditions, every division falls back to the friendly group,
                // which overrides the value set above.
                if (AppComponents.getVsHelper().getSeasonConditions().isEmpty()) {
                    this.playerGroup = 48000 + AppComponents.getVsHelper().getFriendlySettings().getPlayerGroup();
                }
                break;
            case vsTournaments:
                this.playerGroup = 50000 + AppComponents.getVsHelper().getTournament().getIndex();
                break;
            case vsClub:
                // Owned players add 0 below 1500, 1 from 1500 to 2999 and 2 from 3000 on. For
                // example, 3200 players in division 6 give 10005 + 2 = 10007.
                int clubSizeBonus = Math.min(PlayerCache.Companion.getOwnedPlayers().size() / 1500, 2);
                switch(AppComponents.getVsClubHelper().getDivision()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.playerGroup = 10010 + clubSizeBonus;
                        break;
                    case 5:
                    case 6:
                    case 7:
                        this.playerGroup = 10005 + clubSizeBonus;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.playerGroup = 10000 + clubSizeBonus;
                }
                break;

            case packBattlesSeasons:
                // Same division banding as online draft seasons, mapped onto 10101..10103.
                switch(AppComponents.getPackBattlesHelper().getSeasonDivision()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.playerGroup = 10103;
                        break;
                    case 5:
                    case 6:
                    case 7:
                        this.playerGroup = 10102;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.playerGroup = 10101;
                        break;
                    default:
                }
                break;

            case packBattlesTournament:
                // For example, a raw value of 0 gives 10104.
                this.playerGroup = 10104 + AppComponents.getPackBattlesHelper().getTournament().getRaw();
                break;
            default:
        }

    }

    /**
     * These accessors let the anonymous callbacks above read and change the search state.
     */
    public final DatabaseReference getRoomsRef() {
        return roomsRef;
    }

    public final void setRoomRef(DatabaseReference roomRef) {
        this.roomRef = roomRef;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    public final DatabaseReference getRoomRef() {
        return roomRef;
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    public final boolean isHost() {
        return isHost;
    }

    public final LoadingPrompt getSearchView() {
        return searchView;
    }

    public final String getRoomId() {
        return roomId;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Watches the partner's flag: a host listens on g and a guest listens on h.
     */
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.d("blah", "FirebaseMatchmakingHelper: onDataChange dataSnapshot.key: " + dataSnapshot.getKey() + ", dataSnapshot.value: " + dataSnapshot.getValue() + ", isHost: " + isHost);
        // Events that arrive after a cancel or after a match are ignored.
        if (cancelled || !searching) {
            return;
        }

        // Any non-null flag means the partner is in the room. A host that sees null is still
        // waiting for its guest and does nothing.
        if (isHost || dataSnapshot.getValue() != null) {
            if (dataSnapshot.getValue() != null) {
                Log.d("blah", "Connected");
                onMatchFound();
            }

        } else {
            // A guest that sees no h flag deletes the room, stops listening and starts a fresh
            // search in the same group.
            Log.d("blah", "FirebaseMatchmakingHelper host has left room before you joined");
            roomsRef.child(roomId).setValue(null);
            roomRef.child("h").removeEventListener(this);
            // Must be cleared first, or startSearch would return at once through its re-entry
            // guard.
            searching = false;
            startSearch();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.w("blah", "FirebaseMatchmakingHelper: onCancelled error code: " + error.getCode() + ", message: " + error.getMessage() + ", details: " + error.getDetails());
    }

    /**
     * Hides the search prompt in the overlay callback. If the online draft screen is already
     * showing, a new match starts there instead of opening the fragment again.
     */
    public final void openOnlineDraft() {
        AppUtils.INSTANCE.showOverlay(300, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getSearchView().hide();
                if (Intrinsics.areEqual(MainActivity.getCurrentScreen(), "onlineDraft"))  {
                    MainActivity.Companion.getOnlineDraftFragment().startNewMatch();
                }
                else {
                    AppHelpers.openFragment$default("onlineDraft",false,2,null);
                }
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Hides the search prompt and turns notifications on before opening the trading screen.
     */
    public final void openTrading() {
        AppUtils.INSTANCE.showOverlay(300, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getSearchView().hide();
                AppState.setNotificationsEnabled(true);
                AppHelpers.openFragment$default("trading",false,2,null);
                return Unit.INSTANCE;
            }
        });
    }
}
