/*
 * Binds the about-screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_about and hands its root to bind, which looks up each required descendant by
 * ID and stores it in a final field. The fields never change after construction, so callers read
 * the views directly from the object, and getRoot returns the top LinearLayout for the caller to
 * display.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundTextView fivShareApp;

  @NonNull
  public final ForegroundTextView fivStory;

  @NonNull
  public final ImageView ivZsxqFont;

  @NonNull
  public final ImageView ivZsxqLogo;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvDeveloperInfo;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after every view has been found in the tree.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundTextView fivShareApp, @NonNull ForegroundTextView fivStory,
      @NonNull ImageView ivZsxqFont, @NonNull ImageView ivZsxqLogo, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvDeveloperInfo, @NonNull TextView tvPrivacyStatement,
      @NonNull TextView tvUserProtocol, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.fivShareApp = fivShareApp;
    this.fivStory = fivStory;
    this.ivZsxqFont = ivZsxqFont;
    this.ivZsxqLogo = ivZsxqLogo;
    this.tbBar = tbBar;
    this.tvDeveloperInfo = tvDeveloperInfo;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvUserProtocol = tvUserProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root, and bind needs the root. Passing parent still lets the inflater build
    // layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    ForegroundTextView fivShareApp;
    ForegroundTextView fivStory;
    ImageView ivZsxqFont;
    ImageView ivZsxqLogo;
    XmqToolbar tbBar;
    TextView tvDeveloperInfo;
    TextView tvPrivacyStatement;
    TextView tvUserProtocol;
    TextView tvVersion;
    // Holds the ID of the view looked up last, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on the first null, in the order listed. For example, if
    // tbBar is absent, the four views before it are found, id is left at R.id.tbBar, and the code
    // below reports that name.
    missingId: {
      id = R.id.fivShareApp;
      fivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (fivShareApp == null) {
        break missingId;
      }

      id = R.id.fivStory;
      fivStory = ViewBindings.findChildViewById(rootView, id);
      if (fivStory == null) {
        break missingId;
      }

      id = R.id.ivZsxqFont;
      ivZsxqFont = ViewBindings.findChildViewById(rootView, id);
      if (ivZsxqFont == null) {
        break missingId;
      }

      id = R.id.ivZsxqLogo;
      ivZsxqLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivZsxqLogo == null) {
        break missingId;
      }

      id = R.id.tbBar;
      tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvDeveloperInfo;
      tvDeveloperInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloperInfo == null) {
        break missingId;
      }

      id = R.id.tvPrivacyStatement;
      tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, fivShareApp, fivStory, ivZsxqFont,
          ivZsxqLogo, tbBar, tvDeveloperInfo, tvPrivacyStatement, tvUserProtocol, tvVersion);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
