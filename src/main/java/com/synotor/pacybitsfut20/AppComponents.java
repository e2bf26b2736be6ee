/*
 * Keeps the app's shared objects in static fields so any class can reach them without passing
 * references around. Managers, dialog views and notification views come in through setters and are
 * read back through getters, while the fragments and three services are built when the class
 * initializes. Because all state is static, each slot holds one instance for the whole process,
 * and a later setter call replaces it for every caller at once. A getter over a settable field
 * returns null until its setter has run, so setup code must call the setters before screens read
 * them. Several objects are also reachable under second names, through alias fields that some
 * setters keep in step and through alias getters near the end.
 */
package com.synotor.pacybitsfut20;

import com.synotor.pacybitsfut20.chemistry.UpgradeCalculator;
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager;
import com.synotor.pacybitsfut20.bingo2.BingoDailyManager;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.managers.messages.MessageManager;
import com.synotor.pacybitsfut20.menu.LtmHelper;
import com.synotor.pacybitsfut20.multiplayer.MatchRoom;
import com.synotor.pacybitsfut20.modes.matchmaking.FirebaseMatchmaker;
import com.synotor.pacybitsfut20.autofill.OnlineDraftManager;
import com.synotor.pacybitsfut20.conditions.PackBattlesTournament;
import com.synotor.pacybitsfut20.order.PlayerPickManager;
import com.synotor.pacybitsfut20.league.SpdLeague;
import com.synotor.pacybitsfut20.achievements.AchievementManager;
import com.synotor.pacybitsfut20.stats.DailyBingoCounter;
import com.synotor.pacybitsfut20.stats.RatingStats;
import com.synotor.pacybitsfut20.trading.TradingManager;
import com.synotor.pacybitsfut20.filter.VsAiSeasons;
import com.synotor.pacybitsfut20.filter.VsClubSeasons;
import com.synotor.pacybitsfut20.filter.VsManager;
import com.synotor.pacybitsfut20.objectives.WeeklyObjectives;
import com.synotor.pacybitsfut20.session.UserSession;
import com.synotor.pacybitsfut20.customViews.TitleView;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.customViews.notifications.LevelUpView;
import com.synotor.pacybitsfut20.customViews.clubname.PromptBetaView;
import com.synotor.pacybitsfut20.customViews.clubname.ClubNamePrompt;
import com.synotor.pacybitsfut20.customViews.clubname.SquadNamePrompt;
import com.synotor.pacybitsfut20.customViews.dialogs.BadgeUnlockedView;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoDailyDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoRewardsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoRewardsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.BuyPackDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.ChatDialogView;
import com.synotor.pacybitsfut20.customViews.dialogs.ChooseBadgeDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesView;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogAuth;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCompleteTrade;
import com.synotor.pacybitsfut20.customViews.dialogs.LtmCardUpgradedDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesLtmCardsView;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesRewardView;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesSummaryView;
import com.synotor.pacybitsfut20.customViews.dialogs.PostTradeView;
import com.synotor.pacybitsfut20.customViews.dialogs.SpdChooseModeView;
import com.synotor.pacybitsfut20.customViews.dialogs.TradeLeaveView;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingCoinsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingNeedsView;
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFiltersFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueFragment;
import com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueMatchFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SbFiltersFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.SquadBuilderFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so its state lasts as
 * long as the class stays loaded rather than being tied to any instance.
 */
public final class AppComponents {
    /**
     * These helper fields are public and not final, so callers can assign them directly as well as
     * through their setters; both routes write the same slot, but a direct write skips any mirror
     * field that the setter would also update.
     */
    public static RatingStats stats;
    public static DailyBingoCounter statsBingoDaily;
    public static OnlineDraftManager onlineDraftHelper;
    public static VsManager vsHelper;
    public static VsClubSeasons vsClubHelper;
    public static AchievementManager specialBadgesHelper;
    public static PackBattlesTournament packBattlesHelper;
    public static PlayerPickManager ppHelper;
    public static SpdLeague spdLeague;
    public static WeeklyObjectives woHelper;
    public static VsAiSeasons vsAiHelper;
    public static TradingManager tradingHelper;
    public static BingoLeaderboardManager bingoHelper;
    public static LtmHelper ltmHelper;
    public static BingoDailyManager bingoDailyHelper;
    public static MatchRoom multiplayerHelper;
    public static FirebaseMatchmaker firebaseMatchmakingHelper;

