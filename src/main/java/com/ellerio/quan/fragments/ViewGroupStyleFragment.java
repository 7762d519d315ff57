/*
 * Shows a read-only preview of a group's style: its background image, the default cover color
 * behind the group name with a text color picked for contrast, its description and its category
 * title. The group arrives as the fragment's param, is read in onCreate, and the views are filled
 * in onCreateView only if that param was a Group. The toolbar's back button is the only action and
 * is forwarded to the host activity through OnGroupViewStyleListener.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ImageViewUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import utils.DraweeUtils;

public class ViewGroupStyleFragment extends BaseFragment {

    /**
     * Null when the param was not a Group.
     */
    private Group group;

    private OnGroupViewStyleListener listener;

    public static ViewGroupStyleFragment newInstance(Context context, Group group) {
        // The group is stored as the fragment's param, which readArguments reads back in onCreate.
        return newInstanceWithParam(context, ViewGroupStyleFragment.class, group);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_view_group_style, container, false);
        // If the argument was not a Group, the bare layout is returned.
        if (this.group != null) {
            this.initToolbar(v, this.group);
            this.initBackground(v, this.group);
            this.initCoverColor(v, this.group);
            this.initDescription(v, this.group);
            this.initCategory(v, this.group);
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //读取group参数
        this.readArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement OnGroupViewStyleListener, or attaching fails.
            this.listener = (OnGroupViewStyleListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; notifyBack does not check for null.
        this.listener = null;
    }

    private void readArguments() {
        Object argument = this.getParam();
        if (argument instanceof Group) {
            this.group = (Group) argument;
        }
    }

    private void initToolbar(View v, Group group) {
        XmqToolbar view = (XmqToolbar) v.findViewById(R.id.v_toolbar);
        // Only the back action is wired on the toolbar.
        view.setOnBackClickListener(() -> this.notifyBack());
    }

    private void initBackground(View v, Group group) {
        PowerSimpleDraweeView view = (PowerSimpleDraweeView) v.findViewById(R.id.sdv_background);
        // The drawee is configured before the image URI is set.
        DraweeUtils.configure(view);

        android.net.Uri coverUri = GroupUtils.getBackgroundUri(group);
        view.setImageURI(coverUri);
    }

    private void initCoverColor(View v, Group group) {
        View coverColorView = v.findViewById(R.id.v_cover_color);
        // The group carries no cover color of its own, so the default one is shown. An unparsable
        // color falls back to opaque white, so the dark text is chosen.
        String coverColorText = Group.getDefaultCoverColor();
        int coverColor = ThemeColors.parseColorOrDefault(coverColorText, Color.WHITE);
        ImageViewUtils.setBackgroundColor(coverColorView, coverColor);

        TextView groupNameTv = (TextView) v.findViewById(R.id.tv_group_name);
        //浅色背景用深色文字，否则用白色文字
        if (Group.isLightColor(coverColorText)) {
            groupNameTv.setTextColor(-11711155);
        } else {
            groupNameTv.setTextColor(Color.WHITE);
        }

        groupNameTv.setText(group.getName());
    }

    private void initDescription(View v, Group group) {
        TextView descriptionTv = (TextView) v.findViewById(R.id.tv_description);
        String description = group.getDescription();
        // The description is hidden when null or empty; TextUtils.isEmpty treats null as empty.
        ViewUtils.setVisibilityIfChanged(descriptionTv, TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        descriptionTv.setText(description);
    }

    private void initCategory(View v, Group group) {
        // The group must have a category, or getTitle throws.
        Category groupCategory = group.getCategory();
        TextView categoryTv = (TextView) v.findViewById(R.id.tv_category);
        categoryTv.setText(groupCategory.getTitle());
    }


    private void notifyBack() {
        // Called only from the toolbar back button and relies on the listener set in onAttach.
        listener.onGroupViewStyleBack();
    }

    public interface OnGroupViewStyleListener {
        /**
         * Single callback used when the user leaves the preview.
         */
        void onGroupViewStyleBack();
    }
}
