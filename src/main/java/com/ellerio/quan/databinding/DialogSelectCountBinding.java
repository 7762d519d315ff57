/*
 * Binds the dialog_select_count layout, exposing its ConstraintLayout root, three TextViews and a
 * RecyclerView as final fields. Both inflate overloads hand the new view tree to bind. bind checks
 * the four children in order and either returns a complete binding or throws naming the first one
 * that is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogSelectCountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView selectCountCancel;

    @NonNull
    public final TextView selectCountConfig;

    /**
     * Only the reference is stored. No adapter or layout manager is set in this class, so the code
     * showing the dialog has to configure the list.
     */
    @NonNull
    public final RecyclerView selectCountRecycler;

    @NonNull
    public final TextView selectCountTitle;

    private DialogSelectCountBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView selectCountCancel, @NonNull TextView selectCountConfig,
            @NonNull RecyclerView selectCountRecycler, @NonNull TextView selectCountTitle) {
        this.rootView = rootView;
        this.selectCountCancel = selectCountCancel;
        this.selectCountConfig = selectCountConfig;
        this.selectCountRecycler = selectCountRecycler;
        this.selectCountTitle = selectCountTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachment off, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself, not the parent.
        // The parent, when given, only shapes layout parameters.
        View root = inflater.inflate(R.layout.dialog_select_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCountBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the ID before searching, so a break leaves id on the missing view. If
        // select_count_recycler is absent, the cancel and config checks pass, the title is never
        // searched, and the message names the recycler.
        missingId: {
            id = R.id.select_count_cancel;
            TextView selectCountCancel = ViewBindings.findChildViewById(rootView, id);
            if (selectCountCancel == null) {
                break missingId;
            }

            id = R.id.select_count_config;
            TextView selectCountConfig = ViewBindings.findChildViewById(rootView, id);
            if (selectCountConfig == null) {
                break missingId;
            }

            id = R.id.select_count_recycler;
            RecyclerView selectCountRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectCountRecycler == null) {
                break missingId;
            }

            id = R.id.select_count_title;
            TextView selectCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectCountTitle == null) {
                break missingId;
            }

            return new DialogSelectCountBinding((ConstraintLayout) rootView, selectCountCancel,
                    selectCountConfig, selectCountRecycler, selectCountTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