    // Dialogs
    public static ChooseBadgeDialog dialogChooseBadge;
    /**
     * Private, unlike its neighbours, and assigned only inside setDailyObjectivesManager, which
     * also copies the value into dataHelper and objectiveHelper; setDataHelper reaches it through
     * that method.
     */
    private static DailyObjectivesManager dailyObjectivesManager;
    public static ClubNamePrompt promptClubName;
    public static SquadNamePrompt promptSquadName;
    public static PromptBetaView promptDialog;
    public static BadgeUnlockedView dialogBadgeUnlocked;
    public static TutorialDialog dialogTutorial;
    /**
     * This slot and dialogBingoGroupRewards share the type BingoRewardsDialog but are separate
     * fields, so setting one leaves the other unchanged.
     */
    public static BingoRewardsDialog dialogBingoRewards;
    public static BingoRewardsDialog dialogBingoGroupRewards;
    public static PackBattlesSummaryView dialogPackBattlesSummary;
    public static PackBattlesRewardView dialogPackBattlesRewards;
    public static PackBattlesLtmCardsView dialogPackBattlesMyLtmCards;
    public static ChatDialogView dialogChat;
    public static TradingNeedsView dialogTradingNeeds;
    public static TradingCoinsDialog dialogTradingCoins;
    public static DialogTradingCompleteTrade dialogTradingCompleteTrade;
    public static PostTradeView dialogTradingPostTrade;
    public static TradeLeaveView dialogTradingLeaveTrade;
    public static SpdChooseModeView dialogSpdChooseMode;
    public static BuyPackDialog dialogBuyPack;
    public static DailyObjectivesView dialogDailyObjectives;
    public static BingoDailyDialog dialogBingoDailyRewards;
    public static LtmCardUpgradedDialog dialogLtmCardUpgraded;
    public static DialogAuth dialogAuth;
    public static NotificationBar notificationBar;
    public static LevelUpView notificationLevelUp;
    public static TitleView titleView;

    // Fragments
    private static SquadBuilderFragment squadBuilderFragment = new SquadBuilderFragment();
    /**
     * The fragment fields are filled at declaration, during class initialization and before any
     * setter runs. These first five are not final, and the alias fields below copy their
     * references only once, so reassigning one of these fields later would leave its alias
     * pointing at the earlier instance.
     */
    private static SbFiltersFragment sbFiltersFragment = new SbFiltersFragment();
    private static VersusFragment versusFragment = new VersusFragment();
    private static VsSeasonsFragment vsSeasonsFragment = new VsSeasonsFragment();
    private static TradingFragment tradingFragment = new TradingFragment();
    /**
     * From here on the fragment fields are final, so each getter returns the same instance for the
     * life of the process.
     */
    private static final PackBattlesFragment packBattlesFragment = new PackBattlesFragment();
    private static final PackBattlesSquadBuilderFragment packBattlesSquadBuilderFragment = new PackBattlesSquadBuilderFragment();
    private static final PackBattlesFiltersFragment packBattlesFiltersFragment = new PackBattlesFiltersFragment();
    private static final SpdLeagueFragment spdLeagueFragment = new SpdLeagueFragment();
    private static final SpdLeagueMatchFragment spdLeagueMatchFragment = new SpdLeagueMatchFragment();
    private static final TradingWishlistFiltersFragment tradingWishlistFiltersFragment = new TradingWishlistFiltersFragment();

