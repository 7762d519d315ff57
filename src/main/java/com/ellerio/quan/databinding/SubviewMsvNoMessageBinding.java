/*
 * Binds the subview_msv_no_message layout, whose root CenterContentTextView is the only exposed
 * view. bind performs no child lookup: it casts the root and stores the same object as both
 * rootView and flNetErrorView, so the only failures are a null root or a root of another type.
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

public final class SubviewMsvNoMessageBinding implements ViewBinding {
    @NonNull
    private final CenterContentTextView rootView;

    @NonNull
    public final CenterContentTextView flNetErrorView;

    private SubviewMsvNoMessageBinding(@NonNull CenterContentTextView rootView,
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
    public static SubviewMsvNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewMsvNoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // supply the parent.
        View root = inflater.inflate(R.layout.subview_msv_no_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewMsvNoMessageBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds in Java. Without it a null root would produce a
        // binding full of nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CenterContentTextView flNetErrorView = (CenterContentTextView) rootView;

        return new SubviewMsvNoMessageBinding((CenterContentTextView) rootView, flNetErrorView);
    }
}
