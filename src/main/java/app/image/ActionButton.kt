package app.image

import com.ellerio.quan.network.apireq.ApiRequest

/**
 * 与 tag 关联的网络请求操作：
 * - [applyTag]：处理 tag；
 * - [matchesRequest]：判断 [request] 是否对应 tag。
 */
interface ActionButton {
    fun applyTag(tag: Any?)
    /**
     * The tag may be null and is checked against the given request.
     */
    fun matchesRequest(tag: Any?, request: ApiRequest<*>): Boolean
}
