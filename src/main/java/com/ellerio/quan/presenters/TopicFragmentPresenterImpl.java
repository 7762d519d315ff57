/*
 * Runs the comment section of a post detail screen. It keeps a topic view model that renders the
 * post itself and a RecyclerView adapter that lists hot comments followed by plain comments, each
 * with a nested list of replies. The model owns the post and both comment lists. The @Subscribe
 * handlers run on the main thread, filter events by post id and patch those lists and the post's
 * counters in place. Each change ends in notifyCommentsChanged, which redraws the adapter and
 * tells the view whether any comments exist. The row holders call back into the presenter to
 * reply, like, open images, attachments or user pages, and to show the comment menu.
 */
package com.ellerio.quan.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.ColorParser;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextRenderer;
import com.ellerio.quan.TextSpans;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.activities.UserDetailsActivity;
import com.ellerio.quan.contract.topic.Topic;
import com.ellerio.quan.contract.topic.TopicView;
import com.ellerio.quan.contract.topicfragment.TopicFragmentModel;
import com.ellerio.quan.contract.topicfragment.TopicFragmentPresenter;
import com.ellerio.quan.contract.topicfragment.TopicFragmentView;
import com.ellerio.quan.event.CommentActionEvent;
import com.ellerio.quan.event.CommentAddedEvent;
import com.ellerio.quan.event.CommentRemovedEvent;
import com.ellerio.quan.event.GroupEvent;
import com.ellerio.quan.event.LikeChangeEvent;
import com.ellerio.quan.event.LoginCheckEvent;
import com.ellerio.quan.event.PostDeleteEvent;
import com.ellerio.quan.event.PostEvent;
import com.ellerio.quan.event.PostFavouriteEvent;
import com.ellerio.quan.event.PostLikeEvent;
import com.ellerio.quan.event.PostUpdateEvent;
import com.ellerio.quan.event.RefreshEvent;
import com.ellerio.quan.event.TopicDeleteEvent;
import com.ellerio.quan.event.TopicUpdateEvent;
import com.ellerio.quan.event.comment.CommentAddEvent;
import com.ellerio.quan.event.comment.CommentReplyEvent;
import com.ellerio.quan.event.comment.RefreshRequestEvent;
import com.ellerio.quan.event.upload.CommentUpdateEvent;
import com.ellerio.quan.item.PostItem;
import com.ellerio.quan.model.AccountManager;
import com.ellerio.quan.model.Attachment;
import com.ellerio.quan.model.Comment;
import com.ellerio.quan.model.CommentItem;
import com.ellerio.quan.model.Group;
import com.ellerio.quan.model.GroupMember;
import com.ellerio.quan.model.Post;
import com.ellerio.quan.model.TopicImage;
import com.ellerio.quan.model.content.Content;
import com.ellerio.quan.model.content.ImageContent;
import com.ellerio.quan.model.util.GroupDisplayUtils;
import com.ellerio.quan.model.util.MemberUtils;
import com.ellerio.quan.model.util.UserDisplayUtils;
import com.ellerio.quan.render.PostRenderOptions;
import com.ellerio.quan.render.builder.PostRenderOptionsBuilder;
import com.ellerio.quan.service.request.RequestManager;
import com.ellerio.quan.topic.TopicActions;
import com.ellerio.quan.topic.TopicNavigator;
import com.ellerio.quan.utils.ClickableMovementMethod;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ContextUtils;
import com.ellerio.quan.utils.ListUtils;
import com.ellerio.quan.utils.StringUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.font.TypefaceHolder;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.GroupPermissionDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @see TopicFragmentModel
 * @see TopicFragmentView
 */
public class TopicFragmentPresenterImpl implements TopicFragmentPresenter {

    /**
     * Holds the post, the hot and plain comment lists and the paging state. Every handler below
     * reads and mutates these lists directly rather than working on copies of its own.
     */
    private TopicFragmentModel model;
    /**
     * Stays null until attachView runs. isViewAttached and isReady test it before most calls that
     * touch the view.
     */
    private TopicFragmentView view;
    private Activity activity;
    /**
     * Built from the activity. It opens images and attachments, handles an expired login and
     * supplies the context for the comment menu.
     */
    private ContextUtils helper;

    /**
     * Reads the model's lists on every call, so it keeps no data of its own and must be notified
     * after each list change.
     */
    private CommentDetailAdapter adapter = new CommentDetailAdapter();

    /**
     * View model for the post header. It starts in detail mode, and bindPost refills it whenever
     * the post changes.
     */
    private Topic topic;

    /**
     * Private, so instances come only through newInstance. The header view model is put into
     * detail mode before any post is bound.
     */
    private TopicFragmentPresenterImpl(Activity activity, TopicFragmentModel model) {
        this.activity = activity;
        this.helper = ContextUtils.of(activity);
        this.topic = new TopicViewModel(helper);
        topic.setDetailMode(true);
        this.model = model;
    }

    public static TopicFragmentPresenterImpl newInstance(Activity activity, TopicFragmentModel model) {
        TopicFragmentPresenterImpl presenter = new TopicFragmentPresenterImpl(activity, model);
        return presenter;
    }

