/*
 * Immutable set of four prompt texts covering fees, expired questions and a group-creation
 * warning. Callers set any texts they have on the Builder and call build(). build() fills each
 * text left null with a string resource, then copies all four into a new StringTips, so values
 * given to the builder override the resources.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.StringResUtils;

public class StringTips {

    private String mMembershipFeeRuleTips;
    private String mPaidQuestionExpiredTips;
    private String mFreeQuestionExpiredTips;
    private String mCreateGroupWarning;

    /**
     * Reads the builder's fields after build() has filled them, so the constructor itself does no
     * defaulting.
     */
    private StringTips(Builder builder) {
        mMembershipFeeRuleTips = builder.mMembershipFeeRuleTips;
        mPaidQuestionExpiredTips = builder.mPaidQuestionExpiredTips;
        mFreeQuestionExpiredTips = builder.mFreeQuestionExpiredTips;
        mCreateGroupWarning = builder.mCreateGroupWarning;
    }

    public String getCreateGroupWarning() {
        return mCreateGroupWarning;
    }

    public String getFreeQuestionExpiredTips() {
        return mFreeQuestionExpiredTips;
    }

    public String getMembershipFeeRuleTips() {
        return mMembershipFeeRuleTips;
    }

    public String getPaidQuestionExpiredTips() {
        return mPaidQuestionExpiredTips;
    }

    public static class Builder {
        private String mMembershipFeeRuleTips;
        private String mPaidQuestionExpiredTips;
        private String mFreeQuestionExpiredTips;
        private String mCreateGroupWarning;

        @NonNull
        public StringTips build() {
            // Only null counts as missing: an empty string passed to a setter is kept as it is.
            // The defaults are written back into the builder, so a later build() from the same
            // builder reuses them.
            if (mMembershipFeeRuleTips == null) {
                mMembershipFeeRuleTips = StringResUtils.getString(R.string.membership_fee_rule_tips);
            }
            if (mPaidQuestionExpiredTips == null) {
                mPaidQuestionExpiredTips = StringResUtils.getString(R.string.expires_no_reward_all);
            }
            if (mFreeQuestionExpiredTips == null) {
                mFreeQuestionExpiredTips = StringResUtils.getString(R.string.question_expires_tips);
            }
            if (mCreateGroupWarning == null) {
                mCreateGroupWarning = StringResUtils.getString(R.string.create_group_warning);
            }
            return new StringTips(this);
        }

        public void setCreateGroupWarning(String createGroupWarning) {
            mCreateGroupWarning = createGroupWarning;
        }

        public void setFreeQuestionExpiredTips(String freeQuestionExpiredTips) {
            mFreeQuestionExpiredTips = freeQuestionExpiredTips;
        }

        public void setMembershipFeeRuleTips(String membershipFeeRuleTips) {
            mMembershipFeeRuleTips = membershipFeeRuleTips;
        }

        public void setPaidQuestionExpiredTips(String paidQuestionExpiredTips) {
            mPaidQuestionExpiredTips = paidQuestionExpiredTips;
        }
    }
}
