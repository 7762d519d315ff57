/*
 * POSTs a report about a group to reports/group, carrying the group id, a ViolationType and an
 * optional description in the body rather than the URL. The builder requires the id and the type,
 * and setDescription adds the text. createRequest passes the builder to the private constructor,
 * which copies all three through static getters. writeBody nests type and description in a report
 * object under req_data.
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

import app.checkin3.ViolationType;

import java.io.IOException;

public class ReportGroupRequest extends ApiRequest<ReportGroupRequest.ReportGroupResponse> {

  public static abstract class ReportGroupRequestBuilderBase
      extends RequestListener<ReportGroupResponse> {

  }

  public static class ReportGroupRequestBuilder
      extends RequestBuilder<ReportGroupRequest> {

    private long groupId;
    private ViolationType reportType;

    /**
     * Stays null unless setDescription is called.
     */
    private String description;

    public ReportGroupRequestBuilder(long groupId, ViolationType reportType,
        @NonNull ReportGroupRequestBuilderBase listener) {
      super(listener);
      this.groupId = groupId;
      this.reportType = reportType;
    }

    static String getDescription(ReportGroupRequestBuilder builder) {
      return builder.description;
    }

    static long getGroupId(ReportGroupRequestBuilder builder) {
      return builder.groupId;
    }

    static ViolationType getReportType(ReportGroupRequestBuilder builder) {
      return builder.reportType;
    }

    @Override
    protected ReportGroupRequest createRequest() {
      return new ReportGroupRequest(this);
    }

    public ReportGroupRequestBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
  }

  public static class ReportGroupResponse extends FlagHolder {

  }

  private static String buildPath() {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("reports").appendPath("group");
    return urlBuilder.toString();
  }

  /**
   * Copied from the builder in the constructor, so later builder calls do not change an already
   * built request.
   */
  private long groupId;
  private ViolationType reportType;
  private String description;

  private ReportGroupRequest(ReportGroupRequestBuilder builder) {
    super(HttpMethod.POST, buildPath(), builder.getListener());
    groupId = ReportGroupRequestBuilder.getGroupId(builder);
    reportType = ReportGroupRequestBuilder.getReportType(builder);
    description = ReportGroupRequestBuilder.getDescription(builder);
  }

  @Override
  public String getReqName() {
    return "ReportGroupRequest";
  }

  @Override
  protected ReportGroupResponse createEmptyData() {
    return new ReportGroupResponse();
  }

  @Override
  protected void writeBody(JsonBodyWriter writer) throws IOException {
    writer.beginObject("req_data");
    writer.putLong("group_id", groupId);
    writer.beginObject("report");
    // The ViolationType is handed whole to putObject, so its serialized form depends on the
    // writer.
    writer.putObject("type", reportType);
    writer.putString("description", description);
    // The first endObject closes report and the second closes req_data, matching the two
    // beginObject calls in reverse order.
    writer.endObject();
    writer.endObject();
  }
}
