/*
 * Binds the dialog_share_url_data layout: a FrameLayout root, four TextViews and one ImageView,
 * all held in final fields set once by the private constructor. Callers inflate through either
 * overload or bind an existing view, and every path goes through bind. bind looks up the five
 * children in declaration order and throws naming the first one not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogShareUrlDataBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvDialogTitlePrimary;

    @NonNull
    public final TextView tvDialogTitleSencondary;

    /**
     * Typed ImageView. bind assigns the looked-up view to this type, so the layout element must be
     * an ImageView or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final ImageView tvImageMessage;

    @NonNull
    public final TextView tvMessage1;

    @NonNull
    public final TextView tvSendToWechat;

    private DialogShareUrlDataBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvDialogTitlePrimary, @NonNull TextView tvDialogTitleSencondary,
            @NonNull ImageView tvImageMessage, @NonNull TextView tvMessage1,
            @NonNull TextView tvSendToWechat) {
        this.rootView = rootView;
        this.tvDialogTitlePrimary = tvDialogTitlePrimary;
        this.tvDialogTitleSencondary = tvDialogTitleSencondary;
        this.tvImageMessage = tvImageMessage;
        this.tvMessage1 = tvMessage1;
        this.tvSendToWechat = tvSendToWechat;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareUrlDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareUrlDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching here would make inflate return the parent instead of the layout root, and bind
        // needs the root, so attaching is deferred to the next lines.
        View root = inflater.inflate(R.layout.dialog_share_url_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareUrlDataBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in constructor-parameter order, and id is updated before each one. If
        // tv_message1 is missing after the three earlier ones succeed, the message names
        // tv_message1 and tv_send_to_wechat is never checked.
        missingId: {
            id = R.id.tv_dialog_title_primary;
            TextView tvDialogTitlePrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitlePrimary == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title_sencondary;
            TextView tvDialogTitleSencondary = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitleSencondary == null) {
                break missingId;
            }

            id = R.id.tv_image_message;
            ImageView tvImageMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvImageMessage == null) {
                break missingId;
            }

            id = R.id.tv_message1;
            TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage1 == null) {
                break missingId;
            }

            id = R.id.tv_send_to_wechat;
            TextView tvSendToWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvSendToWechat == null) {
                break missingId;
            }

            return new DialogShareUrlDataBinding((FrameLayout) rootView, tvDialogTitlePrimary,
                    tvDialogTitleSencondary, tvImageMessage, tvMessage1, tvSendToWechat);
        }
        // getResourceName yields the full package:type/entry name, so the exception shows a
        // readable name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
