/*
 * Fills the recommendation list item views from model objects. bindGroup copies a group's
 * background, name, member count, payment and description. bindTopic collects the poster name,
 * content, images, files and video, reading from fields that depend on the topic's subtype. It
 * then derives one preview icon and sets the video cover.
 */
package binder;

import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data.CommonTopic;
import com.ellerio.quan.data.FakedObjects;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.ImageUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DraftTextUtils;
import com.ellerio.quan.views.RecommendedGroupItemView;
import com.ellerio.quan.views.RecommendedTopicItemView;

import java.util.List;

public class RecommendViewBinder {

    public static void bindGroup(RecommendedGroupItemView view, Group group) {
        view.setBgUrl(GroupUtils.getBackgroundUri(group).toString());
        view.setGroupName(group.getName());
        // The estimated member count, a string, is preferred when it is non-empty; otherwise the
        // exact count is shown.
        if (!TextUtils.isEmpty(group.getEstimatedMembersCount())) {
            view.setMemberCount(group.getEstimatedMembersCount());
        } else {
            view.setMemberCount(group.getMembersCount());
        }
        view.setPayment(group);
        view.setGroupDesc(group.getDescription());
    }

    public static void bindTopic(RecommendedTopicItemView view, Topic topic) {
        String username = MemberUtils.getDisplayName(topic.getOwner());
        String groupName = topic.getGroupName();
        CharSequence content = null;
        List<Image> images = null;
        List<?> files = null;
        RemoteVideo video = null;

        // Topics that are neither CommonTopic nor QATopic leave content, images, files and video
        // null, so only the names are set and both icons are cleared.
        if (topic instanceof CommonTopic) {
            content = ((CommonTopic) topic).getContentText();
            images = ((CommonTopic) topic).getContentImages();
            files = ((CommonTopic) topic).getContentFiles();
            video = ((CommonTopic) topic).getVideo();
        } else if (topic instanceof QATopic) {
            QATopic.Answer answer = ((QATopic) topic).getAnswer();
            // The answer's owner is shown when present; otherwise the questionee is shown.
            username = MemberUtils.getDisplayName(answer != null && answer.getOwner() != null ? answer.getOwner() : ((QATopic) topic).getQuestion().getQuestionee());
            QATopic.Question question = ((QATopic) topic).getQuestion();
            // An anonymous question, or one without an owner, shows the anonymous placeholder
            // member as the asker.
            Member asker = question.isAnonymous() || question.getOwner() == null ? FakedObjects.ANONYMOUS_MEMBER : question.getOwner();
            content = MemberUtils.getDisplayName(asker) +
                    " " +
                    view.getContext().getResources().getString(R.string.ask) +
                    "：" +
                    ((QATopic) topic).getQuestion().getText();
            images = ((QATopic) topic).getQuestion().getImages();
        }

        view.setUserName(username);
        view.setGroupName(groupName);
        // Null or empty content is passed through unchanged; any other content is trimmed, then
        // built into a spannable with emojis sized to the view's text size and scoped to the
        // topic's group.
        view.setContent(TextUtils.isEmpty(content) ? content : SpannableMaker.newInstance().setGroupId(topic.getGroupId()).setIconSizeDp(view.getContentTextSize()).buildWithEmojis(DraftTextUtils.TextTrimmerHolder.trim(content.toString())));
        String iconUrl = null;
        // Icon precedence: the thumbnail of the first image, then the generic file icon, otherwise
        // null. A QATopic never sets files, so only a CommonTopic can show the file icon.
        if (!CollectionUtils.isEmptyOrNull(images)) {
            iconUrl = ImageUtils.getThumbnailUrl(images.get(0));
        } else if (!CollectionUtils.isEmptyOrNull(files)) {
            // Generic file icon from the app's own resources
            iconUrl = "res://" + view.getContext().getPackageName() + "/" + R.mipmap.ic_file_general;
        }
        view.setIconUrl(iconUrl);
        view.setVideoIconUrl(video != null ? video.getCover().getUrl() : null);
    }
}
