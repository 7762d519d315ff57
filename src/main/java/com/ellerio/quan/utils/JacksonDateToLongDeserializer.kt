package com.ellerio.quan.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads a server time ("2024-01-02T03:04:05.678+0800") as epoch milliseconds; a number is taken
 * as milliseconds already, and an unparseable string gives null.
 */
class JacksonDateToLongDeserializer : JsonDeserializer<Long?>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Long? {
        if (p.currentToken == JsonToken.VALUE_NUMBER_INT) return p.longValue
        val value = p.valueAsString ?: return null
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(value)?.time
        } catch (e: ParseException) {
            null
        }
    }
}
