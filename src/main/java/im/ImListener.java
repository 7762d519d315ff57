package im;

import java.util.List;

import chat.ChatMessage;

/**
 * IM 监听器
 *
 */
public interface ImListener {
    /**
     * 收到新消息数量变化
     * @param total 所有会话总数未读数
     */
    void onTotalUnreadChanged(long total);

    /**
     * 收到新消息
     * @param messages 消息数组
     */
    void onNewMessages(List<ChatMessage> messages);

    /**
     * 登录成功
     */
    void onLoginSucceeded();

    /**
     * 强制下线
     */
    void onForceOffline();

    /**
     * 收到会话
     * @param conversations 接收到的会话列表
     */
    void onNewConversations(List<Conversation> conversations);

    /**
     * 已与服务器断开连接
     *
     * @param code 错误码
     * @param desc 错误信息
     */
    void onDisconnected(int code, String desc);

    /**
     * 登录失败
     *
     * @param code 错误码
     * @param desc 错误信息
     */
    void onLoginFailed(int code, String desc);

    /**
     * 成功连接到了服务器
     */
    void onConnected();

    /**
     * 退出登录成功
     */
    void onLogoutSucceeded();

    /**
     * 退出登录失败
     *
     * @param code 错误码
     * @param desc 错误信息
     */
    void onLogoutFailed(int code, String desc);
}
