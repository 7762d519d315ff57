/*
 * Wraps an examination record as a feed item and converts it both ways. toSummary flattens the
 * invitee, group, pay amount and message into a DynamicSummary with coloured display text.
 * Builder.toExaminationDynamic turns such a summary back into an ExaminationDynamic. A summary
 * made here keeps a reference to its source object, so the reverse conversion returns that same
 * instance when it exists, and rebuilds one from the summary's own fields only otherwise.
 * Builder.build returns null when the generic builder holds no examination.
 */
package com.ellerio.quan.data.dynamic;

import android.util.Log;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.utils.PriceFormatter;

public class ExaminationDynamic extends Dynamic {
    /**
     * Log tag that the nested Builder reads through getTag.
     */
    private static String TAG = "ExaminationDynamic";

    private Examination mExamination;

    protected ExaminationDynamic(Long id, long createTime, Examination examination, boolean related) {
        super(DynamicAction.EXAMINE, id, createTime, true);
        mExamination = examination;
    }

    @Override
    public DynamicSummary toSummary() {
        String avatarUrl = UserUtils.getDisplayAvatarUrl(mExamination.getInvitee());
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setExamineId(mExamination.getId());
        builder.setGroupId(mExamination.getGroup().getId());
        builder.setGroupName(mExamination.getGroup().getName());
        builder.setActorId(mExamination.getInvitee().getUserId());
        builder.setActorName(mExamination.getInvitee().getName());
        builder.setActorAvatarUrl(avatarUrl);
        builder.setExaminePayAmount(mExamination.getPayAmount());

        // Middle part of the sentence, starting with a space so it stands apart from the name.
        // With a null pay amount it is just the space plus the make_out string; otherwise the
        // discount label and the formatted amount sit between the two.
        String substitute = " ";
        if (mExamination.getPayAmount() != null) {
            substitute += App.getInstance().getString(R.string.discount) + PriceFormatter.formatMoneyOptional(
                    mExamination.getPayAmount().longValue(), true,false);
        }
        substitute += App.getInstance().getString(R.string.make_out);

        // The final text is the invitee name in blue, then the gray middle part, then the group
        // name inside 「」 brackets.
        builder.setText(Dynamic.makeBlueColorFontText(mExamination.getInvitee().getName())
                + Dynamic.makeGrayColorFontText(substitute)
                + "「" + mExamination.getGroup().getName() + "」");
        // The sub-text starts with the image tag string only when the examination has an image,
        // and the message follows.
        builder.setSubText(
                (mExamination.getImage() != null ? App.getAppContext().getString(R.string.image_tag) : "")
                + mExamination.getMessage());
        builder.setRelated(mRelated);
        DynamicSummary dynamicSummary = builder.build();
        // This back-reference lets toExaminationDynamic return this object instead of rebuilding a
        // partial copy.
        dynamicSummary.setExaminationDynamic(this);
        return dynamicSummary;
    }

    static String getTag() {
        return TAG;
    }

    public Examination getExamination() {
        return mExamination;
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        // Examination items report no owner user id.
        return null;
    }

    public static class Builder extends Dynamic.Builder {
        public static ExaminationDynamic build(Dynamic.Builder builder) {
            // Without an examination there is nothing to render, so callers get null instead of an
            // object.
            if (builder.mExamination == null) {
                return null;
            }
            return new ExaminationDynamic(builder.mId, builder.mCreateTime, builder.mExamination, builder.mRelated);
        }

        public static ExaminationDynamic toExaminationDynamic(DynamicSummary dynamicSummary) {
            // Only EXAMINE summaries can be converted; any other action is logged and yields null.
            if (dynamicSummary.getAction() != DynamicAction.EXAMINE) {
                Log.w(getTag(), "toExaminationDynamic error. summary.getAction:" + dynamicSummary.getAction());
                return null;
            }
            if (dynamicSummary.getExaminationDynamic() != null) {
                return dynamicSummary.getExaminationDynamic();
            }

            // Rebuild path: only the fields the summary carries are restored, and related is set
            // to true. The message is taken from the summary's sub-text, and no image is set on
            // the examination.
            Dynamic.Builder builder = new Dynamic.Builder();
            builder.setId(dynamicSummary.getId());
            builder.setAction(dynamicSummary.getAction());
            builder.setCreateTime(dynamicSummary.getCreateTime());
            builder.setRelated(true);

            User user = new User();
            user.setUserId(dynamicSummary.getActorId());
            user.setName(dynamicSummary.getActorName());
            user.setAvatarUrl(dynamicSummary.getActorAvatarUrl());

            Group.Builder groupBuiler = new Group.Builder();
            groupBuiler.setName(dynamicSummary.getGroupName());
            groupBuiler.setId(dynamicSummary.getGroupId());

            Examination.Builder examinationBuilder = new Examination.Builder();
            examinationBuilder.setId(dynamicSummary.getExamineId());
            examinationBuilder.setCreateTime(dynamicSummary.getCreateTime());
            examinationBuilder.setInvitee(user);
            examinationBuilder.setGroup(groupBuiler.build());
            examinationBuilder.setMessage(dynamicSummary.getSubText());
            examinationBuilder.setPayAmount(dynamicSummary.getExaminePayAmount());
            builder.setExamination(examinationBuilder.build());

            // The generic builder picks the subclass, so the result is checked before the cast; a
            // mismatch is logged and returns null.
            Dynamic dynamic = builder.build();
            if (!(dynamic instanceof ExaminationDynamic)) {
                Log.w(getTag(), "toExaminationDynamic error. dynamic not instanceof ExaminationDynamic");
                return null;
            }
            return (ExaminationDynamic)dynamic;
        }
    }
}
