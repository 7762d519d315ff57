/*
 * Seven fee kinds, from membership and renewal fees to rewards for users, topics and comments,
 * each carried as a lowercase code; getByValue returns null for any unlisted code.
 */
package app.checkin3;

public enum FeeType {
    MEMBERSHIP_FEE("membership_fee"),
    GIFT_CARD_FEE("gift_card_fee"),
    RENEWAL_FEE("renewal_fee"),
    QUESTION_FEE("question_fee"),
    REWARD_USER("reward_user"),
    REWARD_TOPIC("reward_topic"),
    REWARD_COMMENT("reward_comment"),
    ;

    public final String mValue;

    FeeType(String value) {
        mValue = value;
    }

    public static FeeType getByValue(String value) {
        for (FeeType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
