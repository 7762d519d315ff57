/*
 * Sends a PUT to topics/{topicId}/question whose body is always req_data with ignored set to true.
 * The builder holds only the topic id, which goes into the URL. The response type adds no fields
 * to FlagHolder.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.FlagHolder;
import api.JsonBodyWriter;
import api.UrlBuilder;
import api.ApiConfig;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import app.cookie.HttpMethod;

import java.io.IOException;

public class IgnoredTopicRequest extends ApiRequest<IgnoredTopicRequest.IgnoredTopicResponse> {

  public static abstract class IgnoredTopicRequestBuilderBase
      extends RequestListener<IgnoredTopicResponse> {

  }

  public static class IgnoredTopicRequestBuilder
      extends RequestBuilder<IgnoredTopicRequest> {

    private long topicId;

    public IgnoredTopicRequestBuilder(long topicId,
        @NonNull IgnoredTopicRequestBuilderBase listener) {
      super(listener);
      this.topicId = topicId;
    }

    @Override
    protected IgnoredTopicRequest createRequest() {
      return new IgnoredTopicRequest(topicId, getListener());
    }
  }

  /**
   * Example: topicId 7 gives the base URL followed by topics/7/question.
   */
  private static String buildPath(long topicId) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("topics").appendPathLong(topicId).appendPath("question");
    return urlBuilder.toString();
  }

  private IgnoredTopicRequest(long topicId,
      RequestListener listener) {
    super(HttpMethod.PUT, buildPath(topicId), listener);
  }

  @Override
  public String getReqName() {
    return "IgnoredTopicRequest";
  }

  @Override
  protected IgnoredTopicResponse createEmptyData() {
    return new IgnoredTopicResponse();
  }

  @Override
  protected void writeBody(JsonBodyWriter writer) throws IOException {
    // The flag is fixed at true; no builder option sends false.
    writer.beginObject("req_data").putBoolean("ignored", true).endObject();
  }

  public static class IgnoredTopicResponse extends FlagHolder {

  }
}
