/*
 * Runs a user profile screen. It loads the user's details, then pages through the topics that user
 * has posted. attach registers for EventBus events, draws whatever user data is already held, and
 * starts loadUserInfo. When that succeeds it stores the user and chat identifier, redraws, and
 * calls reload, which fetches the newest page of topics and refreshes the FootprintViewModel
 * counters. Topic rows live in the topics list and are read through getTopic and getTopicCount.
 * loadMoreTopics adds older pages, and remark and topic-deletion events patch the screen in place.
 * detach cancels all requests tagged with this presenter and unregisters from EventBus.
 */
package app.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.checkin.TopicDetailView2;
import app.checkin.TopicPresenter;
import app.comments.TopicHolder;
import app.gate.Gate;
import app.im.ChatLauncher;
import app.image.BaseView;
import app.image.UserDetailsView;
import app.manager.SettingManager;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.FootprintManageActivity;
import com.ellerio.quan.activities.UniqueIdEditorActivity;
import com.ellerio.quan.activities.UserRemarksActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.network.apireq.request.GetUserTopicsFootprintRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.viewmodel.FootprintViewModel;

import api.ApiResult;
import api.ErrorParser;
import api.events.KeyValueStore;

import strings.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import topic.results.TopicDeletedEvent;
import topic.text.TopicItemBuilder;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class UserProfilePresenter {

    private Params params;

    private FootprintViewModel viewModel;

    private UserDetailsView view;
    /**
     * Null until loaded, except on the user's own profile, where the constructor fills it from the
     * session so the first updateViews can draw at once.
     */
    private User user = null;
    /**
     * The chat identifier from the user info response; canChat stays false while this is blank.
     */
    private String chatId = null;
    /**
     * False once a page comes back empty, which tells the view to stop offering load-more.
     */
    private boolean hasMore = true;
    private List<TopicDetailView2> topics = new ArrayList<TopicDetailView2>();

    private UserProfilePresenter(Params params, FootprintViewModel viewModel) {
        this.params = params;
        if (CurrentUserUtils.equalsId(params.userId)) {
            user = Session.INSTANCE.getUser();
        }

        this.viewModel = viewModel;
    }

    private boolean hasView() {
        return view != null;
    }

    /**
     * Needs an attached view. The footprint view model checks are started right away, whatever the
     * request result turns out to be.
     */
    private void loadUserInfo() {
        view.showLoading();
        GetUserInfoRequest.BuilderBase builder = new GetUserInfoRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult result, GetUserInfoRequest.GetUserInfoResponse response) {
                // Skips the result if the screen detached while the request was in flight.
                if (!hasView()) {
                    return;
                }
                if (result.isFailed()) {
                    String msg = ErrorParser.formatWithResult(R.string.load_failed, result);
                    view.showError(msg);
                    return;
                }

                user = response.getUser();
                chatId = response.getIdentifier();
                updateViews();

                // Topics are loaded only after the user info succeeds, so a failed profile load
                // shows an error and fetches no topics.
                reload();
            }
        };
        GetUserInfoRequest request = new GetUserInfoRequest.GetUserInfoBuilder(params.userId, builder).execute();
        RequestTagHandler.instance.sendRequest(this, request);
        viewModel.checkLikes();
        viewModel.checkFootprints();
        viewModel.checkFollowers();
    }

    private boolean isSelf() {
        return CurrentUserUtils.equalsId(params.userId);
    }

    /**
     * For other users, a cached display name is used when it is non-empty, otherwise the account
     * name. On one's own profile the account name is always used.
     */
    private String getDisplayName() {
        if (!hasUser()) {
            return "";
        }

        if (CurrentUserUtils.equalsId(user.getUserId())) {
            return user.getName();
        } else {
            String name = UserUtils.getCacheDisplayName(user.getUserId());
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                return user.getName();
            }
        }
    }

    /**
     * Returns a prompt only when something is unset: a unique id on one's own profile, or a remark
     * on someone else's. Otherwise it returns an empty string, which hides the hint.
     */
    private String getUniqueIdHint() {
        if (!hasUser()) {
            return "";
        }

        if (CurrentUserUtils.equalsId(user.getUserId())) {
            if (TextUtils.isEmpty(user.getUniqueId())) {
                return App.getAppContext().getString(R.string.user_profile_unique_id_set_me);
            }
        } else {
            if (TextUtils.isEmpty(SettingManager.getInstance().getRemark(user.getUserId()))) {
                return App.getAppContext().getString(R.string.user_profile_unique_id_set_remarks);
            }
        }

        return "";
    }

    private void updateViews() {
        // Chat and manage flags are set before the null check, so they hold even while the user is
        // still loading.
        view.setEnableChat(canChat());
        view.setEnableManage(isSelf());

        if (user == null) {
            view.updateExpandedUserName("", "");
            view.updateSetRemarksText("");
            view.updateUserName("");
            return;
        }

        // 获取备注
        String name = SettingManager.getInstance().getRemark(user.getUserId());

        // 标题：自己显示用户名，他人优先显示缓存的显示名称
        view.updateTitle(getDisplayName());
        view.updateUserAvatar(user);
        view.updateExpandedUserName(getDisplayName(), name);
        // 唯一ID的提示文字
        view.updateSetRemarksText(getUniqueIdHint());

        // 如果有备注，显示用户的用户名
        if (TextUtils.isEmpty(name)) {
            view.updateUserName("");
        } else {
            view.updateUserName(user.getName());
        }

        // 用户的唯一ID
        view.updateUniqueId(user.getUniqueId());

        // 更新地理位置
        view.updateLocation(user.getLocation());
    }

    /**
     * Checks run in this order: chat is refused for one's own profile, for hidden profiles, and
     * when there is no chat identifier. After that, group rules may apply.
     */
    private boolean canChat() {
        if (CurrentUserUtils.equalsId(params.userId)) {
            return false;
        }

        if (params.hidden) {
            return false;
        }

        // 没有im的话不能聊天
        if (StringUtils.isBlank(chatId)) {
            return false;
        }

        if (params.groupId != null) {
            // 普通成员能否私聊由圈子设置决定
            Group group = SimpleGroupListManager.getInstance().get(params.groupId);
            // Managers, guests and partners can always chat. If the group is not in the local
            // list, chat is allowed.
            if (group != null && !CurrentUserUtils.isGroupManager(group) && !CurrentUserUtils.isGroupGuests(group) && !CurrentUserUtils.isGroupPartner(group)) {
                return group.allowPrivateChat();
            }
        }

        return true;
    }

    /**
     * Does nothing once the view has detached. When refreshing, the old rows' presenters are
     * destroyed before the list is cleared. When paging, the new rows are appended. Whether the
     * empty or content state shows depends on the whole list, not on this page.
     */
    private void applyTopics(List<Topic> fetchedTopics, boolean isRefreshing) {
        if (view == null) {
            return;
        }
        // A single empty page turns hasMore off, for a refresh and for paging alike.
        hasMore = !CollectionUtils.isEmptyOrNull(fetchedTopics);
        view.setHasMore(hasMore);
        if (isRefreshing) {
            PresenterBinder.destroyPresenters(topics);
            topics.clear();
            for (Topic topic : fetchedTopics) {
                topics.add(createTopicItem(topic));
            }
            view.setRefreshing(false);
            view.topicsUpdated();
        } else {
            for (Topic topic : fetchedTopics) {
                topics.add(createTopicItem(topic));
            }
            view.setLoadingMoreFinish();
            view.topicsUpdated();
        }

        if (CollectionUtils.isEmptyOrNull(topics)) {
            view.showEmpty();
        } else {
            view.showContent();
        }
    }

    /**
     * Needs the view attached, because the row's action helper is found from the view's context.
     * Each row gets a TopicHolder model bound to it and content trimmed for the list display.
     */
    private TopicRowController createTopicItem(Topic topic) {
        TopicHolder presenterModel = TopicHolder.of(topic);
        TopicRowController presenterView = new TopicRowController(TopicActionHelper.fromActivity(ActivityUtils.findActivity(view.getContext())));
        presenterView.setAttributes(TopicItemBuilder.createFromTopic(topic).setTrimContent(true).build());
        PresenterBinder.bindPresenterModel(presenterView, presenterModel);
        return presenterView;
    }

    public void loadTopics() {
        GetUserTopicsFootprintRequest.RequestParams requestParams = new GetUserTopicsFootprintRequest.RequestParams() {
            @Override
            public void onResult(ApiResult result, GetUserTopicsFootprintRequest.Response response) {
                // On success, applyTopics checks for the view itself, so no separate check is
                // needed on this path.
                if (!result.isFailed()) {
                    applyTopics(response.getTopics(), true);
                    return;
                }

                if (view == null) {
                    return;
                }
                String msg = ErrorParser.formatWithResult(R.string.load_failed, result);
                // The full-screen error shows only when there is nothing to show. Otherwise the
                // current list stays and a toast reports the failure.
                if (CollectionUtils.isEmptyOrNull(topics)) {
                    view.showError(msg);
                } else {
                    view.showContent();
                    ToastUtils2.postShort(msg);
                }
            }
        };

        GetUserTopicsFootprintRequest.Builder builder = new GetUserTopicsFootprintRequest.Builder(requestParams, params.userId);
        builder.setCount(20);
        // 足够远的结束时间，从最新的话题开始加载
        builder.setEndTime(32472144000000L);
        builder.setGroupId(params.groupId);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * The topics list must not be empty, since the last row is read. The end time is set one below
     * that row's creation time; for example, if the oldest row was created at 5000, the next
     * request ends at 4999, so the next page starts just before that row.
     */
    private void fetchOlderTopics() {
        long endTime = topics.get(topics.size() - 1).getTopic().getCreateTime();
        endTime = endTime - 1;

        GetUserTopicsFootprintRequest.RequestParams requestParams = new GetUserTopicsFootprintRequest.RequestParams() {
            @Override
            public void onResult(ApiResult result, GetUserTopicsFootprintRequest.Response response) {
                if (view == null) {
                    return;
                }

                // A failed page ends the loading-more indicator and leaves the list as it was.
                if (result.isFailed()) {
                    view.setLoadingMoreFinish();
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.load_failed, result));
                    return;
                }

                applyTopics(response.getTopics(), false);
            }
        };
        GetUserTopicsFootprintRequest.Builder builder = new GetUserTopicsFootprintRequest.Builder(requestParams, params.userId);
        builder.setEndTime(endTime);
        builder.setGroupId(params.groupId);
        builder.setCount(20);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * 解绑用户个人信息界面
     */
    public void detach() {
        // Cancels pending requests first so their callbacks do not run. Any that still do run find
        // the view null and return.
        RequestTagHandler.instance.cancelRequests(this);
        EventBus.getDefault().unregister(this);
        view = null;
    }

    /**
     * 绑定用户个人信息界面
     */
    public void attach(UserDetailsView view) {
        this.view = view;
        // Registers before loading, so remark changes made while the request is running still
        // reach this screen.
        EventBus.getDefault().register(this);
        updateViews();
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyValueStore event) {
        if (!hasUser()) {
            return;
        }

        if (user.getUserId() == event.getUserId()) {
            // 显示用户备注名称
            String name = SettingManager.getInstance().getRemark(user.getUserId());
            view.updateExpandedUserName(getDisplayName(), name);
            view.updateSetRemarksText(getUniqueIdHint());

            // 如果有备注，显示用户的用户名
            if (TextUtils.isEmpty(name)) {
                view.updateUserName("");
                view.updateTitle(user.getName());
            } else {
                view.updateUserName(user.getName());
                view.updateTitle(name);
            }
        }
    }

    /**
     * 发信息给当前用户
     */
    public void sendMessage(Context context) {
        if (!hasUser()) {
            ToastUtils2.postShortRes(R.string.failed_user_not_load_toast);
            return;
        }
        // Without a group, the chat opens directly. With a group, the Gate built for that group
        // must pass before the same chat launch runs.
        if (params.groupId == null) {
            ChatLauncher.createConversationWithGroup(view.getContext(), chatId, params.userId, user.getName(), user.getAvatarUrl(), params.groupId);
        } else {
            Gate gate = Gate.Companion.forGroup(context, params.groupId);
            gate.then(new Gate(view.getContext()) {
                @Override
                public void onPass() {
                    ChatLauncher.createConversationWithGroup(view.getContext(), chatId, params.userId, user.getName(), user.getAvatarUrl(), params.groupId);
                }
            });
            gate.check();
        }
    }

    /**
     * 重新加载
     */
    public void refresh() {
        // If the user never loaded, the profile is retried, and a success there chains into
        // reload. Otherwise only the topics and counters are reloaded.
        if (user == null) {
            loadUserInfo();
        } else {
            reload();
        }
    }

    /**
     * 编辑对用户的备注名
     */
    public void openRemarks() {
        if (!hasUser()) {
            ToastUtils2.postShortRes(R.string.failed_user_not_load_toast);
            return;
        }

        if (view == null) {
            return;
        }
        Context context = view.getContext();

        // Does nothing on one's own profile; remarks can only be set for other users.
        if (!CurrentUserUtils.equalsId(user.getUserId())) {
            String displayName = UserUtils.getDisplayName(user);
            UserRemarksActivity.start(context, user.getUserId(), displayName);
        }
    }

    /**
     * 选择性编辑唯一ID（编辑自己）或者设置备注名（编辑别人）。
     */
    public void editUniqueIdOrRemarks() {
        if (!hasUser()) {
            ToastUtils2.postShortRes(R.string.failed_user_not_load_toast);
            return;
        }

        if (view == null) {
            return;
        }
        Context context = view.getContext();

        // On one's own profile the unique id editor opens and this screen closes. For anyone else
        // the remarks editor opens and this screen stays.
        if (CurrentUserUtils.equalsId(user.getUserId())) {
            UniqueIdEditorActivity.start(context);
            view.close();
        } else {
            String displayName = UserUtils.getDisplayName(user);
            UserRemarksActivity.start(context, user.getUserId(), displayName);
        }
    }

    /**
     * 重新加载话题列表并刷新足迹数据
     */
    public void reload() {
        // The loading state is shown only when there is no list yet, so an existing list stays
        // visible while it refreshes.
        if (CollectionUtils.isEmptyOrNull(topics)) {
            view.showLoading();
        }
        loadTopics();
        viewModel.checkLikes();
        viewModel.checkFootprints();
        viewModel.checkFollowers();
        viewModel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicDeletedEvent event) {
        // Only events whose action equals 2 are handled; any other action returns here.
        if (event.getAction() != 2) {
            return;
        }

        // The likes check is run again after one second, on the main handler.
        MainHandler.postDelayed(() -> refreshViewModel(), 1000);

        Long topicId = event.getTopic().getId();
        TopicDetailView2 detail = null;
        // The loop does not break, so if ids were duplicated the last matching row would be the
        // one removed. Each row's model is cast to TopicPresenter.
        for (BaseView view : topics) {
            TopicPresenter presenter = (TopicPresenter) view.getModel();
            if (presenter.getTopic().getId().equals(topicId)) {
                detail = (TopicDetailView2) view;
            }
        }
        if (detail == null) {
            return;
        }
        // The row's presenter is destroyed before the row leaves the list, as applyTopics also
        // does on refresh.
        PresenterBinder.destroyPresenter(detail);
        topics.remove(detail);
        view.topicsUpdated();

        if (CollectionUtils.isEmptyOrNull(topics)) {
            view.showEmpty();
        }
    }

    private boolean hasUser() {
        return user != null;
    }

    private void refreshViewModel() {
        viewModel.checkLikes();
    }

    public static UserProfilePresenter create(Params params, FootprintViewModel model) {
        return new UserProfilePresenter(params, model);
    }

    /**
     * hidden turns off chat. A non-null groupId limits topic requests to that group and applies
     * the group's chat rules and gate.
     */
    public static class Params {
        public long userId;

        public boolean hidden;

        @Nullable
        public Long groupId;

        public Params(long userId) {
            this.userId = userId;
        }
    }

    /**
     * Reads the topics list directly; position must be from 0 up to, but not including,
     * getTopicCount().
     */
    public TopicDetailView2 getTopic(int position) {
        return topics.get(position);
    }

    public int getTopicCount() {
        return topics.size();
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void openFootprintManage(Context context) {
        FootprintManageActivity.launch(context);
    }

    /**
     * Must only be called when at least one topic is loaded, because fetchOlderTopics reads the
     * last row.
     */
    public void loadMoreTopics() {
        fetchOlderTopics();
    }
}
