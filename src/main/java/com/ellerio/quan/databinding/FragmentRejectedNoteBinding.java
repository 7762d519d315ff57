/*
 * Binds the fragment_rejected_note layout: a ConstraintLayout root holding a RecyclerView and a
 * WatermarkView, both required. inflate inflates the layout, attaches it to parent on request and
 * delegates to bind. bind looks both views up beneath the root, returning them in final fields or
 * throwing with the first missing id's resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WatermarkView;

public final class FragmentRejectedNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rejectedNoteRecycler;

  @NonNull
  public final WatermarkView rejectedNoteWaterMarkView;

  private FragmentRejectedNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rejectedNoteRecycler,
      @NonNull WatermarkView rejectedNoteWaterMarkView) {
    this.rootView = rootView;
    this.rejectedNoteRecycler = rejectedNoteRecycler;
    this.rejectedNoteWaterMarkView = rejectedNoteWaterMarkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectedNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with false gives the root parent-derived LayoutParams without
   * attaching it; addView then attaches it, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentRejectedNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rejected_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRejectedNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The recycler is checked first; if both views are missing, only rejected_note_recycler
    // appears in the exception.
    missingId: {
      id = R.id.rejected_note_recycler;
      RecyclerView rejectedNoteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteRecycler == null) {
        break missingId;
      }

      id = R.id.rejected_note_water_mark_view;
      // A view with this id that is not a WatermarkView throws ClassCastException here rather than
      // the missing-view exception.
      WatermarkView rejectedNoteWaterMarkView = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteWaterMarkView == null) {
        break missingId;
      }

      return new FragmentRejectedNoteBinding((ConstraintLayout) rootView, rejectedNoteRecycler,
          rejectedNoteWaterMarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
