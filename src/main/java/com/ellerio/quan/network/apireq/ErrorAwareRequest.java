/*
 * Delivers a finished result to a ResponseCallback together with a typed error detail.
 * dispatchResult takes the response data and error detail from the ApiResult and calls the
 * three-argument onResult only when the request is not cancelled and the callback's shouldDeliver
 * allows it. A null data object is replaced with createEmptyData first. readErrorDetail is final
 * and forwards to readErrorDetail2, so each subclass parses its own ErrorDetail type.
 */
package com.ellerio.quan.network.apireq;

import java.io.IOException;

import api.ApiResult;
import api.ErrorInfo;
import api.FlagHolder;
import api.ResponseJsonParser;
import app.cookie.HttpMethod;

/**
 * 失败时可解析错误详情并回调给ResponseCallback的请求.<br>
 *
 * @param <RespData>
 * @param <ErrorDetail>
 */
public abstract class ErrorAwareRequest<RespData extends FlagHolder, ErrorDetail extends ErrorInfo>
		extends ApiRequest<RespData> {
	/**
	 * Same object as the listener handed to ApiRequest, kept here so the three-argument onResult
	 * can be reached.
	 */
	protected ResponseCallback callback;

	public ErrorAwareRequest(HttpMethod httpMethod, String path, ResponseCallback<?, ?> callback) {
		super(httpMethod, path, callback);
		this.callback = (ResponseCallback<RespData, ErrorDetail>) callback;
	}

	@Override
	protected void dispatchResult(ApiResult apiResult) {
		// A cancelled request returns here, so neither onResult nor onStart is called.
		if (cancelled) {
			return;
		}
		if (callback.shouldDeliver()) {
			// 回调响应数据和错误详情
			RespData reqData = (RespData) apiResult.getRespData();
			ErrorDetail errorInfo = (ErrorDetail) apiResult.getErrorDetail();
			// Swapping null for createEmptyData means onResult gets a data object even when the
			// body had none, while errorInfo may still be null.
			if (reqData == null) {
				reqData = createEmptyData();
			}
			callback.onResult(apiResult, reqData, errorInfo);
		}
		callback.onStart();

	}

	@Override
	protected final ErrorInfo readErrorDetail(ResponseJsonParser jsonParser) throws IOException {
		return readErrorDetail2(jsonParser);
	}

	protected abstract ErrorDetail readErrorDetail2(ResponseJsonParser jsonParser) throws IOException;
}
