/*
 * Wires the two "more" buttons of a topic preview view to the target's onClick through debounced
 * listeners. Each button is kept so that unbind can detach it later. The constructor must run on
 * the UI thread after the target's layout exists, and findRequiredView throws if either id is
 * missing from the source view.
 */
package com.ellerio.quan.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.ellerio.quan.R;

public final class TopicPreviewImpl_ViewBinding implements Unbinder {
    private TopicPreviewImpl target;

    private View objectMoreView;

    private View imgMoreView;

    @UiThread
    public TopicPreviewImpl_ViewBinding(TopicPreviewImpl target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_topic_preview_object_more_btn, "method 'onClick'");
        objectMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_topic_preview_img_more_btn, "method 'onClick'");
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first one clears target. Removing the listeners stops
        // the buttons from calling into a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        objectMoreView.setOnClickListener(null);
        objectMoreView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
