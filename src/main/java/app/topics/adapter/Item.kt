/*
 * Pairs an integer view type with optional item data for adapter rows.
 */
package app.topics.adapter

data class Item constructor(
    val type: Int = 0,
    val data: ItemData? = null
)
