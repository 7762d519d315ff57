/*
 * Persists the audio player's auto-play-next flag as an ObjectBox entity with a caller-assigned
 * id.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObAudioPlayerSettings {
    @Id(assignable = true)
    var id = 0L
    var isAutoPlayNext = true
}
