/*
 * Connects PreviewTopicFragment's annotated fields and click methods to views in its inflated
 * layout. The constructor looks up each id in the source view and casts it to the field's type.
 * For clickable views it installs a debouncing listener that calls back into the fragment, and it
 * keeps those views so unbind can later detach their listeners and clear every field.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ellerio.quan.R;
import com.ellerio.quan.views.TopicPreviewImpl;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import butterknife.internal.Utils;

public class PreviewTopicFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the binding as already released.
     */
    private PreviewTopicFragment target;
    /**
     * These four are kept only so unbind can remove the listeners; fl_g_desc has no field in the
     * fragment, so viewGroupDesc is its only reference here.
     */
    private View viewLikeCount;
    private View viewViewMore;
    private View viewCommentCount;
    private View viewGroupDesc;

    @UiThread
    public PreviewTopicFragment_ViewBinding(final PreviewTopicFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the given description if the id is
        // absent or of another type, so a layout missing any of these views stops binding at once.
        target.mTopicView = Utils.findRequiredViewAsType(source, R.id.fp_topic, "field 'mTopicView'", TopicPreviewImpl.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_fp_sv, "field 'mScrollView'", NestedScrollView.class);
        // One lookup serves both the field and the click handler; all three counter views route to
        // the same onGroupActionViewClick, which does not tell them apart by view.
        View view = Utils.findRequiredView(source, R.id.tv_g_action_like_count, "field 'mLikeCountTextView' and method 'onGroupActionViewClick'");
        target.mLikeCountTextView = Utils.castView(view, R.id.tv_g_action_like_count, "field 'mLikeCountTextView'", TextView.class);
        viewLikeCount = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession after one
        // it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clicked) {
                target.onGroupActionViewClick(p_clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_g_action_view_more, "field 'mViewMoreTextView' and method 'onGroupActionViewClick'");
        target.mViewMoreTextView = Utils.castView(view, R.id.tv_g_action_view_more, "field 'mViewMoreTextView'", TextView.class);
        viewViewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clicked) {
                target.onGroupActionViewClick(p_clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_g_action_comment_count, "field 'mCommentCountTextView' and method 'onGroupActionViewClick'");
        target.mCommentCountTextView = Utils.castView(view, R.id.tv_g_action_comment_count, "field 'mCommentCountTextView'", TextView.class);
        viewCommentCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clicked) {
                target.onGroupActionViewClick(p_clicked);
            }
        });
        target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_g_background, "field 'mBackground'", ForegroundSimpleDraweeView.class);
        target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_g_group_name, "field 'mGroupNameTextView'", TextView.class);
        target.mGroupDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_g_desc, "field 'mGroupDescriptionTextView'", TextView.class);
        target.mGroupInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_g_info, "field 'mGroupInfoTextView'", TextView.class);
        // This view gets only a click method, no field.
        view = Utils.findRequiredView(source, R.id.fl_g_desc, "method 'onGroupInfoClick'");
        viewGroupDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clicked) {
                target.onGroupInfoClick(p_clicked);
            }
        });
    }

    public void unbind() {
        PreviewTopicFragment target = this.target;
        // Later calls return here, so repeated unbind calls do nothing.
        if (target == null) return;
        this.target = null;

        target.mTopicView = null;
        target.mScrollView = null;
        target.mLikeCountTextView = null;
        target.mViewMoreTextView = null;
        target.mCommentCountTextView = null;
        target.mBackground = null;
        target.mGroupNameTextView = null;
        target.mGroupDescriptionTextView = null;
        target.mGroupInfoTextView = null;

        // Removing the listeners drops the references to the fragment that the anonymous listener
        // classes hold, since the views may outlive it.
        viewLikeCount.setOnClickListener(null);
        viewLikeCount = null;
        viewViewMore.setOnClickListener(null);
        viewViewMore = null;
        viewCommentCount.setOnClickListener(null);
        viewCommentCount = null;
        viewGroupDesc.setOnClickListener(null);
        viewGroupDesc = null;
    }
}
