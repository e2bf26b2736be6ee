/*
 * A button for one SBC category whose index comes from the view's tag. bindTitle reads that index,
 * sets the title and calls updateBadges. updateBadges fills three badge images from the category's
 * groups and shows a new sign when the challenge count saved under "sbc_category_sbcs_" plus the
 * index differs from the current total. bindProgress fills the completed text and the progress
 * bar; because groupIndex stays 0 until bindTitle runs, bindTitle must come first. While pressed
 * the button shrinks slightly and changes colors, and a release inside saves the current count and
 * opens the category.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.sbc.SbcGroup;
import com.synotor.pacybitsfut20.sbc.SbcHelper;
import com.synotor.pacybitsfut20.sbc.SbcSet;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SBCCategoryButton extends ConstraintLayout {
	/**
	 * Index into the SBC helper's group list; every group lookup and the saved-count preference
	 * key use it.
	 */
	private int groupIndex;
	/**
	 * True while the saved challenge count differs from the current one; markSeenAndOpen clears it
	 * and saves the count.
	 */
	private boolean hasNewItems;

	/**
	 * Each lazy runs its finder on first access, so views are looked up only after the constructor
	 * has inflated the layout.
	 */
	private final Lazy backgroundLazy = LazyKt.lazy(new BackgroundFinder());

	private final Lazy bottomBackgroundLazy = LazyKt.lazy(new BottomBackgroundFinder());

	private final Lazy titleLazy = LazyKt.lazy(new TitleFinder());

	private final Lazy completedLazy = LazyKt.lazy(new CompletedFinder());

	private final Lazy newSignLazy = LazyKt.lazy(new NewSignFinder());

	private final Lazy progressBarLazy = LazyKt.lazy(new ProgressBarFinder());

	private final Lazy badgesLazy = LazyKt.lazy(new BadgesFinder());

	private final void updateBadges() {
		// When the SBC helper is not initialized, asks AppUtils to restart the app before any
		// groups are read.
		if (!SbcHelper.Companion.isInitialized()) {
			AppUtils.INSTANCE.restartApp();
		}

		// Up to three badges; unused slots show a placeholder
		for (int index = 0; index <= 2; index++) {
			// Example: a category with two groups puts their badges in slots 0 and 1, which
			// getBadges orders as center and left, and the placeholder in slot 2, the right badge;
			// resolveDrawableId turns each badge name into a drawable id.
			if (index < ((SbcSet)MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex)).getGroups().size()) {
				ImageViewExtensionsKt.setImageResourceSafe((ImageView)getBadges().get(index),
						StringUtilsKt.resolveDrawableId(((SbcGroup)(
								(SbcSet)MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex)).getGroups().get(index))
								.getBadgeName()));
			}
			else {
				ImageViewExtensionsKt.setImageResourceSafe((ImageView)getBadges().get(index), R.drawable.sbc_group_placeholder);
			}
		}

		// A stored count that differs from the current one means new SBCs were added
		this.hasNewItems = PrefsStore.instance
				.getIntByName("sbc_category_sbcs_" + groupIndex) !=
				((SbcSet) MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex))
				.getTotalChallengeCount();
		ViewExtensionsKt.setInvisible(getNewSign(), !hasNewItems);
	}

	private final void setupTouch() {
		ViewExtensionsKt.setTapHandler(this, (TouchFeedbackListener)(new TouchFeedbackListener() {
			@Override
			public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
				boolean handled;
				handling: {
					if (v != null && event != null) {
						boolean hit = ViewExtensionsKt.hitTest(v, event);
						// The is_animating tag counts as false when it is absent or not a Boolean;
						// when true, the pressed and drag-off scale animations are skipped, but
						// the colors still change.
						Object tag = v.getTag(R.id.is_animating);
						if (!(tag instanceof Boolean)) {
							tag = null;
						}

						Boolean animatingTag = (Boolean)tag;
						boolean isAnimating = animatingTag != null ? (Boolean)animatingTag : false;
						// A down, or a move that stays inside the button, takes the pressed branch
						// below; every other action is handled in this branch.
						if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hit)) {
							if (MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event)) {
								// Scales back to full size over 70 ms even while the is_animating
								// tag is set, unlike the other two scale calls.
								ViewAnimationsKt.scaleTo$default(v, 1.0F, (Number) 70, null, null, null, 28, null);

								getBackgroundView().setColor(StringUtilsKt.parseColor("#99051742"));
								ViewExtensionsKt.setBgColor(getBottomBackground(), StringUtilsKt.parseColor("#12244A"));
								// Only an up inside the button plays the sound, vibrates and opens
								// the category; a cancel or an up outside just restores the look.
								if (hit && !MotionEventUtilsKt.isActionCancel(event)) {
									ClickSoundPlayer.INSTANCE.playClickSound();
									HapticHelper.INSTANCE.vibrate();
									markSeenAndOpen();
								}

								handled = true;
								break handling;
							}

							// A move that reaches this point is outside the button, so this
							// returns false only for actions other than down, move, up and cancel.
							if (!MotionEventUtilsKt.isActionMove(event) || hit) {
								handled = false;
								break handling;
							}

							// Finger moved off the button: restore the idle look
							if (!isAnimating) {
								ViewAnimationsKt.scaleTo$default(v, 1.0F, (Number) 70, null, null, null, 28, null);
							}

							getBackgroundView().setColor(StringUtilsKt.parseColor("#99051742"));
							ViewExtensionsKt.setBgColor(getBottomBackground(), StringUtilsKt.parseColor("#12244A"));
						}
						else {
							// The pressed look is a 98% scale plus the pressed background colors,
							// which the release and drag-off paths replace with the idle ones.
							if (!isAnimating) {
                                ViewAnimationsKt.scaleTo$default(v, 0.98f, (Number) 70, null, null, null, 28, null);
							}

							getBackgroundView().setColor(StringUtilsKt.parseColor("#9949086E"));
							ViewExtensionsKt.setBgColor(getBottomBackground(), StringUtilsKt.parseColor("#49086E"));
						}

						// A down and every move consume the event; a move outside still returns
						// true after restoring the idle look.
						handled = true;
						return handled;
					}

					// A null view or event is not handled.
					handled = false;
				}

				return handled;
			}
		}));
	}

	/**
	 * Saving the current total before opening stops updateBadges from showing the new sign again
	 * for the same count. It then makes this category the current group and opens the sbcGroups
	 * fragment.
	 */
	private final void markSeenAndOpen() {
		if (this.hasNewItems) {
			hasNewItems = false;
			ViewExtensionsKt.setInvisible(getNewSign(), true);
			PrefsStore.instance.putValueByName(Integer.valueOf(((SbcSet)MyApplication.Companion.getSbcHelper()
							.getGroups().get(groupIndex)).getTotalChallengeCount()),
                    "sbc_category_sbcs_" + groupIndex
            );
		}

		MyApplication.Companion.getSbcHelper().setCurrentGroup((SbcSet) MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex)
		);
		AppHelpers.openFragment("sbcGroups");
	}

	public final void bindTitle() {
		// The tag is converted with AppUtils.toInt; indexes 0 to 3 get fixed titles, and any other
		// index keeps the layout's title text.
		groupIndex = AppUtils.INSTANCE.toInt(getTag());
		switch(groupIndex) {
			case 0:
				getTitle().setText("BRIGHTLEAF");
				break;
			case 1:
				getTitle().setText("SPECIAL");
				break;
			case 2:
				getTitle().setText("LEAGUES");
				break;
			case 3:
				getTitle().setText("HYBRIDS");
		}

		// The badges and the new sign depend on groupIndex, so they are refreshed only after it is
		// set.
		this.updateBadges();
	}

	public final void bindProgress() {
		// Example: 3 of 12 challenges completed gives "3/12 COMPLETED".
		getCompleted().setText(String.valueOf(((SbcSet)MyApplication.Companion.getSbcHelper().getGroups().get(
				groupIndex)).getTotalCompletedCount()) +
				"/" + ((SbcSet)MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex)).getTotalChallengeCount() + " COMPLETED");
		MainActivity.Companion.getHandler().post((Runnable)(new Runnable() {
			@Override
			public final void run() {
				// Progress is in thousandths by integer division: 3 of 12 gives 250, and 1 of 40
				// gives 25, which the next line raises to 40. Zero stays zero, and a total of zero
				// makes the division throw ArithmeticException.
				getProgressBar().setProgress(((SbcSet)MyApplication.Companion.getSbcHelper()
								.getGroups().get(groupIndex)).getTotalCompletedCount() * 1000 /
						((SbcSet)MyApplication.Companion.getSbcHelper().getGroups().get(groupIndex)).getTotalChallengeCount());
				// Small non-zero progress is raised to a minimum so it stays visible
				getProgressBar().setProgress(getProgressBar().getProgress() != 0 && getProgressBar().getProgress() <= 40 ? 40 : getProgressBar().getProgress());
			}
		}));
	}

    /**
     * The constructor only inflates the layout and installs the touch handler; calling bindTitle
     * and bindProgress is left to the caller.
     */
    public SBCCategoryButton(Context context,  AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sbc_category_button, this);
		setupTouch();
    }

    /**
     * Descriptors in the order background, bottomBackground, title, completed, newSign,
     * progressBar, badges; each getter reads its index into an unused local.
     */
    static final KProperty[] properties = new KProperty[] {
    		Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "background", "getBackground()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "bottomBackground", "getBottomBackground()Landroid/view/View;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "title", "getTitle()Landroid/widget/TextView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "completed", "getCompleted()Landroid/widget/TextView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "newSign", "getNewSign()Landroid/widget/ImageView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCCategoryButton.class), "badges", "getBadges()Ljava/util/List;"))};

	/**
	 * Resolves the RoundedView on the first call; the touch handler recolors it on press and
	 * release.
	 */
	private final RoundedView getBackgroundView() {
		Lazy lazy = backgroundLazy;
		KProperty prop = properties[0];
		return (RoundedView)lazy.getValue();
	}

	private final View getBottomBackground() {
		Lazy lazy = this.bottomBackgroundLazy;
		KProperty prop = properties[1];
		return (View)lazy.getValue();
	}

	private final TextView getTitle() {
		Lazy lazy = this.titleLazy;
		KProperty prop = properties[2];
		return (TextView)lazy.getValue();
	}

	private final TextView getCompleted() {
		Lazy lazy = this.completedLazy;
		KProperty prop = properties[3];
		return (TextView)lazy.getValue();
	}

	private final ImageView getNewSign() {
		Lazy lazy = this.newSignLazy;
		KProperty prop = properties[4];
		return (ImageView)lazy.getValue();
	}

	private final ProgressBar getProgressBar() {
		Lazy lazy = this.progressBarLazy;
		KProperty prop = properties[5];
		return (ProgressBar)lazy.getValue();
	}

	private final List getBadges() {
		Lazy lazy = this.badgesLazy;
		KProperty prop = properties[6];
		return (List)lazy.getValue();
	}

	/**
	 * Each finder class wraps one findViewById call for its lazy field.
	 */
	private final class BackgroundFinder extends Lambda implements Function0 {
		BackgroundFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final RoundedView find() {
			return (RoundedView)SBCCategoryButton.this.findViewById(R.id.background);
		}
	}

	private final class BottomBackgroundFinder extends Lambda implements Function0 {
		BottomBackgroundFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final View find() {
			return SBCCategoryButton.this.findViewById(R.id.bottomBackground);
		}
	}

	private final class TitleFinder extends Lambda implements Function0 {
		TitleFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final TextView find() {
			return (TextView)SBCCategoryButton.this.findViewById(R.id.title);
		}
	}

	private final class CompletedFinder extends Lambda implements Function0 {
		CompletedFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final TextView find() {
			return (TextView)SBCCategoryButton.this.findViewById(R.id.completed);
		}
	}

	private final class NewSignFinder extends Lambda implements Function0 {
		NewSignFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final ImageView find() {
			return (ImageView)SBCCategoryButton.this.findViewById(R.id.newSign);
		}
	}

	private final class ProgressBarFinder extends Lambda implements Function0 {
		ProgressBarFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final ProgressBar find() {
			return (ProgressBar)SBCCategoryButton.this.findViewById(R.id.progressBar);
		}
	}

	private final class BadgesFinder extends Lambda implements Function0 {
		BadgesFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		@NotNull
		public final List find() {
			// The order is center, left, right, so updateBadges puts the first group's badge in
			// the center slot.
			Iterable ids = (Iterable)CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.badgeCenter), Integer.valueOf(R.id.badgeLeft), Integer.valueOf(R.id.badgeRight)});
			// The capacity is the list's size, which is 3 here; collectionSizeOrDefault would use
			// 10 only for an iterable that is not a collection.
			Collection badges = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
			Iterator iterator = ids.iterator();

			while(iterator.hasNext()) {
				Object item = iterator.next();
				int id = ((Number)item).intValue();
				ImageView badge = (ImageView)SBCCategoryButton.this.findViewById(id);
				badges.add(badge);
			}

			return (List)badges;
		}
	}
}
