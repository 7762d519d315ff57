/*
 * Gives Gson the full List<String> type, which a plain class literal loses to erasure.
 */
package com.ellerio.quan.activities

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