    @Override
    public void attachView(TopicFragmentView view) {
        // The view must be stored before any handler writes to it; most handlers call view methods
        // without checking again.
        this.view = view;

        if (!EventBus.a().b(this)) {
            EventBus.a().a(this);
        }
    }

    /**
     * Clears the model and cancels requests tagged with getRequestTag, which is this presenter's
     * hash code.
     */
    public void release() {
        EventBus.a().c(this);
        if (model != null) {
            model.clear();
        }

        RequestManager.getInstance().cancel(getRequestTag());

        ListUtils.release(topic);
    }

    @Override
    public void bindTopicView(TopicView topicView) {
        ListUtils.bindView(topicView, topic);
    }

    /**
     * topicChanged is not read. Any call made while a view is attached asks the model to reload.
     */
    @Override
    public void refresh(boolean topicChanged) {
        if (!isViewAttached()) {
            return;
        }

        model.reload();
    }

    @Override
    public TopicFragmentModel getModel() {
        return model;
    }

    @Override
    public void updatePost(Post topic) {
        bindPost(topic);
    }

    /**
     * Pushes the post's comment count, closed flag, status and the post itself to the view. It
     * then rebuilds the header list with a single PostItem rendered at level 1.
     */
    private void bindPost(Post topic) {
        PostRenderOptions options = PostRenderOptionsBuilder.createWithLevel(topic, 1).build();
        view.setRefreshing(false);
        view.setCommentCount(topic.getCommentCount());
        view.setCommentsClosed(topic.isCommentsClosed());
        view.setPostStatus(topic.getStatus());
        view.setPost(topic);

        // The header list is cleared first so that repeated updates replace the post item instead
        // of stacking copies.
        ListUtils.clear(TopicFragmentPresenterImpl.this.topic);
        PostItem item = PostItem.from(topic);
        TopicFragmentPresenterImpl.this.topic.setDetailMode(true);
        TopicFragmentPresenterImpl.this.topic.setRenderOptions(options);
        ListUtils.add(TopicFragmentPresenterImpl.this.topic, item);
    }

    @Override
    public void stopRefreshing() {
        view.setRefreshing(false);
    }

    /**
     * Releases the header list and then runs release, which releases it again, clears the model
     * and cancels any tagged requests.
     */
    @Override
    public void onDestroy() {
        ListUtils.release(topic);
        release();
    }

    @Override
    public void toggleComments() {
        if (!isReady()) {
            return;
        }

        // A view with no context ends the toggle quietly, with no error.
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // showComments is true exactly when the post's comments are currently open.
        boolean showComments = !model.getPost().isCommentsClosed();
        TopicNavigator.Companion.toggleComments(context, model.getPost(), showComments);
    }

    @Override
    public void writeComment() {
        if (!isReady()) {
            return;
        }
        // Passes the post with no comment and 2 as the last option. replyTo differs: it passes the
        // comment and 0.
        EditorActivity.Options options = new EditorActivity.Options(false, model.getPost(), null, 2);
        TopicNavigator.Companion.openEditor(activity, model.getPost().getGroupId().longValue(), options);
    }

