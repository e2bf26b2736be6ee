package com.synotor.pacybitsfut20.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import kotlin.d.b.i;
import kotlin.d.b.j;
import kotlin.d.b.m;
import kotlin.n;

/**
 * Shows the stored save's details and lets the user replace that save or restore from it. One
 * inflated view serves the fragment's whole lifetime and is returned again each time the view is
 * recreated. The looked-up views and the tap handlers set in setupViews therefore stay bound to
 * it.
 */
public final class RestoreFragment extends Fragment {
    private HashMap findViewCache;

    private final kotlin.b_2 badgeView$delegate;
    private final kotlin.b_2 nameView$delegate;
    private final kotlin.b_2 estView$delegate;
    private final kotlin.b_2 accountNameView$delegate;
    private final kotlin.b_2 deviceNameView$delegate;
    private final kotlin.b_2 dateSavedView$delegate;
    private final kotlin.b_2 helpButtonView$delegate;
    private final kotlin.b_2 levelView$delegate;
    private final kotlin.b_2 cardsView$delegate;
    private final kotlin.b_2 sbcView$delegate;
    private final kotlin.b_2 updateButtonView$delegate;
    private final kotlin.b_2 updateButtonTextView$delegate;
    private final kotlin.b_2 progressBarView$delegate;
    private final kotlin.b_2 restoreButtonView$delegate;

