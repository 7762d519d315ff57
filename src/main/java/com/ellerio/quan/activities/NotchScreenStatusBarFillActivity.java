/*
 * Paints the status bar black and immediately opens the large gallery for a result, closing itself
 * as soon as the gallery returns. While it is open, it listens on the EventBus for
 * StatusBarColorEvent to recolour the status bar. finish always applies a fade transition.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 以黑色状态栏打开大图浏览页, 大图页返回后本页也随之关闭
 */
@Deprecated
public class NotchScreenStatusBarFillActivity extends BaseActivity {

    private LargeGalleryActivity.GalleryParams getGalleryParams() {
        Object param = getParam2();
        if (param instanceof LargeGalleryActivity.GalleryParams) {
            return (LargeGalleryActivity.GalleryParams) param;
        }
        return null;
    }

    private void openGallery(final LargeGalleryActivity.GalleryParams params) {
        BaseActivity.startForResult(this, LargeGalleryActivity.class, params, 0);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied after every finish, including the one triggered by the gallery
        // result.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 这里只可能是 StartForResult 打开了图片预览, 因此直接 finish 就行了
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing the translucent flag and enabling system bar drawing is what lets
        // setStatusBarColor take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.BLACK);

        LargeGalleryActivity.GalleryParams params = getGalleryParams();
        if (params != null) {
            openGallery(params);
            // Registration happens only when the gallery opens, which is why onDestroy checks
            // isRegistered before unregistering.
            EventBus.getDefault().register(this);
        } else {
            // Without gallery params there is nothing to show, so the activity closes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public static class StatusBarColorEvent {
        public int color;

        public StatusBarColorEvent(int color) {
            this.color = color;
        }
    }

    public static void start(Context context, LargeGalleryActivity.GalleryParams params) {
        startWithContext(context, NotchScreenStatusBarFillActivity.class, params);
    }

    /**
     * Delivered on the main thread, where the window is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusBarColorEvent event) {
        getWindow().setStatusBarColor(event.color);
    }
}
