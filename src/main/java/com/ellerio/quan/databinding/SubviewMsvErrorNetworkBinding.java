/*
 * Binds the subview_msv_error_network layout, whose root is itself the only bound view, a
 * CenterContentTextView. Inflation hands the root to bind, which casts it and stores it twice, so
 * no child lookup can fail.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.CenterContentTextView;

public final class SubviewMsvErrorNetworkBinding implements ViewBinding {
    @NonNull
    private final CenterContentTextView rootView;

    @NonNull
    public final CenterContentTextView flNetErrorView;

    private SubviewMsvErrorNetworkBinding(@NonNull CenterContentTextView rootView,
            @NonNull CenterContentTextView flNetErrorView) {
        this.rootView = rootView;
        this.flNetErrorView = flNetErrorView;
    }

    @Override
    @NonNull
    public CenterContentTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewMsvErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewMsvErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the optional addView below decides placement. Attaching
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.subview_msv_error_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewMsvErrorNetworkBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts, since casting null succeeds, and
        // yield a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // flNetErrorView is the same object as the root, so getRoot() and this field are
        // interchangeable.
        CenterContentTextView flNetErrorView = (CenterContentTextView) rootView;

        return new SubviewMsvErrorNetworkBinding((CenterContentTextView) rootView, flNetErrorView);
    }
}
