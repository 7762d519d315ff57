/*
 * Drives a group preview screen: a list whose first row is a header describing the group, followed
 * by topic rows and a footer, plus the join button, share button and payment text on the attached
 * GroupDetailView. onGroupSelected stores the group, fills the header and works out the join
 * state. showTopics turns Topic objects into row controllers on a background thread and swaps them
 * into the shared topics list on the main thread. The adapter reads the presenter's group, topics,
 * joinable and groupLoaded fields when it binds rows, so changes to them are followed by notify
 * calls. attachView must come before onRefresh and onGroupSelected, which call the view without a
 * null check. setModel is needed before reload, and before onGroupSelected for groups that allow
 * search.
 */
package com.ellerio.quan.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.GroupPromosView;
import com.ellerio.quan.views.JoinNoticeView;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.PreviewGroupDescView;
import com.ellerio.quan.views.PreviewMembersView2;
import com.ellerio.quan.views.PreviewTopicViewImpl;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import app.comments.TopicHolder;
import app.group.TopicRowController;

import app.checkin.GroupDetailView;
import app.checkin.GroupListPresenter;
import app.checkin.GroupListView2;
import app.checkin.TopicDetailView2;
import app.file.TopicViewAttributes;
import app.checkin.TopicPageView;

import app.checkin3.RiskLevel;
import app.checkin3.VerificationType;

import topic.text.TopicItemBuilder;

import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/**
 * Presenter behind the group preview list. Instances are created only through newInstance.
 */
public class GroupPreviewActivityPresenterImpl implements GroupListPresenter {

    private Activity activity;
    /**
     * Set by setModel and cleared by clearModel. Here it is used only to show or hide the empty
     * view.
     */
    private GroupListView2 router;
    private GroupDetailView view;

    /**
     * Null until onGroupSelected. The adapter's row count and row types depend on whether it is
     * set.
     */
    private Group group;
    /**
     * False from attachView until onGroupSelected. The header enables its report view only when
     * this is true.
     */
    private boolean groupLoaded;
    /**
     * Row presenters for topic rows. Entry i is shown at adapter position i + 1, because position
     * 0 is the header. Old entries are destroyed through PresenterBinder before they are removed.
     */
    private List<TopicDetailView2> topics = new ArrayList<>();
    /**
     * Applied by showTopics on the io scheduler, so buildTopicItem runs off the main thread.
     */
    private Function<Topic, TopicRowController> topicMapper = e -> buildTopicItem(e);
    /**
     * Starts true and is only ever set to false, in onGroupSelected when joining is closed and the
     * user has not paid. The header then makes its report view invisible.
     */
    private boolean joinable = true;
    /**
     * Holds pending topic loads so that onDestroy can cancel them.
     */
    private final CompositeDisposable topicLoads = new CompositeDisposable();

    private GroupPreviewActivityPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    public static GroupPreviewActivityPresenterImpl newInstance(Activity activity) {
        return new GroupPreviewActivityPresenterImpl(activity);
    }

    /**
     * Inner class instance, so its rows read this presenter's fields directly.
     */
    private GroupAdapter adapter = new GroupAdapter();

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void clearModel() {
        this.router = null;
    }

    @Override
    public void setModel(GroupListView2 router) {
        this.router = router;
    }

    @Override
    public GroupListView2 getModel() {
        return router;
    }

    @Override
    public void onDestroy() {
        // PresenterBinder has already unbound the view and the router; only the rows and topic loads remain.
        topicLoads.dispose();
        // Disposing first keeps a load still in flight from calling updateTopics and refilling
        // topics after they are destroyed here.
        clearTopics();
    }

    @Override
    public GroupDetailView getView() {
        return view;
    }

