/*
 * Sends a POST to the agreements path under the configured base URL, with a req_data object
 * holding the chosen agreement type. The builder collects the type through setType, and
 * createRequest passes the builder itself to the private constructor. The request keeps that
 * builder and reads its type only when writeBody runs, so the value present at serialization time
 * is the one sent. The response has no fields of its own, and createEmptyData supplies an empty
 * instance.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import app.checkin3.AgreementType;
import app.cookie.HttpMethod;

/**
 * 用户同意最新的相关协议
 */
public class AgreeAgreementsRequest extends ApiRequest<AgreeAgreementsRequest.AgreeAgreementsResponse> {

	/**
	 * Kept so writeBody can read the type at serialization time rather than copying it at
	 * construction.
	 */
	private final AgreeAgreementsRequestBuilder builder;

	private AgreeAgreementsRequest(AgreeAgreementsRequestBuilder builder) {
		super(HttpMethod.POST, buildPath(), builder.getListener());
		this.builder = builder;
	}

	private static String buildPath() {
		// /agreements
		UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
		urlBuilder.appendPath("agreements");
		return urlBuilder.toString();
	}

	@Override
	protected void writeBody(JsonBodyWriter writer) throws IOException {
		writer.beginObject("req_data");
		{
			// If setType was never called, builder.type is still null when it is written here.
			writer.putObject("type", builder.type);
		}
		writer.endObject();
	}

	public static class AgreeAgreementsResponse extends FlagHolder {
	}

	public static class AgreeAgreementsRequestBuilder extends RequestBuilder<AgreeAgreementsRequest> {

		private AgreementType type;

		public AgreeAgreementsRequestBuilder(@NonNull AgreeAgreementsBaseBuilder listener) {
			super(listener);
		}

		@Override
		protected AgreeAgreementsRequest createRequest() {
			return new AgreeAgreementsRequest(this);
		}

		public AgreeAgreementsRequestBuilder setType(AgreementType type) {
			this.type = type;
			return this;
		}
	}

	/**
	 * Listener type the builder constructor requires, typed to AgreeAgreementsResponse.
	 */
	public static abstract class AgreeAgreementsBaseBuilder extends RequestListener<AgreeAgreementsResponse> {
	}

	@Override
	public String getReqName() {
		return "AgreeAgreementsRequest";
	}

	@Override
	protected AgreeAgreementsResponse createEmptyData() {
		return new AgreeAgreementsResponse();
	}
}
