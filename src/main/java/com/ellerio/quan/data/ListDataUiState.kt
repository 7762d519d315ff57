package com.ellerio.quan.data

//列表数据Ui状态类
data class ListDataUiState<T>(
    val isSuccess: Boolean,//整体请求是否成功
    val errMessage: String = "",//错误信息
    val isRefresh: Boolean = false,//是否下拉刷新
    val isEmpty: Boolean = false,//是否为空
    val hasMore: Boolean = false,//是否有更多数据
    val isFirstEmpty: Boolean = false,//第一页数据是否为空
    val listData: ArrayList<T> = arrayListOf()//列表数据
)
