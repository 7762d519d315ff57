/*
 * Card for one task topic, showing its text, its submission count and the current user's submit
 * state. Taps on the card and on its do-task view are forwarded to an OnActionListener. setTask
 * fills every label from a TaskTopic, while setBottomSpaceVisible only changes the card's bottom
 * padding. Both click handlers notify the listener first and then record the click with the
 * analytics helper.
 */
package com.ellerio.quan.views

import com.ellerio.quan.utils.DensityUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.databinding.ItemTaskSelectorCardBinding

class TaskSelectorCardView: FrameLayout {

    interface OnActionListener {
        fun onDoTaskClick(from: TaskSelectorCardView)
        fun onCardClick(from: TaskSelectorCardView)
    }

    private var listener: OnActionListener? = null
    private val binding: ItemTaskSelectorCardBinding

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        binding = ItemTaskSelectorCardBinding.inflate(LayoutInflater.from(context), this, true)

        // When no listener is set, clicks are only tracked.
        binding.vDoTask.setOnClickListener { view ->
            listener?.onDoTaskClick(this@TaskSelectorCardView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.vRoot.setOnClickListener { view ->
            listener?.onCardClick(this@TaskSelectorCardView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun setBottomSpaceVisible(visible: Boolean) {
        val bottom = if (visible) {
            104f
        } else {
            0f
        }
        // Toggles a 104dp bottom padding on the root, converted to pixels.
        binding.vRoot.setPadding(0, 0, 0, DensityUtils.dpToPxInt(context, bottom))
    }

    fun setTask(task: TaskTopic) {
        // Newlines become spaces so the content renders as one paragraph, with emoji icons sized
        // to the text.
        val content = (task.getContentText() ?: "").replace("\n", " ")
        if (content.isNotEmpty()) {
            binding.tvTaskContent.text = SpannableMaker.newInstance()
                    .setGroupId(task.groupId)
                    .setIconSizeDp(binding.tvTaskContent.textSize)
                    .buildWithEmojis(content)
        } else if (task.includeImages()) {
            binding.tvTaskContent.text = context.getString(R.string.social_speaking_watch_image_shoot_video)
        } else if (task.includeFiles()) {
            binding.tvTaskContent.text = context.getString(R.string.social_speaking_watch_file_shoot_video)
        } else if (task.includeVideos()) {
            binding.tvTaskContent.text = context.getString(R.string.social_speaking_watch_video_shoot_video)
        }
        // A null submitted count is shown as 0.
        binding.tvNumOfSubmit.text = context.getString(R.string.social_speaking_task_num_comment, task.getSubmittedCount() ?: 0L)
        // getSubmitted() must be non-null here, since the !! throws otherwise. The same flag picks
        // the status text, its colour and the action label.
        binding.tvMeSubmitStatus.text = context.getString(when (task.getSubmitted()!!) {
            true -> R.string.social_speaking_task_me_submit_true
            else -> R.string.social_speaking_task_me_submit_false
        })
        binding.tvMeSubmitStatus.setTextColor(context.getColor(when (task.getSubmitted()!!) {
            true -> R.color.colorThemeGreen
            else -> R.color.colorThemeGrey
        }))
        binding.vDoTask.text = context.getString(when (task.getSubmitted()!!) {
            true -> R.string.more_task
            else -> R.string.it
        })
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

}
