/*
 * GETs users/self/groups/{groupId}/expired_details and parses an expiry time, topic counts and a
 * list of partners into GetMyGroupExpiredDetailsResponse. createRequest passes the builder itself,
 * and the private constructor reads both the group id and the listener from it. readRespData walks
 * the top-level object and hands the partners array to parsePartners. parsePartners calls
 * parsePartner once per element.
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

import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetMyGroupExpiredDetailsRequest
    extends ApiRequest<GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse> {

  public static abstract class GetMyGroupExpiredDetailsRequestBuilderBase
      extends RequestListener<GetMyGroupExpiredDetailsResponse> {

  }

  public static class GetMyGroupExpiredDetailsRequestBuilder
      extends RequestBuilder<GetMyGroupExpiredDetailsRequest> {

    private long groupId;

    public GetMyGroupExpiredDetailsRequestBuilder(long groupId,
        @NonNull GetMyGroupExpiredDetailsRequestBuilderBase listener) {
      super(listener);
      this.groupId = groupId;
    }

    static long getGroupId(GetMyGroupExpiredDetailsRequestBuilder builder) {
      return builder.groupId;
    }

    @Override
    protected GetMyGroupExpiredDetailsRequest createRequest() {
      return new GetMyGroupExpiredDetailsRequest(this);
    }
  }

  /**
   * partners is final and starts empty, so a reply without partners yields an empty list rather
   * than null. increasedTopicsCount starts at 0.
   */
  public static class GetMyGroupExpiredDetailsResponse extends FlagHolder {

    private long expiredTime;
    private long latestTopicCreateTime;
    private long newTopicsCount;
    private long increasedTopicsCount = 0;

    private final List<GroupPartner> partners = new ArrayList<>();

    public long getExpiredTime() {
      return expiredTime;
    }

    public long getIncreasedTopicsCount() {
      return increasedTopicsCount;
    }

    public long getLatestTopicCreateTime() {
      return latestTopicCreateTime;
    }

    /**
     * Returns the response's own list rather than a copy, so readRespData clears and fills it in
     * place.
     */
    static List getPartners(GetMyGroupExpiredDetailsResponse instance) {
      return instance.partners;
    }

    static void setExpiredTime(GetMyGroupExpiredDetailsResponse instance,
        long expiredTime) {
      instance.expiredTime = expiredTime;
    }

    static void setIncreasedTopicsCount(GetMyGroupExpiredDetailsResponse instance,
        long increasedTopicsCount) {
      instance.increasedTopicsCount = increasedTopicsCount;
    }

    static void setLatestTopicCreateTime(GetMyGroupExpiredDetailsResponse instance,
        long latestTopicCreateTime) {
      instance.latestTopicCreateTime = latestTopicCreateTime;
    }

    static void setNewTopicsCount(GetMyGroupExpiredDetailsResponse instance,
        long newTopicsCount) {
      instance.newTopicsCount = newTopicsCount;
    }
  }

  /**
   * Plain holder for one partner; each field stays null when its key is absent from that element.
   */
  public static class GroupPartner {

    public String name;
    public String avatarUrl;
    public String alias;
  }

  private static String buildPath(long groupId) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("users").appendPath("self").appendPath("groups")
        .appendPathLong(groupId).appendPath("expired_details");
    return urlBuilder.toString();
  }

  /**
   * The group id goes only into the URL, and the request keeps no fields of its own.
   */
  private GetMyGroupExpiredDetailsRequest(GetMyGroupExpiredDetailsRequestBuilder builder) {
    super(HttpMethod.GET, buildPath(GetMyGroupExpiredDetailsRequestBuilder.getGroupId(builder)),
        builder.getListener());
  }

  @Override
  public String getReqName() {
    return "GetMyGroupExpiredDetailsRequest";
  }

  @Override
  protected GetMyGroupExpiredDetailsResponse createEmptyData() {
    return new GetMyGroupExpiredDetailsResponse();
  }

  @Override
  protected GetMyGroupExpiredDetailsResponse readRespData(ResponseJsonParser parser)
      throws IOException {
    parser.beginObject();
    GetMyGroupExpiredDetailsResponse response = new GetMyGroupExpiredDetailsResponse();

    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "expired_time":
          parser.readScalar();
          // The two time fields are read with readStringAsLong, while the two counts use readLong.
          GetMyGroupExpiredDetailsResponse.setExpiredTime(response, parser.readStringAsLong());
          break;
        case "latest_topic_create_time":
          parser.readScalar();
          GetMyGroupExpiredDetailsResponse.setLatestTopicCreateTime(response,
              parser.readStringAsLong());
          break;
        case "new_topics_count":
          parser.readScalar();
          GetMyGroupExpiredDetailsResponse.setNewTopicsCount(response, parser.readLong());
          break;
        case "increased_topics_count":
          parser.readScalar();
          GetMyGroupExpiredDetailsResponse.setIncreasedTopicsCount(response, parser.readLong());
          break;
        case "partners":
          // readArrayStart comes first, and parsePartners then opens the array with beginArray,
          // matching the pattern of the other nested readers here.
          parser.readArrayStart();
          // Clearing first means a second partners key in the same reply replaces the earlier
          // entries instead of appending to them.
          GetMyGroupExpiredDetailsResponse.getPartners(response).clear();
          parsePartners(parser, GetMyGroupExpiredDetailsResponse.getPartners(response));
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
   * Reads elements until the array ends, adding each parsed partner in reply order; an empty array
   * leaves the list empty.
   */
  private void parsePartners(ResponseJsonParser parser, List<GroupPartner> partners)
      throws IOException {
    parser.beginArray();
    while (!parser.isArrayEnd()) {
      GroupPartner partner = parsePartner(parser);
      if (partner != null) {
        partners.add(partner);
      }
    }
    parser.endArray();
  }

  /**
   * Reads one partner object key by key; unknown keys are skipped, and the partner is returned
   * even when none of its keys were present.
   */
  private GroupPartner parsePartner(ResponseJsonParser parser) throws IOException {
    parser.beginObject();
    GroupPartner partner = new GroupPartner();

    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "alias":
          parser.readScalar();
          partner.alias = parser.readString();
          break;
        case "avatar_url":
          parser.readScalar();
          partner.avatarUrl = parser.readString();
          break;
        case "name":
          parser.readScalar();
          partner.name = parser.readString();
          break;
        default:
          parser.skipValue();
      }
    }

    parser.endObject();
    return partner;
  }
}
