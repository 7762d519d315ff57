/*
 * Base for activities that share to Weibo: onCreate creates the SDK client, shareMessageToWeibo
 * sends text, an image or both, and onActivityResult hands every result to the SDK so
 * WeiboShareCallback can toast the outcome. Subclasses must call super.onCreate before sharing,
 * because weiboApi is null until then.
 */
package com.ellerio.quan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.WeiboSdkHelper;

import app.file2.FileUtils2;
import app.file2.IoUtils;

import java.io.File;

public abstract class WeiboBaseActivity extends PopupDialogActivity {
    private IWBAPI weiboApi; // 微博API

    /**
     * Reads the whole image file into memory; shareMessageToWeibo calls this only after its size
     * check has passed.
     */
    private ImageObject buildImageObject(String imagePath) {
        ImageObject imageObject = new ImageObject();
        byte[] imageData = IoUtils.readBytes(new File(imagePath));
        imageObject.imageData = imageData;
        return imageObject;
    }

    private TextObject buildTextObject(String title, String text, String url) {
        TextObject textObject = new TextObject();
        textObject.title = title;
        textObject.text = text;
        textObject.actionUrl = url;
        return textObject;
    }

    /**
     * Intentionally empty; popup actions have no effect here.
     */
    @Override
    protected void onPopupAction(@NonNull PopupType type, @Nullable Object param) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on for every request code; the SDK's callback then reports cancel, completion or
        // error.
        weiboApi.doResultIntent(data, new WeiboShareCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboApi = WeiboSdkHelper.INSTANCE.createWBAPI(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Checks run in order: app installed, image no larger than 1048576 bytes (exactly that size
     * passes, since the test is strictly greater), then at least one of text and image present; a
     * failing check shows a toast or does nothing.
     */
    public void shareMessageToWeibo(@Nullable final String text,
                                    @Nullable final String imagePath) {
        // 检查是否安装了微博
        if (!weiboApi.isWBAppInstalled()) {
            ToastUtils2.postShortRes(R.string.wb_app_not_installed);
        }
        // 检查图片是否超过了 1MB
        else if (FileUtils2.getFileSize(imagePath) > 1048576L) {
            ToastUtils2.postLong(getString(R.string.msg_image_too_large, "1MB"));
        } else {
            Logger2.debug("WeiboBaseActivity", "shareMessageToWeibo(); text: " + text + "; imagePath: " + imagePath);
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imagePath)) {
                // 图文都为空，什么都不做
            } else {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                // 设置文本
                if (!TextUtils.isEmpty(text)) {
                    weiboMessage.textObject = buildTextObject(null, text, null);
                }

                // 设置图片
                if (!TextUtils.isEmpty(imagePath)) {
                    weiboMessage.imageObject = buildImageObject(imagePath);
                }

                // Any exception from the SDK is shown to the user with its message and logged
                // instead of being propagated.
                try {
                    weiboApi.shareMessage(this, weiboMessage, false);
                } catch (Exception e) {
                    ToastUtils2.postLong(e.getMessage());
                    Logger2.error("WeiboBaseActivity", e);
                }
            }
        }
    }

    private class WeiboShareCallback implements WbShareCallback {
        @Override
        public void onCancel() {
            ToastUtils2.postShortRes(R.string.wb_share_canceled);
        }

        @Override
        public void onComplete() {
            ToastUtils2.postShortRes(R.string.wb_share_completed);
        }

        @Override
        public void onError(UiError uiError) {
            // The toast reads as the error text, then the SDK's message and its code in
            // parentheses.
            ToastUtils2.postLong(getString(R.string.wb_share_error) + ": " + uiError.errorMessage + " (" + uiError.errorCode + ")");
        }
    }
}
