/*
 * Shows and edits the session user's profile (avatar, name, unique ID, introduction and identity
 * verification state), bound through data binding to the nested ViewModel. Changing the avatar is
 * a chain of activity results. The avatar item offers camera or gallery, and the captured or
 * picked image goes to ImageCropActivity with tempFile as the crop output. The crop result is then
 * handed to uploadAvatar. Request codes 1 (camera shot), 2 (gallery pick) and 3 are routed by
 * ViewModel.handleActivityResult, while crop results are handled first in onActivityResult.
 * Profile fields are re-read from Session on every FollowChangedEvent, which a successful upload
 * posts itself, and identity fields are refreshed from IdentityManager on creation and on
 * IdentityChangedEvent.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.databinding.ActivityProfileBinding;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.utils.CameraUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.PermissionCompat;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.XmqToolbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import api.events.FollowChangedEvent;
import api.events.IdentityChangedEvent;

import app.cache.UserNameCache;
import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;
import app.image2.AvatarUploader;
import app.image2.RequestCallback;
import app.manager.IdentityManager;
import app.storage.StorageHub;

import api.ApiResult;
import api.ErrorParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permission.PermissionRequester;
import permission.PermissionType;

/**
 * Hosts the ViewModel built in onCreate; every later lifecycle and result callback dereferences
 * viewModel, so it must exist before the event bus registration and before any result arrives.
 */
public class ProfileActivity extends PopupDialogActivity {

    // ViewModel 实例
    private ViewModel viewModel;

    /**
     * 调用此方法以便启动 ProfileActivity Activity。
     *
     * @param context 启动 Activity 的环境上下文。
     */
    public static void start(Context context) {
        // Only the component class is set and no extras are passed, since initViewModel reads all
        // profile data from Session.
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop results are handled here before the ViewModel sees them; after the upload starts,
        // the same codes still fall through to handleActivityResult below.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            // The output Uri is read from the result Intent through ImageCropActivity; a null Uri
            // skips the upload without any message.
            Uri resultUri = ImageCropActivity.Companion.getOutputUri(data);

            Logger2.debug("ProfileActivity", "uCrop resultUri: " + resultUri);

            if (resultUri != null) {
                File cropped;
                String resultUriPath = resultUri.toString();

                // 先简单的进行处理使其兼容 file:// 的文件类 Uri
                if (resultUriPath.startsWith("file://")) {
                    cropped = new File(resultUriPath.substring(7));
                    Logger2.debug("ProfileActivity", "uCrop file result: " + cropped + "; Size: " + cropped.length());
                } else {
                    cropped = viewModel.tempFile;
                }

                viewModel.uploadAvatar(this, cropped);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                ToastUtils2.postLong(cropError.getMessage());
            }
        }