    /**
     * Every list mutation in this class ends here. The view is told whether hot plus plain
     * comments add up to more than zero.
     */
    @Override
    public void notifyCommentsChanged() {
        adapter.notifyDataSetChanged();
        view.setHasComments(adapter.getItemCount() > 0);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAscending(boolean asc) {
        model.setAscending(asc);
    }

    @Override
    public void loadMore() {
        model.loadMore();
    }

    @Override
    public void onCommentItemsChanged() {
        view.refreshCommentItems();
    }

    /**
     * An update to the topic of the shown post closes the screen instead of refreshing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(TopicUpdateEvent event) {
        if (event.getTopic().getPostId().equals(model.getPost().getId())) {
            if (view != null) {
                view.close();
            }
        }
    }

    /**
     * The post is always rebound. The view also gets onCommentsClosed, but only when the updated
     * post has its comments closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(PostUpdateEvent event) {
        if (!model.getPost().getId().equals(event.getPost().getId())) {
            return;
        }

        updatePost(event.getPost());
        if (!event.getPost().isCommentsClosed()) {
            return;
        }

        if (view != null) {
            view.onCommentsClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(PostEvent event) {
        Post topic = event.getPost();
        if (!model.getPost().getId().equals(topic.getId())) {
            return;
        }

        updatePost(topic);
    }

    /**
     * A deleted post is rebound like any other update and does not close the screen.
     * TopicDeleteEvent is the event that closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(PostDeleteEvent event) {
        if (!model.getPost().getId().equals(event.getPost().getId())) {
            return;
        }

        updatePost(event.getPost());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(PostFavouriteEvent event) {
        if (!model.getPost().getId().equals(event.getPost().getId())) {
            return;
        }

        updatePost(event.getPost());
    }

    /**
     * Keeps at most one item per member. An earlier item by the same member is removed and the new
     * item goes first; for example, [A by m1, B by m2] plus a new C by m2 gives [C, A]. The loop
     * breaks right after the removal, so iteration never continues past a change to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(CommentAddedEvent event) {
        if (!isReady()) {
            return;
        }

        if (model.getPost().getId() != event.getPostId()) {
            return;
        }

        GroupMember author = event.getItem().getMember();
        for (CommentItem item : model.getCommentItems()) {
            if (item.getMember().getId().equals(author.getId())) {
                model.getCommentItems().remove(item);
                break;
            }
        }

        model.getCommentItems().add(0, event.getItem());
        view.refreshCommentItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        // The group is looked up from the header view model's post, not from the model. Events
        // about groups other than this post's group are ignored.
        Group group = (Group) CollectionUtils.findById(event.getGroups(), topic.getState().getPost().getGroupId());
        if (group == null) {
            return;
        }

        // REMOVE shows a toast with the group name before closing, and EXIT closes without one.
        // Any other action does nothing.
        switch (event.getAction()) {
            case REMOVE:
                ToastUtils.show(StringUtils.format(R.string.exited_the_group, group.getName()));
                view.close();
                break;
            case EXIT:
                view.close();
                break;
        }
    }

    /**
     * Ignored while no view is attached. Otherwise it rebinds the post when the ids match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        if (!isViewAttached()) {
            return;
        }

        if (!model.getPost().getId().equals(event.getPost().getId())) {
            return;
        }

        updatePost(event.getPost());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    @SuppressLint("CheckResult")
    public void onEvent(final LikeChangeEvent event) {
        // The candidates are hot comments, plain comments and the replies of each hot comment;
        // replies under plain comments are not included.
        Observable<Comment> commentStream = Observable
                .a(model.getHotComments());
        Observable.a(
                commentStream,
                Observable.a(model.getComments()),
                commentStream.b(comment -> Observable.a(comment.getReplies()))
        )
                .a((Predicate<Comment>) comment -> comment.getId().equals(event.getComment().getId()))
                .a(comment -> {
                    // A Liked event adds one and any other LikeChangeEvent subtracts one, so a
                    // count of 4 becomes 5 or 3. The change is applied to the local value and
                    // nothing is reloaded.
                    boolean liked = (event instanceof LikeChangeEvent.Liked);
                    comment.setLiked(liked);
                    long likeCount = comment.getLikeCount();
                    comment.setLikeCount(liked ? likeCount + 1 : likeCount - 1);
                    notifyCommentsChanged();
                }, error -> {
                });
    }

    /**
     * This handler has the highest priority of those here. The handled flag means only the first
     * receiver acts on a given login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    public void onEvent(LoginCheckEvent event) {
        if (event.isHandled()) {
            return;
        }

        event.setHandled(true);
        helper.handleLoginExpired();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(CommentUpdateEvent event) {
        if (event.getPostId() != model.getPost().getId()) {
            return;
        }

        if (event.isHandled()) {
            return;
        }

        // Error code 1028 is turned into a new LoginCheckEvent, which the handler above then
        // processes. The update is marked handled so it is not acted on again.
        if (event.getErrorCode() != null && event.getErrorCode().equals(1028L)) {
            event.setHandled(true);
            EventBus.a().d(new LoginCheckEvent());
            return;
        }

        if (!event.isSuccess()) {
            return;
        }

        // Replace the comment whose image content matches the updated one
        List<Comment> list = model.getComments();
        // Only image comments can match, and they are matched by content id. The first match in
        // the plain list is replaced by the event's comment, and the search stops there.
        for (int i = 0; i < list.size(); i++) {
            Comment item = list.get(i);
            if (!(item.getContent() instanceof ImageContent)) {
                continue;
            }

            if (!item.getContent().getId().equals(event.getContentId())) {
                continue;
            }

            list.set(i, event.getComment());
            notifyCommentsChanged();
            return;
        }

        // When the plain list has no match, the replies under hot comments are searched the same
        // way. Hot comments themselves and replies under plain comments are not searched.
        for (Comment root : model.getHotComments()) {
            list = root.getReplies();
            for (int i = 0; i < list.size(); i++) {
                Comment item = list.get(i);
                if (!(item.getContent() instanceof ImageContent)) {
                    continue;
                }

                if (!item.getContent().getId().equals(event.getContentId())) {
                    continue;
                }

                list.set(i, event.getComment());
                notifyCommentsChanged();
                return;
            }
        }
    }

    /**
     * Only type 2 events for the shown post apply. A comment with no parent id goes to the end of
     * the plain list. A reply is matched by parent id against hot and plain comments and their
     * replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    @SuppressLint("CheckResult")
    public void onEvent(final CommentAddEvent event) {
        // The post id and the type are both checked before anything is added.
        if (event.getPostId() != model.getPost().getId()) {
            return;
        }

        if (event.getType() != 2) {
            return;
        }

        Long parentId = event.getParentId();
        if (parentId == null) {
            model.getComments().add(event.getComment());
            notifyCommentsChanged();
        } else {
            Observable<Comment> rootStream = Observable
                    .a(model.getHotComments());
            // Each candidate is wrapped together with the list that holds it and its parent. The
            // candidates are hot roots, replies of hot roots, plain roots and replies of plain
            // roots.
            Observable.a(
                    rootStream.c((Comment root) -> new CommentPair(model.getHotComments(), null, root)),
                    rootStream.b((Comment root) -> {
                        return Observable.a(root.getReplies())
                                .c((Comment child) -> new CommentPair(root.getReplies(), root, child));
                    }),
                    Observable.a(model.getComments()).c((Comment root) -> new CommentPair(model.getComments(), null, root)),
                    Observable.a(model.getComments()).b((Comment root) -> {
                        return Observable.a(root.getReplies())
                                .c((Comment child) -> new CommentPair(root.getReplies(), root, child));
                    })
            )
                    .a((Predicate<CommentPair>) pair -> pair.comment.getId().equals(parentId))
                    .a(pair -> {
                        // The new reply always ends up in a root's reply list. A match on a root
                        // adds it to that root, and a match on a reply adds it to that reply's
                        // root. For example, answering reply R2 under root R1 appends to R1's
                        // replies and raises R1's reply count from 3 to 4.
                        Comment target;
                        if (pair.parent == null) {
                            target = pair.comment;
                        } else {
                            target = pair.parent;
                        }

                        target.getReplies().add(event.getComment());
                        target.setReplyCount(target.getReplyCount() + 1);
                        notifyCommentsChanged();
                    }, error -> {
                    });
        }

        // The post count rises by one for every type 2 event on this post, including a reply whose
        // parent was not found in the lists.
        long commentCount = model.getPost().getCommentCount() + 1;
        model.getPost().setCommentCount(commentCount);
        view.setCommentCount(model.getPost().getCommentCount());
    }

    /**
     * A reply event for the shown post closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentReplyEvent event) {
        if (!isViewAttached()) {
            return;
        }

        if (event.getPostId() != model.getPost().getId()) {
            return;
        }

        view.close();
    }

    /**
     * A topic delete for the shown post closes the screen while a view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicDeleteEvent event) {
        if (!isViewAttached()) {
            return;
        }

        if (event.getPostId() != model.getPost().getId()) {
            return;
        }

        view.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRequestEvent event) {
        if (!isViewAttached()) {
            return;
        }
        // Passes false, which refresh does not read, so this simply reloads the model.
        refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Rebuilds the header's render options from the header view model's post; the comment
        // lists are not touched.
        reloadTopic();
    }

    /**
     * Marks a comment as rewarded and adds one to its reward count. It looks only among hot
     * comments and their replies, so a plain comment is never updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(final CommentActionEvent event) {
        if (!isReady() || !hasTopicState()) {
            return;
        }

        if (!model.getPost().getId().equals(event.getPost().getId())) {
            return;
        }

        Long commentId = event.getComment().getId();
        final Observable<Comment> commentStream = Observable
                .a(model.getHotComments());
        Observable
                .a(
                        commentStream,
                        commentStream.b((Comment comment) -> Observable.a(comment.getReplies()))
                )
                .a((Predicate<Comment>) comment -> comment.getId().equals(commentId))
                .a((Comment comment) -> {
                    // A comment that is already rewarded is left as it is, so repeated events for
                    // it count only once.
                    if (comment.isRewarded()) {
                        return;
                    }

                    comment.setRewarded(true);
                    comment.setRewardCount(comment.getRewardCount() + 1);

                    notifyCommentsChanged();
                }, error -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    @SuppressLint("CheckResult")
    public void onEvent(CommentRemovedEvent event) {
        if (!isReady() || !hasTopicState()) {
            return;
        }

        if (model.getPost().getId() != event.getPostId()) {
            return;
        }

        final Comment removed = event.getComment();
        final Content content = removed.getContent();
        Observable.a(
                Observable.a(model.getHotComments()).c((Comment root) -> new CommentPair(model.getHotComments(), null, root)),
                Observable.a(model.getComments()).c((Comment root) -> new CommentPair(model.getComments(), null, root)),
                Observable
                        .a(model.getHotComments())
                        .b((Comment root) -> {
                            return Observable
                                    .a(root.getReplies())
                                    .c((Comment child) -> new CommentPair(root.getReplies(), root, child));
                        }),
                Observable
                        .a(model.getComments())
                        .b((Comment root) -> {
                            return Observable
                                    .a(root.getReplies())
                                    .c((Comment child) -> new CommentPair(root.getReplies(), root, child));
                        })
        )
                .a((Predicate<CommentPair>) pair -> {
                    if (content instanceof ImageContent) {
                        return pair.comment.getContent().equals(content);
                    }

                    return pair.comment.getId().equals(removed.getId());
                })
                .a(pair -> {
                    Comment parent = pair.parent;
                    boolean isRoot = (parent == null);
                    // The removed comment and its replies leave the post count together. With a
                    // post count of 10 and a removed comment holding 3 replies, the count becomes
                    // 10 - 4 = 6. A negative result is clamped to 0.
                    long childCount = pair.comment.getReplyCount() + 1;
                    // pair.list is the exact list found to hold the comment, so the removal
                    // targets the hot list, the plain list or a root's replies as appropriate.
                    pair.list.remove(pair.comment);
                    // Only a reply lowers its root's reply count. Removing a root drops the whole
                    // entry, replies included.
                    if (!isRoot) {
                        parent.setReplyCount(parent.getReplyCount() - 1);
                    }
                    notifyCommentsChanged();

                    long commentCount = model.getPost().getCommentCount() - childCount;
                    if (commentCount < 0) {
                        commentCount = 0;
                    }
                    model.getPost().setCommentCount(commentCount);
                    view.setCommentCount(model.getPost().getCommentCount());
                }, error -> {
                });
    }

    /**
     * Does nothing for a null comment or when the header has no post state. With an anchor view,
     * the menu gets a provider wrapping that view; otherwise it gets null.
     */
    private void showCommentActions(final Comment comment, View anchor) {
        if (comment == null) {
            return;
        }

        if (!hasTopicState()) {
            return;
        }

        AnchorViewProvider listener = null;
        if (anchor != null) {
            listener = new AnchorViewProvider(new AnchorView(anchor));
        }

        TopicActions.INSTANCE.showCommentMenu(topic.getSource(), comment, helper.getContext(), listener);
    }

    /**
     * Returns true when the post's group is restricted, after showing the permission dialog.
     * Callers stop their action on true.
     */
    private boolean showPermissionDialogIfNeeded() {
        boolean unbind = GroupDisplayUtils.isRestricted(model.getPost().getGroupId());
        if (unbind) {
            new GroupPermissionDialog(helper.getContext(), model.getPost().getGroupId()).show();
        }
        return unbind;
    }

    /**
     * The same tag has to be used when requests are made, or release cannot cancel them.
     */
    private Object getRequestTag() {
        return hashCode();
    }

    private boolean isViewAttached() {
        return view != null;
    }

    private void reloadTopic() {
        if (!hasTopicState()) {
            return;
        }

        PostRenderOptions options = PostRenderOptionsBuilder.create(topic.getState().getPost()).build();
        topic.setDetailMode(true);
        topic.setRenderOptions(options);
    }

    /**
     * True only when the header view model holds a state with a post. reloadTopic and the menu and
     * removal paths rely on this before calling topic.getState().
     */
    private boolean hasTopicState() {
        Topic current = topic;
        return current != null && current.getState() != null && topic.getState().getPost() != null;
    }

    /**
     * Guard used before any action that touches the post, the view or the helper together.
     */
    private boolean isReady() {
        TopicFragmentModel current = model;
        return current != null && current.getPost() != null && view != null && helper != null;
    }

    private void replyTo(Comment comment) {
        if (!isReady()) {
            return;
        }

        // The comment becomes the reply target, and 0 is passed as the last option.
        EditorActivity.Options options = new EditorActivity.Options(false, model.getPost(), comment, 0);
        TopicNavigator.Companion.openEditor(activity, model.getPost().getGroupId().longValue(), options);
    }

    // A comment together with the list holding it and its parent, if any
    class CommentPair {

        /**
         * The list that holds comment, so a removal can take it out of the right list.
         */
        List<Comment> list;
        /**
         * The root comment when comment is a reply; null when comment sits in the hot or plain
         * list.
         */
        Comment parent;
        Comment comment;

        public CommentPair(List<Comment> list, Comment parent, Comment comment) {
            this.list = list;
            this.parent = parent;
            this.comment = comment;
        }
    }

    /**
     * Row for one top-level comment: the owner, like count, time, rich text, first image, first
     * attachment, reward count and a nested list of its replies. bind stores the comment that
     * every click handler reads.
     */
    class CommentDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.like_count)
        TextView mLikeCount;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;

