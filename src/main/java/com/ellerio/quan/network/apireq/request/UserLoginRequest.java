/*
 * Logs a user in with a POST to access_tokens, sending the client name, client time, any filled
 * credential groups and the device details. On success it parses a token, socket address, user,
 * accounts, chat signature and identifier; on error it parses a punishment detail. The builder
 * gathers credentials for three login routes: mailbox with password, phone with code, and WeChat
 * auth or login id. writeBody includes each group only when its fields are filled, so more than
 * one route can be sent at once. The request turns off its auth and logging flags. Unless
 * shouldEncrypt says otherwise, getBody encrypts the outgoing bytes and onResponse decrypts the
 * reply with the configured public key.
 */
package com.ellerio.quan.network.apireq.request;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.activities.DeveloperActivity;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.User;
import com.ellerio.quan.fragments.DeveloperSettingsFragment;
import com.ellerio.quan.network.apireq.CallbackRequestBuilder;
import com.ellerio.quan.network.apireq.ErrorAwareRequest;
import com.ellerio.quan.network.apireq.ResponseCallback;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.LogUtils;

import java.io.IOException;

import api.ApiConfig;
import api.ErrorInfo;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.ResponseJsonParser;
import api.UrlBuilder;
import app.checkin3.AccountBlockReason;
import app.checkin3.UploadChannel;
import app.crypto.RsaCipher;
import app.cookie.HttpMethod;

/**
 * 用户登录
 */
public class UserLoginRequest extends ErrorAwareRequest<UserLoginRequest.UserLoginResponse, UserLoginRequest.UserLoginErrorDetail> {

	private static final String TAG = "UserLoginRequest";

	/**
	 * Returned by getContentType; getBody may replace the JSON bytes with encrypted ones, so the
	 * body is not sent as plain JSON text.
	 */
	private final String contentType = "application/octet-stream";
	/**
	 * Held so writeBody reads the builder's credential fields when the body is serialized.
	 */
	private UserLoginRequestBuilder builder;

	private UserLoginRequest(UserLoginRequestBuilder builder) {
		super(HttpMethod.POST, accessTokenPath(), builder.getListener2());
		this.builder = builder;
		// Both flags are set after super(), so they override whatever ApiRequest set during
		// construction.
		authEnabled = false;
		skipLog = true;
	}

