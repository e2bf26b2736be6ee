/*
 * Eight directions each build a one-axis slide animation that moves a view into or out of its
 * resting place. Every call to getAnimation creates a new TranslateAnimation, so a caller can set
 * a duration or listener on it without affecting other callers. Each constructor argument pair is
 * a type and a value, and type 2 is Animation.RELATIVE_TO_PARENT, so offsets are fractions of the
 * parent's size.
 */
package com.synotor.pacybitsfut20.util;

import android.view.animation.TranslateAnimation;

public enum AnimationDirection {
    inFromBottom {
        @Override
        public TranslateAnimation getAnimation() {
            // Y starts at 1.0, one full parent height below, and ends at 0.0, the view's own
            // position; X stays at 0.
            return new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f);
        }
    },
    outToBottom {
        @Override
        public TranslateAnimation getAnimation() {
            return new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f);
        }
    },
    inFromRight {
        @Override
        public TranslateAnimation getAnimation() {
            // X starts one parent width to the right (1.0) and slides back to 0.0.
            return new TranslateAnimation(2, 1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        }
    },
    outToRight {
        @Override
        public TranslateAnimation getAnimation() {
            return new TranslateAnimation(2, 0.0f, 2, 1.0f, 2, 0.0f, 2, 0.0f);
        }
    },
    inFromTop {
        @Override
        public TranslateAnimation getAnimation() {
            // A negative fraction lies above the parent, so the view drops from one parent height
            // above into place.
            return new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, -1.0f, 2, 0.0f);
        }
    },
    outToTop {
        @Override
        public TranslateAnimation getAnimation() {
            return new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, -1.0f);
        }
    },
    inFromLeft {
        @Override
        public TranslateAnimation getAnimation() {
            return new TranslateAnimation(2, -1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        }
    },
    outToLeft {
        @Override
        public TranslateAnimation getAnimation() {
            return new TranslateAnimation(2, 0.0f, 2, -1.0f, 2, 0.0f, 2, 0.0f);
        }
    };

    /**
     * Each constant supplies its own body, so a direction cannot exist without an animation.
     */
    public abstract TranslateAnimation getAnimation();
}
