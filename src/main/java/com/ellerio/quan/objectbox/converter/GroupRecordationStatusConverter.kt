/*
 * Stores a nullable ReviewStatus in ObjectBox as its mValue string and restores it through
 * ReviewStatus.getByValue.
 */
package com.ellerio.quan.objectbox.converter

import io.objectbox.converter.PropertyConverter
import app.checkin3.ReviewStatus

class GroupRecordationStatusConverter : PropertyConverter<ReviewStatus?, String> {
    override fun convertToDatabaseValue(entityProperty: ReviewStatus?): String? {
        return entityProperty?.mValue
    }

    override fun convertToEntityProperty(databaseValue: String?): ReviewStatus? {
        // Null, empty or whitespace-only values give null without calling getByValue.
        return if (databaseValue.isNullOrBlank()) null else ReviewStatus.getByValue(databaseValue)
    }
}
