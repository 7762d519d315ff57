package app.compose.group

// 用户卡片信息类，包含背景、头像、昵称等展示属性
class UserCardInfo(
    val background: String,
    val avatars: List<String>,
    val name: String,
    val isShowDiamond: Boolean,
    private val isShowAsk: Boolean,
)
