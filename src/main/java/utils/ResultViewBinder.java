package utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.views.search.ResultItemView;

/** Creates the search result rows and fills one from a {@link ResultItem} by its show type. */
public class ResultViewBinder {

    /** Colour of the searched keyword in result texts. */
    private static final int KEYWORD_COLOR = 0xFF16B998;

    /** The keyword itself as coloured HTML, to be joined into markup. */
    public static String highlightKeyword(String keyword) {
        return HtmlUtils.toColoredHtml(keyword, KEYWORD_COLOR);
    }

    /** The text (null as empty) with each occurrence of the keyword coloured. */
    public static Spanned highlightKeyword(String text, String keyword) {
        return Html.fromHtml(HtmlUtils.highlightMatches(text == null ? "" : text, keyword, KEYWORD_COLOR));
    }

    public static ResultItemView createItemView(Context context) {
        return new ResultItemView(context);
    }

    /** An item without a show type is shown as a plain text row. */
    public static void bind(ResultItemView view, ResultItem item) {
        ResultItemView.ResultType type = item.getShowType();
        if (type == null) {
            view.bindText(item.getTitle(), item.getGroupName(), item.isPayGroup(), null, item.getTime());
            return;
        }
        switch (type) {
            case USER:
                view.bindUser(item.getHeadUrl(), item.getTitle(), item.getUniqueId());
                break;
            case GROUP:
                CharSequence number = item.getGroupNumber();
                view.bindGroup(item.getHeadUrl(), item.getTitle(), item.getOwner(),
                        number == null ? null : number.toString(), item.isPayGroup(), true, item.getOwnerId());
                break;
            case FILE:
                view.bindFile(item.getFileIconResId(), item.getTitle(), item.getGroupName(), item.isPayGroup(),
                        null, item.getTime());
                break;
            case TOPIC:
                Topic topic = item.getResult() instanceof Topic ? (Topic) item.getResult() : null;
                Group group = topic == null ? null : SimpleGroupListManager.getInstance().get(topic.getGroupId());
                view.bindTopic(topic, group, item.getRawTitle(), item.getKeyword());
                break;
        }
    }
}
