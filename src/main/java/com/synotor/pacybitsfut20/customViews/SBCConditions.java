/*
 * A custom LinearLayout panel that lists an SBC's conditions in a one-column grid and holds a
 * submit button. The constructor inflates the sbc_conditions layout into the panel and sets up the
 * list, the click target and the submit touch handler. Each child view is found by id only on the
 * first call to its getter, through a kotlin Lazy, and is then cached. Once layout has run, the
 * panel sizes itself from the number of conditions and slides down by the height of the fragment's
 * conditions button. Taps on the submit button go through a chain of checks and prompts; a
 * confirmed submission sets submitPressed and credits daily objective progress.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.adapters.ConditionsAdapter;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.sbc.SbcListKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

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
 * Most state lives in the SBC fragment reached through MainActivity.accessor: the current SBC set,
 * its conditions and the open or closed state. The panel keeps only its cached child views and the
 * submitPressed flag.
 */
public final class SBCConditions extends LinearLayout {

    /**
     * The Lazy runs findViewById once and caches the result, so later calls skip the lookup. The
     * first call must come after inflation; a null found earlier would be cached and returned from
     * then on.
     */
    public final RecyclerView getRecyclerView() {
        Lazy lazy = recyclerViewLazy;
        KProperty property = properties[0];
        return (RecyclerView)lazy.getValue();
    }

    /**
     * Set to true only by the confirm action, once the conditions still pass at confirm time.
     * Nothing in this class sets it back to false; that is left to callers of the setter.
     */
    private boolean submitPressed;

    public final boolean isSubmitPressed() {
        return this.submitPressed;
    }

    public final void setSubmitPressed(boolean submitPressed) {
        this.submitPressed = submitPressed;
    }

    /**
     * Order matters here. The Lazy fields are created first but resolve nothing until a getter
     * runs. The layout is inflated next, and only after that do the getter calls further down look
     * up children that now exist.
     */
    public SBCConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each lookup class below wraps a single findViewById for one id. Its invoke() is what the
        // Lazy calls on the first getter access.
        final class RecyclerViewLookup extends Lambda implements Function0 {
            RecyclerViewLookup() {
                super(0);
            }

            public final RecyclerView findRecyclerView() {
                return (RecyclerView) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.recyclerView);
            }