    /**
     * The same fragments and helpers under the names Kotlin callers read them by (the screen names
     * openFragment gives them); the helpers are set together with the fields they mirror.
     */
    public static final TradingFragment squadFragment = tradingFragment;
    /**
     * Static initializers run in textual order, so each alias must stay below the field it copies;
     * if it were moved above that field it would capture null.
     */
    public static final PackBattlesFragment clubFragment = packBattlesFragment;
    public static final PackBattlesSquadBuilderFragment searchFragment = packBattlesSquadBuilderFragment;
    /**
     * Go by the right-hand side of each alias: marketFragment is the SpdLeagueMatchFragment and
     * menuFragment is the SquadBuilderFragment.
     */
    public static final SpdLeagueMatchFragment marketFragment = spdLeagueMatchFragment;
    public static final SquadBuilderFragment menuFragment = squadBuilderFragment;
    public static final SbFiltersFragment homeFragment = sbFiltersFragment;
    /**
     * Kept equal to spdLeague only by setSpdLeague; assigning it directly leaves the two names on
     * different objects.
     */
    public static SpdLeague spdLeagueHelper;
    /**
     * Written by setVsAiHelper together with vsAiHelper, but getVsAiHelper2 reads vsAiHelper, so
     * this field and that getter agree only while writes go through the setter.
     */
    public static VsAiSeasons vsAiHelper2;
    /**
     * Two names declared in one statement; setSpdLeague fills both with one chained assignment.
     */
    public static SpdLeague leagueManager, game;
    /**
     * Written by setLtmHelper, while getLtmHelper2 returns ltmHelper instead, so the two match
     * only while both are written through that setter.
     */
    public static LtmHelper ltmHelper2;
    /**
     * setWoHelper writes this together with woHelper; getWoHelper2 reads woHelper, not this field.
     */
    public static WeeklyObjectives woHelper2;
    public static com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager multiplayerHelper2;
    /**
     * Both are filled by setDailyObjectivesManager with the same reference as the private
     * dailyObjectivesManager, which is the field that getDataHelper actually returns.
     */
    public static DailyObjectivesManager dataHelper, objectiveHelper;

    /**
     * Returns null until setDialogSpdChooseMode has run. The other dialog and helper getters that
     * return a settable field follow the same null rule.
     */
    public static final SpdChooseModeView getDialogSpdChooseMode() {
        return dialogSpdChooseMode;
    }

    public static final BuyPackDialog getDialogBuyPack() {
        return dialogBuyPack;
    }

    public static final DailyObjectivesView getDialogDailyObjectives() {
        return dialogDailyObjectives;
    }

    public static final BingoDailyDialog getDialogBingoDailyRewards() {
        return dialogBingoDailyRewards;
    }

    public static final LtmCardUpgradedDialog getDialogLtmCardUpgraded() {
        return dialogLtmCardUpgraded;
    }

    public static final DialogAuth getDialogAuth() {
        return dialogAuth;
    }

    public static final NotificationBar getNotificationBar() {
        return notificationBar;
    }

    public static final LevelUpView getNotificationLevelUp() {
        return notificationLevelUp;
    }

    public static final TitleView getTitleView() {
        return titleView;
    }

    public static final RatingStats getStats() {
        return stats;
    }

    public static final DailyBingoCounter getStatsBingoDaily() {
        return statsBingoDaily;
    }

    public static final OnlineDraftManager getOnlineDraftHelper() {
        return onlineDraftHelper;
    }

    public static final VsManager getVsHelper() {
        return vsHelper;
    }

    public static final VsClubSeasons getVsClubHelper() {
        return vsClubHelper;
    }

    public static final AchievementManager getSpecialBadgesHelper() {
        return specialBadgesHelper;
    }

    public static final PackBattlesTournament getPackBattlesHelper() {
        return packBattlesHelper;
    }

    public static final PlayerPickManager getPpHelper() {
        return ppHelper;
    }

    public static final SpdLeague getSpdLeague() {
        return spdLeague;
    }

    public static final WeeklyObjectives getWoHelper() {
        return woHelper;
    }

    public static final VsAiSeasons getVsAiHelper() {
        return vsAiHelper;
    }

    public static final TradingManager getTradingHelper() {
        return tradingHelper;
    }

    public static final BingoLeaderboardManager getBingoHelper() {
        return bingoHelper;
    }

    public static final LtmHelper getLtmHelper() {
        return ltmHelper;
    }

