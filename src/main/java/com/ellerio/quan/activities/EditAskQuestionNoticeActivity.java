/*
 * Edits a group's question notice, limited to 500 characters, and sends it to the server.
 * startForResult wraps the group and the current text in NoticeParams. onCreate validates those
 * params before building any views, then initEditor fills the field and shows the keyboard. A
 * TextWatcher updates the counter on each change; it disables confirm when the text is empty and
 * trims text that runs over the limit. Confirming sends a SetQuestionNoticeRequest, and only a
 * successful result closes the screen with the new text.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetQuestionNoticeRequest;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;

public class EditAskQuestionNoticeActivity extends BaseActivity {
    private XmqToolbar toolbar;
    private TextView counterView;
    private EditText editText;

    /**
     * Counted in UTF-16 chars, not code points, because updateCounter uses String.length.
     */
    private final int maxLength = 500;

    private Group group;

    private static class NoticeParams {
        private Group group;
        private String text;
        NoticeParams(Group group, String text) {
            this.group = group;
            this.text = text;
        }

        static String getText(NoticeParams params) {
            return params.text;
        }

        static Group getGroup(NoticeParams params) {
            return params.group;
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.activity_edit_ask_question_notice_toolbar);
        toolbar.setOnCancelClickListener(this::onBackPressed);
        toolbar.setOnConfirmClickListener(this::submitNotice);
    }

    private void initEditor() {
        counterView = findViewById(R.id.activity_edit_ask_question_notice_counter);
        editText = findViewById(R.id.activity_edit_ask_question_notice_edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });

        // The unchecked cast holds because onCreate already returned if hasParams failed; the text
        // may be null, which leaves the field empty.
        editText.setText(NoticeParams.getText((NoticeParams) getParam2()));
        KeyboardUtils.showSoftInput(this, editText);
    }

    /**
     * Stores the group as a side effect, and requires a non-null group, which submitNotice later
     * reads for its id.
     */
    private boolean hasParams() {
        Object params = getParam2();
        if (!(params instanceof NoticeParams)) {
            return false;
        }

        group = NoticeParams.getGroup((NoticeParams) params);
        return group != null;
    }

    private void submitNotice() {
        KeyboardUtils.hideKeyboard(this);
        String text = editText.getText().toString();
        // Failures show the server's message and keep the editor open for another try. Success
        // shows a toast and hands the submitted text to finishWithParam before closing.
        SetQuestionNoticeRequest.SetQuestionNoticeRequestBase callback = new SetQuestionNoticeRequest.SetQuestionNoticeRequestBase() {
            @Override
            public void onResult(ApiResult result, SetQuestionNoticeRequest.SetQuestionNoticeResponse response) {
                if (result.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                } else {
                    ToastUtils2.postShort(getString(R.string.group_success));
                    finishWithParam(text);
                    finish();
                }
            }
        };

        // The request is sent through RequestTagHandler with this activity.
        SetQuestionNoticeRequest request = new SetQuestionNoticeRequest.SetQuestionNoticeBuilder(group.getId(), text, callback).build();
        RequestTagHandler.instance.sendRequest(this, request);

    }

    private void updateCounter() {
        String text = editText.getText().toString();
        int textLength = text.length();
        // Shows progress such as "(12/500)"; the count is taken before any trimming, so on an
        // overflow it briefly reads past the limit.
        counterView.setText("(" + textLength + "/" + maxLength + ")");
        // Empty text can never be submitted, since confirm is disabled whenever the field is
        // empty.
        if (textLength == 0) {
            toolbar.setConfirmButtonEnable(false);
        } else {
            if (textLength > maxLength) {
                counterView.setTextColor(ThemeColors.themeColorJ);
                toolbar.setConfirmButtonEnable(false);
                // setText re-enters afterTextChanged. The second pass sees at most maxLength
                // characters, so it restores the normal color and re-enables confirm.
                int cut = Character.isHighSurrogate(text.charAt(maxLength - 1)) ? maxLength - 1 : maxLength;
                editText.setText(text.substring(0, cut));
                // The cursor moves to the end of the trimmed text, since setText would otherwise
                // reset the selection.
                editText.setSelection(editText.getText().toString().length());
            } else {
                counterView.setTextColor(getResources().getColor(R.color.editable_black));
                toolbar.setConfirmButtonEnable(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasParams()) {
            finish();
            return;
        }

        // The layout is set only after the params check, so an invalid launch finishes without
        // inflating any views.
        setContentView(R.layout.activity_ask_question_notice);

        initToolbar();
        initEditor();
    }

    public static void startForResult(Activity activity, Group group, String noticeText) {
        // Always uses request code 1.
        startForResult(activity, EditAskQuestionNoticeActivity.class, new NoticeParams(group, noticeText), 1);
    }
}