    @Override
    public void attachView(GroupDetailView view){
        this.view = view;
        // Both buttons stay disabled until onGroupSelected has a group to act on.
        view.setJoinGroupBtnEnable(false);
        this.view.setShareGroupBtnEnable(false);
        this.groupLoaded = false;
        // Rebinds the last row to show the reset state. With no group and no topics the count is
        // 1, so that row is the header, whose report view then becomes disabled.
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean hasMore() {
        // Reports whether a view is attached, not whether more data exists.
        return view != null;
    }

    @Override
    public void reload() {
        // Needs a router from setModel. The view is not touched here.
        router.showEmptyView();
    }

    @Override
    public void setRefreshing(boolean refreshing){
        view.setRefreshing(refreshing);
    }

    @Override
    public void clearTopics() {
        PresenterBinder.destroyPresenters(topics);
        topics.clear();
    }

    @Override
    public void onRefresh() {
        // All three stay null when no group is set, and the view then receives nulls.
        String leftText = null;
        String joinText = null;
        String bottomText = null;

        if(group!=null){
            // Branches are checked in order, so a paid user always gets the plain join text with
            // no price, even when joining is closed or the group is locked.
            if (group.getUserSpecific().isPaid()) {
                joinText = StringResUtils.getString(R.string.join_group);
            } else if (!this.group.getPolicies().isAllowJoin()){
                joinText = StringResUtils.getString(R.string.join_group_closed);
                view.setJoinGroupBtnEnable(false);
            } else if(this.group.getRiskLevel() == RiskLevel.LOCKED){
                joinText = StringResUtils.getString(R.string.group_locked);
                view.setJoinGroupBtnEnable(false);
            }else {
                Group.Payment payment = this.group.getPolicies().getPayment();
                // A payment group without payment data falls through to the free case below.
                if (this.group.isPaymentGroup()&&payment != null) {
                    joinText = StringResUtils.getString(R.string.join_group);
                    leftText = PriceFormatter.formatAmount(payment.getAmount());
                    // Periodic or unlimited-duration payments show the membership length. Any
                    // other payment shows the user's validity range as two slash-formatted dates.
                    bottomText = GroupUtils.isDurationPayInfinite(payment) || GroupUtils.isPeroidMode(payment) ?
                            StringResUtils.getString(R.string.membership_period)+": " +
                            GroupUtils.getDurationByChineseUnit(payment.getDuration()) :
                            StringResUtils.getFormattedString(R.string.membership_valid_range,
                                    DateUtils2.formatSlashDate(this.group.getUserSpecific().getValidityBeginTime()),
                                    DateUtils2.formatSlashDate(this.group.getUserSpecific().getValidityEndTime()));
                } else {
                    leftText = StringResUtils.getString(R.string.free);
                    // Groups that need examination ask the user to apply instead of join.
                    joinText = StringResUtils.getString(this.group.getPolicies().isNeedsExamine() ?
                            R.string.apply_to_join : R.string.join_group);
                }
            }

        }
        view.setJoinBtnText(joinText);
        view.setPaymentInfoText(leftText, bottomText);
    }

    @Override
    public void onGroupSelected(Group group){
        this.group = group;
        // When search is not allowed, the empty view is left as it was, and the adapter shows only
        // the header, notice and footer rows.
        if(group.getPolicies().isAllowSearch()){
            router.hideEmptyView();
        }
        view.setGroup(group);
        // A full refresh is needed because setting the group changes the row count. For example, 2
        // topics go from 3 rows to 4, or to 3 fixed rows when search is not allowed.
        adapter.notifyDataSetChanged();
        view.setRefreshing(false);
        view.updateTitle(group.getName());
        view.setShareGroupBtnEnable(true);
        // Set before the header is next bound, so its report view becomes enabled.
        this.groupLoaded = true;
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
        // onRefresh may disable the join button. The block below then re-enables it unless joining
        // is closed or the group is locked, and the user has not paid.
        onRefresh();

        // Joining is closed for an unpaid user: the button stays disabled, joinable turns false,
        // and the last row is rebound.
        if(!this.group.getPolicies().isAllowJoin() && !this.group.getUserSpecific().isPaid()){
            view.setJoinGroupBtnEnable(false);
            joinable = false;
            if (adapter.getItemCount() > 0) {
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        }else if(this.group.getRiskLevel() != RiskLevel.LOCKED || this.group.getUserSpecific().isPaid()){
            // Reached when the group is not locked or the user has paid. A locked group that the
            // unpaid user could otherwise join gets no call here and keeps the disabled button
            // that onRefresh set.
            view.setJoinGroupBtnEnable(true);
        }
    }

    @Override
    public boolean isGroupJoined(long groupNo) {
        // 这两个错误码需提示后关闭页面
        if(groupNo==12001 || groupNo==1044){
            // For the two listed codes the view shows the unavailable message and closes after it,
            // and true is returned. Any other value returns false and leaves the page alone.
            String introMsg = StringResUtils.getString(R.string.group_unavailable);
            view.closeAfterAlert(introMsg);
            return true;
        }else{
            return false;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showTopics(List<Topic> list) {
        // Each call adds a subscription to topicLoads. An empty list yields an empty result, which
        // clears all topic rows. An error anywhere in the chain goes to ignoreError and leaves the
        // current rows in place.
        topicLoads.add(Observable.fromIterable(list)
                .filter(e -> isValidTopic(e)) // 过滤非法主题数据
                .doOnNext(e -> clearSticky(e))
                .map(topicMapper)
                .toList()
                .subscribeOn(Schedulers.io()) // 移至后台线程
                .observeOn(RxSchedulers.mainThread()) // 移回主线程，执行界面刷新
                .subscribe(e -> updateTopics(e), e -> ignoreError(e)));
    }

    /**
     * 验证单个主题数据的有效性
     */
    private static boolean isValidTopic(Topic topic) throws Throwable {
        // Null entries are dropped here, before clearSticky would dereference them.
        return topic != null;
    }

    /**
     * 清理主题置顶标志
     */
    private static void clearSticky(Topic topic) throws Throwable {
        // Mutates the caller's Topic objects, so the sticky flag is cleared on them as well as on
        // the rows built from them.
        topic.setSticky(false);
    }

    /**
     * An error leaves topics and the adapter as they were, and gives the subscription a handler,
     * so the failure goes no further.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
        // 忽略加载失败
    }

    private void updateTopics(List<? extends TopicDetailView2> list) throws Throwable {
        // Old row presenters are destroyed before the list is replaced, as clearTopics does.
        PresenterBinder.destroyPresenters(topics);
        topics.clear();
        topics.addAll(list);
        // The list is replaced even without a view or with a finished activity. Only the refresh
        // indicator and the adapter notification are skipped then.
        if (view != null && ActivityUtils.isAlive(this.activity)) {
            view.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    private TopicRowController buildTopicItem(Topic topic) {
        // Wraps the topic as the row's model. The row gets a topic action helper tied to this
        // activity, and attributes built with task views hidden, before the model is bound.
        TopicHolder topicHolder = TopicHolder.of(topic);
        TopicRowController row = new TopicRowController(TopicActionHelper.fromActivity(activity));
        TopicViewAttributes detailView = TopicItemBuilder.createFromTopic(topic).setHideTaskViews(true).build();
        row.setAttributes(detailView);
        PresenterBinder.bindPresenterModel(row, topicHolder);
        return row;
    }

    /**
     * 适配器
     */
    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /*
            4 种item，分别是 1 顶部，2 普通主题，3 无权限提示，4 尾部
         */
        @Override
        public int getItemViewType(int position) {
            // Example: with search not allowed, the 3 rows are typed 1, 3, 4. With search allowed
            // and 2 topics, they are 1, 2, 2, 4. With no group and 2 topics, they are 1, 2, 2, and
            // there is no footer.
            if (position == 0) { // 顶部
                return 1;
            } else if(group != null) {
                // The footer check comes first, so with a group set the last row is always type 4.
                if (position == getItemCount() - 1) {
                    return  4;
                } else if (!group.getPolicies().isAllowSearch() && position == 1) { // 无权限
                    return  3;
                }
            }
            return 2;
        }


        @Override
        public int getItemCount() {
            int itemCount = 0;
            if(group != null) {
                // Without search permission, topics are not counted: only the header, notice and
                // footer rows remain.
                if(!group.getPolicies().isAllowSearch()){
                    itemCount = 3;
                }
                else{
                    itemCount = topics.size() + 2;
                }

            }else{
                // There is no footer row until a group is set.
                itemCount = topics.size() + 1;
            }
            return itemCount;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Types 3 and 4 have fixed layouts and need no binding.
            int type = holder.getItemViewType();
            switch (type){
                case 1:
                    ((HeadViewHolder)holder).bindGroup(group);
                    break;
                case 2:
                    // position - 1 skips the header. Type 2 rows only occur between the header and
                    // the footer, so the index stays within topics.
                    TopicDetailView2 topicDetailView = topics.get(position - 1);
                    ((TopicViewHolder)holder).bindTopic(topicDetailView);
                    break;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 1:
                    itemView = inflater.inflate(R.layout.item_group_preview_header, parent, false);
                    return new HeadViewHolder(itemView);
                case 2:
                    // Topic rows use a view built in code rather than inflated, and bindTopic
                    // casts it to TopicPageView.
                    PreviewTopicViewImpl topicView = new PreviewTopicViewImpl(parent.getContext());
                    return new TopicViewHolder(topicView);
                case 3:
                    itemView = inflater.inflate(R.layout.item_preview_group_can_not_preview, parent, false);
                    return new FooterViewHolder(itemView);
                case 4:
                    itemView = inflater.inflate(R.layout.item_preview_group_end, parent, false);
                    return new FooterViewHolder(itemView);
            }
            // Any other view type yields null.
            return null;
        }

    }

    /**顶部header的viewholder*/
    class HeadViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.group_name_tv)
        TextView mGroupNameTextView;
        @BindView(R.id.group_number_tv)
        TextView mGroupNumberTextView;
        @BindView(R.id.group_ent_verified_view)
        View mEnterpriseView;
        @BindView(R.id.group_category_tv)
        TextView mGroupCategoryTextView;
        @BindView(R.id.group_bg_view)
        ResizeableSimpleDraweeView mGroupBgView;
        @BindView(R.id.topics_count_tv)
        TextView mTopicsCountTextView;
        @BindView(R.id.members_count_tv)
        TextView mMembersCountTextView;
        @BindView(R.id.essence_count_tv)
        TextView mEssenceCountTextView;
        @BindView(R.id.qa_count_tv)
        TextView mQaCountTextView;
        @BindView(R.id.group_desc_view)
        PreviewGroupDescView mGroupDescView;

        @BindView(R.id.group_promos_view)
        GroupPromosView mGroupPromosViews;
        @BindView(R.id.owner_avatar_view)
        ResizeableSimpleDraweeView mOwnerAvatarView;
        @BindView(R.id.owner_name_tv)
        TextView mOwnerNameTextView;
        @BindView(R.id.owner_active_tv)
        TextView mOwnerActiveTextView;
        @BindView(R.id.partners_view)
        PreviewMembersView2 mPartnersView;
        @BindView(R.id.guests_view)
        PreviewMembersView2 mGuestsView;
        @BindView(R.id.payment_notice_view)
        PaymentNoticeView mPaymentNoticeView;
        @BindView(R.id.join_notice_view)
        JoinNoticeView mJoinNoticeView;
        @BindView(R.id.members_ll)
        LinearLayout mMembersLayout;
        @BindView(R.id.members_split)
        View mMembersSplit;

        /**
         * Report button inside the description view. It is shown only while joinable and enabled
         * only once groupLoaded.
         */
        View reportView;

        HeadViewHolder(View itemView) {
            super(itemView);
            // Binding comes first, because every following line uses the bound fields.
            ButterKnife.bind(this, itemView);
            reportView = mGroupDescView.getReportView();
            reportView.setOnClickListener(this::onReportClick);
            // Plain titles until bindGroup replaces them with titles that include counts.
            mPartnersView.setTitleView(StringResUtils.getString(R.string.group_partners));
            mGuestsView.setTitleView(StringResUtils.getString(R.string.group_guests));
            ImageLoader.applyHierarchy(mGroupBgView, true);

            // Texts stay blank and the badge and notices stay hidden until a group is bound.
            mGroupNameTextView.setText("");
            mGroupNumberTextView.setText("");
            mOwnerNameTextView.setText("");
            ViewUtils.setVisibilityIfChanged(mEnterpriseView, View.GONE);
            mGroupCategoryTextView.setText("");
            ViewUtils.setVisibilityIfChanged(mPaymentNoticeView, View.GONE);
            ViewUtils.setVisibilityIfChanged(mJoinNoticeView, View.GONE);
        }

        /**
         * Rounds a member count for display. Up to 10 it is exact. From 11 to 999 it is rounded
         * down to tens with "+", e.g. 357 gives "350+". Below 10000 it is in thousands with one
         * decimal, e.g. 2345 gives "2.3k+". From 10000 it is in units of ten thousand, e.g. 12345
         * gives "1.2万". Decimals follow the default locale.
         */
        private String formatCount(long count) {
            if (count <= 10) {
                return count + "";
            } else if (count < 1000) {
                count /= 10;
                count *= 10;
                return count + "+";
            } else if (count < 10000) {
                float temp = (float) count / 1000;
                return String.format(Locale.getDefault(), "%.1fk%s", temp, "+");
            } else {
                float temp = (float) count / 10000;
                return String.format(Locale.getDefault(), "%.1f万", temp);
            }
        }

        /**
         * Exact below 1000. Otherwise it is in thousands to one decimal, with a trailing ".0"
         * dropped: 1234 gives "1.2k", and 10000 gives "10.0", then "10k".
         */
        private String formatCountK(long count) {
            if (count < 1000) {
                return count + "";
            }
            // count >= 1000
            String ret = String.format("%.1f", (float) count / 1000);
            ret = ret.endsWith(".0")? ret.replace(".0", "") : ret;
            return ret + "k";
        }

        /**绑定数据*/
        public void bindGroup( Group group) {
            // A null group leaves the header as it is.
            if (group == null) {
                return;
            }
            mGroupNameTextView.setText(group.getName());
            mGroupNumberTextView.setText(StringResUtils.getFormattedString(R.string.group_number, group.getNumber() + ""));
            mGroupCategoryTextView.setText(group.getCategory().getTitle());
            mGroupBgView.setImageURI(GroupUtils.getBackgroundUri(group));
            // The promos and the enterprise badge read the presenter's group field. When called
            // from onBindViewHolder, that is the same object as the argument.
            mGroupPromosViews.setImages(GroupPreviewActivityPresenterImpl.this.group.getPromos());
            ViewUtils.setVisibilityIfChanged(mEnterpriseView, GroupPreviewActivityPresenterImpl.this.group.getAuthenticatedType() == VerificationType.ENTERPRISE ?
                    View.VISIBLE : View.GONE);
            // The listener is attached on every bind. A click does nothing until both view and
            // group are set.
            mEnterpriseView.setOnClickListener(this::onEnterpriseClick);
            mTopicsCountTextView.setText(formatCountK(group.getTopicsCount()));
            mEssenceCountTextView.setText(formatCountK(group.getTopicDigestsCount()));
            mQaCountTextView.setText(formatCountK(group.getAnswersCount()));
            // With no members, the whole members block and its divider are hidden instead of
            // showing 0.
            if (group.getMembersCount() == 0) {
                mMembersLayout.setVisibility(View.GONE);
                mMembersSplit.setVisibility(View.GONE);
            } else {
                mMembersLayout.setVisibility(View.VISIBLE);
                mMembersSplit.setVisibility(View.VISIBLE);
                mMembersCountTextView.setText(formatCount(group.getMembersCount()));
            }
            String desc = group.getDescription();
            desc = TextUtils.isEmpty(desc) ? StringResUtils.getString(R.string.group_no_description) : desc;
            mGroupDescView.setDesc(desc);

            // Set to invisible rather than gone, so the layout keeps the button's space.
            ViewUtils.setVisibilityIfChanged(reportView, joinable ? View.VISIBLE : View.INVISIBLE);
            ViewUtils.setEnabledIfChanged(reportView, groupLoaded);

            mOwnerAvatarView.setImageURI(MemberUtils.getDisplayAvatar(group.getOwner()));
            mOwnerNameTextView.setText(StringResUtils.getFormattedString(R.string.group_owner_name, group.getOwner().getName()));

            // The owner activity text combines the days since the group was created with the
            // relative day of the last alive time.
            int days = DateUtils2.daysBetween(group.getCreateTime(), DateUtils2.now());
            String aliveTime = DateUtils2.formatRelativeDay(group.getAliveTime());
            mOwnerActiveTextView.setText(StringResUtils.getFormattedString(R.string.group_owner_active, days, aliveTime));

            List<Member> partners = group.getPartners();
            // These titles with counts replace the plain ones set in the constructor.
            mPartnersView.setTitleView(StringResUtils.getFormattedString(R.string.group_partners_count, partners.size()));
            mPartnersView.setMembers(partners);
            List<Member> guests = group.getGuests();
            mGuestsView.setTitleView(StringResUtils.getFormattedString(R.string.group_guests_count, guests.size()));
            mGuestsView.setMembers(guests);

            // Exactly one of the payment notice and the join notice is visible.
            if (!group.isPaymentGroup()) {
                ViewUtils.setVisibilityIfChanged(mPaymentNoticeView, View.GONE);
                ViewUtils.setVisibilityIfChanged(mJoinNoticeView, View.VISIBLE);
            } else {
                mPaymentNoticeView.bindGroup(group);
                ViewUtils.setVisibilityIfChanged(mPaymentNoticeView, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mJoinNoticeView, View.GONE);
            }
        }

        @SensorsDataInstrumented
        void onEnterpriseClick(View view) {
            // Shows the dialog first and then records the click for analytics; onReportClick uses
            // the same order.
            showEnterpriseInfo();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        void onReportClick(View view) {
            // group here is the presenter's current group, and the call needs an attached view.
            GroupPreviewActivityPresenterImpl.this.view.reportGroup(group);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**普通主题的viewholder*/
    class TopicViewHolder extends RecyclerView.ViewHolder{

        TopicViewHolder(PreviewTopicViewImpl itemView) {
            super(itemView);
        }

        public void bindTopic(TopicDetailView2 topicDetailView) {
            if(topicDetailView == null){
                return;
            }
            // Binds the row's presenter to this recycled view, so the item view must implement
            // TopicPageView.
            PresenterBinder.bindViewPresenter((TopicPageView)itemView, topicDetailView);
        }
    }

    /*尾部及无权限提示的viewholder*/
    class FooterViewHolder extends RecyclerView.ViewHolder{

        /**
         * Used for both the no-permission notice and the end footer, since neither layout needs
         * data.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
        }

    }



    // -----------------------点击事件-------------------------------------------

    private void showEnterpriseInfo() {
        // Does nothing when no view is attached or no group has been set.
        if (view != null && group != null) {
            view.showEnterpriseInfoDialog(group);
        }
    }


}
