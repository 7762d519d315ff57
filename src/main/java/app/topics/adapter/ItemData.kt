/*
 * Wraps a single untyped, nullable payload carried by an adapter item.
 */
package app.topics.adapter

data class ItemData(val obj: Any? = null)
