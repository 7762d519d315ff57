/*
 * A popup card that inflates one of two layouts by popup type, sends taps on its content, button
 * and secondary area to a listener, and lets the user drag the content upward to dismiss it. Touch
 * handling is split in two. onInterceptTouchEvent records the press only when it lands inside the
 * content view, and claims the gesture once vertical movement passes the touch slop. onTouchEvent
 * then moves the content with translationY and, on release, either reports a dismiss or snaps the
 * content back. touchDownY and dragStartY are the shared drag state, and every up or cancel clears
 * them.
 */
package com.ellerio.quan.views

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import binder.MotionActionMapper
import com.ellerio.quan.R
import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ViewUtils

class ShareTopicPopupView : FrameLayout {

    companion object {
        /**
         * The setters use this visibility for empty input; GONE means a hidden element takes no
         * layout space.
         */
        const val HIDDEN_VISIBILITY = View.GONE
    }

    /**
     * Read only by initView to pick the layout, so changing it after construction does not
     * re-inflate anything.
     */
    private var type: PopupDialogActivity.PopupType? = null

    private var titleText: TextView? = null
    private var iconView: ResizeableSimpleDraweeView? = null
    private var secondaryView: View? = null

    private var contentView: View? = null
    private var contentText: TextView? = null
    private var subContentText: TextView? = null
    private var buttonText: TextView? = null
    /**
     * Set on a press inside the content view; without it ACTION_MOVE never starts a drag.
     */
    private var touchDownY: Float? = null
    /**
     * Non-null only after the slop is crossed; it marks that this view, not a child, owns the
     * gesture, and it is the origin for translationY.
     */
    private var dragStartY: Float? = null

    private var actionListener: ShareTopicActionListener? = null

    interface ShareTopicActionListener {
        fun onPrimaryAction(view: ShareTopicPopupView)

        fun onSecondaryAction(view: ShareTopicPopupView)

        fun onDismiss(view: ShareTopicPopupView)
    }

    /**
     * type must be assigned before initView, which reads it to choose between the weekly and topic
     * layouts.
     */
    constructor(context: Context, type: PopupDialogActivity.PopupType) : super(
        context
    ) {
        this.type = type
        initView(context, null)
    }

