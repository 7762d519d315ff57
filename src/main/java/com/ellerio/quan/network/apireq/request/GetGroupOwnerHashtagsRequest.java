/*
 * Fetches the default hashtags of one group with a GET to groups/{group_id}/hashtags/defaults and
 * collects them into a list on the response. The builder keeps the group id and listener, and
 * createRequest builds the path from that id once, at construction. readRespData walks the
 * top-level object and reads only the hashtags array through the parser. It skips every other
 * field, so a reply without that array still yields an empty, non-null list.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.cookie.HttpMethod;

/**
 * 获取群组默认的话题标签
 */
public class GetGroupOwnerHashtagsRequest extends ApiRequest<GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse> {

	private GetGroupOwnerHashtagsRequest(long groupId, RequestListener<?> listener) {
		super(HttpMethod.GET, buildPath(groupId), listener);
	}

	private static String buildPath(long groupId) {
		// /groups/{group_id}/hashtags/defaults
		UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
		urlBuilder.appendPath("groups")
		          .appendPathLong(groupId)
		          .appendPath("hashtags")
		          .appendPath("defaults");
		return urlBuilder.toString();
	}

	@Override
	protected GetGroupOwnerHashtagsResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
		GetGroupOwnerHashtagsResponse respData = new GetGroupOwnerHashtagsResponse();
		jsonParser.beginObject();
		{
			// Each pass handles the current field, and unknown fields are skipped, so the loop
			// keeps advancing until the object ends.
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "hashtags": {
						// The array start is consumed here, before parseHashtagList is called on
						// the parser.
						jsonParser.readArrayStart();
						// addAll appends, so a second hashtags field in the same object would add
						// to the entries already read instead of replacing them.
						respData.hashtags.addAll(jsonParser.parseHashtagList());
						break;
					}
					default:
						jsonParser.skipValue();
				}
			}
		}
		jsonParser.endObject();
		return respData;
	}

	public static class GetGroupOwnerHashtagsResponse extends FlagHolder {

		/**
		 * Created eagerly and final, so getHashtags returns a list even for createEmptyData or a
		 * reply missing the field.
		 */
		private final List<Hashtag> hashtags = new ArrayList<>();

		@NonNull
		public List<Hashtag> getHashtags() {
			return hashtags;
		}
	}

	public static class GetGroupOwnerHashtagsRequestBuilder extends RequestBuilder<GetGroupOwnerHashtagsRequest> {

		private final long groupId;

		/**
		 * The group id is fixed at construction, and this builder has no setter to change it.
		 */
		public GetGroupOwnerHashtagsRequestBuilder(long groupId, @NonNull GetGroupOwnerHashtagsBaseBuilder listener) {
			super(listener);
			this.groupId = groupId;
		}

		@Override
		protected GetGroupOwnerHashtagsRequest createRequest() {
			return new GetGroupOwnerHashtagsRequest(groupId, getListener());
		}
	}

	public static abstract class GetGroupOwnerHashtagsBaseBuilder extends RequestListener<GetGroupOwnerHashtagsResponse> {
	}

	@Override
	public String getReqName() {
		return "GetGroupOwnerHashtagsRequest";
	}

	@Override
	protected GetGroupOwnerHashtagsResponse createEmptyData() {
		return new GetGroupOwnerHashtagsResponse();
	}
}
