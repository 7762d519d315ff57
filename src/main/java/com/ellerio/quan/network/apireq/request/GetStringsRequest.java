/*
 * Fetches server-provided text strings with a GET to strings, passing beginTime as the begin_time
 * query parameter after formatting it with DateUtils2.formatIsoTime. readRespData stores
 * update_time and hands the nested tips object to parseTips. parseTips fills the four text fields
 * of GetStringsResponse. Unknown keys are skipped at both levels.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import api.ApiConfig;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import app.cookie.HttpMethod;

import java.io.IOException;

public class GetStringsRequest extends ApiRequest<GetStringsRequest.GetStringsResponse> {

  public static abstract class GetStringsRequestBuilderBase
      extends RequestListener<GetStringsResponse> {

  }

  public static class GetStringsRequestBuilder
      extends RequestBuilder<GetStringsRequest> {

    /**
     * The constructor requires beginTime, so unlike the optional Long in GetUnpaidOrdersRequest,
     * this request always sends the parameter.
     */
    private long beginTime;

    public GetStringsRequestBuilder(long beginTime, @NonNull GetStringsRequestBuilderBase listener) {
      super(listener);
      this.beginTime = beginTime;
    }

    @Override
    protected GetStringsRequest createRequest() {
      return new GetStringsRequest(beginTime, getListener());
    }
  }

  /**
   * Each text field stays null when its key is absent from tips.
   */
  public static class GetStringsResponse extends FlagHolder {

    private String paidQuestionExpired;
    private String freeQuestionExpired;
    private String membershipFeeRule;

    private String createGroupWarning;

    public String getCreateGroupWarning() {
      return createGroupWarning;
    }

    public String getFreeQuestionExpired() {
      return freeQuestionExpired;
    }

    public String getPaidQuestionExpired() {
      return paidQuestionExpired;
    }

    public String getMembershipFeeRule() {
      return membershipFeeRule;
    }

    static void setCreateGroupWarning(GetStringsResponse instance,
        String createGroupWarning) {
      instance.createGroupWarning = createGroupWarning;
    }

    static void setFreeQuestionExpired(GetStringsResponse instance,
        String freeQuestionExpired) {
      instance.freeQuestionExpired = freeQuestionExpired;
    }

    static void setPaidQuestionExpired(GetStringsResponse instance,
        String paidQuestionExpired) {
      instance.paidQuestionExpired = paidQuestionExpired;
    }

    static void setMembershipFeeRule(GetStringsResponse instance,
        String membershipFeeRule) {
      instance.membershipFeeRule = membershipFeeRule;
    }

    static void setUpdateTime(GetStringsResponse instance, Long updateTime) {
      instance.updateTime = updateTime;
    }

    /**
     * Boxed and set only from the top-level update_time key, so it stays null when the reply lacks
     * that key.
     */
    private Long updateTime;
  }

  /**
   * Example: a beginTime value is run through DateUtils2.formatIsoTime and appended as begin_time
   * after the strings path.
   */
  private static String buildPath(long beginTime) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("strings");
    urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(beginTime));
    return urlBuilder.toString();
  }

  private GetStringsRequest(long beginTime, RequestListener listener) {
    super(HttpMethod.GET, buildPath(beginTime), listener);
  }

  @Override
  public String getReqName() {
    return "GetStringsRequest";
  }

  @Override
  protected GetStringsResponse createEmptyData() {
    return new GetStringsResponse();
  }

  @Override
  protected GetStringsResponse readRespData(ResponseJsonParser parser)
      throws IOException {
    parser.beginObject();
    GetStringsResponse response = new GetStringsResponse();
    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "update_time":
          parser.readScalar();
          // update_time arrives as a string and is converted with readStringAsLong.
          GetStringsResponse.setUpdateTime(response, parser.readStringAsLong());
          break;
        case "tips":
          // readObjectStart comes first, and parseTips then opens the object itself with
          // beginObject.
          parser.readObjectStart();
          parseTips(parser, response);
          break;
        default:
          parser.skipValue();
          break;
      }
    }
    parser.endObject();
    return response;
  }

  /**
   * Fills the four tip strings on the passed response; any tip key not listed here is skipped.
   */
  private void parseTips(ResponseJsonParser parser, GetStringsResponse response)
      throws IOException {
    parser.beginObject();
    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "paid_question_expired":
          parser.readScalar();
          GetStringsResponse.setPaidQuestionExpired(response, parser.readString());
          break;
        case "free_question_expired":
          parser.readScalar();
          GetStringsResponse.setFreeQuestionExpired(response, parser.readString());
          break;
        case "membership_fee_rule":
          parser.readScalar();
          GetStringsResponse.setMembershipFeeRule(response, parser.readString());
          break;
        case "create_group_warning":
          parser.readScalar();
          GetStringsResponse.setCreateGroupWarning(response, parser.readString());
          break;
        default:
          parser.skipValue();
          break;
      }
    }
    parser.endObject();
  }
}
