// Small replacement for florent37's ViewAnimator (com.github.florent37.viewanimator), which no
// registry serves: property animations of one view, chained and played together through
// android.animation.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike florent37's library, whose animate takes any number of views and whose property methods
 * return an AnimationBuilder, this class animates one view, and every chained call returns the
 * same ViewAnimator.
 */
public class ViewAnimator {

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private long startDelay = 0;
    private Interpolator interpolator;
    private Start startListener;
    private Stop stopListener;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** One value animates from the current value to it; more values are passed in turn. */
    private ViewAnimator property(String name, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public ViewAnimator translationX(float... x) {
        return property("translationX", x);
    }

    public ViewAnimator translationY(float... y) {
        return property("translationY", y);
    }

    public ViewAnimator rotation(float... rotation) {
        return property("rotation", rotation);
    }

    public ViewAnimator alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public ViewAnimator fadeIn() {
        return alpha(0f, 1f);
    }

    public ViewAnimator fadeOut() {
        return alpha(1f, 0f);
    }

    /** Animates the layout height in pixels. */
    public ViewAnimator height(float... height) {
        ValueAnimator animator = ValueAnimator.ofFloat(height);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (float) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animators.add(animator);
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator decelerate() {
        return interpolator(new DecelerateInterpolator());
    }

    public ViewAnimator onStart(Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public ViewAnimator onStop(Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Plays all the animations together after the start delay; onStart runs when they begin. */
    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        if (startDelay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(set::start, startDelay);
        } else {
            set.start();
        }
        return this;
    }
}
