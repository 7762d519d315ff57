/*
 * Shows a dimmed overlay with a search box and a paged member list for one group, and hands search
 * and paging to a GroupMemberPresenter that it owns. Each edit sends the current keyword to the
 * presenter's search. Reaching the end of the list asks the presenter to load more, and the list
 * adapter reads the count, the members, the group and the keyword back from it on every redraw.
 * The presenter is attached in show and detached in hide. Taps, long presses and operate-button
 * clicks on rows become Member callbacks, and a tap on the cancel button or the background fires
 * the cancel callback.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;

import app.group.GroupMemberPresenter;

import app.image.SearchMemberView;

import text.SimpleTextWatcher;

/**
 * 搜索圈成员View
 */
public class SearchMemberViewImpl extends LinearLayout implements SearchMemberView {

    /**
     * The adapter keeps no rows of its own and reads them all from model, so it must be notified
     * after the presenter's data changes; refreshMembers and finishLoadMore do that.
     */
    private MemberAdapter memberAdapter;

    /**
     * 搜索输入框
     */
    private EditLayout searchLayout;
    /**
     * 成员列表View
     */
    private ListLoadMoreView memberListView;
    /**
     * 提示文字View
     */
    private TextView hintView;

    /**
     * 是否运行在管理员模式
     */
    private boolean managerMode = false;

    /**
     * 当前用户ID
     */
    private long currentUid = 0;

    /**
     * 成员操作的点击监听器
     */
    private OnMemberOperateListener memberOperateListener;

    /**
     * 长按成员监听器
     */
    private OnMemberLongClickListener memberLongClickListener;

    /**
     * 点击成员监听器
     */
    private OnMemberClickListener memberClickListener;

    /**
     * 关闭View监听器
     */
    private OnCancelListener cancelListener;

    /**
     * Created with the view and kept for its lifetime; it is attached in show and detached in
     * hide, and setGroup forwards to it, so the group can be set before the first show.
     */
    private GroupMemberPresenter model = new GroupMemberPresenter();

