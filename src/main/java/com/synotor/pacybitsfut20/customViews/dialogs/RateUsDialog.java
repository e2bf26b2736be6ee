/*
 * Shows a two-page rating prompt: the first page lets the user tap one of five stars and submit,
 * and the second offers five suggestion tiles that can be toggled. initialize inflates the layout
 * and wires the tap handlers, and each view is then found on demand through a lazy lookup that
 * keeps its first result. onResume resets the first page and zooms it in, onStart zooms out
 * whichever page is showing, and every button closes the dialog through onStart. The chosen rating
 * is a field that StarButtonClick writes and Submit1Click reads to choose between the suggestions
 * page and the rateUs link.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.chemistry.SocialLinks;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.BackgroundFilterTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RateUsDialog extends InitializableLayout
{
    /**
     * Property references in the same order as the lazy getters below, from index 0 for background
     * to 9 for suggestions; each getter reads its entry but takes its value only from its Lazy.
     */
    static final KProperty[] propertyDelegates = { (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "background", "getBackground()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "dialog", "getDialog()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "dialog2", "getDialog2()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "notNowButton", "getNotNowButton()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "cancelButton", "getCancelButton()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "submitButton1", "getSubmitButton1()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "submitButton2", "getSubmitButton2()Landroid/view/View;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "stars", "getStars()Ljava/util/List;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "starButtons", "getStarButtons()Ljava/util/List;")), (KProperty) Reflection.property1((PropertyReference1Impl) new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RateUsDialog.class), "suggestions", "getSuggestions()Ljava/util/List;")) };
    /**
     * Star count from the last star tap, 0 until one happens; onResume does not clear it, but
     * submitButton1 stays hidden until a star is tapped again.
     */
    private int rating;
     /**
      * Set to true each time onResume displays the first page.
      */
     private boolean shown;
     /**
      * Set when inflating the layout throws; onResume then shows nothing rather than touch views
      * that were never created.
      */
     private boolean inflateFailed;
     
     /**
      * Each Lazy runs its findViewById lookup on first access and keeps that result, so no getter
      * may run before initialize has inflated the layout, or a null would be kept for good.
      */
     private final Lazy backgroundLazy;
     private final Lazy dialogLazy;
     private final Lazy dialog2Lazy;
     private final Lazy notNowButtonLazy;
     private final Lazy cancelButtonLazy;
     private final Lazy submitButton1Lazy;
     private final Lazy submitButton2Lazy;
     private final Lazy starsLazy;
     private final Lazy starButtonsLazy;
     private final Lazy suggestionsLazy;
     
     public RateUsDialog(
            Context context, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // When bit 1 of i is set, the passed context is ignored and the application instance is used
    // instead.
    this((i & 1) != 0 ? (Context)MyApplication.Companion.getInstance() : context);
}

     public RateUsDialog() {
    // Passes mask 1, so this dialog is always built on the application instance.
    this(null, 1, null);
}
      /**
       * Attaches a handler to every button, star and suggestion tile. It touches every lazy
       * getter, so it runs from initialize only after inflation has succeeded. Not Now, Cancel and
       * both submit buttons get a BackgroundFilterTouchListener with the prompt_highlighted
       * colour.
       */
      private final void setUpClickListeners() {
        ViewExtensionsKt.setTapHandler(this.getNotNowButton(), (TouchFeedbackListener) (new BackgroundFilterTouchListener(R.color.prompt_highlighted, (Function0)(new NotNowClick()))));
        ViewExtensionsKt.setTapHandler(this.getCancelButton(), (TouchFeedbackListener) (new BackgroundFilterTouchListener(R.color.prompt_highlighted, (Function0)(new CancelClick()))));
        ViewExtensionsKt.setTapHandler(this.getSubmitButton1(), (TouchFeedbackListener) (new BackgroundFilterTouchListener(R.color.prompt_highlighted, (Function0)(new Submit1Click()))));
        Iterator starButtonIterator = this.getStarButtons().iterator();

        while(starButtonIterator.hasNext()) {
            // Each star button gets its own handler that holds that button, so the rating comes
            // from the tapped button's tag.
            final View starButton = (View)starButtonIterator.next();
            ViewExtensionsKt.setOnClickAction(starButton, (Function0)(new StarButtonClick(starButton, this)));
        }

        ViewExtensionsKt.setTapHandler(this.getSubmitButton2(), (TouchFeedbackListener) (new BackgroundFilterTouchListener(R.color.prompt_highlighted, (Function0)(new Submit2Click()))));
        Iterator suggestionIterator = this.getSuggestions().iterator();

        while(suggestionIterator.hasNext()) {
            // Each tile gets a handler bound to that tile alone, so toggling one leaves the others
            // as they are.
            final RoundedLayout suggestion = (RoundedLayout)suggestionIterator.next();
            ViewExtensionsKt.setOnClickAction((View)suggestion, (Function0)(new SuggestionClick(suggestion)));
        }

    }

    @Override
    public void onResume() {
        // Runs before any getter below, because the getters keep their first lookup.
        this.initializeIfNeeded();
        // Nothing is shown if the layout could not be inflated.
        if (this.inflateFailed) {
        }
        else {
            this.getNotNowButton().setVisibility(View.VISIBLE);
            this.getCancelButton().setVisibility(View.INVISIBLE);
            this.getSubmitButton1().setVisibility(View.INVISIBLE);
            Iterator starIterator = this.getStars().iterator();

            while(starIterator.hasNext()) {
                ImageView star = (ImageView)starIterator.next();
                star.setImageResource(R.drawable.rate_us_star_white);
            }

            this.shown = true;
            // Writes 0 under launchTimesRateUs each time the prompt is shown; both final submit
            // paths write -1 instead.
            PrefsStore.instance.put(0, PrefKey.launchTimesRateUs);
            this.getDialog().setVisibility(View.VISIBLE);
            // Always starts on the first page with the suggestions page GONE, whatever state a
            // previous showing left behind.
            this.getDialog2().setVisibility(View.GONE);
            ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
        }
    }

    @Override
    public void onStart() {
        this.initializeIfNeeded();
        if (ViewExtensionsKt.isHidden(this.getDialog())) {
            ViewAnimationsKt.hideDialog$default(this, this.getDialog2(), this.getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
        } else {
            ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
        }
    }

    @Override
    public void initialize() {
        try {
            LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_rate_us, (ViewGroup)this);
        } catch (InflateException e) {
            this.inflateFailed = true;
            return;
        }

        // Sets the suggestions page background image by its view id.
        ViewExtensionsKt.setImageResourceById(this, R.id.dialog2Background, R.drawable.dialog_rate_us_suggestions);
        this.setUpClickListeners();
        this.setInitialized(true);

    }



    /**
     * Read by Submit1Click to choose between the suggestions page and the rateUs link.
     */
    public final int getRating$app_release() {
        return this.rating;
    }

    /**
     * Written by StarButtonClick with the tapped button's tag value.
     */
    public final void setRating$app_release(int rating) {
        this.rating = rating;
    }

    /**
     * Returns the R.id.background view, looked up on the first call and reused afterwards.
     */
    public final View getBackgroundView() {
        Lazy lazy = this.backgroundLazy;
        KProperty property = propertyDelegates[0];
        return (View)lazy.getValue();
    }

    public final View getDialog() {
        Lazy lazy = this.dialogLazy;
        KProperty property = propertyDelegates[1];
        return (View)lazy.getValue();
    }

    public final View getDialog2() {
        Lazy lazy = this.dialog2Lazy;
        KProperty property = propertyDelegates[2];
        return (View)lazy.getValue();
    }

    public final View getNotNowButton() {
        Lazy lazy = this.notNowButtonLazy;
        KProperty property = propertyDelegates[3];
        return (View)lazy.getValue();
    }

    public final View getCancelButton() {
        Lazy lazy = this.cancelButtonLazy;
        KProperty property = propertyDelegates[4];
        return (View)lazy.getValue();
    }

    public final View getSubmitButton1() {
        Lazy lazy = this.submitButton1Lazy;
        KProperty property = propertyDelegates[5];
        return (View)lazy.getValue();
    }

    public final View getSubmitButton2() {
        Lazy lazy = this.submitButton2Lazy;
        KProperty property = propertyDelegates[6];
        return (View)lazy.getValue();
    }

    /**
     * Five ImageViews in star1..star5 order, so index i is star i+1; StarButtonClick colours them
     * by index.
     */
    public final List<ImageView> getStars() {
        Lazy lazy = this.starsLazy;
        KProperty property = propertyDelegates[7];
        return (List<ImageView>)lazy.getValue();
    }

    /**
     * Star buttons in the same 1..5 order as the stars; their handlers are attached in
     * setUpClickListeners.
     */
    public final List<View> getStarButtons() {
        Lazy lazy = this.starButtonsLazy;
        KProperty property = propertyDelegates[8];
        return (List<View>)lazy.getValue();
    }

    /**
     * Suggestion tiles in the fixed order of the ids listed in SuggestionsLookup.
     */
    public final List<RoundedLayout> getSuggestions() {
        Lazy lazy = this.suggestionsLazy;
        KProperty property = propertyDelegates[9];
        return (List<RoundedLayout>)lazy.getValue();
    }

    /**
     * Only creates the lazy lookups; no view is searched for until a getter runs, so the
     * constructor can finish before the layout is inflated.
     */
    public RateUsDialog(Context context) {
        super(context);
        this.backgroundLazy = LazyKt.lazy((Function0)(new BackgroundLookup()));
        this.dialogLazy = LazyKt.lazy((Function0)(new DialogLookup()));
        this.dialog2Lazy = LazyKt.lazy((Function0)(new Dialog2Lookup()));
        this.notNowButtonLazy = LazyKt.lazy((Function0)(new NotNowLookup()));
        this.cancelButtonLazy = LazyKt.lazy((Function0)(new CancelLookup()));
        this.submitButton1Lazy = LazyKt.lazy((Function0)(new Submit1Lookup()));
        this.submitButton2Lazy = LazyKt.lazy((Function0)(new Submit2Lookup()));
        this.starsLazy = LazyKt.lazy((Function0)(new StarsLookup()));
        this.starButtonsLazy = LazyKt.lazy((Function0)(new StarButtonsLookup()));
        this.suggestionsLazy = LazyKt.lazy((Function0)(new SuggestionsLookup()));
    }

    /**
     * Lookup for the background view; the single-view lookups below differ only in the id they
     * search for.
     */
    private final class BackgroundLookup extends Lambda implements Function0 {
        BackgroundLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.background);
        }
    }

    private final class DialogLookup extends Lambda implements Function0 {
        DialogLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.dialog);
        }
    }

    private final class Dialog2Lookup extends Lambda implements Function0 {
        Dialog2Lookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.dialog2);
        }
    }

    private final class NotNowLookup extends Lambda implements Function0 {
        NotNowLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.notNowButton);
        }
    }

    private final class CancelLookup extends Lambda implements Function0 {
        CancelLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.cancelButton);
        }
    }

    private final class Submit1Lookup extends Lambda implements Function0 {
        Submit1Lookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.submitButton1);
        }
    }

    private final class Submit2Lookup extends Lambda implements Function0 {
        Submit2Lookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final View find() {
            return RateUsDialog.this.findViewById(R.id.submitButton2);
        }
    }

    // Looks up the views star1..star5 by their resource names.
    private final class StarsLookup extends Lambda implements Function0 {
        StarsLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final List<ImageView> find() {
            String[] names = new String[5];
            for (int i = 0; i < names.length; i++) {
                // For i = 0 this gives star1, and for i = 4 it gives star5.
                names[i] = "star" + (i + 1);
            }
            List<ImageView> stars = new ArrayList<>(names.length);
            for (String name : names) {
                // Each name is turned into an id resource at run time; the cast requires each
                // found view to be an ImageView.
                stars.add((ImageView) RateUsDialog.this.findViewById(StringUtilsKt.getIdResourceId(name)));
            }
            return stars;
        }
    }

    // Looks up the views starButton1..starButton5 by their resource names.
    private final class StarButtonsLookup extends Lambda implements Function0 {
        StarButtonsLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final List<View> find() {
            String[] names = new String[5];
            for (int i = 0; i < names.length; i++) {
                names[i] = "starButton" + (i + 1);
            }
            List<View> starButtons = new ArrayList<>(names.length);
            for (String name : names) {
                starButtons.add(RateUsDialog.this.findViewById(StringUtilsKt.getIdResourceId(name)));
            }
            return starButtons;
        }
    }

    private final class SuggestionsLookup extends Lambda implements Function0 {
        SuggestionsLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.find();
        }

        public final List<RoundedLayout> find() {
            // Five tiles in this fixed order, which is also the order of getSuggestions.
            int[] ids = {R.id.betterRewards, R.id.betterDesign, R.id.onlineFeatures, R.id.singlePlayerFeatures, R.id.fewerCrashes};
            List<RoundedLayout> suggestions = new ArrayList<>(ids.length);
            for (int id : ids) {
                suggestions.add((RoundedLayout) RateUsDialog.this.findViewById(id));
            }
            return suggestions;
        }
    }

    /**
     * Not Now and Cancel both just close the dialog, without writing any preference.
     */
    private final class NotNowClick extends Lambda implements Function0 {
        NotNowClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.click();
            return Unit.INSTANCE;
        }

        public final void click() {
            RateUsDialog.this.onStart();
        }
    }

    private final class CancelClick extends Lambda implements Function0 {
        CancelClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.click();
            return Unit.INSTANCE;
        }

        public final void click() {
            RateUsDialog.this.onStart();
        }
    }

    private final class Submit1Click extends Lambda implements Function0 {
        Submit1Click() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.click();
            return Unit.INSTANCE;
        }

        public final void click() {
            // Four stars or fewer lead to the suggestions page; five stars open the rate-us link.
            if (RateUsDialog.this.getRating$app_release() <= 4) {
                // The first page fades out, and only once that finishes does ShowSuggestions swap
                // in the second page.
                ViewAnimationsKt.fadeOut$default(RateUsDialog.this.getDialog(), 300L, 0L, (Function0)(new ShowSuggestions()), 2, null);
            } else {
                // A five-star submit writes -1, opens the rateUs social link, then closes the
                // dialog.
                PrefsStore.instance.put(-1, PrefKey.launchTimesRateUs);
                MyApplication.Companion.getTradeHelper().openLink(SocialLinks.SocialLink.rateUs);
                RateUsDialog.this.onStart();
            }
        }
    }

    private final class ShowSuggestions extends Lambda implements Function0 {
        ShowSuggestions() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.show();
            return Unit.INSTANCE;
        }

        /**
         * Marks the first page invisible, which is what makes onStart later close dialog2 instead,
         * then fades in the suggestions page.
         */
        public final void show() {
            ViewExtensionsKt.setInvisible(RateUsDialog.this.getDialog(), true);
            ViewExtensionsKt.setInvisible(RateUsDialog.this.getDialog2(), false);
            ViewAnimationsKt.fadeIn$default(RateUsDialog.this.getDialog2(), 300, null, false, null, 14, null);
        }
    }

    private final class Submit2Click extends Lambda implements Function0 {
        Submit2Click() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.click();
            return Unit.INSTANCE;
        }

        /**
         * Submitting suggestions writes the same -1 as a five-star submit and then closes; which
         * tiles were selected is not read here.
         */
        public final void click() {
            PrefsStore.instance.put(-1, PrefKey.launchTimesRateUs);
            RateUsDialog.this.onStart();
        }
    }

 }
