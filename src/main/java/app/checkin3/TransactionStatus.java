/*
 * Maps transaction states to "settling", "settled" and "refunded" through toString. getByValue
 * converts back and returns null when nothing matches exactly.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum TransactionStatus {
    SETTLING("settling"),
    SETTLED("settled"),
    REFUNDED("refunded");

    public final String mValue;

    TransactionStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TransactionStatus getByValue(String targetValue) {
        TransactionStatus[] transactionStatuses = values();
        for (TransactionStatus transactionStatus : transactionStatuses) {
            if (transactionStatus.mValue.equals(targetValue)) {
                return transactionStatus;
            }
        }
        return null;
    }
}