	private static String accessTokenPath() {
		// /access_tokens
		UrlBuilder urlBuilder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
		urlBuilder.appendPath("access_tokens");
		return urlBuilder.toString();
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	/**
	 * Outside developer mode encryption is always on. In developer mode it is off only when the
	 * proxy is enabled and login encryption is turned off; for example, proxy on with encryption
	 * off gives false, while proxy off gives true whatever the encryption setting.
	 */
	private boolean shouldEncrypt() {
		if (!DeveloperActivity.Companion.isDeveloperMode()) {
			return true;
		}
		DeveloperSettingsFragment.ProxySettings settings = DeveloperActivity.Companion.getSettingsCompanion();
		return !settings.getProxyEnable() || settings.getLoginApiEncryptData();
	}

	@Override
	public void onResponse(int code, @Nullable byte[] body, @Nullable Exception e, @Nullable String headerXRequestId) {
		// Null or empty bodies skip decryption. If decryption throws, the exception is logged and
		// the original bytes are passed on unchanged, so the base class receives the undecrypted
		// data.
		if (body != null && body.length > 0 && shouldEncrypt()) {
			// 登录接口的响应数据需单独解密
			try {
				body = RsaCipher.decryptStream(ApiConfig.INSTANCE.getPublicKey(), body);
			} catch (Exception ex) {
				LogUtils.logException(TAG, ex);
			}
		}
		// The possibly decrypted body, status code, error and request id are then handled by the
		// base class as for any other request.
		super.onResponse(code, body, e, headerXRequestId);
	}

	@Override
	public byte[] getBody() {
		// Starts from the base class's body bytes, and encryption is applied on top only when
		// shouldEncrypt allows it.
		byte[] body = super.getBody();
		if (body != null && body.length > 0 && shouldEncrypt()) {
			// 登录接口的请求数据需单独加密
			try {
				body = RsaCipher.encryptData(ApiConfig.INSTANCE.getPublicKey(), body);
			} catch (Exception e) {
				Log.w(TAG, e.toString());
				// On encryption failure the method returns null instead of the unencrypted bytes.
				body = null;
			}
		}
		return body;
	}

	@Override
	protected void writeBody(JsonBodyWriter jsonWriter) throws IOException {
		jsonWriter.beginObject("req_data");
		{
			jsonWriter.putString("client", "Android");
			jsonWriter.putString("client_time", DateUtils2.nowIsoTime());
			// 部分参数按需传递
			if (!TextUtils.isEmpty(builder.mailbox) && !TextUtils.isEmpty(builder.password)) {
				jsonWriter.beginObject("mailbox");
				jsonWriter.putString("mailbox", builder.mailbox);
				jsonWriter.putString("password", builder.password);
				jsonWriter.endObject();
			}
			// countryCode is not part of this check, so the phone group is written whatever its
			// value is, once phone number and code are present.
			if (!TextUtils.isEmpty(builder.phoneNumber) && !TextUtils.isEmpty(builder.verifyCode)) {
				jsonWriter.beginObject("phone");
				jsonWriter.putString("country_code", builder.countryCode);
				jsonWriter.putString("phone_number", builder.phoneNumber);
				jsonWriter.putString("verify_code", builder.verifyCode);
				jsonWriter.endObject();
			}
			// The wechat object is written when appId and wechatCode are both set, or when a login
			// id is set on its own; the nested auth object is written only for the first case.
			if ((!TextUtils.isEmpty(builder.appId) && !TextUtils.isEmpty(builder.wechatCode)) ||
					!TextUtils.isEmpty(builder.wechatLoginId)) {
				jsonWriter.beginObject("wechat");
				{
					if (!TextUtils.isEmpty(builder.appId) && !TextUtils.isEmpty(builder.wechatCode)) {
						jsonWriter.beginObject("auth");
						jsonWriter.putString("appid", builder.appId);
						jsonWriter.putString("code", builder.wechatCode);
						jsonWriter.endObject();
					}
					// login_id is written whenever the wechat object is, even when only the auth
					// pair triggered it and wechatLoginId is empty or null.
					jsonWriter.putString("login_id", builder.wechatLoginId);
				}
				jsonWriter.endObject();
			}
			// 设备信息始终传递
			jsonWriter.putString("device_id", builder.deviceId);
			jsonWriter.putString("device_name", builder.deviceName);
		}
		jsonWriter.endObject();
	}

	@Override
	protected UserLoginErrorDetail readErrorDetail2(ResponseJsonParser jsonParser) throws IOException {
		UserLoginErrorDetail errorDetail = new UserLoginErrorDetail();
		jsonParser.beginObject();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "punishment":
						jsonParser.readObjectStart();
						errorDetail.punishment = readPunishment(jsonParser);
						break;

					default:
						jsonParser.skipValue();
						break;
				}
			}
		}
		jsonParser.endObject();
		return errorDetail;
	}

	/**
	 * Builds a Punishment from the current object, mapping type through
	 * AccountBlockReason.getByValue and reading period, content and reason as strings.
	 */
	protected Punishment readPunishment(ResponseJsonParser jsonParser) throws IOException {
		Punishment punishment = new Punishment();
		jsonParser.beginObject();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "user":
						jsonParser.readObjectStart();
						// punishment.user is final and created with the Punishment, so readUser
						// fills it in place; without a user object its fields keep their defaults,
						// with userId 0.
						readUser(jsonParser, punishment.user);
						break;

					case "type":
						jsonParser.readScalar();
						punishment.type = AccountBlockReason.getByValue(jsonParser.readString());
						break;

					case "period":
						jsonParser.readScalar();
						punishment.period = jsonParser.readString();
						break;

					case "content":
						jsonParser.readScalar();
						punishment.content = jsonParser.readString();
						break;

					case "reason":
						jsonParser.readScalar();
						punishment.reason = jsonParser.readString();
						break;

					default:
						jsonParser.skipValue();
						break;
				}
			}
		}
		jsonParser.endObject();
		return punishment;
	}

	/**
	 * Writes into the given user rather than returning a new one; userId is read as a long, the
	 * others as strings, and unknown fields are skipped.
	 */
	protected void readUser(ResponseJsonParser jsonParser, User2 user) throws IOException {
		jsonParser.beginObject();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "unique_id":
						jsonParser.readScalar();
						user.uniqueId = jsonParser.readString();
						break;

					case "user_id":
						jsonParser.readScalar();
						user.userId = jsonParser.readLong();
						break;

					case "name":
						jsonParser.readScalar();
						user.name = jsonParser.readString();
						break;

					default:
						jsonParser.skipValue();
						break;
				}
			}
		}
		jsonParser.endObject();
	}

	@Override
	protected UserLoginResponse readRespData(ResponseJsonParser jsonParser) throws IOException {
		// Each known field is read into respData as the loop meets it, so field order in the reply
		// does not matter.
		jsonParser.beginObject();
		UserLoginResponse respData = new UserLoginResponse();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "ws_address":
						jsonParser.readScalar();
						respData.wsAddress = jsonParser.readString();
						break;

					case "access_token":
						jsonParser.readScalar();
						respData.accessToken = jsonParser.readString();
						break;

					case "upload_channel": {
						jsonParser.readScalar();
						respData.uploadChannel = UploadChannel.getByValue(jsonParser.readString());
						break;
					}

					case "notification_alias":
						jsonParser.readScalar();
						respData.notificationAlias = jsonParser.readString();
						break;

					case "user":
						// The object start is consumed here, before parseUser is called; accounts
						// below follows the same pattern with parseAccounts.
						jsonParser.readObjectStart();
						respData.user = jsonParser.parseUser();
						break;

					case "accounts":
						jsonParser.readObjectStart();
						respData.accounts = jsonParser.parseAccounts();
						break;

					case "login_id":
						jsonParser.readScalar();
						respData.loginId = jsonParser.readString();
						break;

					case "chat":
						jsonParser.readObjectStart();
						// The chat object is not kept as its own value; its signature and
						// identifier are copied straight onto respData.
						readAuthIdentifiers(jsonParser, respData);
						break;

					default:
						jsonParser.skipValue();
				}
			}
		}
		// All seven listed fields must be present for the response to stay enabled, while loginId
		// and uploadChannel are not required. For example, a reply without a chat object leaves
		// signature and identifier null and so disables the response.
		if (respData.accessToken == null || respData.wsAddress == null ||
				respData.user == null || respData.accounts == null ||
				respData.signature == null || respData.identifier == null || respData.notificationAlias == null) {
			respData.setEnabled(false);
		}
		if (respData.uploadChannel == null) {
			// 服务器未返回上传通道时, 默认使用七牛云
			respData.uploadChannel = UploadChannel.QINIU;
		}
		jsonParser.endObject();
		return respData;
	}

	/**
	 * Reads signature and identifier from the chat object into respData and skips any other field
	 * inside it.
	 */
	private void readAuthIdentifiers(ResponseJsonParser jsonParser, UserLoginResponse respData) throws IOException {
		jsonParser.beginObject();
		{
			while (!jsonParser.isObjectEnd()) {
				switch (jsonParser.currentFieldName()) {
					case "signature":
						jsonParser.readScalar();
						respData.signature = jsonParser.readString();
						break;

					case "identifier":
						jsonParser.readScalar();
						respData.identifier = jsonParser.readString();
						break;

					default:
						jsonParser.skipValue();
						break;
				}
			}
		}
		jsonParser.endObject();
	}

	/**
	 * Setters store values without checking them and return the builder for chaining; writeBody
	 * decides later which credential groups are complete enough to send.
	 */
	public static class UserLoginRequestBuilder extends CallbackRequestBuilder<UserLoginRequest> {

		private String deviceId;
		private String deviceName;
		private String mailbox;
		private String password;
		private String countryCode;
		private String phoneNumber;
		private String verifyCode;
		private String appId;
		private String wechatCode;
		private String wechatLoginId;

		public UserLoginRequestBuilder(@NonNull UserLoginCallback listener) {
			super(listener);
		}

		public UserLoginRequestBuilder setDeviceId(String deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public UserLoginRequestBuilder setDeviceName(String deviceName) {
			this.deviceName = deviceName;
			return this;
		}

		public UserLoginRequestBuilder setMailbox(String mailbox) {
			this.mailbox = mailbox;
			return this;
		}

		public UserLoginRequestBuilder setPassword(String password) {
			this.password = password;
			return this;
		}

		/**
		 * The three phone values are set together, so calling this with nulls clears all of them.
		 */
		public UserLoginRequestBuilder setPhone(String countryCode, String phoneNumber, String verifyCode) {
			this.countryCode = countryCode;
			this.phoneNumber = phoneNumber;
			this.verifyCode = verifyCode;
			return this;
		}

		public UserLoginRequestBuilder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public UserLoginRequestBuilder setWechatCode(String wechatCode) {
			this.wechatCode = wechatCode;
			return this;
		}

		public UserLoginRequestBuilder setWechatLoginId(String wechatLoginId) {
			this.wechatLoginId = wechatLoginId;
			return this;
		}

		@Override
		protected UserLoginRequest createRequest() {
			return new UserLoginRequest(this);
		}

		@Override
		protected boolean shouldExecute() {
			return true;
		}
	}

	/**
	 * Listener type the builder requires; its three-argument onResult receives a
	 * UserLoginErrorDetail on failure.
	 */
	public abstract static class UserLoginCallback extends ResponseCallback<UserLoginResponse, UserLoginErrorDetail> {
	}

	@Override
	public String getReqName() {
		return "UserLoginRequest";
	}

	/**
	 * 用户登录
	 */
	public static class UserLoginResponse extends FlagHolder {

		/**
		 * Fields are assigned only by readRespData in the enclosing class and exposed through
		 * getters, most of which carry a Value suffix.
		 */
		private User user;
		private String identifier;
		private String signature;
		private String accessToken;
		private String wsAddress;
		/**
		 * Never null after readRespData, because a missing or unmatched value falls back to QINIU;
		 * it is null only in the instance from createEmptyData.
		 */
		private UploadChannel uploadChannel;
		private String notificationAlias;
		private Accounts accounts;
		private String loginId;

		public String getAccessToken() {
			return accessToken;
		}

		public String getLoginId() {
			return loginId;
		}

		public Accounts getAccountsValue() {
			return accounts;
		}

		public String getIdentifierValue() {
			return identifier;
		}

		public String getSignatureValue() {
			return signature;
		}

		public String getNotificationAliasValue() {
			return notificationAlias;
		}

		public UploadChannel getUploadChannelValue() {
			return uploadChannel;
		}

		public User getUserValue() {
			return user;
		}

		public String getWsAddressValue() {
			return wsAddress;
		}
	}

	public static class UserLoginErrorDetail extends ErrorInfo {

		/**
		 * Null when the error body has no punishment field.
		 */
		public Punishment punishment;
	}

	/**
	 * period is private and has no getter, so outside this class it only appears through toString.
	 */
	public static class Punishment {
		public final User2 user = new User2();
		public AccountBlockReason type;
		private String period;
		public String content;
		public String reason;

		@Override
		public String toString() {
			return "Punishment{" + "user=" + user + ", type=" + type + ", period='" + period + '\'' + ", content='" + content + '\'' +
					", reason='" + reason + '\'' + '}';
		}
	}

	/**
	 * User fields read from a punishment's user object; userId is 0 and the strings are null when
	 * they are absent.
	 */
	public static class User2 {

		public String uniqueId;

		public long userId;

		public String name;

		@Override
		public String toString() {
			// The labels use the reply's field names, such as user_id and unique_id, rather than
			// the Java field names.
			return "User{" + "user_id=" + userId + ", unique_id='" + uniqueId + '\'' + ", name='" + name + '\'' + '}';
		}
	}

	@Override
	protected UserLoginResponse createEmptyData() {
		return new UserLoginResponse();
	}
}
