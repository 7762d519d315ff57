package com.ellerio.quan.data.dynamic

/**
 * The six entries of the "related to me" header above the dynamics: messages, likes received,
 * examinations, system messages, questions waiting for an answer and achievements won.
 */
enum class DynamicType {
    MESSAGE,
    LIKE,
    EXAMINATIONS,
    SYSTEM_MESSAGE,
    WAITING_ANSWER,
    GET_ACHIEVEMENT
}
