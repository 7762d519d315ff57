/*
 * Presenter for a group preview screen: it keeps the shown Group2 and a list of topic presenters,
 * and drives a RecyclerView adapter that lays out a header row, then topic rows or a single
 * cannot-preview row, then an end row. attachView and attachBottomView must come before showGroup,
 * which calls the view unguarded and the bottom view whenever preview is enabled. showGroup stores
 * the group that the adapter, the header binding and updateJoinButton all read. loadTopics maps
 * posts through buildTopicView and swaps the results into the shared topics list in
 * onTopicsLoaded. reportEnabled and showReportView are flags set here and read when the header row
 * binds.
 */
package com.ellerio.quan.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.contract.previewgroup.PreviewGroupBottomView;
import com.ellerio.quan.contract.previewgroup.PreviewGroupPresenter;
import com.ellerio.quan.contract.previewgroup.PreviewGroupView;
import com.ellerio.quan.contract.topic.Topic;
import com.ellerio.quan.model.Group2;
import com.ellerio.quan.model.GroupMember;
import com.ellerio.quan.model.Post;
import com.ellerio.quan.model.helper.GroupDisplayUtils;
import com.ellerio.quan.model.helper.UserDisplayUtils;
import com.ellerio.quan.mvp.BaseBottomView;
import com.ellerio.quan.mvp.BaseView;
import com.ellerio.quan.data.TopicDataFactory;
import com.ellerio.quan.server.types.GroupEnums;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.ContextUtils;
import com.ellerio.quan.utils.ImageViewUtils;
import com.ellerio.quan.utils.ListUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.PreviewGroupDescView;
import com.ellerio.quan.views.PreviewMembersView2;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.TopicViewImpl;
import com.ellerio.quan.render.option.PostRenderOptionsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览小组的实现.
 *
 */
public class PreviewGroupActivityPresenterImpl implements PreviewGroupPresenter {
    /**
     * Set only by showGroup; while null the adapter shows just the header and topic rows with no
     * end row, and updateJoinButton sends null texts to the view.
     */
    private Group2 group;

    /**
     * Supplies the context for each topic presenter and is checked for being alive before a
     * finished load touches the view.
     */
    private Activity activity;
    /**
     * 页面View相关.
     */
    private GroupPreviewAdapter adapter;
    /**
     * Null from detachView until the next attachView; showGroup, updateJoinButton, setRefreshing
     * and handleError call it without a null check.
     */
    private PreviewGroupView view;
    private PreviewGroupBottomView bottomView;

    /**
     * Shared with the adapter, where topic row at position p shows topics.get(p - 1). Both
     * clearTopics and onTopicsLoaded call ListUtils.recycle on the old entries before emptying the
     * list.
     */
    private List<Topic> topics = new ArrayList<>();
    /**
     * Created once in the constructor, so every load builds its presenters through buildTopicView.
     */
    private io.a.d.f<Post, TopicPresenter> topicMapper;


    /**
     * 标志相关.
     */
    private boolean reportEnabled;
    /**
     * Starts true; showGroup sets it false for a group that neither allows joining nor has granted
     * it, and bindGroup then makes the report view INVISIBLE.
     */
    private boolean showReportView;

    @Override
    public BaseView getView() {
        return getAttachedView();
    }

    @Override
    public BaseBottomView getBottomView() {
        return getAttachedBottomView();
    }

    /**
     * Private so instances come only from create; the adapter exists from the start, before any
     * view is attached.
     */
    private PreviewGroupActivityPresenterImpl(Activity activity) {
        this.topicMapper = inPost -> buildTopicView(inPost);
        this.showReportView = true;
        this.adapter = new GroupPreviewAdapter();

        this.activity = activity;
    }

    public static PreviewGroupActivityPresenterImpl create(Activity activity) {
        return new PreviewGroupActivityPresenterImpl(activity);
    }

