/*
 * Shows one hashtag row with a title and a two-line description of its timeline and privilege
 * settings. While the row is being moved, its content layout is swapped for a move layout. Each
 * constructor wires three actions to the listener: a content click, a delete click and a move
 * start from touching the move handle. Each constructor then resets the title, the description and
 * the moving state to their defaults. The listener is read only when an event happens, so it may
 * be set after construction, and events that arrive while it is null are dropped.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.ellerio.quan.R
import com.ellerio.quan.databinding.ItemHashtag2Binding
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.ViewUtils

/**
 * 目标行为条目，显示标题、权限说明，并支持移动状态
 */
class HashtagItemView2 : FrameLayout {

    private var listener: OnHashtagActionListener? = null
    private val binding: ItemHashtag2Binding

    constructor(context: Context) : super(context) {

        binding = ItemHashtag2Binding.inflate(LayoutInflater.from(context), this, true)
        binding.vContentLayout.setOnClickListener { listener?.onContentClick(this) }
        binding.ivDelete.setOnClickListener { listener?.onDeleteClick(this) }
        // Reports a move start for every touch event on the handle with no meta keys held, not
        // only the first one. It returns false so the event is not consumed.
        binding.ivMove.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null) {
                // 无修饰键按下时开始移动
                if (motionEvent.metaState == 0) {
                    listener?.onMoveStart(this)
                }
            }
            false
        }

        // Defaults are an empty title, a description saying the tag is not shown on the timeline
        // and is allowed, and the content layout visible.
        setTitle(null)
        updatePrivilegeDesc(false, false)
        setMoving(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = ItemHashtag2Binding.inflate(LayoutInflater.from(context), this, true)
        binding.vContentLayout.setOnClickListener { listener?.onContentClick(this) }
        binding.ivDelete.setOnClickListener { listener?.onDeleteClick(this) }
        binding.ivMove.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null) {
                // 无修饰键按下时开始移动
                if (motionEvent.metaState == 0) {
                    listener?.onMoveStart(this)
                }
            }
            false
        }

        setTitle(null)
        updatePrivilegeDesc(false, false)
        setMoving(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {

        binding = ItemHashtag2Binding.inflate(LayoutInflater.from(context), this, true)
        binding.vContentLayout.setOnClickListener { listener?.onContentClick(this) }
        binding.ivDelete.setOnClickListener { listener?.onDeleteClick(this) }
        binding.ivMove.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null) {
                // 无修饰键按下时开始移动
                if (motionEvent.metaState == 0) {
                    listener?.onMoveStart(this)
                }
            }
            false
        }

        setTitle(null)
        updatePrivilegeDesc(false, false)
        setMoving(false)
    }

    /**
     * Both title views get the same text so they stay in step.
     */
    fun setTitle(title: String?) {
        binding.tvTitle.text = title
        binding.tvTitle2.text = title
    }


    /**
     * Null arguments count as false, because each is compared with == true.
     */
    fun updatePrivilegeDesc(showOnTimeline: Boolean?, privileged: Boolean?) {

        // 显示前2行
        var timelineDesc = resources.getString(
            if (showOnTimeline == true) R.string.show_hashtag_on_timeline_value_true
            else R.string.do_not_show
        )
        var privilegeDesc = resources.getString(
            if (privileged == true) R.string.forbid
            else R.string.allow
        )
        // 0～1行颜色变化
        timelineDesc = resources.getString(R.string.hashtag_privilege_desc_01, timelineDesc)
        privilegeDesc = resources.getString(R.string.hashtag_privilege_desc_02, privilegeDesc)
        val highColor = ResourcesCompat.getColor(resources, R.color.quan_color_green_01, null)

        // The timeline line is highlighted when the tag is not shown on the timeline, and the
        // privilege line when it is forbidden; for example (false, true) colors both lines and
        // (true, false) colors neither.
        if (showOnTimeline != true) {
            timelineDesc = HtmlUtils.toColoredHtml(timelineDesc, highColor)
        }
        if (privileged == true) {
            privilegeDesc = HtmlUtils.toColoredHtml(privilegeDesc, highColor)
        }

        // The two lines are joined with the quan_newline string and parsed as HTML, so the color
        // markup from toColoredHtml takes effect in the final text.
        val text = timelineDesc + resources.getString(R.string.quan_newline) + privilegeDesc
        binding.tvPrivilegeDesc.text = Html.fromHtml(text)
    }

    /**
     * Exactly one of the two layouts is visible at a time; true shows the move layout and hides
     * the content layout.
     */
    fun setMoving(moveOrNot: Boolean) {
        ViewUtils.setVisibilityIfChanged(binding.vContentLayout, if (moveOrNot) GONE else VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.vMoveLayout, if (moveOrNot) VISIBLE else GONE)
    }

    fun setOnActionListener(listener: OnHashtagActionListener?) {
        this.listener = listener
    }

    interface OnHashtagActionListener {
        fun onContentClick(view: HashtagItemView2)
        fun onDeleteClick(view: HashtagItemView2)
        fun onMoveStart(view: HashtagItemView2)
    }

}
