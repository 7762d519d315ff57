/*
 * Binds the dialog_sheet_share_gift_card layout, exposing its LinearLayout root and three
 * TextViews as final fields. Both inflate overloads hand the inflated tree to bind. bind finds
 * btn_cancel, tv_share_by_moments and tv_share_by_we_chat in that order before building the
 * binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogSheetShareGiftCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the layout element with this ID must be a TextView or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView tvShareByMoments;

    @NonNull
    public final TextView tvShareByWeChat;

    private DialogSheetShareGiftCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView tvShareByMoments,
            @NonNull TextView tvShareByWeChat) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.tvShareByMoments = tvShareByMoments;
        this.tvShareByWeChat = tvShareByWeChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSheetShareGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSheetShareGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, contributes layout parameters only. If attachToParent is true and
        // parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.dialog_sheet_share_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSheetShareGiftCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its ID first, so the exception after a break names the one that
            // failed. With btn_cancel present but tv_share_by_moments absent, the third view is
            // never searched and the message cites the moments ID.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tv_share_by_moments;
            TextView tvShareByMoments = ViewBindings.findChildViewById(rootView, id);
            if (tvShareByMoments == null) {
                break missingId;
            }

            id = R.id.tv_share_by_we_chat;
            TextView tvShareByWeChat = ViewBindings.findChildViewById(rootView, id);
            if (tvShareByWeChat == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null, which is what lets the
            // constructor's NonNull contract hold.
            return new DialogSheetShareGiftCardBinding((LinearLayout) rootView, btnCancel,
                    tvShareByMoments, tvShareByWeChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