            @Override
            public Object invoke() {
                return RecyclerViewLookup.this.findRecyclerView();
            }
        }

        this.recyclerViewLazy = LazyKt.lazy((Function0)(new RecyclerViewLookup()));

        final class HeaderAreaLookup extends Lambda implements Function0 {
            HeaderAreaLookup() {
                super(0);
            }

            public final ConstraintLayout findHeaderArea() {
                return (ConstraintLayout) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.headerArea);
            }

            @Override
            public Object invoke() {
                return HeaderAreaLookup.this.findHeaderArea();
            }
        }

        this.headerAreaLazy = LazyKt.lazy((Function0)(new HeaderAreaLookup()));

        final class BottomAreaLookup extends Lambda implements Function0 {
            BottomAreaLookup() {
                super(0);
            }

            public final ConstraintLayout findBottomArea() {
                return (ConstraintLayout) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.bottomArea);
            }

            @Override
            public Object invoke() {
                return BottomAreaLookup.this.findBottomArea();
            }
        }

        this.bottomAreaLazy = LazyKt.lazy((Function0)(new BottomAreaLookup()));

        final class SbcNameLookup extends Lambda implements Function0 {
            SbcNameLookup() {
                super(0);
            }

            public final TextView findSbcName() {
                return (TextView) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.sbcName);
            }

            @Override
            public Object invoke() {
                return SbcNameLookup.this.findSbcName();
            }
        }

        this.sbcNameLazy = LazyKt.lazy((Function0)(new SbcNameLookup()));

        final class SubmitButtonLookup extends Lambda implements Function0 {
            SubmitButtonLookup() {
                super(0);
            }

            public final RoundedLayout findSubmitButton() {
                return (RoundedLayout) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.submitButton);
            }

            @Override
            public Object invoke() {
                return SubmitButtonLookup.this.findSubmitButton();
            }
        }

        this.submitButtonLazy = LazyKt.lazy((Function0)(new SubmitButtonLookup()));

        final class SubmitBackgroundLookup extends Lambda implements Function0 {
            SubmitBackgroundLookup() {
                super(0);
            }

            public final ImageView findSubmitBackground() {
                return (ImageView) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.submitBackground);
            }

            @Override
            public Object invoke() {
                return SubmitBackgroundLookup.this.findSubmitBackground();
            }
        }

        this.submitBackgroundLazy = LazyKt.lazy((Function0)(new SubmitBackgroundLookup()));

        final class SubmitTextLookup extends Lambda implements Function0 {
            SubmitTextLookup() {
                super(0);
            }

            public final TextView findSubmitText() {
                return (TextView) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.submitText);
            }

            @Override
            public Object invoke() {
                return SubmitTextLookup.this.findSubmitText();
            }
        }

        this.submitTextLazy = LazyKt.lazy((Function0)(new SubmitTextLookup()));

        final class SubmitOverlayLookup extends Lambda implements Function0 {
            SubmitOverlayLookup() {
                super(0);
            }

            public final View findSubmitOverlay() {
                return (View) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.submitOverlay);
            }

            @Override
            public Object invoke() {
                return SubmitOverlayLookup.this.findSubmitOverlay();
            }
        }

        this.submitOverlayLazy = LazyKt.lazy((Function0)(new SubmitOverlayLookup()));

        final class ClickableAreaLookup extends Lambda implements Function0 {
            ClickableAreaLookup() {
                super(0);
            }

            public final View findClickableArea() {
                return (View) SBCConditions.this.findViewById(com.synotor.pacybitsfut20.R.id.clickableArea);
            }

            @Override
            public Object invoke() {
                return ClickableAreaLookup.this.findClickableArea();
            }
        }

        this.clickableAreaLazy = LazyKt.lazy((Function0)(new ClickableAreaLookup()));

        // Passing this as the root attaches the inflated views as children of the panel. The
        // getRecyclerView, getClickableArea and getSubmitButton calls below rely on those children
        // already being present.
        LayoutInflater.from(context).inflate(com.synotor.pacybitsfut20.R.layout.sbc_conditions, this);
        final class ToggleAnimator extends Lambda implements Function0 {
            ToggleAnimator() {
                super(0);
            }

            /**
             * Resizes the panel first, then animates it down by the conditions button's height
             * over 10 ms. translationYBy adds to the current offset rather than setting it, so
             * each run shifts the panel further; the constructor schedules it once.
             */
            public final void refreshPosition() {
                SBCConditions.this.resizeLayout();
                ViewPropertyAnimator animator = SBCConditions.this.animate().setDuration(10L);
                View headerView = MainActivity.accessor.getSbcFragment().getConditionsButton();
                // A missing conditions button makes this throw a NullPointerException rather than
                // animate by an unknown height.
                if(headerView == null) {
                    Intrinsics.throwNpe();
                }

                animator.translationYBy((float)headerView.getHeight()).start();
            }

            @Override
            public Object invoke() {
                this.refreshPosition();
                return Unit.INSTANCE;
            }
        }

        // Deferred through runAfterLayout rather than run at once. An Android view that has not
        // been measured reports a height of 0, which would leave the panel in place.
        ViewExtensionsKt.runAfterLayout(this, (Function0)(new ToggleAnimator()));
        // A span count of 1 puts one condition per row, so the grid behaves as a vertical list.
        this.getRecyclerView().setLayoutManager(new GridLayoutManager((Context)MainActivity.accessor.getActivity(), 1));
        this.getRecyclerView().setAdapter(new ConditionsAdapter());
        // The fragment owns the open or closed state, so a click only asks it to toggle. The
        // confirm action reads the same state through getConditionsOpen.
        SBCConditions.this.getClickableArea().setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainActivity.accessor.getSbcFragment().toggleConditions();
            }
        }));
        ViewExtensionsKt.setTapHandler((View)this.getSubmitButton(), (TouchFeedbackListener)(new SBCConditions.SubmitTouchListener()));
    }

    /**
     * The padding is one sixth of the panel width. For example, on a 1080x1920 screen with 4
     * conditions: the panel is 648 wide, padding is 108, the list is 1920*0.045*4 = 345.6, cast
     * down to 345, and the panel is 345+108+108 = 561 tall. With no conditions the list height is
     * 0 and the panel is 216 tall, just the two paddings.
     */
    public final void resizeLayout() {
        double padding = (double)FutData.ScreenUtils.getWidth() * 0.6D / (double)6;

        RecyclerView recyclerView = this.getRecyclerView();
        ViewGroup.LayoutParams layoutParams = this.getRecyclerView().getLayoutParams();
        // Row height is 4.5% of the screen height times the condition count of the fragment's
        // current SBC set, so the list grows with the set.
        layoutParams.height = (int)((double)FutData.ScreenUtils.getHeight() * 0.045D * (double) MainActivity.accessor.getSbcFragment().getSbcSet().getConditions().size());
        recyclerView.setLayoutParams(layoutParams);
        // The panel height is read back from the list's params just set above, so the list must be
        // sized first. New PercentRelativeLayout params replace whatever params the panel had
        // before.
        ViewGroup.LayoutParams newParams = (ViewGroup.LayoutParams)(new PercentRelativeLayout.LayoutParams((int) ((double) FutData.ScreenUtils.getWidth() * 0.6D), (int)((double) this.getRecyclerView().getLayoutParams().height + padding + padding)));
        this.setLayoutParams(newParams);
    }

    /**
     * Resolved once through its Lazy, like getRecyclerView.
     */
    public final ConstraintLayout getBottomArea() {
        Lazy lazy = this.bottomAreaLazy;
        KProperty property = properties[2];
        return (ConstraintLayout)lazy.getValue();
    }

    /**
     * The view whose clicks toggle the panel, wired in the constructor.
     */
    public final View getClickableArea() {
        Lazy lazy = this.clickableAreaLazy;
        KProperty property = properties[8];
        return (View)lazy.getValue();
    }

    public final ConstraintLayout getHeaderArea() {
        Lazy lazy = this.headerAreaLazy;
        KProperty property = properties[1];
        return (ConstraintLayout)lazy.getValue();
    }

    public final TextView getSbcName() {
        Lazy lazy = this.sbcNameLazy;
        KProperty property = properties[3];
        return (TextView)lazy.getValue();
    }

    /**
     * Registered with the submit touch handler in the constructor. The confirm action disables
     * touch on it.
     */
    public final RoundedLayout getSubmitButton() {
        Lazy lazy = this.submitButtonLazy;
        KProperty property = properties[4];
        return (RoundedLayout)lazy.getValue();
    }

    public final ImageView getSubmitBackground() {
        Lazy lazy = this.submitBackgroundLazy;
        KProperty property = properties[5];
        return (ImageView)lazy.getValue();
    }

    public final TextView getSubmitText() {
        Lazy lazy = this.submitTextLazy;
        KProperty property = properties[6];
        return (TextView)lazy.getValue();
    }

    /**
     * Made visible while the button is pressed and hidden again on release.
     */
    public final View getSubmitOverlay() {
        Lazy lazy = this.submitOverlayLazy;
        KProperty property = properties[7];
        return (View)lazy.getValue();
    }

    /**
     * Interprets touch actions on the submit button. Down, or a move that stays inside, shows the
     * pressed overlay. Up, cancel, or a move that leaves the button hides it. Only an up inside
     * the button counts as a tap.
     */
    public final class SubmitTouchListener implements TouchFeedbackListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // If either argument is null, the event is not consumed.
            if(v != null && event != null) {
                boolean hit = ViewExtensionsKt.hitTest(v, event);
                // Case: down, or move with hit true. This skips to the else branch, which shows
                // the overlay and consumes the event.
                if(!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hit)) {
                    // Any action other than up, cancel, or a move outside the button (hit false)
                    // is not consumed. Reaching past this point means the press has ended.
                    if(!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event) && (!MotionEventUtilsKt.isActionMove(event) || hit)) {
                        return false;
                    }

                    ViewExtensionsKt.setInvisible((View)SBCConditions.this.getSubmitOverlay(), true);
                    // A move outside already has hit false, and cancel is excluded here, so both
                    // only clear the overlay. Only an up inside the button goes on to the checks.
                    if(hit && !MotionEventUtilsKt.isActionCancel(event)) {
                        // the trailing mask selects which Kotlin default arguments apply
                        if(!SbcListKt.allSatisfied(MainActivity.accessor.getSbcFragment().getSbcSet().getConditions())) {
                            PromptView.show$default(MainActivity.accessor.getPromptView(), "SUBMIT", "Please complete all SBC conditions", "OK", 1, false, 0, false, null, 240, null);
                        } else if(MainActivity.accessor.getSbcFragment().hasDuplicateBaseIds()) {
                            PromptView.show$default(MainActivity.accessor.getPromptView(), "SUBMIT", "You cannot use multiple cards of one player in the same squad", "OK", 1, false, 0, false, null, 240, null);
                        } else if(MainActivity.accessor.getSbcFragment().getSbcSet().isComplete()) {
                            PromptView.show$default(MainActivity.accessor.getPromptView(), "SUBMIT", "You have already completed this SBC", "OK", 1, false, 0, false, null, 240, null);
                        } else {
                            final class SubmitConfirmAction extends Lambda implements Function0 {
                                SubmitConfirmAction() {
                                    super(0);
                                }

                                /**
                                 * Runs when the confirmation prompt invokes it, which can be some
                                 * time after the tap. It refreshes the submit button and checks
                                 * the conditions again, so a squad changed in the meantime is
                                 * still rejected.
                                 */
                                public final void submitSquad() {
                                    MainActivity.accessor.getSbcFragment().refreshSubmitButton();
                                    if(!SbcListKt.allSatisfied(MainActivity.accessor.getSbcFragment().getSbcSet().getConditions())) {
                                        PromptView.show$default(MainActivity.accessor.getPromptView(), "SUBMIT", "Please complete all SBC conditions", "OK", 1, false, 0, false, null, 240, null);
                                    } else {
                                        // The flag is set and touch on the button disabled before
                                        // the submit call. Further taps on the button then never
                                        // reach this listener.
                                        SBCConditions.this.setSubmitPressed(true);
                                        ViewExtensionsKt.setTouchEnabled((View)SBCConditions.this.getSubmitButton(), false);
                                        // toggleConditions flips the state, so it is called only
                                        // when the panel is open; calling it on a closed panel
                                        // would open it.
                                        if(MainActivity.accessor.getSbcFragment().getConditionsOpen()) {
                                            MainActivity.accessor.getSbcFragment().toggleConditions();
                                        }

                                        MyApplication.Companion.getSbcHelper().submitSbc();
                                        DailyObjectivesManager objectivesManager;
                                        // A limited set credits both the general and the live SBC
                                        // objectives; any other set credits only the general one.
                                        // Each gets 1 step of progress. With no data helper, no
                                        // progress is recorded.
                                        if(MainActivity.accessor.getSbcFragment().getSbcSet().isLimited()) {
                                            objectivesManager = AppComponents.getDataHelper();
                                            if(objectivesManager != null) {
                                                objectivesManager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.sbcCompleteSBC, DailyObjective.Type.sbcCompleteLiveSBC}, 1);
                                            }
                                        } else {
                                            objectivesManager = AppComponents.getDataHelper();
                                            if(objectivesManager != null) {
                                                objectivesManager.addProgress(new DailyObjective.Type[]{DailyObjective.Type.sbcCompleteSBC}, 1);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public Object invoke() {
                                    this.submitSquad();
                                    return Unit.INSTANCE;
                                }
                            }

                            // The confirm action is handed to the prompt, so the submission
                            // happens only if the prompt invokes it. Dismissing the prompt leaves
                            // the squad unsubmitted.
                            PromptView.show$default(MainActivity.accessor.getPromptView(), "SUBMIT", "Exchange this squad for SBC rewards", "SUBMIT", 2, false, 0, false, (Function0)(new SubmitConfirmAction()), 112, null);
                        }
                    }

                    // Up, cancel and a move outside the button are all consumed here, whether or
                    // not a prompt was shown.
                    return true;
                } else {
                    ViewExtensionsKt.setInvisible((View)SBCConditions.this.getSubmitOverlay(), false);
                    return true;
                }
            } else {
                return false;
            }
        }

    }
    /**
     * The order of the entries fixes the indices the getters read: 0 recyclerView, 1 headerArea, 2
     * bottomArea, 3 sbcName, 4 submitButton, 5 submitBackground, 6 submitText, 7 submitOverlay, 8
     * clickableArea.
     */
    static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "headerArea", "getHeaderArea()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "bottomArea", "getBottomArea()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "sbcName", "getSbcName()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "submitButton", "getSubmitButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "submitBackground", "getSubmitBackground()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "submitText", "getSubmitText()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "submitOverlay", "getSubmitOverlay()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SBCConditions.class), "clickableArea", "getClickableArea()Landroid/view/View;"))};
    /**
     * Each Lazy field is assigned once in the constructor and holds its child view after the first
     * getter call.
     */
    private final Lazy recyclerViewLazy;
    private final Lazy headerAreaLazy;
    private final Lazy bottomAreaLazy;
    private final Lazy sbcNameLazy;
    private final Lazy submitButtonLazy;
    private final Lazy submitBackgroundLazy;
    private final Lazy submitTextLazy;
    private final Lazy submitOverlayLazy;
    private final Lazy clickableAreaLazy;
}
