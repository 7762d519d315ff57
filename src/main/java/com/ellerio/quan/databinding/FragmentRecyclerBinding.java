/*
 * Wraps the fragment_recycler layout, whose FrameLayout root must contain a ProgressBar, a
 * ConstraintLayout, a RecyclerView and a TextView under fixed ids, in one object of final typed
 * fields. inflate creates the tree and delegates to bind, which fetches the four children in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar fragmentRecyclerProgress;

  @NonNull
  public final ConstraintLayout fragmentRecyclerProgressLayout;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final TextView tvSearchingHint;

  /**
   * Called only from bind, with four views that were all found.
   */
  private FragmentRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar fragmentRecyclerProgress,
      @NonNull ConstraintLayout fragmentRecyclerProgressLayout,
      @NonNull RecyclerView fragmentRecyclerView, @NonNull TextView tvSearchingHint) {
    this.rootView = rootView;
    this.fragmentRecyclerProgress = fragmentRecyclerProgress;
    this.fragmentRecyclerProgressLayout = fragmentRecyclerProgressLayout;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.tvSearchingHint = tvSearchingHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false makes the inflater return the layout root itself, which bind
   * needs; attaching happens afterwards by addView, and a null parent with attachToParent true
   * throws NullPointerException there.
   */
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The progress bar and the ConstraintLayout are required separately, and finding one does not
   * satisfy the other; the progress bar is checked first, so a layout missing both reports
   * fragment_recycler_progress.
   */
  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_recycler_progress;
      ProgressBar fragmentRecyclerProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerProgress == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_progress_layout;
      ConstraintLayout fragmentRecyclerProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerProgressLayout == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_searching_hint;
      TextView tvSearchingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingHint == null) {
        break missingId;
      }

      // All four lookups passed; the root must also be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentRecyclerBinding((FrameLayout) rootView, fragmentRecyclerProgress,
          fragmentRecyclerProgressLayout, fragmentRecyclerView, tvSearchingHint);
    }
    // Yields e.g. "com.ellerio.quan:id/fragment_recycler_progress" when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