    public static final BingoDailyManager getBingoDailyHelper() {
        return bingoDailyHelper;
    }

    public static final MatchRoom getMultiplayerHelper() {
        return multiplayerHelper;
    }

    public static final FirebaseMatchmaker getFirebaseMatchmakingHelper() {
        return firebaseMatchmakingHelper;
    }

    /**
     * Unlike the dialog getters, this returns the fragment built at class load, so it is not null
     * before any setup code has run.
     */
    public static final SquadBuilderFragment getSquadBuilderFragment() {
        return squadBuilderFragment;
    }

    public static final SbFiltersFragment getSbFiltersFragment() {
        return sbFiltersFragment;
    }

    public static final VersusFragment getVersusFragment() {
        return versusFragment;
    }

    public static final VsSeasonsFragment getVsSeasonsFragment() {
        return vsSeasonsFragment;
    }

    public static final TradingFragment getTradingFragment() {
        return tradingFragment;
    }

    public static final PackBattlesFragment getPackBattlesFragment() {
        return packBattlesFragment;
    }

    public static final PackBattlesSquadBuilderFragment getPackBattlesSquadBuilderFragment() {
        return packBattlesSquadBuilderFragment;
    }

    public static final PackBattlesFiltersFragment getPackBattlesFiltersFragment() {
        return packBattlesFiltersFragment;
    }

    public static final SpdLeagueFragment getSpdLeagueFragment() {
        return spdLeagueFragment;
    }

    public static final SpdLeagueMatchFragment getSpdLeagueMatchFragment() {
        return spdLeagueMatchFragment;
    }

    public static final TradingWishlistFiltersFragment getTradingWishlistFiltersFragment() {
        return tradingWishlistFiltersFragment;
    }

    public static final ChooseBadgeDialog getDialogChooseBadge() {
        return dialogChooseBadge;
    }

    public static final ClubNamePrompt getPromptClubName() {
        return promptClubName;
    }

    public static final SquadNamePrompt getPromptSquadName() {
        return promptSquadName;
    }

    public static final BadgeUnlockedView getDialogBadgeUnlocked() {
        return dialogBadgeUnlocked;
    }

    public static final TutorialDialog getDialogTutorial() {
        return dialogTutorial;
    }

    /**
     * Reads the group slot filled by setDialogBingoGroupRewards, not the dialogBingoRewards slot
     * filled by setDialogBingoRewards.
     */
    public static final BingoRewardsDialog getDialogBingoGroupRewards() {
        return dialogBingoGroupRewards;
    }

    public static final PackBattlesSummaryView getDialogPackBattlesSummary() {
        return dialogPackBattlesSummary;
    }

    public static final PackBattlesRewardView getDialogPackBattlesRewards() {
        return dialogPackBattlesRewards;
    }

    public static final PackBattlesLtmCardsView getDialogPackBattlesMyLtmCards() {
        return dialogPackBattlesMyLtmCards;
    }

    public static final ChatDialogView getDialogChat() {
        return dialogChat;
    }

    public static final TradingNeedsView getDialogTradingNeeds() {
        return dialogTradingNeeds;
    }

    public static final TradingCoinsDialog getDialogTradingCoins() {
        return dialogTradingCoins;
    }

    public static final DialogTradingCompleteTrade getDialogTradingCompleteTrade() {
        return dialogTradingCompleteTrade;
    }

    public static final PostTradeView getDialogTradingPostTrade() {
        return dialogTradingPostTrade;
    }

    public static final TradeLeaveView getDialogTradingLeaveTrade() {
        return dialogTradingLeaveTrade;
    }

    /**
     * The field is declared further down, which is fine here: static initializers finish during
     * class initialization, before outside callers can reach this method.
     */
    public static final UserSession getUserSession() {
        return userSession;
    }

    /**
     * Replaces the shared instance for every caller at once; passing null clears the slot, and
     * getBingoHelper then returns null.
     */
    public static final void setBingoHelper(BingoLeaderboardManager bingoLeaderboardManager) {
        bingoHelper = bingoLeaderboardManager;
    }

