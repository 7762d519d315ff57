package app.checkin3;

import androidx.annotation.Nullable;

/**
 * Maps transaction kinds to lowercase strings through toString. getByValue converts a string back,
 * with null for unmatched, differently cased or null input.
 */
public enum TransactionType {
    INCOME("income"),
    WITHDRAWAL("withdrawal"),
    REFUND("refund");

    public final String mValue;

    TransactionType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TransactionType getByValue(String targetValue) {
        TransactionType[] transactionTypes = values();
        for (TransactionType transactionType : transactionTypes) {
            if (transactionType.mValue.equals(targetValue)) {
                return transactionType;
            }
        }
        return null;
    }
}
