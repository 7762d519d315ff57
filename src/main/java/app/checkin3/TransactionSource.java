/*
 * Maps money transaction origins to snake_case strings through toString. getByValue turns a string
 * back into a constant or returns null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum TransactionSource {
    MEMBERSHIP_FEE("membership_fee"),
    MEMBERSHIP_ADVANCE_PAYMENT("membership_advance_payment"),
    MEMBERSHIP_REST_PAYMENT("membership_rest_payment"),
    GIFT_CARD_FEE("gift_card_fee"),
    RENEWAL_FEE("renewal_fee"),
    QUESTION_FEE("question_fee"),
    REWARD_USER("reward_user"),
    REWARD_TOPIC("reward_topic"),
    REWARD_COMMENT("reward_comment"),
    COMMISSION_FEE("commission_fee"),
    RETURNED_FEE("returned_fee"),
    TOPIC_READING_FEE("topic_reading_fee"),
    PROMO_INVITATION_PACK("promo_invitation_pack");

    public final String mValue;

    TransactionSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TransactionSource getByValue(String targetValue) {
        // Linear scan over the thirteen constants in declaration order. Strings are distinct, so
        // at most one can match; "reward_topic" returns REWARD_TOPIC, while "reward" or null
        // returns null.
        TransactionSource[] transactionSources = values();
        for (TransactionSource transactionSource : transactionSources) {
            if (transactionSource.mValue.equals(targetValue)) {
                return transactionSource;
            }
        }
        return null;
    }
}
