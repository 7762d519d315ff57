package utils;

import android.content.Context;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.views.search.ResultItemView;

/** Creates the search result rows and fills one from a {@link ResultItem} by its show type. */
public class ResultViewBinder {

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
