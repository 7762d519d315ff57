/*
 * Top-level shortcut returning the single mapper held by JsonMapperHolder.
 */
package com.ellerio.quan.utils

import com.fasterxml.jackson.databind.ObjectMapper

fun getObjectMapper(): ObjectMapper {
    return JsonMapperHolder.getObjectMapper()
}
