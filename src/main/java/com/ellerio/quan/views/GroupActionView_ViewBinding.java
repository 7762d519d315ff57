/*
 * Wires GroupActionView to its inflated layout. The constructor finds each required view, stores
 * it in the target's field and attaches click handlers that call back into the target, and unbind
 * reverses all of it. The publish button carries both a debounced click and a long-click handler,
 * while question and essence get a debounced click only.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class GroupActionView_ViewBinding implements Unbinder {
  private GroupActionView target;

  /**
   * The button views are kept here as well because unbind nulls the target's fields before
   * detaching their listeners.
   */
  private View publishButtonView;

  private View questionButtonView;

  private View essenceButtonView;

  public GroupActionView_ViewBinding(final GroupActionView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the bound field and
    // methods so a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.v_publish, "field 'mPublishButton', method 'onClick', and method 'publishTask'");
    target.mPublishButton = view;
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Long clicks are not debounced and pass publishTask's boolean through, so a missing listener
    // leaves the press unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.publishTask(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_question, "field 'mQuestionButton' and method 'onClick'");
    target.mQuestionButton = view;
    questionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_essence, "field 'mEssenceButton' and method 'onClick'");
    target.mEssenceButton = view;
    essenceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEssenceCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_essence_count, "field 'mEssenceCountTextView'", TextView.class);
    target.mBottomDividerView = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'mBottomDividerView'");
  }

  @Override
  public void unbind() {
    GroupActionView target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishButton = null;
    target.mQuestionButton = null;
    target.mEssenceButton = null;
    target.mEssenceCountTextView = null;
    target.mBottomDividerView = null;

    publishButtonView.setOnClickListener(null);
    publishButtonView.setOnLongClickListener(null);
    publishButtonView = null;
    questionButtonView.setOnClickListener(null);
    questionButtonView = null;
    essenceButtonView.setOnClickListener(null);
    essenceButtonView = null;
  }
}
