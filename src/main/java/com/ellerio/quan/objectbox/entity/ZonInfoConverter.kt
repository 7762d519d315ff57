/*
 * Maps ZoneInfo to its Int id for ObjectBox. A null column or an unmatched id reads back as
 * UNKNOWN, and a null enum is stored as UNKNOWN's id, 0.
 */
package com.ellerio.quan.objectbox.entity

import io.objectbox.converter.PropertyConverter

class ZonInfoConverter : PropertyConverter<ZoneInfo, Int> {

    override fun convertToEntityProperty(databaseValue: Int?): ZoneInfo {
        if (databaseValue == null) {
            return ZoneInfo.UNKNOWN
        }
        // Does a linear scan, so two entries sharing an id would resolve to the first one
        // declared.
        for (inf in ZoneInfo.values()) {
            if (inf.id == databaseValue) {
                return inf
            }
        }
        return ZoneInfo.UNKNOWN
    }

    override fun convertToDatabaseValue(entityProperty: ZoneInfo?): Int {
        return (entityProperty ?: ZoneInfo.UNKNOWN).id
    }
}
