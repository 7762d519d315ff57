// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core loads native code that no JVM host can
// load). The client registers the app locally, tells from the package manager whether the Weibo
// app is installed, and hands a share to it by intent; the Weibo app's answer comes back as an
// activity result that doResultIntent reads. Without the Weibo app, starting the share throws.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final int SHARE_REQUEST = 0x7765;
    /** Result extras of the Weibo app: the outcome (0 done, 1 cancelled, else failed) and why. */
    static final String EXTRA_RESULT = "weibo_share_result";
    static final String EXTRA_MESSAGE = "weibo_share_message";

    public static IWBAPI createWBAPI(Context context) {
        return new Client(context.getApplicationContext());
    }

    private static class Client implements IWBAPI {
        private final Context context;
        private AuthInfo authInfo;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            this.authInfo = authInfo;
            if (listener != null) {
                listener.onInitSuccess();
            }
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE);
            if (authInfo != null) {
                intent.putExtra("app_key", authInfo.getAppKey());
            }
            if (message.textObject != null) {
                intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.textObject.text);
            }
            if (message.imageObject != null) {
                intent.setType("image/*").putExtra("image_data", message.imageObject.imageData);
            }
            activity.startActivityForResult(intent, SHARE_REQUEST);
        }

        /** Results that are not the Weibo app's answer are left alone. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || !data.hasExtra(EXTRA_RESULT) || callback == null) {
                return;
            }
            int result = data.getIntExtra(EXTRA_RESULT, -1);
            if (result == 0) {
                callback.onComplete();
            } else if (result == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(result, data.getStringExtra(EXTRA_MESSAGE), null));
            }
        }
    }
}
