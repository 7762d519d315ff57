/*
 * Gives typed access to the subview_msv_checkins_empty layout's root and its two text views. Both
 * inflate methods build the view tree and pass its root to bind, which looks up each required
 * child by ID and throws a NullPointerException naming the first one missing.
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

public final class SubviewMsvCheckinsEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPublishCheckin;

    @NonNull
    public final TextView tvEmpty;

    private SubviewMsvCheckinsEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnPublishCheckin, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.btnPublishCheckin = btnPublishCheckin;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewMsvCheckinsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewMsvCheckinsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params here. Attaching happens next and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.subview_msv_checkins_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewMsvCheckinsEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it still holds the missing view's
        // ID. A missing btn_publish_checkin stops the search before tv_empty is tried.
        missingId: {
            id = R.id.btn_publish_checkin;
            TextView btnPublishCheckin = ViewBindings.findChildViewById(rootView, id);
            if (btnPublishCheckin == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new SubviewMsvCheckinsEmptyBinding((LinearLayout) rootView, btnPublishCheckin,
                    tvEmpty);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
