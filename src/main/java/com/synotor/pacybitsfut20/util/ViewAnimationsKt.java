/*
 * Static helpers that animate Android views with fades, scales, springs, slides, moves and
 * rotations, most taking the view first and many calling a completion callback when the motion
 * ends. They mix three engines: View animations started with startAnimation, ViewPropertyAnimator
 * and ObjectAnimator, and androidx spring animations, so stopping one kind leaves the others
 * running. The dialog helpers are built from the smaller ones: showDialog attaches the container
 * to MainActivity's root layout when needed, fades the background in and picks a dialog motion by
 * AnimationType; hideDialog reverses it and detaches the container before calling completion.
 * scalePop, scaleTo and bounceScale mark the view's R.id.is_animating tag true while they run. In
 * each $default variant, bit 1 of the mask stands for the first parameter after the view, bit 2
 * for the second, and so on.
 */
package com.synotor.pacybitsfut20.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.airbnb.lottie.LottieAnimationView;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no instances or state; every member is static and acts only on the objects passed in.
 */
public final class ViewAnimationsKt {
    /**
     * Ending first moves the animator to its final value and notifies end listeners; cancel alone
     * would leave the target wherever the animation had reached.
     */
    public static final void stopAnimator(ValueAnimator receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        receiver.end();
        receiver.cancel();
    }

    public static final void shake(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // Moves only the drawing, not the layout position, 0 to 10 px on x; CycleInterpolator(3)
        // turns this into three sine swings between about -10 and +10 px, each 100 ms of the 300
        // ms total, ending back at 0.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        animation.setDuration(300L);
        animation.setInterpolator(new CycleInterpolator(3.0f));
        receiver.startAnimation(animation);

    }

