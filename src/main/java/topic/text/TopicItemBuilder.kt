/*
 * Turns one Topic into the TopicViewAttributes bundle that a topic row renders. That bundle holds
 * styled text for the body, question, answer, likes, rewards and comments, along with avatar URIs,
 * name colors, counts and visibility flags. A caller gets an instance from createFromTopic, which
 * picks a UI type from the local draft state, or from createWithType. It may then chain the
 * setters or applyStyle, and finally calls build, which runs every private builder and lookup in a
 * fixed order. Several of those steps read the cached group from FullGroupManager and the current
 * user from Session, so the result reflects them as they are at build time. The clickable comment
 * spans keep their Comment and open the file or gallery screen when tapped.
 */
package topic.text

import spans.SpanUtils
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.net.Uri
import android.view.View
import spans.GapSpan
import androidx.core.content.ContextCompat
import app.draft.DraftManager
import app.file.FileItem
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.file2.FileTypes
import app.manager.AudioPlayManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.ThemeColors2
import com.ellerio.quan.activities.LargeGalleryActivity
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.FakedObjects
import com.ellerio.quan.data.File
import com.ellerio.quan.data.Like
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Reward
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.UnknownTopic
import com.ellerio.quan.data.identifier.LocalTopicIdentifier
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.data.utils.TopicUtils
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DraftTextUtils
import com.ellerio.quan.utils.FileSizeUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.UrlUtils
import collection.ItemList
import imagespans.VerticalImageSpan
import strings.StringUtils

/**
 * 专门负责创建话题条目（[TopicViewAttributes]）的工厂类。
 *
 * 该类用于创建话题在 UI 显示上的特定属性项目。
 */
class TopicItemBuilder private constructor(private val topic: Topic, private val topicUiType: Int) {
    /**
     * When true, body, question and answer text go through DraftTextUtils' trimmer before they are
     * styled; only setTrimContent changes it.
     */
    private var trimContent = false
    private var hideTaskViews = false // 是否要隐藏任务相关的内容
    /**
     * Both spacings stay null until applyStyle copies values in; build passes 0 wherever one is
     * still null.
     */
    private var topSpacing: Int? = null
    private var bottomSpacing: Int? = null
    /**
     * Can be set through setHideSpecTagViews or applyStyle, but updateAccessFlag runs inside build
     * and forces it to true except in one privileged case, so the caller's value survives only
     * there.
     */
    private var hideSpecTagViews: Boolean = false
    /**
     * Passed unchanged as the last argument of TopicViewAttributes; it is separate from
     * showOperationBtn, which build derives from canShowActions.
     */
    private var showActions = true

    /**
     * These values are computed once, when the companion is first initialized, from the
     * application instance, and are reused by every builder afterwards.
     */
    companion object ItemFactory {
        /**
         * SMALL_TEXT_SIZE (13.5 dp) sizes emoji icons in comments; TEXT_SIZE (15 dp) sizes them in
         * body, question and answer text.
         */
        private val SMALL_TEXT_SIZE = DensityUtils.dpToPxInt(App.getInstance(), 13.5f)
        private val TEXT_SIZE = DensityUtils.dpToPxInt(App.getInstance(), 15.0f)
        /**
         * LIKE_SEPARATOR is also used between reward names; COLON_TEXT follows the author part of
         * each comment.
         */
        private val LIKE_SEPARATOR = StringResUtils.getString(R.string.fmt_like_separator)
        private val COLON_TEXT = StringResUtils.getString(R.string.text_colon)

        @JvmStatic
        fun createFromTopic(topic: Topic): TopicItemBuilder {
            val topicId = topic.identifier
            if (topicId !is LocalTopicIdentifier) {
                return createWithType(topic, 0)
            }

            val draftId: String = topicId.draftId
            val draft =
                DraftManager.getInstance().getDraft(draftId)
                    ?: return createWithType(topic, 0)
            // 0: 普通, 2: 发送中, 3: 本地草稿
            when (draft.status.statusType) {
                // Example: a draft that is publishing yields type 2, and build turns that into
                // showSendingLayout and showLocalPart. A failed publish yields type 3, which shows
                // the local part together with the delete and retry views.
                Draft.StatusType.PUBLISHING -> return createWithType(
                    topic, 2
                )
                Draft.StatusType.PUBLISH_FAILED -> return createWithType(
                    topic, 3
                )
                // A draft that was never published and one that published successfully both render
                // as normal rows.
                Draft.StatusType.NO_PUBLISH -> return createWithType(
                    topic, 0
                )
                Draft.StatusType.PUBLISH_SUCCEED -> return createWithType(
                    topic, 0
                )
                else -> {}
            }
            // Reached for any status outside the four listed above.
            return createWithType(topic, 0)
        }

        @JvmStatic
        fun createWithType(topic: Topic, type: Int): TopicItemBuilder {
            return TopicItemBuilder(topic, type)
        }
    }

