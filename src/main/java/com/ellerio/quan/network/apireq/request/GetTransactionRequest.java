/*
 * Loads one transaction by id with a GET to transactions/{transaction_id} and wraps the parsed
 * Transaction in the response. The builder holds the id and listener, and createRequest turns the
 * id into the request path. readRespData enters the transaction object, hands the parser to
 * parseTransaction and skips other fields. It then disables the response through setEnabled(false)
 * when no transaction was read; createEmptyData returns a response whose transaction is null.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * 获取单条交易流水的信息
 */
public class GetTransactionRequest extends ApiRequest<GetTransactionRequest.GetTransactionResponse> {
	private GetTransactionRequest(long transactionId, RequestListener listener) {
		super(HttpMethod.GET, buildPath(transactionId), listener);
	}

	private static String buildPath(long transactionId) {
		// /transactions/{transaction_id}
		UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
		// The id is appended as a path segment, so id 42 gives transactions/42 under the base URL.
		builder.appendPath("transactions").appendPathLong(transactionId);
		return builder.toString();
	}

	@Override
	protected GetTransactionResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
		GetTransactionResponse respData = new GetTransactionResponse();
		jsonParser.beginObject();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "transaction":
						// The object start is consumed here, before parseTransaction is called on
						// the parser.
						jsonParser.readObjectStart();
						respData.transaction = jsonParser.parseTransaction();
						break;

					default:
						jsonParser.skipValue();
				}
			}
		}
		jsonParser.endObject();
		// A reply such as an empty object leaves transaction null, so the response is marked
		// disabled, and getTransaction still returns null.
		if (respData.transaction == null) {
			respData.setEnabled(false);
		}
		return respData;
	}

	public static class GetTransactionRequestBuilder extends RequestBuilder<GetTransactionRequest> {

		private long transactionId;

		public GetTransactionRequestBuilder(long transactionId, @NonNull GetTransactionBaseBuilder listener) {
			super(listener);
			this.transactionId = transactionId;
		}

		@Override
		protected GetTransactionRequest createRequest() {
			return new GetTransactionRequest(transactionId, getListener());
		}
	}

	public static abstract class GetTransactionBaseBuilder extends RequestListener<GetTransactionResponse> {
	}

	@Override
	public String getReqName() {
		return "GetTransactionRequest";
	}

	/**
	 * 交易流水的信息
	 */
	public static class GetTransactionResponse extends FlagHolder {

		/**
		 * Package-private, so readRespData in the enclosing class can assign it directly.
		 */
		Transaction transaction;

		public Transaction getTransaction() {
			return transaction;
		}
	}

	@Override
	protected GetTransactionResponse createEmptyData() {
		return new GetTransactionResponse();
	}
}
