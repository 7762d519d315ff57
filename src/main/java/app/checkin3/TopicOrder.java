package app.checkin3;

import androidx.annotation.Nullable;

/**
 * Maps topic orderings to "by_time" and "by_references" via toString. getByValue reverses the
 * mapping and yields null for any other string.
 */
public enum TopicOrder {
    BY_TIME("by_time"),
    BY_REFERENCES("by_references");

    public final String mValue;

    TopicOrder(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TopicOrder getByValue(String targetValue) {
        TopicOrder[] topicOrders = values();
        for (TopicOrder topicOrder : topicOrders) {
            if (topicOrder.mValue.equals(targetValue)) {
                return topicOrder;
            }
        }
        return null;
    }
}
