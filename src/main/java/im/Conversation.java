/*
 * Abstract base for one chat conversation. It stores only an id and a display name, fixed at
 * construction. Drafts, message loading, creation, sending, deletion and recall, unread counts and
 * flags are left to subclasses. Asynchronous operations report through ResultCallback, which
 * carries a result value, or through ImCallback, which reports success or an error code and text.
 */
package im;

import java.util.List;

import chat.ChatMessage;
import chat.MessageContent;

/**
 * 会话
 *
 */
public abstract class Conversation {
    /**
     * Identity and display name are private and set only by the constructor, so subclasses read
     * them through the getters.
     */
    private String conversationId;
    private String conversationName;
    protected Conversation(String conversationId, String conversationName) {
        this.conversationId = conversationId;
        this.conversationName = conversationName;
    }

    /**
     * The default has no subtitle; subclasses override this to supply one.
     */
    public String getSubtitle(){
      return null;
    }

    /**
     * 获取草稿
     */
    public abstract String getDraft();

    /**
     * 获取最后一条消息
     */
    public abstract ChatMessage getLastMessage();

    /**
     * 加载会话里的消息
     *
     * @param count 要加载的消息条数
     * @param fromMessage 相对于此消息向前加载{@code count}条消息，如果给出的是null将从最后一条开始加载
     * @param callback 加载完成回调
     */
    public abstract void loadMessages(int count, ChatMessage fromMessage, ResultCallback<List<ChatMessage>> callback);

    /**
     * @return 会话名称
     */
    public String getConversationName() {
        return conversationName;
    }

    /**
     * @see #getTitle()
     * @return 这是会话的主要用来标记本会话的信息一般是两人私聊的交流对象或者群聊的群组ID
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @return 对方的 IM 用户ID，用作会话的标识
     */
    public abstract String getTitle();

    /**
     * @return 显示未读消息数量
     */
    public abstract int getUnreadCount();

    /**
     * @return 会话对方的头像
     */
    public abstract String getAvatarUrl();

    /**
     * The IM service version in use has no pinned conversations, so none is pinned.
     */
    public boolean isPinned() {
        return false;
    }

    /**
     * @return 会话是否有草稿（聊天页据此决定是否清除草稿）
     */
    public abstract boolean isMuted();

    /**
     * @return 对方是否已被屏蔽（屏蔽时聊天页不再发送）
     */
    public abstract boolean isTop();

    /**
     * 通过参数创建消息体（消息被差分成普通文本消息和自定义消息）
     */
    public abstract ChatMessage createCustomMessage(String conversationId, boolean isSelfSent, String conversationType, long sentTime, String messageId,
                                  String messageType, String messageData, long seq, String sender, boolean isRead);
    /**
     * Returns a ChatMessage and also takes a ResultCallback typed on ChatMessage, so the caller
     * gets a message object both from the return value and through the callback.
     */
    public abstract ChatMessage sendMessage(MessageContent content,
                              String extension,long messageId,String conversationId,String senderId,long sentTime,String invokeFrom,
                              ResultCallback<ChatMessage> callback);
    /**
     * The file key, size, path, name and length are passed as given, and the callback carries the
     * ChatMessage created for the file.
     */
    public abstract ChatMessage createFileMessage(String fileTimKey, long size, String filePath, String fileName, long fileLen,
                              String customExtension,
                              ResultCallback<ChatMessage> callback);
    /** 保存草稿，null 清除 */
    public abstract void deleteMessage(String messageId);
    /** 将会话消息标为已读 */
    public abstract void recallMessage(ChatMessage message, ImCallback callback);
    /** 屏蔽（true）或解除屏蔽对方 */
    public abstract void setTop(boolean topOrRemove, ImCallback callback);

}
