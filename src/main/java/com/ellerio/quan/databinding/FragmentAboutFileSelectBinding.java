/*
 * Binds the fragment_about_file_select layout: a LinearLayout root holding a toolbar and two
 * description text views. inflate obtains the root view without attaching it, optionally adds it
 * to the parent, then calls bind, which resolves the three children by id in a fixed order. The
 * first lookup that returns null ends the labeled block, and the resource name of that id goes
 * into the NullPointerException. A layout missing both description views therefore reports only
 * tv_audio_size_description.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class FragmentAboutFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvAudioSizeDescription;

  @NonNull
  public final TextView tvFileSizeDescription;

  private FragmentAboutFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvAudioSizeDescription,
      @NonNull TextView tvFileSizeDescription) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.tvAudioSizeDescription = tvAudioSizeDescription;
    this.tvFileSizeDescription = tvFileSizeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching, while the parent still provides layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_about_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutFileSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_size_description;
      TextView tvAudioSizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSizeDescription == null) {
        break missingId;
      }

      id = R.id.tv_file_size_description;
      TextView tvFileSizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeDescription == null) {
        break missingId;
      }

      // The LinearLayout cast of rootView happens last and throws ClassCastException if the root
      // has another type.
      return new FragmentAboutFileSelectBinding((LinearLayout) rootView, tbBar,
          tvAudioSizeDescription, tvFileSizeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
