package app.draft

import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.ellerio.quan.data.File
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.identifier.LocalEditTopicIdentifier
import com.ellerio.quan.data.identifier.LocalTopicIdentifier
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.data.utils.ImageUtils
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.draft2.TopicType2
import com.ellerio.quan.utils.CollectionUtils

import app.checkin3.DraftTopicType

@StabilityInferred(parameters = 0)
class DraftTopicConverter private constructor() {

    /**
     * The constructor is private, so this instance is the only way to reach the converter.
     */
    companion object {
        val instance = DraftTopicConverter()
    }

    private fun buildQuestion(draft: TopicDraft2): QATopic.Question {
        val builder = QATopic.QuestionBuilder()
        builder.setText(draft.topicContent.text)
        // When the draft has no qa part, every questionee field is null; the member is still built
        // and set.
        builder.setQuestionee(
            Member.Builder()
                .setId(draft.topicContent.qa?.questioneeId)
                .setAvatarUrl(draft.topicContent.qa?.questioneeAvatarUrl)
                .setName(draft.topicContent.qa?.questioneeName)
                .build()
        )
        builder.setOwner(
            Session.user.let {
                Member.Builder()
                    .setId(it.userId)
                    .setName(it.name)
                    .setAvatarUrl(it.avatarUrl)
                    .build()
            }
        )
        // Remote images go in first and local paths after them. toImageList drops any path that
        // ImageUtils cannot turn into an image.
        builder.addImages(draft.topicContent.remoteImages)
        builder.addImages(toImageList(draft.topicContent.imagePaths))

        return builder.build()
    }

    /**
     * Always returns a new list: a null or empty input gives an empty list, and each path for
     * which makeLocateImage returns null is skipped, so two readable paths out of three give two
     * images.
     */
    private fun toImageList(images: MutableList<String>?): ArrayList<Image> {
        val result = arrayListOf<Image>()
        if (!CollectionUtils.isEmptyOrNull(images)) {
            images?.forEach {
                ImageUtils.makeLocateImage(it)?.let { img ->
                    result.add(img)
                }
            }
        }
        return result
    }

    /**
     * Besides the shared fields, copies the task id from the solution part, which is null when the
     * draft has none. Files and images are added remote first, then local.
     */
    private fun buildSolution(draft: TopicDraft2): SolutionTopic.Solution? {
        val builder = SolutionTopic.SolutionBuilder()
        builder.setTaskId(draft.topicContent.solution?.taskId)
        builder.setText(draft.topicContent.text)
        builder.setOwner(
            Session.user.let {
                Member.Builder()
                    .setId(it.userId)
                    .setName(it.name)
                    .setAvatarUrl(it.avatarUrl)
                    .build()
            }
        )
        builder.addFiles(draft.topicContent.remoteFiles)
        builder.addFiles(toFileList(draft.topicContent.filePaths))
        builder.addImages(draft.topicContent.remoteImages)
        builder.addImages(toImageList(draft.topicContent.imagePaths))
        return builder.build()
    }

    /**
     * Follows the same rules as toImageList, using FileUtils.makeLocateFile and returning an empty
     * list for null or empty input.
     */
    private fun toFileList(files: MutableList<String>?): ArrayList<File> {
        val result = arrayListOf<File>()
        if (!CollectionUtils.isEmptyOrNull(files)) {
            files?.forEach {
                FileUtils.makeLocateFile(it)?.let { file ->
                    result.add(file)
                }
            }
        }

        return result
    }

    private fun buildTalk(draft: TopicDraft2): TalkTopic.Talk {
        val builder = TalkTopic.TalkBuilder()
        builder.setText(draft.topicContent.text)
        builder.setOwner(
            Session.user.let {
                Member.Builder()
                    .setId(it.userId)
                    .setName(it.name)
                    .setAvatarUrl(it.avatarUrl)
                    .build()
            }
        )
        builder.addFiles(draft.topicContent.remoteFiles)
        builder.addFiles(toFileList(draft.topicContent.filePaths))
        builder.addImages(draft.topicContent.remoteImages)
        builder.addImages(toImageList(draft.topicContent.imagePaths))
        return builder.build()
    }

