/*
 * Shows the versus club screen: the fragment inflates one root view and keeps it for its whole
 * life, and it finds each child view on first use through a lazy delegate that looks it up in that
 * root. On the first onCreateView, setupImages sets static images and tap handlers, settles a
 * match left unfinished and stores a squad rating. Every onCreateView then adjusts the activity's
 * bars and title, sets the game mode, and populateViews fills the club, division progress, rewards
 * and stats from app-wide helpers. onDestroyView detaches the root from its parent so the same
 * view can be returned again.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.LastFiveGames;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.filter.SquadBuilder;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.stats.MatchStats;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ProgressBarExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.TextAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * What the screen shows is read again from app-wide objects on each onCreateView; the fragment
 * itself holds only the root view, the lazily found child views and a view cache.
 */
public final class VsClubFragment extends Fragment {
    // Property metadata for the lazily bound views, indexed by the getters below
    static final KProperty[] viewProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "badge",
                    "getBadge()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "clubName",
                    "getClubName()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "est",
                    "getEst()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "currentDivisionBadge",
                    "getCurrentDivisionBadge()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "divisionPromotion",
                    "getDivisionPromotion()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "progressRingBlack",
                    "getProgressRingBlack()Landroid/widget/ProgressBar;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "progressRing",
                    "getProgressRing()Landroid/widget/ProgressBar;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "currentDivisionPoints",
                    "getCurrentDivisionPoints()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "nextDivisionPoints",
                    "getNextDivisionPoints()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardTokens",
                    "getRewardTokens()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardCoins",
                    "getRewardCoins()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardPack1Cover",
                    "getRewardPack1Cover()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardPack1Count",
                    "getRewardPack1Count()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardPack2Cover",
                    "getRewardPack2Cover()Landroid/widget/ImageView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "rewardPack2Count",
                    "getRewardPack2Count()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "lastFiveGames",
                    "getLastFiveGames()Lcom/synotor/pacybitsfut20/customViews/LastFiveGames;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "currentStreak",
                    "getCurrentStreak()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "wins",
                    "getWins()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "skillRating",
                    "getSkillRating()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "div1Titles",
                    "getDiv1Titles()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "promotions",
                    "getPromotions()Landroid/widget/TextView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VsClubFragment.class), "playButton",
                    "getPlayButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;"))};
    /**
     * Each delegate below looks up its view in rootView on first access and keeps the result.
     * Because rootView is inflated once and never replaced, the cached views stay those of the
     * visible layout. Reading a view before onCreateView has inflated the root throws a
     * NullPointerException through throwNpe.
     */
    private final Lazy badge$delegate = LazyKt.lazy((Function0) new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.badge);
        }
    });
    private final Lazy clubName$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.clubName);
        }
    });
    /**
     * Backs getEst; the field is named established while the view id and property entry use est.
     */
    private final Lazy established$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.est);
        }
    });
    private final Lazy currentDivisionBadge$delegate = LazyKt.lazy((Function0) new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.currentDivisionBadge);
        }
    });
    private final Lazy divisionPromotion$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.divisionPromotion);
        }
    });
    /**
     * The two progress rings are driven together in populateViews, with the black ring kept
     * slightly ahead of the main one.
     */
    private final Lazy progressRingBlack$delegate = LazyKt.lazy((Function0) new Function0<ProgressBar>() {
        @Override
        public final ProgressBar invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ProgressBar) view.findViewById(R.id.progressRingBlack);
        }
    });
    private final Lazy progressRing$delegate = LazyKt.lazy((Function0) new Function0<ProgressBar>() {
        @Override
        public final ProgressBar invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ProgressBar) view.findViewById(R.id.progressRing);
        }
    });
    private final Lazy currentDivisionPoints$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.currentDivisionPoints);
        }
    });
    private final Lazy nextDivisionPoints$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.nextDivisionPoints);
        }
    });
    private final Lazy rewardTokens$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.rewardTokens);
        }
    });
    private final Lazy rewardCoins$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.rewardCoins);
        }
    });
    private final Lazy rewardPack1Cover$delegate = LazyKt.lazy((Function0) new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.rewardPack1Cover);
        }
    });
    private final Lazy rewardPack1Count$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.rewardPack1Count);
        }
    });
    private final Lazy rewardPack2Cover$delegate = LazyKt.lazy((Function0) new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.rewardPack2Cover);
        }
    });
    private final Lazy rewardPack2Count$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.rewardPack2Count);
        }
    });
    /**
     * Custom view that receives the club's recent results in populateViews.
     */
    private final Lazy lastFiveGames$delegate = LazyKt.lazy((Function0) new Function0<LastFiveGames>() {
        @Override
        public final LastFiveGames invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (LastFiveGames) view.findViewById(R.id.lastFiveGames);
        }
    });
    private final Lazy currentStreak$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.currentStreak);
        }
    });
    private final Lazy wins$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.wins);
        }
    });
    private final Lazy skillRating$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.skillRating);
        }
    });
    private final Lazy div1Titles$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.div1Titles);
        }
    });
    private final Lazy promotions$delegate = LazyKt.lazy((Function0) new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.promotions);
        }
    });
    /**
     * Tapping this view runs EnsureConnected through the handler set in setupEffects.
     */
    private final Lazy playButton$delegate = LazyKt.lazy((Function0) new Function0<RoundedView>() {
        @Override
        public final RoundedView invoke() {
            View view = VsClubFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (RoundedView) view.findViewById(R.id.playButton);
        }
    });
    private HashMap viewCache;
    /**
     * Null until the first onCreateView; after that it is reused on every later onCreateView and
     * only detached, not cleared, in onDestroyView.
     */
    private View rootView;

    // Opens the club name prompt for the tapped club name view
    private final class PromptClubNameAction extends Lambda implements Function0 {
        /**
         * Inner (non-static) class because prompt needs the fragment's getClubName; a new instance
         * is made for each setupEffects call.
         */
        PromptClubNameAction() {
            super(0);
        }

        /**
         * Passes the club name TextView itself to the prompt, so the prompt has the view and not
         * just its current text.
         */
        public final void prompt() {
            AppComponents.getPromptClubName().show(getClubName());
        }

        @Override
        public Object invoke() {
            prompt();
            return Unit.INSTANCE;
        }
    }

    /**
     * Each getter below returns its delegate's value, so the first call for a view triggers the
     * findViewById lookup and later calls reuse it.
     */
    private final ImageView getBadge() {
        Lazy lazy = this.badge$delegate;
        KProperty property = viewProperties[0];
        return (ImageView) lazy.getValue();
    }

    private final TextView getClubName() {
        Lazy lazy = this.clubName$delegate;
        KProperty property = viewProperties[1];
        return (TextView) lazy.getValue();
    }

    private final TextView getEst() {
        Lazy lazy = this.established$delegate;
        KProperty property = viewProperties[2];
        return (TextView) lazy.getValue();
    }

    private final ImageView getCurrentDivisionBadge() {
        Lazy lazy = this.currentDivisionBadge$delegate;
        KProperty property = viewProperties[3];
        return (ImageView) lazy.getValue();
    }

    private final TextView getDivisionPromotion() {
        Lazy lazy = this.divisionPromotion$delegate;
        KProperty property = viewProperties[4];
        return (TextView) lazy.getValue();
    }

    private final ProgressBar getProgressRingBlack() {
        Lazy lazy = this.progressRingBlack$delegate;
        KProperty property = viewProperties[5];
        return (ProgressBar) lazy.getValue();
    }

    private final ProgressBar getProgressRing() {
        Lazy lazy = this.progressRing$delegate;
        KProperty property = viewProperties[6];
        return (ProgressBar) lazy.getValue();
    }

    private final TextView getCurrentDivisionPoints() {
        Lazy lazy = this.currentDivisionPoints$delegate;
        KProperty property = viewProperties[7];
        return (TextView) lazy.getValue();
    }

    private final TextView getNextDivisionPoints() {
        Lazy lazy = this.nextDivisionPoints$delegate;
        KProperty property = viewProperties[8];
        return (TextView) lazy.getValue();
    }

    private final TextView getRewardTokens() {
        Lazy lazy = this.rewardTokens$delegate;
        KProperty property = viewProperties[9];
        return (TextView) lazy.getValue();
    }

    private final TextView getRewardCoins() {
        Lazy lazy = this.rewardCoins$delegate;
        KProperty property = viewProperties[10];
        return (TextView) lazy.getValue();
    }

    private final ImageView getRewardPack1Cover() {
        Lazy lazy = this.rewardPack1Cover$delegate;
        KProperty property = viewProperties[11];
        return (ImageView) lazy.getValue();
    }

    private final TextView getRewardPack1Count() {
        Lazy lazy = this.rewardPack1Count$delegate;
        KProperty property = viewProperties[12];
        return (TextView) lazy.getValue();
    }

    private final ImageView getRewardPack2Cover() {
        Lazy lazy = this.rewardPack2Cover$delegate;
        KProperty property = viewProperties[13];
        return (ImageView) lazy.getValue();
    }

    private final TextView getRewardPack2Count() {
        Lazy lazy = this.rewardPack2Count$delegate;
        KProperty property = viewProperties[14];
        return (TextView) lazy.getValue();
    }

    private final LastFiveGames getLastFiveGames() {
        Lazy lazy = this.lastFiveGames$delegate;
        KProperty property = viewProperties[15];
        return (LastFiveGames) lazy.getValue();
    }

    private final TextView getCurrentStreak() {
        Lazy lazy = this.currentStreak$delegate;
        KProperty property = viewProperties[16];
        return (TextView) lazy.getValue();
    }

    private final TextView getWins() {
        Lazy lazy = this.wins$delegate;
        KProperty property = viewProperties[17];
        return (TextView) lazy.getValue();
    }

    private final TextView getSkillRating() {
        Lazy lazy = this.skillRating$delegate;
        KProperty property = viewProperties[18];
        return (TextView) lazy.getValue();
    }

    private final TextView getDiv1Titles() {
        Lazy lazy = this.div1Titles$delegate;
        KProperty property = viewProperties[19];
        return (TextView) lazy.getValue();
    }

    private final TextView getPromotions() {
        Lazy lazy = this.promotions$delegate;
        KProperty property = viewProperties[20];
        return (TextView) lazy.getValue();
    }

    private final RoundedView getPlayButton() {
        Lazy lazy = this.playButton$delegate;
        KProperty property = viewProperties[21];
        return (RoundedView) lazy.getValue();
    }

    /**
     * Called only from setupImages, so handlers are attached once per inflated root view. The play
     * button tap starts a games sign-in when signed out and an opponent search when signed in.
     */
    private final void setupEffects() {
        // Signed-in state is checked at tap time, not here, so a later sign-in changes what the
        // same handler does.
        ViewExtensionsKt.setTapHandler((View) getPlayButton(), (TouchFeedbackListener) new ScaleImageTouchListener(0.0f, 0.0f, null, false, false, EnsureConnected.instance, 31, null));
        // The badge tap changes the filter menu before opening the badge chooser.
        ViewExtensionsKt.setTapHandler((View) getBadge(), (TouchFeedbackListener) new ScaleImageTouchListener(0.0f, 0.0f, null, false, false, ChooseBadgeAction.instance, 31, null));
        // The club name uses an alpha fade on touch instead of the scaling used for the play
        // button and badge.
        ViewExtensionsKt.setTapHandler((View) getClubName(), (TouchFeedbackListener) new AlphaClickListener(0.0f, false, false, new PromptClubNameAction(), 7, null));
    }

    /**
     * Runs on every onCreateView, so returning to the screen reads fresh state and replays the
     * point and progress animations from what was shown last.
     */
    private final void populateViews() {
        // The stored badge name is turned into a drawable resource id before loading.
        ImageViewExtensionsKt.loadImage(getBadge(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
        getClubName().setText(AppState.getClubName());
        getEst().setText(AppState.getEstablishedDate());
        try {
            // A failure while loading the division badge goes to handleError, and the rest of the
            // screen is still filled.
            ImageViewExtensionsKt.loadImage(getCurrentDivisionBadge(), AppComponents.getLtmHelper().getDivisionBadge());
        } catch (Exception e) {
            AppUtils.instance.handleError();
        }
        // Builds the text "DIVISION <name> TITLE" for division 1 and "DIVISION <name> PROMOTION"
        // for any other division.
        TextView divisionPromotion = getDivisionPromotion();
        StringBuilder sb = new StringBuilder();
        sb.append("DIVISION ");
        sb.append(AppComponents.getLtmHelper().getDivisionName());
        sb.append(' ');
        sb.append(AppComponents.getLtmHelper().getDivision() == 1 ? "TITLE" : "PROMOTION");
        divisionPromotion.setText(sb.toString());
        // Reads the point count currently shown in the text view, which is the target of the
        // previous run's count animation, so this run's count and rings start from there.
        int currentPoints = ObjectConversionsKt.toInt(getCurrentDivisionPoints().getText().toString());
        // Scales points to progress as points * 300 / pointsForPromotion with integer division;
        // for example 40 of 120 points gives 100, and full points give 300.
        getProgressRing().setProgress((currentPoints * 300) / AppComponents.getLtmHelper().getPointsForPromotion());
        getProgressRingBlack().setProgress((currentPoints * 300) / AppComponents.getLtmHelper().getPointsForPromotion());
        // Counts the text from the shown value up or down to the stored points over 1000 ms.
        TextAnimationsKt.animateIntText(getCurrentDivisionPoints(), currentPoints, AppComponents.getLtmHelper().getPoints(), 1000L);
        getNextDivisionPoints().setText(String.valueOf(AppComponents.getLtmHelper().getPointsForPromotion()));
        // The promotion's rewards (LtmHelper.addPoints pays them): two packs, coins and tokens.
        List<RewardItem> rewards = MyApplication.Companion.getTournamentHelper().getVsSuperRewards(AppComponents.getLtmHelper().getDivision());
        // The rewards list must hold at least four items: indexes 0 and 1 are packs whose counts
        // are formatted with "X", 2 is coins and 3 is tokens, both formatted with empty strings.
        ImageViewExtensionsKt.loadImage(getRewardPack1Cover(), rewards.get(0).getIconRes(true, false));
        getRewardPack1Count().setText(rewards.get(0).formatAmount(true, "X", "", false));
        ImageViewExtensionsKt.loadImage(getRewardPack2Cover(), rewards.get(1).getIconRes(true, false));
        getRewardPack2Count().setText(rewards.get(1).formatAmount(true, "X", "", false));
        getRewardCoins().setText(rewards.get(2).formatAmount(true, "", "", false));
        getRewardTokens().setText(rewards.get(3).formatAmount(true, "", "", false));
        // Target progress for the stored points on the same 300 scale; for example 50 of 120
        // points gives 15000 / 120 = 125.
        int progressWidth = (AppComponents.getLtmHelper().getPoints() * 300) / AppComponents.getLtmHelper().getPointsForPromotion();
        ProgressBarExtensionsKt.animateProgressTo(getProgressRing(), progressWidth, 1000L);
        // The black ring goes 3 past the main ring, capped at 300, but stays at 0 when the main
        // ring is 0: 125 gives 128, 299 gives 300 and 0 gives 0.
        ProgressBarExtensionsKt.animateProgressTo(getProgressRingBlack(), Math.min(progressWidth + (progressWidth == 0 ? 0 : 3), 300), 1000L);
        LastFiveGames.setResults$default(getLastFiveGames(), AppComponents.getStats().getVs().getClubLastFiveGames(), false, 0, 4, null);
        // Streak text is the win-streak number followed by " WINS", for example "4 WINS".
        getCurrentStreak().setText(AppComponents.getStats().getVs().getClubWinStreak() + " WINS");
        getWins().setText(String.valueOf(AppComponents.getStats().getVs().getClubWins()));
        getSkillRating().setText(AppComponents.getStats().getVs().getRecentForm(null));
        getDiv1Titles().setText(String.valueOf(AppComponents.getStats().getVs().getClubTitles()));
        TextView promotions = getPromotions();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        // Shows 10 minus the current division; division 3 gives "7" and division 1 gives "9".
        sb2.append(10 - AppComponents.getLtmHelper().getDivision());
        promotions.setText(sb2.toString());
    }

    /**
     * Used by every view delegate, and it returns null before the first inflation.
     */
    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Records this screen as the current fragment on each creation, including when the root
        // view is reused.
        MainActivity.Companion.setCurrentFragment("vsClub");
        // Inflating only once keeps the child views cached by the delegates valid and limits the
        // work done in setupImages to one run per fragment instance.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_vs_club, viewGroup, false);
            setupImages();
        }
        // The support action bar must exist; if it is missing, throwNpe throws before any bar
        // changes are made.
        androidx.appcompat.app.ActionBar f = MainActivity.Companion.getInstance().getSupportActionBar();
        if (f == null) {
            Intrinsics.throwNpe();
        }
        f.hide();
        MainActivity.Companion.getInstance().showBanner();
        androidx.appcompat.app.ActionBar f2 = MainActivity.Companion.getInstance().getSupportActionBar();
        if (f2 == null) {
            Intrinsics.throwNpe();
        }
        // Up navigation is enabled even though the bar was just hidden, so it applies whenever the
        // bar is shown again.
        f2.setDisplayHomeAsUpEnabled(true);
        MainActivity.Companion.getTopBar().update();
        MainActivity.Companion.getBottomBar().hide();
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.vs_club_logo, "", -1);
        // Runs after setupImages, so any mode set while settling an unfinished match is replaced
        // here by the versus club mode before populateViews runs.
        FilterSettings.setDifficulty(GameMode.vsClub);
        populateViews();
        // Coming back straight after a match clears the flag and skips the tutorial for this
        // creation; the tutorial can only appear on a later creation.
        if (AppComponents.getLtmHelper().isMatchJustPlayed()) {
            AppComponents.getLtmHelper().setMatchJustPlayed(false);
        } else if (!PrefsStore.instance.getBoolean(PrefKey.seenVersusClubTutorial) && FutData.ScreenUtils.getMode() == 1) {
            AppHelpers.runDelayed(300L, ShowVsClubTutorial.instance);
        }
        MainActivity.Companion.getLoadingView().hide(200L);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Without setHasOptionsMenu(true), the fragment's options menu callbacks below are not
        // called.
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        // Adds the screenshot menu to the activity's menu while this fragment is shown.
        menuInflater.inflate(R.menu.screenshot_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Every selected item takes a screenshot, whatever its id, before passing the item on to
        // the default handling.
        MyApplication.Companion.getSettingsHelper().takeScreenshot();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called from onCreateView only when the root has just been inflated, and the root must be
     * non-null when it runs.
     */
    public final void setupImages() {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // Both reward circles and both pack backgrounds share one circle drawable, set by id on
        // the root.
        ViewExtensionsKt.setImageResourceById(view, R.id.vsClubTopBar, R.drawable.vs_club_menu_top_bar);
        View view2 = this.rootView;
        if (view2 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view2, R.id.vsClubMenuBackground, R.drawable.vs_club_menu_background);
        View view3 = this.rootView;
        if (view3 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view3, R.id.tokensBackground, R.drawable.vs_club_menu_rewards_circle);
        View view4 = this.rootView;
        if (view4 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view4, R.id.coinsBackground, R.drawable.vs_club_menu_rewards_circle);
        View view5 = this.rootView;
        if (view5 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view5, R.id.rewardPack1Background, R.drawable.vs_club_menu_rewards_circle);
        View view6 = this.rootView;
        if (view6 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view6, R.id.rewardPack2Background, R.drawable.vs_club_menu_rewards_circle);
        View view7 = this.rootView;
        if (view7 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view7, R.id.tokensIcon, R.drawable.ic_pb_token);
        View view8 = this.rootView;
        if (view8 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImageResourceById(view8, R.id.vsClubDivision1TitleBadge, R.drawable.vs_club_division_0);
        // Calling setupEffects from here ties the handlers to the one-time setup, so they are not
        // attached again when the root view is reused.
        setupEffects();
        // A match that was started but never marked finished is settled here
        if (!PrefsStore.instance.getBoolean(PrefKey.vsMatchFinished)) {
            // Setting the flag before recording means a match is settled only once; later setups
            // see true and skip this branch.
            PrefsStore.instance.putValue(true, PrefKey.vsMatchFinished);
            // Sets the game mode to the last played mode (0 if none is stored) so the match is
            // recorded under that mode; onCreateView then sets the versus club mode afterwards.
            FilterSettings.setDifficulty(GameMode.Companion.fromRaw(PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.vsLastPlayedMode, 0, 2, null)));
            AppComponents.getStats().getVs().recordMatch(true);
        }
        // Builds a squad with the "4-3-3" formation and stores its average rating as an int in the
        // LTM helper, once per inflated root.
        AppComponents.getLtmHelper().setSquadRating(PlayerListUtils.averageRatingInt(SquadBuilder.buildSquad$default(new SquadBuilder(), 99, "4-3-3", false, false, 12, null)));
    }

    public void clearViewCache() {
        // Clears the map only when it exists; a null cache is left as it is.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The parent class's teardown runs first, then the kept root is detached.
        super.onDestroyView();
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // A view that still has a parent cannot be added to another container, so detaching lets
        // the next onCreateView return the same root.
        ViewExtensionsKt.removeFromParent(view);
        // Undoes the logo title set in onCreateView.
        AppComponents.getTitleView().resetView();
        clearViewCache();
    }
}
