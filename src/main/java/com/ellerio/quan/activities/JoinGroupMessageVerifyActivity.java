/*
 * Lets the user write a verification message, optionally with one image, to go with a request to
 * join the group passed in as this screen's parameter. onCreate finishes at once if that parameter
 * is not a Group. Otherwise it fills the title and, for deadline-mode paid groups whose payment
 * end has not passed, the validity range. Images come back through onActivityResult from the
 * selector (request 1000) or the viewer (request 1001), and setImage keeps the raw path and the
 * original flag. Submitting hands a MessageVerifyResult back to the caller, which reads it with
 * getReturnResult.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.SelectedFileUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MessageVerifyEditView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.Collections;
import java.util.List;

import app.manager.SettingManager;

/**
 * 加入圈子时验证信息界面。
 * <p/>
 * 返回参数说明：
 * 若用户提交了验证信息，则返回 MessageVerifyResult 对象。
 * <p>
 * 入口参数说明：
 * 加入圈子/群的对象 Group。
 *
 */
public class JoinGroupMessageVerifyActivity extends BaseActivity {
    /**
     * Set only by loadGroup; every other method assumes it is non-null.
     */
    private Group group = null;
    private String imagePath = null;
    private boolean imageOriginal = false;

    private TextView titleView = null;
    private TextView validityView = null;
    private TextView remainingDaysView = null;
    private MessageVerifyEditView editView = null;
    private Button submitButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group must be loaded before the layout, because setupToolbar and renderInfo read it.
        if (!loadGroup()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_join_group_message_verify);
        setupToolbar();
        bindViews();
        renderInfo();
    }

    private void setupToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnCancelClickListener(this::onBackPressed);
        // 设置标题为圈子名称
        toolbar.setTitle(group.getName());
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        validityView = findViewById(R.id.tv_validity_title);
        remainingDaysView = findViewById(R.id.tv_remaining_days);
        editView = findViewById(R.id.message_verify_edit_view);
        submitButton = findViewById(R.id.btn_submit);

        editView.setOnActionListener(new EditActionListener());
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current image as it is.
        if (resultCode != RESULT_OK || data == null) return;

        // 1000：选择图片，1001：查看已选图片
        if (requestCode == 1000) {
            // Only the first selected image is kept, and the selector's isComplete value becomes
            // the original flag.
            ImagesSelectorActivity.ResultParams result = ImagesSelectorActivity.Companion.getResult(this, data);
            List<String> images = result.getImageList();
            setImage(CollectionUtils.isEmptyOrNull(images) ? null : images.get(0), result.isComplete());
        } else if (requestCode == 1001) {
            // The viewer may drop the image, so an empty list clears it; only local URIs are kept,
            // and the original flag stays as it was.
            List<String> images = SelectedFileUtils.filterLocalUris(ViewSelectedImageActivity.exportResult(this, data).getPaths());
            setImage(CollectionUtils.isEmptyOrNull(images) ? null : images.get(0), imageOriginal);
        }
    }

    private void setImage(String imagePath, boolean isOriginal) {
        this.imagePath = imagePath;
        this.imageOriginal = isOriginal;
        editView.setImage(TextUtils.isEmpty(imagePath) ? null : "file://" + this.imagePath);
    }

    private boolean loadGroup() {
        Object param = getParam2();
        if (!(param instanceof Group)) return false;

        group = (Group) param;
        return true;
    }

    private void renderInfo() {
        String title = StringResUtils.getFormattedString(R.string.join_group_message_verify_title, group.getOwner().getName(), group.getName());
        titleView.setText(title);
        if (GroupUtils.isValidPaymentGroup(group) && GroupUtils.isDeadlineMode(group.getPolicies().getPayment())) {
            // Once the payment end time has passed, the validity views are hidden entirely.
            if (DateUtils2.now() > group.getPolicies().getPayment().getEndTime()) {
                // 已经过期，隐藏两个TextView
                ViewUtils.setVisibilityIfChanged(validityView, View.GONE);
                ViewUtils.setVisibilityIfChanged(remainingDaysView, View.GONE);
                return;
            }

            ViewUtils.setVisibilityIfChanged(validityView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(remainingDaysView, View.VISIBLE);
            Group.UserSpecific us = group.getUserSpecific();
            // Without per-user data both ends fall back to 0, and that value is what
            // formatSlashDate and daysBetween receive.
            Long begin = us != null ? us.getValidityBeginTime() : 0L;
            Long end = us != null ? us.getValidityEndTime() : 0L;

            String date = StringResUtils.getFormattedString(R.string.time_range_slash, DateUtils2.formatSlashDate(begin), DateUtils2.formatSlashDate(end));
            validityView.setText(date);

            // Remaining days are counted from now to the user's own validity end, not to the
            // group's payment end.
            int remainingDays = DateUtils2.daysBetween(DateUtils2.now(), end);
            remainingDaysView.setText(StringResUtils.getFormattedString(R.string.remains_x_days, remainingDays));
        } else {
            // 非期限付费圈，隐藏两个TextView
            ViewUtils.setVisibilityIfChanged(validityView, View.GONE);
            ViewUtils.setVisibilityIfChanged(remainingDaysView, View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        String message = editView.getContentText();
        // The message is passed on as the edit view returns it; an empty text or a missing image
        // is not rejected here.
        finishWithParam(new MessageVerifyResult(message, imagePath, imageOriginal));
        finish();
    }

    /**
     * Reads back the MessageVerifyResult that submit stored with finishWithParam.
     */
    public static MessageVerifyResult getReturnResult(BaseActivity activity, Intent in) {
        return (MessageVerifyResult) activity.takeParam(in);
    }

    public static void startForResult(Activity activity, Group group, int requestCode) {
        BaseActivity.startForResult(activity, JoinGroupMessageVerifyActivity.class, group, requestCode);
    }

    private class EditActionListener implements MessageVerifyEditView.OnVerifyActionListener {
        @Override
        public void onImageClick(MessageVerifyEditView view) {
            // With no image attached, a tap does nothing; otherwise the single image opens in the
            // viewer with index 0 selected, and the viewer's reply arrives as request 1001.
            if (TextUtils.isEmpty(imagePath)) return;
            ViewSelectedImageActivity.startForResult(JoinGroupMessageVerifyActivity.this, Collections.singletonList("file://" + imagePath), 0, Collections.singleton(0), SettingManager.getInstance().getSettings().topic.max_image_size, 1L, 1001);
        }

        @Override
        public void onDeleteClick(MessageVerifyEditView view) {
            // Opens the image selector for one image; its reply arrives as request 1000 and
            // replaces the current image.
            ImagesSelectorActivity.Companion.start(JoinGroupMessageVerifyActivity.this, 1, SettingManager.getInstance().getSettings().topic.max_image_size, 1000);
        }

        @Override
        public void onClearClick(MessageVerifyEditView view) {
            // Clears the attachment on the spot, without opening another screen.
            imagePath = null;
            imageOriginal = false;
            view.setImage(null);
        }
    }

    /**
     * Returned to the caller: imagePath is raw or null, and original carries the flag set when the
     * image was chosen.
     */
    public static class MessageVerifyResult {
        public String content;
        public String imagePath;
        public boolean original;

        public MessageVerifyResult(String content, String imagePath, boolean original) {
            this.content = content;
            this.imagePath = imagePath;
            this.original = original;
        }
    }
}
