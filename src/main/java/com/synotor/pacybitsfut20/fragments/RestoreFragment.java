/*
 * Shows the restore screen: the club's badge, name and founding date, the details of the stored
 * save, and buttons to overwrite that save, reload it or open a help tutorial. The root view is
 * inflated once and kept in rootView across view destructions. So setupViews wires the tap
 * handlers only on first inflation, while refreshData runs on every onCreateView and after each
 * save update. Every child view comes through a lazy holder that looks it up in rootView on first
 * use, so no view getter may run before onCreateView has inflated the layout. An update runs as:
 * confirmation prompt, then saveGame, then a refresh and toast one second after the save finishes.
 */
package com.synotor.pacybitsfut20.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RestoreFragment extends Fragment {
    /**
     * Emptied by _$_clearFindViewByIdCache when the view is destroyed.
     */
    private HashMap findViewCache;

    /**
     * One lazy holder per child view. Each caches its first lookup for the fragment's lifetime,
     * and the cached view stays current because rootView is kept and reused rather than inflated
     * again.
     */
    private final Lazy badgeView$delegate;
    private final Lazy nameView$delegate;
    private final Lazy estView$delegate;
    private final Lazy accountNameView$delegate;
    private final Lazy deviceNameView$delegate;
    private final Lazy dateSavedView$delegate;
    private final Lazy helpButtonView$delegate;
    private final Lazy levelView$delegate;
    private final Lazy cardsView$delegate;
    private final Lazy sbcView$delegate;
    private final Lazy updateButtonView$delegate;
    private final Lazy updateButtonTextView$delegate;
    private final Lazy progressBarView$delegate;
    private final Lazy restoreButtonView$delegate;

    // Each view is looked up lazily in the inflated root view on first access.
    public RestoreFragment() {
        // Every finder below follows this pattern: read rootView through getRootView, throw a
        // NullPointerException if the layout is not inflated yet, otherwise find the child by id
        // and cast it to the expected widget type.
        final class BadgeFinder extends Lambda implements Function0 {
            BadgeFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final ImageView findView() {
                View view = RestoreFragment.this.getRootView();
                // Reached only if a getter runs before onCreateView. Kotlin's lazy does not store
                // a thrown exception, so a later access after inflation tries the lookup again.
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                // findViewById returns null when the id is absent and the cast lets that null
                // through, so the failure surfaces later, at the first call on the view.
                return (ImageView)view.findViewById(R.id.badge);
            }
        }
        // LazyKt.lazy without a mode argument uses the synchronized mode, so each lookup runs at
        // most once even if two threads reach it together.
        this.badgeView$delegate = LazyKt.lazy((Function0)(new BadgeFinder()));
        final class NameFinder extends Lambda implements Function0 {
            NameFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.name);
            }
        }
        this.nameView$delegate = LazyKt.lazy((Function0)(new NameFinder()));
        final class EstFinder extends Lambda implements Function0 {
            EstFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.est);
            }
        }
        this.estView$delegate = LazyKt.lazy((Function0)(new EstFinder()));
        final class AccountNameFinder extends Lambda implements Function0 {
            AccountNameFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.accountName);
            }
        }
        this.accountNameView$delegate = LazyKt.lazy((Function0)(new AccountNameFinder()));
        final class DeviceNameFinder extends Lambda implements Function0 {
            DeviceNameFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.deviceName);
            }
        }
        this.deviceNameView$delegate = LazyKt.lazy((Function0)(new DeviceNameFinder()));
        final class DateSavedFinder extends Lambda implements Function0 {
            DateSavedFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.dateSaved);
            }
        }
        this.dateSavedView$delegate = LazyKt.lazy((Function0)(new DateSavedFinder()));
        final class HelpButtonFinder extends Lambda implements Function0 {
            HelpButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final ImageView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (ImageView)view.findViewById(R.id.helpButton);
            }
        }
        this.helpButtonView$delegate = LazyKt.lazy((Function0)(new HelpButtonFinder()));
        final class LevelFinder extends Lambda implements Function0 {
            LevelFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.level);
            }
        }
        this.levelView$delegate = LazyKt.lazy((Function0)(new LevelFinder()));
        final class CardsFinder extends Lambda implements Function0 {
            CardsFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.cards);
            }
        }
        this.cardsView$delegate = LazyKt.lazy((Function0)(new CardsFinder()));
        final class SbcFinder extends Lambda implements Function0 {
            SbcFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.sbc);
            }
        }
        this.sbcView$delegate = LazyKt.lazy((Function0)(new SbcFinder()));
        final class UpdateButtonFinder extends Lambda implements Function0 {
            UpdateButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            /**
             * The update and restore buttons are cast to RoundedLayout, so the layout must declare
             * those ids with that class or the first access throws ClassCastException.
             */
            public final RoundedLayout findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (RoundedLayout)view.findViewById(R.id.updateButton);
            }
        }
        this.updateButtonView$delegate = LazyKt.lazy((Function0)(new UpdateButtonFinder()));
        final class UpdateButtonTextFinder extends Lambda implements Function0 {
            UpdateButtonTextFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (TextView)view.findViewById(R.id.updateButtonText);
            }
        }
        this.updateButtonTextView$delegate = LazyKt.lazy((Function0)(new UpdateButtonTextFinder()));
        final class ProgressBarFinder extends Lambda implements Function0 {
            ProgressBarFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            /**
             * The progress bar and the update button's text are toggled against each other while a
             * save is running and reset by refreshData.
             */
            public final ProgressBar findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (ProgressBar)view.findViewById(R.id.progressBar);
            }
        }
        this.progressBarView$delegate = LazyKt.lazy((Function0)(new ProgressBarFinder()));
        final class RestoreButtonFinder extends Lambda implements Function0 {
            RestoreButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.findView();
            }

            public final RoundedLayout findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }

                return (RoundedLayout)view.findViewById(R.id.restoreButton);
            }
        }
        this.restoreButtonView$delegate = LazyKt.lazy((Function0)(new RestoreButtonFinder()));
    }

    /**
     * Each getter below reads its lazy holder; the index into $$delegatedProperties follows the
     * field order, from 0 for the badge to 13 for the restore button.
     */
    private final ImageView getBadgeView() {
        Lazy delegate = this.badgeView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ImageView)delegate.getValue();
    }

    private final TextView getNameView() {
        Lazy delegate = this.nameView$delegate;
        KProperty property = $$delegatedProperties[1];
        return (TextView)delegate.getValue();
    }

    private final TextView getEstView() {
        Lazy delegate = this.estView$delegate;
        KProperty property = $$delegatedProperties[2];
        return (TextView)delegate.getValue();
    }

    private final TextView getAccountNameView() {
        Lazy delegate = this.accountNameView$delegate;
        KProperty property = $$delegatedProperties[3];
        return (TextView)delegate.getValue();
    }

    private final TextView getDeviceNameView() {
        Lazy delegate = this.deviceNameView$delegate;
        KProperty property = $$delegatedProperties[4];
        return (TextView)delegate.getValue();
    }

    private final TextView getDateSavedView() {
        Lazy delegate = this.dateSavedView$delegate;
        KProperty property = $$delegatedProperties[5];
        return (TextView)delegate.getValue();
    }

    private final ImageView getHelpButtonView() {
        Lazy delegate = this.helpButtonView$delegate;
        KProperty property = $$delegatedProperties[6];
        return (ImageView)delegate.getValue();
    }

    private final TextView getLevelView() {
        Lazy delegate = this.levelView$delegate;
        KProperty property = $$delegatedProperties[7];
        return (TextView)delegate.getValue();
    }

    private final TextView getCardsView() {
        Lazy delegate = this.cardsView$delegate;
        KProperty property = $$delegatedProperties[8];
        return (TextView)delegate.getValue();
    }

    private final TextView getSbcView() {
        Lazy delegate = this.sbcView$delegate;
        KProperty property = $$delegatedProperties[9];
        return (TextView)delegate.getValue();
    }

    private final RoundedLayout getUpdateButtonView() {
        Lazy delegate = this.updateButtonView$delegate;
        KProperty property = $$delegatedProperties[10];
        return (RoundedLayout)delegate.getValue();
    }

    private final TextView getUpdateButtonTextView() {
        Lazy delegate = this.updateButtonTextView$delegate;
        KProperty property = $$delegatedProperties[11];
        return (TextView)delegate.getValue();
    }

    private final ProgressBar getProgressBarView() {
        Lazy delegate = this.progressBarView$delegate;
        KProperty property = $$delegatedProperties[12];
        return (ProgressBar)delegate.getValue();
    }

    private final RoundedLayout getRestoreButtonView() {
        Lazy delegate = this.restoreButtonView$delegate;
        KProperty property = $$delegatedProperties[13];
        return (RoundedLayout)delegate.getValue();
    }

    /**
     * Set on the first onCreateView and never cleared, so every later onCreateView returns the
     * same view tree with its tap handlers already attached.
     */
    private View rootView;

    /**
     * Also read by every lazy finder; it is null until the first onCreateView has inflated the
     * layout.
     */
    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kotlin parameter check: a null inflater throws here, before any screen state is changed.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Back (to About) and the save manager's refresh of this screen both go by this name.
        MainActivity.setCurrentScreen("restore");
        // Inflation and setupViews run only on the first call. Later calls return the kept root,
        // which onDestroyView detached from its old parent, so tap handlers are never attached
        // twice.
        if (this.rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(R.layout.fragment_restore, container, false);
            this.setupViews();
        }

        // A missing support action bar makes this throw rather than carry on without the up arrow.
        androidx.appcompat.app.ActionBar actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.show();
        // Makes the activity rebuild its options menu for this screen; the action bar is then
        // fetched again before the up arrow is enabled.
        MainActivity.Companion.getInstance().invalidateOptionsMenu();
        actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        // The top and bottom bars refresh after the current screen has already been set to
        // restore.
        MainActivity.Companion.getTopBar().refresh();
        MainActivity.Companion.getBottomBar().refresh();
        // Runs on every onCreateView and after setupViews on first inflation, so valid saved data
        // overwrites the badge, name and date that setupViews took from AppState.
        this.refreshData();
        return this.rootView;
    }

    /**
     * Called once per inflation. It fills the badge, name and founding date from the current
     * AppState, which stay on screen when the saved data is not valid, then attaches the three tap
     * handlers.
     */
    public final void setupViews() {
        // The badge name is turned into a drawable resource id before the image is loaded.
        ImageViewExtensionsKt.loadImage(this.getBadgeView(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
        this.getNameView().setText(AppState.getClubName());
        this.getEstView().setText(AppState.getEstablishedDate());
        // A tap on the help button shows the restore tutorial through the shared
        // RestoreTutorialAction instance.
        ViewExtensionsKt.setTapHandler((View)this.getHelpButtonView(), (TouchFeedbackListener)(new AlphaClickListener(0.0F, false, false, (Function0)RestoreTutorialAction.INSTANCE, 7, null)));
        // Asks for confirmation, replaces the stored save and refreshes the shown details afterwards.
        final class UpdateButtonAction extends Lambda implements Function0 {
            UpdateButtonAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.confirmUpdate();
                return Unit.INSTANCE;
            }

            /**
             * Nothing is saved on the tap itself; saving starts only from the callback handed to
             * the prompt.
             */
            public final void confirmUpdate() {
                final class UpdateConfirmedAction extends Lambda implements Function0 {
                    UpdateConfirmedAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.startUpdate();
                        return Unit.INSTANCE;
                    }

                    /**
                     * While saving, the button text is hidden, the progress bar is shown and the
                     * button stops taking touches, so a second tap cannot start another save
                     * before this one finishes.
                     */
                    public final void startUpdate() {
                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getUpdateButtonTextView(), true);
                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getProgressBarView(), false);
                        ViewExtensionsKt.setTouchEnabled((View)RestoreFragment.this.getUpdateButtonView(), false);
                        final class UpdateFinishedAction extends Lambda implements Function0 {
                            UpdateFinishedAction() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                this.scheduleRefresh();
                                return Unit.INSTANCE;
                            }

                            /**
                             * Run through the callback passed to saveGame; the screen refresh then
                             * waits a further 1000 ms before it runs.
                             */
                            public final void scheduleRefresh() {
                                final class RefreshAction extends Lambda implements Function0 {
                                    RefreshAction() {
                                        super(0);
                                    }

                                    @Override
                                    public Object invoke() {
                                        this.showUpdatedSave();
                                        return Unit.INSTANCE;
                                    }

                                    /**
                                     * Rereads the saved data into the views, returns the update
                                     * button to its normal state and confirms with a short toast.
                                     */
                                    public final void showUpdatedSave() {
                                        RestoreFragment.this.refreshData();
                                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getUpdateButtonTextView(), false);
                                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getProgressBarView(), true);
                                        ViewExtensionsKt.setTouchEnabled((View)RestoreFragment.this.getUpdateButtonView(), true);
                                        // The toast appears only on this path; refreshes from
                                        // update() or onCreateView show none.
                                        MainActivity.Companion.showToast("Save Updated", Toast.LENGTH_SHORT);
                                    }
                                }
                                AppHelpers.runDelayed(1000L, (Function0)(new RefreshAction()));
                            }
                        }
                        // If saveGame never calls this callback, the button stays disabled with
                        // the progress bar showing until refreshData runs again, for example on
                        // the next onCreateView.
                        MyApplication.Companion.getSaveManager().saveGame((Function0)(new UpdateFinishedAction()));
                    }
                }
                // The confirmation prompt receives UpdateConfirmedAction as its callback; only
                // that callback disables the button and starts the save.
                PromptView.show$default(MainActivity.Companion.getPromptView(), "UPDATE SAVE", "Are you sure you want to update the save? Your current save will be deleted and replaced with a new one. This operation cannot be undone.", "OK", 2, false, 0, false, (Function0)(new UpdateConfirmedAction()), 112, null);
            }
        }
        // The update button uses scaling touch feedback and runs UpdateButtonAction, which opens
        // the confirmation prompt.
        ViewExtensionsKt.setTapHandler((View)this.getUpdateButtonView(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (Function0)(new UpdateButtonAction()), 31, null)));
        // The restore button runs the shared ReloadSaveAction, which opens the restore dialog only
        // when the save manager allows it.
        ViewExtensionsKt.setTapHandler((View)this.getRestoreButtonView(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (Function0)ReloadSaveAction.INSTANCE, 31, null)));
    }

    /**
     * The save manager updates the screen once a save has been written.
     */
    public final void update() {
        // Does exactly what refreshData does, with no extra state change.
        refreshData();
    }

    /**
     * Returns the update button to its idle state on every call. The save details are filled only
     * when the saved data reports itself valid; otherwise each detail view keeps what it already
     * showed, such as the AppState values from setupViews or the text of an earlier valid save.
     */
    public final void refreshData() {
        // The update button is shown only with at least 400 owned players: 399 owned passes true
        // to setInvisible, while 400 passes false.
        ViewExtensionsKt.setInvisible((View)this.getUpdateButtonView(), PlayerCache.Companion.getOwnedPlayers().size() < 400);
        ViewExtensionsKt.setInvisible((View)this.getUpdateButtonTextView(), false);
        ViewExtensionsKt.setInvisible((View)this.getProgressBarView(), true);
        ViewExtensionsKt.setTouchEnabled((View)this.getUpdateButtonView(), true);
        // getSavedData is fetched again for each field, so each line reads the save manager's
        // current object.
        if (MyApplication.Companion.getSaveManager().getSavedData().isValid()) {
            ImageViewExtensionsKt.loadImage(this.getBadgeView(), StringUtilsKt.getDrawableResId(MyApplication.Companion.getSaveManager().getSavedData().getBadgeName()));
            this.getNameView().setText(MyApplication.Companion.getSaveManager().getSavedData().getClubName());
            this.getEstView().setText(MyApplication.Companion.getSaveManager().getSavedData().getFounded());
            this.getAccountNameView().setText(MyApplication.Companion.getSaveManager().getSavedData().getAccount());
            this.getDeviceNameView().setText(MyApplication.Companion.getSaveManager().getSavedData().getDevice());
            this.getDateSavedView().setText(MyApplication.Companion.getSaveManager().getSavedData().getDateSaved());
            // This value is shown with String.valueOf and no digit grouping, unlike the two lines
            // below, which use formatWithCommas.
            this.getLevelView().setText(String.valueOf(MyApplication.Companion.getSaveManager().getSavedData().getCoins()));
            this.getCardsView().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getSaveManager().getSavedData().getLevel()));
            this.getSbcView().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getSaveManager().getSavedData().getPoints()));
        }

    }

    /**
     * Does nothing when the cache map was never created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if onDestroyView ever runs without an earlier onCreateView having set rootView.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        // The root view is kept for reuse, so it is detached from its parent here. Otherwise the
        // next onCreateView would give the fragment manager a view that already has a parent, and
        // adding it would throw IllegalStateException.
        ViewExtensionsKt.removeFromParent(view);
        this._$_clearFindViewByIdCache();
    }

    /**
     * Property metadata for the fourteen lazy views, in the same order as the indexes the getters
     * above use.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "badge", "getBadge()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "name", "getName()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "est", "getEst()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "accountName", "getAccountName()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "deviceName", "getDeviceName()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "dateSaved", "getDateSaved()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "helpButton", "getHelpButton()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "level", "getLevel()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "cards", "getCards()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "sbc", "getSbc()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "updateButton", "getUpdateButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "updateButtonText", "getUpdateButtonText()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RestoreFragment.class), "restoreButton", "getRestoreButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;"))};
}
