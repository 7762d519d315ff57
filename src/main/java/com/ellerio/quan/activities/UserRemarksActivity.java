/*
 * Lets the user edit a remark, starting from the text passed to start and saving through
 * UserRemarkPresenter. onCreate reads RemarkArgs and builds the toolbar and editor. It then
 * creates the presenter from the remark id and initial text and attaches this activity as the
 * presenter's view. Each edit is forwarded to the presenter, and the confirm button submits the
 * current text. The view methods let the presenter close the screen or switch the confirm button
 * on and off.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import androidx.annotation.NonNull;

import app.image.UserRemarkView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

import text.SimpleTextWatcher;

import app.group.UserRemarkPresenter;

// 编辑用户备注的界面
public class UserRemarksActivity extends BaseActivity implements UserRemarkView {

    private static class RemarkArgs {
        /**
         * A boxed Long, so it may be null; it is passed unchanged to the presenter.
         */
        public Long remarkId;
        public String remarkText;
    }

    // UI组件
    private XmqToolbar toolbar;
    private EditLayout editLayout;

    private UserRemarkPresenter presenter;

    private RemarkArgs args;

    public static void start(@NonNull Context context, Long remarkId, String text) {
        RemarkArgs args = new RemarkArgs();
        args.remarkId = remarkId;
        args.remarkText = text;
        startWithContext(context, UserRemarksActivity.class, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_remarks);
        // Invalid arguments are logged, and the screen closes before any views or presenter are
        // set up.
        if (!parseParam()) {
            Logger2.log("UserRemarksActivity", "parseParam failed!");
            finish();
            return;
        }

        // 初始化界面组件
        setWindowBackground(R.color.theme_color_bg);
        initToolbar();
        initEditor();

        createPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when onCreate ended early, hence this check.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    private void initEditor() {
        String initialText = args.remarkText;
        editLayout = findViewById(R.id.et_remark);
        editLayout.setText(initialText);
        // Selects the whole initial text so that typing replaces it.
        editLayout.setSelectionRange(0, initialText.length());
        editLayout.setTextChangedListener(new SimpleTextWatcher() {
            // Every change is passed on as the full current string. The presenter field is read at
            // the moment each change arrives.
            @Override
            public void afterTextChanged(Editable s) {
                // 文本改变时通知presenter
                presenter.onRemarkChanged(s.toString());
            }
        });
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Back closes the screen without saving.
        toolbar.setOnBackClickListener(this::finish);
        toolbar.setOnConfirmClickListener(this::saveRemarks);
    }

    // 获取到用户最终输入的备注，并进行保存工作
    private void saveRemarks() {
        String remark = editLayout.getText();
        presenter.submitRemark(remark);
    }

    private boolean parseParam() {
        // 理论上，[getParam2]不可能为空，如果真的空了，说明业务逻辑有问题。
        Object paramObj = getParam2();
        if (paramObj == null || !(paramObj instanceof RemarkArgs))
            return false;
        args = (RemarkArgs) paramObj;
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        // toolbar is null until initToolbar runs, so calls made before that are ignored.
        if (toolbar != null) {
            toolbar.setConfirmButtonEnable(enabled);
        }
    }

    private void createPresenter() {
        presenter = UserRemarkPresenter.create(args.remarkId, args.remarkText);
    }
}
