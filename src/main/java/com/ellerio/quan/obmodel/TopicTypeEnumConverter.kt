/*
 * Stores a TopicType as its string value and maps strings back, falling back to UNKNOWN.
 */
package com.ellerio.quan.obmodel

import io.objectbox.converter.PropertyConverter

class TopicTypeEnumConverter : PropertyConverter<TopicType, String> {

    override fun convertToDatabaseValue(entityProperty: TopicType?): String = entityProperty?.value ?: TopicType.UNKNOWN.value

    override fun convertToEntityProperty(databaseValue: String?): TopicType {
        if (databaseValue.isNullOrBlank()) return TopicType.UNKNOWN
        // An unmatched string such as "poll" becomes UNKNOWN instead of throwing.
        return TopicType.values().firstOrNull { it.value == databaseValue } ?: TopicType.UNKNOWN
    }

}
