/*
 * Holds a label's optional id and title, both null by default.
 */
package com.ellerio.quan.data

data class Label (
    var labelId: Long? = null,
    var title: String? = null
)
