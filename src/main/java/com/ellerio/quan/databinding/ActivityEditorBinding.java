/*
 * Inflates or wraps the post editor layout and exposes its text field, attachment previews,
 * hashtag panel, emotion gallery and toolbar buttons as typed fields. inflate creates the tree
 * unattached, adds it to a parent on request, and hands it to bind. bind resolves the children in
 * field order and builds the holder with all fifteen references. If a child is missing it throws,
 * naming the first ID in that order that was not found. flContainer is the root itself, so it is
 * cast rather than searched for.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.HashtagsSelectPanelView;
import com.ellerio.quan.views.KeyPreImeEditText;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

public final class ActivityEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 发表按钮
   */
  @NonNull
  public final Button btnCreate;

  /**
   * hashTag按钮
   */
  @NonNull
  public final ImageButton btnLabel;

  /**
   * KeyPreImeEditText is the project's own EditText subclass, and bind requires the view with this
   * ID to be of that type.
   */
  @NonNull
  public final KeyPreImeEditText etText;

  @NonNull
  public final LinearLayout etTextContainer;

  /**
   * Holds the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FileView2 fvFile;

  @NonNull
  public final HashtagsSelectPanelView hashTagSelect;

  /**
   * A SimpleDraweeView, so image loading goes through that library's view.
   */
  @NonNull
  public final SimpleDraweeView ivImage;

  @NonNull
  public final TextView tvDescription;

  /**
   * A plain TextView, and the lookup under tvRemainCount must resolve to one.
   */
  @NonNull
  public final TextView tvRemainCount;

  /**
   * 添加文件按钮
   */
  @NonNull
  public final ImageButton vAddFile;

  /**
   * 添加图片按钮
   */
  @NonNull
  public final ImageButton vAddImage;

  /**
   * 表情view
   */
  @NonNull
  public final EmotionGalleryView vEmoticonView;

  /**
   * 表情按钮
   */
  @NonNull
  public final ImageButton vFace;

  /**
   * Arguments follow field order, so bind must pass the fifteen views in exactly this sequence.
   */
  private ActivityEditorBinding(@NonNull FrameLayout rootView, @NonNull Button btnCreate,
      @NonNull ImageButton btnLabel, @NonNull KeyPreImeEditText etText,
      @NonNull LinearLayout etTextContainer, @NonNull FrameLayout flContainer,
      @NonNull FileView2 fvFile, @NonNull HashtagsSelectPanelView hashTagSelect,
      @NonNull SimpleDraweeView ivImage, @NonNull TextView tvDescription,
      @NonNull TextView tvRemainCount, @NonNull ImageButton vAddFile,
      @NonNull ImageButton vAddImage, @NonNull EmotionGalleryView vEmoticonView,
      @NonNull ImageButton vFace) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnLabel = btnLabel;
    this.etText = etText;
    this.etTextContainer = etTextContainer;
    this.flContainer = flContainer;
    this.fvFile = fvFile;
    this.hashTagSelect = hashTagSelect;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvRemainCount = tvRemainCount;
    this.vAddFile = vAddFile;
    this.vAddImage = vAddImage;
    this.vEmoticonView = vEmoticonView;
    this.vFace = vFace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give an unattached root with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the root, not the parent; a supplied parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so leaving the block keeps the failed ID. For
    // example, a layout with the first four children but no fvFile reports fvFile.
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      ImageButton btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.etText;
      KeyPreImeEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.etTextContainer;
      LinearLayout etTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (etTextContainer == null) {
        break missingId;
      }

      // The root carries the flContainer ID, and findChildViewById looks only below the root, so
      // it is taken directly. No id is assigned here, so a later failure still reports the right
      // ID.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fvFile;
      FileView2 fvFile = ViewBindings.findChildViewById(rootView, id);
      if (fvFile == null) {
        break missingId;
      }

      id = R.id.hashTagSelect;
      HashtagsSelectPanelView hashTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (hashTagSelect == null) {
        break missingId;
      }

      id = R.id.ivImage;
      SimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.vAddFile;
      ImageButton vAddFile = ViewBindings.findChildViewById(rootView, id);
      if (vAddFile == null) {
        break missingId;
      }

      id = R.id.vAddImage;
      ImageButton vAddImage = ViewBindings.findChildViewById(rootView, id);
      if (vAddImage == null) {
        break missingId;
      }

      id = R.id.vEmoticonView;
      // EmotionGalleryView must be the exact or a subclass type of the view under this ID, or the
      // assignment fails at runtime.
      EmotionGalleryView vEmoticonView = ViewBindings.findChildViewById(rootView, id);
      if (vEmoticonView == null) {
        break missingId;
      }

      id = R.id.vFace;
      ImageButton vFace = ViewBindings.findChildViewById(rootView, id);
      if (vFace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityEditorBinding((FrameLayout) rootView, btnCreate, btnLabel, etText,
          etTextContainer, flContainer, fvFile, hashTagSelect, ivImage, tvDescription, tvRemainCount,
          vAddFile, vAddImage, vEmoticonView, vFace);
    }
    // getResourceName rebuilds the package:type/name text, so the message names the missing view,
    // such as vFace when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
