/*
 * Tracks which ad-gated action is pending and carries out its reward once a rewarded ad closes.
 * Callers record the action in adType, either through showAdIfReady, which shows the rewarded ad
 * only when it is loaded, or through showAdDelayed, which schedules ReloadAdAction to show the
 * interstitial. onAdClosed then reads adType, collects or applies the reward held by the matching
 * dialog or fragment, closes that dialog, and sets adType back to none. adStatus and lastAdStatus
 * are plain state that this class only stores and returns for other callers.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.packs.LightningPacks;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogSPDLeaguePostMatch;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVsAiRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MenuSection;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;

import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AdRewardHandler {
    /**
     * Written only through setAdStatus; nothing else in this class changes it.
     */
    private AdStatus adStatus = AdStatus.none;
    /**
     * The action the next closed ad pays out. Because onAdClosed puts it back to none after each
     * dispatch, a second close with no new type set grants nothing.
     */
    private ActionType adType;
    private AdRewardHandler.AdStatus lastAdStatus;

    private final void restartLocal() {
        MainActivity.accessor.getLocalDraft().resetMatch();
    }

    /**
     * Credits the match-coins dialog's total to the top bar, then hides that dialog.
     */
    private final void grantCoins() {
        MainActivity.accessor.getTopBar().addCoins(MainActivity.accessor.getDialogMatchCoins().getTotalCoinsValue());
        MainActivity.accessor.getDialogMatchCoins().hide();
    }

    private final void grantSpdClassicPacks() {
        RewardCollector.collect(MainActivity.accessor.getDialogDraftRewardsPacks().getRewards());
        MainActivity.accessor.getDialogDraftRewardsPacks().hide();
    }

    private final void grantSpdLeagueRewards() {
        RewardCollector.collect(DialogSPDLeaguePostMatch.Companion.getInstance().getRewards());
        DialogSPDLeaguePostMatch.Companion.getInstance().hide();
    }

    private final void handlePacybirdReward() {
        // After the ad, the run ends as it does without one (PacyBirdGameScene's AfterDeath).
        if (MainActivity.accessor.getMainActivity().getPacybirdFragment().getCardMaxed()) {
            MainActivity.accessor.getMainActivity().getPacybirdFragment().showCongratsMenu();
        } else {
            MainActivity.accessor.getMainActivity().getPacybirdFragment().animateGameOver();
        }

    }

    /**
     * Wraps the single pack battles reward in a one-item list for the rewards manager, where the
     * other reward dialogs go through RewardCollector.
     */
    private final void grantPackBattlesReward() {
        MyApplication.Companion.getRewardsManager().addRewards(CollectionsKt.listOf(AppComponents.getDialogPackBattlesRewards().getReward()));
        AppComponents.getDialogPackBattlesRewards().hide();
    }

    /**
     * Selects the store tab, hands the buy-pack dialog's pack to the opener, opens the opener
     * fragment, and then records the opened pack with the packs helper, reading the pack from the
     * dialog a second time for that record.
     */
    private final void openStorePack() {
        FilterSettings.setTab(MenuSection.store);
        PackOpenerFragment.Companion packOpener = PackOpenerFragment.Companion;
        Pack pack = AppComponents.getDialogBuyPack().getPack();

        packOpener.setPack(pack);
        AppHelpers.openFragment("packOpener");
        LightningPacks lightningPacks = MyApplication.Companion.getPacksHelper();
        pack = AppComponents.getDialogBuyPack().getPack();

        lightningPacks.recordPackOpened(pack);
    }

    private final void openFreeSpecialPack() {
        // Picks one of five pack names at random and looks it up in packsByName; the cast expects
        // each of these names to map to a Pack.
        String packName = ListUtilsKt.randomElement(CollectionsKt.listOf(new String[]{"special", "special+", "rainbow_lite", "double_special", "holiday+"}));
        PackOpenerFragment.Companion packOpener = PackOpenerFragment.Companion;
        Map packs = MyApplication.Companion.getPacksHelper().getPacksByName();
        Object pack = packs.get(packName);

        packOpener.setPack((Pack) pack);
        ImageView packCover = MainActivity.accessor.getMainActivity().getPackOpenerFragment().getCoverView();
        // Cross-fade from the free pack cover to the cover of the chosen pack
        Drawable[] imageDrawables = new Drawable[]{IntUtilsKt.getDrawable(R.drawable.pack_cover_free_large), IntUtilsKt.getDrawable(StringUtilsKt.getDrawableResId(PackOpenerFragment.Companion.getPack().getCover() + "_large"))};
        Drawable transition = new TransitionDrawable(imageDrawables);
        packCover.setImageDrawable(transition);
        // The fade runs for 1000 ms, and PackCoverReveal is posted with the same 1000 ms delay so
        // that it sets the final cover once the fade has had its full time.
        ImageViewExtensionsKt.startTransition2(MainActivity.accessor.getMainActivity().getPackOpenerFragment().getCoverView(), 1000L);
        MainActivity.accessor.getHandler().postDelayed(PackCoverReveal.INSTANCE, 1000L);
    }

    private final void claimDbcRewards() {
        RewardCollector.collect(MainActivity.accessor.getDialogDBCRewards().getRewards());
        MainActivity.accessor.getDialogDBCRewards().hide();
    }

    private final void claimOnlineModeRewards() {
        RewardCollector.collect(RewardsDialog.Companion.getInstance().getRewards());
        RewardsDialog.Companion.getInstance().dismiss();
    }

    private final void claimOnlineSeasonsRewards() {
        RewardCollector.collect(DialogRewardsFour.Companion.getInstance().getRewards());
        DialogRewardsFour.Companion.getInstance().hide();
    }

    private final void claimVsAiRewards() {
        RewardCollector.collect(DialogVsAiRewards.Companion.getInstance().getRewards());
        DialogVsAiRewards.Companion.getInstance().dismiss();
    }

    private final void completeBingo() {
        MainActivity.accessor.getMainActivity().getBingoDailyFragment().markNextConditionDone();
    }

    public final AdRewardHandler.AdStatus getAdStatus() {
        return this.adStatus;
    }

    public final void setAdStatus(AdRewardHandler.AdStatus adStatus) {
        this.adStatus = adStatus;
    }

    public final void setAdType(ActionType adType) {
        this.adType = adType;
    }

    public final void setLastAdStatus(AdRewardHandler.AdStatus lastAdStatus) {
        this.lastAdStatus = lastAdStatus;
    }

    public final AdRewardHandler.AdStatus getLastAdStatus() {
        return this.lastAdStatus;
    }

    public final void showAdDelayed(ActionType adType) {
        this.adType = adType;
        // A restartDraft waits a random 500 to 1000 ms before the interstitial shows; every other
        // type runs ReloadAdAction with a delay of 0.
        AppHelpers.runDelayed(adType == ActionType.restartDraft ? IntUtilsKt.randomInt(500, 1000) : 0L, ReloadAdAction.INSTANCE);
    }

    /** A restart shows its ad through showAdDelayed. */
    public final void sendAction(ActionType adType) {
        showAdDelayed(adType);
    }

    public final ActionType getAdType() {
        return this.adType;
    }

    public final void showAdIfReady(ActionType adType) {
        // If the rewarded ad isn't loaded, nothing is shown and adType is left as it was, so this
        // call leaves no reward pending.
        if(!MainActivity.accessor.getRewarded().isLoaded()) {
            return;
        }

        this.adType = adType;
        MainActivity.accessor.getRewarded().show();
    }

    // Grants the reward that belongs to the ad type that was watched, then resets the type
    public final void onAdClosed() {
        Log.i("blah", "adClosed");
        // Logged before the switch, while adType still holds the watched type.
        Analytics.Companion.logEvent("REWARDED", "Type: " + this.adType.getRaw(), kotlin.collections.MapsKt.emptyMap());
        // A type with no case here, such as none or restartDraft, grants nothing but is still
        // reset below.
        switch(this.adType) {
            case spdClassicCoins:
                this.grantCoins();
                break;
            case packBattles:
                this.grantPackBattlesReward();
                break;
            case pacybird:
                this.handlePacybirdReward();
                break;
            case restartLocal:
                this.restartLocal();
                break;
            case spdClassicPacks:
                this.grantSpdClassicPacks();
                break;
            case freeSpecialPack:
                this.openFreeSpecialPack();
                break;
            case spdLeague:
                this.grantSpdLeagueRewards();
                break;
            case storePack:
                this.openStorePack();
                break;
            case dbc:
                this.claimDbcRewards();
                break;
            case onlineMode:
                this.claimOnlineModeRewards();
                break;
            case onlineSeasons:
                this.claimOnlineSeasonsRewards();
                break;
            case vsAI:
                this.claimVsAiRewards();
                break;
            // Marks the next daily bingo condition as done; as the last case it needs no break.
            case bingoDailyCompleteBingo:
                this.completeBingo();
        }

        this.adType = ActionType.none;
    }

    {
        // Runs together with the field initializers, so a new handler starts with both statuses at
        // none and no pending action.
        this.lastAdStatus = AdStatus.none;
        this.adType = ActionType.none;
    }

    /**
     * Values stored through setAdStatus and setLastAdStatus; this class assigns none only as a
     * starting value.
     */
    public enum AdStatus {
        none,
        opened,
        closed
    }
}
