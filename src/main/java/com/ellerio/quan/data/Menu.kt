/*
 * Holds one menu entry: an id, an optional title, a preset flag with an optional filter type, an
 * optional hashtag, and a latest topic create time.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import app.checkin3.TopicFilter

@StabilityInferred(parameters = 0)
data class Menu(
    var menu_id: Long = 0,
    var title: String? = null,
    var preset: Boolean = false,
    var preset_type: TopicFilter? = null,
    var hashtag: Hashtag? = null,
    var latest_topic_create_time: Long = 0,
) {
    @StabilityInferred(parameters = 0)
    data class Hashtag(
        var hashtag_id: Long = 0,
    )
}