        // The ViewModel returns true only for the request codes it consumes (1, 2 or 3 with
        // RESULT_OK); every other result reaches the base class.
        if (!viewModel.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 ViewModel/Databinding
        initViewModel(savedInstanceState);
        // The layout binds to viewModel, so initViewModel has to run before this call.
        ActivityProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        binding.setViewModel(viewModel);

        // 设置窗口背景
        setWindowBackground(R.color.xmq_window_background);

        // 初始化 Toolbar
        setupToolbar();

        // Registration comes after viewModel exists because both onEvent handlers write into it;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // 刷新身份证状态
        bindIdentityState();
        // bindIdentityState first shows the locally stored identity data, then this asks
        // IdentityManager to refresh it and rebinds on success.
        requestIdentityState();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the observable fields behind the layout are changed on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowChangedEvent event) {
        // Every field is re-read from Session rather than from the event, so this also picks up
        // the user stored by a successful avatar upload, which posts this event.
        User user = Session.INSTANCE.getUser();
        viewModel.setAvatarUrl(user.getAvatarUrl());
        viewModel.setName(user.getName());
        viewModel.setIntroduction(user.getIntroduction());
        viewModel.setUniqueId(user.getUniqueId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 3 is consumed by the ViewModel; any other code goes to the base class.
        if (!viewModel.handlePermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Required by PopupDialogActivity; this page reacts to no popup actions.
     */
    @Override
    protected void onPopupAction(@NonNull PopupType type, @Nullable Object param) {
    }

    /**
     * 在 Activity 可能被回收前保存 {@link ViewModel#tempFile}。
     *
     * @param outState 保存状态用的 Bundle。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存 ViewModel 的状态
        viewModel.saveTempFile();
        // tempFile goes through the activity's param holder via saveTempFile, while the camera
        // target path is stored as a string under avatar_camera_file; the ViewModel constructor
        // reads both back when the activity is recreated.
        if (viewModel.files != null) {
            outState.putString("avatar_camera_file", viewModel.files.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdentityChangedEvent event) {
        // An identity change elsewhere only rebinds from IdentityManager's local state, without a
        // new server request.
        bindIdentityState();
    }

    private void initViewModel(@Nullable Bundle savedInstanceState) {
        // The Session user must be non-null here; each of its fields seeds one observable field,
        // and savedInstanceState lets the ViewModel reuse the files from before recreation.
        User user = Session.INSTANCE.getUser();
        viewModel = new ViewModel(
                this,
                user.getAvatarUrl(),
                user.getName(),
                user.getUniqueId(),
                user.getIntroduction(),
                savedInstanceState
        );
    }

    /**
     * 初始化 toolbar
     */
    private void setupToolbar() {
        XmqToolbar toolbar = findViewById(R.id.tbBar);
        toolbar.setOnBackClickListener(this::finish);
    }

    private void requestIdentityState() {
        IdentityManager.getInstance().refresh(new IdentityManager.IdentityCallback() {
            @Override
            public void onResult(@NonNull CardInfo info,
                                 @Nullable String idName,
                                 @Nullable IdentityDocType docType,
                                 @Nullable String idNumber) {
                // The refresh answers asynchronously, so its result is dropped if the page is
                // already finishing.
                if (isFinishing()) {
                    return;
                }
                bindIdentityState();
            }

            @Override
            public void onError(ApiResult error) {
                if (isFinishing()) {
                    return;
                }
                // A failed refresh only shows a long toast; the identity state bound earlier stays
                // as it was.
                ToastUtils2.postLong(ErrorParser.getResultMessage(error));
            }
        });
    }

    /**
     * 显示本地已存储的实名信息。
     */
    private void bindIdentityState() {
        // processing is always reset to false, but name, document type text and ID number are
        // written only when authenticated, so on false the earlier values stay and only identified
        // changes.
        final boolean isReady = IdentityManager.getInstance().isAuthenticated();
        viewModel.setIdentified(isReady);
        viewModel.setProcessing(false);

        if (isReady) {
            final IdentityManager identityManager = IdentityManager.getInstance();
            viewModel.setIdentityId(identityManager.getName());
            // getIdType() is dereferenced directly, so an authenticated state is expected to come
            // with a document type.
            viewModel.setIdentityText(identityManager.getIdType().getShowText());
            viewModel.setIdentityHint(identityManager.getIdNumber());
        }
    }

    /**
     * 先简单的进行封装
     */
    public static class ViewModel {

        // Profile 头像
        public ObservableField<String> avatarUrl = new ObservableField<>();

        // 昵称ObservableField
        public ObservableField<String> name = new ObservableField<>();

        // 唯一 ID ObservableField
        public ObservableField<String> uniqueId = new ObservableField<>();

        // 简介ObservableField
        public ObservableField<String> introduction = new ObservableField<>();

        // 实名认证状态条
        public ObservableField<Boolean> processing = new ObservableField<>(false);
        /**
         * identified decides which identity state the layout shows; identityId, identityText and
         * identityHint carry the name, document type label and ID number set by bindIdentityState.
         */
        public ObservableField<Boolean> identified = new ObservableField<>(false);
        public ObservableField<String> identityId = new ObservableField<>();
        public ObservableField<String> identityHint = new ObservableField<>();
        public ObservableField<String> identityText = new ObservableField<>();

        // Context
        private ProfileActivity activity;

        // 上传头像时创建的临时文件
        private File tempFile;

        // 拍照时用于保存照片的文件
        private File files;

        // 各 item 的点击事件监听
        public OnAvatarItemClickListener avatarClickListener;
        /**
         * Each listener is created once in the constructor and reached by the layout through data
         * binding.
         */
        public onNameItemClickListener nameClickListener;
        public OnUniqueIdItemClickListener uniqueIdClickListener;
        public OnIntroductionItemClickListener introductionClickListener;
        public OnIdentitiedItemClickListener identifiedClickListener;

        public ViewModel(@NonNull final ProfileActivity activity,
                         final String avatarUrl,
                         final String name,
                         final String uniqueId,
                         final String introduction,
                         @Nullable final Bundle savedInstanceState) {
            this.activity = activity;

            // tempFile comes from the activity's saved param on recreation, otherwise from a new
            // private-storage path; it is later the crop output and the fallback upload source.
            tempFile = createTempFile(savedInstanceState);
            // The camera target has a "jpg" extension. Its path is restored from the Bundle on
            // recreation, otherwise it is created anew.
            final String savedFiles = savedInstanceState == null
                    ? null : savedInstanceState.getString("avatar_camera_file");
            files = savedFiles != null ? new File(savedFiles) : StorageHub.INSTANCE
                    .getPrivateStorage()
                    .getFileSavePath2(null, null, true, true, "jpg");

            // The listener holds this same files object, so the camera writes to the path that
            // handleActivityResult later crops from.
            avatarClickListener = new OnAvatarItemClickListener(activity, files);
            nameClickListener = new onNameItemClickListener(activity);
            introductionClickListener = new OnIntroductionItemClickListener(activity);
            uniqueIdClickListener = new OnUniqueIdItemClickListener(activity);
            identifiedClickListener = new OnIdentitiedItemClickListener(activity);

            // Setting the observable fields here makes the initial values visible as soon as the
            // binding is attached.
            setAvatarUrl(avatarUrl);
            setName(name);
            setUniqueId(uniqueId);
            setIntroduction(introduction);
        }

        /**
         * 调用此方法以便从 Activity 中保存的实例中获取 {@link #tempFile}。
         *
         * @see #saveTempFile()
         */
        private File findSavedFile(@Nullable Bundle savedInstanceState) {
            // Without a saved Bundle this is a fresh start, and any param left on the activity is
            // ignored.
            if (savedInstanceState == null) {
                return null;
            }
            // The File was stored by saveTempFile through setParam2; anything else there, or
            // nothing, yields null so that a new temp file is created.
            final Object obj = activity.getParam2();
            if (obj instanceof File) {
                return (File) obj;
            }
            return null;
        }

        private boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled or failed results are never consumed, so they reach the activity's super
            // call.
            if (Activity.RESULT_OK != resultCode) {
                return false;
            }
            switch (requestCode) {
                case 1:
                    // Camera capture (code 1) wrote into files, which becomes the crop source with
                    // tempFile as the crop output.
                    AvatarPicker.startCrop(activity, files, tempFile);
                    return true;
                case 2:
                    // A gallery pick (code 2) carries the chosen image in data.
                    AvatarPicker.handlePickedImage(activity, data, tempFile);
                    return true;
                case 3:
                    // Code 3 uploads tempFile as it stands, without cropping.
                    uploadAvatar(activity, tempFile);
                    return true;
            }
            return false;
        }

        private boolean handlePermissionResult(int requestCode,
                                               @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            switch (requestCode) {
                case 3:
                    if (PermissionCompat.isGrantedInResults(
                            permissions, grantResults, "android.permission.CAMERA")) {
                        // On grant the capture starts at once with request code 1, the code
                        // handleActivityResult treats as a finished camera shot.
                        CameraUtils.startCameraCapture(activity, files, 1);
                    } else {
                        Toast.makeText(activity, R.string.camera_permission_denied, Toast.LENGTH_SHORT)
                                .show();
                    }
                    // Code 3 counts as handled whether or not the permission was granted.
                    return true;
            }
            return false;
        }

        /**
         * 创建临时文件用于上传头像。
         *
         * @param savedInstanceState 存储 Activity 的 {@code Bundle} 占位符，其中可能会有本地头像临时文件。
         * @return 返回头像临时文件。
         */
        private File createTempFile(@Nullable Bundle savedInstanceState) {
            final File tmpFromSaveInst = findSavedFile(savedInstanceState);
            if (tmpFromSaveInst != null) {
                // 如果非空则表示我们不必（也不能）重复创建 tempFile
                return tmpFromSaveInst;
            }

            // Unlike the camera target, no extension argument is passed for this path.
            return StorageHub.INSTANCE
                    .getPrivateStorage()
                    .getFileSavePath2(null, null, true, true, null);
        }

        /**
         * 删除本地用于上传指定头像的缓存文件。
         */
        private void deleteTempFile() {
            // The delete always targets tempFile, whichever file was uploaded; the field keeps its
            // File, so the next crop writes to the same path again.
            if (tempFile == null) {
                return;
            }
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }

        private void uploadAvatar(final Context context, final File file) {
            final AvatarUploader uploader = new AvatarUploader();
            // Touches outside do not close the dialog, but a cancel such as the back key runs the
            // listener below.
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(context.getResources().getString(R.string.avatar_uploading));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling drops both the requests tagged with this context and the
                    // uploader's own request, then removes the temp file.
                    RequestTagHandler.instance.cancelRequests(context);
                    uploader.cancel();
                    deleteTempFile();
                }
            });
            dialog.show();
            uploader.setFilePath(file.getAbsolutePath());
            uploader.upload(new RequestCallback<User>() {
                @Override
                public void onFailure(@Nullable String errorCode,
                                    String errorMsg,
                                    @Nullable Exception exception) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = ErrorParser.concatWithSeparator(
                                R.string.avatar_upload_failed, errorMsg
                        );
                    }
                    // A failure ends with a short toast, the temp file removed and the dialog
                    // closed; nothing is retried.
                    ToastUtils2.postShort(errorMsg);
                    deleteTempFile();
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(User user) {
                    // Storing the returned user in Session and posting FollowChangedEvent below is
                    // what refreshes this page's avatar through onEvent.
                    Session.INSTANCE.setUser(user, true);
                    // 同步更新缓存中的头像
                    UserNameCache.setRemark(user.getUserId(), user.getAvatarUrl());
                    EventBus.getDefault().post(new FollowChangedEvent());
                    deleteTempFile();
                    dialog.dismiss();
                }
            });
        }

        /**
         * 在 Activity 可能被回收前把 {@link #tempFile} 交给 Activity 保存。
         */
        public void saveTempFile() {
            // Nothing is stored when tempFile is null; findSavedFile then finds no File and a new
            // one is created.
            if (tempFile != null) {
                activity.setParam2(tempFile);
            }
        }

        @BindingAdapter("imageUrl")
        public static void loadImage(SimpleDraweeView imageView, String url) {
            // Used by layout attributes named imageUrl; the string is parsed into a Uri and handed
            // to the Fresco drawee view to load.
            imageView.setImageURI(Uri.parse(url));
        }

        /**
         * Each setter only forwards to its ObservableField, which notifies the bound views.
         */
        public void setAvatarUrl(@NonNull String avatarUrl) {
            this.avatarUrl.set(avatarUrl);
        }

        public void setName(@NonNull String name) {
            this.name.set(name);
        }

        public void setIntroduction(String introduction) {
            this.introduction.set(introduction);
        }

        public void setUniqueId(@NonNull String uniqueId) {
            this.uniqueId.set(uniqueId);
        }

        public void setIdentityId(String identityId) {
            this.identityId.set(identityId);
        }

        public void setIdentityHint(String identityHint) {
            this.identityHint.set(identityHint);
        }

        public void setIdentityText(String identityText) {
            this.identityText.set(identityText);
        }

        public void setProcessing(boolean isProcessing) {
            processing.set(isProcessing);
        }

        public void setIdentified(boolean isIdentified) {
            identified.set(isIdentified);
        }

        /**
         * 用户头像点击事件监听器
         */
        public static class OnAvatarItemClickListener implements View.OnClickListener {

            private BaseActivity activity;
            private File file;

            public OnAvatarItemClickListener(BaseActivity activity, File file) {
                this.activity = activity;
                this.file = file;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new two-item choice, camera or album, is built on each click.
                ListDialog listDialog = new ListDialog(activity);
                listDialog.addItem(v.getContext().getString(R.string.camera),
                        new ListDialog.ItemListener() {
                            @Override
                            public void onSelected(Object id) {
                                // The camera is opened only when every requested permission is
                                // granted; a denial does nothing in this callback.
                                PermissionRequester.request(
                                        activity,
                                        (permissionGroups, permissions, allGranted) -> {
                                            if (allGranted) {
                                                // Request code 1 routes the finished shot to
                                                // startCrop through handleActivityResult.
                                                CameraUtils.captureWithPermission(activity, file, 1);
                                            }
                                        },
                                        PermissionType.CAMERA
                                );
                            }
                        });
                listDialog.addItem(v.getContext().getString(R.string.choose_from_album), new ListDialog.ItemListener() {
                    @Override
                    public void onSelected(Object id) {
                        // Album results return with request code 2.
                        AvatarPicker.startGalleryPick(activity);
                    }
                }).show();
                // Reports the click to Sensors Data analytics after the dialog is shown, as each
                // @SensorsDataInstrumented listener here does.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * 用户昵称点击事件监听器
         */
        public static class onNameItemClickListener implements View.OnClickListener {

            private Activity activity;

            public onNameItemClickListener(Activity activity) {
                this.activity = activity;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 进入昵称设置页面
                NicknameActivity.start(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * 简介点击事件监听器
         */
        public static class OnIntroductionItemClickListener implements View.OnClickListener {

            private final Activity activity;

            public OnIntroductionItemClickListener(Activity activity) {
                this.activity = activity;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 进入编辑简介页面
                IntroductionEditorActivity.Companion.start(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * 创圈号点击事件监听器
         */
        public static class OnUniqueIdItemClickListener implements View.OnClickListener {

            private Activity activity;

            public OnUniqueIdItemClickListener(Activity activity) {
                this.activity = activity;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 进入编辑创圈号页面
                UniqueIdEditorActivity.start(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        /**
         * Opens the identity verification page from the identity item.
         */
        public static class OnIdentitiedItemClickListener implements View.OnClickListener {

            private Activity activity;

            public OnIdentitiedItemClickListener(Activity activity) {
                this.activity = activity;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 跳转到身份认证页面
                IdentityEditorActivity.start(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    /**
     * Static helpers that start the gallery and crop activities of the avatar flow, using the
     * request codes that handleActivityResult and onActivityResult match on.
     */
    private static class AvatarPicker {

        /**
         * 从图库挑选照片。
         *
         * @param activity 宿主 Activity。
         */
        static void startGalleryPick(Activity activity) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            try {
                // Started with code 2; if no activity can handle an image ACTION_PICK, the
                // exception is only logged and the user sees nothing.
                activity.startActivityForResult(intent, 2);
            } catch (Exception e) {
                Logger2.error("ProfileActivity", e.toString());
            }
        }

        /**
         * 处理从图库 API 结果挑选出来的图片数据集并继续展示裁切界面。
         *
         * @param activity     宿主 Activity。
         * @param intent       传递待处理结果的 {@code Intent}。
         * @param avatarTarget 裁切结果的输出文件。
         */
        static void handlePickedImage(final Activity activity,
                                      final Intent intent,
                                      final File avatarTarget) {
            // 依次从 data、ClipData 和 EXTRA_STREAM 中取出选中图片的 Uri
            try {
                Uri uri = intent.getData();
                if (uri == null) {
                    final ClipData clipData = intent.getClipData();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        final ClipData.Item item = clipData.getItemAt(0);
                        if (item != null) {
                            uri = item.getUri();
                        }
                    }
                }
                if (uri == null) {
                    Object rawUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (rawUri instanceof Uri) {
                        uri = (Uri) rawUri;
                    }
                }
                if (uri == null) {
                    ArrayList<Parcelable> rawList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (rawList != null && rawList.size() > 0) {
                        // A list element that is not a Uri would throw here and end in the catch
                        // below, which shows the album error toast.
                        uri = (Uri) rawList.get(0);
                    }
                }

                // When all four sources are empty, the user sees the album error toast and no crop
                // starts.
                if (uri == null) {
                    Logger2.error(
                            "ProfileActivity",
                            "从相册选择了头像，但没获取到数据，ALL Null，data = " + intent
                    );
                    ToastUtils2.postShortRes(R.string.choose_from_album_error);
                    return;
                }

                Uri outputUri = Uri.fromFile(avatarTarget);
                ImageCropActivity.Companion.start(activity, uri, outputUri, UCrop.REQUEST_CROP, false);
            } catch (Exception e) {
                Logger2.error("ProfileActivity", e.toString());
                ToastUtils2.postShort(activity.getString(R.string.choose_from_album_error) + ": " + e.getMessage());
            }
        }

        /**
         * Both ends are file Uris: the camera shot in target is the crop source, avatarTarget
         * receives the cropped image, and the result returns with UCrop.REQUEST_CROP.
         */
        static void startCrop(Activity activity, File target, File avatarTarget) {
            Uri sourceUri = Uri.fromFile(target);
            Uri outputUri = Uri.fromFile(avatarTarget);

            ImageCropActivity.Companion.start(activity, sourceUri, outputUri, UCrop.REQUEST_CROP, false);
        }
    }
}
