package com.ellerio.quan.activities

/**
 * 容纳提示语可见性的条件
 */
data class TipConditionBean(
    var isChangeTitle: Boolean,
    var isDayShow: Boolean,
    var attachDay: Int,
    var isSettingColumnTitle: Boolean,
    var isNewFunction: Boolean
)
