/*
 * Binds the dialog_self_weekly_ranking layout to a LinearLayout root plus one Button and one
 * TextView. The inflate overloads produce the view tree and pass it to bind. bind resolves
 * btn_go_and_see before tv_content and throws naming whichever is absent first.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogSelfWeeklyRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGoAndSee;

    @NonNull
    public final TextView tvContent;

    private DialogSelfWeeklyRankingBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGoAndSee, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnGoAndSee = btnGoAndSee;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelfWeeklyRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; attaching to a container needs the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelfWeeklyRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. When attachToParent is true, parent
        // must be non-null or addView below throws.
        View root = inflater.inflate(R.layout.dialog_self_weekly_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelfWeeklyRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_go_and_see;
            Button btnGoAndSee = ViewBindings.findChildViewById(rootView, id);
            // A missing button stops the search before tv_content is looked up, so each call
            // reports at most one missing ID.
            if (btnGoAndSee == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new DialogSelfWeeklyRankingBinding((LinearLayout) rootView, btnGoAndSee,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
