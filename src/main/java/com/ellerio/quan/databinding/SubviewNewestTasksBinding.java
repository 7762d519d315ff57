/*
 * Binds the subview_newest_tasks layout: a ConstraintLayout root whose descendants include a
 * HorizontalScrollView and a LinearLayout container. Inflation delegates to bind, which finds
 * ll_container and then scroll_container by ID and throws a NullPointerException with the resource
 * name of the first one not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewNewestTasksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final HorizontalScrollView scrollContainer;

    private SubviewNewestTasksBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull HorizontalScrollView scrollContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.scrollContainer = scrollContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewNewestTasksBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewNewestTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.subview_newest_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewNewestTasksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ll_container is looked up first, so if both views are missing the error names
            // ll_container.
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            // The lookup searches the root's children and their descendants, not the root itself,
            // so the root can't satisfy this ID.
            HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new SubviewNewestTasksBinding((ConstraintLayout) rootView, llContainer,
                    scrollContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
