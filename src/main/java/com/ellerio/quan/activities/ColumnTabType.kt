/*
 * Lists three tab kinds, TOPICS, DIGESTS and LIKES, with no extra data.
 */
package com.ellerio.quan.activities

enum class ColumnTabType {
    TOPICS,
    DIGESTS,
    LIKES
}
