/*
 * Shows one group's pending join requests and lets the user approve or ignore them, either one at
 * a time or through a multi-select mode. Rows start from the list held in ExaminationStatusCache,
 * and the server is queried only when that list is empty or lacks the examination the page was
 * opened for. The isNormal flag switches the rows between normal mode and selection mode. In
 * normal mode a tap opens details, the check area approves and a long press offers ignore. In
 * selection mode a tap toggles the row and the bottom bar submits. Every decision ends in
 * submitDecision, whose callback removes handled rows, rewrites the cache, broadcasts added
 * members and finishes the page once no rows remain.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.ExaminationStatusRequest;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.events.ExaminationUpdatedEvent;
import api.events.GroupEventType;
import api.events.MemberChangedEvent;

import api.ApiResult;
import api.ErrorParser;

import app.cache.ExaminationStatusCache;

/**
 * 入群审核管理页.
 */
public class ExaminationActivity extends BaseActivity {
    private static final String TAG = "ExaminationActivity";

    /**
     * Id of the examination the page was opened for; it may be null, and then updateViewState
     * always reloads from the server.
     */
    private Long examinationId;
    private long groupId;

    private XmqToolbar toolbar;
    private MultiStateView stateView;
    /**
     * Backing list for the adapter, each entry pairing an Examination with its selection flag. It
     * is filled from the cache in parseParam, replaced on load, and shrunk by handleSubmitResult
     * and onEvent.
     */
    private List<ExaminationData> examinationDataList = new ArrayList<>();
    private ListViewAdapter adapter = new ListViewAdapter();

    private View bottomBar;
    private CheckBox selectAllCheck;
    private TextView approveButton;
    private TextView ignoreButton;

    /**
     * True in normal mode, false in selection mode. Holder.bind and the adapter's click handlers
     * read it, so every change must be followed by adapter.notifyDataSetChanged to redraw the
     * rows.
     */
    private boolean isNormal = true;

