/*
 * Displays one topic through the TopicDetailView interface, driven by a TopicDetailPresenter:
 * avatar, user name and its colour, rich text, a file list, an image grid, an audio player, time
 * stamps, like members and badge marks. initView inflates the layout and lets ButterKnife fill the
 * @BindView fields and wire onClick. It then sets up the text view and the two nested
 * RecyclerViews with their adapters. The presenter pushes data in through the setters, most of
 * which hide their view when given null or empty input. User clicks and long presses flow back to
 * the presenter through onClick and the long-click listener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.Colors;
import com.ellerio.quan.R;
import com.ellerio.quan.contract.audio.AudioPlayView;
import com.ellerio.quan.contract.topicdetail.TopicDetailPresenter;
import com.ellerio.quan.contract.topicdetail.TopicDetailView;
import com.ellerio.quan.model.FileInfo;
import com.ellerio.quan.model.TopicData;
import com.ellerio.quan.mvp.MvpPresenter;
import com.ellerio.quan.topic.TopicFilesAdapter;
import com.ellerio.quan.topic.TopicImagesAdapter;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.RecyclerPoolHolder;
import com.ellerio.quan.utils.RecyclerPoolProvider;
import com.ellerio.quan.utils.TextClickMovementMethod;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.typeface.AppTypeface;

import java.util.List;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class TopicDetailViewImpl extends ForegroundLinearLayout implements TopicDetailView {

    @BindView(R.id.rl_container_top)
    RelativeLayout mTopicContent;

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mAvatarView;

    @BindView(R.id.tv_user_name)
    TextView mUserNameView;

    @BindView(R.id.tv_text)
    TextView mTextView;

    @BindView(R.id.ll_files)
    RecyclerView mFilesRecyclerView;

    @BindView(R.id.gl_images)
    RecyclerView mImagesRecyclerView;

    /**
     * Both adapters are created during construction, in initFilesList and initImagesList; the
     * setters and unbindPresenter assume they exist.
     */
    private TopicFilesAdapter filesAdapter;
    private TopicImagesAdapter imagesAdapter;
    /**
     * Kept as a field so setImages can change the column count on each call.
     */
    private GridLayoutManager imagesLayoutManager;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    @BindView(R.id.iv_crown)
    ImageView mIvCrown;

    @BindView(R.id.ap_audio)
    AudioPlayerViewImpl mApAudio;

    @BindView(R.id.ib_operation)
    ImageButton mOperationBtn;

    @BindView(R.id.tv_like_members)
    TextView mTvLikeMembers;

    @BindView(R.id.tv_sticky_mark)
    TextView mStickyMark;

    @BindView(R.id.tv_last_modify_time)
    TextView mTvLastModifyTime;

    private TopicDetailPresenter presenter;

    public TopicDetailViewImpl(Context context) {
        super(context);
        initView(context, null);
    }

    public TopicDetailViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopicDetailViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void bindPresenter(MvpPresenter presenter) {
        // The cast throws ClassCastException if a presenter of any other type is bound.
        setPresenter((TopicDetailPresenter)presenter);
    }

    public void setPresenter(TopicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        // Only the file adapter's data is cleared here. Once presenter is null, onClick and the
        // long-click listener skip every presenter call.
        filesAdapter.setData(null);
        this.presenter = null;
    }

    @Override
    public TopicDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setAvatar(Uri uri) {
        mAvatarView.setImageURI(uri);
    }

    @Override
    public void setUserInfo(TopicData.UserInfo info) {
        // info must not be null; the name and its colour are read straight from it.
        mUserNameView.setText(info.getName());
        mUserNameView.setTextColor(info.getNameColor());
    }

    @Override
    public void setContentText(SpannableStringBuilder text) {
        if (text == null) {
            ViewUtils.setVisibilityIfChanged(mTextView, View.GONE);
        } else {
            mTextView.setText(text);
            ViewUtils.setVisibilityIfChanged(mTextView, View.VISIBLE);
        }
    }

    @Override
    public void setFiles(List<FileInfo> fileUrls) {
        // Null and empty lists take the same path: the adapter is still handed the list and
        // notified, and the list view is hidden.
        if (CollectionUtils.isEmpty(fileUrls)) {
            filesAdapter.setData(fileUrls);
            filesAdapter.notifyDataSetChanged();
            ViewUtils.setVisibilityIfChanged(mFilesRecyclerView, View.GONE);

        } else {
            filesAdapter.setData(fileUrls);
            filesAdapter.notifyDataSetChanged();
            ViewUtils.setVisibilityIfChanged(mFilesRecyclerView, View.VISIBLE);
        }
    }

    @Override
    public void setImages(List<TopicData.ImageInfo> imageUrls) {
        if (CollectionUtils.isEmpty(imageUrls)) {
            imagesAdapter.setData(imageUrls);
            imagesAdapter.notifyDataSetChanged();
            ViewUtils.setVisibilityIfChanged(mImagesRecyclerView, View.GONE);

        } else {
            // The column count follows the image count. One image fills one column, and 4 images
            // form a 2x2 grid. Any other count uses 3 columns; for example, 5 images lay out as a
            // row of 3 and a row of 2.
            if (imageUrls.size() == 1) {
                imagesLayoutManager.setSpanCount(1);
            } else if (imageUrls.size() == 4) {
                imagesLayoutManager.setSpanCount(2);
            } else {
                imagesLayoutManager.setSpanCount(3);
            }
            // The span count is changed before setData and the notify, so the rebind uses the new
            // column count.
            imagesAdapter.setData(imageUrls);
            imagesAdapter.notifyDataSetChanged();
            ViewUtils.setVisibilityIfChanged(mImagesRecyclerView, View.VISIBLE);
        }
    }

    @Override
    public void setTime(String times) {
        mTimeView.setText(times);
    }

    @Override
    public void setComments(List<TopicData.CommentInfo> comments) {

    }

    @Override
    public void setAudio(TopicData.AudioInfo info) {
        // Only whether info is null is used here. The player is refreshed on its own and is
        // exposed through getAudioPlayView.
        if (info == null) {
            ViewUtils.setVisibilityIfChanged(mApAudio, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mApAudio, VISIBLE);
            mApAudio.refresh();
        }
    }

    public View getView() {
        return this;
    }

    @Override
    public AudioPlayView getAudioPlayView() {
        return mApAudio;
    }

    @Override
    public void setOperationBtnVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mOperationBtn, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStickyMarkVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mStickyMark, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGoldCrown() {
        // Both crown methods share one ImageView, so whichever of showGoldCrown or showSilverCrown
        // runs last decides the image.
        ViewUtils.setVisibilityIfChanged(mIvCrown, View.VISIBLE);
        mIvCrown.setImageResource(R.mipmap.ic_gold_crown);
    }

    @Override
    public void showSilverCrown() {
        ViewUtils.setVisibilityIfChanged(mIvCrown, View.VISIBLE);
        mIvCrown.setImageResource(R.mipmap.ic_silver_crown);
    }

    @Override
    public void hideCrown() {
        ViewUtils.setVisibilityIfChanged(mIvCrown, View.GONE);
    }

    @Override
    public void setSendingLayoutVisible(boolean visible) {

    }

    @Override
    public void setTvDeleteVisible(boolean visible) {

    }

    @Override
    public void setRetryTextVisible(boolean visible) {

    }

    @Override
    public void setCloseBtnVisible(boolean visible) {

    }

    @Override
    public void setViewMoreCommentsTipVisible(boolean visible) {

    }

    @Override
    public void setLike(boolean like) {

    }

    @Override
    public void setShareBtnVisible(boolean visible) {

    }

    @Override
    public void setExtrasBtnsVisible(boolean visible) {

    }

    @Override
    public void setCommentsLayoutVisible(boolean visible) {

    }

    @Override
    public void setLocalPartVisible(boolean visible) {

    }

    @Override
    public void setCommentHint(CharSequence hint) {

    }

    @Override
    public void setLastModifyTime(String time) {
        // A null or empty time hides the label so it takes no space; the text is set only when the
        // label will be shown.
        if (TextUtils.isEmpty(time)) {
            ViewUtils.setVisibilityIfChanged(mTvLastModifyTime, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvLastModifyTime, VISIBLE);
            mTvLastModifyTime.setText(time);
        }
    }

    @Override
    public void setLikeMembers(CharSequence members) {
        if (TextUtils.isEmpty(members)) {
            ViewUtils.setVisibilityIfChanged(mTvLikeMembers, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvLikeMembers, VISIBLE);
            mTvLikeMembers.setText(members);
        }
    }

    /**
     * When true, onInterceptTouchEvent claims every touch. No child (avatar, buttons, links, text)
     * then receives touches; this view's own onTouchEvent gets them instead.
     */
    boolean disableAll = false;

    public void setDisableAll(boolean disableAll) {
        this.disableAll = disableAll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return disableAll ? true : super.onInterceptTouchEvent(ev);
    }

    @OnClick
    void onClick(View view) {
        // Clicks arrive through the listeners installed by the ButterKnife binding. With no
        // presenter bound, every click is ignored, including the text copy for like members.
        if (presenter != null) {
            switch (view.getId()) {
                // The avatar and the user name lead to the same presenter call.
                case R.id.sdv_avatar:
                    presenter.onUserClick();
                    break;
                case R.id.tv_user_name:
                    presenter.onUserClick();
                    break;
                case R.id.ib_operation:
                    presenter.onOperationClick();
                    break;
                case R.id.tv_like_members:
                    // The like-members text is copied before the presenter is told, so the copy
                    // happens regardless of what the presenter does.
                    ViewUtils.copyText(mTvLikeMembers);
                    presenter.onLikeMembersClick();
                    break;
                default:
                    break;
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaches the inflated layout to this view. ButterKnife.bind must come after it, because
        // the binding looks up required ids in the inflated children and throws if one is missing.
        inflate(context, R.layout.subview_relative_topic_detail, this);

        ButterKnife.bind(this, this);
        // Making the top container non-clickable lets taps on it fall through to this layout
        // instead of being consumed by the container.
        mTopicContent.setClickable(false);

        initContentView();
        initImagesList();

        // LinkMovementMethod makes clickable spans in the like-members text respond to taps.
        mTvLikeMembers.setMovementMethod(LinkMovementMethod.getInstance());

        initPlaceholder();
        initFilesList();
    }

    private void initFilesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mFilesRecyclerView.setLayoutManager(layoutManager);
        layoutManager.b(true);
        // If the provider has a holder for this context, the file list shares that holder's
        // recycled view pool; otherwise it keeps its own pool.
        RecyclerPoolHolder holder = RecyclerPoolProvider.getInstance().getPoolHolder(getContext());
        if (holder != null) {
            mFilesRecyclerView.setRecycledViewPool(holder.getFilesPool());
        }

        com.h.a.b_2.a_2 dividerBuilder = new com.h.a.b_2.a_2(getContext());
        dividerBuilder.b(DensityUtils.dpToPxInt(getContext(), 3.0F));
        dividerBuilder.a(Colors.DIVIDER);
        mFilesRecyclerView.a(dividerBuilder.c());

        // The adapter starts empty; setFiles fills it and toggles the list's visibility.
        filesAdapter = new TopicFilesAdapter(getContext());
        mFilesRecyclerView.setAdapter(filesAdapter);
        // With nested scrolling off, the inner list does not dispatch nested-scroll events to an
        // enclosing scrolling parent.
        mFilesRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initPlaceholder() {
    }

    private void initImagesList() {
        // Starts with 3 columns; setImages later sets 1, 2 or 3 depending on the image count.
        imagesLayoutManager = new GridLayoutManager(getContext(), 3);
        mImagesRecyclerView.setLayoutManager(imagesLayoutManager);
        imagesLayoutManager.b(true);
        // Same pool-sharing rule as the file list, using the holder's images pool.
        RecyclerPoolHolder holder = RecyclerPoolProvider.getInstance().getPoolHolder(getContext());
        if (holder != null) {
            mImagesRecyclerView.setRecycledViewPool(holder.getImagesPool());
        }

        imagesAdapter = new TopicImagesAdapter(getContext());
        mImagesRecyclerView.setAdapter(imagesAdapter);
        mImagesRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initContentView() {
        mTextView.setMovementMethod(new TextClickMovementMethod());
        mTextView.setTypeface(AppTypeface.get());
        mTextView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the content text first, then notifies the presenter if one
                // is bound.
                ViewUtils.copyText(mTextView);
                if (presenter != null) {
                    presenter.onTextLongClick();
                }
                // Returning false leaves the long press unconsumed, so the event is not reported
                // as handled.
                return false;
            }
        });
    }
}
