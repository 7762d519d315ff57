/*
 * Binds the dialog_study layout: a ConstraintLayout root with one ShapeTextView and three
 * TextViews. Either inflate overload inflates without attaching, adds the root to the parent when
 * asked, then calls bind. bind looks up the four children by ID and returns a binding only if none
 * is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class DialogStudyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ShapeTextView is the expected type for dialog_study_config; a plain TextView with that ID
     * would fail the assignment in bind with ClassCastException.
     */
    @NonNull
    public final ShapeTextView dialogStudyConfig;

    @NonNull
    public final TextView dialogStudyContent;

    @NonNull
    public final TextView dialogStudyIgnore;

    @NonNull
    public final TextView dialogStudyTitle;

    private DialogStudyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView dialogStudyConfig, @NonNull TextView dialogStudyContent,
            @NonNull TextView dialogStudyIgnore, @NonNull TextView dialogStudyTitle) {
        this.rootView = rootView;
        this.dialogStudyConfig = dialogStudyConfig;
        this.dialogStudyContent = dialogStudyContent;
        this.dialogStudyIgnore = dialogStudyIgnore;
        this.dialogStudyTitle = dialogStudyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStudyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStudyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this call returns the layout root rather than a parent. The
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStudyBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the exception after a break names the missing view. If
        // dialog_study_ignore is absent, config and content pass, title is skipped, and the
        // message cites dialog_study_ignore.
        missingId: {
            id = R.id.dialog_study_config;
            ShapeTextView dialogStudyConfig = ViewBindings.findChildViewById(rootView, id);
            if (dialogStudyConfig == null) {
                break missingId;
            }

            id = R.id.dialog_study_content;
            TextView dialogStudyContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogStudyContent == null) {
                break missingId;
            }

            id = R.id.dialog_study_ignore;
            TextView dialogStudyIgnore = ViewBindings.findChildViewById(rootView, id);
            if (dialogStudyIgnore == null) {
                break missingId;
            }

            id = R.id.dialog_study_title;
            TextView dialogStudyTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogStudyTitle == null) {
                break missingId;
            }

            return new DialogStudyBinding((ConstraintLayout) rootView, dialogStudyConfig,
                    dialogStudyContent, dialogStudyIgnore, dialogStudyTitle);
        }
        // Only reached through a break, so id is always set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
