/*
 * Connects a ShareBottomSheetDialog to its inflated views. The constructor puts the description
 * TextView into the dialog's field and attaches a debouncing click listener to each of five
 * buttons, all calling onClickViews. The button views are kept so unbind can detach their
 * listeners and drop every reference. Binding needs the dialog's content view to exist already,
 * and unbind succeeds only once.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class ShareBottomSheetDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as a second call.
     */
    private ShareBottomSheetDialog target;

    private View cancelView;
    private View wechatView;
    private View wechatMomentsView;
    private View urlView;
    private View imageView;

    public ShareBottomSheetDialog_ViewBinding(final ShareBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted description when an id is missing from source, so
        // a layout lacking any of these six views fails at bind time.
        target.mTvShareBounsDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvShareBounsDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "method 'onClickViews'");
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a button reaches
        // onClickViews once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_by_wechat, "method 'onClickViews'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_by_wechat_moments, "method 'onClickViews'");
        wechatMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_by_url, "method 'onClickViews'");
        urlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_by_image, "method 'onClickViews'");
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvShareBounsDescription = null;

        target = null;

        // Each listener is removed before its reference is cleared, so the buttons no longer call
        // into the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatMomentsView.setOnClickListener(null);
        wechatMomentsView = null;
        urlView.setOnClickListener(null);
        urlView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
