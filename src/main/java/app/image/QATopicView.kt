/*
 * Fills a question-and-answer share-image layout from a QATopic. The view properties hold optional
 * views; bindViews looks them up in an inflated view and scales the container, and bindTopic
 * writes topic, group, member and count text into whichever of them exist. bindTopic reads only
 * these properties, so they must be assigned (normally by bindViews) before it runs, and any that
 * are still null are skipped through safe calls. loadAnswererDescription is a separate
 * asynchronous step: it fetches a member, applies the description, then signals a Single emitter.
 */
package app.image

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import api.ApiResult
import database.DatabaseHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.FakedObjects
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.fragments.QATopicImageFragment.LayoutType
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.UrlUtils
import io.reactivex.rxjava3.core.SingleEmitter
import util.StringUtils

/**
 * Implementers provide the storage for each view property, and TopicDetailView2 and
 * CaptureViewProvider supply the setup helpers called below. scContainerChild is the first child
 * of scContainer, or null when scContainer is null.
 */
interface QATopicView : TopicDetailView2, CaptureViewProvider {
    var vHpCover: View?
    var vHpDescription: View?

    val scContainerChild: View?
        get() = scContainer?.getChildAt(0)
    var ivQrCode: ImageView?
    var ivQrCode2: ImageView?

    var tvQuestionerAvatar: SimpleDraweeView?
    var sdvAnswererAvatar: SimpleDraweeView?
    var tvQuestionerName: TextView?
    var tvAnswererName: TextView?
    var vConstAnswer: View?
    var vAnswererDescriptionContainer: View?
    var vAnswererDescription: TextView?
    var tvTopicTitle: TextView?
    var tvAnswererUsername: TextView?
    var tvQuestionerUsername: TextView?
    var tvVoiceAnswer: TextView?
    var tvWordsAnswer: TextView?
    var vVoiceLengthContainer: View?
    var tvVoiceLength: TextView?
    var tvFunWithMembers: TextView?
    var scContainer: FrameLayout?

    var tvTopicFrom: TextView?
    var tvGroupName: TextView?
    var tvUserName: TextView?
    var tvGroupDescription: TextView?
    var tvQuestionContent: TextView?
    var tvQuestionImages: LinearLayout?
    var tvAnswerContent: TextView?
    var vQADivider: View?
    var llAnswerImages: LinearLayout?
    var tvAnswerTime: TextView?
    var tvAnswererNameInDescription: TextView?
    var tvLikeCount: TextView?
    var tvCommentCount: TextView?
    var tvLikeCommentCount: TextView?
    var vLikeCommentContainer: View?
    var sdvGroupBg: SimpleDraweeView?
    var groupHidePartsIds: Group?

    var vHpGroupName: TextView?
    var vHpGroupNumber: TextView?
    var scroll: NestedScrollView?
    var container: View?

