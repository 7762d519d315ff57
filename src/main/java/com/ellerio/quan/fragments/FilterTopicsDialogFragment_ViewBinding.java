/*
 * Wires the views of a topic-filter dialog layout to its fragment through Butter Knife's Unbinder
 * contract. The constructor looks up each view by id in the source hierarchy, stores three of them
 * into the fragment's fields, and routes clicks from eight views to the fragment's single click
 * method. It also keeps its own references to those eight clickable views so that unbind can later
 * detach their listeners and clear the fragment's fields. The constructor must run first; unbind
 * may be called once, and a second call throws.
 */
package com.ellerio.quan.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ellerio.quan.R;

public class FilterTopicsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment so unbind can clear its fields; it is set to null by unbind, which is how
     * a repeated unbind is detected.
     */
    private FilterTopicsDialogFragment target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can remove its listener; only
     * the first two are also exposed to the fragment as fields.
     */
    private View notAnsweredOptionView;
    private View notAnsweredOptionRedPointView;
    private View allTopicsView;
    private View fileTopicsView;
    private View imageTopicsView;
    private View questionTopicsView;
    private View groupOwnerTopicsView;
    private View taskDetailView;

    /**
     * 查找视图，给目标fragment的字段赋值，并绑定点击事件
     */
    public FilterTopicsDialogFragment_ViewBinding(final FilterTopicsDialogFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is absent from the source; the description string is
        // used in that error message and names both the field and the click method bound to this
        // id.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_did_not_answer_topics, "field 'mNotAnsweredOptionView' and method 'click'");
        // castView checks that the found view really is a TextView before storing it in the
        // fragment's field, failing with the given description otherwise.
        target.mNotAnsweredOptionView = butterknife.internal.Utils.castView(view, R.id.tv_did_not_answer_topics, "field 'mNotAnsweredOptionView'", TextView.class);
        notAnsweredOptionView = view;
        // Every listener here forwards to the same target.click, passing the clicked view, so the
        // view itself is the only thing that tells the eight sources apart; the debouncing base
        // class delivers clicks through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_did_not_answer_topics_redpoint, "field 'mNotAnsweredOptionRedPointView' and method 'click'");
        target.mNotAnsweredOptionRedPointView = butterknife.internal.Utils.castView(view, R.id.tv_did_not_answer_topics_redpoint, "field 'mNotAnsweredOptionRedPointView'", TextView.class);
        notAnsweredOptionRedPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The answer container is bound only as a field, with no click listener, so no private
        // reference is kept and unbind only nulls the fragment's field.
        target.mAnswerView = butterknife.internal.Utils.findRequiredView(source, R.id.ll_answer, "field 'mAnswerView'");

        // This and the following five views are bound for clicks only; the fragment gets no field
        // for them, so these private fields are the only references unbind can use.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_all_topics, "method 'click'");
        allTopicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_file_topics, "method 'click'");
        fileTopicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_image_topics, "method 'click'");
        imageTopicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_question_topics, "method 'click'");
        questionTopicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_group_owner_topics, "method 'click'");
        groupOwnerTopicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTaskDetail, "method 'click'");
        taskDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the fragment's fields can still
        // be nulled below while the binding is already marked as cleared.
        FilterTopicsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotAnsweredOptionView = null;
        target.mNotAnsweredOptionRedPointView = null;
        target.mAnswerView = null;

        // Removing each listener drops the anonymous click classes, which capture the fragment,
        // from views that may outlive this binding.
        notAnsweredOptionView.setOnClickListener(null);
        notAnsweredOptionView = null;
        notAnsweredOptionRedPointView.setOnClickListener(null);
        notAnsweredOptionRedPointView = null;
        allTopicsView.setOnClickListener(null);
        allTopicsView = null;
        fileTopicsView.setOnClickListener(null);
        fileTopicsView = null;
        imageTopicsView.setOnClickListener(null);
        imageTopicsView = null;
        questionTopicsView.setOnClickListener(null);
        questionTopicsView = null;
        groupOwnerTopicsView.setOnClickListener(null);
        groupOwnerTopicsView = null;
        taskDetailView.setOnClickListener(null);
        taskDetailView = null;
    }
}
