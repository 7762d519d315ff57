package anim;

import android.view.animation.Animation;

/**
 * An animation listener for callers that only care about the end of the animation.
 */
public interface AnimationEndListener extends Animation.AnimationListener {
    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
