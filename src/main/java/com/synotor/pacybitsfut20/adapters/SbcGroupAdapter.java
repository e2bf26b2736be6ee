/*
 * Shows each SBC group as a row in a RecyclerView and turns a tap on a row into a submission, a
 * player reward or a jump to the SBC list. The adapter holds no list of its own. The item count
 * and each bind read the groups straight from the main activity's SBC groups fragment, so that
 * list must not change between the count and the binds that follow. Each view holder remembers the
 * group it last bound, and its touch listener passes that group to trySubmit when a tap completes.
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

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.Coins;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;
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

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SbcGroupAdapter extends RecyclerView.Adapter<SbcGroupAdapter.SbcGroupViewHolder> {
    /**
     * Row width as a share of the screen width, and the base for the row height too; a
     * 1080-pixel-wide screen gives 995.76 pixels.
     */
    private final float cellWidth = ScreenUtils.getScreenWidth() * 0.922f;

    @Override
    public int getItemCount() {
        return MainActivity.accessor.getMainActivity().getSbcGroupsFragment().getGroups().size();
    }

    @Override
    public SbcGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Sizes each row to cellWidth by 0.44448 times cellWidth, so rows keep the same shape on
        // every screen; with cellWidth 995.76 the height is about 442.6.
        return new SbcGroupViewHolder(ViewExtensionsKt.setSize(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_sbc_group, viewGroup, false), Float.valueOf(cellWidth), Double.valueOf(0.44448d * ((double) cellWidth))));
    }

    @Override
    public void onBindViewHolder(SbcGroupViewHolder sbcGroupViewHolder, int i) {
        // Index i comes from the same fragment list that getItemCount counted, so that list must
        // still hold at least i + 1 groups here.
        sbcGroupViewHolder.bind(MainActivity.accessor.getMainActivity().getSbcGroupsFragment().getGroups().get(i));
    }

    public static final class SbcGroupViewHolder extends RecyclerView.ViewHolder {
        private final View backgroundDark;
        private final Coins coins;
        private final TextView numCompleted;
        private final View itemView;
        private final RoundedView background;
        private final ImageView badge;
        private final TextView name;
        private final TextView description;
        private final ImageView completedSign;
        private final ImageView rewardImage;
        private final TextView rewardAmount;
        private final ImageView difficulty;
        /**
         * Set on each bind and read by trySubmit, so a tap acts on the group the holder was last
         * bound to; it stays null until the first bind.
         */
        private SbcGroup sbcGroup;

        public SbcGroupViewHolder(final View view) {
            super(view);
            this.itemView = view;
            View findViewById = this.itemView.findViewById(R.id.background);
            this.background = (RoundedView) findViewById;
            findViewById = this.itemView.findViewById(R.id.backgroundDark);
            this.backgroundDark = findViewById;
            findViewById = this.itemView.findViewById(R.id.badge);
            this.badge = (ImageView) findViewById;
            findViewById = this.itemView.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            findViewById = this.itemView.findViewById(R.id.description);
            this.description = (TextView) findViewById;
            findViewById = this.itemView.findViewById(R.id.completedSign);
            this.completedSign = (ImageView) findViewById;
            findViewById = this.itemView.findViewById(R.id.rewardImage);
            this.rewardImage = (ImageView) findViewById;
            findViewById = this.itemView.findViewById(R.id.rewardAmount);
            this.rewardAmount = (TextView) findViewById;
            findViewById = this.itemView.findViewById(R.id.coins);
            this.coins = (Coins) findViewById;
            findViewById = this.itemView.findViewById(R.id.numCompleted);
            this.numCompleted = (TextView) findViewById;
            findViewById = this.itemView.findViewById(R.id.difficulty);
            this.difficulty = (ImageView) findViewById;
            // The listener is attached once per holder, not on each bind, because it reads the
            // group through the field at tap time.
            setupTouchListener();
        }

        private final void setupTouchListener() {
            ViewExtensionsKt.setTapHandler(this.itemView, new TouchFeedbackListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (view == null || motionEvent == null) {
                        return false;
                    }
                    // Tells whether the touch point still lies inside the row; this picks the
                    // pressed or released look during a move and decides whether a release counts
                    // as a tap.
                    boolean hitTest = ViewExtensionsKt.hitTest(view, motionEvent);
                    // Moving back inside after leaving the row brings the pressed look back, so
                    // the highlight follows the finger.
                    if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && hitTest)) {
                        // Pressed: show the highlighted colours
                        SbcGroupViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#9949086E"));
                        ViewExtensionsKt.setBgColor(SbcGroupViewHolder.this.getBackgroundDark(), StringUtilsKt.parseColor("#49086E"));
                        return true;
                    } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !hitTest)) {
                        // Released or moved off: restore the colours and act on a completed tap
                        SbcGroupViewHolder.this.getBackground().setColor(StringUtilsKt.parseColor("#99051742"));
                        ViewExtensionsKt.setBgColor(SbcGroupViewHolder.this.getBackgroundDark(), StringUtilsKt.parseColor("#12244A"));
                        // Only a release inside the row fires the tap; a cancel or a move outside
                        // only restores the colours.
                        if (hitTest && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                            ClickSoundPlayer.INSTANCE.playClickSound();
                            HapticHelper.INSTANCE.vibrate();
                            SbcGroupViewHolder.this.trySubmit();
                        }
                        // Returning true keeps the later events of this gesture coming to the
                        // listener.
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        public final RoundedView getBackground() {
            return this.background;
        }

        public final View getBackgroundDark() {
            return this.backgroundDark;
        }

        public final View getItemView() {
            return this.itemView;
        }

        /**
         * Fills every view from the group and sets the reward image on every path, so a recycled
         * holder shows nothing of the group it held before.
         */
        public final void bind(SbcGroup sbcGroup) {
            this.sbcGroup = sbcGroup;
            this.badge.setImageResource(StringUtilsKt.getDrawableResId(sbcGroup.getBadgeName()));
            this.name.setText(sbcGroup.getName());
            this.description.setText(sbcGroup.getDescription());
            // A group with 3 of its 5 SBCs done reads "3/5 COMPLETED".
            this.numCompleted.setText(sbcGroup.getCompletedCount() + "/" + sbcGroup.getSbcs().size() + " COMPLETED");
            this.coins.set(sbcGroup.getCoins());
            // The completed sign and the difficulty image take turns: a complete group shows only
            // the sign, an incomplete one only the difficulty.
            ViewExtensionsKt.setInvisible(this.completedSign, !sbcGroup.isComplete());
            ViewExtensionsKt.setInvisible(this.difficulty, sbcGroup.isComplete());
            // The drawable name is built from the difficulty value, so difficulty 2 gives
            // "sbc_group_difficulty_2".
            this.difficulty.setImageResource(StringUtilsKt.getDrawableResId("sbc_group_difficulty_" + sbcGroup.getDifficulty()));
            // Clears any scroll left in the description by the group this recycled holder showed
            // before.
            this.description.scrollTo(0, 0);
            TextView textView = this.rewardAmount;
            RewardItem pack = sbcGroup.getPack();
            String amount;
            // Falls back to "1X" both when the group has no pack and when the pack formats its
            // amount to null.
            if (pack == null || (amount = pack.formatAmount(false, "", "X", false)) == null) {
                amount = "1X";
            }
            textView.setText(amount);
            // The reward image is chosen in order: the pack's icon, then the filter's colour, then
            // the colour of the player with the first filter id, then the plain gold image.
            if (sbcGroup.getPack() != null) {
                ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, sbcGroup.getPack().getIconRes(false, false));
            } else if (sbcGroup.getFilter() != null) {
                SbcFilter filter = sbcGroup.getFilter();
                if (!Objects.equals(filter.getColor(), "")) {
                    ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, StringUtilsKt.resolveDrawableId(filter.getColor() + "_small"));
                } else if (!filter.getIds().isEmpty()) {
                    CharSequence color;
                    // Only the first filter id is looked up; an unknown id or a player with no
                    // colour falls back to "any_gold", which gives "any_gold_small".
                    Player player = Player.Companion.findById((String) filter.getIds().get(0));
                    ImageView imageView = this.rewardImage;
                    if (player == null || (color = player.getColor()) == null) {
                        color = "any_gold";
                    }
                    ImageViewExtensionsKt.setImageResourceSafe(imageView, StringUtilsKt.resolveDrawableId(color + "_small"));
                } else {
                    ImageViewExtensionsKt.setImageResourceSafe(this.rewardImage, R.drawable.any_gold_small);
                }
            } else {
                // With neither a pack nor a filter the image is cleared, so it can't keep an
                // earlier group's reward.
                this.rewardImage.setImageDrawable(null);
            }
        }

        private final void trySubmit() {
            // Stores this group on the SBC helper before any branch runs, so the submit and the
            // SBC list both see this group as the current one.
            MyApplication.Companion.getSbcHelper().setCurrentSbcGroup(this.sbcGroup);
            // The player-reward path runs only for a complete, locked group whose filter lists at
            // least one player id; every other group goes on to the submit-or-open choice below.
            if (this.sbcGroup.getFilter() != null
                    && this.sbcGroup.isComplete()
                    && this.sbcGroup.isLocked()
                    && !this.sbcGroup.getFilter().getIds().isEmpty()) {
                // A player is handed out only when none of the listed ids is in my cards yet
                boolean noneOwned = true;
                for (String id : this.sbcGroup.getFilter().getIds()) {
                    // A non-null entry in the id counts map counts as owning that player.
                    if (PlayerCache.Companion.getIdCounts().get(id) != null) {
                        noneOwned = false;
                        break;
                    }
                }

                if (noneOwned) {
                    // Picks one of the filter ids at random, then looks for that id among the
                    // cached players.
                    String str = (String) ListUtilsKt.randomElement(this.sbcGroup.getFilter().getIds());

                    Player player = null;

                    for (Player element : PlayerCache.Companion.getPlayers()) {
                        if (Objects.equals(element.getId(), str)) {
                            player = element;
                            break;
                        }
                    }

                    if (player == null) {
                        // When the picked id has no cached player, the SBC list opens instead and
                        // nothing is added.
                        AppHelpers.openFragment$default("sbcs", false, 2, null);
                        return;
                    }
                    // Adds the player with the sbc source and ends the tap here, so the group is
                    // not submitted.
                    MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(CollectionsKt.listOf(player), OwnedPlayers.AddSource.sbc);
                    MainActivity.accessor.showToast(player.getName() + " saved to MY CARDS", Toast.LENGTH_LONG);
                    return;
                }
            }
            // Only a complete, unlocked group is submitted; an incomplete group, or a locked one
            // that reaches this point, opens the SBC list.
            if (this.sbcGroup.isComplete() && !this.sbcGroup.isLocked()) {
                // Touches are turned off before the submit so a second tap can't submit again;
                // ShowItemAction turns them back on 300 ms later.
                ViewExtensionsKt.setTouchEnabled(this.itemView, false);
                MyApplication.Companion.getSbcHelper().submitCurrentSbc();
                AppHelpers.runDelayed(300L, new ShowItemAction());
            } else {
                AppHelpers.openFragment$default("sbcs", false, 2, null);
            }
        }

        // Re-enables touches on the cell once the delay has passed
        private final class ShowItemAction extends Lambda<Unit> implements Function0<Unit> {
            /**
             * The 0 passed to the base class is the function's arity, which matches Function0's
             * invoke taking no arguments.
             */
            ShowItemAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                enableTouch();
                return Unit.INSTANCE;
            }

            public final void enableTouch() {
                ViewExtensionsKt.setTouchEnabled(SbcGroupViewHolder.this.getItemView(), true);
            }
        }
    }
}
