/*
 * Builds feed summaries for topic-creation events, choosing one of three layouts by topic kind: an
 * ordinary post, an answered question or an unanswered question. toSummary dispatches to the
 * layout. Each layout fills a DynamicSummary.Builder with ids, group name, counters and colored
 * markup from the base-class helpers. It applies the optional group's sharing and background
 * settings and attaches this dynamic to the built summary. Two gray flag strings are built lazily
 * once and kept in static fields shared by all instances.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CommonTopic;
import com.ellerio.quan.data.FakedObjects;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.data.utils.ImageUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;

import java.util.List;

import app.checkin3.InvisibleReason;

public class CreateTopicDynamic extends Dynamic {

    private Group mGroup;
    protected Topic mTopic;

    /**
     * Lazy caches for the gray answered and publish flags; each stays null until its getter first
     * runs and is then reused.
     */
    private static String mAnsweredIt;
    private static String sPublish;

    protected CreateTopicDynamic(Long id, long createTime, Topic topic, Group group, boolean related) {
        super(DynamicAction.CREATE_TOPIC, id, createTime, related);
        mTopic = topic;
        mGroup = group;
    }

    private static String getAnsweredItFlag() {
        if (mAnsweredIt == null) {
            mAnsweredIt = makeGrayColorFontText(StringResUtils.getString(R.string.dynamics_answer_it));
        }

        return mAnsweredIt;
    }

    private static String getPublishFlag() {
        if (sPublish == null) {
            sPublish = makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_post_only_display_markdown));
        }

        return sPublish;
    }

    /**
     * Used only for a QATopic whose answer is non-null; the actor is the answerer. The main text
     * reads as the answerer's name, the answered flag, then the highlighted question text. When a
     * question exists, the question block names the asker, adds the ask label and repeats the
     * question text, and the answer text becomes the content.
     */
    private DynamicSummary toAnswerDynamic() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        QATopic.Answer answer = ((QATopic) mTopic).getAnswer();
        String name = MemberUtils.getDisplayName(mTopic.getGroupId(), answer.getOwner());
        Member member = answer.getOwner();

        builder.setTopicId(mTopic.getId());
        builder.setGroupId(mTopic.getGroupId());
        builder.setGroupName(mTopic.getGroupName());
        builder.setRelated(mRelated);
        builder.setActorName(member.getName());
        builder.setActorAvatarUrl(member.getAvatarUrl());
        builder.setLikesCount(mTopic.getLikesCount());
        builder.setCommentsCount(mTopic.getCommentsCount());
        builder.setLiked(mTopic.isLiked());
        builder.setSubscribed(mTopic.isSubscribed());
        // Voice length is set only when the answer carries a voice; otherwise the builder keeps
        // its default.
        if (answer.getVoice() != null) {
            builder.setVoiceLength(answer.getVoice().getLength());
        }

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(makeBlueColorFontText(name));
        textBuilder.append(" ");
        textBuilder.append(getAnsweredItFlag());

        String question = null;
        QATopic.Question qaQuestion = ((QATopic) mTopic).getQuestion();
        if (qaQuestion != null) {
            question = qaQuestion.getText();
            // 问题图片
            List<String> images = ImageUtils.collectImagesThumbnail(qaQuestion.getImages());
            builder.setQuestionImages(images);
        }
        List<String> thumbnails = ImageUtils.collectImagesThumbnail(answer.getImages());
        // Answer thumbnails are set only when at least one exists, whereas question images above
        // are set whatever the list holds.
        if (!CollectionUtils.isEmptyOrNull(thumbnails)) {
            builder.setImages(thumbnails);
        }
        if (question != null) {
            textBuilder.append(makeHighlightLinkText(question));
        }

        builder.setText(textBuilder.toString());

        if (qaQuestion != null) {
            StringBuilder questionTextBuilder = new StringBuilder();
            // An anonymous asker is shown by the shared placeholder member's name in tiny gray,
            // and qaQuestion.getOwner() is not read in that case.
            if (qaQuestion.isAnonymous()) {
                questionTextBuilder.append(makeTinyGrayColorFontText(FakedObjects.ANONYMOUS_MEMBER.getName()));
            } else {
                questionTextBuilder.append(makeBlueColorFontText(MemberUtils.getDisplayName(mTopic.getGroupId(), qaQuestion.getOwner())));
            }
            questionTextBuilder.append(" ").append(App.getInstance().getString(R.string.dynamics_ask)).append("：");
            questionTextBuilder.append(makeHighlightLinkText(qaQuestion.getText()));

            builder.setQuestionText(questionTextBuilder.toString());
        }

        if (answer.getText() != null) {
            builder.setContentText(makeHighlightLinkText(answer.getText()));
        }

        // With no group, sharing permission and group background stay at the builder's defaults;
        // the same holds in every layout here.
        if (mGroup != null) {
            builder.setAllowSharing(mGroup.allowShareTopic());
            builder.setGroupBackground(mGroup.getBackground());
        }

        DynamicSummary summary = builder.build();
        // Attaches this dynamic to the built summary, as all three layouts do before returning.
        summary.setCreateTopicDynamic(this);

        return summary;
    }

    /**
     * Layout for CommonTopic posts. The text is the blue owner name tagged with the owner's user
     * id, then the publish flag, then the highlighted body; the body alone also becomes the
     * content text. Images, the video cover and file names are added only when present, and a
     * TalkTopic's reference to another topic is summarized at the end.
     */
    private DynamicSummary toCreateCommentDynamic() {
        CommonTopic topic = (CommonTopic) mTopic;
        String memberAvatar = MemberUtils.getDisplayAvatar(topic.getOwner());
        String name = MemberUtils.getDisplayName(mTopic.getGroupId(), mTopic.getOwner());
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(makeBlueColorFontText(name, mTopic.getOwnerUserId()));
        textBuilder.append(getPublishFlag());
        // 正文
        String contentText = topic.getContentText();
        // 正文不为空
        if (contentText != null) {
            textBuilder.append(makeHighlightLinkText(contentText));
        }
        builder.setText(textBuilder.toString());
        builder.setContentText(makeHighlightLinkText(contentText));

        builder.setTopicId(mTopic.getId());
        builder.setGroupId(mTopic.getGroupId());
        builder.setGroupName(mTopic.getGroupName());
        builder.setActorName(name);
        builder.setActorAvatarUrl(memberAvatar);
        builder.setRelated(mRelated);
        builder.setLikesCount(mTopic.getLikesCount());
        builder.setCommentsCount(mTopic.getCommentsCount());
        builder.setLiked(mTopic.isLiked());
        builder.setSubscribed(mTopic.isSubscribed());

        List<String> images = ImageUtils.collectImagesThumbnail(topic.getContentImages());
        // 添加图片缩略图
        if (!CollectionUtils.isEmptyOrNull(images)) {
            builder.setImages(images);
        }
        // 添加视频封面
        if (topic.getVideo() != null) {
            // Stores the video's cover image URL, not a URL of the video itself.
            builder.setVideoUrl(topic.getVideo().getCover().getUrl());
        }
        // 添加文件
        List<String> files = FileUtils.collectFilesName(topic.getContentFiles());
        if (!CollectionUtils.isEmptyOrNull(files)) {
            builder.setFiles(files);
        }

        if (mGroup != null) {
            builder.setAllowSharing(mGroup.allowShareTopic());
            builder.setGroupBackground(mGroup.getBackground());
        }

        // 处理引用主题信息
        if (mTopic instanceof TalkTopic) {
            TalkTopic.ReferencedTopic referencedTopic = ((TalkTopic) mTopic).getReferencedTopicInfo();
            if (referencedTopic != null) {
                // Set before the visibility check, so hidden references are still marked as
                // referenced.
                builder.setReferenced(true);

                InvisibleReason invisibleReason = referencedTopic.mInvisibleReason;
                if (invisibleReason == null) {
                    builder.setReferencedTopicId(referencedTopic.mTopic.getId());
                    builder.setReferencedTopicText(makeBlueColorFontText(App.getInstance().getString(R.string.dynamics_type_topic)));
                } else {
                    String text = null;
                    if (invisibleReason == InvisibleReason.ISOLATED) {
                        text = makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_referenced_topic_invisible_isolated));
                    } else if (invisibleReason == InvisibleReason.DELETED) {
                        text = makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_referenced_topic_invisible_deleted));
                    } else {
                        text = makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_referenced_topic_invisible_isolated));
                    }

                    builder.setReferencedTopicText(text);
                }
            }
        }

        DynamicSummary summary = builder.build();
        summary.setCreateTopicDynamic(this);
        return summary;
    }

    /**
     * Layout for a QATopic that has a question but no answer. An anonymous asker contributes the
     * placeholder member's name and avatar, with the name as plain text. Otherwise the owner's
     * name and avatar are used, and the text shows the blue display name. A gray ask label
     * follows, with a reward prefix when a fee is set, then the highlighted question; the same
     * string is used as both text and question text.
     */
    private DynamicSummary toQuestionDynamic() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        QATopic.Question question = ((QATopic) mTopic).getQuestion();

        builder.setTopicId(mTopic.getId());
        builder.setGroupId(mTopic.getGroupId());
        builder.setGroupName(mTopic.getGroupName());
        builder.setRelated(mRelated);
        builder.setLikesCount(mTopic.getLikesCount());
        builder.setCommentsCount(mTopic.getCommentsCount());
        builder.setLiked(mTopic.isLiked());
        builder.setSubscribed(mTopic.isSubscribed());

        // 问题图片
        List<String> images = ImageUtils.collectImagesThumbnail(question.getImages());
        builder.setQuestionImages(images);

        StringBuilder textBuilder = new StringBuilder();
        // 如果是匿名提问的话
        if (question.isAnonymous()) {
            Member member = FakedObjects.ANONYMOUS_MEMBER;
            builder.setActorName(member.getName());
            builder.setActorAvatarUrl(member.getAvatarUrl());
            textBuilder.append(member.getName());
        } else {
            builder.setActorName(question.getOwner().getName());
            builder.setActorAvatarUrl(question.getOwner().getAvatarUrl());
            textBuilder.append(makeBlueColorFontText(MemberUtils.getDisplayName(mTopic.getGroupId(), question.getOwner())));
        }

        String content;
        Long feeMoney = question.getFeeAmount();
        // 显示赏金
        if (feeMoney != null && feeMoney != 0L) {
            String moneyStr = PriceFormatter.formatMoneyWithSpace(feeMoney, false);
            content = " " + makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_pay_reward) + "¥" + moneyStr + App.getInstance().getString(R.string.dynamics_ask) + "：");
        } else {
            content = " " + makeGrayColorFontText(App.getInstance().getString(R.string.dynamics_ask) + "：");
        }

        String questionText = question.getText();
        textBuilder.append(content);
        textBuilder.append(makeHighlightLinkText(questionText));

        builder.setText(textBuilder.toString());
        builder.setQuestionText(textBuilder.toString());

        if (mGroup != null) {
            builder.setAllowSharing(mGroup.allowShareTopic());
            builder.setGroupBackground(mGroup.getBackground());
        }

        DynamicSummary summary = builder.build();
        summary.setCreateTopicDynamic(this);

        return summary;
    }

    /**
     * Reports the topic owner's id, or null when the topic or its owner is absent.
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
     * The answer is checked before the question, so a QATopic carrying both is shown as an answer.
     * Returns null for any other topic type, or for a QATopic with neither part, so callers must
     * handle null.
     */
    @Override
    public DynamicSummary toSummary() {
        if (mTopic instanceof CommonTopic) {
            return toCreateCommentDynamic();
        } else if (mTopic instanceof QATopic) {
            // 回答主题
            if (((QATopic) mTopic).getAnswer() != null) {
                return toAnswerDynamic();
            }
            // 问题主题
            else if (((QATopic) mTopic).getQuestion() != null) {
                return toQuestionDynamic();
            }
        }

        return null;
    }

    public Group getGroup() {
        return mGroup;
    }

    public Topic getTopic() {
        return mTopic;
    }

    /**
     * Debug text listing id, action, related flag, group and topic; the creation time is not
     * included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CreateTopicDynamic{");
        builder.append("mId=").append(mId);
        builder.append(", mAction=").append(mAction);
        builder.append(", mRelated=").append(mRelated);
        builder.append(", mGroup=").append(mGroup);
        builder.append(", mTopic=").append(mTopic).append("} ");
        return builder.toString();
    }

    public static class Builder extends Dynamic.Builder {

        /**
         * Only the topic is required; the group may be null, which the layouts handle by skipping
         * sharing and background. The unboxing of mCreateTime and mRelated relies on
         * Dynamic.Builder.build having filled them first.
         */
        public static CreateTopicDynamic build(Dynamic.Builder builder) {
            if (builder.mTopic == null) {
                return null;
            }

            return new CreateTopicDynamic(builder.mId, builder.mCreateTime, builder.mTopic, builder.mGroup, builder.mRelated);
        }
    }
}
