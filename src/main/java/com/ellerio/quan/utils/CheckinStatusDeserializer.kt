package com.ellerio.quan.utils

import com.ellerio.quan.data.CheckinStatus
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Reads a check-in's "status" code; an unknown or missing value gives [CheckinStatus.UNKOWN].
 */
class CheckinStatusDeserializer : JsonDeserializer<CheckinStatus>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): CheckinStatus =
        CheckinStatus.getByString(p.valueAsString ?: "")

    override fun getNullValue(ctxt: DeserializationContext): CheckinStatus = CheckinStatus.UNKOWN
}