    /**
     * Only a CommonTopic contributes files; a null or empty file list gives a new empty list. Each
     * file maps to one LabeledIcon whose PlayInfo carries the topic owner's avatar, the group id,
     * the topic id and that file's id.
     */
    private fun buildFileItems(): List<LabeledIcon> {
        return if (CollectionUtils.isEmptyOrNull((topic as? CommonTopic)?.contentFiles)) {
            ArrayList()
        } else {
            (topic as CommonTopic).contentFiles.map {
                createFileItem(AudioPlayManager.PlayInfo(
                    topic.owner.avatarUrl,
                    topic.groupId,
                    topic.id,
                    it.id
                ), it)
            }
        }
    }

    /**
     * Returns text only when modifyTime is strictly later than createTime. A null modifyTime
     * compares as 0 and gives null, and so does an equal time: created at 1000 and modified at
     * 1000 yields null.
     */
    private fun getModifyTimeText(): String? {
        return if ((topic.modifyTime?.compareTo(topic.createTime) ?: 0) > 0) {
            StringResUtils.getFormattedString(
                R.string.fmt_modify_time,
                DateUtils2.formatSlashDateTime(topic.modifyTime.toLong())
            )
        } else {
            null
        }
    }

    /**
     * A member name span colored by TopicUtils.getMemberColor for this topic's group; it is used
     * for the owners of likes, rewards and comments.
     */
    private fun buildMemberLink(member: Member): Spannable {
        return SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
            .setMemberColor(TopicUtils.getMemberColor(member, topic.groupId))
            .memberSpannable(member)
    }

    /**
     * Only an unanswered QA topic with an anonymous question shows the shared anonymous avatar.
     * Once the question is answered, the owner's display avatar is shown even if the question was
     * anonymous.
     */
    private fun getAvatarUri(): Uri {
        val avatar = if (topic is QATopic && !topic.isAnswered && topic.question.isAnonymous) {
            FakedObjects.ANONYMOUS_MEMBER.avatarUrl
        } else {
            MemberUtils.getDisplayAvatar(topic.owner)
        }
        return UrlUtils.parseUri(avatar)
    }

