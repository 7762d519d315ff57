/*
 * Base type for feed events. Each holds an id, an action, a creation time and a related flag, and
 * each subclass turns itself into a DynamicSummary and reports an owning user id. Shared static
 * helpers wrap text in colored markup through DynamicUtils and highlight rich-text entities. The
 * nested Builder is filled field by field; build() then validates the common fields, defaults the
 * flags and hands itself to the subclass builder chosen by the action.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Like;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.identifier.IdentifiableObject;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.data.utils.DynamicUtils;
import com.ellerio.quan.data2.DynamicSkyAnswer;
import com.ellerio.quan.data2.DynamicSkyQuestion;
import com.ellerio.quan.data2.dynamic.DynamicNote;

import org.joda.time.Instant;

public abstract class Dynamic extends IdentifiableObject {

    protected Long mId;
    protected DynamicAction mAction;
    protected long mCreateTime;

    /**
     * 表示是否是与用户相关联的动态，比如与用户相关的主题、评论等
     */
    protected boolean mRelated;


    /**
     * Hex colors passed to DynamicUtils.makeFontText by the color helpers below.
     */
    protected static String BLUE_COLOR = "#567895";
    protected static String GRAY_COLOR = "#808080";
    protected static String TINY_GRAY_COLOR = "#B3B3B3";
    protected static String sImagesFlag;

    protected Dynamic(DynamicAction action, Long id, long createTime, boolean related) {
        mAction = action;
        mId = id;
        mCreateTime = createTime;
        mRelated = related;
    }

    /**
     * 该动态对应的拥有者ID，可能为空
     */
    @Nullable
    public abstract Long getOwnerUserId();

    public abstract DynamicSummary toSummary();

    public DynamicAction getAction() {
        return mAction;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public boolean isRelated() {
        return mRelated;
    }

    /**
     * Built on first use as the images string wrapped in corner brackets, then reused for the life
     * of the class.
     */
    protected static String getImagesFlag() {
        if (sImagesFlag == null) {
            sImagesFlag = "「" + App.getInstance().getString(R.string.dynamics_images) + "」";
        }

        return sImagesFlag;
    }

    protected static String makeBlueColorFontText(String original) {
        return DynamicUtils.makeFontText(original, BLUE_COLOR);
    }

    /**
     * Walks the entities RichTextCodec finds, in order, copying the plain text between them and
     * replacing each entity with its rendered form. Web entities are taken out of edit mode,
     * prefixed with their empty text and wrapped in blue; hashtags and other entities are rendered
     * unchanged. For a 20-character string with one entity spanning 4 to 10, it emits characters
     * 0–3, the rendering, then characters 10–19. original must be non-null, since its length is
     * read first.
     */
    protected static String makeHighlightLinkText(String original) {
        int len = original.length();
        int start = 0;
        StringBuilder markupBuilder = new StringBuilder();
        // 先替换可能存在的富文本实体: 话题、昵称
        RichTextCodec.EntityScanner scanner = RichTextCodec.EntityScanner.scanAll(original);
        while (scanner.next()) {
            RichTextCodec.Entity2 entity = scanner.getCurrent();
            // Skips the copy when an entity starts exactly where the previous one ended, or at
            // index 0.
            if (start != scanner.getStart()) {
                markupBuilder.append(original.substring(start, scanner.getStart()));
            }

            // 判断是否为url
            if (entity instanceof RichTextCodec.WebEntity) {
                RichTextCodec.WebEntity webEntity = (RichTextCodec.WebEntity) entity;
                webEntity.setEditMode(false);
                String text = webEntity.getEmptyText() + webEntity.render();
                markupBuilder.append(makeBlueColorFontText(text));
            } else if (entity instanceof RichTextCodec.HashtagEntity) {
                markupBuilder.append(entity.render());
            } else {
                markupBuilder.append(entity.render());
            }
            start = scanner.getEnd();
        }

        // Copies any text after the last entity; when no entities are found, this copies the whole
        // string.
        if (start != len) {
            markupBuilder.append(original.substring(start, len));
        }
        return markupBuilder.toString();
    }

    /**
     * Same as the one-argument blue helper, but also passes the owner's id to makeFontText.
     */
    protected static String makeBlueColorFontText(String original, long ownerId) {
        return DynamicUtils.makeFontText(original, BLUE_COLOR, ownerId);
    }

    protected static String makeGrayColorFontText(String original) {
        return DynamicUtils.makeFontText(original, GRAY_COLOR);
    }

    protected static String makeTinyGrayColorFontText(String original) {
        return DynamicUtils.makeFontText(original, TINY_GRAY_COLOR);
    }

    /**
     * Mutable collector for every field any dynamic kind may need. Only the fields relevant to the
     * action are read, by build and by the subclass builders, which access them directly as
     * package-private fields.
     */
    public static class Builder {

        Long mId;
        DynamicAction mAction;
        Long mCreateTime;
        Boolean mRelated;
        Boolean mProminent;

        Topic mTopic;
        Group mGroup;
        Comment mComment;
        Like mLike;
        Reward mReward;
        Examination mExamination;
        Transaction mTransaction;
        DynamicSkyAnswer mSkyAnswer;
        DynamicSkyQuestion mSkyQuestion;

        DynamicNote mNote;

        /**
         * 通知动态中的类型
         */
        NoticeDynamicType mType;

        /**
         * 通知动态中的URL
         */
        String mUrl;

        /**
         * 通知动态中关联的文本
         */
        String mText;

        /**
         * 关联在Dynamic上的Partner对象ID
         */
        Long mPartnerId;

        /**
         * 关联的举报ID
         */
        Long mReportId;

        /**
         * Maps the string value to an action; unknown or null strings become UNKNOWN, which build
         * routes to UnknownDynamic.
         */
        public void setAction(String action) {
            mAction = DynamicAction.getActionByValue(action);
        }

        public void setAction(DynamicAction action) {
            mAction = action;
        }

        public DynamicSkyAnswer getSkyAnswer() {
            return mSkyAnswer;
        }

        public DynamicSkyQuestion getSkyQuestion() {
            return mSkyQuestion;
        }

        public void setComment(Comment comment) {
            mComment = comment;
        }

        public void setCreateTime(Long createTime) {
            mCreateTime = createTime;
        }

        public void setExamination(Examination examination) {
            mExamination = examination;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setId(Long id) {
            mId = id;
        }

        public void setLike(Like like) {
            mLike = like;
        }

        public void setNote(DynamicNote note) {
            mNote = note;
        }

        public void setPartnerId(Long id) {
            mPartnerId = id;
        }

        public void setProminent(Boolean prominent) {
            mProminent = prominent;
        }

        public void setRelated(Boolean related) {
            mRelated = related;
        }

        public void setReportId(Long reportId) {
            mReportId = reportId;
        }

        public void setReward(Reward reward) {
            mReward = reward;
        }

        public void setSkyAnswer(DynamicSkyAnswer skyAnswer) {
            mSkyAnswer = skyAnswer;
        }

        public void setSkyQuestion(DynamicSkyQuestion skyQuestion) {
            mSkyQuestion = skyQuestion;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setTopic(Topic topic) {
            mTopic = topic;
        }

        public void setTransaction(Transaction transaction) {
            mTransaction = transaction;
        }

        public void setType(NoticeDynamicType type) {
            mType = type;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        /**
         * Returns null if the id, action or time is missing. Null related and prominent flags
         * become false before dispatch, which the subclass builders rely on when they unbox
         * mRelated. The result can still be null when the chosen subclass builder rejects missing
         * parts. CREATE_NOTE_COMMENT, LIKE_NOTE_COMMENT, FOLLOWEE_JOIN_GROUP and UNKNOWN all fall
         * to the default branch.
         */
        public Dynamic build() {
            if (mId == null || mAction == null || mCreateTime == null) {
                return null;
            }

            if (mRelated == null) {
                mRelated = false;
            }

            if (mProminent == null) {
                // 一般默认是false
                mProminent = false;
            }

            switch (mAction) {
                case STARRY_SKY_CREATE_ANSWER:
                    // This case treats createTime as epoch milliseconds and constructs the dynamic
                    // directly from the answer and question.
                    return new SkyQaDynamic(mId, Instant.ofEpochMilli(mCreateTime), mSkyAnswer, mSkyQuestion);
                case CREATE_TOPIC:
                    return CreateTopicDynamic.Builder.build(this);
                case COMMENT:
                    return CreateCommentDynamic.Builder.build(this);
                case EXAMINE:
                    return ExaminationDynamic.Builder.build(this);
                case LIKE:
                    return LikeDynamic.Builder.build(this);
                case EARN:
                    return EarnDynamic.Builder.build(this);
                case CREATE_NOTE:
                    // Note dynamics are also constructed directly, passing mNote and the defaulted
                    // related flag.
                    return new CreateNoteDynamic(mId, mCreateTime, mNote, mRelated);
                case REWARD_USER:
                    return RewardUserDynamic.Builder.build(this);
                case REWARD_TOPIC:
                    return RewardTopicDynamic.Builder.build(this);
                case REWARD_COMMENT:
                    return RewardCommentDynamic.Builder.build(this);
                // 通知动态
                case NOTICE:
                    return NoticeDynamic.Builder.build(this);
                default:
                    return UnknownDynamic.Builder.build(this);
            }
        }

    }
}
