// Stands in for Google Play Games' RealTimeMultiplayerClient: a room service shared by the clients
// of this process. Auto-matching puts clients with the same variant in one room until it fills (a player
// leaving a started match opens no seat to a new search); invited players
// get the room as an invitation; reliable messages go to the other participant's listener. Every
// callback runs on the main thread.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayerClient {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** A room and, for each participant, the client and the config it entered with. */
    private static final class Match {
        final Room room;
        final int capacity;
        boolean autoMatch;
        final Map<Participant, RoomConfig> configs = new LinkedHashMap<>();
        final Map<Participant, RealTimeMultiplayerClient> clients = new LinkedHashMap<>();
        int nextParticipant = 1;

        Match(Room room, int capacity, boolean autoMatch) {
            this.room = room;
            this.capacity = capacity;
            this.autoMatch = autoMatch;
        }
    }

    private static final List<Match> matches = new ArrayList<>();
    private static int nextRoom = 1;
    private static int nextToken = 1;

    private final String playerId;
    private final String displayName;

    RealTimeMultiplayerClient(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    /** The Play Games opponent picker screen, which is not installed here. */
    public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers) {
        // The stub ignores minPlayers and maxPlayers and gives a bare action intent with no
        // extras, while the Play Games picker limits the number of opponents that can be chosen to
        // that range.
        return Tasks.forResult(new Intent("com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME"));
    }

    /** The Play Games waiting room screen, which is not installed here. */
    public Task<Intent> getWaitingRoomIntent(Room room, int minParticipantsToStart) {
        // The stub ignores the room and minParticipantsToStart, while the Play Games waiting room
        // uses that count to decide when the match may start.
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM"));
    }

    public Task<Void> create(RoomConfig config) {
        synchronized (matches) {
            Bundle autoMatch = config.getAutoMatchCriteria();
            Match match = null;
            if (autoMatch != null && config.getInvitedPlayerIds().isEmpty()) {
                for (Match open : matches) {
                    if (open.autoMatch && open.room.getVariant() == config.getVariant()
                            && open.configs.size() < open.capacity && !open.clients.containsValue(this)) {
                        match = open;
                        break;
                    }
                }
            }
            boolean created = match == null;
            if (created) {
                // Only max_automatch_players is read from the criteria, so a room connects only
                // once all of its 1 + invited + max seats are taken. The stub ignores
                // min_automatch_players and the exclusive bit mask, which Play Games uses to keep
                // apart players whose masks share bits.
                int others = config.getInvitedPlayerIds().size() + (autoMatch == null ? 0 : autoMatch.getInt("max_automatch_players"));
                match = new Match(new Room("room_" + nextRoom++, config.getVariant()), 1 + others, autoMatch != null);
                matches.add(match);
            }
            Participant inviter = enter(match, config, true);
            synchronized (InvitationsClient.callbacks) {
                for (Map.Entry<InvitationCallback, String> entry : created ? InvitationsClient.callbacks.entrySet() : Collections.<InvitationCallback, String>emptyMap().entrySet()) {
                    if (config.getInvitedPlayerIds().contains(entry.getValue())) {
                        Invitation invitation = new Invitation(match.room.getRoomId(), inviter, config.getVariant());
                        post(() -> entry.getKey().onInvitationReceived(invitation));
                    }
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Joins the room named by the config's invitation id. */
    public Task<Void> join(RoomConfig config) {
        synchronized (matches) {
            Match match = find(config.getInvitationId());
            if (match == null || match.configs.size() >= match.capacity) {
                post(() -> config.getRoomUpdateCallback().onJoinedRoom(CommonStatusCodes.ERROR, null));
            } else {
                enter(match, config, false);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> leave(RoomConfig config, String roomId) {
        synchronized (matches) {
            Match match = find(roomId);
            Participant leaving = null;
            for (Map.Entry<Participant, RoomConfig> entry : match == null ? Collections.<Participant, RoomConfig>emptyMap().entrySet() : match.configs.entrySet()) {
                if (entry.getValue() == config) {
                    leaving = entry.getKey();
                }
            }
            if (leaving != null) {
                match.configs.remove(leaving);
                match.clients.remove(leaving);
                match.room.getParticipants().remove(leaving);
                List<String> left = Collections.singletonList(leaving.getParticipantId());
                for (RoomConfig other : match.configs.values()) {
                    RoomStatusUpdateCallback status = other.getRoomStatusUpdateCallback();
                    if (status != null) {
                        post(() -> status.onPeerLeft(match.room, left));
                        post(() -> status.onPeersDisconnected(match.room, left));
                    }
                }
                if (match.configs.isEmpty()) {
                    matches.remove(match);
                }
            }
            post(() -> config.getRoomUpdateCallback().onLeftRoom(GamesCallbackStatusCodes.OK, roomId));
        }
        return Tasks.forResult(null);
    }

    /**
     * Nothing here checks the length of messageData, while Play Games caps reliable messages at
     * Multiplayer.MAX_RELIABLE_MESSAGE_LEN bytes.
     */
    public Task<Integer> sendReliableMessage(byte[] messageData, String roomId, String recipientParticipantId,
                                             ReliableMessageSentCallback callback) {
        int token;
        synchronized (matches) {
            token = nextToken++;
            Match match = find(roomId);
            Participant sender = null;
            RoomConfig recipient = null;
            for (Participant participant : match == null ? new ArrayList<Participant>() : match.room.getParticipants()) {
                if (match.clients.get(participant) == this) {
                    sender = participant;
                }
                if (participant.getParticipantId().equals(recipientParticipantId)) {
                    recipient = match.configs.get(participant);
                }
            }
            int status = sender != null && recipient != null ? GamesCallbackStatusCodes.OK : CommonStatusCodes.ERROR;
            if (status == GamesCallbackStatusCodes.OK && recipient.getOnMessageReceivedListener() != null) {
                RealTimeMessage message = new RealTimeMessage(sender.getParticipantId(), messageData.clone());
                RoomConfig to = recipient;
                post(() -> to.getOnMessageReceivedListener().onRealTimeMessageReceived(message));
            }
            if (callback != null) {
                post(() -> callback.onRealTimeMessageSent(status, token, recipientParticipantId));
            }
        }
        return Tasks.forResult(token);
    }

    private Participant enter(Match match, RoomConfig config, boolean created) {
        Room room = match.room;
        Participant joining = new Participant("p_" + match.nextParticipant++, playerId, displayName);
        List<String> joined = Collections.singletonList(joining.getParticipantId());
        for (RoomConfig other : match.configs.values()) {
            RoomStatusUpdateCallback status = other.getRoomStatusUpdateCallback();
            if (status != null) {
                post(() -> status.onPeerJoined(room, joined));
            }
        }
        room.getParticipants().add(joining);
        match.configs.put(joining, config);
        match.clients.put(joining, this);
        if (created) {
            post(() -> config.getRoomUpdateCallback().onRoomCreated(GamesCallbackStatusCodes.OK, room));
        } else {
            post(() -> config.getRoomUpdateCallback().onJoinedRoom(GamesCallbackStatusCodes.OK, room));
        }
        RoomStatusUpdateCallback status = config.getRoomStatusUpdateCallback();
        if (status != null) {
            post(() -> status.onRoomConnecting(room));
            if (match.autoMatch && match.configs.size() < match.capacity) {
                post(() -> status.onRoomAutoMatching(room));
            }
        }
        if (match.configs.size() == match.capacity) {
            match.autoMatch = false;
            for (Map.Entry<Participant, RoomConfig> entry : match.configs.entrySet()) {
                List<String> peers = new ArrayList<>();
                for (Participant participant : room.getParticipants()) {
                    if (participant != entry.getKey()) {
                        peers.add(participant.getParticipantId());
                    }
                }
                RoomStatusUpdateCallback callback = entry.getValue().getRoomStatusUpdateCallback();
                if (callback != null) {
                    post(() -> callback.onPeersConnected(room, peers));
                    post(() -> callback.onConnectedToRoom(room));
                }
                RoomConfig connected = entry.getValue();
                post(() -> connected.getRoomUpdateCallback().onRoomConnected(GamesCallbackStatusCodes.OK, room));
            }
        }
        return joining;
    }

    private static Match find(String roomId) {
        for (Match match : matches) {
            if (match.room.getRoomId().equals(roomId)) {
                return match;
            }
        }
        return null;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
