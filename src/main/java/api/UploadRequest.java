/*
 * Uploads one file as the raw body of an HTTP POST through OkHttp and reports the outcome to an
 * UploadCallback on the thread that called execute. On OkHttp's callback thread the failure or
 * response is turned into a PendingResult that bundles this request, an ApiResult and a fresh
 * UploadContext. That PendingResult is sent in a Message to the ResultHandler created in execute.
 * handleMessage passes it back through deliverTo to deliver, which calls onResult only when
 * shouldDeliver allows and calls onFinished in every case.
 */
package api;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.errors.NetworkException;

public class UploadRequest {

    private UploadCallback callback;

    /**
     * A random UUID per instance, stored in every ApiResult this request builds; the X-Request-Id
     * header gets a separate value from ApiConfig.
     */
    private String requestId;

    private String filePath;

    private String url;

    private String logTag = "UploadFileRequest";

    public abstract static class UploadCallback {

        protected abstract void onResult(ApiResult result, UploadContext call);

        /**
         * Returning false suppresses onResult for this delivery; onFinished still runs.
         */
        protected boolean shouldDeliver() {
            return true;
        }

        protected void onFinished() {

        }

    }

    public static class UploadContext extends FlagHolder {

    }

    /**
     * Runs on the Looper of the thread that created it; messages whose obj is not a PendingResult
     * are ignored.
     */
    private static class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.obj == null || (!(msg.obj instanceof PendingResult))) {
                return;
            }
            PendingResult pendingResult = (PendingResult) msg.obj;
            UploadRequest.deliverTo(PendingResult.getOwner(pendingResult), PendingResult.getResult(pendingResult), PendingResult.getCall(pendingResult));
        }

    }

    /**
     * Bundles the request, the result and the context so they fit in the single obj field of a
     * Message.
     */
    private static class PendingResult {

        private UploadRequest owner;

        private ApiResult result;

        private UploadContext call;

        public PendingResult(UploadRequest owner, ApiResult result, UploadContext call) {
            this.owner = owner;
            this.result = result;
            this.call = call;
        }

        static UploadRequest getOwner(PendingResult pendingResult) {
            return pendingResult.owner;
        }

        static UploadContext getCall(PendingResult pendingResult) {
            return pendingResult.call;
        }

        static ApiResult getResult(PendingResult pendingResult) {
            return pendingResult.result;
        }

    }

    static void deliverTo(UploadRequest request, ApiResult result, UploadContext call) {
        request.deliver(result, call);
    }

    public UploadRequest(UploadCallback callback, String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
        this.callback = callback;
        this.requestId = UUID.randomUUID().toString();
    }

    public void execute() {
        // A Handler built with no arguments binds to the calling thread's Looper, so execute must
        // run on a thread that has one, and results are delivered there.
        final Handler handler = new ResultHandler();
        final File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        Request request = new Request.Builder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", ApiConfig.INSTANCE.getUserAgent())
                .addHeader("X-Request-Id", ApiConfig.INSTANCE.generateRequestId())
                .header("X-Version", ApiConfig.INSTANCE.getApiVersion())
                .addHeader("Authorization", ApiConfig.INSTANCE.getAccessToken())
                .url(url)
                .post(fileBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // Connect and read may each wait up to an hour, and writing up to ten minutes; retry on
        // connection failure is off, so such a failure is reported rather than attempted again.
        OkHttpClient newClient = client.newBuilder()
                .connectTimeout(3600L, TimeUnit.SECONDS)
                .readTimeout(3600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        newClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UploadRequest.dispatchFrom(UploadRequest.this, handler, call, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UploadRequest.dispatchFrom(UploadRequest.this, handler, call, null, response);
            }
        });
    }

    private void deliver(ApiResult result, UploadContext call) {
        if (callback.shouldDeliver()) {
            callback.onResult(result, call);
        }
        callback.onFinished();
    }

    static void dispatchFrom(UploadRequest request, Handler handler, Call call, IOException e, Response response) {
        request.dispatchResult(handler, call, e, response);
    }

    private void dispatchResult(Handler handler, Call call, IOException e, Response response) {
        Message msg = new Message();
        // Three outcomes are handled: a transport failure, a missing response, or a response to
        // parse; each becomes one PendingResult, so every call sends exactly one message.
        if (e != null) {
            msg.obj = errorResult(e);
        } else if (response == null) {
            msg.obj = errorResult(new NullPointerException("response null"));
        } else {
            msg.obj = parseResponse(response);
        }
        handler.sendMessage(msg);
    }

    private PendingResult parseResponse(Response response) {
        ApiResult apiResult;
        UploadContext requestCall = new UploadContext();
        int httpCode = 0;
        try {
            httpCode = response.code();
            // Any status outside 200 to 299 becomes an exception result that keeps the status, and
            // the body is closed without being read.
            if (!response.isSuccessful()) {
                apiResult = new ApiResult(new NetworkException("code: " + httpCode), requestId, url);
                apiResult.setHttpCode(httpCode);
                response.body().close();
                return new PendingResult(this, apiResult, requestCall);
            }
            byte[] bodyBytes = response.body().bytes();
            RequestLogger.logResponseBytes(logTag, url, "POST", requestId, bodyBytes);
            JSONObject json = new JSONObject(new String(bodyBytes));
            Boolean succeeded = json.has("succeeded") ? json.getBoolean("succeeded") : null;
            Long code = json.has("code") ? json.getLong("code") : null;
            String info = json.has("info") ? json.getString("info") : null;
            // A reply without succeeded is treated as malformed and reported as an exception
            // result.
            if (succeeded == null) {
                apiResult = new ApiResult(new IllegalStateException("invalid response json."), requestId, url);
                return new PendingResult(this, apiResult, requestCall);
            }
            if (code == null) {
                // A missing code is filled in from the flag: 0 for success, -8 for failure, e.g.
                // {"succeeded":false} yields code -8.
                code = succeeded ? 0L : -8L;
            }
            apiResult = new ApiResult(succeeded, code.longValue(), info, httpCode, requestId, url);
        } catch (Exception e) {
            apiResult = new ApiResult(e, requestId, url);
            apiResult.setHttpCode(httpCode);
        }
        return new PendingResult(this, apiResult, requestCall);
    }

    private PendingResult errorResult(Exception e) {
        return new PendingResult(this, new ApiResult(e, requestId, url), new UploadContext());
    }

}
