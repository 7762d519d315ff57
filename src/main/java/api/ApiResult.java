/*
 * Holds the outcome of one API request: the success flag, the server's code and info, the HTTP
 * status, the request id, the URL and any exception. Response data and error detail are attached
 * later through setters. The public constructors choose the failure shape, and describeFailure and
 * toString turn the fields into log text prefixed with the request name.
 */
package api;

import androidx.annotation.NonNull;

import com.ellerio.quan.utils.ExceptionFormatter;

public class ApiResult {

    /**
     * Prefix used by describeFailure and toString; it stays "UnknownRequest" until setRequestName
     * is called.
     */
    protected String requestName = "UnknownRequest";

    private boolean succeeded;

    private long code;

    private String info;

    private int httpCode;

    private String requestId;

    private Exception exception;

    private String url;

    protected FlagHolder respData;

    protected ErrorInfo errorDetail;

    /**
     * succeeded is true for a request the server accepted (or whose failure code the request
     * chose to accept).
     */
    public ApiResult(Boolean succeeded, long code, String info, int httpCode, @NonNull String requestId, @NonNull String url) {
        // The Boolean is unboxed here, so succeeded must not be null.
        this(succeeded.booleanValue(), code, info, httpCode, requestId, url, null);
    }

    public ApiResult(@NonNull Exception exception, @NonNull String requestId, @NonNull String url) {
        // Exception results are always failures with code -2, empty info and httpCode 0; callers
        // that know the status set it afterwards with setHttpCode.
        this(false, -2L, "", 0, requestId, url, exception);
    }

    public ApiResult(long code, String info, int httpCode, @NonNull String requestId, @NonNull String url) {
        // Used for a reply whose code marks a failure; succeeded is forced to false and no
        // exception is kept.
        this(false, code, info, httpCode, requestId, url, null);
    }

    private ApiResult(boolean succeeded, long code, String info, int httpCode, String requestId, String url, Exception exception) {
        this.succeeded = succeeded;
        this.code = code;
        this.info = info;
        this.httpCode = httpCode;
        this.requestId = requestId;
        this.url = url;
        this.exception = exception;
    }

    public boolean isSucceed() {
        return succeeded;
    }

    public long getCode() {
        return code;
    }

    public ErrorInfo getErrorDetail() {
        return errorDetail;
    }

    public Exception getException() {
        return exception;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getInfo() {
        return info;
    }

    public String getRequestId() {
        return requestId;
    }

    protected String getRequestName() {
        return requestName;
    }

    public FlagHolder getRespData() {
        return respData;
    }

    public String getUrl() {
        return url;
    }

    public String describeFailure() {
        // The request name is joined into the format string ahead of the fields, and the exception
        // is rendered through ExceptionFormatter.
        return String.format(getRequestName() + " failed, requestId=%s, httpCode=%d, code=%d, info='%s', url='%s', exception=%s",
                getRequestId(), getHttpCode(), getCode(), getInfo(), getUrl(), ExceptionFormatter.stackTraceToString(getException()));
    }

    public void setErrorDetail(ErrorInfo errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setRespData(FlagHolder respData) {
        this.respData = respData;
    }

    public boolean isFailed() {
        return !succeeded;
    }

    @Override
    public String toString() {
        // Unlike describeFailure, this leaves out httpCode and adds the succeed flag.
        return String.format(getRequestName() + "$Result{ succeed=%b, code=%d, info='%s', url='%s', requestId=%s, exception=%s }",
                isSucceed(), getCode(), getInfo(), getUrl(), getRequestId(), ExceptionFormatter.stackTraceToString(getException()));
    }
}
