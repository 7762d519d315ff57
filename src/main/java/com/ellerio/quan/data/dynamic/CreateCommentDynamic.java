/*
 * Turns a comment-creation feed event, which holds the comment and the topic it belongs to, into a
 * DynamicSummary for display. The base class supplies the id, action, time and related flag. The
 * nested Builder refuses to build without both a comment and a topic, so toSummary reads both
 * without null checks.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;

public class CreateCommentDynamic extends Dynamic {

    private Topic mTopic;
    private Comment mComment;

    protected CreateCommentDynamic(Long id, long createTime, Comment comment, Topic topic, boolean related) {
        super(DynamicAction.COMMENT, id, createTime, related);
        mComment = comment;
        mTopic = topic;
    }

    /**
     * Reports the owner of the topic, not the comment's author, and returns null when the topic or
     * its owner is absent.
     */
    @Nullable
    @Override
    public Long getOwnerUserId() {
        if (mTopic != null && mTopic.getOwner() != null) {
            return mTopic.getOwner().getId();
        } else {
            return null;
        }
    }

    /**
     * The actor's name and avatar come from the comment owner, while the group and ids come from
     * the topic. The main text is the blue actor name, a gray reply marker, an images marker when
     * the comment has images, then the comment text resolved against the group. The sub-text is
     * the topic digest, resolved the same way.
     */
    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        String avatar = MemberUtils.getDisplayAvatar(mComment.getOwner());
        Long groupId = mTopic.getGroupId();
        String actorName = MemberUtils.getDisplayName(groupId, mComment.getOwner());

        builder.setTopicId(mTopic.getId());
        builder.setGroupId(groupId);
        builder.setGroupName(mTopic.getGroupName());
        builder.setCommentId(mComment.getId());
        builder.setParentCommentId(mComment.getParentCommentId());
        builder.setActorName(actorName);
        builder.setActorAvatarUrl(avatar);
        builder.setRelated(mRelated);

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(makeBlueColorFontText(actorName));
        // A parent comment id above zero selects the reply-to-comment wording; for example, parent
        // 0 selects dynamics_reply_topic instead.
        textBuilder.append(getCommentFlag(mComment.getParentCommentId() > 0));

        if (!CollectionUtils.isEmptyOrNull(mComment.getImages())) {
            textBuilder.append(getImagesFlag());
        }
        String markupText = RichTextCodec.resolveText(mComment.getText(), groupId);
        textBuilder.append(markupText);
        builder.setText(textBuilder.toString());
        markupText = RichTextCodec.resolveText(mTopic.getDigestText(), groupId);
        builder.setSubText(markupText);

        return builder.build();
    }

    /**
     * Built fresh on each call rather than cached, since it has two variants; the leading space
     * separates it from the actor name.
     */
    private static String getCommentFlag(boolean hasParent) {
        return makeGrayColorFontText(" " + App.getInstance().getString(hasParent ? R.string.dynamics_reply : R.string.dynamics_reply_topic)
                + App.getInstance().getString(R.string.dynamics_post_only_display_markdown));
    }

    public Comment getComment() {
        return mComment;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public static class Builder extends Dynamic.Builder {

        /**
         * Returns null when the comment or topic is missing, so Dynamic.Builder.build can yield
         * null even after its own checks pass. mCreateTime and mRelated are unboxed here, which
         * relies on Dynamic.Builder.build having already checked the time and defaulted the
         * related flag.
         */
        public static CreateCommentDynamic build(Dynamic.Builder builder) {
            if (builder.mComment == null || builder.mTopic == null) {
                return null;
            }

            return new CreateCommentDynamic(builder.mId, builder.mCreateTime, builder.mComment, builder.mTopic, builder.mRelated);
        }
    }
}
