/*
 * Shows a login screen whose two login buttons stay blocked until an agreement checkbox is ticked.
 * On first use it also covers the screen with a consent panel until the user agrees. The fragment
 * lifecycle calls onAttach before onCreateView, so the host activity is stored as OnLoginListener
 * before initViews and setupForceAgreement wire up the views. Every button and document link goes
 * through one shared OnClickViewListener that switches on the view id. The agreed flag lives in
 * SaConfig, which decides on each creation whether the consent panel is shown.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.DeveloperOptionsActivity;

import fc.AgreementSync;
import sc.SaConfig;
import sc.ViewAnimator;

@Deprecated
public class LoginFragment_Old extends BaseFragment {
    /**
     * Host activity cast in onAttach; every login and document action is forwarded to it.
     * OnClickViewListener checks it for null, but the consent-panel spans call it directly.
     */
    OnLoginListener mListener;

    /**
     * Gate for both login buttons; its checked state is read only when a login button is tapped.
     */
    private CheckBox cbAgree;
    /**
     * Target of the hint animation played when a login is tried without ticking cbAgree.
     */
    private View tvAgreeDesc;

    public LoginFragment_Old() {
    }

    private void initViews(View rootView) {
        // One listener instance serves five views, told apart by id in its switch.
        OnClickViewListener onClickViewListener = new OnClickViewListener();

        cbAgree = rootView.findViewById(R.id.fragment_login_old_cb_agree);
        tvAgreeDesc = rootView.findViewById(R.id.fragment_login_old_tv_agree_desc);

        rootView.findViewById(R.id.fragment_login_old_btn_v2ex_login).setOnClickListener(onClickViewListener);
        rootView.findViewById(R.id.fragment_login_old_btn_github_login).setOnClickListener(onClickViewListener);
        rootView.findViewById(R.id.fragment_login_old_tv_debug_options).setOnClickListener(onClickViewListener);

        rootView.findViewById(R.id.fragment_login_old_view_agent_container).setOnClickListener((v) -> {
            // 空的点击事件，用于拦截点击穿透
        });

        // Runs while the view is being built, so the consent panel is already shown or hidden
        // before onCreateView returns it.
        setupForceAgreement(rootView);

        TextView termOfUserTv = rootView.findViewById(R.id.fragment_login_old_tv_term_of_user);
        TextView privacyPolicyTv = rootView.findViewById(R.id.fragment_login_old_tv_privacy_policy);
        termOfUserTv.setOnClickListener(onClickViewListener);
        privacyPolicyTv.setOnClickListener(onClickViewListener);

        SpannableString ss = new SpannableString(getString(R.string.login_old_term_of_user_desc));
        // The underline covers the whole string, from 0 to its length.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termOfUserTv.setText(ss);

        ss = new SpannableString(getString(R.string.login_old_privacy_policy_desc));
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyTv.setText(ss);
    }

    /**
     * Takes no arguments and sets no arguments bundle.
     */
    public static LoginFragment_Old newInstance() {
        LoginFragment_Old fragment = new LoginFragment_Old();
        return fragment;
    }

    private void setupForceAgreement(View rootView) {
        // Once the flag is set, later creations of this fragment skip building the consent text
        // entirely.
        if (SaConfig.getInstance().isAgreed()) {
            rootView.findViewById(R.id.fragment_login_old_include_show_force_agree).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.fragment_login_old_include_show_force_agree).setVisibility(View.VISIBLE);
            SpannableStringBuilder problems = new SpannableStringBuilder();
            String welcomDesc = "为更好的提供服务，云帆会根据具体功能需要，收集必要的用户信息。\n" +
                    "请你务必审慎阅读，充分理解";
            problems.append(welcomDesc);
            //用户协议点击事件监听
            SpannableString problem1 = SpannableString.valueOf("「用户协议」");
            // Fully opaque ARGB colour; both links use the same value.
            int problem1Color = 0xFF16B998;
            problem1.setSpan(new ForegroundColorSpan(problem1Color), 0, problem1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tapping this link calls mListener without a null check, unlike OnClickViewListener.
            problem1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mListener.showUserAgreement();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //do nothing 这样就不会改变当前的任何样式，也没有了下划线
                }
            }, 0, problem1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appending a SpannableString keeps its colour and click spans, offset to their new
            // position in the builder.
            problems.append(problem1);
            problems.append("和");
            //隐私政策监听
            SpannableString problem2 = SpannableString.valueOf("「隐私政策」");
            int problem2Color = 0xFF16B998;
            problem2.setSpan(new ForegroundColorSpan(problem2Color), 0, problem2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            problem2.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mListener.showPrivacyPolicy();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) { }
            }, 0, problem2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            problems.append(problem2);
            problems.append("条款，如你同意，请点击「同意」开始接受我们的服务。");

            TextView problemsTV = rootView.findViewById(R.id.fragment_login_old_atv_problem_desc);
            problemsTV.setText(problems);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans,
            // and neither link would respond.
            problemsTV.setMovementMethod(LinkMovementMethod.getInstance());//点击事件

            rootView.findViewById(R.id.fragment_login_old_btn_disagree).setOnClickListener((v) -> {
                // Declining does not record anything, so the panel appears again on the next
                // launch.
                App.getInstance().terminate(); //关闭APP
            });
            rootView.findViewById(R.id.fragment_login_old_btn_agree).setOnClickListener((v) -> {
                // The flag is saved and the panel hidden before the sync starts, so the local
                // state counts as agreed even if the sync fails.
                SaConfig.getInstance().setAgreed(true);
                rootView.findViewById(R.id.fragment_login_old_include_show_force_agree).setVisibility(View.GONE);

                // If the view's context is not itself a BaseActivity (for example, a wrapped
                // context), the sync is skipped.
                BaseActivity context = (v.getContext() instanceof BaseActivity) ? (BaseActivity) v.getContext() : null;
                if (context != null) {
                    // The callback ignores both result and error, so a failed sync is neither
                    // retried nor reported.
                    AgreementSync.sync(context, (done, err) -> {
                        // Do nothing.
                    });
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnLoginListener fails here at attach time, with a
            // message naming the host, rather than later on a click.
            mListener = (OnLoginListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnLoginListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_login_old, container, false);
        initViews(rootView);

        return rootView;
    }

    /**
     * Non-static inner class, so it reads the fragment's mListener, cbAgree and tvAgreeDesc
     * directly.
     */
    private class OnClickViewListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks before attach do nothing, including the debug and document links that do not
            // use mListener for every case.
            if (mListener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.fragment_login_old_btn_v2ex_login: {
                    // If the box is unticked, only the hint animation plays and the listener is
                    // not called; the same check guards the other login button.
                    if (!cbAgree.isChecked()) {
                        // 点击登录时，如果没有勾选协议，则执行动画显示需要勾选协议
                        ViewAnimator.playHintAnimation(tvAgreeDesc);
                    } else {
                        mListener.onPrimaryLogin();
                    }
                    break;
                }
                case R.id.fragment_login_old_btn_github_login: {
                    if (!cbAgree.isChecked()) {
                        // 点击登录时，如果没有勾选协议，则执行动画显示需要勾选协议
                        ViewAnimator.playHintAnimation(tvAgreeDesc);
                    } else {
                        mListener.onSecondaryLogin();
                    }
                    break;
                }
                case R.id.fragment_login_old_tv_debug_options: {
                    // Opens without any agreement check, starting from the clicked view's context.
                    DeveloperOptionsActivity.start(v.getContext());
                    break;
                }
                case R.id.fragment_login_old_tv_term_of_user: {
                    // The document links work whether or not cbAgree is ticked.
                    mListener.showUserAgreement();
                    break;
                }
                case R.id.fragment_login_old_tv_privacy_policy: {
                    mListener.showPrivacyPolicy();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Contract the host activity must implement; onAttach enforces it with a cast.
     */
    public interface OnLoginListener {
        void onPrimaryLogin();

        void onSecondaryLogin();

        void showUserAgreement();

        void showPrivacyPolicy();
    }
}
