/*
 * Receives callbacks from WeChat. onCreate and onNewIntent pass each incoming intent to the SDK's
 * IWXAPI, which calls back onReq or onResp on this activity. The activity finishes after either
 * callback, or when the SDK does not handle the intent. Before starting LoginActivity, onResp
 * checks a login response against the state string stored in AppPrefs.
 */
package com.ellerio.quan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.activities.LoginActivity;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a share or a login request. A granted login whose
 * state matches the one LoginActivity sent goes back to LoginActivity with the auth code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PushConfigProvider.getAppId());
        // handleIntent returns false for an intent the SDK doesn't recognise; finishing then keeps
        // an empty screen from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the newest callback when the activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.info(TAG, "onResp(); type: " + resp.getType() + ", errCode: " + resp.errCode);
        // Only a successful auth response is examined; cancelled or denied logins and share
        // results fall through to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            String sentState = AppPrefs.getInstance().getWeChatLoginStateParam();
            // A code is passed on only when it is non-empty and the returned state equals the
            // stored one.
            if (!TextUtils.isEmpty(auth.code) && TextUtils.equals(sentState, auth.state)) {
                LoginActivity.Companion.start(this, null, auth.code);
            } else {
                Logger2.warn(TAG, "auth state mismatch; sent: " + sentState + ", got: " + auth.state);
            }
        }
        // Every path ends here, so the screen never stays open after a response.
        finish();
    }
}
