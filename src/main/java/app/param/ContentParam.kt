/*
 * Carries a content id and a required content type as a PushParam; each type prints as its
 * lowercase string code.
 */
package app.param

class ContentParam(
    val contentId: Long,
    val type: ContentType,
) : PushParam() {
    enum class ContentType(val strValue: String) {
        TOPIC("topic"),
        NOTE("note");

        override fun toString(): String {
            return strValue
        }

        companion object {
            /**
             * Null or unrecognised codes give null instead of an exception.
             */
            fun fromStrValue(strValue: String?): ContentType? {
                for (type in values()) {
                    if (type.strValue == strValue) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
