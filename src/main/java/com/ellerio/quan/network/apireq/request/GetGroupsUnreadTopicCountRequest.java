/*
 * Builds and parses a GET for unread topic counts per group. UnreadTopicCountBuilder holds an
 * optional list of group ids and a listener. createRequest hands both to the private constructor,
 * where buildPath adds them as one comma-separated group_ids parameter. readRespData walks the
 * "groups" array of the reply. For each element it calls readGroupCount, which puts the count into
 * the response's LongSparseArray under its group id.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;

import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;

import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.List;

/**
 * GET request for the number of topics the user has not read yet in each of the joined groups,
 * or in the given groups only.
 */
public class GetGroupsUnreadTopicCountRequest
    extends ApiRequest<GetGroupsUnreadTopicCountRequest.GetGroupsUnreadTopicCountResponse> {

  public static abstract class UnreadTopicCountBuilderBase
      extends RequestListener<GetGroupsUnreadTopicCountResponse> {
  }

  public static class GetGroupsUnreadTopicCountResponse extends FlagHolder {
    /**
     * Final and created empty, so the response always returns a map; readRespData's readGroupCount
     * calls add entries to it in place.
     */
    private final LongSparseArray<Long> unreadCounts = new LongSparseArray<>();

    /** Unread topic count by group id. */
    public LongSparseArray<Long> getUnreadCounts() {
      return unreadCounts;
    }
  }

  public static class UnreadTopicCountBuilder extends RequestBuilder<GetGroupsUnreadTopicCountRequest> {
    @Nullable
    private final List<Long> groupIds;

    /**
     * A null list asks for every joined group.
     */
    public UnreadTopicCountBuilder(@NonNull UnreadTopicCountBuilderBase listener, @Nullable List<Long> groupIds) {
      super(listener);
      this.groupIds = groupIds;
    }

    @Override
    protected GetGroupsUnreadTopicCountRequest createRequest() {
      // The list is passed on as given; it is read only when buildPath runs in the request
      // constructor.
      return new GetGroupsUnreadTopicCountRequest(groupIds, getListener());
    }
  }

  private static String buildPath(@Nullable List<Long> groupIds) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("groups").appendPath("unread_topics_count");
    // A null list and an empty list both leave out group_ids, so the two cases produce the same
    // URL.
    if (groupIds != null && !groupIds.isEmpty()) {
      StringBuilder ids = new StringBuilder();
      // Joins the ids with commas, adding a comma before every id but the first; for example [3,
      // 5, 8] becomes "3,5,8".
      for (Long id : groupIds) {
        if (ids.length() > 0) {
          ids.append(',');
        }
        ids.append(id);
      }
      urlBuilder.appendString("group_ids", ids.toString());
    }
    return urlBuilder.toString();
  }

  private GetGroupsUnreadTopicCountRequest(@Nullable List<Long> groupIds, RequestListener listener) {
    super(HttpMethod.GET, buildPath(groupIds), listener);
  }

  @Override
  public String getReqName() {
    return "GetGroupsUnreadTopicCountRequest";
  }

  @Override
  protected GetGroupsUnreadTopicCountResponse createEmptyData() {
    return new GetGroupsUnreadTopicCountResponse();
  }

  /**
   * Reads {"groups": [{"group_id": 1, "unread_topics_count": 3}, ...]}; other fields are skipped.
   */
  @Override
  protected GetGroupsUnreadTopicCountResponse readRespData(ResponseJsonParser parser) throws IOException {
    GetGroupsUnreadTopicCountResponse response = new GetGroupsUnreadTopicCountResponse();
    parser.beginObject();
    while (!parser.isObjectEnd()) {
      // Only the "groups" key is read; any other top-level key is skipped.
      if ("groups".equals(parser.currentFieldName())) {
        parser.readArrayStart();
        parser.beginArray();
        // Each array element is one object holding a group id and its count, read by
        // readGroupCount.
        while (!parser.isArrayEnd()) {
          readGroupCount(parser, response.unreadCounts);
        }
        parser.endArray();
      } else {
        parser.skipValue();
      }
    }
    parser.endObject();
    return response;
  }

  private void readGroupCount(ResponseJsonParser parser, LongSparseArray<Long> counts) throws IOException {
    parser.beginObject();
    Long groupId = null;
    // The count defaults to 0, so an entry that has "group_id" but no "unread_topics_count" is
    // stored with 0.
    long count = 0;
    while (!parser.isObjectEnd()) {
      // Keys may come in any order; each recognised key overwrites its local value, and unknown
      // keys are skipped.
      String fieldName = parser.currentFieldName();
      if ("group_id".equals(fieldName)) {
        parser.readScalar();
        groupId = parser.readLong();
      } else if ("unread_topics_count".equals(fieldName)) {
        parser.readScalar();
        count = parser.readLong();
      } else {
        parser.skipValue();
      }
    }
    parser.endObject();
    // An entry without a group id can't be stored.
    if (groupId != null) {
      // LongSparseArray.put replaces an existing key, so if the same group id appears twice the
      // later count is kept.
      counts.put(groupId, count);
    }
  }
}
