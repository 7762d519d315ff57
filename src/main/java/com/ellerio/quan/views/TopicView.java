/*
 * Renders one topic: the owner's avatar and name, text with an optional "more" marker, file rows,
 * an image grid, time, group name, and an extra area with likes, comments and downloads. Callers
 * pass a topic together with an opaque preprocessed result that holds the prepared text layouts,
 * image sizes, file icons and strings. setTopicWithComment binds all of it, while bindPreprocessed
 * and bindPreprocessedWithComment refresh only the likes or the comments. Child views for files,
 * images, liked avatars and comments are reused by index and created only when missing. Sizes and
 * strings sit in static fields filled from the first context, and the liked-avatar column count is
 * fixed by the first measured grid width.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import androidx.gridlayout.widget.GridLayout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.model.Comment;
import com.ellerio.quan.model.Topic;
import com.ellerio.quan.model.TopicFile;
import com.ellerio.quan.model.TopicImage;
import com.ellerio.quan.model.UserLite;
import com.ellerio.quan.util.DimensionUtils;
import com.ellerio.quan.util.ScreenUtils;
import com.ellerio.quan.util.ViewChildCounter;
import com.ellerio.quan.utils.ViewUtils;

import java.security.InvalidParameterException;
import java.util.List;

public class TopicView extends LinearLayout {

    /**
     * These statics are shared by every instance. initDimensions fills each one only while it is
     * still zero or null, so the first context's values stay.
     */
    static int maxFileWidth;
    static int maxImageWidth, maxImageHeight;
    static String commaText;
    static String colonText;
    static int likesNameWidth;
    static int commentWidth;

    /**
     * Cell width for one liked avatar: the avatar_s dimension plus 2 dp.
     */
    private static int avatarSize;
    private static boolean initialized;
    /**
     * Stays zero until the liked-avatar grid has a measured width, and is never recomputed after
     * that.
     */
    private static int likesColumnCount;

    private static String likeText, commentText;
    private Topic topic;
    /**
     * showComment chooses between the likes-name and likes-avatar variants and sets the six-line
     * cap on the content. showGroupName controls the group label.
     */
    private ShowOptions showOptions = new ShowOptions();


    private SimpleDraweeView avatarView;
    private TextView userNameView;
    private TextView groupNameView;
    /**
     * Package-visible, unlike most views here, so helper listener classes in this package can
     * reach it.
     */
    StaticLayoutView contentView;
    private TextView moreView;
    private LinearLayout filesLayout;
    private GridLayout imagesGrid;
    private TextView timeView;
    private View extraLayout;
    private StaticLayoutView likesNameView;
    /**
     * Package-visible and inflated only when showComment is false; otherwise it stays null.
     */
    GridLayout likesAvatarGrid;
    private LinearLayout commentsLayout;
    private StaticLayoutView downloadsView;

    OnItemGestureListener onItemGestureListener;
    /**
     * One listener instance serves the avatar, user name, content, more, actions and operation
     * clicks.
     */
    private View.OnClickListener clickListener = new TopicClickListener(this);

    public TopicView(Context context) {
        super(context);
        initAttributes(context, null, true);
    }

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, true);
    }

    public TopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, true);
    }

    /**
     * Chooses the showComment variant without XML; the other constructors pass true.
     */
    public TopicView(Context context, boolean showComment) {
        super(context);
        initAttributes(context, null, showComment);
    }

    public ShowOptions getShowOptions() {
        return showOptions;
    }

    public Topic getTopic() {
        return topic;
    }

    public OnItemGestureListener getOnItemGestureListener() {
        return onItemGestureListener;
    }

    public void setOnItemGestureListener(OnItemGestureListener onItemGestureListener) {
        this.onItemGestureListener = onItemGestureListener;
    }

    /**
     * Can run before any view is built, to fill the static sizes and strings and set up
     * TopicViewHelper.
     */
    public static void init(Context context) {
        initDimensions(context);
        TopicViewHelper.init(context);
    }

    public void setTopic(Topic topic, Object preprocessResult) {
        setTopicWithComment(topic, preprocessResult, null);
    }

    public void setTopicWithComment(Topic topic, Object preprocessResult, Long commentId) {
        // A null result is allowed only with a null topic, and that pair clears the view. A
        // non-null result must be a PreprocessResult, or InvalidParameterException is thrown.
        PreprocessResult result;
        if (preprocessResult == null) {
            if (topic != null) {
                throw new InvalidParameterException("preprocessResult is null.");
            }
            result = null;
        } else {
            if (!(preprocessResult instanceof PreprocessResult)) {
                throw new InvalidParameterException("invalid preprocessResult.");
            }
            result = (PreprocessResult) preprocessResult;
        }

        // The topic is stored before binding because fillComments reads comment ids through it.
        // bindAll reads the result whenever the topic is non-null, which the check above
        // guarantees.
        this.topic = topic;
        bindAvatar(topic);
        bindUserName(topic);
        bindContent(result);
        bindMoreVisibility(result);
        bindFiles(topic, result);
        // Image sizes come from the result, so a non-null topic with images needs the result's
        // list to have at least as many entries.
        bindImages(topic, result);
        bindTime(result);
        bindAll(topic, result, commentId);
        bindGroupName(result);
    }

    /**
     * Refreshes only the likes and the extra-area visibility, leaving content, files, images and
     * comments as they were bound.
     */
    public void bindPreprocessed(Topic topic, Object preprocessResult) {
        if (topic == null) {
            throw new NullPointerException("topic");
        }

        if (preprocessResult == null) {
            throw new NullPointerException("preprocessResult");
        }

        if (!(preprocessResult instanceof PreprocessResult)) {
            throw new InvalidParameterException("invalid preprocessResult.");
        }

        PreprocessResult result = (PreprocessResult) preprocessResult;
        bindLikes(topic, result);
        bindExtraVisibility(topic, result);
    }

    public void bindPreprocessedNoComments(Topic topic, Object preprocessResult) {
        if (topic == null) {
            throw new NullPointerException("topic");
        }

        if (preprocessResult == null) {
            throw new NullPointerException("preprocessResult");
        }

        // The PreprocessResult type check happens in the method called here.
        bindPreprocessedWithComment(topic, preprocessResult, null);
    }

    /**
     * Rebinds only the comments. When commentId equals a comment's id, that comment's row gets a
     * CommentHighlightListener.
     */
    public void bindPreprocessedWithComment(Topic topic, Object preprocessResult, Long commentId) {
        if (topic == null) {
            throw new NullPointerException("topic");
        }

        if (preprocessResult == null) {
            throw new NullPointerException("preprocessResult");
        }

        if (!(preprocessResult instanceof PreprocessResult)) {
            throw new InvalidParameterException("invalid preprocessResult.");
        }

        PreprocessResult result = (PreprocessResult) preprocessResult;
        // Stored first because fillComments looks up comment ids by index through this topic.
        this.topic = topic;
        bindComments(result.getCommentLayouts(), commentId);
        bindExtraVisibility(topic, result);
    }

    public View getImageAt(int index) {
        if (imagesGrid == null || imagesGrid.getChildCount() == 0) return null;
        // getChildAt returns null for an index outside the children. Reused children beyond the
        // current images may be views left over from an earlier bind.
        return imagesGrid.getChildAt(index);
    }

    public View getCommentAt(int index) {
        if (commentsLayout == null || commentsLayout.getChildCount() == 0) return null;
        return commentsLayout.getChildAt(index);
    }

    private void initAttributes(Context context, AttributeSet attrs, boolean showComment) {
        // Fills the static sizes on first construction when init was not called beforehand.
        if (!initialized) {
            initDimensions(context);
        }

        // Set before reading attributes so an XML value can override the constructor flag, and
        // before inflation because initContentView and initExtraViews read it.
        this.showOptions.showComment = showComment;

        readStyledAttributes(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, DimensionUtils.dpToPx(getContext(), 15));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Must come before every init step below, since each one finds a child in this layout.
        inflate(context, R.layout.subview_topic, this);

        initAvatar();
        initUserNameView();
        initContentView();
        initMoreView();
        initFilesLayout();
        initImagesGrid();
        initTimeView();
        initActionsView();
        initExtraViews();
        initOperationButton();
        initGroupNameView();
    }

    private static void initDimensions(Context context) {
        if (avatarSize == 0) {
            // Example: a 40 px avatar plus 2 dp at 4 px gives 44 px per column in
            // calcLikesColumnCount.
            avatarSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_s)
                    + DimensionUtils.dpToPx(context, 2);
        }

        if (maxFileWidth == 0) {
            maxFileWidth = DimensionUtils.dpToPx(context, 243);
        }

        if (maxImageWidth == 0) {
            maxImageWidth = DimensionUtils.dpToPx(context, 160);
        }

        if (maxImageHeight == 0) {
            maxImageHeight = DimensionUtils.dpToPx(context, 80);
        }

        if (commaText == null) {
            commaText = context.getString(R.string.comma);
        }

        if (colonText == null) {
            colonText = context.getResources().getString(R.string.colon);
        }

        if (likeText == null) {
            likeText = context.getResources().getString(R.string.like);
        }

        if (commentText == null) {
            commentText = context.getResources().getString(R.string.comment);
        }

        if (likesNameWidth == 0) {
            // Both widths come from the full screen width, not this view's width: screen minus 75
            // dp for the likes names, and screen minus 80 dp for comments.
            likesNameWidth = ScreenUtils.getScreenWidth(context)
                    - DimensionUtils.dpToPx(context, 75);
        }

        if (commentWidth == 0) {
            commentWidth = ScreenUtils.getScreenWidth(context)
                    - DimensionUtils.dpToPx(context, 70)
                    - DimensionUtils.dpToPx(context, 10);
        }
        // Only lets constructors skip the call. init(Context) still calls initDimensions, and the
        // per-field checks keep the first values.
        initialized = true;
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopicView, 0, 0);
            // Index 0 is the first attribute of the TopicView styleable; when it is absent, the
            // constructor's value stays.
            if (typedArray.hasValue(0)) {
                showOptions.showComment = typedArray.getBoolean(0, showOptions.showComment);
            }
            // Recycled right after reading, as TypedArray requires.
            typedArray.recycle();
        }
    }

    private void initAvatar() {
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        avatarView.setOnClickListener(clickListener);
    }

    private void initFilesLayout() {
        filesLayout = (LinearLayout) findViewById(R.id.ll_files);
    }

    private void initImagesGrid() {
        imagesGrid = (GridLayout) findViewById(R.id.gl_images);
        imagesGrid.setColumnOrderPreserved(true);
        imagesGrid.setRowOrderPreserved(true);
    }

    private void initTimeView() {
        timeView = (TextView) findViewById(R.id.tv_time);
    }

    private void initActionsView() {
        ImageView actionsView = (ImageView) findViewById(R.id.iv_actions);
        actionsView.setOnClickListener(clickListener);
    }

    private void initOperationButton() {
        ImageButton operationButton = (ImageButton) findViewById(R.id.ib_operation);
        operationButton.setOnClickListener(clickListener);
    }

    private void initGroupNameView() {
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
    }

    private void initExtraViews() {
        extraLayout = findViewById(R.id.ll_extra);

        // Only one of the two stubs is inflated, so the other field stays null. bindLikes chooses
        // its view by the same flag.
        if (showOptions.showComment) {
            ViewStub likesNameStub = (ViewStub) findViewById(R.id.stub_likes_name);
            likesNameView = (StaticLayoutView) likesNameStub.inflate();
        } else {
            ViewStub likesAvatarStub = (ViewStub) findViewById(R.id.stub_likes_avatar);
            likesAvatarGrid = (GridLayout) likesAvatarStub.inflate();
        }

        commentsLayout = (LinearLayout) findViewById(R.id.ll_comments);

        ViewStub downloadsStub = (ViewStub) findViewById(R.id.stub_downloads_name);
        // The downloads stub is always inflated, unlike the likes stubs.
        downloadsView = (StaticLayoutView) downloadsStub.inflate();
    }

    private void initUserNameView() {
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        userNameView.setOnClickListener(clickListener);
    }

    private void initContentView() {
        contentView = (StaticLayoutView) findViewById(R.id.tv_text);
        // Six matches the threshold in bindMoreVisibility, which shows the more marker once the
        // text layout has more than six lines.
        contentView.setMaxLines(showOptions.showComment ? 6 : Integer.MAX_VALUE);
        contentView.setOnClickListener(clickListener);
        contentView.setOnLongClickListener(new ContentLongClickListener(this));
    }

    private void initMoreView() {
        moreView = (TextView) findViewById(R.id.tv_more);
        moreView.setOnClickListener(clickListener);
    }

    private void bindAvatar(Topic topic) {
        // A null topic clears the image and skips reading the owner.
        if (topic == null) {
            avatarView.setImageURI((Uri) null);
            return;
        }
        Uri avatarUri = Uri.parse(topic.getOwner().getAvatarUrl());
        avatarView.setImageURI(avatarUri);
    }

    private void bindUserName(Topic topic) {
        userNameView.setText(topic == null ? null : topic.getOwner().getName());
    }

    private void bindContent(PreprocessResult preprocessResult) {
        // The text comes already laid out as a StaticLayout; a null layout hides the view.
        if (preprocessResult == null || preprocessResult.getTextLayout() == null) {
            ViewUtils.setVisibilityIfChanged(contentView, View.GONE);
        } else {
            contentView.setLayout(preprocessResult.getTextLayout());
            ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);
        }
    }

    private void bindMoreVisibility(PreprocessResult preprocessResult) {
        // Example: an 8-line layout with showComment on shows the marker, while 6 lines, or
        // showComment off, hides it.
        boolean showMore = showOptions.showComment && preprocessResult != null
                && preprocessResult.getTextLayout() != null
                && preprocessResult.getTextLayout().getLineCount() > 6;
        ViewUtils.setVisibilityIfChanged(moreView, showMore ? View.VISIBLE : View.GONE);
    }

    private void bindFiles(Topic topic, PreprocessResult preprocessResult) {
        if (topic == null || topic.getFiles().isEmpty()) {
            ViewUtils.setVisibilityIfChanged(filesLayout, View.GONE);
            return;
        }

        // The result is non-null here because setTopicWithComment rejects a non-null topic without
        // one. File icons are indexed in step with the files.
        final List files = topic.getFiles();
        int i;
        for (i = 0; i < files.size(); i++) {
            // Children are reused by index. A new FileView is created only when the layout has
            // fewer children than there are files.
            FileView fileView = (FileView) filesLayout.getChildAt(i);
            if (fileView == null) {
                fileView = createFileView(i);
                filesLayout.addView(fileView);
            }
            fileView.bind(((TopicFile) files.get(i)).getName(), (Drawable) preprocessResult.getFileIcons().get(i));
            ViewUtils.setVisibilityIfChanged(fileView, View.VISIBLE);
        }
        // Children from index i onward, left from an earlier topic with more files, are passed to
        // ViewChildCounter.hideChildrenFrom and remain in the layout for later reuse.
        ViewChildCounter.hideChildrenFrom(filesLayout, i);
        ViewUtils.setVisibilityIfChanged(filesLayout, View.VISIBLE);
    }

    private void bindImages(Topic topic, PreprocessResult preprocessResult) {
        if (topic == null || topic.getImages().isEmpty()) {
            ViewUtils.setVisibilityIfChanged(imagesGrid, View.GONE);
            return;
        }

        final List images = topic.getImages();
        // Runs before the loop because a drop in column count removes every child, and the loop
        // then recreates them.
        setImagesColumnCount(images.size());

        SimpleDraweeView imageView;
        Point size;
        int i;
        for (i = 0; i < images.size(); i++) {
            // One precomputed Point per image, in the same order as the topic's images.
            size = (Point) preprocessResult.getImageSizes().get(i);
            imageView = (SimpleDraweeView) imagesGrid.getChildAt(i);

            if (imageView == null) {
                imageView = createImageView(i);
                // A new view gets its size before addView, so it needs no separate layout request.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = size.x;
                layoutParams.height = size.y;
                imagesGrid.addView(imageView);
            } else {
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Reused views request layout only when the size changed, so rebinding identical
                // images causes no layout pass.
                if (layoutParams.width != size.x || layoutParams.height != size.y) {
                    layoutParams.width = size.x;
                    layoutParams.height = size.y;
                    imageView.requestLayout();
                }
            }

            bindImage(imageView, (TopicImage) images.get(i));
        }
        // Surplus image cells from an earlier, larger topic are passed on from index i.
        ViewChildCounter.hideChildrenFrom(imagesGrid, i);
        ViewUtils.setVisibilityIfChanged(imagesGrid, View.VISIBLE);
    }

    private void bindTime(PreprocessResult preprocessResult) {
        if (preprocessResult == null) {
            timeView.setText(null);
        } else {
            timeView.setText(preprocessResult.getTimeText());
        }
    }

    private void bindLikes(Topic topic, PreprocessResult preprocessResult) {
        // Must follow the same flag as initExtraViews, since only that variant's view exists.
        if (showOptions.showComment) {
            bindLikesName(preprocessResult);
        } else {
            bindLikesAvatars(topic.getLikes());
        }
    }

    private void bindAll(Topic topic, PreprocessResult preprocessResult, Long commentId) {
        // Without a topic the whole likes, comments and downloads area is hidden and the result is
        // not read.
        if (topic == null) {
            ViewUtils.setVisibilityIfChanged(extraLayout, View.GONE);
        } else {
            bindExtraVisibility(topic, preprocessResult);
            bindLikes(topic, preprocessResult);
            // These layouts and topic.getComments() are read by the same index in fillComments, so
            // the result must hold one layout per comment, in order.
            bindComments(preprocessResult.getCommentLayouts(), commentId);
            bindDownloads(preprocessResult);
        }
    }

    private void bindComments(List comments, Long commentId) {
        if (comments.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(commentsLayout, View.GONE);
        } else {
            fillComments(comments, commentId);
        }
    }

    private void bindExtraVisibility(Topic topic, PreprocessResult preprocessResult) {
        if (preprocessResult == null) throw new NullPointerException("preprocessResult");

        // The area is hidden only when all three are empty; no likes and no comments but with
        // downloads keeps it visible.
        boolean gone = topic.getLikes().isEmpty()
                && topic.getComments().isEmpty()
                && !preprocessResult.hasDownloads;

        ViewUtils.setVisibilityIfChanged(extraLayout, gone ? View.GONE : View.VISIBLE);
    }

    private void bindGroupName(PreprocessResult preprocessResult) {
        // showGroupName is set only through getShowOptions, so it must be changed before binding
        // to take effect.
        if (showOptions.showGroupName) {
            ViewUtils.setVisibilityIfChanged(groupNameView, View.VISIBLE);
            groupNameView.setText(preprocessResult == null ? null : preprocessResult.getGroupName());
        } else {
            ViewUtils.setVisibilityIfChanged(groupNameView, View.GONE);
        }
    }

    private FileView createFileView(int index) {
        FileView fileView = new FileView(getContext());
        // The captured index stays correct because a file view is only ever reused at its own
        // position.
        fileView.setOnClickListener(new FileClickListener(this, index));
        return fileView;
    }

    private SimpleDraweeView createImageView(int index) {
        SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_image, imagesGrid, false);
        imageView.setOnClickListener(new ImageClickListener(this, index));
        return imageView;
    }

    private SimpleDraweeView bindImage(SimpleDraweeView imageView, TopicImage topicImage) {
        imageView.setImageURI(Uri.parse(topicImage.getUrl()));
        ViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE);
        return imageView;
    }

    private void setImagesColumnCount(int count) {
        // Four images form a 2x2 grid; any other count, for example 5, uses 3 columns.
        final int columnCount = 4 == count ? 2 : 3;
        // Shrinking from 3 to 2 columns clears all children so they are rebuilt under the new
        // count; growing keeps them.
        if (columnCount < imagesGrid.getColumnCount()) {
            imagesGrid.removeAllViews();
        }

        imagesGrid.setColumnCount(columnCount);
    }

    private void bindLikesName(PreprocessResult preprocessResult) {
        if (preprocessResult == null || preprocessResult.getLikesLayout() == null) {
            ViewUtils.setVisibilityIfChanged(likesNameView, View.GONE);
        } else {
            likesNameView.setLayout(preprocessResult.getLikesLayout());
            ViewUtils.setVisibilityIfChanged(likesNameView, View.VISIBLE);
        }
    }

    private void bindDownloads(PreprocessResult preprocessResult) {
        // The result supplies both the flag and the prepared layout for the downloads line.
        if (preprocessResult.hasDownloads) {
            ViewUtils.setVisibilityIfChanged(downloadsView, View.VISIBLE);
            downloadsView.setLayout(preprocessResult.getDownloadsLayout());
        } else {
            ViewUtils.setVisibilityIfChanged(downloadsView, View.GONE);
        }
    }

    private void bindLikesAvatars(List likes) {
        if (likes.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(likesAvatarGrid, View.GONE);
            return;
        }

        // The shared count is computed once from the grid's inner width. Before the grid's first
        // layout its width is 0, so binding is deferred.
        if (likesColumnCount == 0) {
            // The column count depends on the grid width, so wait for the first layout.
            if (likesAvatarGrid.getWidth() == 0) {
                // Made visible first so the grid takes part in layout; LikesLayoutListener is
                // registered with this likes list.
                ViewUtils.setVisibilityIfChanged(likesAvatarGrid, View.VISIBLE);
                likesAvatarGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                        new LikesLayoutListener(this, likes));
                return;
            }
            // Example: a 620 px grid with 10 px padding on each side and 60 px cells gives 600 /
            // 60 = 10 columns; leftover pixels are dropped by integer division.
            initLikesColumnCount(likesAvatarGrid.getWidth()
                    - likesAvatarGrid.getPaddingLeft() - likesAvatarGrid.getPaddingRight());

        }
        // Reached only once the shared column count is non-zero, so fillLikesAvatars never sets a
        // zero count.
        fillLikesAvatars(likes);
    }

    private void fillLikesAvatars(List likes) {
        // Changes the grid's count only when it differs from the shared value.
        if (likesAvatarGrid.getColumnCount() != likesColumnCount) {
            likesAvatarGrid.setColumnCount(likesColumnCount);
        }

        SimpleDraweeView avatarView;
        int i;
        for (i = 0; i < likes.size(); i++) {
            avatarView = (SimpleDraweeView) likesAvatarGrid.getChildAt(i);
            if (avatarView == null) {
                // Inflated against the grid so it gets grid layout params, but added by hand; new
                // cells are made clickable.
                avatarView = (SimpleDraweeView) LayoutInflater.from(getContext()).
                        inflate(R.layout.item_like_avatar, likesAvatarGrid, false);
                likesAvatarGrid.addView(avatarView);
                avatarView.setClickable(true);
                avatarView.setOnClickListener(new LikeAvatarClickListener(this));
            } else {
                ViewUtils.setVisibilityIfChanged(avatarView, View.VISIBLE);
            }
            UserLite userLite = (UserLite) likes.get(i);
            avatarView.setImageURI(Uri.parse(userLite.getAvatarUrl()));
            // The tag holds the UserLite now shown, so a reused cell always carries its current
            // user.
            avatarView.setTag(userLite);
        }
        // Leftover avatar cells from an earlier, longer likes list are passed on from index i.
        ViewChildCounter.hideChildrenFrom(likesAvatarGrid, i);
        ViewUtils.setVisibilityIfChanged(likesAvatarGrid, View.VISIBLE);
    }

    private void fillComments(List comments, Long commentId) {
        StaticLayoutView commentView;
        for (int i = 0; i < comments.size(); i++) {
            commentView = (StaticLayoutView) commentsLayout.getChildAt(i);
            if (commentView == null) {
                commentView = createCommentView(i);
                commentView.setLayout((StaticLayout) comments.get(i));
                commentsLayout.addView(commentView);
            } else {
                commentView.setLayout((StaticLayout) comments.get(i));
            }
            // A null commentId never matches, since equals(null) is false. topic.getComments()
            // must line up index by index with the layouts.
            if (((Comment) topic.getComments().get(i)).getId().equals(commentId)) {
                commentView.getViewTreeObserver().addOnPreDrawListener(
                        new CommentHighlightListener(this, commentView));
            }
            ViewUtils.setVisibilityIfChanged(commentView, View.VISIBLE);
        }
        // comments.size() is the first index passed on, the same as the loop's end value.
        ViewChildCounter.hideChildrenFrom(commentsLayout, comments.size());
        ViewUtils.setVisibilityIfChanged(commentsLayout, View.VISIBLE);
    }

    private StaticLayoutView createCommentView(int position) {
        StaticLayoutView comment = (StaticLayoutView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_comment, commentsLayout, false);
        // The captured position stays correct because a comment row is only reused at its own
        // index.
        comment.setOnClickListener(new CommentClickListener(this, position));
        comment.setOnLongClickListener(new CommentLongClickListener(this, comment, position));
        return comment;
    }

    private void highlightView(final StaticLayoutView view) {
        view.setSelected(true);
        // Marks the row selected, then posts UnselectRunnable to run on this view 500 ms later.
        view.postDelayed(new UnselectRunnable(this, view), 500);
    }

    private static int calcLikesColumnCount(int width) {
        // Integer division, so a partial avatar cell adds no column.
        return width / avatarSize;
    }

    static void initLikesColumnCount(int width) {
        // Only the first call sets the shared count; any later width is ignored.
        if (likesColumnCount == 0) {
            likesColumnCount = calcLikesColumnCount(width);
        }
    }

    private static int getLikesColumnCount() {
        // Zero means the count was never set, so this throws instead of returning it.
        if (likesColumnCount == 0) {
            throw new IllegalStateException("must call initLikesColumnCount before getLikesColumnCount.");
        }
        return likesColumnCount;
    }

}
