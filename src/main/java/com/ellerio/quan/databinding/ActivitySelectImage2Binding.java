/*
 * Wraps the activity_select_image2 layout, whose root is a LinearLayout, in an object that exposes
 * ten of its child views as typed final fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up every required id under the root in a fixed order and builds the
 * instance only when all ten are found; otherwise it throws, naming the first id that failed. Only
 * bind creates instances, so every field of a created binding is non-null and never changes.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.album.BucketImagesLayout;
import com.ellerio.quan.views.album.BucketsLayout;

public final class ActivitySelectImage2Binding implements ViewBinding {
  /**
   * The same view object given to bind, held as a LinearLayout so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final CheckBox cbOriginalImage;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvBucketName;

  @NonNull
  public final FrameLayout vBottomBar;

  @NonNull
  public final BucketImagesLayout vBucketImages;

  @NonNull
  public final BucketsLayout vBucketList;

  @NonNull
  public final InitialLoadingView vLoading;

  @NonNull
  public final FrameLayout vTopBar;

  /**
   * Private, so bind is the only way to get an instance; it stores each lookup result as given and
   * checks nothing itself.
   */
  private ActivitySelectImage2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnFinish,
      @NonNull Button btnPreview, @NonNull CheckBox cbOriginalImage, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvBucketName, @NonNull FrameLayout vBottomBar,
      @NonNull BucketImagesLayout vBucketImages, @NonNull BucketsLayout vBucketList,
      @NonNull InitialLoadingView vLoading, @NonNull FrameLayout vTopBar) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPreview = btnPreview;
    this.cbOriginalImage = cbOriginalImage;
    this.tbBar = tbBar;
    this.tvBucketName = tvBucketName;
    this.vBottomBar = vBottomBar;
    this.vBucketImages = vBucketImages;
    this.vBucketList = vBucketList;
    this.vLoading = vLoading;
    this.vTopBar = vTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent while the add stays under this method's control. A true attachToParent therefore
    // needs a non-null parent, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs for both overloads, so a layout missing a required id fails here, possibly after
    // the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImage2Binding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so at a break it still holds the id that came back null. For
    // example, if btn_finish and btn_preview are found but cb_original_image is not, id is
    // R.id.cb_original_image and the seven ids after it are never searched.
    missingId: {
      id = R.id.btn_finish;
      // The result is assigned to the declared type without a check, so a view of another class
      // under this id surfaces as a ClassCastException here rather than as a missing view.
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.cb_original_image;
      CheckBox cbOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginalImage == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_bucket_name;
      TextView tvBucketName = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketName == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      FrameLayout vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R.id.v_bucket_images;
      BucketImagesLayout vBucketImages = ViewBindings.findChildViewById(rootView, id);
      if (vBucketImages == null) {
        break missingId;
      }

      id = R.id.v_bucket_list;
      BucketsLayout vBucketList = ViewBindings.findChildViewById(rootView, id);
      if (vBucketList == null) {
        break missingId;
      }

      id = R.id.v_loading;
      InitialLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      FrameLayout vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException even when all ten children exist.
      return new ActivitySelectImage2Binding((LinearLayout) rootView, btnFinish, btnPreview,
          cbOriginalImage, tbBar, tvBucketName, vBottomBar, vBucketImages, vBucketList, vLoading,
          vTopBar);
    }
    // getResourceName gives the full name, such as "com.ellerio.quan:id/btn_finish", so the message
    // points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names an id whose lookup actually
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
