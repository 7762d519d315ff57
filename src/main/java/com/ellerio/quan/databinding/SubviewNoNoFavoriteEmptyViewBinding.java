/*
 * Binds the subview_no_no_favorite_empty_view layout, whose root is a CenterContentTextView and
 * which exposes no other views. bind rejects a null root, casts it and wraps it, while the inflate
 * methods only build the tree and optionally attach it first.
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

public final class SubviewNoNoFavoriteEmptyViewBinding implements ViewBinding {
    @NonNull
    private final CenterContentTextView rootView;

    private SubviewNoNoFavoriteEmptyViewBinding(@NonNull CenterContentTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CenterContentTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewNoNoFavoriteEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewNoNoFavoriteEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so attachToParent alone controls adding. Passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.subview_no_no_favorite_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewNoNoFavoriteEmptyViewBinding bind(@NonNull View rootView) {
        // Required because the cast below accepts null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is another view type.
        return new SubviewNoNoFavoriteEmptyViewBinding((CenterContentTextView) rootView);
    }
}