    @Override
    public void attachView(PreviewGroupView view) {
        this.view = view;

        // Join, share and report begin disabled and are switched on only by showGroup. With no
        // group and no topics getItemCount is 1, so adapter.c receives index 0.
        this.view.setJoinGroupBtnEnable(false);
        this.view.setShareGroupBtnEnable(false);
        reportEnabled = false;
        if (adapter.getItemCount() > 0) {
            adapter.c(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachBottomView(PreviewGroupBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void detachBottomView() {
        this.bottomView = null;
    }

    /**
     * Old presenters are recycled before the list is emptied; the redraw then leaves only the
     * header row, plus the end row once a group has been shown.
     */
    @Override
    public void clearTopics() {
        ListUtils.recycle(this.topics);
        this.topics.clear();
        this.adapter.notifyDataSetChanged();
    }

    public PreviewGroupView getAttachedView() {
        return view;
    }

    public PreviewGroupBottomView getAttachedBottomView() {
        return bottomView;
    }

    @Override
    public void showGroup(Group2 group) {
        // Stored before notifyDataSetChanged, because getItemCount and getItemViewType read it to
        // pick the row layout.
        this.group = group;
        if (group.getSettings().isPreviewEnabled()) {
            // The bottom view needs to be attached by now; this call has no null check.
            bottomView.onPreviewEnabled();
        }

        view.setGroup(group);
        this.adapter.notifyDataSetChanged();

        view.setRefreshing(false);
        view.updateTitle(group.getName());
        view.setShareGroupBtnEnable(true);
        // Reporting becomes enabled as soon as a group arrives; the header reads this flag in
        // bindGroup.
        reportEnabled = true;
        if (adapter.getItemCount() > 0) {
            adapter.c(adapter.getItemCount() - 1);
        }

        // updateJoinButton sets the texts and may disable the button; the branch below then sets
        // the enabled state again.
        updateJoinButton();
        // Example: joining allowed but not granted and group LOCKED gives disabled; joining
        // granted gives enabled whatever the lock state.
        if (group.getSettings().isJoinEnabled() || group.getMembership().isJoinGranted()) {
            view.setJoinGroupBtnEnable(group.getMembership().isJoinGranted()
                    || group.getLockState() != GroupEnums.GroupLockState.LOCKED);
        } else {
            view.setJoinGroupBtnEnable(false);
            // Same last-row index call as above, made again after showReportView changes.
            this.showReportView = false;
            if (adapter.getItemCount() > 0) {
                adapter.c(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadTopics(List<Post> posts) {
        // Each post goes through isValidTopic, resetTopic and topicMapper in that order before the
        // collected list reaches onTopicsLoaded; a failure handed to ignoreError is dropped with
        // no change to the view.
        io.a.c_2.a(posts)
                //过滤掉无效的topic
                .a((io.a.d.h<Post>) inPost -> isValidTopic(inPost))
                .a((io.a.d.e<Post>) inPost -> resetTopic(inPost))
                //构造Presenter
                .c(topicMapper)
                //转换成List结构
                .d()
                .b(io.a.h.a_2.a())
                //在UI线程更新.
                .a(io.a.a.b.a_2.a())
                .a(
                        loaded -> onTopicsLoaded(loaded),
                        throwable -> ignoreError(throwable)
                );
    }

    /**
     * Returns false only for a null post.
     */
    private static boolean isValidTopic(Post post) throws Exception {
        return post != null;
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Changes the incoming post object itself, before topicMapper builds its presenter.
     */
    private static void resetTopic(Post post) throws Exception {
        post.setShowGroup(false);
    }

    /**
     * The list is replaced even when the view is detached or the activity is dead; only the
     * refresh stop and redraw are skipped, so a later bind still shows the new topics.
     */
    private void onTopicsLoaded(List loaded) throws Exception {
        ListUtils.recycle(topics);
        topics.clear();
        topics.addAll(loaded);

        if (view != null && ActivityUtils.isAlive(activity)) {
            // 话题加载完成后，让其自己Loading状态停止
            view.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void onBottomAction() {
        bottomView.performBottomAction();
    }

    /**
     * 更新Join按钮的文字.
     */
    @Override
    public void updateJoinButton() {
        // All three stay null when no group has been shown, and are then passed to the view as
        // they are.
        String joinBtnText = null;
        String priceText = null;
        String validTimeText = null;

        if (group != null) {
            // Checked in priority order: a granted membership wins over disabled joining, which
            // wins over the lock, so a granted member sees join now even in a locked group.
            if (group.getMembership().isJoinGranted()) {
                joinBtnText = StringUtils.getString(R.string.join_now);
            } else if (!group.getSettings().isJoinEnabled()) {
                joinBtnText = StringUtils.getString(R.string.group_is_not_allowed_to_join);
                view.setJoinGroupBtnEnable(false);
            } else if (group.getLockState() == GroupEnums.GroupLockState.LOCKED) {
                joinBtnText = StringUtils.getString(R.string.group_locked);
                view.setJoinGroupBtnEnable(false);
            } else {
                Group2.GroupPaymentPlan paymentPlan = group.getSettings().getPaymentPlan();
                // A paid group with no payment plan falls through to the free branch below and is
                // shown as free.
                if (group.isPaid() && paymentPlan != null) {
                    joinBtnText = StringUtils.getString(R.string.join_now);
                    priceText = PriceFormatter.formatAmount(paymentPlan.getAmount());

                    if (GroupDisplayUtils.isPermanent(paymentPlan)) {
                        // 永久有效
                        validTimeText = StringUtils.getString(R.string.indate) + ": " + StringUtils.getString(R.string.forever);
                    } else {
                        // 在有效期内
                        validTimeText = StringUtils.getString(R.string.valid_time_range,
                                TimeUtils.formatDate(group.getMembership().getStartTime()),
                                TimeUtils.formatDate(group.getMembership().getEndTime()));
                    }
                } else {
                    priceText = StringUtils.getString(R.string.free);
                    if (group.getSettings().isApplyRequired()) {
                        joinBtnText = StringUtils.getString(R.string.apply_for_join);
                    } else {
                        joinBtnText = StringUtils.getString(R.string.join_now);
                    }
                }
            }
        }

        view.setJoinBtnText(joinBtnText);
        view.setPaymentInfoText(priceText, validTimeText);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Needs an attached view; there is no null check here.
        view.setRefreshing(refreshing);
    }

    @Override
    public boolean handleError(long code) {
        // 小组不存在
        if (code == 12001L) {
            // Only this one code is handled here; every other code returns false.
            String errorText = StringUtils.getString(R.string.error_group_not_exist);
            view.closeAfterAlert(errorText);
            return true;
        }
        return false;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    // 显示认证信息
    private void showEnterpriseInfo() {
        // Guards against a header click arriving when no view is attached or before any group has
        // been shown.
        if (view != null && group != null) {
            view.showEnterpriseInfoDialog(group);
        }
    }

    /**
     * Each post gets its own presenter, rendered in preview mode, with its data attached through
     * ListUtils; the activity is used only to supply the context.
     */
    private TopicPresenter buildTopicView(Post post) {
        TopicDataFactory topicDataFactory = TopicDataFactory.create(post);
        TopicPresenter topicPresenter = new TopicPresenter(ContextUtils.getContext(activity));
        topicPresenter.setRenderOptions(PostRenderOptionsBuilder.create(post).setPreviewMode(true).build());
        ListUtils.attachData(topicPresenter, topicDataFactory);
        return topicPresenter;
    }


    class TopicViewHolder extends RecyclerView.ViewHolder {

        TopicViewHolder(TopicViewImpl topicView) {
            super(topicView);
        }

        public void bindTopic(Topic topic) {
            // A null topic leaves the recycled view showing whatever it was last bound to.
            if (topic != null) {
                ListUtils.attachView((TopicViewImpl) itemView, topic);
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        // head内的view
        @BindView(R.id.tv_group_name)
        TextView mGroupNameTextView;
        @BindView(R.id.tv_group_number)
        TextView mGroupNumberTextView;
        @BindView(R.id.v_enterprise)
        View mEnterpriseView;
        @BindView(R.id.tv_group_category)
        TextView mGroupCategoryTextView;
        @BindView(R.id.sdv_group_bg)
        ResizeableSimpleDraweeView mGroupBgView;
        @BindView(R.id.tv_topics_count)
        TextView mTopicsCountTextView;
        @BindView(R.id.tv_members_count)
        TextView mMembersCountTextView;
        @BindView(R.id.tv_essence_count)
        TextView mEssenceCountTextView;
        @BindView(R.id.tv_qa_count)
        TextView mQaCountTextView;

        @BindView(R.id.v_group_desc)
        PreviewGroupDescView mGroupDescView;
        /**
         * Not bound by annotation; taken from the description view in the constructor.
         */
        View reportView;

        @BindView(R.id.sdv_owner_avatar)
        ResizeableSimpleDraweeView mOwnerAvatarView;
        @BindView(R.id.tv_owner_name)
        TextView mOwnerNameTextView;
        @BindView(R.id.tv_owner_active_desc)
        TextView mOwnerActiveTextView;

        @BindView(R.id.v_partners)
        PreviewMembersView2 mPartnersView;

        @BindView(R.id.v_guests)
        PreviewMembersView2 mGuestsView;
        @BindView(R.id.v_payment_notice)
        PaymentNoticeView mPaymentNoticeView;

        HeadViewHolder(View itemView) {
            super(itemView);

            // Binding has to run first, since mGroupDescView stays null until it does and
            // getReportView is read from it on the next line.
            ButterKnife.bind(this, itemView);
            reportView = mGroupDescView.getReportView();
            // The listener reads the presenter's view and group when it fires, so it reports
            // whichever group was shown most recently.
            reportView.setOnClickListener(clickedView -> {
                view.reportGroup(group);
            });

            mPartnersView.setTitleView(StringUtils.getString(R.string.partners));
            mGuestsView.setTitleView(StringUtils.getString(R.string.guest));

            ImageViewUtils.configure(mGroupBgView, true);
            // Texts start blank and the enterprise mark starts hidden, so a header shown before
            // any group arrives shows no placeholder content.
            mGroupNameTextView.setText("");
            mGroupNumberTextView.setText("");
            mOwnerNameTextView.setText("");
            ViewUtils.setVisibilityIfChanged(mEnterpriseView, View.GONE);
            mGroupCategoryTextView.setText("");
            mGroupDescView.setDesc("");
        }

        public void bindGroup(Group2 group) {
            // Header bound before showGroup keeps the blank state set in the constructor.
            if (group == null) return;

            mGroupNameTextView.setText(group.getName());
            mGroupNumberTextView.setText(StringUtils.getString(R.string.group_number, group.getNumber() + ""));
            mGroupCategoryTextView.setText(group.getCategory().getName());
            mGroupBgView.setImageURI(GroupDisplayUtils.getBackgroundUrl(group));
            // Reads the presenter's group field rather than the parameter; onBindViewHolder passes
            // that same field, so the two match.
            ViewUtils.setVisibilityIfChanged(mEnterpriseView,
                    PreviewGroupActivityPresenterImpl.this.group.getType() == GroupEnums.GroupType.ENTERPRISE ? View.VISIBLE : View.GONE);
            mEnterpriseView.setOnClickListener(clickedView -> {
                showEnterpriseInfo();
            });

            mTopicsCountTextView.setText(formatCount(group.getTopicsCount()));
            mMembersCountTextView.setText(formatCount(group.getMembersCount()));
            mEssenceCountTextView.setText(formatCount(group.getEssenceCount()));
            mQaCountTextView.setText(formatCount(group.getQuestionsCount()));

            String groupDesc = group.getDescription();
            mGroupDescView.setDesc(TextUtils.isEmpty(groupDesc) ? StringUtils.getString(R.string.empty_group_desc) : groupDesc);
            // INVISIBLE rather than GONE, so the layout keeps the report view's space.
            ViewUtils.setVisibilityIfChanged(reportView, showReportView ? View.VISIBLE : View.INVISIBLE);
            ViewUtils.setEnabledIfChanged(reportView, reportEnabled);

            mOwnerAvatarView.setImageURI(UserDisplayUtils.getAvatarUrl(group.getOwner()));
            mOwnerNameTextView.setText(StringUtils.getString(R.string.owner_name_format,
                    UserDisplayUtils.getDisplayName(group.getOwner())));

            // Day count from the group's active start time until now, shown together with the
            // formatted creation time.
            int activeDays = TimeUtils.daysBetween(group.getActiveStartTime(), TimeUtils.now());
            String createDate = TimeUtils.formatDateTime(group.getCreateTime());
            mOwnerActiveTextView.setText(StringUtils
                    .getString(R.string.group_create_and_alive_info, activeDays, createDate));

            List<GroupMember> partners = group.getPartners();
            // Partner and guest lists must be non-null, since size() is called on them directly.
            mPartnersView.setTitleView(StringUtils.getString(R.string.partners_count, partners.size()));
            mPartnersView.setMembers(partners);

            List<GroupMember> guests = group.getGuests();
            mGuestsView.setTitleView(StringUtils.getString(R.string.guest_count, guests.size()));
            mGuestsView.setMembers(guests);

            if (!group.isPaid()) {
                ViewUtils.setVisibilityIfChanged(mPaymentNoticeView, View.GONE);
            } else {
                mPaymentNoticeView.setGroup(group);
                ViewUtils.setVisibilityIfChanged(mPaymentNoticeView, View.VISIBLE);
            }
        }

        /**
         * Examples: 999 gives "999"; 1500 gives "1.5k"; 2000 formats as "2.0", loses ".0" and
         * gives "2k"; 1999 rounds to "2.0" and also gives "2k".
         */
        private String formatCount(long count) {
            if (count < 1000) return count + "";
            //不满足以上条件，保留一位小数
            String formatK = String.format("%.1f", count / 1000f);
            String realK = formatK.endsWith(".0") ? formatK.replace(".0", "") : formatK;
            return realK + "k";
        }
    }

    /**
     * Row layouts: with preview enabled and 3 topics there are 5 rows (0 header, 1 to 3 topics, 4
     * end); with preview disabled there are always 3 rows (header, cannot preview, end); with no
     * group there is the header plus one row per topic and no end row.
     */
    private class GroupPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 类型: 1 头部, 2 话题, 3 无法预览, 4 列表结束
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 2: {
                    // Topic rows are built in code, not inflated, and are made non-interactive
                    // with click handling and all actions disabled.
                    TopicViewImpl topicView = new TopicViewImpl(parent.getContext(), null, 0, true);
                    topicView.setOnClickListener(null);
                    topicView.setDisableAll(true);
                    topicView.setBackgroundColor(Color.WHITE);
                    return new TopicViewHolder(topicView);
                }
                case 1: {
                    View view = inflater.inflate(R.layout.item_preview_group_header2, parent, false);
                    return new HeadViewHolder(view);
                }
                case 3: {
                    View view = inflater.inflate(R.layout.item_preview_group_can_not_preview, parent, false);
                    return new EmptyViewHolder(view);
                }
                case 4: {
                    View view = inflater.inflate(R.layout.item_preview_group_end, parent, false);
                    return new EmptyViewHolder(view);
                }
                default:
                    // An unknown type number returns null instead of a holder.
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) return;
            switch (holder.h()) {
                case 1: {
                    ((HeadViewHolder) holder).bindGroup(group);
                    break;
                }
                case 2: {
                    // Position 0 is the header, so topic rows are offset by one.
                    int index = position - 1;
                    Topic topic = topics.get(index);
                    ((TopicViewHolder) holder).bindTopic(topic);
                    break;
                }
                case 3: {
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 1;

            if (group != null) {
                // Checked before the cannot-preview case; with preview disabled the count is 3, so
                // position 1 is never the last row and is treated as the cannot-preview row.
                if (position == getItemCount() - 1) {//last item
                    return 4;
                }

                if (!group.getSettings().isPreviewEnabled() && position == 1) {
                    return 3;
                }
            }
            // Every other position is a topic row, including every row after the header when no
            // group is set yet.
            return 2;
        }

        @Override
        public int getItemCount() {
            if (group != null) {
                if (!group.getSettings().isPreviewEnabled()) {//头部+无法预览+结束
                    return 3;
                } else {//头部+话题+结束
                    return topics.size() + 2;
                }
            } else {//头部(空)+话题
                return topics.size() + 1;
            }
        }
    }

}
