/*
 * Pairs each card review state with the lowercase string that toString returns. getByValue
 * reverses it by an exact, case-sensitive scan and returns null for null or unmatched input, not
 * UNKNOWN.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum CardInfo {
    INREVIEW("inreview"),
    REJECTED("rejected"),
    AUTHENTICATED("authenticated"),
    UNKNOWN("unknown");

    public final String mValue;

    CardInfo(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static CardInfo getByValue(String targetValue) {
        CardInfo[] cardInfos = values();
        for (CardInfo cardInfo : cardInfos) {
            if (cardInfo.mValue.equals(targetValue)) {
                return cardInfo;
            }
        }
        return null;
    }

}
