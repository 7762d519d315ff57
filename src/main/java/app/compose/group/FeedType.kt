package app.compose.group

// 动态信息流类型枚举
enum class FeedType { Recommend, Newbie, Count, None }
