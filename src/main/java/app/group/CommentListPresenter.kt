/*
 * Keeps a comment adapter in step with the comment lists held by a TopicCommentsPresenter model,
 * using EventBus events about new, deleted, rewarded, stickied and liked comments. Each handler
 * ignores events for other topics. Otherwise it edits hotComments, latestComments, comments or
 * topic fields in place and then calls refreshComments, which pushes the lists into the adapter
 * and reports the new item count to the view. Events arrive only between assigning a view and
 * calling detachView, and all handlers run on the main thread.
 */
package app.group

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.checkin.CommentListController
import app.checkin.TopicCommentCountListener
import app.checkin.TopicCommentsPresenter
import com.ellerio.quan.data.Comment
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.topic.comment.CommentAdapter
import app.draft.DraftStatusChangeEvent
import api.events.CommentLikeEvent
import api.events.CommentRewardEvent
import api.events.DeletedCommentEvent
import api.events.TopicCommentEvent.StickyCommentEvent
import api.events.TopicCommentEvent.UnStickyCommentEvent
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

@StabilityInferred(parameters = 0)
class CommentListPresenter(override val model: TopicCommentsPresenter) : CommentListController {

    // Setting a view also registers the presenter for comment events
    override var view: TopicCommentCountListener? = null
        set(value) {
            // Assigning any value, even null, registers this presenter. The isRegistered check
            // stops a second registration, which EventBus rejects with an exception, when the view
            // is set more than once.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this)
            }
            field = value
        }

    override val adapter = CommentAdapter(model.topic, model.topicId)

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshComments() {
        // All three lists are handed over on each refresh, and notifyDataSetChanged then rebinds
        // every row. The view receives the adapter's item count, not the topic's comment count.
        adapter.updateComments(model.latestComments, model.hotComments, model.comments)
        adapter.notifyDataSetChanged()
        this.view?.loadedCommentsCountChanged(adapter.itemCount)
    }

    /**
     * Priority 2 puts this handler ahead of priority 1 subscribers of the same event type on the
     * main thread.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onCreateCommentEvent(draftEvent: DraftStatusChangeEvent) {
        val draft = draftEvent.draft
        // Only a comment draft for this topic whose publish response carries a comment gets past
        // these guards. Any other draft event is dropped silently.
        if (draft !is CommentDraft2) return
        if (draft.topicId != model.topic.id) {
            return
        }
        val sendCommentResp =
            (draft.status.publishSucceedResp as CommentDraft2.CommentSucceedResp?) ?: return
        val comment = sendCommentResp.comment ?: return
        val replyToCommentId = draft.repliedCommentId

        //如果成功发布还未刷新帖子
        if (!draftEvent.handled) {
            model.topic.commentsCount += 1
            draftEvent.handled = true
        }
        // A draft with no replied comment is a top-level comment, so it joins hotComments.
        if (replyToCommentId == null) {
            //帖子评论
            model.hotComments.add(comment)
            refreshComments()
            this.view?.setTopicCommentCount(model.topic.commentsCount)
            return
        }
        //优先内存有的
        val targetComment = model.latestComments.find { it.id == replyToCommentId }
        targetComment?.repliedComments?.add(comment)
        //再判断根回复有的
        model.latestComments.map { Pair(it, it.repliedComments) }
            .find { pair -> pair.second.any { it.id == replyToCommentId } }
            ?.let {
                it.first?.repliedComments?.add(comment)
            }
        refreshComments()
        this.view?.setTopicCommentCount(model.topic.commentsCount)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: DeletedCommentEvent) {
        if (model.topic.id != event.topicId) return

        //直接内存删除
        val removeFinal = model.comments.removeAll { it.id == event.comment.id }

        val deleteCommentId = event.comment.identifier
        // The count is taken from the event rather than decremented, so duplicate delete events
        // cannot drive it below the server value.
        model.topic.commentsCount = event.newCommentsCount
        //优先删根回复的
        if (model.hotComments.removeAll { it.identifier == deleteCommentId }) {
            refreshComments()
            this.view?.setTopicCommentCount(model.topic.commentsCount)
            return
        }
        //根回复找直接删除
        model.latestComments.find { it.identifier == deleteCommentId }?.let {
            model.latestComments.remove(it);
            refreshComments()
            this.view?.setTopicCommentCount(model.topic.commentsCount)
            return
        }
        //子回复直接删除
        model.latestComments.find { root -> root.repliedComments.any { it.identifier == deleteCommentId } }
            ?.let {
                // This removes the event's own comment object, so the match relies on Comment
                // equality rather than on the identifier used by the find.
                it.repliedComments.remove(event.comment)
                refreshComments()
                this.view?.setTopicCommentCount(model.topic.commentsCount)
                return
            }
        // If the comment was only in model.comments, the list is refreshed but the view's count is
        // not updated.
        if (removeFinal) {
            refreshComments()
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: CommentRewardEvent) {
        if (model.topic.id != event.topic.id) {
            return
        }
        val commentId = event.comment.id
        // The isRewarded guard keeps the count from rising twice when the same object shows up in
        // more than one list.
        fun rewardComment(comment: Comment) {
            if (comment.isRewarded) {
                return
            }
            comment.isRewarded = true
            comment.rewardsCount += 1
            refreshComments()
        }
        // The search streams hotComments, model.comments and their replies, then latestComments
        // and their replies. Every object whose id matches is rewarded, and each reward triggers
        // its own refresh.
        Observable.concatArray(
            Observable.fromIterable(
                model.hotComments
            ),
            Observable.fromIterable(
                model.comments
            ),
            Observable.fromIterable(
                model.comments
            ).flatMap {
                Observable.fromIterable(
                    it.repliedComments
                )
            },
            Observable.fromIterable(
                model.latestComments
            ),
            Observable.fromIterable(
                model.latestComments
            ).flatMap {
                Observable.fromIterable(
                    it.repliedComments
                )
            }
        )
            .filter { it.id == commentId }
            .subscribe(::rewardComment, { })
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: StickyCommentEvent) {
        if (event.topicId != model.topic.id) return

        // Sticky flags are cleared first, so at most one entry in showComments ends up sticky. If
        // the target is missing, the event's comment is inserted at the front.
        model.topic.showComments.forEach {
            it.isSticky = false
        }
        val allComments = model.topic.showComments

        allComments.find { it.id == event.comment.id }?.let {
            it.isSticky = true
        } ?: run {
            event.comment.isSticky = true
            allComments.add(0, event.comment)
        }
        if (allComments.size > 1) {
            // Sorting by a descending Boolean moves the true entry to the front. The sort is
            // stable, so all other comments keep their order.
            allComments.sortByDescending { it.isSticky }
        }

        // model.comments is reduced to holding only the sticky comment.
        model.comments.clear()
        model.comments.add(event.comment)

        //updateStickyComment
        model.latestComments.forEach {
            it.isSticky = false
        }
        model.latestComments.find { it.id == event.comment.id }?.let {
            it.isSticky = true
        }

        model.hotComments.forEach {
            it.isSticky = false
        }
        model.hotComments.find { it.id == event.comment.id }?.let {
            it.isSticky = true
        }

        refreshComments()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: UnStickyCommentEvent) {
        if (event.topicId != model.topic.id) return
        // Unsticking clears every flag and empties model.comments, which holds the sticky comment.
        model.topic.showComments.forEach {
            it.isSticky = false
        }
        model.comments.clear()

        //updateStickyComment
        model.latestComments.forEach {
            it.isSticky = false
        }
        model.hotComments.forEach {
            it.isSticky = false
        }

        refreshComments()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: CommentLikeEvent) {

        Observable.concatArray(
            Observable.fromIterable(
                model.hotComments
            ),
            Observable.fromIterable(
                model.comments
            ),
            Observable.fromIterable(
                model.comments
            ).flatMap {
                Observable.fromIterable(
                    it.repliedComments
                )
            },
            Observable.fromIterable(
                model.latestComments
            ),
            Observable.fromIterable(
                model.latestComments
            ).flatMap {
                Observable.fromIterable(
                    it.repliedComments
                )
            }
        )
            .filter { it.id == event.comment.id }
            .subscribe({
                // The target state is liked only when the event is a LikedState.
                val expectedState = CommentLikeEvent.LikedState::class
                    .java.isInstance(event)

                // The count changes only when the state actually flips. For example, unliked with
                // likeCount 4 plus a LikedState event gives 5, and a repeat of that event leaves
                // it at 5.
                if (it.isLiked != expectedState) {
                    it.isLiked = expectedState
                    it.likeCount = if (expectedState) it.likeCount + 1 else it.likeCount - 1
                }
                refreshComments()
            }, { })
    }

    override fun detachView() {
        // After this call, no events reach the presenter until a view is assigned again.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }


    override fun loadMore() {
        model.refreshComments()
    }

    override fun loadLatest() {
        model.loadMoreComments()
    }

}
