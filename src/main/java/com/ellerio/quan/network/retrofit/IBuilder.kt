package com.ellerio.quan.network.retrofit

/**
 * 构建器
 */
interface IBuilder<T> {
    /**
     * 完成对象构建
     */
    fun build(): T
}
