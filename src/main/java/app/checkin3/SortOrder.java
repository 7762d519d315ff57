/*
 * Maps ascending and descending order to "asc" and "desc" through toString. getByValue returns
 * null for other text, including "ASC" or null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum SortOrder {
    ASC("asc"),
    DESC("desc");

    public final String mValue;

    SortOrder(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static SortOrder getByValue(String targetValue) {
        SortOrder[] sortOrders = values();
        for (SortOrder sortOrder : sortOrders) {
            if (sortOrder.mValue.equals(targetValue)) {
                return sortOrder;
            }
        }
        return null;
    }
}
