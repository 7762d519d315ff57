/*
 * Runs the chat screen for one Conversation. The static start method fills in a missing group id
 * and name from the recorded group owner, closes any open chat screen and hands an IntentParams to
 * the new one. onCreate reads those params back, builds the toolbar, message list and editor, and
 * loads the newest page of messages. Outgoing text and images first appear as temporary rows; the
 * send callback then replaces each one with the sent or failed message, or posts it on the
 * EventBus as an ItemSet if the screen is finishing. The value of chatSession.getTitle() is the
 * key for incoming ItemSet filtering, for MessageCache and for ImageCacheManager entries.
 */
package com.ellerio.quan.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chat.ChatMessage;
import chat.CustomData;
import chat.MessageContent;
import chat.MessageType;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.ImagesSelectorActivity;
import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.activities.ReportActivity;
import com.ellerio.quan.activities.UserDetailsActivity;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.im.view.MessageEditorView;
import com.ellerio.quan.im.view.msgview.MessageListView;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.XmqToolbar;

import app.crashreport.CrashReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.message.ItemRef;
import app.message.ItemSet;

import im.Conversation;
import im.ImCallback;
import im.ResultCallback;

import imagecache.ImageCacheManager;
import imagecache.ImageItem;
import imagecache.ImageSizeCalculator;

import app.file2.ImageUtils2;

import app.im.ConversationInfoDatabase;
import app.im.GroupOwnerManager;
import app.im.ImErrorCode;
import app.im.MessageCache;

import app.manager.ActivityStackManager;
import app.manager.SettingManager;

import app.group.UserProfilePresenter;

import app.im.tim.TimMessageUtils;

import app.image2.ImageFetcher;
import app.image2.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for one Conversation. Incoming messages are matched to this screen by
 * chatSession.getTitle(), and the toolbar shows getConversationName().
 */
public class ChatActivity extends BaseActivity {

    /**
     * 聊天界面的启动参数
     */
    public static class IntentParams {
        /**
         * Required: parseStartParams rejects params whose chatSession is null, and the screen then
         * finishes.
         */
        public Conversation chatSession;
        /**
         * Zero or below means no group; the two-argument start passes -1, which lets the recorded
         * group owner supply the id.
         */
        public long groupId;
        /**
         * start fills this with the group name; it is then passed along with every outgoing
         * message.
         */
        public String extraInfo;

        public IntentParams(Conversation session, long groupId, String extraInfo) {
            this.chatSession = session;
            this.groupId = groupId;
            this.extraInfo = extraInfo;
        }
    }

    /**
     * Set once in parseStartParams, before any view is built; later methods read it without a null
     * check.
     */
    private Conversation chatSession;
    /**
     * Copied from IntentParams and sent with every text, image and custom message, together with
     * extraInfo.
     */
    private long groupId;
    private String extraInfo;

    private XmqToolbar toolbar;
    private MessageEditorView messageEditor;
    private MessageListView messageList;
    /**
     * Built on the first showMorePopup call and reused after that; only its button label is
     * refreshed on each show.
     */
    private PopupWindow morePopup;

    /**
     * 启动聊天界面
     *
     * @param ctx     Context
     * @param session 一次聊天会话
     */
    public static void start(Context ctx, Conversation session) {
        // Passes -1 and null so that the four-argument start can fill both values from the
        // recorded group owner.
        start(ctx, session, -1, null);
    }

    /**
     * 启动聊天界面
     *
     * @param context   Context
     * @param session   一次聊天会话
     * @param groupId   群id, <= 0==invalid
     * @param groupName 群名, null==invalid
     */
    public static void start(Context context, Conversation session, long groupId, String groupName) {
        // 未传入群id或群名时，从已记录的群信息中补全
        if (session != null) {
            // Looks up the owner record by the conversation title. Values given by the caller take
            // precedence, so a caller's groupId of 42 is kept even if the record holds a different
            // id.
            GroupOwnerManager.GroupOwner groupOwner = GroupOwnerManager.findGroupOwner(session.getTitle());
            if (groupOwner != null) {
                if (groupId <= 0) {
                    groupId = groupOwner.groupId;
                }
                if (TextUtils.isEmpty(groupName)) {
                    groupName = groupOwner.groupName;
                }
            }
        }

        // 先关闭已打开的聊天界面
        ActivityStackManager.getInstance().finishActivitiesOf(ChatActivity.class);

        // onCreate reads this object back through getParam2 and finishes the screen if it is not
        // an IntentParams.
        IntentParams params = new IntentParams(session, groupId, groupName);
        startWithContext(context, ChatActivity.class, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.log("ChatActivity", "ChatActivity.onCreate();");
        // Without valid params there is no Conversation to show, so the screen finishes before
        // setContentView. chatSession then stays null, and onDestroy skips its draft block.
        if (!parseStartParams()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_chat2);
        // The same recallMessage(null, null) call runs again when a visible batch of new messages
        // arrives and in onDestroy.
        chatSession.recallMessage(null, null);

        // The toolbar, list and editor must exist before loadMessages, because its callback writes
        // into messageList.
        initToolbar();
        initMessageList();
        initEditor();

        // A null previous item asks for the newest page. This is also the only case in which
        // pending MessageCache entries are merged into the results.
        loadMessages(null);

        // Registered only after the views exist, because onEvent uses messageList and chatSession
        // directly; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Watches layout passes to measure the soft keyboard; KeyboardListener caches the height
        // it finds.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardListener());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (messageList != null) {
            // Refreshes the time labels with a true flag each time the screen resumes. The null
            // check covers the case where the list was never bound.
            messageList.refreshTimeTips(true);
        }
    }

