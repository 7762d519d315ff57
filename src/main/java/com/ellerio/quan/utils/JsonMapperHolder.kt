/*
 * Holds one process-wide Jackson mapper, built once when the object is first used, so every caller
 * of getObjectMapper shares the same configuration.
 */
package com.ellerio.quan.utils

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule

object JsonMapperHolder {

    /**
     * Reading ignores unknown fields, maps unknown enum values to the enum's declared default, and
     * matches enums by toString; writing drops null properties, and names are snake_case, so a
     * property userName maps to user_name. Joda and Kotlin modules add support for those types.
     */
    private val objectMapper: ObjectMapper =
        jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true)
            .configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
            .registerModule(JodaModule())
            .registerModule(kotlinModule())

    fun getObjectMapper(): ObjectMapper {
        return objectMapper
    }
}