    fun bindTopic(topic: QATopic, context: Context, imageType: LayoutType) {
        // 主题
        tvTopicTitle?.setText(
            StringResUtils.getFormattedString(
                R.string.qa_topic_title2,
                MemberUtils.getAliasName(topic.groupId, topic.owner)
            )
        )
        tvAnswerTime?.setText(DateUtils2.formatSlashDateTime(topic.createTime))
        // Layouts L1 and L3 append a colon to the answerer alias; every other layout shows the
        // bare alias.
        tvAnswererName?.text = when (imageType) {
            LayoutType.L1 -> MemberUtils.getAliasName(topic.groupId, topic.answer?.owner) + ":"
            LayoutType.L3 -> MemberUtils.getAliasName(topic.groupId, topic.answer?.owner) + ":"
            else -> MemberUtils.getAliasName(topic.groupId, topic.answer?.owner)
        }

        // Only L1 and L3 tie the answerer name to the answer text: a null or empty answer text
        // hides it. Other layouts keep whatever visibility the view already had.
        tvAnswererName?.let {
            when (imageType) {
                LayoutType.L1, LayoutType.L3 -> {
                    it.visibility = if (!StringUtils.isEmpty(topic.answer?.text)) {
                        View.VISIBLE
                    } else View.GONE
                }
                else -> {
                }
            }
        }

        // A null owner and the anonymous flag both show the anonymous-member string, so an
        // anonymous question never shows its owner's alias here.
        if (topic.question.owner == null || topic.question.isAnonymous) {
            // question owner may be null
            if (tvQuestionerName != null)
                tvQuestionerName!!.text = StringResUtils.getString(R.string.anonymous_member_name)
        } else {
            if (tvQuestionerName != null)
                tvQuestionerName!!.text = MemberUtils.getAliasName(topic.groupId, topic.question.owner)
        }
        // Shown only when the answer carries a voice. The label is built from the topic owner's
        // alias, not the answer owner's.
        tvVoiceAnswer?.let {
            it.visibility = (if (topic.answer?.voice != null) View.VISIBLE else View.GONE)
            it.text = StringResUtils.getFormattedString(
                    R.string.qa_topic_voice_answer2,
                    MemberUtils.getAliasName(topic.groupId, topic.owner)
            )
        }
        vVoiceLengthContainer?.let {
            it.visibility = (if (topic.answer?.voice != null) View.VISIBLE else View.GONE)
        }

        // The stored length is multiplied by 1000 before formatting, e.g. 65 becomes 65000. A
        // missing answer or voice gives 0.
        val length = topic.answer?.voice?.length ?: 0L
        tvVoiceLength?.text = DateUtils2.formatDurationClock(length * 1000)

        // The group may be absent: the name then falls back to "?", the number to 0, and the alias
        // lookup gets a null owner.
        val group = FullGroupManager.getFullGroup(topic.groupId)
        val groupName = group?.name ?: "?"
        val groupNumber = group?.number ?: 0L
        val groupOwner = MemberUtils.getAliasName(topic.groupId, group?.owner)
        val estimatedCountStr =
            group?.estimatedMembersCount ?: ""
        // A non-blank estimated count string wins. Otherwise the exact membersCount is used, and a
        // missing group yields "0". Example: a blank estimate with membersCount 120 gives "120".
        // The literal "0" is what the later branches compare against, so a group whose count
        // really is 0 is treated the same as a missing one.
        val membersCntStr =
            if (estimatedCountStr.isBlank()) {
                if (group != null) "${group.membersCount}" else "0"
            } else estimatedCountStr
        // The current user's remark for this group is read from the local database by user id and
        // group id, on the calling thread. It replaces the session user name unless it is null or
        // blank.
        val remark = DatabaseHolder.database.aliasDao()
            .findAlias(Session.userId, topic.groupId.toLong())
        val myself = if (remark.isNullOrBlank()) Session.userName else remark
        // There are three cases. A partner of the group sees their own name with the partner text,
        // plus the member count only when it is not "0". Otherwise, a "0" count uses the
        // owner-only string, and any other count uses the string that takes both owner and count.
        if (group != null && CurrentUserUtils.isGroupPartner(group)) {
            var description = myself + " 合伙运营 "
            if (membersCntStr != "0") {
                description += "$membersCntStr 人都在这里交流"
            }
            tvGroupDescription?.text = description
        } else if (membersCntStr == "0") {
            tvGroupDescription?.text =
                StringResUtils.getFormattedString(R.string.hp_group_description_4, groupOwner)
        } else {
            tvGroupDescription?.text =
                StringResUtils.getFormattedString(R.string.hp_group_description_3, groupOwner, membersCntStr)
        }

        tvUserName?.text = MemberUtils.getAliasName(topic.groupId, topic.answer?.owner)
        tvGroupName?.text = topic.groupName
        sdvGroupBg?.setImageURI(GroupUtils.getBackgroundUri(group))
        // The helpers from here on read the same topic. Passing cIndex to the inherited setup
        // methods lets each layout pick its own variant.
        setupTopicFrom(tvTopicFrom, topic, imageType.cIndex)
        setupAvatars(topic, context)
        setupQuestionText(topic, imageType)
        setupAnswerText(topic)
        vHpGroupNumber?.text = groupNumber.toString()
        vHpGroupName?.text = groupName

        // A null or empty image list only hides the container. A non-empty list is laid out by
        // setupImagesForLayout using the layout's cIndex.
        if (topic.question.images.isNullOrEmpty()) {
            tvQuestionImages?.visibility = View.GONE
        } else {
            setupImagesForLayout(
                topic.question.images,
                tvQuestionImages,
                context,
                imageType.cIndex
            )
        }
        val answerAssets = topic.answer?.images
        if (answerAssets.isNullOrEmpty()) {
            llAnswerImages?.visibility = View.GONE
        } else {
            setupImagesForLayout(
                answerAssets,
                llAnswerImages,
                context,
                imageType.cIndex
            )
        }
        // Each QR view that is present gets the same topic and cIndex, so a layout may carry one,
        // two or none.
        if (ivQrCode != null)
            setupQrCode(ivQrCode!!, topic, imageType.cIndex)
        if (ivQrCode2 != null)
            setupQrCode(ivQrCode2!!, topic, imageType.cIndex)
        // 操作区操作
        tvLikeCount?.text = topic.likesCount.toString()
        tvCommentCount?.text = topic.commentsCount.toString()

        // 点赞评论
        var allCommentsStr = ""
        // Builds a summary from the two counts and adds the separator only when both are positive.
        // Example: 3 likes and 5 comments give the like part, the separator, then the comment
        // part. With 0 and 0 the string stays empty and the view is hidden.
        val likeCount = topic.likesCount
        if (likeCount > 0) {
            allCommentsStr += topic.likesCount.toString() + "\u2f08赞过"
        }
        val commentCount = topic.commentsCount
        if (commentCount > 0) {
            if (likeCount > 0) allCommentsStr += "，"
            allCommentsStr += topic.commentsCount.toString() + "条精彩评论"
        }
        if (allCommentsStr.isBlank()) {
            tvLikeCommentCount?.visibility = View.GONE
        } else {
            tvLikeCommentCount?.visibility = View.VISIBLE
            tvLikeCommentCount?.text = allCommentsStr
        }
        // The member count is inserted only when it is not "0"; otherwise the count-free text is
        // used.
        if (membersCntStr != "0") {
            tvFunWithMembers?.text = "扫码和" + membersCntStr + "\u2f08\u2f00起阅读星球精彩内容"
        } else {
            tvFunWithMembers?.text = "扫码\u2f00起阅读星球精彩内容"
        }
    }


