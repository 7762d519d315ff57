/*
 * Adds a three-argument onResult that also carries a nullable error detail to RequestListener. The
 * inherited two-argument onResult is final and forwards with a null detail, so subclasses
 * implement only the three-argument form.
 */
package com.ellerio.quan.network.apireq;

import androidx.annotation.Nullable;

import api.ApiResult;
import api.ErrorInfo;
import api.FlagHolder;

public abstract class ResponseCallback<RespData extends FlagHolder, ErrorDetail extends ErrorInfo> extends RequestListener<RespData> {

	// 没有错误详情时转发给带错误详情的回调
	@Override
	public final void onResult(ApiResult apiResult, RespData requestData) {
		onResult(apiResult, requestData, null);
	}

	public abstract void onResult(ApiResult apiResult, RespData requestData, @Nullable ErrorDetail errorDetail);
}
