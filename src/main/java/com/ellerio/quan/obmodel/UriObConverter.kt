/*
 * Persists a Uri as its string form and parses it back on read.
 */
package com.ellerio.quan.obmodel

import android.net.Uri

import io.objectbox.converter.PropertyConverter

class UriObConverter : PropertyConverter<Uri, String> {

    override fun convertToDatabaseValue(entityProperty: Uri?): String {
        return entityProperty?.toString() ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): Uri {
        // A null column is parsed from an empty string, so reading never returns null.
        return Uri.parse(databaseValue ?: "")
    }

}
