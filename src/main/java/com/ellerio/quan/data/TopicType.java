package com.ellerio.quan.data;

/**
 * The kind of a Topic, one per "type" string the server sends ("talk", "q&a", "task",
 * "solution"); unknown for any other.
 */
public enum TopicType {
    talk("talk"),
    q_and_a("q&a"),
    task("task"),
    solution("solution"),
    unknown("unknown"),
    ;

    public final String mValue;

    TopicType(String value) {
        mValue = value;
    }
}
