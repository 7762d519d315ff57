/*
 * Shows a QR code for a group's invite URL and lets the user save it as an image. start wraps the
 * group and URL in a StartParam, and onCreate unpacks it before filling the toolbar, the group
 * name and the code bitmap. If either value is missing, the activity finishes before any view is
 * touched. The toolbar's right icon opens a one-item popup that saves a snapshot of the on-screen
 * code container as a JPG and asks the media scanner to index it.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.VerticalActionsPopup;
import com.ellerio.quan.views.SquareDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import app.storage.StorageHub;
import qrcode.BitmapWriter;
import qrcode.ImageFormat;
import qrcode.QrCodeBuilder;

import java.io.File;
import java.io.IOException;

public class QRCodeGeneratorActivity extends BaseActivity {
    private static final String TAG = "QRCodeGeneratorActivity";

    private XmqToolbar toolbar;

    private Group group;
    /**
     * Non-null after parseParameter but may be empty, in which case showQrCode and saveQrCodeImage
     * do nothing.
     */
    private String inviteUrl;

    public static void start(Context context, Group group, String inviteUrl) {
        StartParam param = StartParam.builder()
          .group(group)
          .inviteUrl(inviteUrl)
          .build();
        startWithContext(context, QRCodeGeneratorActivity.class, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_generator);

        if (!parseParameter()) {
            Logger.e(TAG, "parseParameter failed!!");
            finish();
            return;
        }

        initToolbar();
        showGroupName();
        showQrCode();
    }

    private boolean parseParameter() {
        Object object = getParam();
        boolean result = true;
        if (object != null && object instanceof StartParam) {
            StartParam param = (StartParam) object;
            group = param.group;
            inviteUrl = param.inviteUrl;
            // Both values are needed: showGroupName reads the group and the code is built from the
            // URL.
            result = (group != null && inviteUrl != null);
        } else {
            Logger.e(TAG, "getParam get null or not  StartParam!!");
            result = false;
        }

        return result;
    }

    private void initToolbar() {
        toolbar = (XmqToolbar) findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(() -> finish());
        toolbar.setOnRightIconClickListener(() -> showSaveMenu());
    }

    final void showSaveMenu() {
        VerticalActionsPopup.ActionsBuilder builder = new VerticalActionsPopup.ActionsBuilder(this);
        // The popup item is 115 by 40 dp, converted to pixels for this screen's density.
        builder.setItemSize(DensityUtils.dpToPxInt(this, 115.0F), DensityUtils.dpToPxInt(this, 40.0F));
        builder.addItemFromResource(0, R.string.save_pic, id -> saveQrCodeImage());
        VerticalActionsPopup menu = builder.build();
        menu.showBelow(toolbar.getRightIconView());
    }

    private void showGroupName() {
        TextView groupNameView = (TextView) findViewById(R.id.tv_group_name);
        groupNameView.setText(group.getName());
    }

    private void showQrCode() {
        SquareDraweeView qrCodeView = (SquareDraweeView) findViewById(R.id.iv_qr_code);
        if (!TextUtils.isEmpty(inviteUrl)) {
            // The bitmap is built straight from the URL text, so the code is generated again each
            // time the activity is created.
            Bitmap qrCodeBitmap = QrCodeBuilder.create(inviteUrl).generate();
            qrCodeView.setImageBitmap(qrCodeBitmap);
        }
    }

    final void saveQrCodeImage() {
        if (!TextUtils.isEmpty(inviteUrl)) {
            // The app's private files directory is tried first; only when that is null and
            // external storage is mounted does it fall back to a folder under the external storage
            // root.
            File saveDir = StorageHub.INSTANCE.getPrivateStorage().getFilesDir2(true, null);
            if (saveDir == null &&
              Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File dir = Environment.getExternalStorageDirectory();
                if (dir != null && dir.exists() && dir.isDirectory()) {
                    saveDir = new File(dir.getAbsolutePath() + "/xiaomiquan/");
                }
            }
            if (saveDir == null) {
                ToastUtils.show(R.string.can_not_get_external_cache);
            } else {
                String savePicDir = saveDir.getAbsolutePath() + "/";
                // Slashes in the name become underscores so the name cannot add path levels; a
                // group named "a/b" saved at millis 1000 gives "<dir>/_a_b_1000_QRCode.jpg".
                // String.valueOf turns a null name into "null".
                String savePicPath =
                  savePicDir + "_" + String.valueOf(group.getName()).replace('/', '_') + "_"
                    + System.currentTimeMillis() + "_QRCode.jpg";
                File scanFile = new File(savePicPath);
                LinearLayout qrCodeContainer = (LinearLayout) findViewById(R.id.ll_qr_code_container);
                // The saved image is the drawn container rather than the raw QR bitmap, so it
                // holds whatever the container lays out around the code.
                qrCodeContainer.setDrawingCacheEnabled(true);
                qrCodeContainer.buildDrawingCache();
                Bitmap bitmap = qrCodeContainer.getDrawingCache();
                if (bitmap == null) {
                    Logger.e(TAG, "drawingCache is null");
                } else {
                    try {
                        // Parent folders are created first, since the fallback folder may not
                        // exist yet.
                        scanFile.getParentFile().mkdirs();
                        scanFile.createNewFile();
                        BitmapWriter.saveBitmap(bitmap, false, ImageFormat.JPG, scanFile);
                        // Android系统刷新相册
                        MediaScannerConnection.scanFile(App.getInstance(),
                          new String[]{savePicPath}, null,
                          new MediaScannerConnection.MediaScannerConnectionClient() {
                              public void onMediaScannerConnected() {
                              }

                              public void onScanCompleted(String path, Uri uri) {

                              }
                          });
                        // The toast names the folder, not the full file path.
                        ToastUtils.show(getString(R.string.save_pic_to_dir, savePicDir));
                    } catch (IOException e) {
                        // A failed write only goes to the log; the user sees no toast.
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The fields are private but readable from the enclosing activity in parseParameter.
     */
    public static class StartParam {

        private Group group;
        private String inviteUrl;

        static StartParamBuilder builder() {
            return new StartParamBuilder();
        }

        static class StartParamBuilder {
            /**
             * Each builder fills one StartParam in place, and build returns that same object.
             */
            private final StartParam param = new StartParam();

            StartParamBuilder group(Group group) {
                param.group = group;
                return this;
            }

            StartParamBuilder inviteUrl(String inviteUrl) {
                param.inviteUrl = inviteUrl;
                return this;
            }

            StartParam build() {
                return param;
            }
        }
    }
}
