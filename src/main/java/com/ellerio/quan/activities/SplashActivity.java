/*
 * This entry screen turns the way the app was launched into a PushParam and hands it to a
 * SplashViewPresenter, which then drives the flow through the SplashView methods. The param comes
 * first from one passed to start, then from push notification extras, and last from the intent
 * parsed asynchronously by IntentParamsParser, shares included. When no presenter can be built, it
 * opens StartActivity and finishes. Activity results and back presses go to the presenter first,
 * and the presenter is detached in onDestroy.
 */
package com.ellerio.quan.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.utils.KeyValueParams;
import com.ellerio.quan.utils.ToastUtils2;

import analytics.EventTracker;

import app.image.SplashView;

import app.manager.ActivityStackManager;
import app.manager.SettingManager;

import app.param.IntentParamsParser;
import app.param.PushParam;
import app.param.PushParamsParser;
import app.param.ShareParams;
import app.param.SplashParam;

import app.presenter.SplashViewPresenter;

import app.push.PushManager;

import l8.m_2;

public class SplashActivity extends BaseActivity implements SplashView {
    private static final String TAG = "SplashActivity";

    private SplashViewPresenter<?> presenter;

    /**
     * Counts the problems with a share. Two or more give a single file-too-large message, and one
     * gives its own message. For example, too many images alone gives the image-limit text using
     * settings.topic.talk.max_image_count.
     */
    private void showParamWarning(ShareParams params) {
        int errorCount = (params.isUnsupportedType() ? 1 : 0)
                + (params.isTooManyFiles() ? 1 : 0)
                + (params.isTooManyImages() ? 1 : 0)
                + (params.isTooLarge() ? 1 : 0);
        if (errorCount > 0) {
            Settings settings = SettingManager.getInstance().getSettings();
            String errorMessage = "";
            if (errorCount > 1) {
                errorMessage = getString(R.string.error_file_too_large);
            } else if (params.isUnsupportedType()) {
                errorMessage = getString(R.string.error_unsupported_file);
            } else if (params.isTooManyFiles()) {
                int maxFileCount = settings.topic.talk.max_file_count;
                // The limit is passed twice to fill two format arguments of the string.
                errorMessage = getString(R.string.error_too_many_files, maxFileCount, maxFileCount);
            } else if (params.isTooManyImages()) {
                int maxImageCount = settings.topic.talk.max_image_count;
                errorMessage = getString(R.string.error_too_many_images, maxImageCount, maxImageCount);
            } else if (params.isTooLarge()) {
                errorMessage = getString(R.string.error_file_too_large);
            }
            ToastUtils2.postShort(errorMessage);
        }
    }

    /**
     * A null param becomes SplashParam.createDefault(). The layout is set only after a presenter
     * exists, so a failed setup finishes without drawing the splash.
     */
    private void handleParam(@Nullable PushParam pushParam) {
        if (pushParam == null) {
            pushParam = SplashParam.createDefault();
            Logger2.w(SplashActivity.TAG, "handleParam(); SplashParam is null, use UnknownMessageParam.");
        }
        if (!createPresenter(pushParam)) {
            Logger2.w(SplashActivity.TAG, "handleParam(); setup presenter failed, open APP.");
            StartActivity.Companion.start(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        presenter.attach(this);
        presenter.start();
    }

    private void onParsedParam(Intent intent, PushParam splashParam) {
        // The parser calls back asynchronously, so the activity may already be finishing when this
        // runs.
        if (isFinishing()) {
            return;
        }
        if (splashParam instanceof ShareParams) {
            ShareParams shareParams = (ShareParams) splashParam;
            showParamWarning(shareParams);
            // A share with no files, images or text becomes null here, and handleParam then swaps
            // in the default param.
            if (CollectionUtils.isEmptyOrNull(shareParams.getFiles()) &&
                    CollectionUtils.isEmptyOrNull(shareParams.getImages()) &&
                    TextUtils.isEmpty(shareParams.getText())) {
                splashParam = null;
            }
        }
        Logger2.i(SplashActivity.TAG, "parseParam(); Async Parser Intent Action ("
                + intent.getAction() + ") -> SplashParam: " + splashParam);
        handleParam(splashParam);
    }


    private void parseLaunchParam() {
        Object object = this.getParam2();
        // A param passed through start wins over anything in the intent.
        if (object instanceof PushParam) {
            PushParam pushParam = (PushParam) object;
            handleParam(pushParam);
            Logger2.i(SplashActivity.TAG, "parseParam(); Contains SplashParam, open it. SplashParam: " + object);
            return;
        }
        KeyValueParams pushParams = PushManager.INSTANCE.parseIntentParams(this.getIntent());
        if (pushParams.size() > 0) {
            Logger2.i(SplashActivity.TAG, "parseParam(); PushMessage, pushParams: " + pushParams);
            PushParam splashParam = PushParamsParser.parse(pushParams);
            Logger2.i(SplashActivity.TAG, "parseParam(); PushMessage, parse SplashParam -> " + splashParam);
            // The click is tracked with the push's act value only when the extras parse to a
            // param. Otherwise the intent parser below gets its turn.
            if (splashParam != null) {
                EventTracker.trackPushNotificationClick(pushParams.getStringOrNull("act"));
                this.handleParam(splashParam);
                return;
            }
        }
        final Intent intent = getIntent();
        IntentParamsParser.handleIntent(intent, this, splashParam -> {
            onParsedParam(intent, splashParam);
        });
    }

    private boolean createPresenter(PushParam param) {
        if (param == null) {
            Logger2.w(TAG, "param get null!");
            return false;
        }
        this.presenter = SplashViewPresenter.create(param);
        if (this.presenter == null) {
            Logger2.w(TAG, "create presenter failed!");
            return false;
        }
        return true;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity. A launch
     * exception is logged rather than thrown.
     */
    public static void start(Context context, PushParam param) {
        try {
            BaseActivity.startWithContextAndFlags(context, SplashActivity.class, param,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            Logger2.e(SplashActivity.TAG, e);
        }
    }

    @Override
    public void close() {
        if (this.isFinishing()) {
            return;
        }
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (this.presenter != null) {
            // The result data is converted with takeParam. The superclass sees the result only
            // when there is no presenter or the presenter declines it.
            Object object = data != null ? takeParam(data) : null;
            boolean handled = this.presenter.onActivityResult(requestCode, resultCode, object);
            if (handled) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the presenter reports that it is blocking.
        if (presenter != null && presenter.isBlocking()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setStatusBarDark(false);
        super.onCreate(savedInstanceState);
        // Without protocol agreement the activity finishes before any parsing or presenter setup
        // happens.
        if (!GlobalPrefs.INSTANCE.isProtocolAgreed()) {
            finish();
            return;
        }
        m_2.b(this.getApplication());
        parseLaunchParam();
    }

    @Override
    protected void onDestroy() {
        if (this.presenter != null) {
            // The presenter is detached and cleared, so later calls to onActivityResult and
            // onBackPressed skip it.
            this.presenter.detach();
            this.presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null
                && MainActivity.class.getName().equals(componentName.getClassName())) {
            super.startActivityForResult(intent, requestCode, options);
            Logger2.i(SplashActivity.TAG, "startActivityForResult: " + intent);
        } else {
            ActivityStackManager.getInstance().getActiveActivityCount();
            super.startActivityForResult(intent, requestCode, options);
            Logger2.i(SplashActivity.TAG, "startActivityForResult: " + intent);
        }
    }

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
