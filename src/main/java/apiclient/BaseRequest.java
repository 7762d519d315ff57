/*
 * Provides the shared lifecycle of a JSON API request: subclasses supply a request name and an
 * empty response object, and may override body writing, response reading and code checks. Outgoing
 * data is exposed through getHeaders and getBody. Incoming data arrives through onResponse, which
 * parses the envelope fields code, succeeded, info, resp_data and error_detail into an ApiResult,
 * or through onError, which wraps an exception. Both end in dispatchResult, which posts login or
 * access events before the listener may receive the result. The cancelled flag is set by cancel
 * and read by onError and dispatchResult; once it is set, neither does anything more.
 */
package apiclient;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cookie.HttpMethod;

import com.fasterxml.jackson.core.JsonParseException;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestListener;
import com.ellerio.quan.network.apireq.request.UserLoginRequest;
import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.events.AccessRestrictedEvent;
import api.events.LoginExpiredEvent;

import api.ApiConfig;
import api.ApiResult;
import api.ErrorInfo;
import api.ErrorParser;
import api.FlagHolder;
import api.JsonBodyWriter;
import api.RequestLogger;
import api.ResponseJsonParser;

import org.greenrobot.eventbus.EventBus;
import app.crypto.HashUtils;

/**
 * 集中定义一些在网络请求层中通用的功能代码。
 * 对于个性化的功能，建议放在子类来实现
 */
public abstract class BaseRequest<RespData extends FlagHolder> implements NetRequest {
    protected HttpMethod method;
    protected String url;
    protected String requestId;
    /**
     * Set only by cancel; once true, onError and dispatchResult return early, so no events are
     * posted and the listener gets no result.
     */
    protected boolean cancelled = false;
    /**
     * When true, getHeaders sends ApiConfig's access token as Authorization; a subclass can clear
     * it so a call is sent without the token.
     */
    protected boolean authEnabled = true;

    protected RequestListener<RespData> listener;

    /**
     * Affects only request-body logging in getBody; parseResponse logs response bytes regardless.
     */
    protected boolean skipLog=false;

    /**
     * Each instance gets a fresh request id, which is also set as the listener's tag; a later
     * setRequestId changes the field and headers but not that tag.
     */
    public BaseRequest(HttpMethod method, String url, @NonNull RequestListener<RespData> listener) {
        requestId = ApiConfig.INSTANCE.generateRequestId();
        listener.setTag(this.requestId);
        this.url = url;
        this.method = method;
        this.listener = listener;
    }

    /**
     * 根据解析出的字段构建ApiResult。
     */
    private ApiResult buildResponse(Boolean succeeded, Long code, String info, FlagHolder create, int httpCode) {
        // A failure with no code yields code -8. A failure with a code keeps it, turns a null info
        // into "" and asks checkCode whether it is bypassed. A success needs a resp_data object
        // and yields -5 when its isEnabled is false, and -8 when it is absent.
        if (!succeeded) {
            if (code == null) {
                return new ApiResult(-8L, "", httpCode, requestId, getUrl());
            }

            String description = (info == null ? "" : info);

            Boolean bypassed = checkCode(code);
            return new ApiResult(bypassed, code, description, httpCode, requestId, getUrl());
        } else if(create!=null){
            //"succeeded"==true的逻辑：resp_data对象有可能在json中丢失或未设置。
            if (create.isEnabled()) {
                // A success envelope with no code field is reported with code 0, e.g.
                // {"succeeded":true,"resp_data":{}} gives 0 when that data is enabled.
                Long errCode = (code == null ? 0L : code);
                return new ApiResult(Boolean.TRUE, errCode, info, httpCode, requestId, getUrl());
            } else {
                return new ApiResult(-5L, "", httpCode, requestId, getUrl());
            }
        }else{
            return new ApiResult(-8L, "", httpCode, requestId, getUrl());
        }
    }

    /**
     * The outer begin and end wrap whatever writeBody writes in the top-level object, so the
     * default body is {"req_data":{}}.
     */
    private byte[] buildBody() throws IOException {
        JsonBodyWriter writer = JsonBodyWriter.create();
        writer.beginObject();
        writeBody(writer);
        writer.endObject();
        return writer.toBytes();
    }

    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so X-Timestamp and X-Signature reflect the moment of
        // this call.
        Map<String, String> headers = new HashMap<>();

        ApiConfig config = ApiConfig.INSTANCE;
        headers.put("Host", config.getHost());
        headers.put("User-Agent", config.getUserAgent());

        if (authEnabled) {
            headers.put("Authorization", config.getAccessToken());
        }

        //只有可携带Body的方法才设置Content-Type
        if(HttpMethod.Companion.hasRequestBody(method.getStrValue())){
            // getContentType can be overridden; the header is only added for methods that
            // HttpMethod reports as carrying a body.
            headers.put("Content-Type",getContentType());
        }

