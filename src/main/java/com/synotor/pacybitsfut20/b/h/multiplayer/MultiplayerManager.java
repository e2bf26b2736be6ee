/*
 * Drives Google Play Games sign-in and two-player real-time rooms for the online modes. A room
 * starts in one of three ways: the opponent picker (selectOpponents, then onSelectPlayersResult),
 * auto-match (findRandomMatch2), or an accepted invitation (handleInvitation, then
 * acceptInvitation). Each builds a RoomConfig wired to the same three listeners and tagged with a
 * variant that encodes the mode. onConnected2 must run first, because it creates the real-time and
 * invitation clients and stores the account that isSignedIn checks. Room state (roomId,
 * participants, myId, matchParams) is filled in through setters; sendMessage needs a room id and
 * an opponent, and leaveRoom2 tears the room down.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.clubname.LoadingPrompt;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.save.SaveManager;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import org.apache.commons.lang3.SerializationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class MultiplayerManager {
  /**
   * Static accessor whose only member reports whether a MultiplayerManager has been constructed.
   */
  public static final Companion instance = new Companion();
  /**
   * Set by the constructor and never cleared here, so it stays true once any instance exists.
   */
  private static boolean initialized;

  private final GoogleSignInClient signInClient;
  /**
   * True from signInManually until a caller clears it with setSigningIn; within this class only
   * isSigningIn reads it.
   */
  private boolean signingIn;
  private String tag;
  private InvitationsClient inboxClient;
  private RealTimeMultiplayerClient realTimeClient;
  private String roomId;
  /**
   * Counts the not-signed-in prompts shown by shouldSignInManually2. At 2 it switches to the
   * can't-sign-in prompt, and onConnected2 resets it to 0.
   */
  private int signInAttempts;
  private RoomConfig roomConfig;
  private ArrayList<Participant> participants;
  private String myId;
  private String invitationId;
  /**
   * Room variant that encodes the mode. It is -1 until a mode sets it, and it is left unchanged
   * when no branch matches, so an earlier value can carry over.
   */
  private int gameVariant;
  /**
   * Local tie-break value sent to the opponent. It is renewed for each new match and compared with
   * the opponent's value in updateAheadState.
   */
  private int randomSeed;
  /**
   * Result of updateAheadState or setPriority, read through isHost, isAhead and startsFirst.
   */
  private boolean isAhead;
  private String formation;
  /**
   * Opponent's intro values by key; the keys read here are clubName, badgeName, maxRating,
   * cardsCount and tieBreaker. Starts empty and is replaced whole by setMatchParams.
   */
  private HashMap<String, Object> matchParams;
  /**
   * Eleven-entry pattern from the constructor. The same list is exposed as hints, vs locks and
   * formation lines, and is replaced through three setters.
   */
  private List<String> formationLines;
  /**
   * Per-match handshake flags; resetFlags clears them before each new room so values from the
   * previous match do not carry over.
   */
  private boolean waitingRoomOpen;
  private boolean formationReceived;
  private boolean matchInfoReceived;
  private boolean tradingIntroReceived;
  private boolean opponentReadyToTrade;
  private boolean dialogChoosePlayerClosed;
  private boolean flagX;
  private boolean flagY;
  private boolean playingAgainstFriend;
  /**
   * Cleared by leaveRoom2 straight away, before the asynchronous leave completes.
   */
  private boolean leaving;
  private GoogleSignInAccount account;
  /**
   * Gson types built once in the constructor for turning message values to and from JSON.
   */
  private Type playerType;
  private Type stringListType;
  /**
   * One overlay instance reused for every match: showLoadingOverlay shows it, prepareForGame2
   * attaches it and removeLoadingOverlay detaches it.
   */
  private final LoadingPrompt loadingOverlay;
  /**
   * Listeners are created once and shared by every RoomConfig, so all rooms report to the same
   * handlers.
   */
  private final InvitationCallback inviteListener;
  private final RoomListener roomStatusListener;
  private final RoomUpdateCallback roomUpdateListener;
  private final RealTimeMessageHandler messageListener;
  private Type hashMapType;

  public static final class Companion {
    public final boolean isInitialized() {
      return initialized;
    }

    private Companion() {
    }
  }

  private RoomConfig.Builder createRoomConfig() {
    // Every builder gets the same message, room-status and room-update listeners; callers then add
    // the variant, invitees, auto-match criteria or an invitation id.
    return RoomConfig.builder(this.roomUpdateListener).setOnMessageReceivedListener(this.messageListener).setRoomStatusUpdateCallback(this.roomStatusListener);
  }

  private void keepScreenOn() {
    // keepScreenOn and allowScreenOff set and clear the same window flag. The room start paths set
    // it, and leaveRoom2 and the signed-out failure paths clear it.
    MainActivity.accessor.getMainActivity().getWindow().addFlags(128);
  }

  private void allowScreenOff() {
    MainActivity.accessor.getMainActivity().getWindow().clearFlags(128);
  }

  private OnFailureListener createFailureListener(final String message) {
    // Turns a task failure into reportError with a context message, so every Play Games call
    // reports failures the same way.
    return new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        reportError(e, message);
      }
    };
  }

  /**
   * Default-argument wrapper: bit 1 of mask substitutes GameMode.none, which sends
   * updateAheadState down the plain seed comparison. marker is ignored.
   */
  public static void updateAheadState$default(MultiplayerManager manager, GameMode mode, int mask, Object marker) {
    if ((mask & 1) != 0) {
      mode = GameMode.none;
    }

    manager.updateAheadState(mode);
  }

  public final String getClubName() {
    // A missing key and a non-String value both fall back to the placeholder club name.
    Object value = this.matchParams.get("clubName");
    if (!(value instanceof String)) {
      value = null;
    }

    String clubName = (String) value;
    return clubName != null ? clubName : "SAMPLE FC";
  }

  public final int getBadgeResId() {
    Object value = this.matchParams.get("badgeName");
    if (!(value instanceof String)) {
      value = null;
    }

    String badgeName = (String) value;
    // The badge name is turned into a drawable id on each call; without a String badge the default
    // large logo drawable is used.
    return badgeName != null ? StringUtilsKt.resolveDrawableId(badgeName) : R.drawable.synotor_fc_logo_large;
  }

  public final String getBadgeName() {
    // Reads the match parameters through the application's games helper rather than
    // this.matchParams, and falls back to the default badge's resource name.
    Object value = MyApplication.Companion.getGamesHelper().getMatchParams().get("badgeName");
    if (!(value instanceof String)) {
      value = null;
    }

    String badgeName = (String) value;
    return badgeName != null ? badgeName : "synotor_fc_logo_large";
  }

  public final LoadingPrompt getLoadingOverlay() {
    return this.loadingOverlay;
  }

  public final void signInSilently() {
    Log.d(this.tag, "signInSilently()");
    // The listener is bound to the main activity, so the Tasks API ties its callback to that
    // activity's lifecycle.
    this.signInClient.silentSignIn().addOnCompleteListener(MainActivity.accessor.getMainActivity(), new OnCompleteListener<GoogleSignInAccount>() {
      @Override
      public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
          Log.d(MultiplayerManager.this.getLogTag(), "signInSilently(): success");
          // A successful task without an account does nothing; with an account, onConnected2
          // builds the clients.
          if (task.getResult() != null) {
            MultiplayerManager.this.onConnected2(task.getResult());
          }
        } else if (AppState.isTutorialEnabled()) {
          Exception exception = task.getException();
          Log.d(MultiplayerManager.this.getLogTag(), "signInSilently(): failure", exception);
          Analytics.Companion.logEventDetailed("PLAY GAMES", "Silent Sign-In Failed", MapsKt.emptyMap(), true);
        }
      }
    });
  }

  public final void signInManually() {
    Log.d(this.tag, "signInManually: ");
    this.signingIn = true;
    MainActivity activity = MainActivity.accessor.getMainActivity();
    // Builds a client with the same options as the constructor's: games sign-in plus the Drive
    // app-folder scope.
    GoogleSignInClient client = GoogleSignIn.getClient(MainActivity.accessor.getMainActivity(), new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).build());
    // The sign-in result comes back to the activity with request code 9001. signingIn stays true
    // until someone calls setSigningIn(false).
    activity.startActivityForResult(client.getSignInIntent(), 9001);
  }

  /**
   * Returns true when the caller must stop because a prompt was shown, and false only when signed
   * in. Trace with isTutorialEnabled true while signed out: calls with attempts at 0 and 1 show
   * NOT SIGNED IN and raise the count to 2. The next call shows CAN'T SIGN IN before any sign-in
   * check, and keeps doing so until onConnected2 resets the count.
   */
  public final boolean shouldSignInManually2() {
    boolean result = true;
    if (AppState.isTutorialEnabled()) {
      if (this.signInAttempts >= 2) {
        PromptView promptView = MainActivity.accessor.getPromptView();
        String message = MainActivity.accessor.getMainActivity().getString(R.string.error_code_4);
        PromptView.show$default(promptView, "CAN'T SIGN IN", message, "HELP", 2, false, 3, false, ShowHelpCantSignIn.instance, 80, null);
        Analytics.Companion.logEventDetailed("PLAY GAMES", "shouldSignInManually(): Can't Sign-In", MapsKt.emptyMap(), true);
        return result;
      } else {
        if (!this.isSignedIn()) {
          ++this.signInAttempts;
          // Each not-signed-in prompt counts as one attempt, and its button starts the interactive
          // sign-in flow.
          PromptView.show$default(MainActivity.accessor.getPromptView(), "NOT SIGNED IN", "Please click button below to sign in to Google Play Games and have access to online features.", "SIGN IN", 1, false, 0, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
              this.signIn();
              return Unit.INSTANCE;
            }

            public final void signIn() {
              MultiplayerManager.this.signInManually();
            }
          }, 112, null);
          Analytics.Companion.logEventDetailed("PLAY GAMES", "shouldSignInManually(): Not Signed-In", MapsKt.emptyMap(), true);
        } else {
          result = false;
        }

        return result;
      }
    } else {
      // With isTutorialEnabled false, sign-in state is never checked and the method always returns
      // true after the no-internet prompt.
      PromptView.show$default(MainActivity.accessor.getPromptView(), "NO INTERNET", "You need to be connected to Internet and signed in to Google Play Games in order to access online features.", "OK", 1, false, 0, false, (Function0<Unit>) null, 240, null);
      return result;
    }
  }

  public final void selectOpponents() {
    this.prepareState();
    this.resetFlags();
    // Fresh tie-break seed for this match; onSelectPlayersResult renews it again once the opponent
    // is picked.
    this.randomSeed = IntUtilsKt.randomInt(0, 10000000);
    if (!this.isSignedIn()) {
      // When signed out, a silent sign-in starts in the background and the user is asked to retry;
      // no picker is shown.
      this.signInSilently();
      this.showErrorDialog("There was a problem selecting opponents. Please try again.");
    } else {
      RealTimeMultiplayerClient client = this.realTimeClient;
      if (client != null) {
        // Minimum and maximum of 1 other player, so the picker yields a one-opponent room.
        Task<Intent> intentTask = client.getSelectOpponentsIntent(1, 1);
        if (intentTask != null) {
          intentTask = intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
              // The picker starts only if some activity can handle the intent, otherwise the user
              // is asked to update Play services. The choice returns with request code 10000.
              if (intent.resolveActivity(MainActivity.accessor.getMainActivity().getPackageManager()) != null) {
                MainActivity.accessor.getMainActivity().startActivityForResult(intent, 10000);
              } else {
                MultiplayerManager.this.showErrorDialog("Please update Google Play Services and Google Play Games to the latest version. Click HELP below.");
              }
            }
          });
          if (intentTask != null) {
            intentTask.addOnFailureListener(this.createFailureListener("There was a problem selecting opponents."));
          }
        }
      }
    }
  }

  public final void findRandomMatch2() {
    this.prepareState();
    // One auto-matched opponent (minimum 1, maximum 1) and a zero exclusive bitmask, so any
    // auto-matched player with the same variant qualifies.
    Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0L);
    RoomConfig.Builder builder = this.createRoomConfig();
    builder.setAutoMatchCriteria(autoMatchCriteria);
    // Play Games only auto-matches rooms with equal variants, so the variant keeps each mode,
    // division band, channel, room code or tournament in its own pool.
    switch (FilterSettings.getDifficulty()) {
      case tradingRandom:
        switch (AppComponents.getTradingHelper().getMatchmakingType()) {
          case random:
            // Random trading uses 1000000, which prepareForGame2 and acceptInvitation both treat
            // as trading.
            this.gameVariant = 1000000;
            break;
          case code:
            this.gameVariant = AppComponents.getTradingHelper().getRoomCode();
            break;
          case channels:
            // Channels are offset by 99900: channel 5 gives 99905, which lies inside the trading
            // range checked by prepareForGame2.
            this.gameVariant = AppComponents.getTradingHelper().getChannel().getNumber() + 99900;
            break;
          default:
            break;
        }
        break;
      case onlineDraftSeasons:
        switch (AppComponents.getOnlineDraftHelper().getDivision()) {
          // Divisions 1-4, 5-7 and 8-10 map to 103, 102 and 101, so nearby divisions share a pool;
          // any other division keeps the previous variant.
          case 1:
          case 2:
          case 3:
          case 4:
            this.gameVariant = 103;
            break;
          case 5:
          case 6:
          case 7:
            this.gameVariant = 102;
            break;
          case 8:
          case 9:
          case 10:
            this.gameVariant = 101;
            break;
          default:
            break;
        }
        break;
      case onlineDraftTournament:
        // Tournament raw value plus 108: a raw value of 2 gives 110.
        this.gameVariant = AppComponents.getOnlineDraftHelper().getTournament().getRaw() + 108;
        break;
      case vsFriendly:
        // Friendly versus adds the player group to 48000: group 3 gives 48003.
        this.gameVariant = AppComponents.getVsHelper().getFriendlyMode().getPlayerGroup() + 48000;
        break;
      case vsSeasons: {
        // Owned-card bonus is integer division by 2000, capped at 2: 4500 cards give 2 and 1999
        // give 0. In division 6 with 4500 cards the variant is 49005 + 2 = 49007.
        int collectionBonus = Math.min(PlayerCache.getOwnedPlayers().size() / 2000, 2);
        switch (AppComponents.getVsHelper().getDivision()) {
          case 1:
          case 2:
          case 3:
          case 4:
            this.gameVariant = 49010 + collectionBonus;
            break;
          case 5:
          case 6:
          case 7:
            this.gameVariant = 49005 + collectionBonus;
            break;
          case 8:
          case 9:
          case 10:
            this.gameVariant = 49000 + collectionBonus;
            break;
          default:
            break;
        }
        break;
      }
      case vsTournaments:
        // Tournament index plus 50000, which stays inside the versus range while the index is
        // below 2000.
        this.gameVariant = AppComponents.getVsHelper().getTournament().getIndex() + 50000;
        break;
      case vsClub: {
        // Same banding as versus seasons but with a 1500-card step: 1600 cards in division 9 give
        // 10000 + 1 = 10001.
        int collectionBonus = Math.min(PlayerCache.getOwnedPlayers().size() / 1500, 2);
        switch (AppComponents.getVsClubHelper().getDivision()) {
          case 1:
          case 2:
          case 3:
          case 4:
            this.gameVariant = 10010 + collectionBonus;
            break;
          case 5:
          case 6:
          case 7:
            this.gameVariant = 10005 + collectionBonus;
            break;
          case 8:
          case 9:
          case 10:
            this.gameVariant = 10000 + collectionBonus;
            break;
          default:
            break;
        }
        break;
      }
      case packBattlesSeasons:
        // Pack-battle season bands: divisions 1-4, 5-7 and 8-10 map to 10103, 10102 and 10101.
        switch (AppComponents.getPackBattlesHelper().getSeasonDivision()) {
          case 1:
          case 2:
          case 3:
          case 4:
            this.gameVariant = 10103;
            break;
          case 5:
          case 6:
          case 7:
            this.gameVariant = 10102;
            break;
          case 8:
          case 9:
          case 10:
            this.gameVariant = 10101;
            break;
          default:
            break;
        }
        break;
      case packBattlesTournament:
        // Tournament raw value plus 10104: a raw value of 1 gives 10105.
        this.gameVariant = AppComponents.getPackBattlesHelper().getTournament().getRaw() + 10104;
        break;
      default:
        break;
    }

    // The variant is fixed into the config before the sign-in check, but the room is only created
    // when signed in.
    builder.setVariant(this.gameVariant);
    this.roomConfig = builder.build();
    if (!this.isSignedIn()) {
      this.signInSilently();
      this.showErrorDialog("There was a problem creating a match. Please try again.");
    } else {
      RealTimeMultiplayerClient client = this.realTimeClient;
      if (client != null) {
        // create is asynchronous, so the room's progress reaches the shared listeners later.
        client.create(this.roomConfig);
      }

      this.keepScreenOn();
      this.showLoadingOverlay();
      // Flags are reset and the seed renewed only on the signed-in path.
      this.resetFlags();
      this.randomSeed = IntUtilsKt.randomInt(0, 10000000);
      this.playingAgainstFriend = false;
      Log.d(this.tag, "findRandomMatch() variant = " + this.gameVariant + ", currentMode = " + FilterSettings.getDifficulty());
    }
  }

  public final void prepareForGame2() {
    Log.i("blah", "prepareForGame() mRoomId = " + this.roomId + ", myId = " + this.myId + ", opponentId = " + this.getOpponentId() + ", opponentName = " + this.getClubName());
    // The loading overlay stays attached while the mode-specific intro goes out to the opponent.
    this.loadingOverlay.attach();
    // The match is live: RoomListener ends it once when the partner leaves, leaveRoom2 clears it.
    this.leaving = true;
    Analytics.Companion.logEventDetailed("ONLINE", "Started Online Match", MapsKt.emptyMap(), true);
    // The variant range tells which online mode the match belongs to.
    if (99900 <= this.gameVariant && 1000000 >= this.gameVariant) {
      Analytics.Companion.logEventDetailed("ONLINE", "Started Trade", MapsKt.emptyMap(), true);
      AppComponents.getTradingHelper().sendTradingIntro();
    } else if (100 <= this.gameVariant && 111 >= this.gameVariant) {
      Analytics.Companion.logEventDetailed("ONLINE", "Started Online Draft", MapsKt.emptyMap(), true);
      AppComponents.getOnlineDraftHelper().sendIntroEvent();
    } else if (48000 <= this.gameVariant && 51999 >= this.gameVariant) {
      Analytics.Companion.logEventDetailed("ONLINE", "Started Versus", MapsKt.emptyMap(), true);
      // The current squad is re-applied before the intro is sent, as goVersus also does.
      AppComponents.getVsHelper().setSquad(AppComponents.getVsHelper().getSquad());
      AppComponents.getVsHelper().sendVsIntro();
    } else if (10000 <= this.gameVariant && 10012 >= this.gameVariant) {
      // The club-versus and pack-battle ranges only log their intro event here.
      AppComponents.getVsClubHelper().logIntroEvent();
    } else if (10100 <= this.gameVariant && 10110 >= this.gameVariant) {
      AppComponents.getPackBattlesHelper().logIntroEvent();
    }

  }

  public final void startOnlineDraft() {
    final class OnlineDraftAction implements Function0<Unit> {
      @Override
      public Unit invoke() {
        this.goOnlineDraft();
        return Unit.INSTANCE;
      }

      /**
       * Clears the loading overlay, then restarts the draft in place if its screen is current, or
       * opens that screen otherwise.
       */
      public final void goOnlineDraft() {
        MultiplayerManager.this.removeLoadingOverlay();
        if ("onlineDraft".equals(MainActivity.accessor.getCurrentScreen())) {
          MainActivity.accessor.getOnlineDraftFragment().startNewMatch();
        } else {
          AppHelpers.openFragment$default("onlineDraft", false, 2, null);
        }

      }
    }

    // Navigation is handed to AppUtils.showOverlay as a callback rather than done here.
    AppUtils.INSTANCE.showOverlay(300, null, new OnlineDraftAction());
  }

  public final void startVersus() {
    final class VersusAction implements Function0<Unit> {
      @Override
      public Unit invoke() {
        this.goVersus();
        return Unit.INSTANCE;
      }

      /**
       * Same pattern as goOnlineDraft: re-apply the squad, then restart the match if the vs screen
       * is current, or open it otherwise.
       */
      public final void goVersus() {
        MultiplayerManager.this.removeLoadingOverlay();
        AppComponents.getVsHelper().setSquad(AppComponents.getVsHelper().getSquad());
        if ("vs".equals(MainActivity.accessor.getCurrentScreen())) {
          MainActivity.getVsFragment().startMatch();
        } else {
          AppHelpers.openFragment$default("vs", false, 2, null);
        }

      }
    }

    AppUtils.INSTANCE.showOverlay(300, null, new VersusAction());
  }

  public final void startTrading() {
    final class TradingAction implements Function0<Unit> {
      @Override
      public Unit invoke() {
        this.goTrading();
        return Unit.INSTANCE;
      }

      public final void goTrading() {
        MultiplayerManager.this.removeLoadingOverlay();
        // Notifications are switched on before the trading screen opens.
        AppState.setNotificationsEnabled(true);
        AppHelpers.openFragment$default("trading", false, 2, null);
      }
    }

    AppUtils.INSTANCE.showOverlay(300, null, new TradingAction());
  }

  public final void startPackBattles() {
    // Pack battles open directly, without the overlay step the other start methods use.
    this.removeLoadingOverlay();
    AppHelpers.openFragment$default("packBattles", false, 2, null);
  }

  public final void showInbox() {
    InvitationsClient client = this.inboxClient;
    // Only onConnected2 creates inboxClient, so null means no sign-in has completed; a silent
    // sign-in starts and the user is asked to retry.
    if (client == null) {
      this.signInSilently();
      this.showErrorDialog("There was a problem getting the inbox.");
    } else {
      Task<Intent> intentTask = client.getInvitationInboxIntent();
      if (intentTask != null) {
        intentTask = intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
          @Override
          public void onSuccess(Intent intent) {
            if (intent.resolveActivity(MainActivity.accessor.getMainActivity().getPackageManager()) != null) {
              // The chosen invitation returns with request code 10001.
              MainActivity.accessor.getMainActivity().startActivityForResult(intent, 10001);
            } else {
              MultiplayerManager.this.showErrorDialog("Please update Google Play Services and Google Play Games to the latest version. Click HELP below.");
            }
          }
        });
        if (intentTask != null) {
          intentTask.addOnFailureListener(this.createFailureListener("There was a problem showing the inbox."));
        }
      }
    }
  }

  public final void acceptInvitation() {
    Log.d(this.tag, "Accepting invitation: " + this.invitationId);
    // Accepting an invitation always marks the match as against a friend.
    this.playingAgainstFriend = true;
    // Variants 100, 200 and 1000000 switch the stored mode to the friendly draft, versus and
    // trading modes; any other variant leaves the mode unchanged.
    switch (this.gameVariant) {
      case 100:
        FilterSettings.setDifficulty(GameMode.onlineDraftFriendly);
        break;
      case 200:
        FilterSettings.setDifficulty(GameMode.vsFriendly);
        break;
      case 1000000:
        FilterSettings.setDifficulty(GameMode.tradingFriendly);
        break;
      default:
        break;
    }

    RoomConfig.Builder builder = this.createRoomConfig();
    // The invitation id must already be set, as handleInvitation does, before this config is
    // built.
    builder.setInvitationIdToAccept(this.invitationId);
    this.roomConfig = builder.build();
    this.showLoadingOverlay();
    this.keepScreenOn();
    this.resetFlags();
    if (this.isSignedIn()) {
      RoomConfig config = this.roomConfig;
      if (config != null) {
        RealTimeMultiplayerClient client = this.realTimeClient;
        if (client != null) {
          client.join(config);
        }

        // A pending player pick is committed through the dialog's first row and offline mode is
        // left, so the invited match takes over from those screens.
        if (AppState.isPickingPlayer()) {
          AppState.setPickingPlayer(false);
          ((RowChoosePlayer) MainActivity.accessor.getDialogChoosePlayer().getRows().get(0)).commitPick();
        }

        if (AppState.isOfflineMode()) {
          AppState.setOfflineMode(false);
          MainActivity.accessor.getDialogChooseFormation().hide();
        }

        return;
      }
    }

    // When signed out or without a config, the overlay and screen flag set above are undone, a
    // silent sign-in starts and an error is shown.
    this.signInSilently();
    this.removeLoadingOverlay();
    this.allowScreenOff();
    this.showErrorDialog("There was a problem joining a match. Please try again.");
  }

  public final void showLoadingOverlay() {
    this.loadingOverlay.show((Function0<Unit>) null);
  }

  public final void removeLoadingOverlay() {
    ViewExtensionsKt.removeFromParent(this.loadingOverlay);
  }

  private void reportError(Exception exception, String details) {
    int statusCode;
    // Only ApiException carries a status code; any other exception counts as 0.
    if (exception instanceof ApiException) {
      statusCode = ((ApiException) exception).getStatusCode();
    } else {
      statusCode = 0;
    }

    String errorString;
    switch (statusCode) {
      // Status 0 produces no dialog, so failures that are not ApiExceptions pass silently.
      case 0:
        errorString = null;
        break;
      case 8:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.internal_error);
        break;
      case 26506:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.network_error_operation_failed);
        break;
      case 26581:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.status_multiplayer_error_not_trusted_tester);
        break;
      case 26591:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.match_error_inactive_match);
        break;
      case 26595:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.match_error_already_rematched);
        break;
      case 26597:
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.match_error_locally_modified);
        break;
      default:
        // Unlisted codes get the generic unexpected-status text, filled in with the code's name
        // from GamesClientStatusCodes.
        errorString = MainActivity.accessor.getMainActivity().getString(R.string.unexpected_status, GamesClientStatusCodes.getStatusCodeString(statusCode));
        break;
    }

    // errorString only decides whether a dialog appears; the dialog text is formatted from
    // details, the code and the exception.
    if (errorString == null) {
      return;
    }

    String message = MainActivity.accessor.getMainActivity().getString(R.string.status_exception_error, details, statusCode, exception);
    this.showErrorDialog(message);
  }

  /**
   * Clears the per-match handshake flags; flagY, leaving and playingAgainstFriend are not touched
   * here.
   */
  public final void resetFlags() {
    this.waitingRoomOpen = false;
    this.formationReceived = false;
    this.matchInfoReceived = false;
    this.tradingIntroReceived = false;
    this.opponentReadyToTrade = false;
    this.dialogChoosePlayerClosed = false;
    this.flagX = false;
  }

  public final void prepareState() {
  }

  public final String getLogTag() {
    return this.tag;
  }

  public final void setVariant(int variant) {
    this.gameVariant = variant;
  }

  public final void onSelectPlayersResult(int resultCode, Intent data) {
    // Proceeds only for result code -1 with data; any other result leaves the room and resets the
    // screens.
    if (resultCode == -1 && data != null) {
      ArrayList<String> invitees = data.getStringArrayListExtra("players");
      // Any named invitee makes this a friend match; an empty list means only auto-match slots
      // were picked.
      this.playingAgainstFriend = !invitees.isEmpty();
      Log.i("blah", "isPlayingAgainstFriend: " + this.playingAgainstFriend + ", invitees: " + invitees);
      // Trading and draft filters set their friendly variants, 1000000 and 100; any other filter
      // keeps the current variant.
      switch (FilterSettings.getFilter()) {
        case trading:
          this.gameVariant = 1000000;
          break;
        case draft:
          this.gameVariant = 100;
          break;
        default:
          break;
      }

      Bundle autoMatchCriteria = null;
      int minPlayers = data.getIntExtra("min_automatch_players", 0);
      int maxPlayers = data.getIntExtra("max_automatch_players", 0);
      // Auto-match criteria are added only when the picker asked for automatic slots; a minimum
      // and maximum of 0 mean invitees only.
      if (minPlayers > 0 || maxPlayers > 0) {
        autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minPlayers, maxPlayers, 0L);
      }

      RoomConfig.Builder builder = this.createRoomConfig();
      builder.addPlayersToInvite(invitees);
      builder.setVariant(this.gameVariant);
      if (autoMatchCriteria != null) {
        builder.setAutoMatchCriteria(autoMatchCriteria);
      }

      this.roomConfig = builder.build();
      this.showLoadingOverlay();
      this.keepScreenOn();
      this.resetFlags();
      // The seed is renewed before create, so the intro sent later for this room carries the new
      // value.
      this.randomSeed = IntUtilsKt.randomInt(0, 10000000);
      if (!this.isSignedIn()) {
        this.signInSilently();
        this.removeLoadingOverlay();
        this.allowScreenOff();
        this.showErrorDialog("There was a problem creating a match. Please try again.");
      } else {
        RealTimeMultiplayerClient client = this.realTimeClient;
        if (client != null) {
          Task<Void> createTask = client.create(this.roomConfig);
          if (createTask != null) {
            createTask.addOnFailureListener(this.createFailureListener("There was a problem creating the room."));
          }
        }

        Log.d(this.tag, "Room created, waiting for it to be ready... variant = " + this.gameVariant);
      }
    } else {
      Log.w(this.tag, "*** select players UI cancelled, " + resultCode);
      // Default wrapper with mask 1, so the screens are reset too.
      leaveRoom2$default(this, false, 1, null);
    }

  }

  public final void handleInvitation(Bundle bundle) {
    if (bundle != null) {
      // While the hacks helper is shown, an incoming invitation only dismisses it and is otherwise
      // dropped.
      if (MyApplication.Companion.getHacksHelper().isShown()) {
        MyApplication.Companion.getHacksHelper().dismiss();
      } else {
        Invitation invitation = (Invitation) bundle.getParcelable("invitation");
        // Invitations without an id are ignored. The variant is copied first because
        // acceptInvitation picks the mode from it.
        if (invitation != null && invitation.getInvitationId() != null) {
          this.invitationId = invitation.getInvitationId();
          this.gameVariant = invitation.getVariant();
          this.acceptInvitation();
        }

      }
    }
  }

  public final void setAccount(GoogleSignInAccount account) {
    this.account = account;
  }

  public final void showWaitingRoom(Room room) {
    // A second waiting room is refused and logged; only resetFlags clears waitingRoomOpen.
    if (this.waitingRoomOpen) {
      Log.w("blah", "Double waiting room");
      Analytics.Companion.logEventDetailed("PLAY GAMES", "Double Waiting Room", MapsKt.emptyMap(), false);
    } else if (!this.isSignedIn()) {
      this.signInSilently();
      this.showErrorDialog("There was a problem getting the waiting room.");
    } else {
      this.waitingRoomOpen = true;
      RealTimeMultiplayerClient client = this.realTimeClient;
      if (client != null) {
        // Integer.MAX_VALUE as the minimum makes the waiting room wait for every participant
        // before the match can start.
        Task<Intent> intentTask = client.getWaitingRoomIntent(room, Integer.MAX_VALUE);
        if (intentTask != null) {
          intentTask = intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
              if (intent.resolveActivity(MainActivity.accessor.getMainActivity().getPackageManager()) != null) {
                // The waiting room's result returns with request code 10002.
                MainActivity.accessor.getMainActivity().startActivityForResult(intent, 10002);
              } else {
                MultiplayerManager.this.showErrorDialog("Please update Google Play Services and Google Play Games to the latest version. Click HELP below.");
              }
            }
          });
          if (intentTask != null) {
            intentTask.addOnFailureListener(this.createFailureListener("There was a problem getting the waiting room."));
          }
        }
      }
    }
  }

  public final void setRoomConfig(RoomConfig roomConfig) {
    this.roomConfig = roomConfig;
  }

  public final void updateAheadState(GameMode mode) {
    // vsClub decides by three keys in turn; every other mode goes straight to the seed comparison.
    if (mode == GameMode.vsClub) {
      int maxRating = ObjectConversionsKt.toInt(this.matchParams.get("maxRating"));
      int cardsCount = ObjectConversionsKt.toInt(this.matchParams.get("cardsCount"));
      int tieBreaker = ObjectConversionsKt.toInt(this.matchParams.get("tieBreaker"));
      // The side with the lower max rating is ahead: our 85 against their 88 gives true. Equal
      // ratings fall to owned-card counts, where fewer cards means ahead, and equal counts fall to
      // the seeds.
      if (AppComponents.getVsClubHelper().getMaxRating() != maxRating) {
        this.isAhead = AppComponents.getVsClubHelper().getMaxRating() < maxRating;
      } else if (PlayerCache.getOwnedPlayers().size() != cardsCount) {
        this.isAhead = PlayerCache.getOwnedPlayers().size() < cardsCount;
      } else {
        // Equal seeds leave isAhead false on this side.
        this.isAhead = this.randomSeed > tieBreaker;
      }
    } else {
      this.isAhead = this.randomSeed > ObjectConversionsKt.toInt(this.matchParams.get("tieBreaker"));
    }

  }

  public final void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  /**
   * Default wrapper: bit 1 of mask forces resetScreens to true; marker is ignored.
   */
  public static void leaveRoom2$default(MultiplayerManager manager, boolean resetScreens, int mask, Object marker) {
    if ((mask & 1) != 0) {
      resetScreens = true;
    }

    manager.leaveRoom2(resetScreens);
  }

  /**
   * Default wrapper: bit 4 clears type and bit 8 sets flag to true, so mask 12 applies both.
   * header and value have no defaults.
   */
  public static void sendMessage$default(MultiplayerManager manager, String header, Object value, Type type, boolean flag, int mask, Object marker) {
    if ((mask & 4) != 0) {
      type = null;
    }

    if ((mask & 8) != 0) {
      flag = true;
    }

    manager.sendMessage(header, value, type, flag);
  }

  public final void sendMessage(String header, Object value) {
    this.sendMessage(header, value, null, true);
  }

  public final void sendMessage(String header, Object value, Type type) {
    this.sendMessage(header, value, type, true);
  }

  public final void sendMessage(String header, Object value, Type type, boolean flag) {
    // Nothing is sent while the onlineModesDisabled preference is set.
    if (!PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
      Log.d(this.tag, "send: " + header);
      HashMap<String, Object> message = new HashMap<>();
      message.put("header", header);
      // Strings, Integers and Booleans travel as they are. Anything else becomes a JSON string
      // through Gson, using type when given so generic lists and maps keep their element types.
      if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Boolean)) {
        String json = new Gson().toJson(value, type);
        message.put("value", json);
      } else {
        message.put("value", value);
      }

      // The whole map is Java-serialized, so the receiver must deserialize a HashMap and parse the
      // JSON values back.
      byte[] bytes = SerializationUtils.serialize(message);
      // Sent reliably to the single opponent; without a room id or an opponent the message is
      // dropped with a warning. Delivery results go to MessageSentCallback.
      if (this.roomId != null && this.getOpponentId() != null) {
        RealTimeMultiplayerClient client = this.realTimeClient;
        if (client != null) {
          client.sendReliableMessage(bytes, this.roomId, this.getOpponentId(), MessageSentCallback.instance);
        }
      } else {
        Log.w("blah", "ERROR in send(): mRoomId = " + this.roomId + ", opponentId = " + this.getOpponentId());
      }
    }

  }

  public final void setParticipants(ArrayList<Participant> participants) {
    this.participants = participants;
  }

  public final void setMatchParams(HashMap<String, Object> matchParams) {
    this.matchParams = matchParams;
  }

  public final void setFormationLines(List<String> formationLines) {
    this.formationLines = formationLines;
  }

  /** The intros send formationLines as "hints"; the side behind takes the host's ones. */
  public final List<String> getHints() {
    return this.formationLines;
  }

  public final void setHints(List<String> hints) {
    this.formationLines = hints;
  }

  public final void setHintPattern(List<String> hints) {
    this.formationLines = hints;
  }

  /** The host is the side ahead after the intros' tie-break. */
  public final boolean isHost() {
    return this.isAhead;
  }

  public final void setSigningIn(boolean signingIn) {
    this.signingIn = signingIn;
  }

  public final GoogleSignInAccount getAccount() {
    return this.account;
  }

  public final void onInboxResult(int resultCode, Intent data) {
    if (resultCode == -1 && data != null) {
      this.handleInvitation(data.getExtras());
    } else {
      Log.w(this.tag, "*** invitation inbox UI cancelled, " + resultCode);
    }

  }

  public final void onConnected2(GoogleSignInAccount googleSignInAccount) {
    Log.d(this.tag, "onConnected(): connected to Google APIs");
    // A successful connect clears the prompt counter used by shouldSignInManually2.
    this.signInAttempts = 0;
    // The account-bound inbox client and the saved-game reload are redone only when the account
    // changes, so repeated connects do not reload the save.
    if (!Objects.equals(this.account, googleSignInAccount)) {
      this.account = googleSignInAccount;
      this.inboxClient = Games.getInvitationsClient(MainActivity.accessor.getMainActivity(), googleSignInAccount);
      if (SaveManager.Companion.isInitialized()) {
        SaveManager restoreHelper = MyApplication.Companion.getRestoreHelper();
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(MainActivity.accessor.getMainActivity(), googleSignInAccount);
        restoreHelper.setSnapshotsClient(snapshotsClient);
        MyApplication.Companion.getRestoreHelper().loadSavedGame();
      }
    }

    // The real-time client is recreated on every connect, and the invitation callback is
    // registered again each time.
    this.realTimeClient = Games.getRealTimeMultiplayerClient(MainActivity.accessor.getMainActivity(), googleSignInAccount);
    InvitationsClient invitationsClient = this.inboxClient;
    if (invitationsClient != null) {
      invitationsClient.registerInvitationCallback(this.inviteListener);
    }

    GamesClient gamesClient = Games.getGamesClient(MainActivity.accessor.getMainActivity(), googleSignInAccount);
    // The invitation that launched the app, if any, arrives as a bundle; handleInvitation ignores
    // a null bundle.
    gamesClient.getActivationHint().addOnSuccessListener(new OnSuccessListener<Bundle>() {
      @Override
      public void onSuccess(Bundle bundle) {
        MultiplayerManager.this.handleInvitation(bundle);
      }
    }).addOnFailureListener(this.createFailureListener("There was a problem getting the activation hint."));
    // This week's leaderboard scores load only when a mode is selected, the leaderboard manager
    // exists, the scores aren't loaded yet and the user is signed in.
    if (AppState.getSelectedModeRaw() > 0 && DbcLeaderboardManager.Companion.isInitialized() && !MyApplication.Companion.getDbcHelper().isThisWeekLoaded() && this.isSignedIn()) {
      MyApplication.Companion.getDbcHelper().loadThisWeekScores();
    }

  }

  public final void updateParticipants(Room room) {
    // A null room clears participants, which makes getOpponentId return null and sendMessage drop
    // messages.
    this.participants = room != null ? room.getParticipants() : null;
  }

  public final String getOpponentId() {
    ArrayList<Participant> currentParticipants = this.participants;
    if (currentParticipants != null) {
      Iterator<Participant> iterator = currentParticipants.iterator();
      Participant opponent = null;

      // The opponent is the first participant that is not this player.
      while (iterator.hasNext()) {
        Participant participant = iterator.next();
        if (!Objects.equals(participant.getParticipantId(), this.myId)) {
          opponent = participant;
          break;
        }
      }

      // Returns null when there are no participants or only this player; with myId null, the first
      // participant that has an id is taken.
      if (opponent != null) {
        return opponent.getParticipantId();
      }
    }

    return null;
  }

  public final void setMyId(String myId) {
    this.myId = myId;
  }

  public final void setPriority(boolean isAhead) {
    this.isAhead = isAhead;
  }

  public final InvitationsClient getInboxClient() {
    return this.inboxClient;
  }

  public final void setInvitationId(String invitationId) {
    this.invitationId = invitationId;
  }

  public final void setFormationReceived(boolean formationReceived) {
    this.formationReceived = formationReceived;
  }

  public final boolean isSigningIn() {
    return this.signingIn;
  }

  public final void setFormation(String formation) {
    this.formation = formation;
  }

  public final void setMatchInfoReceived(boolean matchInfoReceived) {
    this.matchInfoReceived = matchInfoReceived;
  }

  public final String getRoomId() {
    return this.roomId;
  }

  public final void showErrorDialog(String message) {
    // Messages longer than 60 characters pass 3 instead of 17 in that argument; the HELP action
    // opens the help screen.
    PromptView.show$default(MainActivity.accessor.getPromptView(), "ERROR", message, "HELP", 2, false, message.length() > 60 ? 3 : 17, false, ShowHelpErrorDialog.instance, 64, null);
  }

  public final void setTradingIntroReceived(boolean tradingIntroReceived) {
    this.tradingIntroReceived = tradingIntroReceived;
  }

  public final String getMyId() {
    return this.myId;
  }

  public final void setOpponentReadyToTrade(boolean opponentReadyToTrade) {
    this.opponentReadyToTrade = opponentReadyToTrade;
  }

  public final String getInvitationId() {
    return this.invitationId;
  }

  public final void setDialogChoosePlayerClosed(boolean dialogChoosePlayerClosed) {
    this.dialogChoosePlayerClosed = dialogChoosePlayerClosed;
  }

  public final void setFlagY(boolean flagY) {
    this.flagY = flagY;
  }

  public final int getVariant() {
    return this.gameVariant;
  }

  public final void setLeaving(boolean leaving) {
    this.leaving = leaving;
  }

  public final HashMap<String, Object> getMatchParams() {
    return this.matchParams;
  }

  public final void leaveRoom2(boolean resetScreens) {
    Log.i("blah", "leaveRoom()");
    // The screen flag is released first, whether or not a room exists.
    this.allowScreenOff();
    if (resetScreens) {
      // Optionally resets the pre-match dialog, the waiting screen and the choose-player dialog.
      MainActivity.accessor.getDialogPreMatch().dismiss();
      MainActivity.accessor.getWaiting().onStart();
      MainActivity.accessor.getDialogChoosePlayer().reset();
    }

    // Leave is only requested with a room id, a signed-in user and a config; otherwise roomId
    // stays as it is.
    if (this.roomId != null && this.isSignedIn()) {
      RoomConfig config = this.roomConfig;
      if (config != null) {
        RealTimeMultiplayerClient client = this.realTimeClient;
        if (client != null) {
          Task<Void> leaveTask = client.leave(config, this.roomId);
          if (leaveTask != null) {
            leaveTask.addOnCompleteListener(new OnCompleteListener<Void>() {
              @Override
              public void onComplete(Task<Void> task) {
                // Room id and config are cleared only after leave completes, on success or
                // failure, so isTrading still reports true until then.
                MultiplayerManager.this.setRoomId(null);
                MultiplayerManager.this.setRoomConfig(null);
              }
            });
          }
        }
      }
    }

    // leaving is cleared straight away, before the asynchronous leave finishes.
    this.leaving = false;
  }

  public final int getRandomSeed() {
    return this.randomSeed;
  }

  /** The intros send randomSeed as "tieBreaker"; updateAheadState compares the two. */
  public final int getTieBreaker() {
    return this.randomSeed;
  }

  public final boolean isAhead() {
    return this.isAhead;
  }

  /** The versus screen's names: the opponent's intro (matchParams), who starts, the locks and the opponent's club. */
  public final HashMap<String, Object> opponentData() {
    return this.matchParams;
  }

  /** In a live Play Games room, as a running trade is. */
  public final boolean isTrading() {
    return this.roomId != null;
  }

  public final boolean startsFirst() {
    return this.isAhead;
  }

  public final List<String> vsLocks() {
    return this.formationLines;
  }

  public final String opponentName() {
    return this.getClubName();
  }

  /** The trading screen's names for the partner's club name and intro values. */
  public final String getUserName() {
    return this.getClubName();
  }

  public final HashMap<String, Object> getPreferences() {
    return this.matchParams;
  }

  public final String getFormation() {
    return this.formation;
  }

  public final boolean isWaitingRoomOpen() {
    return this.waitingRoomOpen;
  }

  public final boolean isFormationReceived() {
    return this.formationReceived;
  }

  public final boolean isMatchInfoReceived() {
    return this.matchInfoReceived;
  }

  public final boolean isTradingIntroReceived() {
    return this.tradingIntroReceived;
  }

  public final boolean isOpponentReadyToTrade() {
    return this.opponentReadyToTrade;
  }

  /** The opponent's choose-player dialog has closed since this side's last one opened. */
  public final boolean isDialogChoosePlayerClosed() {
    return this.dialogChoosePlayerClosed;
  }

  public final boolean isFlagY() {
    return this.flagY;
  }

  public final boolean isPlayingAgainstFriend() {
    return this.playingAgainstFriend;
  }

  public final boolean isLeaving() {
    return this.leaving;
  }

  public final List<String> getFormationLines() {
    return this.formationLines;
  }

  public final Type getHashMapType() {
    return this.hashMapType;
  }

  public final Type getStringListType() {
    return this.stringListType;
  }

  public final InvitationCallback getInviteListener() {
    return this.inviteListener;
  }

  public final RoomListener getRoomStatusListener() {
    return this.roomStatusListener;
  }

  public final boolean isSignedIn() {
    // Needs both the platform's last signed-in account and an account stored by onConnected2 or
    // setAccount.
    return GoogleSignIn.getLastSignedInAccount(MainActivity.accessor.getMainActivity()) != null && this.account != null;
  }

  public MultiplayerManager() {
    this.tag = "blah";
    // Silent sign-in uses these options, which match the ones signInManually builds.
    this.signInClient = GoogleSignIn.getClient(MainActivity.accessor.getMainActivity(), new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).build());
    // -1 means no mode has set a variant yet.
    this.gameVariant = -1;
    this.matchParams = new HashMap<>();
    this.formation = "4-4-2";
    // Default eleven-entry pattern (four c, four n, three l), kept in a mutable list so it can be
    // edited.
    this.formationLines = CollectionsKt.toMutableList((Iterable) CollectionsKt.listOf(new String[]{"c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l"}));
    // Type tokens capture generic types at runtime for Gson; each is built once here.
    this.hashMapType = new HashMapTypeToken().getType();
    this.playerType = new PlayerTypeToken().getType();
    this.stringListType = new StringListTypeToken().getType();
    this.inviteListener = new InvitationCallback();
    this.roomStatusListener = new RoomListener();
    this.roomUpdateListener = new RoomUpdateCallback();
    this.messageListener = new RealTimeMessageHandler();
    this.loadingOverlay = new LoadingPrompt(null, 1, null);
    // initialized is set last, once every field is ready.
    initialized = true;
  }

}
