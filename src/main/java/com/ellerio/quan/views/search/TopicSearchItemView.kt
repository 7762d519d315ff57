/*
 * Shows one topic search result by inflating its row layout into this FrameLayout and filling the
 * child views through setters. The content setter is the involved path. While the content TextView
 * has no size yet, it stores the latest text and keyword and waits for a layout pass. It then
 * calls itself again to cut the text around the keyword so it fits the line limit, and highlights
 * the keyword.
 */
package com.ellerio.quan.views.search

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ellerio.quan.R
import com.ellerio.quan.views.DynamicFileGroup
import com.ellerio.quan.views.DynamicImageGroup
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView
import fonts.TypefaceUtils
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.Logger
import utils.ResultViewBinder
import com.ellerio.quan.utils.TimeUtils

/**
 * 话题搜索结果项的View容器
 */
class TopicSearchItemView : FrameLayout {

    /**
     * Holds the latest content and keyword received while the content view had zero size, so only
     * the last call before layout takes effect.
     */
    private var pendingKeyword: String? = null
    private var pendingText: String? = null
    /**
     * True while a layout listener is registered, so repeated early calls do not stack extra
     * listeners.
     */
    private var layoutPending = false

    // 子控件在每次访问时按id查找
    private val tv_content: TextView
        get() = findViewById(R.id.tv_content)

    private val tv_group_name: TextView
        get() = findViewById(R.id.tv_group_name)

    private val v_files: DynamicFileGroup
        get() = findViewById(R.id.v_files)

    private val v_images: DynamicImageGroup
        get() = findViewById(R.id.v_images)

    private val sdv_user_avatar: ForegroundSimpleDraweeView
        get() = findViewById(R.id.sdv_user_avatar)

    private val tv_user_name: TextView
        get() = findViewById(R.id.tv_user_name)

    private val tv_time: TextView
        get() = findViewById(R.id.tv_time)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with this as root attaches the row's views to this FrameLayout, which the id
        // getters rely on.
        LayoutInflater.from(context).inflate(R.layout.item_search_topic, this)
        tv_content.typeface = TypefaceUtils.getTypeface()
    }

    /**
     * 群组名称后面的金币标志
     */
    private fun getGoldDrawable(): Drawable? {
        val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_circle_arrow_right, null)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; the result is null if no drawable is found.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /**
     * 设置高亮关键词后的文本
     */
    fun setHighlightedContent(content: String?, keyword: String?) {
        // 等待内容控件加载后显示，规避内容控件为0宽高的情况，导致计算不了合适截取的内容
        if (tv_content.width == 0 || tv_content.height == 0) {
            pendingText = content
            pendingKeyword = keyword
            // A listener is already waiting and will apply the values just stored.
            if (layoutPending) {
                return
            }
            tv_content.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (tv_content.width != 0
                            && tv_content.height != 0
                        ) {
                            // The listener is removed first so the recursive call, which now sees
                            // a nonzero size, runs only once.
                            tv_content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            layoutPending = false
                            // Applies the latest pending values.
                            setHighlightedContent(pendingText, pendingKeyword)
                        }
                    }
                }
            )
            layoutPending = true
            return
        }
        var subContent = content

        if (content != null && keyword != null) {
            // 计算内容是否超过了总行数，超过了，自行截取部分内容
            try {
                val bounds = Rect()
                tv_content.paint.getTextBounds(content, 0, content.length, bounds)
                val textWidth = bounds.width()
                val maxWidth =
                    tv_content.width - tv_content.paddingStart - tv_content.paddingEnd
                // For example, 900 px of single-line text in 300 px of usable width gives 3.0
                // lines, which exceeds maxLines 2 and starts trimming.
                val totalLines = textWidth * 1.0f / maxWidth
                if (totalLines > tv_content.maxLines) {
                    // 找到关键词所在的内容
                    val targetIndex = content.indexOf(keyword)
                    // If the keyword is absent, the content stays whole.
                    if (targetIndex >= 0) {
                        // 分别向左右遍历
                        val contentWidths = FloatArray(content.length)
                        tv_content.paint.getTextWidths(content, contentWidths)

                        // i walks left from the keyword's first character and j walks right from
                        // the next one.
                        var i = targetIndex
                        var j = targetIndex + 1
                        var currentWidth = 0.0f
                        val textBuilder = StringBuilder()

                        while (i >= 0 || j < content.length) {
                            // Left characters are prepended only while the accumulated width,
                            // right-side widths included, is below maxWidth times maxLines.
                            if (i >= 0 && currentWidth < maxWidth * tv_content.maxLines) {
                                textBuilder.insert(0, content[i])
                                currentWidth += contentWidths[i]
                            }

                            // Right characters are appended on every pass up to the end of the
                            // content, whatever the budget.
                            if (j < content.length) {
                                textBuilder.append(content[j])
                                currentWidth += contentWidths[j]
                            }

                            --i
                            ++j
                        }
                        // 开始对内容进行裁剪
                        Logger.log("TopicSearchItemView", "Raw Content: $content")
                        subContent = textBuilder.toString()
                        Logger.log("TopicSearchItemView", "Sub Content: $subContent")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tv_content.text = ResultViewBinder.highlightKeyword(subContent, keyword)
    }

    /**
     * 设置群组名称
     */
    fun setGroupName(groupName: String?, gold: Boolean) {
        tv_group_name.text = groupName
        // Passing null when gold is false clears any icon set earlier.
        tv_group_name.setCompoundDrawables(null, null, if (gold) getGoldDrawable() else null, null)
    }

    /**
     * 设置文件，可能产生多个文件
     */
    fun setFiles(files: List<String>?) {
        v_files.setFiles(files)
        // The list is passed on even when null or empty, and the group is then hidden with GONE.
        v_files.visibility = if (CollectionUtils.isEmptyOrNull(files)) View.GONE else View.VISIBLE
    }

    /**
     * 设置图片，可能产生多个图片
     */
    fun setImages(images: List<String>?) {
        v_images.setImages(images)
        // This follows the same pattern as the files: the images are set, then visibility depends
        // on whether the list is empty or null.
        v_images.visibility = if (CollectionUtils.isEmptyOrNull(images)) View.GONE else View.VISIBLE
    }

    /**
     * 设置话题创建者的头像
     */
    fun setOwnerAvatar(avatarUrl: String?) {
        sdv_user_avatar.setImageURI(avatarUrl)
    }

    /**
     * 设置话题创建者的名称
     */
    fun setOwnerName(name: String?) {
        tv_user_name.text = name
    }

    /**
     * 设置话题创建的时间
     */
    fun setTime(time: Long) {
        tv_time.text = TimeUtils.formatTime(time, true)
    }
}
