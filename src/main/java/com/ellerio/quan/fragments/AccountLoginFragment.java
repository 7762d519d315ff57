/*
 * Shows a mailbox and password form whose login button is enabled only while both fields are
 * non-empty. Typed input is copied into a static cache that outlives the fragment, so reopening
 * the form restores it. The cache is seeded with the logged-in account's mailbox and dropped after
 * a login click. Login and cancel clicks hide the keyboard and are passed to the hosting context,
 * which must implement OnAccountLoginListener or onAttach throws.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.views.EditLayout;

import text.SimpleTextWatcher;

import com.ellerio.quan.utils.KeyboardUtils;

@Deprecated
public class AccountLoginFragment extends BaseFragment {

    private Button mLoginButton;
    private EditLayout mMailboxEditLayout;
    private EditLayout mPasswordEditLayout;

    private OnAccountLoginListener mListener;

    /**
     * A process-wide holder that getInstance creates lazily and clearCache discards. The next
     * getInstance after clearing builds a new one, seeded again from the session.
     */
    private static class LoginInputCache {

        private static LoginInputCache instance;

        private String mailbox = "";
        private String password = "";

        private static LoginInputCache createInstance() {
            if (instance == null) {
                instance = new LoginInputCache();

                // The mailbox is prefilled only when the session is logged in and its accounts
                // have a non-empty mailbox; otherwise the default empty string stays.
                String mailbox = null;
                if (Session.INSTANCE.isLogined()) {
                    Accounts accounts = Session.INSTANCE.getAccounts();
                    if (accounts != null) {
                        mailbox = accounts.getMailbox();
                    }
                }
                if (!TextUtils.isEmpty(mailbox)) {
                    instance.setMailbox(mailbox);
                }
            }
            return instance;
        }

        private static void resetInstance() {
            instance = null;
        }

        public String getMailbox() {
            return mailbox;
        }

        public String getPassword() {
            return password;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        static LoginInputCache getInstance() {
            return createInstance();
        }

        static void clearCache() {
            resetInstance();
        }
    }

    /**
     * 检查输入合法性
     */
    private boolean isInputValid() {
        // TextUtils.isEmpty treats only null and zero length as empty, so input made only of
        // spaces still counts as valid.
        if (TextUtils.isEmpty(mPasswordEditLayout.getText())) {
            return false;
        }

        return !TextUtils.isEmpty(mMailboxEditLayout.getText());
    }

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows with a message naming the context, so a host that lacks the interface fails
        // when the fragment attaches instead of on the first click.
        try {
            mListener = (OnAccountLoginListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAccountLoginListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_login, container, false);

        initViews(rootView);

        // Waits 200 ms before opening the soft keyboard on the mailbox field. The fragment may be
        // detached by then, hence the null activity check.
        mMailboxEditLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    KeyboardUtils.showSoftInput(activity, mMailboxEditLayout.getEditText());
                }
            }
        }, 200);

        return rootView;
    }

    private void initViews(View contentView) {
        OnClickViewListener onClickViewListener = new OnClickViewListener();

        View cancelButton = contentView.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(onClickViewListener);

        mLoginButton = contentView.findViewById(R.id.loginBtn);
        mLoginButton.setOnClickListener(onClickViewListener);
        mLoginButton.setEnabled(false);  //初始设为false，当用户输入信息合法后，再设为true

        mMailboxEditLayout = contentView.findViewById(R.id.mailboxEditLayout);
        mPasswordEditLayout = contentView.findViewById(R.id.passwordEditLayout);
        mMailboxEditLayout.setTextChangedListener(new MailboxTextWatcher());
        mPasswordEditLayout.setTextChangedListener(new PasswordTextWatcher());

        //将缓存中信息显示出来
        String mailbox = LoginInputCache.getInstance().getMailbox();
        String password = LoginInputCache.getInstance().getPassword();

        if (!TextUtils.isEmpty(mailbox)) {
            mMailboxEditLayout.setText(mailbox);
            // Places the cursor after the restored mailbox text.
            mMailboxEditLayout.setSelectionRange(mailbox.length(), mailbox.length());
        }
        if (!TextUtils.isEmpty(password)) {
            mPasswordEditLayout.setText(password);
        }
    }

    /**
     * Implemented by the host context, and onLogin receives the mailbox and password text as
     * typed.
     */
    public interface OnAccountLoginListener {
        void onLogin(String mailbox, String password);

        void onCancel();
    }

    private class OnClickViewListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.cancelBtn:
                    KeyboardUtils.hideKeyboard(AccountLoginFragment.this.getActivity());
                    mListener.onCancel();
                    break;
                case R.id.loginBtn:
                    KeyboardUtils.hideKeyboard(AccountLoginFragment.this.getActivity());
                    // The values are read before the cache is cleared, so the listener still
                    // receives them. After clearing, the next form starts with only the session
                    // mailbox.
                    mListener.onLogin(mMailboxEditLayout.getText(), mPasswordEditLayout.getText());
                    LoginInputCache.clearCache();
                    break;
                default:
                    break;
            }
        }

    }

    private class MailboxTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the full field text from the layout rather than from the Editable argument,
            // then rechecks both fields so the button follows every change.
            LoginInputCache.getInstance().setMailbox(mMailboxEditLayout.getText());
            mLoginButton.setEnabled(isInputValid());
        }

    }

    private class PasswordTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Works like the mailbox watcher: it caches the password and re-evaluates the login
            // button.
            LoginInputCache.getInstance().setPassword(mPasswordEditLayout.getText());
            mLoginButton.setEnabled(isInputValid());
        }

    }

}
