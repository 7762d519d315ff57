/*
 * Edit text that widens a first range selection to the whole sentence around it. The sentence is
 * bounded by newlines, Chinese or ASCII question and exclamation marks, and the Chinese full stop.
 * The cleared flag decides whether a range selection is expanded or passed through, and a
 * collapsed cursor or setCleared re-arms it. On devices that pass the DeviceVibrationHelper check,
 * each selection change posts the selected text on the default EventBus.
 */
package com.ellerio.quan.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import api.events.MiUISelectionEvent

import com.ellerio.quan.utils.DeviceVibrationHelper

import text.StringUtils

import org.greenrobot.eventbus.EventBus

/**
 * 话题详情view中编辑输入框view
 */
class TopicDetailEt: AppCompatEditText {

    /**
     * True means the next range selection gets expanded.
     */
    private var cleared = true

    constructor(context: Context): this(context, null)

    constructor(context: Context, attr: AttributeSet?): this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int): super(context, attr, defStyleAttr) {

    }

    /**
     * text选择 换行符、句号、问号、感叹号
     */
    @SuppressLint("MissingSuperCall")
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // 正常点击时会进入这里
        if (selStart == selEnd) {
            // A collapsed cursor re-arms expansion and posts an event with no text.
            cleared = true

            if (DeviceVibrationHelper.isXiaomi()) {
                EventBus.getDefault().post(MiUISelectionEvent())
            }
            return
        }

        // 如果没有被清除，则退出
        if (!cleared) {
            // The setSelection call below re-enters this method with cleared false. This branch
            // stops the expansion from repeating and only reports the selected text.
            if (DeviceVibrationHelper.isXiaomi()) {
                val selectionText = StringUtils.substring(text.toString(), selStart, selEnd)
                EventBus.getDefault().post(MiUISelectionEvent(selectionText))
            }
            return
        }

        cleared = false

        val allText = text.toString()
        val separatorsBefore = intArrayOf(
            StringUtils.lastIndexBefore(allText, "\n", selStart),
            StringUtils.lastIndexBefore(allText, "。", selStart),
            StringUtils.lastIndexBefore(allText, "？", selStart),
            StringUtils.lastIndexBefore(allText, "！", selStart),
            StringUtils.lastIndexBefore(allText, "?", selStart),
            StringUtils.lastIndexBefore(allText, "!", selStart)
        )
        // Nearest separator before the selection. If none is found, -1 makes start 0.
        val lastIndexBefore = separatorsBefore.maxOrNull() ?: -1

        // 换行符、句号、问号、感叹号，前后各取最靠近它的一个
        val separatorsAfter = intArrayOf(
            StringUtils.indexAfter(allText, "\n", selEnd),
            StringUtils.indexAfter(allText, "。", selEnd),
            StringUtils.indexAfter(allText, "？", selEnd),
            StringUtils.indexAfter(allText, "！", selEnd),
            StringUtils.indexAfter(allText, "?", selEnd),
            StringUtils.indexAfter(allText, "!", selEnd)
        )
        // 找到最小的索引，若找不到就【文本行尾】
        val indexAfter = separatorsAfter.filter {
            // Not-found results of -1 are dropped before taking the nearest separator.
            it != -1
        }.minOrNull() ?: -1

        // 开头跳过分隔符，结尾包含分隔符
        val start = lastIndexBefore + 1
        // Example: if the nearest separator before is at 2 and the one after is at 15, start is 3
        // and end is 16, so the selection covers 3 to 16.
        val end = if (indexAfter >= 0) {
            indexAfter + 1
        } else {
            this@TopicDetailEt.length()
        }
        setSelection(start, end)

        if (DeviceVibrationHelper.isXiaomi()) {
            val selectionText = StringUtils.substring(text.toString(), start, end)
            EventBus.getDefault().post(MiUISelectionEvent(selectionText))
        }
    }

    /**
     * Lets callers re-arm or suppress expansion of the next range selection.
     */
    fun setCleared(cleared: Boolean) {
        this.cleared = cleared
    }

}