    /**
     * Sets the same fields in the same order as buildTalk; only the builder type differs.
     */
    private fun buildTask(draft: TopicDraft2): TaskTopic.Task {
        val builder = TaskTopic.TaskBuilder()
        builder.setText(draft.topicContent.text)
        builder.setOwner(
            Session.user.let {
                Member.Builder()
                    .setId(it.userId)
                    .setName(it.name)
                    .setAvatarUrl(it.avatarUrl)
                    .build()
            }
        )
        builder.addFiles(draft.topicContent.remoteFiles)
        builder.addFiles(toFileList(draft.topicContent.filePaths))
        builder.addImages(draft.topicContent.remoteImages)
        builder.addImages(toImageList(draft.topicContent.imagePaths))
        return builder.build()
    }

    fun buildAnswer(answerDraft: AnswerDraft2): QATopic.Answer {
        val builder = QATopic.AnswerBuilder()
        // Unlike the topic builders, takes the owner from CurrentUserUtils.currentUserToMember
        // instead of Session.user, and copies freeAnswer unchanged.
        builder.setOwner(CurrentUserUtils.currentUserToMember())
        builder.setText(answerDraft.text)
        builder.setFreeAnswer(answerDraft.freeAnswer)
        // Local image paths are applied first and remote images second; setImages runs only when
        // the combined list is non-empty.
        val images = arrayListOf<Image>()
        if (!CollectionUtils.isEmptyOrNull(answerDraft.imagePaths)) {
            ImageUtils.makeLocateImages(answerDraft.imagePaths)?.let { images.addAll(it) }
        }
        if (!CollectionUtils.isEmptyOrNull(answerDraft.remoteImages)) {
            answerDraft.remoteImages?.let { images.addAll(it) }
        }
        if (images.isNotEmpty()) {
            builder.setImages(images)
        }

        if (!TextUtils.isEmpty(answerDraft.voicePath)) {
            builder.setVoiceUrl("file://" + answerDraft.voicePath)
            builder.setVoiceId(-1)
            builder.setVoiceLength(answerDraft.voiceLength)
        }

        return builder.build()
    }

    fun buildTopic(draft: TopicDraft2): Topic {
        val builder = Topic.Builder()
        // A draft with no topicId gets a LocalTopicIdentifier, and one with a topicId gets a
        // LocalEditTopicIdentifier that carries it. Both are created with 0L and then given the
        // draft id.
        builder.setIdentifier(
            if (draft.topicId == null) {
                LocalTopicIdentifier(0L)
            } else {
                LocalEditTopicIdentifier(0L, draft.topicId!!)
            }.apply {
                setDraftId(draft.draftId)
            }
        )
        // The draft's last modified time becomes the topic's create time.
        builder.setCreateTime(draft.lastModifiedTime)
        val group = SimpleGroupListManager.getInstance().get(draft.groupId)
        // If the group manager has no entry for groupId, the group is left unset and the build
        // goes on.
        if (group != null) {
            builder.setGroup(group)
        }

        // Each of the four handled content types sets both its DraftTopicType and the matching
        // body. Any other type leaves both unset, and the topic is built with only the identifier,
        // time and group.
        when (draft.topicContent.type) {
            TopicType2.TALK -> {
                builder.setType(DraftTopicType.talk)
                builder.setTalk(buildTalk(draft))
            }

            TopicType2.TASK -> {
                builder.setType(DraftTopicType.task)
                builder.setTask(buildTask(draft))
            }

            TopicType2.QA -> {
                builder.setType(DraftTopicType.q_and_a)
                builder.setQuestion(buildQuestion(draft))
            }

            TopicType2.SOLUTION -> {
                builder.setType(DraftTopicType.solution)
                builder.setSolution(buildSolution(draft))
            }

            else -> {}
        }

        return builder.build()
    }
}
