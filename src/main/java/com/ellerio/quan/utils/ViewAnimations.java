/*
 * Shows and hides views with animation. fadeIn and fadeOut drive alpha through the view's
 * ViewPropertyAnimator, while the top, bottom and left methods load a view animation from
 * resources and set its duration and listener. Show methods make the view VISIBLE before starting.
 * Hide methods leave it visible until the animation ends and then set it GONE, fadeOut through an
 * inline wrapper and the others through HideOnEndListener. Overloads without a duration use 300
 * ms, and every method returns at once when target is null.
 */
package com.ellerio.quan.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;

/**
 * View的动画效果库，把动画全部抽取至此
 * 支持自定义时长、自定义监听器
 */
public class ViewAnimations {

    public static void fadeIn(View target, int duration, Animator.AnimatorListener listener) {
        if (target == null) {
            return;
        }
        // Cancelling first stops an earlier fade on this view from still driving alpha; alpha is
        // then forced to 0 so the fade always starts fully transparent, even when the view was
        // already showing.
        target.animate().cancel();
        target.setAlpha(0);
        target.setVisibility(View.VISIBLE);
        // setListener is called even with null because a ViewPropertyAnimator keeps its listener
        // between animations; without this, the wrapper left by an earlier fadeOut could hide the
        // view when this fade-in ends.
        target.animate().alpha(1).setDuration(duration).setListener(listener).start();
    }

    public static void fadeIn(@NonNull View target) {
        fadeIn(target, 300, null);
    }

    public static void fadeIn(@NonNull View targetView, int duration) {
        fadeIn(targetView, duration, null);
    }

    public static void fadeOut(@NonNull View target) {
        fadeOut(target, 300, null);
    }

    public static void fadeOut(@NonNull View target, int duration) {
        fadeOut(target, duration, null);
    }

    public static void fadeOut(View target, int duration, final Animator.AnimatorListener listener) {
        if (target == null) {
            return;
        }
        target.animate().cancel();
        // The fade starts from the current alpha, and the ViewPropertyAnimator starts it on the
        // next frame without an explicit start(). The view is left at alpha 0 and GONE, and fadeIn
        // resets both.
        target.animate().alpha(0).setDuration(duration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The caller's onAnimationEnd runs before the view is hidden, so it still sees the
                // view as it was during the fade.
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel is only forwarded here; hiding happens in onAnimationEnd.
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
    }

    public static void showTop(@NonNull Context context, @NonNull View target) {
        showTop(context, target, 300, null);
    }

    public static void showTop(@NonNull Context context, @NonNull View target, int duration) {
        showTop(context, target, duration, null);
    }

    /**
     * Making the view VISIBLE first lets it be drawn while it animates in. loadAnimation returns a
     * new Animation on each call, so setDuration overrides the resource's duration for this run
     * only.
     */
    public static void showTop(@NonNull Context context, @NonNull View target, int duration, Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        target.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_show_top);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        target.startAnimation(animation);
    }

    public static void hideTop(@NonNull Context context, @NonNull View target) {
        hideTop(context, target, 300, null);
    }

    public static void hideTop(@NonNull Context context, @NonNull View target, Animation.AnimationListener listener) {
        hideTop(context, target, 300, listener);
    }

    public static void hideTop(@NonNull Context context, @NonNull final View target, int duration, final Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        // The view stays visible while it animates out; HideOnEndListener sets it GONE at the end
        // and passes each callback on to listener, which may be null.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_hide_top);
        animation.setDuration(duration);
        animation.setAnimationListener(new HideOnEndListener(target, listener));
        target.startAnimation(animation);
    }

    public static void showBottom(@NonNull Context context, @NonNull View target) {
        showBottom(context, target, 300, null);
    }

    public static void showBottom(@NonNull Context context, @NonNull View target, int duration) {
        showBottom(context, target, duration, null);
    }

    /**
     * Same steps as showTop, using the bottom resource.
     */
    public static void showBottom(@NonNull Context context, @NonNull View target, int duration, Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        target.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_show_bottom);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        target.startAnimation(animation);
    }

    public static void hideBottom(@NonNull Context context, @NonNull View target) {
        hideBottom(context, target, 300, null);
    }

    public static void hideBottom(@NonNull Context context, @NonNull final View target, int duration, final Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_hide_bottom);
        animation.setDuration(duration);
        animation.setAnimationListener(new HideOnEndListener(target, listener));
        target.startAnimation(animation);
    }

    public static void showLeft(@NonNull Context context, @NonNull View target) {
        showLeft(context, target, 300, null);
    }

    public static void showLeft(@NonNull Context context, @NonNull View target, int duration) {
        showLeft(context, target, duration, null);
    }

    public static void showLeft(@NonNull Context context, @NonNull View target, int duration, Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        target.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_show_left);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        target.startAnimation(animation);
    }

    public static void hideLeft(@NonNull Context context, @NonNull View target) {
        hideLeft(context, target, 300, null);
    }

    public static void hideLeft(@NonNull Context context, @NonNull View target, Animation.AnimationListener listener) {
        hideLeft(context, target, 300, listener);
    }

    /**
     * Same pattern as hideTop, using the left-side resource; the shorter overloads pass 300 ms.
     */
    public static void hideLeft(@NonNull Context context, @NonNull View target, int duration, Animation.AnimationListener listener) {
        if (target == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_hide_left);
        animation.setDuration(duration);
        animation.setAnimationListener(new HideOnEndListener(target, listener));
        target.startAnimation(animation);
    }

    /**
     * Forwards each callback to an optional listener and, on end, sets the view GONE after that
     * listener has run, so a caller's onAnimationEnd still sees the view visible.
     */
    private static class HideOnEndListener implements Animation.AnimationListener {

        private View view;
        private Animation.AnimationListener listener;

        private HideOnEndListener(View view, Animation.AnimationListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }
    }
}
