// Stand-in for Flutter's MethodChannel (the engine is not rebuilt): a named channel on a
// BinaryMessenger. With no Dart side, calls reach the handler set here only when the host hands
// them over (dispatch); invokeMethod from the app side has no Dart listener and reports
// notImplemented.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;

    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * Hands a call, as the Dart side would send it, to the handler set on this channel. A channel
     * with no handler answers notImplemented.
     */
    public void dispatch(MethodCall call, Result result) {
        MethodCallHandler handler = messenger.getMethodCallHandler(name);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        if (callback != null) {
            callback.notImplemented();
        }
    }
}
