/*
 * Shows one local video upload draft with its cover, progress percentage and status, and lets the
 * user drop or resume it. bind stores the draft as the tag of the row and of both buttons, and the
 * click handlers read it back from the clicked button, so clicks do nothing until bind has run
 * with a TopicDraft2. Dropping goes through a confirm dialog to DraftManager.removeDraft. Resuming
 * calls DraftManager.updateDraft at once when connected, or only after the user confirms a network
 * warning.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.databinding.SubviewLocalVideoTopicBinding
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.utils.NetworkUtils2
import com.ellerio.quan.views.AlertDialogPlus
import app.draft.DraftManager

class LocalVideoTopicHolder(
    private val parent: ViewGroup,
    containerViewBinding: SubviewLocalVideoTopicBinding =
        SubviewLocalVideoTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : TopicViewHolder(containerViewBinding.root) {
    private val binding = containerViewBinding

    init {
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvContinue.setOnClickListener { onContinueClick(it) }
    }

    private fun onCancelClick(view: View) {
        // The tag is set in bind, so a missing or non-draft tag ends the tap without any dialog.
        val draft = view.tag as? TopicDraft2 ?: return

        val dialog = AlertDialogPlus(view.context)
        dialog.setMessage(dialog.context.getString(R.string.delete_upload_information))
        dialog.setPositiveButton(dialog.context.getString(R.string.ok)) { dialog ->
            onCancelConfirm(draft, dialog)
        }
        dialog.setNegativeButton(dialog.context.getString(R.string.cancel)) { dialog ->
            onCancelDismiss(dialog)
        }
        dialog.show()
    }

    private fun onCancelConfirm(draft: TopicDraft2, dialog: AlertDialogPlus) {
        // 删除草稿
        DraftManager.getInstance().removeDraft(draft.draftId)
    }

    private fun onCancelDismiss(dialog: AlertDialogPlus) {
        // nothing
    }

    private fun onContinueClick(view: View) {
        val draft = view.tag as? TopicDraft2 ?: return

        // Both branches end in the same updateDraft call, but when offline the user must first
        // confirm the warning.
        if (NetworkUtils2.isConnected(view.context)) {
            // 更新草稿, 继续发布
            DraftManager.getInstance().updateDraft(draft)

        } else {
            // 网络不可用, 弹框
            val dialog = AlertDialogPlus(view.context)
            dialog.setMessage(dialog.context.getString(R.string.check_network_connection))
            dialog.setPositiveButton(dialog.context.getString(R.string.ok)) { dialog ->
                onRetryConfirm(draft, dialog)
            }
            dialog.setNegativeButton(dialog.context.getString(R.string.cancel)) { dialog ->
                onRetryDismiss(dialog)
            }
            dialog.show()
        }
    }

    private fun onRetryConfirm(draft: TopicDraft2, dialog: AlertDialogPlus) {
        // 更新草稿, 继续发布
        DraftManager.getInstance().updateDraft(draft)
    }

    private fun onRetryDismiss(dialog: AlertDialogPlus) {
        // nothing
    }

    override fun bind(data: ItemData) {
        // Tags are set before the type check, so a non-draft item also replaces the draft left on
        // the buttons by an earlier binding, and their taps then return early.
        itemView.tag = data.obj
        // 这两个是按钮
        binding.tvCancel.tag = data.obj
        binding.tvContinue.tag = data.obj

        // A non-draft item hides the whole row instead of leaving old content visible.
        val draft = data.obj as? TopicDraft2 ?: run {
            itemView.isVisible = false
            return
        }

        itemView.isVisible = true
        // Cover 和 progress
        binding.sdvCoverLocal.visibility = View.INVISIBLE
        binding.sdvCover.visibility = View.VISIBLE
        binding.sdvCover.setImageURI(draft.getFileUri())
        // Progress is scaled by 100 and truncated, so 0.427 becomes 42 and shows as 42%, while a
        // null progress shows 0%.
        val process = draft.status.publishProgress?.times(100)?.toInt() ?: 0
        binding.tvProcess.text = "$process%"

        // Only PUBLISHING counts as sending; every other status shows the failure text along with
        // the cancel and continue buttons.
        val sending = draft.status.statusType == Draft.StatusType.PUBLISHING

        // 底部布局, 上传中 / 上传失败
        binding.tvUploading.text = if (sending) {
            itemView.context.getString(R.string.uploading)
        } else {
            itemView.context.getString(R.string.uploading_failure)
        }

        // 按钮 是否显示
        binding.tvCancel.isVisible = !sending
        binding.tvContinue.isVisible = !sending
    }

    override fun recycle() {
    }

    override fun unbind() {
    }
}
