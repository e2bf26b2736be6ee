package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.autofill.TournamentMatch;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.VSTournamentResultCell;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVSAIRequirements;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVsAiRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.filter.Tournament;
import com.synotor.pacybitsfut20.filter.VsAiSeasons;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VSTournamentFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsAIFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.stats.MatchStats;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Versus matches played to their result: against the AI, and online (seasons, a weekly tournament with a squad
 * built and saved for it, the Versus Club LTM) against a second client in the Play Games rooms stand-in. Each of
 * the 11 duels pits the leader's card in its stance against the answer's card in the opposite stance; the higher
 * stat scores. The seasons test runs first: it starts from a fresh install's six cards, which the app keeps for
 * the later starts in this process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VersusMatchesTest {

    private static int stat(Player player, Stance stance) {
        return stance == Stance.attack ? player.getVsAttack() : stance == Stance.control ? player.getVsControl() : player.getVsDefense();
    }

    private static void page(MainActivity main, int page) {
        ((ViewPager) App.shown(main).getView()).setCurrentItem(page, false);
        App.idle();
    }

    /** OPEN PACKS on the centre page until the player owns the 100 cards the versus modes ask for; ends on the page given. */
    private static void ownHundredCards(MainActivity main, int endPage) {
        page(main, 1);
        while (PlayerCache.getOwnedPlayers().size() < 100) {
            App.tap(main.findViewById(R.id.openPacksButton));
            App.tap(main.findViewById(R.id.openButton));
            App.backToMenu(main);
        }
        page(main, endPage);
    }

    /** The chemistry a card plays at: its position shows it (the opponent's shows "-", its card holds it). */
    private static int chemistry(CardWithPosition slot) {
        String shown = slot.getPos().getChemistry().getText().toString();
        return shown.equals("-") ? slot.getCard().getChemistry() : Integer.parseInt(shown);
    }

    /**
     * The user's side of the 11 duels: a lead plays a hand card's weakest stance, an answer the hand card strongest
     * in the stance opposite the opponent's (the first answer first taps another stance, which does not play). The
     * partner, if any, plays the right side; otherwise the AI does. A card's stat is its player's, moved by its
     * chemistry over 9: seasons play every card at 9, an auto-built AI match at 9 or 10. Returns the duels each side
     * won by the rule.
     */
    private static int[] playMatch(VersusFragment vs, Duels partner) throws InterruptedException {
        for (List<CardWithPosition> side : List.of(vs.getCardsWithPossLeft(), vs.getCardsWithPossRight())) {
            for (CardWithPosition slot : side) {
                int chemistry = chemistry(slot);
                if (FilterSettings.getDifficulty() == GameMode.vsSeasons) assertEquals(9, chemistry);
                if (FilterSettings.getDifficulty() == GameMode.vsAI) assertTrue(chemistry == 9 || chemistry == 10);
            }
        }
        int[] won = new int[2];
        ViewGroup stances = (ViewGroup) vs.getPick().getChildAt(1);
        boolean mistakeTried = false;
        for (int round = 0; round < 11; round++) {
            boolean leading = FilterSettings.getFilterThree() == Side.left;
            if (!leading && partner != null) partner.lead();
            List<Integer> covered = new ArrayList<>();
            for (int i = 0; i < 11; i++) if (vs.getCardsWithPossRight().get(i).getCard().getVsCoverArea().getVisibility() == View.VISIBLE) covered.add(i);
            Stance theirs = leading ? null : vs.getPick().getOpponentType();
            CardSmall mine = null;
            CardWithPosition mineSlot = null;
            for (CardWithPosition slot : vs.getCardsWithPossLeft()) {
                CardSmall card = slot.getCard();
                if (card.isClickable() && (mine == null || (!leading && card.getStat(theirs.getOpposite()) > mine.getStat(theirs.getOpposite())))) {
                    mine = card;
                    mineSlot = slot;
                }
            }
            Stance stance = theirs != null ? theirs.getOpposite() : Stance.attack;
            if (leading) for (Stance s : Stance.values()) if (mine.getStat(s) < mine.getStat(stance)) stance = s;
            App.tap(mine);
            if (!leading && !mistakeTried) {
                mistakeTried = true;
                App.tap(stances.getChildAt(theirs == Stance.control ? 0 : 1));
                assertEquals(round, vs.getRoundIndex());
                assertTrue(mine.isClickable());
            }
            App.tap(stances.getChildAt(stance == Stance.attack ? 0 : stance == Stance.control ? 1 : 2));
            if (leading && partner != null && partner.late) {
                // The partner lets its answer's 30 seconds run out: its timeout's move is its own phone's to make,
                // so the app's window takes the user's touches again at once.
                partner.late = false;
                Thread.sleep(30500);
                App.idle();
                assertEquals("0'", vs.getTopBar().getTimerLabel().getText().toString());
                assertEquals(0, vs.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (partner != null) partner.settle(leading);
            CardWithPosition opponent = null;
            for (int i : covered) if (vs.getCardsWithPossRight().get(i).getCard().getVsCoverArea().getVisibility() != View.VISIBLE) opponent = vs.getCardsWithPossRight().get(i);
            int mineValue = stat(mine.getPlayer(), stance) + chemistry(mineSlot) - 9;
            int theirsValue = stat(opponent.getCard().getPlayer(), leading ? stance.getOpposite() : theirs) + chemistry(opponent) - 9;
            if (mineValue != theirsValue) won[mineValue > theirsValue ? 0 : 1]++;
            assertFalse(mine.isClickable());
            assertEquals(won[0] + "-" + won[1], vs.getTopBar().getScoreLeft() + "-" + vs.getTopBar().getScoreRight());
        }
        return won;
    }

    /** The second player (App.Partner) plays the app's own eleven and keeps its own score from the picks exchanged. */
    private static final class Duels {
        final App.Partner client = new App.Partner();
        final int[] score = new int[2]; // the partner's, the app's
        final List<Integer> played = new ArrayList<>();
        List<Player> players;
        int leadIndex;
        Stance leadStance;
        boolean late; // answers the app's next lead only once its turn's time has run out

        /** The value of the app's last message with this header. */
        Map<String, Object> app(String header) {
            return new Gson().fromJson((String) client.value(header), new TypeToken<Map<String, Object>>() { }.getType());
        }

        /**
         * The intros: a club match's (the partner's lower max rating makes the app the host, which sends the squads)
         * or a friendly's (each sends its squad). Then the countdown: the match starts after its five seconds.
         */
        void startMatch(boolean club) throws InterruptedException {
            Map<String, Object> squad = app("vsIntro"); // a club match's comes after the intros
            HashMap<String, Object> intro = new HashMap<>();
            intro.put("badgeName", AppState.getBadgeName());
            intro.put("clubName", "PARTNER FC");
            intro.put("level", 5);
            intro.put("lastFiveGames", List.of("-", "-", "-", "-", "-"));
            intro.put("maxRating", 99);
            intro.put("cardsCount", 1000);
            intro.put("hints", List.of("c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l"));
            intro.put("onlineTournamentsWon", 0);
            intro.put("skillRating", "AMATEUR");
            intro.put("tieBreaker", 0);
            assertEquals(club ? "vsClubIntro" : "vsIntro", client.headers().get(0));
            if (!club) {
                intro.put("players", squad.get("players"));
                intro.put("formation", squad.get("formation"));
            }
            client.send(club ? "vsClubIntro" : "vsIntro", intro);
            if (club) {
                squad = app("vsClubRatingToBuild");
                HashMap<String, Object> players = new HashMap<>();
                players.put("formation", squad.get("formation"));
                players.put("players", squad.get("players"));
                client.send("vsClubPlayers", players);
            }
            players = new Gson().fromJson((String) squad.get("players"), new TypeToken<List<Player>>() { }.getType());
            assertTrue(client.headers().contains("vsCountdown"));
            client.send("vsCountdown", "");
            Thread.sleep(5500);
            App.idle();
        }

        /** Leads with the first card not played, in its weakest stance. */
        void lead() {
            leadIndex = 0;
            while (played.contains(leadIndex)) leadIndex++;
            leadStance = Stance.attack;
            for (Stance stance : Stance.values()) if (stat(players.get(leadIndex), stance) < stat(players.get(leadIndex), leadStance)) leadStance = stance;
            pick(leadIndex, leadStance);
        }

        /** After the app's pick: scores the app's answer to the partner's lead, or answers the app's lead with the card weakest in the opposite stance. */
        void settle(boolean appLeads) {
            Map<String, Object> appPick = app("vsPick");
            Player appCard = players.get(((Number) appPick.get("cardTag")).intValue());
            Stance appStance = Stance.Companion.fromRaw(((Number) appPick.get("typeRaw")).intValue());
            int index = leadIndex;
            if (appLeads) {
                index = -1;
                for (int i = 0; i < 11; i++) {
                    if (!played.contains(i) && (index < 0 || stat(players.get(i), appStance.getOpposite()) < stat(players.get(index), appStance.getOpposite()))) index = i;
                }
            }
            int mine = stat(players.get(index), appStance.getOpposite()), theirs = stat(appCard, appStance);
            if (mine != theirs) score[mine > theirs ? 0 : 1]++;
            if (appLeads) pick(index, appStance.getOpposite());
        }

        private void pick(int index, Stance stance) {
            played.add(index);
            HashMap<String, Object> pick = new HashMap<>();
            pick.put("cardTag", index);
            pick.put("typeRaw", stance.getRaw());
            client.send("vsPick", pick);
        }
    }

    /** The partner searches the mode's group (variant), the app's waiting room returns, and the match starts. */
    private static Duels partnerMatch(MainActivity main, int variant, boolean club) throws InterruptedException {
        Duels partner = new Duels();
        partner.client.search(variant);
        App.answer(main, App.WAITING_ROOM, new Intent());
        partner.startMatch(club);
        return partner;
    }

    /** The week's VERSUS: 10 WINS, its fourth objective. */
    private static WeeklyObjective versusWins() {
        WeeklyObjective weekly = AppComponents.getWoHelper().getObjectives().get(3);
        assertEquals("VERSUS: 10 WINS", weekly.getName());
        return weekly;
    }

    @Test
    public void onlineSeasonsRefusesSixCardsThenPlaysASecondPlayerToTheSameScore() throws Exception {
        MainActivity main = App.startSignedIn(0);
        // The day drew the versus objectives: play 2 matches, win 1.
        DailyObjective play = new DailyObjective(DailyObjective.Group.versus, DailyObjective.Type.versusPlayMatch, "versus", 2, 0, "Play XX Versus matchES", null, null);
        DailyObjective win = new DailyObjective(DailyObjective.Group.versus, DailyObjective.Type.versusWinMatch, "versus", 1, 0, "Win Versus match", null, null);
        AppComponents.dataHelper.getThreeObjectives().set(0, play);
        AppComponents.dataHelper.getThreeObjectives().set(1, win);
        int weekWins = versusWins().getProgress();
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        // A fresh install owns its six default cards: no search starts.
        assertEquals("NOT ENOUGH CARDS", MainActivity.promptView.getTitle().getText().toString());
        App.tap(MainActivity.promptView.getCancelButton());
        App.back(main);
        App.backToMenu(main);
        ownHundredCards(main, 0);
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        Duels partner = partnerMatch(main, 49000, true); // division 10's seasons
        partner.late = true;

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        assertFalse(partner.late); // it let one turn's time run out
        assertEquals(won[0] + "-" + won[1], partner.score[1] + "-" + partner.score[0]);
        int points = won[0] > won[1] ? 4 : won[0] == won[1] ? 2 : 1; // a season's win, draw, loss
        View seasons = ((VsSeasonsFragment) App.shown(main)).getRootView();
        assertEquals(points, AppComponents.getVsHelper().getPoints());
        MatchStats stats = AppComponents.getStats().getVs();
        assertEquals(points == 4 ? "W" : points == 2 ? "D" : "L", stats.getSeasonsLastFiveGames().get(4));
        // The seasons screen shows the versus season: its points of division 10's 25, and its wins.
        assertEquals(points + "/25", ((TextView) seasons.findViewById(R.id.currentDivisionPoints)).getText()
                + "/" + ((TextView) seasons.findViewById(R.id.nextDivisionPoints)).getText());
        assertEquals(String.valueOf(stats.getSeasonWins()), ((TextView) seasons.findViewById(R.id.wins)).getText().toString());
        // The match counts toward the day's PLAY; a win also toward its WIN and the week's VERSUS: 10 WINS.
        int wins = won[0] > won[1] ? 1 : 0;
        assertEquals("1 " + wins + " " + (weekWins + wins), play.getSoFar() + " " + win.getSoFar() + " " + versusWins().getProgress());
    }

    @Test
    public void versusFriendlyPlaysASavedSquadOfIconMomentsCards() throws Exception {
        MainActivity main = App.startSignedIn(0);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(PlayerCache.getPlayers(), OwnedPlayers.AddSource.pack); // every card
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.friendlyButton));
        buildSquad(main, "Icons XI", false); // each position's best card: icon moments cards
        int icons = 0;
        for (Player player : AppComponents.getVsHelper().getSquads().get(0).getPlayers()) if (player.getColor().equals("icon_moments")) icons++;
        assertTrue(icons >= 5);
        int weekWins = versusWins().getProgress();
        // Its cards' versus stats pass the online check (D*C*A - rating^2 is the asset id): the friendly starts.
        App.tap(row(main, 0).findViewById(R.id.playButton));
        Duels partner = partnerMatch(main, 48000, false); // friendlies play in group 0
        assertTrue(App.shown(main) instanceof VersusFragment);

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        assertEquals(won[0] + "-" + won[1], partner.score[1] + "-" + partner.score[0]);
        assertEquals("ONLINE FRIENDLY", RewardsDialog.Companion.getInstance().getSubtitle().getText().toString());
        App.tap(RewardsDialog.Companion.getInstance().getBackground());
        MatchStats stats = AppComponents.getStats().getVs();
        assertEquals((won[0] > won[1] ? 1 : 0) + " W " + (won[0] == won[1] ? 1 : 0) + " D " + (won[0] < won[1] ? 1 : 0) + " L",
                stats.getFriendlyWins() + " W " + stats.getFriendlyDraws() + " D " + stats.getFriendlyLosses() + " L");
        assertEquals(weekWins, versusWins().getProgress()); // a friendly is no competitive match
    }

    /** BUILD NEW SQUAD on the squads screen: each slot takes the first of its position's cards (silver: of ALL SILVER, the type list's first); saved under the name. */
    private static void buildSquad(MainActivity main, String name, boolean silver) throws InterruptedException {
        App.tap(main.findViewById(R.id.buildNewSquadButton));
        for (CardWithPosition slot : AppComponents.getMenuFragment().getCardsWithPoss()) {
            App.tap(slot.getCard());
            if (silver) {
                App.tap(AppComponents.getHomeFragment().getTypeLayout());
                App.tapItem(App.shown(main).getView().findViewById(R.id.recyclerView), 0); // each slot opens on reset filters
            }
            Player first = AppComponents.getHomeFragment().getPlayers().get(0);
            App.tap(row(main, 0));
            assertEquals(first.getId(), slot.getCard().getPlayer().getId());
        }
        Thread.sleep(1000); // saved squads list newest first by their save time in whole seconds
        App.tap(AppComponents.getMenuFragment().getSaveButton());
        ((EditText) AppComponents.promptSquadName.findViewById(R.id.editText)).setText(name);
        App.tap(AppComponents.promptSquadName.findViewById(R.id.saveButton));
        assertEquals(name.toUpperCase(), AppComponents.getVsHelper().getSquads().get(0).getName());
    }

    /** A row (or tile) of the shown screen's list. */
    private static View row(MainActivity main, int position) {
        return ((RecyclerView) App.shown(main).getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** PLAY on the Versus AI screen: the requirements dialog shows the match's requirement; AUTO BUILD opens the match. */
    private static VersusFragment autoBuild(MainActivity main, String requirement) {
        App.tap(main.findViewById(R.id.playButton));
        DialogVSAIRequirements dialog = DialogVSAIRequirements.Companion.getInstance();
        if (requirement != null) assertEquals(requirement, ((TextView) dialog.getCondition().getChildAt(4)).getText().toString());
        App.tap(dialog.getAutoBuildButton());
        return (VersusFragment) App.shown(main);
    }

    /** Once the pre-match countdown (on its own timer thread) has run, QUIT MATCH from the options menu. */
    private static void quit(VersusFragment vs) throws InterruptedException {
        Thread.sleep(5500);
        App.idle();
        App.tap(vs.getTopBar().getOptionsButton());
        App.tap(((ViewGroup) vs.getDropDown().getPopupWindow().getContentView()).getChildAt(0));
        App.tap(MainActivity.promptView.getNeutralButton());
    }

    /** How many of the squad's cards come from the nation or league. */
    private static int count(VersusFragment vs, boolean nation, int id) {
        int count = 0;
        for (CardWithPosition slot : vs.getCardsWithPossLeft()) {
            Player player = slot.getCard().getPlayer();
            if ((nation ? player.getNationId() : player.getLeagueId()) == id) count++;
        }
        return count;
    }

    @Test
    public void versusAiSeasonsLastMatchIsPlayedToItsEndAndTheSeasonPaysItsRewards() throws Exception {
        MainActivity main = App.startOnPage(1);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(PlayerCache.getPlayers(), OwnedPlayers.AddSource.pack); // every card: 500 or more
        VsAiSeasons season = AppComponents.getVsAiHelper();
        for (Outcome result : new Outcome[]{Outcome.loss, Outcome.loss, Outcome.win, Outcome.win, Outcome.win, Outcome.win, Outcome.win}) {
            season.addResult(result); // division 10: 15 points, 3 games left
        }
        int tokens = MainActivity.topBar.getTokens().getCurrent(), weekWins = versusWins().getProgress();
        App.tap(main.findViewById(R.id.versusAIButton));
        for (int i = 0; i < 2; i++) quit(autoBuild(main, null)); // the first two AI matches ask a team rating: quit (no points)
        VersusFragment vs = autoBuild(main, "ENGLISH LEAGUE PLAYERS: MIN 2"); // the third: 2 of the league, 500 cards owned
        assertTrue(count(vs, false, 13) >= 2);
        Thread.sleep(5500); // the pre-match countdown runs on its own timer thread
        App.idle();

        int[] won = playMatch(vs, null);

        // The season's last game: a win (3) or a draw (1) reach division 10's title at 16, a loss (0) stays at promotion.
        String result = won[0] > won[1] ? "WIN" : won[0] == won[1] ? "DRAW" : "LOSS";
        int points = 15 + (won[0] > won[1] ? 3 : won[0] == won[1] ? 1 : 0);
        DialogVsAiRewards match = DialogVsAiRewards.Companion.getInstance();
        assertTrue(match.isShown());
        assertEquals("DIVISION 10 DIVISION 10 " + result + " DIVISION 10 PROGRESS", match.getTitle().getText() + " "
                + match.getTopRewardTitle().getText() + " " + match.getPointsTitle().getText());
        assertEquals(points * 1000 / 30, match.getProgressBar().getProgress()); // of division 10's 30
        assertEquals(weekWins + (won[0] > won[1] ? 1 : 0), versusWins().getProgress()); // the quit matches count nothing
        App.tap(match.getBackground());
        assertTrue(App.shown(main) instanceof VsAIFragment);
        assertEquals("DIVISION 9 0 PTS 12 GAMES LEFT", ((TextView) main.findViewById(R.id.division)).getText()
                + " " + ((TextView) main.findViewById(R.id.points)).getText() + " " + ((TextView) main.findViewById(R.id.gamesRemaining)).getText());
        // Division 10's bundles (x1.3, coins x1.5): title 3 VS packs, 3 player picks, 280,000 coins, 18 tokens; promotion 2, 2, 220,000, 15.
        boolean title = points >= 16;
        DialogRewardsFour rewards = DialogRewardsFour.Companion.getInstance();
        assertTrue(DialogRewardsFour.Companion.isShowing());
        StringBuilder shown = new StringBuilder(rewards.getTitle().getText());
        for (TextView amount : rewards.getRewardAmounts()) shown.append(" ").append(amount.getText());
        assertEquals(title ? "DIVISION 10: TITLE 3 3 420,000 23" : "DIVISION 10: PROMOTION 2 2 330,000 19", shown.toString());
        assertEquals(tokens + (title ? 23 : 19), MainActivity.topBar.getTokens().getCurrent());
        App.tap(rewards.getBackground());
        vs = autoBuild(main, "SPAIN: MIN 2"); // the fourth match asks a nation
        assertTrue(count(vs, true, 45) >= 2);
        quit(vs);
    }

    @Test
    // The app's classes read the LTM's week from Robolectric's clock only when instrumented.
    @Config(instrumentedPackages = "com.synotor.pacybitsfut20")
    public void versusClubMatchPromotesAtTheDivisionsPoints() throws Exception {
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(7L)); // week 1: Versus Club
        MainActivity main = App.startSignedIn(0);
        ownHundredCards(main, 0);
        AppComponents.getVsClubHelper().setPoints(31); // division 10 promotes at 32
        int tokens = MainActivity.topBar.getTokens().getCurrent();
        App.tap(main.findViewById(R.id.ltmButton));
        VsClubFragment club = (VsClubFragment) App.shown(main);
        App.tap(AppComponents.getDialogTutorial().findViewById(R.id.button));
        // Division 10's promotion pays (x1.3, coins x1.5) 250,000 coins and 16 tokens.
        assertEquals("31/32 375K 20", clubShows(club));
        App.tap(club.getRootView().findViewById(R.id.playButton));
        Duels partner = partnerMatch(main, 10000, true); // division 10's club matches

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        // Any finished match adds points (win 4, draw 2, loss 1): 32 or more, division 9 (40 to promote) starts at 0.
        assertTrue(App.shown(main) instanceof VsClubFragment);
        assertEquals(9, AppComponents.getLtmHelper().getDivision());
        assertEquals("0/40 450K 26", clubShows(club));
        assertEquals(tokens + 20, MainActivity.topBar.getTokens().getCurrent());
        assertEquals(won[0] > won[1] ? "W" : won[0] == won[1] ? "D" : "L", AppComponents.getStats().getVs().getClubLastFiveGames().get(4));
    }

    /** The club screen's season points of the division's promotion points, and the promotion's coins and tokens. */
    private static String clubShows(VsClubFragment club) {
        View root = club.getRootView();
        return ((TextView) root.findViewById(R.id.currentDivisionPoints)).getText() + "/" + ((TextView) root.findViewById(R.id.nextDivisionPoints)).getText()
                + " " + ((TextView) root.findViewById(R.id.rewardCoins)).getText() + " " + ((TextView) root.findViewById(R.id.rewardTokens)).getText();
    }

    @Test
    public void weeklyTournamentTakesASavedSquadMeetingItsConditions() throws Exception {
        MainActivity main = App.startSignedIn(0);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(PlayerCache.getPlayers(), OwnedPlayers.AddSource.pack); // every card
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.tournamentsButton));
        App.tap(main.findViewById(R.id.button4));
        Tournament tournament = AppComponents.getVsHelper().getTournament();
        assertEquals("SILVER INTO GOLD", tournament.getName()); // 10 silver cards at least
        assertEquals("ROUND OF 16 -, QUARTERFINAL -, SEMIFINAL -, FINAL -", table(main));
        int weekWins = versusWins().getProgress();
        App.tap(main.findViewById(R.id.playButton));
        buildSquad(main, "Gold XI", false); // the best cards are gold: refused
        App.tap(row(main, 0).findViewById(R.id.playButtonDisabled));
        assertEquals("SQUAD NOT READY", MainActivity.promptView.getTitle().getText().toString());
        App.tap(MainActivity.promptView.getCancelButton());
        buildSquad(main, "Silver XI", true);
        App.tap(row(main, 0).findViewById(R.id.playButton));
        Duels partner = partnerMatch(main, 50003, false); // the fourth tournament

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        assertEquals(won[0] + "-" + won[1], partner.score[1] + "-" + partner.score[0]);
        App.tap(RewardsDialog.Companion.getInstance().getBackground());
        VSTournamentFragment screen = (VSTournamentFragment) App.shown(main);
        TournamentMatch first = tournament.getResults().get(0);
        assertEquals(won[0] + "-" + won[1], first.getScoreLeft() + "-" + first.getScoreRight());
        assertEquals(won[0] + " PARTNER FC", ((TextView) screen.getRootView().findViewById(R.id.scoreLeft)).getText() + " "
                + ((TextView) screen.getRootView().findViewById(R.id.nameRight)).getText());
        assertEquals("ROUND OF 16 " + won[0] + "-" + won[1] + ", QUARTERFINAL -, SEMIFINAL -, FINAL -", table(main));
        TextView label = screen.getRootView().findViewById(R.id.playButtonLabel);
        assertEquals(won[0] < won[1] ? "TRY AGAIN" : "NEXT GAME", label.getText().toString());
        // The squad plays the next match (a loss's run starts over, a draw's match is replayed); quit from the options menu, it counts 0-11.
        App.tap(screen.getRootView().findViewById(R.id.playButton));
        App.tap(row(main, 0).findViewById(R.id.playButton));
        partnerMatch(main, 50003, false);
        VersusFragment vs = (VersusFragment) App.shown(main);
        App.tap(vs.getTopBar().getOptionsButton());
        App.tap(((ViewGroup) vs.getDropDown().getPopupWindow().getContentView()).getChildAt(0));
        assertEquals("QUIT MATCH", MainActivity.promptView.getTitle().getText().toString());
        App.tap(MainActivity.promptView.getNeutralButton());
        List<TournamentMatch> results = tournament.getResults();
        assertEquals(won[0] > won[1] ? 2 : 1, results.size());
        assertEquals("0-11", results.get(results.size() - 1).getScoreLeft() + "-" + results.get(results.size() - 1).getScoreRight());
        assertTrue(App.shown(main) instanceof VSTournamentFragment);
        assertEquals("TRY AGAIN", ((TextView) App.shown(main).getView().findViewById(R.id.playButtonLabel)).getText().toString());
        // Each round's row shows its own match: after a win the quit is the quarterfinal's, else the round of 16's again.
        assertEquals(won[0] > won[1] ? "ROUND OF 16 " + won[0] + "-" + won[1] + ", QUARTERFINAL 0-11, SEMIFINAL -, FINAL -"
                : "ROUND OF 16 0-11, QUARTERFINAL -, SEMIFINAL -, FINAL -", table(main));
        assertEquals(weekWins + (won[0] > won[1] ? 1 : 0), versusWins().getProgress());
    }

    @Test
    public void wonFourTournamentsTheSuperOnesButtonVibratesOnATap() throws Exception {
        MainActivity main = App.startOnPage(0);
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(PlayerCache.getPlayers(), OwnedPlayers.AddSource.pack); // every card
        // Four of the week's tournaments won: the super tournament's button shows, and a tap on it vibrates (no sound).
        for (int i = 0; i < 4; i++) AppComponents.getVsHelper().getTournaments().get(i).champion = true;
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.tournamentsButton));
        main.getRootLayout().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); // the feedback before the tap
        App.tap(main.findViewById(R.id.superButton));
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(main.getRootLayout()).lastHapticFeedbackPerformed());
    }

    /** The tournament screen's four rows: each round's name and score ("-" before it is played). */
    private static String table(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (int id : new int[]{R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4}) {
            VSTournamentResultCell cell = App.shown(main).getView().findViewById(id);
            rows.add(cell.getStageName().getText() + " " + cell.getScoreLeft().getText() + "-" + cell.getScoreRight().getText());
        }
        return String.join(", ", rows);
    }
}
