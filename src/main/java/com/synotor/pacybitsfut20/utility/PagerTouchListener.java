/*
 * Touch handler for a menu tile that may drive a ViewPager and its TabLayout. When viewPager is
 * set, hit-testing and the is_animating check use the pager instead of the touched view. A down
 * shows pressedBackgroundRes. A move outside the target, or any move while MainMenuFragment
 * reports interaction locked, reverts to normalBackgroundRes. An up or cancel also reverts, and
 * only an up inside the target while unlocked vibrates and invokes the action.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;
    private final ImageView background;
    /**
     * The two background ids can be changed after construction through the setters and take effect
     * from the next touch event.
     */
    private int normalBackgroundRes;
    private final ImageView overlay;
    private int pressedBackgroundRes;
    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public PagerTouchListener(ImageView background, ImageView overlay, TabLayout tabLayout, ViewPager viewPager, int normalBackgroundRes, int pressedBackgroundRes, Function0<Unit> action) {
        this.background = background;
        this.overlay = overlay;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.normalBackgroundRes = normalBackgroundRes;
        this.pressedBackgroundRes = pressedBackgroundRes;
        this.action = action;
    }

    public final void setNormalBackgroundRes(int normalBackgroundRes) {
        this.normalBackgroundRes = normalBackgroundRes;
    }

    public final void setPressedBackgroundRes(int pressedBackgroundRes) {
        this.pressedBackgroundRes = pressedBackgroundRes;
    }

    // Animates the overlay and either the pager (with its tabs) or the touched view
    private final void animatePress(View view, float alphaScale, float secAlphaScale) {
        // A press passes 0.98 and 0.9, and a release passes 1.0 twice. secAlphaScale reaches only
        // the tab layout, and only when a pager is set; without a pager the tabs are left alone
        // even if tabLayout is not null.
        ImageView imageView = this.overlay;

        Integer duration = 70;
        if(imageView != null) {
            ViewAnimationsKt.scaleTo$default(imageView, alphaScale, duration, null, null, null, 28, null);
        }

        ViewPager viewPager = this.viewPager;
        if(viewPager == null) {
            ViewAnimationsKt.scaleTo$default(view, alphaScale, duration, null, null, null, 28, null);
        } else {
            ViewAnimationsKt.scaleTo$default(viewPager, alphaScale, duration, null, null, null, 28, null);
            TabLayout tabLayout = this.tabLayout;
            if(tabLayout != null) {
                ViewAnimationsKt.scaleTo$default(tabLayout, secAlphaScale, duration, null, null, null, 28, null);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean hit;
        if (view != null && motionEvent != null && view.getAlpha() != (float)0) {
            // The same pager-or-view choice is made again below for the tag lookup, so the hit
            // test and the animation lock always look at the same view.
            View target = this.viewPager;
            if (target == null) {
                target = view;
            }

            hit = ViewExtensionsKt.hitTest(target, motionEvent);
            target = this.viewPager;
            if (target == null) {
                target = view;
            }

            Object tag = target.getTag(R.id.is_animating);
            Boolean lock;
            if (!(tag instanceof Boolean)) {
                tag = null;
            }

            lock = (Boolean)tag;
            boolean animating;
            if (lock != null) {
                animating = lock;
            } else {
                animating = false;
            }

            // A down is handled whether or not it hits and whatever the lock state; the lock is
            // checked only on moves and on release.
            if (MotionEventUtilsKt.isActionDown(motionEvent)) {
                if (!animating) {
                    this.animatePress(view, 0.98F, 0.9F);
                }

                this.background.setBackgroundResource(this.pressedBackgroundRes);
                return true;
            } else {
                if (!MotionEventUtilsKt.isActionUp(motionEvent) && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                    // While interaction is locked, every move reverts the press, even one inside
                    // the target.
                    if (MotionEventUtilsKt.isActionMove(motionEvent) && (MainMenuFragment.Companion.isInteractionLocked() || !hit)) {
                        if (!animating) {
                            this.animatePress(view, 1.0F, 1.0F);
                        }

                        this.background.setBackgroundResource(this.normalBackgroundRes);
                        return true;
                    } else {
                        // Moves inside the target while unlocked, and any action other than down,
                        // move, up or cancel, return false.
                        return false;
                    }
                } else {
                    // Runs without the is_animating check, so release always restores scale 1.0
                    // for the overlay and for the pager and tabs or the view.
                    this.animatePress(view, 1.0F, 1.0F);
                    this.background.setBackgroundResource(this.normalBackgroundRes);
                    // A cancel, an up outside the target, or an up while locked resets the tile
                    // without vibrating or running the action.
                    if (hit && !MainMenuFragment.Companion.isInteractionLocked() && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                        HapticHelper.INSTANCE.vibrate();
                        this.action.invoke();
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }
}
