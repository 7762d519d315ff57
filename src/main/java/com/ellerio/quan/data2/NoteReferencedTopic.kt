/*
 * Jackson-mapped topic that a note references, holding its talk, question, answer, task and
 * solution bodies as raw JSON trees. owner() reads the owner from the first body present and
 * converts it into a TopicOwner only when called.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.ellerio.quan.utils.JsonMapperHolder

/**
 * 便签引用的Topic内容
 */
data class NoteReferencedTopic(

    /**
     * Topic的id
     */
    @JsonProperty("topic_id")
    var topicId: Long,

    /**
     * Topic的生成群组
     */
    @JsonProperty("group")
    var group: TopicGroup,

    /**
     * 杂谈
     */
    @JsonProperty("talk")
    private val talk: JsonNode?,

    /**
     * 提问
     */
    @JsonProperty("question")
    private val question: JsonNode?,

    /**
     * 回答
     */
    @JsonProperty("answer")
    private val answer: JsonNode?,

    /**
     * 任务
     */
    @JsonProperty("task")
    private val task: JsonNode?,

    /**
     * 解决方案
     */
    @JsonProperty("solution")
    private val solution: JsonNode?
) {

    fun owner(): TopicOwner? {
        // The order is talk, task, solution, answer, question. path() gives a missing node rather
        // than null, so the first non-null body wins even if it has no owner.
        val ownerNode =
            talk?.path("owner") ?: task?.path("owner") ?: solution?.path("owner") ?: answer?.path("owner")
            ?: question?.path("owner")
        return ownerNode?.let {
            try {
                val jsonMapper = JsonMapperHolder.getObjectMapper()
                // The subtree is read through a token stream with the shared mapper; any failure
                // yields null.
                jsonMapper.readValue(jsonMapper.treeAsTokens(it), object : TypeReference<TopicOwner>() {})
            } catch (e: Exception) {
                null
            }
        }
    }
}
