/*
 * Models a question-and-answer topic: a Question, an optional Answer and optional answered and
 * silenced flags, on top of the shared Topic fields. Objects are put together in stages.
 * QuestionBuilder and AnswerBuilder produce the nested Question and Answer values, or null when
 * required fields are missing. Those values are placed on a Topic.Builder, and
 * QATopicBuilder.build turns that builder into a QATopic. The display methods then derive digests,
 * the shown owner and a readable join time from these parts. They look up strings through the
 * application context and resolve rich text against the topic's group id.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import app.checkin3.DraftTopicType;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.identifier.TopicIdentifier;
import com.ellerio.quan.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Instant;

public class QATopic extends Topic {

    private Question mQuestion;
    private Answer mAnswer;
    /**
     * Nullable flags: null means no value was supplied, and isAnswered and isSilenced then fall
     * back to a derived value or to false.
     */
    protected Boolean mAnswered;
    protected Boolean mSilenced;

    /**
     * Private, so construction goes through QATopicBuilder.build. It copies the four Q&A fields
     * off the builder after Topic has taken its own fields, and always passes the q_and_a type.
     */
    private QATopic(Topic.Builder builder) {
        super(DraftTopicType.q_and_a, builder);
        mQuestion = builder.mQuestion;
        mAnswer = builder.mAnswer;
        mAnswered = builder.mAnswered;
        mSilenced = builder.mSilenced;
    }

    @Override
    public List<Image> getContentImages() {
        // Answer images take priority. Once an answer exists, its image list is returned even when
        // that list is null, so the question's images are not used as a fallback.
        if (null != mAnswer) {
            return mAnswer.getImages();
        }
        if (null != mQuestion) {
            return mQuestion.getImages();
        }
        return null;
    }

    /**
     * Returns only the question text, with rich-text markup resolved against the group id, or an
     * empty string when the text is null or empty. mQuestion must be non-null here.
     */
    public String getDigestOnlyText() {
        String qContent = mQuestion.getText();
        StringBuilder digest = new StringBuilder();
        if (!TextUtils.isEmpty(qContent)) {
            digest.append(RichTextCodec.resolveText(qContent, getGroupId()));
        }
        return digest.toString();
    }

    /**
     * Like getDigestOnlyText, except the result may start with a bracketed answer marker.
     */
    @Override
    public String getDigestText() {
        String qContent = mQuestion.getText();
        StringBuilder digest = new StringBuilder();
        if (null != mAnswer) {
            List<Image> aImages = mAnswer.getImages();
            // The marker is added only when the answer carries at least one image. A text-only or
            // voice-only answer adds nothing, and the question text follows in both cases.
            if (!CollectionUtils.isEmptyOrNull(aImages)) {
                digest.append('「').append(App.getAppContext().getString(R.string.have_given_an_answer)).append('」');
            }
        }
        if (!TextUtils.isEmpty(qContent)) {
            digest.append(RichTextCodec.resolveText(qContent, getGroupId()));
        }
        return digest.toString();
    }

    @Override
    public List<File> getContentFiles() {
        return null;
    }

    @Override
    public String getContentText() {
        return mQuestion.getText();
    }

    public Answer getAnswer() {
        return mAnswer;
    }

    public Boolean getAnswered() {
        return mAnswered;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    public RemoteVideo getVideo() {
        return null;
    }

    /**
     * Files and videos are never part of a Q&A topic, which matches the null results of
     * getContentFiles and getVideo.
     */
    @Override
    public boolean includeFiles() {
        return false;
    }

    @Override
    public boolean includeImages() {
        // Looks only at the question's images, even though getContentImages prefers the answer's
        // images.
        return !CollectionUtils.isEmptyOrNull(mQuestion.getImages());
    }

    @Override
    public boolean includeVideos() {
        return false;
    }

    /**
     * An explicit mAnswered value wins, so the topic reports that value whether or not an Answer
     * object is attached. Without the flag, answered simply means an Answer is present.
     */
    public boolean isAnswered() {
        if (null != mAnswered) {
            return mAnswered;
        } else {
            return null != getAnswer();
        }
    }

    /**
     * A null flag counts as not silenced.
     */
    public boolean isSilenced() {
        if (null != mSilenced) {
            return mSilenced;
        }
        return false;
    }

    @Override
    public Member getOwner() {
        // 1. 已回答的Topic, 其显示的头像和title都是被提问者的信息
        // 2. 未回答的Topic, 其显示的头像和title如果不匿名, 则是提问者信息, 否则为匿名头像和昵称
        if (null != mAnswered && mAnswered) {
            return mQuestion.getQuestionee();
        }
        // Reached when mAnswered is null or false. A present answer still makes the answer's
        // author the shown owner.
        Answer answer = getAnswer();
        if (null != answer) {
            return answer.getOwner();
        }
        // A question with no stored owner is shown with the shared anonymous member.
        return mQuestion.getOwner() == null ? FakedObjects.ANONYMOUS_MEMBER : mQuestion.getOwner();
    }

    /**
     * Prefers the exact join timestamp, in epoch milliseconds. Only when that is absent does it
     * use the coarse estimated bucket, and it returns an empty string when neither is present.
     */
    public String getReadableQuestionOwnerJoinTime() {
        Long joinTime = getQuestion().getOwnerDetailJoinTime();
        if (null != joinTime) {
            Instant joinInstant = Instant.ofEpochMilli(joinTime);
            Instant now = Instant.now();
            // joined within the last 72 hours
            if (joinInstant.plus(Duration.standardHours(72L)).isAfter(now)) {
                return App.getAppContext().getString(R.string.joined_within_72_hours);
            }
            // Counts whole elapsed days and adds one, so a partial day counts as a full day. For
            // example, a join 100 hours ago gives daysBetween 4 (four full days plus four hours),
            // which is shown as 5.
            int days = Days.daysBetween(joinInstant, now).getDays() + 1;
            return App.getAppContext().getString(R.string.joined_prefix) + days + " " + App.getAppContext().getString(R.string.day);
        }
        String estimatedJoinTime = getQuestion().getOwnerDetailEstimatedJoinTime();
        if (null != estimatedJoinTime) {
            String readable = App.getAppContext().getString(R.string.joined_prefix);
            // Each known bucket code appends its phrase to the prefix. An unrecognised code leaves
            // just the prefix.
            switch (estimatedJoinTime) {
                case "<1Y":
                    readable = readable + App.getAppContext().getString(R.string.within_1_year);
                    break;
                case "<3M":
                    readable = readable + App.getAppContext().getString(R.string.within_3_months);
                    break;
                case "<6M":
                    readable = readable + App.getAppContext().getString(R.string.within_6_months);
                    break;
                case ">1Y":
                    readable = readable + App.getAppContext().getString(R.string.over_1_year);
                    break;
                case "<72H":
                    readable = readable + App.getAppContext().getString(R.string.within_72_hours);
                    break;
                default:
                    break;
            }
            return readable;
        }
        return "";
    }

    @Override
    public String getStickText() {
        String qContent = mQuestion.getText();
        StringBuilder digest = new StringBuilder();
        if (!TextUtils.isEmpty(qContent)) {
            // A non-anonymous question needs a non-null owner here, which QuestionBuilder.correct
            // guarantees for questions it builds. An anonymous question shows the fixed label
            // instead of any stored owner.
            String qOwnerNick = mQuestion.isAnonymous() ? App.getAppContext().getString(R.string.anonymous_questioner) : mQuestion.getOwner().getName();
            digest.append(qOwnerNick).append(" ")
                    .append(App.getAppContext().getString(R.string.member_asked)).append(RichTextCodec.resolveText(qContent, getGroupId()));
        }
        return digest.toString();
    }

    /**
     * Immutable snapshot of a question. The ownerDetail fields describe the asker (join time,
     * estimated join bucket, question count) and feed getReadableQuestionOwnerJoinTime.
     */
    public static class Question implements Serializable {

        private Member mOwner;
        private Member mQuestionee;
        private String mText;
        private Long mFeeAmount;
        private boolean mExpired;
        private boolean mAnonymous;
        private List<Image> mImages;
        private Long mOwnerDetailJoinTime;
        private String mOwnerDetailEstimatedJoinTime;
        private Long mOwnerDetailQuestionsCount;

        private String ownerLocation;

        /**
         * Called by QuestionBuilder.build after correct() has filled in defaults, so the images
         * argument there is either a fresh copy or null.
         */
        protected Question(Member owner, Member questionee, String text, Long feeAmount,
                           boolean isExpired, boolean anonymous, List<Image> images, Long detailJoinTime,
                           String detailEstimatedJoinTime, Long detailQuestionsCount, String ownerLocation) {
            this.mOwner = owner;
            this.mQuestionee = questionee;
            this.mText = text;
            this.mFeeAmount = feeAmount;
            mExpired = isExpired;
            mAnonymous = anonymous;
            mImages = images;

            mOwnerDetailJoinTime = detailJoinTime;
            mOwnerDetailEstimatedJoinTime = detailEstimatedJoinTime;
            mOwnerDetailQuestionsCount = detailQuestionsCount;
            this.ownerLocation = ownerLocation;
        }

        public Member getOwner() {
            return mOwner;
        }

        public Member getQuestionee() {
            return mQuestionee;
        }

        public String getText() {
            return mText;
        }

        public Long getFeeAmount() {
            return mFeeAmount;
        }

        public boolean isExpired() {
            return mExpired;
        }

        public boolean isAnonymous() {
            return mAnonymous;
        }

        public List<Image> getImages() {
            return mImages;
        }

        public Long getOwnerDetailJoinTime() {
            return mOwnerDetailJoinTime;
        }

        public String getOwnerDetailEstimatedJoinTime() {
            return mOwnerDetailEstimatedJoinTime;
        }

        public Long getOwnerDetailQuestionsCount() {
            return mOwnerDetailQuestionsCount;
        }

        public String getOwnerLocation() {
            return ownerLocation;
        }
    }

    /**
     * Mutable collector for Question fields. Setters may be called in any order, and build()
     * validates the fields and applies defaults. The flags are boxed Booleans so that an unset
     * value can be told apart from false.
     */
    public static class QuestionBuilder {
        private Member mOwner;
        private Member mQuestionee;
        private String mText;
        private Long mFeeAmount;
        private Boolean mExpired;
        private Boolean mAnonymous;
        private List<Image> mImages;
        private Long mOwnerDetailJoinTime;
        private String mOwnerDetailEstimatedJoinTime;
        private Long mOwnerDetailQuestionsCount;

        private String ownerLocation;

        public void setOwner(Member owner) {
            this.mOwner = owner;
        }

        public void setQuestionee(Member questionee) {
            this.mQuestionee = questionee;
        }

        public void setText(String text) {
            this.mText = text;
        }

        public void setFeeAmount(Long feeAmount) {
            this.mFeeAmount = feeAmount;
        }

        public void setExpired(Boolean expired) {
            mExpired = expired;
        }

        public void setAnonymous(Boolean anonymous) {
            mAnonymous = anonymous;
        }

        public void setImages(List<Image> images) {
            mImages = images;
        }

        public void addImages(Collection<Image> images) {
            // Creates the list on first use. If setImages supplied a list earlier, the new images
            // are added to that same list object.
            if (null == mImages) {
                mImages = new ArrayList<Image>();
            }
            mImages.addAll(images);
        }

        public void setOwnerDetailJoinTime(Long detailJoinTime) {
            mOwnerDetailJoinTime = detailJoinTime;
        }

        public void setOwnerDetailEstimatedJoinTime(String detailEstimatedJoinTime) {
            mOwnerDetailEstimatedJoinTime = detailEstimatedJoinTime;
        }

        public void setOwnerDetailQuestionsCount(Long detailQuestionsCount) {
            mOwnerDetailQuestionsCount = detailQuestionsCount;
        }

        public void setOwnerLocation(String ownerLocation) {
            this.ownerLocation = ownerLocation;
        }

        public String getOwnerLocation() {
            return ownerLocation;
        }

        /**
         * Returns null when correct() rejects the fields. The images are copied into a fresh list,
         * so later changes to the builder's list do not reach the Question, and an empty list
         * becomes null.
         */
        public Question build() {
            if (!correct()) {
                return null;
            }
            List<Image> images = null;
            if (!CollectionUtils.isEmptyOrNull(mImages)) {
                images = new ArrayList<Image>();
                images.addAll(mImages);
            }
            // Unboxing mExpired and mAnonymous relies on correct() having replaced null with
            // false; without that step a NullPointerException would be thrown.
            return new Question(mOwner, mQuestionee, mText, mFeeAmount, mExpired,
                    mAnonymous, images,
                    mOwnerDetailJoinTime, mOwnerDetailEstimatedJoinTime, mOwnerDetailQuestionsCount,
                    ownerLocation);
        }

        /**
         * Validates and normalises in place. Questionee and text are required, and expired and
         * anonymous default to false. An anonymous question without an owner gets the anonymous
         * member, while a named question without an owner is rejected. A null location becomes an
         * empty string. Because the fields are changed in place, a second build() call sees the
         * defaults set by the first.
         */
        boolean correct() {
            if (null == mQuestionee) {
                return false;
            }
            if (null == mText) {
                return false;
            }
            if (null == mExpired) {
                mExpired = false;
            }
            if (null == mAnonymous) {
                mAnonymous = false;
            }
            if (mAnonymous && null == mOwner) {
                mOwner = FakedObjects.ANONYMOUS_MEMBER;
            }
            if (!mAnonymous && null == mOwner) {
                return false;
            }
            if (null == ownerLocation) {
                ownerLocation = "";
            }
            return true;
        }
    }

    /**
     * Holds either a text answer (text plus optional images) or a voice answer. Each constructor
     * leaves the other kind's fields null, and mFreeAnswer is carried over from AnswerBuilder.
     */
    public static class Answer implements Serializable {

        private Member mOwner;
        private String mText;
        private Voice mVoice;
        private List<Image> mImages;
        private boolean mFreeAnswer;

        private Answer(Member owner, String text, List<Image> images, boolean freeAnswer) {
            mOwner = owner;
            mText = text;
            mImages = images;
            mFreeAnswer = freeAnswer;
        }

        private Answer(Member owner, Voice voice, boolean freeAnswer) {
            mOwner = owner;
            mVoice = voice;
            mFreeAnswer = freeAnswer;
        }

        public Member getOwner() {
            return mOwner;
        }

        public String getText() {
            return mText;
        }

        public Voice getVoice() {
            return mVoice;
        }

        public List<Image> getImages() {
            return mImages;
        }

        public boolean isFreeAnswer() {
            return mFreeAnswer;
        }
    }

    /**
     * Holds the id, URL and length of a voice clip exactly as AnswerBuilder received them.
     */
    public static class Voice implements Serializable {

        private long mVoiceId;
        private long mLength;
        private String mUrl;

        protected Voice(long id, String url, long length) {
            mVoiceId = id;
            mUrl = url;
            mLength = length;
        }

        public long getLength() {
            return mLength;
        }

        public String getUrl() {
            return mUrl;
        }

        public long getVoiceId() {
            return mVoiceId;
        }
    }

    public static class QATopicBuilder extends Topic.Builder {

        /**
         * Checks the builder only when mNeedCorrect is set, and in that case returns null if no
         * Question is present. Otherwise no check is made, so callers must set a Question, because
         * most display methods read it.
         */
        public static QATopic build(Builder builder) {
            if (builder.mNeedCorrect && !correct(builder)) {
                return null;
            }
            return new QATopic(builder);
        }

        private static boolean correct(Builder builder) {
            if (null == builder.mQuestion) {
                return false;
            }
            return true;
        }
    }

    public static class AnswerBuilder {

        private Member mOwner;
        private Long mVoiceId;
        private Long mVoiceLength;
        private String mVoiceUrl;
        private String mText;
        private List<Image> mImages;
        private boolean mFreeAnswer;

        /**
         * A text answer takes precedence: with an owner and non-null text, any voice fields are
         * ignored. Otherwise the owner and all three voice fields are needed, and any other
         * combination, including a missing owner, returns null. Images are kept only on the text
         * path.
         */
        public Answer build() {
            if (null != mOwner && null != mText) {
                return new Answer(mOwner, mText, mImages, mFreeAnswer);
            } else if (null != mOwner && null != mVoiceId && null != mVoiceUrl && null != mVoiceLength) {
                Voice voice = new Voice(mVoiceId, mVoiceUrl, mVoiceLength);
                return new Answer(mOwner, voice, mFreeAnswer);
            } else {
                return null;
            }
        }

        public void setFreeAnswer(boolean freeAnswer) {
            mFreeAnswer = freeAnswer;
        }

        public void setImages(List<Image> images) {
            mImages = images;
        }

        public void setOwner(Member owner) {
            mOwner = owner;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setVoiceId(Long id) {
            mVoiceId = id;
        }

        public void setVoiceLength(Long length) {
            mVoiceLength = length;
        }

        public void setVoiceUrl(String url) {
            mVoiceUrl = url;
        }
    }

    /**
     * Replaces or clears the answer. getOwner and isAnswered check mAnswered first, so setting an
     * answer does not change them while that flag is set.
     */
    public void setAnswer(Answer answer) {
        mAnswer = answer;
    }

    /**
     * Writes the identifier field inherited from Topic.
     */
    public void setIdentifier(TopicIdentifier identifier) {
        mIdentifier = identifier;
    }
}
