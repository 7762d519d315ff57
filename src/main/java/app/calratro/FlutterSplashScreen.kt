package app.calratro

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ellerio.quan.R
import io.flutter.embedding.android.SplashScreen

/**
 * Flutter 侧 Splash 闪屏页
 *
 * 在 Native 向 Flutter 过渡时，显示 Flutter 侧的启动动画画面。
 */
class FlutterSplashScreen : SplashScreen {
    /** Splash 根 View，保存用于过渡动画 */
    private var splashView: View? = null

    /**
     * 过渡动画监听器封装
     *
     * @param runnable 过渡完成时的回调
     */
    private class SplashAnimationListener(
        private val runnable: Runnable
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            runnable.run()
        }

        override fun onAnimationEnd(animation: Animator) {
            runnable.run()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * 通知 Splash 即将消失，准备过渡到 Flutter
     *
     * 执行透明度淡出动画，动画结束或取消后回调。
     *
     * @param onTransitionComplete 过渡完成回调
     */
    override fun transitionToFlutter(onTransitionComplete: Runnable) {
        // The local copy lets the null check smart-cast the mutable property.
        val splashView = this.splashView
        // With no view there is nothing to fade, so completion is signalled at once.
        if (splashView == null) {
            onTransitionComplete.run()
            return
        }
        // This is a 10 ms fade. Both cancel and end run the callback, so completion fires however
        // the animation stops.
        splashView.animate()
            .alpha(0.0f)
            .setDuration(10L)
            .setListener(SplashAnimationListener(onTransitionComplete))
    }

    /**
     * 创建 Splash View
     *
     * 从布局资源加载 View 并返回。
     *
     * @param context 上下文
     * @param savedInstanceState 保存的实例状态
     * @return Splash View
     */
    override fun createSplashView(
        context: Context,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so the layout_* attributes on the root of the XML
        // are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.flutter_splash, null)
        // The view is kept so transitionToFlutter fades this same view.
        splashView = view
        return view
    }
}
