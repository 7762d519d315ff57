/*
 * Shows a bottom sheet over a fading mask that offers the gallery or the camera, then returns the
 * chosen image's absolute file path to the caller. Taps on the sheet go to launchGallery, to
 * launchCamera after the camera permission is granted, or to the animated close. onActivityResult
 * turns the gallery Uri or the camera file into a path, stores it with setResult, and always
 * finishes. Callers start it with start and read the path back through getSelectedImage.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.CameraUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

import java.io.File;
import java.util.List;

import anim.AnimationEndListener;
import permission.PermissionRequester;
import permission.PermissionType;
import app.storage.StorageHub;

public class EasySelectImageActivity extends PopupDialogActivity{
    /**
     * Request codes for the two sub-activities, used by onActivityResult to tell their results
     * apart.
     */
    private final static int ACTION_GALLERY = 100;
    private final static int ACTION_CAMERA = 101;
    private final static String EXTRA_OUT_SELECTED_IMAGE = "extra_out_selected_image";

    private View maskView;
    private View sheetView;
    /**
     * Chosen before the camera launches, so that onActivityResult can check whether a photo was
     * written to it.
     */
    private File cameraFile;
    /**
     * True during the close animation, so clicks are tracked but ignored and cannot launch a
     * picker while the sheet is leaving.
     */
    private boolean closing;

    private class ViewOnClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (closing) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            switch (v.getId()) {
                case R.id.activity_easy_select_image_gallery:
                    requestGalleryPick();
                    break;
                case R.id.activity_easy_select_image_camera:
                    requestCameraCapture();
                    break;
                case R.id.activity_easy_select_image_mask:
                case R.id.activity_easy_select_image_cancel:
                    requestClose();
                    break;

                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void resetClosing() {
        closing = false;
    }

    private void requestClose() {
        closeWithAnimation();
    }

    private void requestCameraCapture() {
        launchCamera();
    }

    private void requestGalleryPick() {
        launchGallery();
    }

    private void saveResult(String selectedImage) {
        //返回结果给调用方，使用Intent返回
        Intent demoIntent = new Intent();
        demoIntent.putExtra(EXTRA_OUT_SELECTED_IMAGE, selectedImage);
        setResult(Activity.RESULT_OK, demoIntent);
    }

    /**
     * Reads the path stored by saveResult; returns null for a null Intent or when no image was
     * saved.
     */
    public static String getSelectedImage(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(EXTRA_OUT_SELECTED_IMAGE);
    }

    private void launchGallery() {
        Intent intent = new Intent();
        //指定动作，选择相册
        intent.setAction("android.intent.action.PICK");
        //指定选择的文件类型
        intent.setType("image/*");
        // Launching is wrapped so that a device with no app to handle the pick action only logs an
        // error and the sheet stays open.
        try {
            startActivityForResult(intent, ACTION_GALLERY);
        } catch (Exception e) {
            Logger2.error("EasySelectImageActivity", e.toString());
        }
    }

    /**
     * A denied permission does nothing; the sheet stays open and cameraFile keeps its reserved
     * path.
     */
    private void onCameraPermissionResult(List required, List optional, boolean granted) {
        if (!granted) {
            return;
        }

        CameraUtils.captureWithPermission(this, cameraFile, ACTION_CAMERA);
    }

    private void launchCamera() {
        // A fresh jpg path is reserved in private storage each time the camera is requested,
        // before permission is asked.
        cameraFile = StorageHub.instance.getPrivateStorage().getImageSavePath2(null, null, true, true, "jpg");
        PermissionRequester.request(this, this::onCameraPermissionResult, PermissionType.CAMERA);
    }

    @Override
    protected void onPopupAction(@NonNull PopupType type, @Nullable Object param) {
    }

    /**
     * The mask fades over 300 ms and the sheet slides out over 350 ms; finish runs when the slide
     * ends. closing is cleared after the same 350 ms.
     */
    private void closeWithAnimation() {
        ViewAnimations.fadeOut(maskView, 300, null);
        ViewAnimations.hideLeft(this, sheetView, 350, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }
        });
        closing = true;
        MainHandler.postDelayed(this::resetClosing, 350);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back uses the same animated close as the cancel button instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    private void bindViews() {
        maskView = findViewById(R.id.activity_easy_select_image_mask);
        sheetView = findViewById(R.id.activity_easy_select_image_sheet);

        // A single listener serves all four views and tells them apart by id; tapping the mask
        // cancels just like the cancel button.
        ViewOnClickListener listener = new ViewOnClickListener();
        maskView.setOnClickListener(listener);
        findViewById(R.id.activity_easy_select_image_camera).setOnClickListener(listener);
        findViewById(R.id.activity_easy_select_image_gallery).setOnClickListener(listener);
        findViewById(R.id.activity_easy_select_image_cancel).setOnClickListener(listener);
    }

    private void showPanel() {
        ViewUtils.setVisibilityIfChanged(maskView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(sheetView, View.VISIBLE);
        ViewAnimations.fadeIn(maskView, 300);
        ViewAnimations.showBottom(this, sheetView, 350);
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EasySelectImageActivity.class);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0 for both animations suppresses the window transition, since showPanel animates
        // the sheet itself.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, whether from the gallery or the camera, closes the
        // picker without saving a result.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }

        if (requestCode == ACTION_GALLERY) {
            if (data != null) {
                try {
                    Uri imageUri = data.getData();
                    Logger2.debug("EasySelectImageActivity", "imageUri: " + imageUri);
                    //获取照片
                    File selectedImageFile = StorageHub.instance.getFileCache().getCacheFile(this, imageUri, null);
                    saveResult(selectedImageFile.getAbsolutePath());
                } catch (Exception e) {
                    Logger2.warn("EasySelectImageActivity", e.toString());
                }
            } else if (cameraFile != null) {
                saveResult(cameraFile.getAbsolutePath());
            }
            finish();
        } else if (requestCode == ACTION_CAMERA) {
            if (cameraFile != null) {
                // The path is returned only if the camera actually wrote the file, so a capture
                // that produced nothing closes without a result.
                if (cameraFile.exists()) {
                    saveResult(cameraFile.getAbsolutePath());
                }
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout extends under the status bar, which uses dark icons to suit a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_easy_select_image);
        bindViews();
        showPanel();
    }

}
