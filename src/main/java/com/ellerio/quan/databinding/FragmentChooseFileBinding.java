/*
 * Binds the fragment_choose_file layout: a LinearLayout root with a ListView, an initial loading
 * view, a toolbar and a RelativeLayout for the empty state. Either inflate overload produces the
 * root and hands it to bind, and bind can also take a view inflated elsewhere. bind looks the four
 * children up by id in declared order and stops at the first one missing, so its
 * NullPointerException names only that id. For example, a layout lacking both tb_bar and v_empty
 * reports tb_bar.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final InitialLoadingView subviewInitialLoading;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final RelativeLayout vEmpty;

  private FragmentChooseFileBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull InitialLoadingView subviewInitialLoading, @NonNull XmqToolbar tbBar,
      @NonNull RelativeLayout vEmpty) {
    this.rootView = rootView;
    this.listView = listView;
    this.subviewInitialLoading = subviewInitialLoading;
    this.tbBar = tbBar;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent, if any, only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFileBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message after the labeled block names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.subview_initial_loading;
      InitialLoadingView subviewInitialLoading = ViewBindings.findChildViewById(rootView, id);
      if (subviewInitialLoading == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_empty;
      RelativeLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, and a different root
      // type throws ClassCastException.
      return new FragmentChooseFileBinding((LinearLayout) rootView, listView,
          subviewInitialLoading, tbBar, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
