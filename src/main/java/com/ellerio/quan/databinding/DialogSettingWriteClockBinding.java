/*
 * Binds the dialog_setting_write_clock layout, giving typed access to its LinearLayout root and
 * two TextViews. Inflation always flows into bind, which finds close_text and then settingText
 * before building a holder of final references.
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

public final class DialogSettingWriteClockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView settingText;

    private DialogSettingWriteClockBinding(@NonNull LinearLayout rootView,
            @NonNull TextView closeText, @NonNull TextView settingText) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.settingText = settingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingWriteClockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingWriteClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation. This keeps the binding built from the layout
        // root rather than from the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_setting_write_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingWriteClockBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor and falls through to the error path with
        // id still set to the failed lookup. For example, id holds R.id.settingText when only
        // close_text exists.
        missingId: {
            id = R.id.close_text;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.settingText;
            TextView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            return new DialogSettingWriteClockBinding((LinearLayout) rootView, closeText,
                    settingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
