package app.richtext

/**
 * Taken from a web tag's style. Any other style maps to None.
 */
enum class LinkType {
    None,
    Icon, // 图标
    Book // 书封
}
