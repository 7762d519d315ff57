/*
 * Helpers for chat messages: a field-by-field copy from one ChatMessage into another, a builder
 * that puts a colored prefix before literal text, and a fixed-pattern time formatter. The methods
 * share no state and can be called in any order.
 */
package app.im;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import chat.ChatMessage;
import chat.MessageContent;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.HtmlUtils;

public class ChatUtils {

    /**
     * Does nothing if either argument is null. Every field is assigned by reference except
     * content, which gets a new MessageContent built from the source's.
     */
    public static void copyMessage(ChatMessage src, ChatMessage dst) {
        if (src == null || dst == null) {
            return;
        }

        dst.messageId = src.messageId;
        dst.peer = src.peer;
        dst.avatarUrl = src.avatarUrl;
        dst.groupId = src.groupId;
        dst.groupName = src.groupName;
        dst.time = src.time;
        dst.sequence = src.sequence;
        dst.sending = src.sending;
        dst.failed = src.failed;
        dst.type = src.type;
        dst.text = src.text;
        dst.content = new MessageContent(src.content);
        dst.rawMessage = src.rawMessage;
        dst.read = src.read;
        dst.self = src.self;
    }

    /**
     * 设置带有高亮样式的文本：高亮的提示文字在前，其后为转义后的原文本
     */
    public static CharSequence formatHighlightText(Context context, CharSequence originText) {
        Resources resources = context.getResources();
        String prefix = resources.getString(R.string.tim_msg_refuse);
        int prefixColor = R.color.nobility_v2_level_4;
        String highlightText = HtmlUtils.toColoredHtml(prefix, resources.getColor(prefixColor));
        // Escaping makes tags or entities in the original text show as literal characters rather
        // than being parsed by Html.fromHtml. A null originText becomes the text "null".
        highlightText += HtmlUtils.escapeHtml("" + originText);
        return Html.fromHtml(highlightText);
    }

    /**
     * 格式化时间(yyyy/MM/dd HH:mm)
     */
    public static String formatTime(long timestamp) {
        return DateUtils2.formatWithPattern(timestamp, "yyyy/MM/dd HH:mm");
    }
}
