/*
 * Binds the subview_my_message layout, exposing its LinearLayout root and four child views. The
 * inflate methods create the tree and pass its root to bind, which looks up the children by ID in
 * a fixed order and builds the binding only when all are present. A missing child ends the search
 * and yields a NullPointerException naming that child's ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.im.view.msgview.MessageContentView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewMyMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ForegroundSimpleDraweeView ivAvatar;

    @NonNull
    public final ProgressBar pbSending;

    @NonNull
    public final MessageContentView vMessageContent;

    @NonNull
    public final ImageButton vResend;

    private SubviewMyMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ForegroundSimpleDraweeView ivAvatar, @NonNull ProgressBar pbSending,
            @NonNull MessageContentView vMessageContent, @NonNull ImageButton vResend) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.pbSending = pbSending;
        this.vMessageContent = vMessageContent;
        this.vResend = vResend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewMyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false only supplies layout params. The add below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.subview_my_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewMyMessageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_avatar, pb_sending, v_message_content, v_resend, and a break leaves id on
        // the first that is missing.
        missingId: {
            id = R.id.iv_avatar;
            // The generic lookup casts to the declared type on assignment, so a view with this ID
            // of a different class throws ClassCastException.
            ForegroundSimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.pb_sending;
            ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
            if (pbSending == null) {
                break missingId;
            }

            id = R.id.v_message_content;
            MessageContentView vMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (vMessageContent == null) {
                break missingId;
            }

            id = R.id.v_resend;
            ImageButton vResend = ViewBindings.findChildViewById(rootView, id);
            if (vResend == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout. The binding is built only after every lookup
            // has returned non-null.
            return new SubviewMyMessageBinding((LinearLayout) rootView, ivAvatar, pbSending,
                    vMessageContent, vResend);
        }
        // getResourceName gives a readable package:id/entry name, one ending in v_resend when only
        // the resend button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
