/*
 * Shows a slide-in panel for picking question answerers over a dimmed mask, and reports visibility
 * changes and answerer actions through OnActionListener. Tapping the mask or the close button
 * calls hide(). Events from the list view are handed to a QuestioneeSelectionForwarder that is
 * built with this selector. show() and hide() switch the view's visibility and run the animations,
 * and isShowing() reads that visibility back.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.ellerio.quan.data.Answerer
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.SubviewPublishQuestionSelectorBinding
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.ViewUtils

/**
 * 发布问题时出现的选择器
 */
class PublishQuestionSelector : FrameLayout {
    /**
     * Property initializers run before either constructor body, so the binding already exists when
     * the click listeners are wired below.
     */
    private val views = SubviewPublishQuestionSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    internal var listener: OnActionListener? = null

    /**
     * The view starts GONE with no animation. The listener is still null at this point, so no
     * onShowingChanged call happens during construction. Keep this body the same as the other
     * constructor's.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        views.vMask.setOnClickListener { hide() }
        views.vClose.setOnClickListener { hide() }
        views.listView.setOnListViewActionListener(QuestioneeSelectionForwarder(this))
        hide(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        views.vMask.setOnClickListener { hide() }
        views.vClose.setOnClickListener { hide() }
        views.listView.setOnListViewActionListener(QuestioneeSelectionForwarder(this))
        hide(false)
    }

    fun hide(showAnimation: Boolean = true) {
        if (!showAnimation) {
            ViewUtils.setVisibilityIfChanged(this, View.GONE)
            listener?.onShowingChanged(this, false)
            return
        }

        // The mask fades in 295 ms, just under the 300 ms slide, so it is gone by the time the
        // content finishes leaving.
        ViewAnimations.fadeOut(views.vMask, 295)
        ViewAnimations.hideLeft(context, views.vContent, 300, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Visibility turns GONE only when the slide ends. Until then isShowing() still
                // returns true, for roughly 300 ms after hide().
                ViewUtils.setVisibilityIfChanged(this@PublishQuestionSelector, View.GONE)
            }
        })
        // The listener is told right away, before the animation finishes, not when the view
        // actually becomes GONE.
        listener?.onShowingChanged(this, false)
    }

    fun show() {
        // The view is made VISIBLE before the fade and slide start; children of a GONE parent are
        // not drawn, so the animations would not be seen otherwise.
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE)
        listener?.onShowingChanged(this, true)
        ViewAnimations.fadeIn(views.vMask, 300)
        ViewAnimations.showBottom(context, views.vContent, 300)
    }

    fun isShowing(): Boolean {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return visibility == View.VISIBLE
    }

    fun setAnswerers(answerers: List<Answerer>?) {
        views.listView.setAnswerers(answerers)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }

    fun setPrerequisiteParams(group: Group) {
        views.listView.setGroup(group, false)
    }

    interface OnActionListener {
        /**
         * 选择器显示状态发生变化时，比如点击选择器以外的地方触发消失等场景
         */
        fun onShowingChanged(view: PublishQuestionSelector, isShowing: Boolean)

        /**
         * 点击了一个被提问者
         *
         * @param view 操作的选择器视图
         */
        fun onAnswererTapped(view: PublishQuestionSelector, answerer: Answerer)

        /**
         * 添加了一个被提问者
         *
         * @param view 操作的选择器视图
         */
        fun onAnswererSelected(view: PublishQuestionSelector, answerer: Answerer)

        /**
         * 删除了一个被提问者
         *
         * @param view 操作的选择器视图
         */
        fun onAnswererRemoved(view: PublishQuestionSelector, answerer: Answerer)
    }


}
