/*
 * Declares the data-binding holder for the pick-groups view-state layout. It exposes the toolbar
 * and two bindable toggle states, one for the card view and one for the list view. The subclass
 * supplies the setters that store a state and schedule a rebind. The static inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads create the binding through ViewDataBinding for this layout id and
 * cast the result to this type.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.PickGroupsViewStateActivity;
import com.ellerio.quan.views.XmqToolbar;

public abstract class ActivityPickGroupsViewStateBinding extends ViewDataBinding {
  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Read by the layout's expressions through getCardState; only setCardState in the subclass
   * writes it, so that the dirty bits and the property notification stay in step with the value.
   */
  @Bindable
  protected PickGroupsViewStateActivity.ToggleState mCardState;

  /**
   * Same role as mCardState, but for the list toggle; written only through setListState.
   */
  @Bindable
  protected PickGroupsViewStateActivity.ToggleState mListState;

  protected ActivityPickGroupsViewStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XmqToolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbBar = tbBar;
  }

  /**
   * Implementations must store the state and mark the card views dirty; null is allowed and
   * renders the card as unselected.
   */
  public abstract void setCardState(@Nullable PickGroupsViewStateActivity.ToggleState cardState);

  @Nullable
  public PickGroupsViewStateActivity.ToggleState getCardState() {
    return mCardState;
  }

  public abstract void setListState(@Nullable PickGroupsViewStateActivity.ToggleState listState);

  @Nullable
  public PickGroupsViewStateActivity.ToggleState getListState() {
    return mListState;
  }

  @NonNull
  public static ActivityPickGroupsViewStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickGroupsViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes false and a null parent, so the root is neither attached nor given layout params by a
    // container.
    return (ActivityPickGroupsViewStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pick_groups_view_state, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPickGroupsViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches only when attachToRoot is true; the default component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickGroupsViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityPickGroupsViewStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pick_groups_view_state, root, attachToRoot, bindingComponent);
  }

  public static ActivityPickGroupsViewStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickGroupsViewStateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout; the cast assumes the view was created from
    // activity_pick_groups_view_state.
    return (ActivityPickGroupsViewStateBinding)bind(bindingComponent, view, R.layout.activity_pick_groups_view_state);
  }
}
