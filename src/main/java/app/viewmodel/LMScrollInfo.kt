package app.viewmodel

/**
 * 滚动信息
 * @property scrollY 当前view的纵向滚动距离
 * @property rBottom 当前view最底部的点
 * @property rTop 当前view最顶部的点
 * */
data class LMScrollInfo(
    var scrollY: Int,
    var rBottom: Int,
    var rTop: Int
)
