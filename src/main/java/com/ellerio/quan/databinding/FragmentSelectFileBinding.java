/*
 * Binds the fragment_select_file layout to its toolbar, six FileSelectButton views, six
 * ForegroundTextView views and a plain TextView, all under a LinearLayout root. inflate produces
 * the tree and delegates to bind. bind looks up the thirteen ids in a fixed order and stops at the
 * first one missing. Fields are final and set once, so a binding always refers to the single tree
 * it was built from.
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
import com.ellerio.quan.views.FileSelectButton;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class FragmentSelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom view fields are typed as the classes the layout declares. A view found under a
   * matching id but of another class fails with ClassCastException at the assignment in bind, not
   * later.
   */
  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ForegroundTextView tvLatestFile;

  @NonNull
  public final ForegroundTextView tvQqFile;

  @NonNull
  public final ForegroundTextView tvQqMailFile;

  @NonNull
  public final FileSelectButton tvSelectDoc;

  @NonNull
  public final FileSelectButton tvSelectOther;

  @NonNull
  public final FileSelectButton tvSelectPdf;

  @NonNull
  public final FileSelectButton tvSelectPpt;

  @NonNull
  public final FileSelectButton tvSelectTxt;

  @NonNull
  public final FileSelectButton tvSelectXls;

  @NonNull
  public final ForegroundTextView tvWeChatFile;

  @NonNull
  public final ForegroundTextView tvXmqFile;

  @NonNull
  public final TextView vSystemFileChooser;

  /**
   * Private. Instances exist only through bind, which supplies every argument non-null in field
   * order.
   */
  private FragmentSelectFileBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar tbBar,
      @NonNull ForegroundTextView tvLatestFile, @NonNull ForegroundTextView tvQqFile,
      @NonNull ForegroundTextView tvQqMailFile, @NonNull FileSelectButton tvSelectDoc,
      @NonNull FileSelectButton tvSelectOther, @NonNull FileSelectButton tvSelectPdf,
      @NonNull FileSelectButton tvSelectPpt, @NonNull FileSelectButton tvSelectTxt,
      @NonNull FileSelectButton tvSelectXls, @NonNull ForegroundTextView tvWeChatFile,
      @NonNull ForegroundTextView tvXmqFile, @NonNull TextView vSystemFileChooser) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.tvLatestFile = tvLatestFile;
    this.tvQqFile = tvQqFile;
    this.tvQqMailFile = tvQqMailFile;
    this.tvSelectDoc = tvSelectDoc;
    this.tvSelectOther = tvSelectOther;
    this.tvSelectPdf = tvSelectPdf;
    this.tvSelectPpt = tvSelectPpt;
    this.tvSelectTxt = tvSelectTxt;
    this.tvSelectXls = tvSelectXls;
    this.tvWeChatFile = tvWeChatFile;
    this.tvXmqFile = tvXmqFile;
    this.vSystemFileChooser = vSystemFileChooser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, when not null, still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_select_file, parent, false);
    // A true flag with a null parent cannot be attached, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById under rootView, in the same order as
   * the constructor's parameters.
   */
  @NonNull
  public static FragmentSelectFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label block lets any failed lookup jump straight to the error path with id still holding
    // the id it was looking for.
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Example: if tb_bar is present but tv_latest_file is not, this lookup returns null and the
      // break leaves id equal to R.id.tv_latest_file. That is the name reported, whatever else is
      // missing.
      id = R.id.tv_latest_file;
      ForegroundTextView tvLatestFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestFile == null) {
        break missingId;
      }

      id = R.id.tv_qq_file;
      ForegroundTextView tvQqFile = ViewBindings.findChildViewById(rootView, id);
      if (tvQqFile == null) {
        break missingId;
      }

      id = R.id.tv_qq_mail_file;
      ForegroundTextView tvQqMailFile = ViewBindings.findChildViewById(rootView, id);
      if (tvQqMailFile == null) {
        break missingId;
      }

      id = R.id.tv_select_doc;
      FileSelectButton tvSelectDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDoc == null) {
        break missingId;
      }

      id = R.id.tv_select_other;
      FileSelectButton tvSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOther == null) {
        break missingId;
      }

      id = R.id.tv_select_pdf;
      FileSelectButton tvSelectPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPdf == null) {
        break missingId;
      }

      id = R.id.tv_select_ppt;
      FileSelectButton tvSelectPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPpt == null) {
        break missingId;
      }

      id = R.id.tv_select_txt;
      FileSelectButton tvSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTxt == null) {
        break missingId;
      }

      id = R.id.tv_select_xls;
      FileSelectButton tvSelectXls = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectXls == null) {
        break missingId;
      }

      id = R.id.tv_wechat_file;
      ForegroundTextView tvWeChatFile = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatFile == null) {
        break missingId;
      }

      id = R.id.tv_xmq_file;
      ForegroundTextView tvXmqFile = ViewBindings.findChildViewById(rootView, id);
      if (tvXmqFile == null) {
        break missingId;
      }

      // Final lookup. Past this point all thirteen child views are known to exist.
      id = R.id.v_system_file_chooser;
      TextView vSystemFileChooser = ViewBindings.findChildViewById(rootView, id);
      if (vSystemFileChooser == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root element is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSelectFileBinding((LinearLayout) rootView, tbBar, tvLatestFile,
          tvQqFile, tvQqMailFile, tvSelectDoc, tvSelectOther, tvSelectPdf, tvSelectPpt,
          tvSelectTxt, tvSelectXls, tvWeChatFile, tvXmqFile, vSystemFileChooser);
    }
    // Runs only after a break. The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
