/*
 * Binds the quick collection example layout to typed fields: a copy Button, three ImageViews, four
 * TextViews and an XmqToolbar under a FrameLayout root. inflate creates
 * R.layout.activity_quick_collection_example and forwards its root to bind, and bind may also be
 * called with a root inflated elsewhere. bind checks the nine views one after another in the order
 * below, stops at the first missing one and throws with its resource name, so a returned binding
 * always has every field set. The numbered image and text fields are separate lookups by distinct
 * ids, and nothing here links image 1 to text 1.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityQuickCollectionExampleBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, and it returns the root typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public final fields let callers set listeners or content directly. Each is assigned once
   * in the constructor and cannot be swapped for another view later.
   */
  @NonNull
  public final Button quickCollectionCopy;

  @NonNull
  public final ImageView quickCollectionExampleImage1;

  @NonNull
  public final ImageView quickCollectionExampleImage2;

  @NonNull
  public final ImageView quickCollectionExampleImage3;

  @NonNull
  public final TextView quickCollectionExampleText1;

  @NonNull
  public final TextView quickCollectionExampleText2;

  @NonNull
  public final TextView quickCollectionExampleText3;

  @NonNull
  public final TextView quickCollectionExampleText4;

  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Reachable only through bind, after all nine lookups returned non-null views.
   */
  private ActivityQuickCollectionExampleBinding(@NonNull FrameLayout rootView,
      @NonNull Button quickCollectionCopy, @NonNull ImageView quickCollectionExampleImage1,
      @NonNull ImageView quickCollectionExampleImage2,
      @NonNull ImageView quickCollectionExampleImage3,
      @NonNull TextView quickCollectionExampleText1, @NonNull TextView quickCollectionExampleText2,
      @NonNull TextView quickCollectionExampleText3, @NonNull TextView quickCollectionExampleText4,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.quickCollectionCopy = quickCollectionCopy;
    this.quickCollectionExampleImage1 = quickCollectionExampleImage1;
    this.quickCollectionExampleImage2 = quickCollectionExampleImage2;
    this.quickCollectionExampleImage3 = quickCollectionExampleImage3;
    this.quickCollectionExampleText1 = quickCollectionExampleText1;
    this.quickCollectionExampleText2 = quickCollectionExampleText2;
    this.quickCollectionExampleText3 = quickCollectionExampleText3;
    this.quickCollectionExampleText4 = quickCollectionExampleText4;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickCollectionExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickCollectionExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root, which
    // bind then casts. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_quick_collection_example, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickCollectionExampleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was absent. For example, if only quick_collection_example_text_3 is missing, the first six
      // lookups succeed, id is left at that text view's id, and the break skips the text_4 and
      // tb_bar checks.
      id = R.id.quick_collection_copy;
      Button quickCollectionCopy = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionCopy == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_image_1;
      // The lookup searches below the root and returns null when no descendant has the id.
      // Assigning the match to an ImageView casts it, so a differently typed view under this id
      // raises ClassCastException.
      ImageView quickCollectionExampleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleImage1 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_image_2;
      ImageView quickCollectionExampleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleImage2 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_image_3;
      ImageView quickCollectionExampleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleImage3 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_text_1;
      TextView quickCollectionExampleText1 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleText1 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_text_2;
      TextView quickCollectionExampleText2 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleText2 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_text_3;
      TextView quickCollectionExampleText3 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleText3 == null) {
        break missingId;
      }

      id = R.id.quick_collection_example_text_4;
      TextView quickCollectionExampleText4 = ViewBindings.findChildViewById(rootView, id);
      if (quickCollectionExampleText4 == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Builds the binding only after every check passed. The FrameLayout cast assumes the layout
      // root is a FrameLayout.
      return new ActivityQuickCollectionExampleBinding((FrameLayout) rootView, quickCollectionCopy,
          quickCollectionExampleImage1, quickCollectionExampleImage2, quickCollectionExampleImage3,
          quickCollectionExampleText1, quickCollectionExampleText2, quickCollectionExampleText3,
          quickCollectionExampleText4, tbBar);
    }
    // Converts the failing id into its full resource name so the exception text shows the layout
    // entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
