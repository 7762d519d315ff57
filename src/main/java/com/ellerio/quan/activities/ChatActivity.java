/*
 * Shows one chat conversation as a scrolling list and sends text, images and files into it.
 * Loaded, incoming and sent messages become item models (data plus a numeric type code) and
 * matching view models, kept as two parallel lists in MessageAdapter. Index 0 holds the newest
 * row, and a time tip follows any message more than three minutes from its older neighbour. Each
 * send carries a fresh local id as its tag, which SendListener uses to insert the pending row,
 * replace it on success or mark it failed. History arrives in pages of 20 through
 * HistoryLoadListener, and the toolbar's block toggle decides whether sending is allowed.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.ellerio.quan.Colors;
import com.ellerio.quan.MentionSpanBuilder;
import com.ellerio.quan.MessageParser;
import com.ellerio.quan.R;
import com.ellerio.quan.callbacks.MessageLoadCallback;
import com.ellerio.quan.callbacks.MessageSendCallback;
import com.ellerio.quan.callbacks.OnNewMessagesListener;
import com.ellerio.quan.data.AccountManager;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.message.ContentMessage;
import com.ellerio.quan.data.message.CustomMessage;
import com.ellerio.quan.data.message.Message;
import com.ellerio.quan.data.message.MessageSender;
import com.ellerio.quan.databinding.ItemMyGeneralMessageBinding;
import com.ellerio.quan.databinding.ItemMyUnknownMessageBinding;
import com.ellerio.quan.databinding.ItemOthersGeneralMessageBinding;
import com.ellerio.quan.databinding.ItemOthersUnknownMessageBinding;
import com.ellerio.quan.databinding.ItemTipsMessageBinding;
import com.ellerio.quan.databinding.ItemUnknownMessageBinding;
import com.ellerio.quan.events.ChatClosedEvent;
import com.ellerio.quan.im.Blacklist;
import com.ellerio.quan.im.Conversation;
import com.ellerio.quan.im.ConversationType;
import com.ellerio.quan.im.ImErrors;
import com.ellerio.quan.image.cache.ImageCacheManager;
import com.ellerio.quan.listeners.DialogClickListener;
import com.ellerio.quan.managers.LocalImageManager;
import com.ellerio.quan.managers.MemberManager;
import com.ellerio.quan.presenters.MessageEditorPresenter;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ExceptionUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ThreadUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.ActionSheet;
import com.ellerio.quan.views.FileView;
import com.ellerio.quan.views.MessageEditorView;
import com.ellerio.quan.views.URLAutoClickableTextView;
import com.ellerio.quan.views.XmqToolbar;

import org.greenrobot.eventbus.EventBus;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 会话界面
 */
public class ChatActivity extends BaseActivity{

    /**
     * Counter behind nextLocalId. Every item model and every outgoing message tag draws the next
     * value, so ids only grow within the process and a lookup by id in MessageAdapter finds one
     * row.
     */
    private static long localIdCounter = 0L;

    /**
     * 启动会话界面 BEGIN
     */

