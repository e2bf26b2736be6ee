/*
 * Holds app-wide settings pushed from a Firebase Realtime Database and keeps them current through
 * value listeners. Each listen method attaches a persistent listener to one node under
 * PlayerCache's database reference. The callbacks log the incoming value, then update the static
 * fields here or write to PrefsStore and the sync number in FutData. The message and
 * latest-players listeners compare an incoming update number with the last one stored in
 * preferences, and only a higher number triggers a one-time read of a second node. The four
 * response-named methods each attach one of these listeners.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RemoteConfig {

    /**
     * The single shared instance; because the fields are static, every caller sees the same
     * values.
     */
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    /**
     * Set by AndroidVersionListener from the remote version; it stays false until that callback
     * has run with a String value.
     */
    private static boolean androidUpdateRequired;

    /**
     * The latest messageAndroidUpdateNumber received. It is compared with the stored
     * firebaseMessageUpdateNumber and saved there once a message no longer requires an update.
     */
    private static int messageUpdateNumber;

    /**
     * True unless compareVersions("1.2.2", max_version) returns 1 for the current message.
     */
    private static boolean messageRequiresUpdate;

    /**
     * Message text from the messageAndroid node. It starts empty and is replaced with
     * String.valueOf of the message entry, so a missing entry becomes the text "null".
     */
    private static String message = "";

    private RemoteConfig() {
    }

    public final void setMessageUpdateNumber(int updateNumber) {
        messageUpdateNumber = updateNumber;
    }

    /**
     * The Kotlin null check rejects null, so message never holds null.
     */
    public final void setMessage(String newMessage) {
        Intrinsics.checkParameterIsNotNull(newMessage, "<set-?>");
        message = newMessage;
    }

    public final void setAndroidUpdateRequired(boolean required) {
        androidUpdateRequired = required;
    }

    public final boolean isAndroidUpdateRequired() {
        return androidUpdateRequired;
    }

    public final int getMessageUpdateNumber() {
        return messageUpdateNumber;
    }

    public final void setMessageRequiresUpdate(boolean requiresUpdate) {
        messageRequiresUpdate = requiresUpdate;
    }

    public final boolean isMessageRequiresUpdate() {
        return messageRequiresUpdate;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Listens to a per-version node, _syncs/android/<PlayerCache version>, so each app version
     * reads its own sync number. The listen methods never remove their listeners, so calling one
     * twice attaches a second listener and doubles the callbacks.
     */
    public final void listenSyncs() {
        PlayerCache.Companion.getDatabaseRef().child("_syncs").child("android").child(PlayerCache.Companion.getVersion()).addValueEventListener(new SyncListener());
    }

    public final void listenAndroidVersion() {
        PlayerCache.Companion.getDatabaseRef().child("_androidVersion").addValueEventListener(new AndroidVersionListener());
    }

    public final void listenMessageUpdate() {
        PlayerCache.Companion.getDatabaseRef().child("messageAndroidUpdateNumber").addValueEventListener(new MessageUpdateNumberListener());
    }

    public final void listenLatestPlayers() {
        PlayerCache.Companion.getDatabaseRef().child("latestPlayersMessageUpdateNumber").addValueEventListener(new LatestPlayersUpdateListener());
    }

    public final void listenOnlineModesDisabled() {
        PlayerCache.Companion.getDatabaseRef().child("_androidDisableOnlineModes").addValueEventListener(new OnlineModesListener());
    }

    // PlayerCache starts the other four listeners under these names once the players are loaded.
    public final void loadComplete() {
        listenAndroidVersion();
    }

    public final void loadLegendsResponse() {
        listenMessageUpdate();
    }

    public final void exchangeTokenResponse() {
        listenLatestPlayers();
    }

    public final void handleTournamentLeaderboardResponse() {
        listenOnlineModesDisabled();
    }

    final class AndroidVersionListener implements ValueEventListener {
        AndroidVersionListener() {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
            Object value = dataSnapshot.getValue();
            String version = (String) (!(value instanceof String) ? null : value);
            if (version != null) {
                Log.i("blah", "version_android: " + version);
                // The first test compares two literals and is always true, so the result rests on
                // compareVersions(version, "1.2.2") returning 1. Any other result, including one
                // for an equal version, clears the flag.
                RemoteConfig.INSTANCE.setAndroidUpdateRequired(
                        !Intrinsics.areEqual("1.2.2", (Object) "") && AppUtils.instance.compareVersions(version, "1.2.2") == 1);
            }
        }

        /**
         * Cancellation only runs the null check, so the last received value stays in effect.
         */
        @Override
        public void onCancelled(DatabaseError error) {
            Intrinsics.checkParameterIsNotNull(error, "p0");
        }
    }

    final class SyncListener implements ValueEventListener {
        SyncListener() {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
            // A missing node leaves the sync number unchanged. Otherwise the value is converted
            // with toInt and passed to FutData.ScreenUtils.
            if (dataSnapshot.getValue() == null) {
                return;
            }
            int syncNumber = ObjectConversionsKt.toInt(dataSnapshot.getValue());
            Log.i("blah", "sync_" + PlayerCache.Companion.getVersion() + ": " + syncNumber);
            FutData.ScreenUtils.setSyncNumber(syncNumber);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Intrinsics.checkParameterIsNotNull(error, "p0");
        }
    }

    final class MessageUpdateNumberListener implements ValueEventListener {
        MessageUpdateNumberListener() {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
            if (dataSnapshot.getValue() == null) {
                return;
            }
            int updateNumber = ObjectConversionsKt.toInt(dataSnapshot.getValue());
            Log.i("blah", "message_android_update_number: " + updateNumber);
            // The number is stored in memory before the comparison, so getMessageUpdateNumber
            // shows the latest remote value even when no message is fetched. For example, with 3
            // stored, a remote 3 stops here, while a remote 4 triggers a read of messageAndroid.
            RemoteConfig.INSTANCE.setMessageUpdateNumber(updateNumber);
            if (RemoteConfig.INSTANCE.getMessageUpdateNumber() <= PrefsStore.PrefsAccessor
                    .getInt$default(PrefsStore.instance, PrefKey.firebaseMessageUpdateNumber, 0, 2, null)) {
                return;
            }
            // A single-value read of messageAndroid. Each later rise in the update number triggers
            // another one.
            PlayerCache.Companion.getDatabaseRef().child("messageAndroid").addListenerForSingleValueEvent(new MessageAndroidListener());
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Intrinsics.checkParameterIsNotNull(error, "p0");
        }

        final class MessageAndroidListener implements ValueEventListener {
            MessageAndroidListener() {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                Object value = dataSnapshot.getValue();
                // Only a HashMap value is processed; anything else leaves the message, the flag
                // and the stored number unchanged.
                HashMap hashMap = (HashMap) (!(value instanceof HashMap) ? null : value);
                if (hashMap != null) {
                    Log.i("blah", "message_android: " + hashMap);
                    RemoteConfig.INSTANCE.setMessage(String.valueOf(hashMap.get("message")));
                    Log.i("blah",
                            "1.2.2 " + hashMap.get("max_version") + " " + AppUtils.instance.compareVersions("1.2.2",
                                    String.valueOf(hashMap.get("max_version"))));
                    // A missing max_version is passed to compareVersions as the string "null".
                    RemoteConfig.INSTANCE.setMessageRequiresUpdate(
                            !Intrinsics.areEqual("1.2.2", (Object) "") && AppUtils.instance.compareVersions("1.2.2",
                                    String.valueOf(hashMap.get("max_version"))) != 1);
                    // The update number is saved only when no update is required. A message that
                    // requires one is fetched again each time the update-number listener fires,
                    // while any other message is marked as handled.
                    if (!RemoteConfig.INSTANCE.isMessageRequiresUpdate()) {
                        PrefsStore.instance.putValue(Integer.valueOf(RemoteConfig.INSTANCE.getMessageUpdateNumber()),
                                PrefKey.firebaseMessageUpdateNumber);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Intrinsics.checkParameterIsNotNull(error, "p0");
            }
        }
    }

    final class LatestPlayersUpdateListener implements ValueEventListener {
        LatestPlayersUpdateListener() {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
            if (dataSnapshot.getValue() == null) {
                return;
            }
            int updateNumber = ObjectConversionsKt.toInt(dataSnapshot.getValue());
            Log.i("blah", "latestPlayersMessageUpdateNumber: " + updateNumber);
            // Same gate as the message number: only a number above the stored
            // latestPlayersMessageUpdateNumber triggers a one-time read of
            // latestPlayersMessageUrls. The number goes to the child listener so that it is saved
            // only after the URLs.
            if (updateNumber <= PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.latestPlayersMessageUpdateNumber, 0, 2,
                    null)) {
                return;
            }
            PlayerCache.Companion.getDatabaseRef().child("latestPlayersMessageUrls").addListenerForSingleValueEvent(new LatestPlayersUrlsListener(updateNumber));
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Intrinsics.checkParameterIsNotNull(error, "p0");
        }

        final class LatestPlayersUrlsListener implements ValueEventListener {
            /**
             * The update number that triggered this read. It is written to preferences last, after
             * the image, link and click values.
             */
            final int updateNumber;

            LatestPlayersUrlsListener(int updateNumber) {
                this.updateNumber = updateNumber;
            }

            // The value holds "imageUrl,linkUrl,clicksNeeded"
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                Object value = dataSnapshot.getValue();
                String linkUrl = null;
                String urls = (String) (!(value instanceof String) ? null : value);
                if (urls != null) {
                    Log.i("blah", "latestPlayersMessageUrls: " + urls);
                    CharSequence charsequence = urls;
                    // The string is split on commas for each of the three parts, and fewer than
                    // three parts makes get(1) or get(2) throw IndexOutOfBoundsException. For
                    // example, "a,b,3" gives image a, link b and clicks parsed from 3.
                    String imageUrl = (String) StringsKt.split(charsequence, new String[]{","}, false, 0).get(0);
                    String link = (String) StringsKt.split(charsequence, new String[]{","}, false, 0).get(1);
                    int clicksNeeded = StringUtilsKt
                            .parseIntValue((String) StringsKt.split(charsequence, new String[]{","}, false, 0).get(2));
                    PrefsStore.instance.putValue(imageUrl, PrefKey.latestPlayersMessageImgurUrl);
                    PrefsStore.PrefsAccessor prefsStore = PrefsStore.instance;
                    // The literal text "null" as the link is stored as a null value rather than as
                    // that string.
                    if (!Intrinsics.areEqual(link, (Object) "null")) {
                        linkUrl = link;
                    }
                    prefsStore.putValue(linkUrl, PrefKey.latestPlayersMessageLinkUrl);
                    PrefsStore.instance.putValue(Integer.valueOf(clicksNeeded), PrefKey.latestPlayersMessageClicksNeeded);
                    // Clicks so far are reset to 0 for each new update number, so progress toward
                    // clicksNeeded starts over.
                    PrefsStore.instance.putValue(Integer.valueOf(0), PrefKey.latestPlayersMessageClicksSoFar);
                    PrefsStore.instance.putValue(Integer.valueOf(this.updateNumber), PrefKey.latestPlayersMessageUpdateNumber);
                    // The image is loaded and shown at full alpha right away only while the main
                    // menu is active. Otherwise only the preferences hold the new URL.
                    if (MainMenuFragment.Companion.isActive()) {
                        com.bumptech.glide.Glide.with((Context) MyApplication.Companion.getInstance()).load(imageUrl)
                                .into(MainActivity.mainMenuFragment.getLatestPlayersFirebaseBackground());
                        MainActivity.mainMenuFragment.getLatestPlayersFirebaseBackground().setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Intrinsics.checkParameterIsNotNull(error, "p0");
            }
        }
    }

    final class OnlineModesListener implements ValueEventListener {
        OnlineModesListener() {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
            Object value = dataSnapshot.getValue();
            // Non-Boolean values are discarded, so only true or false updates onlineModesDisabled.
            // A deleted node leaves the last stored value.
            if (!(value instanceof Boolean)) {
                value = null;
            }
            Boolean bool = (Boolean) value;
            if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                Log.i("blah", "_androidDisableOnlineModes: " + booleanValue);
                PrefsStore.instance.putValue(Boolean.valueOf(booleanValue), PrefKey.onlineModesDisabled);
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Intrinsics.checkParameterIsNotNull(error, "p0");
        }
    }
}
