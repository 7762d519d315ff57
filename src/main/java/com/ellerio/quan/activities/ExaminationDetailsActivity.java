/*
 * Shows one group-join examination (invitee avatar and name, message, optional image) and lets the
 * user accept or reject it, driven by an integer status carried in ExaminationParams. The status
 * selects which controls updateViews shows: 0 shows a progress bar while the status is resolved, 4
 * shows accept and reject, and 1, 2 and 3 show a disabled status label. A starting status of 0 is
 * resolved first from ExaminationStatusCache and, on a cache miss, from the group's examination
 * list fetched over the network. A successful accept or reject writes the new status to the cache,
 * refreshes the views and posts an ExaminationUpdatedEvent on the default EventBus.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.request.ExaminationStatusRequest;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.events.ExaminationUpdatedEvent;

import api.ApiResult;
import api.ErrorParser;

import app.cache.ExaminationStatusCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 群验证界面
 *
 */
public class ExaminationDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by parseParam; every later method reads it without a null check, so it must hold a
     * value before setupViews runs.
     */
    private ExaminationParams params;

    private XmqToolbar toolbar;
    private Button acceptButton;
    private Button rejectButton;
    private Button statusButton;
    private ProgressBar progressBar;

    public ExaminationDetailsActivity() {}

    /**
     * The instanceof test also rejects null, so false means the screen was not opened through
     * start with an ExaminationParams.
     */
    private boolean parseParam() {
        Object originParam = getParam2();
        if (originParam == null || !(originParam instanceof ExaminationParams)) {
            return false;
        }
        params = (ExaminationParams) originParam;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before parsing, so a bad parameter still finishes the activity after
        // inflating the layout.
        setContentView(R.layout.activity_examination_details);

        if (!parseParam()) {
            Logger2.error("ExaminationDetailsActivity", "parseParam failed!!");
            finish();
            return;
        }

        // instance views
        setupViews();

        // refresh views
        updateViews(params.status);
        // Only an unknown status (0) needs a lookup; any other starting status is shown as given.
        if (params.status == 0) {
            fetchExaminationStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the sendRequest(this, ...) calls that tag every request this screen
        // issues. It runs before super.onDestroy().
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    private void setupViews() {
        setupToolbar();

        // load invitee avatar
        loadInviteeAvatar();

        // load invitee name
        showInviteeName();

        // setup message
        setupMessage();

        // setup btn status
        setupButton();

        // setup progress
        setupProgress();

        // load examination image
        loadExaminationImage();
    }

    private void fetchExaminationStatus() {
        // A cached value of 0 counts as a miss and leads to the network request below.
        int status = ExaminationStatusCache.INSTANCE.getStatus(params.examination.getId(), 0);
        if (status != 0) {
            params.status = status;
            updateViews(params.status);
        } else {
            GetExaminationsRequest.BaseBuilder listener = new GetExaminationsRequest.BaseBuilder() {
                @Override
                public void onResult(ApiResult result, GetExaminationsRequest.GetExaminationsResult data) {
                    // The response can arrive after the user has left; the views are not touched
                    // then.
                    if (isFinishing()) return;
                    if (result.isFailed()) {
                        // A failed request falls back to 4, showing accept and reject, and that
                        // fallback is not cached.
                        params.status = 4;
                        updateViews(params.status);
                        return;
                    }

                    List<Examination> list = data.getExaminations();
                    // An examination still in the group's list stays 4; one missing from it
                    // becomes 3. For example, a list holding ids 7 and 9 with this examination's
                    // id 8 gives 3.
                    params.status = 4;
                    if (CollectionUtils.findById(list, params.examination.getId()) != null) {
                    } else {
                        params.status = 3;
                    }
                    updateViews(params.status);

                    // cache status
                    ExaminationStatusCache.INSTANCE.setStatus(params.examination.getId(), params.status);
                }
            };

            RequestBuilder<GetExaminationsRequest> requestBuilder = new GetExaminationsRequest.Builder(listener, params.examination.getGroup().getId());
            RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
        }
    }

    private void setupToolbar() {
        toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> finish());
        // The confirm action is shown, and wired to openExamination, only when the caller passed
        // confirmable as true.
        toolbar.setConfirmVisible(params.confirmable);
        if (params.confirmable) {
            toolbar.setOnConfirmClickListener(() -> openExamination());
        }
    }

    public void setupButton() {
        acceptButton = (Button) findViewById(R.id.btn_accept);
        rejectButton = (Button) findViewById(R.id.btn_reject);
        statusButton = (Button) findViewById(R.id.btn_status);

        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        // Disabled so the status button works only as a label for states 1 to 3; it never gets a
        // click listener.
        statusButton.setEnabled(false);
    }

    public void setupMessage() {
        TextView messageView = (TextView) findViewById(R.id.tv_msg);
        String msg = params.examination.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.tip_empty_msg);
        }
        String show = getString(R.string.msg) + getString(R.string.colon) + msg;
        messageView.setText(show);
    }

    /**
     * Each view's visibility follows from status alone, so the method can be called repeatedly. A
     * value outside 0 to 4 hides all four controls.
     */
    public void updateViews(int status) {
        ViewUtils.setVisibilityIfChanged(acceptButton, status == 4 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(rejectButton, status == 4 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(progressBar, status == 0 ? View.VISIBLE : View.GONE);

        boolean isShowStatus = status == 1 || status == 2 || status ==3;
        ViewUtils.setVisibilityIfChanged(statusButton, isShowStatus ? View.VISIBLE : View.GONE);
        if (isShowStatus) {
            // 1 maps to the accepted text, 2 to the rejected text, and 3 to the obsoleted text.
            String statusString = status == 1 ?
                    getString(R.string.examination_status_accepted) :
                    status == 2 ?
                    getString(R.string.examination_status_rejected) :
                    getString(R.string.examination_obsoleted);
            statusButton.setText(statusString);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                respondToInvitation(true);
                break;

            case R.id.btn_reject:
                respondToInvitation(false);
                break;
        }
        // Tracking runs for every click that reaches this listener, including ids the switch does
        // not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void respondToInvitation(final boolean accept) {
        showMaskProgress();

        // A one-element list, because both the request and setStatuses take a list of ids.
        final List ids = new ArrayList<>();
        ids.add(params.examination.getId());

        ExaminationStatusRequest.ExaminationStatusRequestBase listener = new ExaminationStatusRequest.ExaminationStatusRequestBase() {
            @Override
            public void onResult(ApiResult result, ExaminationStatusRequest.ExaminationStatusResult data) {
                // Runs before the failure check so the mask is removed on both paths.
                hideMaskProgress();

                if (result.isFailed()) {
                    Logger2.error("ExaminationDetailsActivity", result.getInfo());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.tip_submit_failed, result));
                    return;
                }

                // refresh status
                params.status = accept ? 1 : 2;
                ExaminationStatusCache.INSTANCE.setStatuses(ids, params.status);

                // Removes the examination from the group's cached entries as well as recording its
                // new status.
                ExaminationStatusCache.INSTANCE.removeExamination(params.examination.getGroup().getId(), params.examination.getId());

                // update views
                updateViews(params.status);

                // dispatch event
                EventBus.getDefault().post(new ExaminationUpdatedEvent(params.examination, params.status));
            }
        };

        // These strings are the status values the request sends; accept sends "allowed" and reject
        // sends "ignored".
        String status = accept ? "allowed" : "ignored";
        RequestBuilder<ExaminationStatusRequest> requestBuilder = new ExaminationStatusRequest.ExaminationStatusBuilder(ids, status, listener);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    public void setupProgress() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void loadInviteeAvatar() {
        SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.invitee_avatar);
        String avatarUrl = params.examination.getInvitee().getAvatarUrl();
        // An empty or null URL leaves the avatar view as the layout defines it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageURI(avatarUrl);
        }
    }

    private void loadExaminationImage() {
        SimpleDraweeView imageView = (SimpleDraweeView) findViewById(com.ellerio.quan.R.id.image);
        final Image image = params.examination.getImage();
        // With no image the view is hidden, and no click listener is set.
        if (image != null) {
            ViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE);
            imageView.setImageURI(image.getThumbnailUrl());
            imageView.setOnClickListener(view -> onImageClick(image, view));
        } else {
            ViewUtils.setVisibilityIfChanged(imageView, View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onImageClick(Image image, View view) {
        // Opens the gallery with a one-item list starting at index 0.
        LargeGalleryActivity.startByDataImage(ExaminationDetailsActivity.this, Collections.singletonList(image), 0, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showInviteeName() {
        TextView nameView = (TextView) findViewById(R.id.name);
        nameView.setText(params.examination.getInvitee().getName());
    }

    private void openExamination() {
        // if user click this icon, then open examination activity
        ExaminationActivity.start(this, params.examination.getGroup().getId(), params.examination.getId());
        // Finishes so that returning from ExaminationActivity does not come back to this screen.
        finish();
    }

    public static void start(Context context, Examination examination, int status, boolean confirmable) {
        // The ExaminationParams built here is what parseParam later reads back through getParam2.
        startWithContext(context, ExaminationDetailsActivity.class, new ExaminationParams(examination, status, confirmable));
    }

    /**
     * Mutable holder: status is overwritten in place as the examination is resolved or answered.
     */
    private static class ExaminationParams {
        private int status;
        private Examination examination;
        private boolean confirmable;

        private ExaminationParams(Examination examination, int status, boolean confirmable) {
            this.examination = examination;
            this.confirmable = confirmable;
            this.status = status;
        }
    }
}
