/*
 * A row of the formation-choosing dialog that shows one formation's name and icon and reacts to
 * touch. Pressing highlights the row and animates the text color. If the press lasts 300 ms,
 * previewRunnable lays the formation out on the squad builder's pitch and makes the dialog
 * invisible. Releasing undoes the highlight and either restores the dialog after a preview or, for
 * a short press released inside the row, selects the formation. The longPressTriggered flag
 * carries the result of the hold from the delayed runnable to the release handler.
 */
package com.synotor.pacybitsfut20.customViews;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RowChooseFormation extends LinearLayout {
	/**
	 * Set only by previewRunnable and cleared at the end of every up or cancel, so each gesture
	 * starts with it false.
	 */
	private boolean longPressTriggered;
	private ObjectAnimator textAnimator;

	public RowChooseFormation(Context context, AttributeSet attrs) {
        super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.row_choose_formation, this);

		// In the layout editor no animator or tap handler is created, so textAnimator stays null
		// there.
		if (!isInEditMode()) {
			// The text color runs from -1, which is opaque white as an ARGB int, to the parsed
			// color over 300 ms, the same span as the highlight fade and the preview delay.
			textAnimator = ObjectAnimator.ofObject(
					getFormation(), "textColor", new ArgbEvaluator(),
					-1,
					StringUtilsKt.parseColor("#0B121A"))
					.setDuration(300);

			ViewExtensionsKt.setTapHandler(this, new TouchListener());
		}
	}

	/**
	 * Each lazy runs findViewById on first access; the constructor's first access comes after
	 * inflate, so the children already exist.
	 */
	private final Lazy formationLazy = LazyKt.lazy(new FormationFinder());

	private final Lazy iconLazy = LazyKt.lazy(new IconFinder());

	private final Lazy highlightedAreaLazy = LazyKt.lazy(new HighlightedAreaFinder());

	/**
	 * Places cards for this row's formation on the squad builder's pitch without storing it as the
	 * chosen formation, then hides the dialog and flags it as previewing.
	 */
	private void showPreview() {
		AppHelpers.vibrate();
		MyApplication.Companion.getClubsHelper().placeCards(
				getFormation().getText().toString(),
				MainActivity.Companion.getSquadBuilderFragment().getField(),
				MainActivity.Companion.getSquadBuilderFragment().getLinksArea(),
				MainActivity.Companion.getSquadBuilderFragment().getCardsWithPoss());

		ViewExtensionsKt.setInvisible(MainActivity.Companion.getDialogChooseFormation(), true);
		MainActivity.Companion.getDialogChooseFormation().setPreviewing(true);
	}

	private void hidePreview() {
		ViewExtensionsKt.setInvisible(MainActivity.Companion.getDialogChooseFormation(), false);
		MainActivity.Companion.getDialogChooseFormation().setPreviewing(false);
	}

	// Runs when the row is held long enough: previews the formation on the pitch
	private Runnable previewRunnable = (Runnable) (new Runnable() {
		@Override
		public final void run() {
			longPressTriggered = true;
			showPreview();
		}
	});

	private final class TouchListener implements TouchFeedbackListener {
		/**
		 * The highlight fade and the text animation both take 300 ms, and the preview is posted
		 * with the same delay, so it appears as the press visuals complete.
		 */
		private void startPreview() {
			ViewAnimationsKt.fadeIn$default(getHighlightedArea(),
					300, null, false, null, 14, null);
			textAnimator.start();
			MainActivity.Companion.getHandler().postDelayed(previewRunnable, 300);
		}

		private void stopPreview() {
			getHighlightedArea().animate().cancel();
			getHighlightedArea().setAlpha(0f);

			// end() jumps the animator to its final color, so the text is forced back to white
			// afterwards.
			textAnimator.end();
			textAnimator.cancel();

			getFormation().setTextColor(Color.WHITE);

			// Removing the pending runnable means a press that is released or dragged off before
			// 300 ms never sets longPressTriggered.
			MainActivity.Companion.getHandler().removeCallbacks(previewRunnable);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v != null && event != null) {
				boolean hit = ViewExtensionsKt.hitTest(v, event);

				// Consuming the down is what lets the row receive the later move, up and cancel
				// events of the same gesture.
				if (MotionEventUtilsKt.isActionDown(event)) {
					startPreview();
					return true;
				}
				if (MotionEventUtilsKt.isActionUp(event)) {
					stopPreview();

					// A held touch only previews; a short tap selects the formation
					if (longPressTriggered) {
						hidePreview();
					}
					else if (hit) {
						selectFormation();
					}

					longPressTriggered = false;

					return true;
				}
				// A cancel cleans up like a release but never selects, even if the touch was
				// inside the row.
				if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
					stopPreview();
					if (longPressTriggered) {
						hidePreview();
					}
					longPressTriggered = false;
					return true;
				}
				// Dragging outside only stops the highlight and the pending preview; a preview
				// already shown stays until the up or cancel, which still sees longPressTriggered
				// and restores the dialog.
				if (MotionEventUtilsKt.isActionMove(event)) {
					if (!hit) {
						stopPreview();
					}
				}
			}

			return false;
		}
	}

	/**
	 * Does nothing while the dialog animates. Otherwise it stores the formation on the squad
	 * builder, places cards from that stored value, hides the dialog and clears the card search 10
	 * ms later.
	 */
	public final void selectFormation() {
		if (MainActivity.Companion.getDialogChooseFormation().isAnimating()) return;

		AppState.setOfflineMode(false);

		MainActivity.Companion.getSquadBuilderFragment().setFormation(getFormation().getText().toString());

		MyApplication.Companion.getClubsHelper().placeCards(MainActivity.Companion.getSquadBuilderFragment().getFormation(),
				MainActivity.Companion.getSquadBuilderFragment().getField(),
				MainActivity.Companion.getSquadBuilderFragment().getLinksArea(),
				MainActivity.Companion.getSquadBuilderFragment().getCardsWithPoss());

		MainActivity.Companion.getDialogChooseFormation().hide();

		AppHelpers.runDelayed(10L, ClearSearchAction.INSTANCE);
	}

	/**
	 * Both fades last 500 ms and start after the given delay; only the text fade has a completion
	 * action, and that action turns touch handling on for the row.
	 */
	public final void animateIn(long delay) {
		Integer duration = Integer.valueOf(500);

		ViewAnimationsKt.fadeIn(getFormation(), duration, Long.valueOf(delay), true, new EnableTouchAction());
		ViewAnimationsKt.fadeIn$default((View)this.getIcon(), (Number)duration, (Number)Long.valueOf(delay), true, (Function0)null, 8, (Object)null);
	}

	/**
	 * formationString must be a key of the formation icon map; a missing key makes
	 * Intrinsics.throwNpe throw after the text is already set but before any image is loaded.
	 */
	public final void set(@NotNull String formationString) {
		getFormation().setText(formationString);
		ImageView icon = this.getIcon();
		Object iconId = MyApplication.Companion.getClubsHelper().getFormationIcons().get(formationString);
		if (iconId == null) {
			Intrinsics.throwNpe();
		}

		ImageViewExtensionsKt.loadImage(icon, ((Number) iconId).intValue());
	}

    /**
     * Property descriptors in the order formation, icon, highlightedArea; the getters read them by
     * index 0 to 2 into an unused local.
     */
    static final KProperty[] properties = new KProperty[] {
    		Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RowChooseFormation.class), "formation", "getFormation()Landroid/widget/TextView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RowChooseFormation.class), "icon", "getIcon()Landroid/widget/ImageView;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RowChooseFormation.class), "highlightedArea", "getHighlightedArea()Landroid/view/View;"))};

	private final TextView getFormation() {
		Lazy lazy = formationLazy;
		KProperty prop = properties[0];
		return (TextView)lazy.getValue();
	}

	private final ImageView getIcon() {
		Lazy lazy = iconLazy;
		KProperty prop = properties[1];
		return (ImageView)lazy.getValue();
	}

	private final View getHighlightedArea() {
		Lazy lazy = highlightedAreaLazy;
		KProperty prop = properties[2];
		return (View)lazy.getValue();
	}

	private final class EnableTouchAction extends Lambda implements Function0 {
		EnableTouchAction() {
			super(0);
		}

		@Override
		public Object invoke() {
			this.enableTouch();
			return Unit.INSTANCE;
		}

		public final void enableTouch() {
			ViewExtensionsKt.setTouchEnabled(RowChooseFormation.this, true);
		}
	}

	private final class FormationFinder extends Lambda implements Function0 {
		FormationFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final TextView find() {
			return (TextView)RowChooseFormation.this.findViewById(R.id.formation);
		}
	}

	private final class IconFinder extends Lambda implements Function0 {
		IconFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final ImageView find() {
			return (ImageView)RowChooseFormation.this.findViewById(R.id.icon);
		}
	}

	private final class HighlightedAreaFinder extends Lambda implements Function0 {
		HighlightedAreaFinder() {
			super(0);
		}

		@Override
		public Object invoke() {
			return this.find();
		}

		public final View find() {
			return RowChooseFormation.this.findViewById(R.id.highlightedArea);
		}
	}
}
