/*
 * Caches today's check-in state: whether it is done, its id and the day count.
 */
package com.ellerio.quan.obmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObShareCheckinInfo {
    @Id
    var dbId: Long = 0
    var amICheckinToday: Boolean = false
    var checkinId: Long = 0
    var myCheckinedDays: Int = 0
}
