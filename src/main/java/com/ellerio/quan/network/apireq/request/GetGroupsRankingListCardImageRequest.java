/*
 * Asks for the image URL of a group ranking list card with a GET to
 * groups/ranking_list/card_image, sending the builder's LivenessCheckCycle as the type query
 * parameter. The constructor reads builder.type once, when createRequest runs, so setType must be
 * called before the request is created; later changes have no effect. readRespData keeps only
 * image_url and skips all other fields, leaving imageUrl null when it is absent.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.LivenessCheckCycle;
import app.cookie.HttpMethod;

/**
 * 获取群组排行榜卡片的图片<br>
 */
@Deprecated
public class GetGroupsRankingListCardImageRequest extends ApiRequest<GetGroupsRankingListCardImageRequest.GetGroupsRankingListCardImageResponse> {

	/**
	 * Only builder.type is used, and the builder is not stored, so the path is fixed here.
	 */
	private GetGroupsRankingListCardImageRequest(GetGroupsRankingListCardImageRequestBuilder builder, RequestListener listener) {
		super(HttpMethod.GET, buildPath(builder.type), listener);
	}

	private static String buildPath(LivenessCheckCycle type) {
		// /groups/ranking_list/card_image?type=
		UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
		urlBuilder.appendPath("groups")
		          .appendPath("ranking_list")
		          .appendPath("card_image");
		// If setType was never called, the value appended for type is null.
		urlBuilder.appendObject("type", type);
		return urlBuilder.toString();
	}

	@Override
	protected GetGroupsRankingListCardImageResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
		jsonParser.beginObject();
		GetGroupsRankingListCardImageResponse respData = new GetGroupsRankingListCardImageResponse();
		{
			// Fields are matched by name, and anything other than image_url is skipped so the
			// parser moves past it.
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "image_url":
						jsonParser.readScalar();
						respData.imageUrl = jsonParser.readString();
						break;

					default:
						jsonParser.skipValue();
				}
			}
		}
		jsonParser.endObject();
		return respData;
	}

	public static class GetGroupsRankingListCardImageResponse extends FlagHolder {

		/**
		 * Stays null when the reply has no image_url, and also in the instance from
		 * createEmptyData.
		 */
		private String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}
	}

	public static class GetGroupsRankingListCardImageRequestBuilder extends RequestBuilder<GetGroupsRankingListCardImageRequest> {

		private LivenessCheckCycle type;

		public GetGroupsRankingListCardImageRequestBuilder(@NonNull GetGroupsRankingListCardImageBaseBuilder listener) {
			super(listener);
		}

		@Override
		protected GetGroupsRankingListCardImageRequest createRequest() {
			return new GetGroupsRankingListCardImageRequest(this, getListener());
		}

		/**
		 * Returns void, unlike the setters on the other builders, so it cannot be chained.
		 */
		public void setType(LivenessCheckCycle type) {
			this.type = type;
		}
	}

	public static abstract class GetGroupsRankingListCardImageBaseBuilder extends RequestListener<GetGroupsRankingListCardImageResponse> {
	}

	@Override
	public String getReqName() {
		return "GetGroupsRankingListCardImageRequest";
	}

	@Override
	protected GetGroupsRankingListCardImageResponse createEmptyData() {
		return new GetGroupsRankingListCardImageResponse();
	}
}
