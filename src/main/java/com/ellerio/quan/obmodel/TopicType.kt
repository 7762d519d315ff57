package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Topic kinds, each written to JSON as its string value.
 */
enum class TopicType(@JsonValue val value: String) {
    TALK("talk"),
    QA("q&a"),
    TASK("task"),
    SOLUTION("solution"),
    UNKNOWN("?");
}