    public SearchMemberViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchMemberViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation must come first because every init step looks up its child views by id; the
     * semi-transparent black background is the dimmed area whose clicks close the view.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(context, R.layout.view_search_member, this);
        setBackgroundColor(Color.parseColor("#99000000"));
        initHintView();
        initCancelButton();
        initMemberList();
        initSearchInput();
    }

    public void setOnMemberOperateListener(OnMemberOperateListener memberOperateListener) {
        this.memberOperateListener = memberOperateListener;
    }

    /**
     * One shared instance is handed to every row's operate button in getView, so rows recycled by
     * the list keep it without registering again.
     */
    private OnClickListener itemOperateListener = v -> onItemOperateClick(v);

    /**
     * 当列表项上的操作按钮被点的时候调用
     */
    @SensorsDataInstrumented
    private void onItemOperateClick(View v) {
        // The Member is taken from the clicked view's tag; any other tag is ignored, and the click
        // is tracked for analytics either way.
        Object tag = v.getTag();
        if (tag instanceof Member) {
            if (memberOperateListener != null) {
                memberOperateListener.onMemberOperate((Member) tag);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        OnCancelListener listener = this.cancelListener;
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnClickMemberListener(OnMemberClickListener listener) {
        this.memberClickListener = listener;
    }

    @SensorsDataInstrumented
    private void onMemberItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A view that is not a ListMemberItemView, or a row without a Member tag, reaches no
        // listener; the analytics call runs on every path, including the early return.
        if (view instanceof ListMemberItemView) {
            if (memberClickListener != null) {
                Member member = (Member) view.getTag();
                if (member == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                memberClickListener.onMemberClick(member);
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setOnLongClickMemberListener(OnMemberLongClickListener listener) {
        this.memberLongClickListener = listener;
    }

    /**
     * Returns true only when a listener received the member, which marks the long press as
     * consumed; every other case returns false so the list treats it as unhandled.
     */
    private boolean onMemberItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof ListMemberItemView) {
            if (memberLongClickListener != null) {
                Member member = (Member) view.getTag();
                if (member == null) {
                    return false;
                }
                memberLongClickListener.onMemberLongClick(member);
                return true;
            }
        }

        return false;
    }

    private void initCancelButton() {
        // The same listener serves the cancel button and the whole overlay; super is called
        // because this class's own setOnClickListener override discards its argument.
        View.OnClickListener listener = v -> onCancelClick(v);
        findViewById(R.id.cancel).setOnClickListener(listener);
        super.setOnClickListener(listener);
    }

    private void initSearchInput() {
        //注册输入框内容更改监听器
        searchLayout = findViewById(R.id.search_input_layout);
        // Each text change sends the full current text to the presenter, so every keystroke starts
        // a new search.
        searchLayout.setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 输入框内容更改回调
                if (model != null) {
                    String keyword = searchLayout.getText();
                    model.search(keyword);
                }
            }
        });
    }

    private void initMemberList() {
        memberAdapter = new MemberAdapter();
        memberListView = findViewById(R.id.member_listview);
        memberListView.setAdapter(memberAdapter);
        memberListView.setOnItemClickListener((parent, view, position, id) -> onMemberItemClick(parent, view, position, id));
        memberListView.setOnItemLongClickListener((parent, view, position, id) -> onMemberItemLongClick(parent, view, position, id));
        //当列表滚动，则隐藏输入法
        memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll hides the keyboard; fling and idle state changes
                // leave it alone.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    KeyboardUtils.hideSoftInput(getContext(), searchLayout.getEditText());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Fires when the list reaches its end; finishLoadMore is the matching completion step.
        memberListView.setOnLoadMoreListener(view -> onLoadMore(view));
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        // Ends the loading state, allows another load-more only when hasMore is true, then redraws
        // so newly added members appear.
        memberListView.finishLoadMore();
        memberListView.setLoadMoreEnable(hasMore);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * LoadMore列表View加载更多的回调
     */
    private void onLoadMore(ListLoadMoreView loadMoreListView) {
        model.loadMore();
    }

    /**
     * Reverses show: it hides the overlay and the keyboard, detaches the presenter and empties the
     * search box, so the next show starts with no keyword.
     */
    public void hide() {
        ViewUtils.setVisibilityIfChanged(this, GONE);
        KeyboardUtils.hideSoftInput(getContext(), searchLayout.getEditText());
        model.detachView();
        searchLayout.setText("");
    }

    public void show() {
        ViewUtils.setVisibilityIfChanged(this, VISIBLE);
        // The keyboard request is posted to run 50 ms later, after the visibility change, rather
        // than made at once.
        postDelayed(() -> showKeyboard(), 50);
        model.attachView(this);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(getContext(), searchLayout.getEditText());
    }

    private void initHintView() {
        hintView = findViewById(R.id.hint_view);
    }

    @Override
    public void refreshMembers() {
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Discards any listener given from outside, so the cancel listener installed in
     * initCancelButton cannot be replaced.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // ignore the method
    }

    @Override
    public void setMembersViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(memberListView, visible ? VISIBLE : GONE);
    }

    @Override
    public void setHintViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(hintView, visible ? VISIBLE : GONE);
    }

    @Override
    public void setHintText(String text) {
        hintView.setText(text);
    }

    public void setCurrentUid(long uid) {
        this.currentUid = uid;
    }

    public void setManagerMode(boolean managerMode) {
        this.managerMode = managerMode;
    }

    /**
     * Forwarded to the presenter, which the adapter asks for the group each time it draws a row.
     */
    public void setGroup(Group group) {
        model.setGroup(group);
    }

    /**
     * 成员列表适配器
     */
    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return model.getMemberCount();
        }

        @Override
        public Object getItem(int position) {
            return model.getMember(position);
        }

        /**
         * Ids are positions, so they do not stay the same for a member when a new search changes
         * the list.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListMemberItemView memberItemView;
            // New rows are set up once: classify name and check view hidden, shared operate
            // listener attached. Recycled rows keep these settings and only get their data bound
            // again below.
            if (convertView == null) {
                memberItemView = (ListMemberItemView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_member, parent, false);
                memberItemView.setClassifyNameViewVisible(false);
                memberItemView.setCheckViewVisible(false);
                memberItemView.setOnOperateClickListener(itemOperateListener);
            } else {
                memberItemView = (ListMemberItemView) convertView;
            }

            Group group = model.getGroup();
            Member member = (Member) getItem(position);
            // This Member tag is what the click, long-click and operate handlers read back.
            memberItemView.setTag(member);
            memberItemView.setAvatar(member.getAvatarUrl());
            memberItemView.setIdentity(GroupUtils.getIdentityString(group, member));

            // 设置成员列表项操作按钮
            if (!CurrentUserUtils.isGroupManager(group)) {
                //非管理员时隐藏操作按钮
                memberItemView.setOperateViewVisibility(GONE);
            } else {
                // For managers the button shows only when the current user's grade is strictly
                // higher than the target's: grades 3 and 1 show it, while 2 and 2 hide it.
                // Non-managers get GONE, and hidden manager rows get INVISIBLE, which keeps the
                // button's space.
                int currentUserGrade = GroupUtils.getMemberGrade(group, currentUid);
                int targetMemberGrade = GroupUtils.getMemberGrade(group, member.getId());
                if (currentUserGrade <= targetMemberGrade) {
                    //目标成员等级不低于当前用户时，隐藏操作按钮
                    memberItemView.setOperateViewVisibility(INVISIBLE);
                } else {
                    //目标成员等级低于当前用户时，显示操作按钮
                    memberItemView.setOperateViewVisibility(VISIBLE);
                }
            }

            // 显示成员名称，高亮搜索词
            String name = MemberUtils.getDisplayName(group.getId(), member);
            // Wraps the parts of the name that match the presenter's current keyword in the opaque
            // highlight colour, then parses the result as HTML into styled text.
            Spanned html = Html.fromHtml(HtmlUtils.highlightMatches(name, model.getKeyword(), 0xFF16B998));
            memberItemView.setName(html);
            memberItemView.setMemberNumber(member.getNumber());
            return memberItemView;
        }
    }

    /**
     * 关闭对话框的回调
     */
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnMemberOperateListener {
        /**
         * 点击成员列表项操作按钮后的回调
         */
        void onMemberOperate(Member member);
    }

    public interface OnMemberLongClickListener {
        /**
         * Member项被长按后触发的回调
         */
        void onMemberLongClick(Member member);
    }

    public interface OnMemberClickListener {
        /**
         * Member被点击后触发的回调
         */
        void onMemberClick(Member member);
    }
}
