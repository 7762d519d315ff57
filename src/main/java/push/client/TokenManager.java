/*
 * Runs token fetch and token delete work on a lazily created shared executor, and delivers each
 * outcome to a PushCallback on the main thread. A fetch sends a push token request through
 * ServiceConnector. When asked, and when a non-empty token came back, it also binds to the app's
 * own messaging service with a bundle that carries the token. ApiException failures keep their
 * code and message, and any other exception becomes an internal error. A delete only clears the
 * token cache.
 */
package push.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import com.hihonor.push.sdk.common.data.ApiException;

import errors.ErrorEnum;

import java.util.concurrent.Callable;

public class TokenManager {
    public final Context context;

    public TokenCache tokenCache;

    public TokenManager(Context context) {
        this.context = context;
        this.tokenCache = new TokenCache();
    }

    private String requestToken(boolean connectToPush) throws Exception {
        this.tokenCache.getClass();

        String token;
        try {
            PushRequest<PushTokenResult> request = new PushTokenRequest("up_msg_request_push_token", null);
            request.header = RequestHelper.createHeader();
            // RequestHelper.getResult unwraps the send result, and the cast expects a
            // PushTokenResult. Any failure, the cast included, is rethrown through
            // RequestHelper.toException.
            PushTokenResult result = (PushTokenResult) RequestHelper.getResult(ServiceConnector.instance.send(request));
            token = result.getPushToken();
        } catch (Exception exception) {
            throw RequestHelper.toException(exception);
        }

        // The bind happens only when delivery was requested and the token is non-empty; in every
        // case the token is still returned.
        if (connectToPush && !TextUtils.isEmpty(token)) {
            Bundle bundle = new Bundle();
            bundle.putString("event_type", "down_msg_receive_token");
            bundle.putString("push_token", token);
            MessengerConnection connection = new MessengerConnection();
            Context context = this.context;
            Log.i("MessengerSrvConnection", "start bind service.");
            try {
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction("com.hihonor.push.action.MESSAGING_EVENT");
                // The connection stores the application context and the token bundle before
                // binding.
                Context appContext = connection.context = context.getApplicationContext();
                connection.bundle = bundle;
                // Flag 1 is Context.BIND_AUTO_CREATE; a false return is not logged and is
                // otherwise ignored.
                if (appContext.bindService(intent, connection, 1)) {
                    Log.i("MessengerSrvConnection", "bind service succeeded.");
                }
            } catch (Exception exception) {
                exception.getMessage();
            }
        }

        return token;
    }

    /**
     * Each outcome goes to exactly one notify call, and each notify call moves to the main thread.
     */
    private void callAndNotify(Callable<?> callable, PushCallback callback) {
        try {
            Object result = callable.call();
            this.notifySuccess(callback, result);
        } catch (ApiException exception) {
            this.notifyFailure(callback, exception.getErrorCode(), exception.getMessage());
        } catch (Exception exception) {
            ErrorEnum error = ErrorEnum.ERROR_INTERNAL_ERROR;
            this.notifyFailure(callback, error.getErrorCode(), error.getMessage());
        }
    }

    public final <T> void runAsync(Callable<T> callable, PushCallback<T> callback) {
        Runnable runnable = () -> {
            callAndNotify(callable, callback);
        };
        HandlerUtil handlerUtil = HandlerUtil.instance;
        // Lazily create the shared executor
        if (handlerUtil.executor == null) {
            synchronized (handlerUtil.lock) {
                if (handlerUtil.executor == null) {
                    handlerUtil.executor = handlerUtil.createExecutor();
                }
            }
        }
        // Every runAsync call shares this one executor, so fetch and delete work run wherever that
        // executor schedules them.
        handlerUtil.executor.execute(runnable);
    }

    private Void deleteTokenInternal() throws Exception {
        // Returns null, so the callback's onSuccess receives null after the cache is cleared.
        this.tokenCache.clear(true);
        return null;
    }

    public final void notifyFailure(PushCallback<?> callback, int code, String message) {
        HandlerUtil.runOnMainThread(() -> {
            // The null check runs on the main thread, so a null callback simply discards the
            // outcome.
            if (callback != null) {
                callback.onFailure(code, message);
            }
        });
    }

    public final <T> void notifySuccess(PushCallback<T> callback, T result) {
        HandlerUtil.runOnMainThread(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void getToken(PushCallback<String> callback, boolean connectToPush) {
        this.runAsync(() -> {
            // requestToken runs on the executor, and its token or error reaches the callback on
            // the main thread.
            return requestToken(connectToPush);
        }, callback);
    }

    public void deleteToken(PushCallback<Void> callback) {
        this.runAsync(() -> {
            return deleteTokenInternal();
        }, callback);
    }
}
