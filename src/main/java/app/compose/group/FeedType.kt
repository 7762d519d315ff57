package app.compose.group

// 动态信息流类型枚举
/**
 * Which badge the column entry shows and which timestamp a tap on it records.
 */
enum class FeedType { Recommend, Newbie, Count, None }
