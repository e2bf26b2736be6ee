/*
 * Shows a coin amount field for a trade whose value the player types in and which is sent through
 * the multiplayer manager once committed. Tapping the inner button dims and shrinks the view while
 * pressed, then plays a click, vibrates and opens the keyboard. Typed text is reformatted with
 * thousands separators as it changes. Losing focus, including through the done action, runs
 * commitValue, which clamps the amount, stores it in the holder and sends it unless trading or
 * coins are locked. A view whose tag value is 1 is styled grey and gets none of these listeners,
 * so it only displays an amount.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.MyEditText;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.util.EditTextExtensionsKt;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TradingCoinsButton extends ConstraintLayout {
    // Property metadata for the lazily looked-up child views.
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsButton.class), "background", "getBackground()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsButton.class), "circle", "getCircle()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsButton.class), "editText", "getEditText()Lcom/synotor/pacybitsfut20/customViews/widgets/MyEditText;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsButton.class), "button", "getButton()Landroid/view/View;"))
    };
    /**
     * Each child view is looked up on the first call to its getter and then cached by its Lazy, so
     * the lookups only succeed once the layout has been inflated in the constructor.
     */
    private final Lazy backgroundView;
    private final Lazy circleView;
    private final Lazy editTextLazy;
    private final Lazy buttonLazy;
    /**
     * True while the field has focus for typing; it is set on focus gain and cleared by
     * commitValue and lock.
     */
    private boolean keyboardShown;
    /**
     * Holds the committed coin amount; it is written only through setValue (generate) and read
     * through getValue (evaluate), and set_holder replaces it entirely.
     */
    private PackedCoefficients holder;

    public final boolean isKeyboardShown() {
        return this.keyboardShown;
    }

    public TradingCoinsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final class BackgroundFinder extends Lambda implements Function0 {
            BackgroundFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final RoundedView find() {
                return (RoundedView) TradingCoinsButton.this.findViewById(R.id.background);
            }
        }
        this.backgroundView = LazyKt.lazy((Function0) new BackgroundFinder());
        final class CircleFinder extends Lambda implements Function0 {
            CircleFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final RoundedView find() {
                return (RoundedView) TradingCoinsButton.this.findViewById(R.id.circle);
            }
        }
        this.circleView = LazyKt.lazy((Function0) new CircleFinder());
        final class EditTextFinder extends Lambda implements Function0 {
            EditTextFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final MyEditText find() {
                return (MyEditText) TradingCoinsButton.this.findViewById(R.id.editText);
            }
        }
        this.editTextLazy = LazyKt.lazy((Function0) new EditTextFinder());
        final class ButtonFinder extends Lambda implements Function0 {
            ButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final View find() {
                return TradingCoinsButton.this.findViewById(R.id.button);
            }
        }
        this.buttonLazy = LazyKt.lazy((Function0) new ButtonFinder());
        this.holder = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
        // Inflation must come before any getter below, because the lazy finders search this view's
        // children and would return null before the layout exists.
        LayoutInflater.from(context).inflate(R.layout.trading_coins_button, this);
        // A tag value of 1 marks a display-only button: it gets fixed grey colors and no touch,
        // done, focus or text listeners, so its amount can't be edited here.
        if (ViewExtensionsKt.getTagValue(this) == 1) {
            this.getBackgroundView().setColor(StringUtilsKt.parseColor("#E6E7E8"));
            this.getCircle().setColor(StringUtilsKt.parseColor("#D4D5D6"));
            TextAnimations.applyTextColor((TextView)this.getEditText(), StringUtilsKt.parseColor("#505967"));
        } else {
            this.setupTouchListener();
            // Pressing done moves focus away from the field, which fires the focus listener below
            // and commits the value.
            EditTextExtensionsKt.setOnDoneAction((EditText)this.getEditText(), (Function0) TradingCoinsButton$1.instance);
            this.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
                public final void onFocusChange(View view, boolean hasFocus) {
                    // Focus loss commits the typed text, whether it comes from the done action or
                    // from the player tapping elsewhere.
                    if (!hasFocus) {
                        TradingCoinsButton.this.commitValue();
                    } else {
                        TradingCoinsButton.this.setKeyboardShown(true);
                    }
                }
            });
            this.getEditText().addTextChangedListener((TextWatcher)(new CoinsTextWatcher()));
        }

        // The shadow image is set in both the display-only and the editable mode.
        View shadow = this.findViewById(R.id.shadow);
        ImageViewExtensionsKt.setImageOrLoad((ImageView)shadow, R.drawable.trading_coins_button_shadow);
    }

    /**
     * Installs press feedback on the inner button: a down event, or a move still inside the
     * button, fades the whole view to 0.5 alpha and scales it to 0.97, while release, cancel or a
     * move outside brings both back to 1.
     */
    private final void setupTouchListener() {
        ViewExtensionsKt.setTapHandler(this.getButton(), (TouchFeedbackListener)(new TouchFeedbackListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled;
                label66: {
                    boolean fallback = false;
                    // Without a view or an event nothing is handled and false is returned.
                    if (v != null && event != null) {
                        boolean hitTest = ViewExtensionsKt.hitTest(v, event);
                        // When the is_animating tag holds true, the fade and scale calls are
                        // skipped; a missing or non-Boolean tag counts as false.
                        Object tag = TradingCoinsButton.this.getTag(R.id.is_animating);
                        if (!(tag instanceof Boolean)) {
                            tag = null;
                        }

                        Boolean animatingTag = (Boolean)tag;
                        boolean isAnimating = animatingTag != null ? (Boolean)animatingTag : fallback;
                        // Down events and moves inside the button skip this branch and fall
                        // through to the dimming at the end of the labelled block.
                        if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                            if (MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event)) {
                                ViewAnimationsKt.fadeIn$default((View)TradingCoinsButton.this, 70, null, false, null, 14, null);
                                ViewAnimationsKt.scaleTo$default((View)TradingCoinsButton.this, 1.0F, 70, null, null, null, 28, null);
                                // Only a release inside the button plays the click, vibrates and
                                // opens the keyboard; a cancel or a release outside just restores
                                // the look.
                                if (hitTest && !MotionEventUtilsKt.isActionCancel(event)) {
                                    ClickSoundPlayer.INSTANCE.playClickSound();
                                    HapticHelper.INSTANCE.vibrate();
                                    EditTextExtensionsKt.showKeyboard((EditText)TradingCoinsButton.this.getEditText());
                                }

                                handled = true;
                                break label66;
                            }

                            // A move that left the button restores the look but still counts as
                            // handled; any other action returns false.
                            if (MotionEventUtilsKt.isActionMove(event) && !hitTest) {
                                if (!isAnimating) {
                                    ViewAnimationsKt.fadeIn$default((View)TradingCoinsButton.this, 70, null, false, null, 14, null);
                                    ViewAnimationsKt.scaleTo$default((View)TradingCoinsButton.this, 1.0F, 70, null, null, null, 28, null);
                                }

                                handled = true;
                            } else {
                                handled = fallback;
                            }
                            break label66;
                        }

                        if (!isAnimating) {
                            ViewAnimationsKt.fadeTo$default((View)TradingCoinsButton.this, 0.5F, 70L, 0L, null, 12, null);
                            ViewAnimationsKt.scaleTo$default((View)TradingCoinsButton.this, 0.97F, 70, null, null, null, 28, null);
                        }

                        handled = true;
                        break label66;
                    }

                    handled = false;
                }

                return handled;
            }
        }));
    }

    /**
     * Stops further edits once the trade is over: the keyboard closes and taps on the button are
     * ignored until the button is enabled again.
     */
    public final void lock() {
        EditTextExtensionsKt.hideKeyboard((EditText)this.getEditText());
        this.keyboardShown = false;
        // Only the inner button stops taking taps; the edit field's own touch handling is not
        // changed here.
        ViewExtensionsKt.setTouchEnabled(this.getButton(), false);
    }

    /**
     * Brings the view back to full opacity after any press dimming, stores 0 and shows "0" in the
     * field.
     */
    public final void reset() {
        this.setAlpha(1.0F);
        this.setValue(0);
        this.getEditText().setText("0");
    }

    /**
     * Turns the field text into the stored amount: non-digits are stripped, the rest is parsed and
     * clamped between 0 and the smaller of 10,000,000 and the top bar's current coins. Example: a
     * parsed 12345 with 5,000 coins becomes 5000, while with 50,000 coins it stays 12345.
     */
    public final void commitValue() {
        EditTextExtensionsKt.hideKeyboard((EditText)this.getEditText());
        this.keyboardShown = false;
        int i = IntUtilsKt.clamp(StringUtilsKt.parseIntValue(StringUtilsKt.stripNonDigits(String.valueOf(this.getEditText().getText()))), 0, Math.min(10000000,
                MainActivity.Companion.getTopBar().getCoins().getCurrent()));
        // Keeps the amount at 0 or above whatever the clamp returned.
        if (i < 0) {
            i = 0;
        }
        // When trading or coins are locked, or the amount is unchanged, the field is only
        // rewritten with the stored value and commas, so a rejected edit shows the old amount and
        // nothing is sent.
        if (AppComponents.getSquadFragment().isTradeLocked() || AppComponents.getSquadFragment().isCoinsLocked() || i == this.getValue()) {            this.getEditText().setText(IntUtilsKt.formatWithCommas(this.getValue()));
            return;
        }
        // A changed amount clears the confirmed state before the new value is stored and sent.
        AppComponents.getSquadFragment().setConfirmed(false);
        this.setValue(i);
        this.getEditText().setText(IntUtilsKt.formatWithCommas(this.getValue()));
        // The new amount goes out through the multiplayer manager under the "tradingCoins" key;
        // only changed amounts that pass the lock checks reach this line.
        MultiplayerManager.sendMessage$default(MyApplication.Companion.getGamesHelper(), "tradingCoins", Integer.valueOf(this.getValue()), null, false, 12, null);
    }

    /**
     * Each getter returns the cached child view, running the matching finder only on its first
     * call.
     */
    public final RoundedView getBackgroundView() {
        Lazy lazy = this.backgroundView;
        KProperty property = properties[0];
        return (RoundedView)lazy.getValue();
    }

    public final View getButton() {
        Lazy lazy = this.buttonLazy;
        KProperty property = properties[3];
        return (View)lazy.getValue();
    }

    public final RoundedView getCircle() {
        Lazy lazy = this.circleView;
        KProperty property = properties[1];
        return (RoundedView)lazy.getValue();
    }

    public final MyEditText getEditText() {
        Lazy lazy = this.editTextLazy;
        KProperty property = properties[2];
        return (MyEditText)lazy.getValue();
    }

    /**
     * The amount is not a plain field: it is recomputed from the holder on every call, so it
     * reflects whichever holder set_holder last installed.
     */
    public final int getValue() {
        return this.holder.evaluate();
    }

    public final PackedCoefficients get_holder() {
        return this.holder;
    }

    public final void setKeyboardShown(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
    }

    /**
     * The value is handed to the holder's generate, so it must be read back through getValue
     * rather than from the holder's inputs.
     */
    public final void setValue(int value) {
        this.holder.generate(value);
    }

    public final void set_holder(PackedCoefficients holder) {
        this.holder = holder;
    }

    // Reformats the typed amount with thousands separators.
    private final class CoinsTextWatcher implements TextWatcher {
        /**
         * The last text this watcher wrote; text equal to it is not reformatted again.
         */
        private String lastText;

        public void afterTextChanged(Editable s) {
            CharSequence text = s;
            boolean isEmpty;
            if (text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // Empty text is left as it is, so the field can be cleared while typing. Otherwise
            // commas are removed and the number is parsed and reformatted, so typing "1234" turns
            // the field into "1,234".
            if (!isEmpty && !Intrinsics.areEqual(String.valueOf(s), this.lastText)) {
                // The watcher removes itself before setText, otherwise writing the formatted text
                // would call afterTextChanged again from inside this call.
                TradingCoinsButton.this.getEditText().removeTextChangedListener((TextWatcher)this);
                this.lastText = IntUtilsKt.formatWithCommas(StringUtilsKt.parseIntValue(StringsKt.replace(String.valueOf(s), ",", "", false)));
                TradingCoinsButton.this.getEditText().setText(this.lastText);
                // The cursor is moved to the end of the new text, so typing carries on after the
                // last digit.
                TradingCoinsButton.this.getEditText().setSelection(this.lastText.length());
                TradingCoinsButton.this.getEditText().addTextChangedListener((TextWatcher)this);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public CoinsTextWatcher() {
            this.lastText = "";
        }
    }
}
