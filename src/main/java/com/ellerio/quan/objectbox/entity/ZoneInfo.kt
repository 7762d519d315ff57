/*
 * Zone values whose Int ids ZonInfoConverter stores, so renumbering changes what saved rows mean.
 */
package com.ellerio.quan.objectbox.entity

enum class ZoneInfo(val id: Int) {
    UNKNOWN(0), ALL(1),
    ESSENCE(2),
    LAST_ALL(3),
    LAST_ESSENCE(4)
}
