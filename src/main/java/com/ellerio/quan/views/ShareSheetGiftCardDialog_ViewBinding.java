/*
 * Connects the three clickable views of ShareSheetGiftCardDialog to its onClickViews handler and
 * undoes that in unbind. Each view is looked up as required and given a debouncing click listener
 * that forwards to the dialog. It is kept in a field so unbind can detach it later.
 */
package com.ellerio.quan.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ellerio.quan.R;

import butterknife.internal.Utils;

public class ShareSheetGiftCardDialog_ViewBinding implements Unbinder {

    private ShareSheetGiftCardDialog target;

    private View view2131364512;
    private View view2131364511;
    private View view2131361996;

    @UiThread
    public ShareSheetGiftCardDialog_ViewBinding(ShareSheetGiftCardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and puts the description text
        // in its error.
        view = Utils.findRequiredView(source, R.id.share_to_moment_action, "method 'onClickViews'");
        view2131364512 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.share_to_wechat_action, "method 'onClickViews'");
        view2131364511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onClickViews'");
        view2131361996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws; clearing target first marks the bindings as released before the
        // listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131364512.setOnClickListener(null);
        view2131364512 = null;
        view2131364511.setOnClickListener(null);
        view2131364511 = null;
        view2131361996.setOnClickListener(null);
        view2131361996 = null;

    }
}
