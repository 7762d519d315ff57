/*
 * ObjectBox property converter that stores CheckinStatus2 as its strValue; a null property is
 * written as the Unknown string, and a null column reads back as Unknown.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.converter.PropertyConverter

internal class ObCheckinStatusConverter : PropertyConverter<CheckinStatus2, String> {
    override fun convertToDatabaseValue(entityProperty: CheckinStatus2?): String {
        return entityProperty?.strValue ?: CheckinStatus2.Unknown.strValue
    }

    override fun convertToEntityProperty(databaseValue: String?): CheckinStatus2 {
        return databaseValue?.let {
            CheckinStatus2.values().firstOrNull { it.strValue == databaseValue }!!
        } ?: CheckinStatus2.Unknown
    }
}
