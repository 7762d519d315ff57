/*
 * Shows a full preview of a topic together with a header about its group: the topic body is drawn
 * through a preview presenter and a view binder, and the header shows group name, counts,
 * description, owner, member estimate and background. The Param given at creation is read back in
 * onCreateView, and every setup step in onViewCreated relies on that having happened first.
 * Tapping the like or comment count opens a dialog built from the group id and inviter. Tapping
 * the group info or "view more" opens the group preview screen and finishes the host activity.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.presenters.TopicPreviewPresenter
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView
import ib.TopicRenderInfo
import ad.TopicConverter
import nc.ApiClient
import pb.PreviewType
import sc.FragmentHelper
import com.ellerio.quan.utils.StringResUtils
import sc.TopicViewBinder

class PreviewFullTopicFragment : BaseFragment() {

    companion object {
        fun create(context: Context, param: Param): PreviewFullTopicFragment {
            // The result is cast straight to this class, so the call must produce an instance of
            // the class passed to it.
            return BaseFragment.newInstanceWithParam(context, PreviewFullTopicFragment::class.java, param) as PreviewFullTopicFragment
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var param: Param

    /**
     * Inviter id and source may be null; both are passed to the group preview launch, and the
     * inviter id also goes to the dialog.
     */
    data class Param(val topic: Topic,
                     val mInviterId: Long?,
                     val mSource: GroupPreviewActivity.PreviewSource?)

    class PreviewFragmentFactory : TopicActivity.FragmentFactory() {
        override fun createFragment(context: Context,
                                    topic: Topic,
                                    isPreview: Boolean,
                                    inviterId: Long?,
                                    source: GroupPreviewActivity.PreviewSource?,
                                    previewType: PreviewType?): Fragment? {
            // Only PREVIEW_ALL yields this fragment; any other type, including a null previewType,
            // returns null.
            return if (previewType == PreviewType.PREVIEW_ALL) {
                create(context, Param(topic, inviterId, source))
            } else {
                null
            }
        }
    }

    private fun close() {
        // If the fragment is no longer attached, activity is null and nothing is finished.
        activity?.supportFinishAfterTransition()
    }

    private fun openPreviewGroupActivity() {
        // The group id is converted to Long because the launch and the dialog both take a Long.
        val groupId = param.topic.groupId.toLong()
        GroupPreviewActivity.startForInviter(context, groupId, param.mInviterId, param.mSource, null)
        // The preview is closed right after the group screen is started, so the two are not left
        // on the stack together.
        close()
    }

    private fun setupClicks() {
        requireView().findViewById<TextView>(R.id.mLikeCountTextView).setOnClickListener {
            showRenewOrPreviewDialog()
        }
        requireView().findViewById<TextView>(R.id.mCommentCountTextView).setOnClickListener {
            showRenewOrPreviewDialog()
        }
        requireView().findViewById<LinearLayout>(R.id.llGroupInfo).setOnClickListener {
            openPreviewGroupActivity()
        }
        requireView().findViewById<TextView>(R.id.tvViewMore).setOnClickListener {
            openPreviewGroupActivity()
        }
    }

    private fun setupMVP() {
        val renderInfo = TopicRenderInfo.create(param.topic)
        val presenter = TopicPreviewPresenter(FragmentHelper.wrap(this))
        // The presenter gets the converted model, while the binder gets render info built from the
        // raw Topic; both come from the same param.topic.
        presenter.bindTopic(TopicConverter.convert(param.topic).toModel())
        TopicViewBinder.bind(requireView().findViewById(R.id.topicView), presenter, renderInfo)
    }

    private fun setupViews() {
        val topic = param.topic
        requireView().findViewById<TextView>(R.id.mGroupNameTextView).text = topic.groupName
        requireView().findViewById<TextView>(R.id.mLikeCountTextView).text = StringResUtils.getFormattedString(R.string.like_count_text, topic.likesCount)
        requireView().findViewById<TextView>(R.id.mCommentCountTextView).text = StringResUtils.getFormattedString(R.string.comment_count_text, topic.commentsCount)

        // TextUtils.isEmpty is true for null as well as "", so either case shows the default text.
        val description = if (TextUtils.isEmpty(topic.group.description))
            StringResUtils.getString(R.string.task_default_content)
        else
            topic.group.description
        requireView().findViewById<TextView>(R.id.mGroupDescriptionTextView).text = description

        // The group_intro format is filled with the owner name first, then the estimated member
        // count.
        requireView().findViewById<TextView>(R.id.mGroupInfoTextView).text = StringResUtils.getFormattedString(R.string.group_intro, topic.group.owner.name, topic.group.estimatedMembersCount)

        requireView().findViewById<ForegroundSimpleDraweeView>(R.id.mBackground).setImageURI(GroupUtils.getBackgroundUri(topic.group))
    }

    private fun showRenewOrPreviewDialog() {
        // With no context, for example when detached, the click does nothing.
        context?.also {
            val groupId = param.topic.groupId.toLong()
            ApiClient.helper.create(it, groupId, param.mInviterId).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the fragment was created with anything other than a Param, this cast throws
        // ClassCastException.
        param = getParam() as Param
        return inflater.inflate(R.layout.fragment_preview_full_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views exist only from this point, which is why all three setup steps, each calling
        // requireView, run here and not in onCreateView.
        setupMVP()
        setupViews()
        setupClicks()
    }
}