    /**
     * The checks run in order and the first match wins: an unanswered question that is anonymous
     * or has no owner, then the group owner, a guest, a partner, the current user, and finally the
     * default color. For example, a current user who is also a guest gets colorSecondary. If the
     * group is not cached, the three role checks are skipped.
     */
    private fun getNameTag(): TopicViewAttributes.OwnerNameAttribute {
        if (topic is QATopic && !topic.isAnswered &&
            (topic.question.owner == null || topic.question.isAnonymous)) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors.themeColorF,
                StringResUtils.getString(R.string.text_anonymous_member))
        }
        val topicOwnerName = MemberUtils.getDisplayName(topic.groupId, topic.owner)
        val group = FullGroupManager.getFullGroup(topic.groupId)
        val topicOwnerId = topic.owner.id
        if (group != null && topicOwnerId == group.owner.id) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors2.colorPrimary,
                topicOwnerName)
        }
        if (group != null && group.guestIds != null && group.guestIds.contains(topicOwnerId)) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors2.colorSecondary,
                topicOwnerName)
        }
        if (group != null && group.partnerIds != null && group.partnerIds.contains(topicOwnerId)) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors2.colorPrimary,
                topicOwnerName)
        }
        if (CurrentUserUtils.equalsId(topicOwnerId)) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors2.colorTertiary,
                topicOwnerName)
        }
        return TopicViewAttributes.OwnerNameAttribute(ThemeColors.themeColorK, topicOwnerName)
    }

    /**
     * Picks the answered or unanswered layout for a QA topic; every other topic gives null.
     */
    private fun buildQaContent(): ContentResult? {
        if (topic !is QATopic) {
            return null
        }
        // Shadows the property with a local of type QATopic so the calls below receive the
        // narrowed type.
        val topic = topic
        return if (topic.isAnswered) {
            buildAnsweredQa(topic)
        } else {
            buildUnansweredQa(topic)
        }
    }

    /**
     * Unlike getAvatarUri, this ignores whether the question is answered: an anonymous question
     * always gives the anonymous avatar. Non-QA topics give null. build passes the result as
     * qaUnanswerSignUri.
     */
    private fun getQaAvatarUri(): Uri? {
        val avatar = if (topic is QATopic && topic.question.isAnonymous) {
            FakedObjects.ANONYMOUS_MEMBER.avatarUrl
        } else if (topic is QATopic) {
            MemberUtils.getDisplayAvatar(topic.question.owner)
        } else {
            return null
        }
        return UrlUtils.parseUri(avatar)
    }

    /**
     * Like getQaAvatarUri, this ignores the answered state. It labels the asker as anonymous when
     * the question has no owner or is anonymous; otherwise it shows the asker's display name in
     * the default color.
     */
    private fun getQaNameTag(): TopicViewAttributes.OwnerNameAttribute? {
        if (topic !is QATopic) {
            return null
        }
        if (topic.question.owner == null || topic.question.isAnonymous) {
            return TopicViewAttributes.OwnerNameAttribute(
                ThemeColors.themeColorF,
                StringResUtils.getString(R.string.text_anonymous_member))
        }
        return TopicViewAttributes.OwnerNameAttribute(
            ThemeColors.themeColorK,
            MemberUtils.getDisplayName(topic.groupId, topic.question.owner))
    }

    /**
     * Only a group manager, as GroupUtils.isManager decides for Session.userId, sees stats, and
     * only when the group is cached. readersCount takes precedence over readingCount: readers 0
     * and readings 5 gives the readings format with 5, and both at 0 gives null.
     */
    private fun getReadStats(): CharSequence? {
        val group = FullGroupManager.getFullGroup(topic.groupId) ?: return null
        if (!GroupUtils.isManager(group, Session.userId)) {
            return null
        }
        if (topic.readersCount > 0) {
            return StringResUtils.getFormattedString(R.string.fmt_readers_count_short, topic.readersCount)
        }
        if (topic.readingCount > 0) {
            return StringResUtils.getFormattedString(R.string.fmt_readings_count, topic.readingCount)
        }
        return null
    }

    private fun getCommentsCount(): Long {
        return topic.commentsCount
    }

    private fun getLikesCount(): Long {
        return topic.likesCount
    }

    /**
     * Returns the styled text paired with the plain (possibly trimmed) text; build measures the
     * plain part to decide on the preview cover. An UnknownTopic gets a fixed placeholder string
     * for both parts.
     */
    private fun buildContent(): ContentResult? {
        if (topic is UnknownTopic) {
            // 异常情况时，随便给一个提示文本
            val text = StringResUtils.getString(R.string.text_in_fact_reverse)
            return ContentResult(SpannableStringBuilder(text), text)
        }
        val annotation = topic.annotation
        // Only a CommonTopic supplies text: its content, plus its annotation on a new line when
        // the annotation is not blank. Every other topic type starts from an empty string.
        val text = if (topic is CommonTopic) {
            topic.contentText + (if (!topic.annotation.isNullOrBlank()) {
                "\n" + topic.annotation
            } else {
                ""
            })
        } else {
            ""
        }
        // The trimmer may return null, which becomes an empty string so the emptiness check and
        // the styling below never see null.
        val trimmedText = if (trimContent) {
            DraftTextUtils.TextTrimmerHolder.trim(text) ?: ""
        } else {
            text
        }
        val ssb = SpannableStringBuilder()
        // Task and Solution topics always start with an icon drawn over a single space and
        // followed by another space. Because of this they never return null, even when they have
        // no text.
        if (topic is TaskTopic) {
            val ss = SpannableString(" ")
            val drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.cdm_task)!!
            val w: Int = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // Without explicit bounds the drawable has empty bounds and the image span would draw
            // nothing, so the intrinsic size is applied.
            drawable.setBounds(Rect(0, 0, w, h))
            val imageSpan = VerticalImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            ss.setSpan(imageSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(ss)
            ssb.append(" ")
        } else if (topic is SolutionTopic) {
            val ss = SpannableString(" ")
            val drawable =
                ContextCompat.getDrawable(App.getAppContext(), R.drawable.cdm_solution)!!
            val w: Int = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            drawable.setBounds(Rect(0, 0, w, h))
            val imageSpan = VerticalImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            ss.setSpan(imageSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(ss)
            ssb.append(" ")
        } else {
            // Here annotation is the raw field. A whitespace-only annotation was not added to
            // text, but it still counts as non-empty here, so the item is kept.
            if (TextUtils.isEmpty(trimmedText) && TextUtils.isEmpty(annotation)) {
                // 没有内容的情况下，就不用新建 item
                return null
            }
        }
        // When trimming is on, the styled text and the returned plain text are the same trimmed
        // string; otherwise both are the untrimmed text.
        ssb.append(SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
            .setIconSize(TEXT_SIZE)
            .buildWithEmojis(if (trimContent) trimmedText else text))
        return ContentResult(ssb, trimmedText)
    }

    /**
     * Only a QA topic whose answer has a voice produces an item. The URL is passed both parsed and
     * raw, and the PlayInfo ends with the voice id.
     */
    private fun buildVoice(): TopicViewAttributes.VoiceAttributes? {
        if (topic !is QATopic) {
            return null
        }
        val answerVoice = topic.answer?.voice ?: return null
        return TopicViewAttributes.VoiceAttributes(
            answerVoice.voiceId,
            answerVoice.length.toLong(),
            Uri.parse(answerVoice.url),
            answerVoice.url,
            AudioPlayManager.PlayInfo(
                topic.owner.avatarUrl,
                topic.groupId,
                topic.id,
                answerVoice.voiceId
            )
        )
    }

    /**
     * Leaves hideSpecTagViews unchanged only when the topic is neither a Task nor a Solution, its
     * group is cached, and GroupUtils.isPrivilegedMember holds for the topic owner's id. In every
     * other case it forces the flag to true, overriding the setter and applyStyle.
     */
    private fun updateAccessFlag() {
        val group = FullGroupManager.getFullGroup(topic.groupId)
        if (topic !is TaskTopic && group != null && topic !is SolutionTopic) {
            val viewerId = topic.owner.id
            if (GroupUtils.isPrivilegedMember(group, viewerId)) {
                return
            }
        }
        hideSpecTagViews = true
    }

    /**
     * True only for type 0, and for a QA topic only once it is answered; build uses this as
     * showExtrasBtns.
     */
    private fun isDefaultStyle(): Boolean {
        return if (topic is QATopic) {
            topicUiType == 0 && topic.isAnswered
        } else {
            topicUiType == 0
        }
    }

    /**
     * Always false for a hidden sticky topic. Otherwise types 0 and 1 show actions, type 4 shows
     * them only when TopicUtils.isTopicOwner returns false, and types 2 and 3 never do.
     */
    private fun canShowActions(): Boolean {
        return !isHiddenSticky() &&
                ((topicUiType == 0 ||
                        (topicUiType == 4 && !TopicUtils.isTopicOwner(
                            topic)) ||
                        topicUiType == 1))
    }

    /**
     * Builds the asker part first: a colored anonymous label, or a member link, where a missing
     * owner is shown through the anonymous member object. It then appends the question prefix with
     * the text, and the annotation on a new line. The returned plain text includes the prefix.
     */
    private fun buildAnsweredQa(topic: QATopic): ContentResult {
        val spanMaker: SpannableMaker = SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
            .setIconSize(TEXT_SIZE)
        val questionBuilder = SpannableStringBuilder()
        if (topic.question.isAnonymous) {
            val text = SpannableString(StringResUtils.getString(R.string.text_anonymous_member))
            text.setSpan(ForegroundColorSpan(ThemeColors.themeColorE), 0, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            questionBuilder.append(text)
        } else {
            val owner = if (topic.question.owner == null) {
                FakedObjects.ANONYMOUS_MEMBER
            } else {
                topic.question.owner
            }
            questionBuilder.append(SpannableMaker.newInstance()
                .setGroupId(topic.groupId)
                .memberSpannable(owner))
        }
        // The prefix and the question are joined before trimming, so the trimmer sees them as one
        // string.
        var rawText = StringResUtils.getString(
            R.string.format_question) + topic.question.text
        if (trimContent) {
            rawText = DraftTextUtils.TextTrimmerHolder.trim(rawText) ?: ""
        }
        questionBuilder.append(spanMaker
            .setTextColor(0xFF4D4D4D.toInt())
            .buildWithEmojis(rawText))
        if (!TextUtils.isEmpty(topic.annotation)) {
            questionBuilder.append("\n")
            questionBuilder.append(spanMaker.buildWithEmojis(topic.annotation))
        }
        return ContentResult(questionBuilder, rawText)
    }

    /**
     * Returns null only for a non-QA topic. The fee part appears only when the fee is non-zero and
     * the current user is the questionee or the asker. The header always ends with a newline, so
     * the question text that follows starts on its own line.
     */
    private fun buildQuestionFeeHeader(): CharSequence? {
        if (topic !is QATopic) {
            return null
        }
        val topic = topic
        val headerBuilder = SpannableStringBuilder()
        val questionFee = topic.question.feeAmount
        val questionee = topic.question.questionee
        val questioneeIsMe = questionee.id != null && questionee.id == Session.userId
        val questionerIsMe = topic.question.owner?.id != null &&
                topic.question.owner?.id == Session.userId
        if (questionFee != null && questionFee != 0L && (questioneeIsMe || questionerIsMe)) {
            val text = SpannableString("付费")
            text.setSpan(ForegroundColorSpan(0xFF808080.toInt()), 0, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            headerBuilder.append(text)
            // Integer division truncates: a fee of 1999 shows as 19 after the money sign.
            val amount = questionFee / 100
            val amountText = SpannableString(StringResUtils.getString(R.string.text_money_sign) + amount)
            amountText.setSpan(ForegroundColorSpan(0xFFFF620D.toInt()), 0, amountText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            headerBuilder.append(amountText)
        }
        // When the current user is not the questionee, the header reads as a prompt naming the
        // questionee between gray runs; otherwise a single gray "asked you" run is used.
        return if (questionee.id == null || questionee.id != Session.userId) {
            val text = SpannableStringBuilder()
            val questionFlag = ForegroundColorSpan(0xFF808080.toInt())
            // Arguments are evaluated left to right, so the start is the length before the append
            // (0) and the end is the length after it, and the span covers exactly the appended
            // run.
            text.setSpan(questionFlag, text.length, text.append("向 ").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Appends an immutable copy of the colored run, so later edits to text do not reach
            // headerBuilder.
            headerBuilder.append(SpannedString(text))
            headerBuilder.append(
                    SpannableMaker.newInstance()
                    .setMemberColor(0xFF567895.toInt())
                    .setGroupId(topic.groupId)
                    .memberSpannable(questionee))
            val suffixText = SpannableStringBuilder()
            val start = suffixText.length
            val suffixFlag = ForegroundColorSpan(0xFF808080.toInt())
            suffixText.setSpan(suffixFlag, start,
                suffixText.append(" 提问\n").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            headerBuilder.append(SpannedString(suffixText))
            headerBuilder
        } else {
            val text = SpannableStringBuilder()
            val questionFlag = ForegroundColorSpan(0xFF808080.toInt())
            text.setSpan(questionFlag, text.length,
                text.append("向你提问\n").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            headerBuilder.append(SpannedString(text))
            headerBuilder
        }
    }

    /**
     * Reads files[0] unconditionally; buildCommentItem calls this only when the comment's file
     * list is not empty. The link label is the file name plus a trailing space.
     */
    private fun buildFileLink(comment: Comment): Spannable {
        val commentText = Spannable.Factory.getInstance().newSpannable(comment.files[0].name + " ")
        commentText.setSpan(FileClickSpan(comment, this), 0, commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        commentText.setSpan(ForegroundColorSpan(ThemeColors.themeColorK), 0, commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return commentText
    }

    /**
     * A fixed label with a trailing space; tapping it opens the comment's images through
     * ImageClickSpan.
     */
    private fun buildImageLink(comment: Comment): Spannable {
        val commentText = Spannable.Factory.getInstance().newSpannable("查看图片 ")
        commentText.setSpan(ImageClickSpan(comment), 0, commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        commentText.setSpan(ForegroundColorSpan(ThemeColors.themeColorK), 0, commentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return commentText
    }

    /**
     * An audio file becomes a FileItem whose duration is multiplied by 1000 before clock
     * formatting, so 65 becomes 65000; a null duration counts as 0. Any other file gets an icon
     * chosen from its name.
     */
    private fun createFileItem(info: AudioPlayManager.PlayInfo, file: File): LabeledIcon {
        return if (file.isAudio) {
            val duration = file.duration ?: 0L
            val voiceLength = DateUtils2.formatDurationClock(duration * 1000)
            val size = FileSizeUtils.formatFileSize(file.size)
            FileItem(file.identifier, duration, file.name, size, voiceLength, file.url, info)
        } else {
            LabeledIcon(FileTypes.getFileIcon(file.name), file.name)
        }
    }

    /**
     * The plain part is always the untrimmed question text, even when the styled part was trimmed.
     */
    private fun buildQuestionContent(): ContentResult? {
        if (topic !is QATopic) {
            return null
        }
        return ContentResult(buildQuestionText(), topic.question.text)
    }

    /**
     * Returns an empty builder for a non-QA topic. Only the question text is trimmed; the
     * annotation is appended whole.
     */
    private fun buildQuestionText(): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        if (topic !is QATopic) {
            return ssb
        }
        val spanMaker: SpannableMaker = SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
            .setIconSize(TopicItemBuilder.TEXT_SIZE)
        val text = topic.question.text
        ssb.append(spanMaker.buildWithEmojis(if (trimContent) DraftTextUtils.TextTrimmerHolder.trim(
            text) else text))
        if (!TextUtils.isEmpty(topic.annotation)) {
            ssb.append("\n")
            ssb.append(spanMaker.buildWithEmojis(topic.annotation))
        }
        return ssb
    }

    /**
     * The fee header is never null for a QA topic, so the question text always follows it.
     */
    private fun buildUnansweredQa(topic: QATopic): ContentResult {
        val headerBuilder = SpannableStringBuilder()
        headerBuilder.append(buildQuestionFeeHeader())
        headerBuilder.append(buildQuestionText())
        return ContentResult(headerBuilder, topic.question.text)
    }

    /**
     * Returns null for an empty list, and also in type 0 for sticky or task topics. The like icon
     * sits on a leading space, then every listed name except the last is followed by the
     * separator.
     */
    private fun buildLikes(members: ItemList<Like>): CharSequence? {
        if (CollectionUtils.isEmptyOrNull(members)) {
            return null
        }
        if (topicUiType == 0 && (topic.isSticky || topic is TaskTopic)) {
            return null
        }
        val list = ArrayList(members.items)
        val likesBuilder = SpannableStringBuilder()
        likesBuilder.append(" ")
        val drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.cdm_like)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        likesBuilder.setSpan(VerticalImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
            0, likesBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        likesBuilder.append(' ')
        // All entries but the last are visited here, and null entries among them are skipped; the
        // last entry is appended separately without a separator.
        for (like in list.subList(0, list.size - 1)) {
            if (like == null) {
                continue
            }
            likesBuilder.append(buildMemberLink(like.owner))
            val text = SpannableString(LIKE_SEPARATOR)
            text.setSpan(ForegroundColorSpan(0xFF4D4D4D.toInt()),
                0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            likesBuilder.append(text)
        }
        val like = list.last()
        likesBuilder.append(buildMemberLink(like.owner))
        // A suffix is added only when likesCount is above 9 and above the listed count. With 3
        // listed, 12 likes adds a suffix with 12, while 5 likes adds none.
        if (topic.likesCount > 9 && topic.likesCount > list.size) {
            likesBuilder.append("等").append("" + topic.likesCount).append("人觉得很赞")
        }
        return likesBuilder
    }

    /**
     * Follows the same rules as buildLikes, except that the separator is placed by index and the
     * suffix needs only rewardsCount above the listed count, with no minimum.
     */
    private fun buildRewards(rewards: List<Reward>): CharSequence? {
        if (CollectionUtils.isEmptyOrNull(rewards)) {
            return null
        }
        if (topicUiType == 0 && (topic.isSticky || topic is TaskTopic)) {
            return null
        }
        val rewardsBuilder = SpannableStringBuilder()
        rewardsBuilder.append(" ")
        val drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.icon_action_reward)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        rewardsBuilder.setSpan(VerticalImageSpan(drawable, ImageSpan.ALIGN_CENTER),
            0, rewardsBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rewardsBuilder.append(' ')
        for (i in rewards.indices) {
            val reward = rewards[i]
            rewardsBuilder.append(buildMemberLink(reward.owner))
            if (i < rewards.size - 1) {
                val comma = SpannableString(LIKE_SEPARATOR)
                comma.setSpan(ForegroundColorSpan(0xFF4D4D4D.toInt()),
                    0, comma.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                rewardsBuilder.append(comma)
            }
        }
        if (topic.rewardsCount > rewards.size) {
            rewardsBuilder.append("等").append("" + topic.rewardsCount).append("人赞赏")
        }
        return rewardsBuilder
    }

    /**
     * False when the group is not cached.
     */
    private fun isDistributionEnabled(): Boolean {
        val group = FullGroupManager.getFullGroup(topic.groupId)
        return group != null && GroupUtils.isDistributionEnable(group)
    }

    /**
     * False when the group is not cached; otherwise CurrentUserUtils decides for the current user.
     */
    private fun isCurrentGroupOwner(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(topic.groupId)
        var groupOwner = false
        if (fullGroup != null) {
            groupOwner = CurrentUserUtils.isGroupOwner(fullGroup)
        }
        return groupOwner
    }

    /**
     * True when the current user owns or administers the cached group; a missing group gives
     * false.
     */
    private fun isGroupManager(): Boolean {
        val group = FullGroupManager.getFullGroup(topic.groupId)
        val groupOwner = group != null && CurrentUserUtils.isGroupOwner(group)
        val groupAdmin = group != null && CurrentUserUtils.isGroupAdmin(group)
        return groupOwner || groupAdmin
    }

    /**
     * Sticky and task topics never show comments; any other topic needs type 0 and a non-empty
     * showComments list.
     */
    private fun shouldShowComments(): Boolean {
        if (topic.isSticky) {
            return false
        }
        if (topic is TaskTopic) {
            return false
        }
        return topicUiType == 0 &&
                !CollectionUtils.isEmptyOrNull(topic.showComments)
    }

    /**
     * Adds only the check that commentsCount exceeds showCommentsCount; the sticky and type checks
     * repeat conditions already enforced by shouldShowComments.
     */
    private fun shouldShowMoreComments(): Boolean {
        if (!shouldShowComments()) {
            return false
        }
        val commentsCount = topic.commentsCount
        val showCommentsCount = topic.showCommentsCount
        return commentsCount > showCommentsCount && !topic.isSticky &&
                (topicUiType == 0)
    }

    /**
     * Only an answered QA topic reports its questionee id; everything else gives null.
     */
    private fun getQuestioneeId(): Long? {
        if (topic is QATopic && topic.isAnswered) {
            return topic.question.questionee.id
        }
        return null
    }

    /**
     * Returns null for an unanswered or non-QA topic, a missing answer, or text that is empty
     * after optional trimming. setTextColor(null) is passed before styling the answer text.
     */
    private fun buildAnswerContent(): ContentResult? {
        if (topic !is QATopic || !topic.isAnswered) {
            return null
        }
        val answer = topic.answer ?: return null
        var answerText = answer.text
        if (trimContent) {
            answerText = DraftTextUtils.TextTrimmerHolder.trim(answerText)
        }
        if (TextUtils.isEmpty(answerText)) {
            return null
        }
        val answerTextBuilder = SpannableStringBuilder()
        val spanMaker: SpannableMaker = SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
        spanMaker.setIconSize(TEXT_SIZE)
        answerTextBuilder.append(spanMaker.setTextColor(null).buildWithEmojis(answerText))
        return ContentResult(answerTextBuilder, answerText)
    }

    /**
     * Assembles the comment in this order: owner link, optional reply marker and repliee, colon,
     * sticky tag, image link, file link, then the text with small emoji icons. Only the repliee
     * link uses the groupId argument; every other span uses topic.groupId.
     */
    private fun buildCommentItem(
        groupId: Long,
        comment: Comment
    ): TopicViewAttributes.CommentAttributes {
        val commentOwner = comment.owner
        val commentBuilder = SpannableStringBuilder()
        commentBuilder.append(buildMemberLink(commentOwner))

        val repliee = comment.repliee
        if (repliee != null) {
            val spanMaker: SpannableMaker = SpannableMaker.newInstance()
                .setGroupId(topic.groupId)
            commentBuilder.append(spanMaker.colored(" 回复 ", 0xFFB3B3B3.toInt()))
                .append(spanMaker.setGroupId(groupId).memberSpannable(repliee))
        }
        commentBuilder.append(COLON_TEXT)
        // A sticky comment gets a tag icon, followed by a GapSpan on a space character
        // 6 sp wide that keeps a gap before the content.
        if (comment.isSticky) {
            val drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.cdm_drawable_tag_list)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            SpanUtils.appendSpan(commentBuilder, " ", VerticalImageSpan(drawable, ImageSpan.ALIGN_CENTER))
            SpanUtils.appendSpan(commentBuilder, " ",
                GapSpan((6f * DensityUtils.dpToPx(1f)).toInt()))
        }
        // The image link is placed before the file link, and both precede the comment text.
        if (comment.images != null && comment.images.size > 0) {
            commentBuilder.append(buildImageLink(comment))
        }
        if (!CollectionUtils.isEmptyOrNull(comment.files)) {
            commentBuilder.append(buildFileLink(comment))
        }
        val spanMaker: SpannableMaker = SpannableMaker.newInstance()
            .setGroupId(topic.groupId)
        spanMaker.setIconSize(TopicItemBuilder.SMALL_TEXT_SIZE)
        commentBuilder.append(
            spanMaker.buildWithEmojis(comment.text))
        return TopicViewAttributes.CommentAttributes(
            comment.identifier,
            commentBuilder, comment)
    }

    /**
     * The !! throws if the topic has no group id.
     */
    private fun buildCommentItem(comment: Comment): TopicViewAttributes.CommentAttributes {
        return buildCommentItem(topic.groupId!!, comment)
    }

    /**
     * Returns one item per showComments entry, in order, without filtering; whether they are
     * displayed is decided separately by shouldShowComments.
     */
    private fun buildCommentItems(): List<TopicViewAttributes.CommentAttributes> {
        val comments = topic.showComments
        if (CollectionUtils.isEmptyOrNull(comments)) {
            return ArrayList()
        }
        val result: MutableList<TopicViewAttributes.CommentAttributes> = ArrayList()
        for (comment in comments) {
            result.add(buildCommentItem(comment))
        }
        return result
    }

    /**
     * Returns 0 when the topic has no group id, when the group is not cached, or for an unanswered
     * QA topic with an anonymous question. The partner-or-owner check runs before the guest loop,
     * so a member who is both gets 1.
     */
    private fun getOwnerRelation(): Int {
        val groupId: Long = topic.groupId ?: return 0
        val viewer: Member = topic.owner
        val group = FullGroupManager.getFullGroup(groupId)
            ?: return 0
        if (topic is QATopic) {
            val qaTopic: QATopic = topic
            if (!qaTopic.isAnswered && qaTopic.question.isAnonymous) {
                return 0
            }
        }
        // 1: 星主或合伙人, 2: 嘉宾, 0: 其他
        if (group.partnerIds.contains(viewer.id) || group.owner.id == viewer.id) {
            return 1
        }
        for (guestId in group.guestIds) {
            if (viewer.id == guestId) {
                return 2
            }
        }
        return 0
    }

    /**
     * A null attr leaves the builder unchanged. isShowCheckin goes to showActions, textExpandType
     * to topSpacing, and questionTextExpandType to bottomSpacing. The copied hideSpecTagViews is
     * still subject to updateAccessFlag inside build.
     */
    fun applyStyle(attr: TopicViewAttributes?): TopicItemBuilder {
        if (attr == null) {
            return this
        }
        this.showActions = attr.isShowCheckin
        this.hideSpecTagViews = attr.hideSpecTagViews
        this.hideTaskViews = attr.hideTaskViews
        this.topSpacing = attr.textExpandType
        this.bottomSpacing = attr.questionTextExpandType
        return this
    }

    /**
     * Each helper re-reads the group cache and the session, so one call produces a consistent
     * snapshot only if neither changes during the call.
     */
    fun build(): TopicViewAttributes {
        val qaContent = buildQaContent()
        val questionContent = buildQuestionContent()
        val answerContent = buildAnswerContent()
        val content = buildContent()
        val questionFeeHeader = buildQuestionFeeHeader()
        // This must run before the constructor call below, because it can overwrite
        // hideSpecTagViews, which is passed there.
        updateAccessFlag()

        // UI 成员变量
        val qaUnanswerSignUri: Uri? = getQaAvatarUri()
        val avatarUri = getAvatarUri()
        val createTime = getCreateTimeText()
        val groupName = topic.groupName
        val modifyTime = getModifyTimeText()
        val likes = topic.latestLikes
        val likeNamesContent = buildLikes(likes)
        val rewards = topic.rewards
        val rewardNames = buildRewards(rewards)
        val comments = buildCommentItems()
        val fileItems = buildFileItems()
        val voiceItem = buildVoice()
        val showMoreComments = shouldShowMoreComments()
        val enableDistribution = isDistributionEnabled()

        // ui 显示
        val showLocalPart = topicUiType == 2 ||
                topicUiType == 3
        // Types 2 and 3 both show the local part; only type 3 shows the delete and retry views,
        // and only type 2 shows the sending layout.
        val showTvDelete = topicUiType == 3
        // Non-QA content whose plain text has a visual length, as StringUtils.visualLength
        // measures it, above 60 gets the preview cover; content of exactly 60 does not.
        val showPreviewContentCover = topic !is QATopic && content != null &&
                StringUtils.visualLength(content.text) > 60
        val showOperationBtn = canShowActions()
        val showRetryText = topicUiType == 3
        val showSendingLayout = topicUiType == 2
        val showExtrasBtns = isDefaultStyle()
        val showCommentsLayout = shouldShowComments()
        val showQuestionDivider = topic is QATopic && topic.isAnswered

        // 各类 flag
        val isSticky = isHiddenSticky()
        val isLiked = topic.isLiked
        val isQaTopic = topic is QATopic
        // isSticky carries the hidden-sticky result, while isStickyTopic is the topic's raw sticky
        // flag.
        val isStickyTopic = topic.isSticky
        val isManager = isGroupManager()
        val isDigested = topic.isDigested
        val qaNameTag = getQaNameTag()
        val topicOwnerNameTag = getNameTag()

        // 各类数量
        val commentsCount = getCommentsCount()
        val likesCount = getLikesCount()
        val rewardsCount = topic.rewardsCount

        // 关联 id
        val groupId = topic.groupId
        val topicOwnerId = topic.owner.id
        val questioneeId = getQuestioneeId()

        val ownerRelationType = getOwnerRelation()

        // 统计信息
        val readStats = getReadStats()
        // A spacing that applyStyle never set becomes 0.
        val attrBottomSpacing = bottomSpacing ?: 0
        val attrTopSpacing = topSpacing ?: 0

        // The arguments are positional, so their order must stay in step with the
        // TopicViewAttributes constructor; swapping two Boolean flags would still compile.
        return TopicViewAttributes(
            topic,

            // UI
            hideTaskViews,
            hideSpecTagViews,
            qaUnanswerSignUri,
            avatarUri,
            content,
            questionFeeHeader,
            questionContent,
            qaContent,
            answerContent,
            createTime,
            groupName,
            modifyTime,
            likeNamesContent,
            rewardNames,
            comments,
            fileItems,
            voiceItem,
            showMoreComments,
            enableDistribution,

            // ui 显示
            showLocalPart,
            showTvDelete,
            showPreviewContentCover,
            showOperationBtn,
            showRetryText,
            showSendingLayout,
            showExtrasBtns,
            showCommentsLayout,
            showQuestionDivider,

            // 各类 flag
            isSticky,
            isLiked,
            isQaTopic,
            isStickyTopic,
            isManager,
            isDigested,
            qaNameTag,
            topicOwnerNameTag,

            // 各类数量
            commentsCount,
            likesCount,
            rewardsCount,

            // 关联 id
            groupId,
            topicOwnerId,
            questioneeId,

            ownerRelationType,

            readStats,
            attrBottomSpacing,
            attrTopSpacing,
            showActions
        )
    }

    /**
     * createTime is formatted directly, without the null handling that getModifyTimeText applies
     * to modifyTime.
     */
    private fun getCreateTimeText(): String {
        return DateUtils2.formatSlashDateTime(topic.createTime)
    }

    /**
     * True for a sticky topic in type 0 when the current user is not the group owner, which
     * includes the case where the group is not cached.
     */
    private fun isHiddenSticky(): Boolean {
        return topic.isSticky && topicUiType == 0 && !isCurrentGroupOwner()
    }

    /**
     * Returns Unit, unlike the other setters, so it cannot be chained; applyStyle can also
     * overwrite this value.
     */
    fun setShowActions(showActions: Boolean) {
        this.showActions = showActions
    }

    /**
     * Affects body, answered question and answer text, and the question text inside unanswered QA
     * topics.
     */
    fun setTrimContent(trim: Boolean): TopicItemBuilder {
        this.trimContent = trim
        return this
    }

    /**
     * build's updateAccessFlag forces this to true unless the privileged case applies.
     */
    fun setHideSpecTagViews(forceHideSpecTagViews: Boolean): TopicItemBuilder {
        this.hideSpecTagViews = forceHideSpecTagViews
        return this
    }

    fun setHideTaskViews(forceHideTaskViews: Boolean): TopicItemBuilder {
        this.hideTaskViews = forceHideTaskViews
        return this
    }

    /**
     * Opens the comment's first file with the builder's topic id and group id. An empty file list
     * only records the click, and the click is tracked on both paths.
     */
    inner class FileClickSpan(private val comment: Comment, private val builder: TopicItemBuilder) :
        ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            if (CollectionUtils.isEmptyOrNull(comment.files)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            }
            FileUtils.startActivity(widget.context,
                builder.topic.id,
                comment.files[0],
                builder.topic.groupId)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * super is not called, so this span leaves the link color alone; the color comes from the
         * ForegroundColorSpan set alongside it.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the gallery at index 0 with dot indicators. When the comment has no images it only
     * records the click.
     */
    inner class ImageClickSpan(private val comment: Comment) : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            if (CollectionUtils.isEmptyOrNull(comment.images)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                return
            }
            LargeGalleryActivity.startByDataImage(widget.context,
                comment.images,
                0,
                LargeGalleryActivity.IndicatorType.DOT_INDICATOR)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        /**
         * super is not called here either, so only the underline is removed and the
         * ForegroundColorSpan keeps setting the color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

}
