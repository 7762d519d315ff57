package app.compose.group

import androidx.compose.ui.graphics.painter.Painter

// 可配置化组件
data class FeatureEntity(
    val title: String,//标题
    var icon: Painter? = null,//图标
    val badge: String? = null,//角标
    val description: String? = null,//描述
    val subtitle: String? = null,//副标题
    val onBtnClick: () -> Unit = {},//按钮点击事件
    val btnTitle: String? = null,//按钮文本
    var titleMaxLines: Int = 2,
    val onItemClick: () -> Unit = {},//点击item事件
)
