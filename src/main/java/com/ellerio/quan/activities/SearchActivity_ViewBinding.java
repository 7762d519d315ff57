/*
 * Binds the search screen's views by id and wires six click targets: the back and cancel views
 * call actionClick, and the user, tag, file and date views call chooseSearchType with the clicked
 * view. Each clickable view is also kept in a field here so unbind can remove its listener. unbind
 * nulls the activity's view fields, detaches every listener and then drops the activity, after
 * which a second call throws.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SearchActivity target;
    /**
     * These fields hold the clickable views only so their listeners can be removed in unbind;
     * cancelView is declared at the end of the class.
     */
    private View backView;
    private View userView;
    private View tagView;
    private View fileView;
    private View dateView;

    /**
     * All lookups are required, so a layout lacking any of these ids fails at construction.
     */
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.tvStateDescription = Utils.findRequiredViewAsType(source, R.id.tv_state_description, "field 'tvStateDescription'", TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.llChooseContainer = Utils.findRequiredViewAsType(source, R.id.ll_choose_container, "field 'llChooseContainer'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", XmqRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackButton' and method 'actionClick'");
        target.mBackButton = Utils.castView(view, R.id.iv_back, "field 'mBackButton'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionClick(v);
            }
        });
        target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.el_search, "field 'mEditLayout'", EditLayout.class);
        target.mTagsContent = Utils.findRequiredViewAsType(source, R.id.fl_tags_content, "field 'mTagsContent'", FlexboxLayout.class);
        // The user button is stored on the activity as a plain View, while the tag, file and date
        // buttons get no activity field at all.
        view = Utils.findRequiredView(source, R.id.ib_user, "field 'mIbUser' and method 'chooseSearchType'");
        target.mIbUser = view;
        userView = view;
        // The four search-type buttons share chooseSearchType, which receives the clicked view.
        userView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSearchType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tag, "method 'chooseSearchType'");
        tagView = view;
        tagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSearchType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_file, "method 'chooseSearchType'");
        fileView = view;
        fileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSearchType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_date, "method 'chooseSearchType'");
        dateView = view;
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSearchType(v);
            }
        });
        // Cancel shares actionClick with the back button; the handler receives the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'actionClick'");
        this.cancelView = view;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity's view fields are cleared before the listeners are detached and the target
        // reference is dropped.
        target.tvStateDescription = null;
        target.vDivider = null;
        target.llChooseContainer = null;
        target.mRecyclerView = null;
        target.mBackButton = null;
        target.mEditLayout = null;
        target.mTagsContent = null;
        target.mIbUser = null;

        backView.setOnClickListener(null);
        backView = null;
        userView.setOnClickListener(null);
        userView = null;
        tagView.setOnClickListener(null);
        tagView = null;
        fileView.setOnClickListener(null);
        fileView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Clearing target last makes any further unbind call throw.
        this.target = null;
    }

    private View cancelView;
}
