/*
 * Passes method, URI and listener to BaseRequest, unchecked-casting the star-projected listener to
 * this request's response type.
 */
package com.ellerio.quan.network.apireq

import api.FlagHolder
import apiclient.BaseRequest
import app.cookie.HttpMethod

@Suppress("UNCHECKED_CAST")
abstract class ApiRequest<RespData : FlagHolder?>(method: HttpMethod, uri: String?, listener: RequestListener<*>?) :
    BaseRequest<RespData>(method, uri, listener as RequestListener<RespData>)
