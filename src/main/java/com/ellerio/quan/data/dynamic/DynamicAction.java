/*
 * Enumerates feed action kinds, ties each to the string value that identifies it, and maps those
 * strings back to constants.
 */
package com.ellerio.quan.data.dynamic;

/**
 * 动态类型
 */
public enum DynamicAction {
    /**
     * 用户在夜空中创建了一个回答
     */
    STARRY_SKY_CREATE_ANSWER("starry_sky_create_answer"),

    CREATE_TOPIC("create_topic"),
    COMMENT("create_comment"),
    LIKE("like"),
    REWARD_USER("reward_user"),
    REWARD_TOPIC("reward_topic"),
    REWARD_COMMENT("reward_comment"),
    EXAMINE("examine"),
    EARN("earn"),
    CREATE_NOTE("create_note"),
    CREATE_NOTE_COMMENT("create_note_comment"),
    LIKE_NOTE_COMMENT("like_note_comment"),
    FOLLOWEE_JOIN_GROUP("followee_join_group"),
    /**
     * 通知动态
     */
    NOTICE("notice"),

    UNKNOWN("unknown");

    public final String mValue;

    DynamicAction(String value) {
        mValue = value;
    }

    /**
     * Scans all constants in order; a value matching none of them, including null, yields UNKNOWN
     * rather than null.
     */
    public static DynamicAction getActionByValue(String value) {
        for (DynamicAction action : DynamicAction.values()) {
            if (action.mValue.equals(value)) {
                return action;
            }
        }

        return UNKNOWN;
    }

    /**
     * Returns the string value; for example, COMMENT prints "create_comment", not its constant
     * name.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
