package com.ellerio.quan.activities

/**
 * 带type内容类
 */
class TypedItem(
    val data: Any?,
    val viewType: Int
)