    /**
     * The attribute-based constructors leave type null, so they always inflate the topic layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (PopupDialogActivity.PopupType.WEEKLY_DIGESTS === type) {
            LayoutInflater.from(context).inflate(R.layout.popup_weekly_test, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.popup_topic_test, this)
        }
        titleText = findViewById(R.id.tv_title)
        iconView = findViewById(R.id.sdv_icon)
        contentView = findViewById(R.id.v_content)
        contentText = findViewById(R.id.tv_content)
        subContentText = findViewById(R.id.tv_sub_content)
        buttonText = findViewById(R.id.tv_button)
        secondaryView = findViewById(R.id.v_secondary)

        ImageLoader.setImageHierarchy(iconView, true, DensityUtils.dpToPx(6.0.toFloat()))

        // Both the content area and the button report the primary action; with no listener set,
        // taps do nothing.
        contentView?.setOnClickListener {
            actionListener?.onPrimaryAction(this)
        }
        buttonText?.setOnClickListener {
            actionListener?.onPrimaryAction(this)
        }
        secondaryView?.setOnClickListener {
            actionListener?.onSecondaryAction(this)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        var result = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val eventX = event.x
                val eventY = event.y
                // The content view's bounds are in this view's coordinates, the same space as
                // event.x and event.y, so no conversion is needed. This requires v_content to
                // exist in the inflated layout.
                if (Rect(
                        contentView!!.left,
                        contentView!!.top,
                        contentView!!.right,
                        contentView!!.bottom
                    ).contains(eventX.toInt(), eventY.toInt())
                ) {
                    // Only register event when touched the content view.
                    touchDownY = eventY
                    Logger2.log(
                        "ShareTopicPopupView",
                        "onInterceptTouchEvent: touch down on content view."
                    )
                }
            }
            MotionEvent.ACTION_UP -> {
                touchDownY = null
                dragStartY = null
            }
            MotionEvent.ACTION_CANCEL -> {
                touchDownY = null
                dragStartY = null
            }
            MotionEvent.ACTION_MOVE -> {
                touchDownY?.let {
                    // Movement in either direction counts. For example, with a slop of 24 px and a
                    // press at y=300, a move to y=280 (20 px) is ignored and a move to y=270 (30
                    // px) starts the drag.
                    if (Math.abs(event.y - it) >= ViewConfiguration.get(context).scaledTouchSlop) {
                        // Touch slop, user is dragging.
                        dragStartY = event.y
                        result = true
                        Logger2.log(
                            "ShareTopicPopupView",
                            "onInterceptTouchEvent: touch down on content view, return true."
                        )
                    }
                }
            }
        }
        // Events this view did not claim fall back to FrameLayout's default interception, so
        // children keep their clicks.
        if (!result) {
            result = super.onInterceptTouchEvent(event)
        }
        Logger2.log(
            "ShareTopicPopupView",
            ("onInterceptTouchEvent: " + MotionActionMapper.fromMotionEvent(event) + ", result = "
                    + result)
        )
        return result
    }

    /**
     * Receives the gesture after interception returned true, or when no child consumed the press.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        var result = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
            }
            // A negative deltaY means an upward drag. With a 600 px content view the threshold is
            // -200. A release 220 px above the drag start dismisses; a release 150 px above snaps
            // back to 0. A dismiss does not reset translationY; resetTranslation is there for
            // that.
            MotionEvent.ACTION_UP -> {
                dragStartY?.let {
                    val deltaY = event.y - it
                    if (deltaY <= -1.0f * contentView!!.height / 3.0f) {
                        // Drag to hide.
                        actionListener?.onDismiss(this)
                    } else {
                        contentView?.translationY = 0.0f
                    }
                }
                touchDownY = null
                dragStartY = null
            }
            // A cancel reports a dismiss whatever the drag distance was.
            MotionEvent.ACTION_CANCEL -> {
                actionListener?.onDismiss(this)
                touchDownY = null
                dragStartY = null
            }
            MotionEvent.ACTION_MOVE -> {
                // Runs only during a claimed drag, so moves without a drag go to the default
                // handling below.
                dragStartY?.let {
                    var deltaY = event.y - it
                    // Limit the drag to the height of the reference view.
                    val maxY = (findViewById<View>(R.id.v_offset_reference)?.height ?: 0).toFloat()
                    // Upward movement is unbounded and downward movement is capped. With a 120 px
                    // reference view, a deltaY of 200 becomes 120. If the reference view is
                    // missing the cap is 0, so the content can only move up.
                    if (deltaY > maxY) {
                        deltaY = maxY
                    }
                    contentView?.translationY = deltaY
                    result = true
                }
            }
        }
        if (!result) {
            result = super.onTouchEvent(event)
        }
        Logger2.log(
            "ShareTopicPopupView",
            ("onTouchEvent: " + MotionActionMapper.fromMotionEvent(event) + ", result = " + result)
        )
        return result
    }

    fun setTitle(title: String?) {
        titleText?.text = title
    }

    /**
     * Empty or null content is replaced by a string resource. The content gets 2 lines when there
     * is no sub-content and 1 line when there is.
     */
    fun setContent(content: CharSequence?, subContent: CharSequence?) {
        var toSetContent = content
        if (TextUtils.isEmpty(content)) {
            toSetContent = resources.getString(R.string.topic_title_empty)
        }
        contentText?.text = toSetContent
        ViewUtils.setVisibilityIfChanged(
            subContentText,
            if (TextUtils.isEmpty(subContent)) HIDDEN_VISIBILITY else View.VISIBLE
        )
        // The sub-content text is assigned even when its view is hidden.
        subContentText?.text = subContent
        contentText?.maxLines = if (TextUtils.isEmpty(subContent)) 2 else 1
    }

    fun setButtonText(text: String?) {
        buttonText?.text = text
        ViewUtils.setVisibilityIfChanged(
            buttonText,
            if (TextUtils.isEmpty(text)) HIDDEN_VISIBILITY else View.VISIBLE
        )
    }

    /**
     * An empty or null uri hides the icon, but it is still passed to setImageURI.
     */
    fun setIcon(uri: String?) {
        ViewUtils.setVisibilityIfChanged(
            iconView,
            if (TextUtils.isEmpty(uri)) HIDDEN_VISIBILITY else View.VISIBLE
        )
        iconView?.setImageURI(uri)
    }

    fun getType(): PopupDialogActivity.PopupType? {
        return type
    }

    /**
     * Clears any drag offset that onTouchEvent left after a dismiss.
     */
    fun resetTranslation() {
        contentView?.translationY = 0.0f
    }

    fun setOnActionListener(actionListener: ShareTopicActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * Changes only what getType returns; the layout already inflated stays as it is.
     */
    fun setType(type: PopupDialogActivity.PopupType?) {
        this.type = type
    }

}
