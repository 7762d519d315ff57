package com.ellerio.quan.network.apireq

import api.FlagHolder
import apiclient.BaseRequest
import app.cookie.HttpMethod

/**
 * Ties BaseRequest to a response payload that extends FlagHolder.
 */
abstract class ApiRequest<RespData : FlagHolder?>(method: HttpMethod, url: String?, baseListener: RequestListener<*>) : BaseRequest<RespData>(method, url, baseListener)
