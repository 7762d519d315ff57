/*
 * Base class for a named request to the push service. It carries the name, message entity, header
 * and result callback, and resolves a RequestRouter from the name at construction. Subclasses turn
 * each reply into callback calls in onResult.
 */
package push.client;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

public abstract class PushRequest<TResult> {
    public final String tag = this.getClass().getSimpleName();

    public final String requestName;

    public final IMessageEntity entity;

    public final RequestRouter requestRouter;

    public RequestHeader header;

    public ResultCallback<TResult> callback;

    public final void dispatchResult(ApiException apiException, final Object object) {
        // Replies that arrive with no callback set are dropped, so onResult implementations use
        // callback without a null check.
        if (this.callback != null) {
            this.onResult(apiException, object);
        }
    }

    public abstract void onResult(ApiException exception, Object object);

    public PushRequest(String requestName, IMessageEntity entity) {
        this.requestName = requestName;
        this.entity = entity;
        this.requestRouter = RequestRouter.forName(requestName);
    }
}
