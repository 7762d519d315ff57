/*
 * Stores audio player options; auto-play of the next item defaults to on.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObAudioPlayerSettings {
    @Id
    var id: Long = 0
    var isAutoPlayNext: Boolean = true
}
