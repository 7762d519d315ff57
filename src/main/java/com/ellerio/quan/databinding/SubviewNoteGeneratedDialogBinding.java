/*
 * Binds the subview_note_generated_dialog layout, a ConstraintLayout root with a card, a check
 * icon, three text views and a background view. The inflate methods build the tree and pass its
 * root to bind, which looks up all six children by ID in a fixed order and constructs the binding
 * only if every lookup succeeds. The first missing child stops the search and is named, via its
 * resource name, in a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewNoteGeneratedDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cdBackground;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewNote;

    /**
     * Typed as plain View, so any view class with ID v_background satisfies the lookup.
     */
    @NonNull
    public final View vBackground;

    private SubviewNoteGeneratedDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cdBackground, @NonNull ImageView ivCheck,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle,
            @NonNull TextView tvViewNote, @NonNull View vBackground) {
        this.rootView = rootView;
        this.cdBackground = cdBackground;
        this.ivCheck = ivCheck;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvViewNote = tvViewNote;
        this.vBackground = vBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubviewNoteGeneratedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubviewNoteGeneratedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is true the root is added below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.subview_note_generated_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubviewNoteGeneratedDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cd_background, iv_check, tv_description, tv_title, tv_view_note,
        // v_background, and id holds the one being tried.
        missingId: {
            id = R.id.cd_background;
            // Assignment casts the generic result, so a view with this ID that is not a CardView
            // throws ClassCastException.
            CardView cdBackground = ViewBindings.findChildViewById(rootView, id);
            if (cdBackground == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_note;
            TextView tvViewNote = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNote == null) {
                break missingId;
            }

            id = R.id.v_background;
            View vBackground = ViewBindings.findChildViewById(rootView, id);
            if (vBackground == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. All six references are non-null at this
            // point.
            return new SubviewNoteGeneratedDialogBinding((ConstraintLayout) rootView, cdBackground,
                    ivCheck, tvDescription, tvTitle, tvViewNote, vBackground);
        }
        // If only tv_view_note is missing, the first four lookups succeed, the fifth breaks and
        // the message ends with id/tv_view_note.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
