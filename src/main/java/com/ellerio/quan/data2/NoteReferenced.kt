/*
 * Jackson-mapped record of what a note references: its type, text and a topic that may be absent.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

data class NoteReferenced(

    /**
     * 被引用的类型
     */
    @JsonProperty("type")
    var type: NoteReferencedType,

    /**
     * 內容文本
     */
    @JsonProperty("text")
    var text: String,

    /**
     * Topic, 有可能为null
     */
    @JsonProperty("topic")
    var topic: NoteReferencedTopic?
)