    @Override
    protected void onDestroy() {

        // Unregisters first, so no ItemSet event reaches the list while the draft is being
        // handled.
        EventBus.getDefault().unregister(this);
        if (chatSession != null) {
            chatSession.recallMessage(null, null);

            // messageEditor is set whenever chatSession is, because both come from a successful
            // onCreate. Trimming makes input of only spaces count as empty.
            String draft = messageEditor.getInputContent().trim();

            // An empty draft calls deleteMessage(null) only when the conversation is muted; in
            // every other empty case nothing is called.
            if (TextUtils.isEmpty(draft)) {
                if (chatSession.isMuted()) {
                    chatSession.deleteMessage(null);
                }
            } else {
                // 有草稿才保存
                chatSession.deleteMessage(draft);
            }

            // Posts an ItemRef for this conversation after the draft step, whatever that step did.
            EventBus.getDefault().post(new ItemRef(chatSession.getTitle()));
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that onAttachClicked passes to ImagesSelectorActivity; results
        // with any other code, or without RESULT_OK, are ignored.
        if (requestCode == 1000
                && resultCode == Activity.RESULT_OK) {
            ImagesSelectorActivity.ResultParams params = ImagesSelectorActivity.Companion.getResult(this, data);
            List<String> filePathList = params.getImageList();
            // isComplete serves as the send-original flag and applies to every picked image.
            boolean sendOriginImage = params.isComplete();
            if (CollectionUtils.isEmptyOrNull(filePathList)) {
                return;
            }
            // Each path is sent on its own, so three picked images become three temporary rows and
            // three uploads. An invalid path skips only its own image.
            for (String filePath : filePathList) {
                sendImage(filePath, sendOriginImage);
            }
        }
    }

    /**
     * 分组刷新消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemSet uiSets) {
        // items carries a batch of new messages and item carries one changed message. Both can be
        // set in the same event, and they are handled independently.
        if (uiSets.items != null) {
            boolean visible = false;
            for (ChatMessage item : uiSets.items) {
                if (item == null) {
                    continue;
                }

                // Only messages whose peer equals this conversation's title are shown; they are
                // added with prependMessageItem, the same call used for locally sent messages.
                if (TextUtils.equals(item.peer, chatSession.getTitle())) {
                    messageList.prependMessageItem(item);
                    visible = true;
                }
            }

            // recallMessage runs at most once per batch, and only if at least one message in it
            // belonged to this conversation.
            if (visible) {
                chatSession.recallMessage(null, null);
            }
        }

        // A single item replaces its existing row, for example a send result that a finishing
        // ChatActivity posted as an ItemSet.
        if (uiSets.item != null && TextUtils.equals(uiSets.item.peer, chatSession.getTitle())) {
            messageList.replaceMessageItem(uiSets.item);
        }
    }

    private boolean parseStartParams() {
        // Any object that is missing or of another type makes the parse fail.
        Object paramObj = getParam2();
        if (paramObj instanceof IntentParams) {
            IntentParams params = (IntentParams) paramObj;
            chatSession = params.chatSession;
            groupId = params.groupId;
            extraInfo = params.extraInfo;
            // The group id and extra info may hold unset values; only a null Conversation makes
            // the parse fail.
            return chatSession != null;
        }

        return false;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(chatSession.getConversationName());
        // The right icon opens the more popup, and the toolbar back button acts like the system
        // back key.
        toolbar.setOnRightIconClickListener(this::showMorePopup);
        toolbar.setOnBackClickListener(this::onBackPressed);
    }

    private void initMessageList() {
        messageList = (MessageListView) findViewById(R.id.message_list);
        messageList.setOnItemActionListener(new MessageListListener());
    }

    private void initEditor() {
        messageEditor = (MessageEditorView) findViewById(R.id.editor);
        // Uses the keyboard height that KeyboardListener cached on an earlier visit, so the emoji
        // panel is sized before any new measurement.
        messageEditor.setEmojiLayoutHeight(AppPrefs.getInstance().getSoftKeyboardHeight());
        messageEditor.setOnActionListener(new EditorActionListener());
        // Restores a saved draft; onDestroy is where the editor content is handed back to the
        // conversation.
        String draft = chatSession.getDraft();
        if (!TextUtils.isEmpty(draft)) {
            messageEditor.setInputContent(draft);
        }
    }

    private void showMorePopup() {
        if (morePopup == null) {
            // Inflated with no parent because the PopupWindow holds the view; the window size is
            // fixed at 96 by 90 dp.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_im_more, null);
            view.findViewById(R.id.btn_del).setOnClickListener(v -> onDeleteClick(v));
            view.findViewById(R.id.btn_copy).setOnClickListener(v -> onCopyClick(v));

            morePopup = new PopupWindow((int) DensityUtils.dpToPx(96), (int) DensityUtils.dpToPx(90));
            morePopup.setContentView(view);
            morePopup.setOutsideTouchable(true);
            // A focusable popup that accepts outside touches closes on a tap outside it or on the
            // back key.
            morePopup.setFocusable(true);
        }

        // The btn_del label is read fresh on each show: it says remove-top when isTop() is true
        // and set-top otherwise.
        TextView btn = (TextView) morePopup.getContentView().findViewById(R.id.btn_del);
        boolean top = chatSession.isTop();
        btn.setText(getString(top ? R.string.im_remove_top : R.string.im_set_top));
        // Anchored below the toolbar at its end edge, with a 16 dp negative x offset.
        morePopup.showAsDropDown(toolbar, -(int) DensityUtils.dpToPx(16), 0, Gravity.TOP | Gravity.END);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        // Opens the confirm step first, then dismisses the popup and reports the click to the
        // analytics helper.
        showClearConfirmDialog();
        if (morePopup != null) {
            morePopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        // Shows the success toast, then dismisses the popup and records the click.
        ToastUtils2.postLongRes(R.string.im_copy_group_name_success);
        if (morePopup != null) {
            morePopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 会话界面的消息列表，聊天项点击及长按事件
     */
    private class MessageListListener implements MessageListView.OnItemActionListener {

        @Override
        public void onItemAvatarClick(MessageListView listView, int listPosition, ChatMessage item) {

            // Tapping the avatar of your own message opens your own profile, without any lookup.
            if (item.self) {

                // 自己的消息：打开自己的用户详情
                UserProfilePresenter.Params params = new UserProfilePresenter.Params(Session.INSTANCE.getUserId());
                UserDetailsActivity.Companion.start(ChatActivity.this, params);
                return;
            }

            long userId = 0;
            // The user id is looked for in two places: first the info converted from the message,
            // then the stored conversation info for its peer. If neither gives a positive id, the
            // tap does nothing.
            ConversationInfoDatabase.ConversationInfo cachedUserInfo = TimMessageUtils.toCachedUserInfo(item);
            if (cachedUserInfo != null && cachedUserInfo.userId != null && cachedUserInfo.userId > 0) {
                userId = cachedUserInfo.userId;
            }

            if (userId == 0) {
                ConversationInfoDatabase.ConversationInfo userInfo = ConversationInfoDatabase.getConversationInfo(item.peer);
                if (userInfo != null && userInfo.userId != null && userInfo.userId > 0) {
                    userId = userInfo.userId;
                }
            }

            if (userId > 0) {
                UserProfilePresenter.Params params = new UserProfilePresenter.Params(userId);
                UserDetailsActivity.Companion.start(ChatActivity.this, params);
            }
        }

        @Override
        public void onItemContentLongClick(MessageListView listView, int listPosition, ChatMessage item, boolean copyable) {
            // Copyable content opens the menu. Otherwise the gallery opens, and only for image
            // messages.
            if (copyable) {
                // 菜单：复制、举报
                handleMessageMenu(listPosition, item);
            } else if (item.type == MessageType.IMAGE) {
                // 图片消息：打开大图浏览
                handleOpenGallery(listPosition, item);
            }
        }

        /**
         * A touch on the list moves the editor from the emoji panel to keyboard input.
         */
        @Override
        public void onListTouched(MessageListView listView) {
            messageEditor.showKeyboard();
            messageEditor.hideEmotionPanel();
        }

        @Override
        public void onRefreshRequested(MessageListView listView) {
            // 加载更早的消息
            handleLoadMore();
        }

        @Override
        public void onItemResendClick(MessageListView listView, int listPosition, ChatMessage item) {
            // 弹出重发、删除菜单
            handleFailedMenu(listPosition, item);
        }

        /**
         * Called each time an image row is bound, so the same message can reach
         * handleDownloadImage many times; the cache check there keeps it to one entry.
         */
        @Override
        public void onImageMessageBound(MessageListView listView, ChatMessage item) {
            // 缓存图片消息的远程地址
            handleDownloadImage(item);
        }
    }

    /**
     * Uses the original variant's URL when it is an http URL, and the normal image's URL
     * otherwise. If neither is an http URL, nothing is cached. The entry key is the conversation
     * title together with the message's sequence and id.
     */
    private void handleDownloadImage(ChatMessage item) {
        ChatMessage newItem = item;
        if (newItem != null && newItem.content != null) {

            String uri = null;
            MessageContent content = newItem.content;
            if (content.original != null && UrlUtils.INSTANCE.isHttpUrl(content.original.url)) {
                uri = content.original.url;
            } else if (content.image != null && UrlUtils.INSTANCE.isHttpUrl(content.image.url)) {
                uri = content.image.url;
            }

            if (uri == null) {
                return;
            }

            String conversationKey = chatSession.getTitle();
            if (!ImageCacheManager.getInstance().contains(conversationKey, item.sequence, item.messageId)) {
                String url = uri;
                // The put runs later on MainHandler, with the URL copied into a local variable
                // that the lambda can capture.
                MainHandler.post(() -> cacheImageFile(conversationKey, item, url));
            }
        }
    }

    private static void cacheImageFile(String conversationKey, ChatMessage item, String url) {
        ImageCacheManager.getInstance().put(conversationKey, item.sequence, item.messageId, url);
    }

    private void handleOpenGallery(int listPosition, ChatMessage item) {
        // Merges the images from the rows now in the list with those cached for this conversation.
        // The HashSet removes duplicates using ImageItem equality, and the sort then applies
        // ImageItem's natural order.
        List<ImageItem> images = ImageSizeCalculator.collectImages(messageList);
        ImageItem image = ImageSizeCalculator.toImageItem(item);
        List<ImageItem> cachedImages = ImageSizeCalculator.getCachedImages(chatSession.getTitle());

        HashSet<ImageItem> set = new HashSet<>();
        set.addAll(cachedImages);
        set.addAll(images);
        cachedImages.clear();
        images.clear();
        images.addAll(set);
        set.clear();

        Collections.sort(images);

        // If the tapped item cannot become an ImageItem, the gallery opens at the first image. If
        // the item is not found, indexOf returns -1 and nothing opens. An empty list fails the
        // bound check, since 0 >= 0.
        int position = 0;
        if (image != null) {
            position = images.indexOf(image);
        }

        if (position < 0 || position >= images.size()) {
            return;
        }

        // Passes a new ArrayList copy of the merged images.
        LargeGalleryActivity.start(ChatActivity.this, new ArrayList<>(images), position, null);
    }

    private void handleMessageMenu(int listPosition, ChatMessage item) {
        // Your own image messages get no menu at all.
        if (item.self && item.type == MessageType.IMAGE) {
            return;
        }

        ListDialog menu = new ListDialog(this);
        boolean showMenu = false;
        // Copy is offered only for text messages, and report only for other people's messages
        // whose peer has a stored user id. If neither applies, the dialog is never shown.
        if (item.type == MessageType.TEXT) {
            menu.addItemResource(R.string.btn_copy, (data) -> copyMessageText(item, data));
            showMenu = true;
        }

        ConversationInfoDatabase.ConversationInfo fromInfo;
        // fromInfo is assigned inside the condition and never reassigned, so the report lambda can
        // capture it.
        if (!item.self && (fromInfo = ConversationInfoDatabase.getConversationInfo(item.peer)) != null && fromInfo.userId != null) {
            menu.addItemResource(R.string.im_report_user, (data) -> reportUser(fromInfo, item, data));
            showMenu = true;
        }

        if (showMenu) {
            menu.show();
        }
    }

    /**
     * Copies item.text; the data argument from the dialog is not used.
     */
    private static void copyMessageText(ChatMessage item, Object data) {
        String content = item.text;
        ClipboardUtils.copyToClipboard(content);
    }

    private void reportUser(ConversationInfoDatabase.ConversationInfo fromInfo, ChatMessage message, Object data) {

        // 跳转至举报界面
        long toUserId = fromInfo.userId;
        // The stored conversation title serves as the reported user's display name.
        String toUserName = fromInfo.title;
        Long asGroupId = null;
        // A group id is attached to the report only when the message carries a positive one.
        if (message.groupId > 0) {
            asGroupId = message.groupId;
        }
        ReportActivity.startReportUser(this, toUserId, toUserName, asGroupId);
    }

    /**
     * Menu for a failed message with two choices, resend and delete. Both use the row position
     * captured when the menu opened.
     */
    private void handleFailedMenu(int position, ChatMessage item) {
        ListDialog menu = new ListDialog(this);
        menu.addItemResource(R.string.action_resend, (data) -> onResendClick(position, item, data));
        menu.addItemResource(R.string.delete, (data) -> onDeleteMessageClick(position, item, data));
        menu.show();
    }

    private void onResendClick(int position, ChatMessage item, Object data) {
        resendMessage(position, item);
    }

    /**
     * Delete reuses onMessageUpdated, the same removal that resendMessage does first.
     */
    private void onDeleteMessageClick(int position, ChatMessage item, Object data) {
        onMessageUpdated(position, item);
    }

    /**
     * Deletes the message from the IM store and removes the list row at position, so the position
     * must still point at that row. It then posts an ItemRef for the peer and queues removal of a
     * cached image when one exists.
     */
    private void onMessageUpdated(int position, ChatMessage item) {
        TimMessageUtils.deleteMessage(item);
        messageList.removeMessageItem(position);
        EventBus.getDefault().post(new ItemRef(item.peer));
        // 如果当前有图片的本地缓存，需要清理
        if (item.type == MessageType.IMAGE && ImageCacheManager.getInstance().contains(chatSession.getTitle(), item.sequence, item.messageId)) {
            MainHandler.post(() -> clearImageCache(item));
        }
    }

    private void clearImageCache(ChatMessage item) {
        ImageCacheManager.getInstance().remove(chatSession.getTitle(), item.sequence, item.messageId);
    }

    private void resendMessage(int position, ChatMessage message) {
        // While isTop() is true, nothing is resent and the failed row stays in place.
        if (chatSession.isTop()) {
            ToastUtils2.postShortRes(R.string.im_err_def);
            return;
        }

        // The failed row is removed before the new send, so the resent message shows up as a new
        // row instead of replacing the old one.
        onMessageUpdated(position, message);
        if (message.type == MessageType.TEXT) {
            // sendText clears the editor; what the user is typing there stays.
            String typed = messageEditor.getInputContent();
            sendText(message.text);
            messageEditor.setInputContent(typed);
        } else if (message.type == MessageType.IMAGE) {
            // The image resend is posted to MainHandler, so it runs after the removal above has
            // finished.
            MainHandler.post(() -> openImageMessage(message));
        }
    }

    /**
     * 重新发送图片消息
     *
     * @param message 图片消息
     */
    private void openImageMessage(ChatMessage message) {
        // 有本地文件时重新上传，否则使用原消息内容重新发送
        CustomData customData = TimMessageUtils.getCustomData(message);
        // When the custom data holds a local path, that file is uploaded again with its original
        // flag. Otherwise the old content is sent as it is, under a newly generated id.
        if (customData != null && !TextUtils.isEmpty(customData.localPath)) {
            sendImage(customData.localPath, customData.original);
        } else {
            sendCustomMessage(message.content, null, null);
        }
    }

    /**
     * messageId is given only on the image path, where sendImage already shows a placeholder with
     * that id. imageFilePath is then registered as the image cache for the sent message.
     */
    private void sendCustomMessage(MessageContent content, @Nullable String messageId, @Nullable String imageFilePath) {
        if (chatSession.isTop()) {
            ToastUtils2.postShortRes(R.string.im_err_def);
            return;
        }

        // A null or empty id is replaced by a newly generated one.
        String id = TextUtils.isEmpty(messageId) ? TimMessageUtils.generateMessageId() : messageId;
        User user = Session.INSTANCE.getUser();
        // sendMessage returns a temporary message right away. The callback later delivers the sent
        // or failed message, which replaceMessageItem puts in its place.
        ChatMessage tempMessage = chatSession.sendMessage(content, id, user.getUserId(), user.getName(),
                user.getAvatarUrl(), groupId, extraInfo, new ResultCallback<ChatMessage>() {

            private void cacheLocalFile(ChatMessage message, String filePath) {
                ImageCacheManager.getInstance().put(chatSession.getTitle(), message.sequence, message.messageId, "file://" + filePath);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc, ChatMessage failedMessage) {
                // A finishing screen does not touch its list, so the result goes out as an
                // ItemSet. An open ChatActivity for the same peer then replaces the row in
                // onEvent.
                if (isFinishing()) {
                    EventBus.getDefault().post(new ItemSet(failedMessage));
                } else {
                    messageList.replaceMessageItem(failedMessage);
                }
                EventBus.getDefault().post(new ItemRef(failedMessage.peer));
                ToastUtils2.postLong(getResources().getString(R.string.msg_send_failed_retry, ImErrorCode.getErrorDesc(errorCode)));
            }

            @Override
            public void onSuccess(ChatMessage successMessage) {
                // 发送成功后，把本地图片文件登记为此消息的缓存
                if (!TextUtils.isEmpty(imageFilePath)
                        && !ImageCacheManager.getInstance().contains(chatSession.getTitle(), successMessage.sequence, successMessage.messageId)) {
                    MainHandler.post(() -> cacheLocalFile(successMessage, imageFilePath));
                }
                if (isFinishing()) {
                    EventBus.getDefault().post(new ItemSet(successMessage));
                } else {
                    messageList.replaceMessageItem(successMessage);
                }
                EventBus.getDefault().post(new ItemRef(successMessage.peer));
            }
        });

        // In the image path the placeholder with this id is already in the list, so it is replaced;
        // a newly generated id has no row yet, so it is prepended.
        if (TextUtils.isEmpty(messageId)) {
            messageList.prependMessageItem(tempMessage);
        } else {
            messageList.replaceMessageItem(tempMessage);
        }
        EventBus.getDefault().post(new ItemRef(tempMessage.peer));
    }

    /**
     * 发送图片消息
     *
     * @param imageFilePath 本地图片文件地址
     * @param isRawImage    是否为原图
     */
    private void sendImage(String imageFilePath, boolean isRawImage) {
        // Checked before the file, so a blocked conversation gets the blocked toast and not a
        // format-error toast.
        if (chatSession.isTop()) {
            ToastUtils2.postShortRes(R.string.im_err_def);
            return;
        }

        boolean isValid = false;
        if (!TextUtils.isEmpty(imageFilePath)) {
            File file = new File(imageFilePath);
            // A file counts as valid only if it exists, is a regular file and is not empty. A
            // zero-byte file gets the format-error toast, which includes its path.
            if (file.exists() && file.isFile() && file.length() > 0) {
                isValid = true;
            }
        }

        if (!isValid) {
            ToastUtils2.postLong(getString(R.string.msg_image_format_error_retry, imageFilePath));
            return;
        }

        User user = Session.INSTANCE.getUser();
        String messageId = TimMessageUtils.generateMessageId();
        String fileUri = "file://" + imageFilePath;
        // The placeholder content points at the local file, with its width and height read from
        // that file.
        Point imageSize = ImageUtils2.getImageSize(imageFilePath);
        MessageContent content = new MessageContent();
        MessageContent.ImageVariant imageVariant = new MessageContent.ImageVariant();
        content.image = imageVariant;
        imageVariant.url = fileUri;
        imageVariant.width = imageSize.x;
        imageVariant.height = imageSize.y;
        String conversationKey = chatSession.getTitle();
        // 上传完成前先显示一条本地的临时消息
        ChatMessage tempMessage = ChatMessage.createSelfImage(conversationKey, messageId,
                user.getAvatarUrl(), groupId, extraInfo, false, System.currentTimeMillis(), content, true, false);
        // The placeholder is also added to MessageCache under the conversation key, so a
        // first-page load in loadMessages merges it in until the upload ends.
        messageList.prependMessageItem(tempMessage);
        MessageCache.getInstance().add(conversationKey, tempMessage);
        EventBus.getDefault().post(new ItemRef(conversationKey));

        // Uploads the file with the raw-image flag. Both callbacks first remove the placeholder
        // from MessageCache, because from then on the send result stands in for it.
        new ImageFetcher(imageFilePath, isRawImage, null)
                .start(new RequestCallback<Image>() {

                    @Override
                    public void onFailure(@Nullable String errorCode, String errorMessage, @Nullable Exception e) {

                        MessageCache.getInstance().removeMessage(conversationKey, messageId);
                        // 上传失败时生成一条失败消息，以便重新发送
                        ChatMessage message = chatSession.createCustomMessage(imageFilePath, isRawImage, messageId, user.getUserId(), user.getName(),
                                user.getAvatarUrl(), Session.INSTANCE.getChat().getIdentifier(), groupId, extraInfo, true);

                        // Uses the same routing as the send callbacks: a finishing screen posts an
                        // ItemSet instead of updating its list.
                        if (isFinishing()) {
                            EventBus.getDefault().post(new ItemSet(message));
                        } else {
                            messageList.replaceMessageItem(message);
                        }
                        EventBus.getDefault().post(new ItemRef(message.peer));

                        // The upload's error message is shown if there is one. Otherwise the
                        // generic text is shown followed by the error code, which may be null.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils2.postLong(errorMessage);
                        } else {
                            ToastUtils2.postLong(getResources().getString(R.string.err_upload_image_failed) + ": " + errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(Image image) {
                        MessageCache.getInstance().removeMessage(conversationKey, messageId);
                        MessageContent content = TimMessageUtils.toImageElem(image);
                        // Sends the uploaded content under the same message id, so the placeholder
                        // row is replaced rather than duplicated and the local file becomes the
                        // image cache.
                        handleSendImage(ChatActivity.this, content, messageId, imageFilePath);
                    }
                });
    }

    /**
     * These static helpers forward to the instance methods sendCustomMessage and sendText.
     */
    private static void handleSendImage(ChatActivity activity, MessageContent content, String messageId, String imageFilePath) {
        activity.sendCustomMessage(content, messageId, imageFilePath);
    }

    private static void handleSendText(ChatActivity activity, String content) {
        activity.sendText(content);
    }

    private void sendText(String content) {
        if (chatSession.isTop()) {
            ToastUtils2.postShortRes(R.string.im_err_def);
            return;
        }

        // Clears the editor before sending, whatever the outcome; resendMessage puts the typed
        // text back afterwards.
        messageEditor.setInputContent(null);

        User user = Session.INSTANCE.getUser();

        // Text goes through createFileMessage, which returns a temporary message and passes the
        // sent or failed one to the callback.
        ChatMessage tempMessage = chatSession.createFileMessage(content, user.getUserId(),
                user.getName(), user.getAvatarUrl(), groupId, extraInfo, new ResultCallback<ChatMessage>() {

            @Override
            public void onFailure(int errorCode, String errorDesc, ChatMessage failedMessage) {
                if (isFinishing()) {
                    EventBus.getDefault().post(new ItemSet(failedMessage));
                } else {
                    messageList.replaceMessageItem(failedMessage);
                }
                EventBus.getDefault().post(new ItemRef(failedMessage.peer));
                ToastUtils2.postLong(getResources().getString(R.string.msg_send_failed_retry, ImErrorCode.getErrorDesc(errorCode)));

                // On failure, the error code and description, group id, user id and name, and peer
                // are sent to the crash reporter under the tag ChatActivity.
                String info = "code:" + errorCode + ", desc:" + errorDesc + ", groupId:" + groupId
                        + ", userId:" + user.getUserId() + ", userName:" + user.getName() + ", peer:" + failedMessage.peer;
                CrashReporter.INSTANCE.reportError(info, "ChatActivity");
            }

            @Override
            public void onSuccess(ChatMessage successMessage) {
                if (isFinishing()) {
                    EventBus.getDefault().post(new ItemSet(successMessage));
                } else {
                    messageList.replaceMessageItem(successMessage);
                }
                EventBus.getDefault().post(new ItemRef(successMessage.peer));
            }
        });

        messageList.prependMessageItem(tempMessage);
        EventBus.getDefault().post(new ItemRef(tempMessage.peer));
    }

    private void handleLoadMore() {
        // An empty list has no message to anchor on, so the refresh just stops.
        if (messageList.getItemCount() > 0) {
            // 从最早的一条消息继续加载
            ChatMessage firstItem = messageList.getOldestSentMessageItem();
            loadMessages(firstItem);
        } else {
            messageList.stopRefreshing();
        }
    }

    /**
     * Calls chatSession.setTop with the given flag. The confirm button stays disabled until the
     * callback runs, and it is re-enabled only if the screen is still open.
     */
    private void clearChatHistory(boolean setTop) {
        // 请求完成前，确定按钮暂不可用
        toolbar.setConfirmButtonEnable(false);

        chatSession.setTop(setTop, new ImCallback() {
            @Override
            public void onSuccess() {
                if (!isFinishing()) {
                    toolbar.setConfirmButtonEnable(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                if (!isFinishing()) {
                    toolbar.setConfirmButtonEnable(true);
                }
                ToastUtils2.postLong(getString(R.string.im_err_execute) + ": " + ImErrorCode.getErrorDesc(errorCode, errorDesc));
            }
        });
    }

    private void showClearConfirmDialog() {

        // If isTop() is already true, setTop(false) runs at once with no dialog. Otherwise the
        // user has to confirm, and continue calls clearChatHistory(true).
        if (chatSession.isTop()) {
            clearChatHistory(false);
            return;
        }
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.im_close_group_tips);
        dialog.setPositiveButton(R.string.button_continue, this::onClearConfirmed);
        dialog.setNegativeButton(R.string.button_cancel, null);
        dialog.show();
    }

    private void onClearConfirmed(AlertDialogPlus dialog) {
        clearChatHistory(true);
    }


    private void loadMessages(ChatMessage previousItem) {
        // Pages hold 10 messages, and fewer than 10 means no more history. For example, 7 items
        // turn hasMore off, and 0 items during a load-more also show the no-more toast.
        int loadCount = 10;
        chatSession.loadMessages(loadCount, previousItem, new ResultCallback<List<ChatMessage>>() {

            @Override
            public void onSuccess(List<ChatMessage> items) {
                messageList.stopRefreshing();
                if (items.size() < loadCount) {
                    // 消息加载已无更多
                    messageList.setHasMore(false);
                    if (previousItem != null && items.size() == 0) {
                        ToastUtils2.postShortRes(R.string.no_more_message);
                    }
                }

                // Runs only for the first page, and merges messages still pending in MessageCache.
                // Any cached message already in the loaded page (equal by equals) is dropped from
                // the cache, which is then re-read. The combined list is sorted by ChatMessage's
                // natural order.
                if (previousItem == null && MessageCache.getInstance().hasMessages(chatSession.getTitle())) {
                    String conversationId = chatSession.getTitle();
                    List<ChatMessage> messages = MessageCache.getInstance().getMessages(conversationId);
                    boolean loaded = false;
                    for (ChatMessage message : messages) {
                        if (items.contains(message)) {
                            loaded = true;
                            MessageCache.getInstance().removeMessage(message.peer, message.messageId);
                        }
                    }

                    if (loaded) {
                        messages = MessageCache.getInstance().getMessages(conversationId);
                    }

                    // This local list hides the messageList field only inside this block; the
                    // addMessageItems call after it uses the field again.
                    List<ChatMessage> messageList = new ArrayList<>(items);
                    messageList.addAll(0, messages);
                    Collections.sort(messageList);
                    items = messageList;
                }

                messageList.addMessageItems(items);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc, List<ChatMessage> currentValue) {
                messageList.stopRefreshing();
                ToastUtils2.postLong(getResources().getString(R.string.error_load_messages, ImErrorCode.getErrorDesc(errorCode)));
            }
        });
    }

    private class EditorActionListener implements MessageEditorView.MessageEditorActionListener {
        @Override
        public void onAttachClicked(MessageEditorView editor) {
            // A conversation for which isTop() is true cannot open the image picker.
            if (chatSession.isTop()) {
                ToastUtils2.postShortRes(R.string.im_err_def);
                return;
            }

            Settings settings = SettingManager.getInstance().getSettings();
            // The maximum image count and size come from the app settings; 1000 is the request
            // code that onActivityResult checks.
            ImagesSelectorActivity.Companion.start(ChatActivity.this, settings.topic.talk.max_image_count,
                    settings.topic.max_image_size, 1000);
        }

        @Override
        public void onSendClicked(MessageEditorView editor) {
            // Sends the editor text exactly as it stands; sendText does not trim it.
            handleSendText(ChatActivity.this, editor.getInputContent());
        }
    }

    /**
     * 会话界面的键盘动作监听，键盘弹开时，获得键盘的高度，缓存住
     */
    private class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            int keyboardHeight = KeyboardUtils.getKeyboardHeight(ChatActivity.this);
            // A height of 200 or less is treated as no keyboard. The first larger value sizes the
            // attachment panel and is cached in AppPrefs, where initEditor reads it for the emoji
            // panel.
            if (keyboardHeight > 200) {
                messageEditor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                messageEditor.setAttachmentPanelHeight(keyboardHeight);
                // 缓存键盘高度
                AppPrefs.getInstance().setSoftKeyboardHeight(keyboardHeight);
            }
        }
    }
}