    public static final void setBingoDailyHelper(BingoDailyManager bingoDailyManager) {
        bingoDailyHelper = bingoDailyManager;
    }

    public static final DailyObjectivesManager getDailyObjectivesManager() {
        return dailyObjectivesManager;
    }

    /**
     * Delegates instead of assigning, so a write under this name also updates
     * dailyObjectivesManager and objectiveHelper; after setDataHelper(m),
     * getDailyObjectivesManager(), getDataHelper(), dataHelper and objectiveHelper all yield m.
     */
    public static final void setDataHelper(DailyObjectivesManager dailyObjectivesManager2) {
        setDailyObjectivesManager(dailyObjectivesManager2);
    }

    /**
     * Returns ltmHelper rather than the ltmHelper2 field, so any caller of either name sees the
     * value most recently passed to setLtmHelper.
     */
    public static final LtmHelper getLtmHelper2() {
        return ltmHelper;
    }

    public static final void setDailyObjectivesManager(DailyObjectivesManager dailyObjectivesManager2) {
        dailyObjectivesManager = dailyObjectivesManager2;
        // The chained assignment is evaluated right to left, giving objectiveHelper and then
        // dataHelper the same reference; updating all three names here is what keeps getters and
        // direct field reads in agreement.
        dataHelper = objectiveHelper = dailyObjectivesManager2;
    }

    /**
     * Returns the single UpgradeCalculator built when the class is initialized; the field is final
     * and has no setter.
     */
    public static final UpgradeCalculator getUpgradeCalculator() {
        return upgradeCalculator;
    }

    public static final void setLtmHelper(LtmHelper ltmHelper2) {
        ltmHelper = ltmHelper2;
        // The class qualifier is required because the parameter shadows the static field of the
        // same name; without it, the assignment would write only the parameter and the field would
        // keep its old value.
        AppComponents.ltmHelper2 = ltmHelper2;
    }

    /**
     * Final and built eagerly, like messageManager and userSession below, so their getters do not
     * return null once the class is initialized.
     */
    private static final UpgradeCalculator upgradeCalculator = new UpgradeCalculator();
    public static final MessageManager getMessageManager() {
        return messageManager;
    }
    private static final MessageManager messageManager = new MessageManager();
    private static final UserSession userSession = new UserSession();

    /**
     * Sets only multiplayerHelper; multiplayerHelper2 is a separate field of another type and is
     * left unchanged.
     */
    public static final void setMultiplayerHelper(MatchRoom matchRoom) {
        multiplayerHelper = matchRoom;
    }

    public static final void setOnlineDraftHelper(OnlineDraftManager onlineDraftManager) {
        onlineDraftHelper = onlineDraftManager;
    }

    public static final void setPackBattlesHelper(PackBattlesTournament packBattlesTournament) {
        packBattlesHelper = packBattlesTournament;
    }

    public static final void setPpHelper(PlayerPickManager playerPickManager) {
        ppHelper = playerPickManager;
    }

    /**
     * Fans one league out to four names: spdLeague, spdLeagueHelper, leagueManager and game.
     * getSpdLeague, getLeagueSeason and draftLeague all read spdLeague, so they agree with the
     * other three fields only while writes go through here.
     */
    public static final void setSpdLeague(SpdLeague spdLeague2) {
        spdLeague = spdLeague2;
        spdLeagueHelper = spdLeague2;
        leagueManager = game = spdLeague2;
    }

    public static final void setSpecialBadgesHelper(AchievementManager achievementManager) {
        specialBadgesHelper = achievementManager;
    }

    public static final void setStats(RatingStats ratingStats) {
        stats = ratingStats;
    }

    public static final void setStatsBingoDaily(DailyBingoCounter dailyBingoCounter) {
        statsBingoDaily = dailyBingoCounter;
    }

    public static final void setTradingHelper(TradingManager tradingManager) {
        tradingHelper = tradingManager;
    }

    /**
     * Writes both names so that vsAiHelper2 and getVsAiHelper2 yield the same object.
     */
    public static final void setVsAiHelper(VsAiSeasons vsAiSeasons) {
        vsAiHelper = vsAiSeasons;
        vsAiHelper2 = vsAiSeasons;
    }

