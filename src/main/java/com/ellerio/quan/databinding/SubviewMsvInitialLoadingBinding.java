/*
 * Wraps the subview_msv_initial_loading layout, exposing its LinearLayout root and one text view.
 * The inflate methods create the tree and delegate to bind, which finds tv_msv_initial_text by ID
 * and builds the immutable binding, or throws a NullPointerException naming that ID when it is
 * absent.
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

public final class SubviewMsvInitialLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMsvInitialText;

    private SubviewMsvInitialLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvMsvInitialText) {
        this.rootView = rootView;
        this.tvMsvInitialText = tvMsvInitialText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewMsvInitialLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewMsvInitialLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subview_msv_initial_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewMsvInitialLoadingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the error path with id
        // still set.
        missingId: {
            id = R.id.tv_msv_initial_text;
            TextView tvMsvInitialText = ViewBindings.findChildViewById(rootView, id);
            if (tvMsvInitialText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new SubviewMsvInitialLoadingBinding((LinearLayout) rootView, tvMsvInitialText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
