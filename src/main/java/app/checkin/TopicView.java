package app.checkin;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Topic;

/**
 * The topic detail page's presenter as its screen and the rewards holder see it. refresh,
 * onTopicLoaded and onLoadFailed are the rewards holder's callbacks; they default to no-ops.
 */
public interface TopicView {
    void attachView(TopicDetailView3 v);

    void destroy();

    void showTopic(@NonNull Topic topic);

    TopicRewardsPresenter getTopicHolder();

    void hideRefresh();

    void handleRewardResult(TopicPageView response);

    void clearData();

    void recordView();

    void startTask();

    void toggleLike();

    void openEditor();

    void refreshTopic(boolean jump);

    void updateRewards();

    default void refresh() {
    }

    default void onTopicLoaded(@NonNull Topic topic) {
    }

    default void onLoadFailed() {
    }
}
