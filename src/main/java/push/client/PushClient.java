/*
 * Process-wide singleton entry point. init, getToken and deleteToken each post their work to the
 * main thread, and the initialized flag is checked there. init takes effect once: it stores a weak
 * context reference, creates a TokenManager and, when auto-connect is set, requests a token right
 * away. Token calls made before init reach their callback as a not-initialized failure, and are
 * dropped when the callback is null.
 */
package push.client;

import android.content.Context;

import errors.ErrorEnum;

import java.lang.ref.WeakReference;

public class PushClient {
    public static final PushClient instance = new PushClient();

    public TokenManager tokenManager;

    public WeakReference<Context> contextRef;

    public volatile boolean connectOnInit = false;

    public volatile boolean initialized = false;

    private void initInternal(InitParams params) {
        // Later init calls are ignored, so the first params win.
        if (!initialized) {
            initialized = true;
            contextRef = new WeakReference<>(params.context);
            connectOnInit = params.autoConnect;
            tokenManager = new TokenManager(params.context);
            if (connectOnInit) {
                // Passes a null callback, so the outcome of this automatic request is not
                // reported.
                getToken(null, true);
            }
        }
    }

    private void runIfInitialized(Runnable runnable, PushCallback callback) {
        if (initialized) {
            runnable.run();
        } else if (callback != null) {
            ErrorEnum error = ErrorEnum.ERROR_NOT_INITIALIZED;
            callback.onFailure(error.getErrorCode(), error.getMessage());
        }
    }

    private void fetchToken(PushCallback callback, boolean connectToPush) {
        tokenManager.getToken(callback, connectToPush);
    }

    private void deleteTokenInternal(PushCallback callback) {
        tokenManager.deleteToken(callback);
    }

    public Context getContext() {
        // The context is held weakly, so this can return null once it is collected; before init,
        // contextRef is null and this throws NullPointerException.
        return contextRef.get();
    }

    public void getToken(PushCallback<String> callback, boolean connectToPush) {
        this.runChecked(() -> {
            fetchToken(callback, connectToPush);
        }, callback);
    }

    public void init(InitParams params) {
        HandlerUtil.runOnMainThread(() -> {
            initInternal(params);
        });
    }

    public final void runChecked(Runnable runnable, PushCallback<?> callback) {
        HandlerUtil.runOnMainThread(() -> {
            runIfInitialized(runnable, callback);
        });
    }

    public void deleteToken(PushCallback<Void> callback) {
        this.runChecked(() -> {
            deleteTokenInternal(callback);
        }, callback);
    }
}