    public static void start(Context context, Conversation conversation){
        // Both arguments are required. The conversation is wrapped in ConversationParams, which
        // parseArguments reads back. FLAG_ACTIVITY_CLEAR_TOP is handed to launch together with
        // those params.
        if(context == null){
            throw new NullPointerException("context");
        }
        if(conversation == null){
            throw new NullPointerException("conversation");
        }
        launch(context, ChatActivity.class, new ConversationParams(conversation), Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * 启动会话界面 END
     */

    private static class MemberInfo{

        /**
         * Snapshot of a sender's id, name, nick and avatar, taken once when an item model is
         * built; rows keep these strings even if the member data changes later.
         */
        private long id;
        private String name;
        private String nick;
        private String avatar;

        public MemberInfo(long id, String name, String nick, String avatar){

            this.id = id;
            this.name = name;
            this.nick = nick;
            this.avatar = avatar;
        }

        public long getId(){
            return id;
        }

        public String getName(){
            return name;
        }

        public String getNick(){
            return nick;
        }

        public String getAvatar(){
            return avatar;
        }
    }

    private static class MemberInfoFactory{

        /**
         * A null name or nick becomes an empty string, so MemberInfo's name and nick are never
         * null; the avatar is passed through unchanged and may be null.
         */
        public static MemberInfo create(long id, CharSequence name, CharSequence nick, String avatar){
            if(name == null){
                name = "";
            }
            if(nick == null){
                nick = "";
            }
            return new MemberInfo(id, name.toString(), nick.toString(), avatar);
        }
    }

    private static class MessageFormatter{

        /**
         * Group conversations get mention spans built against the group id; private conversations,
         * and any other type, keep the raw text.
         */
        public static CharSequence format(Conversation conversation, String text, int linkColor){

            CharSequence formatted = text;
            if(ConversationType.GROUP == conversation.getType()){
                formatted = formatGroup(conversation.getGroup().getId(), text, linkColor);
            }else if(ConversationType.PRIVATE == conversation.getType()){
                formatted = formatPrivate(text);
            }
            return formatted;
        }

        private static CharSequence formatGroup(long groupId, String text, int linkColor){

            // The caller chooses linkColor per bubble side; mention and plain text colors come
            // from Colors.
            return MentionSpanBuilder.build(text, Colors.mentionColor, linkColor, Colors.textColor, groupId);
        }

        private static CharSequence formatPrivate(String text){

            return text;
        }
    }

    private static class ConversationParams{

        private Conversation conversation;

        public ConversationParams(Conversation conversation){
            this.conversation = conversation;
        }

        public Conversation getConversation(){
            return conversation;
        }
    }

    /**
     * 会话各种Item数据和视图Model BEGIN
     */

    private static abstract class ChatItemModel{

        /**
         * id is the local id from nextLocalId, which MessageAdapter uses to find a row. type is
         * the view type code that picks both the holder and the view model: 1 tip or time, 5/6
         * own/others' content message, 100/101 own/others' custom message, 102 custom message
         * without a sender.
         */
        protected long id;
        protected int type;

        public ChatItemModel(long id, int type){
            this.id = id;
            this.type = type;
        }

        public long getId(){
            return id;
        }

        public int getType(){
            return type;
        }

        /**
         * Only message-backed items carry a send status; tips and unknown items throw
         * UnsupportedOperationException from both methods.
         */
        public abstract Message.Status getStatus();

        public abstract void setStatus(Message.Status status);
    }

    private static abstract class ChatItemViewModel{

        /**
         * Must equal the paired item's getType at the same adapter index, or onBindViewHolder
         * throws IllegalStateException.
         */
        public abstract int getViewType();

        public abstract void setStatus(Message.Status status);
    }

    public static class TipsMessageItem extends ChatItemModel{

        private String text;

        public String getText(){
            return text;
        }

        public TipsMessageItem(long id, String text){
            // Type 1 is shared with TimeMessageItem, so plain tips and time labels use the same
            // holder and view model.
            super(id, 1);
            this.text = text;
        }

        @Override
        public Message.Status getStatus(){
            // Tips rows carry no send status, so any status read or write aimed at one throws
            // here.
            throw new UnsupportedOperationException();
        }

        @Override
        public void setStatus(Message.Status status){
            throw new UnsupportedOperationException();
        }
    }

    public abstract class BaseMessageItem extends ChatItemModel{

        private MemberInfo sender;

        /**
         * Display data is resolved once, in the constructor. An empty nick falls back to the name.
         * An empty avatar falls back, in a group, to the avatar of the member cached in
         * MemberManager for this group and user, and is left as it was when no member is cached.
         * In a private chat it falls back to the conversation's avatar as a string. The class is
         * non-static and reads the activity's conversation, so that field must already be set.
         */
        public BaseMessageItem(long id, MessageSender messageSender, int type){
            super(id, type);
            Long         userId = messageSender.getUserId();
            CharSequence name   = messageSender.getName();
            CharSequence nick   = messageSender.getNickname();
            if(TextUtils.isEmpty(nick) && TextUtils.isEmpty(nick)){
                nick = name;
            }
            String avatar = messageSender.getAvatar();
            if(TextUtils.isEmpty(avatar)){
                if(conversation.getType() == ConversationType.GROUP){
                    Long   groupId = conversation.getGroup().getId();
                    Member member  = MemberManager.getInstance().getMember(groupId.longValue(), userId.longValue());
                    if(member != null){
                        avatar = member.getAvatar();
                    }
                }else{
                    avatar = "" + conversation.getAvatar();
                }
            }
            sender = MemberInfoFactory.create(userId, name, nick, avatar);
        }

        /**
         * Reads the activity's current block state, so a retry made after unblocking goes through.
         */
        public boolean isBlocked(){
            return ChatActivity.this.isBlocked;
        }

        public void sendText(CharSequence text){
            // The ChatActivity.this qualifier is needed: an unqualified call would resolve to this
            // item's own sendText and call itself. sendImage and sendFile follow the same rule.
            ChatActivity.this.sendText(text);
        }

        public void sendImage(String url, boolean isOriginal){
            ChatActivity.this.sendImage(url, isOriginal);
        }

        public void sendFile(String path){
            ChatActivity.this.sendFile(path);
        }

        /**
         * Resends the same Message under this row's existing id, so SendListener's success or
         * failure callback updates this row rather than adding a new one. ChatActivity.this
         * selects the activity's getSenderNick, which gives the current user's group nickname, not
         * this item's sender nick.
         */
        public void resend(){
            Message message = getMessage();
            conversation.resend(Long.valueOf(id), ChatActivity.this.getSenderNick(), message, sendCallback);
        }

        /**
         * Steps run in order. First the cached copy of an image message is dropped from
         * ImageCacheManager. Then the message is deleted through Conversation and the row, plus a
         * lone time tip, is removed from the adapter. Finally the conversation's last message is
         * recomputed from index 0, the newest row. If index 0 is not a message item, or the list
         * is empty, null is stored.
         */
        public void delete(BaseMessageViewModel viewModel){
            Message message = getMessage();
            if(message instanceof ContentMessage && ((ContentMessage) message).getImage() != null){
                ImageCacheManager.getInstance()
                        .remove(conversation.getPeer(), conversation.getType() == ConversationType.GROUP,
                                message.getTime().longValue(), message.getId());
            }
            conversation.deleteMessage(message);
            adapter.remove(getId(), this, viewModel);
            List<ChatItemModel> items = adapter.getItems();
            ChatItemModel       first;
            Message             lastMessage;
            if(items.size() > 0 && (first = items.get(0)) instanceof BaseMessageItem){
                lastMessage = ((BaseMessageItem) first).getMessage();
            }else{
                lastMessage = null;
            }
            conversation.setLastMessage(lastMessage);
        }

        protected long getSenderId(){
            return sender.getId();
        }

        protected String getSenderName(){
            return sender.getName();
        }

        protected String getSenderNick(){
            return sender.getNick();
        }

        protected String getSenderAvatar(){
            return sender.getAvatar();
        }

        /**
         * Returns the backing Message that resend, delete and retry work on.
         */
        protected abstract Message getMessage();
    }

    public static class TimeMessageItem extends TipsMessageItem{

        /**
         * The raw time is kept so that refreshTimes can rebuild the label text later.
         */
        private long time;

        public long getTime(){
            return time;
        }

        public TimeMessageItem(long id, long time){
            // The label uses a fixed pattern of year, month and day in Chinese units followed by
            // 24-hour hours and minutes; refreshTimes applies the same pattern.
            super(id, TimeUtils.format(time, "yyyy年MM月dd日 HH:mm"));
            this.time = time;
        }
    }

    public class GeneralMessageItem extends BaseMessageItem{

        private ContentMessage contentMessage;
        private CharSequence formattedText;

        public ContentMessage getContentMessage(){
            return contentMessage;
        }

        @Override
        public Message getMessage(){
            return getContentMessage();
        }

        @Override
        public Message.Status getStatus(){
            return contentMessage.getStatus();
        }

        @Override
        public void setStatus(Message.Status status){
            contentMessage.setStatus(status);
        }

        public CharSequence getFormattedText(){
            return formattedText;
        }

        private GeneralMessageItem(Conversation conversation, long id, MessageSender sender, ContentMessage contentMessage){
            // A message sent by the current user gets type 5, the own-bubble layout; any other
            // message gets 6.
            super(id, sender, contentMessage.isSentByMe() ? 5 : 6);
            this.contentMessage = contentMessage;
            // formattedText stays null when the message text is empty, which makes
            // GeneralMessageViewModel.bind skip the text branch for pure image or file messages.
            if(!TextUtils.isEmpty(this.contentMessage.getText())){
                // Own bubbles draw links in Colors.linkColor. Bubbles from others pass
                // Colors.textColor, so links there take the plain text color.
                int linkColor = 5 == type ? Colors.linkColor : Colors.textColor;
                this.formattedText = MessageFormatter.format(conversation, this.contentMessage.getText()
                        .toString(), linkColor);
            }
        }
    }

    public class CustomMessageItem extends BaseMessageItem{

        private CustomMessage customMessage;

        public CustomMessage getCustomMessage(){
            return customMessage;
        }

        @Override
        public Message getMessage(){
            return getCustomMessage();
        }

        @Override
        public Message.Status getStatus(){
            return customMessage.getStatus();
        }

        @Override
        public void setStatus(Message.Status status){
            // Custom message rows are never given a status from this side; calling this throws.
            throw new UnsupportedOperationException();
        }

        public CustomMessageItem(long id, CustomMessage customMessage){
            // Built only for custom messages that have a sender (see createCustomItem): type 100
            // when sent by the current user, 101 otherwise.
            super(id, customMessage.getSender(), customMessage.isSentByMe() ? 100 : 101);
            this.customMessage = customMessage;
        }
    }

    public static class UnknownMessageItem extends ChatItemModel{

        private CustomMessage message;

        public CustomMessage getMessage(){
            return message;
        }

        public UnknownMessageItem(long id, CustomMessage message){
            // Type 102 marks a custom message with no sender; its holder shows only the message
            // text.
            super(id, 102);
            this.message = message;
        }

        @Override
        public Message.Status getStatus(){
            throw new UnsupportedOperationException();
        }

        @Override
        public void setStatus(Message.Status status){
            throw new UnsupportedOperationException();
        }
    }

    public static class TipsMessageViewModel extends ChatItemViewModel{

        /**
         * Written by bindItem and refreshTimes. Because the field is observable, a bound row
         * updates without an adapter notification.
         */
        public ObservableField<CharSequence> text = new ObservableField<>();

        @Override
        public int getViewType(){
            // Always 1, matching both TipsMessageItem and TimeMessageItem.
            return 1;
        }

        @Override
        public void setStatus(Message.Status status){
            throw new UnsupportedOperationException();
        }

        public TipsMessageViewModel(TipsMessageItem item){
            bindItem(item);
        }

        public void bindItem(TipsMessageItem item){
            text.set(item.getText());
        }
    }

    public static abstract class BaseMessageViewModel extends ChatItemViewModel{

        /**
         * The observable fields are what the bound layouts read. setStatus and bindBase change
         * them, and the visible row updates without an adapter notification.
         */
        public ObservableField<String> avatar = new ObservableField<>();
        public ObservableField<CharSequence> name = new ObservableField<>();
        public ObservableBoolean sent = new ObservableBoolean();
        public AvatarClickListener avatarClick = new AvatarClickListener();
        public ObservableInt nameVisible = new ObservableInt();
        public ObservableInt sendingVisible = new ObservableInt();
        public ObservableInt failedVisible = new ObservableInt();
        /**
         * The retry listener holds this view model so that a delete from its sheet can remove the
         * matching entry from the adapter's view-model list.
         */
        public RetryClickListener retryClick = new RetryClickListener(this);
        protected boolean isGroup;
        /**
         * Created only for group conversations and null otherwise; bindBase tests for null to skip
         * mention setup in private chats.
         */
        public MemberLongClickListener memberLongClick;

        public BaseMessageViewModel(Conversation conversation){

            this.isGroup = conversation.getType() == ConversationType.GROUP;
            if(isGroup){
                this.memberLongClick = new MemberLongClickListener();
            }
        }

        /**
         * The shown name prefers the sender's nick and falls back to the sender's name. The avatar
         * click gets a group id only in groups, so in private chats its groupId stays null when
         * UserDetailsActivity opens. The method ends by applying the item's current status to the
         * indicators.
         */
        public void bindBase(BaseMessageItem item, boolean showName, Conversation conversation){

            String nick = item.getSenderNick();
            String name = TextUtils.isEmpty(nick) ? item.getSenderName() : nick;
            this.name.set(name);
            this.avatar.set(item.getSenderAvatar());
            this.nameVisible.set(showName ? View.VISIBLE : View.GONE);
            this.avatarClick.setUserId(item.getSenderId());
            if(conversation.getType() == ConversationType.GROUP){
                avatarClick.setGroupId(conversation.getGroup().getId());
            }
            if(memberLongClick != null){
                memberLongClick.setUserId(item.getSenderId());
                memberLongClick.setUserName(item.getSenderName());
                memberLongClick.setUserNick(item.getSenderNick());
                memberLongClick.setGroupId(conversation.getGroup().getId().longValue());
            }
            retryClick.setItem(item);
            setStatus(item.getStatus());
        }

        @Override
        public void setStatus(Message.Status status){
            // SENT sets sent to true. SENDING and FAILED each make only their own indicator
            // VISIBLE. Any other status turns all three off.
            sent.set(status == Message.Status.SENT);
            sendingVisible.set(status == Message.Status.SENDING ? View.VISIBLE : View.GONE);
            failedVisible.set(status == Message.Status.FAILED ? View.VISIBLE : View.GONE);
        }

        public static class AvatarClickListener implements View.OnClickListener{

            private long userId;
            private Long groupId;

            public void setUserId(long userId){
                this.userId = userId;
            }

            public void setGroupId(Long groupId){
                this.groupId = groupId;
            }

            @Override
            public void onClick(View v){

                // Ids of zero or below open nothing, so rows without a real sender id are inert.
                if(userId > 0){
                    UserDetailsActivity.start(v.getContext(), userId, groupId);
                }
            }
        }

        public static class MemberLongClickListener implements View.OnLongClickListener{

            private long userId;
            private long groupId;
            private String userName;
            private String userNick;

            public void setGroupId(long groupId){
                this.groupId = groupId;
            }

            public void setUserId(long userId){
                this.userId = userId;
            }

            public void setUserName(String userName){
                this.userName = userName;
            }

            public void setUserNick(String userNick){
                this.userNick = userNick;
            }

            @Override
            public boolean onLongClick(View v){

                Context context = v.getContext();
                // A mention happens only when the view's context is the ChatActivity itself.
                // Returning true marks the long press as consumed.
                if(context instanceof ChatActivity){
                    ((ChatActivity) context).mentionMember(groupId, userId, userName, userNick);
                }
                return true;
            }
        }

        /**
         * Static helper that attaches the listener to the view; in private conversations the
         * listener passed here is null.
         */
        public static void setLongClick(View v, MemberLongClickListener listener){
            v.setOnLongClickListener(listener);
        }

        public static class RetryClickListener implements View.OnClickListener{

            private BaseMessageViewModel viewModel;
            private BaseMessageItem item;

            public void setItem(BaseMessageItem item){
                this.item = item;
            }

            public RetryClickListener(BaseMessageViewModel viewModel){
                this.viewModel = viewModel;
            }

            @Override
            public void onClick(View v){

                // The sheet offers retry and delete. Delete removes the failed row together with
                // this view model from the adapter.
                new ActionSheet(v.getContext()).addItemRes(R.string.retry, new ActionSheet.OnItemClickListener(){

                    @Override
                    public void onItemClick(Object data){
                        retry();
                    }
                }).addItemRes(R.string.delete, new ActionSheet.OnItemClickListener(){

                    @Override
                    public void onItemClick(Object data){
                        item.delete(viewModel);
                    }
                }).show();
            }

            public void retry(){

                if(item.isBlocked()){
                    ToastUtils.showRes(R.string.need_remove_shield_after_send_msg);
                    return;
                }
                Message message = item.getMessage();
                if(message instanceof ContentMessage){
                    ContentMessage contentMessage = (ContentMessage) message;
                    CharSequence   text           = contentMessage.getText();
                    if(!TextUtils.isEmpty(text)){
                        item.delete(viewModel);
                        item.sendText(text);
                        return;
                    }
                    // 图片
                    Image image = contentMessage.getImage();
                    if(image != null){
                        String url = image.getUrl();
                        if(url != null && url.startsWith("file://")){
                            item.delete(viewModel);
                            item.sendImage(url.substring(7), true);
                            return;
                        }
                    }// 文件
                    File file = contentMessage.getFile();
                    if(file != null){
                        String url = file.getUrl();
                        if(url != null && url.startsWith("file://")){
                            item.delete(viewModel);
                            item.sendFile(url.substring(7));
                            return;
                        }
                    }
                }
                // Item and view model are both set to SENDING so that the sending indicator
                // appears before resend's callback arrives.
                item.setStatus(Message.Status.SENDING);
                viewModel.setStatus(Message.Status.SENDING);
                item.resend();
            }
        }
    }

    public static class CustomMessageViewModel extends ChatItemViewModel{

        public ObservableField<String> avatar = new ObservableField<>();
        public ObservableField<CharSequence> name = new ObservableField<>();
        public CustomAvatarClickListener avatarClick = new CustomAvatarClickListener();
        public ObservableInt nameVisible = new ObservableInt();
        public MemberLongClickListener memberLongClick;

        /**
         * A plain field, not an observable, so bindings only pick it up when the view model is
         * bound; bind writes it before any holder binds.
         */
        public CharSequence text;

        /**
         * Copies the item's type (100 or 101) so that the adapter's model and view-model type
         * check passes.
         */
        private int viewType;

        @Override
        public int getViewType(){
            return viewType;
        }

        @Override
        public void setStatus(Message.Status status){
            throw new UnsupportedOperationException();
        }

        /**
         * memberLongClick has to exist before bind runs so that bind can fill it; it is created
         * only in groups.
         */
        public CustomMessageViewModel(CustomMessageItem item, Conversation conversation){

            if(conversation.getType() == ConversationType.GROUP){
                this.memberLongClick = new MemberLongClickListener();
            }
            bind(item, conversation);
        }

        /**
         * Unlike BaseMessageViewModel, the shown name is always the sender's name, never the nick.
         * Names are visible only in groups.
         */
        public void bind(CustomMessageItem item, Conversation conversation){

            boolean showName = conversation.getType() == ConversationType.GROUP;
            this.name.set(item.getSenderName());
            this.avatar.set(item.getSenderAvatar());
            this.nameVisible.set(showName ? View.VISIBLE : View.GONE);
            this.avatarClick.setUserId(item.getSenderId());
            if(conversation.getType() == ConversationType.GROUP){
                avatarClick.setGroupId(conversation.getGroup().getId());
            }
            if(memberLongClick != null){
                memberLongClick.setUserId(item.getSenderId());
                memberLongClick.setUserName(item.getSenderName());
                memberLongClick.setUserNick(item.getSenderNick());
                memberLongClick.setGroupId(conversation.getGroup().getId().longValue());
            }
            this.text = item.getCustomMessage().getText();
            viewType = item.getType();
        }

        public static void setLongClick(View v, MemberLongClickListener listener){
            v.setOnLongClickListener(listener);
        }

        /**
         * Behaves the same as BaseMessageViewModel's listener: a long press mentions the sender
         * when the context is ChatActivity and always consumes the event.
         */
        public static class MemberLongClickListener implements View.OnLongClickListener{

            private long userId;
            private long groupId;
            private String userName;
            private String userNick;

            public void setGroupId(long groupId){
                this.groupId = groupId;
            }

            public void setUserId(long userId){
                this.userId = userId;
            }

            public void setUserName(String userName){
                this.userName = userName;
            }

            public void setUserNick(String userNick){
                this.userNick = userNick;
            }

            @Override
            public boolean onLongClick(View v){

                Context context = v.getContext();
                if(context instanceof ChatActivity){
                    ((ChatActivity) context).mentionMember(groupId, userId, userName, userNick);
                }
                return true;
            }
        }

        public static class CustomAvatarClickListener implements View.OnClickListener{

            private long userId;
            private Long groupId;

            public void setUserId(long userId){
                this.userId = userId;
            }

            public void setGroupId(Long groupId){
                this.groupId = groupId;
            }

            @Override
            public void onClick(View v){

                // Ids of zero or below are ignored. groupId stays null unless bind ran for a group
                // conversation.
                if(userId > 0){
                    UserDetailsActivity.start(v.getContext(), userId, groupId);
                }
            }
        }
    }

    public static class UnknownMessageViewModel extends ChatItemViewModel{

        public CharSequence text;

        public UnknownMessageViewModel(UnknownMessageItem item){
            bindItem(item);
        }

        @Override
        public int getViewType(){
            // Fixed at 102, the type that every UnknownMessageItem carries.
            return 102;
        }

        @Override
        public void setStatus(Message.Status status){
            throw new UnsupportedOperationException();
        }

        public void bindItem(UnknownMessageItem item){
            this.text = item.getMessage().getText();
        }
    }

    public static class GeneralMessageViewModel extends BaseMessageViewModel{

        /**
         * Static sizes shared by every instance and filled by initStyles. Until it runs they are
         * zero and measure would yield 0x0, which is why onCreate calls it before any view model
         * is built.
         */
        private static TextPaint textPaint;
        private static int thumbSize;
        private static int maxHeight;
        private static int minHeight;

        /**
         * 样式初始化
         */
        public static void initStyles(Context context){
            final Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
            textPaint = new TextPaint();
            textPaint.setTypeface(tf);
            textPaint.setTextSize(context.getResources()
                    .getDimensionPixelSize(R.dimen.abc_text_size_subhead_material));
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);

            // thumbSize, 140dp, becomes the long side of every image bubble. In clampSize the
            // short side is then held between minHeight (50dp) and maxHeight (100dp).
            thumbSize = DensityUtils.dpToPx(context, 140);
            maxHeight = DensityUtils.dpToPx(context, 100);
            minHeight = DensityUtils.dpToPx(context, 50);
        }

        /**
         * Each bind sets at most one of textVisible, imageVisible and fileVisible to VISIBLE.
         * imageWidth and imageHeight start as WRAP_CONTENT until an image is measured.
         */
        public ObservableField<CharSequence> textContent = new ObservableField<>();
        public ObservableField<Image> imageInfo = new ObservableField<>();
        public ObservableField<File> fileInfo = new ObservableField<>();
        public ObservableInt textVisible = new ObservableInt();
        public ObservableInt imageVisible = new ObservableInt();
        public ObservableInt fileVisible = new ObservableInt();
        public FileClickListener fileClick = new FileClickListener();
        public ImageClickListener imageClick = new ImageClickListener();
        public CopyLongClickListener textLongClick = new CopyLongClickListener();
        public ObservableInt imageWidth = new ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT);
        public ObservableInt imageHeight = new ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT);

