/*
 * Base for delegates that send API requests under a per-instance tag. The tag is the request name
 * plus "#" and a process-wide counter, so cancel and error reports concern only this delegate's
 * requests. appContext holds the application context, not the context passed in.
 */
package account.session;

import android.content.Context;

import api.ApiResult;
import app.image.TagRequestHandler;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.utils.ErrorUtils;

public abstract class RequestDelegate {
    private static int requestCounter = 0;
    private String requestName;
    private String requestId;
    private Object payload;
    protected Context appContext;
    TagRequestHandler requestSender = RequestTagHandler.instance;

    public RequestDelegate(Context context, String requestName) {
        this.requestName = requestName;
        this.appContext = context.getApplicationContext();

        // Example: the third delegate created in the process with name "createGroup" gets
        // "createGroup#3"; the counter is shared by all subclasses.
        this.requestId = requestName + "#" + nextRequestId();
    }

    public RequestDelegate(Context context, String requestName, Object payload) {
        this.requestName = requestName;
        this.appContext = context.getApplicationContext();

        this.requestId = requestName + "#" + nextRequestId();
        this.payload = payload;
    }

    /**
     * Synchronized on the class so delegates built on different threads get distinct ids.
     */
    private static synchronized int nextRequestId() {
        return ++requestCounter;
    }

    /**
     * 通过网络发送请求
     */
    protected void sendRequest(ApiRequest request) {
        // 以 requestId 作为 tag 发送请求.
        requestSender.sendRequest(requestId, request);
    }

    /**
     * Cancels the requests sent by this delegate that have not finished yet.
     */
    public void cancel() {
        requestSender.cancelRequests(requestId);
    }

    public Object getPayload() {
        return this.payload;
    }

    protected void showError(ApiResult result) {
        ErrorUtils.reportResult(requestId, result);
    }
}
