/*
 * Callbacks a profile presenter uses to fill in the header (name, remark, avatar, location, unique
 * id, title), to enable chat and manage actions, and to switch between loading, content, empty and
 * error states while paging topics.
 */
package app.image;

import android.content.Context;

import com.ellerio.quan.data.User;

/**
 * The user details screen as UserProfilePresenter drives it: header, state views and the topic
 * list.
 */
public interface UserDetailsView {

    void close();

    Context getContext();

    void setEnableChat(boolean enable);

    void setEnableManage(boolean enable);

    /**
     * This method and setLoadingMoreFinish close one page load of the topic list.
     */
    void setHasMore(boolean hasMore);

    void setLoadingMoreFinish();

    void setRefreshing(boolean refreshing);

    void showContent();

    void showEmpty();

    void showError(String error);

    void showLoading();

    void topicsUpdated();

    void updateExpandedUserName(String userName, String remarks);

    void updateLocation(String location);

    void updateSetRemarksText(String remarkText);

    void updateTitle(String title);

    void updateUniqueId(String uniqueId);

    void updateUserAvatar(User user);

    void updateUserName(String originName);
}
