/*
 * Shows a slide-in overlay where a multiplayer player types a coin amount to offer in a trade, and
 * posts the offer as a chat emote both locally and to the other player. Child views are looked up
 * lazily, so they resolve only after initialize() has inflated the layout into this view.
 * onResume() opens the dialog and raises the keyboard, and onStart() closes it; the close button,
 * a second background tap and a confirmed trade all end in onStart(). The keyboardShown flag is
 * shared by the focus listener, hideKeyboard() and dismissOrHideKeyboard(), and it decides whether
 * a background tap only drops the keyboard or closes the dialog.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.EditTextExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.models.chat.ChatMessage.MessageId;
import com.synotor.pacybitsfut20.managers.messages.MessageManager;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TradingCoinsDialog extends InitializableLayout {

   /**
    * Each delegate calls findViewById once, on first access, and then keeps the result, so no
    * getter may be called before initialize() inflates the layout.
    */
   private final Lazy background$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.background);
      }
   }));
   private final Lazy dialog$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.dialog);
      }
   }));
   private final Lazy headerBadge$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return (ImageView) TradingCoinsDialog.this.findViewById(R.id.headerBadge);
      }
   }));
   private final Lazy blockingView$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.blockingView);
      }
   }));
   private final Lazy editText$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return (EditText) TradingCoinsDialog.this.findViewById(R.id.editText);
      }
   }));
   private final Lazy editTextBorder$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.editTextBorder);
      }
   }));
   private final Lazy closeButton$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.closeButton);
      }
   }));
   private final Lazy confirmButton$delegate = LazyKt.lazy((Function0)(new Function0() {
      @Override
      public Object invoke() {
         return TradingCoinsDialog.this.findViewById(R.id.confirmButton);
      }
   }));

   /**
    * Becomes true when the edit text gains focus and false whenever hideKeyboard() runs; it is not
    * tied to the keyboard's actual visibility.
    */
   private boolean keyboardShown;

   /**
    * Slot order matches the getters below, index 0 for background through 7 for confirmButton;
    * each getter reads its slot but returns only the lazy value.
    */
   static final KProperty[] propertyRefs = new KProperty[]{
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "background", "getBackground()Landroid/view/View;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "dialog", "getDialog()Landroid/view/View;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "headerBadge", "getHeaderBadge()Landroid/widget/ImageView;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "blockingView", "getBlockingView()Landroid/view/View;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "editText", "getEditText()Landroid/widget/EditText;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "editTextBorder", "getEditTextBorder()Landroid/view/View;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "closeButton", "getCloseButton()Landroid/view/View;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradingCoinsDialog.class), "confirmButton", "getConfirmButton()Landroid/view/View;"))
   };


   public TradingCoinsDialog(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   public final View getBackgroundView() {
      Lazy lazy = this.background$delegate;
      KProperty property = propertyRefs[0];
      return (View) lazy.getValue();
   }

   public final View getDialog() {
      Lazy lazy = this.dialog$delegate;
      KProperty property = propertyRefs[1];
      return (View) lazy.getValue();
   }

   public final ImageView getHeaderBadge() {
      Lazy lazy = this.headerBadge$delegate;
      KProperty property = propertyRefs[2];
      return (ImageView) lazy.getValue();
   }

   public final View getBlockingView() {
      Lazy lazy = this.blockingView$delegate;
      KProperty property = propertyRefs[3];
      return (View) lazy.getValue();
   }

   public final EditText getEditText() {
      Lazy lazy = this.editText$delegate;
      KProperty property = propertyRefs[4];
      return (EditText) lazy.getValue();
   }

   public final View getEditTextBorder() {
      Lazy lazy = this.editTextBorder$delegate;
      KProperty property = propertyRefs[5];
      return (View) lazy.getValue();
   }

   public final View getCloseButton() {
      Lazy lazy = this.closeButton$delegate;
      KProperty property = propertyRefs[6];
      return (View) lazy.getValue();
   }

   public final View getConfirmButton() {
      Lazy lazy = this.confirmButton$delegate;
      KProperty property = propertyRefs[7];
      return (View) lazy.getValue();
   }

   public final boolean getKeyboardShown() {
      return this.keyboardShown;
   }

   public final void setKeyboardShown(boolean keyboardShown) {
      this.keyboardShown = keyboardShown;
   }

   @Override
   public void initialize() {
      // Inflating with this as the parent makes the layout's views descendants of this dialog,
      // which is what lets the lazy findViewById calls find them.
      LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_trading_coins, (ViewGroup)this);
      // Tapping outside the dialog goes through dismissOrHideKeyboard(), so with the keyboard up
      // the first tap only hides it and a second tap closes the dialog.
      ViewExtensionsKt.setOnClickAction(this.getBackgroundView(), (Function0)(new Function0() {
         @Override
         public Object invoke() {
            TradingCoinsDialog.this.dismissOrHideKeyboard();
            return Unit.INSTANCE;
         }
      }));
      // Despite the button's role, it calls onStart(), which is the method that animates the
      // dialog away.
      ViewExtensionsKt.setTapHandler(this.getCloseButton(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.97F, 0.0F, null, true, true, (Function0)(new Function0() {
         @Override
         public Object invoke() {
            TradingCoinsDialog.this.onStart();
            return Unit.INSTANCE;
         }
      }), 6, null)));
      ViewExtensionsKt.setTapHandler(this.getConfirmButton(), (TouchFeedbackListener)(new ScaleImageTouchListener(0.97F, 0.0F, null, true, true, (Function0)(new Function0() {
         @Override
         public Object invoke() {
            TradingCoinsDialog.this.confirmTrade();
            return Unit.INSTANCE;
         }
      }), 6, null)));
      // The keyboard's done action only hides the keyboard and leaves the dialog open; the amount
      // is sent only by the confirm button.
      EditTextExtensionsKt.setOnDoneAction(this.getEditText(), (Function0)(new Function0() {
         @Override
         public Object invoke() {
            TradingCoinsDialog.this.hideKeyboard();
            return Unit.INSTANCE;
         }
      }));
      // Losing focus goes through hideKeyboard() so the flag is cleared too, while gaining focus
      // only sets the flag and relies on the focus change to bring up the keyboard.
      this.getEditText().setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
               TradingCoinsDialog.this.hideKeyboard();
            } else {
               TradingCoinsDialog.this.setKeyboardShown(true);
            }

         }
      }));
      // Reformats the typed amount with thousands separators; the watcher is detached while the text is replaced
      this.getEditText().addTextChangedListener((TextWatcher)(new TextWatcher() {
         // Holds the last string this watcher wrote, so text that already equals it is not parsed
         // and written again.
         private String lastText = "";

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void afterTextChanged(Editable editable) {
            // Empty text is skipped, so clearing the field leaves it empty rather than forcing a
            // number into it.
            if (editable != null && editable.length() != 0 && !Intrinsics.areEqual(editable.toString(), this.lastText)) {
               TextWatcher textWatcher = (TextWatcher)this;
               TradingCoinsDialog.this.getEditText().removeTextChangedListener(textWatcher);
               // Typing a digit after "1,234" gives "1,2345"; the commas are stripped to "12345",
               // parsed, and regrouped by formatWithCommas before being written back.
               String formattedText = IntUtilsKt.formatWithCommas(StringUtilsKt.parseIntValue(StringsKt.replace(editable.toString(), ",", "", false)));
               this.lastText = formattedText;
               TradingCoinsDialog.this.getEditText().setText(this.lastText);
               // The cursor is always put at the end, because the rewritten string can differ in
               // length from what was typed.
               TradingCoinsDialog.this.getEditText().setSelection(this.lastText.length());
               TradingCoinsDialog.this.getEditText().addTextChangedListener(textWatcher);
            }

         }
      }));
      this.setInitialized(true);
   }

   @Override
   public void onStart() {
      super.onStart();
      // The blocking view is made visible before the hide animation starts; onResume() hides it
      // again only after the show animation ends.
      ViewExtensionsKt.setInvisible(this.getBlockingView(), false);
      this.hideKeyboard();
      ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, (View)this.getHeaderBadge(), 0L, (Function0)(new Function0() {
         @Override
         public Object invoke() {
            // Runs after the hide animation and switches the window to SOFT_INPUT_ADJUST_PAN (32),
            // undoing the mode onResume() set.
            MainActivity.accessor.getMainActivity().getWindow().setSoftInputMode(32);
            return Unit.INSTANCE;
         }
      }), 16, null);
   }

   @Override
   public void onResume() {
      super.onResume();
      // SOFT_INPUT_ADJUST_NOTHING (48) keeps the window from resizing or panning while this
      // dialog's keyboard is open.
      MainActivity.accessor.getMainActivity().getWindow().setSoftInputMode(48);
      // Clears any amount left from the last time; the watcher ignores empty text, so this does
      // not trigger reformatting.
      this.getEditText().setText("");
      ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, (View)this.getHeaderBadge(), 0L, (Function0)(new Function0() {
         @Override
         public Object invoke() {
            // Only after the show animation finishes is the blocking view hidden and the keyboard
            // raised on the edit text.
            ViewExtensionsKt.setInvisible(TradingCoinsDialog.this.getBlockingView(), true);
            EditTextExtensionsKt.showKeyboard(TradingCoinsDialog.this.getEditText());
            return Unit.INSTANCE;
         }
      }), 16, null);
   }

   /**
    * Clears keyboardShown together with hiding the keyboard, so every path that hides it leaves
    * the flag false.
    */
   private final void hideKeyboard() {
      EditTextExtensionsKt.hideKeyboard(this.getEditText());
      this.keyboardShown = false;
   }

   /**
    * With the flag false, a background tap closes the dialog through onStart().
    */
   private final void dismissOrHideKeyboard() {
      if (this.keyboardShown) {
         this.hideKeyboard();
      } else {
         this.onStart();
      }

   }

   private final void confirmTrade() {
      // An empty field shakes the border and returns without sending anything, and the dialog
      // stays open.
      if (this.getEditText().getText().toString().length() == 0) {
         ViewAnimationsKt.shake(this.getEditTextBorder());
      } else {
         // stripNonDigits removes the commas the watcher inserted, so "25,000" becomes 25000; the
         // clamp keeps the result in 0..10,000,000, so "99,999,999" is sent as 10,000,000.
         int tradingCoins = IntUtilsKt.clamp(StringUtilsKt.parseIntValue(StringUtilsKt.stripNonDigits(this.getEditText().getText().toString())), 0, 10000000);
         // An amount of zero is sent as the iOnlyWantCards emote instead of a coin offer of zero.
         if (tradingCoins == 0) {
            // The message is shown on the left side here and also sent to the other player on the
            // next line, so both screens get it.
            AppComponents.getGameHelper().showMessage(MessageId.iOnlyWantCards, Side.left, null);
            MultiplayerManager.sendMessage$default(MyApplication.Companion.getGamesHelper(), "emote", MessageId.iOnlyWantCards.toString(), null, false, 12, null);
         } else {
            // A nonzero amount is shown locally as a coins message carrying the number and sent as
            // an emoteTradingCoins message with the same value.
            AppComponents.getGameHelper().showMessage(MessageId.coins, Side.left, tradingCoins);
            MultiplayerManager.sendMessage$default(MyApplication.Companion.getGamesHelper(), "emoteTradingCoins", tradingCoins, null, false, 12, null);
         }

         // Both branches close the dialog after sending; only the empty-field case keeps it open.
         this.onStart();
      }

   }

   /**
    * Bit 0 of mask set means the caller left out the context, and the application instance is used
    * instead.
    */
   public TradingCoinsDialog(Context context, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
   }

   /**
    * Static entry point that runs the same background-tap logic as the click action set in
    * initialize().
    */
   public static final void onBackgroundClick$app_release(TradingCoinsDialog dialog) {
      dialog.dismissOrHideKeyboard();
   }

   /**
    * Static entry point for the confirm path; it runs confirmTrade() with its empty-field check
    * and clamping.
    */
   public static final void onConfirmClick$app_release(TradingCoinsDialog dialog) {
      dialog.confirmTrade();
   }

   /**
    * Static entry point that hides the keyboard and clears keyboardShown without closing the
    * dialog.
    */
   public static final void onEditTextFocusLost$app_release(TradingCoinsDialog dialog) {
      dialog.hideKeyboard();
   }

   /**
    * Passes mask 1 so the synthetic constructor above uses the application instance as the
    * context.
    */
   public TradingCoinsDialog() {
      this(null, 1, null);
   }
}
