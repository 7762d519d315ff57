/*
 * Binds the activity_images_selector layout, whose root is a FrameLayout, to typed references for
 * eleven child views. Both inflate overloads build the tree and pass it to bind. bind finds each
 * child by id in field order and only then calls the private constructor. The first missing id
 * ends the search and is reported in a NullPointerException, so a returned binding always holds
 * every view.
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
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ActivityImagesSelectorBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout, the type the root is cast to in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphaTextView btnDone;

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
  public final LinearLayout vContent;

  @NonNull
  public final InitialLoadingView vLoading;

  @NonNull
  public final FrameLayout vTopBar;

  /**
   * Reached only from bind after all eleven lookups succeed; it stores the references and does no
   * checking of its own.
   */
  private ActivityImagesSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull AlphaTextView btnDone, @NonNull Button btnPreview,
      @NonNull CheckBox cbOriginalImage, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvBucketName, @NonNull FrameLayout vBottomBar,
      @NonNull BucketImagesLayout vBucketImages, @NonNull BucketsLayout vBucketList,
      @NonNull LinearLayout vContent, @NonNull InitialLoadingView vLoading,
      @NonNull FrameLayout vTopBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPreview = btnPreview;
    this.cbOriginalImage = cbOriginalImage;
    this.tbBar = tbBar;
    this.tvBucketName = tvBucketName;
    this.vBottomBar = vBottomBar;
    this.vBucketImages = vBucketImages;
    this.vBucketList = vBucketList;
    this.vContent = vContent;
    this.vLoading = vLoading;
    this.vTopBar = vTopBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, and attaching is then done here. With attachToParent true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_images_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup break straight to the error path below, skipping
    // the return. id is set before each lookup, so at that point it holds the missing one.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById infers its result type from the variable. A view with this id but of
      // another class therefore fails with ClassCastException on assignment.
      AlphaTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_loading;
      InitialLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Last lookup; reaching the return means every field has a view.
      id = R.id.v_top_bar;
      FrameLayout vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      return new ActivityImagesSelectorBinding((FrameLayout) rootView, btnDone, btnPreview,
          cbOriginalImage, tbBar, tvBucketName, vBottomBar, vBucketImages, vBucketList, vContent,
          vLoading, vTopBar);
    }
    // Resolves the numeric id to its resource name, such as one ending in id/btn_done, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
