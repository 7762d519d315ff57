package app.ui.scaffold

/**
 * 插入内容的槽位
 */
enum class ScaffoldSlot {
    /**
     * 头部栏位
     */
    TopBar,

    /**
     * 主内容区域
     */
    MainContent,

    /**
     * Snackbar消息区域
     */
    Snackbar,

    /**
     * 浮动按钮
     */
    Fab,

    /**
     * 底部区域
     */
    BottomBar;
}
