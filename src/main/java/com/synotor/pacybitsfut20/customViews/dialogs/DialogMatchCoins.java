/*
 * Shows the coins earned after a single-player draft match: left goals × 900 coins, plus 5500 for
 * a win or 2500 for a loss, so a 3-1 result gives 2700 + 5500 = 8200. showScore stores the score
 * and credits the total to the top bar and the draft stats at once. It then resets the rows,
 * slides the dialog in and, once the slide ends, runs animateResults and possibly the
 * double-rewards button. The dialog accepts a tap only 2100 ms into animateResults; a tap calls
 * onStart, which hides the dialog and runs AdvanceSimulationAction once it is hidden. Views are
 * looked up lazily on first use, so no getter may be called before initialize inflates the layout.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.Coins;
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.utility.AnimationUtils;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DialogMatchCoins extends InitializableLayout {
   /**
    * One property reference per lazily found view; the indices 0 to 8 match the getter order
    * below, from background to the double-rewards button.
    */
   static final KProperty[] $$delegatedProperties = (KProperty[])(new KProperty[]{(KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "background", "getBackground()Landroid/view/View;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "dialog", "getDialog()Landroid/view/View;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "goalsText", "getGoalsText()Landroid/widget/TextView;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "winText", "getWinText()Landroid/widget/TextView;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "totalText", "getTotalText()Landroid/widget/TextView;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "goalsCoins", "getGoalsCoins()Lcom/synotor/pacybitsfut20/customViews/Coins;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "winCoins", "getWinCoins()Lcom/synotor/pacybitsfut20/customViews/Coins;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "totalCoins", "getTotalCoins()Lcom/synotor/pacybitsfut20/customViews/Coins;"))), (KProperty)Reflection.property1((PropertyReference1Impl)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogMatchCoins.class), "doubleRewardsButton", "getDoubleRewardsButton()Lcom/synotor/pacybitsfut20/customViews/DoubleRewardsButton;")))});
   private final Lazy background$delegate;
   private final Lazy dialog$delegate;
   private final Lazy goalsText$delegate;
   private final Lazy winText$delegate;
   private final Lazy totalText$delegate;
   private final Lazy goalsCoins$delegate;
   private final Lazy winCoins$delegate;
   private final Lazy totalCoins$delegate;
   private final Lazy doubleRewardsButton$delegate;
   /**
    * Left goals earn coins; right goals only decide win or loss.
    */
   private int goalsLeft;
   private int goalsRight;
   /**
    * The win reward, loss reward and coins per goal are fixed in the constructor at 5500, 2500 and
    * 900.
    */
   private int winReward;
   private int lossReward;
   private int coinsPerGoal;
   /**
    * Decided afresh by resetViews on each showScore and read when the slide-in completes.
    */
   private boolean shouldShowDoubleRewards;

   /**
    * Each view getter finds its view with findViewById on the first call and returns that same
    * instance afterwards.
    */
   private final View getBackgroundView() {
      Lazy delegate = this.background$delegate;
      KProperty property = $$delegatedProperties[0];
      return (View)delegate.getValue();
   }

   private final View getDialog() {
      Lazy delegate = this.dialog$delegate;
      KProperty property = $$delegatedProperties[1];
      return (View)delegate.getValue();
   }

   private final TextView getGoalsText() {
      Lazy delegate = this.goalsText$delegate;
      KProperty property = $$delegatedProperties[2];
      return (TextView)delegate.getValue();
   }

   private final TextView getWinText() {
      Lazy delegate = this.winText$delegate;
      KProperty property = $$delegatedProperties[3];
      return (TextView)delegate.getValue();
   }

   private final TextView getTotalText() {
      Lazy delegate = this.totalText$delegate;
      KProperty property = $$delegatedProperties[4];
      return (TextView)delegate.getValue();
   }

   private final Coins getGoalsCoins() {
      Lazy delegate = this.goalsCoins$delegate;
      KProperty property = $$delegatedProperties[5];
      return (Coins)delegate.getValue();
   }

   private final Coins getWinCoins() {
      Lazy delegate = this.winCoins$delegate;
      KProperty property = $$delegatedProperties[6];
      return (Coins)delegate.getValue();
   }

   private final Coins getTotalCoins() {
      Lazy delegate = this.totalCoins$delegate;
      KProperty property = $$delegatedProperties[7];
      return (Coins)delegate.getValue();
   }

   private final DoubleRewardsButton getDoubleRewardsButton() {
      Lazy delegate = this.doubleRewardsButton$delegate;
      KProperty property = $$delegatedProperties[8];
      return (DoubleRewardsButton)delegate.getValue();
   }

   @Override
   public void initialize() {
      // Inflates the layout into this view, which lets the lazy lookups find their ids.
      LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_match_coins, (ViewGroup)this);
      this.getDialog().setClickable(false);
      this.getDialog().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            // A tap on the dialog closes it through onStart.
            DialogMatchCoins.this.onStart();
         }
      }));
      this.setInitialized(true);
   }

   private final void resetViews() {
      // All rows start hidden and every counter at 0, so each show counts up from zero again.
      this.getGoalsText().setAlpha(0.0F);
      this.getGoalsCoins().setAlpha(0.0F);
      this.getWinText().setAlpha(0.0F);
      this.getWinCoins().setAlpha(0.0F);
      this.getTotalText().setAlpha(0.0F);
      this.getTotalCoins().setAlpha(0.0F);
      this.getGoalsCoins().set(0);
      this.getWinCoins().set(0);
      this.getTotalCoins().set(0);
      // The button stays invisible until showRewardAfter decides whether to reveal it.
      ViewExtensionsKt.setInvisible((View)this.getDoubleRewardsButton(), true);
      // Needs a ready ad; then always offered in the matching round, otherwise on a win one time in four
      this.shouldShowDoubleRewards = MainActivity.accessor.getRewarded().isLoaded() && (MyApplication.accessor.getSimHelper().getCurrentRound() == MyApplication.accessor.getSimHelper().getRoundWithMostCoins() || this.isWin() && IntUtilsKt.randomInt(1, 4) <= 1);
   }

   /**
    * The rows follow a fixed timeline: counts are posted at 200, 900 and 1600 ms, each running 500
    * ms, and the dialog turns tappable at 2100 ms, when the total's count ends (1600 + 500).
    */
   private final void animateResults() {
      AnimationUtils.INSTANCE.fadeIn((View)this.getGoalsText(), 200, 0);
      AnimationUtils.INSTANCE.fadeIn((View)this.getGoalsCoins(), 200, 0);
      MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            DialogMatchCoins.this.getGoalsCoins().addCoins(DialogMatchCoins.this.getGoalsLeft() * DialogMatchCoins.this.coinsPerGoal, 500);
         }
      }), 200L);
      // A draw is labeled "WIN", because isWin counts equal goals as a win.
      this.getWinText().setText(this.isWin()?"WIN":"LOSS");
      AnimationUtils.INSTANCE.fadeIn((View)this.getWinText(), 200, 700);
      AnimationUtils.INSTANCE.fadeIn((View)this.getWinCoins(), 200, 700);
      MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            DialogMatchCoins.this.getWinCoins().addCoins(DialogMatchCoins.this.isWin()?DialogMatchCoins.this.winReward:DialogMatchCoins.this.lossReward, 500);
         }
      }), 900L);
      AnimationUtils.INSTANCE.fadeIn((View)this.getTotalText(), 200, 1400);
      AnimationUtils.INSTANCE.fadeIn((View)this.getTotalCoins(), 200, 1400);
      MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            // Repeats the sum from getTotalCoinsValue; e.g. 2-2 gives 1800 + 5500 = 7300.
            DialogMatchCoins.this.getTotalCoins().addCoins(DialogMatchCoins.this.getGoalsLeft() * DialogMatchCoins.this.coinsPerGoal + (DialogMatchCoins.this.isWin()?DialogMatchCoins.this.winReward:DialogMatchCoins.this.lossReward), 500);
         }
      }), 1600L);
      MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            // Only now can a tap close the dialog, so the counts can't be cut off by a tap.
            DialogMatchCoins.this.getDialog().setClickable(true);
         }
      }), 2100L);
   }

   public final boolean isWin() {
      // Equal scores count as a win, so 0-0 earns the 5500 win reward.
      return this.goalsLeft >= this.goalsRight;
   }

   public final int getGoalsLeft() {
      return this.goalsLeft;
   }

   public final void setGoalsLeft(int goalsLeft) {
      this.goalsLeft = goalsLeft;
   }

   public final int getGoalsRight() {
      return this.goalsRight;
   }

   public final void setGoalsRight(int goalsRight) {
      this.goalsRight = goalsRight;
   }

   public final boolean getShouldShowDoubleRewards() {
      return this.shouldShowDoubleRewards;
   }

   public final void setShouldShowDoubleRewards(boolean shouldShowDoubleRewards) {
      this.shouldShowDoubleRewards = shouldShowDoubleRewards;
   }

   public final int getTotalCoinsValue() {
      // The same sum that showScore credits; e.g. a 0-3 loss gives 0 + 2500 = 2500.
      return this.goalsLeft * this.coinsPerGoal + (this.isWin()?this.winReward:this.lossReward);
   }

   /**
    * Takes the place of onResume: it runs the base onResume step itself and then fills in the
    * score.
    */
   public final void showScore(int goalsLeft, int goalsRight) {
      super.onResume();
      // A tap can't close the dialog while the counts run; animateResults enables it again at 2100
      // ms.
      this.getDialog().setClickable(false);
      this.goalsLeft = goalsLeft;
      this.goalsRight = goalsRight;
      // Coins reach the top bar and the draft stats before any animation runs, and each call
      // credits them again, so this should run once per match.
      TopBar.addCoins$default(MainActivity.accessor.getTopBar(), this.getTotalCoinsValue(), false, 2, null);
      AppComponents.getStats().getSinglePlayerDraft().addEarnings(this.getTotalCoinsValue());
      // Runs after the goals are stored, because the double-rewards chance calls isWin.
      this.resetViews();
      AnimationType animationType = AnimationType.slide;
      // Runs once the slide-in has finished.
      Function0 onShown = (Function0)(new Function0() {
         public final void run() {
            DialogMatchCoins.this.animateResults();
            // The button is revealed or kept hidden according to shouldShowDoubleRewards, tagged
            // with the spdClassicCoins action.
            DoubleRewardsButton.showRewardAfter$default(DialogMatchCoins.this.getDoubleRewardsButton(), DialogMatchCoins.this.getShouldShowDoubleRewards(), ActionType.spdClassicCoins, null, null, 12, null);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
      // Slides the dialog and its background in, then calls onShown.
      ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), animationType, null, 0L, onShown, 24, null);
   }

   @Override
   public void onStart() {
      // Closes the dialog, whether from a tap or from a direct call.
      super.onStart();
      // Blocks further taps while the hide animation runs.
      this.getDialog().setClickable(false);
      this.getDoubleRewardsButton().hide();
      AnimationType animationType = AnimationType.slide;
      Function0 onHidden = (Function0)AdvanceSimulationAction.INSTANCE;
      // AdvanceSimulationAction runs only after the slide-out completes.
      ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), animationType, null, 0L, onHidden, 24, null);
   }

   /**
    * Counts up without fades: goals start at 0 ms, win at 500 ms and total at 1000 ms (500 ×
    * steps), each also pulsing to 1.1 scale over 250 ms and back to 1.0 over 250 ms.
    */
   public final void animateCounters() {
      this.getGoalsCoins().addCoins(this.goalsLeft * this.coinsPerGoal, 500L);
      View goalsCoins = (View)this.getGoalsCoins();
      float scale = 1.1F;
      long duration = (long)500;
      long steps = (long)2;
      Function0 onScaled = (Function0)(new Function0() {
         public final void run() {
            ViewAnimationsKt.scaleTo$default(DialogMatchCoins.this.getGoalsCoins(), 1.0F, Long.valueOf((long)500 / (long)2), null, null, null, 28, null);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      });
      // onScaled brings the goals counter back to normal size once the scale-up ends.
      ViewAnimationsKt.scaleTo$default(goalsCoins, scale, Long.valueOf(duration / steps), null, null, onScaled, 12, null);
      AppHelpers.runDelayed(500L, (Function0)(new Function0() {
         public final void run() {
            DialogMatchCoins.this.getWinCoins().addCoins(DialogMatchCoins.this.isWin()?DialogMatchCoins.this.winReward:DialogMatchCoins.this.lossReward, 500L);
            ViewAnimationsKt.scaleTo$default((View)DialogMatchCoins.this.getWinCoins(), 1.1F, Long.valueOf((long)500 / (long)2), null, null, (Function0)(new Function0() {
               public final void run() {
                  ViewAnimationsKt.scaleTo$default(DialogMatchCoins.this.getWinCoins(), 1.0F, Long.valueOf((long)500 / (long)2), null, null, null, 28, null);
               }

               @Override
               public Object invoke() {
                  this.run();
                  return Unit.INSTANCE;
               }
            }), 12, null);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      }));
      // 500 × 2 steps = 1000 ms, after the win counter's 500 ms count.
      AppHelpers.runDelayed(500L * steps, (Function0)(new Function0() {
         public final void run() {
            DialogMatchCoins.this.getTotalCoins().addCoins(DialogMatchCoins.this.getTotalCoinsValue(), 500L);
            ViewAnimationsKt.scaleTo$default((View)DialogMatchCoins.this.getTotalCoins(), 1.1F, Long.valueOf((long)500 / (long)2), null, null, (Function0)(new Function0() {
               public final void run() {
                  ViewAnimationsKt.scaleTo$default(DialogMatchCoins.this.getTotalCoins(), 1.0F, Long.valueOf((long)500 / (long)2), null, null, null, 28, null);
               }

               @Override
               public Object invoke() {
                  this.run();
                  return Unit.INSTANCE;
               }
            }), 12, null);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      }));
   }

   /**
    * Only the lookups are set up here; none runs until a getter is called after initialize has
    * inflated the layout.
    */
   public DialogMatchCoins(Context context) {
      super(context);
      this.background$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final View find() {
            return DialogMatchCoins.this.findViewById(R.id.background);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.dialog$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final View find() {
            return DialogMatchCoins.this.findViewById(R.id.dialog);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.goalsText$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final TextView find() {
            return (TextView)DialogMatchCoins.this.findViewById(R.id.goalsText);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.winText$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final TextView find() {
            return (TextView)DialogMatchCoins.this.findViewById(R.id.winText);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.totalText$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final TextView find() {
            return (TextView)DialogMatchCoins.this.findViewById(R.id.totalText);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.goalsCoins$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final Coins find() {
            return (Coins)DialogMatchCoins.this.findViewById(R.id.goalsCoins);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.winCoins$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final Coins find() {
            return (Coins)DialogMatchCoins.this.findViewById(R.id.winCoins);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.totalCoins$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final Coins find() {
            return (Coins)DialogMatchCoins.this.findViewById(R.id.totalCoins);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      this.doubleRewardsButton$delegate = LazyKt.lazy((Function0)(new Function0() {
         public final DoubleRewardsButton find() {
            return (DoubleRewardsButton)DialogMatchCoins.this.findViewById(R.id.doubleRewardsButton);
         }

         @Override
         public Object invoke() {
            return this.find();
         }
      }));
      // With these values a 1-0 win totals 900 + 5500 = 6400 coins.
      this.winReward = 5500;
      this.lossReward = 2500;
      this.coinsPerGoal = 900;
   }

   // Kotlin default-argument constructor: bit 0 of the mask means no context was passed
   public DialogMatchCoins(Context context, int mask, DefaultConstructorMarker marker) {
      // With bit 0 set, the passed context is ignored and the application context is used.
      this((mask & 1) != 0 ? (Context)MyApplication.accessor.getAppContext() : context);
   }

   public DialogMatchCoins() {
      // Passes mask 1, so the dialog is built with the application context.
      this(null, 1, null);
   }
}
