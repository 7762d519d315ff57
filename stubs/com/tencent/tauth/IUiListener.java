// Stand-in for the QQ open SDK's IUiListener (the SDK is not served by any registry): the callback
// of a QQ share or login request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
