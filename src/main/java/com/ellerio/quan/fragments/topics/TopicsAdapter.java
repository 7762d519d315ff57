/*
 * Feeds a RecyclerView of topics whose rows all come from the presenter, which gives the count,
 * each position's view type, the load state, the footer type, and draws each topic row through
 * showTopic. The filter supplies the empty, error and retry layouts, the date range shown in the
 * filter header, and the group whose permissions and membership drive the header hint and the
 * renew banner. onCreateViewHolder turns integer view types into holders. Apart from topic rows,
 * every holder gets all its content when it is created. The last position always gets a footer
 * type chosen from the load state and loading progress.
 */
package com.ellerio.quan.fragments.topics;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.MemberRenewActivity;
import app.checkin.TopicSource;
import com.ellerio.quan.contract.TopicsContract;
import com.ellerio.quan.events.EventType;
import com.ellerio.quan.events.MemberUpdateEvent;
import com.ellerio.quan.events.ScreenPositionEvent;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.model.NullGroup;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.model.helpers.GroupPermissions;
import com.ellerio.quan.data.manager.GroupManager;
import com.ellerio.quan.utils.ContextUtils;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.UserPrefs;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.TopicViewImpl;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TopicsAdapter extends RecyclerView.Adapter {

    private TopicsContract.Presenter presenter;
    /**
     * Read only when holders are created, so header text and the chosen layouts are fixed at that
     * moment for each holder.
     */
    private TopicFilters.TopicFilter filter;
    /**
     * Used only to ask isLoadingMore when choosing the footer type.
     */
    private EasyRecyclerView recyclerView;
    /**
     * Shown in the filter header when the filter lacks a start or end date.
     */
    private String fallbackText;

    TopicsAdapter(TopicsContract.Presenter presenter, TopicFilters.TopicFilter filter, String fallbackText, EasyRecyclerView recyclerView) {
        this.presenter = presenter;
        this.filter = filter;
        this.recyclerView = recyclerView;
        this.fallbackText = fallbackText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Types come from getItemViewType: 3 and 4 are picked there for the footer, the rest come
        // from presenter.getFooterType or presenter.getItemType.
        switch (viewType) {
            case 2:
                holder = createTopicHolder(parent);
                break;
            case 3:
                holder = createLoadingMoreHolder(parent);
                break;
            case 4:
                holder = createNoMoreHolder(parent);
                break;
            case 5:
                holder = createFailedHolder(parent);
                break;
            case 6:
                holder = createFilterHolder(parent);
                break;
            case 7:
                holder = createEmptyHolder(parent);
                break;
            case 8:
                holder = createErrorHolder(parent);
                break;
            case 9:
                holder = createRetryHolder(parent);
                break;
            case 10:
                holder = createRenewHolder(parent);
                break;
            default:
                holder = new RenewViewHolder(null);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 2 rows are topic rows needing per-position drawing; the other holders were
        // filled in when created.
        int viewType = holder.h();
        if (viewType == 2) {
            ((TopicViewHolder) holder).bindTopic(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Footer choice for the last position, checked in order: while the load state is 0 the
        // presenter picks the footer type; otherwise the loading row (3) if more exist and the
        // list is loading more, else the no-more row (4). E.g. load state 1, hasMore true, not
        // loading gives 4.
        boolean isFooterItem = position == getItemCount() - 1;
        if (isFooterItem && presenter.getLoadState() == 0) {
            return presenter.getFooterType();
        }
        if (isFooterItem && presenter.hasMore() && recyclerView.isLoadingMore()) {
            return 3;
        }
        if (isFooterItem) {
            return 4;
        }
        // Every position before the last takes its type from the presenter.
        return presenter.getItemType(position);
    }

    @Override
    public int getItemCount() {
        // The presenter's count is used as is; its last index becomes the footer in
        // getItemViewType.
        return presenter.getCount();
    }

    /**
     * create topic view holder
     */
    private TopicViewHolder createTopicHolder(ViewGroup parent) {
        // Topic rows are built in code rather than inflated; their content is drawn by
        // presenter.showTopic on bind.
        TopicViewImpl topicView = new TopicViewImpl(parent.getContext());
        return new TopicViewHolder(topicView);
    }

    private RecyclerView.ViewHolder createRenewHolder(ViewGroup parent) {
        // The banner picks its content inside the RenewViewHolder constructor, so nothing more
        // happens on bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_renew_notification, parent, false);
        return new RenewViewHolder(view);
    }

    /**
     * create loading more view holder
     */
    private RecyclerView.ViewHolder createLoadingMoreHolder(ViewGroup parent) {
        View loadingImpl = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_loading_more, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the static rows
        // below use the same pattern.
        return new RecyclerView.ViewHolder(loadingImpl) {
        };
    }

    /**
     * create loading failed view holder
     */
    private RecyclerView.ViewHolder createFailedHolder(ViewGroup parent) {
        View failImpl = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_topic_failed, parent, false);
        return new RecyclerView.ViewHolder(failImpl) {
        };
    }

    /**
     * create no more view holder
     */
    private RecyclerView.ViewHolder createNoMoreHolder(ViewGroup parent) {
        View noMoreImpl = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_no_more, parent, false);
        return new RecyclerView.ViewHolder(noMoreImpl) {
        };
    }

    /**
     * create empty view holder
     */
    private RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent) {
        // Empty, error and retry layouts come from the filter, so each filter can show its own.
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(filter.layoutEmpty, parent, false);
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    /**
     * create error view holder
     */
    private RecyclerView.ViewHolder createErrorHolder(ViewGroup parent) {
        View errorView = LayoutInflater.from(parent.getContext()).inflate(filter.layoutError, parent, false);
        return new RecyclerView.ViewHolder(errorView) {
        };
    }

    /**
     * create retry button view holder
     */
    private RecyclerView.ViewHolder createRetryHolder(ViewGroup parent) {
        View errorView = LayoutInflater.from(parent.getContext()).inflate(filter.layoutRetry, parent, false);
        // Tapping anywhere on the retry row asks the presenter to retry.
        errorView.setOnClickListener(view -> presenter.onRetry());
        return new RecyclerView.ViewHolder(errorView) {
        };
    }

    /**
     * Create filter view holder
     */
    private RecyclerView.ViewHolder createFilterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subview_filter_topics, parent, false);

        TextView tvStyle = (TextView) view.findViewById(R.id.tv_topics_style);
        // Falls back to fallbackText if either end of the range is missing; otherwise, if
        // StringUtils.a returns true for the two formatted strings only the start is shown, else
        // both are joined with a hyphen.
        boolean shouldFallback = filter.startDate == null || filter.endDate == null;
        if (shouldFallback) {
            tvStyle.setText(fallbackText);
        } else {
            String startDateString = DateUtils.formatTime("yyyy/M/d", filter.startDate);
            String endDateString = DateUtils.formatTime("yyyy/M/d", filter.endDate);
            if (StringUtils.a(startDateString, endDateString)) {
                tvStyle.setText(startDateString);
            } else {
                tvStyle.setText(startDateString + "-" + endDateString);
            }
        }

        TextView tvFilter = (TextView) view.findViewById(R.id.tv_filter_topics);
        // The hint is meant for admins or owners of the filter's group who have not yet seen it,
        // and is skipped for restricted groups.
        boolean showHint = GroupPermissions.isAdmin(filter.group, Session.getInstance().getUserId())
                || GroupPermissions.isOwner(filter.group, Session.getInstance().getUserId());
        boolean shownHint = UserPrefs.getInstance().hasShownHint(Session.getInstance().getUserId());

        if (showHint && !shownHint && !filter.group.isRestricted()) {
            // The screen position is known only after layout, so a layout listener waits for a
            // real location, passes it as a ScreenPositionEvent with position 1 to EventBus.a().d,
            // then removes itself so this happens once.
            tvFilter.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int[] thisLocation = new int[2];
                    v.getLocationOnScreen(thisLocation);

                    // While the location is (0,0) nothing is sent and the listener stays attached
                    // for later layouts.
                    if (thisLocation[0] != 0 || thisLocation[1] != 0) {
                        ScreenPositionEvent e = new ScreenPositionEvent();
                        e.position = 1;
                        e.location = thisLocation;
                        // Width leaves out the right padding: left 0, right 300 and padding 20
                        // give 280.
                        e.width = right - left - v.getPaddingRight();
                        e.height = bottom - top;

                        EventBus.a().d(e);
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }

        // The tap reaches the hosting Activity only if it implements
        // TopicsFragment.FilterClickListener; otherwise it does nothing.
        tvFilter.setOnClickListener(v -> {
            Context context = v.getContext();
            Activity activity = ContextUtils.findActivity(context);
            if (activity instanceof TopicsFragment.FilterClickListener) {
                ((TopicsFragment.FilterClickListener) activity).onClickFilter();
            }
        });

        return new RecyclerView.ViewHolder(view) {
        };
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {

        public TopicViewHolder(TopicViewImpl topicView) {
            super(topicView);
        }

        public void bindTopic(int position) {
            TopicSource.Item item = ((TopicSource.Item) a);
            presenter.showTopic(item, position);
        }

    }

    /**
     * Renewal banner: at construction it checks the filter group's membership and shows the
     * expired banner, or the can-renew banner if renewable and not dismissed; in any other case
     * the views keep their layout defaults.
     */
    class RenewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.tv_days)
        TextView tvDays;

        @BindView(R.id.tv_close)
        TextView tvClose;

        @BindView(R.id.tv_renew)
        TextView tvRenew;

        /**
         * Only the id is kept; getMember looks the group up in GroupManager on each call, so
         * clicks use its current state.
         */
        private Long groupId;

        public RenewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // filter.group is dereferenced here, so it must be set before any renew row is
            // created.
            groupId = filter.group.getId();

            // Expiry is checked first: an expired member gets the need-renew banner whatever the
            // dismiss flag says.
            if (getMember().isExpired()) {
                showNeedRenew();
            } else {
                boolean hasDismissed = UserPrefs.getInstance().isRenewDismissed(getMember().getId());

                if (getMember().isRenewable() && !hasDismissed) {
                    showCanRenew();
                }
            }
        }

        /**
         * Returns NullGroup.EMPTY instead of null when GroupManager has no such group, so callers
         * never get null.
         */
        private Group getMember() {
            Group member = GroupManager.getInstance().findGroup(groupId);
            if (member == null) {
                return NullGroup.EMPTY;
            }

            return member;
        }

        /**
         * Can-renew variant: a close button is shown and the day count is hidden.
         */
        private void showCanRenew() {
            ViewUtils.setVisibilityIfChanged(tvClose, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(tvDays, View.GONE);

            a.setBackgroundResource(R.drawable.bg_can_renew);
            String expireDate = DateUtils.formatExpireDate(getMember().getExpireTime());
            tvDescription.setText(StringResUtils.getFormattedString(R.string.can_renew_notification, expireDate));
            tvRenew.setTextColor(0xff16b998);
            tvRenew.setOnClickListener(v -> {
                Context context = v.getContext();
                MemberRenewActivity.start(context, getMember());
            });
            tvClose.setOnClickListener(v -> {
                // Closing stores the dismissal under the member id, then calls
                // TopicsAdapter.this.e() and passes a MemberUpdateEvent to EventBus.a().d; a
                // banner built later for this member skips showCanRenew because of the flag.
                UserPrefs.getInstance().setRenewDismissed(getMember().getId(), true);
                TopicsAdapter.this.e();
                EventBus.a().d(new MemberUpdateEvent(this, EventType.UPDATE, getMember()));
            });
        }

        /**
         * Expired variant: no close button, so it cannot be dismissed, and the day count is shown.
         */
        private void showNeedRenew() {
            ViewUtils.setVisibilityIfChanged(tvClose, View.GONE);
            ViewUtils.setVisibilityIfChanged(tvDays, View.VISIBLE);

            a.setBackgroundResource(R.drawable.bg_need_renew);
            String expireDate = DateUtils.formatExpireDate(getMember().getExpireTime());
            tvDescription.setText(StringResUtils.getFormattedString(R.string.need_renew_notification, expireDate));

            // The extra line is built only when more than 1 day lies between expiry and now; e.g.
            // 5 gives the number with its suffix at 24dp inside the sentence, while 0 or 1 leaves
            // tvDays with its layout text though it is visible.
            int days = DateUtils.daysBetween(getMember().getExpireTime(), DateUtils.now());
            if (days > 1) {
                SpannableString extra = new SpannableString(days + "\u5929");
                extra.setSpan(new AbsoluteSizeSpan(24, true), 0, extra.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("\u622a\u2f84\u4eca\u2f47\uff0c\u4f60\u5df2\u9519\u8fc7 ").append(extra).append(" \u7684\u7cbe\u5f69\u5185\u5bb9...");
                tvDays.setText(builder);
            }

            tvRenew.setTextColor(0xffff620d);
            tvRenew.setOnClickListener(v -> {
                Context context = v.getContext();
                MemberRenewActivity.start(context, getMember());
            });
        }

    }

}