        @BindView(R.id.sdv_avatar)
        ForegroundSimpleDraweeView mSdvAvatar;

        @BindView(R.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R.id.tv_reward_num)
        TextView mTvRewardNum;

        @BindView(R.id.iv_image)
        SimpleDraweeView mIvImage;

        @BindView(R.id.iv_gif_flag)
        ImageView mGifFlag;

        @BindView(R.id.fl_image_container)
        FrameLayout mImageContainer;

        @BindView(R.id.fv_file)
        FileView2 mFileView;

        @BindView(R.id.rv_little_comments)
        RecyclerView mRvLittleComments;

        /**
         * Set only by bind with a non-null comment; the click handlers check it for null.
         */
        private Comment comment;

        /**
         * Replaced on every bind, so it always reads the reply list of the comment bound last.
         */
        private LittleCommentAdapter littleCommentAdapter;

        public CommentDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mRvLittleComments.setLayoutManager(new LinearLayoutManager(view.getContext()));
            mTvCommentContent.setTypeface(TypefaceHolder.get());

            ClickableMovementMethod movement = ClickableMovementMethod.getInstance();
            // The link callback only returns true and opens nothing.
            movement.setOnLinkClickListener((view_, url) -> true);
            // Taps on the text and on the whole row behave alike: another member's comment opens
            // the editor to reply, and one's own comment opens the menu with no anchor.
            movement.setOnTextClickListener(view_ -> onTextClicked(view_));
            // A long tap on the text anchors the menu to the text view.
            movement.setOnTextLongClickListener(view_ -> onTextLongClicked(view_));
            mTvCommentContent.setMovementMethod(movement);
            view.setOnClickListener(view_ -> onItemClicked(view_));
            view.setOnLongClickListener(view_ -> onItemLongClicked(view_));
        }

        private void onTextClicked(TextView view) {
            if (comment == null) {
                return;
            }

            if (isOwnComment()) {
                showCommentActions(comment, null);
                return;
            }

            replyTo(comment);
        }

        private void onTextLongClicked(TextView view) {
            Comment comment = this.comment;
            if (comment == null) {
                return;
            }
            showCommentActions(comment, view);
        }

        /**
         * The click is tracked on every path, including the path where no comment is bound.
         */
        @SensorsDataInstrumented
        private void onItemClicked(View view) {
            if (comment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (isOwnComment()) {
                showCommentActions(comment, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            replyTo(comment);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Returns false while unbound, so the long tap is not consumed. Otherwise the menu is
         * anchored to the row.
         */
        private boolean onItemLongClicked(View view) {
            Comment comment = this.comment;
            if (comment == null) {
                return false;
            }

            showCommentActions(comment, view);
            return true;
        }

        /**
         * A null comment hides the row but leaves the previous comment stored, so the handlers
         * keep acting on that previous comment.
         */
        public void bind(Comment comment) {
            if (comment == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            this.comment = comment;

            bindOwner();
            bindLike();
            bindTime();
            bindContent();
            bindImage();
            bindReplies();
            bindReward();
            bindFile();
        }

        /**
         * The avatar and name open the owner's page with the member and the post's group. The like
         * view toggles the current liked state unless the group is restricted. The file view opens
         * the first attachment only when one exists. The time and reply-list ids reach no case.
         */
        @OnClick({
                R.id.sdv_avatar, R.id.tv_user_name, R.id.like_count,
                R.id.tv_time, R.id.iv_image, R.id.fv_file, R.id.rv_little_comments
        })
        void click(View view) {
            if (comment == null) {
                return;
            }

            if (!isReady()) {
                return;
            }

            switch (view.getId()) {
                case R.id.sdv_avatar:
                case R.id.tv_user_name:
                    GroupMember author = comment.getOwner();
                    PartnerPresenter.PartnerInfo info = new PartnerPresenter.PartnerInfo(author.getId());
                    info.member = author;
                    info.groupId = model.getPost().getGroupId();

                    UserDetailsActivity.Companion.start(view.getContext(), info);
                    break;
                case R.id.like_count:
                    if (showPermissionDialogIfNeeded()) {
                        return;
                    }

                    TopicActions.INSTANCE.likeComment(comment, !comment.isLiked());
                    break;
                case R.id.iv_image:
                    helper.openImages(comment.getImages(), 0);
                    break;
                case R.id.fv_file:
                    if (CollectionUtils.isEmpty(comment.getAttachments())) {
                        return;
                    }
                    helper.openAttachment(comment.getAttachments().get(0));
                    break;
            }
        }

        private void bindOwner() {
            // 用户信息
            GroupMember author = comment.getOwner();
            mSdvAvatar.setImageURI(author.getAvatarUrl());
            Long topicId = model.getPost().getGroupId();
            // The name color depends on both the member and the post's group.
            int userColor = MemberUtils.getNameColor(author, topicId);
            mTvUserName.setTextColor(userColor);
            mTvUserName.setText(UserDisplayUtils.getDisplayName(author));
        }

        private void bindLike() {
            // A zero count shows no number: 0 shows as empty text and 12 as 12.
            mLikeCount.setText(comment.getLikeCount() == 0 ? "" : "" + comment.getLikeCount());
            mLikeCount.setTextColor(comment.isLiked() ? ColorParser.LIKED_COLOR
                    : ColorParser.NORMAL_COLOR);
            // The liked state picks both the text color and the right-hand icon.
            Drawable like_drawable = ContextCompat.getDrawable(activity, comment.isLiked() ?
                    R.mipmap.ic_topic_detail_comment_like_already
                    : R.mipmap.ic_topic_detail_comment_like_normal
            );
            mLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, like_drawable, null);
        }

        private void bindTime() {
            mTvTime.setText(TimeUtils.format(comment.getCreateTime()));
        }

        private void bindContent() {
            // Renders with the post's group, or null without a post, and with the view's text
            // size. Content that renders empty hides the text view.
            Long topicId = model.getPost() == null ? null : model.getPost().getGroupId();
            RichTextRenderer renderer = RichTextRenderer.create().setGroupId(topicId);
            renderer.setTextSize(mTvCommentContent.getTextSize());
            Spannable content = renderer.renderContent(comment.getText());
            if (TextUtils.isEmpty(content)) {
                mTvCommentContent.setVisibility(View.GONE);
            } else {
                mTvCommentContent.setVisibility(View.VISIBLE);
                mTvCommentContent.setText(content);
            }
        }

        private void bindImage() {
            if (CollectionUtils.isEmpty(comment.getImages())) {
                ViewUtils.setVisibilityIfChanged(mImageContainer, View.GONE);
                return;
            }

            TopicImage lcImage = comment.getImages().get(0);
            ViewUtils.setVisibilityIfChanged(mImageContainer, View.VISIBLE);
            // Only the first image is shown. The gif flag shows only when its type is exactly gif.
            ViewUtils.setVisibilityIfChanged(mGifFlag, "gif".equals(lcImage.getType()) ? View.VISIBLE : View.GONE);
            mIvImage.setImageURI(lcImage.getUrl());
            // This replaces the click listener set by the view binding. A tap on the image
            // therefore opens LargeGalleryActivity at index 0 and does not go through click.
            mIvImage.setOnClickListener(view -> {
                LargeGalleryActivity.startByDataImage(activity, comment.getImages(), 0, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        private void bindReplies() {
            // A new adapter is built on every bind from the comment's reply list. Reply changes
            // show up once notifyCommentsChanged has rebound the row.
            littleCommentAdapter = new LittleCommentAdapter(comment);
            mRvLittleComments.setAdapter(littleCommentAdapter);
        }

        private void bindReward() {
            long rewardCount = comment.getRewardCount();
            // A count of 0 or less hides the label, but its text is still set.
            mTvRewardNum.setVisibility(rewardCount <= 0 ? View.GONE : View.VISIBLE);
            mTvRewardNum.setText(StringUtils.format(R.string.reward_num, rewardCount));
        }

        private void bindFile() {
            if (CollectionUtils.isEmpty(comment.getAttachments())) {
                // Without attachments the file view is hidden, so click's check for an empty list
                // is only a second guard.
                ViewUtils.setVisibilityIfChanged(mFileView, View.GONE);
                return;
            }

            ViewUtils.setVisibilityIfChanged(mFileView, View.VISIBLE);
            Attachment attachment = comment.getAttachments().get(0);
            mFileView.setFileName(attachment.getFileName());
        }

        private boolean isOwnComment() {
            if (comment == null) {
                return false;
            }
            // Compares the owner's id with the signed-in user's id.
            return comment.getOwner().getId().equals(AccountManager.getInstance().getUserId());
        }
    }

    /**
     * Positions run through the hot comments first and then the plain comments. With 2 hot and 5
     * plain comments there are 7 rows, and position 3 shows plain comment 1.
     */
    class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail, parent, false);
            return new CommentDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < model.getHotComments().size()) {
                Comment comment = model.getHotComments().get(position);
                ((CommentDetailViewHolder) holder).bind(comment);
            } else {
                Comment comment = model.getComments().get(position - model.getHotComments().size());
                ((CommentDetailViewHolder) holder).bind(comment);
            }
        }

        @Override
        public int getItemCount() {
            return model.getHotComments().size() + model.getComments().size();
        }
    }

    /**
     * Adapter for the replies of one root comment, reading the list returned by root.getReplies().
     */
    private class LittleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<Comment> replies = new ArrayList<>();
        private Comment root;

        public LittleCommentAdapter(Comment root) {
            replies = root.getReplies();
            this.root = root;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only view type 2 inflates a row, and getItemViewType always returns 2.
            switch (viewType) {
                case 1:
                    return null;

                case 2:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_little_comment, parent, false);
                    return new LittleCommentViewHolder(view);

                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Comment comment = replies.get(position);
            ((LittleCommentViewHolder) holder).bind(comment);
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }
    }

    /**
     * Row for one reply. A single text view combines the author, the reply target and the text;
     * the row also shows the first image, the like count, the reward count and the first
     * attachment.
     */
    class LittleCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_owner)
        TextView mTvComment;

        @BindView(R.id.sdv_image)
        SimpleDraweeView mSdvImage;

        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        @BindView(R.id.tv_comment_like_count)
        TextView mTvCommentLikeCount;

        @BindView(R.id.tv_reward_num)
        TextView mTvRewardCount;

        @BindView(R.id.fv_file)
        FileView2 mFileView;

        private Comment comment;

        public LittleCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            mTvComment.setTypeface(TypefaceHolder.get());
            ClickableMovementMethod movement = ClickableMovementMethod.getInstance();
            movement.setOnLinkClickListener((view_, url) -> onLinkClicked(view_, url));
            movement.setOnTextClickListener(view_ -> onTextClicked(view_));
            movement.setOnTextLongClickListener(view_ -> onTextLongClicked(view_));
            mTvComment.setMovementMethod(movement);
            mLlContainer.setOnClickListener(view_ -> onContainerClicked(view_));
            mLlContainer.setOnLongClickListener(view_ -> onContainerLongClicked(view_));
        }

        /**
         * Always returns true and opens nothing.
         */
        private boolean onLinkClicked(TextView view, String url) {
            return true;
        }

        private void onTextClicked(TextView tvComment) {
            // Clears any selection in the reply text before acting on the tap.
            ViewUtils.clearSelection(tvComment);
            Comment comment = this.comment;
            if (comment == null) {
                return;
            }

            // Another member's reply opens the editor to answer it, and one's own reply opens the
            // menu with no anchor.
            if (comment.getOwner().getId().equals(AccountManager.getInstance().getUserId())) {
                showCommentActions(comment, null);
                return;
            }

            replyTo(comment);
        }

        private void onTextLongClicked(TextView tvComment) {
            Comment comment = this.comment;
            if (comment == null) {
                return;
            }
            showCommentActions(comment, tvComment);
        }

        @SensorsDataInstrumented
        private void onContainerClicked(View tvComment) {
            Comment comment = this.comment;
            if (comment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(tvComment);
                return;
            }

            if (comment.getOwner().getId().equals(AccountManager.getInstance().getUserId())) {
                showCommentActions(comment, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(tvComment);
                return;
            }

            replyTo(comment);
            SensorsDataAutoTrackHelper.trackViewOnClick(tvComment);
        }

        /**
         * Unlike a long tap on the text, a long tap on the container opens the menu without an
         * anchor view.
         */
        private boolean onContainerLongClicked(View llContainer) {
            Comment comment = this.comment;
            if (comment == null) {
                return false;
            }

            showCommentActions(comment, null);

            return true;
        }

        /**
         * As in the comment row, a null comment hides the row and keeps the earlier comment.
         */
        public void bind(Comment comment) {
            if (comment == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            this.comment = comment;

            bindText();
            bindLike();
            bindImage();
            bindReward();
            bindFile();
        }

        @OnClick({
                R.id.sdv_image, R.id.tv_comment_like_count, R.id.fv_file
        })
        void click(View view) {
            // Nothing happens until the presenter is ready and a reply is bound.
            if (!isReady() || comment == null) {
                return;
            }

            switch (view.getId()) {
                case R.id.sdv_image:
                    helper.openImages(comment.getImages(), 0);
                    break;
                case R.id.tv_comment_like_count:
                    if (showPermissionDialogIfNeeded()) {
                        return;
                    }

                    TopicActions.INSTANCE.likeComment(comment, !comment.isLiked());
                    break;
                case R.id.fv_file:
                    // The first attachment is read without a check for an empty list. This relies
                    // on the file view being shown only when attachments exist, which bindFile
                    // ensures.
                    helper.openAttachment(comment.getAttachments().get(0));
                    break;
            }
        }

        private void bindText() {
            SpannableStringBuilder comment = buildText();
            mTvComment.setText(comment);
        }

        private void bindFile() {
            if (CollectionUtils.isEmpty(this.comment.getAttachments())) {
                ViewUtils.setVisibilityIfChanged(mFileView, View.GONE);
            } else {
                ViewUtils.setVisibilityIfChanged(mFileView, View.VISIBLE);
                Attachment attachment = this.comment.getAttachments().get(0);
                mFileView.setFileName(attachment.getFileName());
            }
        }

        private void bindReward() {
            long rewardCount = this.comment.getRewardCount();
            // Unlike the comment row, the text is set only for a positive count.
            if (rewardCount <= 0) {
                mTvRewardCount.setVisibility(View.GONE);
            } else {
                mTvRewardCount.setVisibility(View.VISIBLE);
                mTvRewardCount.setText(StringUtils.format(R.string.reward_num, rewardCount));
            }
        }

        private void bindImage() {
            // Only the first image is shown, and there is no gif flag in this row.
            if (!CollectionUtils.isEmpty(comment.getImages())) {
                mSdvImage.setVisibility(View.VISIBLE);
                TopicImage image = this.comment.getImages().get(0);
                mSdvImage.setImageURI(image.getUrl());
            } else {
                mSdvImage.setVisibility(View.GONE);
            }
        }

        private void bindLike() {
            mTvCommentLikeCount.setText(
                    comment.getLikeCount() == 0 ? "" : "" + comment.getLikeCount());
            mTvCommentLikeCount.setTextColor(
                    comment.isLiked() ? ColorParser.LIKED_COLOR
                            : ColorParser.NORMAL_COLOR
            );
            Drawable drawable = ContextCompat.getDrawable(activity,
                    comment.isLiked() ? R.mipmap.ic_topic_detail_comment_like_already
                            : R.mipmap.ic_topic_detail_comment_like_normal);
            mTvCommentLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        /**
         * Builds the author's name in their name color, then, when the reply targets someone, a
         * gray 回复 label followed by that member. A separator and the rendered text come last.
         */
        private SpannableStringBuilder buildText() {
            SpannableStringBuilder allComment = new SpannableStringBuilder();
            Post committee = model.getPost();
            GroupMember author = comment.getOwner();
            // Without a post, -1 is passed as the group id.
            Long topicId = committee == null ? -1L : committee.getGroupId();
            allComment.append(
                    RichTextRenderer
                            .create()
                            .setGroupId(topicId)
                            .setNameColor(MemberUtils.getNameColor(author, topicId))
                            .renderMember(author)
            );

            RichTextRenderer parent_renderer = RichTextRenderer
                    .create()
                    .setGroupId(topicId);
            // The author's name uses the first renderer, which has no text size set. Only the
            // label, the target and the content use the view's size.
            parent_renderer.setTextSize(mTvComment.getTextSize());
            if (comment.getReplyTarget() != null) {
                allComment.append(parent_renderer.renderText("回复", 0xFF808080)).append(parent_renderer.renderMember(comment.getReplyTarget()));
            }
            allComment.append(TextSpans.separator());
            allComment.append(parent_renderer.renderContent(comment.getText()));
            return allComment;
        }
    }
}
