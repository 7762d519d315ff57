package app.checkin;

import android.view.View;

import app.file.TopicViewAttributes;
import app.image.BaseView;

import analytics.ContentView;

import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.views.ListDialog;

/**
 * Pairs TopicPageView with TopicPresenter.
 */
public interface TopicDetailView2 extends BaseView<TopicPageView, TopicPresenter> {
    void showProgress();

    void hideProgress();

    void showFollowButton();

    void hideFollowButton();

    /**
     * Images and the audio detail artwork arrive as raw bytes.
     */
    void showImage(byte[] imageCloud);

    void showTitle();

    void showUser(TopicViewAttributes topicViewAttributes);

    /**
     * Counts here are long, but showCommentCount, showLikeCount and showRewardCount take int.
     */
    void showTopicInfo(long repostCount, long likeCount, String createTime);

    void updateTopicView();

    Topic getTopic();

    void showToast();

    /**
     * The given callbacks receive the choice made in this comment's menu.
     */
    void showCommentMenu(Comment comment, ListDialog.DialogCallbacks deleteCommentItemListener);

    void showRewardCount(int rewardCount);

    void showReplyTo(Comment comment);

    void showCommentCount(int currentCommentCount);

    void showLikeCount(int likeCount);

    void hideCommentList();

    void showCommentList();

    void scrollToTop();

    void hideAudioView();

    void showAudioView(View audioView);

    void showLikeButton();

    /** Likes the topic, or takes the like back when the user already liked it. */
    void toggleLike();

    void showAudioPlay();

    void refresh();

    void showAudioDetail(boolean isPlaying, ContentView contentType, byte[] imageCloud);

    void showMoreMenu(View anchor);

    void showShareDialog();

    void showDeleteDialog();

    void finish();

    void showTextCopyMenu(View anchor);

    void changeType(int newType);

    void startSolutionEditor();

    void deleteDraft();

    void editDraft();

    /** Marks the topic as digest (needs the digest power). */
    void setDigest();

    /** Queues the local topic's draft for publishing again. */
    void retry();

    /** Drops the event registrations and the audio binding; call it when the item is discarded. */
    void release();
}
