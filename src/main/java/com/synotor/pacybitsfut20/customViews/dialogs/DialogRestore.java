/*
 * Shows a restore-account dialog that fills its figures from the restore helper's saved data and,
 * through two prompts, stages that data to be restored on the next launch. initialize must run
 * first, because it inflates the layout into this view so that the lazily bound children can be
 * found, and it wires the close and OK buttons. show refreshes the figures before zooming the
 * dialog in, and hide zooms it out. Confirming writes the saved data and a restoring flag to
 * PrefsStore, then asks the user to restart the app.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.HighlightTouchListener;
import com.synotor.pacybitsfut20.utility.TouchListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DialogRestore extends InitializableLayout {
   // Property references for the lazily bound child views.
   static final KProperty[] delegates;
   /**
    * Each Lazy looks up its child by id on first access and keeps the result, so a getter read
    * before initialize inflates the layout would keep null for good.
    */
   private final Lazy backgroundView = LazyKt.lazy(new Function0<View>() {
      @Override
      public View invoke() {
         return DialogRestore.this.findViewById(R.id.background);
      }
   });
   /**
    * These six are assigned in the one-argument constructor, so every other constructor has to
    * chain to it, as both of them do.
    */
   private final Lazy dialogView;
   private final Lazy levelView;
   private final Lazy cardsView;
   private final Lazy sbcView;
   private final Lazy okButtonView;
   private final Lazy closeButtonView;

   public DialogRestore() {
      // Passes mask 1 with a null context, which makes the three-argument constructor substitute
      // the application context.
      this(null, 1, null);
   }

   public DialogRestore(Context context) {
      super(context);
      this.dialogView = LazyKt.lazy(new Function0<View>() {
         @Override
         public View invoke() {
            return DialogRestore.this.findViewById(R.id.dialog);
         }
      });
      this.levelView = LazyKt.lazy(new Function0<TextView>() {
         @Override
         public TextView invoke() {
            return (TextView) DialogRestore.this.findViewById(R.id.level);
         }
      });
      this.cardsView = LazyKt.lazy(new Function0<TextView>() {
         @Override
         public TextView invoke() {
            return (TextView) DialogRestore.this.findViewById(R.id.cards);
         }
      });
      this.sbcView = LazyKt.lazy(new Function0<TextView>() {
         @Override
         public TextView invoke() {
            return (TextView) DialogRestore.this.findViewById(R.id.sbc);
         }
      });
      this.okButtonView = LazyKt.lazy(new Function0<View>() {
         @Override
         public View invoke() {
            return DialogRestore.this.findViewById(R.id.okButton);
         }
      });
      this.closeButtonView = LazyKt.lazy(new Function0<View>() {
         @Override
         public View invoke() {
            return DialogRestore.this.findViewById(R.id.closeButton);
         }
      });
   }

   // Falls back to the application context when no context is given.
   public DialogRestore(Context context, int defaults, DefaultConstructorMarker marker) {
      // Only bit 0 of defaults is tested. For example, DialogRestore() passes (null, 1), so the
      // application context is used, while a mask of 0 keeps the context that was passed in.
      this((defaults & 1) != 0 ? (Context) MyApplication.Companion.getContext() : context);
   }

   /**
    * The index into delegates matches the order in which the static block builds the references,
    * and the getter returns only the Lazy's value.
    */
   public final View getBackgroundView() {
      Lazy lazy = this.backgroundView;
      KProperty property = delegates[0];
      return (View) lazy.getValue();
   }

   public final View getDialog() {
      Lazy lazy = this.dialogView;
      KProperty property = delegates[1];
      return (View) lazy.getValue();
   }

   public final TextView getLevel() {
      Lazy lazy = this.levelView;
      KProperty property = delegates[2];
      return (TextView) lazy.getValue();
   }

   public final TextView getCards() {
      Lazy lazy = this.cardsView;
      KProperty property = delegates[3];
      return (TextView) lazy.getValue();
   }

   public final TextView getSbc() {
      Lazy lazy = this.sbcView;
      KProperty property = delegates[4];
      return (TextView) lazy.getValue();
   }

   public final View getOkButton() {
      Lazy lazy = this.okButtonView;
      KProperty property = delegates[5];
      return (View) lazy.getValue();
   }

   public final View getCloseButton() {
      Lazy lazy = this.closeButtonView;
      KProperty property = delegates[6];
      return (View) lazy.getValue();
   }

   /**
    * The restore helper is read on every show, so the figures follow its current data. Level is
    * shown raw and the counts go through IntUtilsKt.formatWithCommas.
    */
   private final void updateStats() {
      this.getLevel().setText(String.valueOf(MyApplication.Companion.getRestoreHelper().getSavedData().getCoins()));
      // The cards field and the "Restored Cards" analytics value logged on confirm both read
      // getLevel, so the two stay in step.
      this.getCards().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getRestoreHelper().getSavedData().getLevel()));
      this.getSbc().setText(IntUtilsKt.formatWithCommas(MyApplication.Companion.getRestoreHelper().getSavedData().getPoints()));
   }

   @Override
   public void initialize() {
      // Using this as the root attaches the layout's views as children, which is what lets the
      // lazy findViewById lookups succeed; this must happen before any getter below is called.
      LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_restore, (ViewGroup) this);
      // Close only hides the dialog and stores nothing.
      ViewExtensionsKt.setTouchListener(this.getCloseButton(), (TouchListener) (new HighlightTouchListener(R.color.prompt_highlighted, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            DialogRestore.this.hide();
            return Unit.INSTANCE;
         }
      })));
      ViewExtensionsKt.setTouchListener(this.getOkButton(), (TouchListener) (new HighlightTouchListener(R.color.prompt_highlighted, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The dialog is hidden before the confirmation prompt opens, so only the prompt is
            // left on screen.
            DialogRestore.this.hide();
            PromptView.show$default(MainActivity.accessor.getPromptView(), "ARE YOU SURE?", "", "OK", 2, false, 0, false, new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  // Runs only if the user confirms. It stores the data to restore first and then
                  // the flag that marks a restore as pending.
                  PrefsStore.instance.save(MyApplication.Companion.getRestoreHelper().getSavedData(), PrefKey.dataToRestore);
                  PrefsStore.instance.save(Boolean.valueOf(true), PrefKey.isRestoring);
                  // The restart prompt opens 250 ms later, after this confirm handler has
                  // returned, instead of being shown from inside it.
                  AppHelpers.runDelayed(250L, new Function0<Unit>() {
                     @Override
                     public Unit invoke() {
                        PromptView.show$default(MainActivity.accessor.getPromptView(), "RESTART APP", "Please click button below to restart the app and finish restoring your account", "RESTART", 1, false, 0, false, new Function0<Unit>() {
                           @Override
                           public Unit invoke() {
                              // The restart happens only when the user taps the button. Until then
                              // the stored data and flag remain in place and the app keeps
                              // running.
                              AppUtils.instance.restartApp(MyApplication.instance);
                              return Unit.INSTANCE;
                           }
                        }, 96, null);
                        return Unit.INSTANCE;
                     }
                  });
                  // The analytics event is logged as soon as the restart prompt has been
                  // scheduled, before that prompt appears.
                  Analytics.Companion.logEventDetailed$default(Analytics.companion, "Other", "Restored Account", MapsKt.mapOf(TuplesKt.to("Restored Cards", Integer.valueOf(MyApplication.Companion.getRestoreHelper().getSavedData().getLevel()))), false, 8, null);
                  return Unit.INSTANCE;
               }
            }, 96, null);
            // The prompt is opened with an empty message, and the full text is then handed to
            // colorizeWords with the prompt's message view, so that the warning sentence is drawn
            // in restore_red.
            TextAnimations.colorizeWords(MainActivity.accessor.getPromptView().getMessage(), "Only restore if you lost your account\n\nRESTORING WILL DELETE YOUR DUPLICATES, COINS, AND TOKENS!", CollectionsKt.listOf("RESTORING WILL DELETE YOUR DUPLICATES, COINS, AND TOKENS!"), CollectionsKt.listOf(Integer.valueOf(IntUtilsKt.getColor(R.color.restore_red))));
            return Unit.INSTANCE;
         }
      })));
      // The view is flagged as initialized only after the layout and both listeners are in place.
      setInitialized(true);
   }

   @Override
   public void hide() {
      // The base hide runs first, then the dialog and background zoom out together.
      super.hide();
      ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
   }

   @Override
   public void show() {
      super.show();
      // The figures are filled in before the zoom-in starts, so the dialog is never animated in
      // with the previous values.
      this.updateStats();
      ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
   }

   static {
      // Builds seven property references in the order the getters index them: background, dialog,
      // level, cards, sbc, okButton, closeButton.
      delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "background", "getBackground()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "dialog", "getDialog()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "level", "getLevel()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "cards", "getCards()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "sbc", "getSbc()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "okButton", "getOkButton()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogRestore.class), "closeButton", "getCloseButton()Landroid/view/View;"))};
   }
}
