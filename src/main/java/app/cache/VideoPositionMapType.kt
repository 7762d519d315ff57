/*
 * Carries the type Map<Long, Long> that JsonUtils.fromJson uses to parse position files.
 */
package app.cache

import json.TypeToken2

class VideoPositionMapType : TypeToken2<Map<Long, Long>>()
