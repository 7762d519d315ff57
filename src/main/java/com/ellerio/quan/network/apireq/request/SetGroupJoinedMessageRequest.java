/*
 * POSTs to groups/{groupId}/joined_message a req_data body holding an enabled flag and a text. The
 * builder takes the group id at construction and the other two values through chainable setters.
 * createRequest passes the builder to the private constructor. The constructor puts the id into
 * the URL and copies enabled and text into fields that writeBody sends.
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

public class SetGroupJoinedMessageRequest extends
    ApiRequest<SetGroupJoinedMessageRequest.SetGroupJoinedMessageResponse> {

  public static abstract class SetGroupJoinedMessageRequestBuilderBase
      extends RequestListener<SetGroupJoinedMessageResponse> {

  }

  public static class SetGroupJoinedMessageRequestBuilder
      extends RequestBuilder<SetGroupJoinedMessageRequest> {

    /**
     * A boxed Long, passed unchanged to appendPathLong when the URL is built.
     */
    private Long groupId;
    /**
     * Defaults to false, so a builder that never calls setEnabled sends enabled as false.
     */
    private boolean enabled;
    /**
     * Stays null unless setText is called.
     */
    private String text;

    public SetGroupJoinedMessageRequestBuilder(Long groupId,
        @NonNull SetGroupJoinedMessageRequestBuilderBase listener) {
      super(listener);
      this.groupId = groupId;
    }

    @Override
    protected SetGroupJoinedMessageRequest createRequest() {
      return new SetGroupJoinedMessageRequest(this);
    }

    public SetGroupJoinedMessageRequestBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public SetGroupJoinedMessageRequestBuilder setText(String text) {
      this.text = text;
      return this;
    }

    static boolean getEnabled(SetGroupJoinedMessageRequestBuilder builder) {
      return builder.enabled;
    }

    static Long getGroupId(SetGroupJoinedMessageRequestBuilder builder) {
      return builder.groupId;
    }

    static String getText(SetGroupJoinedMessageRequestBuilder builder) {
      return builder.text;
    }
  }

  public static class SetGroupJoinedMessageResponse extends
      FlagHolder {

  }

  private static String buildPath(Long groupId) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("joined_message");
    return urlBuilder.toString();
  }

  /**
   * Only these two values are kept; the group id lives solely in the URL.
   */
  private boolean enabled;
  private String text;

  private SetGroupJoinedMessageRequest(SetGroupJoinedMessageRequestBuilder builder) {
    super(HttpMethod.POST,
        buildPath(SetGroupJoinedMessageRequestBuilder.getGroupId(builder)),
        builder.getListener());
    enabled = SetGroupJoinedMessageRequestBuilder.getEnabled(builder);
    text = SetGroupJoinedMessageRequestBuilder.getText(builder);
  }

  @Override
  public String getReqName() {
    return "SetGroupJoinedMessageRequest";
  }

  @Override
  protected SetGroupJoinedMessageResponse createEmptyData() {
    return new SetGroupJoinedMessageResponse();
  }

  @Override
  protected void writeBody(JsonBodyWriter writer) throws IOException {
    // One chained write opens req_data, adds enabled and text, then closes it.
    writer.beginObject("req_data").putBoolean("enabled", enabled).putString("text", text)
        .endObject();
  }
}