    public static final void setVsClubHelper(VsClubSeasons vsClubSeasons) {
        vsClubHelper = vsClubSeasons;
    }

    public static final void setVsHelper(VsManager vsManager) {
        vsHelper = vsManager;
    }

    /**
     * Writes both names so that woHelper2 and getWoHelper2 yield the same object.
     */
    public static final void setWoHelper(WeeklyObjectives weeklyObjectives) {
        woHelper = weeklyObjectives;
        woHelper2 = weeklyObjectives;
    }

    /**
     * The parameter name differs from the field, so no class qualifier is needed here, unlike in
     * setLtmHelper.
     */
    public static final void setTitleView(TitleView titleView2) {
        titleView = titleView2;
    }

    public static final void setDialogPackBattlesMyLtmCards(PackBattlesLtmCardsView packBattlesLtmCardsView) {
        dialogPackBattlesMyLtmCards = packBattlesLtmCardsView;
    }

    public static final void setDialogPackBattlesRewards(PackBattlesRewardView packBattlesRewardView) {
        dialogPackBattlesRewards = packBattlesRewardView;
    }

    public static final void setDialogPackBattlesSummary(PackBattlesSummaryView packBattlesSummaryView) {
        dialogPackBattlesSummary = packBattlesSummaryView;
    }

    public static final void setDialogSpdChooseMode(SpdChooseModeView spdChooseModeView) {
        dialogSpdChooseMode = spdChooseModeView;
    }

    public static final void setDialogAuth(DialogAuth dialogAuth2) {
        dialogAuth = dialogAuth2;
    }

    public static final void setDialogTradingCoins(TradingCoinsDialog tradingCoinsDialog) {
        dialogTradingCoins = tradingCoinsDialog;
    }

    public static final void setDialogTradingCompleteTrade(DialogTradingCompleteTrade dialogTradingCompleteTrade2) {
        dialogTradingCompleteTrade = dialogTradingCompleteTrade2;
    }

    public static final void setDialogTradingLeaveTrade(TradeLeaveView tradeLeaveView) {
        dialogTradingLeaveTrade = tradeLeaveView;
    }

    public static final void setDialogTradingNeeds(TradingNeedsView tradingNeedsView) {
        dialogTradingNeeds = tradingNeedsView;
    }

    public static final void setDialogTradingPostTrade(PostTradeView postTradeView) {
        dialogTradingPostTrade = postTradeView;
    }

    public static final void setDialogTutorial(TutorialDialog tutorialDialog) {
        dialogTutorial = tutorialDialog;
    }

    public static final void setDialogBadgeUnlocked(BadgeUnlockedView badgeUnlockedView) {
        dialogBadgeUnlocked = badgeUnlockedView;
    }

    public static final void setDialogBingoDailyRewards(BingoDailyDialog bingoDailyDialog) {
        dialogBingoDailyRewards = bingoDailyDialog;
    }

    /**
     * Same type as setDialogBingoRewards but a different slot; passing one dialog to both setters
     * makes the two fields share it.
     */
    public static final void setDialogBingoGroupRewards(BingoRewardsDialog bingoGroupRewardsDialog) {
        dialogBingoGroupRewards = bingoGroupRewardsDialog;
    }

    public static final void setDialogBingoRewards(BingoRewardsDialog bingoRewardsDialog) {
        dialogBingoRewards = bingoRewardsDialog;
    }

    public static final void setDialogBuyPack(BuyPackDialog buyPackDialog) {
        dialogBuyPack = buyPackDialog;
    }

    public static final void setDialogChat(ChatDialogView chatDialogView) {
        dialogChat = chatDialogView;
    }

    public static final void setDialogChooseBadge(ChooseBadgeDialog chooseBadgeDialog) {
        dialogChooseBadge = chooseBadgeDialog;
    }

    public static final void setDialogDailyObjectives(DailyObjectivesView dailyObjectivesView) {
        dialogDailyObjectives = dailyObjectivesView;
    }

