package com.ellerio.quan.utils;

/**
 * Declaration order sets ordinal(), so reordering constants changes their ordinals.
 */
public enum LoadState {
    INIT_LOADING,    // 初始化加载数据中
    INIT_FAILED,    // 初始化加载数据失败
    INIT_SUCCESS,    // 初始化加载数据成功
    INIT_EMPTY    // 初始化内容为空
}
