/*
 * Wraps the views of the question editor layout so callers reach them through typed fields instead
 * of repeated lookups. Either inflate overload builds R.layout.activity_question_editor and hands
 * its root to bind. bind can also be called directly on a root inflated elsewhere. bind looks up
 * ten child views by id in a fixed order and builds the binding only once every one was found, so
 * each public field is non-null for the binding's lifetime. The root must be a FrameLayout, since
 * bind casts it just before construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.HorizontalScrollLayout;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityQuestionEditorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnImage;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final HorizontalScrollLayout hslAttachmentPanel;

  @NonNull
  public final ImageButton ibFreeQuestionTip;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvFreeQuestionTimes;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FrameLayout vPaymentChooserContainer;

  @NonNull
  public final Button vWriteFinish;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityQuestionEditorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnImage, @NonNull CheckBox cbAnonymous, @NonNull EditText etQuestion,
      @NonNull HorizontalScrollLayout hslAttachmentPanel, @NonNull ImageButton ibFreeQuestionTip,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvFreeQuestionTimes, @NonNull TextView tvProgress,
      @NonNull FrameLayout vPaymentChooserContainer, @NonNull Button vWriteFinish) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.cbAnonymous = cbAnonymous;
    this.etQuestion = etQuestion;
    this.hslAttachmentPanel = hslAttachmentPanel;
    this.ibFreeQuestionTip = ibFreeQuestionTip;
    this.tbBar = tbBar;
    this.tvFreeQuestionTimes = tvFreeQuestionTimes;
    this.tvProgress = tvProgress;
    this.vPaymentChooserContainer = vPaymentChooserContainer;
    this.vWriteFinish = vWriteFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the caller must place getRoot() into
   * a hierarchy itself.
   */
  @NonNull
  public static ActivityQuestionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root that suit
    // that container. attachToRoot stays false because with true the inflater would return parent
    // instead of the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_question_editor, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionEditorBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the first
      // one. For example, with both cb_anonymous and et_question absent, the exception reports
      // cb_anonymous and the later checks never run.
      id = R.id.btn_image;
      // findChildViewById searches the root's children and their descendants and returns null when
      // none carries the id. The result is cast to the declared local type, so a view of another
      // class under this id fails with ClassCastException rather than null.
      ImageButton btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.cb_anonymous;
      CheckBox cbAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (cbAnonymous == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.hsl_attachment_panel;
      HorizontalScrollLayout hslAttachmentPanel = ViewBindings.findChildViewById(rootView, id);
      if (hslAttachmentPanel == null) {
        break missingId;
      }

      id = R.id.ib_free_question_tip;
      ImageButton ibFreeQuestionTip = ViewBindings.findChildViewById(rootView, id);
      if (ibFreeQuestionTip == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_free_question_times;
      TextView tvFreeQuestionTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeQuestionTimes == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_payment_chooser_container;
      FrameLayout vPaymentChooserContainer = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentChooserContainer == null) {
        break missingId;
      }

      id = R.id.v_write_finish;
      Button vWriteFinish = ViewBindings.findChildViewById(rootView, id);
      if (vWriteFinish == null) {
        break missingId;
      }

      // Reached only when none of the ten checks broke out. The cast requires the layout root to
      // be a FrameLayout, otherwise ClassCastException is thrown here instead of the missing-view
      // error.
      return new ActivityQuestionEditorBinding((FrameLayout) rootView, btnImage, cbAnonymous,
          etQuestion, hslAttachmentPanel, ibFreeQuestionTip, tbBar, tvFreeQuestionTimes, tvProgress,
          vPaymentChooserContainer, vWriteFinish);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into its full resource name (package, type and entry), so the message points at the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
