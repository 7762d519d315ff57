/*
 * Binds the activity_chat layout, exposing the message editor, the toolbar, the message list and
 * the root layout itself. bind checks the three child ids in the order editor, toolbar, list and
 * stops at the first missing one. For example, a layout lacking both tb_bar and
 * v_message_list_view reports only tb_bar. inflate builds the tree and then goes through bind, so
 * both entry points apply the same checks.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.im.view.MessageEditorView;
import com.ellerio.quan.im.view.msgview.MessageListView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageEditorView messageEditorView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final MessageListView vMessageListView;

  /**
   * Same object as rootView and as getRoot(); bind takes it from the root by cast instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private; bind is the only caller, and it reaches this constructor only after all three lookups
   * return non-null.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView,
      @NonNull MessageEditorView messageEditorView, @NonNull XmqToolbar tbBar,
      @NonNull MessageListView vMessageListView, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.messageEditorView = messageEditorView;
    this.tbBar = tbBar;
    this.vMessageListView = vMessageListView;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent supplying only layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.message_editor_view;
      MessageEditorView messageEditorView = ViewBindings.findChildViewById(rootView, id);
      if (messageEditorView == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_message_list_view;
      MessageListView vMessageListView = ViewBindings.findChildViewById(rootView, id);
      if (vMessageListView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children rather than the root itself,
      // so the root is reused here directly. A root that is not a LinearLayout fails with
      // ClassCastException.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ActivityChatBinding((LinearLayout) rootView, messageEditorView, tbBar,
          vMessageListView, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
