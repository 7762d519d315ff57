package com.ellerio.quan.im.ui;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.im.view.conversation.ConversationItemView;
import com.ellerio.quan.im.view.conversation.ConversationListView;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.MemberLimitDialog;
import com.ellerio.quan.utils.NetworkUtils2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import app.message.ItemRef;
import app.message.ItemSet;
import app.message.SessionEventMessage;

import im.ImManager;
import im.Conversation;
import im.ResultCallback;

import app.im.tim.TimMessageUtils;

import app.im.ChatLauncher;

import app.image.ScrollToTopable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Conversation list tab. It reloads on IM item events, on login or reconnect, on pull-to-refresh
 * and when the network returns, and keeps the last unread count for hasUnread().
 */
public class ConversationsFragment extends BaseFragment implements ScrollToTopable {
    public static final String TAG = "ConversationsFragment";

    private XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout;
    private MultiStateView mMultiStateView;
    private ConversationListView mListView;

    /**
     * A single instance is kept so that register and unregister always act on the same callback
     * object.
     */
    private final MemberLimitDialog.NetworkListener mNetReceiver = new NetworkChangeReceiver();
    /**
     * Stays 0 until the first unread query succeeds, so hasUnread() is false before then.
     */
    private int mUnreadCount;

    public static ConversationsFragment newInstance(Context context) {
        return BaseFragment.newInstance(context, ConversationsFragment.class);
    }

    private class NetworkChangeReceiver implements MemberLimitDialog.NetworkListener {

        private void checkAndRefresh() {
            if (!ActivityUtils.isAlive(getActivity())) {
                return;
            }

            boolean networkConnected = NetworkUtils2.isNetworkConnected(getActivity());
            if (networkConnected) {
                refreshOrLogin();
            }
        }

        private void refreshOrLogin() {
            if (ImManager.getInstance().isLoggedIn()) {
                handleRefresh();
            } else {
                ImManager.getInstance().logout(getActivity(), null);
            }
        }

        @Override
        public void onReceive(@Nullable NetworkInfo networkInfo) {
            boolean networkConnected = NetworkUtils2.isNetworkConnected(getActivity());
            if (networkConnected) {
                refreshOrLogin();
            } else {
                // While offline, check once more after 5 s. checkAndRefresh() does nothing if the
                // activity is gone by then, and there is no further retry.
                MainHandler.postDelayed(this::checkAndRefresh, 5000L);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inner_tab_conversation_list, container, false);
        initViews(view);
        loadConversations();
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 网络监控
        MemberLimitDialog.removeListener(mNetReceiver);
        // The unregister just above comes first, so a recreated view never leaves the callback
        // registered twice.
        MemberLimitDialog.addListener(mNetReceiver);
        return view;
    }

