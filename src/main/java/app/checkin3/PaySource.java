/*
 * Pairs each payment source with its snake_case string. toString gives that string, and getByValue
 * finds the constant by exact match or returns null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum PaySource {
    BANNER("banner"),
    RECOMMEND_GROUP("recommend_group"),
    RECOMMEND_TOPIC("recommend_topic"),
    /**
     * getByValue still resolves "official_account" to this constant, because the lookup walks
     * every value whatever its annotations.
     */
    @Deprecated OFFICIAL_ACCOUNT("official_account"),
    DISCUSSION("discussion");

    public final String mValue;

    PaySource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static PaySource getByValue(String targetValue) {
        PaySource[] paySources = values();
        for (PaySource paySource : paySources) {
            if (paySource.mValue.equals(targetValue)) {
                return paySource;
            }
        }
        return null;
    }
}
