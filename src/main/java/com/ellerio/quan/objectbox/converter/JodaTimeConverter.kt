/*
 * Stores Joda DateTime values in ObjectBox as epoch milliseconds.
 */
package com.ellerio.quan.objectbox.converter

import io.objectbox.converter.PropertyConverter
import org.joda.time.DateTime

class JodaTimeConverter : PropertyConverter<DateTime?, Long?> {
    override fun convertToDatabaseValue(time: DateTime?): Long? {
        // Null is written as 0, so it reads back as DateTime(0), the epoch, not as null.
        return time?.millis ?: 0L
    }

    override fun convertToEntityProperty(databaseValue: Long?): DateTime? {
        return DateTime(databaseValue ?: 0L)
    }
}