        private int viewType;

        @Override
        public int getViewType(){
            return viewType;
        }

        /**
         * A file wins over an image, and an image wins over text, so a message with both a file
         * and an image shows as a file. A remote image not yet in ImageCacheManager is saved
         * through ThreadUtils.post, so that collectLocalImages lists it later. When none of file,
         * image or text is present, the visibility fields keep their previous values.
         */
        public void bind(GeneralMessageItem item, final Conversation conversation){

            boolean showName = conversation.getType() == ConversationType.GROUP;
            super.bindBase(item, showName, conversation);

            final ContentMessage message     = item.getContentMessage();
            CharSequence         textContent = item.getFormattedText();
            final File           file        = message.getFile();
            final Image          image       = message.getImage();
            if(file != null){
                this.fileInfo.set(file);
                this.fileClick.setFile(file);
                this.fileClick.setMessage(message);
                this.fileClick.setGroup(conversation.getType() == ConversationType.GROUP ? conversation.getGroup() : null);
                this.fileClick.setMessageTime(message.getTime());
                this.fileVisible.set(View.VISIBLE);
                this.textVisible.set(View.GONE);
                this.imageVisible.set(View.GONE);
            }else if(image != null){
                this.imageInfo.set(image);
                this.imageClick.setItem(item);
                this.imageClick.setGroup(conversation.getType() == ConversationType.GROUP);
                this.imageClick.setPeer(conversation.getPeer());
                this.imageVisible.set(View.VISIBLE);
                this.fileVisible.set(View.GONE);
                this.textVisible.set(View.GONE);
                String url = image.getUrl();
                if((url.startsWith("http://") || url.startsWith("https://"))){
                    ImageCacheManager imageCacheManager = ImageCacheManager.getInstance();
                    if(!imageCacheManager.contains(conversation.getPeer(), conversation.getType() == ConversationType.GROUP,
                            message.getTime().longValue(), message.getId())){
                        ThreadUtils.post(new Runnable(){

                            @Override
                            public void run(){

                                ImageCacheManager.getInstance().save(conversation.getPeer(),
                                        conversation.getType() == ConversationType.GROUP, message.getTime().longValue(),
                                        message.getId(), image.getUrl());
                            }
                        });
                    }
                }
                // size
                Point size = GeneralMessageViewModel.measure(image.getWidth(), image.getHeight());
                this.imageWidth.set(size.x);
                this.imageHeight.set(size.y);
            }else if(textContent != null){
                this.textContent.set(textContent);
                this.textLongClick.setText(textContent);
                this.textVisible.set(View.VISIBLE);
                this.imageVisible.set(View.GONE);
                this.fileVisible.set(View.GONE);
            }
            // The type is re-read on every bind, so a rebind keeps the adapter's type check
            // consistent.
            viewType = item.getType();
        }

        /**
         * The adapter's own list is handed to the image listener, so a tap sees the rows present
         * at click time, not those present at construction.
         */
        public GeneralMessageViewModel(GeneralMessageItem item, Conversation conversation, List<ChatItemModel> items){

            super(conversation);
            this.imageClick.setItems(items);
            bind(item, conversation);
        }

        /**
         * A null URL leaves the view's current image in place; loadImageInfo does the same for a
         * null Image and uses the display URL otherwise.
         */
        public static void loadImage(SimpleDraweeView view, String url){
            if(url != null){
                view.setImageURI(Uri.parse(url));
            }
        }

        public static void loadImageInfo(SimpleDraweeView view, Image image){
            if(image != null){
                view.setImageURI(Uri.parse(image.getDisplayUrl()));
            }
        }

        /**
         * The layout is only touched when the size really differs, which avoids a layout request
         * on every rebind with unchanged numbers.
         */
        public static void setSize(View view, int width, int height){
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if(layoutParams.width != width || layoutParams.height != height){
                layoutParams.width = width;
                layoutParams.height = height;
                view.requestLayout();
            }
        }

        public static void setTextLongClick(View v, CopyLongClickListener listener){
            v.setOnLongClickListener(listener);
        }

        /**
         * 按图片宽高计算消息中图片的显示尺寸
         */
        private static Point measure(int width, int height){
            if(width > height){
                return measureWide(width, height);
            }else if(width < height){
                return measureTall(width, height);
            }else{
                return measureSquare(width, height);
            }
        }

        private static Point measureWide(int width, int height){
            return clampSize(width, height);
        }

        private static Point measureTall(int width, int height){
            // Swapping lets clampSize treat the height as the long side, so its clamp bounds the
            // width instead. At 1px per dp, 100x800 becomes clampSize(800,100), which gives 140 by
            // 17 (17.5 truncated), raised to 50; the swap then gives 50x140.
            Point size = clampSize(height, width);
            int   tmp  = size.x;
            size.x = size.y;
            size.y = tmp;
            return size;
        }

