/*
 * Maps stored reference-type names to enum constants, falling back to Unknown when no name
 * matches.
 */
package com.ellerio.quan.database.model

enum class NotePoReferenceType(val poName: String) {
    Topic("Topic"),
    None("None"),
    // 对应 Note 的引用类型被删除了，比如 Topic 已经被删除了。
    Deleted("Deleted"),
    // 无法识别的引用类型，poName 不匹配时的默认值。
    Unknown("Unknown");

    companion object {
        fun valueOfPoName(poName: String): NotePoReferenceType {
            NotePoReferenceType.values().forEach {
                // The match is exact and case-sensitive: "Topic" returns Topic, but "topic" falls
                // through to Unknown.
                if (it.poName == poName) return it
            }
            return Unknown
        }
    }
}
