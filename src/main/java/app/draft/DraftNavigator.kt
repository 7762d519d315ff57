/*
 * Reopens a saved draft in the screen it belongs to. openDraft loads the draft's group through
 * FullGroupDelegate, and on success it dispatches by draft subtype to one of three private
 * helpers; on failure it shows a toast. Topic drafts open a topic or question editor, or the group
 * screen when openEditor is false and the draft is publishing or failed. Answer drafts open only
 * the group. Comment drafts first request their topic and, when replying, the replied comment,
 * then start the topic screen followed by the editor. No state is kept: all navigation happens
 * inside network callbacks.
 */
package app.draft

import android.app.Activity
import android.content.Context
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.activities.EditorActivity
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.QuestionEditorActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.TopicEditorActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.draft2.TopicType2
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCommentRequest
import com.ellerio.quan.network.apireq.request.GetTopicRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ToastUtil
import api.ApiResult
import api.ErrorParser

/**
 * Utilities to reopen a draft in the screen it belongs to.
 */
object DraftNavigator {

    /**
     * Uses the draft's own groupId rather than the id of the loaded group.
     */
    private fun openAnswerEditor(
        activity: Activity,
        answerDraft: AnswerDraft2,
        group: Group,
        requestCode: Int
    ) {
        // Answer drafts only open the group they belong to.
        GroupActivity.startGroup(activity, answerDraft.groupId)
    }