        private static Point measureSquare(int width, int height){
            return new Point(thumbSize, thumbSize);
        }

        /**
         * Scales the second value by thumbSize/width unless width already equals thumbSize, then
         * clamps it to [minHeight, maxHeight]. measure always passes the strictly larger side
         * first, so width is never zero here. At 1px per dp, 400x100 gives a factor of 0.35, so
         * height 35 is raised to 50 and the result is 140x50.
         */
        private static Point clampSize(int width, int height){
            Point size = new Point(width, height);
            if(width != thumbSize){
                size.x = thumbSize;
                size.y = (int) (height * ((float) thumbSize / width));
            }
            if(size.y > maxHeight){
                size.y = maxHeight;
            }else if(size.y < minHeight){
                size.y = minHeight;
            }
            return size;
        }

        /**
         * A null file leaves the FileView as it was.
         */
        public static void bindFile(FileView view, File file){
            if(file != null){
                view.set(file.getFileInfo());
            }
        }

        public static class CopyLongClickListener implements View.OnLongClickListener{

            private CharSequence text;

            public void setText(CharSequence text){

                this.text = text;
            }

            /**
             * Labels and actions are built as two lists matched by index and shown in a sheet; the
             * only entry is copy. Returning false reports the long press as not consumed.
             */
            @Override
            public boolean onLongClick(View v){

                List<Integer>  items   = new ArrayList<>();
                List<Runnable> actions = new ArrayList<>();
                items.add(android.R.string.copy);
                actions.add(new Runnable(){

                    @Override
                    public void run(){

                        // toString turns the formatted text into plain characters, so mention and
                        // link styling is not copied.
                        ClipboardUtils.copy(text.toString());
                    }
                });
                showMenu(v.getContext(), items, actions);
                return false;
            }

            /**
             * items and actions must be the same length and matched by index; each label resource
             * is resolved through the given context.
             */
            public void showMenu(Context c, List<Integer> items, final List<Runnable> actions){

                ActionSheet sheet = new ActionSheet(c);
                for(int i = 0; i < items.size(); i++){
                    String         text   = c.getResources().getString(items.get(i));
                    final Runnable action = actions.get(i);
                    sheet.addItem(text, new ActionSheet.OnItemClickListener(){

                        @Override
                        public void onItemClick(Object data){

                            action.run();
                        }
                    });
                }
                sheet.show();
            }
        }

        public static class ImageClickListener implements View.OnClickListener{

            private List<ChatItemModel> items;
            private ChatItemModel item;
            private String peer;
            private boolean isGroup;

            public void setItems(List<ChatItemModel> items){
                this.items = items;
            }

            public void setItem(ChatItemModel item){
                this.item = item;
            }

            public void setPeer(String peer){
                this.peer = peer;
            }

            public void setGroup(boolean isGroup){
                this.isGroup = isGroup;
            }

            /**
             * Builds the gallery from two sources: images of content messages currently in the
             * adapter, and images saved in ImageCacheManager for this peer. The HashSet merges
             * them by messageId and keeps the entry added first, so a cached local entry wins over
             * the in-memory one. The result is sorted oldest first and the tapped image is found
             * by messageId. A tap without a selectable image opens at index 0; an image that is
             * not found (index -1) opens nothing.
             */
            @Override
            public void onClick(View v){

                if(CollectionUtils.isEmpty(items) || item == null){
                    return;
                }

                List<GalleryImage> newImages = collectGalleryImages(items, new ArrayList<GalleryImage>());
                GalleryImage       selected  = null;
                if(item instanceof GeneralMessageItem){
                    selected = createGalleryImage(((GeneralMessageItem) item).getContentMessage());
                }
                List<GalleryImage>    oldImages = collectLocalImages(peer, isGroup, new ArrayList<GalleryImage>());
                HashSet<GalleryImage> set       = new HashSet<>();
                set.addAll(oldImages);
                set.addAll(newImages);
                oldImages.clear();
                newImages.clear();
                newImages.addAll(set);
                set.clear();
                Collections.sort(newImages);
                int index = 0;
                if(selected != null){
                    index = newImages.indexOf(selected);
                }
                // Also blocks launching an empty gallery, because index 0 fails the bound check
                // when the list is empty.
                if(index >= 0 && index < newImages.size()){
                    LargeGalleryActivity.start(v.getContext(), new ArrayList<LargeGalleryActivity.GalleryItem>(newImages), index, false);
                }
            }
        }

        public class FileClickListener implements View.OnClickListener{

            private File file;
            private Group group;
            private ContentMessage message;
            private Long messageTime;

            public void setFile(File file){
                this.file = file;
            }

            public void setGroup(Group group){
                this.group = group;
            }

            public void setMessage(ContentMessage message){
                this.message = message;
            }

            public void setMessageTime(Long messageTime){
                this.messageTime = messageTime;
            }

