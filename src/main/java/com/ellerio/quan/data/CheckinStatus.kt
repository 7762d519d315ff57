/*
 * Check-in states keyed by code; getByString returns the exact-match constant or UNKOWN otherwise,
 * and toString returns the code.
 */
package com.ellerio.quan.data

enum class CheckinStatus(private val code: String) {
  ONGOING("ongoing"),
  CLOSED("closed"),
  OVER("over"),
  UNKOWN("");

  override fun toString(): String {
    return code
  }

  companion object {
    fun getByString(s: String): CheckinStatus {
      for (statusType in values()) {
        if (statusType.code == s) {
          return statusType
        }
      }
      return UNKOWN
    }
  }
}
