/*
 * Binds the subview_no_more layout, whose root is a TextView and the only view it exposes.
 * Inflation passes that root to bind, which checks it for null and casts it, with no child lookups
 * that could fail.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewNoMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private SubviewNoMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewNoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching, when requested, happens next and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.subview_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewNoMoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the root to be a TextView.
        return new SubviewNoMoreBinding((TextView) rootView);
    }
}
