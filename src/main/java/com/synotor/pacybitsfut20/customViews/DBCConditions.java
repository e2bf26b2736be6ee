/*
 * Shows a panel listing the current DBC challenge's conditions, with a header showing its point
 * total and one action button; the panel is sized from screen dimensions and slid into place
 * inside the main activity's root layout. The button's label, colors and tap action come from the
 * shared challenge held by MyApplication's DBC helper, which can be in one of three states: weekly
 * rewards to claim, completed, or a skip countdown driven by the attempt count. refreshButtonState
 * sets the label and colors, then calls updateRefreshButton to reinstall a tap handler that
 * branches on the same state. skipDbc replaces the challenge and re-runs both of those and
 * updateLayout. Child views are looked up lazily after the constructor inflates the layout into
 * this view.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapters.ConditionsAdapter;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.dbcleaderboard.SbcChallenge;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ColorFilterTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DBCConditions extends LinearLayout {
    /** Attempts at a DBC before it may be skipped ("SKIP DBC IN n"). */
    private static final int SKIP_AFTER_ATTEMPTS = 3;
    /**
     * Property metadata for the seven lazy child-view delegates, indexed 0 to 6 in the order
     * recyclerView, headerArea, bottomArea, header, refreshButton, refreshButtonText,
     * clickableArea; each getter reads its own index.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "headerArea", "getHeaderArea()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "bottomArea", "getBottomArea()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "header", "getHeader()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "refreshButton", "getRefreshButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "refreshButtonText", "getRefreshButtonText()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DBCConditions.class), "clickableArea", "getClickableArea()Landroid/view/View;"))};
    /**
     * Each delegate looks up one child by id on first access and keeps the result, so the first
     * access has to come after the constructor inflates the layout or the lookup finds nothing.
     */
    private final Lazy bottomAreaDelegate;
    private final Lazy clickableAreaDelegate;
    private final Lazy headerAreaDelegate;
    private final Lazy headerDelegate;
    private final Lazy recyclerViewDelegate;
    private final Lazy refreshButtonDelegate;
    private final Lazy refreshButtonTextDelegate;
    /**
     * Panel height in pixels, computed by updateLayout as the condition list plus two item-size
     * bands; also used to place the panel flush with the bottom of the root layout.
     */
    private int totalHeight;

    /**
     * Installs the refresh button's tap handler, passing the button text view, draft_blue, a
     * state-dependent button color, black, a state-dependent text color, and the click action; the
     * two state colors depend only on completion and the attempt count.
     */
    private final void updateRefreshButton() {
        View refreshButton = (View) getRefreshButton();
        ColorFilterTouchListener colorListener;
        // Example: not completed with 1 attempt gives dbc_refresh_gray and dbc_refresh_light_gray;
        // 3 or more attempts give dbc_refresh_very_light_gray and white; completed gives dbc_blue
        // and white.
        colorListener = new ColorFilterTouchListener(getRefreshButtonText(), R.color.draft_blue, MyApplication.Companion.getDbcHelper().getChallenge().isCompleted() ? R.color.dbc_blue : MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() >= SKIP_AFTER_ATTEMPTS ? R.color.dbc_refresh_very_light_gray : R.color.dbc_refresh_gray, R.color.black, !MyApplication.Companion.getDbcHelper().getChallenge().isCompleted() && MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() < SKIP_AFTER_ATTEMPTS ? R.color.dbc_refresh_light_gray : R.color.white, (Function0) (new Function0() {
            public Object invoke() {
                this.onRefreshClicked();
                return Unit.INSTANCE;
            }

            // Checks run in priority order: pending weekly rewards win over completion, which wins
            // over the attempt countdown, so a tap reaches the skip confirmation only once
            // SKIP_AFTER_ATTEMPTS attempts are reached and nothing else applies.
            public final void onRefreshClicked() {
                if (MyApplication.Companion.getDbcHelper().hasWeeklyRewards()) {
                    AppHelpers.openFragment("mainMenu");
                    // The SBC page is opened 50 ms after the switch to the main menu fragment has
                    // been requested, and reads MainActivity's static mainMenuFragment at that
                    // moment.
                    AppHelpers.runDelayed(50L, (Function0) (new Function0() {
                        public Object invoke() {
                            this.openMainTab();
                            return Unit.INSTANCE;
                        }

                        public final void openMainTab() {
                            MainActivity.mainMenuFragment.showSbcPage(0);
                        }
                    }));
                } else if (MyApplication.Companion.getDbcHelper().getChallenge().isCompleted()) {
                    PromptView.show$default(MainActivity.Companion.getPromptView(), "DBC COMPLETED", "You have already completed this DBC. You will have a new DBC when you start a new Draft.", "OK", 1, false, 0, false, (Function0) null, 240, (Object) null);
                } else if (MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() < SKIP_AFTER_ATTEMPTS) {
                    // The prompt title reuses the button's current label, e.g. SKIP DBC IN 2, so
                    // it shows whatever refreshButtonState last wrote.
                    String title = DBCConditions.this.getRefreshButtonText().getText().toString();
                    final StringBuilder message = new StringBuilder();
                    message.append("You must attempt to complete this DBC at least ");
                    // Remaining attempts: with 2 attempts made, 3 - 2 = 1, so the message reads at
                    // least 1 more followed by the word pluralized for a count of 1.
                    message.append(SKIP_AFTER_ATTEMPTS - MyApplication.Companion.getDbcHelper().getChallenge().getAttempts());
                    message.append(" more ");
                    message.append(StringUtilsKt.pluralize("time", SKIP_AFTER_ATTEMPTS - MyApplication.Companion.getDbcHelper().getChallenge().getAttempts()));
                    message.append(".\n\nNote: starting a new draft counts as an attempt.");
                    PromptView.show$default(MainActivity.Companion.getPromptView(), title, message.toString(), "OK", 1, false, 0, false, (Function0) null, 240, (Object) null);
                } else {
                    Function0 onConfirm = (Function0) (new Function0() {
                        public Object invoke() {
                            this.confirmSkip();
                            return Unit.INSTANCE;
                        }

                        public final void confirmSkip() {
                            DBCConditions.this.skipDbc();
                        }
                    });
                    // Default mask 112 leaves the eighth argument explicit, so onConfirm is passed
                    // through and skipDbc runs only after the user confirms; the other prompts use
                    // mask 240, which defaults that callback too.
                    PromptView.show$default(MainActivity.Companion.getPromptView(), "SKIP DBC", "Are you sure you want to skip this DBC?", "SKIP", 2, false, 0, false, onConfirm, 112, (Object) null);
                }

            }
        }));
        ViewExtensionsKt.setTapHandler(refreshButton, (TouchFeedbackListener) colorListener);
    }

    /**
     * Sets the button label, background and text color for one of three states, checked in the
     * same priority as the tap action: weekly rewards, then completed, otherwise the skip
     * countdown.
     */
    public final void refreshButtonState() {
        if (MyApplication.Companion.getDbcHelper().hasWeeklyRewards()) {
            this.getRefreshButtonText().setText("CLAIM WEEKLY REWARDS");
            this.getRefreshButton().setColor(IntUtilsKt.getColor(R.color.draft_blue));
            TextAnimations.setTextColorFromResource(this.getRefreshButtonText(), R.color.black);
        } else if (MyApplication.Companion.getDbcHelper().getChallenge().isCompleted()) {
            this.getRefreshButtonText().setText("COMPLETED");
            this.getRefreshButton().setColor(IntUtilsKt.getColor(R.color.dbc_blue));
            TextAnimations.setTextColorFromResource(this.getRefreshButtonText(), R.color.black);
        } else {
            // With 1 attempt the label is SKIP DBC IN 2; at 3 or more it becomes SKIP DBC, and the
            // next two lines switch to the very light gray background with white text.
            this.getRefreshButtonText().setText(MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() >= SKIP_AFTER_ATTEMPTS ? "SKIP DBC" : "SKIP DBC IN " + (SKIP_AFTER_ATTEMPTS - MyApplication.Companion.getDbcHelper().getChallenge().getAttempts()));
            this.getRefreshButton().setColor(IntUtilsKt.getColor(MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() >= SKIP_AFTER_ATTEMPTS ? R.color.dbc_refresh_very_light_gray : R.color.dbc_refresh_gray));
            TextAnimations.setTextColorFromResource(this.getRefreshButtonText(), MyApplication.Companion.getDbcHelper().getChallenge().getAttempts() >= SKIP_AFTER_ATTEMPTS ? R.color.white : R.color.dbc_refresh_light_gray);
        }

        // Reinstalling the tap handler afterwards keeps its press colors and action in step with
        // the state just shown.
        this.updateRefreshButton();
    }

    /**
     * Sizes the panel from screen metrics and the condition count, and when animate is set also
     * places it vertically in the root layout: flush with the bottom if atBottom, otherwise with
     * its top at the root's bottom edge. Without animate only the size changes.
     */
    public final void updateLayout(boolean atBottom, boolean animate) {
        // Item size is a sixth of 60% of the screen width: 1080 px wide gives 1080 * 0.6 / 6 =
        // 108.
        double itemSize = (double) FutData.getScreenWidth() * 0.6D / (double) 6;
        // Each condition row gets 4.5% of the screen height; 5 conditions on a 1920 px screen give
        // 1920 * 0.045 * 5 = 432, and an empty condition list gives 0.
        int listHeight = (int) ((double) FutData.getScreenHeight() * 0.045D * (double) MyApplication.Companion.getDbcHelper().getChallenge().getConditions().size());
        // Two item-size bands are added to the list height, e.g. 432 + 108 + 108 = 648.
        this.totalHeight = (int) (listHeight + itemSize + itemSize);
        RecyclerView recyclerView = this.getRecyclerView();
        ViewGroup.LayoutParams listParams = this.getRecyclerView().getLayoutParams();
        listParams.height = listHeight;
        recyclerView.setLayoutParams(listParams);
        // The panel is 60% of the screen width wide (648 px for a 1080 px screen) and totalHeight
        // tall.
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) (new PercentRelativeLayout.LayoutParams((int) ((double) FutData.getScreenWidth() * 0.6D), this.totalHeight));
        this.setLayoutParams(layoutParams);
        this.requestLayout();
        if (!animate) {
            return;
        }

        float y;
        if (atBottom) {
            View contentView = MainActivity.Companion.getActivity().getRootLayout();
            // Bottom-aligned: with a 1920 px root and totalHeight 648, the top lands at 1272.
            y = (float) contentView.getHeight() - (float) this.totalHeight;
        } else {
            View contentView = MainActivity.Companion.getActivity().getRootLayout();
            // The top sits at the root's height, so the panel starts just below the root layout's
            // bottom edge.
            y = (float) contentView.getHeight();
        }

        this.setY(y);
    }

    // Default-argument bridge: bit 0 defaults atBottom to false, bit 1 defaults animate to true.
    public static void updateLayout$default(DBCConditions conditions, boolean atBottom, boolean animate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            atBottom = false;
        }

        if ((mask & 2) != 0) {
            animate = true;
        }

        conditions.updateLayout(atBottom, animate);
    }

    /**
     * Replaces the current challenge with a new one and redraws the panel for it. The attempted
     * counter in preferences goes up by one first. The new SbcChallenge is built with all five
     * constructor arguments defaulted (mask 31), then gets its conditions generated before save,
     * so both the stored challenge and the later list height include them.
     */
    public final void skipDbc() {
        PrefsStore.instance.incrementInt(1, PrefKey.dbcAttempted);
        MyApplication.Companion.getDbcHelper().setDbcData(new SbcChallenge(null, null, null, 0, false, 31, null));
        MyApplication.Companion.getDbcHelper().getChallenge().generateConditions();
        MyApplication.Companion.getDbcHelper().getChallenge().save();
        // The header shows the new challenge's point total followed by POINTS.
        this.getHeader().setText(MyApplication.Companion.getDbcHelper().getChallenge().getPoints() + " POINTS");
        MainActivity.Companion.getDraftScreen().getRewarded();
        // Updates the label, colors and tap handler for the new challenge rather than the replaced
        // one.
        this.refreshButtonState();
        // Mask 2 defaults animate to true, so the panel is resized for the new condition count and
        // moved to the bottom when the draft fragment reports the DBC panel open, or below the
        // root otherwise.
        updateLayout$default(this, MainActivity.Companion.getDraftFragment().getDbcOpen(), false, 2, (Object) null);
    }

    /**
     * Resolved from R.id.recyclerView on the first call and cached by the Lazy, so later calls
     * return the same view.
     */
    public final RecyclerView getRecyclerView() {
        Lazy delegate = this.recyclerViewDelegate;
        KProperty property = propertyDelegates[0];
        return (RecyclerView) delegate.getValue();
    }

    public final ConstraintLayout getHeaderArea() {
        Lazy delegate = this.headerAreaDelegate;
        KProperty property = propertyDelegates[1];
        return (ConstraintLayout) delegate.getValue();
    }

    public final ConstraintLayout getBottomArea() {
        Lazy delegate = this.bottomAreaDelegate;
        KProperty property = propertyDelegates[2];
        return (ConstraintLayout) delegate.getValue();
    }

    /**
     * Backed by the child with id sbcName.
     */
    public final TextView getHeader() {
        Lazy delegate = this.headerDelegate;
        KProperty property = propertyDelegates[3];
        return (TextView) delegate.getValue();
    }

    /**
     * Backed by the child with id submitButton.
     */
    public final RoundedLayout getRefreshButton() {
        Lazy delegate = this.refreshButtonDelegate;
        KProperty property = propertyDelegates[4];
        return (RoundedLayout) delegate.getValue();
    }

    /**
     * Backed by the child with id submitText.
     */
    public final TextView getRefreshButtonText() {
        Lazy delegate = this.refreshButtonTextDelegate;
        KProperty property = propertyDelegates[5];
        return (TextView) delegate.getValue();
    }

    public final View getClickableArea() {
        Lazy delegate = this.clickableAreaDelegate;
        KProperty property = propertyDelegates[6];
        return (View) delegate.getValue();
    }

    public final int getTotalHeight() {
        return this.totalHeight;
    }

    /**
     * Overwritten by the next updateLayout call.
     */
    public final void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    /**
     * Builds the lazy view lookups, inflates sbc_conditions into this view, hides the submit
     * overlay and background, and wires up the list, the clickable area and the refresh button.
     * The delegates are created before inflation, but nothing reads them until afterwards.
     */
    public DBCConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.recyclerViewDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findRecyclerView();
            }

            public final RecyclerView findRecyclerView() {
                return (RecyclerView) DBCConditions.this.findViewById(R.id.recyclerView);
            }
        }));
        this.headerAreaDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findHeaderArea();
            }

            public final ConstraintLayout findHeaderArea() {
                return (ConstraintLayout) DBCConditions.this.findViewById(R.id.headerArea);
            }
        }));
        this.bottomAreaDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findBottomArea();
            }

            public final ConstraintLayout findBottomArea() {
                return (ConstraintLayout) DBCConditions.this.findViewById(R.id.bottomArea);
            }
        }));
        this.headerDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findHeader();
            }

            public final TextView findHeader() {
                return (TextView) DBCConditions.this.findViewById(R.id.sbcName);
            }
        }));
        this.refreshButtonDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findRefreshButton();
            }

            public final RoundedLayout findRefreshButton() {
                return (RoundedLayout) DBCConditions.this.findViewById(R.id.submitButton);
            }
        }));
        this.refreshButtonTextDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findRefreshButtonText();
            }

            public final TextView findRefreshButtonText() {
                return (TextView) DBCConditions.this.findViewById(R.id.submitText);
            }
        }));
        this.clickableAreaDelegate = LazyKt.lazy((Function0) (new Function0() {
            public Object invoke() {
                return this.findClickableArea();
            }

            public final View findClickableArea() {
                return DBCConditions.this.findViewById(R.id.clickableArea);
            }
        }));
        // Inflation attaches the children to this LinearLayout; every lazy getter depends on this
        // having run.
        LayoutInflater.from(context).inflate(R.layout.sbc_conditions, (ViewGroup) this);
        View submitOverlay = this.findViewById(R.id.submitOverlay);
        ViewExtensionsKt.setInvisible(submitOverlay, true);
        View submitBackground = this.findViewById(R.id.submitBackground);
        ViewExtensionsKt.setInvisible(submitBackground, true);
        // Deferred until the view has been laid out, so the getWidth used in the X translation is
        // a measured value.
        ViewExtensionsKt.runAfterLayout(this, (Function0) (new Function0() {
            public Object invoke() {
                this.animateIn();
                return Unit.INSTANCE;
            }

            public final void animateIn() {
                // Mask 1 defaults atBottom to false and animate is passed as false, so this call
                // only sizes the panel and does not set its Y.
                DBCConditions.updateLayout$default(DBCConditions.this, false, false, 1, (Object) null);
                // The translation uses the screen width minus the panel's measured width; its
                // completion callback clears the panel's invisibility.
                ViewAnimationsKt.translateX$default((View) DBCConditions.this, (Number) 0, (Number) (FutData.getScreenWidth() - DBCConditions.this.getWidth()), (Number) 10, null, null, 0, (Function0) (new Function0() {
                    public Object invoke() {
                        this.showConditions();
                        return Unit.INSTANCE;
                    }

                    public final void showConditions() {
                        ViewExtensionsKt.setInvisible((View) DBCConditions.this, false);
                    }
                }), 56, (Object) null);
                DBCConditions conditions = DBCConditions.this;
                View contentView = MainActivity.Companion.getActivity().getRootLayout();
                // A second animation shifts the panel by the full height of the root layout.
                ViewAnimationsKt.translateBy$default(conditions, (Number) contentView.getHeight(), 10L, 0L, null, null, 28, (Object) null);
            }
        }));
        // A one-column grid, so conditions stack vertically one per row, each given 4.5% of the
        // screen height by updateLayout.
        this.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager((Context) MainActivity.Companion.getActivity(), 1)));
        this.getRecyclerView().setAdapter((RecyclerView.Adapter) (new ConditionsAdapter()));
        OnClickListener clickListener = (OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                MainActivity.Companion.getDraftFragment().toggleDbcPanel();
            }
        });
        // Tapping the clickable area asks the draft fragment to toggle the DBC panel; skipDbc
        // later reads that fragment's getDbcOpen to choose the panel's position.
        this.getClickableArea().setOnClickListener(clickListener);
        // Installs the initial tap handler; within this class the button label is set only by
        // refreshButtonState.
        this.updateRefreshButton();
    }
}
