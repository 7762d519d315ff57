/*
 * Shows one chat conversation as a bottom-anchored message list with an editor below it. onCreate
 * takes a Conversation from the activity parameter and finishes at once unless it is a
 * TimConversation. It then finds views, sets the toolbar, builds the list, attaches the editor and
 * starts a keyboard listener before loading the first page. Each loaded page is converted by
 * MessageUtils into local ChatMessage items, whose viewType field picks one of four holder classes
 * in MessageAdapter. A refresh load replaces the adapter's list and any other load appends to it.
 * Scrolling, root layout changes and the back key all route to the editor to hide the emoji
 * gallery or report keyboard state.
 */
package com.ellerio.quan.activities;

import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMMessageStatus;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.utils.MessageUtils;
import com.ellerio.quan.views.FileView;
import com.ellerio.quan.views.MessageEditorView2;

import java.util.ArrayList;
import java.util.List;

import app.im.tim.TimConversation;
import chat.MessageContent;
import chat.MessageType;
import im.Conversation;
import im.ResultCallback;

public class ChatActivity2 extends BaseActivity {

  private RecyclerView recyclerView;
  private MessageAdapter adapter;
  private LinearLayoutManager layoutManager;
  private MessageEditorView2 messageEditorView;
  /**
   * Set by checkArguments; loadMessages and the load callback assume it is non-null once onCreate
   * passes the check.
   */
  private Conversation conversation;

  /**
   * Display height in pixels, read once in initKeyboardListener; keyboardThreshold is a third of
   * it.
   */
  private int screenHeight;
  /**
   * 软键盘是否开启的阈值, 当{@link R.id#v_root}控件底边变动超过这个值, 就说明软键盘有开启/关闭了
   */
  private int keyboardThreshold;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The argument check runs before setContentView, so a missing or wrong conversation finishes
    // the activity without inflating the layout.
    super.onCreate(savedInstanceState);
    if (!checkArguments()) {
      finish();
      return;
    }

    setContentView(R.layout.activity_chat2);

    // findViews must run before initRecyclerView and attachActivity, because the scroll listener
    // and the editor call use the fields it fills.
    findViews();
    initToolbar();
    initRecyclerView();
    messageEditorView.attachActivity(this);
    initKeyboardListener();

