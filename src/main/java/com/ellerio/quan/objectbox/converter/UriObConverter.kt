/*
 * Stores Uri values in ObjectBox as strings and parses them back.
 */
package com.ellerio.quan.objectbox.converter

import android.net.Uri
import io.objectbox.converter.PropertyConverter

class UriObConverter : PropertyConverter<Uri?, String> {
    override fun convertToDatabaseValue(entityProperty: Uri?): String {
        // Null is written as an empty string, so reading never gives back null.
        return entityProperty?.toString() ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): Uri {
        return Uri.parse(databaseValue ?: "")
    }
}
