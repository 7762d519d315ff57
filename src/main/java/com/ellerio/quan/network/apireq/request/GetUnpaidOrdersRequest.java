/*
 * GETs wechat_orders/unpaid_orders, optionally with a begin_time query parameter, and parses the
 * unpaid_orders array into UnpaidOrder objects. The builder's beginTime is a nullable Long set
 * through setBeginTime. parseOrders reads each array element with parseOrder, which fills an
 * UnpaidOrder field by field. parseOrder hands nested group and expired_details objects to the
 * parser's own helpers.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import api.ApiConfig;

import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.DateUtils2;

import app.cookie.HttpMethod;

import app.checkin3.FeeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetUnpaidOrdersRequest
    extends ApiRequest<GetUnpaidOrdersRequest.GetUnpaidOrdersResponse> {

  public static abstract class GetUnpaidOrdersRequestBuilderBase
      extends RequestListener<GetUnpaidOrdersResponse> {

  }

  public static class GetUnpaidOrdersResponse extends FlagHolder {

    /**
     * Null until an unpaid_orders key is parsed.
     */
    private List<UnpaidOrder> unpaidOrders;

    public List<UnpaidOrder> getUnpaidOrders() {
      // Example: a reply of {} returns Collections.emptyList(), which is immutable, instead of
      // null.
      return unpaidOrders == null ? Collections.emptyList() : unpaidOrders;
    }

    private void setUnpaidOrders(List<UnpaidOrder> unpaidOrders) {
      this.unpaidOrders = unpaidOrders;
    }
  }

  public static class GetUnpaidOrdersRequestBuilder
      extends RequestBuilder<GetUnpaidOrdersRequest> {

    private Long beginTime;

    public GetUnpaidOrdersRequestBuilder(@NonNull GetUnpaidOrdersRequestBuilderBase listener) {
      super(listener);
    }

    @Override
    protected GetUnpaidOrdersRequest createRequest() {
      return new GetUnpaidOrdersRequest(beginTime, getListener());
    }

    /**
     * Unlike the other builders here, this setter returns void and cannot be chained; when it is
     * never called, beginTime stays null.
     */
    public void setBeginTime(Long beginTime) {
      this.beginTime = beginTime;
    }
  }

  /**
   * With a null beginTime the URL is just the path; with a value, begin_time is appended after
   * formatting by DateUtils2.formatIsoTime.
   */
  private static String buildPath(Long beginTime) {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("wechat_orders").appendPath("unpaid_orders");
    if (beginTime != null) {
      urlBuilder.appendString("begin_time", DateUtils2.formatIsoTime(beginTime));
    }
    return urlBuilder.toString();
  }

  private GetUnpaidOrdersRequest(Long beginTime, RequestListener listener) {
    super(HttpMethod.GET, buildPath(beginTime), listener);
  }

  @Override
  protected GetUnpaidOrdersResponse readRespData(ResponseJsonParser parser)
      throws IOException {
    parser.beginObject();
    GetUnpaidOrdersResponse response = new GetUnpaidOrdersResponse();

    while (!parser.isObjectEnd()) {
      // Only unpaid_orders is read; if the key repeats, the later array replaces the earlier list.
      if ("unpaid_orders".equals(parser.currentFieldName())) {
        parser.readArrayStart();
        response.setUnpaidOrders(parseOrders(parser));
      } else {
        parser.skipValue();
      }
    }

    parser.endObject();
    return response;
  }

  private List<UnpaidOrder> parseOrders(ResponseJsonParser parser) throws IOException {
    parser.beginArray();
    List<UnpaidOrder> orders = new ArrayList<>();
    while (!parser.isArrayEnd()) {
      UnpaidOrder order = parseOrder(parser);
      if (order != null) {
        orders.add(order);
      }
    }
    parser.endArray();
    return orders;
  }

  /**
   * Reads one order; create_time is converted with readStringAsLong, and type is mapped through
   * FeeType.getByValue.
   */
  private UnpaidOrder parseOrder(ResponseJsonParser parser) throws IOException {
    parser.beginObject();
    UnpaidOrder order = new UnpaidOrder();

    while (!parser.isObjectEnd()) {
      String fieldName = parser.currentFieldName();
      if ("group".equals(fieldName)) {
        parser.readObjectStart();
        order.setGroup(parser.parseGroup());
      } else if ("order_no".equals(fieldName)) {
        parser.readScalar();
        order.setOrderNo(parser.readString());
      } else if ("type".equals(fieldName)) {
        parser.readScalar();
        order.setType(FeeType.getByValue(parser.readString()));
      } else if ("create_time".equals(fieldName)) {
        parser.readScalar();
        order.setCreateTime(parser.readStringAsLong());
      } else if ("expired_details".equals(fieldName)) {
        parser.readObjectStart();
        order.setExpiredDetails(parser.parseExpiredDetails());
      } else {
        parser.skipValue();
      }
    }

    parser.endObject();
    return order;
  }

  @Override
  protected GetUnpaidOrdersResponse createEmptyData() {
    return new GetUnpaidOrdersResponse();
  }

  @Override
  public String getReqName() {
    return "GetUnpaidOrdersRequest";
  }
}