    /**
     * Each lookup uses as?, so a missing id or a view of another type yields null instead of
     * throwing. This lets a layout omit any of these views. cOffset scales the container
     * uniformly, e.g. 0.5 halves it around its pivot.
     */
    fun bindViews(view: View, cOffset: Float) {
        tvTopicTitle = view.findViewById<View>(R.id.tvTopicTitle) as? TextView
        tvUserName = view.findViewById<View>(R.id.tvUserName) as? TextView
        tvGroupDescription = view.findViewById<View>(R.id.tvGroupDescription) as? TextView
        tvQuestionerAvatar = view.findViewById<View>(R.id.tvQuestionerAvatar) as? SimpleDraweeView
        sdvGroupBg = view.findViewById<View>(R.id.sdvGroupBg) as? SimpleDraweeView
        tvQuestionerUsername = view.findViewById<View>(R.id.tvQuestionerUsername) as? TextView
        tvWordsAnswer = view.findViewById<View>(R.id.tvWordsAnswer) as? TextView
        sdvAnswererAvatar = view.findViewById<View>(R.id.sdvAnswererAvatar) as? SimpleDraweeView
        tvAnswererUsername = view.findViewById<View>(R.id.tvAnswererUsername) as? TextView
        tvAnswererNameInDescription = view.findViewById<View>(R.id.tvAnswererNameInDescription) as? TextView
        tvAnswererName = view.findViewById<View>(R.id.tvAnswererName) as? TextView
        tvQuestionerName = view.findViewById<View>(R.id.tvQuestionerName) as? TextView
        // The container and the description text both resolve the same tvAnswererDescription view,
        // so loadAnswererDescription toggles one view twice.
        vAnswererDescriptionContainer = view.findViewById(R.id.tvAnswererDescription)
        vAnswererDescription = view.findViewById<View>(R.id.tvAnswererDescription) as? TextView
        vVoiceLengthContainer = view.findViewById(R.id.voiceLengthContainer)
        tvVoiceLength = view.findViewById<View>(R.id.tvVoiceLength) as? TextView
        ivQrCode = view.findViewById<View>(R.id.ivQrCode) as? ImageView
        ivQrCode2 = view.findViewById<View>(R.id.ivQrCode2) as? ImageView
        tvFunWithMembers = view.findViewById<View>(R.id.tvFunWithMember) as? TextView
        vConstAnswer = view.findViewById(R.id.constAnswer)
        tvTopicFrom = view.findViewById<View>(R.id.tvTopicFrom) as? TextView
        tvGroupName = view.findViewById<View>(R.id.tvGroupName) as? TextView
        tvQuestionContent = view.findViewById<View>(R.id.tvQuestionContent) as? TextView
        tvQuestionImages = view.findViewById<View>(R.id.tvQuestionImages) as? LinearLayout
        tvAnswerContent = view.findViewById<View>(R.id.tvAnswerContent) as? TextView
        llAnswerImages = view.findViewById<View>(R.id.llAnswerImages) as? LinearLayout
        tvAnswerTime = view.findViewById<View>(R.id.tvAnswerTime) as? TextView

        groupHidePartsIds = view.findViewById<View>(R.id.groupHidePartsIds) as? Group
        tvVoiceAnswer = view.findViewById<View>(R.id.tvVoiceAnswer) as? TextView

        // scContainer and container resolve the same id. Scaling container below therefore also
        // scales the view that scContainer refers to.
        scContainer = view.findViewById<View>(R.id.scContainer) as? FrameLayout
        vQADivider = view.findViewById(R.id.vSplitLineInQA)
        scroll = view.findViewById<View>(R.id.scroll) as? NestedScrollView
        container = view.findViewById(R.id.scContainer)
        vHpGroupName = view.findViewById<View>(R.id.vHpGroupName) as? TextView
        vHpGroupNumber = view.findViewById<View>(R.id.vHpGroupNumber) as? TextView
        vHpCover = view.findViewById(R.id.v_hp_cover)
        vHpDescription = view.findViewById(R.id.v_hp_description)
        tvLikeCount = view.findViewById<View>(R.id.tvLikeCount) as? TextView
        tvCommentCount = view.findViewById<View>(R.id.tvCommentCount) as? TextView
        tvLikeCommentCount = view.findViewById<View>(R.id.tvLikeCommentCount) as? TextView
        vLikeCommentContainer = view.findViewById(R.id.likeCommentContainer)

        container?.scaleX = cOffset
        container?.scaleY = cOffset
    }


