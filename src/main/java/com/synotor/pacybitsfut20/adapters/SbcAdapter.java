/*
 * Lists the challenges of the current SBC group as tappable cells whose size is derived from the
 * screen width. Each holder binds one SbcChallenge and fills in its name, description, badge,
 * difficulty or completed mark, and reward icon and amount. A press tints the cell; a release
 * inside it plays a click, vibrates and submits. An unfinished challenge opens the SBC screen with
 * its squad fields hidden, and a finished one shows a prompt. A finished one whose listed reward
 * players all lack a cached count grants one of them at random instead. The tapped challenge
 * becomes the helper's current SBC before any of these paths runs.
 */
package com.synotor.pacybitsfut20.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.Coins;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SbcAdapter extends RecyclerView.Adapter<SbcAdapter.SbcViewHolder> {
    public SbcAdapter() {
        // Cells span 92.2% of the screen width: a screen 1080 wide gives 995.76.
        float f = 0.922f;
        this.cellSize = FutData.ScreenUtils.getScreenWidth() * f;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The count and each bound challenge are read from the helper's current group at call
        // time, so switching groups changes what the list reports.
        return MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getSbcs().size();
    }

    /**
     * Cell width; onCreateViewHolder derives each cell's height from it.
     */
    private final float cellSize;

    public static final class SbcViewHolder extends RecyclerView.ViewHolder {

        /**
         * The challenge last bound to this holder; submitSbc acts on it.
         */
        private SbcChallenge sbc;
        private final RoundedView background;
        private final View backgroundDark;
        private final ImageView innerBadge;
        private final TextView nameView;
        private final TextView descriptionView;
        private final ImageView completedSign;
        private final ImageView rewardImage;
        private final TextView rewardAmount;
        private final Coins coins;
        private final ImageView difficulty;
        private final View root;

        public SbcViewHolder(View view) {
            super(view);
            root = view;
            View findViewById = root.findViewById(R.id.background);
            // Each lookup fails at once if cell_sbc lacks the view, rather than later during bind.
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(com.pa\u2026itsfut20.R.id.background)");
            background = (RoundedView) findViewById;

            View findViewById2 = root.findViewById(R.id.backgroundDark);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(com.pa\u2026ut20.R.id.backgroundDark)");
            backgroundDark = findViewById2;

            View findViewById3 = root.findViewById(R.id.innerBadge);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(com.pa\u2026itsfut20.R.id.innerBadge)");
            innerBadge = (ImageView) findViewById3;

            View findViewById4 = root.findViewById(R.id.name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(com.pa\u2026.pacybitsfut20.R.id.name)");
            nameView = (TextView) findViewById4;

            View findViewById5 = root.findViewById(R.id.description);
            Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(com.pa\u2026tsfut20.R.id.description)");
            descriptionView = (TextView) findViewById5;

            View findViewById6 = root.findViewById(R.id.completedSign);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "view.findViewById(com.pa\u2026fut20.R.id.completedSign)");
            completedSign = (ImageView) findViewById6;

            View findViewById7 = root.findViewById(R.id.rewardImage);
            Intrinsics.checkExpressionValueIsNotNull(findViewById7, "view.findViewById(com.pa\u2026tsfut20.R.id.rewardImage)");
            rewardImage = (ImageView) findViewById7;

            View findViewById8 = root.findViewById(R.id.rewardAmount);
            Intrinsics.checkExpressionValueIsNotNull(findViewById8, "view.findViewById(com.pa\u2026sfut20.R.id.rewardAmount)");
            rewardAmount = (TextView) findViewById8;

            View findViewById9 = root.findViewById(R.id.coins);
            Intrinsics.checkExpressionValueIsNotNull(findViewById9, "view.findViewById(com.pa\u2026pacybitsfut20.R.id.coins)");
            coins = (Coins) findViewById9;

            View findViewById10 = root.findViewById(R.id.difficulty);
            Intrinsics.checkExpressionValueIsNotNull(findViewById10, "view.findViewById(com.pa\u2026itsfut20.R.id.difficulty)");
            difficulty = (ImageView) findViewById10;

            setupTouch();
        }

        private final void setupTouch() {
            ViewExtensionsKt.setTapHandler(root, (TouchFeedbackListener) new TouchFeedbackListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (view == null || event == null) {
                        return false;
                    }
                    boolean inside = ViewExtensionsKt.hitTest(view, event);

                    // A press, or a move that stays inside the cell, paints both background views
                    // in the pressed colours.
                    if (MotionEventUtilsKt.isActionDown(event) || (MotionEventUtilsKt.isActionMove(event) && inside)) {
                        background.setColor(StringUtilsKt.parseColor("#9949086E"));
                        ViewExtensionsKt.setBgColor(backgroundDark, StringUtilsKt.parseColor("#49086E"));
                        return true;
                    }
                    // Release, cancel or a move that leaves the cell restores the idle colours.
                    if ((MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event) || (MotionEventUtilsKt.isActionMove(event) && !inside))) {
                        background.setColor(StringUtilsKt.parseColor("#99051742"));
                        ViewExtensionsKt.setBgColor(backgroundDark, StringUtilsKt.parseColor("#12244A"));
                        // Only a release inside the cell submits; a cancel or a move outside only
                        // resets the colours.
                        if (inside && !MotionEventUtilsKt.isActionCancel(event)) {
                            ClickSoundPlayer.INSTANCE.playClickSound();
                            HapticHelper.INSTANCE.vibrate();
                            submitSbc();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        private final void submitSbc() {
            // Set before any branch, so the SBC screen, the prompt and the reward grant all see
            // this challenge.
            MyApplication.Companion.getSbcHelper().setCurrentSbc(sbc);
            // The re-grant applies only to a completed challenge whose filter lists at least one
            // player id.
            if (sbc.isComplete() && sbc.getFilter() != null && !sbc.getFilter().getIds().isEmpty()) {
                // A completed SBC hands out one of its reward players again when none of them is owned any more
                boolean noneOwned = true;
                for (String playerId : sbc.getFilter().getIds()) {
                    // A non-null count for any listed id means that player is still in the cache,
                    // which ends the search.
                    if (PlayerCache.Companion.getIdCounts().get(playerId) != null) {
                        noneOwned = false;
                        break;
                    }
                }
                if (noneOwned) {
                    final String id = ListUtilsKt.randomElement(sbc.getFilter().getIds());

                    Player player = null;
                    // Linear scan of the cached players for the randomly chosen id.
                    for (Player candidate : PlayerCache.Companion.getPlayers()) {
                        if (Intrinsics.areEqual((Object) candidate.getId(), (Object) id)) {
                            player = candidate;
                            break;
                        }
                    }
                    // If the chosen id is not in the cache, nothing is granted, yet the method
                    // still returns without showing a prompt.
                    if (player != null) {
                        MyApplication.Companion.getLeaguesHelper().addPlayers(CollectionsKt.listOf(player), OwnedPlayers.AddSource.sbc);
                        MainActivity.accessor.showToast(player.getName() + " saved to MY CARDS", Toast.LENGTH_LONG);
                    }
                    return;
                }
            }
            // Completed challenges reach this point when a listed player still has a count, or
            // when there is no id filter.
            if (sbc.isComplete()) {
                // The prompt is titled with the challenge name exactly as the cell displays it.
                PromptView.show$default(MainActivity.accessor.getPromptView(), nameView.getText().toString(), "You have already completed this SBC", "OK", 1, false, 0, false, null, 240, null);
            } else {
                // The fields are hidden before the SBC screen opens, so the screen starts in that
                // state.
                SquadBuilderFragment.Companion.setFieldsHidden(true);
                AppHelpers.openFragment("sbc", false);
            }
        }

        public final RoundedView getBackground() {
            return background;
        }

        public final View getBackgroundDark() {
            return backgroundDark;
        }

        public final void bind(SbcChallenge value) {
            sbc = value;
            nameView.setText(sbc.getName());
            descriptionView.setText(sbc.getDescription());
            coins.set(sbc.getBadgeLevel());

            innerBadge.setImageResource(StringUtilsKt.getDrawableResId(sbc.getBadgeName()));

            // A recycled holder can carry the previous challenge's scroll offset in the
            // description, so it is reset to the top.
            descriptionView.scrollTo(0, 0);
            // Exactly one of the completed sign and the difficulty icon is visible.
            ViewExtensionsKt.setInvisible(completedSign, !sbc.isComplete());
            ViewExtensionsKt.setInvisible(difficulty, sbc.isComplete());

            // The drawable name is built from the difficulty, so a difficulty of 2 looks up
            // sbc_difficulty_2. It is set even while the icon is hidden.
            difficulty.setImageResource(StringUtilsKt.getDrawableResId("sbc_difficulty_" + sbc.getDifficulty()));

            TextView amountView = rewardAmount;
            RewardItem pack = sbc.getPack();
            String amountText;
            // With no pack, or when formatAmount returns null, the amount reads 1X.
            if (pack == null || (amountText = pack.formatAmount(false, "", "X", false)) == null) {
                amountText = "1X";
            }
            amountView.setText(amountText);

            // Icon priority: the pack's icon first, then the filter's colour, then the first
            // listed player's colour, then any_gold_small.
            if (sbc.getPack() != null) {
                ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, sbc.getPack().getIconRes(false, true));
            } else if (sbc.getFilter() != null) {
                SbcFilter filter = sbc.getFilter();
                // A non-empty colour names the drawable directly once _small is appended.
                if (!Intrinsics.areEqual((Object) filter.getColor(), (Object) "")) {
                    String resourceName = filter.getColor() + "_small";
                    ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, StringUtilsKt.resolveDrawableId(resourceName));
                } else if (!filter.getIds().isEmpty()) {
                    // Without a colour, the first listed id's player decides the icon. An unknown
                    // player or a null colour gives any_gold, so the lookup becomes
                    // any_gold_small.
                    Player player = Player.Companion.findById(filter.getIds().get(0));
                    String colorKey;
                    if (player == null || (colorKey = player.getColor()) == null) {
                        colorKey = "any_gold";
                    }
                    String resName = colorKey + "_small";
                    ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, StringUtilsKt.resolveDrawableId(resName));
                } else {
                    // A filter with neither a colour nor ids gets the default small gold icon.
                    ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, R.drawable.any_gold_small);
                }
            } else {
                // A challenge with neither a pack nor a filter gets the same default icon.
                ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, R.drawable.any_gold_small);
            }
        }
    }

    @Override
    public void onBindViewHolder(SbcAdapter.SbcViewHolder holder, int position) {
        // The position indexes the same group list whose size getItemCount reports.
        holder.bind(MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getSbcs().get(position));
    }

    @Override
    public SbcAdapter.SbcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sbc, parent, false);
        // Height is 0.27654 of the width: 995.76 gives about 275.37, passed on as a Double.
        View sizedView = ViewExtensionsKt.setSize(view, (Number) Float.valueOf(this.cellSize), (Number) Double.valueOf(this.cellSize * 0.27654));
        return new SbcAdapter.SbcViewHolder(sizedView);
    }
}
