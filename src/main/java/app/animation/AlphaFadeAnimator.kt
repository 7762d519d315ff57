/*
 * Supplies one animator that fades a view's alpha linearly over 300 ms, from a configurable start
 * value up to fully opaque.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaFadeAnimator @JvmOverloads constructor(
    private val startAlpha: Float = 0f
) : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        // ObjectAnimator drives View.setAlpha through the "alpha" property; the default start of
        // 0f gives a full fade-in.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }

        return arrayOf(alpha)
    }

    companion object {
    }
}
