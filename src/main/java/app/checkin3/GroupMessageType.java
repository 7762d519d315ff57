/*
 * Pairs each group message kind with its snake_case string, which toString returns, and getByValue
 * maps that string back to the constant.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum GroupMessageType {
    JOINED_MESSAGE("joined_message"),
    MEMBERS_NOTIFICATION("members_notification");

    public final String mValue;

    GroupMessageType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static GroupMessageType getByValue(String targetValue) {
        GroupMessageType[] groupMessageTypes = values();
        for (GroupMessageType groupMessageType : groupMessageTypes) {
            // equals is case-sensitive, so "Joined_Message" finds nothing; a null target never
            // matches, and both cases end in a null return.
            if (groupMessageType.mValue.equals(targetValue)) {
                return groupMessageType;
            }
        }
        return null;
    }
}