        headers.put("X-Version",config.getApiVersion());
        headers.put("X-Request-Id", requestId);

        // Integer division truncates to whole seconds, e.g. 12345678 ms gives 12345.
        long timestampSec = System.currentTimeMillis() / 1000l;
        headers.put("X-Timestamp", "" + timestampSec);

        // The signed text is the URL, the same second-based timestamp and the request id joined by
        // single spaces. A change to any part or to the separator changes the SHA-1 sent as
        // X-Signature.
        String signature = getUrl()+" "+timestampSec+" "+requestId;
        String stringHashed = HashUtils.hashString(signature,HashUtils.HashAlgorithm.SHA_1);
        headers.put("X-Signature", stringHashed);

        headers.put("X-Product","zsxq");

        return headers;
    }

    @Override
    public void onResponse(int httpCode, @Nullable byte[] body, @Nullable Exception ex, @Nullable String detailTrace) {
        // The result is parsed and dispatched on the calling thread; parseResponse never throws,
        // since all failures become an ApiResult.
        ApiResult result = parseResponse(httpCode, body, ex, detailTrace);
        dispatchResult(result);
    }

    @Override
    @Nullable
    public byte[] getBody() {
        // Stays null if building fails. The exception is logged and swallowed, and the caller gets
        // null, which NetRequest defines as no body.
        byte[] reqBodyBytes = null;
        try {
            reqBodyBytes = buildBody();

            if (!skipLog) {
                RequestLogger.logRequestBytes(getReqName(), getUrl(), method + "", requestId, reqBodyBytes);
            }
        } catch (Exception ex) {
            Logger2.error("BaseRequest", "BaseRequest - getBody FAILED, Exception:\n" + ExceptionFormatter.stackTraceToString(ex));
        }
        return reqBodyBytes;
    }

    @Override
    public void cancel() {
        // Setting the flag first makes any later onError or dispatchResult call return at once;
        // the listener's onFinish and onStart are invoked directly here instead.
        cancelled = true;
        listener.onFinish();
        listener.onStart();
    }

    @Override
    public void onError(@NonNull Exception ex) {
        if (cancelled) return;

        // The exception becomes a result carrying the request id and URL; the request name is set
        // so the listener and events can identify the call.
        ApiResult result = new ApiResult(ex, requestId, getUrl());
        result.setRequestName(getReqName());

        dispatchResult(result);
    }

    /**
     * 处理结果：检查登录失效等特定错误码并发送事件，然后通知listener。
     * @param result 待处理的ApiResult结果对象。
     */
    @SuppressWarnings("ConstantConditions")
    protected void dispatchResult(@NonNull ApiResult result) {
        // Checked again because onResponse reaches here without the check made in onError.
        if (cancelled) return;


        /*
         * 检查登录状态
         */
        if (result.getCode() == 1009L || result.getHttpCode() == 401) {
            //清空当前Session的登录凭证
            Session.INSTANCE.setAccessToken(null, true);
            // Reached for business code 1009 or HTTP 401, after the stored token is cleared; the
            // event message comes from ErrorParser.
            EventBus.getDefault().post(new LoginExpiredEvent(ErrorParser.getResultMessage(result)));
        } else if (result.getCode() == 10009L) {
            //登录请求带有error_detail时不发送
            if (!(this instanceof UserLoginRequest) || result.getErrorDetail() == null) {
                // getErrorDetail is only set from readErrorDetail on failed responses, and the
                // default returns null. A UserLoginRequest therefore suppresses this event only if
                // its readErrorDetail returns a value.
                EventBus.getDefault().post(new AccessRestrictedEvent(ErrorParser.getResultMessage(result)));
            }
        }

        // When the listener declines, the result is dropped, but onStart below is still called.
        boolean shouldDeliverResult = listener.shouldDeliver();
        if (shouldDeliverResult) {
            FlagHolder resp = result.getRespData();
            // Failed results carry no resp_data, so the listener receives createEmptyData()
            // instead of null.
            if (resp == null) {
                resp = createEmptyData();
            }
            ((RequestListener) listener).onResult(result, resp);
        }
        listener.onStart();
    }


    /**
     * 写入请求体，默认写入空的req_data对象。
     */
    protected void writeBody(JsonBodyWriter writer) throws IOException {
        // buildBody has already opened the top-level object, so overrides write only fields inside
        // it.
        writer.beginObject("req_data");
        writer.endObject();
    }

    /*
     * 解析error_detail字段，默认跳过其中所有内容。
     */
    protected ErrorInfo readErrorDetail(ResponseJsonParser parser) throws IOException {
        // Begin and end must stay balanced so that the field loop in parseResponse resumes at the
        // next field after error_detail.
        parser.beginObject();

        // Skips all fields and returns null, so getErrorDetail stays null unless a subclass overrides
        // this.
        while (!parser.isObjectEnd()) {
            parser.skipValue();
        }
        parser.endObject();
        return null;
    }

    /**
     * 解析响应json的各个字段，构建ApiResult。
     */
    @NonNull
    protected ApiResult parseResponse(int httpCode, @Nullable byte[] body, @Nullable Exception ex, @Nullable String detailTrace) {
        String reqName = getReqName();
        ResponseJsonParser parser = null;
        try {
            // Logging runs before the exception and status checks, so failed responses are
            // recorded too.
            RequestLogger.logResponseBytes(reqName, getUrl(), method + "", requestId, body);

            // A transport exception is rethrown into the catch below, so it becomes an exception
            // result that keeps the HTTP code.
            if (ex != null) throw ex;
            if (httpCode < 200 || httpCode >= 300) {
                // Any non-2xx status, e.g. 404 or 500, gives code -9 without reading the body;
                // checkCode(-9) is false by default.
                ApiResult result = buildResponse(false, -9L, "", null, httpCode);
                result.setRequestName(reqName);
                return result;
            }

            // A 2xx response with no body is treated as a failure through the catch block.
            if(body==null||body.length==0){
                throw new Exception("Resp is Empty!");
            }

            parser = ResponseJsonParser.parseResponse(body);

            Long code = null;
            String info = null;
            // With no succeeded field in the envelope, the response counts as a failure.
            Boolean succeeded=false;
            FlagHolder resp_data = null;
            ErrorInfo error_detail = null;

            parser.beginObject();
            // Fields may come in any order and unknown ones are skipped; if a field repeats, its
            // last value wins.
            while (!parser.isObjectEnd()) {
                String fieldName = parser.currentFieldName();
                switch(fieldName){
                    case "resp_data":
                        parser.readObjectStart();
                        // readRespData must consume the whole object so that the loop continues at
                        // the following field.
                        resp_data=readRespData(parser);
                        break;
                    case "code":
                        parser.readScalar();
                        code=parser.readLong();
                        break;
                    case "succeeded":
                        parser.readScalar();
                        succeeded=parser.readBoolean();
                        break;
                    case "error_detail":
                        parser.readObjectStart();
                        error_detail = readErrorDetail(parser);
                        break;
                    case "info":
                        parser.readScalar();
                        info=parser.readString();
                        break;
                    default:
                        parser.skipValue();
                        break;
                }
            }

            // Data is kept only on success and error detail only on failure, even when the JSON
            // contains both.
            ApiResult result = buildResponse(succeeded,code, info, (succeeded ? resp_data : null), httpCode);
            result.setRequestName(reqName);
            result.setRespData((succeeded ? resp_data : null));
            result.setErrorDetail((succeeded ? null : error_detail));
            return result;
        } catch (Exception ex2) {

            if (ex2 instanceof JsonParseException) {
                // Only JSON syntax errors log the full response text; other failures log the stack
                // trace and status.
                Logger2.error("BaseRequest", "JsonParseError; invalid_json: reqName:" + reqName + " \nExceptionStackTrace: " + ExceptionFormatter.stackTraceToString(ex2) + ", \nReqId:" + this.requestId + ", \nurl:" + getUrl() + ", \nresp:" + new String(body)+"\nhttpCode:"+httpCode);
            } else {
                Logger2.error(reqName,"JsonParseError; FAILED, Exception:\n"+ExceptionFormatter.stackTraceToString(ex2)+"\nhttpCode:"+httpCode);
            }

            ApiResult result = new ApiResult(ex2, requestId, getUrl());
            // The HTTP code is copied onto the exception result, so a 401 that failed to parse
            // still triggers the login check in dispatchResult.
            result.setHttpCode(httpCode);
            result.setRequestName(reqName);
            return result;
        } finally {
            if (parser != null) {
                // Runs on every path; on the non-2xx early return the parser was never created and
                // is still null.
                parser.close();
            }
        }
    }

    //默认跳过resp_data中的所有字段，返回空的数据对象
    protected RespData readRespData(ResponseJsonParser parser) throws IOException {
        // By default the contents are skipped and the empty object returned; subclasses override
        // this to fill real data.
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            parser.skipValue();
        }
        parser.endObject();

        return createEmptyData();
    }

    public void setRequestId(String requestId) {
        // Null or empty ids are ignored, so the generated id stays in use.
        if (!TextUtils.isEmpty(requestId)) {
            this.requestId = requestId;
        }
    }

    @Override
    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * 默认的Content-Type请求头内容
     */
    @Nullable
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Used in logs and set on every ApiResult as the request name.
     */
    public abstract String getReqName();
    /**
     * Used by readRespData and by dispatchResult, so the listener always receives a data object.
     */
    @NonNull
    protected abstract RespData createEmptyData();
    public String getRequestId(){
        return requestId;
    }

    /***
     * @param code 服务器返回的业务错误码
     * @return 默认返回false
     */
    protected boolean checkCode(long code) {
        // With the default, every failure code is reported as not bypassed; subclasses override
        // this to flag specific codes.
        return false;
    }
}
