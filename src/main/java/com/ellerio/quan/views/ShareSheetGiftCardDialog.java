/*
 * Bottom-sheet dialog that offers two share actions and a cancel button, with all three clicks
 * bound by ButterKnife to one handler. Each share action calls its listener method and then closes
 * the sheet.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellerio.quan.R;

public class ShareSheetGiftCardDialog extends BottomSheetDialog {

    private ShareSheetActionListener listener;

    public ShareSheetGiftCardDialog(@NonNull Context context, ShareSheetActionListener listener) {
        super(context);
        setContentView(R.layout.dialog_share_sheet_gift_card);
        // Binding needs the content view set first, so that the three clickable views exist.
        ButterKnife.bind(this, this);
        this.listener = listener;
    }

    @OnClick({R.id.share_to_moment_action, R.id.share_to_wechat_action, R.id.cancel_action})
    void onClickViews(View view) {
        // Without a listener the handler returns at once, before any dismiss.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            // The WeChat action maps to onFirstAction and the moment action to onSecondAction; the
            // listener runs before dismiss.
            case R.id.share_to_wechat_action: {
                listener.onFirstAction(this);
                dismiss();
                break;
            }
            case R.id.share_to_moment_action: {
                listener.onSecondAction(this);
                dismiss();
                break;
            }
            case R.id.cancel_action: {
                dismiss();
                break;
            }
        }
    }

    public interface ShareSheetActionListener {
        void onFirstAction(BottomSheetDialog sheetDialog);

        void onSecondAction(BottomSheetDialog sheetDialog);
    }
}
