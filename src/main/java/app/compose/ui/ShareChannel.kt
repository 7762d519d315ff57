package app.compose.ui

/**
 * These are the targets of a share action. Save keeps the content on the device instead of sending
 * it anywhere.
 */
enum class ShareChannel {
    Wechat, // 微信
    WechatMoment, // 微信朋友圈
    QQ, // QQ
    SinaWeibo, // 新浪微博
    Save, // 保存到本地
}
