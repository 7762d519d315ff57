/*
 * Tracks a push service connection's state in an atomic integer that starts at 1, and reports
 * connection failures to its listener. States 3 and 4 count as active.
 */
package push.client;

import android.os.Looper;
import android.util.Log;

import com.hihonor.push.framework.aidl.IPushInvoke;

import errors.ErrorEnum;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConnectionClient implements PushConnection {
    public final ConnectionListener callback;

    public final AtomicInteger state = new AtomicInteger(1);

    public volatile IPushInvoke pushInvoke;

    public PushHandler pushHandler;

    public PushConnectionClient(ConnectionListener callback) {
        this.callback = callback;
    }

    public final void notifyFailed(int result) {
        Log.i("PushConnectionClient", "notifyFailed result: " + result);
        // The listener is cast to ServiceConnector.ConnectionCallback, so any other
        // ConnectionListener type throws ClassCastException here.
        if (this.callback != null) {
            ServiceConnector.ConnectionCallback listener = (ServiceConnector.ConnectionCallback) this.callback;
            // Deliver the error on the connector's handler thread
            if (Looper.myLooper() == listener.connector.handler.getLooper()) {
                // On that looper already, the code is mapped through ErrorEnum.fromCode and
                // delivered immediately.
                listener.onError(ErrorEnum.fromCode(result));
            } else {
                // From any other thread, the raw code is posted to the connector's handler, and
                // NotifyFailedRunnable delivers it.
                listener.connector.handler.post(new NotifyFailedRunnable(listener, result));
            }
        }
    }

    public boolean isActive() {
        return this.state.get() == 3 || this.state.get() == 4;
    }
}
