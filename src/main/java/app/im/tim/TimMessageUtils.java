/*
 * Converts between Tencent IM SDK messages and conversations and the app's chat and
 * conversation-list models. Outgoing text and image messages are built as a TimMessageBody,
 * serialized to JSON and placed in an SDK custom element. Incoming messages go back through
 * extractPayload and parseCustomBody into a ChatMessage that keeps the SDK message in rawMessage,
 * which deleteMessage, getCustomData, getTimMessage and toCachedUserInfo later read back. Group
 * attribution is shared state in GroupOwnerManager: building a group message records the
 * receiver's group, and parsing records or looks up the sender's group. Local custom data JSON
 * carries a local image path so a failed image send can still show the file.
 */
package app.im.tim;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.im.view.conversation.ConversationItemView;
import com.ellerio.quan.im.view.conversation.ConversationListView;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.DraftTextUtils;
import app.im.ConversationInfoDatabase;
import app.im.GroupOwnerManager;
import app.im.UserBlockManager;
import app.file2.ImageUtils2;
import im.Conversation;
import json.JsonUtils;
import chat.ChatMessage;
import chat.CustomData;
import chat.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class TimMessageUtils {

    /**
     * The conversation title serves as the item id and as the key for the block lookup. A
     * non-empty draft takes priority: it supplies text and state, and the last message then only
     * contributes time, leaving read unset. For example, draft "hi" with a failed last message
     * gives text "hi" and state draft.
     */
    public static ConversationListView.ConversationItem toConversationItem(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationListView.ConversationItem item = new ConversationListView.ConversationItem();
        item.id = conversation.getTitle();
        item.name = conversation.getConversationName();
        item.avatarUrl = conversation.getAvatarUrl();
        item.unreadCount = conversation.getUnreadCount();
        item.blocked = UserBlockManager.isBlocked(conversation.getTitle());

        // Set when a draft is shown, so the last message cannot overwrite the draft's text and
        // state.
        boolean closeIndicatorText = false;
        String draftMsg = conversation.getDraft();
        if (!TextUtils.isEmpty(draftMsg)) {
            item.text = draftMsg;
            item.state = ConversationItemView.State.draft;
            closeIndicatorText = true;
        }

        ChatMessage lastMsg = conversation.getLastMessage();
        if (lastMsg != null) {
            // Time is taken from the last message even when a draft is displayed.
            item.time = lastMsg.time;
            if (!closeIndicatorText) {
                switch (lastMsg.type) {
                    case TEXT:
                        item.text = lastMsg.text;
                        break;
                    case IMAGE:
                        item.text = App.getAppContext().getString(R.string.img_placeholder_short);
                        break;
                    // Any type other than TEXT and IMAGE shows the unsupported-content string.
                    default:
                        item.text = StringResUtils.getString(R.string.unsupported_msg_or_content);
                        break;
                }
                item.read = lastMsg.read;
                // Sending is checked before failed, so a message flagged as both shows as sending.
                if (lastMsg.sending) {// Message is sending.
                    item.state = ConversationItemView.State.sending;
                } else if (lastMsg.failed) {// Message failed.
                    item.state = ConversationItemView.State.failed;
                } else {// Message succeed.
                    item.state = ConversationItemView.State.succeed;
                }
            }
        }
        item.pinned = conversation.isPinned();
        return item;
    }

    /**
     * A null list yields the immutable Collections.emptyList(), so callers must not add to the
     * result in that case; null conversions are dropped and order is kept.
     */
    public static List<ConversationListView.ConversationItem> toConversationItems(List<Conversation> conversations) {
        if (conversations == null) {
            return Collections.emptyList();
        }
        List<ConversationListView.ConversationItem> views = new ArrayList<>();
        ConversationListView.ConversationItem view;
        for (Conversation conversation : conversations) {
            view = toConversationItem(conversation);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Each variant is created only when its URL is non-empty, so any of thumbnail, image and
     * original may stay unset; the id is copied only when non-null, otherwise MessageContent's
     * default is kept.
     */
    public static MessageContent toImageElem(Image image) {
        if (image == null) {
            return null;
        }
        MessageContent elem = new MessageContent();
        Long imageId = image.getId();
        if (imageId != null) {
            elem.id = imageId;
        }
        String thumbUrl = image.getThumbnailUrl();
        int thumbWidth = image.getThumbnailWidth();
        int thumbHeight = image.getThumbnailHeight();
        if (!TextUtils.isEmpty(thumbUrl)) {
            MessageContent.ImageVariant thumb = new MessageContent.ImageVariant();
            elem.thumbnail = thumb;
            thumb.url = thumbUrl;
            thumb.width = thumbWidth;
            thumb.height = thumbHeight;
        }
        String url = image.getUrl();
        int width = image.getWidth();
        int height = image.getHeight();
        if (!TextUtils.isEmpty(url)) {
            MessageContent.ImageVariant normal = new MessageContent.ImageVariant();
            elem.image = normal;
            normal.url = url;
            normal.width = width;
            normal.height = height;
        }
        String originalUrl = image.getOriginalUrl();
        int originalWidth = image.getOriginalWidth();
        int originalHeight = image.getOriginalHeight();
        Long originalSize = image.getOriginalSize();
        // The original variant also needs a non-null size; a present URL with a missing size
        // leaves original unset.
        if (!TextUtils.isEmpty(originalUrl) && originalSize != null) {
            MessageContent.ImageVariant original = new MessageContent.ImageVariant();
            elem.original = original;
            original.url = originalUrl;
            original.width = originalWidth;
            original.height = originalHeight;
            original.size = originalSize;
        }
        return elem;
    }

    /**
     * Returns null for a null message, a message with status 4, or a message without a parsable
     * custom body. Otherwise the result always keeps the SDK message in rawMessage and its
     * sequence number.
     */
    public static ChatMessage toChatMessage(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        int status = msg.getStatus();
        if (status == 4) {
            return null;
        }

        TimMessageBody customBody = parseCustomBody(msg);
        if (customBody == null) {
            return null;
        }
        String senderId = getSenderId(msg);
        // The SDK timestamp is in seconds and ChatMessage expects milliseconds, so 1500 becomes
        // 1500000.
        long timestamp = msg.getTimestamp() * 1000;

        String senderAvatarUrl = null;
        if (customBody.sender != null) {
            senderAvatarUrl = customBody.sender.avatar;
        }

        // Without group information, groupId stays -1 and the nickname stays null.
        long groupId = -1L;
        String groupNickname = null;
        GroupOwnerManager.GroupOwner cachedGroup;
        // A group carried in the body wins and refreshes the cache for this sender. Otherwise the
        // cache is consulted by sender id; the live group list's name is preferred and written
        // back when it differs, and the cached name is used if the group is no longer listed.
        if (customBody.group != null) {// A new group.
            groupId = customBody.group.id;
            groupNickname = customBody.group.name;
            GroupOwnerManager.putGroupOwner(senderId, groupId, groupNickname);
        } else if ((cachedGroup = GroupOwnerManager.findGroupOwner(senderId)) != null) {// Get group from cache.
            groupId = cachedGroup.groupId;
            Group group = SimpleGroupListManager.getInstance().get(groupId);
            if (group != null) {
                groupNickname = group.getName();
                if (!TextUtils.equals(groupNickname, cachedGroup.groupName)) {// Group nickname changed.
                    GroupOwnerManager.putGroupOwner(senderId, groupId, groupNickname);
                }
            } else {
                groupNickname = cachedGroup.groupName;
            }
        }

        // Typed text or image messages are produced only for bodies with flags, a version of at
        // most 2, and content; anything else falls through to the generic message below.
        if (customBody.flags != null && customBody.flags.version <= 2 && customBody.content != null) {
            boolean sending = status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            boolean failed = status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            ChatMessage chatMessage;
            // Text wins over image when a body carries both.
            if (!TextUtils.isEmpty(customBody.content.text)) {
                if (msg.isSelf()) {
                    chatMessage = ChatMessage.createSelfText(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, customBody.content.text, sending, failed);
                } else {
                    chatMessage = ChatMessage.createPeerText(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, customBody.content.text);
                }
                chatMessage.rawMessage = msg;
                chatMessage.sequence = msg.getSeq();
                return chatMessage;
            } else if (customBody.content.image != null) {
                if (msg.isSelf()) {
                    chatMessage = ChatMessage.createSelfImage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, customBody.content.image, sending, failed);
                } else {
                    chatMessage = ChatMessage.createPeerImage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, customBody.content.image);
                }
                chatMessage.rawMessage = msg;
                chatMessage.sequence = msg.getSeq();
                return chatMessage;
            } else {// If send message fail and it's an image message, show local image.
                String localCustomData = msg.getLocalCustomData();
                String localImagePath = null;
                if (!TextUtils.isEmpty(localCustomData)) {
                    CustomData data = parseCustomData(localCustomData);
                    if (data != null) {
                        localImagePath = data.localPath;
                    }
                }
                if (!TextUtils.isEmpty(localImagePath)) {
                    String imageUrl = "file://" + localImagePath;
                    Point size = ImageUtils2.getImageSize(localImagePath);
                    int imageWidth = size.x;
                    int imageHeight = size.y;
                    MessageContent imageElem = new MessageContent();
                    MessageContent.ImageVariant variant = new MessageContent.ImageVariant();
                    imageElem.image = variant;
                    variant.url = imageUrl;
                    variant.width = imageWidth;
                    variant.height = imageHeight;
                    if (msg.isSelf()) {
                        chatMessage = ChatMessage.createSelfImage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, imageElem, false, true);
                    } else {
                        chatMessage = ChatMessage.createPeerImage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp, imageElem);
                    }
                    chatMessage.rawMessage = msg;
                    chatMessage.sequence = msg.getSeq();
                    return chatMessage;
                }
            }
        }

        // Fallback for newer versions, missing flags or content, and bodies with nothing
        // displayable: a message with no text or image, still carrying the sender, group and
        // timestamp.
        ChatMessage chatMessage;
        if (msg.isSelf()) {
            chatMessage = ChatMessage.createSelfMessage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp);
        } else {
            chatMessage = ChatMessage.createPeerMessage(senderId, customBody.messageId, senderAvatarUrl, groupId, groupNickname, false, timestamp);
        }
        chatMessage.rawMessage = msg;
        chatMessage.sequence = msg.getSeq();
        return chatMessage;
    }

    /**
     * Order is preserved and messages that convert to null are dropped; a null input yields an
     * immutable empty list.
     */
    public static List<ChatMessage> toChatMessages(List<V2TIMMessage> msgs) {
        if (msgs == null) {
            return Collections.emptyList();
        }
        List<ChatMessage> messages = new ArrayList<>();
        ChatMessage message;
        for (V2TIMMessage msg : msgs) {
            message = toChatMessage(msg);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Parse errors are logged and return null, since customBody stays null if fromJson throws.
     * Legacy ids are used only when the current id is not positive and the legacy one is, so
     * sender.id 0 with legacyId 42 becomes 42, while id 5 with legacyId 42 stays 5.
     */
    private static TimMessageBody parseCustomBody(V2TIMMessage message) {
        String customData = extractPayload(message);
        if (TextUtils.isEmpty(customData)) {
            return null;
        }

        TimMessageBody customBody = null;
        try {
            customBody = JsonUtils.fromJson(customData, TimMessageBody.class);
            if (customBody != null) {
                if (customBody.sender != null) {
                    if (customBody.sender.id <= 0 && customBody.sender.legacyId > 0) {// Fall back to the legacy id.
                        customBody.sender.id = customBody.sender.legacyId;
                    }
                }
                if (customBody.content != null && customBody.content.image != null) {
                    if (customBody.content.image.id <= 0 && customBody.content.image.legacyId > 0) {// Fall back to the legacy id.
                        customBody.content.image.id = customBody.content.image.legacyId;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("TIMUtils", e);
        }
        return customBody;
    }

    /**
     * Counter that prefixes generated ids; it stays in 0 to 999.
     */
    private static int messageSeq;

    @SuppressLint("DefaultLocale")
    public static String generateMessageId() {
        // The id is the zero-padded counter followed by the 32 hex characters of a dashless UUID,
        // so counter 7 gives "007" plus 32 characters, 35 in total. After the id with counter 999
        // is produced, the counter resets to 0.
        String result = String.format("%03d", messageSeq++) + UUID.randomUUID().toString().replaceAll("-", "");
        if (messageSeq >= 1000) {
            messageSeq = 0;
        }
        return result;
    }

    /**
     * Version 2 satisfies the version check in toChatMessage, so this client's own messages parse
     * back into typed messages. The group is attached only when groupId is positive and the
     * nickname non-empty, and doing so records the receiver's group in GroupOwnerManager as a side
     * effect of building. Content is left for the caller to set.
     */
    private static TimMessageBody buildCustomMessageBody(String messageId, long senderId, String senderNickname, String senderAvatar, String receiverId, long groupId, String groupNickname) {
        TimMessageBody customBody;
        customBody = new TimMessageBody();
        customBody.flags = new TimMessageBody.MessageFlags();
        customBody.flags.version = 2;
        customBody.flags.platform = 5;
        customBody.messageId = messageId;
        customBody.type = "message";

        if (groupId > 0 && !TextUtils.isEmpty(groupNickname)) {
            customBody.group = new TimMessageBody.GroupRef();
            customBody.group.id = groupId;
            customBody.group.name = groupNickname;
            GroupOwnerManager.putGroupOwner(receiverId, groupId, groupNickname);
        }

        customBody.sender = new TimMessageBody.SenderInfo();
        customBody.sender.id = senderId;
        customBody.sender.nickname = senderNickname;
        customBody.sender.avatar = senderAvatar;
        return customBody;
    }

    /**
     * Ids are mirrored into the legacy fields so readers of either field get the same value;
     * parseCustomBody relies on the same pair when reading. The JSON is encoded with the platform
     * default charset, matching the decoding in extractPayload.
     */
    private static V2TIMMessage toTimMessage(TimMessageBody customBody) {
        if (customBody != null) {
            // Mirror the ids into the legacy fields.
            if (customBody.sender != null) {
                customBody.sender.legacyId = customBody.sender.id;
            }
            if (customBody.content != null) {
                if (customBody.content.image != null) {
                    customBody.content.image.legacyId = customBody.content.image.id;
                }
            }
        }

        String customText = JsonUtils.toJson(customBody);
        return V2TIMManager.getMessageManager().createCustomMessage(customText.getBytes());
    }

    /**
     * Content is always created; a null imageElement leaves it with neither text nor image, which
     * on parsing leads to the local-path branch of toChatMessage. The image is stored as a new
     * MessageContent built from imageElement, and toTimMessage sets legacyId on that new object.
     */
    public static V2TIMMessage buildImageMessage(String messageId, long senderId, String senderNickname, String senderAvatar, String receiverId, long groupId, String groupNickname, MessageContent imageElement) {
        TimMessageBody customBody = buildCustomMessageBody(messageId, senderId, senderNickname, senderAvatar, receiverId, groupId, groupNickname);
        customBody.content = new TimMessageBody.CustomElement();
        if (imageElement != null) {
            customBody.content.image = new MessageContent(imageElement);
        }
        return toTimMessage(customBody);
    }

    /**
     * Builds the shared body and stores the text as the only content.
     */
    public static V2TIMMessage buildTextMessage(String messageId, long senderId, String senderNickname, String senderAvatar, String receiverId, long groupId, String groupNickname, String message) {
        TimMessageBody customBody = buildCustomMessageBody(messageId, senderId, senderNickname, senderAvatar, receiverId, groupId, groupNickname);
        customBody.content = new TimMessageBody.CustomElement();
        customBody.content.text = message;
        return toTimMessage(customBody);
    }

    /**
     * Removes the message from the SDK's local storage only; with a null callback the outcome is
     * not observed. Messages whose rawMessage is not an SDK message are ignored.
     */
    public static void deleteMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        Object rawMessage = message.rawMessage;
        if (rawMessage instanceof V2TIMMessage) {
            V2TIMMessage msg = (V2TIMMessage) rawMessage;
            V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(msg, null);
        }
    }

    // Builds the sender's profile info from a message that was not sent by this user.
    public static ConversationInfoDatabase.ConversationInfo toCachedUserInfo(ChatMessage message) {
        if (message == null || message.self) {
            return null;
        }
        // A rawMessage that is not an SDK message gives null here, and parseCustomBody then
        // returns null through extractPayload, so the method returns null. The identifier comes
        // from the ChatMessage's peer, while user id, title and avatar come from the body's
        // sender.
        V2TIMMessage msg = getTimMessage(message);
        TimMessageBody customBody = parseCustomBody(msg);
        if (customBody == null || customBody.sender == null) {
            return null;
        }
        ConversationInfoDatabase.ConversationInfo info = new ConversationInfoDatabase.ConversationInfo();
        info.identifier = message.peer;
        info.userId = customBody.sender.id;
        info.title = customBody.sender.nickname;
        info.avatarUri = customBody.sender.avatar;
        return info;
    }

    /**
     * Serializes the local image path and original flag; the result is read back through
     * parseCustomData by toChatMessage and getCustomData.
     */
    public static String toCustomDataJson(String localImageUri, boolean original) {
        CustomData data = new CustomData();
        data.localPath = localImageUri;
        data.original = original;
        return JsonUtils.toJson(data);
    }

    /**
     * A null string returns null; malformed JSON is logged and also returns null.
     */
    public static CustomData parseCustomData(String json) {
        if (json == null) {
            return null;
        }
        CustomData data = null;
        try {
            data = JsonUtils.fromJson(json, CustomData.class);
        } catch (Exception e) {
            Logger2.error("TIMUtils", e);
        }
        return data;
    }

    /**
     * Returns null for a null message, a non-SDK rawMessage, or local custom data that
     * parseCustomData cannot read.
     */
    public static CustomData getCustomData(ChatMessage message) {
        if (message != null) {
            Object rawMessage = message.rawMessage;
            if (rawMessage instanceof V2TIMMessage) {
                V2TIMMessage msg = (V2TIMMessage) rawMessage;
                return parseCustomData(msg.getLocalCustomData());
            }
        }
        return null;
    }

    /**
     * Returns the stored SDK message, or null when the message is null or rawMessage holds another
     * type.
     */
    public static V2TIMMessage getTimMessage(ChatMessage message) {
        if (message != null) {
            Object rawMessage = message.rawMessage;
            if (rawMessage instanceof V2TIMMessage) {
                return (V2TIMMessage) rawMessage;
            }
        }
        return null;
    }

    /**
     * Decodes the custom element bytes with the platform default charset and passes the text
     * through DraftTextUtils.TextTrimmerHolder.trim. Null is returned when the message, element or
     * data is missing, or when decoding or trimming throws.
     */
    public static String extractPayload(V2TIMMessage message) {
        if (message != null) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem != null) {
                byte[] data = customElem.getData();
                if (data != null) {
                    try {
                        return DraftTextUtils.TextTrimmerHolder.trim(new String(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static String getSenderId(V2TIMMessage message) {
        return message != null ? message.getUserID() : null;
    }

    /**
     * Only one-to-one conversations with a non-empty user id are converted. A missing name or
     * avatar is filled from ConversationInfoDatabase, keyed by user id; the conversation is
     * rejected when no name can be found, while an empty avatar is accepted.
     */
    public static Conversation toConversationInfo(V2TIMConversation con, String originalName, String originalAvatarUri) {
        if (con != null && !TextUtils.isEmpty(con.getUserID()) && con.getType() == V2TIMConversation.V2TIM_C2C) {
            String name = originalName;
            String avatarUri = originalAvatarUri;
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(avatarUri)) {
                ConversationInfoDatabase.ConversationInfo profileInfo = ConversationInfoDatabase.getConversationInfo(con.getUserID());
                if (profileInfo != null) {
                    if (TextUtils.isEmpty(name)) {
                        name = profileInfo.title;
                    }
                    if (TextUtils.isEmpty(avatarUri)) {
                        avatarUri = profileInfo.avatarUri;
                    }
                }
            }
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            return new TimConversation(con, name, avatarUri);
        }
        return null;
    }

    public static List<Conversation> toConversationInfos(List<V2TIMConversation> cons) {
        if (cons == null) {
            return Collections.emptyList();
        }
        List<Conversation> conversations = new ArrayList<>();
        Conversation con;
        for (V2TIMConversation conv : cons) {
            // Passing null for both means name and avatar always come from the database, so
            // conversations with no cached title are dropped.
            con = toConversationInfo(conv, null, null);
            if (con != null) {
                conversations.add(con);
            }
        }
        return conversations;
    }

    /**
     * Uses each conversation's title as the user id, the same value toConversationItem uses as the
     * item id. Elements must be non-null, since each one is dereferenced.
     */
    public static List<String> getUserIds(List<Conversation> cons) {
        if (cons == null) {
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>();
        for (Conversation con : cons) {
            ids.add(con.getTitle());
        }
        return ids;
    }

}
