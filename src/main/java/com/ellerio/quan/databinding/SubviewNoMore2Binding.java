/*
 * Binds the subview_no_more2 layout, whose single view is its TextView root. There are no children
 * to look up, so bind only checks for null and casts, and getRoot() returns that TextView.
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

public final class SubviewNoMore2Binding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private SubviewNoMore2Binding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewNoMore2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is detached and gets no layout params generated by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewNoMore2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.subview_no_more2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewNoMore2Binding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what rejects a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        return new SubviewNoMore2Binding((TextView) rootView);
    }
}
