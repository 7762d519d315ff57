/*
 * Fetches renewal details for one group with a GET to groups/{groupId}/renewal and maps the reply
 * into GetGroupRenewalsResponse. The builder carries only the group id, which the constructor
 * bakes into the URL, so the request has no body. readRespData fills the response through
 * package-private static setters and skips unknown keys. It then disables the response when the
 * renewal URL or the duration is empty.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import api.ApiConfig;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import app.cookie.HttpMethod;

import app.checkin3.ExpiryType;

import java.io.IOException;

public class GetGroupRenewalsRequest
    extends ApiRequest<GetGroupRenewalsRequest.GetGroupRenewalsResponse> {

  public static abstract class GetGroupRenewalsRequestBuilderBase
      extends RequestListener<GetGroupRenewalsResponse> {

  }

  /**
   * Fields are filled only by readRespData through the static setters, and the public getters
   * expose them read-only. Both discount percentages start at 100, so a reply lacking those keys
   * keeps 100 rather than 0.
   */
  public static class GetGroupRenewalsResponse extends FlagHolder {

    private String renewalUrl;
    private String duration;
    private long beginTime;
    private long amount;
    private String guidance;
    private long originalAmount;
    /**
     * Example: a reply without discounted_percentage leaves getDiscountedPercentage() returning
     * 100, while amount and originalAmount fall back to 0.
     */
    private long discountedPercentage = 100;
    private ExpiryType mode;

    private long advanceAmount;
    private long advanceDiscountedPercentage = 100;

    /**
     * Used by readRespData's final check on the renewal URL and the duration.
     */
    static String peekDuration(GetGroupRenewalsResponse instance) {
      return instance.duration;
    }

    static String peekRenewalUrl(GetGroupRenewalsResponse instance) {
      return instance.renewalUrl;
    }

    public long getAdvanceAmount() {
      return advanceAmount;
    }

    public long getAdvanceDiscountedPercentage() {
      return advanceDiscountedPercentage;
    }

    public long getAmount() {
      return amount;
    }

    public long getBeginTime() {
      return beginTime;
    }

    public long getDiscountedPercentage() {
      return discountedPercentage;
    }

    public String getDuration() {
      return duration;
    }

    public String getGuidance() {
      return guidance;
    }

    public long getOriginalAmount() {
      return originalAmount;
    }

    public String getRenewalUrl() {
      return renewalUrl;
    }

    static void setAdvanceAmount(GetGroupRenewalsResponse instance, long advanceAmount) {
      instance.advanceAmount = advanceAmount;
    }

    static void setAdvanceDiscountedPercentage(GetGroupRenewalsResponse instance,
        long advanceDiscountedPercentage) {
      instance.advanceDiscountedPercentage = advanceDiscountedPercentage;
    }

    static void setBeginTime(GetGroupRenewalsResponse instance, long beginTime) {
      instance.beginTime = beginTime;
    }

    static void setDiscountedPercentage(GetGroupRenewalsResponse instance,
        long discountedPercentage) {
      instance.discountedPercentage = discountedPercentage;
    }

    static void setDuration(GetGroupRenewalsResponse instance, String duration) {
      instance.duration = duration;
    }

    static void setGuidance(GetGroupRenewalsResponse instance, String guidance) {
      instance.guidance = guidance;
    }

    static void setMode(GetGroupRenewalsResponse instance, ExpiryType mode) {
      instance.mode = mode;
    }

    static void setOriginalAmount(GetGroupRenewalsResponse instance, long originalAmount) {
      instance.originalAmount = originalAmount;
    }

    static void setRenewalUrl(GetGroupRenewalsResponse instance, String renewalUrl) {
      instance.renewalUrl = renewalUrl;
    }

    static void setAmount(GetGroupRenewalsResponse instance, long amount) {
      instance.amount = amount;
    }
  }

  public static class GetGroupRenewalsRequestBuilder
      extends RequestBuilder<GetGroupRenewalsRequest> {

    private long groupId;

    /**
     * groupId is fixed here and has no setter, so each group needs its own builder.
     */
    public GetGroupRenewalsRequestBuilder(long groupId,
        @NonNull GetGroupRenewalsRequestBuilderBase listener) {
      super(listener);
      this.groupId = groupId;
    }

    @Override
    protected GetGroupRenewalsRequest createRequest() {
      return new GetGroupRenewalsRequest(groupId, getListener());
    }
  }

  /**
   * Example: groupId 42 gives the base URL followed by groups/42/renewal.
   */
  private static String buildPath(long groupId) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("groups").appendPathLong(groupId).appendPath("renewal");
    return urlBuilder.toString();
  }

  private GetGroupRenewalsRequest(long groupId, RequestListener listener) {
    super(HttpMethod.GET, buildPath(groupId), listener);
  }

  @Override
  public String getReqName() {
    return "GetGroupRenewalsRequest";
  }

  @Override
  protected GetGroupRenewalsResponse createEmptyData() {
    return new GetGroupRenewalsResponse();
  }

  @Override
  protected GetGroupRenewalsResponse readRespData(ResponseJsonParser parser)
      throws IOException {
    parser.beginObject();
    GetGroupRenewalsResponse response = new GetGroupRenewalsResponse();
    // Each known key is read as one scalar after readScalar; any other key, including one whose
    // value is a nested object or array, is passed to skipValue.
    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "renewal_url":
          parser.readScalar();
          GetGroupRenewalsResponse.setRenewalUrl(response, parser.readString());
          break;
        case "duration":
          parser.readScalar();
          GetGroupRenewalsResponse.setDuration(response, parser.readString());
          break;
        // begin_time is read with readStringAsLong, unlike the amount and percentage fields, which
        // use readLong.
        case "begin_time":
          parser.readScalar();
          GetGroupRenewalsResponse.setBeginTime(response, parser.readStringAsLong());
          break;
        case "advance_amount":
          parser.readScalar();
          GetGroupRenewalsResponse.setAdvanceAmount(response, parser.readLong());
          break;
        case "advance_discounted_percentage":
          parser.readScalar();
          GetGroupRenewalsResponse.setAdvanceDiscountedPercentage(response, parser.readLong());
          break;
        case "discounted_percentage":
          parser.readScalar();
          GetGroupRenewalsResponse.setDiscountedPercentage(response, parser.readLong());
          break;
        case "amount":
          parser.readScalar();
          GetGroupRenewalsResponse.setAmount(response, parser.readLong());
          break;
        case "guidance":
          parser.readScalar();
          GetGroupRenewalsResponse.setGuidance(response, parser.readString());
          break;
        case "original_amount":
          parser.readScalar();
          GetGroupRenewalsResponse.setOriginalAmount(response, parser.readLong());
          break;
        // The mode string is mapped to an ExpiryType through getByValue before it is stored.
        case "mode":
          parser.readScalar();
          GetGroupRenewalsResponse.setMode(response, ExpiryType.getByValue(parser.readString()));
          break;
        default:
          parser.skipValue();
          break;
      }
    }
    parser.endObject();
    // TextUtils.isEmpty is true for both null and "", so a missing or empty renewal_url or
    // duration disables the response. The other fields play no part in this check.
    if (TextUtils.isEmpty(GetGroupRenewalsResponse.peekRenewalUrl(response))
        || TextUtils.isEmpty(GetGroupRenewalsResponse.peekDuration(response))) {
      response.setEnabled(false);
    }
    return response;
  }
}