    /**
     * Packs the arguments into ArgsData for startWithContext; parseParam reads them back through
     * getParam2.
     */
    public static void start(Context context, long groupId, Long examinationId) {
        ArgsData argsData = new ArgsData(groupId, examinationId);
        startWithContext(context, ExaminationActivity.class, argsData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorResource(R.color.status_bar);
        setContentView(R.layout.activity_examination);
        // This must run before setupToolbar, because the toolbar subtitle is looked up by groupId.
        if (!parseParam()) {
            Logger2.e(TAG, "parseParam failed!!");
            finish();
            return;
        }
        setupToolbar();
        setupStateView();
        setupListView();
        bindViews();

        // Needs stateView and the toolbar from the setup calls above, since it sets the view state
        // and the confirm button.
        updateViewState();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The check is needed because a failed parseParam finishes the activity before onCreate
        // reaches the register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Requests are tagged with this activity via sendRequest in loadExaminations and
        // submitDecision. Its pending requests are cancelled here before teardown.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    private boolean parseParam() {
        Object obj = getParam2();
        // A missing parameter, or one of another type, makes onCreate log and finish.
        if (obj == null || !(obj instanceof ArgsData)) {
            return false;
        }
        ArgsData paramData = (ArgsData) obj;
        groupId = paramData.groupId;
        examinationId = paramData.examinationId;
        // Cached examinations pre-fill the rows; updateViewState then decides whether they are
        // enough or a load is needed.
        List<Examination> list = ExaminationStatusCache.INSTANCE.getExaminations(groupId);
        for (Examination examination : list) {
            examinationDataList.add(new ExaminationData(examination));
        }
        return true;
    }

    private void loadExaminations() {
        GetExaminationsRequest.BaseBuilder callback = new GetExaminationsRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetExaminationsRequest.GetExaminationsResult response) {
                // On failure, any rows already shown stay visible, and the error view appears only
                // when there is nothing to show.
                if (result.isFailed()) {
                    Logger2.w(TAG, result.describeFailure());
                    if (CollectionUtils.isEmptyOrNull(examinationDataList)) {
                        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        stateView.setErrorViewText(getString(R.string.load_close_group_apply_failed,
                                ErrorParser.getResultMessage(result)));
                    } else {
                        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        updateConfirmButton();
                    }
                    return;
                }

                final List<Examination> list = response.getExaminations();
                // The cache is refreshed before the rows, so later openings of the page start from
                // this list.
                ExaminationStatusCache.INSTANCE.setExaminations(groupId, list);
                if (CollectionUtils.isEmptyOrNull(list)) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                // Rows are rebuilt from scratch, so every selection flag returns to false.
                examinationDataList.clear();
                for (Examination examination : list) {
                    final ExaminationData data = new ExaminationData(examination);
                    examinationDataList.add(data);
                }
                updateConfirmButton();
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean shouldDeliver() {
                return !isFinishing();
            }
        };
        RequestBuilder<GetExaminationsRequest> builder = new GetExaminationsRequest.Builder(callback, groupId);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void bindViews() {
        bottomBar = findViewById(R.id.llBottomBar);
        selectAllCheck = (CheckBox) findViewById(R.id.checkbox_select_all);
        approveButton = (TextView) findViewById(R.id.tv_approve);
        ignoreButton = (TextView) findViewById(R.id.tv_ignore);

        selectAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));
        // Approve and ignore share one handler, which tells them apart by view id.
        View.OnClickListener listener = this::onDecisionClick;
        approveButton.setOnClickListener(listener);
        ignoreButton.setOnClickListener(listener);
    }

    private void setupListView() {
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }

    /**
     * Reads examinationDataList directly. A single adapter instance serves as the click and
     * long-click listener for every row and finds the row's Holder through the view tag.
     */
    private class ListViewAdapter extends BaseAdapter implements View.OnClickListener,
            View.OnLongClickListener {
        @Override
        public int getCount() {
            return examinationDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return examinationDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are inflated and given listeners once. Recycled rows reuse their Holder, and
            // bind repoints it at the current item, so click handlers always act on the row's
            // current data.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_examination, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
                convertView.setOnClickListener(this);
                convertView.setOnLongClickListener(this);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final ExaminationData data = (ExaminationData) getItem(position);
            holder.bind(data);
            return convertView;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof Holder)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            final Holder holder = (Holder) tag;
            if (isNormal) {
                final Examination examination = holder.examinationData.examination;
                ExaminationDetailsActivity.start(ExaminationActivity.this, examination, 4, false);
            } else {
                //case multi select
                holder.examinationData.selected = !holder.examinationData.selected;
                if (holder.examinationData.selected) {
                    holder.statusIcon.setImageResource(R.mipmap.icon_pre_selected);
                } else {
                    holder.statusIcon.setImageResource(R.mipmap.icon_examination);
                }
                refreshSelectAll();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public boolean onLongClick(View v) {
            final Object tag = v.getTag();
            if (!(tag instanceof Holder)) {
                return true;
            }

            // In selection mode a long press does nothing, but returning true still consumes it,
            // so no click follows.
            if (!isNormal) {
                return true;
            }
            final Holder holder = (Holder) tag;
            final ListDialog dialog = new ListDialog(ExaminationActivity.this);
            // Ignoring from the long-press menu submits right away, without the confirm dialog
            // used for multi-select.
            dialog.addItemResource(R.string.action_ignore, (v2) -> {
                submitOne(holder.examinationData, false);
            });
            dialog.show();
            return true;
        }
    }

    /**
     * Wraps one row in a list so single and bulk decisions share submitDecision.
     */
    private void submitOne(ExaminationData item, boolean approved) {
        final List<ExaminationData> list = new ArrayList<>();
        list.add(item);
        submitDecision(list, approved);
    }

    private void setupStateView() {
        stateView = (MultiStateView) findViewById(R.id.multi_state_view);
        // Tapping the error view retries the load.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener((v) -> {
            onRetryClicked(v);
        });
    }

    private void setupToolbar() {
        toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> finish());
        // Cancel leaves selection mode, and the confirm button enters it.
        toolbar.setOnCancelClickListener(() -> {
            exitSelectionMode();
        });
        toolbar.setOnConfirmClickListener(() -> {
            enterSelectionMode();
        });

        final Group group = SimpleGroupListManager.getInstance().get(groupId);
        if (group != null) {
            toolbar.setSubTitle(group.getName());
        }
        //not show button first
        toolbar.setConfirmButtonEnable(false);
    }

    /**
     * One row's state: the examination and whether it is picked in selection mode. It uses
     * identity equality, which removeAll in handleSubmitResult relies on.
     */
    private static class ExaminationData {
        public Examination examination;
        public boolean selected;

        public ExaminationData(Examination examination) {
            this.examination = examination;
            this.selected = false;
        }
    }

    /**
     * An inner class, because bind reads isNormal and the check-area listener calls submitOne on
     * the activity.
     */
    private class Holder {
        private ExaminationData examinationData;
        private SimpleDraweeView avatar;
        private TextView nameText;
        private TextView contentText;
        private TextView groupText;
        private View checkArea;
        private ImageView statusIcon;

        private Holder(View root) {
            statusIcon = (ImageView) root.findViewById(R.id.status_icon);
            avatar = (SimpleDraweeView) root.findViewById(R.id.item_avatar);
            nameText = (TextView) root.findViewById(R.id.name_text);
            checkArea = root.findViewById(R.id.area_check);
            contentText = (TextView) root.findViewById(R.id.text_content);
            groupText = (TextView) root.findViewById(R.id.text_group);

            // One listener per holder. It reads the holder's examinationData when clicked, so it
            // follows whatever row the holder was last bound to.
            checkArea.setOnClickListener(new OnExaminationListener());
        }

        private void bind(ExaminationData data) {
            this.examinationData = data;
            final Examination examination = examinationData.examination;
            final String url = UserUtils.getDisplayAvatarUrl(examination.getInvitee());
            avatar.setImageURI(Uri.parse(url));
            nameText.setText(examination.getInvitee().getName());
            final Image image = examination.getImage();
            // Text is the image placeholder if an image is attached, followed by the message or
            // the no-reason text. For example, an image with an empty message shows the
            // placeholder and then the no-reason text.
            String msg = "";
            if (image != null) {
                msg += StringResUtils.getString(R.string.image_placeholder);
            }
            if (TextUtils.isEmpty(examination.getMessage())) {
                msg += ExaminationActivity.this.getString(R.string.no_reason_message);
            } else {
                msg += examination.getMessage();
            }
            contentText.setText(msg);
            final Group group = SimpleGroupListManager.getInstance().get(examination.getGroup().getId());
            final String groupLabel = StringResUtils.getFormattedString(R.string.apply_join_group,
                    group != null ? group.getName() : "?");
            groupText.setText(groupLabel);

            // The status icon shows only in selection mode and the check area only in normal mode,
            // so tap-to-approve is unavailable while selecting.
            ViewUtils.setVisibilityIfChanged(statusIcon, isNormal ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(checkArea, isNormal ? View.VISIBLE : View.GONE);
            if (examinationData.selected) {
                statusIcon.setImageResource(R.mipmap.icon_pre_selected);
            } else {
                statusIcon.setImageResource(R.mipmap.icon_examination);
            }
        }

        private class OnExaminationListener implements View.OnClickListener {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                submitOne(examinationData, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    /**
     * Launch arguments carried from start to parseParam.
     */
    private static class ArgsData {
        private long groupId;
        private Long examinationId;

        private ArgsData(long groupId, Long memberId) {
            this.groupId = groupId;
            this.examinationId = memberId;
        }
    }

    private void onRetryClicked(View view) {
        // The loading state is shown while the reload runs. The load callback then replaces it with content,
        // empty or error.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadExaminations();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void enterSelectionMode() {
        // Both buttons start disabled because nothing is selected yet. Unchecking the select-all
        // box fires onSelectAllChanged, which returns early for false.
        toolbar.setConfirmText("");
        toolbar.setCancelButtonVisible(true);

        selectAllCheck.setChecked(false);
        ignoreButton.setEnabled(false);
        approveButton.setEnabled(false);
        // The bottom bar animates in only when it is not already visible, so the animation does
        // not replay.
        if (bottomBar.getVisibility() != View.VISIBLE) {
            ViewAnimations.showBottom(this, bottomBar);
        }

        isNormal = false;
        adapter.notifyDataSetChanged();
    }

    private void exitSelectionMode() {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            ViewAnimations.hideLeft(this, bottomBar);
        }
        toolbar.setConfirmText(getString(R.string.action_select));
        toolbar.setBackButtonVisible(true);

        isNormal = true;
        // All flags are cleared, so re-entering selection mode starts with nothing picked.
        for (ExaminationData data : examinationDataList) {
            data.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box selects every row; unchecking it leaves existing selections as
        // they are.
        if (!isChecked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        boolean isChanged = false;
        for (ExaminationData data : examinationDataList) {
            if (!data.selected) {
                data.selected = true;
                isChanged = true;
            }
        }
        // When every row was already selected, as when refreshSelectAll checks the box after the
        // last row is tapped, nothing changes and the buttons keep the state refreshSelectAll gave
        // them.
        if (isChanged) {
            approveButton.setEnabled(true);
            ignoreButton.setEnabled(true);
            adapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onDecisionClick(View v) {
        // Any view other than the approve button is treated as ignore.
        boolean isApprove = (v.getId() == R.id.tv_approve);
        final List<ExaminationData> list = new ArrayList<>();
        for (ExaminationData data : examinationDataList) {
            if (data.selected) {
                list.add(data);
            }
        }
        // With nothing selected, no dialog is shown.
        if (CollectionUtils.isEmptyOrNull(list)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        showConfirmDialog(list, isApprove);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showConfirmDialog(List<ExaminationData> list, boolean approve) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        // Fills the message with the action name and the row count; approving three rows passes
        // the approve label and 3.
        final String format = getString(R.string.examination_confirm_message,
                getString(approve ? R.string.action_approve : R.string.action_ignore),
                list.size());
        dialog.setMessage(format);
        dialog.setPositiveButton(R.string.action_confirm, dlg -> {
            submitDecision(list, approve);
        });
        dialog.setNegativeButton(R.string.action_cancel, null);
        dialog.show();
    }

    private void updateViewState() {
        // Cached rows are used only when examinationId is set and present among them. For example,
        // opened for id 42 with cached ids 41 and 43, isFound stays false and the list is loaded.
        boolean isEmpty = CollectionUtils.isEmptyOrNull(examinationDataList) || examinationId == null;
        if (!isEmpty) {
            boolean isFound = false;
            for (ExaminationData data : examinationDataList) {
                if (data.examination.getId().equals(examinationId)) {
                    isFound = true;
                    break;
                }
            }
            isEmpty = !isFound;
        }

        if (isEmpty) {
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadExaminations();
        } else {
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            updateConfirmButton();
        }
    }

    private void updateConfirmButton() {
        // Enabled only for two or more rows; with one row or none it stays disabled.
        toolbar.setConfirmButtonEnable(examinationDataList.size() > 1);
    }

    /**
     * Works out in one pass whether all rows or none are selected. For example, with three rows
     * and one selected, the box is unchecked and both buttons are enabled.
     */
    private void refreshSelectAll() {
        if (CollectionUtils.isEmptyOrNull(examinationDataList)) {
            return;
        }
        boolean allSelected = true;
        boolean hasnotSelected = true;
        for (ExaminationData data : examinationDataList) {
            if (data.selected) {
                hasnotSelected = false;
            } else {
                allSelected = false;
            }
        }

        // Checking here fires onSelectAllChanged, which finds nothing left to select. Unchecking
        // returns early there, so this line never clears selections.
        selectAllCheck.setChecked(allSelected);
        approveButton.setEnabled(!hasnotSelected);
        ignoreButton.setEnabled(!hasnotSelected);
    }

    private void submitDecision(List<ExaminationData> list, boolean approved) {
        // The mask is hidden first thing in the callback, on both the success and failure paths.
        showMaskProgress();

        // Ids are collected once because they feed both the request and the cache status update
        // after success.
        final List<Long> idList = new ArrayList<>();
        for (ExaminationData data : list) {
            idList.add(data.examination.getId());
        }
        ExaminationStatusRequest.ExaminationStatusRequestBase callback = new ExaminationStatusRequest.ExaminationStatusRequestBase() {
            @Override
            public void onResult(ApiResult result, ExaminationStatusRequest.ExaminationStatusResult examinationStatusResult) {

                hideMaskProgress();

                if (result.isFailed()) {
                    Logger2.w(TAG, result.describeFailure());
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.handle_examination_error, result));
                    return;
                }
                ToastUtils2.postShortRes((approved ? R.string.examination_approve_success
                        : R.string.examination_ignore_success));

                // Rows are removed and the cache list rewritten before statuses are stored and the
                // emptiness check below runs.
                handleSubmitResult(list, approved, examinationStatusResult);

                // Approved maps to 1 and ignored to 2 for the cache.
                int newState = approved ? 1 : 2;
                ExaminationStatusCache.INSTANCE.setStatuses(idList, newState);

                // Once the last pending row has been handled, the page closes.
                if (CollectionUtils.isEmptyOrNull(examinationDataList)) {
                    finish();
                }
            }

            @Override
            public boolean shouldDeliver() {
                return !isFinishing();
            }
        };
        // The decision is sent to the server as one of these two strings.
        final String decision = (approved ? "allowed" : "ignored");
        RequestBuilder<ExaminationStatusRequest> builder = new ExaminationStatusRequest.ExaminationStatusBuilder(idList, decision, callback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void handleSubmitResult(List<ExaminationData> list, boolean approved, ExaminationStatusRequest.ExaminationStatusResult examinationStatusResult) {
        // ExaminationData does not override equals, so removal is by identity. This works because
        // the list holds the same objects taken from examinationDataList.
        examinationDataList.removeAll(list);
        final List<Member> members = examinationStatusResult.getMembers();
        if (!CollectionUtils.isEmptyOrNull(members)) {
            // Members returned by the server are broadcast as an ADD MemberChangedEvent for this
            // group.
            MemberChangedEvent event = new MemberChangedEvent(this, GroupEventType.ADD, groupId, members);
            EventBus.getDefault().post(event);
        }

        final List<Examination> pendingExaminations = new ArrayList<>();
        for (ExaminationData data : examinationDataList) {
            pendingExaminations.add(data.examination);
        }
        // The cache is rewritten with the rows still pending.
        ExaminationStatusCache.INSTANCE.setExaminations(groupId, pendingExaminations);

        // exitSelectionMode already notifies the adapter, so only normal mode needs the explicit
        // refresh.
        if (!isNormal) {
            exitSelectionMode();
        } else {
            adapter.notifyDataSetChanged();
        }
        updateConfirmButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExaminationUpdatedEvent event) {
        for (ExaminationData data : examinationDataList) {
            if (data.examination.getId().equals(event.getExamination().getId())) {
                examinationDataList.remove(data);
                // Breaking right after the removal is required, since continuing the for-each over
                // the modified list would throw ConcurrentModificationException.
                break;
            }
        }
        if (CollectionUtils.isEmptyOrNull(examinationDataList)) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