    /**
     * Loads the draft's topic before anything opens, sending 0 when topicId is null. The response
     * data is never read; only the failure check decides whether navigation goes on.
     */
    private fun openCommentEditor(
        activity: Activity,
        commentDraft: CommentDraft2,
        group: Group,
        requestCode: Int
    ) {
        RequestTagHandler.sendRequest(
            activity,
            GetTopicRequest.GetTopicBuilder(
                commentDraft.topicId ?: 0L, object : GetTopicRequest.BuilderBase() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetTopicRequest.GetTopicResponse?
                    ) {
                        // A failed topic request shows the parsed error message and opens no
                        // screen.
                        if (result.isFailed) {
                            ToastUtil.toastShort(ErrorParser.getResultMessage(result))
                            return
                        }

                        // A reply draft needs a second request for the replied comment before the
                        // screens open. A top-level comment draft opens as soon as the topic
                        // loads.
                        val hasRepliedComment = commentDraft.repliedCommentId != null
                        if (!hasRepliedComment) {
                            // This runs after a network round trip, so nothing starts when
                            // ActivityUtils.isValid rejects the activity.
                            if (!ActivityUtils.isValid(activity)) {
                                return
                            }
                            // The topic screen is started before the editor, so the editor is
                            // launched last and appears above it. Backing out of the editor lands
                            // on the topic.
                            TopicActivity.start(
                                activity,
                                TopicActivity.TopicParam(commentDraft.topicId ?: 0L)
                            )
                            EditorActivity.startEditor(
                                activity,
                                EditorActivity.StartEditorParam.fromCommentDraft(commentDraft)
                            )
                            return
                        }
                        // has replied comment
                        RequestTagHandler.sendRequest(
                            activity,
                            GetCommentRequest.Builder(
                                commentDraft.repliedCommentId!!,
                                object : GetCommentRequest.GetCommentRequestOptions() {
                                    override fun onResult(
                                        result: ApiResult,
                                        respData: GetCommentRequest.GetCommentResponse?
                                    ) {
                                        // A failed comment request shows its error and stops, and
                                        // its response data is ignored just like the topic's.
                                        if (result.isFailed) {
                                            ToastUtil.toastShort(ErrorParser.getResultMessage(result))
                                            return
                                        }

                                        // Checked again here because a second network round has
                                        // passed since the earlier check.
                                        if (!ActivityUtils.isValid(activity)) {
                                            return
                                        }
                                        TopicActivity.start(
                                            activity,
                                            TopicActivity.TopicParam(commentDraft.topicId ?: 0L)
                                        )
                                        EditorActivity.startEditor(
                                            activity,
                                            EditorActivity.StartEditorParam.fromCommentDraft(commentDraft)
                                        )
                                    }
                                }).execute()
                        )
                    }
                }).execute()
        )
    }

    /**
     * Chooses between the group screen, the question editor and the topic editor. A QA draft
     * missing its QA content or questionee returns without opening anything.
     */
    private fun openTopicEditor(
        activity: Activity,
        topicDraft: TopicDraft2,
        group: Group,
        openEditor: Boolean,
        requestCode: Int
    ) {
        // Drafts being published or failed to publish open their group instead of the editor.
        if (!openEditor) {
            // When openEditor is true the status is not looked at, so even a publishing draft
            // opens in the editor. Statuses other than these two fall through to the editor in
            // either case.
            when (topicDraft.status.statusType) {
                Draft.StatusType.PUBLISHING -> {
                    GroupActivity.startGroup(
                        activity,
                        group.id.toLong()
                    )
                    return
                }
                Draft.StatusType.PUBLISH_FAILED -> {
                    GroupActivity.startGroup(
                        activity,
                        group.id.toLong()
                    )
                    return
                }
                else -> {}
            }
        }
        // Maps TASK to task and SOLUTION to solution, and any other type except QA to talk. QA
        // leaves the whole method from inside its branch.
        val topicKind = when (topicDraft.topicContent.type) {
            TopicType2.TASK -> TopicEditorActivity.TopicKind.task
            TopicType2.QA -> {
                val qaData = topicDraft.topicContent.qa
                    ?: return /* draft has not qa content, return quietly */

                // QA drafts use a separate editor started for a result with requestCode, passing
                // the group's id and name and the questionee's details.
                QuestionEditorActivity.startForResult(
                    activity,
                    topicDraft.draftId,
                    group.id.toLong(),
                    group.name,
                    qaData.questioneeId
                        ?: return /* draft has no questionee, return quietly */,
                    qaData.questioneeName,
                    qaData.questioneeAvatarUrl,
                    topicDraft.topicContent.text,
                    topicDraft.topicContent.imagePaths,
                    requestCode
                )
                // Exits openTopicEditor itself, not just the when, so TopicEditorActivity.start is
                // never reached for QA.
                return
            }
            TopicType2.SOLUTION -> TopicEditorActivity.TopicKind.solution
            else -> TopicEditorActivity.TopicKind.talk
        }.let {
            // A talk draft with a check-in id becomes checkin. For example, type talk with
            // checkinId 5 yields checkin, while talk with no talk section stays talk.
            if (it == TopicEditorActivity.TopicKind.talk && topicDraft.topicContent.talk?.checkinId != null) {
                TopicEditorActivity.TopicKind.checkin
            } else {
                it
            }
        }
        // The talk and solution fields are null when the draft lacks those sections. showSolutions
        // falls back to true when there is no solution content.
        TopicEditorActivity.start(
            activity,
            topicDraft.draftId,
            group.id.toLong(),
            group.name,
            topicDraft.topicContent.talk?.referencedTopicData,
            topicKind,
            topicDraft.topicContent.solution?.taskId,
            topicDraft.topicContent.talk?.checkinId,
            null,
            topicDraft.topicContent.text,
            topicDraft.topicContent.imagePaths,
            topicDraft.topicContent.filePaths,
            requestCode,
            topicDraft.topicContent.localVideo,
            topicDraft.topicContent.remoteVideo,
            true,
            topicDraft.topicContent.solution?.showSolutions ?: true
        )
    }

    /**
     * Loads the group of [draft] and then opens the screen matching the draft's kind.
     * Does nothing when [activity] or [draft] is null.
     */
    fun openDraft(
        activity: Activity?,
        draft: Draft<*>?,
        openEditor: Boolean = false,
        requestCode: Int = 0
    ) {
        // Null input returns silently, with no toast and no request.
        if (activity == null || draft == null) {
            return
        }

        // Nothing opens until the group is loaded, and the loaded group supplies the id and name
        // the topic editors receive.
        FullGroupDelegate.getFullGroup(
            activity,
            draft.groupId,
            object : FullGroupDelegate.Callback() {
                // A null error is rendered by the string template as the text "null" after the
                // localized prefix.
                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtil.toastShort(
                        "${App.getAppContext().getString(R.string.get_group_info_failed)}: $error"
                    )
                }

                // The helpers receive the activity captured by openDraft, not validContext.
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    // Draft kinds other than these three match nothing, and no screen opens.
                    when (draft) {
                        is TopicDraft2 -> openTopicEditor(
                            activity,
                            draft,
                            group,
                            openEditor,
                            requestCode
                        )
                        is AnswerDraft2 -> openAnswerEditor(
                            activity,
                            draft,
                            group,
                            requestCode
                        )
                        is CommentDraft2 -> openCommentEditor(
                            activity,
                            draft,
                            group,
                            requestCode
                        )
                        else -> Unit
                    }
                }
            },
            false
        )
    }

}