    public static final void setDialogLtmCardUpgraded(LtmCardUpgradedDialog ltmCardUpgradedDialog) {
        dialogLtmCardUpgraded = ltmCardUpgradedDialog;
    }

    public static final void setNotificationBar(NotificationBar notificationBar2) {
        notificationBar = notificationBar2;
    }

    public static final void setNotificationLevelUp(LevelUpView levelUpView) {
        notificationLevelUp = levelUpView;
    }

    /**
     * promptDialog has a setter but is otherwise read straight from the public field.
     */
    public static final void setPromptDialog(PromptBetaView promptBetaView) {
        promptDialog = promptBetaView;
    }

    public static final void setPromptClubName(ClubNamePrompt clubNamePrompt) {
        promptClubName = clubNamePrompt;
    }

    public static final void setPromptSquadName(SquadNamePrompt squadNamePrompt) {
        promptSquadName = squadNamePrompt;
    }

    /**
     * The getters above under the names other classes call them by: each screen by the name
     * openFragment gives it, each helper by its second name.
     */
    public static final TradingFragment getSquadFragment() {
        return tradingFragment;
    }

    /**
     * A third route to the same TradingFragment: squadFragment, getSquadFragment and
     * getTradingFragment all yield this instance.
     */
    public static final TradingFragment tradeFragment() {
        return tradingFragment;
    }

    /**
     * Returns squadBuilderFragment, the same object held by the menuFragment alias.
     */
    public static final SquadBuilderFragment getMenuFragment() {
        return squadBuilderFragment;
    }

    public static final PackBattlesSquadBuilderFragment getSearchFragment() {
        return packBattlesSquadBuilderFragment;
    }

    /**
     * Returns the PackBattlesFiltersFragment, not the PackBattlesFragment, which comes from
     * getClubFragment.
     */
    public static final PackBattlesFiltersFragment getPackFragment() {
        return packBattlesFiltersFragment;
    }

    public static final SbFiltersFragment getHomeFragment() {
        return sbFiltersFragment;
    }

    /**
     * Returns tradingWishlistFiltersFragment, the same object as
     * getTradingWishlistFiltersFragment.
     */
    public static final TradingWishlistFiltersFragment getRewardsFragment() {
        return tradingWishlistFiltersFragment;
    }

    public static final PackBattlesFragment getClubFragment() {
        return packBattlesFragment;
    }

    /**
     * Returns versusFragment, the same object as getVersusFragment.
     */
    public static final VersusFragment getProfileFragment() {
        return versusFragment;
    }

    /**
     * Reads MainActivity's static instance field on every call instead of caching it here, so it
     * reflects whatever MainActivity holds at that moment.
     */
    public static final MainActivity getMainActivity() {
        return MainActivity.instance;
    }

    /**
     * Reads vsAiHelper, so it matches getVsAiHelper and, while writes go through setVsAiHelper,
     * the vsAiHelper2 field.
     */
    public static final VsAiSeasons getVsAiHelper2() {
        return vsAiHelper;
    }

    /**
     * A second name for getPackBattlesHelper; both read packBattlesHelper.
     */
    public static final PackBattlesTournament getPackBattlesTournament() {
        return packBattlesHelper;
    }

    /**
     * Returns the private dailyObjectivesManager, which setDailyObjectivesManager keeps equal to
     * the public dataHelper field.
     */
    public static final DailyObjectivesManager getDataHelper() {
        return dailyObjectivesManager;
    }

    /**
     * getLeagueSeason and draftLeague both read spdLeague, the same value that getSpdLeague
     * returns.
     */
    public static final SpdLeague getLeagueSeason() {
        return spdLeague;
    }

    public static final SpdLeague draftLeague() {
        return spdLeague;
    }

    /**
     * Reads woHelper rather than the woHelper2 field; setWoHelper keeps the two equal.
     */
    public static final WeeklyObjectives getWoHelper2() {
        return woHelper;
    }

    /**
     * Delegates to getMessageManager, so it returns the final MessageManager built at class load,
     * not the SpdLeague held in the game field.
     */
    public static final MessageManager getGameHelper() {
        return getMessageManager();
    }
}