    // First load: no anchor message and refresh set, so the callback replaces whatever the adapter
    // holds.
    loadMessages(null, true);
  }

  /**
   * Passes only when the parameter is a ConversationHolder whose conversation is a
   * TimConversation; any other parameter, including null, returns false.
   */
  private boolean checkArguments() {
    Object param = getParam();
    boolean isOk = false;
    if (param instanceof ConversationHolder) {
      conversation = ((ConversationHolder) param).getConversation();
      if (conversation != null && conversation instanceof TimConversation) {
        isOk = true;
      }
    }
    return isOk;
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  private void findViews() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    messageEditorView = (MessageEditorView2) findViewById(R.id.message_editor_view);
  }
  private void initRecyclerView() {
    // reverseLayout true draws position 0 at the bottom edge, and later indices stack upward, so
    // items appended by a later page appear above the earlier ones.
    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new MessageAdapter();
    recyclerView.setAdapter(adapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // dy is the change for this single callback, so a slow drag made of steps of 20 pixels or
        // less never triggers the hiding below.
        if (dy < -20) {
          // when the list scrolls up by more than 20px, hide the emoji gallery
          messageEditorView.hideEmojiGallery();
          // keyboard as well
          KeyboardUtils.hideKeyboard(ChatActivity2.this);
        }
      }
    });
  }

  /**
   * Keyboard state is inferred from the root view's size: when its bottom edge moves by more than
   * a third of the screen height in one layout pass, the keyboard is taken to have opened or
   * closed. On a 1920-pixel tall display the threshold is 640, so a bottom moving from 1800 to
   * 1000, a change of 800, reports shown, while a 300-pixel change is ignored.
   */
  private void initKeyboardListener() {
    Point p = new Point();
    // getSize fills p with the display size in pixels; only the height is kept.
    getWindowManager().getDefaultDisplay().getSize(p);
    screenHeight = p.y;
    keyboardThreshold = screenHeight / 3;

    View view = findViewById(R.id.v_root);
    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(
          View v,
          int left,
          int top,
          int right,
          int bottom,
          int oldLeft,
          int oldTop,
          int oldRight,
          int oldBottom) {

        // A zero edge occurs on a pass with no earlier bounds, such as the first layout, and would
        // make the difference equal to the whole view height.
        if (oldBottom == 0 || bottom == 0) {
          // skip layouts with a zero bottom edge
          return;
        }

        // compare bottom edge change with the keyboard threshold
        if ((oldBottom - bottom) > keyboardThreshold) {  // shrink, keyboard shown
          messageEditorView.onSoftInputChanged(true);
        } else if ((bottom - oldBottom) > keyboardThreshold) { // expanded, keyboard dismissed
          messageEditorView.onSoftInputChanged(false);
        }
      }
    });
  }

  /**
   * Requests a page of 10 messages anchored at lastMessage; results arrive through
   * MessageLoadCallback, which replaces or appends according to refresh.
   */
  private void loadMessages(chat.ChatMessage lastMessage, boolean refresh) {
    conversation.loadMessages(10, lastMessage, new MessageLoadCallback(refresh));
  }

  /**
   * Holds the ChatMessage list that MessageLoadCallback changes directly through getMessages, so
   * the callback must send the matching notify call after each change.
   */
  private class MessageAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_UNKNOWN = 0;
    private static final int VIEW_TYPE_TIME_TIP = 1;
    private static final int VIEW_TYPE_MY = 2;
    private static final int VIEW_TYPE_OTHER = 3;

    /**
     * Each item's viewType must be one of the four VIEW_TYPE constants, since onCreateViewHolder
     * builds a holder only for those.
     */
    private final List<ChatMessage> messages = new ArrayList<>();

    public List<ChatMessage> getMessages() {
      return messages;
    }

    @Override
    public int getItemCount() {
      return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
      // The type comes straight from the item's viewType field; the adapter does not derive it
      // from content.
      ChatMessage m = messages.get(position);
      return m.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      MessageViewHolder vh = null;
      // Each type inflates its own row layout, and the holder constructor then looks up its child
      // views through findViews.
      switch (viewType) {
        case VIEW_TYPE_UNKNOWN: {
          View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_unknown_message, parent, false);
          vh = new UnknownMessageViewHolder(itemView);
        }
        break;

        case VIEW_TYPE_TIME_TIP: {
          View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_time_tip, parent, false);
          vh = new TimeTipViewHolder(itemView);
        }
        break;

        case VIEW_TYPE_MY: {
          View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_my_message, parent, false);
          vh = new MyMessageViewHolder(itemView);
        }
        break;

        case VIEW_TYPE_OTHER: {
          View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_other_message, parent, false);
          vh = new OtherMessageViewHolder(itemView);
        }
        break;

        default: {
        }
        break;
      }

      return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder built above extends MessageViewHolder, so the cast holds for the four known
      // types.
      MessageViewHolder messageHolder = (MessageViewHolder) holder;
      messageHolder.bindMessage(messages.get(position));
    }
  }

  /**
   * Calls findViews from its constructor, so subclasses look up child views there and chain to
   * super first. That call runs during super construction, before subclass field initializers, so
   * an initializer on a view field would overwrite the found view; the view fields are therefore
   * declared without one.
   */
  public static abstract class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(View itemView) {
      super(itemView);
      findViews(itemView);
    }

    protected void findViews(View itemView) {
    }

    /**
     * Fills the row from one message each time the holder is bound, including when a recycled
     * holder is reused for another position.
     */
    public abstract void bindMessage(ChatMessage message);
  }

  public static class UnknownMessageViewHolder extends MessageViewHolder {
    public UnknownMessageViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * The unknown-type row shows only its inflated layout; no message data is bound.
     */
    @Override
    public void bindMessage(ChatMessage message) {
    }
  }

  public static class TimeTipViewHolder extends MessageViewHolder {
    private TextView timeTipView;

    public TimeTipViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void findViews(View itemView) {
      super.findViews(itemView);
      timeTipView = (TextView) itemView.findViewById(R.id.tv_time_tip);
    }

    @Override
    public void bindMessage(ChatMessage message) {
      // Shows timestamp through DateUtils as year, month and day followed by 24-hour time to the
      // minute.
      timeTipView.setText(DateUtils.format(message.timestamp, "yyyy年MM月dd日 HH:mm"));
    }
  }

  /**
   * Row for the user's own messages, adding send-progress and send-failed views to the shared
   * content views.
   */
  public static class MyMessageViewHolder extends ContentViewHolder {
    public ImageView sendFailedIcon;
    public ProgressBar sendingProgress;

    public MyMessageViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void findViews(View itemView) {
      super.findViews(itemView);
      sendingProgress = (ProgressBar) itemView.findViewById(R.id.pb_sending);
      sendFailedIcon = (ImageView) itemView.findViewById(R.id.iv_send_failed);
    }

    @Override
    public void bindMessage(ChatMessage message) {
      super.bindMessage(message);
      // Status picks one of three states; any status other than Sending or SendFail, including
      // null, shows the message as sent.
      if (message.status == TIMMessageStatus.Sending) {
        MessageUtils.showSendingState(this);
      } else if (message.status == TIMMessageStatus.SendFail) {
        MessageUtils.showSendFailedState(this);
      } else {
        MessageUtils.showSentState(this);
      }
    }
  }

  /**
   * Row for other people's messages; it binds only the shared avatar and content and adds no views
   * of its own.
   */
  public static class OtherMessageViewHolder extends ContentViewHolder {
    public OtherMessageViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void findViews(View itemView) {
      super.findViews(itemView);
    }

    @Override
    public void bindMessage(ChatMessage message) {
      super.bindMessage(message);
    }
  }

  /**
   * Shared base for both message rows: findViews looks up the avatar, text, image and file views,
   * and bindMessage sets the avatar and the content.
   */
  public static abstract class ContentViewHolder extends MessageViewHolder {
    public SimpleDraweeView avatarView;
    public TextView contentText;
    public SimpleDraweeView imageView;
    public FileView fileView;

    public ContentViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    protected void findViews(View itemView) {
      super.findViews(itemView);
      avatarView = (SimpleDraweeView) itemView.findViewById(R.id.fiv_avatar);
      contentText = (TextView) itemView.findViewById(R.id.tv_text);
      imageView = (SimpleDraweeView) itemView.findViewById(R.id.image_view);
      fileView = (FileView) itemView.findViewById(R.id.file_view);
    }

    @Override
    public void bindMessage(ChatMessage message) {
      // A null avatarUrl leaves the avatar view unchanged.
      if (message.avatarUrl != null) {
        avatarView.setImageURI(message.avatarUrl);
      }
      // Only the field matching the content type is read: text for TEXT, imageInfo for IMAGE.
      // Every other type shows the unknown-content state.
      if (message.contentType == MessageType.TEXT) {
        contentText.setText(message.text);
        MessageUtils.showTextContent(this);
      } else if (message.contentType == MessageType.IMAGE) {
        MessageUtils.bindImage(imageView, message.imageInfo);
        MessageUtils.showImageContent(this);
      } else {
        MessageUtils.showUnknownContent(this);
      }
    }
  }

  /**
   * Applies one loaded page to the adapter; refresh, fixed at construction, decides between
   * replacing the list and appending to it.
   */
  private class MessageLoadCallback implements ResultCallback<List<chat.ChatMessage>> {

    private boolean refresh;

    public MessageLoadCallback(boolean refresh) {
      this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<chat.ChatMessage> messages) {
      // The IM messages are converted into local ChatMessage items and then prepared by
      // MessageUtils before they reach the adapter.
      List<ChatMessage> chatMessages = MessageUtils.toChatMessages(messages);
      MessageUtils.prepareChatMessages(chatMessages);

      if (refresh) {
        // A refresh replaces the whole list, so a full data-set change is reported rather than a
        // range.
        adapter.getMessages().clear();
        adapter.getMessages().addAll(chatMessages);
        adapter.notifyDataSetChanged();
      } else {
        // The size before appending is the index of the first new item, e.g. 10 existing plus 10
        // loaded inserts at 10.
        int length = adapter.getMessages().size();
        adapter.getMessages().addAll(chatMessages);
        adapter.notifyItemRangeInserted(length, chatMessages.size());
      }
    }

    @Override
    public void onFailure(int code, String desc, List<chat.ChatMessage> result) {
      // A failed load is only logged; the adapter keeps its current items and no retry is made.
      LogUtils.d("ChatActivity2", "Load messages error; code: " + code + "; desc: " + desc);
    }
  }

  /**
   * Flat model for one row: viewType picks the holder, status drives the sending indicators on own
   * messages, timestamp feeds time tips, and contentType decides whether text or imageInfo is
   * shown.
   */
  public static class ChatMessage {
    public int viewType;
    public long timestamp;
    public TIMMessageStatus status;
    public MessageType contentType;
    public String avatarUrl;
    public MessageContent imageInfo;
    public String text;
    public String uniqueKey;
  }

  /**
   * While the emoji gallery is open, back closes the gallery and the keyboard instead of leaving;
   * a later press with the gallery closed runs the normal back behavior.
   */
  @Override
  public void onBackPressed() {
    if (!messageEditorView.isEmojiGalleryShown()) {
      super.onBackPressed();
    } else {
      KeyboardUtils.hideKeyboard(this);
      messageEditorView.hideEmojiGallery();
    }
  }

  /**
   * The only parameter type checkArguments accepts; its conversation is the one the activity loads
   * messages from.
   */
  private static class ConversationHolder {
    private Conversation conversation;

    public Conversation getConversation() {
      return conversation;
    }
  }
}