    /**
     * Springs scaleX and scaleY to finalScale with identical stiffness and damping. Only the X
     * spring carries the end listener, so completion runs once, when X stops, and the listener
     * ignores the canceled flag, so a cancel also triggers it.
     */
    public static final void springAnimate(View receiver, float finalScale, float stiffness, float dampingRatio,
            final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SpringAnimation springX = new SpringAnimation(receiver, DynamicAnimation.SCALE_X, finalScale);
        // getSpring returns the force built from finalScale, so both settings below land on that
        // same force object.
        SpringForce stiffnessSpring = springX.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(stiffnessSpring, "spring");
        stiffnessSpring.setStiffness(stiffness);
        SpringForce dampingSpring = springX.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(dampingSpring, "spring");
        dampingSpring.setDampingRatio(dampingRatio);
        springX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                completion.invoke();
            }
        });
        springX.start();

        SpringAnimation springY = new SpringAnimation(receiver, DynamicAnimation.SCALE_Y, finalScale);
        SpringForce stiffnessSpringY = springY.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(stiffnessSpringY, "spring");
        stiffnessSpringY.setStiffness(stiffness);
        SpringForce dampingSpringY = springY.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(dampingSpringY, "spring");
        dampingSpringY.setDampingRatio(dampingRatio);
        springY.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void springAnimate$default(View view, float finalScale, float stiffness, float damping,
                                     Function0 completion, int defaultsMask, Object unused) {
        // Bit 1 is finalScale, which has no default; bit 2 gives stiffness 200, bit 4 damping
        // ratio 0.5 and bit 8 the no-op completion. A mask of 14 therefore keeps only finalScale,
        // e.g. springing to 1.2 at 200 and 0.5.
        springAnimate(view, finalScale, (defaultsMask & 2) != 0 ? 200.0f : stiffness, (defaultsMask & 4) != 0 ? 0.5f : damping, (defaultsMask & 8) != 0 ? NoOpSpringCompletion.INSTANCE : completion);
    }

    /**
     * Fades alpha between from and to forever: repeat mode 2 reverses each pass, so 0 to 1 over
     * 500 ms gives a full blink every 1000 ms. It never ends by itself and stays until
     * stopAnimation clears it.
     */
    public static final void blink(View receiver, float from, float to, long duration) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        receiver.startAnimation(alphaAnimation);
        ViewExtensionsKt.setInvisible(receiver, false);
    }

    /**
     * Animates alpha from its current value to the target after delay ms. The view's animate()
     * object is shared by the ViewPropertyAnimator helpers here (fadeIn, fadeOut, translateBy,
     * bounceScale), so setListener replaces whatever listener an earlier call on the same view
     * set, and only the most recently set listener is notified.
     */
    public static final void fadeTo(View receiver, float to, long duration, long delay,
                                    final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ViewPropertyAnimator animation = receiver.animate().alpha(to).setStartDelay(delay).setDuration
                (duration);
        Intrinsics.checkExpressionValueIsNotNull(animation, "animate().alpha(to).setS…ay).setDuration(duration)");
        animation.setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void fadeTo$default(View view, float to, long duration, long delay, Function0 completion,
                              int defaultsMask, Object unused) {
        // to (bit 1) and duration (bit 2) have no defaults; bit 4 makes delay 0 and bit 8 supplies
        // the no-op completion, so mask 12 gives an immediate fade with nothing run afterwards.
        fadeTo(view, to, duration, (defaultsMask & 4) != 0 ? 0L : delay, (defaultsMask & 8) != 0 ?
                NoOpFadeToCompletion.INSTANCE : completion);
    }

    /**
     * Makes the view appear by fading it in while growing from startScale to 1 with an overshoot.
     * The fade uses mask 12, so alpha rises from its current value with no reset and its end is
     * ignored. Completion comes from scaleTo, which clears R.id.is_animating when scaleX ends;
     * e.g. startScale 0.5 with overshoot 2 grows past 1 before settling at 1.
     */
    public static final void scalePop(View receiver, float startScale, Number duration, Number delay,
                                      final float overshoot, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        receiver.setTag(R.id.is_animating, true);
        fadeIn$default(receiver, duration, delay, false, null, 12, null);
        // scaleTo animates from whatever scale the view has when it starts, so setting startScale
        // here both shows that size during the delay and fixes where the growth begins.
        receiver.setScaleX(startScale);
        receiver.setScaleY(startScale);
        // Forwards to the caller's completion; scaleTo's listener invokes it only after resetting
        // the is_animating tag.
        final class PopDone extends Lambda implements Function0 {
            PopDone() {
                super(0);
            }

            @Override
            public Object invoke() {
                doAction();
                return Unit.INSTANCE;
            }

            public final void doAction() {
                completion.invoke();
            }
        }
        scaleTo(receiver, 1.0f, duration, delay, new OvershootInterpolator(overshoot), new PopDone());
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void scalePop$default(View view, float startScale, Number duration, Number delay, float overshoot, final Function0 completion, int defaultsMask, Object unused) {
        // startScale (bit 1) and duration (bit 2) have no defaults; bit 4 sets delay 0, bit 8
        // overshoot tension 2.0 and bit 16 the no-op completion.
        scalePop(view, startScale, duration, (defaultsMask & 4) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 8) != 0 ? 2.0f : overshoot, (defaultsMask & 16) != 0 ? NoOpScalePopCompletion.INSTANCE : completion);
    }

    /**
     * Runs two ObjectAnimators, scaleX and scaleY, to the same scale together in an AnimatorSet
     * that owns the start delay; each animator starts from the view's current scale. Only the
     * scaleX animator has the listener, so the tag reset and completion happen once. Example:
     * duration 300 and delay 100 finish about 400 ms after the call.
     */
    public static final void scaleTo(final View receiver, float scale, Number duration, Number delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        receiver.setTag(R.id.is_animating, true);
        // longValue truncates a fractional Number, so a duration of 250.9 becomes 250 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(receiver, "scaleX", scale).setDuration(duration.longValue());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(receiver, "scaleY", scale).setDuration(duration
                .longValue());
        Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
        anim.setInterpolator(interpolator);
        Intrinsics.checkExpressionValueIsNotNull(anim2, "anim2");
        anim2.setInterpolator(interpolator);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                receiver.setTag(R.id.is_animating, false);
                completion.invoke();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(delay.longValue());
        set.playTogether(anim, anim2);
        set.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void scaleTo$default(View view, float scale, Number duration, Number delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 4 sets delay 0, bit 8 a new DecelerateInterpolator and bit 16 the no-op completion;
        // scale and duration must always be given.
        scaleTo(view, scale, duration, (defaultsMask & 4) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 8) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 16) != 0 ? NoOpScaleToCompletion.INSTANCE : completion);
    }

    /**
     * Shrinks the view from scale 1 to 0.1 while fading it out over the same duration. The fade
     * goes through fadeOut$default with mask 6, giving it delay 0 and a no-op completion, so it
     * starts at once even when delay holds the scale back; completion waits for the scale
     * animator.
     */
    public static final void zoomOut(View receiver, long duration, long delay, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        fadeOut$default(receiver, Long.valueOf(duration), null, null, 6, null);
        // Both holders give explicit start values, so the view snaps to scale 1 when the animator
        // starts, whatever its scale was before.
        ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(receiver, PropertyValuesHolder.ofFloat
                ("scaleX", 1.0f, 0.1f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.1f));
        Intrinsics.checkExpressionValueIsNotNull(animation, "this");
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void zoomOut$default(View view, long duration, long delay, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 2 sets delay 0 and bit 4 the no-op completion; duration is always required.
        zoomOut(view, duration, (defaultsMask & 2) != 0 ? 0L : delay, (defaultsMask & 4) != 0 ? NoOpZoomOutCompletion.INSTANCE : completion);
    }

    /**
     * Animates the x and y properties (left plus translation) from fromPoint to toPoint. Both axes
     * share duration and interpolator, so the path is a straight line: (0,0) to (100,50) passes
     * (50,25) when the interpolated fraction is 0.5. Int coordinates widen to float, and only the
     * x animator reports the end, so completion runs once.
     */
    public static final void moveAlong(View receiver, Point fromPoint, Point toPoint, long duration, long delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(fromPoint, "fromPoint");
        Intrinsics.checkParameterIsNotNull(toPoint, "toPoint");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ObjectAnimator anim = ObjectAnimator.ofFloat(receiver, "x", fromPoint.x, toPoint.x).setDuration(duration);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(receiver, "y", fromPoint.y, toPoint.y).setDuration(duration);
        Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
        anim.setInterpolator(interpolator);
        Intrinsics.checkExpressionValueIsNotNull(anim2, "anim2");
        anim2.setInterpolator(interpolator);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();

            }
        });
        // The delay sits on the set rather than each animator, so both axes start together after
        // it.
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(delay);
        set.playTogether(anim, anim2);
        set.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void moveAlong$default(View view, Point fromPoint, Point toPoint, long duration, long delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 sets delay 0, bit 16 a DecelerateInterpolator and bit 32 the no-op completion;
        // points and duration are required.
        moveAlong(view, fromPoint, toPoint, duration, (defaultsMask & 8) != 0 ? 0L : delay, (defaultsMask & 16) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 32) != 0 ? NoOpMovePointCompletion.INSTANCE : completion);
    }
    /**
     * Same as the Point overload but takes float coordinates directly, so sub-pixel targets such
     * as 12.5 are kept.
     */
    public static final void moveAlong(View receiver, PointF fromPoint, PointF toPoint, long duration, long delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(fromPoint, "fromPoint");
        Intrinsics.checkParameterIsNotNull(toPoint, "toPoint");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ObjectAnimator anim = ObjectAnimator.ofFloat(receiver, "x", fromPoint.x, toPoint.x).setDuration(duration);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(receiver, "y", fromPoint.y, toPoint.y).setDuration(duration);
        Intrinsics.checkExpressionValueIsNotNull(anim, "anim");
        anim.setInterpolator(interpolator);
        Intrinsics.checkExpressionValueIsNotNull(anim2, "anim2");
        anim2.setInterpolator(interpolator);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(delay);
        set.playTogether(anim, anim2);
        set.start();
    }


    // Applies the default arguments flagged in defaultsMask.
    public static void moveAlong$default(View view, PointF fromPoint, PointF toPoint, long duration, long delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Uses the same bits as the Point overload: 8 for delay 0, 16 for a DecelerateInterpolator
        // and 32 for the no-op completion.
        moveAlong(view, fromPoint, toPoint, duration, (defaultsMask & 8) != 0 ? 0L : delay, (defaultsMask & 16) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 32) != 0 ? NoOpMovePointFCompletion.INSTANCE : completion);
    }

    /**
     * Shows a dialog whose container is the receiver. slideSide enters from the right and slide
     * from the bottom, both decelerating over duration; zoom uses springPopIn and ignores
     * duration. Any other type returns after the background fade without moving the dialog or
     * calling completion.
     */
    public static final void showDialog(View receiver, View dialog, View background, AnimationType animationType, long duration, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(background, "background");
        Intrinsics.checkParameterIsNotNull(animationType, "animationType");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Attaches only when the container is parentless, because adding a view that already has a
        // parent throws IllegalStateException.
        if (receiver.getParent() == null) {
            MainActivity.getInstance().getRootLayout().addView(receiver);
        }
        // Forcing alpha to 0 first makes the fade always start from transparent. Mask 14 means
        // delay 0, no reset and a no-op completion, so the caller's completion follows the dialog
        // motion only.
        background.setAlpha(0.0f);
        fadeIn$default(background, Long.valueOf(duration), null, false, null, 14, null);
        switch (animationType) {
            case slideSide: {
                slideAnimate(dialog, AnimationDirection.inFromRight, duration, 0L, new DecelerateInterpolator(), completion);
                return;
            }
            case slide: {
                slideAnimate(dialog, AnimationDirection.inFromBottom, duration, 0L, new DecelerateInterpolator(), completion);
                return;
            }
            case zoom: {
                springPopIn(dialog, completion);
                return;
            }
            default: {
                return;
            }
        }
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void showDialog$default(View view, View dialog, View background, AnimationType animationType, long duration, Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 sets duration 300 ms and bit 16 the no-op completion; dialog, background and
        // animationType are required.
        showDialog(view, dialog, background, animationType, (defaultsMask & 8) != 0 ? 300L : duration, (defaultsMask & 16) != 0 ? NoOpShowDialogCompletion.INSTANCE : completion);
    }

    /**
     * Variant that also moves an optional anchor view and supports a fade type. The container is
     * made transparent and attached first, then all animation is handed to
     * ViewExtensionsKt.runAfterLayout; the slide offset divides by the container's height, which
     * reads 0 before the view has been laid out.
     */
    public static final void showDialog(final View receiver$0, final View dialog, final View background, AnimationType animationType, final View anchor, long duration, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(background, "background");
        Intrinsics.checkParameterIsNotNull(animationType, "animationType");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // Hiding the container before attaching keeps it from showing at rest ahead of its entry
        // animation; ShowDialogAfterLayout sets alpha back to 1.
        receiver$0.setAlpha(0.0f);
        if (receiver$0.getParent() == null) {
            MainActivity.getInstance().getRootLayout().addView(receiver$0);
        }
        final class ShowDialogAfterLayout extends Lambda implements Function0 {
            ShowDialogAfterLayout() {
                super(0);
            }

            @Override
            public Object invoke() {
                doAction();
                return Unit.INSTANCE;
            }

            public final void doAction() {
                receiver$0.setAlpha(1.0f);
                background.setAlpha(0.0f);
                fadeIn$default(background, Long.valueOf(duration), null, false, null, 14, null);
                View anchorView = anchor;
                // A missing anchor counts as height 0, so the slide then starts exactly one parent
                // height down.
                float anchorHeight = anchorView != null ? anchorView.getHeight() : 0;
                AnimationType type = animationType;
                switch (type) {
                    case slide: {
                        View dialogView = dialog;
                        // Type 2 is Animation.RELATIVE_TO_PARENT, so values are fractions of the
                        // dialog's parent size. fromY = anchorHeight / containerHeight + 1; an
                        // anchor of 200 px and a container of 1000 px give 1.2, so the dialog
                        // starts 1.2 parent heights down and slides to 0.
                        TranslateAnimation t = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, (anchorHeight / ((float) receiver$0.getHeight())) + 1.0f, 2, 0.0f);
                        t.setDuration(duration);
                        t.setInterpolator(new DecelerateInterpolator());
                        Animation animation = t;
                        animation.setAnimationListener(
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        Intrinsics.checkParameterIsNotNull(animation, "animation");
                                        completion.invoke();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                        Intrinsics.checkParameterIsNotNull(animation, "animation");
                                    }

                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                });


                        // The anchor slides in from the bottom alongside the dialog for the same
                        // duration. Mask 16 gives it a no-op completion, so the caller's
                        // completion is tied to the dialog animation alone.
                        dialogView.startAnimation(animation);
                        View anchorView2 = anchor;
                        if (anchorView2 != null) {
                            slideAnimate$default(anchorView2, AnimationDirection.inFromBottom, duration, 0L, new DecelerateInterpolator(), null, 16, null);
                            return;
                        }
                        return;
                    }
                    case slideSide: {
                        // Unlike the slide case, this case, zoom and fade leave the anchor where
                        // it is.
                        slideAnimate(dialog, AnimationDirection.inFromRight, duration, 0L, new DecelerateInterpolator(), completion);
                        return;
                    }
                    case zoom: {
                        springPopIn(dialog, completion);
                        return;
                    }
                    case fade: {
                        // Mask 6 means delay 0 and no alpha reset, so the dialog fades from its
                        // current alpha and then calls completion.
                        fadeIn$default(dialog, Long.valueOf(duration), null, false, completion, 6, null);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
        ViewExtensionsKt.runAfterLayout(receiver$0, new ShowDialogAfterLayout());
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void showDialog$default(View view, View dialog, View background, AnimationType animationType, View anchor, long duration, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 makes the anchor null, bit 16 sets 300 ms and bit 32 the no-op completion.
        showDialog(view, dialog, background, animationType, (defaultsMask & 8) != 0 ? null : anchor, (defaultsMask & 16) != 0 ? 300L : duration, (defaultsMask & 32) != 0 ? NoOpShowDialogAnchorCompletion.INSTANCE : completion);
    }

    /**
     * Reverses the anchorless showDialog with fixed 250 ms timings: the background fades out and
     * the dialog leaves to the right, downward or by zoomOut. Each end callback detaches the
     * container with removeFromParent before calling completion, so completion sees it removed.
     * Any other type only fades the background; the container stays attached and completion is not
     * called.
     */
    public static final void hideDialog(View receiver, View dialog, View background, AnimationType animationType, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(background, "background");
        Intrinsics.checkParameterIsNotNull(animationType, "animationType");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // An int literal works as the duration because the parameter is a Number; mask 6 means
        // delay 0 and a no-op completion.
        fadeOut$default(background, 250, null, null, 6, null);
        switch (animationType) {
            case slideSide: {
                final class HideSlideSideDone extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver);
                        completion.invoke();
                    }

                    HideSlideSideDone() {
                        super(0);
                    }
                }
                slideAnimate(dialog, AnimationDirection.outToRight, 250L, 0L, new DecelerateInterpolator(), new HideSlideSideDone());
                return;
            }
            case slide: {
                final class HideSlideDone extends Lambda implements Function0 {
                    HideSlideDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver);
                        completion.invoke();
                    }
                }
                slideAnimate(dialog, AnimationDirection.outToBottom, 250L, 0L, new DecelerateInterpolator(), new HideSlideDone());
                return;
            }
            case zoom: {
                final class ZoomOutDone extends Lambda implements Function0 {
                    ZoomOutDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver);
                        completion.invoke();
                    }
                }
                // zoomOut also fades the dialog itself, in parallel with the background fade
                // started above.
                zoomOut(dialog, 250L, 0L, new ZoomOutDone());
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Applies duration, startOffset and interpolator to the TranslateAnimation that
     * animationDirection.getAnimation() returns, then starts it as a View animation. Only the
     * drawing moves, so layout position and touch area stay put. Completion runs from
     * onAnimationEnd, after startOffset plus duration.
     */
    public static final void slideAnimate(final View receiver, final AnimationDirection animationDirection, long duration, long startOffset, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(animationDirection, "animationType");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        TranslateAnimation animation = animationDirection.getAnimation();

        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(interpolator);
        Animation anim = animation;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                completion.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        receiver.startAnimation(anim);
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void slideAnimate$default(View view, AnimationDirection animationDirection, long duration, long startOffset, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 4 sets startOffset 0, bit 8 a DecelerateInterpolator and bit 16 the no-op
        // completion.
        slideAnimate(view, animationDirection, duration, (defaultsMask & 4) != 0 ? 0L : startOffset, (defaultsMask & 8) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 16) != 0 ? NoOpSlideCompletion.INSTANCE : completion);
    }

    /**
     * Adds byY to the current translationY rather than setting it, so two calls of 50, each made
     * after the previous one ends, move the view 100 px down in total. It runs on the view's
     * shared ViewPropertyAnimator, so only the most recently set listener is notified.
     */
    public static final void translateBy(View receiver, Number byY, long duration, long delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(byY, "byY");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ViewPropertyAnimator animation = receiver.animate().translationYBy(byY.floatValue()).setStartDelay(delay).setDuration(duration).setInterpolator(interpolator);
        Intrinsics.checkExpressionValueIsNotNull(animation, "animate().translationYBy…nterpolator(interpolator)");
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void translateBy$default(View view, Number byY, long duration, long delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 4 sets delay 0, bit 8 a DecelerateInterpolator and bit 16 the no-op completion; byY
        // and duration are required.
        translateBy(view, byY, duration, (defaultsMask & 4) != 0 ? 0L : delay, (defaultsMask & 8) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 16) != 0 ? NoOpTranslateByCompletion.INSTANCE : completion);
    }

    /**
     * Animates alpha from its current value to 0 on the shared ViewPropertyAnimator; the view
     * stays in layout and can still receive touches at alpha 0.
     */
    public static final void fadeOut(View receiver, Number duration, Number delay, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ViewPropertyAnimator animation = receiver.animate().alpha(0.0f).setStartDelay(delay.longValue()).setDuration(duration.longValue());
        Intrinsics.checkExpressionValueIsNotNull(animation, "animate().alpha(0f).setS…ration(duration.toLong())");
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void fadeOut$default(View view, Number duration, Number delay, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 2 sets delay 0 and bit 4 the no-op completion; mask 6, used by several callers here,
        // means fade at once and ignore the end.
        fadeOut(view, duration, (defaultsMask & 2) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 4) != 0 ? NoOpFadeOutCompletion.INSTANCE : completion);
    }

    /**
     * Animates alpha to 1. With resetAlpha true it first jumps to 0, so a full fade always plays;
     * with false it fades from the current alpha, e.g. 0.4 to 1 over 300 ms, covering only 0.6 of
     * the range in the same time.
     */
    public static final void fadeIn(View receiver, Number duration, Number delay, boolean resetAlpha, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        if (resetAlpha) {
            receiver.setAlpha(0.0f);
        }
        ViewPropertyAnimator animation = receiver.animate().alpha(1.0f).setStartDelay(delay.longValue()).setDuration(duration.longValue());
        Intrinsics.checkExpressionValueIsNotNull(animation, "animate().alpha(1f).setS…ration(duration.toLong())");
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void fadeIn$default(View view, Number duration, Number delay, boolean resetAlpha, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 2 sets delay 0, bit 4 resetAlpha false and bit 8 the no-op completion; mask 14, used
        // by the dialog helpers, selects all three.
        fadeIn(view, duration, (defaultsMask & 2) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 4) != 0 ? false : resetAlpha, (defaultsMask & 8) != 0 ? NoOpFadeInCompletion.INSTANCE : completion);
    }

    /**
     * Animates the x property between fromX and toX after each passes through
     * ObjectConversionsKt.toFloat. repeatCount counts extra runs: 2 plays three times before
     * completion, while ValueAnimator.INFINITE (-1) never reaches onAnimationEnd unless the
     * animator is ended or canceled.
     */
    public static final void translateX(View receiver, Object fromX, Object toX, Number duration, Number delay, Interpolator interpolator, int repeatCount, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(fromX, "fromX");
        Intrinsics.checkParameterIsNotNull(toX, "toX");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ObjectAnimator animation = ObjectAnimator.ofFloat(receiver, "x", ObjectConversionsKt.toFloat(fromX), ObjectConversionsKt.toFloat(toX));
        Intrinsics.checkExpressionValueIsNotNull(animation, "this");
        animation.setDuration(duration.longValue());
        animation.setStartDelay(delay.longValue());
        animation.setInterpolator(interpolator);
        animation.setRepeatCount(repeatCount);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        // The running animator is stored in the view's R.id.object_animator tag, where code
        // holding the view can fetch it, for instance to pass to stopAnimator.
        receiver.setTag(R.id.object_animator, animation);
        animation.start();
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void translateX$default(View view, Object fromX, Object toX, Number duration, Number delay, Interpolator interpolator, int repeatCount, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 sets delay 0, bit 16 a DecelerateInterpolator, bit 32 repeatCount 0 (play once)
        // and bit 64 the no-op completion.
        translateX(view, fromX, toX, duration, (defaultsMask & 8) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 16) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 32) != 0 ? 0 : repeatCount, (defaultsMask & 64) != 0 ? NoOpTranslateXCompletion.INSTANCE : completion);
    }

    /**
     * Animates the y property between fromY and toY. Unlike translateX, the endpoints go through
     * ObjectConversionsKt.toInt before widening to float, and no repeat count or tag is set.
     */
    public static final void translateY(View receiver, Object fromY, Object toY, Number duration, Number delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(fromY, "fromY");
        Intrinsics.checkParameterIsNotNull(toY, "toY");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ObjectAnimator animation = ObjectAnimator.ofFloat(receiver, "y", ObjectConversionsKt.toInt(fromY), ObjectConversionsKt.toInt(toY));
        Intrinsics.checkExpressionValueIsNotNull(animation, "this");
        animation.setDuration(duration.longValue());
        animation.setStartDelay(delay.longValue());
        animation.setInterpolator(interpolator);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void translateY$default(View view, Object fromY, Object toY, Number duration, Number delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 sets delay 0, bit 16 a DecelerateInterpolator and bit 32 the no-op completion.
        translateY(view, fromY, toY, duration, (defaultsMask & 8) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 16) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 32) != 0 ? NoOpTranslateYCompletion.INSTANCE : completion);
    }

    /**
     * Pops a view in from 10% size: alpha is forced to 1 and scale to 0.1, then scaleX and scaleY
     * spring to 1 with stiffness 400 and damping ratio 0.5. A ratio below 1 is underdamped, so the
     * scale overshoots past 1 and oscillates before settling. Completion is on the X spring only
     * and runs whether it finished or was canceled.
     */
    public static final void springPopIn(final View receiver, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        receiver.setAlpha(1.0f);
        receiver.setScaleX(0.1f);
        receiver.setScaleY(0.1f);
        SpringAnimation springX = new SpringAnimation(receiver, DynamicAnimation.SCALE_X, 1.0f);
        SpringForce stiffnessSpring = springX.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(stiffnessSpring, "spring");
        stiffnessSpring.setStiffness(400.0f);
        SpringForce dampingSpring = springX.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(dampingSpring, "spring");
        dampingSpring.setDampingRatio(0.5f);
        springX.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                completion.invoke();
            }
        });
        springX.start();
        SpringAnimation springY = new SpringAnimation(receiver, DynamicAnimation.SCALE_Y, 1.0f);
        SpringForce stiffnessSpringY = springY.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(stiffnessSpringY, "spring");
        stiffnessSpringY.setStiffness(400.0f);
        SpringForce dampingSpringY = springY.getSpring();
        Intrinsics.checkExpressionValueIsNotNull(dampingSpringY, "spring");
        dampingSpringY.setDampingRatio(0.5f);
        springY.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void springPopIn$default(View view, Function0 completion, int defaultsMask, Object unused) {
        // Bit 1 is the only flag; it replaces completion with the no-op instance.
        springPopIn(view, (defaultsMask & 1) != 0 ? NoOpSpringPopInCompletion.INSTANCE : completion);
    }

    /**
     * Adds a new listener on every call and removes none, so calling twice runs both completions
     * at each end. Only the end callback is forwarded, with the Animator that ended.
     */
    public static final void onLottieEnd(LottieAnimationView receiver, final Function1<? super Animator, Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        receiver.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                completion.invoke(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * clearAnimation stops only View animations started with startAnimation (shake, blink, pulse,
     * slideAnimate and the dialog slides); ViewPropertyAnimator, ObjectAnimator and spring
     * animations keep running.
     */
    public static final void stopAnimation(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        receiver.clearAnimation();
    }

    /**
     * Scales around the view's centre (pivot type 1 is RELATIVE_TO_SELF, at 0.5) from fromScale to
     * toScale and back forever. For example, 1.0 to 1.1 at 500 ms grows for 500 ms, shrinks for
     * 500 ms and repeats until stopAnimation.
     */
    public static final void pulse(View receiver, float fromScale, float toScale, long duration) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        receiver.startAnimation(scaleAnimation);
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void bounceScale$default(View view, float finalScale, Number duration, Number delay, float overshoot, final Function0 completion, int defaultsMask, Object unused) {
        // Unlike the other helpers, bit 1 has a default here: finalScale 0.3. Bit 4 sets delay 0,
        // bit 8 overshoot 2.0 and bit 16 the no-op completion; duration has no default.
        bounceScale(view, (defaultsMask & 1) != 0 ? 0.3f : finalScale, duration, (defaultsMask & 4) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 8) != 0 ? 2.0f : overshoot, (defaultsMask & 16) != 0 ? NoOpBounceScaleCompletion.INSTANCE : completion);
    }
    /**
     * Shrinks the view toward finalScale with an overshoot while fading it out over the same delay
     * and duration, keeping R.id.is_animating true until the end. The fade and the scale are both
     * started through the view's single ViewPropertyAnimator.
     */
    public static final void bounceScale(final View receiver, float finalScale, Number duration, Number
            delay, float overshoot, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        receiver.setTag(R.id.is_animating, true);
        // Mask 4 only swaps in the no-op completion; duration and delay pass through, so fade and
        // scale stay in step.
        fadeOut$default(receiver, duration, delay, null, 4, null);
        ViewPropertyAnimator animation = receiver.animate().scaleX(finalScale).scaleY(finalScale).setStartDelay(delay.longValue()).setDuration(duration.longValue()).setInterpolator(new OvershootInterpolator(overshoot));
        Intrinsics.checkExpressionValueIsNotNull(animation, "animate().scaleX(finalSc…tInterpolator(overshoot))");
        animation.setListener(new AnimatorListenerAdapter() {
            // The listener set below becomes the view animator's current listener, so the fade
            // started just above can report its end here as well; this flag keeps the tag reset
            // and completion to a single call.
            private boolean finished;

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                if (finished) {
                    return;
                }
                finished = true;
                receiver.setTag(R.id.is_animating, false);
                completion.invoke();
            }
        });
        animation.start();

    }


    /**
     * Anchored counterpart of hideDialog. The background fades over duration; slideSide and zoom
     * use a fixed 200 ms while fade and slide use duration. Each branch that animates detaches the
     * container with removeFromParent before calling completion; any other type leaves it attached
     * and skips completion.
     */
    public static final void hideDialog(final View receiver$0, final View dialog, final View background, AnimationType animationType, final View anchor, long duration, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(background, "background");
        Intrinsics.checkParameterIsNotNull(animationType, "animationType");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        fadeOut$default(background, Long.valueOf(duration), null, null, 6, null);
        // Read before any animation starts; a missing anchor counts as 0.
        int anchorHeight = anchor != null ? anchor.getHeight() : 0;
        switch (animationType) {
            case slideSide: {
                final class HideSlideSideDone extends Lambda implements Function0 {
                    HideSlideSideDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver$0);
                        completion.invoke();
                    }
                }
                slideAnimate(dialog, AnimationDirection.outToRight, 200L, 0L, new DecelerateInterpolator(), new HideSlideSideDone());
                return;
            }

            case zoom: {
                final class HideZoomDone extends Lambda implements Function0 {
                    HideZoomDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver$0);
                        completion.invoke();
                    }
                }
                zoomOut(dialog, 200L, 0L, new HideZoomDone());
                return;
            }
            case fade: {
                final class HideFadeDone extends Lambda implements Function0 {
                    HideFadeDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doAction();
                        return Unit.INSTANCE;
                    }

                    public final void doAction() {
                        ViewExtensionsKt.removeFromParent(receiver$0);
                        completion.invoke();
                    }
                }
                // Mask 2 means delay 0 while the supplied HideFadeDone is kept as the completion.
                fadeOut$default(dialog, Long.valueOf(duration), null, new HideFadeDone(), 2, null);
                return;
            }
            case slide: {
                // Mirrors the entry slide, from 0 to anchorHeight / containerHeight + 1 in
                // RELATIVE_TO_PARENT units; an anchor of 150 px and a container of 750 px give a
                // toY of 1.2.
                TranslateAnimation t = new TranslateAnimation(2, 0.0f, 2,
                        0.0f, 2, 0.0f, 2, (((float) anchorHeight) / ((float) receiver$0.getHeight())) + 1.0f);
                t.setDuration(duration);
                t.setInterpolator(new DecelerateInterpolator());
                Animation animation = t;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intrinsics.checkParameterIsNotNull(animation, "animation");
                        ViewExtensionsKt.removeFromParent(receiver$0);
                        completion.invoke();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        Intrinsics.checkParameterIsNotNull(animation, "animation");
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                dialog.startAnimation(animation);
                if (anchor != null) {
                    // The anchor leaves downward in step with the dialog; its no-op completion
                    // (mask 16) means detaching and completion wait only for the dialog.
                    slideAnimate$default(anchor, AnimationDirection.outToBottom, duration, 0L, new DecelerateInterpolator(), null, 16, null);
                    return;
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    // Applies the default arguments flagged in defaultsMask.
    public static void hideDialog$default(View view, View dialog, View background, AnimationType animationType, View anchor, long duration, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 makes the anchor null, bit 16 sets 250 ms and bit 32 the no-op completion.
        hideDialog(view, dialog, background, animationType, (defaultsMask & 8) != 0 ? null : anchor, (defaultsMask & 16) != 0 ? 250L : duration, (defaultsMask & 32) != 0 ? NoOpHideDialogCompletion.INSTANCE : completion);
    }

    /**
     * Animates the rotation property, in degrees about the view's pivot, from fromAngle to toAngle
     * after delay, with both angles converted by ObjectConversionsKt.toFloat; 0 to 360 gives one
     * full turn.
     */
    public static final void rotate(View receiver, Object fromAngle, Object toAngle, Number duration, Number delay, Interpolator interpolator, final Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(fromAngle, "fromAngle");
        Intrinsics.checkParameterIsNotNull(toAngle, "toAngle");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ObjectAnimator animation = ObjectAnimator.ofFloat(receiver, "rotation", ObjectConversionsKt.toFloat(fromAngle), ObjectConversionsKt.toFloat(toAngle));
        Intrinsics.checkExpressionValueIsNotNull(animation, "this");
        animation.setDuration(duration.longValue());
        animation.setStartDelay(delay.longValue());
        animation.setInterpolator(interpolator);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                completion.invoke();
            }
        });
        animation.start();

    }

    // Applies the default arguments flagged in defaultsMask.
    public static void rotate$default(View view, Object fromAngle, Object toAngle, Number duration, Number delay, Interpolator interpolator, final Function0 completion, int defaultsMask, Object unused) {
        // Bit 8 sets delay 0, bit 16 a DecelerateInterpolator and bit 32 the no-op completion;
        // angles and duration are required.
        rotate(view, fromAngle, toAngle, duration, (defaultsMask & 8) != 0 ? Integer.valueOf(0) : delay, (defaultsMask & 16) != 0 ? new DecelerateInterpolator() : interpolator, (defaultsMask & 32) != 0 ? NoOpRotateCompletion.INSTANCE : completion);
    }

}
