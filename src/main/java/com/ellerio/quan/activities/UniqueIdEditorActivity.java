/*
 * Lets the signed-in user choose a unique id. The activity shows the session's avatar and name
 * beside an input that is checked on each edit. A watcher ties the confirm button and the tip text
 * to a 6–20 character rule. Confirming asks in a dialog, then sends the id through AvatarUploader.
 * Success stores the returned user in Session, posts FollowChangedEvent and finishes with
 * RESULT_OK; failure stays open and shows a toast.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import api.ErrorParser;

import org.greenrobot.eventbus.EventBus;

import api.events.FollowChangedEvent;

import text.SimpleTextWatcher;

import app.image2.AvatarUploader;
import app.image2.RequestCallback;

public class UniqueIdEditorActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private ResizeableSimpleDraweeView avatarView;
    private TextView nameView;
    private TextView previewView;
    private EditText input;
    private TextView tipView;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, UniqueIdEditorActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK with an empty Intent only after a successful submit.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UniqueIdEditorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unique_id_editor_activity);
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnConfirmClickListener(this::confirmChange);
        avatarView = findViewById(R.id.avatar_imgv);
        nameView = findViewById(R.id.user_name_tv);
        previewView = findViewById(R.id.xnumber_preview_tv);
        input = findViewById(R.id.id_input_edt);
        tipView = findViewById(R.id.id_desc_tv);

        // Each edit recomputes the rule. Confirm is enabled only on a match, the tip turns to the
        // alert text only when the input is non-empty and fails, and the preview echoes the raw
        // text.
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean ok = matchesUniqueIdRule(s.toString());
                toolbar.setConfirmButtonEnable(ok);
                previewView.setText(getString(R.string.f_xnumber_preview, s.toString()));
                updateConfirmState(!TextUtils.isEmpty(s) && !ok);
            }
        });

        avatarView.setImageURI(Session.INSTANCE.getUserAvatarUrl());
        nameView.setText(Session.INSTANCE.getUserName());
        previewView.setText(getString(R.string.f_xnumber_preview, ""));
        // The watcher is already attached, so this empty setText runs it once, leaving confirm
        // disabled and the neutral tip shown.
        input.setText("");
        // The keyboard opens after 300 ms; showKeyboard checks isFinishing because the screen may
        // have closed by then.
        MainHandler.postDelayed(this::showKeyboard, 300);
    }

    private void showKeyboard() {
        if (isFinishing()) {
            return;
        }
        KeyboardUtils.showSoftInput(this, input);
    }

    /**
     * The id must be 6 to 20 ASCII letters, digits, underscores or hyphens. "ab_12-x" (7 chars)
     * passes, while "abc12" (5) and "ab c123" (a space) fail.
     */
    private boolean matchesUniqueIdRule(String id) {
        return id.matches("^[0-9a-zA-Z_\\-]{6,20}$");
    }

    /**
     * Submits the id captured when the dialog was built, not the input's current text.
     */
    private void onConfirmDialog(String id, AlertDialogPlus dialog) {
        submitUniqueId(id);
    }

    private void updateConfirmState(boolean alert) {
        tipView.setText(alert ? R.string.f_xnumber_tips_alert : R.string.f_xnumber_tips);
        tipView.setTextColor(getResources().getColor(
                alert ? R.color.red_text_color : R.color.black_text_color2));
    }

    private void submitUniqueId(String id) {
        // The progress mask stays up until a callback hides it; both callbacks skip that when the
        // activity is finishing.
        showMaskProgress();
        AvatarUploader uploader = new AvatarUploader();
        uploader.setUniqueId(id);
        uploader.upload(new RequestCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (isFinishing()) {
                            return;
                        }
                        hideMaskProgress();
                        Session.INSTANCE.setUser(user, true);
                        EventBus.getDefault().post(new FollowChangedEvent());
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onFailure(@Nullable String code, String msg, @Nullable Exception e) {
                        if (isFinishing()) {
                            return;
                        }
                        hideMaskProgress();
                        String tip = "Update uniqueId FAILED: Code = " + code + ", Exception = " + ExceptionFormatter.stackTraceToString(e);
                        Logger2.error("UniqueIdEditorActivity", tip);
                        // A non-empty server message is joined to the generic failure text;
                        // otherwise only the generic text is shown.
                        if (!TextUtils.isEmpty(msg)) {
                            msg = ErrorParser.concatWithSeparator(R.string.f_update_unique_id_fail, msg);
                        } else {
                            msg = getString(R.string.f_update_unique_id_fail);
                        }
                        ToastUtils2.postLong(msg);
                    }
                });
    }

    /**
     * The id is read when confirm is tapped. The watcher keeps confirm's enabled flag tied to the
     * rule, and nothing is sent until the dialog's OK is pressed.
     */
    private void confirmChange() {
        KeyboardUtils.hideKeyboard(this);
        String id = input.getText().toString();
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(getString(R.string.f_send_xnumber_dialog_body, id));
        dialog.setPositiveButton(R.string.g_ok, d -> onConfirmDialog(id, d));
        dialog.setNegativeButton(R.string.g_cancel, null);
        dialog.show();
    }
}
