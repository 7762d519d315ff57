/*
 * Hosts either a view of an already bound phone number or an editor for binding one, placed in the
 * R.id.content container. onCreate reads the launch parameter. A non-blank String shows the
 * number, and anything else (null, another type, or only whitespace) opens the editor for a first
 * binding. handleChangePhoneNumber is public so other code can switch to the editor in change mode
 * and retitle the toolbar. Each fragment is looked up by its tag, so an existing one is reused
 * rather than added again.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.PhoneBindingEditorFragment;
import com.ellerio.quan.fragments.PhoneBindingShowFragment;
import com.ellerio.quan.views.XmqToolbar;

/**
 * 用于管理手机号绑定
 */

public class PhoneBindingActivity extends BaseActivity {

    /**
     * Kept as a field because handleChangePhoneNumber retitles it after onCreate.
     */
    private XmqToolbar toolbar;

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);
    }

    /**
     * 显示已经绑定好的手机号码
     *
     * @param phoneNumber 已经绑定好的手机号码
     */
    private void showPhoneNumber(String phoneNumber) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PhoneBindingShowFragment");

        // A new show fragment replaces whatever is in the container. The number is given at
        // creation, so the early return skips the setter.
        if (!(fragment instanceof PhoneBindingShowFragment)) {
            PhoneBindingShowFragment showFragment = PhoneBindingShowFragment.newInstance(this, phoneNumber);
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    showFragment, "PhoneBindingShowFragment").commitAllowingStateLoss();
            return;
        }
        // An existing show fragment is kept, and only its number is updated.
        PhoneBindingShowFragment showFragment = (PhoneBindingShowFragment) fragment;
        showFragment.setPhoneNumber(phoneNumber);
    }

    /**
     * 显示编辑框
     *
     * @param isChangePhoneNumber 是否是更换手机号
     */
    private void showEditor(boolean isChangePhoneNumber) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PhoneBindingEditorFragment");

        // An editor that is already present is kept as is, so a later call does not change its
        // change-mode flag.
        if (!(fragment instanceof PhoneBindingEditorFragment)) {
            PhoneBindingEditorFragment editorFragment = PhoneBindingEditorFragment.newInstance(this, isChangePhoneNumber);
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    editorFragment, "PhoneBindingEditorFragment").commitAllowingStateLoss();
        }
    }

    public static void start(Context context) {
        // A null parameter makes onCreate open the editor for a first binding.
        start(context, null);
    }

    /**
     * 处理更换手机号码的事件
     */
    public void handleChangePhoneNumber() {
        // The toolbar is retitled before the editor replaces the show fragment in the same
        // container.
        toolbar.setTitle(getString(R.string.phone_binding_phone_binding));
        showEditor(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_phone_binding);

        initToolbar();

        Object o = getParam2();
        if (!(o instanceof String)) {
            showEditor(false);
            return;
        }
        // Trimming makes a blank string such as " " count as empty, which opens the editor.
        String phoneNumber = ((String) o).trim();
        if (phoneNumber.length() == 0) {
            showEditor(false);
            return;
        }
        showPhoneNumber(phoneNumber);
    }

    //----------------------------------处理Activity跳转逻辑---------------------------------------

    public static void start(Context context, String phoneNumber) {
        startWithContext(context, PhoneBindingActivity.class, phoneNumber);
    }

    public static void startForResult(Fragment target, int requestCode) {
        // No parameter is passed, so onCreate opens the editor for a first binding.
        startFragmentForResult(target, PhoneBindingActivity.class, null, requestCode);
    }
}
