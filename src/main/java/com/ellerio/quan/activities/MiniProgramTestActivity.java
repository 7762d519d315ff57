/*
 * Lets a tester open a WeChat mini program for a group, using the WeChat open SDK. onCreate reads
 * the group id, inflates the layout and prefills the user-name field and two page paths that carry
 * that id. Each of the three buttons calls launchMiniProgram. That method reads the user name and
 * the checked radio button at click time, so edits made after startup take effect. The two path
 * buttons send their field's text, and the third sends no path.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellerio.quan.R;
import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.XmqToolbar;

/**
 * 微信小程序拉起测试界面.
 */
public class MiniProgramTestActivity extends BaseActivity {

    private EditText userNameInput;
    private EditText weekfreePathInput;
    private EditText freesharePathInput;
    private RadioGroup miniProgramTypeGroup;

    public static void start(Context context, long groupId) {
        startWithContext(context, MiniProgramTestActivity.class, groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a Long parameter is accepted; anything else, null included, closes the activity
        // before the layout is set, so no view field is touched.
        Object argument = getParam();
        if (!(argument instanceof Long)) {
            finish();
            return;
        }

        long groupId = (long) argument;

        setContentView(R.layout.activity_mini_program_test);

        initToolbar();
        initViews();

        userNameInput.setText("YOUR_MINI_PROGRAM_ID");
        // With groupId 42 these become pages/weekfree/weekfree?group_id=42 and
        // pages/freeshare/freeshare?group_id=42, which the user may still edit.
        weekfreePathInput.setText("pages/weekfree/weekfree?group_id=" + groupId);
        freesharePathInput.setText("pages/freeshare/freeshare?group_id=" + groupId);
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(this::onBackPressed);
    }

    private void initViews() {
        userNameInput = findViewById(R.id.et_userName);
        weekfreePathInput = findViewById(R.id.et_path_weekfree);
        freesharePathInput = findViewById(R.id.et_path_freeshare);
        miniProgramTypeGroup = findViewById(R.id.rg_mini_program_type);

        findViewById(R.id.btn_open_weekfree).setOnClickListener(v -> launchMiniProgram(weekfreePathInput.getText().toString().trim()));
        findViewById(R.id.btn_open_freeshare).setOnClickListener(v -> launchMiniProgram(freesharePathInput.getText().toString().trim()));
        findViewById(R.id.btn_open_main).setOnClickListener(v -> launchMiniProgram(null));
    }

    private void launchMiniProgram(String path) {
        String userName = userNameInput.getText().toString().trim();
        int typeId = miniProgramTypeGroup.getCheckedRadioButtonId();

        // Mini program type: 0 release, 1 develop, 2 preview
        int type;
        switch (typeId) {
            case R.id.rb_develop: {
                type = 1;
                break;
            }

            case R.id.rb_preview: {
                type = 2;
                break;
            }

            case R.id.rb_official: {
                type = 0;
                break;
            }

            // With no radio button checked, getCheckedRadioButtonId returns -1, which lands here
            // and sends type -1.
            default: {
                type = -1;
                break;
            }
        }

        IWXAPI api = WXAPIFactory.createWXAPI(this, PushConfigProvider.getAppId());
        // The install check comes before the request is built, so a missing WeChat only produces a
        // toast.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("没有安装微信");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // A null path from the main button, or a field trimmed to empty, leaves req.path unset
        // rather than sending an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type;
        boolean sent = api.sendReq(req);
        // A false result is only reported by a toast; nothing is retried.
        if (!sent) {
            ToastUtils.show("拉起失败");
        }
    }
}
