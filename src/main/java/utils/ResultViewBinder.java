/*
 * Turns search hits into ResultItem rows and fills the search screen's row, module and list views
 * from them. Each kind of hit (users, groups, files, topics) goes through a private item builder.
 * That builder colours the keyword in the title and keeps the hit as the item's result.
 * buildModuleResult gathers all kinds into modules, and each build*Result method makes one titled
 * page of a single kind. The bind methods then pass item fields on to the views, picking the view
 * method by show type. No state is kept, and App's context supplies the strings.
 */
package utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.data.SearchTopicItem;
import com.ellerio.quan.data.SearchUserItem;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.data.search.ResultListItem;
import com.ellerio.quan.data.search.ResultListModule;
import com.ellerio.quan.data.search.ResultModule;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.views.search.ResultItemView;
import com.ellerio.quan.views.search.ResultListView;
import com.ellerio.quan.views.search.ResultModuleView;

import java.util.ArrayList;
import java.util.List;

import app.file2.FileTypes;

/** Creates the search result rows and fills one from a {@link ResultItem} by its show type. */
public class ResultViewBinder {

    /** Colour of the searched keyword in result texts. */
    private static final int KEYWORD_COLOR = 0xFF16B998;

    /** The keyword itself as coloured HTML, to be joined into markup. */
    public static String highlightKeyword(String keyword) {
        // Returns a String rather than a Spanned, so the caller has to parse it together with the
        // markup it is joined into.
        return HtmlUtils.toColoredHtml(keyword, KEYWORD_COLOR);
    }

    /** The text (null as empty) with each occurrence of the keyword coloured. */
    public static Spanned highlightKeyword(String text, String keyword) {
        // The highlighted markup is parsed with Html.fromHtml. Because null text is turned into
        // empty text first, callers such as fileItems can pass a missing name.
        return Html.fromHtml(HtmlUtils.highlightMatches(text == null ? "" : text, keyword, KEYWORD_COLOR));
    }

    public static ResultItemView createItemView(Context context) {
        return new ResultItemView(context);
    }

    /** An item without a show type is shown as a plain text row. */
    public static void bind(ResultItemView view, ResultItem item) {
        ResultItemView.ResultType type = item.getShowType();
        // This early return is needed: a Java switch on a null enum throws NullPointerException,
        // so an item without a type would crash before reaching any case.
        if (type == null) {
            view.bindText(item.getTitle(), item.getGroupName(), item.isPayGroup(), null, item.getTime());
            return;
        }
        switch (type) {
            case USER:
                // The third argument is the unique id that userItems stores separately from the
                // builder chain.
                view.bindUser(item.getHeadUrl(), item.getTitle(), item.getUniqueId());
                break;
            case GROUP:
                // The member-count text is converted only when present, so a missing number
                // reaches bindGroup as null and not as the string "null".
                CharSequence number = item.getGroupNumber();
                view.bindGroup(item.getHeadUrl(), item.getTitle(), item.getOwner(),
                        number == null ? null : number.toString(), item.isPayGroup(), true, item.getOwnerId());
                break;
            case FILE:
                view.bindFile(item.getFileIconResId(), item.getTitle(), item.getGroupName(), item.isPayGroup(),
                        null, item.getTime());
                break;
            case TOPIC:
                // A search hit carries its topic together with the group it was found in.
                if (item.getResult() instanceof SearchTopicItem) {
                    SearchTopicItem hit = (SearchTopicItem) item.getResult();
                    view.bindTopic(hit.getTopic(), hit.getGroup(), item.getRawTitle(), item.getKeyword());
                    break;
                }
                // The fallback handles a bare Topic, whose group is looked up by its group id. Any
                // other result type gives a null topic and a null group, and bindTopic still
                // receives both.
                Topic topic = item.getResult() instanceof Topic ? (Topic) item.getResult() : null;
                Group group = topic == null ? null : SimpleGroupListManager.getInstance().get(topic.getGroupId());
                view.bindTopic(topic, group, item.getRawTitle(), item.getKeyword());
                break;
        }
    }

    public static ResultModuleView createModuleView(Context context) {
        return new ResultModuleView(context);
    }

    /** The module's title, items and "more" button; joined modules hide the help. */
    public static void bindModule(ResultModuleView view, ResultModule module) {
        view.setTitle(module.getTitle());
        view.updateHelpVisibility(module.isJoined(), module.getShowType());
        view.setTypeText(module.getShowType(), module.isJoined());
        view.setShowMoreButton(module.isShowViewerMoreButton());
        view.setViewModels(module.getViewModels());
    }

    /** Shows a page of results, after the ones shown when append is set. */
    public static void bindList(ResultListView view, ResultListItem result, boolean append) {
        view.setTitle(result.getTitle());
        // With append false, the rows shown so far are replaced by this page; with append true,
        // they are kept.
        if (append) {
            view.appendViewModels(result.getModels());
        } else {
            view.setViewModels(result.getModels());
        }
    }

    /** One module per kind of hit, in the order users, joined groups, other groups, files, topics. */
    public static ResultListModule buildModuleResult(String keyword, List<SearchUserItem> users,
                                                     List<Group> joinedGroups, List<Group> otherGroups,
                                                     List<SearchFileItem> files, List<SearchTopicItem> topics) {
        // All five modules are always added, even empty ones. Each module's last argument is true
        // only when its list is non-empty. Every list must be non-null, since isEmpty is called on
        // each.
        List<ResultModule> modules = new ArrayList<>();
        modules.add(new ResultModule(ResultItemView.ResultType.USER, userItems(keyword, users), !users.isEmpty()));
        // Joined and other groups make two GROUP modules, told apart by the joined flag. The same
        // flag is also stored on each item.
        modules.add(new ResultModule(ResultItemView.ResultType.GROUP, true, groupItems(keyword, joinedGroups, true), !joinedGroups.isEmpty()));
        modules.add(new ResultModule(ResultItemView.ResultType.GROUP, false, groupItems(keyword, otherGroups, false), !otherGroups.isEmpty()));
        modules.add(new ResultModule(ResultItemView.ResultType.FILE, true, fileItems(keyword, files, true), !files.isEmpty()));
        modules.add(new ResultModule(ResultItemView.ResultType.TOPIC, true, topicItems(keyword, topics, true), !topics.isEmpty()));
        return new ResultListModule(keyword, modules);
    }

