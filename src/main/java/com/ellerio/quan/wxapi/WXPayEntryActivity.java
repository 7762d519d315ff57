/*
 * Receives WeChat payment callbacks. Each incoming intent goes through IWXAPI.handleIntent, which
 * calls onReq or onResp here. onResp turns the error code of a pay response into a PayStatus and
 * records it in PayOrderCache before the activity finishes.
 */
package com.ellerio.quan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.utils.Logger2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.manager.PayOrderCache;
import pay.PayStatus;

/**
 * WeChat opens this screen with the result of a payment. The result is stored in PayOrderCache
 * under the prepay id, where WXOrderPayActivity reads it when it comes back to the front.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PushConfigProvider.getAppId());
        // An intent the SDK doesn't handle closes the screen at once.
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
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.info(TAG, "onResp(); type: " + resp.getType() + ", errCode: " + resp.errCode);
        // Only payment responses update the cache; every other type just finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayStatus status;
            // ERR_OK maps to SUCCESS and ERR_USER_CANCEL to CANCEL; any other code, including
            // unknown ones, counts as ERROR.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = PayStatus.SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = PayStatus.CANCEL;
            } else {
                status = PayStatus.ERROR;
            }
            // The cast depends on the pay command type checked above, and prepayId is the key
            // under which the status is stored.
            PayOrderCache.getInstance(this).updateStatus(this, ((PayResp) resp).prepayId, status);
        }
        finish();
    }
}
