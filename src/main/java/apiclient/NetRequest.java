package apiclient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cookie.HttpMethod;

import java.util.Map;

/**
 * Contract for one HTTP call: the caller reads method, URL, headers and body, then reports back
 * through onResponse or onError.
 */
public interface NetRequest {
    /**
     * Http方法。
     */
    HttpMethod getMethod();

    /**
     * 请求的完整的URL地址
     */
    String getUrl();

    /**
     * 定义此次Http请求使用的Headers。
     */
    @Nullable
    Map<String, String> getHeaders();

    /**
     * 定义HttpBody的内容；
     * null表示无Body内容
     */
    @Nullable
    byte[] getBody();

    /**
     * 结果回调。
     *
     * @param httpCode  http响应Code。
     * @param body      http响应Body。
     * @param exception 错误情况下的Exception。
     * @param info      其它信息。
     */
    void onResponse(int httpCode, @Nullable byte[] body, @Nullable Exception exception, @Nullable String info);

    /**
     * 请求发生错误的回调函数。
     */
    void onError(@NonNull Exception ex);

    /**
     * 取消此次请求。
     */
    void cancel();
}