    public static ResultListItem buildUserResult(String keyword, List<SearchUserItem> users) {
        // User pages take their title from a string resource. The other kinds take it from a
        // ResultModule built only to read its title.
        return new ResultListItem(App.getAppContext().getString(R.string.User), userItems(keyword, users));
    }

    public static ResultListItem buildGroupResult(String keyword, List<Group> groups, boolean joined) {
        List<ResultItem> items = groupItems(keyword, groups, joined);
        // This ResultModule is used for nothing but getTitle, so the title follows the type and
        // joined flag; for example, joined and other groups get separate titles.
        return new ResultListItem(new ResultModule(ResultItemView.ResultType.GROUP, joined, items, false).getTitle(), items);
    }

    public static ResultListItem buildFileResult(String keyword, List<SearchFileItem> files, boolean joined) {
        List<ResultItem> items = fileItems(keyword, files, joined);
        return new ResultListItem(new ResultModule(ResultItemView.ResultType.FILE, joined, items, false).getTitle(), items);
    }

    public static ResultListItem buildTopicResult(String keyword, List<SearchTopicItem> topics, boolean joined) {
        List<ResultItem> items = topicItems(keyword, topics, joined);
        return new ResultListItem(new ResultModule(ResultItemView.ResultType.TOPIC, joined, items, false).getTitle(), items);
    }

    /** Each item's result is the User that a click opens. */
    private static List<ResultItem> userItems(String keyword, List<SearchUserItem> users) {
        List<ResultItem> items = new ArrayList<>();
        for (SearchUserItem hit : users) {
            // Each hit must carry a user, because its id, avatar and name are read without a null
            // check.
            User user = hit.getUser();
            ResultItem.Builder builder = new ResultItem.Builder()
                    .setShowType(ResultItemView.ResultType.USER)
                    .setId(user.getUserId())
                    .setHeadUrl(user.getAvatarUrl())
                    .setTitle(highlightKeyword(user.getName(), keyword))
                    .setResult(user);
            builder.setUniqueId(user.getUniqueId());
            items.add(builder.build());
        }
        return items;
    }

    private static List<ResultItem> groupItems(String keyword, List<Group> groups, boolean joined) {
        List<ResultItem> items = new ArrayList<>();
        for (Group group : groups) {
            Member owner = group.getOwner();
            // A group with no owner gives a null owner name and owner id 0, and so does an owner
            // with a null id. The member count, for example 12, is formatted into the
            // group_member_count string as "12".
            items.add(new ResultItem.Builder()
                    .setShowType(ResultItemView.ResultType.GROUP)
                    .setId(group.getId())
                    .setHeadUrl(group.getBackground())
                    .setTitle(highlightKeyword(group.getName(), keyword))
                    .setOwner(owner == null ? null : owner.getName())
                    .setOwnerId(owner == null || owner.getId() == null ? 0L : owner.getId())
                    .setGroupNumber(App.getAppContext().getString(R.string.group_member_count, String.valueOf(group.getMembersCount())))
                    .setPayGroup(group.isPaymentGroup())
                    .setJoined(joined)
                    .setResult(group)
                    .build());
        }
        return items;
    }

    /** Each item's result is the SearchFileItem, which knows the file's topic and group. */
    private static List<ResultItem> fileItems(String keyword, List<SearchFileItem> files, boolean joined) {
        List<ResultItem> items = new ArrayList<>();
        for (SearchFileItem hit : files) {
            // A null file name gets the icon for "" and an empty highlighted title. Each hit must
            // have a group, because its name and pay flag are read directly.
            String name = hit.getFile().getName();
            items.add(new ResultItem.Builder()
                    .setShowType(ResultItemView.ResultType.FILE)
                    .setFileIconResId(FileTypes.getFileIconResId(name == null ? "" : name))
                    .setTitle(highlightKeyword(name, keyword))
                    .setGroupName(hit.getGroup().getName())
                    .setPayGroup(hit.getGroup().isPaymentGroup())
                    .setTime(hit.getFile().getCreateTime())
                    .setJoined(joined)
                    .setResult(hit)
                    .build());
        }
        return items;
    }

    /** Each item's result is the SearchTopicItem, which knows the topic's group. */
    private static List<ResultItem> topicItems(String keyword, List<SearchTopicItem> topics, boolean joined) {
        List<ResultItem> items = new ArrayList<>();
        for (SearchTopicItem hit : topics) {
            // The content text is used twice: as the raw title stored with the keyword, which bind
            // later hands to bindTopic, and as the highlighted title.
            String text = hit.getTopic().getContentText();
            items.add(new ResultItem.Builder()
                    .setShowType(ResultItemView.ResultType.TOPIC)
                    .setId(hit.getTopic().getId())
                    .setRawTitle(text, keyword)
                    .setTitle(highlightKeyword(text, keyword))
                    .setGroupName(hit.getGroup().getName())
                    .setTime(hit.getTopic().getCreateTime())
                    .setJoined(joined)
                    .setResult(hit)
                    .build());
        }
        return items;
    }
}