    // Each view is looked up lazily in the inflated root view on first access.
    public RestoreFragment() {
        // Each finder reads rootView, which is only assigned in onCreateView, so no view getter
        // may be used before the first onCreateView. The cast must match the element type in the
        // layout, or the first access fails with a ClassCastException.
        final class BadgeFinder extends j implements kotlin.d.a.a_2 {
            BadgeFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final ImageView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (ImageView)view.findViewById(R.id.badge);
            }
        }
        this.badgeView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new BadgeFinder()));
        final class NameFinder extends j implements kotlin.d.a.a_2 {
            NameFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.name);
            }
        }
        this.nameView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new NameFinder()));
        final class EstFinder extends j implements kotlin.d.a.a_2 {
            EstFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.est);
            }
        }
        this.estView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new EstFinder()));
        final class AccountNameFinder extends j implements kotlin.d.a.a_2 {
            AccountNameFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.accountName);
            }
        }
        this.accountNameView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new AccountNameFinder()));
        final class DeviceNameFinder extends j implements kotlin.d.a.a_2 {
            DeviceNameFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.deviceName);
            }
        }
        this.deviceNameView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new DeviceNameFinder()));
        final class DateSavedFinder extends j implements kotlin.d.a.a_2 {
            DateSavedFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.dateSaved);
            }
        }
        this.dateSavedView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new DateSavedFinder()));
        final class HelpButtonFinder extends j implements kotlin.d.a.a_2 {
            HelpButtonFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final ImageView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (ImageView)view.findViewById(R.id.helpButton);
            }
        }
        this.helpButtonView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new HelpButtonFinder()));
        final class LevelFinder extends j implements kotlin.d.a.a_2 {
            LevelFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.level);
            }
        }
        this.levelView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new LevelFinder()));
        final class CardsFinder extends j implements kotlin.d.a.a_2 {
            CardsFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.cards);
            }
        }
        this.cardsView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new CardsFinder()));
        final class SbcFinder extends j implements kotlin.d.a.a_2 {
            SbcFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.sbc);
            }
        }
        this.sbcView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new SbcFinder()));
        final class UpdateButtonFinder extends j implements kotlin.d.a.a_2 {
            UpdateButtonFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final RoundedLayout findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (RoundedLayout)view.findViewById(R.id.updateButton);
            }
        }
        this.updateButtonView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new UpdateButtonFinder()));
        final class UpdateButtonTextFinder extends j implements kotlin.d.a.a_2 {
            UpdateButtonTextFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final TextView findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (TextView)view.findViewById(R.id.updateButtonText);
            }
        }
        this.updateButtonTextView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new UpdateButtonTextFinder()));
        final class ProgressBarFinder extends j implements kotlin.d.a.a_2 {
            ProgressBarFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final ProgressBar findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (ProgressBar)view.findViewById(R.id.progressBar);
            }
        }
        this.progressBarView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new ProgressBarFinder()));
        final class RestoreButtonFinder extends j implements kotlin.d.a.a_2 {
            RestoreButtonFinder() {
                super(0);
            }

            @Override
            public Object a() {
                return this.findView();
            }

            public final RoundedLayout findView() {
                View view = RestoreFragment.this.getRootView();
                if (view == null) {
                    i.a();
                }

                return (RoundedLayout)view.findViewById(R.id.restoreButton);
            }
        }
        this.restoreButtonView$delegate = kotlin.c_2.a((kotlin.d.a.a_2)(new RestoreButtonFinder()));
    }

    /**
     * The index into $$delegatedProperties follows that array's order, from 0 for badge to 13 for
     * restoreButton. Reordering either side breaks the pairing.
     */
    private final ImageView getBadgeView() {
        kotlin.b_2 delegate = this.badgeView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[0];
        return (ImageView)delegate.a();
    }

    private final TextView getNameView() {
        kotlin.b_2 delegate = this.nameView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[1];
        return (TextView)delegate.a();
    }

    private final TextView getEstView() {
        kotlin.b_2 delegate = this.estView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[2];
        return (TextView)delegate.a();
    }

    private final TextView getAccountNameView() {
        kotlin.b_2 delegate = this.accountNameView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[3];
        return (TextView)delegate.a();
    }

    private final TextView getDeviceNameView() {
        kotlin.b_2 delegate = this.deviceNameView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[4];
        return (TextView)delegate.a();
    }

    private final TextView getDateSavedView() {
        kotlin.b_2 delegate = this.dateSavedView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[5];
        return (TextView)delegate.a();
    }

    private final ImageView getHelpButtonView() {
        kotlin.b_2 delegate = this.helpButtonView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[6];
        return (ImageView)delegate.a();
    }

    private final TextView getLevelView() {
        kotlin.b_2 delegate = this.levelView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[7];
        return (TextView)delegate.a();
    }

    private final TextView getCardsView() {
        kotlin.b_2 delegate = this.cardsView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[8];
        return (TextView)delegate.a();
    }

    private final TextView getSbcView() {
        kotlin.b_2 delegate = this.sbcView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[9];
        return (TextView)delegate.a();
    }

    private final RoundedLayout getUpdateButtonView() {
        kotlin.b_2 delegate = this.updateButtonView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[10];
        return (RoundedLayout)delegate.a();
    }

    private final TextView getUpdateButtonTextView() {
        kotlin.b_2 delegate = this.updateButtonTextView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[11];
        return (TextView)delegate.a();
    }

    private final ProgressBar getProgressBarView() {
        kotlin.b_2 delegate = this.progressBarView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[12];
        return (ProgressBar)delegate.a();
    }

    private final RoundedLayout getRestoreButtonView() {
        kotlin.b_2 delegate = this.restoreButtonView$delegate;
        kotlin.h.e_2 property = $$delegatedProperties[13];
        return (RoundedLayout)delegate.a();
    }

    /**
     * Never cleared once set. Later onCreateView calls return this same view instead of inflating
     * a new one.
     */
    private View rootView;

    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.b(inflater, "inflater");
        // Only the first call inflates and wires the views. Later calls reuse them with their
        // handlers already attached.
        if (this.rootView == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery. Attaching it here as well would give it a parent twice.
            this.rootView = inflater.inflate(R.layout.fragment_restore, container, false);
            this.setupViews();
        }

        // The action bar and the top and bottom bars belong to MainActivity rather than to this
        // view. They are updated on every show, not only on first inflation.
        androidx.appcompat.app.a_2 actionBar = MainActivity.Companion.getInstance().f();
        if (actionBar == null) {
            i.a();
        }

        actionBar.b();
        MainActivity.Companion.getInstance().updateActionBar();
        actionBar = MainActivity.Companion.getInstance().f();
        if (actionBar == null) {
            i.a();
        }

        actionBar.a(true);
        MainActivity.Companion.getTopBar().refresh();
        MainActivity.Companion.getBottomBar().refresh();
        // Runs on every show, since the stored save may have changed while the reused view was off
        // screen.
        this.refreshData();
        return this.rootView;
    }

    /**
     * Fills badge, name and established date from the current club and attaches the tap handlers.
     * It runs once per fragment instance. refreshData then overwrites the club fields with those
     * of the save when one exists.
     */
    public final void setupViews() {
        ImageViewExtensionsKt.loadImage(this.getBadgeView(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
        this.getNameView().setText((CharSequence)AppState.getClubName());
        this.getEstView().setText((CharSequence)AppState.getEstablishedDate());
        // The help button shares one stateless action instance across taps.
        ViewExtensionsKt.setTapHandler((View)this.getHelpButtonView(), (TouchFeedbackListener)(new AlphaClickListener(0.0F, false, false, (kotlin.d.a.a_2)RestoreTutorialAction.INSTANCE, 7, null)));
        // Asks for confirmation, replaces the stored save and refreshes the shown details afterwards.
        final class UpdateButtonAction extends j implements kotlin.d.a.a_2 {
            UpdateButtonAction() {
                super(0);
            }

            @Override
            public Object a() {
                this.confirmUpdate();
                return n.a;
            }

            public final void confirmUpdate() {
                final class UpdateConfirmedAction extends j implements kotlin.d.a.a_2 {
                    UpdateConfirmedAction() {
                        super(0);
                    }

                    @Override
                    public Object a() {
                        this.startUpdate();
                        return n.a;
                    }

                    public final void startUpdate() {
                        // Swaps the label for the progress bar and blocks touches, so a second
                        // update cannot start while this one runs. showUpdatedSave undoes all
                        // three.
                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getUpdateButtonTextView(), true);
                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getProgressBarView(), false);
                        ViewExtensionsKt.setTouchEnabled((View)RestoreFragment.this.getUpdateButtonView(), false);
                        final class UpdateFinishedAction extends j implements kotlin.d.a.a_2 {
                            UpdateFinishedAction() {
                                super(0);
                            }

                            @Override
                            public Object a() {
                                this.scheduleRefresh();
                                return n.a;
                            }

                            public final void scheduleRefresh() {
                                final class RefreshAction extends j implements kotlin.d.a.a_2 {
                                    RefreshAction() {
                                        super(0);
                                    }

                                    @Override
                                    public Object a() {
                                        this.showUpdatedSave();
                                        return n.a;
                                    }

                                    public final void showUpdatedSave() {
                                        RestoreFragment.this.refreshData();
                                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getUpdateButtonTextView(), false);
                                        ViewExtensionsKt.setInvisible((View)RestoreFragment.this.getProgressBarView(), true);
                                        ViewExtensionsKt.setTouchEnabled((View)RestoreFragment.this.getUpdateButtonView(), true);
                                        // The toast appears only after the details have been
                                        // reloaded from the new save.
                                        MainActivity.Companion.showToast("Save Updated", 0);
                                    }
                                }
                                // The details and the button state are restored 1000 ms after
                                // updateSave reports completion, not at once.
                                AppHelpers.runDelayed(1000L, (kotlin.d.a.a_2)(new RefreshAction()));
                            }
                        }
                        // UpdateFinishedAction is the completion callback. Until it runs, the
                        // button stays disabled with the progress bar showing, and the delayed
                        // refresh follows it.
                        MyApplication.Companion.getSaveManager().updateSave((kotlin.d.a.a_2)(new UpdateFinishedAction()));
                    }
                }
                // Nothing is changed until the prompt is confirmed. Only then does
                // UpdateConfirmedAction start the update.
                PromptView.show$default(MainActivity.Companion.getPromptView(), "UPDATE SAVE", "Are you sure you want to update the save? Your current save will be deleted and replaced with a new one. This operation cannot be undone.", "OK", 2, false, 0, false, (kotlin.d.a.a_2)(new UpdateConfirmedAction()), 112, null);
            }
        }
        ViewExtensionsKt.setTapHandler((View)this.getUpdateButtonView(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (kotlin.d.a.a_2)(new UpdateButtonAction()), 31, null)));
        // The restore button uses a shared stateless action; what a tap does depends only on
        // whether a save exists at that moment.
        ViewExtensionsKt.setTapHandler((View)this.getRestoreButtonView(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (kotlin.d.a.a_2)ReloadSaveAction.INSTANCE, 31, null)));
    }

    /**
     * Puts the update button back in its idle state and shows the stored save's details. Without a
     * save only the button state changes. The other fields keep what they last showed, so badge,
     * name and date remain those of the current club from setupViews.
     */
    public final void refreshData() {
        // The update button is hidden below 400 owned players: 399 hides it, 400 shows it. It is
        // re-evaluated on every refresh, so it can appear or disappear between visits.
        ViewExtensionsKt.setInvisible((View)this.getUpdateButtonView(), PlayerCache.Companion.getOwnedPlayers().size() < 400);
        ViewExtensionsKt.setInvisible((View)this.getUpdateButtonTextView(), false);
        ViewExtensionsKt.setInvisible((View)this.getProgressBarView(), true);
        ViewExtensionsKt.setTouchEnabled((View)this.getUpdateButtonView(), true);
        if (MyApplication.Companion.getSaveManager().getSaveInfo().exists()) {
            ImageViewExtensionsKt.loadImage(this.getBadgeView(), StringUtilsKt.getDrawableResId(MyApplication.Companion.getSaveManager().getSaveInfo().getBadgeName()));
            this.getNameView().setText((CharSequence)MyApplication.Companion.getSaveManager().getSaveInfo().getClubName());
            this.getEstView().setText((CharSequence)MyApplication.Companion.getSaveManager().getSaveInfo().getEstablishedDate());
            this.getAccountNameView().setText((CharSequence)MyApplication.Companion.getSaveManager().getSaveInfo().getAccountName());
            this.getDeviceNameView().setText((CharSequence)MyApplication.Companion.getSaveManager().getSaveInfo().getDeviceName());
            this.getDateSavedView().setText((CharSequence)MyApplication.Companion.getSaveManager().getSaveInfo().getDateSaved());
            // Level goes through String.valueOf because TextView.setText with a plain int treats
            // the number as a string resource id.
            this.getLevelView().setText((CharSequence)String.valueOf(MyApplication.Companion.getSaveManager().getSaveInfo().getLevel()));
            this.getCardsView().setText((CharSequence)IntUtilsKt.formatWithCommas(MyApplication.Companion.getSaveManager().getSaveInfo().getCards()));
            this.getSbcView().setText((CharSequence)IntUtilsKt.formatWithCommas(MyApplication.Companion.getSaveManager().getSaveInfo().getSbc()));
        }

    }

    /**
     * Clears only an already created cache; a null map means nothing was cached.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The retained root view must leave its old container here, because a view that still has a
     * parent cannot be added to another one. Without this, returning it from the next onCreateView
     * would fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.rootView;
        if (view == null) {
            i.a();
        }

        ViewExtensionsKt.removeFromParent(view);
        // Runs after the root is detached, so no cached lookup outlives the view's attachment.
        this._$_clearFindViewByIdCache();
    }

    /**
     * The position of each entry is the index its getter uses, so entries may only be added or
     * moved together with the getters.
     */
    static final kotlin.h.e_2[] $$delegatedProperties = new kotlin.h.e_2[]{(kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "badge", "getBadge()Landroid/widget/ImageView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "name", "getName()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "est", "getEst()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "accountName", "getAccountName()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "deviceName", "getDeviceName()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "dateSaved", "getDateSaved()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "helpButton", "getHelpButton()Landroid/widget/ImageView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "level", "getLevel()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "cards", "getCards()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "sbc", "getSbc()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "updateButton", "getUpdateButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "updateButtonText", "getUpdateButtonText()Landroid/widget/TextView;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")), (kotlin.h.e_2)kotlin.d.b.o.a(new m(kotlin.d.b.o.a(RestoreFragment.class), "restoreButton", "getRestoreButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;"))};
}