    @Override
    public void onDestroyView() {
        // This mirrors the registration in onCreateView, so each view lifecycle registers exactly
        // once.
        EventBus.getDefault().unregister(this);
        MemberLimitDialog.removeListener(mNetReceiver);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemSet itemSet) {
        handleRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemRef itemRef) {
        handleRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionEventMessage eventMessage) {
        SessionEventMessage.SessionEvent event = eventMessage.event;
        // Only a successful login or a connection triggers a reload; all other session events are
        // ignored.
        if (event == SessionEventMessage.SessionEvent.loginSucceed || event == SessionEventMessage.SessionEvent.connected) {
            handleRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views exist only after onCreateView, so a resume without a view skips sorting and the
        // unread query.
        if (mListView != null) {
            // 在resume时直接重排序，以及刷新红点
            mListView.sortAndNotify();
            handleUnreadCountChanged(false);
        }
    }

    /**
     * {@link ScrollToTopable}实现，会话列表滚动到顶部。
     */
    @Override
    public void smoothScrollToTop() {
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }

    private void initViews(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        mMultiStateView = view.findViewById(R.id.multi_state_view);
        mListView = view.findViewById(R.id.conversations_recycler_view);
        mSwipeRefreshLayout.setTargetScrollView(mListView);
        mSwipeRefreshLayout.setOnRefreshListener(this::handleRefresh);

        mListView.setOnActionListener(new ItemActionHandler());
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    private void loadConversations() {
        // 拉取全部会话
        ImManager.getInstance().loadConversations(0L, Integer.MAX_VALUE, new ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationSet) {
                // The callback can arrive after the activity has died; the views are not touched
                // then.
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // A null or empty list shows the empty state.
                mMultiStateView.setViewState(CollectionUtils.isEmptyOrNull(conversationSet) ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                mListView.setAllConversationItems(TimMessageUtils.toConversationItems(conversationSet));
                handleUnreadCountChanged(false);
            }

            @Override
            public void onFailure(int code, String msg, @Nullable List<Conversation> data) {
                // On failure only a toast is shown; the list keeps its previous items.
                ToastUtils2.postLong(getString(R.string.conv_list_refresh_failed) + ": " + msg + "(" + code + ")");
            }
        });
    }

    private class ItemActionHandler implements ConversationListView.OnItemActionListener {
        @Override
        public void onItemAction(ConversationItemView view, int position, ConversationListView.ConversationItem item, boolean longClick) {
            if (longClick) {
                handleLongClickItem(position, item);
            } else {
                handleClickItem(position, item);
            }
        }
    }

    private void handleLongClickItem(int position, ConversationListView.ConversationItem item) {
        ListDialog dialog = new ListDialog(getActivity());
        dialog.addItem(getString(R.string.conv_opt_delete), v -> handleRemoveConversation(position, item));
        dialog.show();
    }

    private void handleRemoveConversation(int position, ConversationListView.ConversationItem item) {
        // 本地删除Conversation
        ImManager.getInstance().deleteConversation(item.id, item.remark, null);
        // 从列表里删除
        mListView.removeConversation(item.id);
        // Removing the last item switches back to the empty state.
        mMultiStateView.setViewState(mListView.getConversationSize() > 0 ? MultiStateView.VIEW_STATE_CONTENT : MultiStateView.VIEW_STATE_EMPTY);
        handleUnreadCountChanged(false);
    }

    private void handleClickItem(int position, ConversationListView.ConversationItem item) {
        ChatLauncher.createConversation(getActivity(), item.id, null, null, null);
    }

    /**
     * Both branches reload the list. When not logged in, the spinner is also stopped right away
     * instead of waiting for the load callback.
     */
    private void handleRefresh() {
        // IM未登录
        if (!ImManager.getInstance().isLoggedIn()) {
            loadConversations();
            ImManager.getInstance().logout(getActivity(), null);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        loadConversations();
    }

    private void handleUnreadCountChanged(final boolean allRead) {
        ImManager.getInstance().getUnreadCount(new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long unreadCount) {
                // The Long is narrowed to int; counts above Integer.MAX_VALUE would wrap.
                mUnreadCount = unreadCount.intValue();
                // When marking all read, the current count becomes the baseline. For example,
                // after storing 5, hasUnread() is true only once the count reaches 6.
                if (allRead) {
                    // 设为全部已读，记录下阅读的游标
                    AppPrefs.getInstance().setPreviewReadCount(mUnreadCount);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, @Nullable Long data) {

            }
        });
    }

    /**
     * 是否有未读消息
     *
     * @return true - 有
     */
    public boolean hasUnread() {
        // A count of zero or less is never unread, whatever baseline is stored.
        if (mUnreadCount <= 0) {
            return false;
        }

        int previewReadCount = AppPrefs.getInstance().getPreviewReadCount();
        return mUnreadCount > previewReadCount;
    }

    /**
     * 设为已读。
     */
    public void setAllRead() {
        // 再次查询一次未读计数，设为已读
        handleUnreadCountChanged(true);
    }
}
