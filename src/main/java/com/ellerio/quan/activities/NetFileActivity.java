/*
 * Shows a file that is not yet on the device and lets the user download it through
 * FileDownloadPresenter, or jump to the topic it came from. The static start asks for storage
 * permission when the caller is a BaseActivity. openFile then sends the file either to the in-app
 * reader, when it can open that file name, or to this activity with FileParams. onCreate parses
 * those params, wires the buttons and progress views, creates the presenter and binds itself as
 * the FileDownloadView. The presenter then drives the name, size, error, progress and status
 * setters until onDestroy releases it.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.File;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import analytics.EventTracker;
import app.group.FileDownloadPresenter;
import app.image.FileDownloadView;
import permission.PermissionRequester;
import permission.PermissionType;

import java.util.List;

/**
 * 处理还没下载到本地的文件
 */
public class NetFileActivity extends PopupDialogActivity implements FileDownloadView {
    /**
     * Launch parameter for this activity. topicId may be null; parseParams requires file.
     */
    private static class FileParams {
        final Long topicId;
        final File file;

        public FileParams(Long topicId, File file) {
            this.topicId = topicId;
            this.file = file;
        }
    }

    private FileParams params;

    private TextView progressText;
    private ProgressBar progressBar;
    private FileDownloadPresenter downloader;

    @Override
    protected void onPopupAction(@NonNull PopupType popupType, @Nullable Object param) {

    }

    /**
     * Fails for any other parameter type or a null file. A missing topicId is allowed.
     */
    private boolean parseParams() {
        Object param = getParam2();
        if (!(param instanceof FileParams)) {
            return false;
        }
        params = (FileParams) param;
        return params.file != null;
    }

    private void initDownloadButton() {
        View downloadText = findViewById(R.id.download_text);
        downloadText.setOnClickListener(view -> onDownloadClick(view));
    }

    private void initCancelButton() {
        TextView cancelText = findViewById(R.id.cancel_text);
        cancelText.setOnClickListener(view -> onCancelClick(view));
    }

    private void initProgressViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
    }

    private void initDownloader() {
        downloader = FileDownloadPresenter.create(params.file);
    }

    private void initTopicButton() {
        View topicText = findViewById(R.id.topic_text);
        topicText.setOnClickListener(view -> onTopicClick(view));
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netfile);

        // setContentView runs before parsing, so a bad parameter finishes the activity after the
        // layout is already set.
        boolean result = parseParams();
        if (!result) {
            finish();
            return;
        }

        initToolbar();
        initCancelButton();
        initDownloadButton();
        initTopicButton();
        initProgressViews();
        // Created only after parseParams succeeds, because it needs params.file.
        initDownloader();

        // Binding comes last, so presenter callbacks find the progress views already looked up.
        downloader.bindView(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where no presenter was ever created.
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setFileIconDrawable(Drawable drawable) {
        ImageView fileIconImage = findViewById(R.id.file_icon_image);
        fileIconImage.setImageDrawable(drawable);
    }

    @Override
    public void setFileName(String hintText) {
        TextView fileNameText = findViewById(R.id.file_name_text);
        fileNameText.setText(hintText);
    }

    @Override
    public void setFileSize(String hintText) {
        TextView fileSizeText = findViewById(R.id.file_size_text);
        fileSizeText.setText(hintText);
    }

    @Override
    public void setError(String hintText) {
        TextView errorText = findViewById(R.id.error_text);
        errorText.setText(hintText);
    }

    @Override
    public void setNotStartStatus() {
        // Each of the three status setters shows exactly one of the download button, progress and
        // done containers.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_button), View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_progress), View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_done), View.GONE);
    }

    @Override
    public void setDownloadingStatus() {
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_button), View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_progress), View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_done), View.GONE);
    }

    @Override
    public void setDownloadedStatus() {
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_button), View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_progress), View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.download_done), View.VISIBLE);
    }

    @Override
    public void setProgress(int current, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(current);
        String postfix = "";
        if (total != 0) {
            // With current 50 and total 200 the text ends in "25%". The long multiply keeps 100 *
            // current from overflowing int, and a zero total shows no percentage, which avoids a
            // division by zero.
            postfix = (100L * current / total) + "%";
        }
        progressText.setText(getString(R.string.download_text) + " " + postfix);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        downloader.requestDownloadUrl();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onPermissionResult(Activity activity, Long topicId, File file, Long groupId, List grantedPermissions, List deniedPermissions, boolean permissionGranted) {
        // Opens the file only when storage permission was granted; the permission lists themselves
        // are not used.
        if (!permissionGranted) {
            return;
        }

        openFile(activity, topicId, file, groupId);
    }

    private static void openFile(@NonNull Activity activity, @Nullable Long topicId, @NonNull File file, @Nullable Long groupId) {
        // Records a reader event, then prefers the in-app reader when it can open the file name.
        // Otherwise it opens this activity, and the group id is not carried along.
        EventTracker.trackTbsReader(activity, file.getName());

        if (TBSX5FileReaderActivity.Companion.canOpen(activity, file.getName())) {
            TBSX5FileReaderActivity.Companion.start(activity, file, topicId, groupId);
        } else {
            // A null topicId is kept as null here, so onTopicClick can skip opening a topic.
            FileParams params = new FileParams(topicId, file);
            startWithContext(activity, NetFileActivity.class, params);
        }
    }

    public static void start(@NonNull Activity activity, @Nullable Long topicId, @NonNull File file, @Nullable Long groupId) {
        // A caller that is not a BaseActivity skips the permission request and opens the file
        // directly, since the requester takes a BaseActivity.
        if (!(activity instanceof BaseActivity)) {
            openFile(activity, topicId, file, groupId);
            return;
        }

        PermissionRequester.request((BaseActivity) activity,
                // 如果要在 lambda 里访问外部变量，那么必须是 final 类型或者 effectively final 类型
                (grantedPermissions, deniedPermissions, permissionGranted) -> onPermissionResult(activity, topicId, file, groupId, grantedPermissions, deniedPermissions, permissionGranted),
                PermissionType.STORAGE);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        // The download button hands off to the presenter's openFile.
        downloader.openFile();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTopicClick(View view) {
        // Without a topic, the tap is only tracked.
        if (params.topicId == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        TopicActivity.TopicParam param = new TopicActivity.TopicParam(params.topicId);
        TopicActivity.start(view.getContext(), param);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
