/*
 * Binds the dialog_renew layout: a ConstraintLayout root holding three ShapeTextViews, four
 * TextViews and three ImageViews, each exposed as a final public field. Inflation in either
 * overload ends in bind, which resolves the ten children by resource ID in a fixed order. It
 * builds the binding only when every one of them exists. The fields cannot be reassigned, so
 * binding a freshly inflated tree needs a new instance.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class DialogRenewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView dialogRenewConfig;

    @NonNull
    public final TextView dialogRenewContent;

    @NonNull
    public final ShapeTextView dialogRenewDiscount;

    @NonNull
    public final ShapeTextView dialogRenewIgnore;

    @NonNull
    public final ImageView dialogRenewImage1;

    @NonNull
    public final ImageView dialogRenewImage2;

    @NonNull
    public final ImageView dialogRenewImage3;

    @NonNull
    public final TextView dialogRenewText1;

    @NonNull
    public final TextView dialogRenewText2;

    @NonNull
    public final TextView dialogRenewTime;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private DialogRenewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeTextView dialogRenewConfig, @NonNull TextView dialogRenewContent,
            @NonNull ShapeTextView dialogRenewDiscount, @NonNull ShapeTextView dialogRenewIgnore,
            @NonNull ImageView dialogRenewImage1, @NonNull ImageView dialogRenewImage2,
            @NonNull ImageView dialogRenewImage3, @NonNull TextView dialogRenewText1,
            @NonNull TextView dialogRenewText2, @NonNull TextView dialogRenewTime) {
        this.rootView = rootView;
        this.dialogRenewConfig = dialogRenewConfig;
        this.dialogRenewContent = dialogRenewContent;
        this.dialogRenewDiscount = dialogRenewDiscount;
        this.dialogRenewIgnore = dialogRenewIgnore;
        this.dialogRenewImage1 = dialogRenewImage1;
        this.dialogRenewImage2 = dialogRenewImage2;
        this.dialogRenewImage3 = dialogRenewImage3;
        this.dialogRenewText1 = dialogRenewText1;
        this.dialogRenewText2 = dialogRenewText2;
        this.dialogRenewTime = dialogRenewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to generate layout parameters from, so the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so inflate returns the layout root rather than the parent.
        // The parent, if any, only shapes layout parameters.
        View root = inflater.inflate(R.layout.dialog_renew, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null when attachToParent is true; otherwise addView is called
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit path, and id is set before each
        // lookup, so after a break it holds the ID that was not found. For example, if image2
        // exists but image3 does not, the first six checks pass and the message carries the full
        // resource name of dialog_renew_image3. The three later views are never searched.
        missingId: {
            id = R.id.dialog_renew_config;
            // findChildViewById returns a type inferred from the target variable. A view with this
            // ID but a different class therefore fails with ClassCastException at this assignment
            // rather than yielding null.
            ShapeTextView dialogRenewConfig = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewConfig == null) {
                break missingId;
            }

            id = R.id.dialog_renew_content;
            TextView dialogRenewContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewContent == null) {
                break missingId;
            }

            id = R.id.dialog_renew_discount;
            ShapeTextView dialogRenewDiscount = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewDiscount == null) {
                break missingId;
            }

            id = R.id.dialog_renew_ignore;
            ShapeTextView dialogRenewIgnore = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewIgnore == null) {
                break missingId;
            }

            id = R.id.dialog_renew_image1;
            ImageView dialogRenewImage1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewImage1 == null) {
                break missingId;
            }

            id = R.id.dialog_renew_image2;
            ImageView dialogRenewImage2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewImage2 == null) {
                break missingId;
            }

            id = R.id.dialog_renew_image3;
            ImageView dialogRenewImage3 = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewImage3 == null) {
                break missingId;
            }

            id = R.id.dialog_renew_text1;
            TextView dialogRenewText1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewText1 == null) {
                break missingId;
            }

            id = R.id.dialog_renew_text2;
            TextView dialogRenewText2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewText2 == null) {
                break missingId;
            }

            id = R.id.dialog_renew_time;
            TextView dialogRenewTime = ViewBindings.findChildViewById(rootView, id);
            if (dialogRenewTime == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast assumes the layout root is a
            // ConstraintLayout.
            return new DialogRenewBinding((ConstraintLayout) rootView, dialogRenewConfig,
                    dialogRenewContent, dialogRenewDiscount, dialogRenewIgnore, dialogRenewImage1,
                    dialogRenewImage2, dialogRenewImage3, dialogRenewText1, dialogRenewText2,
                    dialogRenewTime);
        }
        // getResourceName turns the numeric ID into package:type/entry text, so the exception
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
