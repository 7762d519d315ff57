/*
 * Writes request and response traces to the debug log as JSON-shaped text, only while debugEnabled
 * is set; it starts false.
 */
package api;

import com.ellerio.quan.utils.Logger2;

public class RequestLogger {

    /**
     * Read on every call, so switching it takes effect from the next request logged.
     */
    public static boolean debugEnabled;


    public static void logRequest(String uri, String url, String method, String requestId, String requestBody) {
        if (debugEnabled) {
            Logger2.logDebug("Debug", "{url:\"" + url + "\","
                    + "method:\"" + method + "\","
                    + "request:\"" + uri + "\","
                    + "requestId:\"" + requestId + "\","
                    + "Req:" + requestBody + "}");
        }
    }

    public static void logRequestBytes(String uri, String url, String method, String requestId, byte[] requestBody) {
        if (debugEnabled) {
            // The flag is checked before decoding so the byte copy is skipped when logging is off;
            // bytes decode with the platform default charset.
            logRequest(uri, url, method, requestId, new String(requestBody));
        }
    }

    public static void logResponse(String uri, String url, String method, String requestId, String requestBody) {
        if (debugEnabled) {
            Logger2.logDebug("Debug", "{url:\"" + url + "\","
                    + "method:\"" + method + "\","
                    + "request:\"" + uri + "\","
                    + "requestId:\"" + requestId + "\","
                    + "Resp:" + requestBody + "}");
        }
    }

    public static void logResponseBytes(String uri, String url, String method, String requestId, byte[] requestBody) {
        if (debugEnabled) {
            // A null body is passed on as null and logged as the text null.
            logResponse(uri, url, method, requestId, requestBody == null ? null : new String(requestBody));
        }
    }
}
