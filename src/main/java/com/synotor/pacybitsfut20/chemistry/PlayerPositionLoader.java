/*
 * Builds the player cards offered for a tapped formation position and then opens the choose-player
 * dialog. It marks that a pick is in progress and plays a click when sound is on. It then takes
 * the card style, pick index and generated players from whichever draft the current screen names:
 * draft, local or onlineDraft. The results stay in fields that callers read back through
 * getPlayers, getCardStyle and getSelectedIndex. In an online draft it also restarts the match
 * timer and, on picks after the first, can send the generated player ids through the multiplayer
 * manager.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayerPositionLoader {
    /** The cards search text; a chosen formation clears it (ClearSearchAction). */
    private String searchQuery = "";

    public final void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    private int selectedIndex;
    private Set<Integer> playerIds = new HashSet<>();
    /**
     * Replaced on each load from a recognised screen; getPlayers returns it cast to List<Player>.
     */
    private List<? extends Player> players = new ArrayList<>();
    /**
     * Stays "good" until the first load reads a style from the active draft.
     */
    private String cardStyle = "good";

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void loadPlayersForPosition(String positionId) {
        AppState.setPickingPlayer(true);
        if(AppState.isSoundEnabled()) {
            ClickSoundPlayer.INSTANCE.playClickSound();
        }

        // The player choices come from the game mode that is currently running
        String mode = MainActivity.accessor.getCurrentScreen();
        // -1 marks an unrecognised screen. No case below runs then, the fields keep their earlier
        // values, and the dialog still opens with the old players.
        byte modeCase = -1;
        // The hash only narrows the candidates, and each case confirms the name with equals before
        // it picks a mode.
        switch(mode.hashCode()) {
            case 95844769:
                if(mode.equals("draft")) {
                    modeCase = 0;
                }
                break;
            case 103145323:
                if(mode.equals("local")) {
                    modeCase = 1;
                }
                break;
            case 439144206:
                if(mode.equals("onlineDraft")) {
                    modeCase = 2;
                }
        }

        switch(modeCase) {
            case 0:
                // Only the style index is capped at 22. At index 25 the style comes from entry 22,
                // while the generator still receives 25 as the pick index.
                this.cardStyle = (String)MainActivity.accessor.getDraftFragment().getStyles().get(Math.min(22, MainActivity.accessor.getDraftFragment().getIndex()));
                this.selectedIndex = MainActivity.accessor.getDraftFragment().getIndex();
                this.players = MyApplication.Companion.getPlayerGenerator().generatePlayers(positionId, this.selectedIndex, MainActivity.accessor.getDraftFragment().getSize(), this.cardStyle);
                break;
            case 1:
                // Local and online drafts index their style lists with the raw pick index and no
                // cap.
                this.cardStyle = (String)MainActivity.accessor.getLocalDraft().getStyles().get(MainActivity.accessor.getLocalDraft().getIndex());
                this.selectedIndex = MainActivity.accessor.getLocalDraft().getIndex();
                this.players = MyApplication.Companion.getPlayerGenerator().generatePlayers(positionId, MainActivity.accessor.getLocalDraft().getIndex(), MainActivity.accessor.getLocalDraft().getSize(), this.cardStyle);
                break;
            case 2:
                this.cardStyle = (String)MainActivity.accessor.getOnlineDraft().getStyles().get(MainActivity.accessor.getOnlineDraft().getIndex());
                this.selectedIndex = MainActivity.accessor.getOnlineDraft().getIndex();
                // The first online pick uses generateInitialPlayers, which takes no position, and
                // sends nothing to the other player.
                if(this.selectedIndex == 0) {
                    this.players = MyApplication.Companion.getPlayerGenerator().generateInitialPlayers();
                } else if(FilterSettings.getFilterOne() == Side.left || AppState.isSoundEnabled()) {
                    if(!MainActivity.accessor.getMatchTimer().getTimeIsUp()) {
                        MainActivity.accessor.getMatchTimer().setInactivityCount(0);
                    }

                    // players must be assigned before the message map is built, because
                    // fivePlayersIds is read back through getPlayers.
                    this.players = MyApplication.Companion.getPlayerGenerator().generatePlayers(positionId, MainActivity.accessor.getOnlineDraft().getIndex(), MainActivity.accessor.getOnlineDraft().getSize(), this.cardStyle);
                    // The message carries the ids of the generated cards and the tag of the picked
                    // card view.
                    Map<String, Object> data = new HashMap<String, Object>() {
                        {
                            this.put("fivePlayersIds", MyApplication.Companion.getPlayerGenerator().getPlayerIds(PlayerPositionLoader.this.getPlayers()));
                            this.put("clickedCardIndex", MainActivity.accessor.getPickedCard().getTag());
                        }
                    };
                    MultiplayerManager.sendMessage$default(MyApplication.Companion.getGamesHelper(), "fivePlayers", data, MyApplication.Companion.getGamesHelper().getHashMapType(), false, 8, null);
                }

                // Runs for every online pick, the first included, and restarts the match timer
                // with 4000.
                MainActivity.accessor.getMatchTimer().resetTimer2(4000);
        }

        MainActivity.accessor.getDialogChoosePlayer().show();
    }

    public final void setPlayers(List<? extends Player> players) {
        this.players = players;
    }

    public final List<Player> getPlayers() {
        return (List<Player>)this.players;
    }

    public final String getCardStyle() {
        return this.cardStyle;
    }
}