    /**
     * 加载回答者的成员描述，有描述时显示描述区域。
     * 请求返回后会通知 emitter 。
     */
    fun loadAnswererDescription(topic: QATopic, context: Context,
                                emitter: SingleEmitter<Boolean>?) {
        // All three description views start hidden. They stay hidden if the reply has no member or
        // the member has an empty description.
        vAnswererDescription?.setVisibility(View.GONE)
        tvAnswererNameInDescription?.setVisibility(View.GONE)
        vAnswererDescriptionContainer?.setVisibility(View.GONE)
        // The member fetched is topic.owner, identified by the group id and the user id, both
        // converted to Long.
        val request = GetMemberRequest.GetMemberBuilder(
                topic.groupId.toLong(), topic.owner.id.toLong(),
                object : GetMemberRequest.GetMemberRequestBase() {
                    override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
                        val member = respData?.getMember()
                        if (member == null) {
                            // With no member in the reply, the emitter still gets true, so whoever
                            // waits on the Single continues without a description.
                            emitter?.onSuccess(true)
                            return
                        }
                        // When the name view is absent, the name is prefixed into the description
                        // itself. For example, name A and description B show as "A, B". This edits
                        // the returned member object.
                        if (!StringUtils.isEmpty(member.description)) {
                            vAnswererDescription?.setVisibility(View.VISIBLE)
                            tvAnswererNameInDescription?.setVisibility(View.VISIBLE)
                            vAnswererDescriptionContainer?.setVisibility(View.VISIBLE)
                            if (tvAnswererNameInDescription != null)
                                tvAnswererNameInDescription!!.setText(member.name)
                            else
                                member.description = member.name + ", " + member.description
                            vAnswererDescription?.setText(member.description)
                        }

                        // The emitter gets true after the description is applied, or right away
                        // when the description is empty.
                        emitter?.onSuccess(true)
                    }
                })
                .build()
        // The request is sent through RequestTagHandler with the caller's context. The callback
        // above updates the views when the reply arrives.
        RequestTagHandler.sendRequest(context, request!!)
    }


    private fun setupAnswerText(topic: QATopic) {
        val rawText = topic.answer?.text
        // Visibility is set before the early return, so blank or null text hides the view rather
        // than leaving its earlier content shown.
        tvAnswerContent?.setVisibility(if (!StringUtils.isBlank(rawText) ) View.VISIBLE else View.GONE)
        if (StringUtils.isBlank(rawText)) return
        // The icon size follows the view's text size, and is 0f when the view is absent.
        val spannable = SpannableMaker.newInstance().setGroupId(topic.groupId)
            .setIconSizeDp(tvAnswerContent?.getTextSize()?:0f)
            .buildWithEmojisFlag(rawText, true)
        tvAnswerContent?.text = spannable
    }

    /**
     * Same steps as setupAnswerText, applied to topic.question, which is read without a null
     * check. imageType is not read here.
     */
    private fun setupQuestionText(topic: QATopic, imageType: LayoutType) {
        val rawText = topic.question.text
        tvQuestionContent?.setVisibility(if (!StringUtils.isBlank(rawText)) View.VISIBLE else View.GONE)
        if (StringUtils.isBlank(rawText)) return
        val spannable = SpannableMaker.newInstance().setGroupId(topic.groupId)
        .setIconSizeDp(tvQuestionContent?.getTextSize()?:0f)
        .buildWithEmojisFlag(rawText, true)
        tvQuestionContent?.text = spannable
    }

    private fun setupAvatars(topic: QATopic, context: Context) {
        val sbQuestionerName = StringBuilder()
        val questionerAvatarUri: Uri
        // Uses the same anonymity test as bindTopic, so the name and avatar agree. An anonymous
        // question gets the placeholder member's avatar and the anonymous name.
        if (topic.question.owner == null || topic.question.isAnonymous) {
            // avatar
            val fakeAvatarUrl: String = FakedObjects.ANONYMOUS_MEMBER.avatarUrl
            questionerAvatarUri = UrlUtils.parseUri(fakeAvatarUrl)

            // name
            sbQuestionerName.append(StringResUtils.getString(R.string.anonymous_member_name))
        } else {
            // avatar
            questionerAvatarUri = UrlUtils.parseUri(MemberUtils.getDisplayAvatar(topic.question.owner))

            // name
            sbQuestionerName.append(MemberUtils.getAliasName(topic.groupId, topic.question.owner))
        }

        tvQuestionerUsername?.text = sbQuestionerName

        tvQuestionerAvatar?.setImageURI(questionerAvatarUri, context)

        // The answerer avatar comes from the answer's owner, which is null when there is no
        // answer. The username label uses topic.owner instead.
        val answererAvatarUri = UrlUtils.parseUri(MemberUtils.getDisplayAvatar(topic.answer?.owner))
        sdvAnswererAvatar?.setImageURI(answererAvatarUri, context)
        tvAnswererUsername?.text = MemberUtils.getAliasName(topic.groupId, topic.owner)
    }
}
