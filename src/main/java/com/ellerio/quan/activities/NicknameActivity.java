/*
 * Lets the user change their nickname. The edit field starts with the current session name, a text
 * watcher enables confirm only for a valid new name, and confirm uploads the trimmed name. On
 * success the session user and the cached nickname are updated, a follow-change event is posted
 * and the screen closes. On failure a toast shows the error.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

import text.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import api.ErrorParser;
import api.events.FollowChangedEvent;

import app.cache.UserNameCache;
import app.image2.AvatarUploader;
import app.image2.RequestCallback;

public class NicknameActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private String nickname;

    /**
     * Rejects empty input, input equal to the current name, and whitespace-only input. "  " trims
     * to empty and fails, while " Bob" against a current "Bob" passes here and is trimmed only at
     * submit.
     */
    private boolean isValidNickname(CharSequence nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return false;
        }

        String preUserName = Session.INSTANCE.getUserName();

        if (TextUtils.equals(nickname, preUserName)) {
            return false;
        }

        if (TextUtils.isEmpty(nickname.toString().trim())) {
            return false;
        }

        return true;
    }

    private void initEditLayout() {
        String userName = Session.INSTANCE.getUserName();
        EditLayout mEditLayout = findViewById(R.id.edit_layout);
        mEditLayout.getEditText();
        mEditLayout.setText(userName);
        // The whole name starts selected, so typing replaces it.
        mEditLayout.setSelectionRange(0, userName.length());

        mEditLayout.setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toolbar.setConfirmButtonEnable(isValidNickname(s));
                // nickname tracks the latest text, and submitNickname sends it.
                nickname = s.toString();
            }
        });
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> onBackClick());
        toolbar.setOnConfirmClickListener(() -> onConfirmClick());

        // Confirm starts disabled until the watcher sees a valid change.
        toolbar.setConfirmButtonEnable(false);
    }

    private void submitNickname() {
        EditLayout mEditLayout = findViewById(R.id.edit_layout);
        KeyboardUtils.hideSoftInput(this, mEditLayout.getEditText());

        // The mask progress is hidden in both callbacks, unless the activity is already finishing.
        showMaskProgress();
        nickname = nickname.trim();

        AvatarUploader uploader = new AvatarUploader();
        uploader.setNickname(nickname);
        uploader.upload(new RequestCallback<User>() {
            @Override
            public void onSuccess(User response) {
                if (isFinishing()) {
                    return;
                }

                // Session, name cache and event bus are all updated before finishing, so other
                // screens see the new name.
                Session.INSTANCE.setUser(response, true);
                UserNameCache.setNickname(response.getUserId(), response.getName());
                EventBus.getDefault().post(new FollowChangedEvent());

                hideMaskProgress();
                finish();
            }

            @Override
            public void onFailure(@Nullable String errorCode, String errorMessage, @Nullable Exception e) {
                if (isFinishing()) {
                    return;
                }

                Logger2.error("NicknameActivity", "Update nickname FAILED: Code = "
                        + errorCode + ", Exception = " + ExceptionFormatter.stackTraceToString(e));
                hideMaskProgress();

                String msg;
                if (!TextUtils.isEmpty(errorMessage)) {
                    msg = errorMessage;
                } else {
                    msg = ErrorParser.concatWithSeparator(R.string.set_nickname_failure_msg, errorMessage);
                }
                ToastUtils2.postShort(msg);
            }
        });
    }

    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, NicknameActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        setWindowBackground(R.color.xmq_window_background);

        // The toolbar is set up first because the edit layout's text watcher writes to toolbar.
        initToolbar();
        initEditLayout();
    }

    private void onBackClick() {
        finish();
    }

    private void onConfirmClick() {
        submitNickname();
    }
}
