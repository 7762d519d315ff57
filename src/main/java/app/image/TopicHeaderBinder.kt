/*
 * Binds the header of a topic row from TopicViewAttributes onto views that the caller supplies,
 * through default interface methods. Each bind method stands alone and mostly switches visibility.
 * crownState drives both the crown icon and the owner/guest marks: value 1 selects the leader form
 * and value 2 the guest form. Column clicks go through the private openColumnTopics to open the
 * column topics screen.
 */
package app.image

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.file.TopicViewAttributes
import app.text.StringUtils
import com.ellerio.quan.utils.ImageViewUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.activities.ColumnTopicsActivity
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.views.IconButton

interface TopicHeaderBinder {
    /**
     * 绑定分类
     */
    fun bindColumns(attr: TopicViewAttributes, columnsView: View, columnsIcon: IconButton) {
        // Null or empty columns hide the whole column view.
        if (attr.topic.columns.isNullOrEmpty()) {
            columnsView.visibility = View.GONE
        } else {
            columnsView.visibility = View.VISIBLE
            // Only the first column is shown, and a missing name shows as empty text.
            val first = attr.topic.columns.firstOrNull()
            val column = first?.name ?: ""

            columnsIcon.setText(column)
            // The click launches with the topic's groupId.
            columnsIcon.setOnClickListener {
                openColumnTopics(attr, it)
            }
        }
    }

    /**
     * 绑定老大/老二
     */
    fun bindCrown(attr: TopicViewAttributes, ivCrown: ImageView) {
        // The crown is made visible first, so only states 1 and 2 keep it; any other value hides
        // it.
        ivCrown.visibility = View.VISIBLE
        when (attr.crownState) {
            1 -> {
                ImageViewUtils.setCrownIcon(ivCrown, R.drawable.ic_hh_leader)
            }
            2 -> {
                ImageViewUtils.setCrownIcon(ivCrown, R.drawable.ic_hh_guest)
            }
            else -> {
                ivCrown.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定用户
     */
    fun bindUser(attributes: TopicViewAttributes, avatarView: SimpleDraweeView, userNameView: TextView) {
        avatarView.setImageURI(attributes.ownerAvatarUri)
        userNameView.text = StringUtils.formatName(attributes.ownerNameAttribute.name)
        userNameView.setTextColor(attributes.ownerNameAttribute.color)
    }

    /**
     * 绑定星球方/客队标记
     */
    fun bindGroupMarks(attributes: TopicViewAttributes, groupOwnerMark: TextView, guestMark: TextView) {
        // When no full group is found, the mark keeps whatever text it already had.
        val fullGroup = FullGroupManager.getFullGroup(attributes.groupId)
        if (fullGroup != null) {
            // Partners of the group get the upper-name string; everyone else gets the lower-name
            // string.
            val markStr = if (GroupUtils.isPartner(fullGroup, attributes.topicOwnerId)) {
                StringResUtils.getString(R.string.topic_upper_name)
            } else {
                StringResUtils.getString(R.string.topic_lower_name)
            }

            groupOwnerMark.text = markStr
        }

        //显示“星球方”
        groupOwnerMark.visibility = if( attributes.crownState == 1) View.VISIBLE else View.GONE
        //显示“客队”
        guestMark.visibility = if (attributes.crownState == 2) View.VISIBLE else View.GONE
    }

    /**
     * 接受/完成任务子布局
     */
    fun bindActionViews(attr: TopicViewAttributes, completeContainer: View?, flContent: View?, topicMine: View?) {
        val topic = attr.topic

        // Every view is reset to hidden first, so hideTaskViews leaves all three hidden and each
        // call starts from a known state.
        completeContainer?.visibility = View.GONE
        flContent?.visibility = View.GONE
        topicMine?.visibility = View.GONE

        if (attr.hideTaskViews) {
            return
        }

        when (topic) {
            is TaskTopic -> {
                // For a TaskTopic, exactly one of these two views is visible, chosen by
                // isEnableTask.
                completeContainer?.visibility = if (topic.isEnableTask) View.VISIBLE else View.GONE
                topicMine?.visibility = if (topic.isEnableTask) View.GONE else View.VISIBLE
            }
        }

        when (topic) {
            is SolutionTopic -> {
                // Only a SolutionTopic shows the content view; other topic types leave it hidden
                // from the reset above.
                flContent?.visibility = View.VISIBLE
            }

            else -> {
                //do nothing
            }
        }
    }

    private fun openColumnTopics(attr: TopicViewAttributes, view: View) {
        ColumnTopicsActivity.launch(view.context, attr.topic.groupId)
    }

}
