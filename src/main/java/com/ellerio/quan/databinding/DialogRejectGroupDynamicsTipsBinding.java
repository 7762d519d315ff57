/*
 * Wraps the dialog_reject_group_dynamics_tips layout, whose binding exposes only its LinearLayout
 * root because no child views are looked up.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class DialogRejectGroupDynamicsTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogRejectGroupDynamicsTipsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRejectGroupDynamicsTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRejectGroupDynamicsTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters here, while attachment stays under the flag below.
        // If attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.dialog_reject_group_dynamics_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRejectGroupDynamicsTipsBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so a null argument is rejected here
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout fails this cast with ClassCastException.
        return new DialogRejectGroupDynamicsTipsBinding((LinearLayout) rootView);
    }
}
