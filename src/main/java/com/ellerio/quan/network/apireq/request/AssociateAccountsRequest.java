/*
 * Sends WeChat and/or phone credentials in a PUT to users/self/accounts and reads an Accounts
 * object from the reply. A caller fills optional credential fields on
 * AssociateAccountsRequestBuilder through setWechat and setPhone. createRequest hands the builder
 * to the private constructor, which copies those fields through the builder's static getters.
 * writeBody then emits only the credential groups whose fields are all non-null. readRespData
 * parses the reply and disables the response when no accounts object came back.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import api.ApiConfig;

import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.utils.ObjectUtils;

import app.cookie.HttpMethod;

import java.io.IOException;

public class AssociateAccountsRequest
    extends ApiRequest<AssociateAccountsRequest.AssociateAccountsResponse> {

  /**
   * Empty listener type that fixes the response type this request's builder accepts.
   */
  public static abstract class AssociateAccountsRequestBuilderBase
      extends RequestListener<AssociateAccountsResponse> {

  }

  /**
   * accounts stays null unless the reply carries an accounts field, and in that case readRespData
   * calls setEnabled(false) on the response.
   */
  public static class AssociateAccountsResponse extends FlagHolder {

    Accounts accounts;

    public Accounts getAccounts() {
      return accounts;
    }
  }

  public static class AssociateAccountsRequestBuilder
      extends RequestBuilder<AssociateAccountsRequest> {

    /**
     * Both WeChat values must be non-null for a wechat block to be written; setting only one of
     * them sends nothing for WeChat.
     */
    private String wechatAppId;
    private String wechatCode;

    /**
     * All three phone values must be non-null for a phone block to be written.
     */
    private String phoneNumber;
    private String countryCode;
    private String verifyCode;

    public AssociateAccountsRequestBuilder(
        @NonNull AssociateAccountsRequestBuilderBase listener) {
      super(listener);
    }

    /**
     * These static accessors let the request constructor copy the builder's state field by field.
     */
    static String getCountryCode(AssociateAccountsRequestBuilder builder) {
      return builder.countryCode;
    }

    static String getPhoneNumber(AssociateAccountsRequestBuilder builder) {
      return builder.phoneNumber;
    }

    static String getVerifyCode(AssociateAccountsRequestBuilder builder) {
      return builder.verifyCode;
    }

    static String getWechatAppId(AssociateAccountsRequestBuilder builder) {
      return builder.wechatAppId;
    }

    static String getWechatCode(AssociateAccountsRequestBuilder builder) {
      return builder.wechatCode;
    }

    @Override
    protected AssociateAccountsRequest createRequest() {
      return new AssociateAccountsRequest(this, getListener());
    }

    /**
     * A second call overwrites both values, and passing null for either one drops the WeChat block
     * from the body.
     */
    public AssociateAccountsRequestBuilder setWechat(String wechatAppId, String wechatCode) {
      this.wechatAppId = wechatAppId;
      this.wechatCode = wechatCode;
      return this;
    }

    /**
     * The argument order is phone number, country code, then verify code; a call that swaps them
     * sends the values under the wrong keys.
     */
    public AssociateAccountsRequestBuilder setPhone(String phoneNumber, String countryCode,
        String verifyCode) {
      this.phoneNumber = phoneNumber;
      this.verifyCode = verifyCode;
      this.countryCode = countryCode;
      return this;
    }
  }

  /**
   * The path takes no parameters, so every instance targets the same users/self/accounts URL under
   * the configured base URL.
   */
  private static String buildPath() {
    UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
    urlBuilder.appendPath("users").appendPath("self").appendPath("accounts");
    return urlBuilder.toString();
  }

  private String wechatAppId;
  private String wechatCode;
  private String countryCode;
  private String phoneNumber;
  private String verifyCode;

  /**
   * The fields are copied once at construction, so a setter called on the builder afterwards does
   * not change an already built request.
   */
  private AssociateAccountsRequest(AssociateAccountsRequestBuilder builder,
      RequestListener listener) {
    super(HttpMethod.PUT, buildPath(), listener);
    wechatAppId = AssociateAccountsRequestBuilder.getWechatAppId(builder);
    wechatCode = AssociateAccountsRequestBuilder.getWechatCode(builder);
    countryCode = AssociateAccountsRequestBuilder.getCountryCode(builder);
    phoneNumber = AssociateAccountsRequestBuilder.getPhoneNumber(builder);
    verifyCode = AssociateAccountsRequestBuilder.getVerifyCode(builder);
  }

  @Override
  public String getReqName() {
    return "AssociateAccountsRequest";
  }

  @Override
  protected AssociateAccountsResponse createEmptyData() {
    return new AssociateAccountsResponse();
  }

  @Override
  protected AssociateAccountsResponse readRespData(ResponseJsonParser parser)
      throws IOException {
    AssociateAccountsResponse response = new AssociateAccountsResponse();
    parser.beginObject();
    // Only the accounts key is read; every other key is passed to skipValue, so extra fields in
    // the reply do not break the loop.
    while (!parser.isObjectEnd()) {
      switch (parser.currentFieldName()) {
        case "accounts":
          parser.readObjectStart();
          response.accounts = parser.parseAccounts();
          break;
        default:
          parser.skipValue();
          break;
      }
    }
    parser.endObject();
    // A reply such as {} or {"other":1} leaves accounts null, so the response comes back disabled.
    if (response.accounts == null) {
      response.setEnabled(false);
    }
    return response;
  }

  @Override
  protected void writeBody(JsonBodyWriter writer) throws IOException {
    // Everything is nested in req_data; when neither credential group is complete the body is only
    // an empty req_data object.
    writer.beginObject("req_data");
    // Example: setWechat("a", null) together with a full setPhone call writes only the phone
    // block.
    if (ObjectUtils.allNonNull(wechatAppId, wechatCode)) {
      writer.beginObject("wechat");
      writer.putString("appid", wechatAppId);
      writer.putString("code", wechatCode);
      writer.endObject();
    }
    if (ObjectUtils.allNonNull(phoneNumber, verifyCode, countryCode)) {
      writer.beginObject("phone");
      writer.putString("country_code", countryCode);
      writer.putString("phone_number", phoneNumber);
      writer.putString("verify_code", verifyCode);
      writer.endObject();
    }
    writer.endObject();
  }
}