            @Override
            public void onClick(View v){

                // File id above zero, message, sender and message time must all be present. The
                // file's create time is then taken from the message time before NetFileActivity
                // opens it.
                if(file != null && file.getId() > 0 && message != null && message.getSender() != null && messageTime != null){
                    file.setCreateTime(message.getTime().longValue());
                    NetFileActivity.start(v.getContext(), file);
                }
            }
        }
    }

    /**
     * 大图浏览 BEGIN
     */

    public static class GalleryImage extends LargeGalleryActivity.GalleryItem implements Comparable{

        /**
         * timestamp and messageId drive the gallery's ordering and its merge of duplicates.
         */
        private long timestamp;
        private String messageId;

        private GalleryImage(String url, String thumbUrl){

            // The parent receives the two URLs, with null and 0L for its remaining values.
            super(url, thumbUrl, null, 0L);
        }

        @Override
        public boolean equals(Object o){
            if(this == o){
                return true;
            }
            if(o == null || getClass() != o.getClass()){
                return false;
            }

            GalleryImage that = (GalleryImage) o;

            return messageId != null ? messageId.equals(that.messageId) : that.messageId == null;

        }

        @Override
        public int hashCode(){
            return messageId != null ? messageId.hashCode() : 0;
        }

        /**
         * Ascending by timestamp, with ties broken by messageId; if either id is null, a tie
         * returns 0.
         */
        public int compareWith(GalleryImage other){
            if(timestamp > other.timestamp){
                return 1;
            }else if(timestamp < other.timestamp){
                return -1;
            }else if(messageId != null && other.messageId != null){
                return messageId.compareTo(other.messageId);
            }else{
                return 0;
            }
        }

        public static GalleryImage create(String url, String thumbUrl, long timestamp, String messageId){

            // Timestamp and id are set after construction because the private constructor takes
            // only the two URLs.
            GalleryImage item = new GalleryImage(url, thumbUrl);
            item.timestamp = timestamp;
            item.messageId = messageId;
            return item;
        }

        @Override
        public int compareTo(Object another){
            // The cast is unchecked, so comparing with any other type throws ClassCastException.
            return compareWith((GalleryImage) another);
        }
    }

    /**
     * 消息发送回调 BEGIN
     */

    private final SendListener sendCallback = new SendListener();

    /**
     * 公共数据 BEGIN
     */
    private View emptyView;

    private XmqToolbar toolbar;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The adapter owns the parallel model and view-model lists; every insert, replace, status
     * change and removal of rows goes through it.
     */
    MessageAdapter adapter;
    MessageEditorPresenter presenter;
    /**
     * Both are set in initKeyboardListener; the threshold is a third of the screen height.
     */
    private int screenHeight;
    private int keyboardThreshold;
    // Data
    private Conversation conversation;
    /**
     * Time of the oldest message in the last non-empty history page. It is null until the first
     * page arrives, which turns off the gap check for that page.
     */
    private Long lastMessageTime;
    /**
     * True while a paging request is out. It adds one loader row at the end of the adapter and
     * blocks further paging from the scroll listener.
     */
    boolean isLoadingMore;
    /**
     * Set when a page request comes back with messages and cleared when one comes back empty, so
     * scrolling stops asking for pages once the history is used up.
     */
    boolean isLoadingHistory;
    /**
     * Whether the peer is in the local Blacklist. It is read at start, flipped only after the IM
     * call succeeds, and checked by sendText, sendImage, sendFile and retry.
     */
    boolean          isBlocked;

    /**
     * Activity生命周期 BEGIN
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        // parseArguments accepts only a private conversation; anything else, group conversations
        // included, shows an error toast and finishes. The init order matters. Styles come first,
        // before any view model measures images. Adapter and presenter must exist before
        // initConversation, because its load callback uses both. The text watcher is switched off
        // at the end, and SendListener turns it back on after inserting a sent row.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setStatusBarColorRes(R.color.milk_white);
        if(!parseArguments()){
            ToastUtils.show(getResources().getString(R.string.error_open_chat_failed));
            finish();
        }else{
            initMessageStyles();
            initToolbar();
            initRecyclerView();
            initPresenter();
            initConversation();
            initKeyboardListener();
            presenter.setTextWatcherEnabled(false);
        }
    }

    /**
     * Succeeds only for a ConversationParams holding a non-null private conversation. The
     * conversation field is set even when the type check fails. Block state comes from the local
     * Blacklist, keyed by peer.
     */
    private boolean parseArguments(){

        boolean isPassed    = false;
        Object  extraObject = getStartParams();
        if(extraObject != null && extraObject instanceof ConversationParams){
            this.conversation = ((ConversationParams) extraObject).getConversation();
            if(conversation != null && conversation.getType() == ConversationType.PRIVATE){
                this.isBlocked = Blacklist.contains(conversation.getPeer());
                isPassed = true;
            }
        }
        return isPassed;
    }

    private void initMessageStyles(){
        GeneralMessageViewModel.initStyles(this);
    }

    private void initToolbar(){
        // 标题栏
        toolbar = (XmqToolbar) findViewById(R.id.tb_bar);
        toolbar.setTitle(conversation.getTitle());
        // 返回按钮
        toolbar.setOnBackClickListener(this::finish);
        // 双击滚动到最早的消息
        toolbar.setOnDoubleClickListener(v -> {
            // On an empty list the double click does nothing.
            int count = adapter.getItemCount();
            if(count > 0){
                recyclerView.c(count - 1);
            }
        });
        // The label follows isBlocked: remove_shield while blocked, shield otherwise; the success
        // callbacks below refresh it.
        toolbar.setConfirmText(getResources().getString(isBlocked ? R.string.remove_shield : R.string.shield));
        // Blocking asks for confirmation in a dialog first; unblocking runs at once.
        toolbar.setOnConfirmClickListener(() -> {
            if(isBlocked){
                removeFromBlacklist();
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.shield_hint_desc);
                builder.setPositiveButton(R.string.confirm, new DialogClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        addToBlacklist();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });
        toolbar.setConfirmButtonTextResourceColor(R.color.sel_dark_gray_blocks);
    }

    private void initRecyclerView(){
        adapter = new MessageAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.c(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){

                super.onScrolled(recyclerView, dx, dy);
                // Only a movement of more than 20 pixels with negative dy closes the editor panel
                // and keyboard, so small movements leave them open.
                if(dy < -20){
                    // 关闭面板
                    presenter.hidePanel();
                    // 关闭软键盘
                    KeyboardUtils.hideKeyboard(ChatActivity.this);
                }
                // 加载历史
                if(isLoadingHistory && !isLoadingMore){
                    // Paging runs only while the last page was non-empty and no request is out.
                    // The next page is requested once the item count minus the layout manager's
                    // o() value is 2 or less, and is posted with ThreadUtils.post instead of
                    // called directly from onScrolled.
                    int lastPosition = adapter.getItemCount() - layoutManager.o();
                    if(lastPosition <= 2){
                        ThreadUtils.post(() -> loadMoreHistory());
                    }
                }
            }
        });

        // Shown in place of the list by updateEmptyState.
        emptyView = findViewById(R.id.v_empty_msg);
    }

    private void initPresenter(){

        // PresenterListener routes the editor's send requests into sendText and sendImage; the
        // presenter is given a maximum image count of 10.
        presenter = MessageEditorPresenter.create(this, (MessageEditorView) findViewById(R.id.message_editor_view), conversation);
        presenter.setListener(new PresenterListener());
        presenter.setMaxImageCount(10);
    }

    private void initConversation(){
        // 加载并保存到适配器
        loadLatest(new Runnable(){

            @Override
            public void run(){
                // Runs through HistoryLoadListener.runCallback, which posts it on the recycler
                // view after the first page, an empty result or an error has been handled.
                presenter.onMessagesLoaded();
                // 空状态显示
                updateEmptyState();
            }
        });
        // conversation listener
        conversation.setMessageListener(new ConversationListener());
        // Marks the conversation read on open; onDestroy removes the listener and marks it read
        // again.
        conversation.markRead();
    }

    private void initKeyboardListener(){
        final Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        screenHeight = size.y;
        // Example: on a 1920 px tall screen the threshold is 640 px.
        keyboardThreshold = screenHeight / 3;
        findViewById(R.id.v_root).addOnLayoutChangeListener(new View.OnLayoutChangeListener(){

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){

                // Layouts with a zero old or new bottom are skipped. Otherwise a shrink of the
                // root by more than the threshold reports the keyboard as shown, and a growth by
                // more than it reports it as hidden. With a threshold of 640, a bottom falling
                // from 1920 to 1100 (820) means shown; a 300 px change is ignored.
                if(oldBottom != 0 && bottom != 0){
                    if(oldBottom - bottom > keyboardThreshold){
                        presenter.onKeyboardVisibilityChanged(true);
                    }else if(bottom - oldBottom > keyboardThreshold){
                        presenter.onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });
    }

    private void loadLatest(Runnable callback){
        // First page: the 20 newest messages with no anchor; append=false makes the adapter
        // replace its content.
        conversation.loadMessages(20, null, new HistoryLoadListener(false, callback));
    }

    @Override
    protected void onResume(){

        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause(){

        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy(){
        // conversation is null when parseArguments failed. The ChatClosedEvent is posted either
        // way, carrying a conversation that may be null.
        if(conversation != null){
            conversation.removeMessageListener();
            conversation.markRead();
        }
        EventBus.getDefault().post(new ChatClosedEvent(conversation));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        // The presenter handles the result first; the default handling runs only when it returns
        // false.
        Object result = null;
        if(data != null){
            result = readResultExtra(data);
        }
        if(!presenter.onActivityResult(requestCode, resultCode, data, result)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed(){

        // Back leaves only when presenter.canExit() is true; otherwise it closes the keyboard and
        // the panel.
        if(presenter.canExit()){
            super.onBackPressed();
        }else{
            KeyboardUtils.hideKeyboard(this);
            presenter.hidePanel();
        }
    }

    /**
     * Activity生命周期 END
     */

    final void loadMoreHistory(){

        // The next page of 20 is anchored at the oldest content message in the adapter.
        // findOldestMessage skips custom and tips rows, so nothing loads while no content message
        // is shown. beginLoadMore adds the loader row before the request; endLoadMore, posted
        // after the page is applied, removes it.
        Message oldest = findOldestMessage();
        if(oldest != null){
            beginLoadMore();
            conversation.loadMessages(20, oldest, new HistoryLoadListener(true, new Runnable(){

                @Override
                public void run(){

                    endLoadMore();
                }
            }));
        }
    }

    private void addToBlacklist(){
        // The button stays disabled while the request is out and is re-enabled on either outcome
        // unless the activity is finishing. isBlocked and the local Blacklist change only on
        // success.
        toolbar.setConfirmButtonEnable(false);
        final String id = conversation.getPeer();
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList(id), new TIMValueCallBack<List<TIMFriendResult>>(){

            @Override
            public void onError(int code, String desc){
                if(!isFinishing()){
                    toolbar.setConfirmButtonEnable(true);
                }
                // The toast appears even when the activity is finishing; only the toolbar update
                // is skipped then.
                ToastUtils.show(getResources().getString(R.string.operation_failure) + ": " +
                        ImErrors.formatError(code, desc));
            }

            @Override
            public void onSuccess(List<TIMFriendResult> items){
                isBlocked = true;
                if(!isFinishing()){
                    toolbar.setConfirmButtonEnable(true);
                    toolbar.setConfirmText(getResources().getString(isBlocked ? R.string.remove_shield : R.string.shield));
                }
                Blacklist.add(id);
            }
        });
    }

    final void removeFromBlacklist(){
        // Mirror of addToBlacklist; success clears isBlocked, so sending is allowed again.
        toolbar.setConfirmButtonEnable(false);
        final String id = conversation.getPeer();
        TIMFriendshipManager.getInstance().delBlackList(Collections.singletonList(id), new TIMValueCallBack<List<TIMFriendResult>>(){

            @Override
            public void onError(int code, String desc){
                if(!isFinishing()){
                    toolbar.setConfirmButtonEnable(true);
                }
                ToastUtils.show(getResources().getString(R.string.operation_failure) + ": " +
                        ImErrors.formatError(code, desc));
            }

            @Override
            public void onSuccess(List<TIMFriendResult> items){
                isBlocked = false;
                if(!isFinishing()){
                    toolbar.setConfirmButtonEnable(true);
                    toolbar.setConfirmText(getResources().getString(isBlocked ? R.string.remove_shield : R.string.shield));
                }
                Blacklist.remove(id);
            }
        });
    }

    /**
     * 功能性方法 BEGIN
     */

    private Message findOldestMessage(){

        // Index 0 is the newest row, so scanning from the end finds the oldest content message.
        // Custom and tips rows are passed over; null when there is no content message.
        List<ChatItemModel> items = adapter.getItems();
        for(int i = items.size() - 1; i >= 0; i--){
            ChatItemModel item = items.get(i);
            if(item instanceof GeneralMessageItem){
                return ((GeneralMessageItem) item).getContentMessage();
            }
        }
        return null;
    }

    private Message findNewestMessage(){

        // Scans from index 0, the newest row. Only content messages count, so a newer custom
        // message is passed over.
        List<ChatItemModel> items = adapter.getItems();
        for(int i = 0; i < items.size(); i++){
            ChatItemModel item = items.get(i);
            if(item instanceof GeneralMessageItem){
                return ((GeneralMessageItem) item).getContentMessage();
            }
        }
        return null;
    }

    /**
     * The count includes the loader row while isLoadingMore is true.
     */
    private int getItemCount(){
        return adapter.getItemCount();
    }

    /**
     * 消息核心方法 BEGIN
     */

    private void sendText(CharSequence text){

        // Each send draws a fresh local id, used as the callback tag. The group nickname (null in
        // private chats) and the mentions parsed from the text go with it. A blocked peer gets a
        // toast and nothing is sent.
        if(isBlocked){
            ToastUtils.showRes(R.string.need_remove_shield_after_send_msg);
        }else{
            conversation.sendText(Long.valueOf(nextLocalId()), getSenderNick(), text.toString(), MessageParser.parse(text.toString()), sendCallback);
        }
    }

    private void sendImage(String url, boolean isOriginal){
        if(isBlocked){
            ToastUtils.showRes(R.string.need_remove_shield_after_send_msg);
        }else{
            // Same flow as sendText; isOriginal is passed through unchanged.
            conversation.sendImage(Long.valueOf(nextLocalId()), getSenderNick(), url, isOriginal, sendCallback);
        }
    }

    private void sendFile(String path){
        if(isBlocked){
            ToastUtils.showRes(R.string.need_remove_shield_after_send_msg);
        }else{
            // Same flow as sendText, with a local file path.
            conversation.sendFile(Long.valueOf(nextLocalId()), getSenderNick(), path, sendCallback);
        }
    }

    /**
     * Only groups supply a sender nick: the current user's nickname from the cached group member,
     * or null when that member is not cached.
     */
    private String getSenderNick(){

        String result = null;
        if(conversation.getType() == ConversationType.GROUP){
            Member mySelf = MemberManager.getInstance().getMember(conversation.getGroup().getId().longValue(),
                    AccountManager.getInstance().getCurrentUser().getId().longValue());
            if(mySelf != null){
                result = mySelf.getNickname();
            }
        }
        return result;
    }

    private void mentionMember(long groupId, long userId, String userName, String userNick){

        try{
            // Uses the cached member when there is one, otherwise builds one from the long-pressed
            // row's id, name and nick. Any exception is logged and the mention is dropped.
            Member member = MemberManager.getInstance().getMember(groupId, userId);
            if(member == null){
                member = new Member.Builder().setUserId(Long.valueOf(userId)).setName(userName).setNickname(userNick).setGroupId(groupId).build();
            }
            List<Member> array = Arrays.asList(member);
            presenter.mentionMembers(array);
        }catch(Exception e){
            Logger.error("ChatActivity", "Mention members error: " +
                    ExceptionUtils.describe(e));
        }
    }

    /**
     * The code treats index 0 as the newest message. Walking from the oldest and inserting each
     * row at index 0 keeps that order, and each time tip lands right after the message it labels.
     * For messages [10:10, 10:01, 10:00], 10:00 goes in alone and 10:01 is within 3 minutes of it.
     * 10:10 is 9 minutes after 10:01, giving [10:10 msg, 10:10 tip, 10:01 msg, 10:00 msg]. Empty
     * input returns an immutable empty list.
     */
    private List<ChatItemModel> toItemModels(List<Message> messages){

        if(messages == null){
            throw new NullPointerException("messages");
        }
        if(messages.isEmpty()){
            return Collections.emptyList();
        }
        List<ChatItemModel> items         = new ArrayList<>();
        Long                timeOfMessage = null;
        for(int i = messages.size() - 1; i >= 0; i--){
            Message message = messages.get(i);
            // 时间间隔
            addMessageWithTime(timeOfMessage, message, items);
            timeOfMessage = message.getTime();
        }
        return items;
    }

    private List<ChatItemViewModel> toViewModels(List<ChatItemModel> items){

        if(items == null){
            throw new NullPointerException("models");
        }
        if(items.isEmpty()){
            return Collections.emptyList();
        }
        List<ChatItemViewModel> viewModels = new ArrayList<>();
        for(ChatItemModel item : items){
            ChatItemViewModel viewModel = createViewModel(item);
            if(viewModel != null){
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }

    private List<ChatItemModel> addMessageWithTime(Long within, Message message, List<ChatItemModel> items){

        if(message == null){
            throw new NullPointerException("message");
        }

        // Each call draws one local id for the message and a second one when a tip is added.
        ChatItemModel binder = createItemModel(nextLocalId(), message);
        items.add(0, binder);
        // 时间间隔(3min)
        long msgTime = message.getTime();
        if(isTimeGap(within, msgTime)){
            TimeMessageItem timeOfBinder = createTimeItem(nextLocalId(), msgTime);
            items.add(1, timeOfBinder);
        }
        return items;
    }

    /**
     * Content messages become GeneralMessageItem. Custom messages become CustomMessageItem, or
     * UnknownMessageItem when they have no sender. Any other Message class throws
     * InvalidParameterException.
     */
    private ChatItemModel createItemModel(long id, Message message){
        if(message == null){
            throw new NullPointerException("message");
        }
        ChatItemModel item;
        // 获取消息内容
        if(message instanceof ContentMessage){
            ContentMessage contentMessage = (ContentMessage) message;
            item = createGeneralItem(id, contentMessage);
        }else if(message instanceof CustomMessage){
            CustomMessage customMessage = (CustomMessage) message;
            item = createCustomItem(id, customMessage);
        }else{
            throw new InvalidParameterException("unknown message class: " +
                    message.getClass());
        }
        return item;
    }

    private TimeMessageItem createTimeItem(long id, long time){
        return new TimeMessageItem(id, time);
    }

    private GeneralMessageItem createGeneralItem(long id, ContentMessage message){

        if(message == null){
            throw new NullPointerException("message");
        }
        return new GeneralMessageItem(conversation, id, message.getSender(), message);
    }

    private ChatItemModel createCustomItem(long id, CustomMessage message){
        if(message == null){
            throw new NullPointerException("message");
        }
        return hasSender(message) ? new CustomMessageItem(id, message) : new UnknownMessageItem(id, message);
    }

    /**
     * TipsMessageItem is tested first and also matches its subclass TimeMessageItem, so time rows
     * get a TipsMessageViewModel.
     */
    private ChatItemViewModel createViewModel(ChatItemModel item){
        if(item == null){
            throw new NullPointerException("model");
        }
        ChatItemViewModel viewModel;
        if(item instanceof TipsMessageItem){
            viewModel = createTipsViewModel((TipsMessageItem) item);
        }else if(item instanceof GeneralMessageItem){
            viewModel = createGeneralViewModel((GeneralMessageItem) item);
        }else if(item instanceof CustomMessageItem){
            viewModel = createCustomViewModel((CustomMessageItem) item);
        }else if(item instanceof UnknownMessageItem){
            viewModel = createUnknownViewModel((UnknownMessageItem) item);
        }else{
            throw new InvalidParameterException("unknown model class: " +
                    item.getClass());
        }
        return viewModel;
    }

    private TipsMessageViewModel createTipsViewModel(TipsMessageItem item){
        if(item == null){
            throw new NullPointerException("model");
        }
        return new TipsMessageViewModel(item);
    }

    private GeneralMessageViewModel createGeneralViewModel(GeneralMessageItem item){
        if(item == null){
            throw new NullPointerException("model");
        }
        // The adapter's own list is passed, not a copy; see the GeneralMessageViewModel
        // constructor.
        return new GeneralMessageViewModel(item, conversation, adapter.getItems());
    }

    private CustomMessageViewModel createCustomViewModel(CustomMessageItem item){
        if(item == null){
            throw new NullPointerException("model");
        }
        return new CustomMessageViewModel(item, conversation);
    }

    private UnknownMessageViewModel createUnknownViewModel(UnknownMessageItem item){
        if(item == null){
            throw new NullPointerException("model");
        }
        return new UnknownMessageViewModel(item);
    }

    private boolean isTimeGap(Long within, Long time){

        return within != null && time != null && Math.abs(within - time) > 3 * 60 * 1000;
    }

    /**
     * Post-increment, so the first id is 0. It is synchronized because both the main thread and
     * AsyncTask background work (LoadTask, HistoryLoadListener) draw ids.
     */
    private synchronized long nextLocalId(){
        return localIdCounter++;
    }

    private int beginLoadMore(){
        // Setting isLoadingMore makes getItemCount one larger, and the slot at items.size()
        // reports view type 9, the loader row; position is that slot.
        int position = adapter.getItemCount();
        isLoadingMore = true;
        adapter.notifyItemInserted(position);
        return position;
    }

    private void endLoadMore(){
        // The removal is announced while isLoadingMore is still true, so itemCount minus one still
        // points at the loader slot; clearing the flag afterwards drops the slot from the count.
        adapter.notifyItemRemoved(adapter.getItemCount() - 1);
        isLoadingMore = false;
    }

    /**
     * 空状态显示
     */
    private void updateEmptyState(){

        // Only group conversations switch between the list and emptyView; in private chats both
        // keep their visibility. INVISIBLE keeps the list's layout space.
        if(conversation.getType() == ConversationType.GROUP){
            if(adapter.getItemCount() > 0){
                ViewUtils.setVisibilityIfChanged(recyclerView, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(emptyView, View.GONE);
            }else{
                ViewUtils.setVisibilityIfChanged(recyclerView, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(emptyView, View.VISIBLE);
            }
        }
    }

    /**
     * A null message, or one without an image, gives null. The display URL becomes the first URL;
     * the second is the original URL when it is non-empty, otherwise the plain URL. Message time
     * and id set the gallery order and the merge of duplicates.
     */
    private static GalleryImage createGalleryImage(ContentMessage contentMessage){

        GalleryImage item = null;
        if(contentMessage != null){
            Image image = contentMessage.getImage();
            if(image != null){
                String imageUrl = image.getDisplayUrl();
                String fileUrl  = null;
                if(!TextUtils.isEmpty(image.getOriginalUrl())){
                    fileUrl = image.getOriginalUrl();
                }else{
                    fileUrl = image.getUrl();
                }
                item = GalleryImage.create(imageUrl, fileUrl, contentMessage.getTime().longValue(), contentMessage.getId());
            }
        }
        return item;
    }

    /**
     * Rows run newest first, and inserting at 0 reverses them, so the result is oldest first. A
     * holder that is passed in is cleared and reused.
     */
    private static List<GalleryImage> collectGalleryImages(List<ChatItemModel> items, List<GalleryImage> holder){
        if(holder == null){
            holder = new ArrayList<>();
        }else{
            holder.clear();
        }
        for(ChatItemModel item : items){
            if(item instanceof GeneralMessageItem){
                GalleryImage pushItem = createGalleryImage(((GeneralMessageItem) item).getContentMessage());
                if(pushItem != null){
                    holder.add(0, pushItem);
                }
            }
        }
        return holder;
    }

    private static List<GalleryImage> collectLocalImages(String peer, boolean isGroup, List<GalleryImage> holder){
        if(holder == null){
            holder = new ArrayList<>();
        }else{
            holder.clear();
        }
        // 取出所有本地图片
        ImageCacheManager imageCache = ImageCacheManager.getInstance();
        List<String>      imagePaths = imageCache.listImagePaths(peer, isGroup);
        for(String path : imagePaths){
            String cachedPath = LocalImageManager.getInstance().getCachedPath(path);
            String localPath;
            if(TextUtils.isEmpty(cachedPath)){
                LocalImageManager.getInstance().fetch(path, null, null);
                localPath = null;
            }else{
                localPath = "file://" + cachedPath;
            }
            String       urlPath = "file://" + path;
            GalleryImage item    = GalleryImage.create(localPath, urlPath, imageCache.getTimestamp(path), imageCache.getMessageId(path));
            if(item != null){
                holder.add(item);
            }
        }
        return holder;
    }

    /**
     * 常用方法 BEGIN
     */

    private static boolean hasSender(Message message){

        // Decides between CustomMessageItem and UnknownMessageItem in createCustomItem.
        return message.getSender() != null;
    }

    private class PresenterListener implements MessageEditorPresenter.Listener{

        @Override
        public void onSendText(CharSequence text){
            ChatActivity.this.sendText(text);
        }

        @Override
        public void onSendImages(List<String> paths, boolean isOriginal){
            // Each path goes out as its own message, with its own local id and callback cycle.
            for(String path : paths){
                ChatActivity.this.sendImage(path, isOriginal);
            }
        }
    }

    private static class OthersUnknownMessageHolder extends RecyclerView.ViewHolder{

        private ItemOthersUnknownMessageBinding binding;

        public OthersUnknownMessageHolder(View view){
            super(view);
            // The binding comes from the already inflated row view; bind then hands it the view
            // model.
            binding = (ItemOthersUnknownMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(CustomMessageViewModel viewModel){
            binding.setViewModel(viewModel);
        }
    }

    private static class MyUnknownMessageHolder extends RecyclerView.ViewHolder{

        private ItemMyUnknownMessageBinding binding;

        public MyUnknownMessageHolder(View view){
            super(view);
            binding = (ItemMyUnknownMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(CustomMessageViewModel viewModel){
            binding.setViewModel(viewModel);
        }
    }

    private static class OthersGeneralMessageHolder extends RecyclerView.ViewHolder{

        private ItemOthersGeneralMessageBinding binding;

        public OthersGeneralMessageHolder(View view){
            super(view);
            binding = (ItemOthersGeneralMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(GeneralMessageViewModel viewModel){
            binding.setViewModel(viewModel);
            // executePendingBindings applies the new view model at once, so a recycled row shows
            // the new message on its next draw instead of the old one.
            binding.executePendingBindings();
        }
    }

    private static class MyGeneralMessageHolder extends RecyclerView.ViewHolder{

        private ItemMyGeneralMessageBinding binding;

        public MyGeneralMessageHolder(View view){
            super(view);
            // The own-bubble text view gets Colors.linkColor for detected URLs before binding,
            // matching the link color GeneralMessageItem uses for own messages.
            View textView = view.findViewById(R.id.tv_text_content);
            if(textView instanceof URLAutoClickableTextView){
                ((URLAutoClickableTextView) textView).setUrlColor(Colors.linkColor);
            }
            binding = (ItemMyGeneralMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(GeneralMessageViewModel viewModel){
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    private static class UnknownMessageHolder extends RecyclerView.ViewHolder{

        private ItemUnknownMessageBinding binding;

        public UnknownMessageHolder(View view){
            super(view);
            binding = (ItemUnknownMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(UnknownMessageViewModel viewModel){
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    private static class TipsMessageHolder extends RecyclerView.ViewHolder{

        private ItemTipsMessageBinding binding;

        public TipsMessageHolder(View view){
            super(view);
            binding = (ItemTipsMessageBinding) DataBindingUtil.bind(view);
        }

        public void bind(TipsMessageViewModel viewModel){
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    class MessageAdapter extends RecyclerView.Adapter{

        /**
         * items and viewModels are parallel lists: equal length, same index, matching type. Index
         * 0 is the newest row. Position items.size() exists only while isLoadingMore is true.
         */
        private List<ChatItemModel> items = new ArrayList<>();
        private List<ChatItemViewModel> viewModels = new ArrayList<>();
        /**
         * Tapping any row closes the editor panel and the keyboard and moves focus to the list.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener(){

            @Override
            public void onClick(View v){
                presenter.hidePanel();
                KeyboardUtils.hideKeyboard(ChatActivity.this);
                recyclerView.requestFocus();
            }
        };

        private MessageAdapter(){
        }

        public List<ChatItemModel> getItems(){
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            RecyclerView.ViewHolder holder = null;
            // Type 9 is the loader row. Type 103 inflates item_close_chat with a plain holder that
            // onBindViewHolder leaves alone. Unlisted types return null.
            switch(viewType){
                case 1:
                    holder = createTipsHolder(parent);
                    break;
                case 5:
                    holder = createMyGeneralHolder(parent);
                    break;
                case 6:
                    holder = createOthersGeneralHolder(parent);
                    break;
                case 9:
                    holder = createLoadingHolder(parent);
                    break;
                case 100:
                    holder = createMyUnknownHolder(parent);
                    break;
                case 101:
                    holder = createOthersUnknownHolder(parent);
                    break;
                case 102:
                    holder = createUnknownHolder(parent);
                    break;
                case 103:
                    holder = createCloseChatHolder(parent);
                    break;
                default:
                    break;
            }
            if(holder != null){
                // Every created row shares the one itemClickListener.
                holder.itemView.setOnClickListener(itemClickListener);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            // The loader slot has no model, so binding is skipped there.
            if(position != items.size() || !isLoadingMore){
                ChatItemModel     item      = items.get(position);
                ChatItemViewModel viewModel = viewModels.get(position);
                if(item.getType() != viewModel.getViewType()){
                    throw new IllegalStateException("model and viewModel type mismatched");
                }
                switch(item.getType()){
                    case 1:
                        bindTips((TipsMessageHolder) holder, (TipsMessageViewModel) viewModel);
                        break;
                    case 5:
                        bindMyGeneral((MyGeneralMessageHolder) holder, (GeneralMessageViewModel) viewModel);
                        break;
                    case 6:
                        bindOthersGeneral((OthersGeneralMessageHolder) holder, (GeneralMessageViewModel) viewModel);
                        break;
                    case 100:
                        bindMyUnknown((MyUnknownMessageHolder) holder, (CustomMessageViewModel) viewModel);
                        break;
                    case 101:
                        bindOthersUnknown((OthersUnknownMessageHolder) holder, (CustomMessageViewModel) viewModel);
                        break;
                    case 102:
                        bindUnknown((UnknownMessageHolder) holder, (UnknownMessageViewModel) viewModel);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public int getItemViewType(int position){
            // Same rule as getItemCount: the extra slot at items.size() is the loader row.
            return position == items.size() && isLoadingMore ? 9 : items.get(position).getType();
        }

        @Override
        public int getItemCount(){
            int size = items.size();
            return isLoadingMore ? size + 1 : size;
        }

        public void setData(List<ChatItemModel> newItems, List<ChatItemViewModel> newViewModels){
            // Both lists must have the same size; otherwise InvalidParameterException is thrown
            // before anything changes. Then all rows are replaced and the whole list is redrawn.
            if(newItems.size() != newViewModels.size()){
                throw new InvalidParameterException("size mismatched");
            }
            items.clear();
            items.addAll(newItems);
            viewModels.clear();
            viewModels.addAll(newViewModels);
            notifyDataSetChanged();
            ChatActivity.this.updateEmptyState();
        }

        public void insert(int index, List<ChatItemModel> newItems, List<ChatItemViewModel> newViewModels){
            // Used with index 0 for new and sent messages at the newest end; only the inserted
            // range is announced.
            if(newItems.size() != newViewModels.size()){
                throw new InvalidParameterException("size mismatched");
            }
            items.addAll(index, newItems);
            viewModels.addAll(index, newViewModels);
            notifyItemRangeInserted(index, newItems.size());
            ChatActivity.this.updateEmptyState();
        }

        /**
         * No size check, since exactly one pair is added; used for the closing time tip when
         * history runs out.
         */
        public void add(ChatItemModel item, ChatItemViewModel viewModel){
            items.add(item);
            viewModels.add(viewModel);
            notifyItemInserted(items.size() - 1);
            ChatActivity.this.updateEmptyState();
        }

        /**
         * Older history pages are added at the end, after the current oldest row.
         */
        public void append(List<ChatItemModel> newItems, List<ChatItemViewModel> newViewModels){
            if(newItems.size() != newViewModels.size()){
                throw new InvalidParameterException("size mismatched");
            }
            int start = items.size();
            items.addAll(newItems);
            viewModels.addAll(newViewModels);
            notifyItemRangeInserted(start, newItems.size());
            ChatActivity.this.updateEmptyState();
        }

        /**
         * Puts the rebuilt item in place after a successful send; an unknown id is ignored.
         */
        public void replace(long id, ChatItemModel item, ChatItemViewModel viewModel){
            int index = indexOf(id);
            if(index >= 0){
                items.set(index, item);
                viewModels.set(index, viewModel);
                notifyItemChanged(index);
            }
        }

        /**
         * Only the model and view model change; the row redraws through the view model's
         * observable fields, so no notify call is needed. An unknown id is ignored, and a tips row
         * id would throw.
         */
        public void updateStatus(long id, Message.Status status){
            int index = indexOf(id);
            if(index >= 0){
                items.get(index).setStatus(status);
                viewModels.get(index).setStatus(status);
            }
        }

        /**
         * Rebuilds each time tip's label from its stored time; the observable text updates bound
         * rows.
         */
        public void refreshTimes(){
            for(int i = 0; i < items.size(); i++){
                ChatItemModel     item      = items.get(i);
                ChatItemViewModel viewModel = viewModels.get(i);
                if(item instanceof TimeMessageItem && viewModel instanceof TipsMessageViewModel){
                    ((TipsMessageViewModel) viewModel).text.set(TimeUtils.format(((TimeMessageItem) item).getTime(), "yyyy年MM月dd日 HH:mm"));
                }
            }
        }

        /**
         * A message's time tip sits right after it, at index + 1. When that next row is a tip and
         * the row before is missing or also a tip, both go: [msgA, tipA, msgB] minus msgA leaves
         * [msgB]. With [msgC, msgA, tipA] only msgA is removed. The tip is removed first, so the
         * message stays at index for the range notice.
         */
        public void remove(long id, ChatItemModel item, ChatItemViewModel viewModel){
            ChatItemModel previous = null;
            int           index    = indexOf(id);
            if(index >= 0){
                ChatItemModel next;
                if(index + 1 < items.size()){
                    next = items.get(index + 1);
                }else{
                    next = null;
                }
                if(index - 1 >= 0){
                    previous = items.get(index - 1);
                }
                // 删除后时间提示下方已无消息时一并删除
                if(next != null && next.getType() == 1 && (previous == null || previous.getType() == 1)){
                    items.remove(index + 1);
                    viewModels.remove(index + 1);
                    items.remove(item);
                    viewModels.remove(viewModel);
                    notifyItemRangeRemoved(index, 2);
                }else{
                    items.remove(item);
                    viewModels.remove(viewModel);
                    notifyItemRemoved(index);
                }
                ChatActivity.this.updateEmptyState();
            }
        }

        /**
         * Scans from the end and returns the first match found there, or -1 when no row has the
         * id.
         */
        private int indexOf(long id){
            for(int i = items.size() - 1; i >= 0; i--){
                if(items.get(i).getId() == id){
                    return i;
                }
            }
            return -1;
        }

        private RecyclerView.ViewHolder createTipsHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tips_message, parent, false);
            return new TipsMessageHolder(view);
        }

        private RecyclerView.ViewHolder createOthersGeneralHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_others_general_message, parent, false);
            return new OthersGeneralMessageHolder(view);
        }

        private RecyclerView.ViewHolder createMyGeneralHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_general_message, parent, false);
            return new MyGeneralMessageHolder(view);
        }

        private RecyclerView.ViewHolder createMyUnknownHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_unknown_message, parent, false);
            return new MyUnknownMessageHolder(view);
        }

        private RecyclerView.ViewHolder createOthersUnknownHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_others_unknown_message, parent, false);
            return new OthersUnknownMessageHolder(view);
        }

        private RecyclerView.ViewHolder createUnknownHolder(ViewGroup parent){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unknown_message, parent, false);
            return new UnknownMessageHolder(view);
        }

        private RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent){
            View view = ChatActivity.this.getLayoutInflater().inflate(R.layout.subview_loading_more, parent, false);
            // Anonymous holder with no binding; onBindViewHolder skips the loader slot.
            return new RecyclerView.ViewHolder(view){};
        }

        private RecyclerView.ViewHolder createCloseChatHolder(ViewGroup parent){
            View view = ChatActivity.this.getLayoutInflater().inflate(R.layout.item_close_chat, parent, false);
            return new RecyclerView.ViewHolder(view){};
        }

        private void bindTips(TipsMessageHolder holder, TipsMessageViewModel viewModel){
            holder.bind(viewModel);
        }

        private void bindMyGeneral(MyGeneralMessageHolder holder, GeneralMessageViewModel viewModel){
            holder.bind(viewModel);
        }

        private void bindOthersGeneral(OthersGeneralMessageHolder holder, GeneralMessageViewModel viewModel){
            holder.bind(viewModel);
        }

        private void bindMyUnknown(MyUnknownMessageHolder holder, CustomMessageViewModel viewModel){
            holder.bind(viewModel);
        }

        private void bindOthersUnknown(OthersUnknownMessageHolder holder, CustomMessageViewModel viewModel){
            holder.bind(viewModel);
        }

        private void bindUnknown(UnknownMessageHolder holder, UnknownMessageViewModel viewModel){
            holder.bind(viewModel);
        }
    }

    /**
     * Builds rows off the main thread and inserts them at index 0. After loadItems, a time tip for
     * getMessageTime() is added at the end of the new rows when that time is more than 3 minutes
     * from the newest content message shown. When nothing is shown the reference is 0, so any real
     * timestamp gets a tip. Example: newest shown 10:00 and new message 10:05 give a 5-minute gap,
     * so a tip goes between new and old rows.
     */
    private abstract class LoadTask extends AsyncTask<Void, Void, Void>{

        private List<ChatItemViewModel> viewModels;
        private List<ChatItemModel> items = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params){
            items = loadItems();
            long newestTime = 0L;
            if(ChatActivity.this.getItemCount() > 0){
                Message newest = ChatActivity.this.findNewestMessage();
                if(newest != null){
                    newestTime = newest.getTime();
                }
            }
            long messageTime = getMessageTime();
            if(ChatActivity.this.isTimeGap(Long.valueOf(newestTime), Long.valueOf(messageTime))){
                items.add(ChatActivity.this.createTimeItem(ChatActivity.this.nextLocalId(), messageTime));
            }
            viewModels = ChatActivity.this.toViewModels(items);
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            // Existing time labels are refreshed before the new rows go in at index 0;
            // shouldScrollToTop decides whether the final recyclerView call runs.
            adapter.refreshTimes();
            adapter.insert(0, items, viewModels);
            if(shouldScrollToTop()){
                recyclerView.a(0);
            }
        }

        /**
         * Runs on the background thread and must return a mutable list, since a time tip may be
         * appended to it.
         */
        protected abstract List<ChatItemModel> loadItems();

        /**
         * The time compared with the newest shown message; the tip added for it carries this time.
         */
        protected abstract long getMessageTime();

        protected abstract boolean shouldScrollToTop();
    }

    private class ConversationListener implements OnNewMessagesListener{

        @Override
        public void onNewMessages(final List<Message> messages){
            // Acts only for non-group conversations with at least one message while the screen is
            // open. The newest message (index 0) is marked read at once, then the batch is added
            // at the top.
            if(conversation.getType() != ConversationType.GROUP && !isFinishing()
                    && !CollectionUtils.isEmpty(messages)){
                conversation.markReadUntil(messages.get(0));
                new LoadTask(){

                    @Override
                    protected List<ChatItemModel> loadItems(){
                        return ChatActivity.this.toItemModels(messages);
                    }

                    @Override
                    protected long getMessageTime(){
                        // The last entry is the oldest message of the batch, so its tip separates
                        // the batch from older rows.
                        return messages.get(messages.size() - 1).getTime();
                    }

                    @Override
                    protected boolean shouldScrollToTop(){
                        // Returns true only when the layout manager's n() reports 0.
                        return layoutManager.n() == 0;
                    }
                }.execute();
            }
        }
    }

    private class SendListener implements MessageSendCallback{

        /**
         * tag is the Long local id from sendText, sendImage or sendFile, reused as the row id so
         * that onSendSuccess and onSendFailed find this row. Input is cleared and the text watcher
         * is off while the row is built, and it is re-enabled after insertion. Sent rows always
         * take the final recyclerView call.
         */
        @Override
        public void onSendStart(final Object tag, final Message message){
            new LoadTask(){

                @Override
                protected void onPreExecute(){
                    super.onPreExecute();
                    presenter.setTextWatcherEnabled(false);
                    presenter.clearInput();
                }

                @Override
                protected void onPostExecute(Void result){
                    super.onPostExecute(result);
                    presenter.setTextWatcherEnabled(true);
                }

                @Override
                protected List<ChatItemModel> loadItems(){
                    long                id    = (Long) tag;
                    List<ChatItemModel> items = new ArrayList<>();
                    items.add(ChatActivity.this.createItemModel(id, message));
                    return items;
                }

                @Override
                protected long getMessageTime(){
                    return message.getTime();
                }

                @Override
                protected boolean shouldScrollToTop(){
                    return true;
                }
            }.execute();
        }

        @Override
        public void onSendSuccess(Object tag, final Message message){
            // The row is rebuilt off the main thread from the message given to this callback and
            // put in place by id. An image not yet in ImageCacheManager is then saved, so that
            // collectLocalImages finds it.
            final long id = (Long) tag;
            new AsyncTask<Object, Object, Object>(){

                private ChatItemViewModel viewModel;
                private ChatItemModel item;

                @Override
                protected Object doInBackground(Object... params){
                    item = ChatActivity.this.createItemModel(id, message);
                    viewModel = ChatActivity.this.createViewModel(item);
                    return null;
                }

                @Override
                protected void onPostExecute(Object result){
                    adapter.replace(id, item, viewModel);
                    if(message instanceof ContentMessage){
                        Image image = ((ContentMessage) message).getImage();
                        if(image != null && !ImageCacheManager.getInstance()
                                .contains(conversation.getPeer(), conversation.getType() == ConversationType.GROUP,
                                        message.getTime().longValue(), message.getId())){
                            ImageCacheManager.getInstance()
                                    .save(conversation.getPeer(), conversation.getType() == ConversationType.GROUP,
                                            message.getTime().longValue(), message.getId(), image.getUrl());
                        }
                    }
                }
            }.execute();
        }

        @Override
        public void onSendFailed(Object tag, final int code, String desc){
            // The empty background step only serves to get onPostExecute onto the main thread,
            // where the toast shows and the row becomes FAILED, making its failed indicator
            // visible.
            final long id = (Long) tag;
            new AsyncTask<Object, Object, Object>(){

                @Override
                protected Object doInBackground(Object... params){
                    return null;
                }

                @Override
                protected void onPostExecute(Object result){
                    ToastUtils.showLong(getResources()
                            .getString(R.string.send_message_failed, ImErrors.getErrorText(code)));
                    adapter.updateStatus(id, Message.Status.FAILED);
                }
            }.execute();
        }
    }

    /**
     * append=true adds a page at the end (older history); false replaces the whole list (first
     * load). The callback is posted on the recycler view once the outcome is applied.
     */
    private class HistoryLoadListener implements MessageLoadCallback{

        private boolean append;
        private Runnable callback;

        public HistoryLoadListener(boolean append, Runnable callback){
            this.append = append;
            this.callback = callback;
        }

        @Override
        public void onLoaded(final List<Message> messages){
            // Once the activity is finishing, nothing runs, not even the callback.
            if(!isFinishing()){
                // An empty page means the history is used up. If rows exist and the last one is
                // not a tip, a time tip with lastMessageTime closes the list. Paging then stops
                // through isLoadingHistory.
                if(CollectionUtils.isEmpty(messages)){
                    if(adapter.getItemCount() == 0){
                        runCallback();
                    }else{
                        ChatItemModel last = adapter.getItems().get(adapter.getItems().size() - 1);
                        if(last != null && last.getType() != 1){
                            TimeMessageItem      timeItem      = createTimeItem(nextLocalId(), lastMessageTime.longValue());
                            TipsMessageViewModel timeViewModel = createTipsViewModel(timeItem);
                            adapter.add(timeItem, timeViewModel);
                            runCallback();
                        }else{
                            runCallback();
                        }
                    }
                    isLoadingHistory = false;
                }else{
                    new AsyncTask<Object, Object, Object>(){

                        private List<ChatItemModel> items;
                        private List<ChatItemViewModel> viewModels;

                        @Override
                        protected Object doInBackground(Object... params){
                            items = toItemModels(messages);
                            long newestTime = messages.get(0).getTime();
                            // Compares the previous page's oldest time with this page's newest; a
                            // null lastMessageTime on the first page means no gap. A tip for the
                            // previous oldest message goes at index 0 of the new rows only when
                            // the adapter's last row is not already a tip. The catch covers
                            // reading the last row of an empty list.
                            if(isTimeGap(lastMessageTime, Long.valueOf(newestTime))){
                                ChatItemModel last;
                                try{
                                    last = adapter.getItems().get(adapter.getItems().size() - 1);
                                }catch(Exception e){
                                    Logger.warn("ChatActivity", Logger.stackTrace(e));
                                    last = null;
                                }
                                if(last != null && last.getType() != 1){
                                    items.add(0, createTimeItem(nextLocalId(), lastMessageTime.longValue()));
                                }
                            }
                            // Moves lastMessageTime to this page's oldest message.
                            lastMessageTime = messages.get(messages.size() - 1).getTime();
                            viewModels = toViewModels(items);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object result){
                            // Set again on the main thread. Each page then ends with a time tip
                            // for its oldest message unless it already ends in a tip: a page
                            // [10:10, 10:01, 10:00] gets a 10:00 tip after its 10:00 message.
                            lastMessageTime = messages.get(messages.size() - 1).getTime();
                            ChatItemModel last = items.get(items.size() - 1);
                            if(last != null && last.getType() != 1){
                                TimeMessageItem      timeItem      = createTimeItem(nextLocalId(), lastMessageTime.longValue());
                                TipsMessageViewModel timeViewModel = createTipsViewModel(timeItem);
                                items.add(timeItem);
                                viewModels.add(timeViewModel);
                            }
                            if(append){
                                adapter.append(items, viewModels);
                            }else{
                                adapter.setData(items, viewModels);
                            }
                            runCallback();
                        }
                    }.execute();
                    // Set as soon as the task is started, before its rows arrive.
                    isLoadingHistory = true;
                }
            }
        }

        @Override
        public void onError(String error){
            if(!isFinishing()){
                runCallback();
            }
        }

        private void runCallback(){
            // View.post queues the callback on the main thread, so it runs after the current work,
            // such as a setData or append that was just announced.
            if(callback != null){
                recyclerView.post(callback);
            }
        }
    }
}
