/*
 * Declares the data-binding holder for the profile layout. It exposes a resizable portrait image,
 * the toolbar and an arrow image, plus one bindable ProfileActivity.ViewModel. A subclass
 * implements setViewModel. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to those that take one. Those overloads build the binding
 * for activity_profile through ViewDataBinding and cast it to this type.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.ProfileActivity;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ResizeableSimpleDraweeView ivPortrait;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ImageView vArrow;

  /**
   * The layout's expressions read this through getViewModel; it stays null until setViewModel is
   * called, and the subclass's setViewModel is the only writer shown.
   */
  @Bindable
  protected ProfileActivity.ViewModel mViewModel;

  /**
   * _localFieldCount is passed on unchanged; the subclass decides how many observable fields it
   * registers.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizeableSimpleDraweeView ivPortrait, XmqToolbar tbBar, ImageView vArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPortrait = ivPortrait;
    this.tbBar = tbBar;
    this.vArrow = vArrow;
  }

  /**
   * Null is accepted, so callers may clear the model; how the views render it depends on the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable ProfileActivity.ViewModel viewModel);

  @Nullable
  public ProfileActivity.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the default component stands in for an explicit one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates activity_profile with a null parent, so the root is neither attached nor given
    // layout params by a container.
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches only when attachToRoot is true; the default component is supplied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_profile.
    return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
  }
}
