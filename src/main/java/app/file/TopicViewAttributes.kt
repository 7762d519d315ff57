/*
 * Holds the values a topic view is drawn from: the topic itself, parsed text results, avatar URIs,
 * formatted times, counts and many show/hide flags. It also holds nested holders for an owner
 * name, a voice attachment and each comment. Every class here hand-writes value equality, hashing
 * and toString over all of its properties, so two instances built from the same inputs compare
 * equal. CommentAttributes also serves its CommentIdentifier through the
 * IdentifiableMultipleObject contract. Four outer properties are var, so an outer instance's
 * equality and hash can change after it is built.
 */
package app.file

import android.net.Uri
import android.text.SpannableStringBuilder
import app.manager.AudioPlayManager
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.identifier.CommentIdentifier
import com.ellerio.quan.data.identifier.IdentifiableMultipleObject
import topic.text.ContentResult

/**
 * Topic视图所需的属性。
 */
class TopicViewAttributes(
        val topic: Topic,
        val hideTaskViews: Boolean,
        val hideSpecTagViews: Boolean,
        val questionerAvatarUri: Uri?,
        val ownerAvatarUri: Uri,
        val text: ContentResult?,
        val askWhoSpan: CharSequence?,
        val questionTextSpan: ContentResult?,
        val questionText: ContentResult?,
        val answerText: ContentResult?,
        val createTime: String,
        val groupName: String,
        val lastModifyTime: String?,
        val likeMembers: CharSequence?,
        val rewards: CharSequence?,
        val commentsAttributes: List<CommentAttributes>?,
        val filesAttributes: List<LabeledIcon>?,
        val voiceAttributes: VoiceAttributes?,
        val isShowViewMoreCommentsTip: Boolean,
        var isDistributionEnable: Boolean,
        val isShowLocalPart: Boolean,
        val isShowTvDelete: Boolean,
        val isShowPreviewContentCover: Boolean,
        val isShowOperationBtn: Boolean,
        val isShowRetryText: Boolean,
        val isShowSendingLayout: Boolean,
        val isShowExtrasBtns: Boolean,
        val isShowCommentsLayout: Boolean,
        val isShowQuestionDivider: Boolean,
        val isShowCloseBtn: Boolean,
        val isLiked: Boolean,
        val isQATopic: Boolean,
        val isSticky: Boolean,
        val showDigBtn: Boolean,
        val isDigested: Boolean,
        val questionerNameAttribute: OwnerNameAttribute?,
        val ownerNameAttribute: OwnerNameAttribute,
        val commentCount: Long,
        val likesCount: Long,
        val rewardsCount: Long,
        val groupId: Long,
        val topicOwnerId: Long,
        val answerOwnerId: Long?,
        val crownState: Int,
        val readingCount: CharSequence?,
        var questionTextExpandType: Int,
        var textExpandType: Int,
        var isShowCheckin: Boolean
) {

    // Compares every constructor property in declaration order and returns false at the first
    // difference. Nullable fields use Kotlin's ==, so two nulls match and null never matches a
    // value. Nested attributes, lists and CharSequence fields compare through their own equals.
    // For the lists, that means the same size and pairwise equal elements in the same order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this smart cast admits only TopicViewAttributes itself and never
        // a subtype, which keeps the comparison symmetric.
        if (other !is TopicViewAttributes) return false

        if (topic != other.topic) return false
        if (hideTaskViews != other.hideTaskViews) return false
        if (hideSpecTagViews != other.hideSpecTagViews) return false
        // Both avatar URIs and the text results below compare through their own equals; a null
        // questioner avatar matches only another null.
        if (questionerAvatarUri != other.questionerAvatarUri) return false
        if (ownerAvatarUri != other.ownerAvatarUri) return false
        if (text != other.text) return false
        if (askWhoSpan != other.askWhoSpan) return false
        if (questionTextSpan != other.questionTextSpan) return false
        if (questionText != other.questionText) return false
        if (answerText != other.answerText) return false
        if (createTime != other.createTime) return false
        if (groupName != other.groupName) return false
        if (lastModifyTime != other.lastModifyTime) return false
        if (likeMembers != other.likeMembers) return false
        if (rewards != other.rewards) return false
        if (commentsAttributes != other.commentsAttributes) return false
        if (filesAttributes != other.filesAttributes) return false
        if (voiceAttributes != other.voiceAttributes) return false
        if (isShowViewMoreCommentsTip != other.isShowViewMoreCommentsTip) return false
        // isDistributionEnable is a var, so the same pair of objects can compare differently
        // before and after an assignment to it.
        if (isDistributionEnable != other.isDistributionEnable) return false
        if (isShowLocalPart != other.isShowLocalPart) return false
        if (isShowTvDelete != other.isShowTvDelete) return false
        if (isShowPreviewContentCover != other.isShowPreviewContentCover) return false
        if (isShowOperationBtn != other.isShowOperationBtn) return false
        if (isShowRetryText != other.isShowRetryText) return false
        if (isShowSendingLayout != other.isShowSendingLayout) return false
        if (isShowExtrasBtns != other.isShowExtrasBtns) return false
        if (isShowCommentsLayout != other.isShowCommentsLayout) return false
        if (isShowQuestionDivider != other.isShowQuestionDivider) return false
        if (isShowCloseBtn != other.isShowCloseBtn) return false
        if (isLiked != other.isLiked) return false
        if (isQATopic != other.isQATopic) return false
        if (isSticky != other.isSticky) return false
        if (showDigBtn != other.showDigBtn) return false
        if (isDigested != other.isDigested) return false
        if (questionerNameAttribute != other.questionerNameAttribute) return false
        if (ownerNameAttribute != other.ownerNameAttribute) return false
        if (commentCount != other.commentCount) return false
        if (likesCount != other.likesCount) return false
        if (rewardsCount != other.rewardsCount) return false
        if (groupId != other.groupId) return false
        if (topicOwnerId != other.topicOwnerId) return false
        // answerOwnerId is a nullable Long; two nulls match, and null never matches a stored id,
        // including 0.
        if (answerOwnerId != other.answerOwnerId) return false
        if (crownState != other.crownState) return false
        if (readingCount != other.readingCount) return false
        // questionTextExpandType, textExpandType and isShowCheckin are also var, so assigning any
        // of them changes both this result and hashCode.
        if (questionTextExpandType != other.questionTextExpandType) return false
        if (textExpandType != other.textExpandType) return false
        if (isShowCheckin != other.isShowCheckin) return false

        return true
    }

    // Folds the same properties that equals checks with the usual multiply-by-31 step, so equal
    // objects hash equally. Booleans add 1 or 0, and nulls add 0. Because the var fields feed in,
    // an instance whose var field changes while it is a HashSet member or HashMap key will no
    // longer be found there.
    override fun hashCode(): Int {
        var result = topic.hashCode()
        // Example: with a topic hash of 10 and hideTaskViews true, the result becomes 31 * 10 + 1
        // = 311 before the next field is folded in.
        result = 31 * result + (if (hideTaskViews) 1 else 0)
        result = 31 * result + (if (hideSpecTagViews) 1 else 0)
        result = 31 * result + (questionerAvatarUri?.hashCode() ?: 0)
        result = 31 * result + ownerAvatarUri.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (askWhoSpan?.hashCode() ?: 0)
        result = 31 * result + (questionTextSpan?.hashCode() ?: 0)
        result = 31 * result + (questionText?.hashCode() ?: 0)
        result = 31 * result + (answerText?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + (lastModifyTime?.hashCode() ?: 0)
        result = 31 * result + (likeMembers?.hashCode() ?: 0)
        result = 31 * result + (rewards?.hashCode() ?: 0)
        result = 31 * result + (commentsAttributes?.hashCode() ?: 0)
        result = 31 * result + (filesAttributes?.hashCode() ?: 0)
        result = 31 * result + (voiceAttributes?.hashCode() ?: 0)
        result = 31 * result + (if (isShowViewMoreCommentsTip) 1 else 0)
        result = 31 * result + (if (isDistributionEnable) 1 else 0)
        result = 31 * result + (if (isShowLocalPart) 1 else 0)
        result = 31 * result + (if (isShowTvDelete) 1 else 0)
        result = 31 * result + (if (isShowPreviewContentCover) 1 else 0)
        result = 31 * result + (if (isShowOperationBtn) 1 else 0)
        result = 31 * result + (if (isShowRetryText) 1 else 0)
        result = 31 * result + (if (isShowSendingLayout) 1 else 0)
        result = 31 * result + (if (isShowExtrasBtns) 1 else 0)
        result = 31 * result + (if (isShowCommentsLayout) 1 else 0)
        result = 31 * result + (if (isShowQuestionDivider) 1 else 0)
        result = 31 * result + (if (isShowCloseBtn) 1 else 0)
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + (if (isQATopic) 1 else 0)
        result = 31 * result + (if (isSticky) 1 else 0)
        result = 31 * result + (if (showDigBtn) 1 else 0)
        result = 31 * result + (if (isDigested) 1 else 0)
        result = 31 * result + (questionerNameAttribute?.hashCode() ?: 0)
        result = 31 * result + ownerNameAttribute.hashCode()
        // Long fields use Long.hashCode, which xors the high and low 32 bits; a comment count of 5
        // adds 5 after the multiply.
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + likesCount.hashCode()
        result = 31 * result + rewardsCount.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + topicOwnerId.hashCode()
        result = 31 * result + (answerOwnerId?.hashCode() ?: 0)
        result = 31 * result + crownState.hashCode()
        result = 31 * result + (readingCount?.hashCode() ?: 0)
        result = 31 * result + questionTextExpandType.hashCode()
        result = 31 * result + textExpandType.hashCode()
        result = 31 * result + (if (isShowCheckin) 1 else 0)
        return result
    }

    // Names every property. Nested holders, lists and text results print through their own
    // toString, so the output grows with the number of comments and files.
    override fun toString(): String {
        return "TopicViewAttributes(topic=$topic, hideTaskViews=$hideTaskViews, hideSpecTagViews=$hideSpecTagViews, questionerAvatarUri=$questionerAvatarUri, ownerAvatarUri=$ownerAvatarUri, text=$text, askWhoSpan=$askWhoSpan, questionTextSpan=$questionTextSpan, questionText=$questionText, answerText=$answerText, createTime=$createTime, groupName=$groupName, lastModifyTime=$lastModifyTime, likeMembers=$likeMembers, rewards=$rewards, commentsAttributes=$commentsAttributes, filesAttributes=$filesAttributes, voiceAttributes=$voiceAttributes, isShowViewMoreCommentsTip=$isShowViewMoreCommentsTip, isDistributionEnable=$isDistributionEnable, isShowLocalPart=$isShowLocalPart, isShowTvDelete=$isShowTvDelete, isShowPreviewContentCover=$isShowPreviewContentCover, isShowOperationBtn=$isShowOperationBtn, isShowRetryText=$isShowRetryText, isShowSendingLayout=$isShowSendingLayout, isShowExtrasBtns=$isShowExtrasBtns, isShowCommentsLayout=$isShowCommentsLayout, isShowQuestionDivider=$isShowQuestionDivider, isShowCloseBtn=$isShowCloseBtn, isLiked=$isLiked, isQATopic=$isQATopic, isSticky=$isSticky, showDigBtn=$showDigBtn, isDigested=$isDigested, questionerNameAttribute=$questionerNameAttribute, ownerNameAttribute=$ownerNameAttribute, commentCount=$commentCount, likesCount=$likesCount, rewardsCount=$rewardsCount, groupId=$groupId, topicOwnerId=$topicOwnerId, answerOwnerId=$answerOwnerId, crownState=$crownState, readingCount=$readingCount, questionTextExpandType=$questionTextExpandType, textExpandType=$textExpandType, isShowCheckin=$isShowCheckin)"
    }

    // Pairs a color int with a name; two instances match only when both parts are equal.
    class OwnerNameAttribute(val color: Int, val name: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OwnerNameAttribute) return false

            if (color != other.color) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Starts from the raw color int and then folds in the name's hash; color 1 with name "a"
         * gives 31 * 1 + 97 = 128.
         */
        override fun hashCode(): Int {
            var result = color
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "OwnerNameAttribute(color=$color, name=$name)"
        }
    }

    // Describes a voice attachment by id, length, a Uri and a url string, together with an
    // AudioPlayManager.PlayInfo.
    class VoiceAttributes(
        val voiceId: Long,
        val length: Long,
        val uri: Uri,
        val url: String,
        val topicInfo: AudioPlayManager.PlayInfo
    ) {
        /**
         * All five properties must match. Whether two topicInfo values match is decided by
         * PlayInfo's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VoiceAttributes) return false

            if (voiceId != other.voiceId) return false
            if (length != other.length) return false
            if (uri != other.uri) return false
            if (url != other.url) return false
            if (topicInfo != other.topicInfo) return false

            return true
        }

        /**
         * Starts from voiceId's Long hash and folds in the other four properties in the order
         * equals checks them.
         */
        override fun hashCode(): Int {
            var result = voiceId.hashCode()
            result = 31 * result + length.hashCode()
            result = 31 * result + uri.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + topicInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "VoiceAttributes(voiceId=$voiceId, length=$length, uri=$uri, url=$url, topicInfo=$topicInfo)"
        }
    }

    // Pairs a Comment with its display text and a CommentIdentifier. The identifier is private, so
    // other code reaches it only through getIdentifier.
    class CommentAttributes(
            private val commentIdentifier: CommentIdentifier,
            val text: SpannableStringBuilder,
            val comment: Comment
    ) : IdentifiableMultipleObject() {

        /**
         * Returns the constructor value unchanged. The identifier property read in equals,
         * hashCode and toString resolves to this method.
         */
        override fun getIdentifier(): CommentIdentifier = commentIdentifier

        /**
         * Two comments with the same identifier still differ if their text or Comment objects
         * differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentAttributes) return false

            if (identifier != other.identifier) return false
            if (text != other.text) return false
            if (comment != other.comment) return false

            return true
        }

        /**
         * Takes the identifier hash first, then text and comment, the same fields that equals
         * uses. text is a mutable SpannableStringBuilder, so editing it after hashing changes this
         * value.
         */
        override fun hashCode(): Int {
            var result = identifier.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + comment.hashCode()
            return result
        }

        /**
         * Prints the identifier in place of the private field name, and text prints as its plain
         * characters.
         */
        override fun toString(): String {
            return "CommentAttributes(identifier=$identifier, text=$text, comment=$comment)"
        }
    }

    // The companion declares no members, so it adds no factory or shared state; instances come
    // only from the primary constructor.
    companion object
}
