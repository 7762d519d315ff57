/*
 * Holds only the referenced topic's id, bound from topic_id.
 */
package com.ellerio.quan.data2.dynamic

import com.fasterxml.jackson.annotation.JsonProperty

data class NoteReferencedTopic(
    @JsonProperty("topic_id") var topicId: Long
)
