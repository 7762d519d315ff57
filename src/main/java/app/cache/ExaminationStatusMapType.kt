/*
 * Carries the type Map<Long, Int> that JsonUtils.fromJson uses to parse status files.
 */
package app.cache

import json.TypeToken2

class ExaminationStatusMapType : TypeToken2<Map<Long, Int>>()
